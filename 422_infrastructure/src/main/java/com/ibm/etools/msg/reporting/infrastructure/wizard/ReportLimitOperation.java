/*
 * Runs the report generator's limit check as a workspace-modifying operation and keeps the boolean
 * result for the caller. The caller builds it with a generator and its bean, runs it through the
 * inherited run method, which calls execute, and then reads getLimit. Until execute has finished,
 * getLimit returns false.
 */
package com.ibm.etools.msg.reporting.infrastructure.wizard;

import com.ibm.etools.msg.reporting.infrastructure.beans.ReportGeneratorBean;
import com.ibm.etools.msg.reporting.infrastructure.generator.ReportGenerator;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class ReportLimitOperation extends WorkspaceModifyOperation {
	
	final static String COPYRIGHT = "Acme Confidential \r\n" + " OCO Source Materials \r\n" + " 5724-I66 \r\n" + " \u00a9 Copyright Acme Corp 2004, 2011.";

	private ReportGenerator reportGenerator = null;
	
	private ReportGeneratorBean reportGeneratorBean = null;
	
	private boolean isLimit = false;

	public ReportLimitOperation(ReportGenerator reportGenerator, ReportGeneratorBean reportGeneratorBean) {
		super();
		this.reportGenerator = reportGenerator;
		this.reportGeneratorBean = reportGeneratorBean;
	}

	@Override
	protected void execute(IProgressMonitor progressMonitor) throws CoreException, InvocationTargetException, InterruptedException {
		// The monitor is closed only after the check returns; if the check throws, done is skipped
		// and isLimit keeps its old value.
		isLimit = reportGenerator.checkReportGenerationLimits(progressMonitor, reportGeneratorBean);
		progressMonitor.done();
	}

	public boolean getLimit() {
		return isLimit;
	}
	
};
