package com.dorsaren.zhier.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a list of Observers and calls onChanged on each of them in notifyObservers.
 */
public class Observable {

    private final List<Observer> observers = new ArrayList<>();

    public synchronized void addObserver(Observer observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public synchronized void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    public void notifyObservers() {
        // A copy, so an observer may remove itself while it is being notified.
        List<Observer> copy;
        synchronized (this) {
            copy = new ArrayList<>(observers);
        }
        for (Observer observer : copy) {
            observer.onChanged(this);
        }
    }
}
