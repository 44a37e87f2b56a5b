/*
 * Builds a legacy Struts portlet project ("WP4" portlets of type "ibmportlet.struts") in setUp,
 * then adds two portlets to it inside one progress dialog run. JUnit 3 calls setUp before the
 * single test-prefixed method, which runs the two underscore-prefixed helpers in order on the
 * dialog's monitor. Both helpers target "legacyStruts1", the project created in setUp, so changing
 * that name in one place requires changing it in all three.
 */
package com.ibm.etools.portlet.util.test;

import com.ibm.etools.portlet.util.LegacyPortletProjectFactory;
import com.ibm.etools.portlet.util.PortletFactory;
import com.ibm.etools.portlet.wizard.ext.CommonLocaleSpecificInfo;
import com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport;

import junit.framework.TestCase;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class LegacyStrutsPortletCreationTests extends TestCase {
	
	/*
	 * @see TestCase#setUp()
	 */
	protected void setUp() throws Exception {
		super.setUp();
		LegacyPortletProjectFactory factory = new LegacyPortletProjectFactory(false, "ibmportlet.struts");
		factory.setProjectName("legacyStruts1");
		// setUp runs outside any dialog, so a NullProgressMonitor takes the progress. An exception
		// here aborts the test before it starts.
		factory.createPortletProject(new NullProgressMonitor());
	}
	
	public void testLegacyStrutsPortletCreation() {
		try {
			ProgressMonitorDialog pmd = new ProgressMonitorDialog(null);
			// The runnable runs on a forked thread and can be cancelled. Runtime errors from the
			// helpers come back as InvocationTargetException.
			pmd.run(true, true,
				new IRunnableWithProgress() {
					public void run(IProgressMonitor m) {
						m.beginTask("LegacyStrutsPortletCreationTests", 100);
						m.subTask("_testCreateLegacyStrutsPortlet1");
						_testCreateLegacyStrutsPortlet1(m);
						// 50 of the 100 units are reported after the first portlet; done()
						// completes the task.
						m.worked(50);
						m.subTask("_testCreateLegacyStrutsPortlet2");
						_testCreateLegacyStrutsPortlet2(m);
						m.done();
					}
				}
			);
		} catch (Exception ex) {
			ex.printStackTrace();
			fail(ex.getMessage());
		}
	}
	
	public void _testCreateLegacyStrutsPortlet1(IProgressMonitor pm) {
		PortletFactory factory = new PortletFactory("WP4", "ibmportlet.struts");
		factory.setTargetProject("legacyStruts1");
		factory.setPortletName("legacyStrutsPortletTest");
		try {
			factory.createPortlet(pm);
		} catch (ExecutionException ex) {
			// The exception is printed and not rethrown, so it never reaches fail().
			ex.printStackTrace();
		}
	}	
	
	public void _testCreateLegacyStrutsPortlet2(IProgressMonitor pm) {
		PortletFactory factory = new PortletFactory("WP4", "ibmportlet.struts");
		factory.setTargetProject("legacyStruts1");
		factory.setPortletName("struts1");
		CommonLocaleSpecificInfo lsi = factory.getLocaleSpecificPortletInfo();
		// The "unspecified" and "en" entries are separate keys, each given a title and a
		// description.
		lsi.setTitle("unspecified", "Test struts1 portlet");
		lsi.setDescription("unspecified", "Test description");
		lsi.setTitle("en", "An English title");
		lsi.setDescription("en", "An English description");
		factory.setLocaleSpecificPortletInfo(lsi);		
		factory.setPackagePrefix("com.ibm.test.junit");
		factory.setClassPrefix("LegacyStrutsWithCustomSettingsPortlet");
		CommonPortletModeSupport msupport = factory.getModeSupport();
		// Legacy mode support uses the bare markup name "html", where the JSR tests use the MIME
		// type "text/html".
		msupport.addSupportedMode("html", "edit");
		msupport.addSupportedMode("html", "help");
		msupport.addSupportedMode("html", "config");
		factory.setModeSupport(msupport);
		try {
			factory.createPortlet(pm);
		} catch (ExecutionException ex) {
			ex.printStackTrace();
		}		
	}
}
