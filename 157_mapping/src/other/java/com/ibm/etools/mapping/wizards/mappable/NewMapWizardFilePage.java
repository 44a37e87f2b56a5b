/*
 * Provides the first wizard page, which names the new map file in a chosen container and uses the
 * .msgmap extension. getSelectedFile returns the file the parent page has already recorded.
 * Otherwise it builds a workspace file handle from the selected container and the name text,
 * adding .msgmap when it is missing.
 */
package com.ibm.etools.mapping.wizards.mappable;

import com.ibm.etools.mapping.plugin.MappingPluginMessages;
import com.ibm.etools.mft.flow.wizards.MFTFileCreationWizardPage;
import com.ibm.etools.mft.util.WMQIConstants;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.IStructuredSelection;

public class NewMapWizardFilePage extends MFTFileCreationWizardPage implements WMQIConstants {
	public static final String copyright =
		"Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 " //$NON-NLS-1$
			+ "(c)Copyright Example Corp. 2002, 2010 - All Rights Reserved. " //$NON-NLS-1$
			+ "US Government Users Restricted Rights - Use," //$NON-NLS-1$
			+ "duplication or disclosure restricted by GSA ADP " //$NON-NLS-1$
			+ "Schedule Contract with Example Corp."; //$NON-NLS-1$
	public NewMapWizardFilePage(String paramWizardName,
			IStructuredSelection selection) {
		super(paramWizardName, selection);
		setTitle(MappingPluginMessages.NewMapWizard_FilePage_description);
		setDescription(MappingPluginMessages.NewMapWizard_FilePage_message);
	}

	protected String validateName(String updatedName) {
		String extendedName = updatedName;
		// append the map extension if the name lacks it
		if (!extendedName.endsWith(getExtension())) {
			extendedName += getExtension();
		}
		// The parent page checks the name exactly as the user typed it.
		return super.validateName(updatedName);
	}

	protected String getExtension() {
		// The same extension is used when validating names and when building the file path in
		// getSelectedFile.
		return ".msgmap"; //$NON-NLS-1$
	}
	
	public String getContextID(){
		// Matches the help ID that the wizard attaches to its page container.
		return "com.ibm.etools.mft.mapping.NewMapWizard"; //$NON-NLS-1$
	}

	protected String getNameLabel() {
		return MappingPluginMessages.NewMapWizard_FilePage_nameLabel;
	}
	
	public IFile getSelectedFile(){
		// fNewFile comes from the parent page; when it is set it is returned as is.
		if(fNewFile!=null){
			return fNewFile;
		} else {
			String extension = getExtension();
			String fileName = fNameText.getText();
			// For example, "orders" becomes "orders.msgmap", while "orders.msgmap" stays
			// unchanged.
			if (!fileName.endsWith(extension)) {
				fileName += extension;
			}
		   	IPath filePath = getSelectedContainer().getFullPath().append(fileName);
		    IWorkspace workspace = ResourcesPlugin.getWorkspace();
		    IWorkspaceRoot root = workspace.getRoot();
		    // The root returns a handle for the path whether or not the file exists yet.
		    return root.getFile(filePath);
		}
	}
}
