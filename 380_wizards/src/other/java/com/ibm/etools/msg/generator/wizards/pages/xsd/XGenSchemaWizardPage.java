/*
 * A wizard page for choosing where the generated schemas are written, either a workspace container
 * or an external directory. Its tree shows folders and only those projects that hold the message
 * set folder reported by the wizard. validatePage accepts any destination that exists and warns
 * when it already has content.
 */
package com.ibm.etools.msg.generator.wizards.pages.xsd;

import com.ibm.etools.msg.generator.wizards.MSGGenWizardsPlugin;
import com.ibm.etools.msg.generator.wizards.general.GeneratorViewerWithExternalPathWizardPage;
import com.ibm.etools.msg.generator.wizards.general.XGenSchemaWizard;
import com.ibm.etools.msg.msgmodel.utilities.msgmodel.MSGMessageSetUtils;

import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Wizard page for choosing where the generated schemas are written
 */
public class XGenSchemaWizardPage extends GeneratorViewerWithExternalPathWizardPage {
	final static public String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

	public XGenSchemaWizardPage(String pageName, IStructuredSelection selection) {
		super(pageName, selection);
	}
	

	public String getContextID() {
		return "com.ibm.etools.msg.generator.wizards.XGenSchemaWizard";
	}
	
	/**
	 * Shows folders and the projects holding the selected message set.
	 */
	protected ViewerFilter getFilter() {
		return new ViewerFilter(){
			public boolean select(Viewer viewer, Object parentElement, Object element) {
				boolean result = true;
				// The workspace root is kept so that projects under it can appear.
				if (element instanceof IWorkspaceRoot){
					result = true;
				}
				else if (element instanceof IProject) {
					IProject project = (IProject)element;
					// A project passes only if one of its message sets equals the wizard's
					// selected message set folder; projects without a message set folder are
					// hidden.
					if (MSGMessageSetUtils.hasMessageSetFolder(project)){
						List msets = MSGMessageSetUtils.getAllMessageSets(project);
						XGenSchemaWizard wizard = (XGenSchemaWizard)getWizard();
						boolean isMsetMatch = false;

						for (int i = 0; i < msets.size(); i++){
							IFolder mset = (IFolder)msets.get(i);
							if (mset.equals(wizard.getSelectedMessageSetFolder())){
								isMsetMatch = true;
								break;
							}
						}
						result = isMsetMatch;
					}
					else {
						result = false;
					}
				}
				else if (element instanceof IFolder) {
					// Every folder passes, so within a shown project all folders are visible.
					result = true;
				}
				else {
					// Files and any other elements are hidden, leaving only containers as
					// destinations.
					result = false;
				}
				return result;
			}		
		};
	}
		
	public boolean validatePage(){
		setMessage(null);		
		// Workspace destination: the page is valid whenever fDestContainer is set, with a warning
		// if it already has members; if members() fails, the warning is skipped.
		if (!toExportFile){
			if (fDestContainer != null){
				IResource[] resources = null;
				try { resources = fDestContainer.members(); } catch ( CoreException ce){}
				if (resources != null && resources.length > 0)
					setMessage(MSGGenWizardsPlugin.getMSGString("XGenSchema.WizardPage.Contents.Exist.Msg"),IMessageProvider.WARNING);
				return true;
			}
			return false;
		} else {
			// External destination: the trimmed text must name an existing directory. A non-empty
			// directory still passes, with a warning; a missing one gives a warning and returns
			// false.
			fexternalTargetPath = new Path(fDirectoryText.getText().trim()); 
			if(fexternalTargetPath.toFile().isDirectory()){
				if (fexternalTargetPath.toFile().list()!=null && fexternalTargetPath.toFile().list().length >0)
					setMessage(MSGGenWizardsPlugin.getMSGString("XGenSchema.WizardPage.Contents.Exist.Msg"),IMessageProvider.WARNING);
				return true;
			}
			else {
				setMessage(MSGGenWizardsPlugin.getMSGString("XGenSchema.WizardPage.Folder.Not.Exist"),IMessageProvider.WARNING);
				return false;
			}
		}
	}	
}
