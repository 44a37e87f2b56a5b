/*
 * Installs the jsr.faces facet at version 1.0 on a project and replaces jsf-portletbridge.jar in
 * its WEB-INF/lib with the copy in the faces portlet plug-in's runtime folder. migrate creates the
 * faceted project and stores it in facetedProject for addFacet, then installs the facet and calls
 * copyJSFPortletBridge, reporting progress over 40 units. getRuntimeLocation turns a
 * plug-in-relative path into the file-system path used as the copy source. getResourcesToChange
 * names the project metadata files the migration touches.
 */
package com.ibm.etools.portlet.migration.internal;

import com.ibm.etools.common.migration.framework.AbstractMigration;
import com.ibm.etools.common.migration.framework.IMigrationStatus;
import com.ibm.etools.common.migration.framework.MigrationStatus;
import com.ibm.etools.portlet.jsf.FacesPortletPlugin;
import com.ibm.etools.portlet.wizard.internal.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

public class PortletFacesFacetsMigrationOperation extends AbstractMigration {

    /**
     * Assigned at the start of migrate; addFacet reads it, so addFacet only works after migrate
     * has set it.
     */
    private IFacetedProject facetedProject;

    private final static String JSF_PORTLET_RUNTIME_JAR_NAME = "jsf-portletbridge.jar";
    private final static String JSF_PORTLET_RUNTIME_JAR_LOC = "runtime/";
    
    public PortletFacesFacetsMigrationOperation() {
        super();
    }

    public IMigrationStatus migrate(IProject project, IProgressMonitor monitor) {

        // Forty units split into four tens: creating the faceted project, looking up the facet,
        // installing it, and copying the jar.
        SubMonitor sub = SubMonitor.convert(monitor, 40);
        try {
            this.facetedProject = ProjectFacetsManager.create(project, true,
                    sub.newChild(10));

            // Update the faceted project framework.
            {
                IProjectFacet jsrFacesPortalFacet = ProjectFacetsManager
                        .getProjectFacet("jsr.faces");
                
                IProjectFacetVersion jsrFacesPortalFacetVersion1 = jsrFacesPortalFacet.getVersion("1.0");

                sub.worked(10);

                addFacet(jsrFacesPortalFacetVersion1, sub.newChild(10));
                
                // Receives the caller's original monitor rather than a child of sub.
                copyJSFPortletBridge(monitor,project);

                sub.worked(10);

            }
        } catch (CoreException e) {
            // A CoreException from creating the project or installing the facet becomes the
            // returned status, and the later steps are skipped.
            return new MigrationStatus(e.getStatus());
        } finally {
            // The caller's monitor is marked done on both success and failure.
            if (monitor != null) {
                monitor.done();
            }
        }
        return new MigrationStatus(Status.OK_STATUS);
    }

    /**
     * Resolves the file system location of a file inside the faces portlet plug-in.
     * 
     * @param runtimeJarName path of the file relative to the plug-in root
     * @return the file system path, or null if it cannot be resolved
     */

    protected static String getRuntimeLocation(String runtimeJarName) {
        // work out the location of the jsf .jar file.
        String s = null;

        try {
            // find gives a bundle URL and toFileURL converts it to a file URL. An IOException
            // leaves s null, which copyJSFPortletBridge treats as having no source.
            URL resource = FileLocator.toFileURL(FileLocator.find(
                    FacesPortletPlugin.getDefault().getBundle(), new Path(
                            runtimeJarName), null));
            s = resource.getPath().toString();
        } catch (IOException ioex) {
        }

        return s;
    }

    public static void copyJSFPortletBridge(IProgressMonitor monitor, IProject project)
    {
    	//Delete the old jsf portlet bridge, and copy the new one to the WEB-INF/lib location
		IVirtualComponent c = ComponentCore.createComponent(project);
		// jarTarget stays null unless the project has a component, a root folder and a WEB-INF/lib
		// folder.
		IContainer jarTarget = null;
        if (c!=null){
            IVirtualFolder root = c.getRootFolder();
            if (root!=null){
            	IVirtualFolder webLibFolder = root.getFolder("/WEB-INF/lib");
                if (webLibFolder!=null){
                	jarTarget = webLibFolder.getUnderlyingFolder();
                }
            }
        }
        
        // Any existing bridge jar is deleted first, with force. A failed delete only prints a
        // stack trace, and the copy still proceeds.
        IResource oldVersion = jarTarget.findMember(PortletFacesFacetsMigrationOperation.JSF_PORTLET_RUNTIME_JAR_NAME);
        
        if (oldVersion!=null&&oldVersion.exists()){
        	try {
        		oldVersion.delete(true, null);
        	}
			catch (CoreException e) {
				e.printStackTrace();
			}
        }
        
        // Get the jsf-portletbridge.jar file location.
    	String sourceFilePath = PortletFacesFacetsMigrationOperation.getRuntimeLocation(PortletFacesFacetsMigrationOperation.JSF_PORTLET_RUNTIME_JAR_LOC+PortletFacesFacetsMigrationOperation.JSF_PORTLET_RUNTIME_JAR_NAME);
    	
    	// Built from WEBLIB, a slash and the jar name, and resolved further down against the
    	// component's root folder.
    	String targetFilePath = WebArtifactEdit.WEBLIB.toString() + '/' + JSF_PORTLET_RUNTIME_JAR_NAME;

        IContainer targetRootFolder;
        InputStream input = null;
        //get input stream for source file
        try {
           // A null source path or a missing file leaves input null, and that null stream is still
           // passed to FileUtil.createFile.
           if (sourceFilePath != null) {
               File sourceFile = new File(sourceFilePath);
               input = new FileInputStream(sourceFile);
           }
        }  catch (FileNotFoundException fnfe) {} 

        //get destination root and destination path of target file
        IFile targetFile = null;
        IVirtualComponent virtualComp = ComponentCore.createComponent(project);
        // The underlying root folder of the component is the base that targetFilePath is relative
        // to.
        targetRootFolder = virtualComp.getRootFolder().getUnderlyingFolder();

        try {
			if (targetRootFolder != null) {
				Path targetPath = new Path(targetFilePath);
				
				targetFile = targetRootFolder.getFile(targetPath);	
				// A CoreException from creating the file is caught and ignored, so migrate still
				// returns an OK status.
				FileUtil.createFile(targetFile, input, monitor);
			}
		} catch (CoreException e) {}
    }

    /**
     * Installs the version only when the project lacks it, so repeated migrations do not reinstall
     * the facet; no install configuration is passed.
     */
    private void addFacet(IProjectFacetVersion facetVersion,
            IProgressMonitor dialog) throws CoreException {
        //check if project already contains given facet version
        if (!facetedProject.hasProjectFacet(facetVersion))
            facetedProject.installProjectFacet(facetVersion, null, dialog);
    }

    /**
     * Lists the project descriptor, the classpath and the facet settings file, in that order; the
     * monitor is not used.
     */
    public List<IFile> getResourcesToChange(IProject project, IProgressMonitor monitor) {
        List<IFile> files = new ArrayList<IFile>();

        files.add(project.getFile(".project"));
        files.add(project.getFile(".classpath"));
        files.add(project
                .getFile(".settings/org.eclipse.wst.common.project.facet.core.xml"));
        return files;
    }

}
