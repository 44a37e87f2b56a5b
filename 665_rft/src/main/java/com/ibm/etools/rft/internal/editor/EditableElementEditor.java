/*
 * Runs a multi-page workbench editor for one connection data element stored in a workspace file.
 * init records the file, registers a workspace listener that closes the editor when the file is
 * removed, and adds a listener for part and shell activation. createPages loads the element
 * through ResourceManager and adds each page the element supplies. The command manager arrives
 * later through setCommandManager, and its property events drive the dirty flag, the enablement of
 * undo and redo, and page reloads. Each time this editor becomes active, ActivationHandler
 * compares the file with the command manager's state, prompts to reload or reports read-only as
 * needed, and refreshes the status line.
 */
package com.ibm.etools.rft.internal.editor;

import com.ibm.etools.rft.api.IConnectionData;
import com.ibm.etools.rft.api.IEditableElement;
import com.ibm.etools.rft.api.IEditableElementEditor;
import com.ibm.etools.rft.internal.provisional.RFTPluginGraphicResources;
import com.ibm.etools.rft.internal.provisional.RemoteFileTransferPlugin;
import com.ibm.etools.rft.internal.provisional.ResourceManager;
import com.ibm.etools.rft.internal.util.trace.Logger;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.core.resources.IFile;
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
import org.eclipse.jface.action.IStatusLineManager;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.events.ShellAdapter;
import org.eclipse.swt.events.ShellEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.texteditor.StatusLineContributionItem;

/**
 * Serves as the multi-page editor hosting other editors for the editable element.
 *
 */
public class EditableElementEditor extends MultiPageEditorPart implements IEditableElementEditor {
    public static final String copyright = "(c) Copyright Example Software Ltd. 2001."; //$NON-NLS-1$
    /**
     * Set by createPages from ResourceManager, then replaced in setCommandManager by the command
     * manager's element.
     */
    protected IEditableElement element;
    /**
     * Null until setCommandManager runs, so isDirty and dispose check it before use.
     */
    protected CommandManager commandManager;
    protected boolean updating = false;
    /**
     * Kept so dispose can remove it from the command manager.
     */
    protected PropertyChangeListener listener;
    /**
     * Kept so dispose can unregister it from the workspace.
     */
    protected IResourceChangeListener resourceListener;
    /**
     * Set in init only for file inputs; the reload event's old value is compared to it by
     * reference.
     */
    protected IResource resource;
    protected IAction undoAction;
    protected IAction redoAction;
    /**
     * Registered with the part service and shell in init, then removed and set to null in dispose.
     */
    private ActivationListener activationListener = new ActivationListener();
    /**
     * While true, the next activation check offers only save or close and skips every other check.
     */
    boolean resourceDeleted;
    /**
     * Supplied by the action bar contributor through setStatus; while null, updateStatusLine
     * leaves the status line untouched.
     */
    private IStatusLineManager status;
    StatusLineContributionItem statusItem;

    public EditableElementEditor() {
        super();
        // Undo delegates to the command manager and starts disabled; the manager's "actions" event
        // later sets its enabled state through updateUndoAction.
        undoAction = new Action() {
            public void run() {
                getCommandManager().undo();
            }
            
        };
        undoAction.setEnabled(false);

        undoAction.setImageDescriptor(RFTPluginGraphicResources.getImageDescriptor("undo")); //$NON-NLS-1$
        undoAction.setDisabledImageDescriptor(RFTPluginGraphicResources.getImageDescriptor("undo")); //$NON-NLS-1$
        
        // Redo mirrors undo: it delegates to the command manager and updateRedoAction enables it.
        redoAction = new Action() {
            public void run() {
                getCommandManager().redo();
            }
        };
        redoAction.setEnabled(false);
 
        redoAction.setImageDescriptor(RFTPluginGraphicResources.getImageDescriptor("redo")); //$NON-NLS-1$
        redoAction.setDisabledImageDescriptor(RFTPluginGraphicResources.getImageDescriptor("redo")); //$NON-NLS-1$
    }
 
    /**
     * Closes the editor when the given resource is removed from the workspace.
     */
    protected void addResourceListener(final IResource resource) {
    	// Without a file there is nothing to watch, so no listener is registered.
    	if (resource == null)
    		return;
        resourceListener = new IResourceChangeListener() {
            public void resourceChanged(IResourceChangeEvent event) {
                try {
                    // The visitor returns true to keep descending the delta tree, and returns
                    // false once it has found the removal of this editor's file. An exception from
                    // the walk, including one from an event that has no delta, is caught and
                    // ignored so the notification does not fail.
                    event.getDelta().accept(new IResourceDeltaVisitor() {
                        public boolean visit(IResourceDelta delta) {
                            if (delta.getKind() != IResourceDelta.REMOVED)
                                return true;

                            IResource deletedResource = delta.getResource();
                            if (deletedResource != null && deletedResource.equals(resource)) {
                                closeEditor();
                                return false;
                            }
                            return true;
                        }
                    });
                } catch (Exception e) {
                }
            }
        };
        ResourcesPlugin.getWorkspace().addResourceChangeListener(resourceListener);
    }


    /**
     * Called from workspace notifications as well as the UI, so the close is queued with
     * asyncExec. The Thread object is never started; asyncExec only calls its run method on the UI
     * thread.
     */
    protected void closeEditor() {
    	// this needs to be invoked on the SWT thread
    	Display.getDefault().asyncExec(
	    	new Thread() {
	    		public void run() {
			        // Passing false closes the editor without prompting to save, so unsaved
			        // changes are discarded.
			        getEditorSite().getPage().closeEditor(EditableElementEditor.this, false);
	    		}
	    	}
	    );
    }


    protected void createPages() {
    	IResource resource = getResource();
    	if (resource == null)
    		return;

    	// A reload is forced only when EditorManager holds no command manager for the file yet, so
    	// a second editor on the same file reuses the data already loaded.
    	boolean isForceReload = false; // only load if not present yet
    	if (!EditorManager.isCommandManagerExist(resource))
    		isForceReload = true;
	
        // can be null if there is not a page to shown.
        IConnectionData curConnectData = ResourceManager.getInstance().getConnectionData(resource, isForceReload);
        element = curConnectData;
	
        if (element == null)
            return;
        else{
            // Links the element back to this editor so the element's pages can reach it.
            curConnectData.setEditor(this);
        }

        
        // try to get the editor pages from the element
        IEditorPart[] editorPageLst = element.getEditorPages();
        if (editorPageLst == null || editorPageLst.length <= 0)
            return;

        // each page is going to have editableElementEditor as the parent
        IEditorPart curEditorPage = null;
        for (int i = 0; i < editorPageLst.length; i++) {
            try {
                curEditorPage = editorPageLst[i];
                // Every page receives the same editor input, and every tab is labelled with the
                // element's name. A page that fails to initialize is logged and skipped, and the
                // loop goes on.
                int index = addPage(curEditorPage, getEditorInput());
                setPageText(index,element.getName());
            } catch (PartInitException e) {
                if (Logger.ERROR) Logger.println("/debug/error", this, "createPages()", "Cannot initialize the page: " + curEditorPage, e); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            }
        }

        setActivePage(0);
    }


    /**
     * The workspace listener is removed before the parts are torn down, and the command manager
     * listener is removed only if a manager was ever set.
     */
    public void dispose() {
    	if (resourceListener != null)
            ResourcesPlugin.getWorkspace().removeResourceChangeListener(resourceListener);

        super.dispose();
        
        if (commandManager != null)
		    commandManager.removePropertyChangeListener(listener);
        
        // Hands the file's command manager back to EditorManager.
        EditorManager.releaseCommandManager(getResource());
        
        if (activationListener != null) {
			IWorkbenchWindow window = getSite().getWorkbenchWindow();
			window.getPartService().removePartListener(activationListener);
			Shell shell = window.getShell();
			// The shell listener is removed only from a live shell, because SWT throws when a
			// disposed widget is used.
			if (shell != null && !shell.isDisposed())
				shell.removeShellListener(activationListener);
			activationListener = null;
		}        
    }


    public void doSave(IProgressMonitor monitor) {
    	IResource resource = getResource();
    	if (resource == null)
    		return;
        try {
            // The element writes itself into the file's parent container under the file's name,
            // and a refresh then makes the workspace pick up the new content before the dirty
            // state is reported again.
            element.save(resource.getParent(), resource.getName());
            resource.refreshLocal(IResource.DEPTH_INFINITE, monitor);

            firePropertyChange(PROP_DIRTY);
            commandManager.fileSaved();
            commandManager.updateTimestamp();
        } catch (Exception e) {
            if (Logger.ERROR) Logger.println("/debug/error", this, "doSave()", "Cannot save the remote file transfer instance.", e); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            String title = RemoteFileTransferPlugin.getResourceStr("L-EditorSaveErrorDialog"); //$NON-NLS-1$
            // The text falls back from the localized message to the plain message and then to
            // toString, so the dialog always has text to show.
            String errMsg = e.getLocalizedMessage();
			// if the exception's message is null, that can cause SWT to just return, so check for this..
			if (errMsg == null)
				errMsg = e.getMessage();
			if (errMsg == null)
				errMsg = e.toString();

            String message = RemoteFileTransferPlugin.getResourceStr("L-EditorSaveErrorMessage", errMsg); //$NON-NLS-1$	
            MessageDialog.openError(getEditorSite().getShell(), title, message);
            // Canceling the monitor tells the caller that the save did not finish.
            if (monitor != null)
                monitor.setCanceled(true);
        }
    }

    public void doSaveAs() {
    }

    /***************************************************************************
     * Fires a property changed event.
     *
     * @param changeId one of the property id constants defined in the
     * IEditorPart
     ***************************************************************************
     */
    protected void firePropertyChange(int changeId) {
        super.firePropertyChange(changeId);
    }


    public CommandManager getCommandManager() {
        return commandManager;
    }

    public IEditableElement getEditableElement() {
    	return element;
    }

    public IAction getRedoAction() {
        return redoAction;
    }


    /**
     * Answers null when there is no input or when it is not a FileEditorInput, because the cast or
     * getFile throws and the catch answers null; createPages and doSave return early on that null.
     */
    public IResource getResource() {
    	try {
	    	FileEditorInput input = (FileEditorInput) getEditorInput();
	    	IResource inputResource = input.getFile();
	        return inputResource;
    	} catch (Exception e) {
    		return null;
    	}
    }


    public IAction getUndoAction() {
        return undoAction;
    }


    public void gotoMarker(IMarker marker) {
    }

    public void init(IEditorSite site, IEditorInput input) throws PartInitException {
        super.init(site, input);
        String name = input.getName();
        if (name != null)
            setTitle(name);
            
         // Any other kind of input leaves resource null, so no removal listener is added.
         if (input instanceof IFileEditorInput) {
                IFileEditorInput fei = (IFileEditorInput) input;

                this.resource = fei.getFile();
                
         }
         
         if (resource != null)
            addResourceListener(resource); 
         
         // Listens both to part activation and to shell activation, so returning to the window
         // from another application also triggers the file check.
         IWorkbenchWindow window = getSite().getWorkbenchWindow();
         window.getPartService().addPartListener(activationListener);
         window.getShell().addShellListener(activationListener);
    }


    /**
     * Always false until setCommandManager has run.
     */
    public boolean isDirty() {
        if (commandManager != null && commandManager.isDirty())
            return true;
        else
            return false;
    }

    public boolean isSaveAsAllowed() {
        return false;
    }

    public boolean isUpdating() {
        return updating;
    }

    protected void refreshEditor(IFileEditorInput editorInput) {
		// Each element page that is a ConnectionDataEditorPage gets the file's current read-only
		// state before init runs again, so initializeValues uses the new flag. A failure on one
		// page is logged and the other pages still refresh.
		IEditorPart[] editorPages = getEditableElement().getEditorPages();
		for (int i = 0; i < editorPages.length; i++) {
			IEditorPart part = editorPages[i];
			try {
                    if (part instanceof ConnectionDataEditorPage) ((ConnectionDataEditorPage) part).setIsReadOnly(editorInput.getFile().isReadOnly());
				part.init(part.getEditorSite(), editorInput);
			} catch (Exception e) {
                if (Logger.ERROR) Logger.println("/debug/error", this, "refreshEditor()", "Error reinit() editor part", e); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
		} //end for
	}

    /**
     * The listener responds to three property names. "dirtyState" fires PROP_DIRTY again,
     * "actions" refreshes the enablement of undo and redo, and "reload" refreshes the pages only
     * when the event's old value is this editor's own file object.
     */
    public void setCommandManager(final CommandManager cm) {
        commandManager = cm;
        element = cm.getElement();
        listener = new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent event) {
                if ("dirtyState".equals(event.getPropertyName())) { //$NON-NLS-1$
                    firePropertyChange(PROP_DIRTY);
                } else if ("actions".equals(event.getPropertyName())) { //$NON-NLS-1$
                    getCommandManager().updateUndoAction(undoAction);
                    getCommandManager().updateRedoAction(redoAction);

                } else if ("reload".equals(event.getPropertyName())) { //$NON-NLS-1$
                    Object obj = event.getOldValue();
                    if (obj == resource) {
                        IFileEditorInput fileEditorInput = getCommandManager().getPartInput(resource);
                        refreshEditor(fileEditorInput);
                    } //end if
                }
            }
        };

        // The manager may already hold unsaved changes when it is attached, so the workbench is
        // told right away instead of waiting for the next event.
        if (commandManager.isDirty()) {
            firePropertyChange(PROP_DIRTY);
        }
        commandManager.addPropertyChangeListener(listener);
    }
    
    public void setFocus() {
    }
    public void setStatus(IStatusLineManager curStatus, StatusLineContributionItem curStatusItem) {
        status = curStatus;
        statusItem = curStatusItem;
    }

    public void setUpdating(boolean updating) {
        this.updating = updating;
    }

    protected void updateStatusLine() {
        if (statusItem != null) {
            boolean readOnly = false;
            // The label shows read-only only when an element exists and the command manager
            // reports read-only; in every other case it shows writable.
            if ((element != null) && commandManager.isReadOnly()) readOnly = true;
            if (readOnly)
                statusItem.setText(RemoteFileTransferPlugin.getResourceStr("L-EditorReadOnly")); //$NON-NLS-1$
            else
                statusItem.setText(RemoteFileTransferPlugin.getResourceStr("L-EditorWritable")); //$NON-NLS-1$
        }
        if (status != null) {
            // report read-only files on status line
            StringBuffer sb = new StringBuffer();
            if ((element != null) && commandManager.isReadOnly()) {
                IFile resourceFile = commandManager.getResourceFile();
                sb.append(resourceFile.getName());
            }
            // The message is set only when the appended file name has more than one character;
            // otherwise, for example when the file is writable, it is cleared.
            if (sb.length() > 1)
                status.setMessage(RemoteFileTransferPlugin.getResourceStr("L-EditorReadOnlyFile",sb.toString()));    //$NON-NLS-1$
            else
                status.setMessage("");  //$NON-NLS-1$
        }
    }
    /**
     * Responds to part and shell events, but does real work only while this editor is the active
     * part.
     */
    class ActivationListener extends ShellAdapter implements IPartListener {
		
		private IWorkbenchPart fActivePart;
		private boolean fIsHandlingActivation= false;

		private ActivationHandler activationHandler = null;
		
		public ActivationListener() {
			super();
		}
		
		/*
		 * @see IPartListener#partActivated(IWorkbenchPart)
		 */
		public void partActivated(IWorkbenchPart part) {
			fActivePart= part;
			// A fresh handler is made on every part activation, so lastIsReadOnly starts at false
			// again each time. A shell activation that comes before any part activation finds
			// fActivePart null and never reaches the still-null handler.
			activationHandler = new ActivationHandler();			
			handleActivation();
		}
		
		/*
		 * @see IPartListener#partBroughtToTop(IWorkbenchPart)
		 */
		public void partBroughtToTop(IWorkbenchPart part) {
		}
		
		/*
		 * @see IPartListener#partClosed(IWorkbenchPart)
		 */
		public void partClosed(IWorkbenchPart part) {
		}
		
		/*
		 * @see IPartListener#partDeactivated(IWorkbenchPart)
		 */
		public void partDeactivated(IWorkbenchPart part) {
			fActivePart= null;
		}
		
		/*
		 * @see IPartListener#partOpened(IWorkbenchPart)
		 */
		public void partOpened(IWorkbenchPart part) {
		}
		
		/*
		 * @see ShellListener#shellActivated(ShellEvent)
		 */
		public void shellActivated(ShellEvent e) {
			handleActivation();
		}
				
		private void handleActivation() {
			// The dialogs opened during the check can activate the shell again and call back in
			// here, so this flag makes such nested calls return; the finally block clears it even
			// if the check throws.
			if (fIsHandlingActivation)
				return;
			
			if (fActivePart == EditableElementEditor.this) { // react neither to part activated from external nor to own popup shells activations
				fIsHandlingActivation= true;
				try {
					activationHandler.checkResourceState();
				} finally {
					fIsHandlingActivation= false;
				}
			}
		}
	}

	/**
	 * Reacts to changes in the file between activations by comparing the command manager's state
	 * with lastIsReadOnly.
	 */
	class ActivationHandler {
		/**
		 * Read-only state seen at the previous check; a change between this value and the current
		 * one decides whether to reload or to show the read-only notice.
		 */
		boolean lastIsReadOnly = false;
		/**
		 * Checks whether the inputs underlying file has changed and asks the user for
		 * how to proceed.
		 * This method has to be called in the UI thread.
		 */
		protected void checkResourceState() {
			
			// The resource was deleted; offer to save it again or close the editor.
			if (resourceDeleted) {
				String title = RemoteFileTransferPlugin.getResourceStr("L-EditorResourceDeletedTitle"); //$NON-NLS-1$
				String message = null;
				if (element !=null)
					message = RemoteFileTransferPlugin.getResourceStr("L-EditorResourceDeletedMessage",element.getName()); //$NON-NLS-1$

				String[] labels = new String[] { RemoteFileTransferPlugin.getResourceStr("L-EditorResourceDeleteSave"), IDialogConstants.CLOSE_LABEL }; //$NON-NLS-1$

				MessageDialog dialog = new MessageDialog(EditableElementEditor.this.getEditorSite().getShell(), title, null, message, MessageDialog.INFORMATION, labels, 0);
				// Button 0, the save label, is the default and triggers a save; any other answer
				// closes the editor.
				if (dialog.open() == 0) // Save defaults to 0
				{
					EditableElementEditor.this.doSave(new NullProgressMonitor());
				} else {
					closeEditor();
				}
				return;
			}
			resourceDeleted = false;

			// updated readonly file, etc
			if (resource != null && commandManager != null) {
				// With no unsaved edits, a changed file leads to a reload prompt, and a file that
				// has gone from read-only to writable is reloaded without asking.
				if (!commandManager.isDirty()){
					if (commandManager.hasResourceChanged()) {
						lastIsReadOnly = commandManager.isReadOnly();
						promptReloadRftResource(resource);
			           } // If the readonly state of the file has changed, reload
					else if (!commandManager.isReadOnly() && lastIsReadOnly) {
							lastIsReadOnly = commandManager.isReadOnly();
							commandManager.reload(resource, null);
						}
				} else {
					// With unsaved edits, a changed writable file leads to a reload prompt. If the
					// file turned read-only, the user is told and the manager is marked read-only;
					// if it turned writable again, the file is reloaded. For example, an edited
					// file made read-only gives current true and last false, so the notice is
					// shown and last becomes true.
					if (commandManager.hasResourceChanged() && !commandManager.isReadOnly()) {
						promptReloadRftResource(resource);	// If modified and file changed, prompt to reload
						lastIsReadOnly = commandManager.isReadOnly();
					} else if (commandManager.isReadOnly() && !lastIsReadOnly) {
						lastIsReadOnly = commandManager.isReadOnly();
						promptReadOnlyRftResource(resource);
					} else if (!commandManager.isReadOnly() && lastIsReadOnly) {
						lastIsReadOnly = commandManager.isReadOnly();
						commandManager.reload(resource, null);
					}

				}
				// The timestamp is updated after every check, whichever branch ran.
				commandManager.updateTimestamp();
			}
			updateStatusLine();
		}

		/**
		 * Display the read-only message.
		 * @param resource IResource
		 */
		protected void promptReadOnlyRftResource(IResource resource) {
			// The manager is marked read-only before the notice is shown.
			commandManager.setReadOnly(true);
			String title = RemoteFileTransferPlugin.getResourceStr("L-EditorResourceModifiedTitle"); //$NON-NLS-1$
			String message = RemoteFileTransferPlugin.getResourceStr("L-EditorReadOnlyMessage"); //$NON-NLS-1$
			MessageDialog.openInformation(EditableElementEditor.this.getEditorSite().getShell(), title, message);
		}

		/**
		 * Prompt to reload the resource.
		 */
		protected void promptReloadRftResource(IResource resource) {
			String title = RemoteFileTransferPlugin.getResourceStr("L-EditorResourceModifiedTitle"); //$NON-NLS-1$
			String message = RemoteFileTransferPlugin.getResourceStr("L-EditorRftModifiedMessage"); //$NON-NLS-1$
			// Nothing happens unless the user answers Yes. The local refresh brings the workspace
			// in line with the disk first; if it fails, the failure is logged and the reload still
			// goes ahead.
			if (MessageDialog.openQuestion(EditableElementEditor.this.getEditorSite().getShell(), title, message)) {
				try {
					resource.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
				} catch (Exception e) {
                    if (Logger.ERROR) Logger.println("/debug/error", this, "promptReloadServerResource()", "Error refreshing RFT instance", e); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
				commandManager.reload(resource, new NullProgressMonitor());
			}
		}
	}
}
