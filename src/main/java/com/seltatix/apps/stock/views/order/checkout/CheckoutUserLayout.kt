/*
 * Checkout summary for a signed-in user. bindUser pulls the current user from the auth repository
 * and fills in name, email and phone, or hides the whole view when there is no user. The name and
 * email fields cannot be edited, while the phone field stays editable, and getPhoneNumber returns
 * whatever is typed there. The SMS checkbox reacts to pay-in-store changes the same way as in the
 * guest form.
 */
package com.seltatix.apps.stock.views.order.checkout

import android.content.Context
import android.telephony.PhoneNumberFormattingTextWatcher
import android.telephony.PhoneNumberUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.olo.bubbas33.R
import com.seltatix.apps.stock.databinding.CheckoutBinding
import com.seltatix.drabelio.feature.authentication.AuthDependencies
import java.util.Locale

class CheckoutUserLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), PayInStoreListener {

    private val binding: CheckoutBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.checkout_user_layout, this, true)

    init {

        //phone number formatting
        binding.checkoutUserPhoneEditText.addTextChangedListener(PhoneNumberFormattingTextWatcher())

        //Disable editing in user fields
        binding.checkoutUserFirstNameTv.keyListener = null
        binding.checkoutUserLastNameTv.keyListener = null
        binding.checkoutUserEmailTv.keyListener = null
    }

    override fun onPayInStoreChanged(isChecked: Boolean) {
        binding.checkoutUserSms.isChecked = isChecked
        binding.checkoutUserSms.visibility = View.VISIBLE
    }

    override fun onCancel() {
        binding.checkoutUserSms.visibility = View.GONE
    }

    /**
     * Reads the repository on each call, so the view shows only the user present at that moment
     * and is not updated later on its own.
     */
    fun bindUser() {
        val user = AuthDependencies.api.userRepository.currentUser()
        if (user != null) {
            binding.view.visibility = View.VISIBLE
            binding.checkoutUserFirstNameTv.setText(user.firstName)
            binding.checkoutUserLastNameTv.setText(user.lastName)
            binding.checkoutUserEmailTv.setText(user.emailAddress)
            val contactNumber = user.contactNumber
            // The stored number is formatted for the device locale's country when possible, else shown as stored.
            binding.checkoutUserPhoneEditText.setText(PhoneNumberUtils.formatNumber(contactNumber, Locale.getDefault().country) ?: contactNumber)
        } else {
            binding.view.visibility = View.GONE
        }
    }

    /**
     * Returns the displayed text, which may be locale-formatted or edited by the user, not the raw
     * stored contactNumber.
     */
    fun getPhoneNumber(): String {
        return binding.checkoutUserPhoneEditText.text!!.toString()
    }

    fun getPhoneNumberEdit(): EditText = binding.checkoutUserPhoneEditText

    /**
     * Stores the dismiss listener in the binding's handler variable for the layout's binding
     * expressions.
     */
    fun setListener(listener: DismissListener) {
        binding.handler = listener
    }
}
