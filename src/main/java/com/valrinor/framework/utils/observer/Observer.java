package com.valrinor.framework.utils.observer;

/**
 * 观察者：registered with {@link ObserverManager} under a key, it receives every value notified
 * under that key.
 *
 * @param <T> type of the values notified under the key
 */
public interface Observer<T> {

    /**
     * @param key   the key the value was notified under
     * @param value the notified value (may be null)
     */
    void onEvent(String key, T value);
}
