/*
 * Connects a PingViewModel to the ping report screen. initViews observes the ping average, the
 * packet loss, three stage strings and three probe flags, each into its own TextView. loadData
 * launches ProbeLaunchTask on a main-thread coroutine scope, and onDestroy cancels that scope.
 * observeStage and observeProbe share the same look-up-then-observe pattern, so a new row only
 * needs a view id, its LiveData and a format.
 */
package com.bridazo.booster.fast.speedy.phone.smooth.network;

import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.bridazo.booster.fast.speedy.phone.smooth.R;
import com.mirarex.vpn.base.BaseActivity;

import app.network.PingViewModel;
import app.network.ProbeLaunchTask;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The ping diagnosis tool: pings, probes three hosts and shows what PingViewModel posts.
 */
public class NetworkReportActivity extends BaseActivity {
    public PingViewModel viewModel;
    /**
     * The scope lives as long as the activity and is cancelled in onDestroy.
     */
    public final CoroutineScope scope = CoroutineScopeKt.MainScope();

    public NetworkReportActivity() {
        super(R.layout.activity_network_report);
    }

    @Override
    public void initViews() {
        // loadData passes this field to ProbeLaunchTask, so the field is still null there if
        // loadData runs before this line.
        viewModel = new ViewModelProvider(this).get(PingViewModel.class);
        TextView averageView = findViewById(R.id.tv_ping_average);
        TextView lossView = findViewById(R.id.tv_packet_loss);
        viewModel.pingAverage.observe(this, value -> averageView.setText(getString(R.string.network_ping_average, value)));
        viewModel.packetLoss.observe(this, value -> lossView.setText(getString(R.string.network_packet_loss, value)));
        observeStage(viewModel.stageOneStatus, R.id.tv_stage_one, 1);
        observeStage(viewModel.stageTwoStatus, R.id.tv_stage_two, 2);
        observeStage(viewModel.stageThreeStatus, R.id.tv_stage_three, 3);
        observeProbe(viewModel.hostLiveData, R.id.tv_probe_host, R.string.network_probe_host);
        observeProbe(viewModel.ipLiveData, R.id.tv_probe_ip, R.string.network_probe_ip);
        observeProbe(viewModel.routeLiveData, R.id.tv_probe_route, R.string.network_probe_route);
    }

    @Override
    public void loadData() {
        // This is the Java form of scope.launch. EmptyCoroutineContext and CoroutineStart.DEFAULT
        // are the defaults Kotlin fills in, so the task starts at once on the scope's main
        // dispatcher.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProbeLaunchTask(viewModel, null));
    }

    @Override
    public void onDestroy() {
        // A null cause cancels the scope with a default CancellationException.
        CoroutineScopeKt.cancel(scope, null);
        super.onDestroy();
    }

    private void observeStage(MutableLiveData<String> data, int viewId, int stage) {
        TextView view = findViewById(viewId);
        // The stage number and the posted string are both passed to the network_stage format, for
        // example stage 2 with its current value.
        data.observe(this, value -> view.setText(getString(R.string.network_stage, stage, value)));
    }

    private void observeProbe(MutableLiveData<Object> data, int viewId, int format) {
        TextView view = findViewById(viewId);
        // Any value other than Boolean.TRUE shows as down, including null or a non-Boolean.
        data.observe(this, value -> view.setText(getString(format,
                getString(Boolean.TRUE.equals(value) ? R.string.network_up : R.string.network_down))));
    }
}
