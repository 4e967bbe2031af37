// Stand-in for the Tapjoy SDK's ad activity; the core looks for this class to find the SDK.
package com.tapjoy;

import android.app.Activity;

public class TJAdUnitActivity extends Activity {
}
