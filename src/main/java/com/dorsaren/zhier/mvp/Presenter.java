/*
 * Lifecycle hooks a presenter receives, called by the MVP activity and fragment bases.
 */
package com.dorsaren.zhier.mvp;

import android.os.Bundle;

public interface Presenter {
    void onSaveInstanceState2(Bundle outState);

    void onRestoreInstanceState2(Bundle savedInstanceState);

    void onResume2();

    void onPause2();

    void onDestroy2();
}
