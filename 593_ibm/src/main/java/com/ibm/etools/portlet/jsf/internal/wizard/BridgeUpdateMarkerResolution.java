/*
 * Offers a quick fix for a bridge update marker. run reads the marker's "projectName" attribute
 * and, if that project exists and is open, schedules a background job. The job deletes the bridge
 * jar from the web library folder and copies the plugin's bundled jar in its place. For JSR168
 * portlets on Portal 6.0 or WAS 6.1 projects it also copies the stub jar. The marker is deleted as
 * soon as a project name is found, without waiting for the job, and getRuntimeLocation turns a
 * bundle-relative path into a local file path for both copies.
 */
package com.ibm.etools.portlet.jsf.internal.wizard;

import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.jsf.FacesPortletPlugin;
import com.ibm.etools.portlet.jsf.internal.FacesPortletUtil;
import com.ibm.etools.portlet.jsf.nls.FacesUI;
import com.ibm.etools.portlet.wizard.internal.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.ui.IMarkerResolution;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.componentcore.resources.IVirtualFolder;

public class BridgeUpdateMarkerResolution implements IMarkerResolution {

	/**
	 * Folder inside the plugin bundle that holds both runtime jars; each jar name is appended to
	 * it before calling getRuntimeLocation.
	 */
	private static final String JSF_PORTLET_RUNTIME_JAR_LOC = "runtime/";                  //$NON-NLS-1$
	private static final String JSF_PORTLET_RUNTIME_JAR_NAME = "jsf-portletbridge.jar";    //$NON-NLS-1$
	private static final String BRIDGESTUB_JAR = "jsf-portletbridgeStub.jar";    //$NON-NLS-1$

	// Implemention of interface method from IMarkerResolution
	public String getLabel() {
		return FacesUI.Bridge_UpdatePortletBridge;
	}

	// Implemention of interface method from IMarkerResolution
	public void run(IMarker marker) {
		try {
			// Find target project
			String projectName = (String) marker.getAttribute("projectName"); //$NON-NLS-1$
			if (projectName != null) {
				final IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
				// getProject returns a handle even for a project that does not exist, so exists
				// and isOpen decide whether any work is scheduled.
				if (project != null && project.exists() && project.isOpen()) {
					
					// Launch a background thread
					final Job migrationDialogJob = new Job(""){ //$NON-NLS-1$
						protected IStatus run(IProgressMonitor monitor) {

							// Remove the existing jsf-portletbridge.jar from the project
							IVirtualComponent component = ComponentCore.createComponent(project);
							// The lib folder is found through the virtual component, so the
							// physical folder is located wherever the web root is mapped.
							IContainer libFolder = null;
							if (component != null){
								IVirtualFolder root = component.getRootFolder();
								  if (root != null) {
									  IVirtualFolder metaInf = root.getFolder("/WEB-INF/lib"); //$NON-NLS-1$
									  if (metaInf != null){
										 libFolder = metaInf.getUnderlyingFolder(); 
									  }
								  }	  
							}
							
							IResource portletJar = libFolder.findMember(JSF_PORTLET_RUNTIME_JAR_NAME);
							if (portletJar != null && portletJar.exists()) {
								try {
									// force=true deletes the jar even if the workspace is out of
									// sync with the file system; a failure is only printed and the
									// copy still goes ahead.
									portletJar.delete(true, null);
								} catch (CoreException e) {
									e.printStackTrace();
								}
							}
							
							// Get the location of the latest jsf-portletbrige.jar in the file system
							String sourceFilePath = getRuntimeLocation(JSF_PORTLET_RUNTIME_JAR_LOC + JSF_PORTLET_RUNTIME_JAR_NAME);
							
							// Get the destination of where to copy the jar
							String targetFilePath = WebArtifactEdit.WEBLIB.toString() + '/' + JSF_PORTLET_RUNTIME_JAR_NAME; 
						    
							InputStream input = null;
							try {
								// getRuntimeLocation returns null when the bundle entry cannot be
								// resolved, and a missing file is caught below; in both cases a
								// null stream is passed to FileUtil.createFile.
								if (sourceFilePath != null) {
									File sourceFile = new File(sourceFilePath);
									input = new FileInputStream(sourceFile);
								}
							} catch (FileNotFoundException e) {
								// A null checked input is below
								input = null;
							}
							
							// Create the jsf-portletbridge.jar
							IFile targetFile = null;
							IContainer targetRootFolder = ComponentCore.createComponent(project).getRootFolder().getUnderlyingFolder();
							try {
								if (targetRootFolder != null) {
									// The target path is the web library path plus the jar name,
									// resolved under the web root folder.
									targetFile = targetRootFolder.getFile(new Path(targetFilePath));
									FileUtil.createFile(targetFile, input, monitor);
								}
							} catch (CoreException e) {
								// error case
							}
							
							// Copy the jsf-portletbridgeStub.jar for JSR168 portlets on Portal 6.0 or WAS 6.1
							IVirtualComponent module = ComponentCore
							.createComponent(project);
							PortletArtifactEdit portletModel = PortletArtifactEdit.getPortletArtifactEditForWrite(module);
							// The comparison ignores case, so "jsr168" also counts as JSR168.
							Boolean jsr168 = portletModel.getPortletType().equalsIgnoreCase("JSR168"); //$NON-NLS-1$
							// The stub jar is copied only when the portlet is JSR168 and the
							// project is a Portal 6.0 or WAS 6.1 project.
							if (jsr168 && (FacesPortletUtil.isPortal60Project(project) || FacesPortletUtil.isWAS61Project(project)))
							{
								String sourceFilePath2 = getRuntimeLocation(JSF_PORTLET_RUNTIME_JAR_LOC + BRIDGESTUB_JAR);
								
								// Get the destination of where to copy the jar
								String targetFilePath2 = WebArtifactEdit.WEBLIB.toString() + '/' + BRIDGESTUB_JAR; 
							    
								InputStream input2 = null;
								try {
									if (sourceFilePath2 != null) {
										File sourceFile2 = new File(sourceFilePath2);
										input2 = new FileInputStream(sourceFile2);
									}
								} catch (FileNotFoundException e) {
									// A null checked input is below
									input2 = null;
								}
								
								// Create the jsf-portletbridgeStub.jar
								IFile targetFile2 = null;
								IContainer targetRootFolder2 = ComponentCore.createComponent(project).getRootFolder().getUnderlyingFolder();
								try {
									if (targetRootFolder2 != null) {
										targetFile2 = targetRootFolder2.getFile(new Path(targetFilePath2));
										FileUtil.createFile(targetFile2, input2, monitor);
									}
								} catch (CoreException e) {
									// error case
								}
							}
									
							// OK is returned even when a copy failed, because the CoreExceptions
							// above are swallowed.
							return Status.OK_STATUS;							
						}
					};
					
					// set the job to be a system job
					migrationDialogJob.setSystem(true);
					// schedule it to run
					migrationDialogJob.schedule();
				}
				// This runs right after scheduling, before the job has copied anything, and also
				// when the project is missing or closed.
				marker.delete();
			}
		} catch (CoreException e) {
			// error case
		}
	}

	
	protected static String getRuntimeLocation(String jarPath) {
		try {
			// FileLocator.find gives the bundle entry URL, and toFileURL extracts it to the file
			// system if needed so that getPath yields a local path; an IOException leads to null.
			return FileLocator.toFileURL(
					FileLocator.find(
							FacesPortletPlugin.getDefault().getBundle(), new Path (jarPath), null)
					).getPath().toString();
		} catch (IOException e) {
			// no resource found exception
		}
		return null;
	}

}
