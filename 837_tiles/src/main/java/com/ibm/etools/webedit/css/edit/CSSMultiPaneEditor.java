package com.ibm.etools.webedit.css.edit;

import com.ibm.etools.webedit.css.actions.CSSActionManager;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.MultiPageEditorPart;

/**
 * The CSS editor: its source pane is a CSSTextEditor of the style sheet. The editor adapts to the
 * CSSActionManager of the style sheet, which acts on the model of the source pane and on its
 * selection.
 */
public class CSSMultiPaneEditor extends MultiPageEditorPart {

	private CSSTextEditor textEditor;
	private CSSActionManager actionManager;

	protected void createPages() {
		textEditor = new CSSTextEditor();
		try {
			addPage(textEditor, getEditorInput());
		} catch (PartInitException e) {
			throw new IllegalStateException(e);
		}
		setPartName(textEditor.getTitle());
	}

	/**
	 * @return the source pane of the editor
	 */
	public CSSTextEditor getTextEditor() {
		return textEditor;
	}

	public void doSave(IProgressMonitor monitor) {
		textEditor.doSave(monitor);
	}

	public void doSaveAs() {
		textEditor.doSaveAs();
		setInput(textEditor.getEditorInput());
		setPartName(textEditor.getTitle());
	}

	public boolean isSaveAsAllowed() {
		return textEditor != null && textEditor.isSaveAsAllowed();
	}

	public Object getAdapter(Class adapter) {
		if (CSSActionManager.class.equals(adapter) && textEditor != null) {
			if (actionManager == null) {
				actionManager = new CSSActionManager(this);
				actionManager.setModel(textEditor.getModel());
				actionManager.setNodeSelectionMediator(textEditor.getNodeSelectionMediator());
			}
			return actionManager;
		}
		return super.getAdapter(adapter);
	}
}
