package utils;

import java.util.ArrayList;
import java.util.List;

/** The runtime permissions the permission screen is to ask for. */
public final class PermissionHolder {

    public static List<String> permissions = new ArrayList<>();

    private PermissionHolder() {
    }
}
