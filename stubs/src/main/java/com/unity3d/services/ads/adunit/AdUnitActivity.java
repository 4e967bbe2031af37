// Stand-in for the Unity Ads SDK (not served by the registries): the activity whose presence tells
// the mediation core that the SDK is in the app.
package com.unity3d.services.ads.adunit;

import android.app.Activity;

public class AdUnitActivity extends Activity {
}
