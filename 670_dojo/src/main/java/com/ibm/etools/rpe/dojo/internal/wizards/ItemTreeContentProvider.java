package com.ibm.etools.rpe.dojo.internal.wizards;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * The element tree of a page, rooted at its document element, for choosing the list item a new
 * mobile view is linked from (the dialog's input is a placeholder).
 */
public class ItemTreeContentProvider implements ITreeContentProvider {

	private final Document document;

	public ItemTreeContentProvider(Document document) {
		this.document = document;
	}

	public Object[] getElements(Object inputElement) {
		if (document == null || document.getDocumentElement() == null) {
			return new Object[0];
		}
		return new Object[] { document.getDocumentElement() };
	}

	public Object[] getChildren(Object parentElement) {
		List<Node> children = new ArrayList<Node>();
		if (parentElement instanceof Node) {
			NodeList childNodes = ((Node) parentElement).getChildNodes();
			for (int i = 0; i < childNodes.getLength(); i++) {
				if (childNodes.item(i).getNodeType() == Node.ELEMENT_NODE) {
					children.add(childNodes.item(i));
				}
			}
		}
		return children.toArray();
	}

	public Object getParent(Object element) {
		return element instanceof Node ? ((Node) element).getParentNode() : null;
	}

	public boolean hasChildren(Object element) {
		return getChildren(element).length > 0;
	}

	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	}

	public void dispose() {
	}
}
