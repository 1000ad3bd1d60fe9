package model;

/**
 * One entry of the connect-mode row: the mode string as stored in the preferences ("AUTO", "UDP"...).
 */
public class ModeItem {
    public String mode;
}
