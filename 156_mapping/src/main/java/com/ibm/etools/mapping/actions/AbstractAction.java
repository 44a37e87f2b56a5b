package com.ibm.etools.mapping.actions;

import com.ibm.etools.mapping.editor.IMappingViewer;
import com.ibm.etools.mapping.editor.MapEditor;
import com.ibm.etools.mapping.emf.EditDomain;
import com.ibm.etools.mapping.plugin.MappingPlugin;

import java.util.ResourceBundle;

import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.jface.action.Action;
import org.eclipse.ui.IEditorPart;

/**
 * Base of the map editor's actions. The registry creates each action once; the action bar
 * contributor then tells every action which map editor is active.
 */
public abstract class AbstractAction extends Action {

	/** The plug-in's resource bundle, which holds the actions' labels. */
	protected final ResourceBundle bundle = MappingPlugin.getInstance().getResourceBundle();

	private MapEditor activeEditor;

	protected AbstractAction() {
		super();
	}

	/**
	 * @return the active map editor, or null when none has been set
	 */
	protected MapEditor getActiveEditor() {
		return activeEditor;
	}

	/**
	 * Remembers the editor when it is a map editor; another kind of editor, or null, clears it.
	 * The enablement is then worked out again for the new editor.
	 */
	public void setActiveEditor(IEditorPart editor) {
		activeEditor = editor instanceof MapEditor ? (MapEditor) editor : null;
		refreshEnablement();
	}

	/**
	 * @return the edit domain of the active editor, or null when there is no active editor
	 */
	protected EditDomain getEditDomain() {
		return activeEditor != null ? activeEditor.getEditDomain() : null;
	}

	/**
	 * @return the command stack of the active editor, or null when there is no active editor
	 */
	protected CommandStack getCommandStack() {
		return activeEditor != null ? activeEditor.getCommandStack() : null;
	}

	/**
	 * @return whether the action belongs in the context menu of the given viewer
	 */
	public abstract boolean onContextMenu(IMappingViewer viewer);

	/**
	 * Sets the enabled state from the active editor and its current state.
	 */
	protected abstract void refreshEnablement();
}
