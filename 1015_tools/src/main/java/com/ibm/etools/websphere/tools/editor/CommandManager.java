package com.ibm.etools.websphere.tools.editor;

import com.ibm.etools.server.tools.model.IServerResource;
import com.ibm.etools.websphere.tools.WebSpherePlugin;
import com.ibm.etools.websphere.tools.command.ICommand;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import org.eclipse.jface.action.IAction;

/**
 * Undo/redo history for one server resource; listeners hear PROP_DIRTY when the dirty flag flips
 * and PROP_ACTIONS when undo/redo labels may need refreshing.
 */
public class CommandManager implements ICommandManager {
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$
	private static final int MAX_HISTORY = 100;
	protected Vector historyList = new Vector();
	protected Vector redoList = new Vector();
	/**
	 * Stays false once a non-undoable command runs, so undoing back to an empty history no longer
	 * clears the dirty flag; only a save resets it.
	 */
	protected boolean canCompletelyUndo = true;
	protected IServerResource element;
	protected boolean isDirty = false;

	protected Vector propertyListeners;

	public static final String PROP_DIRTY = "dirtyState"; //$NON-NLS-1$
	public static final String PROP_ACTIONS = "actions"; //$NON-NLS-1$
public CommandManager(IServerResource element) {
	super();
	this.element = element;
}
public void addPropertyChangeListener(PropertyChangeListener listener) {
	if (propertyListeners == null)
		propertyListeners = new Vector();

	propertyListeners.add(listener);
}
/**
 * Adds a command to the history stack.
 */
private void addToHistory(ICommand command) {
	historyList.add(command);
	// Keeps at most 100 entries; the 101st add drops the oldest, which is why an emptied history
	// is not proof the file matches disk.
	if (historyList.size() > MAX_HISTORY)
		historyList.remove(0);
}
protected boolean canRedo() {
	if (redoList.size() > 0)
		return true;
	else
		return false;
}
protected boolean canUndo() {
	if (historyList.size() > 0)
		return true;
	else
		return false;
}
/**
 * A failed execute changes nothing: no history, no dirty flag, no redo clearing.
 */
public void executeCommand(ICommand command) {
	boolean success = command.execute();
	if (!success)
		return;
	if (command.canUndo()) {
		// only record this command for undo if it is a canUndo command
		addToHistory(command);
	} else {
		// if cannot undo this command then make sure we cannot 
		// Undo the whole lot 
		canCompletelyUndo = false;
		// Earlier commands cannot be undone past a non-undoable one, so the whole history is
		// dropped.
		historyList.clear();
	}
	// no matter what a file is Dirty now and it is not completely undone 
	setDirtyState(true);
	// Listeners are notified before the redo list is cleared, so a listener reading the redo state
	// during this event still sees the old redo command.
	updateUndoAndRedoActions();
	// if there is a cmd to redo then Once something happens 
	// anew the redolist must be cleared
	if (redoList.size() > 0)
		redoList.clear();
}
protected void fileSaved() {
	// History is dropped on save so undo cannot step back past the saved state; the redo list is
	// kept.
	historyList.clear();
	canCompletelyUndo = true;
	setDirtyState(false);
	updateUndoAndRedoActions();
}
/**
 * Fires a property changed event.
 */
protected void firePropertyChangeEvent(String property, Object oldValue, Object newValue) {
	if (propertyListeners == null)
		return;
	PropertyChangeEvent event = new PropertyChangeEvent(this, property, oldValue, newValue);
	try {
		// Iterates a copy so a listener may add or remove listeners during notification; one
		// listener's exception does not stop the rest.
		Vector array = (Vector) propertyListeners.clone();
		int size = array.size();
		for (int i = 0; i < size; i++) {
			try {
				((PropertyChangeListener) array.elementAt(i)).propertyChange(event);
			} catch (Exception e) {
				// ignored
			}
		}
	} catch (Exception e) {
		// ignored
	}
}
/**
 * Returns the element.
 * @return IServerResource
 */
public IServerResource getElement() {
	return element;
}
private ICommand getRedoCommand() {
	if (redoList.size() == 0)
		return null;
	else
		return (ICommand) redoList.lastElement();
}
private ICommand getUndoCommand() {
	if (historyList.size() == 0)
		return null;
	else
		return (ICommand) historyList.lastElement();
}
/**
 * Returns whether the command stack is currently dirty (there are
 * commands that haven't been saved / executed.
 *
 * @return true if the command stack is dirty
 */
public boolean isDirty() {
	return isDirty;
}
protected void redo() {
	if (redoList.size() == 0)
		return;
	ICommand command = (ICommand) redoList.lastElement();
	// The execute result is ignored here, unlike executeCommand; the command moves back to history
	// either way.
	command.execute();
	redoList.removeElement(command);
	historyList.add(command);
	updateUndoAndRedoActions();
	setDirtyState(true);
}
public void removePropertyChangeListener(PropertyChangeListener listener) {
	if (propertyListeners != null)
		propertyListeners.remove(listener);
}
/**
 * Sets the new state.
 */
private void setDirtyState(boolean state) {
	if (isDirty == state)
		return;
	isDirty = state;
	// Old value is the inverse of the new one, which holds because equal states returned early
	// above.
	firePropertyChangeEvent(PROP_DIRTY, new Boolean(!isDirty), new Boolean(isDirty));
}
protected void undo() {
	if (historyList.size() == 0)
		return;
	ICommand command = (ICommand) historyList.lastElement();
	command.undo();
	historyList.removeElement(command);
	redoList.add(command);
	updateUndoAndRedoActions();
	// Clean again only if every change since the last save was undone and no non-undoable command
	// ran.
	if (canCompletelyUndo && historyList.isEmpty()) {
		setDirtyState(false);
	}
}
public void update() {
	updateUndoAndRedoActions();
}
public void updateRedoAction(IAction action) {
	ICommand command = getRedoCommand();
	if (command == null) {
		action.setText(WebSpherePlugin.getResourceStr("L-EditorRedoDisabled")); //$NON-NLS-1$
		action.setToolTipText(""); //$NON-NLS-1$
		action.setEnabled(false);
	} else {
		action.setText(WebSpherePlugin.getResourceStr("L-EditorRedoEnabled", command.getLabel())); //$NON-NLS-1$
		action.setToolTipText(command.getDescription());
		action.setEnabled(true);
	}
}
public void updateUndoAction(IAction action) {
	ICommand command = getUndoCommand();
	if (command == null) {
		action.setText(WebSpherePlugin.getResourceStr("L-EditorUndoDisabled")); //$NON-NLS-1$
		action.setToolTipText(""); //$NON-NLS-1$
		action.setEnabled(false);
	} else {
		action.setText(WebSpherePlugin.getResourceStr("L-EditorUndoEnabled", command.getLabel())); //$NON-NLS-1$
		action.setToolTipText(command.getDescription());
		action.setEnabled(true);
	}
}
/**
 * Notifies listeners that the undo and redo actions need updating.
 */
private void updateUndoAndRedoActions() {
	// Carries no values; listeners re-query the manager to update their actions.
	firePropertyChangeEvent(PROP_ACTIONS, null, null);
}
}
