package com.ibm.etools.webedit.utils.internal;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.ibm.etools.webedit.utils.CollectionUtil;
import com.ibm.etools.webedit.utils.DocumentCollector;

/**
 * Document collector of an HTML or JSP page: the labels a link can point to ("#label") are the
 * distinct values of the name attribute of the page's A elements, in document order (null when
 * there is none, as the other collectors answer). WmlDocumentCollectorImpl takes card ids instead.
 */
public class DocumentCollectorImpl implements DocumentCollector {
	protected Document doc;
	protected IDOMModel model;

	public DocumentCollectorImpl(Document doc, IDOMModel model) {
		this.doc = doc;
		this.model = model;
	}

	public String[] collectLabels() {
		List<String> labels = new ArrayList<String>();
		collectAnchorNames(doc, labels);
		return labels.isEmpty() ? null : labels.toArray(new String[labels.size()]);
	}

	/** The distinct enctype values of the page's forms (CollectionUtil.collectEnctypes). */
	public String[] collectEnctypes() {
		return CollectionUtil.collectEnctypes(doc);
	}

	private static void collectAnchorNames(Node node, List<String> labels) {
		if (node == null)
			return;
		if (node.getNodeType() == Node.ELEMENT_NODE && "A".equalsIgnoreCase(node.getNodeName())) { //$NON-NLS-1$
			String name = ((Element) node).getAttribute("name"); //$NON-NLS-1$
			if (name != null && name.length() > 0 && !labels.contains(name))
				labels.add(name);
		}
		for (Node child = node.getFirstChild(); child != null; child = child.getNextSibling())
			collectAnchorNames(child, labels);
	}
}
