package com.ibm.etools.webtools.pagedatamodel.util;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataModel;
import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModelAdapter;
import com.ibm.etools.webtools.pagedatamodel.impl.PageDataModelAdapterFactory;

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
}
