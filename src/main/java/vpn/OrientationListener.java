/*
 * Callback that receives a new orientation as an int.
 */
package vpn;

public interface OrientationListener {

    void setOrientation(int orientation);
}
