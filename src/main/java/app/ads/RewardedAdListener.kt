/*
 * Forwards Yandex rewarded ad callbacks to its RewardedHolder, acting as the loader's load
 * listener and as the ad's event listener set just before showing. A load stores the ad before
 * notifying, and dismiss, click, impression and both failure kinds become notifications.
 */
package app.ads

import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener

class RewardedAdListener(private val owner: RewardedHolder) : RewardedAdLoadListener, RewardedAdEventListener {
    override fun onAdLoaded(rewarded: RewardedAd) {
        owner.rewardedAd = rewarded
        owner.notifyLoaded()
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        owner.notifyLoadFailed(error.code, error.description)
    }

    override fun onAdShown() {}

    override fun onAdDismissed() {
        owner.notifyClosed()
    }

    override fun onAdClicked() {
        owner.notifyClicked()
    }

    /**
     * Rewards are received here but not forwarded, so the holder gets no notification for them.
     */
    override fun onRewarded(reward: Reward) {}

    override fun onAdImpression(impressionData: ImpressionData?) {
        owner.notifyImpression()
    }

    override fun onAdFailedToShow(adError: AdError) {
        owner.notifyShowFailed(adError.hashCode(), adError.description)
    }
}
