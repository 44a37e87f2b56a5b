package com.ibm.msl.mapping.internal.ui.editor;

import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.ui.actions.Clipboard;
import org.eclipse.ui.part.EditorPart;

import com.ibm.msl.mapping.Mapping;
import com.ibm.msl.mapping.MappingRoot;
import com.ibm.msl.mapping.internal.ui.model.MappingModelManager;
import com.ibm.msl.mapping.ui.editor.AbstractMappingEditor;

/**
 * Stand-in for the mapping engine's map editor (com.ibm.msl.mapping, not available): only what callers use.
 */
public abstract class MappingEditor extends EditorPart implements AbstractMappingEditor {
	private final MappingModelManager modelManager = new MappingModelManager();
	private Mapping currentMap;

	/** The manager of the editor's box models (the input/output types shown for each tree node). */
	public MappingModelManager getModelManager() {
		return modelManager;
	}

	/** Re-shows the editor after a model change: tells listeners its state (dirty flag) changed. */
	public void refreshEditor() {
		firePropertyChange(PROP_DIRTY);
	}

	/** The clipboard that map editors share for copied or cut inputs/outputs. */
	public static Clipboard getClipboard() {
		return Clipboard.getDefault();
	}

	/** The editor's command stack (its CommandStack adapter). */
	public CommandStack getCommandStack() {
		return (CommandStack) getAdapter(CommandStack.class);
	}

	/** The root of the map being edited. */
	public abstract MappingRoot getMappingRoot();

	/** The mapping the editor currently shows (the root, a declaration or a nested mapping); the root until another is set. */
	public Mapping getCurrentMap() {
		return currentMap != null ? currentMap : getMappingRoot();
	}

	/** Shows the given mapping in the editor (the root, a declaration or a nested mapping). */
	public void setCurrentMap(Mapping mapping) {
		currentMap = mapping;
		refreshEditor();
	}
}
