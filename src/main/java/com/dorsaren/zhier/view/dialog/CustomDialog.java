package com.dorsaren.zhier.view.dialog;

/**
 * Type of an unused field in TopicActivity; nothing creates one.
 */
public class CustomDialog {
}
