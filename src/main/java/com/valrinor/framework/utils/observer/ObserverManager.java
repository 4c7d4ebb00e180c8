package com.valrinor.framework.utils.observer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 进程内的简单事件总线：observers register under a string key and
 * {@link #notifyObserver(String, Object)} calls each of them, synchronously on the caller's
 * thread, in registration order.
 */
public class ObserverManager {

    private static volatile ObserverManager instance;

    private final Map<String, List<Observer<?>>> observers = new HashMap<>();

    private ObserverManager() {
    }

    public static ObserverManager getInstance() {
        if (instance == null) {
            synchronized (ObserverManager.class) {
                if (instance == null) {
                    instance = new ObserverManager();
                }
            }
        }
        return instance;
    }

    /**
     * Adds observer under key. Registering the same observer twice under one key has no further
     * effect. Null key or observer is ignored.
     */
    public synchronized void registerObserver(String key, Observer<?> observer) {
        if (key == null || observer == null) {
            return;
        }
        List<Observer<?>> list = observers.get(key);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(key, list);
        }
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    /**
     * Removes observer from key; unknown pairs are ignored.
     */
    public synchronized void unregisterObserver(String key, Observer<?> observer) {
        if (key == null || observer == null) {
            return;
        }
        List<Observer<?>> list = observers.get(key);
        if (list != null) {
            list.remove(observer);
            if (list.isEmpty()) {
                observers.remove(key);
            }
        }
    }

    /**
     * Calls onEvent(key, value) on every observer registered under key. The list is copied
     * first, so observers may (un)register while being notified. The value is passed as is; an
     * observer of another type gets a ClassCastException when it reads it.
     */
    @SuppressWarnings("unchecked")
    public void notifyObserver(String key, Object value) {
        List<Observer<?>> snapshot;
        synchronized (this) {
            List<Observer<?>> list = observers.get(key);
            if (list == null || list.isEmpty()) {
                return;
            }
            snapshot = new ArrayList<>(list);
        }
        for (Observer<?> observer : snapshot) {
            ((Observer<Object>) observer).onEvent(key, value);
        }
    }
}
