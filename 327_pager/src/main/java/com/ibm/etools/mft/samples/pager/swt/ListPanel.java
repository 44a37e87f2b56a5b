package com.ibm.etools.mft.samples.pager.swt;

import com.ibm.etools.mft.samples.pager.messaging.PagerMessageStore;

import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.List;

/**
 * The list on the pager's screen: the messages of a message store, or the items of the options
 * menu (an array). The up and down buttons move the selection; the status bar's arrows show
 * whether there is more above or below.
 */
public class ListPanel implements ScrollPanel {

	final StatusBar status;
	final List list;
	private final ListViewer viewer;

	public ListPanel(Composite parent, StatusBar status) {
		this.status = status;
		viewer = new ListViewer(parent, SWT.SINGLE);
		list = viewer.getList();
		viewer.setLabelProvider(new ListPanelLabelProvider(this));
		viewer.setContentProvider(new IStructuredContentProvider() {
			public Object[] getElements(Object input) {
				if (input instanceof PagerMessageStore) {
					return ((PagerMessageStore) input).getMessages();
				}
				return input instanceof Object[] ? (Object[]) input : new Object[0];
			}

			public void dispose() {
			}

			public void inputChanged(Viewer v, Object oldInput, Object newInput) {
			}
		});
		list.addSelectionListener(new ListPanelScrollListener(this));
	}

	public Control getControl() {
		return list;
	}

	/** Shows a message store or menu items; the first entry is selected when none is. */
	public void setInput(Object input) {
		Object selected = getSelection();
		viewer.setInput(input);
		if (selected != null) {
			viewer.setSelection(new StructuredSelection(selected), true);
		}
		if (list.getSelectionIndex() < 0 && list.getItemCount() > 0) {
			select(0);
		} else {
			selectionChanged();
		}
	}

	public void refresh() {
		viewer.refresh();
		selectionChanged();
	}

	/** @return the selected message or menu item, or null */
	public Object getSelection() {
		IStructuredSelection selection = (IStructuredSelection) viewer.getSelection();
		return selection.isEmpty() ? null : selection.getFirstElement();
	}

	public void scrollUp() {
		int index = list.getSelectionIndex();
		if (index > 0) {
			select(index - 1);
		}
	}

	public void scrollDown() {
		int index = list.getSelectionIndex();
		if (index + 1 < list.getItemCount()) {
			select(index + 1);
		}
	}

	private void select(int index) {
		list.setSelection(index);
		list.showSelection();
		selectionChanged();
	}

	/** Lets the scroll listener set the status bar's arrows, as a selection by the user does. */
	private void selectionChanged() {
		list.notifyListeners(SWT.Selection, new Event());
	}
}
