// Stand-in for AlertView's OnItemClickListener (com.bigkoo.alertview, not served by any registry
// here): told which option was picked; position -1 is the cancel button.
package com.bigkoo.alertview;

public interface OnItemClickListener {
    void onItemClick(Object o, int position);
}
