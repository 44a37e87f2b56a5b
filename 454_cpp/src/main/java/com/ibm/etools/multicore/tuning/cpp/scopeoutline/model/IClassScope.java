package com.ibm.etools.multicore.tuning.cpp.scopeoutline.model;

/** A class, struct or union body. */
public interface IClassScope extends IScopeElement {
	public static enum ClassType {
		CLASS, STRUCT, UNION
	}

	String getName();

	ClassType getClassType();
}
