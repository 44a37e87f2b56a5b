/*
 * Gives ObjectMappingPage the DDS object-mapping file and the explanation text shown with it.
 * getInputSourceFile finds the file through the project's DDS folder and refreshes it from disk,
 * and populateCommentsArea fills the info area.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.core.model.IDDSFile;
import com.ibm.etools.webfacing.core.model.IDDSFolder;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.messages.WFPropResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * Source to DDS object mapping property page
 * 
 */
public class DDSMappingPage extends ObjectMappingPage {

	private static final String copyRight = new String(
			"(C) Copyright Example Vendor 1999-2002 all rights reserved"); //$NON-NLS-1$

	/**
	 * Constructor for DDSMappingPage.
	 */
	public DDSMappingPage(String title, IWebFacingProject _project) {
		super(title, _project);
		this.project = _project;
	}

	/**
	 * Only ddsFiles[0] is used: its property object must be a WebFacingDDSProperty, and its
	 * property file becomes sourceFile. A refresh at infinite depth brings the workspace in line
	 * with disk. A CoreException is logged and printed, and sourceFile is kept. With no property
	 * file the error goes to textInfo, and with no DDS files the message goes to textEditor
	 * instead.
	 */
	protected void getInputSourceFile() {

		IDDSFolder folder = project.getDDSFolder();
		IDDSFile[] ddsFiles = folder.getDDSFilesArray();

		if (ddsFiles.length > 0) {

			WebFacingDDSProperty ddsProp = (WebFacingDDSProperty) ddsFiles[0]
					.getPropertyObject();
			IResource resource = ddsProp.getPropertyFile();
			this.sourceFile = (IFile) resource;

			if (sourceFile != null) {
				try {
					sourceFile.refreshLocal(IResource.DEPTH_INFINITE, null);
				} catch (CoreException e) {
					WFTrace.logError("Error reading DDS object mappings file: ", //$NON-NLS-1$
							e);
					System.out
							.println("Error reading DDS object mappings file: " + e.toString());
				}
			} else {
				// Couldn't find object map file for some reason
				textInfo
						.setText(WFPropResourceBundle.CANNOT_FIND_OBJECT_MAP_FILE);
			}
		} else {
			textEditor.setText(WFPropResourceBundle.NO_DDS_FILES);
		}
	}

	protected void populateCommentsArea() {

		// Lines are joined with newLine, and a doubled newLine leaves a blank line between groups.
		textInfo.setText(WFPropResourceBundle.OBJECT_MAPPING_TEXT1 + newLine
				+ WFPropResourceBundle.OBJECT_MAPPING_TEXT1A + newLine
				+ WFPropResourceBundle.OBJECT_MAPPING_TEXT2 + newLine + newLine
				+ WFPropResourceBundle.OBJECT_MAPPING_TEXT3 + newLine
				+ WFPropResourceBundle.OBJECT_MAPPING_TEXT4 + newLine
				+ WFPropResourceBundle.OBJECT_MAPPING_TEXT5 + newLine
				+ WFPropResourceBundle.OBJECT_MAPPING_TEXT6 + newLine + newLine
				+ WFPropResourceBundle.OBJECT_MAPPING_TEXT7 + newLine + newLine
				+ WFPropResourceBundle.OBJECT_MAPPING_TEXT8 + newLine
				+ WFPropResourceBundle.OBJECT_MAPPING_TEXT9 + newLine + newLine
				+ WFPropResourceBundle.OBJECT_MAPPING_TEXT10 + newLine
				+ WFPropResourceBundle.OBJECT_MAPPING_TEXT11 + newLine + newLine
				+ WFPropResourceBundle.OBJECT_MAPPING_TEXT12 + newLine
				+ WFPropResourceBundle.OBJECT_MAPPING_TEXT13 + newLine + newLine
				+ WFPropResourceBundle.OBJECT_MAPPING_TEXT14 + newLine
				+ WFPropResourceBundle.OBJECT_MAPPING_TEXT15 + newLine + newLine
				+ WFPropResourceBundle.OBJECT_MAPPING_TEXT16 + newLine
				+ WFPropResourceBundle.OBJECT_MAPPING_TEXT17 + newLine
				+ WFPropResourceBundle.OBJECT_MAPPING_TEXT18 + newLine
				+ WFPropResourceBundle.OBJECT_MAPPING_TEXT19 + newLine
				+ WFPropResourceBundle.OBJECT_MAPPING_TEXT20 + newLine
				+ WFPropResourceBundle.OBJECT_MAPPING_TEXT21);
	}
}
