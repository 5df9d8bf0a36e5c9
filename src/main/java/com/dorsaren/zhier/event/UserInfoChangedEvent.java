package com.dorsaren.zhier.event;

/**
 * Posted when the user's own info has been changed.
 */
public class UserInfoChangedEvent {
}
