package com.ibm.etools.msg.generator.wizards.sca.generate;

import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.util.workingsets.WorkingSetUtil;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.msgmodel.utilities.wsdlhelpers.DeployableWSDLHelper;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.model.WorkbenchContentProvider;

public class DeployableWSDLContentProvider extends WorkbenchContentProvider {
	
	public static final String copyright="Licensed Material - Property of Example Corp. All Rights Reserved."; //$NON-NLS-1$
	/**
	 * showMsetProjectsOnly - indicates whether the provider will show message set projects only. This may be necessary
	 * when defining aggregate definitions tables with the Mapping editor.
	 */
	private boolean showMsetProjectsOnly;
	/**
	 * When true together with showMsetProjectsOnly, folders that are not message set folders fall
	 * through to the default children.
	 */
	private boolean filterMsetFolderChildren;

	private boolean fSupressWorkingSetFiltering = false;

	/**
	 * the project that can be selected (all other projects are read-only) - null means all projects are selectable
	 */
	protected IProject fOnlyValidProject = null;

	/**
	 * Creates a new DeployableWSDLContentProvider.
	 */

	public DeployableWSDLContentProvider(boolean showMsetProjectsOnly, boolean filterMsetFolderChildren) {
		this.showMsetProjectsOnly = showMsetProjectsOnly;
		this.filterMsetFolderChildren = filterMsetFolderChildren;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.model.WorkbenchContentProvider#getChildren(java.lang.Object)
	 */
	public Object[] getChildren(Object element) {
		if (element instanceof IWorkspaceRoot) {
			List lProjects = new ArrayList();
			List includedProjectList = null;
			if (!fSupressWorkingSetFiltering) {
				// Only projects in the active working set are listed, unless filtering has been
				// suppressed through setSupressWorkingSetFiltering.
				includedProjectList = WorkingSetUtil.getHelper().getProjectsInActiveWorkingSet();
			} else {
				includedProjectList = WorkingSetUtil.getHelper().getAllProjects();
			}

			// show all message model projects
			if (this.showMsetProjectsOnly) {
				for (IProject lProject : (List<IProject>) includedProjectList) {
					if (MessageSetUtils.isMessageSetProject(lProject)) {
						// When fOnlyValidProject is set, only that project is listed in
						// message-set-only mode. The other branch does not apply this restriction.
						if (fOnlyValidProject == null || (lProject.equals(fOnlyValidProject))){
							lProjects.add(lProject);
						}
					}
				}
			} else {
				// show all broker and message model projects
				for (IProject lProject : (List<IProject>) includedProjectList) {
					if (WorkspaceHelper.isMessageBrokerProject(lProject) || WorkspaceHelper.isMessageSetProject(lProject)) {
						lProjects.add(lProject);
					}
				}
			}
			return lProjects.toArray();
		} else if (element instanceof IProject) {
			IProject lProject = (IProject) element;
			if (this.showMsetProjectsOnly) {
				List lChildren = new ArrayList();
				if (MessageSetUtils.isMessageSetProject(lProject)) {
					lChildren.addAll(MessageSetUtils.getAllMessageSets(lProject));
				}
				return lChildren.toArray();
			} else {
				ArrayList<IResource> result = new ArrayList<IResource>();
				// Projects show their deployable WSDL files collected from the whole subtree,
				// flattened into one list, not as a folder tree.
				getAllDeployableFolders(lProject, result);
				
				return result.toArray();
			}
		} else if (element instanceof IFolder) {
			IFolder lFolder = (IFolder) element;
			if (!this.showMsetProjectsOnly || MessageSetUtils.isMessageSetFolder(lFolder)) {
				ArrayList<IResource> result = new ArrayList<IResource>();
				getAllDeployableFolders(lFolder, result);
				
				return result.toArray();
			}
		}
		
		// Elements that are not handled here, such as files, get the default workbench children.
		return super.getChildren(element);
	}

	/**
	 * Searches the supplied container and its subfolders for imported WSDL files.
	 * 
	 * @param container - the container to search.
	 * @param result - the list the found WSDL files are added to.
	 */
	protected void getAllDeployableFolders(IContainer container, ArrayList result) {
		
		try {
			// members() is called on every iteration and for each element access, so the list is
			// re-read from the container each time.
			for (int i = 0; i < container.members().length; i++) {
				IResource child = (IResource) container.members()[i];
				if (child instanceof IFolder) {
					getAllDeployableFolders((IFolder) child, result);
				} else if (child instanceof IFile && 
						   "wsdl".equals(((IFile)child).getFileExtension()) && 
						   DeployableWSDLHelper.isImportedWSDL((IFile)child)) {
					result.add(child);
				}
			}
		} catch (CoreException e) {
			// ignore
		}
	}
	
	public void setSupressWorkingSetFiltering(boolean fSupressWorkingSetFiltering) {
		this.fSupressWorkingSetFiltering = fSupressWorkingSetFiltering;
	}
} // end of DeployableWSDLContentProvider
