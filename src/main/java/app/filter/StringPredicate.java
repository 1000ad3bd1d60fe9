/*
 * A single-method test on a String, used by AllPredicate to combine several tests.
 */
package app.filter;

public interface StringPredicate {

  boolean test(String value);
}
