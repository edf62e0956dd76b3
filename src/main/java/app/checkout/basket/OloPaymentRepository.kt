/*
 * Implements the credit card repository over UserApi billing accounts, using the session's "olo"
 * token both to list and to delete.
 */
package app.checkout.basket

import app.drabelio.manager.SessionManager
import app.olo.api.UserApi
import com.seltatix.drabelio.core.api.Record
import com.seltatix.drabelio.core.api.repository.CreditCardRepository as PaymentRepository

class OloPaymentRepository : PaymentRepository {
    override fun removeCreditCard(creditCardToRemove: Record) {
        UserApi.deleteBillingAccount(
            SessionManager.getInstance().getToken("olo"),
            creditCardToRemove.id.toLong()
        )
    }

    override fun getCreditCards(): List<Record> {
        // Returns only accounts whose accountType equals "creditcard" exactly; each one is
        // converted with asPaymentMethod.
        return UserApi.getSavedBillingAccounts(SessionManager.getInstance().getToken("olo"))
            .filter { it.accountType == "creditcard" }
            .map { it.asPaymentMethod() }
    }
}
