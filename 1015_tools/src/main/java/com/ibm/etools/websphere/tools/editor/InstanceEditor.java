package com.ibm.etools.websphere.tools.editor;

import com.ibm.etools.java.server.JavaServerInstance;
import com.ibm.etools.server.tools.IServerResourceEditorInput;
import com.ibm.etools.server.tools.ServerCore;
import com.ibm.etools.websphere.tools.UnitTestServerInstance;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.WebSpherePluginGraphicResources;
import com.ibm.etools.websphere.tools.util.Logger;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.MultiPageEditorPart;

/**
 * Multi-page editor for a server instance.
 */
public class InstanceEditor extends MultiPageEditorPart {
	public static final String copyright = "(c) Copyright Example Corporation 2001.";

	// Undo and redo action
	protected IAction undoAction, redoAction;
	
	// The server instance.
	protected UnitTestServerInstance instance;
	
	// The command manager.
	protected CommandManager commandManager;
	protected PropertyChangeListener listener;
	// The resource the editor is working on.
	protected IResource resource;
	// The resource listener looking at the resource deletion event
	protected IResourceChangeListener resourceListener;

	/**
	 * InstanceEditor constructor.
	 */
	public InstanceEditor() {
		super();
		// Initialize resources
		setTitleImage(WebSpherePluginGraphicResources.getImage("instEditor"));
		undoAction =
			new Action() {
				public void run() {
					getCommandManager().undo();
				}
			};

		undoAction.setEnabled(false);
		undoAction.setImageDescriptor(WebSpherePluginGraphicResources.getImageDescriptor("undoEnabled"));
		undoAction.setHoverImageDescriptor(WebSpherePluginGraphicResources.getImageDescriptor("undo"));
		undoAction.setDisabledImageDescriptor(WebSpherePluginGraphicResources.getImageDescriptor("undoDisabled"));

		redoAction = new Action() {
				public void run() {
					getCommandManager().redo();
				}
			};
		redoAction.setEnabled(false);
		redoAction.setImageDescriptor(WebSpherePluginGraphicResources.getImageDescriptor("redoEnabled"));
		redoAction.setHoverImageDescriptor(WebSpherePluginGraphicResources.getImageDescriptor("redo"));
		redoAction.setDisabledImageDescriptor(WebSpherePluginGraphicResources.getImageDescriptor("redoDisabled"));
	}

	/**
	 * Add resource listener.
	 * @param resource
	 */
	protected void addResourceListener(final IResource resource) {
		if (resource == null)
			return;
		// The listener holds the final parameter, so a later change to the resource field does not
		// change which deletion it reacts to.
		resourceListener = new IResourceChangeListener() {
			public void resourceChanged(IResourceChangeEvent event) {
				IResourceDeltaVisitor visitor = new IResourceDeltaVisitor() {
					public boolean visit(IResourceDelta delta) {
						// Only removals matter; returning true keeps the visitor walking down into
						// child deltas.
						if (delta.getKind() != IResourceDelta.REMOVED)
							return true;

						IResource resource2 = delta.getResource();
						// Once the edited resource is found removed, false stops descending below
						// it.
						if ((resource2 != null) && (resource2.equals(resource))) {
							handleResourceDeleted();
							return false;
						}
						return true;
					}
				};
				try {
					// Any exception from walking the delta is swallowed so that a failure here
					// never reaches the workspace notification.
					event.getDelta().accept(visitor);
				} catch (Exception e) {}
			}
		};
		ResourcesPlugin.getWorkspace().addResourceChangeListener(resourceListener);
	}

	/**
	 * Close the editor.
	 */
	protected void closeEditor() {
		// The close is posted to the UI thread, because resource events and the delete handler can
		// run off it.
		Display.getDefault().asyncExec(new Thread() {
			public void run() {
				IWorkbenchPage page = getEditorSite().getPage();
				// Passing false closes without prompting to save.
				page.closeEditor(InstanceEditor.this, false);
			}
		});
	}

	/**
	 * Creates the pages in the multi-page editor.
	 */
	protected void createPages() {
		try {
			// The first page added becomes the active page; the other pages are added after it
			// without being activated.
			int index = addPage(new InstanceGeneralEditorPage(this), getEditorInput());
			setPageText(index, WebSpherePlugin.getResourceStr("L-PageGeneral"));
			setActivePage(index);
			
			index = addPage(new InstanceClasspathEditorPart(this), getEditorInput());
			setPageText(index, WebSpherePlugin.getResourceStr("L-Paths"));
			
			index = addPage(new InstanceEnvironmentEditorPage(this), getEditorInput());
			setPageText(index, WebSpherePlugin.getResourceStr("L-Environment"));
		} catch (PartInitException pie) {
			Logger.println(0, this, "createPages()", "Error occurred when creating the page.", pie);
		}
	}

	/**
	 * @see org.eclipse.ui.part.WorkbenchPart#dispose()
	 */
	public void dispose() {
		// The workspace listener is removed before the part is disposed so that a late deletion
		// event cannot act on a disposed editor.
		if (resourceListener != null)
			ResourcesPlugin.getWorkspace().removeResourceChangeListener(resourceListener);

		// dispose
		super.dispose();
		if (commandManager != null)
			commandManager.removePropertyChangeListener(listener);
		// The command manager is released for the resource even if this editor never received one.
		EditorManager.releaseCommandManager(getResource());
	}

	/**
	 * Save the server instance.
	 * @param monitor
	 */
	public void doSave(IProgressMonitor monitor) {
		try {
			// Save the instance.
			instance.save(resource.getProject(), resource.getProjectRelativePath(), monitor);

			// Mark the command manager as saved.
			getCommandManager().fileSaved();
		} catch (Exception e) {
			Logger.println(0, this, "doSave()", "Cannot save the server instance.", e);
			String title = WebSpherePlugin.getResourceStr("L-EditorSaveErrorDialog");
			// The message falls back from the localized text to the plain message, and then to
			// "!", so the dialog never formats a null.
			String msg = null;
			msg = e.getLocalizedMessage();
			if (msg == null) {
				msg = e.getMessage();
				if (msg == null)
					msg = "!";
			}
			String message = WebSpherePlugin.getResourceStr("L-EditorSaveErrorMessage", msg);
			MessageDialog.openError(getEditorSite().getShell(), title, message);

			// Cancelling the monitor tells the caller that the save failed.
			if (monitor != null)
				monitor.setCanceled(true);
		}
	}

	/**
	 * Save as is not allowed.
	 */
	public void doSaveAs() {
		// Save as is not allowed. So no work done here.
	}

	/**
	 * @see org.eclipse.ui.part.EditorPart#firePropertyChange(int)
	 */
	protected void firePropertyChange(int property) {
		super.firePropertyChange(property);
	}

	/**
	 * Get the command manager.
	 * 
	 * @return 
	 */
	public CommandManager getCommandManager() {
		return commandManager;
	}

	/**
	 * Returns the redo action.
	 * 
	 * @return 
	 */
	public IAction getRedoAction() {
		return redoAction;
	}

	/**
	 * Return the resource it is working on.
	 * 
	 * @return 
	 */
	public IResource getResource() {
		return resource;
	}

	/**
	 * Returns the undo action.
	 * 
	 * @return 
	 */
	public IAction getUndoAction() {
		return undoAction;
	}

	/**
	 * Not implemented.
	 * 
	 * @param marker 
	 */
	public void gotoMarker(IMarker marker) {
	}

	/**
	 * Handle deleted resources if they have unsaved changes.
	 */
	protected void handleResourceDeleted() {
		// With no unsaved changes, the editor simply closes; otherwise the user is asked whether
		// to save or close.
		if (!commandManager.isDirty()) {
			closeEditor();
			return;
		}

		// The dialog must open on the UI thread, and the resource listener may call this method
		// from elsewhere.
		Display.getDefault().asyncExec(new Thread() {
			public void run() {
				String title = WebSpherePlugin.getResourceStr("L-EditorResourceDeleteTitle");
				String errMsg = WebSpherePlugin.getResourceStr("L-EditorResourceDeleteMessage",
															   ((JavaServerInstance) instance).getName());

				String[] buttons = new String[] { WebSpherePlugin.getResourceStr("L-EditorResourceDeleteSave"),
										   IDialogConstants.CLOSE_LABEL };

				MessageDialog md = new MessageDialog(getEditorSite().getShell(),
													 title,
													 null,
													 errMsg,
													 MessageDialog.INFORMATION,
													 buttons,
													 0);

				// Index 0 is the save button, as set by the buttons array and the default index 0;
				// any other result, including dismissing the dialog, closes the editor.
				if (md.open() == 0)
					doSave(new NullProgressMonitor());
				else
					closeEditor();
			}
		});
	}

	/**
	 * Initializes the editor part with a site and input.
	 * 
	 * @param site 
	 * @param input 
	 * @exception PartInitException 
	 */
	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		if (input instanceof IFileEditorInput)
			resource = ((IFileEditorInput) input).getFile();
		else if (input instanceof IServerResourceEditorInput)
			resource = ((IServerResourceEditorInput) input).getResource();

		// The resource is resolved before super.init so that it is set by the time the listener is
		// added. Input of any other kind leaves the resource null and adds no listener.
		super.init(site, input);
		// Add a resource listener when the editor opens.
		if (resource != null)
			addResourceListener(resource);
	}

	/**
	 * Returns whether the contents of this editor have changed since the last save operation.
	 * 
	 * @return 
	 */
	public boolean isDirty() {
		if (commandManager != null)
			return commandManager.isDirty();
		else
			return false;
	}

	/**
	 * Save as is not allowed. So the value is false.
	 * 
	 * @return 
	 */
	public boolean isSaveAsAllowed() {
		return false;
	}
	
	/**
	 * Associate a command manager with the editor.
	 * 
	 * @param cmdMgr 
	 */
	public void setCommandManager(CommandManager cmdMgr) {
		this.commandManager = cmdMgr;
		// This cast and setTitle assume the manager's element is a UnitTestServerInstance that is
		// also a JavaServerInstance; a null cmdMgr throws here.
		instance = (UnitTestServerInstance) cmdMgr.getElement();
		setTitle(((JavaServerInstance) instance).getName());
		
		// Reset the instance for the editor pages.
		// This is needed when the command manager is just created.
		int pageSize = getPageCount();
		// Pages created before a command manager existed get the instance now; pages that do not
		// implement IInstanceEditor are skipped.
		for (int i = 0; i < pageSize; i++) {
			IEditorPart page = getEditor(i);
			if (page instanceof IInstanceEditor)
				((IInstanceEditor) page).setInstance(instance);
		}
		
		listener = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				if ("dirtyState".equals(event.getPropertyName())) {
					firePropertyChange(IEditorPart.PROP_DIRTY);
					// The workspace-wide dirty flag for the resource is kept in step with this
					// editor's command manager.
					ServerCore.getResourceManager().setDirty(resource, commandManager.isDirty());
				} else if ("actions".equals(event.getPropertyName())) {
					getCommandManager().updateUndoAction(undoAction);
					getCommandManager().updateRedoAction(redoAction);
				}
			}
		};
		// An already dirty manager fires PROP_DIRTY at once, because the listener added below only
		// reports later changes.
		if (commandManager.isDirty())
			firePropertyChange(IEditorPart.PROP_DIRTY);
			
		// Each call creates a new listener, but dispose removes only the latest one, so this
		// should be called once per manager.
		commandManager.addPropertyChangeListener(listener);
	}
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.IEditorPart#setFocus()
	 */
	public void setFocus() {
	}
}
