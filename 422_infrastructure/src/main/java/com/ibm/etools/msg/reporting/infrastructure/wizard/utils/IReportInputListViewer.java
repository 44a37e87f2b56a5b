/*
 * Callback interface for report input list changes. ReportInputContentProvider implements it and
 * registers itself through ReportInputList.addChangeListener so it is told when an input is added,
 * removed or updated.
 */
package com.ibm.etools.msg.reporting.infrastructure.wizard.utils;

import com.ibm.etools.msg.reporting.infrastructure.wizard.types.ReportInput;

public interface IReportInputListViewer {

	static final String COPYRIGHT = "Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00a9 Copyright Example Corp 2004, 2011.";

	public void addReportInput(ReportInput reportInput);

	public void removeReportInput(ReportInput reportInput);

	public void updateReportInput(ReportInput reportInput);

}
