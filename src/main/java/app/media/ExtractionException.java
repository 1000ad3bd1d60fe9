/*
 * A checked exception that carries a message and an underlying cause.
 */
package app.media;

public final class ExtractionException extends Exception {

  public ExtractionException(String message, Throwable cause) {
    super(message, cause);
  }
}
