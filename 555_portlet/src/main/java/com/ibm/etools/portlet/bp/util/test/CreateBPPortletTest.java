/*
 * Adds business-process portlets to two portlet projects, one JSR and one legacy, that setUp
 * creates before each test run. The test then creates four portlets, the init and task variants
 * for each API, in order inside a forked, cancelable progress dialog. _testCreateBPPortlet chooses
 * the API string, target project and portlet name from its two flags and creates the portlet in
 * silent mode, so setUp must finish first because the target projects are named by the same
 * constants.
 */
package com.ibm.etools.portlet.bp.util.test;

import com.ibm.etools.portlet.bp.util.BusinessProcessPortletFactory;
import com.ibm.etools.portlet.util.JsrPortletProjectFactory;
import com.ibm.etools.portlet.util.LegacyPortletProjectFactory;

import junit.framework.TestCase;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class CreateBPPortletTest extends TestCase {

	/**
	 * Shared by setUp, which creates the projects, and _testCreateBPPortlet, which targets them.
	 */
	private static final String JSR_NAME = "jsrTravelRequestPortlets";
	private static final String LEGACY_NAME = "legacyTravelRequestPortlets";

	public CreateBPPortletTest() {
	}
	
	 /**
	  * Builds the JSR and legacy target projects without progress reporting before the test adds
	  * portlets to them.
	  */
	 protected void setUp() throws Exception {
	 	super.setUp();
	 	JsrPortletProjectFactory factory = new JsrPortletProjectFactory(false, "jsr.faces");
		factory.setProjectName(JSR_NAME);
		factory.createPortletProject(new NullProgressMonitor());
	 	LegacyPortletProjectFactory lfactory = new LegacyPortletProjectFactory(false, "legacy.faces");
		lfactory.setProjectName(LEGACY_NAME);
		lfactory.createPortletProject(new NullProgressMonitor());
	 }

	public void testBPPortletCreation() {
		
		try {
			ProgressMonitorDialog dialog = new ProgressMonitorDialog(null);
			dialog.run(true, true, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) {
					monitor.beginTask("CreateBPPortletTests", 100);
					try {
						monitor.subTask("Create JSR init portlet");
						// The flag order is (jsr, init), so the four calls cover JSR init, JSR
						// task, legacy init, legacy task.
						_testCreateBPPortlet(true, true, monitor);
						monitor.worked(25);
						monitor.subTask("Create JSR task portlet");
						_testCreateBPPortlet(true, false, monitor);
						monitor.worked(25);
						monitor.subTask("Create legacy init portlet");
						_testCreateBPPortlet(false, true, monitor);
						monitor.worked(25);
						monitor.subTask("Create legacy task portlet");
						_testCreateBPPortlet(false, false, monitor);
							
					} catch (ExecutionException e) {
						e.printStackTrace();
						fail(e.getMessage());
					}
					finally {
						monitor.done();
					}
				}});
		} catch (Exception e) {
			e.printStackTrace();
			fail(e.getMessage());
		}
		
	}

	private void _testCreateBPPortlet(boolean jsr, boolean init, IProgressMonitor monitor) throws ExecutionException {
		BusinessProcessPortletFactory factory = new BusinessProcessPortletFactory(
				getAPI(jsr), init, "TravelRequest");
		// The target project follows the API flag, so JSR portlets go into JSR_NAME and legacy
		// ones into LEGACY_NAME.
		factory.setTargetProject(jsr?JSR_NAME:LEGACY_NAME);
		factory.setPortletName(getName(jsr, init));
		factory.setSilentMode(true);
		factory.createPortlet(monitor);
		

	}

	private String getAPI(boolean jsr) {
		String api = "JSR168";
		if (!jsr)
			api = "WP4";
		return api;
	}

	/**
	 * The prefix is added to a name that already holds it: jsr=true, init=true gives
	 * "jsrjsrTravelRequestPortletsInit", and jsr=false, init=false gives
	 * "legacylegacyTravelRequestPortletsTask".
	 */
	private String getName(boolean jsr, boolean init) {
		String ret = null;
		if (jsr)
			ret = "jsr" + JSR_NAME;
		else
			ret = "legacy" + LEGACY_NAME;
		if(init)
			ret += "Init";
		else
			ret += "Task";
		return ret;
	}

}
