// Stand-in for PhotoPicker's PhotoPagerConfig (com.awen.photo.photopick.controller, not served by any
// registry here): shows the given images full screen, one a page, from the given position; a tap
// closes the viewer. Saving an image from the viewer is not offered by this stand-in.
package com.awen.photo.photopick.controller;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PhotoPagerConfig {

    public static class Builder {
        private final Activity activity;
        private ArrayList<String> bigImageUrls = new ArrayList<>();
        private boolean saveImage;
        private int position;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setBigImageUrls(ArrayList<String> urls) {
            this.bigImageUrls = urls;
            return this;
        }

        public Builder setSavaImage(boolean saveImage) {
            this.saveImage = saveImage;
            return this;
        }

        public Builder setPosition(int position) {
            this.position = position;
            return this;
        }

        /** Opens the viewer. */
        public PhotoPagerConfig build() {
            final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            final ArrayList<String> urls = bigImageUrls;
            ViewPager pager = new ViewPager(activity);
            pager.setBackgroundColor(Color.BLACK);
            pager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return urls.size();
                }

                @Override
                public boolean isViewFromObject(View view, Object object) {
                    return view == object;
                }

                @Override
                public Object instantiateItem(ViewGroup container, int index) {
                    ImageView image = new ImageView(container.getContext());
                    image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    Glide.with(activity).load(urls.get(index)).into(image);
                    return image;
                }

                @Override
                public void destroyItem(ViewGroup container, int index, Object object) {
                    container.removeView((View) object);
                }
            });
            pager.setCurrentItem(position);
            dialog.setContentView(pager);
            dialog.show();
            return new PhotoPagerConfig();
        }
    }
}
