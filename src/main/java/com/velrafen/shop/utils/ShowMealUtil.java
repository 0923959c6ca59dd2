/*
 * Rebuilds a container's children from a list of meals: for each meal a centred title row, a
 * one-pixel divider, then one horizontal row per item with name, quantity and price. The container
 * is cleared first, so a repeated call replaces the earlier content instead of adding to it. Every
 * size and margin is given in raw pixels, not density-independent units.
 */
package com.velrafen.shop.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velrafen.shop.R;
import com.velrafen.shop.entity.Meal;

import java.util.List;

public class ShowMealUtil {
    //根据套餐数据动态生成标题、分隔线和明细行
    public static void showMeal(Context context, List<Meal> meal, ViewGroup view){
        view.removeAllViews();
        // An empty list leaves the container empty; a null list, or a meal whose item list is
        // null, throws a NullPointerException.
        for(int i=0;i<meal.size();i++){
               LinearLayout llMealTitle=new LinearLayout(context);
               LinearLayout.LayoutParams llTitleParams=new LinearLayout.LayoutParams
                       (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
               // 12 px above and below each title; detail rows use the same vertical spacing.
               llTitleParams.setMargins(0,12,0,12);
               llMealTitle.setLayoutParams(llTitleParams);
               llMealTitle.setGravity(Gravity.CENTER);
               TextView tvTitle=new TextView(context);
               tvTitle.setTextColor(context.getResources().getColor(R.color.nine));
               tvTitle.setGravity(Gravity.CENTER);
               tvTitle.setText(meal.get(i).getName());
               llMealTitle.addView(tvTitle);
               view.addView(llMealTitle);

            TextView line=new TextView(context);
               line.setBackgroundColor(context.getResources().getColor(R.color.line));
               LinearLayout.LayoutParams lineParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,1);
               lineParams.setMargins(12,0,12,0);
            line.setLayoutParams(lineParams);
               view.addView(line);

            for(int j=0;j<meal.get(i).getItems().size();j++){
                LinearLayout llMealDeatil=new LinearLayout(context);
                llMealDeatil.setOrientation(LinearLayout.HORIZONTAL);
                LinearLayout.LayoutParams llDetailParams=new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                llDetailParams.setMargins(0,12,0,12);
                llMealDeatil.setLayoutParams(llDetailParams);
                llMealDeatil.setGravity(Gravity.CENTER);
                TextView tvName=new TextView(context);
                // All three cells have MATCH_PARENT width, with weight 1 for the name and 2 each
                // for quantity and price. A LinearLayout then shares out the negative leftover
                // space by weight, so the larger weight gives the narrower cell. Ignoring the 36
                // px margin, a 500 px row overflows by 1000 px; the name gets 500 − 1000·1/5 = 300
                // px, and quantity and price get 500 − 1000·2/5 = 100 px each.
                LinearLayout.LayoutParams tvNameParams=new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,1);
                // The 36 px left margin indents the item name under the centred title.
                tvNameParams.setMargins(36,0,0,0);
                tvName.setLayoutParams(tvNameParams);
                tvName.setGravity(Gravity.LEFT);
                tvName.setText(meal.get(i).getItems().get(j).getName());
                tvName.setTextColor(context.getResources().getColor(R.color.three));
                llMealDeatil.addView(tvName);

                TextView tvNum=new TextView(context);
                LinearLayout.LayoutParams tvNumParams=new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,2);
                tvNum.setLayoutParams(tvNumParams);
                tvNum.setGravity(Gravity.CENTER);
                tvNum.setText(meal.get(i).getItems().get(j).getNum());
                tvNum.setTextColor(context.getResources().getColor(R.color.three));
                llMealDeatil.addView(tvNum);

                TextView tvPrice=new TextView(context);
                LinearLayout.LayoutParams tvPriceParams=new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT,2);
                tvPrice.setLayoutParams(tvPriceParams);
                tvPrice.setGravity(Gravity.CENTER);
                // The yen sign is put in front of whatever getPrice returns, joined by string
                // concatenation.
                tvPrice.setText("￥"+meal.get(i).getItems().get(j).getPrice());
                tvPrice.setTextColor(context.getResources().getColor(R.color.three));
                llMealDeatil.addView(tvPrice);

                view.addView(llMealDeatil);
            }
        }
    }
}
