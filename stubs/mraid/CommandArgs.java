// Stand-in for an ad SDK's mraid.CommandArgs (MRAID command arguments), named only by vpn/CommandHandler.
package mraid;

public class CommandArgs {
}
