/*
 * Abstract Fragment base with no members of its own; ScreenFragment extends it.
 */
package com.seltatix.drabelio.android.common;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

}
