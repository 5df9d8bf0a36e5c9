package com.dorsaren.zhier.base;

/**
 * Is told by an Observable it was added to when that Observable notifies its observers.
 */
public interface Observer {

    void onChanged(Observable o);
}
