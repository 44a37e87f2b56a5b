// Stand-in for outside code: the visual editor utilities' breadcrumb control (com.ibm.wbit.visual.utils.breadcrumb, served by no registry and held by no part). Only the members callers use.
package com.ibm.wbit.visual.utils.breadcrumb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;

/** The control of a {@link BreadcrumbViewer}: a row of {@link BreadcrumbItem}s in chain order. */
public class Breadcrumb extends Composite {

	private final List<BreadcrumbItem> fItems = new ArrayList<BreadcrumbItem>();

	public Breadcrumb(Composite parent, int style) {
		super(parent, style);
		setLayout(new RowLayout());
	}

	/** The items, first to last. */
	public List<BreadcrumbItem> getItems() {
		return Collections.unmodifiableList(fItems);
	}

	/** The item after the given one, or null when it is the last or not an item of this breadcrumb. */
	public BreadcrumbItem getNextItem(BreadcrumbItem item) {
		int index = fItems.indexOf(item);
		return index >= 0 && index + 1 < fItems.size() ? fItems.get(index + 1) : null;
	}

	/** The item before the given one, or null when it is the first or not an item of this breadcrumb. */
	public BreadcrumbItem getPreviousItem(BreadcrumbItem item) {
		int index = fItems.indexOf(item);
		return index > 0 ? fItems.get(index - 1) : null;
	}

	BreadcrumbItem addItem(Object data) {
		BreadcrumbItem item = new BreadcrumbItem(this, data);
		fItems.add(item);
		return item;
	}

	void removeAllItems() {
		for (BreadcrumbItem item : fItems) {
			item.dispose();
		}
		fItems.clear();
	}
}
