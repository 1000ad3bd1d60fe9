package events;

/**
 * A server-list event on the EventBus; type 1 means the load diagnostics were updated.
 */
public class ServerEvent {
    public int type;

    public ServerEvent(int type) {
        this.type = type;
    }
}
