/*
 * Backs the join-waitlist form. After init sets the store reference, loadSettings fetches the
 * cached store and the waitlist settings on the IO dispatcher and publishes per-party-size wait
 * quotes and seating options. selectPartySize then picks a quote from those loaded settings.
 * submit validates the fields in order and, if all pass, sends a request built from the form data
 * plus the selected quote. Loading state, one-shot events (errors, validation failures, changed
 * quotes) and the submission result are exposed as read-only LiveData over private mutable fields.
 */
package com.seltatix.libs.waitlist.ui

import com.seltatix.libs.waitlist.repository.models.PartySize
import com.seltatix.libs.waitlist.repository.models.SeatingOption
import com.seltatix.libs.waitlist.repository.models.WaitingTime
import com.seltatix.libs.waitlist.repository.models.WaitlistSubmissionRequest
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.libs.waitlist.repository.WaitlistRepository
import com.seltatix.libs.waitlist.repository.WaitlistTimeChangedException
import com.seltatix.libs.waitlist.repository.models.WaitlistSubmissionResult
import com.seltatix.drabelio.android.common.utils.InputValidators
import com.seltatix.drabelio.android.common.wrappers.OneShot
import com.seltatix.drabelio.common.ChainedException
import com.seltatix.drabelio.core.api.values.DataOrigin as FetchPolicy
import com.seltatix.drabelio.core.api.repository.ConnectivityMonitor
import com.seltatix.drabelio.core.api.repository.Repository as DataRepository
import app.config.AppConfig
import app.store.cache.StoreByNumberCriteria as StoreByRefCacheKey
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Public inverse of the UI mapping in loadData, copying id and description back into the
 * repository's SeatingOption.
 */
fun JoinWaitListViewModel.UiSeatingOption.toRepositorySeatingOption(): SeatingOption =
    SeatingOption(id, description)

/**
 * The unchecked cast requires an Exact party size; loadData filters waiting times to Exact entries
 * before mapping them here.
 */
private fun WaitingTime.toUiWaitingTime(): JoinWaitListViewModel.UiWaitingTime {
    val size = (partySize as PartySize.Exact).size
    return JoinWaitListViewModel.UiWaitingTime(size, this.minTime, this.maxTime)
}

/**
 * Arguments are passed positionally, so their order must follow WaitlistSubmissionRequest's
 * constructor; the wait range comes from the selected quote, not from the form.
 */
private fun JoinWaitListViewModel.SubmitData.toWaitlistRequest(
    storeRef: String,
    minWaitTime: Int,
    maxWaitTime: Int
): WaitlistSubmissionRequest {
    return WaitlistSubmissionRequest(
        storeRef,
        partySize,
        firstName,
        lastName,
        email,
        phoneNumber,
        seatingOption?.toRepositorySeatingOption(),
        minWaitTime,
        maxWaitTime
    )
}

/**
 * init must be called before loadSettings or submit, because storeRef is lateinit and both
 * coroutines read it.
 */
class JoinWaitListViewModel(
    val userRepository: ConnectivityMonitor,
    val waitListRepository: WaitlistRepository,
    val storeRepository: DataRepository<Store>,
    val appConfig: AppConfig
) : ViewModel() {
    /**
     * Set only by init; reading it earlier throws UninitializedPropertyAccessException, which
     * inside either coroutine lands in the catch block and is posted as an error event.
     */
    private lateinit var storeRef: String
    /**
     * Evaluated once when the view model is constructed and never re-queried.
     */
    val user = userRepository.currentUser()
    private val _settings = MutableLiveData<UiWaitlistSettings>()
    private val _isLoading = MutableLiveData<Boolean>()
    private val _waitingTime = MutableLiveData<UiWaitingTime>()
    /**
     * Load failures, submit failures, changed quotes and field validation failures all share this
     * single stream, each wrapped in OneShot.
     */
    private val _events = MutableLiveData<OneShot<JoinWaitlistEvent>>()
    private val _submissionResult = MutableLiveData<UiSubmissionResult>()

    private fun isValidEmail(email: String): Boolean {
        return InputValidators.isValidEmail(email)
    }

    /**
     * First and last name only need to contain a word character; the phone check also depends on
     * appConfig.maxPhoneLength.
     */
    private fun isValidFirstName(firstName: String): Boolean {
        return InputValidators.hasWordCharacter(firstName)
    }

    private fun isValidLastName(lastName: String): Boolean {
        return InputValidators.hasWordCharacter(lastName)
    }

    private fun isValidPhone(phoneNumber: String): Boolean {
        return InputValidators.isValidPhoneNumber(phoneNumber, appConfig.maxPhoneLength)
    }


    private fun loadData() {
        // setValue must run on the main thread, so loadData must be called from it; updates inside
        // the coroutine use postValue because they run on Dispatchers.IO.
        _isLoading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A null store is not an error here; it only leaves storePhone null in the
                // published settings.
                val store = getStoreByRef(storeRef)
                val settings = waitListRepository.getWaitlistSettings(this@JoinWaitListViewModel.storeRef)
                // Non-Exact party sizes are dropped: quotes for sizes 2, 4 and one non-exact size
                // become two UiWaitingTime entries, so selectPartySize can match only exact sizes.
                val uiWaitingTimes = settings.waitingTimes.filter { it.partySize is PartySize.Exact }
                    .map { it.toUiWaitingTime() }
                val uiSeatingOptions = settings.seatingOptions.map { UiSeatingOption(it.id, it.description) }
                _settings.postValue(
                    UiWaitlistSettings(this@JoinWaitListViewModel.storeRef, store?.phone, uiWaitingTimes, uiSeatingOptions)
                )
                // Re-match an already selected party size against the refreshed waiting times
                _waitingTime.value?.let { currentValue ->
                    _waitingTime.postValue(uiWaitingTimes.firstOrNull { it.partySize == currentValue.partySize })
                }
            } catch (e: Exception) {
                // An exception from either fetch becomes a WaitlistError carrying only the
                // original message, and no settings are posted.
                _events.postValue(
                    OneShot(JoinWaitlistEvent.WaitlistError(ChainedException(e.message)))
                )
            } finally {
                // Runs on success and on failure, so the loading flag is cleared either way.
                _isLoading.postValue(false)
            }
        }
    }

    private fun submitAttempt(submitData: SubmitData) {
        _isLoading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            try {
            // A party size must have been selected first; if waitingTime is null the assertion
            // throws inside the try and reaches the generic else branch as a WaitlistError.
            val time = waitingTime.value!!
                val request = submitData.toWaitlistRequest(this@JoinWaitListViewModel.storeRef, time.minTime, time.maxTime)
                val result = waitListRepository.submitWaitlistRequest(request)
                // The result echoes the min and max sent in the request. includeHighChair is true
                // only when the chosen seating option's description equals HIGHCHAIR_DESCRIPTION,
                // and false when no option was chosen.
                _submissionResult.postValue(
                    UiSubmissionResult(result, time.minTime, time.maxTime, submitData.seatingOption?.isHighChair() ?: false)
                )
            } catch (e: Throwable) {
                // Catches Throwable rather than Exception, and logs the full error before mapping
                // it to an event.
                Logger.error(e, "submitAttempt() error")
                when (e) {
                    is WaitlistTimeChangedException -> {
                        // This exception carries both quotes, so the UI receives the old and new
                        // times instead of a plain error.
                        val oldTime = e.oldTime.toUiWaitingTime()
                        val newTime = e.newTime.toUiWaitingTime()
                        _events.postValue(
                            OneShot(
                                JoinWaitlistEvent.WaitlistSettingsChanged(
                                    oldTime,
                                    newTime
                                )
                            )
                        )
                    }
                    else -> {
                        // Only the message is kept; the new Throwable does not take the original
                        // as its cause.
                        _events.postValue(
                            OneShot(JoinWaitlistEvent.WaitlistError(Throwable(e.message)))
                        )
                    }
                }
            } finally {
                _isLoading.postValue(false)
            }
        }
    }

    /**
     * Short-circuit && runs the checks in the order first name, last name, email, phone and stops
     * at the first failure. For example, an invalid last name plus an invalid email posts only
     * LastNameError.
     */
    fun validateInput(submitData: SubmitData): Boolean {
        return validateFirstName(submitData.firstName) && validateLastName(submitData.lastName) &&
            validateEmail(submitData.email) && validatePhoneNumber(submitData.phoneNumber)
    }

    /**
     * Each validate helper posts a WaitlistValidationError for its own field when its check fails,
     * and returns the check's result unchanged.
     */
    private fun validateEmail(email: String): Boolean {
        val validEmail = isValidEmail(email)
        if (!validEmail) {
            _events.postValue(OneShot(JoinWaitlistEvent.WaitlistValidationError(ErrorFieldWaitList.EmailError)))
        }
        return validEmail
    }

    private fun validateFirstName(firstName: String): Boolean {
        val validFirstName = isValidFirstName(firstName)
        if (!validFirstName) {
            _events.postValue(OneShot(JoinWaitlistEvent.WaitlistValidationError(ErrorFieldWaitList.FirstNameError)))
        }
        return validFirstName
    }

    private fun validateLastName(lastName: String): Boolean {
        val validLastName = isValidLastName(lastName)
        if (!validLastName) {
            _events.postValue(OneShot(JoinWaitlistEvent.WaitlistValidationError(ErrorFieldWaitList.LastNameError)))
        }
        return validLastName
    }

    private fun validatePhoneNumber(phoneNumber: String): Boolean {
        val validPhone = isValidPhone(phoneNumber)
        if (!validPhone) {
            _events.postValue(OneShot(JoinWaitlistEvent.WaitlistValidationError(ErrorFieldWaitList.PhoneError)))
        }
        return validPhone
    }

    val events: LiveData<OneShot<JoinWaitlistEvent>> get() = _events
    val setting: LiveData<UiWaitlistSettings> get() = _settings

    /**
     * Reads with the CACHE data origin and takes the first match, returning null when the result
     * is empty; loadData calls it from the IO coroutine.
     */
    fun getStoreByRef(storeRef: String): Store? {
        return storeRepository.fetch(
            StoreByRefCacheKey(storeRef),
            FetchPolicy.CACHE
        ).firstOrNull()
    }

    val submissionResult: LiveData<UiSubmissionResult> get() = _submissionResult
    val waitingTime: LiveData<UiWaitingTime> get() = _waitingTime
    /**
     * Only stores the reference; nothing loads until loadSettings is called.
     */
    fun init(storeRef: String) {
        this.storeRef = storeRef
    }

    val isLoading: LiveData<Boolean> get() = _isLoading

    fun loadSettings() {
        loadData()
    }

    /**
     * Replaces any previous selection with the matching quote from loaded settings. With quotes
     * for sizes 2 and 4, selecting 3 sets null, as does calling this before settings arrive. Uses
     * setValue, so it must be called on the main thread.
     */
    fun selectPartySize(partySize: Int) {
        _waitingTime.value = _settings.value?.waitingTimes?.firstOrNull { it.partySize == partySize }
    }

    /**
     * Nothing is sent when validation fails; the failing field is reported through events instead.
     */
    fun submit(submitData: SubmitData) {
        if (validateInput(submitData)) submitAttempt(submitData)
    }

    /**
     * Cases the UI reacts to once: a load or submit failure, a quote that changed during submit,
     * or a single field's validation failure.
     */
    sealed class JoinWaitlistEvent {
        class WaitlistError(val throwable: Throwable) : JoinWaitlistEvent()

        data class WaitlistSettingsChanged(
            val oldQuote: UiWaitingTime,
            val newQuote: UiWaitingTime
        ) : JoinWaitlistEvent()

        class WaitlistValidationError(val errorField: ErrorFieldWaitList) : JoinWaitlistEvent()
    }

    data class SubmitData(
        val partySize: Int,
        val firstName: String,
        val lastName: String,
        val email: String,
        val phoneNumber: String,
        val seatingOption: UiSeatingOption? = null
    )

    /**
     * Parcelable snapshot of a successful submit, pairing the repository result with the quoted
     * range and the high-chair flag.
     */
    data class UiSubmissionResult(
        val submissionResult: WaitlistSubmissionResult,
        val minWaitingTime: Int,
        val maxWaitingTime: Int,
        val includeHighChair: Boolean
    ) : Parcelable {
        /**
         * Read order must mirror writeToParcel. The boolean is stored as an Int (1 or 0), and any
         * nonzero value reads back as true.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readSerializable() as WaitlistSubmissionResult,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeSerializable(submissionResult)
            parcel.writeInt(minWaitingTime)
            parcel.writeInt(maxWaitingTime)
            parcel.writeInt(if (includeHighChair) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<UiSubmissionResult> {
            override fun createFromParcel(parcel: Parcel): UiSubmissionResult {
                return UiSubmissionResult(parcel)
            }

            override fun newArray(size: Int): Array<UiSubmissionResult?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * seatingOptions defaults to empty when no options are given.
     */
    data class UiWaitlistSettings(
        val storeRef: String,
        val storePhone: String?,
        val waitingTimes: List<UiWaitingTime>,
        val seatingOptions: List<UiSeatingOption> = emptyList()
    ) : Parcelable {

        /**
         * Each list is read as a count followed by that many items, matching writeToParcel.
         * storeRef must be non-null when read, while storePhone may be null.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString(),
            MutableList(parcel.readInt()) { UiWaitingTime.CREATOR.createFromParcel(parcel) },
            MutableList(parcel.readInt()) { UiSeatingOption.CREATOR.createFromParcel(parcel) }
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(storeRef)
            parcel.writeString(storePhone)
            parcel.writeInt(waitingTimes.size)
            // Items are written with flags 0 regardless of the flags passed in.
            waitingTimes.forEach { it.writeToParcel(parcel, 0) }
            parcel.writeInt(seatingOptions.size)
            seatingOptions.forEach { it.writeToParcel(parcel, 0) }
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<UiWaitlistSettings> {
            override fun createFromParcel(parcel: Parcel): UiWaitlistSettings {
                return UiWaitlistSettings(parcel)
            }

            override fun newArray(size: Int): Array<UiWaitlistSettings?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Exact, case-sensitive match against HIGHCHAIR_DESCRIPTION; null when no option has that
         * description.
         */
        val highChairSeatingOption: UiSeatingOption? get() = seatingOptions.firstOrNull { it.isHighChair() }
    }

    data class UiSeatingOption(val id: Long, val description: String) : Parcelable {
        companion object CREATOR : Parcelable.Creator<UiSeatingOption> {
            override fun createFromParcel(parcel: Parcel): UiSeatingOption {
                return UiSeatingOption(parcel)
            }

            override fun newArray(size: Int): Array<UiSeatingOption?> {
                return arrayOfNulls(size)
            }
        }

        private constructor(parcel: Parcel) : this(
            parcel.readLong(),
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeLong(id)
            parcel.writeString(description)
        }

        override fun describeContents(): Int {
            return 0
        }

        fun isHighChair(): Boolean = description == HIGHCHAIR_DESCRIPTION
    }

    /**
     * One party size's quoted wait range, with minTime and maxTime copied from the repository's
     * WaitingTime.
     */
    data class UiWaitingTime(
        val partySize: Int,
        val minTime: Int,
        val maxTime: Int
    ) : Parcelable {
        /**
         * Reads partySize, minTime and maxTime in the same order writeToParcel writes them.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(partySize)
            parcel.writeInt(minTime)
            parcel.writeInt(maxTime)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<UiWaitingTime> {
            override fun createFromParcel(parcel: Parcel): UiWaitingTime {
                return UiWaitingTime(parcel)
            }

            override fun newArray(size: Int): Array<UiWaitingTime?> {
                return arrayOfNulls(size)
            }
        }
    }

    companion object {
        /**
         * Compared against UiSeatingOption.description to find the high-chair option and to set
         * includeHighChair on a submission.
         */
        const val HIGHCHAIR_DESCRIPTION = "Highchair"
    }
}
