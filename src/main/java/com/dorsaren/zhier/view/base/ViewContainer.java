/*
 * Base for view wrappers that inflate their layout as soon as they are constructed. Subclasses
 * supply the layout through getLayoutId(), and callers read the inflated result with getView().
 */
package com.dorsaren.zhier.view.base;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewContainer {

    protected Context  context;
    protected ViewGroup parent;
    protected View      view;

    public ViewContainer(Context context) {
        this.context = context;
        inflateView();
    }

    public ViewContainer(Context context, ViewGroup parent) {
        this.context = context;
        this.parent = parent;
        inflateView();
    }

    /**
     * This runs from the constructors, before any subclass field initializers, so getLayoutId()
     * must not rely on subclass fields.
     */
    protected void inflateView() {
        if (parent == null) {
            view = LayoutInflater.from(context).inflate(getLayoutId(), null);
        } else {
            view = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        }
    }

    /**
     * 返回实现类的布局id
     */
    @LayoutRes
    protected abstract int getLayoutId();

    public View getView() {
        return view;
    }
}
