/*
 * Base type for the reward item binding. Its constructor receives the apply button, check image,
 * detail container, reward image and title, but it only forwards the binding component, root and
 * local field count to the base class and keeps no view fields.
 */
package com.seltatix.apps.stock.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.seltatix.drabelio.android.common.views.DrabeLioButton;
import com.seltatix.drabelio.android.common.views.DrabeLioImageView;

public abstract class RewardItemBinding extends ViewDataBinding {
  protected RewardItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrabeLioButton applyButton, ImageView check, RelativeLayout rewardDetailContainer,
      DrabeLioImageView rewardImage, TextView rewardTitle) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
