// Stands for the exit-ads part of the closed ads SDK behind PremiumHelper: only the marker that the
// remote screens implement (the SDK's obfuscated name replaced by one that says what it is). The
// stand-in shows no exit ad.
package com.telriro.ads.exitads;

public class ExitAds {

    /** Marks an activity whose back press may show the exit ad (AdDisplayHelper.handleExitBack). */
    public interface ExitAdsScreen {
    }
}
