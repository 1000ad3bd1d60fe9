// Stand-in for BRVAH 2.x's BaseQuickAdapter (com.github.CymChad:BaseRecyclerViewAdapterHelper, not served):
// a one-layout RecyclerView.Adapter that binds each item through convert() and reports row clicks.
package com.chad.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    private final int layoutResId;
    private List<T> data;
    private OnItemClickListener onItemClickListener;
    private RecyclerView recyclerView;

    public BaseQuickAdapter(int layoutResId, @Nullable List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(K helper, T item);

    public void setNewData(@Nullable List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    @NonNull
    public List<T> getData() {
        return data;
    }

    @Nullable
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            throw new RuntimeException("Don't bind twice");
        }
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Unlike BRVAH, which builds a holder of the adapter's own K class by reflection and adds
        // header, footer, empty and load-more rows, this stub always makes a plain BaseViewHolder
        // from the one row layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        // The app's adapters all use BaseViewHolder itself as K.
        final K holder = (K) new BaseViewHolder(view);
        view.setOnClickListener(v -> {
            int position = holder.getLayoutPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        convert(holder, getItem(position));
    }
}
