// Stand-in for sing-box's libbox bindings (io.nekohasekai.libbox, a Go library not built here).
package io.nekohasekai.libbox;

public abstract class Libbox {
    public static void setLocale(String locale) {
        // The Go core is not built here, so there is nothing to hand it to.
    }
}
