package org.eclipse.wst.html.core.internal.modelquery;

import org.eclipse.core.runtime.IPath;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

/**
 * Stand-in for the HTML document query of the studio's Web Tools HTML core (not in the
 * Debian or Maven Central builds): the adapter a document carries that answers questions
 * about its HTML structure (where html/head/body are, where page content may be inserted).
 * Only the members callers use.
 */
public interface DocumentQuery {

	/** A place to insert: before ref (or at the end when ref is null) under parent. */
	public static class InsertionTarget {
		private final Node parent;
		private final Node ref;

		public InsertionTarget(Node parent, Node ref) {
			this.parent = parent;
			this.ref = ref;
		}

		public Node getParent() {
			return parent;
		}

		public Node getRef() {
			return ref;
		}
	}

	boolean isEditable(Node node);

	boolean isFragment(Document doc);

	boolean isRenderRoot(Node node);

	boolean isHeadCorrespondent(Node node);

	Node getHtmlCorrespondentNode(Node childOrDocument, boolean create);

	Node getHeadCorrespondentNode(Node childOrDocument, boolean create);

	Node getRenderRootNode(Node childOrDocument, boolean create);

	Range getRenderRootRange(Document doc);

	Range getRenderRootRangeInludingCustomBody(Document doc, boolean considerCustomBodyTags);

	IPath getDefaultStyleSheet(Document doc);

	InsertionTarget getHeadInsertionTarget(Document doc);

	InsertionTarget getPageInsertionTarget(Document doc);
}
