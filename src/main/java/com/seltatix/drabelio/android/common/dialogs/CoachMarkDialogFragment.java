/*
 * Frameless dialog fragment that shows a coach mark: a title, a message, an arrow and up to three
 * buttons, all driven by values read back from its arguments bundle. newInstance stores the arrow
 * x position, the window y position, the title, the message string resource id and a
 * default-dismiss flag. onCreateView reads these through the private getters, fills the binding,
 * wires the buttons and pins the window to the top-left at the given y. onStart then stretches the
 * window to full width over a transparent background, and onDismiss notifies the optional dismiss
 * listener.
 */
package com.seltatix.drabelio.android.common.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.seltatix.drabelio.android.common.LayoutResources;
import com.seltatix.drabelio.android.common.binding.CoachMarkLayoutBinding;

public class CoachMarkDialogFragment extends DialogFragment {

    /**
     * Each key is prefixed with the class simple name, which keeps the keys distinct within the
     * arguments bundle.
     */
    public static final String KEY_POSITION_X = CoachMarkDialogFragment.class.getSimpleName() + ".Position_X";
    public static final String KEY_POSITION_Y = CoachMarkDialogFragment.class.getSimpleName() + ".Position_Y";
    public static final String KEY_TITLE = CoachMarkDialogFragment.class.getSimpleName() + ".Title";
    public static final String KEY_MESSAGE = CoachMarkDialogFragment.class.getSimpleName() + ".Message";
    public static final String KEY_SKIP_TEXT = CoachMarkDialogFragment.class.getSimpleName() + ".SkipText";
    public static final String KEY_NEXT_TEXT = CoachMarkDialogFragment.class.getSimpleName() + ".NextText";
    public static final String KEY_DEFAULT_DISMISS = CoachMarkDialogFragment.class.getSimpleName() + ".DefaultDismiss";
    private DismissListener dismissListener;
    private Listener listener;

    /**
     * The message is stored as a string resource id, so it is resolved through the activity; with
     * no arguments or no attached activity it stays empty.
     */
    private String getMessage() {
        Bundle args = getArguments();
        String message = "";
        if (args != null && getActivity() != null) {
            message = getActivity().getString(getArguments().getInt(KEY_MESSAGE));
        }
        return message;
    }

    /**
     * Returns empty when there are no arguments or no activity; a bundle without the key yields
     * null, and TextUtils.isEmpty in onCreateView treats that the same as empty.
     */
    private String getNextText() {
        Bundle args = getArguments();
        String message = "";
        if (args != null && getActivity() != null) {
            message = getArguments().getString(KEY_NEXT_TEXT);
        }
        return message;
    }

    /**
     * Defaults to 0 when there are no arguments or the key is absent; unlike the text getters, it
     * does not need an attached activity.
     */
    private int getPositionX() {
        Bundle args = getArguments();
        int position = 0;
        if (args != null) {
            position = getArguments().getInt(KEY_POSITION_X);
        }
        return position;
    }

    private int getPositionY() {
        Bundle args = getArguments();
        int position = 0;
        if (args != null) {
            position = getArguments().getInt(KEY_POSITION_Y);
        }
        return position;
    }

    private String getSkipText() {
        Bundle args = getArguments();
        String message = "";
        if (args != null && getActivity() != null) {
            message = getArguments().getString(KEY_SKIP_TEXT);
        }
        return message;
    }

    private String getTitle() {
        Bundle args = getArguments();
        String title = "";
        if (args != null && getActivity() != null) {
            title = getArguments().getString(KEY_TITLE);
        }
        return title;
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    /**
     * onSkip runs before the dialog is dismissed, so the skip callback comes ahead of the dismiss
     * listener.
     */
    private void onSkipClicked(View view) {
        if (listener != null) {
            listener.onSkip();
        }
        dismiss();
    }

    /**
     * Only notifies the listener and leaves the dialog open.
     */
    private void onNextClicked(View view) {
        if (listener != null) {
            listener.onNext();
        }
    }

    /**
     * With TOP|LEFT gravity, params.y is an offset from the top of the screen; x is not applied to
     * the window and only places the arrow in onCreateView.
     */
    private void applyPosition() {
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.TOP | Gravity.LEFT);
            WindowManager.LayoutParams params = window.getAttributes();
            params.y = getPositionY();
            window.setAttributes(params);
        }
    }

    /**
     * Defaults to true when there are no arguments or no activity; if arguments are present but
     * the key is missing, getBoolean gives false.
     */
    private boolean isDefaultDismiss() {
        Bundle args = getArguments();
        boolean default_dissmiss = true;
        if (args != null && getActivity() != null) {
            default_dissmiss = args.getBoolean(KEY_DEFAULT_DISMISS);
        }
        return default_dissmiss;
    }

    /**
     * Converts density-independent pixels to pixels; for example, 10 dp at density 2.0 gives 20
     * px.
     */
    private Float dpToPx(int value) {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics);
    }

    /**
     * message is a string resource id, not text, and default dismiss is always set to true here,
     * so the close button is shown.
     */
    public static CoachMarkDialogFragment newInstance(String title, int message, int positionX, int positionY) {
        Bundle args = new Bundle();
        args.putInt(KEY_POSITION_X, positionX);
        args.putInt(KEY_POSITION_Y, positionY);
        args.putString(KEY_TITLE, title);
        args.putInt(KEY_MESSAGE, message);
        args.putBoolean(KEY_DEFAULT_DISMISS, true);
        CoachMarkDialogFragment fragment = new CoachMarkDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_FRAME drops the dialog's own frame, so only the inflated layout is drawn.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CoachMarkLayoutBinding binding = DataBindingUtil.inflate(inflater, LayoutResources.coachMarkLayout, container, false);

        // Moves the arrow 10 dp left of the target x; for positionX 300 at density 3.0, the
        // arrow's x is 300 - 30 = 270 px.
        binding.arrowImage.setX(getPositionX() - dpToPx(10));
        binding.titleText.setText(getTitle());
        binding.messageText.setText(getMessage());

        // Views here are only ever made visible and given listeners; when a check fails, the view
        // keeps the visibility the layout gives it.
        if (isDefaultDismiss()) {
            binding.closeButton.setVisibility(View.VISIBLE);
            binding.closeButton.setOnClickListener(this::onCloseClicked);
        }

        String skipText = getSkipText();

        if (!TextUtils.isEmpty(skipText)) {
            binding.skipButton.setText(skipText);
            binding.skipButton.setOnClickListener(this::onSkipClicked);
            binding.skipButton.setVisibility(View.VISIBLE);
        }

        String nextText = getNextText();

        if (!TextUtils.isEmpty(nextText)) {
            binding.nextButton.setText(nextText);
            binding.nextButton.setOnClickListener(this::onNextClicked);
            binding.nextButton.setVisibility(View.VISIBLE);
        }

        applyPosition();

        return binding.getRoot();
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is called after the base dismiss handling, whichever path closed the
        // dialog.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full width and a transparent background are set each time the fragment starts, so only
        // the layout's own shape shows.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    public interface DismissListener {
        void onDismissed();
    }

    /**
     * onSkip is followed by a dismiss, while onNext is not.
     */
    public interface Listener {
        void onSkip();

        void onNext();
    }

}
