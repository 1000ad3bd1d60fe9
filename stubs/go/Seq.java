// Stand-in for gomobile's go.Seq (the Go runtime bridge of sing-box's libbox, not built here).
package go;

public abstract class Seq {
    public static void setContext(Object context) {
        // The Go core is not built here, so there is nothing to hand it to.
    }
}
