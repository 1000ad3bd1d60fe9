/*
 * Wraps a single MediaConfig in a final field that is set by the constructor.
 */
package app.media;

import app.extraction.ExtractorSource;

public final class ConfigHolder {

  public final MediaConfig config;

  public ConfigHolder(ExtractorSource extractorsFactory, MediaConfig config, RendererSource renderersFactory) {
    this.config = config;
  }
}
