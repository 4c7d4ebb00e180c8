/*
 * Gives each screen a shared frame: a coordinator root with an app bar, a toolbar with its own
 * title view, and a content frame. onCreate sets that frame up, inflates the subclass layout from
 * getLayoutResId() into flContent through data binding, and only then calls initialize(). Because
 * of that order, the view fields and rootDataBinding are ready inside initialize().
 */
package com.valrinor.framework.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.valrinor.framework.R;
import com.valrinor.framework.abs.contract.BaseContract;

/**
 * @discription 基础Activity
 */

public abstract class BaseActivity<PRESENTER extends BaseContract.BasePresenter> extends AbsActivity<PRESENTER> {

    /**
     * Uses the runtime class name, so each subclass gets its own tag.
     */
    public final String TAG = getClass().getSimpleName();

    protected Toolbar actionBar;
    protected TextView titleView;
    public FrameLayout flToolbar;
    public FrameLayout flContent;
    protected AppBarLayout appBarLayout;
    protected CoordinatorLayout rootLayout;
    protected View topLine;

    @Override
    public Bundle getSavedInstanceState() {
        return savedInstanceState;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);

        appBarLayout = findViewById(R.id.appbar_layout);
        actionBar = findViewById(R.id.toolbar);
        titleView = findViewById(R.id.title);
        flToolbar = findViewById(R.id.fl_toolbar);
        flContent = findViewById(R.id.fl_content);
        topLine = findViewById(R.id.top_line);
        rootLayout = findViewById(R.id.root_layout);

        // The toolbar's built-in title is turned off and blanked, so the title shows only in
        // titleView.
        setSupportActionBar(actionBar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        actionBar.setTitle("");
        actionBar.setNavigationIcon(R.mipmap.toolbar_back);
        // The back arrow closes the activity through closeActivity().
        actionBar.setNavigationOnClickListener(v -> closeActivity());

        // getTitle() here still returns the activity's label, because setTitle has not yet been
        // called.
        titleView.setText(getTitle());

        // Passing true attaches the inflated view to flContent.
        rootDataBinding = DataBindingUtil.inflate(LayoutInflater.from(this), getLayoutResId(), flContent, true);
        initialize();
    }

    protected abstract void initialize();

    @Override
    public void setTitle(CharSequence title) {
        // Writes only titleView and skips super, so the toolbar title stays blank. titleView is
        // null until onCreate has run.
        titleView.setText(title);
    }

    abstract public int getLayoutResId();
}
