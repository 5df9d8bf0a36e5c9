package com.dorsaren.zhier.base;

/**
 * Using the observer mode to handle App-wide exit logic.
 * 用观察者模式处理App退出时的业务逻辑
 */
public class ExitHelper extends Observable {

    /**
     * Trigger this method to do the exit.
     * 触发此方法来处理App的退出。
     */
    public void dismissAll() {
        // Observers such as BaseAppCompatActivity finish themselves in onChanged.
        notifyObservers();
    }
}
