package app.image;

import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import kotlin.Unit;

import java.io.File;

import util.AppContext;
import app.functions.Initializer;

public final class FlagImageLoader implements Initializer {

  public final String path;
  public final String name;
  public final String url;

  @Override
  public final Object invoke() {
    if (!TextUtils.isEmpty(path)) {
      // Requests the url as a File with Glide's download-only options, so the image goes to the
      // disk cache without being decoded. The listener receives path and name.
      Glide.with(AppContext.get()).downloadOnly().load(this.url).addListener(new FlagDownloadListener(path, name)).preload();
    }
    // Unit is returned whether or not a download started.
    return Unit.INSTANCE;
  }

  /**
   * Argument order is url, path, name.
   */
  public FlagImageLoader(String url, String path, String name) {
    this.url = url;
    this.path = path;
    this.name = name;
  }
}
