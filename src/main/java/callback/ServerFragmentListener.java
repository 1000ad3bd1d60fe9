package callback;

/**
 * Marks the activity that hosts the server-list pages.
 */
public interface ServerFragmentListener {
}
