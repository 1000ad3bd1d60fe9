/*
 * Attach-state listener with two behaviours chosen by kind: kind 0 waits for the view to attach,
 * unregisters itself and tells the target's attach handler; any other kind waits for the image
 * view to detach, unregisters itself and binds null to the target.
 */
package app.ui.lifecycle;

import android.widget.ImageView;

import binding.DivBinder;

public final class ViewAttachListener implements android.view.View.OnAttachStateChangeListener {
    /**
     * 0 expects view and target to be DivView instances; other values expect view to be an
     * ImageView, or the casts fail.
     */
    public final int kind;
    public final android.view.View view;
    public final android.view.View target;

    public ViewAttachListener(android.view.View view, android.view.View view2, int i) {
        this.kind = i;
        this.view = view;
        this.target = view2;
    }

    private final void attachView(android.view.View view) {
    }

    private final void detachView(android.view.View view) {
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewAttachedToWindow(android.view.View view) {
        switch (this.kind) {
            case 0:
                ((DivView)this.view).removeOnAttachStateChangeListener((android.view.View.OnAttachStateChangeListener)this);
                ((DivView)this.target).getDiv2Component$div_release().getAttachHandler().onAttached();
                return;
            default:
        }
    }

    @Override // android.view.View.OnAttachStateChangeListener
    public final void onViewDetachedFromWindow(android.view.View view) {
        switch (this.kind) {
            case 0:
                break;
            default:
                ((ImageView)this.view).removeOnAttachStateChangeListener((android.view.View.OnAttachStateChangeListener)this);
                DivBinder.bind(this.target, null);
        }
    }
}
