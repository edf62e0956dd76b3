/*
 * Single shared DeliveryMode implementation that declares no members of its own.
 */
package com.seltatix.apps.stock.delivery

import com.seltatix.drabelio.core.api.DeliveryMode

object DefaultDeliveryMode : DeliveryMode
