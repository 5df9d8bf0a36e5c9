package com.dorsaren.zhier.event;

/**
 * 占位用对象
 */

public class Placeholder {
}
