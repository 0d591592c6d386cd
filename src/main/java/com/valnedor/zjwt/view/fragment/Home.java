/*
 * Shows the home tab for one selected venue: a looping image banner and a two-column grid of
 * cards, both reloaded from the server whenever the pull-to-refresh layout refreshes. placeBean
 * holds the current venue. It starts with a built-in default and is replaced when the user picks a
 * venue in the title dialog. Its id is sent with both requests and passed as the "id" extra to
 * each screen opened from the shortcut views. A refresh is started programmatically after setup
 * and after each venue change.
 */
package com.valnedor.zjwt.view.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.valnedor.zjwt.R;
import com.valnedor.zjwt.adapter.HomeAdapter;
import com.valnedor.zjwt.bean.AutoBeans;
import com.valnedor.zjwt.bean.AutoRollItemObject;
import com.valnedor.zjwt.bean.HomeCardBean;
import com.valnedor.zjwt.bean.PlaceBean;
import com.valnedor.zjwt.databinding.HomeBinding;
import com.valnedor.zjwt.http.HttpUtil;
import com.valnedor.zjwt.http.RxUtils;
import com.valnedor.zjwt.util.DebugUtil;
import com.valnedor.zjwt.util.FreshUtil;
import com.valnedor.zjwt.util.IntentUtil;
import com.valnedor.zjwt.view.activity.CardsActivity;
import com.valnedor.zjwt.view.activity.ChangDiYuDingActivity;
import com.valnedor.zjwt.view.activity.HeZuoActivity;
import com.valnedor.zjwt.view.activity.KeChengActivity;
import com.valnedor.zjwt.view.activity.SaiShiActivity;
import com.valnedor.zjwt.view.dialog.HomeSelectDialog;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class Home extends BaseFragment<HomeBinding> implements View.OnClickListener{

    public static final String  TAG = "Home";

   private HomeSelectDialog dialog ;

    private PlaceBean placeBean = new PlaceBean(1,"jntyzx","示例体育中心","http://image.example/images/2017/09/30/2017093011160975303473.jpg","示例路1号示例体育中心");

    private HomeAdapter homeAdapter;
    @Override
    public HomeBinding viewBinding() {
        return HomeBinding.inflate(getLayoutInflater());
    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {
        // The listener reads dialog only when the title is tapped, and by then the dialog below
        // has been created.
        mViewBinding.titleWhite.tvTitle.setOnClickListener((v)->{
            if(dialog.isShowing())
                return;
            dialog.show();
        });
        // Choosing a venue updates the title, swaps placeBean, closes the dialog and triggers a
        // refresh, which reloads the banner and cards for the new id.
        dialog = new HomeSelectDialog(getActivity(), (id,key,name,image,address) -> {
            mViewBinding.titleWhite.tvTitle.setText(name);
            this.placeBean = new PlaceBean(id,key,name,image,address);
            dialog.dismiss();
            FreshUtil.autoRefresh(mViewBinding.refreshLayout);
        });

        mViewBinding.layoutThree.view1.setOnClickListener(this);
        mViewBinding.layoutThree.view2.setOnClickListener(this);
        mViewBinding.layoutThree.view3.setOnClickListener(this);

        mViewBinding.cdSw.llSs.setOnClickListener(this);
        mViewBinding.cdSw.llHz.setOnClickListener(this);

        mViewBinding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));
        homeAdapter = new HomeAdapter(getActivity());
        mViewBinding.recyclerView.setAdapter(homeAdapter);

        mViewBinding.refreshLayout.setOnRefreshListener((r) -> freshData());

        // Starts the first load without a pull; the refresh listener then calls freshData.
        FreshUtil.autoRefresh(mViewBinding.refreshLayout);
    }

    @Override
    public void initData() {

    }

    @Override
    public void freshData() {
        // The two requests run independently. Only the cards request ends the refresh animation,
        // on success or on error.
        getImgs();
        getCards();
    }

    private void getImgs() {
        HttpUtil.getInstance().getImgs(placeBean.id)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<AutoBeans>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(AutoBeans homeAutos) {
                        // An empty images string leaves the banner as it was.
                        if(!TextUtils.isEmpty(homeAutos.getImages())){
                            String backUrl ;
                            DebugUtil.log("getImgs","url str="+homeAutos.getImages());
                            try{
                                String [] spa = homeAutos.getImages().split(",");
                                List<String> strings= new ArrayList<>();

                                // each entry looks like a JSON fragment; keep the part after the scheme
                                for (String str:spa) {
                                    backUrl= "http:"+str.split(":")[2].replace("\\","").replace("\"","").replace("{","").replace("}","");
                                    DebugUtil.log("getImgs","url="+backUrl);
                                    strings.add(backUrl);
                                }
                                setImgsData(strings);

                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }

    /**
     * Needs at least one URL. An empty list would throw at get(0), and because this is called
     * inside getImgs' try, that lands in its catch.
     */
    private void setImgsData(List<String> strings) {
        List<AutoRollItemObject> list = new ArrayList<>();
        for (String url:strings) {
            list.add(new AutoRollItemObject(url,"","",""));
        }
        AutoRollItemObject first = list.get(0);

        // wrap the items at both ends so the banner can loop
        AutoRollItemObject last = list.get(list.size() - 1);
        list.add(0, last);
        list.add(first);

        mViewBinding.autoRollLayout.setItems(list);
        mViewBinding.autoRollLayout.setAllowAutoRoll(true);
    }

    private void getCards() {
        HttpUtil.getInstance().homeCards(placeBean.id, 1)
                .compose(RxUtils::toSimpleSingle)
                .subscribe(new SingleObserver<HomeCardBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(HomeCardBean homeCardBean) {
                        FreshUtil.finishFresh(mViewBinding.refreshLayout);
                        // A missing or empty content list keeps the cards already shown.
                        if(homeCardBean.getContentList()!=null&&homeCardBean.getContentList().size()>0){
                            homeAdapter.setListBeans(homeCardBean.getContentList());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        FreshUtil.finishFresh(mViewBinding.refreshLayout);
                    }
                });

    }


    @Override
    public void onClick(View v) {
        // Only the five shortcut views map to a screen. Any other id leaves clazz null, and the
        // click is ignored.
        Class clazz=null;
        if(R.id.view_1 ==v.getId()){
            clazz = CardsActivity.class;
        }
        else if(R.id.view_2 ==v.getId()){
            clazz = KeChengActivity.class;
        }
        else if(R.id.view_3 ==v.getId()){
            clazz = ChangDiYuDingActivity.class;
        }
        else if(R.id.ll_ss ==v.getId()){
            clazz = SaiShiActivity.class;
        }
        else if(R.id.ll_hz ==v.getId()){
            clazz = HeZuoActivity.class;
        }

        if(null ==clazz){
            return;
        }
        Intent intent = new Intent(getActivity(),clazz);
        intent.putExtra("id",placeBean.id);
        getActivity().startActivity(intent);
        IntentUtil.startAnim(getActivity());

    }
}
