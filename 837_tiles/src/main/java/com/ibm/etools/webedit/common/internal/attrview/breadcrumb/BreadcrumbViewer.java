/*
 * Builds one BreadcrumbItem per node on the path from the outermost ancestor below the document
 * down to the input node, laid out in a single grid row. internalRefresh rebuilds all items
 * whenever the input changes and focuses the innermost one without firing an event. setSelection,
 * jump and traverse move the focus and fire a selection change carrying the item's node. The
 * selected field is shared by these methods and by the StructuredViewer hooks.
 */
package com.ibm.etools.webedit.common.internal.attrview.breadcrumb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Widget;
import org.w3c.dom.Attr;
import org.w3c.dom.Node;

/**
 * The attributes view's breadcrumb: for the input node it shows one {@link BreadcrumbItem} per
 * ancestor, from the outermost element down to the node (an attribute follows its element).
 * Choosing an item selects its node; the keyboard moves between items (traverse) or to the first or
 * last one (jump).
 */
public class BreadcrumbViewer extends StructuredViewer {
	private final Composite container;
	private final List<BreadcrumbItem> items = new ArrayList<BreadcrumbItem>();
	private BreadcrumbItem selected;

	public BreadcrumbViewer(Composite parent) {
		container = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout(1, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.horizontalSpacing = 0;
		container.setLayout(layout);
		container.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		setContentProvider(ArrayContentProvider.getInstance());
	}

	public Control getControl() {
		return container;
	}

	/**
	 * Existing items get the new provider and are relabelled in place, without rebuilding them.
	 */
	public void setLabelProvider(IBaseLabelProvider provider) {
		super.setLabelProvider(provider);
		for (BreadcrumbItem item : items) {
			item.setLabelProvider((ILabelProvider) provider);
			item.update();
		}
	}

	/** Selects the item's node, as if the user chose it. */
	public void setSelection(BreadcrumbItem item) {
		// Items from before the last refresh are no longer in the list, so they are ignored here.
		if (item == null || !items.contains(item))
			return;
		select(item);
		fireSelectionChanged(new SelectionChangedEvent(this, new StructuredSelection(item.getData())));
	}

	/** Selects the first (outermost) or the last item. */
	public void jump(boolean first) {
		if (!items.isEmpty())
			setSelection(items.get(first ? 0 : items.size() - 1));
	}

	/** Selects the next (inner) or the previous item, if there is one. */
	public void traverse(boolean next) {
		// With no item selected, indexOf gives -1, so traverse(true) selects item 0 and
		// traverse(false) gives -2 and does nothing.
		int i = items.indexOf(selected) + (next ? 1 : -1);
		if (i >= 0 && i < items.size())
			setSelection(items.get(i));
	}

	private void select(BreadcrumbItem item) {
		// The old item may already be disposed, so its focus is cleared only while it is alive.
		if (selected != null && selected != item && !selected.isDisposed())
			selected.setFocus(false);
		selected = item;
		if (item != null)
			item.setFocus(true);
	}

	private static Node parentOf(Node node) {
		// An Attr's getParentNode is null in DOM, so an attribute climbs to its owner element
		// instead.
		return node instanceof Attr ? ((Attr) node).getOwnerElement() : node.getParentNode();
	}

	protected void inputChanged(Object input, Object oldInput) {
		internalRefresh(input);
	}

	protected void internalRefresh(Object element) {
		for (BreadcrumbItem item : items)
			item.dispose();
		items.clear();
		selected = null;
		List<Node> path = new ArrayList<Node>();
		Object input = getInput();
		// Nodes are prepended while climbing, so the order is outermost first: an href attribute
		// of A in BODY in HTML gives HTML, BODY, A, href.
		for (Node n = input instanceof Node ? (Node) input : null; n != null && n.getNodeType() != Node.DOCUMENT_NODE; n = parentOf(n))
			path.add(0, n);
		for (int i = 0; i < path.size(); i++) {
			BreadcrumbItem item = new BreadcrumbItem(this, container);
			item.setData(path.get(i));
			item.setLabelProvider((ILabelProvider) getLabelProvider());
			item.setAsLastItem(i == path.size() - 1);
			item.update();
			items.add(item);
		}
		((GridLayout) container.getLayout()).numColumns = Math.max(1, items.size());
		container.layout(true, true);
		// The innermost node is focused without notifying listeners.
		if (!items.isEmpty())
			select(items.get(items.size() - 1));
	}

	protected Widget doFindInputItem(Object element) {
		return null;
	}

	/**
	 * Items are matched by identity with their node, not by equals.
	 */
	protected Widget doFindItem(Object element) {
		for (BreadcrumbItem item : items)
			if (item.getData() == element)
				return item;
		return null;
	}

	protected void doUpdateItem(Widget item, Object element, boolean fullMap) {
		((BreadcrumbItem) item).update();
	}

	protected List getSelectionFromWidget() {
		return selected != null ? Collections.singletonList(selected.getData()) : Collections.emptyList();
	}

	/**
	 * Only the first element is used; an element with no item yields null, which clears the focus.
	 */
	protected void setSelectionToWidget(List list, boolean reveal) {
		Widget item = list != null && !list.isEmpty() ? doFindItem(list.get(0)) : null;
		select((BreadcrumbItem) item);
	}

	public void reveal(Object element) {
	}
}
