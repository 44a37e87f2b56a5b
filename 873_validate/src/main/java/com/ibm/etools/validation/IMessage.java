/*
 * Own gap (the validation framework's message, held by no part): written for 873_validate's
 * WorkbenchMonitor, with the members its callers use.
 */
package com.ibm.etools.validation;

/**
 * A message a validator reports about a resource: its id, its text (read through the class loader
 * of the validator's bundle), its severity, its group and the span of the resource it is about.
 */
public interface IMessage {

	int HIGH_SEVERITY = 1;

	int NORMAL_SEVERITY = 2;

	int LOW_SEVERITY = 4;

	String getId();

	String getText(ClassLoader classLoader);

	int getSeverity();

	String getGroupName();

	int getOffset();

	int getLength();
}
