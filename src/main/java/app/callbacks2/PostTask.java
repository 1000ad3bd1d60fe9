package app.callbacks2;

/** Posted work by kind. 28: run the wrapped runnable (VpnConnectManager's state update). */
public final class PostTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Runnable runnable;

    public PostTask(int kind, Object target, Runnable runnable) {
        this.kind = kind;
        this.target = target;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        if (kind == 28 && runnable != null) {
            runnable.run();
        }
    }
}
