/*
 * Imports a project from a zip archive through MigrationTestUtil, then checks that it exists and
 * carries both the "jsr168.base" and "jsr168.portal" facets. The test method runs this in a
 * forked, cancelable ProgressMonitorDialog. Its runnable opens a task, names a subtask and calls
 * _subTask1, which does the import and both facet checks.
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

public class JsrBasic512MigrationTest extends TestCase {

    private final String projectName = "JSRbasic512";
    private final String fileName = "JsrBasic512.zip";

	/**
	 * TestSuite can build the case through this no-argument constructor and then set its name.
	 */
	public JsrBasic512MigrationTest() {
		super();
	}
    
	public void testJsrBasic512Migration() {
        try {
            ProgressMonitorDialog dialog = new ProgressMonitorDialog(null);
            IRunnableWithProgress runnable = new IRunnableWithProgress() {
                public void run(IProgressMonitor monitor) {
                    try {
                        monitor.beginTask("JSRbasic512MigrationTest", 100); //$NON-NLS-1$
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
        // Each flag is set on its own as the ids are printed, so both facets must appear in any
        // order. Base is checked first even though portal is declared first, so a set holding
        // neither reports the missing base facet, and a set holding only "jsr168.base" reports the
        // missing portal facet.
        boolean portal = false;
        boolean base = false;
        while (iter.hasNext()) {
            IProjectFacetVersion facetVersion = (IProjectFacetVersion)iter.next();
            IProjectFacet facet = facetVersion.getProjectFacet();
            if (facet.getId().equals("jsr168.base")) {
                base = true;
            }
            if (facet.getId().equals("jsr168.portal")) {
                portal = true;
            }
            System.out.println(facet.getId());
        }
        if (!base) {
            fail("Project does not contain jsr168.base");
        }
        if (!portal) {
            fail("Project does not contain jsr168.portal");
        }
    }
}
