// Stand-in for the Vungle SDK's ad activity; the core looks for this class to find the SDK.
package com.vungle.warren.ui;

import android.app.Activity;

public class VungleActivity extends Activity {
}
