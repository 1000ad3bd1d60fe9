/*
 * Combines StringPredicate instances by logical AND and returns false at the first predicate that
 * rejects the value.
 */
package app.filter;

import java.util.ArrayList;
import java.util.Iterator;

/** Matches a value only when every contained predicate matches it. */
public final class AllPredicate implements StringPredicate {

  public String prefix;
  public int counter;
  public final ArrayList predicates;

  @Override
  public final boolean test(String value) {
    // With an empty list the loop is skipped and true is returned for any input, including null.
    if (!predicates.isEmpty()) {
      Iterator it = predicates.iterator();
      while (it.hasNext()) {
        // Each list element must be a StringPredicate, or this cast throws ClassCastException.
        if (!((StringPredicate) it.next()).test(value)) {
          return false;
        }
      }
    }
    return true;
  }

  public AllPredicate(ArrayList predicates) {
    this.predicates = predicates;
    this.prefix = "";
  }
}
