/*
 * Creates two JSR 168 Struts portlet projects inside one progress dialog run. The first sets only
 * a project name. The second also sets EAR membership, portlet name, general and English texts,
 * class naming and mode support. JUnit 3 runs the single test-prefixed method, which calls both
 * underscore-prefixed helpers in order with the dialog's monitor. There is no setUp, since each
 * helper creates its own project.
 */
package com.ibm.etools.portlet.util.test;

import com.ibm.etools.portlet.util.JsrPortletProjectFactory;
import com.ibm.etools.portlet.wizard.ext.CommonLocaleSpecificInfo;
import com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport;

import junit.framework.TestCase;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class JsrStrutsProjectCreationTests extends TestCase {
	
	public void testJsrStrutsProjectCreation() {
		try {
			ProgressMonitorDialog pmd = new ProgressMonitorDialog(null);
			// fork=true runs the work off the UI thread. A RuntimeException from a helper returns
			// as InvocationTargetException and is turned into a test failure below.
			pmd.run(true, true,
				new IRunnableWithProgress() {
					public void run(IProgressMonitor m) {
						m.beginTask("JsrStrutsProjectCreationTests", 100);
						m.subTask("_testCreateJsrStrutsPortletProject1");
						_testCreateJsrStrutsPortletProject1(m);
						// The first project counts for 50 of 100 units. done() closes the task
						// after the second.
						m.worked(50);
						m.subTask("_testCreateJsrStrutsPortletProject2");
						_testCreateJsrStrutsPortletProject2(m);
						m.done();
					}
				}
			);
		} catch (Exception ex) {
			ex.printStackTrace();
			fail(ex.getMessage());
		}
	}
	
	public void _testCreateJsrStrutsPortletProject1(IProgressMonitor pm) {
		JsrPortletProjectFactory factory = new JsrPortletProjectFactory(true, "jsr168.struts");
		factory.setProjectName("junit_JsrStrutsPortletProject1");
		try {
			factory.createPortletProject(pm);
		} catch (ExecutionException ex) {
			// Printed only, so a creation failure here leaves the test passing.
			ex.printStackTrace();
		}
	}	
	
	public void _testCreateJsrStrutsPortletProject2(IProgressMonitor pm) {
		JsrPortletProjectFactory factory = new JsrPortletProjectFactory(true, "jsr168.struts");
		factory.setProjectName("junit_JsrStrutsPortletProject2");
		
		// The EAR name argument is null here, while the legacy project test passes a name.
		factory.setAddToEAR(true, null);
		factory.setPortletName("JsrStruts portlet");
		factory.setGeneralTitle("JsrStruts portlet - general title");
		factory.setGeneralDescription("JsrStruts portlet - general description");
		CommonLocaleSpecificInfo lsi = factory.getLocaleSpecificPortletInfo();
		lsi.setTitle("en", "JsrStruts portlet - English title");
		lsi.setDescription("en", "JsrStruts portlet - English description");
		factory.setLocaleSpecificPortletInfo(lsi);		
		factory.setPackagePrefix("com.ibm.test.junit.struts");
		factory.setClassPrefix("JsrStrutsPortlet1");
		CommonPortletModeSupport cpms = factory.getModeSupport();
		// The same three modes are set for WML and for HTML, each keyed by MIME type. Each markup
		// gets a whole array in one setSupportedModes call.
		cpms.setSupportedModes("text/vnd.wap.wml", new String[] {"edit", "help", "config"});
		cpms.setSupportedModes("text/html", new String[] {"edit", "help", "config"});
		// The edited mode support is passed back to the factory before the project is created.
		factory.setModeSupport(cpms);
		try {
			factory.createPortletProject(pm);
		} catch (ExecutionException ex) {
			ex.printStackTrace();
		}		
	}
}
