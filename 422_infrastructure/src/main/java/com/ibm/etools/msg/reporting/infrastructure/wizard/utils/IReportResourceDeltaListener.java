/*
 * Listener contract with two callbacks, add and remove, each receiving a ReportResourceDeltaEvent
 * that describes the change.
 */
package com.ibm.etools.msg.reporting.infrastructure.wizard.utils;

public interface IReportResourceDeltaListener {

	static final String COPYRIGHT = "Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Example Corp 2004, 2011.";

	public void add(ReportResourceDeltaEvent changeEvent);

	public void remove(ReportResourceDeltaEvent changeEvent);

}
