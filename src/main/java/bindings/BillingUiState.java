/*
 * A hand-written view binding: bind looks up each view of an inflated activity_billing_account
 * root once, so the activity reads fields instead of calling findViewById again. The lookups are
 * not checked, so a missing id leaves that field null rather than throwing.
 */
package bindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bridazo.booster.fast.speedy.phone.smooth.R;

/** The views of BillingAccountActivity (activity_billing_account), found by id. */
public final class BillingUiState {
    public final View root;
    public final ImageView backButton;
    public final TextView planText;
    public final TextView sinceText;
    public final ProgressBar progressBar;
    public final Button restoreButton;
    public final Button manageButton;

    private BillingUiState(View root) {
        this.root = root;
        backButton = root.findViewById(R.id.account_back);
        planText = root.findViewById(R.id.account_plan);
        sinceText = root.findViewById(R.id.account_since);
        progressBar = root.findViewById(R.id.account_progress);
        restoreButton = root.findViewById(R.id.account_restore);
        manageButton = root.findViewById(R.id.account_manage);
    }

    /**
     * This is the only way to build one; root must be the inflated layout's root view.
     */
    public static BillingUiState bind(View root) {
        return new BillingUiState(root);
    }
}
