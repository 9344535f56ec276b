/*
 * An empty fragment with no view or behaviour of its own.
 */
package com.lorravex.tabsFragment;

import android.support.v4.app.Fragment;

public class ForYouCategoryFragment extends Fragment {
}
