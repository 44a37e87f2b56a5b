/*
 * Makes selection depend on the visible page. While the source page is showing, get and set go
 * through the standard multi-page provider. On any other page the selection is kept in
 * fLastSelection, and listeners are notified directly.
 */
package com.ibm.etools.struts.strutsconfig.presentation;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.part.MultiPageSelectionProvider;

public class StrutsconfigEditorSelectionProvider extends MultiPageSelectionProvider {
	
	/**
	 * Starts empty, so a non-source page returns a selection even before the first setSelection
	 * call.
	 */
	protected ISelection fLastSelection = StructuredSelection.EMPTY;

	public StrutsconfigEditorSelectionProvider(MultiPageEditorPart multiPageEditor) {
		super(multiPageEditor);
	}

	/**
	 * Returns the stored value whichever page is showing.
	 */
	public ISelection getLastSelection() {
		return fLastSelection;
	}

	public ISelection getSelection() {
		if(((StrutsconfigEditor)getMultiPageEditor()).isSourcePageVisible()) {
			return super.getSelection();
		}
		return fLastSelection;
	}

	public void setSelection (ISelection selection) {
		if(((StrutsconfigEditor)getMultiPageEditor()).isSourcePageVisible()) {
			super.setSelection(selection);
		} else {
			fLastSelection = selection;
			fireSelectionChanged(new SelectionChangedEvent(this, selection));
		}
	}
}
