/*
 * Stand-in for the content SDK's native news data, the kind that can show as a banner. The SDK's native-news API that
 * makes it is not part of this build.
 */
package com.bytedance.sdk.dp.host.core.bunative;

import com.bytedance.sdk.dp.IDPNativeData;

public abstract class BaseNativeData implements IDPNativeData {
}
