/*
 * Turns an InMobi failure status into an agent result. Four codes return at once: three with a
 * fixed message and a fixed value of 5 or 10, and a repeated load as a success. NO_FILL and all
 * other statuses reach the final call with -1, and a null status gives a null message.
 */
package com.cleversolutions.adapters.inmobi;

import com.cleversolutions.ads.mediation.MediationAgent;

public final class InMobiErrorHandler {

    public static final void handleError(MediationAgent agent,
                                         com.inmobi.ads.c_2 status) {
        // NO_FILL only sets the text here and falls through to the shared -1 call below.
        String str = null;
        com.inmobi.ads.c_2.a_2 code = status != null ? status.b() : null;
        if (code != null) {
            switch (code) {
                case NO_FILL:
                   str = "No Fill";
                    break;
                case EARLY_REFRESH_REQUEST:
                    agent.onAdFailedToLoad("The Ad Request cannot be done so frequently", 5.0f);
                    return;
                case GDPR_COMPLIANCE_ENFORCED:
                    agent.onAdFailedToLoad("Is not GDPR compliant", 5.0f);
                    return;
                case REPETITIVE_LOAD:
                    // The same ad was loaded again, so it counts as loaded.
                    agent.notifyAdLoaded();
                    return;
                case REQUEST_TIMED_OUT:
                    agent.onAdFailedToLoad("Poor internet connection", 10.0f);
                    return;
                default:
                    str = status.a();
            }
        } else if (status != null) {
            str = status.a();
        }
        agent.onAdFailedToLoad(str, -1f);
    }
}
