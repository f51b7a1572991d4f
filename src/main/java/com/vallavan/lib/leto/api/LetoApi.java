/*
 * Marks a module class with the JS API names it answers; runtime retention is what lets
 * ApiRegistry read them by reflection.
 */
package com.vallavan.lib.leto.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the JS APIs a module answers; read by {@link ApiRegistry} at run time.
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface LetoApi {
    String[] names();
}
