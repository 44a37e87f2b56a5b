/*
 * Answers the edit domain's sub-model questions for a single page model. The link, page and file
 * bases are all the same path, derived from the model's base location, and the page model itself
 * serves as the taglib base. Taglib directives are found by element name in the node's own
 * document. Traversal is handed to DOMTraverser, which walks the plain DOM and ignores the filter
 * argument.
 */
package com.ibm.etools.webedit.common.commands.proxy;

import com.ibm.etools.webedit.common.editdomain.HTMLSubModelContext;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Sub-model context of the editor-less edit domain: one page model, so the page is its own
 * taglib base and links resolve against the page file.
 */
public class HTMLSubModelContextCommandProxy implements HTMLSubModelContext {
	private final IDOMModel fModel;

	public HTMLSubModelContextCommandProxy(IDOMModel model) {
		fModel = model;
	}

	private IPath base() {
		String location = fModel.getBaseLocation();
		if (location == null)
			return null;
		// The workspace root's getFile needs a path of at least two segments, such as project and
		// file, so a one-segment location like "index.jsp" skips the workspace lookup.
		IFile file = new Path(location).segmentCount() > 1 ? ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(location)) : null;
		// Falls back to the raw location as a path when no workspace file was looked up or that
		// file has no local file-system location.
		return file != null && file.getLocation() != null ? file.getLocation() : new Path(location);
	}

	public IPath getLinkBase() {
		return base();
	}

	public IPath getPageBase() {
		return base();
	}

	public IPath getFileBase() {
		return base();
	}

	public SubModelTraverser getSubModelTraverser(Node node, int filter) {
		return new DOMTraverser(node);
	}

	public IStructuredModel getTaglibBaseModel() {
		return fModel;
	}

	/** The JSP taglib directives of the node's document. */
	public Node[] getTaglibNodes(Node node) {
		// A document node is its own document, and any other node is looked up by its owner
		// document. A null node gives null rather than an empty array.
		Document doc = node == null ? null : node.getNodeType() == Node.DOCUMENT_NODE ? (Document) node : node.getOwnerDocument();
		if (doc == null)
			return null;
		// Matches elements by this exact qualified name, returned in document order.
		NodeList list = doc.getElementsByTagName("jsp:directive.taglib"); //$NON-NLS-1$
		Node[] nodes = new Node[list.getLength()];
		for (int i = 0; i < nodes.length; i++)
			nodes[i] = list.item(i);
		return nodes;
	}

	public String getTagLibBaseModelId() {
		return fModel.getId();
	}

	/** Walks the one model's DOM. */
	private static class DOMTraverser implements SubModelTraverser {
		private Node fNode;

		DOMTraverser(Node node) {
			fNode = node;
		}

		/**
		 * Every move goes through here, so the cursor is updated even when the step leads to null.
		 * After that, every further move returns null.
		 */
		private Node go(Node n) {
			return fNode = n;
		}

		public Node toParentNode() {
			return fNode == null ? null : go(fNode.getParentNode());
		}

		public Node toParentNodeIncludingDiffOwnerDoc() {
			return toParentNode();
		}

		public Node toPrevSiblingNode() {
			return fNode == null ? null : go(fNode.getPreviousSibling());
		}

		public Node toNextSiblingNode() {
			return fNode == null ? null : go(fNode.getNextSibling());
		}

		public Node toFirstChildNode() {
			return fNode == null ? null : go(fNode.getFirstChild());
		}

		public Node toLastChildNode() {
			return fNode == null ? null : go(fNode.getLastChild());
		}

		public Node toRootNode() {
			return fNode == null ? null : go(fNode.getNodeType() == Node.DOCUMENT_NODE ? fNode : fNode.getOwnerDocument());
		}

		/**
		 * Steps in reverse document order: to the deepest last descendant of the previous sibling,
		 * or else to the parent. For example, from B in <A><X><Y/></X><B/></A> it goes to Y.
		 */
		public Node toPreviousNode() {
			if (fNode == null)
				return null;
			Node prev = fNode.getPreviousSibling();
			if (prev == null)
				return go(fNode.getParentNode());
			while (prev.getLastChild() != null)
				prev = prev.getLastChild();
			return go(prev);
		}

		public Node toNextNode() {
			if (fNode == null)
				return null;
			if (fNode.getFirstChild() != null)
				return go(fNode.getFirstChild());
			// A node with no child climbs its ancestors until one has a next sibling. From Y in
			// the example above it reaches B, and from the document's last node it ends at null.
			for (Node n = fNode; n != null; n = n.getParentNode())
				if (n.getNextSibling() != null)
					return go(n.getNextSibling());
			return go(null);
		}
	}
}
