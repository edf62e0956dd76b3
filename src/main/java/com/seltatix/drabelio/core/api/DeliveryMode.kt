package com.seltatix.drabelio.core.api

import java.io.Serializable

/**
 * How an order reaches the customer. Serializable, so a mode can travel in fragment arguments.
 */
interface DeliveryMode : Serializable
