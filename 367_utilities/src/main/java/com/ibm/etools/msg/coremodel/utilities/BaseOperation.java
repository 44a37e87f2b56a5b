package com.ibm.etools.msg.coremodel.utilities;

import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;

import java.lang.reflect.InvocationTargetException;
import java.util.ResourceBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

/**
 * This class abstracts a WorkspaceModifyOperation that reports through an IMSGReport.
 */
public abstract class BaseOperation extends WorkspaceModifyOperation {


	public static final String copyright =
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 "
			+ "(c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP "
			+ "Schedule Contract with IBM Corp.";
		
	protected IMSGReport fReport;
	protected ResourceBundle fOperationBundle;

	/**
	 * Creates the operation using the passed-in report.
	 */
	public BaseOperation(IMSGReport report) {
		/*
		 * Assign out the passed-in report "report". If this parameter is null 
		 * the operation will fail with a runtime error when invoked.
		 */
		fReport = report;
	}
	public BaseOperation() {			
		/*
		 * Since the report was NOT passed this will leave the fReport property 
		 * null. This will mostlikely cause NullPointerExceptions to be thrown.
		 */	
	}

	/**
	 * This method MUST be overriden by the subclass. 
	 * This method contains the guts of the operation.
	 */
	public abstract void commandLineInvokeOperation(IProgressMonitor monitor)
		throws CoreException;

	/**
	 * This method MUST be overriden by the subclass. 
	 * This method contains the guts of the operation.
	 */
	protected abstract void executeOperation(IProgressMonitor monitor)
		throws CoreException, InvocationTargetException, InterruptedException;

	/**
	 * This method contains modified operation behavior.
	 */
	protected void execute(IProgressMonitor monitor)
		throws CoreException, InvocationTargetException, InterruptedException {
		// Only the first bundle of the report is saved and later restored; other bundles are not
		// touched here.
		ResourceBundle originalBundle = fReport.getBundles()[0];
		// The swap is made only when a subclass has set its own bundle and it differs from the
		// report's current one.
		boolean bundleChangeRequired =
			originalBundle != fOperationBundle && fOperationBundle != null;
		if (bundleChangeRequired) {
			/*
			 * To enable operations to have different bundles set the
			 * fOperationBundle property in the child operstion.
			 */
			fReport.clearAndSetNewBundle(fOperationBundle);
		}
		// The catches rethrow unchanged; the finally block is what matters, restoring the report's
		// bundle even when the operation fails.
		try {
			executeOperation(monitor);
		} catch (CoreException exe) {
			throw exe;
		} catch (InvocationTargetException exe) {
			throw exe;
		} catch (InterruptedException exe) {
			throw exe;
		} finally {
			// Uses the flag computed before the run, so a bundle set during executeOperation is
			// not undone against the wrong original.
			if (bundleChangeRequired) {
				fReport.clearAndSetNewBundle(originalBundle);
			}
		}
	}

	/**
	 * The commandLineInvoke method is called to invoke the operation from the command line.
	 */
	public void commandLineInvoke(IProgressMonitor monitor)
		throws CoreException {
		// Same bundle swap and restore as execute, for runs outside a workspace operation.
		ResourceBundle originalBundle = fReport.getBundles()[0];
		boolean bundleChangeRequired =
			originalBundle != fOperationBundle && fOperationBundle != null;
		if (bundleChangeRequired) {
			/*
			 * To enable operations to have different bundles set the
			 * fOperationBundle property in the child operstion.
			 */
			fReport.clearAndSetNewBundle(fOperationBundle);
		}
		try {
			commandLineInvokeOperation(monitor);
		} catch (CoreException exe) {
			throw exe;
		} finally {
			if (bundleChangeRequired) {
				fReport.clearAndSetNewBundle(originalBundle);
			}
		}
	}
	public void commandLineInvoke() throws CoreException {
		IProgressMonitor monitor = new NullProgressMonitor();
		// The total of 15 work units is what subclasses see on this monitor; NullProgressMonitor
		// shows nothing.
		monitor.beginTask("", 15);
		commandLineInvoke(monitor);
		monitor.done();
	}
	public IMSGReport getReport() {
		return fReport;
	}
}
