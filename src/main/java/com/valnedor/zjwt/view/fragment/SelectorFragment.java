/*
 * Presents two horizontal single-choice rows: a fixed row of three card kinds and a row of spots
 * loaded by getData. A tap in either row moves that row's selection and reports a (type, spot id)
 * pair through the Callback given to getData. The card kind at index 0, 1 or 2 is sent as type 3,
 * 2 or 1. isFree gates taps: after one tap is reported, further taps are ignored until
 * setFree(true) is called, and onDestroy resets it to true.
 */
package com.valnedor.zjwt.view.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valnedor.zjwt.R;
import com.valnedor.zjwt.bean.SpotBean;
import com.valnedor.zjwt.databinding.SelectorFragmentBinding;
import com.valnedor.zjwt.http.HttpUtil;
import com.valnedor.zjwt.http.RxUtils;
import com.valnedor.zjwt.util.DebugUtil;
import com.valnedor.zjwt.util.inject.ViewInject;
import com.valnedor.zjwt.util.inject.ViewInjectUtil;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;

public class SelectorFragment extends BaseFragment<SelectorFragmentBinding> implements View.OnClickListener{

    public static final String TAG = "SelectorFragment";

    /**
     * Receives the card type code and the id of the selected spot.
     */
    public interface Callback{
        void select(int type,int id);
    }

    private static final List<String> STRINGS_COLUMN1 = Arrays.asList("期卡", "次卡", "储值卡");
    private List<SpotBean.ListBean> spots;
    /**
     * Selected indexes of the card-kind row and the spot row; both are shown through setSelected
     * on the bound text views.
     */
    private int position1 = 0;
    private int position2 = 0;


    @Override
    public SelectorFragmentBinding viewBinding() {
        return SelectorFragmentBinding.inflate(getLayoutInflater());
    }

    @Override
    public void init() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mViewBinding.recycle1.setLayoutManager(linearLayoutManager);
        mViewBinding.recycle1.setAdapter(new MyAdapter1());

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mViewBinding.recycle2.setLayoutManager(linearLayoutManager2);
        myAdapter2 = new MyAdapter2();
        mViewBinding.recycle2.setAdapter(myAdapter2);
    }

    private MyAdapter2 myAdapter2;

    private  Callback callBack;
    /**
     * Must run before any tap can report, since it stores the callback both rows use. A non-empty
     * result replaces spots, moves the spot selection back to the first entry and reports type 3
     * with that entry's id. A missing or empty list keeps the previous spots and reports nothing.
     */
    public void getData(int type,Callback callBack){
        this.callBack = callBack;
        HttpUtil.getInstance().getSpots(type)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<SpotBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(SpotBean spotBean) {
                        if(spotBean.getList()!=null&&spotBean.getList().size()>0){
                            spots = spotBean.getList();
                            position2 = 0;
                            myAdapter2.notifyDataSetChanged();

                            callBack.select(3,spotBean.getList().get(0).getId());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        DebugUtil.log(TAG,e.getMessage());
                    }
                });

    }

    /**
     * Passing true reopens both rows to taps after a reported selection.
     */
    public void setFree(boolean free) {
        isFree = free;
    }

    private boolean isFree = true;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reopens the tap gate on destruction.
        isFree = true;
    }

    @Override
    public void onClick(View v) {

    }

    public static final int orientation_h = 0;

    private class MyAdapter2 extends RecyclerView.Adapter<ViewHolder2> {

        @NonNull
        @Override
        public ViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.clum_selector_layout_content, null);
            return new ViewHolder2(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder2 holder, int position) {
            // Concatenating "" turns a null name into the text null instead of failing.
            holder.textView.setText(spots.get(position).getName() + "");
            holder.textView.setSelected(position2 == position );
            holder.textView.setOnClickListener(v -> {
                if(!isFree)
                    return;

                // The whole list is redrawn so the old selection loses its selected state. The
                // type comes from position1: with the second card kind chosen (position1 is 1) and
                // the third spot tapped, the callback gets 2 and spots.get(2).getId().
                position2 = position;
                notifyDataSetChanged();

                callBack.select(position1 ==0?3:(position1==1?2:1),spots.get(position2).getId());
                setFree(false);
            });
        }

        @Override
        public int getItemCount() {
            // This is zero until getData first succeeds, so the row starts empty.
            return spots==null?0:spots.size();
        }
    }

    private static class ViewHolder2 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.tv_sel)
        TextView textView;

        ViewHolder2(View itemView) {
            super(itemView);
            // Fills the @ViewInject field textView from the item view.
            ViewInjectUtil.initNotInActivity(this, itemView);
        }

    }

    private class MyAdapter1 extends RecyclerView.Adapter<ViewHolder1> {

        @NonNull
        @Override
        public ViewHolder1 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.clum_selector_layout_content, null);
            return new ViewHolder1(inflate);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder1 holder, int position) {
            holder.textView.setText(STRINGS_COLUMN1.get(position));
            holder.textView.setSelected(position1 == position);
            holder.textView.setOnClickListener(v -> {
                if(!isFree)
                    return;
                position1 = position;
                notifyDataSetChanged();

                // A card-kind tap reports only once spots exist, pairing the new type with the
                // current spot. The gate still closes even when nothing was reported.
                if(spots!=null&&spots.size()>0){
                    callBack.select(position1 ==0?3:(position1==1?2:1),spots.get(position2).getId());
                }

                setFree(false);
            });
        }

        @Override
        public int getItemCount() {
            return STRINGS_COLUMN1.size();
        }
    }

    private static class ViewHolder1 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.tv_sel)
        TextView textView;

        ViewHolder1(View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }

    }
}
