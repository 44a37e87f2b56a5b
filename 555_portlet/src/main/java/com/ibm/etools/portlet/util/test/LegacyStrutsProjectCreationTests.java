/*
 * Creates two legacy Struts portlet projects of type "ibmportlet.struts" inside one progress
 * dialog run. The first sets only a project name. The second adds it to the EAR "testEAR" and sets
 * an application name, portlet name, locale, English title, class naming and modes. The single
 * test-prefixed method is the one JUnit 3 runs, calling both underscore-prefixed helpers in order.
 * Each helper builds its own project, so no setUp is needed.
 */
package com.ibm.etools.portlet.util.test;

import com.ibm.etools.portlet.util.LegacyPortletProjectFactory;
import com.ibm.etools.portlet.wizard.ext.CommonLocaleSpecificInfo;
import com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport;

import junit.framework.TestCase;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;

public class LegacyStrutsProjectCreationTests extends TestCase {
	
	public void testLegacyStrutsProjectCreation() {
		try {
			ProgressMonitorDialog pmd = new ProgressMonitorDialog(null);
			// A forked, cancellable run. RuntimeExceptions from the helpers are wrapped in
			// InvocationTargetException and end in fail() below.
			pmd.run(true, true,
				new IRunnableWithProgress() {
					public void run(IProgressMonitor m) {
						m.beginTask("LegacyStrutsProjectCreationTests", 100);
						m.subTask("_testCreateLegacyStrutsPortletProject1");
						_testCreateLegacyStrutsPortletProject1(m);
						// The first project reports half of the 100 units.
						m.worked(50);
						m.subTask("_testCreateLegacyStrutsPortletProject2");
						_testCreateLegacyStrutsPortletProject2(m);
						m.done();
					}
				}
			);
		} catch (Exception ex) {
			ex.printStackTrace();
			fail(ex.getMessage());
		}
	}
	
	public void _testCreateLegacyStrutsPortletProject1(IProgressMonitor pm) {
		LegacyPortletProjectFactory factory = new LegacyPortletProjectFactory(true, "ibmportlet.struts");
		factory.setProjectName("junit_legacyStrutsPortletProject1");
		try {
			factory.createPortletProject(pm);
		} catch (ExecutionException ex) {
			// Printed only, so the test still passes if creation fails.
			ex.printStackTrace();
		}
	}	
	
	public void _testCreateLegacyStrutsPortletProject2(IProgressMonitor pm) {
		LegacyPortletProjectFactory factory = new LegacyPortletProjectFactory(true, "ibmportlet.struts");
		factory.setProjectName("junit_legacyStrutsPortletProject2");
		
		factory.setAddToEAR(true, "testEAR");
		factory.setApplicationName("LegacyStruts application");
		factory.setPortletName("LegacyStruts portlet");
		// Only "en" is used, both for the factory locale and for the title key below.
		factory.setLocale("en");
		CommonLocaleSpecificInfo lsi = factory.getLocaleSpecificPortletInfo();
		lsi.setTitle("en", "LegacyStruts portlet - English title");
		factory.setLocaleSpecificPortletInfo(lsi);		
		factory.setPackagePrefix("com.ibm.test.junit.legacyStruts");
		factory.setClassPrefix("LegacyStrutsPortlet1");
		CommonPortletModeSupport cpms = factory.getModeSupport();
		// Four modes, including view, are listed for each bare markup name: chtml and wml.
		cpms.setSupportedModes("chtml", new String[] {"view", "edit", "help", "config"});
		cpms.setSupportedModes("wml", new String[] {"view", "edit", "help", "config"});
		try {
			factory.createPortletProject(pm);
		} catch (ExecutionException ex) {
			ex.printStackTrace();
		}		
	}
}
