package com.ibm.etools.swagger.rest.api.ui.action;

import com.ibm.etools.swagger.rest.api.ui.SwaggerUIMessages;
import com.ibm.etools.swagger.rest.api.ui.SwaggerUIPlugin;
import com.ibm.etools.swagger.rest.api.ui.util.SwaggerJSONFileHandler;
import com.ibm.etools.swagger.rest.api.ui.wizards.SwaggerFileSelectionDialog;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorDescriptor;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;

/**
 * This action delegate enables a conditional menu item on the context menu of
 * the Project Explorer. It provides the user the ability to generate a Swagger
 * file in their project
 * 
 */
public class CreateSwaggerFileActionDelegate implements IViewActionDelegate, IObjectActionDelegate {
	/**
	 * The delegate can be hosted either as a view action (init) or an object contribution
	 * (setActivePart); both paths store the part used later to find the page for opening the
	 * editor.
	 */
	private IWorkbenchPart _part;
	private ISelection _selection;

	public CreateSwaggerFileActionDelegate() {
	}

	public void init(IViewPart view) {
		_part = view;
	}

	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		_part = targetPart;
	}

	/**
	 * Method to return the active workbench part
	 * 
	 * @return the active part
	 */
	protected IWorkbenchPart getActivePart() {
		return _part;
	}

	/*
	 * Set whether the action is enabled based on whether or not the current
	 * selection is a supported feature.
	 * 
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action
	 * .IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// The selection is kept even when enablement fails, because run later resolves the project
		// from this stored value rather than from its own argument.
		_selection = selection;
		boolean isEnabled;
		try {

			IProject project;

			// Validate a feature project is selected
			if (selection == null) {
				isEnabled = false;

			} else if ((project = getSelectedProject()) == null) {
				isEnabled = false;
			}

			// Verify the file doesn't exist before enabling the option
			else {

				SwaggerJSONFileHandler swaggerFile;

				// Verify that a handler obtains a file
				if ((swaggerFile = getJSONFileHandler(project)) == null) {
					isEnabled = false;
				} else {
					IFile newSwaggerFile = swaggerFile.getFile();
					isEnabled = !(newSwaggerFile.exists());
				}
			}
		}

		catch (Exception e) {
			IStatus status = new Status(IStatus.ERROR, "com.ibm.etools.restapi.documentation.swagger.ui", "Error calculating enablement", e); //$NON-NLS-1$
			SwaggerUIPlugin.getDefault().getLog().log(status);
			isEnabled = false;
		}

		action.setEnabled(isEnabled);
	}

	protected SwaggerJSONFileHandler getJSONFileHandler(IProject project) {
		return new SwaggerJSONFileHandler(project);
	}

	/**
	 * Return the current selection
	 * 
	 * @return the ISelection
	 */
	protected ISelection getSelection() {
		return _selection;
	}

	/**
	 * Only the first element of a structured selection is considered. Adaptation is tried directly
	 * on IAdaptable objects, and through the platform adapter manager otherwise; null is returned
	 * for empty or non-structured selections.
	 */
	protected IProject getSelectedProject() {
		if (getSelection() != null && getSelection() instanceof IStructuredSelection) {
			Object selected = ((IStructuredSelection) getSelection()).getFirstElement();
			if (selected == null) {
				return null;
			}
			else if (selected instanceof IProject) {
				return (IProject) selected;
			} else if (selected instanceof IAdaptable) {
				return (IProject) ((IAdaptable) selected).getAdapter(IProject.class);
			}
			return (IProject) Platform.getAdapterManager().getAdapter(selected, IProject.class);
		}
		return null;
	}

	/*
	 * Create and open a swagger.json editor when invoked by a valid selection.
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.ui.IActionDelegate#run(org.eclipse.jface.action.IAction)
	 */
	public void run(IAction action) {
		try {
			IWorkspaceRunnable r = new IWorkspaceRunnable() {
				/*
				 * (non-Javadoc)
				 * 
				 * @see
				 * org.eclipse.core.resources.IWorkspaceRunnable#run(org.eclipse
				 * .core.runtime.IProgressMonitor)
				 */
				public void run(IProgressMonitor monitor) throws CoreException {
					// The dialog opens inside the workspace runnable, so the file creation that
					// follows runs as one workspace operation.
					SwaggerFileSelectionDialog dialog = new SwaggerFileSelectionDialog(Display.getDefault().getActiveShell(),
							SwaggerUIMessages.SwaggerFileDialogTitle, SwaggerUIMessages.SwaggerFileDialogDescription);

					// Based on the selection in the dialog, create a
					// swagger.json file
					if (dialog.open() == Window.OK) {
						// The project is resolved again from the stored selection, which may
						// differ from the one used when enablement was computed.
						SwaggerJSONFileHandler swaggerFile = getJSONFileHandler(getSelectedProject());
						// Setting generation type for the templateFile based on
						// radio button selection
						if (dialog.genTemplateFile()) {
							swaggerFile.setGenFileType(true);
						} else {
							swaggerFile.setGenFileType(false);
						}

						// Create the swagger.json file and open the primary
						// editor for the file
						try {
							// Existence is checked again because the file may have been created
							// since the menu item was enabled; an existing file is never
							// overwritten.
							if ((swaggerFile != null) && !swaggerFile.getFile().exists()) {
								swaggerFile.createSwaggerFile();
								IWorkbenchPage page = getActivePart().getSite().getPage();
								// The editor is chosen by file name, so a file named swagger.json
								// opens in whatever editor is registered as default for that name.
								IEditorDescriptor desc = PlatformUI.getWorkbench().getEditorRegistry().getDefaultEditor(swaggerFile.getFile().getName());
								String editorId = desc.getId();
								IFileEditorInput input = new FileEditorInput(swaggerFile.getFile());
								page.openEditor(input, editorId);
							}
						} catch (Exception e) {
							SwaggerUIPlugin.logError(e);
						}
					}
				}
			};
			// Core exceptions from running the workspace operation are dropped; errors inside
			// creation are logged by the inner catch.
			ResourcesPlugin.getWorkspace().run(r, new NullProgressMonitor());
		}

		catch (CoreException e) {
			// ignore
		}

	}
}
