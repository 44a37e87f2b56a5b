package com.ibm.etools.linksfixup.ui.wizards;

import com.ibm.etools.linksfixup.nls.ResourceHandler;
import com.ibm.etools.linksmanagement.LinksBuilderPlugin;
import com.ibm.etools.linksmanagement.collection.ILinkCollector;
import com.ibm.etools.linksmanagement.collection.ILinkCollectorManager;
import com.ibm.etools.linksmanagement.util.ModuleUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;
import org.eclipse.ui.PlatformUI;

/**
 * Invoked when user clicks on menu item (Convert Links)
 * on file or folder or project.
  */
public class ConvertLinksAction implements IWorkbenchWindowActionDelegate {
	/* 
	 * The current structured selection.
	 */
	IStructuredSelection fSelection = null;
	Vector fSelectedResources = new Vector();
	IWorkbenchWindow fWindow;
	/**
	 * Runs the conversion in the UI thread with cancel enabled. A user cancel counts as success;
	 * only an exception from the operation reports an error and returns false.
	 */
	public boolean convertLinks(int linkStyle, Shell shell) {
		try {

			LinkConverterOperation op =
				new LinkConverterOperation(fSelectedResources, linkStyle);
			try {
				ProgressMonitorDialog pmd = new ProgressMonitorDialog(shell);
				pmd.run(false, true, op);
			} catch (InterruptedException e) {
				return true; //don't do anything.
			}

			return true;
		} catch (InvocationTargetException e) {
			MessageDialog.openError(
				shell,
				ResourceHandler.Error_UI_,
				e.getMessage());
			return false;
		}
	}
	public void dispose() {
		// Nothing to dispose
	}
	/**
	 * Gets the current window.
	 */
	protected IWorkbenchWindow getWindow() {
		if (fWindow == null)
			fWindow = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		return fWindow;
	}
	/**
	 * Stores the workbench window.
	 */
	public void init(IWorkbenchWindow window) {
		fWindow = window;
	}
	
	boolean isAWebProject(IProject project) {
		return ModuleUtil.isWebProject(project);
	}
	
	public boolean isParsable(IFile file) {
		ILinkCollectorManager linkCollectorManager =
			LinksBuilderPlugin.getLinksBuilderPlugin().getLinkCollectorManager();
		ILinkCollector collector = linkCollectorManager.getCollector(file);
		if (collector == null)
			return false;
		else
			return true;
	}
	/**
	 * Checks if the file is in a web project and has a link collector.
	 */
	public boolean isValidFile(IFile file) {
		if (!isAWebProject(file.getProject()))
			return false;

		if (!isParsable(file))
			return false;
		else
			return true;
	}


	/**
	 * Checks if the folder is in a web project.
	 */
	public boolean isValidFolder(IFolder folder) {


		if (isAWebProject(folder.getProject()))
			return true;
		else
			return false;
	}
	
	/**
	 * Checks if the project is a web project.
	 */
	public boolean isValidProject(IProject project) {
		if (isAWebProject(project)) {
			return true;
		} else
			return false;
	}
	/**
	 * @return boolean true if resources is accesible 
	 */
	public boolean isValidResource(IResource res) {
		/*if the resource is not accesible(i.e, project is closed), 
		 *then return*/
		if (!res.isAccessible())
			return false;
			
		/*if the project enclosing the resource is closed, then return
		  even though project is accessible*/
		IProject project = res.getProject(); 
		if (project != null) {
			if (!project.isOpen())
				return false;
		}
		return true;
	}
	
	/**
	 * Checks if the resource is local.
	 * @return boolean true if resources is local.
	 */
	public boolean isValidResourceLocal(IResource res) {
		return res.isLocal(IResource.DEPTH_ZERO);
	}
	
	public boolean populateSelected(ISelection selection) {
		return false;
	}
	/**
	 * Selection is revalidated with populate=true so fSelectedResources holds exactly the valid
	 * resources before converting. The action is disabled while the dialog is open and enabled
	 * again afterwards.
	 */
	public void run(IAction action) {
		/* because run can be invoked directly as well as from selectionChanged, 
		 * we need to revalidate selected element. 
		 */
		if (validateSelected(fSelection, true)) {

			ConvertLinksDialog d = new ConvertLinksDialog(getWindow().getShell());
			((Action) action).setEnabled(false);

			d.create();
			d.open();

			// Conversion runs only when the Convert button closed the dialog; closing it any other
			// way counts as cancel.
			if (!d.isCancelledSelected())
				convertLinks(d.getLinkStyle(), getWindow().getShell());

			((Action) action).setEnabled(true);

		} else
			((Action) action).setEnabled(false);
	}
	/**
	 * Validation here passes populate=false, so fSelectedResources keeps whatever the last run
	 * built.
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// Get the selection and store away
		boolean bEnable = false;
		if (selection instanceof IStructuredSelection) {
			fSelection = (IStructuredSelection) selection;
			bEnable = validateSelected(fSelection, false);
		}
		((Action) action).setEnabled(bEnable);
	}

	/**
	 * Returns true when at least one selected resource is a valid local file, folder or project in
	 * a web project. Any two accessible resources from different projects make the whole selection
	 * invalid.
	 */
	public boolean validateSelected(ISelection selection,  boolean populate) {
		if (!(selection instanceof IStructuredSelection))
			return false;
		// Get the selection and store away

		fSelection = (IStructuredSelection) selection;

		Iterator iter = fSelection.iterator();
		boolean bIsCurrentValid;
		boolean bAtleastOneValid;

		// if populate is true then it means, that the selected elements have
		// to be populated, else if false then do not.

		if (populate)
			fSelectedResources.removeAllElements();

		IProject lastProject = null;
		bAtleastOneValid = false;
		if (iter.hasNext()) {

			while (iter.hasNext()) {

				IResource resource;

				/*check if selected is a resource*/
				Object obj = iter.next();

				bIsCurrentValid = false;
				if (obj instanceof IResource) {
					resource = (IResource) obj;
					/**
					 * if all the selected resource do not belong to same project then
					 * return false.
					 */


					/* we would not process closed resource. */
					if (!isValidResource(resource))
						continue;

					if (lastProject == null)
						lastProject = resource.getProject();
					IProject newProject = resource.getProject();

					// The project check runs before the local check, so a non-local resource from
					// another project still rejects the whole selection.
					if (!newProject.equals(lastProject))
						return false;

					/* we will process only local resource */
					if (!isValidResourceLocal(resource))
						continue;

					int type = resource.getType();
					switch (type) {
						case IResource.FILE :
							{
								bIsCurrentValid =
									isValidFile((IFile) resource);
								break;
							}
						case IResource.FOLDER :
							{
								bIsCurrentValid =
									isValidFolder((IFolder) resource);
								break;
							}
						case IResource.PROJECT :
							{
								bIsCurrentValid =
									isValidProject((IProject) resource);
								break;
							}
					}
					if (bIsCurrentValid)
						bAtleastOneValid = true;
					if (bIsCurrentValid && populate)
						fSelectedResources.addElement(resource);

				}

			}
		} else {
			return bAtleastOneValid;

		}

		return bAtleastOneValid;
	}
}
