/*
 * Wizard page built on WizardNewFileCreationPage that picks a container and a new site file name.
 * createControl proposes the first newsiteN.site name not yet present in the preselected
 * container. validatePage adds its own checks after the base ones: the container's first segment
 * must name a project with the web nature and a document root, and the file name must not already
 * exist under that root. When the page is hidden, setVisible records the project name and file
 * name, which getProjectName and getSitePath then return; both are null until that happens.
 */
package com.ibm.etools.siteedit.wizard.main;

import com.ibm.etools.siteedit.util.ImageDescriptorUtil;
import com.ibm.etools.webedit.core.WebProject;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectNature;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;

public class WizPageSelectProject extends WizardNewFileCreationPage implements MouseListener {
	/**
	 * Number used in the proposed file name; starts at 1 and grows while matching files exist.
	 */
	private int exampleCount= 1;
	private String projectName;
	private String siteFilePath;

	public WizPageSelectProject(IStructuredSelection select) {
		super("SiteWizPage1", select);
		setTitle("Define the site"); //$NON-NLS-1$
		setDescription("Create a new Site file"); //$NON-NLS-1$
		setImageDescriptor(ImageDescriptorUtil.createFullWizBanImageDescriptor("create_website_wiz.gif"));
	
	}


	/**
	 * @see WizardNewFileCreationPage#createControl(Composite)
	 */
	public void createControl(Composite parent) {
		super.createControl(parent);

		// The search runs only when a container is preselected; otherwise the name stays
		// newsite1.site.
		if (getContainerFullPath() != null) {
			// find the first site file name that does not exist yet
			while (true) {
				// Example: if newsite1.site and newsite2.site exist in the container, the loop
				// stops with exampleCount 3 and proposes newsite3.site.
				IPath path= getContainerFullPath().append("newsite" + exampleCount + ".site");
				
				IFile file= ResourcesPlugin.getWorkspace().getRoot().getFile(path);
				try {
					if (!file.exists())
						break;
				}
				catch (SecurityException e) {
					// A SecurityException ends the search and keeps the current number.
					break;
				}

				exampleCount++;
			}
		}
		setFileName("newsite" + exampleCount + ".site"); //$NON-NLS-1$ //$NON-NLS-2$
		setPageComplete(validatePage());
	}

	/**
	 * @see MouseListener#mouseDoubleClick(MouseEvent)
	 */
	public void mouseDoubleClick(MouseEvent e) {
	}

	/**
	 * @see MouseListener#mouseDown(MouseEvent)
	 */
	public void mouseDown(MouseEvent e) {
	}

	/**
	 * @see MouseListener#mouseUp(MouseEvent)
	 */
	public void mouseUp(MouseEvent e) {
	}


	/**
	 * @see WizardNewFileCreationPage#validatePage()
	 */
	protected boolean validatePage() {

		// The base page's checks on container and name run first; only if they pass are the
		// web-project rules applied.
		if (!super.validatePage())
			return false;
		
		IPath path= getContainerFullPath();
		if (path == null) {
			setErrorMessage("Select a Web Project");
			return false;
		}

		if (path.segmentCount() < 0) {
			setErrorMessage("Select a Web Project");
			return false;
		}

		// The first path segment is the project name, so a container /Proj/folder is checked as
		// project Proj.
		String projectName= path.segment(0);
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IProject project= workspace.getRoot().getProject(projectName);
		
		IProjectNature nature= null;
		
		try {
			// A CoreException leaves nature null, which is reported with the same message as a
			// project lacking the web nature.
			nature= project.getNature("com.ibm.etools.j2ee.WebNature");
		}
		catch (CoreException e) {
		}
		
		if (nature == null) {
			setErrorMessage("Select a Web Project");
			return false;
		}
		
		WebProject model= new WebProject(project);
		IPath modelPath= model.getDocumentRoot();
		if (modelPath == null) {
			this.setErrorMessage("Select another Web Project");
			return false;
		}
		
		String siteFilename = this.getFileName();
		// Existence is checked at the document root joined with the file name, not in the chosen
		// container, and resolved with getFileForLocation.
		IResource siteFile= workspace.getRoot().getFileForLocation(modelPath.append(siteFilename));
		
		try {
			if (siteFile.exists()) {
				this.setErrorMessage(siteFile.getName() + " already exist.");
				return false;
			}
			
		} 
		catch (SecurityException ex) {
			setErrorMessage("Select another Web Project");
			return false;		
		}

		return true;
	}

	/**
	 * @see WizardPage#setVisible(boolean)
	 */
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		
		// Values are captured only when the page hides, such as when the user moves on, so getters
		// reflect the last state shown.
		if (!visible) {
			projectName= getContainerFullPath().segment(0);
			siteFilePath= getFileName();
		}
	}
	
	public String getProjectName() {
		return projectName;
	}
	
	public String getSitePath() {
		return siteFilePath;
	}
	
}
