// Stand-in for outside code: the visual editor utilities' breadcrumb viewer (com.ibm.wbit.visual.utils.breadcrumb, served by no registry and held by no part). Only the members callers use; twisties, item menus and navigation mode are remembered but not drawn.
package com.ibm.wbit.visual.utils.breadcrumb;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.jface.viewers.IBaseLabelProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Widget;

/**
 * Shows the input element and, through an {@link IBreadcrumbContentProvider}, the chain of elements
 * that follow it as a row of items. Clicking an enabled item tells the item listeners.
 */
public class BreadcrumbViewer extends StructuredViewer {

	private final Breadcrumb fBreadcrumb;
	private final List<IBreadcrumbItemListener> fItemListeners = new ArrayList<IBreadcrumbItemListener>();
	private BreadcrumbItem fFocusItem;
	private boolean fShowTwistie = true;
	private boolean fAutoRefreshNext;
	private boolean fNavigationMode = true;
	private boolean fShowItemMenu;

	public BreadcrumbViewer(Composite parent, int style) {
		fBreadcrumb = new Breadcrumb(parent, style);
		hookControl(fBreadcrumb);
	}

	public Breadcrumb getBreadcrumb() {
		return fBreadcrumb;
	}

	@Override
	public Control getControl() {
		return fBreadcrumb;
	}

	public void setShowTwistie(boolean show) {
		fShowTwistie = show;
	}

	public boolean isShowTwistie() {
		return fShowTwistie;
	}

	/** When set, a refresh rebuilds the chain of items that follow the input. */
	public void setAutoRefreshNext(boolean autoRefreshNext) {
		fAutoRefreshNext = autoRefreshNext;
	}

	public void setNagivationMode(boolean navigationMode) {
		fNavigationMode = navigationMode;
	}

	public boolean isNavigationMode() {
		return fNavigationMode;
	}

	public void setShowItemMenu(boolean show) {
		fShowItemMenu = show;
	}

	public boolean isShowItemMenu() {
		return fShowItemMenu;
	}

	public void addBreadcrumbItemListener(IBreadcrumbItemListener listener) {
		if (!fItemListeners.contains(listener)) {
			fItemListeners.add(listener);
		}
	}

	public void removeBreadcrumbItemListener(IBreadcrumbItemListener listener) {
		fItemListeners.remove(listener);
	}

	/** Makes the given item the focus item and gives its control the keyboard focus. */
	public void setFocusItem(BreadcrumbItem item) {
		fFocusItem = item;
		if (item != null && item.getControl() != null && !item.getControl().isDisposed()) {
			item.getControl().setFocus();
		}
	}

	/** Updates the text and image of every item from the label provider. */
	public void update() {
		for (BreadcrumbItem item : fBreadcrumb.getItems()) {
			updateItem(item);
		}
	}

	@Override
	protected void inputChanged(Object input, Object oldInput) {
		rebuildItems();
	}

	@Override
	protected void internalRefresh(Object element) {
		if (fAutoRefreshNext || fBreadcrumb.getItems().isEmpty()) {
			rebuildItems();
		} else {
			update();
		}
	}

	private void rebuildItems() {
		if (fBreadcrumb.isDisposed()) {
			return;
		}
		Object focusData = fFocusItem != null ? fFocusItem.getData() : null;
		fFocusItem = null;
		fBreadcrumb.removeAllItems();
		IBreadcrumbContentProvider provider = (IBreadcrumbContentProvider) getContentProvider();
		Set<Object> seen = new HashSet<Object>();
		BreadcrumbItem last = null;
		Object element = getInput();
		while (element != null && seen.add(element)) {
			final BreadcrumbItem item = fBreadcrumb.addItem(element);
			updateItem(item);
			item.getControl().addMouseListener(new MouseAdapter() {
				@Override
				public void mouseUp(MouseEvent e) {
					if (item.getControl().isEnabled()) {
						fireItemActivated(item);
					}
				}
			});
			if (element == focusData) {
				fFocusItem = item;
			}
			last = item;
			element = provider != null && provider.hasNext(element) ? provider.getNext(element) : null;
		}
		fBreadcrumb.layout(true, true);
		if (last != null) {
			BreadcrumbItemEvent event = new BreadcrumbItemEvent(last);
			for (IBreadcrumbItemListener listener : new ArrayList<IBreadcrumbItemListener>(fItemListeners)) {
				listener.lastItemCreated(event);
			}
		}
	}

	private void fireItemActivated(BreadcrumbItem item) {
		BreadcrumbItemEvent event = new BreadcrumbItemEvent(item);
		for (IBreadcrumbItemListener listener : new ArrayList<IBreadcrumbItemListener>(fItemListeners)) {
			listener.itemActivated(event);
		}
	}

	private void updateItem(BreadcrumbItem item) {
		IBaseLabelProvider provider = getLabelProvider();
		if (provider instanceof ILabelProvider) {
			ILabelProvider labels = (ILabelProvider) provider;
			item.update(labels.getText(item.getData()), labels.getImage(item.getData()));
		} else {
			item.update(String.valueOf(item.getData()), null);
		}
	}

	private BreadcrumbItem findBreadcrumbItem(Object element) {
		for (BreadcrumbItem item : fBreadcrumb.getItems()) {
			if (item.getData() == element || (item.getData() != null && item.getData().equals(element))) {
				return item;
			}
		}
		return null;
	}

	@Override
	protected Widget doFindInputItem(Object element) {
		BreadcrumbItem item = findBreadcrumbItem(element);
		return element == getInput() && item != null ? item.getControl() : null;
	}

	@Override
	protected Widget doFindItem(Object element) {
		BreadcrumbItem item = findBreadcrumbItem(element);
		return item != null ? item.getControl() : null;
	}

	@Override
	protected void doUpdateItem(Widget widget, Object element, boolean fullMap) {
		BreadcrumbItem item = findBreadcrumbItem(element);
		if (item != null) {
			updateItem(item);
		}
	}

	@Override
	protected List getSelectionFromWidget() {
		if (fFocusItem == null || fFocusItem.getData() == null) {
			return Collections.EMPTY_LIST;
		}
		return Collections.singletonList(fFocusItem.getData());
	}

	@Override
	protected void setSelectionToWidget(List list, boolean reveal) {
		BreadcrumbItem item = list == null || list.isEmpty() ? null : findBreadcrumbItem(list.get(0));
		setFocusItem(item);
	}

	@Override
	public void reveal(Object element) {
		BreadcrumbItem item = findBreadcrumbItem(element);
		if (item != null) {
			setFocusItem(item);
		}
	}
}
