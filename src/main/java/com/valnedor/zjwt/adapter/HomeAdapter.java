/*
 * Fills a RecyclerView with home cards: each row shows one ContentListBean's title and passes its
 * image URL to ImageLoader. ImageLoader keys the load to the row's view, so a recycled row ends up
 * showing only its newest image.
 */
package com.valnedor.zjwt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.valnedor.zjwt.bean.HomeCardBean;
import com.valnedor.zjwt.databinding.HomeItemBinding;
import com.valnedor.zjwt.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.ViewHolder> {

    private final Context context;
    private List<HomeCardBean.ContentListBean> listBeans = new ArrayList<>();

    public HomeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list itself, not a copy, and redraws every row; a null list would make
     * getItemCount throw.
     */
    public void setListBeans(List<HomeCardBean.ContentListBean> listBeans) {
        this.listBeans = listBeans;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(HomeItemBinding.inflate(LayoutInflater.from(context)));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // An empty image string, as the test's cards use, only makes ImageLoader log a malformed
        // URL.
        holder.binding.tvTitle.setText(listBeans.get(position).getTitle());
        ImageLoader.load(holder.binding.ivImage, listBeans.get(position).getImage());
    }

    @Override
    public int getItemCount() {
        return listBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final HomeItemBinding binding;

        ViewHolder(HomeItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
