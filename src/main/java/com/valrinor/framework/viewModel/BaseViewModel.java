/*
 * Keeps one observable value of type T for an Android view model; refreshData posts values, and
 * observers registered through getData receive them.
 */
package com.valrinor.framework.viewModel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * <p>
 * 通用viewmodel
 */
class BaseViewModel<T> extends AndroidViewModel {


    protected MutableLiveData<T> profileData = new MutableLiveData<>();


    public BaseViewModel(Application application) {
        super(application);
    }

    public void refreshData(T t) {
        // postValue may be called from any thread; if several posts arrive before the main thread
        // dispatches, observers see only the last one.
        profileData.postValue(t);
    }

    public MutableLiveData<T> getData() {
        return profileData;
    }
}
