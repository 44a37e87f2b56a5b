/*
 * Extracts a bundled Portal Dojo zip into this plug-in's state folder and makes that content an
 * open workspace project. importPortalDojo drives the flow: it reads the project's hidden flag
 * from the project preferences, may remove the existing project, unzips the archive chosen by the
 * version string, creates and marks the project if it is missing, then opens it. getProjectsFolder
 * and createProject both derive their location from getProjectsLocation, so the project points at
 * the folder the archive is extracted into.
 */
package com.ibm.etools.portlet.dojo.rpe.visualization.util;

import com.ibm.etools.portlet.dojo.Activator;
import com.ibm.etools.portlet.dojo.Logger;
import com.ibm.etools.portlet.dojo.util.DojoUtil;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.IScopeContext;
import org.osgi.framework.Bundle;

/**
 * This is the Util class for Visualization RPE 
 */
public class RPEUtil {	
	
	/**
	 * Byte count used both for each read chunk and for the output stream's buffer.
	 */
	static final int BUFFER = 2048;
	
	/**
	 * this method is to import Portal Dojo project (PortalDojo143 or PortalDojo17 or PortalDojo19) to workspace
	 * @param portalDojoVersion: 
	 *                       "143": import PortalDojo143 project
	 *                       "17":  import PortalDojo17 project
	 *            otherwise: import PortalDojo19 project
	 */
	public static void importPortalDojo(String portalDojoVersion) {
		IProject project = null;
		String portalDojoProject = "PortalDojo";
		// The project name is the argument appended literally, so "17" gives PortalDojo17.
		portalDojoProject += portalDojoVersion;
					
		//check if the portal dojo project is hidden
		project = ResourcesPlugin.getWorkspace().getRoot().getProject(portalDojoProject);
		String dojoHidden = DojoUtil.getProjectDojoSetting(project, "isHiddenDojoProject");	//$NON-NLS-1$
		// A missing setting becomes empty so the equals checks below cannot throw; any value other
		// than "true" counts as not hidden.
		if (dojoHidden == null) {
			dojoHidden = ""; //$NON-NLS-1$
		}
		// An existing, open project already marked hidden needs no work.
		if (dojoHidden.equals("true") && project.exists() && project.isOpen()) { //$NON-NLS-1$
			return;
		} else if (project.exists() && (!dojoHidden.equals("true") )) { //$NON-NLS-1$
			try {
				project.delete(true, new NullProgressMonitor());
			} catch (CoreException e1) {
				Logger.logError("Error deleting an existing projects", e1); //$NON-NLS-1$							
			}
		}
		
		// Computed before the try so the IOException message can name the folder.
		File projectsFolder = getProjectsFolder(); 

		try {	    
			Bundle bundle = Activator.getDefault().getBundle();
			// Resolves the bundle root to a file URL, so getPath gives a filesystem path to the
			// bundled zips.
			URL location = FileLocator.toFileURL(bundle.getEntry("/"));//$NON-NLS-1$
			String webToolZip ="";
			if (portalDojoVersion.equals("143")) {
				webToolZip = location.getPath() + "PortalDojo/" + "PortalDojo143.zip";//$NON-NLS-1$	
			} else if (portalDojoVersion.equals("17")) {
				webToolZip = location.getPath() + "PortalDojo/" + "PortalDojo17.zip";//$NON-NLS-1$	
			} else {
				webToolZip = location.getPath() + "PortalDojo/" + "PortalDojo19.zip";//$NON-NLS-1$	
			}
			// The new project is located at projects/<name>, so the extracted files show up in it
			// only if the zip entries sit under a folder with the project name.
			unzip(webToolZip, projectsFolder);
			
			// Only a newly created project gets the hidden flag, which makes the next call return
			// early at the first check.
			if(!project.exists()) {
				createProject(project, new NullProgressMonitor());

				//hide the project
	            IScopeContext context = new ProjectScope(project);
	            String dojoID = "com.ibm.etools.webtools.dojo.core"; //$NON-NLS-1$
	            IEclipsePreferences pref = context.getNode(dojoID);
	            pref.put("isHiddenDojoProject", "true"); //$NON-NLS-1$ //$NON-NLS-2$

			} 
			
			if(!project.isOpen()){
				project.open(new NullProgressMonitor());
			}		
		} catch (IOException e) {
				Logger.logError("Error while extracting Portal Dojo zip file to " + projectsFolder, e); //$NON-NLS-1$
		} catch (CoreException e) {
			Logger.logError("Error while creating and opening Portal Dojo project", e); //$NON-NLS-1$
		}
	}

	private static IPath getProjectsLocation() {
		return Activator.getDefault().getStateLocation().append("projects");//$NON-NLS-1$
	}
	
	private static File getProjectsFolder() {
		IPath projectsLocation = getProjectsLocation();
		File projectsFolder = new File(projectsLocation.toOSString());
		// Only a SecurityException is caught; the folder is returned whether or not it was
		// created.
		if (!projectsFolder.isDirectory())
			try {
				projectsFolder.mkdir();
			} catch (SecurityException e) {
				Logger.logError("Security error while creating the directory to store the portal dojo projects", e);//$NON-NLS-1$
			}
		return projectsFolder;
	}
	
    private static void createProject(IProject proj, IProgressMonitor progress) throws CoreException {
        IProjectDescription webDesc = ResourcesPlugin.getWorkspace().newProjectDescription(proj.getName());
        IPath webProjectPath = getProjectsLocation().append(proj.getName());
        // Places the project outside the workspace root, in the plug-in state folder.
        webDesc.setLocationURI(new File(webProjectPath.toString()).toURI());
        
        proj.create(webDesc,progress);
    }
    
    private static void unzip(String zipLoc, File destinationDirectory) throws IOException {

		File sourceZipFile = new File(zipLoc);
		ZipFile zipFile = new ZipFile(sourceZipFile, ZipFile.OPEN_READ);
		try {
			Enumeration zipFileEntries = zipFile.entries();
			while (zipFileEntries.hasMoreElements()) {
				
				ZipEntry entry = (ZipEntry) zipFileEntries.nextElement();
				String currentEntry = entry.getName();
				// Entry names are resolved against the destination as given, so nested paths
				// become subfolders.
				File destFile = new File(destinationDirectory, currentEntry);
				File destinationParent = destFile.getParentFile();

				// A directory entry only creates its parent; the directory itself appears when a
				// file inside it is written.
				destinationParent.mkdirs();
				if (!entry.isDirectory()) {
					BufferedInputStream is = new BufferedInputStream(zipFile.getInputStream(entry));
					int currentByte;
					byte data[] = new byte[BUFFER];

					// write the current file to disk
					FileOutputStream fos = new FileOutputStream(destFile);
					BufferedOutputStream dest = new BufferedOutputStream(fos, BUFFER);

					try {
						// read returns the byte count filled, and only that many bytes are
						// written; -1 ends the entry.
						while ((currentByte = is.read(data, 0, BUFFER)) != -1) {
							dest.write(data, 0, currentByte);
						}
					} finally {
						// Flushing and closing happen even if copying fails, so the file handle is
						// released.
						dest.flush();
						dest.close();
						is.close();
						fos.close();
					}
				}
			}
		}
		finally {
			// The archive is closed even when an entry throws.
			zipFile.close();
		}
	}
}
