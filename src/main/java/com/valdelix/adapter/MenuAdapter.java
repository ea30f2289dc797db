/*
 * Binds MenuInfo rows to a settings list, choosing background, title colour and which extras show
 * from each row's flags. Headers use the no-click background and hide icon, description and
 * switch; other rows show each extra only when it has content. Taps report the adapter position,
 * which the listener uses to index the same list.
 */
package com.valdelix.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valdelix.R;
import com.valdelix.callback.OnItemClickListener;
import com.valdelix.helper.ThemeHelper;
import com.valdelix.model.MenuInfo;
import com.valdelix.util.StringUtils;

import java.util.ArrayList;

/**
 * Settings rows: a header shows only its title in the main colour; an item shows icon, title,
 * description and an optional switch.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuAdapter.ViewHolder> {
    private final Activity activity;
    /**
     * Shared with the settings dialog, which adds rows both before and after building this
     * adapter; position p always shows listMenu.get(p).
     */
    private final ArrayList<MenuInfo> listMenu;
    private final OnItemClickListener onItemClickListener;

    public MenuAdapter(Activity activity, ArrayList<MenuInfo> listMenu, OnItemClickListener onItemClickListener) {
        this.activity = activity;
        this.listMenu = listMenu;
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MenuInfo menu = listMenu.get(position);
        boolean header = menu.isHeader();

        if (header) {
            ThemeHelper.setBackgroundListItemNoClick(activity, holder.itemView);
        } else {
            ThemeHelper.setBackgroundListItem(activity, holder.itemView);
        }
        // Main colour for headers and highlighted items, black otherwise; set on every bind
        // because cells are recycled between row kinds.
        if (header || menu.isHighlighted()) {
            ThemeHelper.setTextViewColor(activity, holder.tvTitle);
        } else {
            ThemeHelper.setTextViewBlack(activity, holder.tvTitle);
        }
        ThemeHelper.setTextViewGray(activity, holder.tvDescription);
        ThemeHelper.setImageViewBlack(activity, holder.ivIcon);

        holder.tvTitle.setText(menu.getTitle());
        holder.tvDescription.setText(menu.getDescription());
        // An icon of 0 leaves the old image in place, but the visibility line below hides it, so a
        // recycled cell never shows a stale icon.
        if (menu.getIcon() != 0) {
            holder.ivIcon.setImageResource(menu.getIcon());
        }
        // Set on every bind so a recycled cell does not keep another row's switch state.
        holder.sw.setChecked(menu.isChecked());

        // Headers hide all three extras; a non-header row with icon 0, an empty description and no
        // switch shows only its title.
        holder.ivIcon.setVisibility(!header && menu.getIcon() != 0 ? View.VISIBLE : View.GONE);
        holder.tvDescription.setVisibility(!header && !StringUtils.isStringNull(menu.getDescription()) ? View.VISIBLE : View.GONE);
        holder.sw.setVisibility(!header && menu.hasSwitch() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return listMenu.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView ivIcon;
        final TextView tvTitle;
        final TextView tvDescription;
        final Switch sw;

        ViewHolder(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDescription = itemView.findViewById(R.id.tv_description);
            sw = itemView.findViewById(R.id.sw);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onItemClickListener.onItemClick(view, getAdapterPosition());
                }
            });
        }
    }
}
