/*
 * Pool sizing covers initial capacity, maximum capacity and capacity increment, plus a shrinking
 * flag and a shrink period in minutes. All are held as strings that this interface neither
 * converts nor checks.
 */
package com.ibm.etools.weblogic.ear.weblogicApplication10;

import org.eclipse.emf.ecore.EObject;

/**
 * <code>&lt;size-params&gt;</code> element of the descriptor.
 */
public interface SizeParamsType extends EObject {
	String getInitialCapacity();

	void setInitialCapacity(String value);

	String getMaxCapacity();

	void setMaxCapacity(String value);

	String getCapacityIncrement();

	void setCapacityIncrement(String value);

	String getShrinkingEnabled();

	void setShrinkingEnabled(String value);

	String getShrinkPeriodMinutes();

	void setShrinkPeriodMinutes(String value);
}
