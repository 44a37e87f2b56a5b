/*
 * Checks that the project named JSRportletfaces, requested with the archive name JsrFaces6.zip,
 * carries the JSR 168 base, portal and faces facets. The test method hands _subTask1 to a forked,
 * cancelable JFace progress dialog. _subTask1 obtains the project from
 * MigrationTestUtil.importProject, reads its installed facet versions with
 * MigrationTestUtil.getFacets, and fails unless all three IDs from MigrationTestConstants are
 * present. Exceptions thrown by the task or by the dialog are printed and turned into JUnit
 * failures with their message.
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

public class JsrFaces6MigrationTest extends TestCase {


	private final String projectName = "JSRportletfaces";
	private final String fileName = "JsrFaces6.zip";

	public void testJsrFaces6Migration() {
	
		ProgressMonitorDialog dialog = null;


		try {
			dialog = new ProgressMonitorDialog(null);
			// The runnable receives the dialog's progress monitor and starts a 100-unit task on it
			// before running the check.
			dialog.run(true, true, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) {
					try {
						monitor.beginTask("JSRportletfacesMigrationTest", 100);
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
		
		boolean base,portal,faces;
		base = portal = faces = false;
		
		// The flags start false and are only ever set to true, so the order of the facets in the
		// set does not matter; for example, jsr168.faces seen first still sets only faces.
		Iterator iter = facets.iterator();
		while (iter.hasNext()) {
			IProjectFacetVersion facetVersion = (IProjectFacetVersion)iter.next();
			IProjectFacet facet = facetVersion.getProjectFacet();
			
			if(facet.getId().equals(MigrationTestConstants.JsrBaseFacet))
				base = true;
			if(facet.getId().equals(MigrationTestConstants.JsrPortalFacet))
				portal = true;
			if(facet.getId().equals(MigrationTestConstants.JsrFacesFacet))
				faces = true;
			
			System.out.println(facet.getId());
		}
		
		// fail throws at the first missing facet, checked in the order base, portal, faces, so
		// only that facet is named in the message.
		if(!base) fail("Project does not contain "+MigrationTestConstants.JsrBaseFacet);
		if(!portal) fail("Project does not contain "+MigrationTestConstants.JsrPortalFacet);
		if(!faces) fail("Project does not contain "+MigrationTestConstants.JsrFacesFacet);

	}
}
