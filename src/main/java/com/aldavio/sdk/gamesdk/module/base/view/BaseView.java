/*
 * Base for wrappers that build an Android View in their constructor: createView builds it,
 * onViewCreated receives it, then initView sets its state, always in that order.
 */
package com.aldavio.sdk.gamesdk.module.base.view;

import android.content.Context;
import android.view.View;

public abstract class BaseView {

    public Context context;
    protected View view;
    public BaseView(Context context) {
        this.context = context;
        view = createView();
        onViewCreated(view);
        initView();
    }

    public abstract View createView();

    public void onViewCreated(View view) {};

    public View getView() {
        return view;
    }

    /**
     * 初始化View的各项状态
     */
    public abstract void initView();
}
