/*
 * Checks that the project named JSRportletbasics, requested with the archive name JsrBasic6.zip,
 * carries both the JSR 168 base and portal facets. The test method runs _subTask1 inside a JFace
 * progress dialog. _subTask1 gets the project from MigrationTestUtil.importProject, reads its
 * installed facet versions through MigrationTestUtil.getFacets, and fails unless both facet IDs
 * from MigrationTestConstants appear. Exceptions from the task and from the dialog are printed and
 * turned into JUnit failures that carry their message.
 */
package com.ibm.etools.portlet.migration.test.interversion;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Set;

import junit.framework.TestCase;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;

public class JsrBasic6MigrationTest extends TestCase {

	private final String projectName = "JSRportletbasics";
	private final String fileName = "JsrBasic6.zip";

	public void testJsrBasic6Migration() {
	
		ProgressMonitorDialog dialog = null;


		try {
			dialog = new ProgressMonitorDialog(null);
			// With fork set to true the runnable runs off the calling thread, and with cancelable
			// set to true the dialog offers a cancel button; the monitor it supplies is the one
			// passed to both MigrationTestUtil calls.
			dialog.run(true, true, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) {
					try {
						monitor.beginTask("JSRportletbasicsMigrationTest", 100);
						monitor.subTask("subTask1");
						_subTask1(monitor);
					} catch (Exception ex1) {
						ex1.printStackTrace();
						fail(ex1.getMessage());
					}
					monitor.done();
				}
				
			});
		} catch (Exception e) {
			e.printStackTrace();
			final String msg = e.getMessage();
			fail(msg);
		}
	}
	
	private void _subTask1(IProgressMonitor monitor) throws IOException, CoreException, InvocationTargetException, InterruptedException {

		IProject project = MigrationTestUtil.importProject(fileName, projectName, monitor);
		if (!project.exists()) fail("Project does not exist after import operation.");

		Set facets = MigrationTestUtil.getFacets(project,fileName,projectName,monitor);
		
		boolean base,portal;
		base = portal = false;
		
		// Each entry is a facet version whose facet ID is compared with both constants and then
		// printed whether it matches or not; a set holding jsr168.base and jsr168.portal sets both
		// flags.
		Iterator iter = facets.iterator();
		while (iter.hasNext()) {
			IProjectFacetVersion facetVersion = (IProjectFacetVersion)iter.next();
			IProjectFacet facet = facetVersion.getProjectFacet();
			
			if(facet.getId().equals(MigrationTestConstants.JsrBaseFacet))
				base = true;
			if(facet.getId().equals(MigrationTestConstants.JsrPortalFacet))
				portal = true;
			
			System.out.println(facet.getId());
		}
		
		// base is checked first and fail throws, so when both facets are missing only the base
		// facet is reported.
		if(!base) fail("Project does not contain "+MigrationTestConstants.JsrBaseFacet);
		if(!portal) fail("Project does not contain "+MigrationTestConstants.JsrPortalFacet);
	}
}
