/*
 * Customizes the Places autocomplete fragment to search addresses within one country and report
 * the chosen place to an AddressSelectionPresenter. onViewCreated sets the type filter, the
 * requested fields and the country, registers itself as the selection listener, then styles the
 * search icon and input. A selection is stored in selectedPlace and forwarded to the presenter.
 * The clear button empties the text, drops the stored place and asks the presenter to refresh.
 * When the autocomplete activity returns, the stored address is written back into the search
 * input.
 */
package com.seltatix.drabelio.feature.delivery.address.selection.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.seltatix.drabelio.android.common.ViewUtilsKt;

import java.util.Arrays;

public class DeliveryPlaceAutocompleteFragment extends AutocompleteSupportFragment implements PlaceSelectionListener {

    private Place selectedPlace;
    /**
     * When null, selections are ignored. The clear button is wired only if this is set before
     * onViewCreated runs setupViews.
     */
    private AddressSelectionPresenter listener;

    private void setupViews() {
        setHint(getActivity().getString(StringIds.hint));

        View emptyView = getView();
        // The hint is applied before this check. Without a view, the icon, input styling and clear
        // button setup are all skipped.
        if (emptyView == null) {
            return;
        }

        ImageView searchIcon = emptyView.findViewById(ViewIds.searchIcon);
        EditText searchInput = emptyView.findViewById(ViewIds.searchInput);

        searchIcon.setImageDrawable(getClearIcon());

        searchInput.setTypeface(getTypeface());
        // The text size is fixed at 16 scaled pixels, independent of screen density.
        searchInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        searchInput.setTextColor(ContextCompat.getColor(getActivity(), ColorIds.textColor));
        searchInput.setHintTextColor(ContextCompat.getColor(getActivity(), ColorIds.hintColor));
        searchInput.setPadding(0, 0, 0, 0);

        // clearInput calls listener without a null check, so the click handler is attached only
        // when a listener exists at setup time.
        if (listener != null) {
            View clearButton = emptyView.findViewById(ViewIds.clearButton);
            clearButton.setOnClickListener(this::clearInput);
        }
    }

    private void clearInput(View v) {
        setText("");
        // Clearing selectedPlace stops onActivityResult from writing the old address back into the
        // input.
        selectedPlace = null;
        listener.updateViewState();
    }

    private Drawable getClearIcon() {
        return ContextCompat.getDrawable(getActivity(), DrawableIds.clearIcon);
    }

    protected Typeface getTypeface() {
        // Loads a new Typeface from the bundled asset on each call. It is protected, so subclasses
        // can supply another font.
        return Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Regular.ttf");
    }

    public void setListener(AddressSelectionPresenter listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a stored place with a non-empty address is written back. getView() must be non-null
        // at this point.
        if (selectedPlace != null && !TextUtils.isEmpty(selectedPlace.getAddress())) {
            final androidx.appcompat.widget.AppCompatEditText searchInput =
                    (androidx.appcompat.widget.AppCompatEditText) getView().findViewById(ViewIds.searchInput);
            searchInput.setText(selectedPlace.getAddress());
        }
        // Runs after any text restore, whether or not a place was stored.
        ViewUtilsKt.adjustForKeyboard(getActivity());
    }

    @Override
    public void onError(Status status) {
        // Errors are only logged at debug level; neither selectedPlace nor the listener is
        // touched.
        timber.log.Timber.d("DeliveryPlaceAutoCompleteFragment | on error | %s", status.getStatusMessage());
    }

    @Override
    public void onPlaceSelected(Place place) {
        // Without a listener the selection is dropped entirely, and selectedPlace keeps its
        // previous value.
        if (listener == null) {
            return;
        }

        timber.log.Timber.d("DeliveryPlaceAutoCompleteFragment | on place selected | %s", place.getAddress());
        selectedPlace = place;
        listener.onPlaceSelected(place);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTypeFilter(TypeFilter.ADDRESS);
        // Only address, coordinates and name are requested, so other Place fields may come back
        // empty.
        setPlaceFields(Arrays.asList(Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.NAME));
        setCountry(getString(StringIds.country));
        // The fragment listens to its own selections, which routes them through onPlaceSelected
        // below.
        setOnPlaceSelectedListener(this);

        setupViews();
    }

    public Place getSelectedPlace() {
        // Returns null until a place is selected, and again after the clear button is used.
        return selectedPlace;
    }
}
