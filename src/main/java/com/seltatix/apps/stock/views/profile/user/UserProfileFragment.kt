/*
 * Shows and edits the signed-in customer's profile as a list of form items in the inherited
 * recycler screen. It shares an activity-scoped UserViewModel. That view model pushes the stored
 * profile, which is cached in `profile`, and keeps a preference holder that collects every field
 * edit through onPropertyChanged. Items are seeded from the profile's values with the holder's
 * pending edits merged in. The favourite store comes back from a picker activity through
 * onActivityResult, and Save validates the holder's edits before handing them to the view model.
 * onAttach must run first because every other method reads the lateinit viewModel.
 */
package com.seltatix.apps.stock.views.profile.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.seltatix.DrabeLioCoreSDK.Models.Store
import com.seltatix.apps.stock.DrabeLioApplication
import com.seltatix.apps.stock.profile.fields.ActionButtonItem
import com.seltatix.apps.stock.profile.fields.BirthdayField
import com.seltatix.apps.stock.profile.fields.FirstNameField
import com.seltatix.apps.stock.profile.fields.LastNameField
import com.seltatix.apps.stock.profile.fields.PhoneNumberField
import com.seltatix.apps.stock.profile.fields.TextButtonItem
import com.seltatix.apps.stock.views.auth.favoritestore.SelectFavoriteStoreActivity
import com.seltatix.apps.stock.views.profile.password.UpdatePasswordActivity
import com.seltatix.apps.stock.views.profile.user.form.EmailField
import com.seltatix.apps.stock.views.profile.user.form.FavoriteStoreItem
import com.seltatix.drabelio.android.common.NavigationUtils
import com.seltatix.drabelio.android.common.dialogs.ActivityMessages
import com.seltatix.drabelio.core.api.ComponentHolder
import com.seltatix.drabelio.core.api.CustomerProfile
import com.seltatix.drabelio.core.api.Component as UserProperty
import com.seltatix.drabelio.core.api.values.DataOrigin as FetchPolicy
import com.seltatix.drabelio.core.api.criteria.StoreByIdCriteria
import com.seltatix.drabelio.core.api.values.PhoneNumberUserProperty as ContactNumberUserProperty
import com.seltatix.drabelio.core.api.values.DateUserProperty
import com.seltatix.drabelio.core.api.values.EmailUserProperty
import com.seltatix.drabelio.core.api.values.FirstNameUserProperty
import com.seltatix.drabelio.core.api.values.LastNameUserProperty
import com.seltatix.drabelio.core.api.values.UserPropertyMap
import com.seltatix.drabelio.core.api.values.getValueByKClass
import com.seltatix.drabelio.feature.authentication.validation.ValidationResult
import com.seltatix.drabelio.feature.profiles.ProfileItem
import com.seltatix.drabelio.feature.profiles.ProfilesFragment
import logging.Logger
import app.auth.session.FavoriteStoreUserProperty
import app.auth.session.DrabeLioUser

class UserProfileFragment : ProfilesFragment() {
    /**
     * Assigned in onAttach; touching it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: UserViewModel

    /**
     * Last profile emitted by the view model's live data; while null, buildUserProperties gives an
     * empty map and fields start only from pending edits.
     */
    private var profile: CustomerProfile? = null

    /**
     * A null profile gives an empty map, and each field is added only when present. A profile that
     * is not a DrabeLioUser makes the cast throw.
     */
    private fun buildUserProperties(): UserPropertyMap {
        return UserPropertyMap().apply {
            (profile as DrabeLioUser?)?.firstName?.let { add(FirstNameUserProperty(it)) }
            (profile as DrabeLioUser?)?.lastName?.let { add(LastNameUserProperty(it)) }
            (profile as DrabeLioUser?)?.emailAddress?.let { add(EmailUserProperty(it)) }
            (profile as DrabeLioUser?)?.contactNumber?.let { add(ContactNumberUserProperty(it)) }
            (profile as DrabeLioUser?)?.birthdayDate?.let { add(DateUserProperty(it)) }
           (profile as DrabeLioUser?)?.favoriteLocation?.toLong()?.let { add(
                FavoriteStoreUserProperty(it)) }
        }
    }

    /**
     * onSave sends this same holder that onPropertyChanged fills, so only edited properties are
     * submitted.
     */
    private fun getViewModelState(): ComponentHolder {
        return viewModel.getUserPreferences()
    }

    override fun createProfileItems(): List<ProfileItem> {
        val items = mutableListOf<ProfileItem>()
        // Pending edits from the view model are merged into the profile's values, so fields
        // rebuilt by a refresh still show what the user typed but has not saved.
        val profileProps = buildUserProperties().apply { putAll(viewModel.getUserPreferences()) }

        items.add(
            FirstNameField(
                getValueByKClass(profileProps, FirstNameUserProperty::class), ::onPropertyChanged
            )
        )
        items.add(
            LastNameField(
                getValueByKClass(profileProps, LastNameUserProperty::class), ::onPropertyChanged
            )
        )
        items.add(
            EmailField(
                getValueByKClass(profileProps, EmailUserProperty::class), ::onPropertyChanged
            )
        )
        items.add(
            PhoneNumberField(
                getValueByKClass(profileProps, ContactNumberUserProperty::class), ::onPropertyChanged
            )
        )
        // Unlike the text fields, the birthday field also gets notifyDataChanged as a second
        // callback.
        items.add(
            BirthdayField(
                getValueByKClass(profileProps, DateUserProperty::class),
                ::onPropertyChanged,
                ::notifyDataChanged
            )
        )

        // The store id is read as a Long and turned back into a string for fetchStore, e.g. 42L
        // becomes "42". A missing id leaves the item with a null store.
        val favLocationId = getValueByKClass(
            profileProps, FavoriteStoreUserProperty::class
        )?.toLong()
        items.add(
            FavoriteStoreItem(
                store = favLocationId?.let { viewModel.fetchStore(it.toString()) },
                ::showFavoriteStorePicker
            )
        )
        items.add(
            TextButtonItem(
                com.olo.bubbas33.R.string.profile_change_password_button_text,
                ::onChangePasswordRequested
            )
        )
        // Its second argument is a lambda that always returns true; input is checked only later,
        // in onSave.
        items.add(
            ActionButtonItem(
                com.olo.bubbas33.R.string.save, { true }, ::onSave
            )
        )
        return items
    }

    /**
     * Adds bottom and top margin decorations and a base background colour to the inherited
     * recycler.
     */
    override fun configureRecycler(recycler: RecyclerView) {
        recycler.addItemDecoration(
            BottomSpacingItemDecoration(
                resources.getDimensionPixelSize(com.olo.bubbas33.R.dimen.profile_bottom_margin)
            )
        )
        recycler.addItemDecoration(
            TopSpacingItemDecoration(
                resources.getDimensionPixelSize(com.olo.bubbas33.R.dimen.profile_top_margin)
            )
        )

        recycler.setBackgroundColor(
            ResourcesCompat.getColor(
                resources, com.olo.bubbas33.R.color.palette_background_base_0, null
            )
        )
    }

    /**
     * Named wrapper so the refresh can be passed as a function reference to BirthdayField.
     */
    private fun notifyDataChanged() {
        refreshAdapter()
    }

    private fun onChangePasswordRequested() {
        NavigationUtils.startActivity(
            requireActivity(), UpdatePasswordActivity::class.java
        )
    }

    /**
     * Edits go into the view model's holder rather than into `profile`, so they survive profile
     * refreshes until saved.
     */
    private fun onPropertyChanged(property: UserProperty) {
        Logger.d("onPropertyChanged($property)")
        viewModel.getUserPreferences().add(property)
    }

    private fun onSave() {
        // Only the holder's edited properties are validated, never the unedited values taken from
        // the profile.
        if (validateProperties().isValid()) {
            viewModel.updateUserProperties(getViewModelState())
        } else {
            ActivityMessages.showMessage(
                activity, getString(com.olo.bubbas33.R.string.please_provide_valid_information)
            )
        }
    }

    /**
     * The picked store returns through onActivityResult under REQUEST_SELECT_FAVORITE_STORE.
     */
    private fun showFavoriteStorePicker() {
        startActivityForResult(SelectFavoriteStoreActivity.createIntent(requireContext()),
            REQUEST_SELECT_FAVORITE_STORE)
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?,
    ) {
        // Other request codes are handed to the superclass unchanged.
        when (requestCode) {
            REQUEST_SELECT_FAVORITE_STORE -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (data != null) {
                        // If the result is not OK, the intent is null, the extra is absent or the
                        // store is not cached, nothing changes and no message is shown.
                        val id = data.getStringExtra("store_id_key")
                        id?.let {
                            // Looks the store up with the CACHE fetch policy; the result is cast
                            // to Store?, so a null result skips the update.
                            val store = DrabeLioApplication.getAppComponent().storeRepository.getStore(
                                StoreByIdCriteria(id), FetchPolicy.CACHE
                            ) as Store?
                            store?.let {
                                val storeId = store.id.toLong()
                                // Recorded as a pending edit like any typed field, then the list
                                // is refreshed so the favourite store item can pick up the new
                                // value.
                                onPropertyChanged(FavoriteStoreUserProperty(storeId))
                                notifyDataChanged()
                            }
                        }
                    }
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun validateProperties(): ValidationResult<UserProperty> {
        // Starts valid and merges in each checked property's result. Birthday and favourite store
        // have no branch in the `when`, so they are not validated here.
        var result: ValidationResult<UserProperty> = ValidationResult.valid()
        viewModel.getUserPreferences().getComponents().forEach {
            when (it) {
                is FirstNameUserProperty -> {
                    result = result.mergeWith(
                        UserInputValidator.validateFirstName(it.value)
                    )
                }

                is LastNameUserProperty -> {
                    result = result.mergeWith(
                        UserInputValidator.validateLastName(it.value)
                    )
                }

                is EmailUserProperty -> {
                    result = result.mergeWith(
                        UserInputValidator.validateEmail(it.value)
                    )
                }

                is ContactNumberUserProperty -> {
                    result = result.mergeWith(
                        UserInputValidator.validatePhoneNumber(
                            it.value
                        )
                    )
                }
            }
        }
        return result
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scoped to the host activity, so the view model is shared with that activity and lives
        // longer than this fragment.
        viewModel = ViewModelProvider(requireActivity()).get(UserViewModel::class.java)
        // Observes with the fragment itself as lifecycle owner. Each emission replaces `profile`
        // and refreshes the list, which keeps pending edits in the holder.
        viewModel.getUserLiveData().observe(this, object : Observer<CustomerProfile> {
            override fun onChanged(userProfile: CustomerProfile?) {
                Logger.d("notifyDataSetChanged($userProfile)")
                profile = userProfile
                refreshAdapter()
            }
        })
    }

    companion object {
        /**
         * Matched in onActivityResult to recognise the favourite store picker's result.
         */
        private const val REQUEST_SELECT_FAVORITE_STORE = 321
    }
}
