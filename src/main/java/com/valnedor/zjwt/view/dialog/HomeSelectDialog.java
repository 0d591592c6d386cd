/*
 * Builds an empty vertical LinearLayout as its content, then adds one TextView per place when
 * getPlaces answers on the main thread. Tapping a row passes every field of that place to the
 * listener; a failed request only logs and leaves the dialog empty.
 */
package com.valnedor.zjwt.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnedor.zjwt.bean.PlaceBean;
import com.valnedor.zjwt.http.HttpUtil;
import com.valnedor.zjwt.http.RxUtils;
import com.valnedor.zjwt.util.DebugUtil;

/** The server's places, loaded when first shown. */
public class HomeSelectDialog extends Dialog {

    public interface OnSelectListener {
        void select(int id, String key, String name, String image, String address);
    }

    private final OnSelectListener listener;
    private final LinearLayout places;

    public HomeSelectDialog(Context context, OnSelectListener listener) {
        super(context);
        this.listener = listener;
        places = new LinearLayout(context);
        places.setOrientation(LinearLayout.VERTICAL);
        setContentView(places);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dialog runs onCreate once per instance, so showing the same instance again neither
        // requests nor adds the rows twice.
        HttpUtil.getInstance().getPlaces().compose(RxUtils::toSimpleSingle).subscribe(list -> {
            for (PlaceBean place : list) {
                TextView textView = new TextView(getContext());
                textView.setText(place.name);
                // The dialog does not dismiss itself here; closing it after a pick is left to the
                // listener.
                textView.setOnClickListener(v -> listener.select(place.id, place.key, place.name, place.image, place.address));
                places.addView(textView);
            }
        }, e -> DebugUtil.log("HomeSelectDialog", e.getMessage()));
    }
}
