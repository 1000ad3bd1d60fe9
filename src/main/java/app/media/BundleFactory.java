/*
 * One class serves as a constraint-layout Interpolator, a media3 Bundleable.Creator and a
 * DebugViewProvider. The final kind picks which static method each call goes to. getInterpolation
 * handles kinds 1 to 6 and sends every other value to Transition.b. fromBundle handles kinds 8 to
 * 28, except 12, and sends every other value to Player.Commands.a. Because the two ranges differ,
 * an instance built for one role still answers the other role's calls through its default.
 * Example: kind 3 interpolates with Transition.f but builds Player.Commands from a bundle.
 */
package app.media;

import android.os.Bundle;
import android.view.SurfaceView;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.media3.common.AdPlaybackState;
import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Bundleable;
import androidx.media3.common.ColorInfo;
import androidx.media3.common.DebugViewProvider;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.Format;
import androidx.media3.common.HeartRating;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PercentageRating;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.StreamKey;

public final class BundleFactory implements Interpolator, Bundleable.Creator, DebugViewProvider {

  /**
   * Shared by getInterpolation and fromBundle, which read it against different case ranges.
   */
  public final int kind;

  @Override
  public final float getInterpolation(float f) {
    switch (kind) {
      case 1:
        return Transition.a(f);
      case 2:
        return Transition.h(f);
      case 3:
        return Transition.f(f);
      case 4:
        return Transition.e(f);
      case 5:
        return Transition.c(f);
      case 6:
        return Transition.g(f);
      // Reached by kind 0, kind 7 and every kind from 8 upward.
      default:
        return Transition.b(f);
    }
  }

  @Override
  public final SurfaceView getDebugPreviewSurfaceView(int width, int height) {
    return DebugViewProvider.a(width, height);
  }

  @Override
  public Bundleable fromBundle(Bundle bundle) {
    // Kind 12 has no case and falls to the default, like any value outside 8 to 28.
    switch (kind) {
      case 8:
        return AdPlaybackState.a(bundle);
      case 9:
        return AdPlaybackState.AdGroup.a(bundle);
      case 10:
        return AudioAttributes.a(bundle);
      case 11:
        return ColorInfo.a(bundle);
      case 13:
        return DeviceInfo.a(bundle);
      case 14:
        return Format.a(bundle);
      case 15:
        return HeartRating.b(bundle);
      case 16:
        return MediaItem.a(bundle);
      case 17:
        return MediaItem.AdsConfiguration.a(bundle);
      case 18:
        return MediaItem.ClippingConfiguration.a(bundle);
      case 19:
        return MediaItem.DrmConfiguration.a(bundle);
      case 20:
        return MediaItem.LiveConfiguration.a(bundle);
      case 21:
        return MediaItem.LocalConfiguration.a(bundle);
      case 22:
        return StreamKey.fromBundle(bundle);
      case 23:
        return MediaItem.RequestMetadata.a(bundle);
      case 24:
        return MediaItem.SubtitleConfiguration.a(bundle);
      case 25:
        return MediaMetadata.a(bundle);
      case 26:
        return PercentageRating.b(bundle);
      case 27:
        // PlaybackException is built by its Bundle constructor instead of a static factory method.
        return new PlaybackException(bundle);
      case 28:
        return PlaybackParameters.a(bundle);
      default:
        return Player.Commands.a(bundle);
    }
  }

  public BundleFactory(int i) {
    this.kind = i;
  }
}
