package com.ibm.etools.mapping.actions;

import com.ibm.etools.mapping.editor.MapEditor;
import com.ibm.etools.mapping.editor.SelectionProviderMediator;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IEditorPart;

/**
 * An action whose enablement follows the selection in the active map editor. The editor installs
 * a SelectionProviderMediator as its site's selection provider; this action listens to it and
 * works out its enablement again on every selection change.
 */
public abstract class AbstractSelectionAction extends AbstractAction implements ISelectionChangedListener {

	protected AbstractSelectionAction() {
		super();
	}

	/**
	 * @return the selection provider of the active editor, or null when there is none
	 */
	protected SelectionProviderMediator getSelectionProvider() {
		MapEditor editor = getActiveEditor();
		if (editor == null || editor.getSite() == null)
			return null;
		ISelectionProvider provider = editor.getSite().getSelectionProvider();
		return provider instanceof SelectionProviderMediator ? (SelectionProviderMediator) provider : null;
	}

	/**
	 * @return the current selection of the active editor; empty when there is none
	 */
	protected ISelection getEditorSelection() {
		SelectionProviderMediator provider = getSelectionProvider();
		ISelection selection = provider != null ? provider.getSelection() : null;
		return selection != null ? selection : StructuredSelection.EMPTY;
	}

	/**
	 * Moves the selection listener from the previous editor to the new one before the
	 * enablement is worked out again.
	 */
	public void setActiveEditor(IEditorPart editor) {
		SelectionProviderMediator oldProvider = getSelectionProvider();
		if (oldProvider != null)
			oldProvider.removeSelectionChangedListener(this);
		super.setActiveEditor(editor);
		SelectionProviderMediator newProvider = getSelectionProvider();
		if (newProvider != null)
			newProvider.addSelectionChangedListener(this);
	}

	public void selectionChanged(SelectionChangedEvent event) {
		refreshEnablement();
	}
}
