/*
 * View holder that only wraps the row view passed to it.
 */
package com.lorravex.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class LoadingVH extends RecyclerView.ViewHolder {

   public LoadingVH(View itemView) {
       super(itemView);
    }
}
