/*
 * Keeps its own selection instead of asking the active page; getSelection and getLastSelection
 * return the value last passed to setSelection, initially empty.
 */
package com.ibm.etools.portlet.portletappedit;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.part.MultiPageEditorPart;
import org.eclipse.ui.part.MultiPageSelectionProvider;

public class PortletApplicationMultiEditSelectionProvider extends MultiPageSelectionProvider {
	protected ISelection fLastSelection = StructuredSelection.EMPTY;

	public PortletApplicationMultiEditSelectionProvider(MultiPageEditorPart multiPageEditor) {
		super(multiPageEditor);
	}

	public ISelection getLastSelection() {
		return fLastSelection;
	}

	public ISelection getSelection() {
		return fLastSelection;
	}

	public void setSelection(ISelection selection) {
		// Stored before firing, so listeners that call getSelection see the new value.
		fLastSelection = selection;
		fireSelectionChanged(new SelectionChangedEvent(this, selection));
	}
}
