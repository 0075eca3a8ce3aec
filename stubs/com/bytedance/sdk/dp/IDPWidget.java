/*
 * Stand-in for the content SDK's widget: what the factory gives a host, with the fragment to show.
 */
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();
}
