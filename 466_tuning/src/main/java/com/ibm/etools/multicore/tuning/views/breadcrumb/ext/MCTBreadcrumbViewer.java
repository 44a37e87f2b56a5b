/*
 * Turns the viewer's input into a row of items, one per element on the path from the topmost
 * ancestor down to the input, rebuilt from scratch on every refresh. The selection is one element
 * kept in selected: setSelectionToWidget stores it and bolds the matching item, and
 * getSelectionFromWidget reads it back, so the StructuredViewer machinery works without item
 * widgets to look up. Items call elementSelected on a label click, which notifies listeners, or
 * elementChosen from a drop-down, which first resets the input so the path ends at the chosen
 * element.
 */
package com.ibm.etools.multicore.tuning.views.breadcrumb.ext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Widget;

/**
 * Shows the path from the top of a tree to the input element as a row of items; the content
 * provider (an {@link ITreeContentProvider}) gives each element's parent and, for the drop-downs,
 * its children. Clicking an item, or choosing an element in a drop-down, selects that element.
 */
public class MCTBreadcrumbViewer extends StructuredViewer {

	private final Composite container;
	/**
	 * Refilled by internalRefresh in path order, topmost ancestor first.
	 */
	private final List<BaseMCTBreadcrumbItem> items = new ArrayList<BaseMCTBreadcrumbItem>();
	private ILabelProvider toolTipLabelProvider;
	private ProcessHierarchyBreadcrumb breadcrumb;
	/**
	 * Outlives refreshes, so an item rebuilt for the same element comes back bold.
	 */
	private Object selected;

	public MCTBreadcrumbViewer(Composite parent, int style) {
		container = new Composite(parent, style);
		RowLayout layout = new RowLayout(SWT.HORIZONTAL);
		layout.marginTop = layout.marginBottom = layout.marginLeft = layout.marginRight = 0;
		layout.wrap = false;
		container.setLayout(layout);
		// Registers the container with the base class so the viewer reacts to its disposal.
		hookControl(container);
	}

	public void setToolTipLabelProvider(ILabelProvider provider) {
		this.toolTipLabelProvider = provider;
	}

	public void setBreadcrumb(ProcessHierarchyBreadcrumb breadcrumb) {
		this.breadcrumb = breadcrumb;
	}

	public ProcessHierarchyBreadcrumb getBreadcrumb() {
		return breadcrumb;
	}

	/** Lets the drop-down of an element list that element's children. */
	protected void configureDropDownViewer(TreeViewer treeViewer, Object input) {
		// Requires an ITreeContentProvider; any other provider throws ClassCastException when a
		// drop-down opens.
		final ITreeContentProvider provider = (ITreeContentProvider) getContentProvider();
		treeViewer.setContentProvider(new ITreeContentProvider() {
			// Makes the drop-down's top level the children of its input rather than the input
			// itself, which is the item's own element.
			public Object[] getElements(Object inputElement) {
				return provider.getChildren(inputElement);
			}

			public Object[] getChildren(Object parentElement) {
				return provider.getChildren(parentElement);
			}

			public Object getParent(Object element) {
				return provider.getParent(element);
			}

			public boolean hasChildren(Object element) {
				return provider.hasChildren(element);
			}

			public void dispose() {
			}

			public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			}
		});
		treeViewer.setLabelProvider(getLabelProvider());
		// A plain ViewerComparator sorts the drop-down entries by label text.
		treeViewer.setComparator(new ViewerComparator());
	}

	protected BaseMCTBreadcrumbItem createNewItem(MCTBreadcrumbViewer viewer, Composite parent) {
		return new BaseMCTBreadcrumbItem(viewer, parent);
	}

	String getItemText(Object element) {
		String text = getLabelProvider() instanceof ILabelProvider ? ((ILabelProvider) getLabelProvider()).getText(element) : null;
		// A null text falls back to String.valueOf, the element's toString.
		return text == null ? String.valueOf(element) : text;
	}

	Image getItemImage(Object element) {
		return getLabelProvider() instanceof ILabelProvider ? ((ILabelProvider) getLabelProvider()).getImage(element) : null;
	}

	String getToolTipText(Object element) {
		return toolTipLabelProvider == null ? null : toolTipLabelProvider.getText(element);
	}

	/** An item was clicked. */
	void elementSelected(Object element) {
		// The highlight is set first so getSelection already reports the element when
		// updateSelection notifies listeners.
		setSelectionToWidget(Collections.singletonList(element), false);
		updateSelection(new StructuredSelection(element));
	}

	/** Marks the element's item as selected (null: none) without notifying listeners. */
	void markSelected(Object element) {
		setSelectionToWidget(element == null ? null : Collections.singletonList(element), false);
	}

	/** An element was chosen in a drop-down: the path now ends at it. */
	void elementChosen(Object element) {
		// setInput rebuilds the items through inputChanged, so the new item for the element exists
		// when elementSelected bolds it.
		setInput(element);
		elementSelected(element);
	}

	private List<Object> path(Object element) {
		List<Object> path = new ArrayList<Object>();
		if (!(getContentProvider() instanceof ITreeContentProvider))
			return path;
		ITreeContentProvider provider = (ITreeContentProvider) getContentProvider();
		// Walks getParent upward, inserting at the front: a thread T whose parent is P, whose
		// parent is S, gives [S, P, T]. The contains check ends the walk if the parent links loop
		// back.
		for (Object e = element; e != null && !path.contains(e); e = provider.getParent(e))
			path.add(0, e);
		return path;
	}

	@Override
	protected void inputChanged(Object input, Object oldInput) {
		internalRefresh(input);
	}

	@Override
	protected void internalRefresh(Object element) {
		if (container.isDisposed())
			return;
		for (BaseMCTBreadcrumbItem item : items)
			item.dispose();
		items.clear();
		// Without input, or without a structured provider, the row stays empty; otherwise the
		// whole path of the input is rebuilt, whatever element was passed.
		if (getContentProvider() instanceof IStructuredContentProvider && getInput() != null) {
			for (Object e : path(getInput())) {
				BaseMCTBreadcrumbItem item = createNewItem(this, container);
				item.update(e);
				item.setSelected(e.equals(selected));
				items.add(item);
			}
		}
		// Both the container and its parent are laid out because the number and width of items
		// change the row's size.
		container.layout(true, true);
		container.getParent().layout(true, true);
	}

	@Override
	protected Widget doFindInputItem(Object element) {
		// No widget stands for an element here; updates go through internalRefresh and selection
		// through the selected field.
		return null;
	}

	@Override
	protected Widget doFindItem(Object element) {
		return null;
	}

	@Override
	protected void doUpdateItem(Widget item, Object element, boolean fullMap) {
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected List getSelectionFromWidget() {
		return selected == null ? Collections.emptyList() : Collections.singletonList(selected);
	}

	@Override
	public void reveal(Object element) {
	}

	@SuppressWarnings("rawtypes")
	@Override
	protected void setSelectionToWidget(List l, boolean reveal) {
		// Only the first element of a longer list is kept; null and empty both clear the
		// selection.
		selected = l == null || l.isEmpty() ? null : l.get(0);
		for (BaseMCTBreadcrumbItem item : items)
			item.setSelected(item.getData() != null && item.getData().equals(selected));
	}

	@Override
	public Control getControl() {
		return container;
	}
}
