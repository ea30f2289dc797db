/*
 * Feeds a RecyclerView with effect groups from a list the caller owns. Each holder's tile is
 * forced to the size passed to the constructor when it is created. The tile is filled from the
 * EffectParentInfo at its position on each bind. Clicks and long clicks are forwarded with the
 * item's position to one optional listener, which can be set at any time.
 */
package com.bellatia.photoeffects.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bellatia.photoeffects.databinding.ItemEffectParentBinding;
import com.bellatia.photoeffects.model.EffectParentInfo;
import com.valdelix.callback.OnItemClickListener;
import com.valdelix.helper.ThemeHelper;

import java.util.ArrayList;

/**
 * Grid of effect groups: each tile is width x width with the group avatar and name.
 */
public class EffectParentAdapter extends RecyclerView.Adapter<EffectParentAdapter.ViewHolder> {
    private final Activity activity;
    private final ArrayList<EffectParentInfo> listData;
    private final int width;
    /**
     * May stay null; the holders read it on every click, so setting it before or after items are
     * bound both work.
     */
    private OnItemClickListener onItemClickListener;

    public EffectParentAdapter(Activity activity, ArrayList<EffectParentInfo> listData, int width) {
        this.activity = activity;
        this.listData = listData;
        this.width = width;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemEffectParentBinding binding = ItemEffectParentBinding.inflate(activity.getLayoutInflater(), parent, false);
        // Both sides get the same width, so each tile is square; the size is applied once per
        // holder, not on every bind.
        ViewGroup.LayoutParams params = binding.layoutParent.getLayoutParams();
        params.width = width;
        params.height = width;
        binding.layoutParent.setLayoutParams(params);
        return new ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        EffectParentInfo info = listData.get(position);
        holder.binding.iv.setImageResource(info.avatar());
        holder.binding.tv.setText(info.name());
        // Applied on each bind, after the text, so a recycled holder always takes the current
        // theme colour.
        ThemeHelper.setTextViewBlack(activity, holder.binding.tv);
    }

    @Override
    public int getItemCount() {
        return listData.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final ItemEffectParentBinding binding;

        ViewHolder(ItemEffectParentBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.layoutParent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // getAdapterPosition is read at click time, so it follows later inserts
                        // and removals; it can be RecyclerView.NO_POSITION (-1) while the item is
                        // being removed, and that value is passed on unchanged.
                        onItemClickListener.onItemClick(view, getAdapterPosition());
                    }
                }
            });
            binding.layoutParent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemLongClick(view, getAdapterPosition());
                    }
                    // Returning true consumes the long press even when no listener is set, so no
                    // plain click fires after it.
                    return true;
                }
            });
        }
    }
}
