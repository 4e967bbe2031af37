// Stand-in for the AppLovin SDK's fullscreen activity; the core looks for this class to tell that
// the SDK is present.
package com.applovin.adview;

import android.app.Activity;

public class AppLovinFullscreenActivity extends Activity {
}
