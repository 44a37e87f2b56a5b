/*
 * Imports a project from a zip archive through MigrationTestUtil, then checks that the project
 * exists and carries the "ibmportlet.base" facet. The test method hands the work to a forked,
 * cancelable ProgressMonitorDialog. Its runnable opens a task, names a subtask and calls
 * _subTask1, which does the import and the facet check.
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

public class IbmBasic512MigrationTest extends TestCase {

    private final String projectName = "IBMbasic512";
    private final String fileName = "IbmBasic512.zip";

	/**
	 * TestSuite can build the case through this no-argument constructor and then set its name.
	 */
	public IbmBasic512MigrationTest() {
		super();
	}
    
	public void testIbmBasic512Migration() {
        try {
            ProgressMonitorDialog dialog = new ProgressMonitorDialog(null);
            IRunnableWithProgress runnable = new IRunnableWithProgress() {
                public void run(IProgressMonitor monitor) {
                    try {
                        monitor.beginTask("IBMbasic512MigrationTest", 100); //$NON-NLS-1$
                        monitor.subTask("subTask1"); //$NON-NLS-1$
                        _subTask1(monitor);
                    } catch (Exception e) {
                        e.printStackTrace();
                        fail(e.getMessage());
                    }
                    monitor.done();
                }
            };
            dialog.run(true, true, runnable);
        } catch (Exception e) {
            e.printStackTrace();
            String msg = e.getMessage();
            fail(msg);
        }
	}
    
    private void _subTask1(IProgressMonitor monitor) throws IOException, CoreException, InvocationTargetException, InterruptedException {
        IProject project = MigrationTestUtil.importProject(fileName, projectName, monitor);
        if (!project.exists()) {
            fail("Project does not exist after import operation.");
        }
        
        Set facets = MigrationTestUtil.getFacets(project, fileName, projectName, monitor);
        Iterator iter = facets.iterator();
        // Every facet id is printed. The flag turns true once any id equals the base facet, so an
        // empty set fails: ids "a" and "ibmportlet.base" pass, while "a" alone fails.
        boolean base = false;
        while (iter.hasNext()) {
            IProjectFacetVersion facetVersion = (IProjectFacetVersion)iter.next();
            IProjectFacet facet = facetVersion.getProjectFacet();
            if (facet.getId().equals("ibmportlet.base")) {
                base = true;
            }
            System.out.println(facet.getId());
        }
        if (!base) {
            fail("Project does not contain ibmportlet.base");
        }
    }
}
