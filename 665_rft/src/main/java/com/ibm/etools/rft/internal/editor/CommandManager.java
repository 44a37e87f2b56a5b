package com.ibm.etools.rft.internal.editor;

import com.ibm.etools.rft.api.ICommand;
import com.ibm.etools.rft.api.IEditableElement;
import com.ibm.etools.rft.internal.provisional.RemoteFileTransferPlugin;
import com.ibm.etools.rft.internal.util.trace.Logger;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Keeps the undo and redo stacks and dirty state for one editable element, and checks that the
 * file may be edited before each command runs.
 */
public class CommandManager {

	// This class encapsulates and validates an edit operation
	class ValidateEditHandler {

		// Last modified timestamp for this RFT instance file
		private long lastModifiedTimestamp;
		/**
		 * Read-only state last reported to listeners; setReadOnly fires an event only when the
		 * state differs from this.
		 */
		private boolean lastIsReadOnly = false;

		ValidateEditHandler() {
			// Records the file time at creation so hasResourceChanged reports only changes made
			// after the editor opened.
			updateTimestamp();
		}

		/**
		 * Returns null when there is no element or it has no editor pages; callers give null to
		 * the dialogs in that case.
		 */
		private Shell getEditorShell() {
			Shell curShell = null;
			if (element != null) {

				IEditorPart[] curEditorParts = element.getEditorPages();
				if (curEditorParts != null && curEditorParts.length > 0) {
					curShell = curEditorParts[0].getEditorSite().getShell();
				}
			}
			return curShell;
		}

		IFile getResourceFile() {
			IFile resourceFile = null;
			if (resource instanceof IFile) {
				resourceFile = (IFile) resource;
			}
			return resourceFile;
		}

		/**
		 * Compares the file's current last-modified time with the one recorded at construction or
		 * save; false for non-file resources.
		 */
		boolean hasResourceChanged() {
			boolean result = false;
			IFile curResourceFile = getResourceFile();
			if (curResourceFile != null) {
				File fp = curResourceFile.getLocation().toFile();
				if (fp != null) {
					long latestLastModified = fp.lastModified();
					if (latestLastModified != lastModifiedTimestamp) {
						result = true;
					}
				}
			}
			return result;
		}

		public boolean isReadOnly() {
			return resource.getResourceAttributes().isReadOnly();
		}

		/** Prompt the user to reload outside changes for the given RFT instance file resource */
		private void promptReloadRftResource(final IResource resource) {
			String title = RemoteFileTransferPlugin.getResourceStr("L-EditorResourceWarnMessage");
			String message = RemoteFileTransferPlugin.getResourceStr("L-EditorRftModifiedMessage");
			// Reloads only if the user agrees; otherwise the in-memory model keeps its version.
			if (MessageDialog.openQuestion(getEditorShell(), title, message)) {
				//refresh local resource to keep it in sync
				try {
					// Refreshing first keeps the workspace in step with the disk before the model
					// is read again.
					resource.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
				} catch (Exception e) {
					if (Logger.ERROR) {
						Logger.println("/debug/error", this, "promptReloadRftResource()", "Error refreshing remote file transfer instance", e); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					}
				}

				// Runs even when the refresh failed, since that error is only logged.
				reload(resource, new NullProgressMonitor());
			}
		}

		/** Reload the edit model associated with a resource */
		protected void reload(IResource resource, IProgressMonitor monitor) {
			try {
				EditorManager.reloadEditModel(resource, monitor);
				// Signal the editors that the resource was reloaded
				firePropertyChangeEvent(PROP_RELOAD, resource, null);
			} catch (Exception e) {
				if (Logger.ERROR) {
					Logger.println("/debug/error", this, "reload()", "Could not reload the resource: " + resource, e); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
			}
		}

		public void setReadOnly(boolean readOnly) {
			// Ignores its argument and reads the real attribute from the resource.
			boolean curIsReadOnly = isReadOnly();
			if (resource != null && lastIsReadOnly != curIsReadOnly) {
				lastIsReadOnly = curIsReadOnly;
				// Signal the readonly state has changed to update the editors
				firePropertyChangeEvent(PROP_RELOAD, resource, null);
			}
		}

		protected void updateTimestamp() {
			IFile resourceFile = getResourceFile();
			if (resourceFile == null)
				return;

			File fp = resourceFile.getLocation().toFile();
			if (fp != null) {
				long time = fp.lastModified();
				lastModifiedTimestamp = time;
			}
		}

		/**
		 * Returns false only when workspace validateEdit reports an error, for example a failed
		 * checkout; every other case allows the edit.
		 */
		protected boolean validateEdit() {
			// if already dirty, don't need to check any more
			if (isDirty()) {
				return true;
			}

			IFile resourceFile = getResourceFile();
			if (resourceFile == null) {
				// The resource is not an IFile; just allow the edit to occur.
				return true;
			}

			Shell curShell = getEditorShell();
			// Without a shell no dialog can be shown, so the edit is allowed without validation.
			if (curShell == null) {
				return true;
			}

			//perform a validateEdit, aka, checks to see if file is checked in or not and does checkout
			//if necessary
			IStatus status = resource.getWorkspace().validateEdit(new IFile[] { resourceFile }, curShell);
			if (status.getSeverity() == IStatus.ERROR) {
				//validateEdit failed
				String message = RemoteFileTransferPlugin.getResourceStr("L-EditorValidateEditFailureMessage");
				ErrorDialog.openError(curShell, RemoteFileTransferPlugin.getResourceStr("L-ErrorDialogTitle"), message, status);
				// Marks the editor read-only and notifies it so it can update its state.
				setReadOnly(true);
				return false;
			}

			// Only a clean editor reaches this point, so a reload here does not discard unsaved
			// edits.
			if (hasResourceChanged()) {
				//the file was changed since the last recorded timestamp
				promptReloadRftResource(resource);
			}
			return true;
		}

		/** Let the user know this file is read-only */
		protected void warnReadOnly() {

			String title = RemoteFileTransferPlugin.getResourceStr("L-EditorResourceWarnTitle");
			String message = RemoteFileTransferPlugin.getResourceStr("L-EditorResourceWarnMessage");
			MessageDialog.openWarning(getEditorShell(), title, message);
		}
	}

	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	/**
	 * Cap on undoable commands; the oldest are dropped past 100.
	 */
	private static final int MAX_HISTORY = 100;

	protected Vector historyList = new Vector();

	protected Vector redoList = new Vector();

	/**
	 * Cleared once a command that cannot be undone runs; after that, undoing everything does not
	 * make the editor clean again until a save.
	 */
	protected boolean canCompletelyUndo = true;

	// The eclipse resource which represents this content
	protected IResource resource;

	// The editable element which contains the actual content model
	protected IEditableElement element;

	protected boolean isDirty = false;

	protected Vector propertyListeners;

	// Posted when the dirty state changes
	public static final String PROP_DIRTY = "dirtyState"; //$NON-NLS-1$

	// Posted when the undo or redo list items get updated
	public static final String PROP_ACTIONS = "actions"; //$NON-NLS-1$

	// Posted when the resource must be refreshed by the editor
	public static final String PROP_RELOAD = "reload"; //$NON-NLS-1$

	private ValidateEditHandler validateEditHandler = null;


	public CommandManager(IResource resource, IEditableElement element) {
		super();
		this.resource = resource;
		this.element = element;

		// Created last because its constructor reads resource to record the timestamp.
		validateEditHandler = new ValidateEditHandler();
	}

	public boolean isReadOnly() {
		return validateEditHandler.isReadOnly();
	}

	public IResource getResource() {
		return resource;
	}

	/**
	 * Adds a property change listener. 
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {
		if (propertyListeners == null) {
			propertyListeners = new Vector();
		}
		propertyListeners.add(listener);
	}

	private void addToHistory(ICommand command) {
		historyList.add(command);
		if (historyList.size() > MAX_HISTORY) {
			// Dropping the oldest entry means history can no longer reach the saved state, yet
			// canCompletelyUndo stays true.
			historyList.remove(0);
		}
	}

	protected boolean canRedo() {
		if (redoList.size() > 0) {
			return true;
		} else {
			return false;
		}
	}

	protected boolean canUndo() {
		if (historyList.size() > 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Runs a command after edit validation; if the command succeeds it is recorded for undo, the
	 * editor is marked dirty and redo is cleared.
	 */
	public void executeCommand(ICommand command) {
		// check read-only and write events
		if (resource != null) {
			if (!validateEditHandler.validateEdit()) {
				return;
			}

			// Read-only is checked after validateEdit, because a checkout may make the file
			// writable.
			if (validateEditHandler.isReadOnly()) {
				validateEditHandler.warnReadOnly();
				return;
			}
		}

		// A failed command changes no history, dirty or redo state.
		if (!command.execute()) {
			//command.execute() will return false if execute() was unsuccessful
			return;
		}

		if (command.canUndo()) {
			addToHistory(command);
		} else {
			canCompletelyUndo = false;
			// History before a command that cannot be undone would undo against the wrong state,
			// so it is discarded.
			historyList.clear();
		}

		setDirtyState(true);
		updateUndoAndRedoActions();

		// A new command starts a new branch, so redo steps from the old branch no longer apply.
		if (redoList.size() > 0) {
			redoList.clear();
		}
	}

	/**
	 * The saved state becomes the clean baseline, so earlier history is dropped and full undo is
	 * possible again.
	 */
	protected void fileSaved() {
		historyList.clear();
		canCompletelyUndo = true;

		setDirtyState(false);
		updateUndoAndRedoActions();
	}

	// CommandManager related events posted internally
	protected void firePropertyChangeEvent(String propertyName, Object oldValue, Object newValue) {
		if (propertyListeners == null)
			return;
		PropertyChangeEvent event = new PropertyChangeEvent(this, propertyName, oldValue, newValue);
		try {
			// Iterates over a copy so listeners may add or remove listeners during the callback.
			Vector clone = (Vector) propertyListeners.clone();
			int size = clone.size();
			for (int i = 0; i < size; i++) {
				// Exceptions from one listener are swallowed so the rest are still notified.
				try {
					PropertyChangeListener listener = (PropertyChangeListener) clone.elementAt(i);
					listener.propertyChange(event);
				} catch (Exception e) {}
			}
		} catch (Exception e) {}
	}

	public IEditableElement getElement() {
		return element;
	}

	/** Return the file editor input for the given resource or null if it is not a file */
	public IFileEditorInput getPartInput(IResource curResource) {
		IFileEditorInput fileEditorInput = null;
		if (curResource != null) {
			if (curResource instanceof IFile) {
				fileEditorInput = new FileEditorInput((IFile) curResource);
			}
		}
		return fileEditorInput;
	}

	public IFile getResourceFile() {
		return validateEditHandler.getResourceFile();
	}

	private ICommand getRedoCommand() {
		if (redoList.size() == 0) {
			return null;
		}

		return (ICommand) redoList.lastElement();
	}

	private ICommand getUndoCommand() {
		if (historyList.size() == 0) {
			return null;
		}

		return (ICommand) historyList.lastElement();
	}

	/**
	 * Check if the resource file was modified since the last recorded timestamp 
	 */
	public boolean hasResourceChanged() {
		return validateEditHandler.hasResourceChanged();
	}

	public boolean isDirty() {
		return isDirty;
	}

	/**
	 * Replays the newest undone command; the result of execute is not checked, and the command is
	 * moved to history anyway.
	 */
	protected void redo() {
		if (redoList.size() == 0) {
			return;
		}

		ICommand command = (ICommand) redoList.lastElement();
		command.execute();
		redoList.removeElement(command);
		// Uses add directly rather than addToHistory, so redo does not apply the 100-entry cap.
		historyList.add(command);
		updateUndoAndRedoActions();

		setDirtyState(true);
	}

	/** 
	 * Reload the edit model for the given resource and notify listeners.
	 */
	public void reload(IResource curResource, IProgressMonitor monitor) {
		validateEditHandler.reload(curResource, monitor);
	}

	/**
	 * Removes a property change listener. 
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		if (propertyListeners != null) {
			propertyListeners.remove(listener);
		}
	}

	/**
	 * Fires only when the state actually changes; the old value is the inverse of the new one.
	 */
	private void setDirtyState(boolean dirty) {
		if (isDirty == dirty) {
			return;
		}
		isDirty = dirty;
		firePropertyChangeEvent(PROP_DIRTY, new Boolean(!isDirty), new Boolean(isDirty));
	}

	public void setReadOnly(boolean curIsReadOnly) {
		validateEditHandler.setReadOnly(curIsReadOnly);
	}

	/**
	 * Undoing the last command makes the editor clean only if no command that cannot be undone ran
	 * since the last save.
	 */
	protected void undo() {
		if (historyList.size() == 0) {
			return;
		}

		ICommand command = (ICommand) historyList.lastElement();
		command.undo();
		historyList.removeElement(command);
		redoList.add(command);

		updateUndoAndRedoActions();

		if (canCompletelyUndo && historyList.isEmpty()) {
			setDirtyState(false);
		}
	}

	public void update() {
		updateUndoAndRedoActions();
	}

	/**
	 * Sets the label and tooltip from the newest redo command, or disables the action when there
	 * is none.
	 */
	public void updateRedoAction(IAction redo) {
		ICommand command = getRedoCommand();
		if (command == null) {
			String text = RemoteFileTransferPlugin.getResourceStr("L-EditorRedoDisabled");
			redo.setText(text);
			redo.setToolTipText(""); //$NON-NLS-1$
			redo.setEnabled(false);
		} else {
			String text = RemoteFileTransferPlugin.getResourceStr("L-EditorRedoEnabled", command.getLabel());
			redo.setText(text);
			redo.setToolTipText(command.getDescription());
			redo.setEnabled(true);
		}

	}

	public void updateUndoAction(IAction undo) {

		ICommand command = getUndoCommand();
		if (command == null) {
			String text = RemoteFileTransferPlugin.getResourceStr("L-EditorUndoDisabled"); 
			undo.setText(text);
			undo.setToolTipText(""); //$NON-NLS-1$
			undo.setEnabled(false);
		} else {
			String text = RemoteFileTransferPlugin.getResourceStr("L-EditorUndoEnabled", command.getLabel());
			undo.setText(text);
			undo.setToolTipText(command.getDescription());
			undo.setEnabled(true);
		}
	}

	/**
	 * Listeners respond by calling updateUndoAction and updateRedoAction with their own actions.
	 */
	private void updateUndoAndRedoActions() {
		firePropertyChangeEvent(PROP_ACTIONS, null, null);
	}

	/**
	 * Record the current last-modified time of the resource file.
	 */
	public void updateTimestamp() {
		// Call after each save so later checks compare against the saved file time.
		validateEditHandler.updateTimestamp();
	}

}
