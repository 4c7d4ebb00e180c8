/*
 * Serves the settings screen by composing two presenters around the same view: loadWebPage goes to
 * a WebPresenter and getUpdateVerson to an UpdateVersonPresenter. This means SettingContract.View
 * must satisfy both of their contracts. It keeps no state beyond those two delegates.
 */
package com.garbenor.myoffice.presenter;

import com.garbenor.myoffice.contract.SettingContract;
import com.valrinor.framework.abs.presenter.BasePresenter;

public class SettingPresenter extends BasePresenter<SettingContract.View> implements SettingContract.Presenter {

    private final UpdateVersonPresenter<SettingContract.View> updateVersonPresenter;
    private final WebPresenter<SettingContract.View> webPresenter;

    public SettingPresenter(SettingContract.View view) {
        super(view);
        webPresenter = new WebPresenter<>(view);
        updateVersonPresenter = new UpdateVersonPresenter<>(view);
    }

    @Override
    public void loadWebPage(int type) {
        webPresenter.loadWebPage(type);
    }

    @Override
    public void getUpdateVerson(boolean isShowDialog) {
        updateVersonPresenter.getUpdateVerson(isShowDialog);
    }
}
