/*
 * Relays selections from a BAR editor selection manager to the inherited tabbed page. The page
 * registers as a listener on one manager at a time, and each event is passed on together with the
 * workbench's active part.
 */
package com.ibm.etools.mft.bar.editor.internal.ui.tab;

import com.ibm.etools.mft.bar.editor.internal.ui.BarEditorSelectionManager;
import com.ibm.xtools.common.ui.properties.ITabbedPropertySheetPageContributor;
import com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * The Broker Archive Tabbed Page
 */
public class BarEditorTabbedPropertySheetPage extends
		TabbedPropertySheetPage implements ISelectionChangedListener {

	/**
	 * The manager this page is registered with as a listener, or null when it has none.
	 */
	private BarEditorSelectionManager fSelectionManager;

	/**
	 * @see 
	 * com.ibm.xtools.common.ui.properties.TabbedPropertySheetPage
	 * #TabbedPropertySheetPage(ITabbedPropertySheetPageContributor)
	 */
	public BarEditorTabbedPropertySheetPage(
			ITabbedPropertySheetPageContributor tabbedContributor) {
		super(tabbedContributor);
	}

	/** Remove listeners and set the selection manager. */
	public void setSelectionManager(BarEditorSelectionManager selectionManager) {
		// Leaving the previous manager first keeps events from two managers from reaching the
		// page; passing null only detaches it.
		if (fSelectionManager != null) {
			fSelectionManager.removeSelectionChangedListener(this);
		}
		fSelectionManager = selectionManager;
		if (fSelectionManager != null) {
			fSelectionManager.addSelectionChangedListener(this);
		}
	}

	/** Passes the new selection, or an empty one, to the page together with the active part. */
	public void selectionChanged(SelectionChangedEvent event) {
		// Calls the inherited two-argument selectionChanged, and replaces an empty selection of
		// any kind with StructuredSelection.EMPTY.
		if (!event.getSelection().isEmpty()) {
			selectionChanged(getSite().getWorkbenchWindow().getActivePage()
					.getActivePart(), event.getSelection());
		} else {
			selectionChanged(getSite().getWorkbenchWindow().getActivePage()
					.getActivePart(), StructuredSelection.EMPTY);
		}
	}
}
