/*
 * Scope annotation: a binding marked with it is created once per ActivityComponent instance.
 */
package com.dorsaren.zhier.module;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
