package logs;

/** The strongSwan (IKEv2) tab of the log screens. */
public class StrongSwanFragment extends LogFragment {
}
