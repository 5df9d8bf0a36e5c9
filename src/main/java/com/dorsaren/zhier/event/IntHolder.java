/*
 * Mutable int wrapper; every holder of the same instance sees each setValue change.
 */
package com.dorsaren.zhier.event;

/**
 * 可修改的int包装对象
 */
public class IntHolder
{
    private int value;
    
    public IntHolder(int value)
    {
        this.value = value;
    }
    
    public int getValue()
    {
        return value;
    }
    
    public void setValue(int value)
    {
        this.value = value;
    }
    
}
