/*
 * Extends the standard new-file page so the new file is an .xml Struts config placed under the web
 * content root of a Struts project. The initial folder is moved into that root, or into its
 * WEB-INF folder when the selection lies outside it. Validation rejects folders outside the root
 * and names of existing files. The initial contents come from StrutsConfigFileCreator, using the
 * project's Struts version.
 */
package com.ibm.etools.struts.wizards;

import com.ibm.etools.model2.base.util.Model2Util;
import com.ibm.etools.struts.StrutsPlugin;
import com.ibm.etools.struts.core.util.StrutsProjectCoreUtil;
import com.ibm.etools.struts.nls.ResourceHandler;
import com.ibm.etools.struts.strutsconfig.StrutsConfigFileCreator;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

public class StrutsConfigFileWizardPage extends WizardNewFileCreationPage {

	/**
	 * Holds the latest validation error so createControl can show it again; validatePage sets it,
	 * and clears it on success.
	 */
	private String errorMessage = null;

	public StrutsConfigFileWizardPage(String pageName, IStructuredSelection selection) {
		super(pageName, selection);
		setTitle(ResourceHandler.StrutsConfigFileWizard_pageTitle);
		setDescription(ResourceHandler.StrutsConfigFileWizard_description);
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.dialogs.WizardNewFileCreationPage#createAdvancedControls(org.eclipse.swt.widgets.Composite)
	 */
	protected void createAdvancedControls(Composite parent) {
		super.createAdvancedControls(parent);
		IWorkbench workbench = PlatformUI.getWorkbench();
		workbench.getHelpSystem().setHelp(parent, "com.ibm.etools.struts.scfw0000"); //$NON-NLS-1$
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.dialogs.WizardPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		super.createControl(parent);
		// super.createControl may clear messages after its first validation, so the cached error
		// is set again to keep it visible when the page opens.
		if (errorMessage != null) {
			setMessage(null);
			setErrorMessage(errorMessage);
		}
	}

	/* (non-Javadoc)
	 * @see org.eclipse.ui.dialogs.WizardNewFileCreationPage#createFileHandle(org.eclipse.core.runtime.IPath)
	 */
	protected IFile createFileHandle(IPath path) {
		// make sure we have valid file extension 
		if (path != null) {
			// Any extension other than lowercase xml gets .xml appended, so config becomes
			// config.xml and config.XML becomes config.XML.xml; a null path is passed to super
			// unchanged.
			String extension = path.getFileExtension();
			if (!"xml".equals(extension))
			  path = path.addFileExtension("xml");
		}
		return super.createFileHandle(path);
	}

	private IVirtualComponent getComponent() {
		return getFileContainer() != null ? Model2Util.findComponent(getFileContainer().getProject()) : null;
	}

	private IContainer getFileContainer() {
		IPath containerPath = getContainerFullPath();
		if (containerPath != null) {
			IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();
			// An empty path maps to the workspace root, a one-segment path such as /MyProj to a
			// project, and /MyProj/WebContent or anything deeper to a folder.
			switch (containerPath.segmentCount()) {
				case 0 :
					return workspaceRoot;
				case 1 :
					return workspaceRoot.getProject(containerPath.segment(0));
				default :
					return workspaceRoot.getFolder(containerPath);
			}
		} else {
			return null;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.dialogs.WizardNewFileCreationPage#getInitialContents()
	 */
	protected InputStream getInitialContents() {
		try {
			return (new StrutsConfigFileCreator(getStrutsVersion())).buildInputStream(getComponent());
		} catch (IOException e) {
			// On an IOException the error is logged and the method returns null instead of a
			// stream.
			StrutsPlugin.getLogger().log(e);
		}
		return null;
	}

	private int getStrutsVersion() {
		IVirtualComponent component = getComponent();
		int version = StrutsProjectCoreUtil.getStrutsVersion(component.getProject());
		// A lookup result of -1 falls back to version 1, so such a project gets the version 1
		// template.
		if (version == -1)
			version = 1;
		return version;
	}

	private IPath getValidFileContainerPath(IContainer folder) {
		IVirtualComponent component = Model2Util.findComponent(folder.getProject());
		if (component != null && StrutsProjectCoreUtil.isStruts(component.getProject())) {
			IPath webContentPath = Model2Util.getDocumentRootContainer(component).getFullPath();
			// With the document root at /P/WebContent, the folder /P/WebContent/conf is kept,
			// while /P/src is replaced by /P/WebContent/WEB-INF.
			if (webContentPath.isPrefixOf(folder.getFullPath()))
				return folder.getFullPath();
			else
				return webContentPath.append("WEB-INF"); //$NON-NLS-1$
		} else {
			return null;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.dialogs.WizardNewFileCreationPage#initialPopulateContainerNameField()
	 */
	protected void initialPopulateContainerNameField() {
		super.initialPopulateContainerNameField();
		IContainer fileContainer = getFileContainer();
		if (fileContainer != null) {
			setContainerFullPath(getValidFileContainerPath(fileContainer));
		}
	}

	private boolean isValidFileContainer(IContainer container) {
		IVirtualComponent component = Model2Util.findComponent(container.getProject());
		if (component != null && StrutsProjectCoreUtil.isStruts(component.getProject())) {
			IPath webContentPath = Model2Util.getDocumentRootContainer(component).getFullPath();
			return webContentPath.isPrefixOf(container.getFullPath());
		} else {
			return false;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.dialogs.WizardNewFileCreationPage#validatePage()
	 */
	protected boolean validatePage() {
		IContainer fileContainer = getFileContainer();

		if (fileContainer != null) {
			// A folder passes only if its project is a Struts project and the document root path
			// is equal to, or a prefix of, the folder path.
			if (!isValidFileContainer(fileContainer)) {
				setMessage(null);
				errorMessage = ResourceHandler.StrutsConfigFileWizard_error_selection_must_be_under_WebContent;
				setErrorMessage(errorMessage);
				return false;
			}
			String fileName = getFileName();
			if (fileName != null && fileName.length() > 0) {
				IPath filePath = fileContainer.getFullPath().append(fileName);
				// The handle comes from createFileHandle, so typing config checks whether
				// config.xml exists.
				IFile file = createFileHandle(filePath);
				if (file.exists()) {
					setMessage(null);
					errorMessage = ResourceHandler.StrutsConfigFileWizard_error_file_exists;
					setErrorMessage(errorMessage);
					return false;
				}
			}
		}

		// When super's checks fail, its error message is cached, or its plain message if there is
		// no error.
		if (!super.validatePage()) {
			errorMessage = getErrorMessage();
			if (errorMessage == null)
				errorMessage = super.getMessage();
			return false;
		}

		setMessage(null);
		errorMessage = null;
		setErrorMessage(errorMessage);
		return true;
	}
}
