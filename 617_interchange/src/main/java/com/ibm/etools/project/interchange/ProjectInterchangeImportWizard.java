package com.ibm.etools.project.interchange;

import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperation;
import com.ibm.etools.common.frameworks.internal.datamodel.WTPOperationDataModel;
import com.ibm.etools.emf.workbench.ui.wizard.datamodel.WTPWizard;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.copied2_0.ProjectInterchangeResourceHandler;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.dialogs.IDialogSettings;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IExportWizard;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.ide.IDEWorkbenchPlugin;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class ProjectInterchangeImportWizard extends WTPWizard implements IExecutableExtension, IExportWizard {
	private static final String PAGE_ONE = "pageOne";  //$NON-NLS-1$
	/**
	 * The complex overwrite message.
	 */
	private static final String PROJECT_OVERWRITE_MESSAGE = ProjectInterchangeResourceHandler.ProjectInterchangeImportWizardPage_5_UI_;
	/**
	 * The complex overwrite message.
	 */
	private static final String PROJECT_LOCATION_OVERWRITE_MESSAGE = ProjectInterchangeResourceHandler.ProjectInterchangeImportWizardPage_6_UI_;
	/**
	 * The workspace root.
	 */
	protected IWorkspaceRoot workspaceRoot = ResourcesPlugin.getWorkspace().getRoot();

	/**
	 * The constructor.
	 */
	public ProjectInterchangeImportWizard() {
		super(new ProjectInterchangeImportDataModel());
		// Sets the title, banner image and progress flag, which are shared by both constructors.
		init();
		//set dialogue settings
		AbstractUIPlugin plugin = (AbstractUIPlugin) org.eclipse.ui.internal.WorkbenchPlugin.getDefault();
		IDialogSettings workbenchSettings = plugin.getDialogSettings();
		// wizard will own this dialog setting object
		IDialogSettings section = workbenchSettings.getSection("ProjectInterchangeImportWizard"); //$NON-NLS-1$
		if (section == null) {
			section = workbenchSettings.addNewSection("ProjectInterchangeImportWizard");	//$NON-NLS-1$
		}
		setDialogSettings(section);
	}
	
	/**
	 * This constructor uses a caller-supplied model and does not set any dialog settings.
	 */
	public ProjectInterchangeImportWizard(WTPOperationDataModel model) {
		super(model);
		init();
	}
	
	protected void init(){
		setWindowTitle(ProjectInterchangeResourceHandler.ProjectInterchangeImportWizards_Title_);    
		setDefaultPageImageDescriptor(IDEWorkbenchPlugin.getIDEImageDescriptor("wizban/importzip_wiz.png")); //$NON-NLS-1$
		setNeedsProgressMonitor(true);
	}

	/**
	 * @see com.ibm.etools.emf.workbench.ui.wizard.datamodel.WTPWizard#createDefaultModel()
	 */
	protected WTPOperationDataModel createDefaultModel() {
		// No default model is built because both constructors always supply one.
		return null;
	}

	/**
	 * @see com.ibm.etools.emf.workbench.ui.wizard.datamodel.WTPWizard#createBaseOperation()
	 */
	protected WTPOperation createBaseOperation() {
		return new ProjectInterchangeImportOperation((ProjectInterchangeImportDataModel)model);
	}
	/**
	 * @see com.ibm.etools.emf.workbench.ui.wizard.datamodel.WTPWizard#prePerformFinish()
	 */
	protected boolean prePerformFinish() {
		// Finish is aborted when the user declines any overwrite prompt.
		return confirmOverwrites();
	}

	/**
	 * This method will scan the selected items to determine if they already exist as projects.
	 * If they exist, it will then prompt the user to confirm the overwrite operation.
	 * 
	 * @return boolean <code>true</code> if there are no existing projects to overwrite, or if 
	 * overwrite is desired. Return <code>false</code> if the user declined the overwrite operation.
	 */
	private boolean confirmOverwrites() {
		// Determine which selected items exist as projects or locations
		Map selected = ((Map)model.getProperty(ProjectInterchangeImportDataModel.SELECTED_PROJECT_MAP));
		Iterator names = selected.keySet().iterator();
		List projectCollisions = null;
		List locationCollisions = null;
			// A name that is already a workspace project is listed only as a project collision.
			// The location check runs only for names that are not projects.
			while (names.hasNext()) {
				String name = (String)names.next();
				IProject project = getProject(name);
				if (project.exists()) {
					if (projectCollisions == null) {
						projectCollisions = new ArrayList();
					}
					projectCollisions.add(name);
				} 
				else if (locationExists(name)) {
					if (locationCollisions == null) {
						locationCollisions = new ArrayList();
					}
					locationCollisions.add(name);
				}
			}
		// Prompt if necessary
		if (confirmOverwriteProjects(projectCollisions) && confirmOverwriteLocations(locationCollisions)) {
			return true;
		} 
		return false;
	}
	
	private IProject getProject(String name){
		return workspaceRoot.getProject(name);
	}
	
	private boolean locationExists(String name){
		// A location collision is an existing file-system entry at the unzip location plus the
		// project name. For example, "/ws" and "A" give "/ws/A".
		Path path = new Path(model.getStringProperty(ProjectInterchangeImportDataModel.FILE_UNZIP_LOCATION));
		return path.append(name).toFile().exists();
	}
	
	/**
	 * This method will prompt the user to confirm the overwrite operation if the names
	 * list is not empty. 
	 * 
	 * @param names  contains the list of projects that exist in conflict with projects to import.
	 * @return boolean <code>true</code> if there are no existing projects to overwrite, or if 
	 * overwrite is desired. Return <code>false</code> if the user declined the overwrite operation.
	 */
	private boolean confirmOverwriteProjects(List names) {
		// A null list means no collisions. The lists are created only when the first collision is
		// added, so a non-null list always has at least one name.
		if (names != null) {
			String[] stringNames = (String[])names.toArray(new String[names.size()]);
			OverwriteDialog dlg = new OverwriteDialog(getShell(), PROJECT_OVERWRITE_MESSAGE, stringNames);
			int result = dlg.open();
			// Only button index 0 counts as consent. Any other result, including closing the
			// dialog, declines.
			if (result == 0) {
				return true;
			}
			return false;
		}
		return true;
	}
	
	/**
	 * This method will prompt the user to confirm the overwrite operation if the names
	 * list is not empty. 
	 * 
	 * @param names  contains the list of locations that exist in conflict with projects to import.
	 * @return boolean <code>true</code> if there are no existing projects to overwrite, or if 
	 * overwrite is desired. Return <code>false</code> if the user declined the overwrite operation.
	 */
	private boolean confirmOverwriteLocations(List names) {
		// Same rule as for projects: null means nothing to confirm, and a non-null list is never
		// empty.
		if (names != null) {
			String[] stringNames = (String[])names.toArray(new String[names.size()]);
			OverwriteDialog dlg = new OverwriteDialog(getShell(), PROJECT_LOCATION_OVERWRITE_MESSAGE, stringNames);
			int result = dlg.open();
			if (result == 0) {
				return true;
			}
			return false;
		}
		return true;
	}

	/**
	 * @see com.ibm.etools.emf.workbench.ui.wizard.datamodel.WTPWizard#doAddPages()
	 */
	public void doAddPages() {
		addPage(new ProjectInterchangeImportWizardPage((ProjectInterchangeImportDataModel)model, PAGE_ONE));
	}
	/**
	 * @see com.ibm.etools.emf.workbench.ui.wizard.datamodel.WTPWizard#runForked()
	 */
	protected boolean runForked() {
		// The import runs forked, so the progress monitor and cancellation do not block the UI
		// thread.
		return true;
	}
	/**
	 * @see com.ibm.etools.emf.workbench.ui.wizard.datamodel.WTPWizard#isCancelable()
	 */
	protected boolean isCancelable() {
		return true;
	}

	/**
	 * @see com.ibm.etools.emf.workbench.ui.wizard.datamodel.WTPWizard#getWizardID()
	 */
	public String getWizardID() {
		return null;
	}
	/**
	 * @see org.eclipse.core.runtime.IExecutableExtension#setInitializationData(org.eclipse.core.runtime.IConfigurationElement, java.lang.String, java.lang.Object)
	 */
	public void setInitializationData(IConfigurationElement config, String propertyName, Object data) throws CoreException {
	}

	/**
	 * @see org.eclipse.ui.IWorkbenchWizard#init(org.eclipse.ui.IWorkbench, org.eclipse.jface.viewers.IStructuredSelection)
	 */
	public void init(IWorkbench workbench, IStructuredSelection selection) {
	}
}
