/*
 * Stand-in for the FinalDb ORM library's @Table annotation, written here from the app's beans
 * (no registry serves the library). Names the SQLite table of a bean.
 */
package com.hao.finaldb.annotation.sqlite;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
	String name();
}
