/*
 * Checks that the project named JSRFaces512, requested with the archive name JsrFaces512.zip,
 * carries the JSR 168 base, portal and faces facets. The test method runs _subTask1 inside a JFace
 * progress dialog, passing along the dialog's monitor. _subTask1 asks
 * MigrationTestUtil.importProject for the project and then MigrationTestUtil.getFacets for its
 * installed facet versions. It fails unless all three IDs from MigrationTestConstants are found
 * among them. Exceptions thrown by the task or by the dialog are printed and reported through fail
 * with their message.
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

public class JsrFaces512MigrationTest extends TestCase {


	private final String projectName = "JSRFaces512";
	private final String fileName = "JsrFaces512.zip";

	public void testJsrFaces512Migration() {
	
		ProgressMonitorDialog dialog = null;


		try {
			dialog = new ProgressMonitorDialog(null);
			// The first argument forks the runnable onto a separate thread and the second makes
			// the dialog cancelable.
			dialog.run(true, true, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) {
					try {
						monitor.beginTask("JSRFaces512MigrationTest", 100);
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
		
		// Each element is cast to IProjectFacetVersion and its facet ID is tested against all
		// three constants, so one ID can set at most one flag; every ID is also printed for
		// inspection.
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
		
		// The checks run in the order base, portal, faces and stop at the first missing one, so a
		// project lacking portal and faces reports only portal.
		if(!base) fail("Project does not contain "+MigrationTestConstants.JsrBaseFacet);
		if(!portal) fail("Project does not contain "+MigrationTestConstants.JsrPortalFacet);
		if(!faces) fail("Project does not contain "+MigrationTestConstants.JsrFacesFacet);

	}
}
