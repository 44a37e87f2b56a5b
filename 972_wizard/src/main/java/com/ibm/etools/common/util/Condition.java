package com.ibm.etools.common.util;

/**
 * A condition evaluated against a source object: the wizard framework asks it whether a page or
 * fragment applies.
 */
public interface Condition {

	public boolean evaluate(Object source);
}
