/*
 * Callbacks for selecting, changing the quantity of, or removing a service-ware product, each
 * passed its ServiceWareData.
 */
package com.seltatix.apps.stock.views.order.checkout

interface ServiceWareListener {
    fun onProductSelected(serviceWareData: ServiceWareData)
    fun onQuantityChanged(serviceWareData: ServiceWareData, newQuantity: Int)
    fun onProductRemoved(serviceWareData: ServiceWareData)
}
