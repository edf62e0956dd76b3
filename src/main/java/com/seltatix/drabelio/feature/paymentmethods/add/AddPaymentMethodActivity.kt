/*
 * Shows a screen offering to add a credit card or a gift card. It starts the matching activity for
 * a result and passes a successful result straight back to its own caller. Callers build the
 * launching intent with createIntent, which stores an Arguments value as a Serializable extra; the
 * arguments property reads it back. setupViews runs after setContentView so the two clickable rows
 * can be found.
 */
package com.seltatix.drabelio.feature.paymentmethods.add

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RelativeLayout
import com.seltatix.drabelio.android.common.ToolbarActivity
import com.seltatix.drabelio.feature.paymentmethods.R
import com.seltatix.drabelio.feature.paymentmethods.add.creditcard.AddCreditCardActivity
import com.seltatix.drabelio.feature.paymentmethods.add.giftcards.AddGiftCardActivity
import timber.log.Timber
import java.io.Serializable

class AddPaymentMethodActivity : ToolbarActivity() {

    data class Arguments(
            val isCCSupported: Boolean,
            val isGCSupported: Boolean,
            val isAVSRequired: Boolean
    ) : Serializable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_add_payment_method)

        setupViews()
    }

    override fun hasNavigationButton(): Boolean = true

    private fun setupViews() {

        val title = getString(R.string.pm_add_payment)
        setToolbarTitle(title)

        // The close button's accessibility text is built by putting the toolbar title into a
        // format string.
        val navigationDescription = getString(R.string.pm_x_close_element_ada).format(title)
        setNavigationButtonDescription(navigationDescription)

        findViewById<RelativeLayout>(R.id.add_credit_card).setOnClickListener {

            // If arguments are missing, as when the activity is started without createIntent, AVS
            // is treated as not required.
            startActivityForResult(AddCreditCardActivity.newIntent(this, arguments?.isAVSRequired ?: false), 7078)
        }

        findViewById<RelativeLayout>(R.id.add_gift_card).setOnClickListener {

            startActivityForResult(AddGiftCardActivity.newIntent(this), 7079)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        Timber.d("onActivityResult($requestCode, $resultCode, $data)")

        super.onActivityResult(requestCode, resultCode, data)

        // The request code is not checked, so a successful result with data from either child
        // activity is forwarded unchanged and this screen closes. A cancelled result or null data
        // leaves the screen open.
        if (data != null && resultCode == Activity.RESULT_OK) {

            setResult(resultCode, data)

            finish()
        }
    }

    /**
     * Read from the intent on each access, not cached. It is null when the extra is absent.
     */
    private val arguments: Arguments?
        get() = intent.getSerializableExtra(ARGUMENTS_KEY) as Arguments?

    companion object {

        @JvmStatic
        fun createIntent(context: Context, arguments: Arguments) : Intent =
            Intent(context, AddPaymentMethodActivity::class.java)
                .putExtra(ARGUMENTS_KEY, arguments)

        private const val ARGUMENTS_KEY = "ARGUMENTS_KEY"
    }
}
