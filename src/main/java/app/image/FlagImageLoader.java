package app.image;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import app.kotlin.support.Unit;

import java.io.File;

import util.AppContext;
import app.functions.Initializer;

public final class FlagImageLoader implements Initializer {

  public final String url;
  public final String path;
  public final String tag;

  @Override
  public final Object invoke() {
    String path = this.path;
    String url = this.url;
    if (!TextUtils.isEmpty(url)) {
      // Requests the tag as a File with Glide's download-only options, so the image goes to the
      // disk cache without being decoded. The listener receives url and path.
      Glide.with(AppContext.get()).downloadOnly().load(this.tag).addListener(new FlagDownloadListener(url, path)).preload();
    }
    // Unit is returned whether or not a download started.
    return Unit.INSTANCE;
  }

  /**
   * Argument order is tag, url, path.
   */
  public FlagImageLoader(String tag, String url, String path) {
    this.tag = tag;
    this.url = url;
    this.path = path;
  }
}
