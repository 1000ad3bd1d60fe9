package vpn;

import mraid.CommandArgs;

/**
 * Interface to define how commands will be handled.
 */
public interface CommandHandler {
    boolean processCommand(String command, CommandArgs arguments);
}
