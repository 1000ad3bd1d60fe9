/*
 * A Runnable that runs one of a fixed set of callbacks on a stored target object, chosen by an
 * integer kind. Both fields are final, so each instance always runs the same action. Each switch
 * case casts the target to the type that case expects and passes it to a static method, or calls a
 * method on it directly. Kinds 0 to 28 each have their own case, and any other kind reaches the
 * default. If the target does not match its kind, the cast fails when run executes, not when the
 * object is built.
 */
package app.callbacks;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.helper.widget.Carousel;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

import com.applovin.adview.AppLovinFullscreenActivity;
import com.applovin.impl.communicator.CommunicatorMessageImpl;
import com.applovin.impl.communicator.MessagingServiceImpl;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.sdk.k_2;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.datepicker.DateSelector;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.firebase.installations.FirebaseInstallations;
import com.inmobi.ads.InMobiBanner;
import com.ironsource.adapters.inmobi.banner.InMobiBannerAdapter;
import com.my.tracker.obfuscated.n2_2;
import com.my.tracker.obfuscated.w0_2;
import com.bridazo.booster.fast.speedy.phone.smooth.settings.language.LanguageActivity;
import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.unity3d.services.banners.BannerView;

public final class DispatchRunnable implements Runnable {

  /**
   * The runtime type must match the cast in the case chosen by kind, or run throws
   * ClassCastException.
   */
  public final Object target;
  /**
   * Only read by run; negative values and values above 28 all reach the default branch.
   */
  public final int kind;

  @Override
  public final void run() {
    // Example: new DispatchRunnable(activity, 3) calls finish on a LanguageActivity when run,
    // while kind 19 calls startListeningForBackCallbacksWithPriorityOverlay on a
    // MaterialBackOrchestrator.
    switch (kind) {
      case 0:
        // PendingAction is referenced without an import, so it comes from this same package.
        PendingAction.perform((PendingAction) target);
        break;
      case 1:
        Carousel.a((Carousel) target);
        break;
      case 2:
        DefaultAnalyticsCollector.Q((DefaultAnalyticsCollector) target);
        break;
      case 3:
        ((LanguageActivity) target).finish();
        break;
      case 4:
        AppLovinFullscreenActivity.a((AppLovinFullscreenActivity) target);
        break;
      case 5:
        MessagingServiceImpl.d((CommunicatorMessageImpl) target);
        break;
      case 6:
        MaxAdViewImpl.i((MaxAdViewImpl) target);
        break;
      case 7:
        MaxFullscreenAdImpl.i((MaxFullscreenAdImpl) target);
        break;
      case 8:
        MaxFullscreenAdImpl.b_2.e((MaxFullscreenAdImpl.b_2) target);
        break;
      case 9:
        com.applovin.impl.sdk.b_2.a((com.applovin.impl.sdk.b_2) target);
        break;
      case 10:
        com.applovin.impl.sdk.f.a((com.applovin.impl.sdk.f) target);
        break;
      case 11:
        k_2.b((k_2) target);
        break;
      case 12:
        com.applovin.impl.sdk.network.b_2.d((com.applovin.impl.sdk.network.b_2) target);
        break;
      case 13:
        MaxNativeAdView.c((MaxNativeAdView) target);
        break;
      case 14:
        MaxAdPlacer.c((MaxAdPlacer) target);
        break;
      case 15:
        WorkInitializer.b((WorkInitializer) target);
        break;
      case 16:
        // The target is cast only to View here, not to BottomAppBar, so the cast accepts any View.
        BottomAppBar.a((View) target);
        break;
      case 17:
        CarouselLayoutManager.a((CarouselLayoutManager) target);
        break;
      case 18:
        // The cast is to EditText; the static method that receives it belongs to DateSelector.
        DateSelector.a((EditText) target);
        break;
      case 19:
        ((MaterialBackOrchestrator) target).startListeningForBackCallbacksWithPriorityOverlay();
        break;
      case 20:
        FirebaseInstallations.d((FirebaseInstallations) target);
        break;
      case 21:
        // The target must be an InMobiBanner, while the method that receives it is on the adapter
        // class.
        InMobiBannerAdapter.a((InMobiBanner) target);
        break;
      case 22:
        com.monetization.ads.mediation.banner.e.b((com.monetization.ads.mediation.banner.d) target);
        break;
      case 23:
        com.my.tracker.obfuscated.e.a((com.my.tracker.obfuscated.e) target);
        break;
      case 24:
        ((n2_2) target).a();
        break;
      case 25:
        ((w0_2) target).a();
        break;
      case 26:
        // The cast is to the IUnityAdsTokenListener interface, so any implementation of it passes
        // the cast.
        UnityAdsImplementation.b((IUnityAdsTokenListener) target);
        break;
      case 27:
        BiddingBaseManager.c((BiddingBaseManager) target);
        break;
      case 28:
        ShowOperationState.a((ShowOperationState) target);
        break;
      // This branch also catches kinds that have no case, so a mistyped kind shows up as a
      // ClassCastException to BannerView.
      default:
        BannerView.a((BannerView) target);
        break;
    }
  }

  /**
   * Stores both values without checking them.
   */
  public DispatchRunnable(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }
}
