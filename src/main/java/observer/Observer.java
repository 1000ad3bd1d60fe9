/*
 * Interface that adds no members to BaseObserver and only gives that contract another type name.
 */
package observer;

public interface Observer extends BaseObserver {
}
