package com.dorsaren.zhier.event;

/**
 * Posted when the sign-in info has been updated.
 */
public class SignInfoUpdateEvent {
}
