package logs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridazo.booster.fast.speedy.phone.all.R;
import com.bridazo.booster.fast.speedy.phone.all.info.LogScrollView;

import java.util.ArrayList;
import java.util.List;

import app.core.BaseFragment;
import app.log.LogBuffer;

/**
 * One log page: shows the lines the app log buffer holds (those not yet flushed to the log file),
 * one per row, and follows the end of the log while the reader stays at the bottom
 * (LogScrollView.atBottom).
 */
public abstract class LogFragment extends BaseFragment {

    public LogScrollView scrollView;
    public TextView logText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_log, container, false);
        scrollView = view.findViewById(R.id.logScrollView);
        logText = view.findViewById(R.id.tvLog);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        showLines();
    }

    public void showLines() {
        // A copy, as the flush job empties the buffer each second.
        List<String> lines = new ArrayList<>(LogBuffer.INSTANCE.getLines());
        logText.setText(android.text.TextUtils.join("\n", lines));
        if (scrollView.atBottom) {
            scrollView.post(() -> scrollView.fullScroll(View.FOCUS_DOWN));
        }
    }
}
