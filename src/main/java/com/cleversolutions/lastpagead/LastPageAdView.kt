package com.cleversolutions.lastpagead

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.cleversolutions.ads.LastPageAdContent

/**
 * The app's own ad as a view: its headline and text; a click opens the destination URL.
 */
internal class LastPageAdView(context: Context, content: LastPageAdContent, onClick: () -> Unit) :
    LinearLayout(context) {

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        setBackgroundColor(Color.WHITE)
        addView(TextView(context).apply {
            text = content.headline
            setTextColor(Color.BLACK)
            textSize = 16f
        })
        addView(TextView(context).apply {
            text = content.adText
            setTextColor(Color.DKGRAY)
        })
        // onClick runs first, so the click is counted even when opening the URL fails.
        setOnClickListener {
            onClick()
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(content.destinationURL))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                context.startActivity(intent)
            } catch (e: Throwable) {
                // No app opens the URL
            }
        }
    }
}
