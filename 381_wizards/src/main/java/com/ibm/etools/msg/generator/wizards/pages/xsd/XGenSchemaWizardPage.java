/*
 * Output page of the schema generation wizard that takes a destination either as a workspace
 * folder picked in a tree or as an external directory path. Its tree filter reads the message set
 * folder the wizard holds and shows only projects containing that set, plus the workspace root and
 * every folder. updateContentProvider mirrors the previous page's working set toggle, and
 * validatePage accepts an existing destination, warning when it already has contents.
 */
package com.ibm.etools.msg.generator.wizards.pages.xsd;

import com.ibm.etools.msg.coremodel.utilities.ui.providers.MessageSetContentProvider;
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
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.osgi.util.NLS;

public class XGenSchemaWizardPage extends GeneratorViewerWithExternalPathWizardPage 
{
	public static final String copyright = "Licensed Material - Property of Example Corp 5724-E11, 5724-E26 (c)Copyright Example Corporation 2002, 2015 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";  //$NON-NLS-1$
	
	public XGenSchemaWizardPage(String aName, IStructuredSelection aSelection) 
	{
		super(aName, aSelection);
	}
	/* (non-Javadoc)
	 * @see com.ibm.etools.msg.generator.fwksupport.FWKWizardPage#getContextID()
	 */
	public String getContextID() {
		return "com.ibm.etools.msg.generator.wizards.XGenSchemaWizard";//$NON-NLS-1$
	}
	
	public void updateContentProvider(XGenSchemaSelectMSDWizardPage prev) 
	{
		// When the previous page's working set checkbox exists and is unchecked, filtering is
		// suppressed here too and the tree refreshed; otherwise this tree keeps its current
		// filtering.
		if ((prev.fWSFilter!=null) && (prev.fWSFilter.getCheckbox() != null) && (prev.fWSFilter.getCheckbox().getSelection() == false)) 
		{
 			((MessageSetContentProvider)fViewer.getContentProvider()).setSupressWorkingSetFiltering(true);
			fViewer.refresh();
		}
	}
 
	protected ViewerFilter getFilter() 
	{
		return new ViewerFilter() 
		{
			public boolean select(Viewer viewer, Object parentElement, Object element) 
			{
				if (element instanceof IWorkspaceRoot) 
				{
					return true;
				}
				else if (element instanceof IProject) 
				{
					IProject proj = (IProject)element;
					if (MSGMessageSetUtils.hasMessageSetFolder(proj)) 
					{
						List validMsets = MSGMessageSetUtils.getAllMessageSets(proj);
						// A project passes only if one of its message sets equals the folder the
						// wizard holds as selected; with none, or a different one, it is hidden.
						XGenSchemaWizard wizard = (XGenSchemaWizard)getWizard();
						for (int i= 0;i<validMsets.size();i++)
							if (((IFolder)validMsets.get(i)).equals(wizard.getSelectedMessageSetFolder()))
							return true;
					}
					return false;
				}
				else if (element instanceof IFolder) 
				{
					return true;
				}
				else 
				{
					// Files and any other non-folder nodes are hidden, so only containers can be
					// picked.
					return false;
				}

			}
		};  // return new ViewerFilter
	}

	/**
	 * Accepts a destination that already has contents, showing a warning for it.
	 */
	public boolean validatePage() 
	{
		setMessage(null);
		// toExportFile chooses the external directory branch; otherwise the workspace container
		// from the tree is checked, and a missing container fails the page.
		if (!toExportFile) 
		{
			if (fDestContainer != null) 
			{
				IResource [] res = null;
				try 
				{
					res = fDestContainer.members();
				}
				catch (CoreException e) 
				{
					
				}
				// If members throws, res stays null and the page passes without the warning.
				if ((res != null) && (res.length > 0)) 
				{
					setMessage(NLS.bind(_UI_XGEN_SCHEMA_WIZARD_PAGE_CONTENTS_EXIST_MSG, null), WARNING);
				}
				return true;
			}
			else 
				return false;
		}
		else 
		{
			// The path text is trimmed; the directory must already exist, and a non-empty one
			// passes with a warning.
			fexternalTargetPath = new Path(fDirectoryText.getText().trim());
			if (fexternalTargetPath.toFile().isDirectory()) 
			{
				// java.io.File.list returns null when the directory cannot be read, which also
				// skips the warning.
				if ((fexternalTargetPath.toFile().list() != null) && (fexternalTargetPath.toFile().list().length > 0)) 
				{
					setMessage(NLS.bind(_UI_XGEN_SCHEMA_WIZARD_PAGE_CONTENTS_EXIST_MSG, null), WARNING);
				}
				return true;
			}
			else 
			{
				setMessage(NLS.bind(_UI_XGEN_SCHEMA_WIZARD_PAGE_FOLDER_DOES_NOT_EXIST, null), WARNING);
				return false;
			}
		}
	}
}
