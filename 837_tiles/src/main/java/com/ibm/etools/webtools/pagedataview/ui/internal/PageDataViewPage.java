package com.ibm.etools.webtools.pagedataview.ui.internal;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataNodeUIAttribute;
import com.ibm.etools.webtools.pagedataview.ui.IPageDataViewPage;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.ui.part.Page;

/**
 * The page data view's page for one editor: a tree of the page data model's nodes (labels and icons
 * from each node's IPageDataNodeUIAttribute adapter) and the viewer filters the view's actions put on
 * it. Filters added before the tree exists are applied when it is created.
 */
public class PageDataViewPage extends Page implements IPageDataViewPage {
	private final IPageDataModel model;
	private final List<ViewerFilter> filters = new ArrayList<ViewerFilter>();
	private TreeViewer viewer;

	public PageDataViewPage(IPageDataModel model) {
		this.model = model;
	}

	public IPageDataModel getPageDataModel() {
		return model;
	}

	public void createControl(Composite parent) {
		viewer = new TreeViewer(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		viewer.setContentProvider(new NodeContentProvider());
		viewer.setLabelProvider(new NodeLabelProvider());
		viewer.setFilters(filters.toArray(new ViewerFilter[filters.size()]));
		viewer.setInput(model == null ? null : model.getRoot());
	}

	public Control getControl() {
		return viewer == null ? null : viewer.getControl();
	}

	public void setFocus() {
		if (viewer != null && !viewer.getControl().isDisposed())
			viewer.getControl().setFocus();
	}

	/** The filters on the tree, in the order they were added. */
	public ViewerFilter[] getFilters() {
		return filters.toArray(new ViewerFilter[filters.size()]);
	}

	public void addFilter(ViewerFilter filter) {
		filters.add(filter);
		if (viewer != null && !viewer.getControl().isDisposed())
			viewer.addFilter(filter);
	}

	public void removeFilter(ViewerFilter filter) {
		filters.remove(filter);
		if (viewer != null && !viewer.getControl().isDisposed())
			viewer.removeFilter(filter);
	}

	private static class NodeContentProvider implements ITreeContentProvider {
		public Object[] getElements(Object input) {
			return getChildren(input);
		}

		public Object[] getChildren(Object parent) {
			return parent instanceof IPageDataNode ? ((IPageDataNode) parent).getChildren().toArray() : new Object[0];
		}

		public Object getParent(Object element) {
			return element instanceof IPageDataNode ? ((IPageDataNode) element).getParent() : null;
		}

		public boolean hasChildren(Object element) {
			return element instanceof IPageDataNode && ((IPageDataNode) element).hasChildren();
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		}
	}

	private static class NodeLabelProvider extends LabelProvider {
		private static IPageDataNodeUIAttribute ui(Object element) {
			return element instanceof IPageDataNode
					? (IPageDataNodeUIAttribute) ((IPageDataNode) element).getAdapter(IPageDataNodeUIAttribute.ADAPTER_KEY)
					: null;
		}

		public String getText(Object element) {
			IPageDataNodeUIAttribute ui = ui(element);
			String label = ui == null ? null : ui.getLabel((IPageDataNode) element);
			return label != null ? label : super.getText(element);
		}

		public Image getImage(Object element) {
			IPageDataNodeUIAttribute ui = ui(element);
			return ui == null ? null : ui.getIcon((IPageDataNode) element);
		}
	}
}
