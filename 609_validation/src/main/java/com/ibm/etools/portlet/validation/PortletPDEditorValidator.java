/*
 * Assigns an HTML editor as the default editor for a project's JSP and XHTML files when validation
 * starts, and does this only once per project. The project's directory on disk is walked
 * recursively with java.io, and each match is mapped back to a workspace file by trimming the
 * workspace root's path. A persistent project property set to "true" records that the work is
 * done, and later runs return early. If that property cannot be read, the run returns without
 * scanning.
 */
package com.ibm.etools.portlet.validation;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.ui.ide.IDE;
import org.eclipse.wst.validation.AbstractValidator;
import org.eclipse.wst.validation.ValidationResult;
import org.eclipse.wst.validation.ValidationState;

public class PortletPDEditorValidator extends AbstractValidator {
	
	private IProject project;
	@SuppressWarnings("unused")
	private ValidationResult result;
	
	//Persistent Property for HTML Default Editor
	public static final QualifiedName PERSISTENT_PROPERTY_PD_DEFAULTEDITOR = new QualifiedName("com.ibm.etools.portlet.wizard.internal.newcomp.PortletComponentCreationWizard", "JSP_DEFAULT_EDITOR_PD");

	public PortletPDEditorValidator() {
	}
	
	@Override
	public void validationFinishing(IProject project, ValidationState state, IProgressMonitor monitor) {
		super.validationFinishing(project, state, monitor);
	}
	
	@Override
	public void validationStarting(IProject project, ValidationState state, IProgressMonitor monitor) {
		if (project == null)
			return;
		super.validationStarting(project, state, monitor);
		result = new ValidationResult();
		
		//look for JSPs and set editor to default
		// find folder
		//search recursively for jsps
		// set editor to defaulteditor
		try {
			
			//skip if the default editor has already been set for this project
			if (project != null && project.getPersistentProperty(PERSISTENT_PROPERTY_PD_DEFAULTEDITOR) != null && project.getPersistentProperty(PERSISTENT_PROPERTY_PD_DEFAULTEDITOR).equalsIgnoreCase("true")) return;
			
		} 
		catch (CoreException e) {
			//persistent property could not be read
			return;
		}
		File folder = new File(project.getLocation().toString());
		List<File> listOfFiles = null;
		listOfFiles = findFiles(folder);		
		
		//records whether any editor was set
		boolean setEditor = false;
		
		for (int i=0; i < listOfFiles.size();i++) {
	        // Directories whose names end in .jsp or .xhtml are also collected by findFiles, so
	        // only regular files go on.
	        if (listOfFiles.get(i).isFile()) {
						//get workspace relative path
						
						IFile file = null;
						String filePath = null;
						
						// For a workspace root at /ws (length 3), /ws/proj/a.jsp becomes
						// /proj/a.jsp, which is a workspace-relative path that findMember can
						// resolve.
						int index = ResourcesPlugin.getWorkspace().getRoot().getLocation().toString().length();
						//find file path minus hardcoded path from workspace
						filePath = listOfFiles.get(i).getPath().substring(index);
						IResource jspResource = ResourcesPlugin.getWorkspace().getRoot().findMember(filePath);
						// A path that resolves to nothing or to a folder leaves file null and is
						// skipped.
						if (jspResource != null && jspResource.getType() == IResource.FILE) file = (IFile) jspResource;
						
						if (file != null && file.exists()) {
							
							   IDE.setDefaultEditor(file, "com.ibm.etools.webedit.editor.HTMLEditor");
							   setEditor = true;
						}
	        }
	    }
		
		try {
			// The flag is stored only when at least one editor was set, so a project with no
			// matching files is scanned again on every run.
			if (setEditor) project.setPersistentProperty(PERSISTENT_PROPERTY_PD_DEFAULTEDITOR, Boolean.toString(true));
		} 
		catch (CoreException e) {
			e.printStackTrace();
		}

		
	}
	
	/**
	 * Collects every .jsp or .xhtml entry under root and recurses into each entry that is not a
	 * regular file.
	 */
	private List<File> findFiles(File root) {
		
		List<File> fileList = null;
		fileList = new ArrayList<File>();
		File[] allFiles = null;
		allFiles = root.listFiles();
		List<File> files = Arrays.asList(allFiles);
		
		for (File file : files) {
			if (file.getName().endsWith(".jsp") || file.getName().endsWith(".xhtml")) fileList.add(file);
			if (!file.isFile()) {
				List<File> nextList = findFiles(file);
				fileList.addAll(nextList);
			}
		}
		
		return fileList;
	}
	
}
