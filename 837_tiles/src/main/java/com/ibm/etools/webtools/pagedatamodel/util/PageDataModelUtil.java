package com.ibm.etools.webtools.pagedatamodel.util;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModelAdapter;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModelAdapterFactory;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataNode;
import com.ibm.etools.webtools.pagedatamodel.sse.api.ISSEPageDataNode;

import org.eclipse.core.resources.IFile;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Node;

/** Finding a page's data model from its DOM, and rules of the node tree. */
public class PageDataModelUtil {
	private PageDataModelUtil() {
	}

	/** The data model of the page the node belongs to (built on first request); null for a non-page node. */
	public static IPageDataModel getPageDataModel(Node node) {
		if (!(node instanceof IDOMNode) || ((IDOMNode) node).getModel() == null) return null;
		IDOMDocument doc = ((IDOMNode) node).getModel().getDocument();
		if (doc == null) return null;
		PageDataModelAdapterFactory.addTo(doc.getModel());
		PageDataModelAdapter adapter = (PageDataModelAdapter) doc.getAdapterFor(PageDataModelAdapter.ADAPTER_KEY);
		return adapter == null ? null : adapter.getPageDataModel();
	}

	/** A component node is a top-level data object of the page: a direct child of its model's root. */
	public static boolean isComponentNode(IPageDataNode node) {
		if (node == null || node.getParent() == null) return false;
		IPageDataModel model = node.getPageDataModel();
		return model != null && node.getParent() == model.getRoot();
	}

	/** The workspace file of the page the node belongs to. */
	public static IFile getOwningResource(Node node) {
		IPageDataModel model = getPageDataModel(node);
		return model == null ? null : model.getResource();
	}

	/**
	 * Deletes a data node from the page data tree: detaches it from its parent (a PageDataNode parent's own
	 * removeChild, so a parent that keeps its children elsewhere drops it there too) and tells the model's
	 * listeners that the parent changed.
	 */
	public static void deletePageData(ISSEPageDataNode node) {
		IPageDataNode parent = node.getParent();
		if (parent == null) return;
		if (parent instanceof PageDataNode) ((PageDataNode) parent).removeChild(node);
		else parent.getChildren().remove(node);
		IPageDataModel model = node.getPageDataModel();
		if (model != null && model.getPageDataNotifier() != null) model.getPageDataNotifier().firePageNodeChanged(null, parent);
	}
}
