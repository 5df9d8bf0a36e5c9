/*
 * View side of the MVP pair; presenters report errors through showError.
 */
package com.dorsaren.zhier.mvp;

public interface MvpView {

    void showError(int code, String msg, int tag);

}
