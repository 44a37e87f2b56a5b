package com.ibm.etools.systems.application.visual.editor.editparts.impl;

import com.ibm.etools.systems.application.visual.editor.SystemGraphicalEditor;
import com.ibm.etools.systems.application.visual.editor.commands.ISemanticElementToViewRegistry;
import com.ibm.etools.systems.application.visual.editor.commands.SemanticElementToViewRegistry;
import com.ibm.etools.systems.application.visual.editor.editparts.ISystemRootEditPart;

import org.eclipse.gmf.runtime.diagram.ui.editparts.DiagramRootEditPart;
import org.eclipse.ui.IEditorPart;

/**
 * The root of the application model diagram: it links the viewer to its editor, whose session
 * holds the semantic element to view registry (a registry of its own while it has no editor).
 */
public class SystemRootEditPart extends DiagramRootEditPart implements ISystemRootEditPart {

	private IEditorPart editor = null;
	private ISemanticElementToViewRegistry ownRegistry = null;

	public IEditorPart getEditor() {
		return editor;
	}

	public void setEditor(IEditorPart editor) {
		this.editor = editor;
	}

	public ISemanticElementToViewRegistry getSemanticElementToViewRegistry() {
		if (editor instanceof SystemGraphicalEditor)
			return ((SystemGraphicalEditor)editor).getSessionManager().getSemanticElementToViewRegistry();
		if (ownRegistry == null)
			ownRegistry = new SemanticElementToViewRegistry();
		return ownRegistry;
	}

	public void cleanSemanticElementToViewRegistry() {
		ISemanticElementToViewRegistry registry = getSemanticElementToViewRegistry();
		if (registry != null)
			registry.removeAllRegisterSemanticElementToViewMapping();
	}
}
