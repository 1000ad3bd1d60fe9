package logs;

/** The proxy tab of the log screens. */
public class ProxyLogFragment extends LogFragment {
}
