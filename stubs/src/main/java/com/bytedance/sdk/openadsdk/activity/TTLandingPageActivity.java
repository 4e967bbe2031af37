// Stand-in for the Pangle SDK's landing page activity: its presence tells the core that Pangle is
// on the classpath.
package com.bytedance.sdk.openadsdk.activity;

import android.app.Activity;

public class TTLandingPageActivity extends Activity {
}
