/*
 * Makes sure the target folders of directory mappings exist before a JSF wizard copies resources
 * into the web project. Each mapping is stored locally and also passed to the superclass. The
 * existence check fails when an existing source directory has no target folder under the project's
 * root publishable folder. Just before copying, those folders are force-created. Both steps
 * resolve targets against the same root, and a CoreException silently ends either loop.
 */
package com.ibm.etools.jsf.client.wizard.operation;

import com.ibm.etools.jsf.client.wizard.ODCWizardUtil;
import com.ibm.etools.jsf.support.wizard.JsfWizardOperationBase;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;

import java.io.File;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public class ODCWizardForceCopyOperationBase extends JsfWizardOperationBase {
	/**
	 * Keys are source directory paths and values are target paths relative to the publishable
	 * root; Hashtable rejects null keys and values.
	 */
	Map pathMapping = new Hashtable();
	
	public void addWizardDirectoryMapping(String from, String to){
		pathMapping.put(from, to);
		super.addWizardDirectoryMapping(from, to);
	}
	
	public ODCWizardForceCopyOperationBase() {
		super();
	}


	 protected J2EEWebNatureRuntime getJ2EEWebNature() throws CoreException{
             return (J2EEWebNatureRuntime)getTargetProject().getNature(J2EEWebNatureRuntime.J2EE_NATURE_ID);
	}
	
	
	protected IWorkspaceRoot getWorkspaceRoot() {
		 return com.ibm.etools.jsf.client.wizard.ODCWizardUtil.getWorkspaceRoot();
	}

	protected IPath getProjectRootPath() throws CoreException {
		return getJ2EEWebNature().getRootPublishableFolder().getFullPath();
	}


	protected boolean checkExistingResources() {
		// Mapping targets are checked first, and a false result skips the superclass check
		// entirely.
		if (!checkDirectoryMappingEntry())
			return false;		
		return super.checkExistingResources();
	}
	
	protected void doBeforeResourceCopy(IProgressMonitor monitor){
		// Folders are created before the superclass copy step so the copied files have a
		// destination.
		forceCreateDirectoryMappingEntry();
		super.doBeforeResourceCopy(monitor);
	}
	
	
	/**
	 * Returns false if an existing source directory maps to a target folder
	 * that does not yet exist in the project.
	 * @return boolean
	 */
	protected boolean checkDirectoryMappingEntry() {
		try {
			IPath root = getProjectRootPath();
			Iterator itor = pathMapping.keySet().iterator(); 
			while (itor.hasNext()){
				String fromPath = (String)itor.next();
			
				File fromFile = new File(fromPath);
				if (fromFile.exists()){
					String toPath = (String)pathMapping.get(fromPath);
					IPath toFolderPath = root.append(toPath);
					File toFolder = toFolderPath.toFile();
					if (!toFolder.exists()){
						// For example, a mapping from an existing source directory to "theme" with
						// no "theme" folder under the root returns false at once.
						return false;
					}
				}
			}	
		} catch (CoreException ex) {
		}
		// Also reached when the root path lookup throws, so that failure counts as passing.
		return true;
	}
	/**
	 * Creates the target folder for every mapping whose source directory exists.
	 */
	protected void forceCreateDirectoryMappingEntry() {
		try {
			IWorkspaceRoot workspace = getWorkspaceRoot();
			IPath root = getProjectRootPath();
			Iterator itor = pathMapping.keySet().iterator(); 
			while (itor.hasNext()){
				String fromPath = (String)itor.next();
				
				File fromFile = new File(fromPath);
				// Sources that are absent get no target folder.
				if (!fromFile.exists()){
					continue;
				}
				
				String toPath = (String)pathMapping.get(fromPath);
				IPath toFolderPath = root.append(toPath);
				
				IFolder toFolder = workspace.getFolder(toFolderPath);
				ODCWizardUtil.forceFolderCreate(toFolder);
				
			}	
		} catch (CoreException ex) {
		}
	}
	
}
