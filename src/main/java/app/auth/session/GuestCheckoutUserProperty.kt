/*
 * A String user property holding an order id; its presence marks guest checkout.
 */
package app.auth.session

import com.seltatix.drabelio.core.api.values.BaseUserProperty

internal class GuestCheckoutUserProperty(orderId: String) : BaseUserProperty<String>(orderId)
