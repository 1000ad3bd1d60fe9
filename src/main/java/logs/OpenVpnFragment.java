package logs;

/** The OpenVPN tab of the log screens. */
public class OpenVpnFragment extends LogFragment {
}
