/*
 * Builds a JSR 168 Struts portlet project in setUp, then adds two portlets to it inside one
 * progress dialog run. JUnit 3 runs setUp before the single test-prefixed method, and that method
 * calls the two underscore-prefixed helpers in order. JUnit does not pick up the helpers on their
 * own because their names do not start with "test". Both helpers target "jsrStruts1", so they need
 * setUp to have created that project first.
 */
package com.ibm.etools.portlet.util.test;

import com.ibm.etools.portlet.util.JsrPortletProjectFactory;
import com.ibm.etools.portlet.util.PortletFactory;
import com.ibm.etools.portlet.wizard.ext.CommonLocaleSpecificInfo;
import com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport;

import junit.framework.TestCase;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class JsrStrutsPortletCreationTests extends TestCase {
	
	/*
	 * @see TestCase#setUp()
	 */
	protected void setUp() throws Exception {
		super.setUp();
		JsrPortletProjectFactory factory = new JsrPortletProjectFactory(false, "jsr168.struts");
		factory.setProjectName("jsrStruts1");
		// No dialog exists yet, so progress goes to a NullProgressMonitor. Any exception from
		// project creation leaves setUp and errors the test before it runs.
		factory.createPortletProject(new NullProgressMonitor());
	}
	
	public void testJsrStrutsPortletCreation() {
		try {
			ProgressMonitorDialog pmd = new ProgressMonitorDialog(null);
			// fork=true runs the runnable off the UI thread and cancelable=true allows cancelling.
			// A RuntimeException thrown by a helper comes back wrapped in
			// InvocationTargetException and reaches the catch below.
			pmd.run(true, true,
				new IRunnableWithProgress() {
					public void run(IProgressMonitor m) {
						m.beginTask("JsrStrutsPortletCreationTests", 100);
						m.subTask("_testCreateJsrStrutsPortlet1");
						_testCreateJsrStrutsPortlet1(m);
						// The first portlet reports 50 of the 100 units. The second reports none,
						// and done() then ends the task.
						m.worked(50);
						m.subTask("_testCreateJsrStrutsPortlet2");
						_testCreateJsrStrutsPortlet2(m);
						m.done();
					}
				}
			);
		} catch (Exception ex) {
			ex.printStackTrace();
			// Only exceptions that escape the dialog run fail the test; helper ExecutionExceptions
			// are caught inside the helpers.
			fail(ex.getMessage());
		}
	}
	
	public void _testCreateJsrStrutsPortlet1(IProgressMonitor pm) {
		PortletFactory factory = new PortletFactory("JSR168", "jsr168.struts");
		factory.setTargetProject("jsrStruts1");
		factory.setPortletName("jsrStrutsPortletTest");
		try {
			factory.createPortlet(pm);
		} catch (ExecutionException ex) {
			// The exception is printed and swallowed, so a failed creation does not fail the test.
			ex.printStackTrace();
		}
	}	
	
	public void _testCreateJsrStrutsPortlet2(IProgressMonitor pm) {
		PortletFactory factory = new PortletFactory("JSR168", "jsr168.struts");
		factory.setTargetProject("jsrStruts1");
		factory.setPortletName("struts1");
		// The locale info is edited and then handed back through the setter, and mode support
		// below is handled the same way.
		CommonLocaleSpecificInfo lsi = factory.getLocaleSpecificPortletInfo();
		// "unspecified" and "en" are set as separate locale keys, each with its own title and
		// description.
		lsi.setTitle("unspecified", "Test Faces1 portlet");
		lsi.setDescription("unspecified", "Test description");
		lsi.setTitle("en", "An English title");
		lsi.setDescription("en", "An English description");
		factory.setLocaleSpecificPortletInfo(lsi);		
		factory.setPackagePrefix("com.ibm.test.junit.faces");
		factory.setClassPrefix("JsrStrutsWithCustomSettingsPortlet");
		CommonPortletModeSupport msupport = factory.getModeSupport();
		// Each call adds one mode (edit, help, then config) for the text/html MIME type.
		msupport.addSupportedMode("text/html", "edit");
		msupport.addSupportedMode("text/html", "help");
		msupport.addSupportedMode("text/html", "config");
		factory.setModeSupport(msupport);
		try {
			factory.createPortlet(pm);
		} catch (ExecutionException ex) {
			ex.printStackTrace();
		}		
	}
}
