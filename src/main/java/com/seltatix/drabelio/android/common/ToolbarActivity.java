/*
 * AppCompat activity base that wires up a toolbar as soon as a layout is set through
 * setContentView(int). It finds the view by ViewIds.toolbar, installs it as the support action
 * bar, and sets up the up button, navigation icon, title container and progress/content toggle.
 * The back button and the home menu item both end in navigateUp, which opens the declared parent
 * activity if there is one and always finishes this one. The toolbar field stays null until that
 * setContentView runs and a toolbar view is found, and most helpers check for that.
 */
package com.seltatix.drabelio.android.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;
import androidx.core.content.ContextCompat;

import com.seltatix.drabelio.android.common.utils.ActivityUtils;
import com.seltatix.drabelio.android.common.utils.TextViewUtils;

public class ToolbarActivity extends AppCompatActivity {

  protected Toolbar toolbar;

  /**
   * Overrides the default back handling, so back always goes through navigateUp and finishes this
   * activity.
   */
  @Override
  public void onBackPressed() {
    navigateUp();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // android.R.id.home is the up arrow turned on by setHomeButtonEnabled. It is routed through
    // onBackPressed so both exits behave the same, and returning true consumes the event.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Subclasses return true to lay the content out behind the status bar.
   */
  protected boolean shouldUseLightStatusBar() {
    return false;
  }

  /**
   * Subclasses return true to have setupNavigation put DrawableResources.drawableOne on the
   * toolbar.
   */
  protected boolean hasNavigationButton() {
    return false;
  }

  /**
   * Only this int overload runs the toolbar setup; it must come after super.setContentView because
   * findViewById needs the inflated layout.
   */
  @Override
  public void setContentView(int layoutResId) {
    super.setContentView(layoutResId);
    applyLightStatusBar();
    initToolbar();
  }

  /**
   * Returns a color resource id, not a color; setTitleWithSubtitle resolves it with
   * ContextCompat.getColor.
   */
  private int getDefaultIconColor() {
    return ColorResources.colorTwo;
  }

  private int getDefaultTextColor() {
    return ColorResources.colorThree;
  }

  /**
   * Runs only when a subclass opts in through shouldUseLightStatusBar.
   */
  private void applyLightStatusBar() {
    if (shouldUseLightStatusBar()) {
      //noinspection deprecation
      getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
  }

  /**
   * Does nothing until a support action bar exists, that is, before initToolbar has found a
   * toolbar.
   */
  public void setHomeButtonEnabled(boolean b) {
    ActionBar delegate = getSupportActionBar();
    if (delegate != null) {
      delegate.setDisplayShowHomeEnabled(b);
      delegate.setDisplayHomeAsUpEnabled(b);
    }
  }

  /**
   * Returns an empty string when no toolbar was found.
   */
  public String getNavigationDescription() {
    String description = "";
    if (toolbar != null) {
      description = toolbar.getNavigationContentDescription().toString();
    }
    return description;
  }

  /**
   * Find whichever button is used as the navigation button.
   */
  public ImageButton findNavigationButton() {
    // Iterate through child views looking for image buttons with the nav drawable
    ImageButton hamburgerButton = null;
    // Scans the toolbar's children for an ImageButton whose drawable is the same object as the
    // toolbar's navigation icon. It stops at the first match and returns null if none matches. It
    // reads toolbar directly, so it must be called after initToolbar found one.
    int i = 0;
    int childCount = toolbar.getChildCount();
    while (i < childCount && hamburgerButton == null) {
      View childView = toolbar.getChildAt(i);
      if (childView instanceof ImageButton) {
        ImageButton imageButton = (ImageButton) childView;
        if (imageButton.getDrawable() == toolbar.getNavigationIcon()) {
          hamburgerButton = imageButton;
        }
      }
      i++;
    }
    return hamburgerButton;
  }

  /**
   * setSupportActionBar must come before getSupportActionBar. The built-in title is hidden because
   * the title container shows the text, and setProgressVisible(false) starts with the content
   * shown.
   */
  protected void initToolbar() {
    toolbar = findViewById(ViewIds.toolbar);
    if (toolbar != null) {
      setSupportActionBar(toolbar);
      getSupportActionBar().setDisplayShowTitleEnabled(false);
      setHomeButtonEnabled(true);
      setupNavigation();
      setTitleVisibility(View.VISIBLE);
      setProgressVisible(false);
    }
  }

  /**
   * getParentActivityIntent returns null when no parent activity is declared; then only the
   * keyboard is hidden and this activity finished. The flags reuse an existing parent instance
   * instead of stacking a new one.
   */
  protected void navigateUp() {
    Intent upIntent = NavUtils.getParentActivityIntent(this);
    if (upIntent != null) {
      upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
      startActivity(upIntent);
    }
    ActivityUtils.hideKeyboard(this);
    finish();
  }

  /**
   * After swapping in the icon, reapplies the toolbar's current navigation content description
   * through setNavigationDescription.
   */
  public void setupNavigation() {
    if (hasNavigationButton()) {
      this.setNavigationIcon(DrawableResources.drawableOne);
      this.setNavigationDescription(getNavigationDescription());
    }
  }

  /**
   * Keeps the progress view and the content view mutually exclusive. Either view may be absent
   * from the layout and is then skipped.
   */
  public void setProgressVisible(boolean progressVisible) {
    View progressView = findViewById(ViewIds.progressView);
    View contentView = findViewById(ViewIds.contentView);
    if (progressView != null) {
      progressView.setVisibility(progressVisible ? View.VISIBLE : View.GONE);
    }
    if (contentView != null) {
      contentView.setVisibility(progressVisible ? View.GONE : View.VISIBLE);
    }
  }

  /**
   * setDescription ignores a null button or an empty text, so this is a no-op when no navigation
   * button is found.
   */
  public void setNavigationButtonDescription(String text) {
    AccessibilityUtils.setDescription(findNavigationButton(), text);
  }

  public void setNavigationDescription(String description) {
    if (toolbar != null) {
      toolbar.setNavigationContentDescription(description);
    }
  }

  public void setNavigationIcon(int drawableToUse) {
    if (toolbar != null) {
      toolbar.setNavigationIcon(drawableToUse);
    }
  }

  /**
   * Passes a null subtitle, so the subtitle text and icon are hidden and the default colors go
   * unused.
   */
  public void setToolbarTitle(String titleText) {
    setTitleWithSubtitle(titleText, null, getDefaultIconColor(), getDefaultTextColor());
  }

  /**
   * Both color arguments are resource ids. The subtitle views change only when both are found, and
   * super.setTitle runs even when the container is missing or titleText is null.
   */
  public void setTitleWithSubtitle(String titleText, String subtitleText, int colorIconColorId, int textColorId) {

    View titleContainer = findViewById(ViewIds.titleContainer);
    if (titleContainer != null && titleText != null) {
      TextView titleTextView = titleContainer.findViewById(ViewIds.titleText);
      titleTextView.setText(titleText);
      // Marks the title as an accessibility heading, or on older API levels appends the heading
      // suffix to its description.
      AccessibilityUtils.setHeadingDescription(this, titleTextView, titleText);

      TextView subtitleTextView = titleContainer.findViewById(ViewIds.subtitleText);
      ImageView subtitleViewIcon = titleContainer.findViewById(ViewIds.subtitleIcon);

      if (subtitleTextView != null && subtitleViewIcon != null) {
        if (subtitleText != null) {
          TextViewUtils.setText(subtitleTextView, subtitleText);

          subtitleTextView.setTextColor(ContextCompat.getColor(this, textColorId));
          subtitleTextView.setVisibility(View.VISIBLE);
          subtitleViewIcon.setVisibility(View.VISIBLE);
          subtitleViewIcon.setColorFilter(ContextCompat.getColor(this, colorIconColorId));

        } else {
          subtitleTextView.setVisibility(View.GONE);
          subtitleViewIcon.setVisibility(View.GONE);
        }
      }
    }
    super.setTitle(titleText);
  }

  /**
   * Safe to call from initToolbar even when the layout has no title container.
   */
  public void setTitleVisibility(int visibility) {
    View titleContainer = findViewById(ViewIds.titleContainer);
    if (titleContainer != null) {
      titleContainer.setVisibility(visibility);
    }
  }
}
