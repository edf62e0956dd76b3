/*
 * Stand-in for the Places SDK's AutocompleteSupportFragment (com.google.android.libraries.places:
 * places; the real one asks Google's servers). A search box: the text typed is looked up with the
 * platform Geocoder (its listener form) when the user presses enter, and the first match (in the
 * chosen country; with a street for ADDRESS) goes to the listener as a Place with the fields asked
 * for. The views carry the real SDK's ids (places_autocomplete_search_button, _search_input,
 * _clear_button) where the app's resources define them.
 */
package com.google.android.libraries.places.widget;

import android.content.Context;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the real widget, which suggests places from Google's servers as the user types, nothing
 * is looked up until enter or the search action.
 */
public class AutocompleteSupportFragment extends Fragment {
    /** Half the side of the viewport given to a geocoded point, in degrees. */
    private static final double VIEWPORT_HALF_SPAN = 0.05;

    private AppCompatEditText input;
    private CharSequence hint;
    private CharSequence text;
    private TypeFilter typeFilter;
    private List<Place.Field> placeFields = new ArrayList<>();
    private String country;
    private PlaceSelectionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setBackgroundColor(Color.WHITE);   // a white search box, as the real widget's, on any header
        ImageView searchButton = new ImageView(context);
        searchButton.setId(id(context, "places_autocomplete_search_button"));
        input = new AppCompatEditText(context);
        input.setId(id(context, "places_autocomplete_search_input"));
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setHint(hint);
        input.setText(text);
        input.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search(v.getText().toString());
                return true;
            }
            return false;
        });
        ImageButton clearButton = new ImageButton(context);
        clearButton.setId(id(context, "places_autocomplete_clear_button"));
        clearButton.setOnClickListener(v -> setText(""));
        layout.addView(searchButton);
        layout.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        layout.addView(clearButton);
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        input = null;
    }

    private static int id(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.NO_ID;
    }

    private void search(String query) {
        if (listener == null || query.trim().isEmpty()) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        // The Geocoder listener overload exists only from API 33.
        new Geocoder(requireContext()).getFromLocationName(query, 5, new Geocoder.GeocodeListener() {
            @Override
            public void onGeocode(List<Address> addresses) {
                main.post(() -> choose(query, addresses));
            }

            @Override
            public void onError(String message) {
                // Any geocoder failure is reported as NETWORK_ERROR with its message.
                main.post(() -> listener.onError(new Status(CommonStatusCodes.NETWORK_ERROR, message)));
            }
        });
    }

    private void choose(String query, List<Address> addresses) {
        for (Address address : addresses) {
            // Country is one code compared ignoring case, so "de" matches an address coded DE, and
            // one without a code is skipped.
            boolean inCountry = country == null || country.isEmpty() || country.equalsIgnoreCase(address.getCountryCode());
            boolean typed = typeFilter != TypeFilter.ADDRESS || address.getThoroughfare() != null;
            if (inCountry && typed && address.hasLatitude() && address.hasLongitude()) {
                Place place = toPlace(query, address);
                setText(place.getAddress() != null ? place.getAddress() : query);
                listener.onPlaceSelected(place);
                return;
            }
        }
        listener.onError(new Status(CommonStatusCodes.ERROR, "No place found for " + query));
    }

    private Place toPlace(String query, Address address) {
        LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            lines.append(i > 0 ? ", " : "").append(address.getAddressLine(i));
        }
        String name = address.getFeatureName() != null ? address.getFeatureName() : query;
        // A point at 48.20, 16.37 gets the box 48.15, 16.32 to 48.25, 16.42, not a server-given
        // viewport.
        LatLngBounds viewport = new LatLngBounds(
                new LatLng(latLng.latitude - VIEWPORT_HALF_SPAN, latLng.longitude - VIEWPORT_HALF_SPAN),
                new LatLng(latLng.latitude + VIEWPORT_HALF_SPAN, latLng.longitude + VIEWPORT_HALF_SPAN));
        // Only NAME, ADDRESS, LAT_LNG and VIEWPORT are filled; a requested ID stays unset, and an
        // address with no lines gives null.
        return new Place(
                placeFields.contains(Place.Field.NAME) ? name : null,
                placeFields.contains(Place.Field.ADDRESS) && lines.length() > 0 ? lines.toString() : null,
                placeFields.contains(Place.Field.LAT_LNG) ? latLng : null,
                placeFields.contains(Place.Field.VIEWPORT) ? viewport : null);
    }

    public void setHint(CharSequence hint) {
        this.hint = hint;
        if (input != null) {
            input.setHint(hint);
        }
    }

    public void setText(CharSequence text) {
        this.text = text;
        if (input != null) {
            input.setText(text);
        }
    }

    public void setTypeFilter(TypeFilter typeFilter) {
        this.typeFilter = typeFilter;
    }

    public void setPlaceFields(List<Place.Field> placeFields) {
        this.placeFields = new ArrayList<>(placeFields);
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }
}
