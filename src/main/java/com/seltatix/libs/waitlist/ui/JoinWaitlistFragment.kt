/*
 * Runs the screen for joining a store's waitlist. It loads waitlist settings for the store
 * reference from the navigation arguments and uses them to fill the party-size picker, the
 * disclaimer, the high-chair option and the call-store caption. Contact fields are pre-filled from
 * the view model's user. Picking a size in the bottom sheet calls selectPartySize, and the
 * waitingTime LiveData then shows the quote and enables the join button. Submitting reads the
 * form, validates it through the view model, asks for confirmation and submits. A submission
 * result opens the success screen, while the events LiveData shows errors, changed quotes and
 * per-field validation messages.
 */
package com.seltatix.libs.waitlist.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Html
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.common.span.ClickableSpanHelper
import app.ui.daypartpromo.PromoBottomSheet
import app.ui.daypartpromo.SelectionDialogModel
import com.google.android.material.textfield.TextInputEditText
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.olo.bubbas33.R
import com.seltatix.libs.waitlist.ui.JoinWaitListViewModel.JoinWaitlistEvent
import com.seltatix.libs.waitlist.ui.JoinWaitListViewModel.SubmitData
import com.seltatix.libs.waitlist.ui.JoinWaitListViewModel.UiWaitingTime
import com.seltatix.drabelio.android.common.fadeToggle
import com.seltatix.drabelio.android.common.utils.AlertDialogs
import com.seltatix.drabelio.android.common.utils.PhoneUtils
import com.seltatix.stock.ui.dashboard.DashboardConfig
import com.seltatix.stock.ui.dashboard.DashboardConfigFragmentHelper
import com.seltatix.toolkit.views.AppTextInputLayout
import com.seltatix.toolkit.views.TypefaceSpan
import dagger.hilt.android.AndroidEntryPoint

/**
 * Extends the Hilt-generated base class so that the by viewModels() delegate below can be supplied
 * through Hilt.
 */
@AndroidEntryPoint
class JoinWaitlistFragment : Hilt_JoinWaitlistFragment() {

    /**
     * Scoped to this fragment. It is the single source for the loading state, settings, waiting
     * time, submission result and one-shot events observed in onViewCreated.
     */
    private val viewModel: JoinWaitListViewModel by viewModels()
    /**
     * storeRef is used twice: it starts the view model in onViewCreated, and it is passed into the
     * success screen data after submission.
     */
    private val args: JoinWaitlistFragmentArgs by navArgs()

    /**
     * Holds party sizes as strings. Its items are replaced every time settings arrive, and its
     * click listener is re-registered each time the bottom sheet opens.
     */
    val adapter: SelectionDialogModel =
        SelectionDialogModel(R.layout.waitlist_item_state)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_join_waitlist, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The picker stays disabled until the settings observer has filled the adapter. Without
        // this, the sheet could open with no party sizes in it.
        requireView().findViewById<com.seltatix.libs.waitlist.ui.PartySizeView>(R.id.partySizeEdit).isEnabled =
            false
        // The watcher inserts formatting characters while the user types. collectSubmitData strips
        // them again before submitting.
        requireView().findViewById<TextInputEditText>(R.id.phoneEdit)
            .addTextChangedListener(PhoneNumberFormattingTextWatcher())
        // Runs after the view exists because fillUserInfo writes into views through requireView().
        fillUserInfo()
        // init receives the store reference before loadSettings is called on the next line.
        viewModel.init(args.storeRef)
        viewModel.loadSettings()
        // The loading flag drives the swipe-refresh spinner, for both the first load and
        // pull-to-refresh.
        viewModel.isLoading.observe(viewLifecycleOwner) {
            if (it)
                showLoading()
            else
                hideLoading()
        }
        viewModel.setting.observe(viewLifecycleOwner) { setting ->
            adapter.setItems(
                setting.waitingTimes.map {
                    // Sizes are turned into strings for the list. openBottomDialog parses the
                    // chosen one back with toInt, which works because each string came from an
                    // Int.
                    it.partySize.toString()
                }
            )
            // Null when waitingTimes is empty, and then the hint becomes an empty string. For
            // party sizes 2, 4 and 8 this gives 8.
            val maxPartySize = setting.waitingTimes.maxByOrNull { it.partySize }?.partySize
            requireView().findViewById<TextView>(R.id.largePartyTitle).setText(
                maxPartySize?.let { getString(R.string.waitlist_max_party_size_hint, it) }.orEmpty(),
            )

            val disclaimer1Content = getString(R.string.waitlist_disclaimer_part1)
            val disclaimer2Content =
                maxPartySize?.let { getString(R.string.waitlist_disclaimer_part2, maxPartySize) }
                    .orEmpty()
            // The two parts are joined with a space. If part 2 is empty, the text ends with that
            // space.
            val disclaimer = SpannableStringBuilder("$disclaimer1Content $disclaimer2Content")
                .apply {
                    // indexOf finds the first match. When part 2 is empty it returns 0 and the
                    // span has zero length, so no text turns bold.
                    val start = indexOf(disclaimer2Content)
                    val extraBoldFont =
                        ResourcesCompat.getFont(requireContext(), R.font.biorhyme_extrabold)
                    val typefaceSpan = TypefaceSpan(extraBoldFont)
                    setSpan(
                        typefaceSpan, start,
                        start + disclaimer2Content.length, 0
                    )
                }
            requireView().findViewById<TextView>(R.id.waitlistDisclaimer).text = disclaimer
            val includeChairCheckBox = requireView().findViewById<CheckBox>(R.id.includeChairCheckBox)
            // The checkbox is shown only when the settings carry a high-chair seating option.
            // collectSubmitData reads that same option when the box is ticked.
            includeChairCheckBox.fadeToggle(setting.highChairSeatingOption != null)

            val pleaseCallStoreTitle = requireView().findViewById<TextView>(R.id.pleaseCallStoreTitle)

            val storePhone = setting.storePhone
            // The click-to-dial listener is set only when a store phone exists. Otherwise the
            // caption text is empty.
            val pleaseCallPart = if (storePhone != null) {
                pleaseCallStoreTitle.setOnClickListener {
                    callPhone(storePhone)
                }
                getString(R.string.waitlist_please_call_store_caption,storePhone)
            } else{
                ""
            }
            val pleaseCallContent = pleaseCallPart
            // The caption is parsed as HTML, so the formatted string resource can carry markup
            // around the phone number.
            pleaseCallStoreTitle.text = Html.fromHtml(pleaseCallContent)


            // Settings have filled the adapter, so the picker can open again. The refresh listener
            // disables it before each reload.
            requireView().findViewById<com.seltatix.libs.waitlist.ui.PartySizeView>(R.id.partySizeEdit).isEnabled =
                true
        }
        // A null waiting time is ignored, so the last quote shown stays on screen.
        viewModel.waitingTime.observe(viewLifecycleOwner) {
            it?.let { showWaitingTime(it) }
        }
        viewModel.submissionResult.observe(viewLifecycleOwner) {
            // The success screen gets the server's submission fields plus the quoted wait range
            // and the high-chair choice held in the result wrapper.
            findNavController().navigate(
                JoinWaitlistFragmentDirections.actionNavJoinWaitlistToNavWaitlistSuccess(
                    WaitlistSuccessData(
                        args.storeRef,
                        it.submissionResult.id,
                        it.submissionResult.confirmationNumber,
                        it.minWaitingTime,
                        it.maxWaitingTime,
                        it.submissionResult.guestPhoneNumber,
                        it.submissionResult.guestName,
                        it.submissionResult.notes,
                        it.submissionResult.partySize,
                        it.includeHighChair
                    )
                ),
                navOptions {
                    // Inclusive popUpTo removes this form from the back stack, so going back from
                    // the success screen does not return to a submitted form.
                    popUpTo(R.id.nav_join_waitlist, { inclusive = true })
                }
            )
        }
        initEventHandling()
        // A pull-to-refresh disables the picker and reloads settings. The isLoading observer then
        // stops the spinner.
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
            .setOnRefreshListener {
                requireView().findViewById<com.seltatix.libs.waitlist.ui.PartySizeView>(R.id.partySizeEdit).isEnabled =
                    false
                viewModel.loadSettings()
            }

        requireView().findViewById<com.seltatix.libs.waitlist.ui.PartySizeView>(R.id.partySizeEdit)
            .setOnClickListener {
                openBottomDialog()
            }
        requireView().findViewById<Button>(R.id.joinWaitListButton).setOnClickListener {
            submitAttempt()
        }
    }

    private fun hideLoading() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing =
            false
    }

    private fun showLoading() {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing =
            true
    }

    /**
     * A new sheet is built on every tap. The adapter listener is re-registered so that the dismiss
     * call targets this sheet and not an earlier one.
     */
    private fun openBottomDialog() {
        val dialog = PromoBottomSheet(
            requireContext(),
            adapter
        )
        adapter.setOnItemClickListener { state ->
            dialog.dismiss()
            // The chosen size is shown right away, before the view model answers. showWaitingTime
            // writes the same field again once the quote arrives.
            setSelectedState(
                state
            )
            viewModel.selectPartySize(state.toInt())
        }
        dialog.show()
    }

    private fun setSelectedState(selectedState: String) {
        requireView().findViewById<com.seltatix.libs.waitlist.ui.PartySizeView>(R.id.partySizeEdit).text =
            selectedState
    }

    private fun initEventHandling() {
        // Each wrapped event is consumed when observed. A null result from consume goes to the
        // empty branch and does nothing.
        viewModel.events.observe(viewLifecycleOwner) { eventWrapper ->
            val event = eventWrapper.consume()
            when (event) {
                is JoinWaitlistEvent.WaitlistError -> {
                    showErrorMessage(
                        event.throwable.message
                    )
                }

                is JoinWaitlistEvent.WaitlistSettingsChanged -> {
                    // Shows the old and new minimum and maximum times. Confirming reloads settings
                    // so that the form uses the new quote.
                    AlertDialogs.show(
                        requireActivity(),
                        getString(
                            R.string.waitlist_time_changed_message,
                            event.oldQuote.minTime,
                            event.oldQuote.maxTime,
                            event.newQuote.minTime,
                            event.newQuote.maxTime
                        ),
                        getString(R.string.waitlist_time_changed_title),
                        getString(R.string.generic_dialog_positive_cta),
                    ) { _, _ ->
                        viewModel.loadSettings()
                    }
                }

                is JoinWaitlistEvent.WaitlistValidationError -> {
                    // Each validation error sets a message on the matching input layout and
                    // focuses it. Errors are not cleared here.
                    when (event.errorField) {
                        is ErrorFieldWaitList.EmailError -> {
                            requireView().findViewById<AppTextInputLayout>(R.id.emailEditLayout)
                                .apply {
                                    error = getString(R.string.validateNeedEmail)
                                    requestFocus()
                                }
                        }

                        is ErrorFieldWaitList.FirstNameError -> {
                            requireView().findViewById<AppTextInputLayout>(R.id.firstNameLayout)
                                .apply {
                                    error = getString(R.string.validateNeedFirstName)
                                    requestFocus()
                                }
                        }

                        is ErrorFieldWaitList.LastNameError -> {
                            requireView().findViewById<AppTextInputLayout>(R.id.lastNameLayout)
                                .apply {
                                    error = getString(R.string.validateNeedLastName)
                                    requestFocus()
                                }
                        }

                        is ErrorFieldWaitList.PhoneError -> {
                            requireView().findViewById<AppTextInputLayout>(R.id.phoneEditLayout)
                                .apply {
                                    error = getString(R.string.validateNeedPhone)
                                    requestFocus()
                                }
                        }
                    }
                }
                null -> {}
            }
        }


    }

    /**
     * Writes the party size as well as the time. collectSubmitData later parses this text as the
     * party size.
     */
    private fun showWaitingTime(waitingTime: UiWaitingTime) {
        requireView().findViewById<com.seltatix.libs.waitlist.ui.PartySizeView>(R.id.partySizeEdit).text =
            waitingTime.partySize.toString()
        requireView().findViewById<TextView>(R.id.waitTimeTitle).text =
            WaitlistUtil.formatWaitingTime(
                waitingTime.minTime,
                waitingTime.maxTime,
                requireContext()
            )
        // This is the only place the join button is enabled, so it depends on a waiting time
        // having been received.
        requireView().findViewById<Button>(R.id.joinWaitListButton).isEnabled = true
    }

    private fun submitAttempt() {
        val submitData = collectSubmitData()
        // Nothing is submitted unless validateInput returns true, and even then only after the
        // user confirms the dialog. The same collected data is used for both steps.
        if (viewModel.validateInput(submitData)) {
            AlertDialogs.show(
                requireActivity(),
                getString(R.string.join_waitlist_cofirmation_message),
                getString(R.string.join_waitlist_cofirmation_title),
                getString(R.string.join_waitlist_cofirmation_confirm_cta),
                { dialogInterface, code ->
                    submit(submitData)
                },
                getString(R.string.join_waitlist_cofirmation_decline_cta)
            )
        }
    }

    private fun submit(submitData: SubmitData) {
        viewModel.submit(submitData)
    }

    /**
     * Builds an error dialog whose text may contain a tap-to-dial link. A null message falls back
     * to a generic unknown-error string.
     */
    private fun showErrorMessage(errorMessage: String?) {
        val phoneNumber = viewModel.setting.value?.storePhone
        val finalError = errorMessage ?: getString(R.string.waitlist_unknown_error)
        val callStorePhoneNumber = viewModel.setting.value?.storePhone

        // Create a clickable span for phone number if present

        val spannable = SpannableString(finalError)
        // Only the first case-insensitive match of CALL_STORE_TEXT becomes clickable, and only
        // when settings hold a store phone. For "Please call us", start is 7 and end is 11.
        if (finalError.contains(CALL_STORE_TEXT, ignoreCase = true) && callStorePhoneNumber != null) {
            val start = finalError.indexOf(CALL_STORE_TEXT, ignoreCase = true)
            val end = start + CALL_STORE_TEXT.length
            spannable.setSpan(
                ClickableSpanHelper.create(resources) {
                    PhoneUtils.dial(
                        requireActivity(),
                        callStorePhoneNumber
                    )
                },
                start,
                end,
                0
            )
        }

        // The dialog has only a positive button, and that button reloads settings.
        AlertDialogs.show(
            requireActivity(),
            spannable,
            getString(R.string.generic_waitlist_error_title_sorry),
            getString(R.string.generic_dialog_positive_cta),
            { dialogInterface, i ->
                viewModel.loadSettings()
            },
            hideNegative = true
        )
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. If
     * starting the activity throws, for example when no app handles the intent, the exception is
     * recorded in Crashlytics and the screen stays open.
     */
    private fun callPhone(phone: String) {
        // Skips the call when the fragment is no longer attached to a context, since startActivity
        // would otherwise have none to use.
        if (context != null) {
            try {
                startActivity(Intent(Intent.ACTION_DIAL).apply {
                    data = Uri.parse("tel:$phone")
                })

            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        }
    }

    /**
     * When there is no user, all four fields keep whatever the layout or the user put in them.
     */
    private fun fillUserInfo() {
        val user = viewModel.user
        val validUser =
            user != null
        if (validUser) {
            requireView().findViewById<TextInputEditText>(R.id.firstNameEdit)
                .setText(user?.firstName)
            requireView().findViewById<TextInputEditText>(R.id.lastNameEdit)
                .setText(user?.lastName)
            requireView().findViewById<TextInputEditText>(R.id.emailEdit)
                .setText(user?.emailAddress)
            requireView().findViewById<TextInputEditText>(R.id.phoneEdit)
                .setText(user?.contactNumber)
        }
    }

    private fun collectSubmitData(): SubmitData {
        // The text comes from setSelectedState or showWaitingTime, so it holds a party-size number
        // written by this fragment.
        val partySize =
            requireView().findViewById<com.seltatix.libs.waitlist.ui.PartySizeView>(R.id.partySizeEdit).text.toInt()
        val firstName =
            requireView().findViewById<TextInputEditText>(R.id.firstNameEdit).text.toString()
        val lastName =
            requireView().findViewById<TextInputEditText>(R.id.lastNameEdit).text.toString()
        val email =
            requireView().findViewById<TextInputEditText>(R.id.emailEdit).text.toString()
        // Removes every run of non-digit characters. For example, "(555) 123-4567" becomes
        // "5551234567".
        val phoneNumber =
            requireView().findViewById<TextInputEditText>(R.id.phoneEdit).text.toString()
                .replace(Regex("[^\\d]+"), "")

        // A ticked box sends the settings' high-chair option. An unticked box, or a missing
        // settings value, sends null.
        val highChair =
            requireView().findViewById<CheckBox>(R.id.includeChairCheckBox).isChecked.let {
                if (it)
                    viewModel.setting.value?.highChairSeatingOption
                else
                    null
            }
        return SubmitData(partySize, firstName, lastName, email, phoneNumber, highChair)
    }

    companion object {
        /**
         * Matched case-insensitively against error messages in showErrorMessage to find the text
         * that becomes a dial link.
         */
        val CALL_STORE_TEXT = "CALL"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers a lifecycle observer that sets a text title and a close navigation icon for
        // this screen.
        lifecycle.addObserver(
            DashboardConfigFragmentHelper(
                this,
                DashboardConfig(
                    titleType = DashboardConfig.TitleType.TEXT,
                    title = getString(R.string.join_wait_list_fragment_title),
                    navigationIconType = DashboardConfig.NavigationIconType.CLOSE
                )
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
