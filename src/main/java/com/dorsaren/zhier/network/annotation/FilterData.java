/*
 * Method annotation kept at runtime so it can be read by reflection; its string value defaults to
 * "data".
 */
package com.dorsaren.zhier.network.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface FilterData {

    String value() default "data";

}
