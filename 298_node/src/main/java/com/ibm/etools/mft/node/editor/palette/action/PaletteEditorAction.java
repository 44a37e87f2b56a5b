package com.ibm.etools.mft.node.editor.palette.action;

import com.ibm.etools.gef.emf.palette.CategoryCmp;
import com.ibm.etools.gef.emf.palette.GroupCmp;
import com.ibm.etools.mft.node.editor.palette.PaletteEditor;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IActionDelegate;

/**
 * A context-menu action of the palette editor's tree: it keeps the element the menu was opened on
 * (the editor calls selectionChanged before adding the action) and enables itself for it.
 */
abstract class PaletteEditorAction extends Action implements IActionDelegate {

	protected final PaletteEditor editor;

	/** The single element the menu was opened on, or null. */
	protected Object selected;

	protected PaletteEditorAction(PaletteEditor editor, String text) {
		super(text);
		this.editor = editor;
	}

	public void selectionChanged(IAction action, ISelection selection) {
		selected = null;
		if (selection instanceof IStructuredSelection && ((IStructuredSelection) selection).size() == 1) {
			selected = ((IStructuredSelection) selection).getFirstElement();
		}
		setEnabled(selected != null && isEnabledFor(selected));
	}

	public void run(IAction action) {
		run();
	}

	@Override
	public void run() {
		if (selected != null && isEnabledFor(selected)) {
			perform(selected);
		}
	}

	protected abstract boolean isEnabledFor(Object element);

	protected abstract void perform(Object element);

	/** The palette's category (the tree's root). */
	protected CategoryCmp getCategory() {
		return editor.getModel().getCategory();
	}

	/** Index of the group among the category's groups. */
	protected int indexOf(GroupCmp group) {
		return getCategory().getCmpGroups().indexOf(group);
	}
}
