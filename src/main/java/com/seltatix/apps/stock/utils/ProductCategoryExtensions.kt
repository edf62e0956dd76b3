/*
 * Classifies a product category by whether its metadata list contains the condiment or silverware
 * marker.
 */
package com.seltatix.apps.stock.utils

import com.seltatix.DrabeLioCoreSDK.Models.ProductCategory

fun ProductCategory.isCondiment(): Boolean {
    return metaDataList.contains(ProductConstants.condimentsMetaData)
}

fun ProductCategory.isServiceWare(): Boolean {
    return metaDataList.contains(ProductConstants.silverwareMetaData)
}
