/*
 * Holds one darebaojing_item row for DaRenBaoJingAdapter, and bind receives that row's
 * MatchHotModel.
 */
package com.pribetor.ouhe.models;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pribetor.ouhe.R;
import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Transformation;

public class DaRenBaoJingHolder extends RecyclerView.ViewHolder {
    public DaRenBaoJingHolder(LayoutInflater inflater, ViewGroup viewGroup) {
        super(inflater.inflate(R.layout.darebaojing_item, viewGroup, false));

    }

    /**
     * Built once per holder as a field initializer: a Picasso transformation giving a rounded
     * rectangle rather than an oval, with 30dp corners and a black border.
     */
    Transformation transformation = new RoundedTransformationBuilder()
            .borderColor(Color.BLACK)
            .cornerRadiusDp(30)
            .oval(false)
            .build();

    public void bind(MatchHotModel matchModel) {
    }

}
