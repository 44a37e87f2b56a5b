/*
 * Creates four business-process portlet projects in the workspace: a JSR168 and a WP4 variant of
 * both an init-process project and a task-handling project. The single test runs the four
 * creations in order inside a forked, cancelable progress dialog and fails on the first exception.
 * The two helpers differ only in the boolean given to the factory constructor and in the name
 * suffix, and both build the API and project name through getAPI and getName.
 */
package com.ibm.etools.portlet.bp.util.test;

import com.ibm.etools.portlet.bp.util.BusinessProcessPortletProjectFactory;

import junit.framework.TestCase;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class CreateBPPortletProjectTest extends TestCase {

	/**
	 * Base of all four project names; getName prefixes "jsr" or "legacy" and the helpers append
	 * "Init" or "Task".
	 */
	private static final String NAME = "TravelRequestPortlets";

	public CreateBPPortletProjectTest() {
	}

	public void testBPPortletProjectCreation() {
		try {
			// With a null parent shell, run(true, true, ...) forks the work onto a separate thread
			// and lets the user cancel it.
			ProgressMonitorDialog dialog = new ProgressMonitorDialog(null);
			dialog.run(true, true, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) {
					// Each of the first three steps adds 25 of the 100 units, so the total
					// reported before done() is 75.
					monitor.beginTask("CreateBPPortletProjectTests", 100);
					try {
						monitor.subTask("Create JSR init process portlet project");
						_testCreateBPInitPortletProject(true, monitor);
						monitor.worked(25);
						monitor.subTask("Create JSR task handling portlet project");
						_testCreateBPTaskPortletProject(true, monitor);
						monitor.worked(25);
						monitor.subTask("Create legacy init process portlet project");
						_testCreateBPInitPortletProject(false, monitor);
						monitor.worked(25);
						monitor.subTask("Create legacy task handling portlet project");
						_testCreateBPTaskPortletProject(false, monitor);
					}
					catch (Exception e) {
						// An exception from any factory call stops the remaining steps and fails
						// the test with its message.
						e.printStackTrace();
						fail(e.getMessage());
					}
					finally {
						// In finally so the monitor is closed whether the steps finish or throw.
						monitor.done();
					}					
						
				}
			});
		} catch (Exception e) {
			// Catches the exceptions dialog.run itself declares, such as InvocationTargetException
			// or InterruptedException.
			e.printStackTrace();
			fail(e.getMessage());
		}
		
		
	}

	private void _testCreateBPInitPortletProject(boolean jsr, IProgressMonitor monitor) throws ExecutionException, CoreException {
		// Passes true here and false in the task helper; that boolean is the only constructor
		// difference between the two.
		BusinessProcessPortletProjectFactory factory = new BusinessProcessPortletProjectFactory(
				getAPI(jsr), true, "TravelRequest");
		factory.setProjectName(getName(jsr)+"Init");
		factory.setPortletName("initTravelRequest");
		factory.createPortletProject(monitor);
	}
	
	/**
	 * Maps jsr=true to "JSR168" and jsr=false to "WP4".
	 */
	private String getAPI(boolean jsr){
		String api = "JSR168";
		if(!jsr)
			api = "WP4";
		return api;
	}

	private void _testCreateBPTaskPortletProject(boolean jsr, IProgressMonitor monitor)
			throws ExecutionException, CoreException {
		BusinessProcessPortletProjectFactory factory = new BusinessProcessPortletProjectFactory(
				getAPI(jsr), false, "TravelRequest");
		factory.setProjectName(getName(jsr)+"Task");
		factory.setPortletName("approveTravelRequest");
		factory.createPortletProject(monitor);
		
	
	}

	/**
	 * For example jsr=false gives "legacyTravelRequestPortlets", which the helpers extend to
	 * "legacyTravelRequestPortletsInit" or "legacyTravelRequestPortletsTask".
	 */
	private String getName(boolean jsr) {
		if (jsr)
			return "jsr"+NAME;
		return "legacy"+NAME;
	}

}
