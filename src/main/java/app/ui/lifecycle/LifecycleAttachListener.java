/*
 * One-shot attach listener: when the host view reaches a window, it unregisters itself and
 * registers the attached view with the registry under the nearest view-tree lifecycle owner.
 */
package app.ui.lifecycle;

public final class LifecycleAttachListener implements android.view.View.OnAttachStateChangeListener {
    public final DivView attachedView;
    public final app.ui.lifecycle.LifecycleRegistry callback;
    public final DivView host;

    public LifecycleAttachListener(DivView host, DivView attachedView, app.ui.lifecycle.LifecycleRegistry callback) {
        this.host = host;
        this.attachedView = attachedView;
        this.callback = callback;
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(android.view.View unused) {
        this.host.removeOnAttachStateChangeListener(this);
        DivView view = this.attachedView;
        androidx.lifecycle.LifecycleOwner lifecycleOwner = androidx.lifecycle.ViewTreeLifecycleOwner.get(view);
        // With no lifecycle owner in the view tree the view is not registered, and since the
        // listener is already removed there is no later attempt.
        if (lifecycleOwner != null) {
            this.callback.register(lifecycleOwner, view);
        }
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(android.view.View v) {
    }
}
