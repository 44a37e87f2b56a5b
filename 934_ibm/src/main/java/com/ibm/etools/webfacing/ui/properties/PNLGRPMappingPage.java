/*
 * Supplies the panel-group version of the object mapping page. Its getInputSourceFile takes the
 * property file of the first UIM file in the project's UIM folder as the file to edit. It
 * refreshes that file so the editor reads current contents. Its populateCommentsArea fills the
 * info area with the panel-group instructions.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.core.model.IUIMFile;
import com.ibm.etools.webfacing.core.model.IUIMFolder;
import com.ibm.etools.webfacing.core.model.IWebFacingProject;
import com.ibm.etools.webfacing.messages.WFPropResourceBundle;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class PNLGRPMappingPage extends ObjectMappingPage {
	private static final String copyRight = new String("(C) Copyright IBM Corporation 1999-2002 all rights reserved");

	public PNLGRPMappingPage(String title, IWebFacingProject _project) {
		super(title, _project);
		project = _project;
	}
	
	/**
	 * Only the first UIM file is consulted. Its property object is cast to WebFacingUIMProperty,
	 * and its property resource is cast to IFile.
	 */
	protected void getInputSourceFile() {
		IUIMFolder folder = project.getUIMFolder();
		IUIMFile[] uimFiles = folder.getUIMFilesArray();

		if (uimFiles.length > 0) {
			IUIMFile file = uimFiles[0];
			WebFacingUIMProperty uimProp = (WebFacingUIMProperty) file.getPropertyObject();
			IResource resource = uimProp.getPropertyFile();
			sourceFile = (IFile) resource;

			// When no file is found, sourceFile stays null, so populatePage shows nothing and
			// performOk saves nothing.
			if (sourceFile != null) {
				try {
					//make sure that we re-retrieve any new data..
					sourceFile.refreshLocal(IResource.DEPTH_INFINITE, null);
				} catch (CoreException e) {
					WFTrace.logError("Error reading UIM objects mapping file: ", e);
					System.out.println("Error reading UIM objects mapping file: " + e.toString());
				}
			} else {
				// Runs after populateCommentsArea, so this message replaces the instructions in
				// the info area.
				textInfo.setText(WFPropResourceBundle.CANNOT_FIND_PNLGRP_OBJECT_MAP_FILE);
			}
		} else {
			// The message goes into the editor, but sourceFile is still null here, so it is never
			// saved to a file.
			textEditor.setText(WFPropResourceBundle.NO_PNLGRP_FILES);
		}
	}
	
	/**
	 * Joins the resource strings with the platform newline. Doubled newlines put blank lines
	 * between groups of instructions.
	 */
	protected void populateCommentsArea(){
		textInfo.setText(
					WFPropResourceBundle.PNLGRP_MAPPING_TEXT1 + newLine
					+ WFPropResourceBundle.PNLGRP_MAPPING_TEXT1A + newLine
					+ WFPropResourceBundle.PNLGRP_MAPPING_TEXT2 + newLine + newLine
					+ WFPropResourceBundle.PNLGRP_MAPPING_TEXT3 + newLine
					+ WFPropResourceBundle.PNLGRP_MAPPING_TEXT4 + newLine
					+ WFPropResourceBundle.PNLGRP_MAPPING_TEXT5 + newLine
					+ WFPropResourceBundle.PNLGRP_MAPPING_TEXT6 + newLine + newLine
					+ WFPropResourceBundle.PNLGRP_MAPPING_TEXT7 + newLine + newLine
					+ WFPropResourceBundle.PNLGRP_MAPPING_TEXT8 + newLine
					+ WFPropResourceBundle.PNLGRP_MAPPING_TEXT9 + newLine + newLine
					+ WFPropResourceBundle.PNLGRP_MAPPING_TEXT10 + newLine
					+ WFPropResourceBundle.PNLGRP_MAPPING_TEXT11 + newLine + newLine
					+ WFPropResourceBundle.PNLGRP_MAPPING_TEXT12 + newLine
					+ WFPropResourceBundle.PNLGRP_MAPPING_TEXT13 + newLine + newLine
					+ WFPropResourceBundle.PNLGRP_MAPPING_TEXT14 + newLine
					+ WFPropResourceBundle.PNLGRP_MAPPING_TEXT15 + newLine + newLine
					+ WFPropResourceBundle.PNLGRP_MAPPING_TEXT16 + newLine
					+ WFPropResourceBundle.PNLGRP_MAPPING_TEXT17 + newLine
					+ WFPropResourceBundle.PNLGRP_MAPPING_TEXT18 + newLine
					+ WFPropResourceBundle.PNLGRP_MAPPING_TEXT19 + newLine
					+ WFPropResourceBundle.PNLGRP_MAPPING_TEXT20 + newLine
					+ WFPropResourceBundle.PNLGRP_MAPPING_TEXT21);
	
	}
	
}
