package com.ibm.etools.webedit.common.internal.commands.utils;

import com.ibm.etools.webedit.common.commands.utils.CleanupTag;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.sse.model.xml.document.XMLModel;
import com.ibm.sse.model.xml.document.XMLModelNotifier;
import com.ibm.sse.model.xml.document.XMLNode;

import java.util.Vector;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * 
 * Formatter for updated nodes. Recieves XMLModel notifier and formats updated
 * node for each notify timing. Client needs be call format and cleanup method
 * to do formatting and call it if needed.
 *
 */
public class UpdatedNodeFormatter extends FormatRange {
	/**
	 * Insertion-ordered list of distinct nodes, compared by identity; the vector is created lazily
	 * and set back to null by clear.
	 */
	class MyNodeList implements NodeList {
		private Vector nodes = null;
		private EditModelQuery query = null;
		private Document mydoc = null;

		public MyNodeList(Document mydoc) {
			super();
			this.mydoc = mydoc;
			query = EditQueryUtil.getEditQuery(mydoc);
		}

		/**
		 * Makes a new list with the same node references; the nodes themselves are shared.
		 */
		public MyNodeList cloneList() {
			int len = nodes != null ? nodes.size() : 0;
			MyNodeList list = new MyNodeList(mydoc);
			for (int i = 0; i < len; i++) {
				list.appendNode((Node) nodes.get(i));
			}
			return list;
		}

		public int getLength() {
			if (nodes == null)
				return 0;
			return nodes.size();
		}

		public Node item(int index) {
			if (nodes == null)
				return null;
			if ((index >= 0) && (index < getLength())) {
				return (Node) nodes.get(index);
			}
			return null;
		}

		/**
		 * Remove node from node list
		 * 
		 * @param node node.
		 */
		private Node removeNode(Node node) {
			if (nodes != null && nodes.remove(node))
				return node;
			return null;
		}

		/**
		 * Remove node from node list
		 * 
		 * @param index node index.
		 */
		private void removeNode(int index) {
			if (nodes == null)
				return;
			if ((index >= 0) && (index < getLength())) {
				nodes.remove(index);
				return;
			}
			return;
		}

		/**
		 * Append node to node list unless it is already contained.
		 * 
		 * @param node node to be appended.
		 */
		private Node appendNode(Node node) {
			if (node == null)
				return null;
			// A linear scan keeps entries unique, so appending costs time in proportion to the
			// list length.
			int len = getLength();
			for (int i = 0; i < len; i++) {
				if (item(i) == node)
					return node;
			}
			if (node == null)
				return null;

			if (nodes == null)
				nodes = new Vector();
			nodes.add(node);
			return node;
		}

		/**
		 * Drops any later entry that the query reports as having an earlier entry for its
		 * ancestor; j is decremented so the element shifted into slot j is checked too. Returns
		 * whether anything was removed, and false with no query.
		 */
		private boolean normalize() {
			if (query == null)
				return false;
			Node nd1, nd2;
			boolean isNorm = false;
			for (int i = 0; i < getLength(); i++) {
				nd1 = item(i);
				for (int j = i + 1; j < getLength(); j++) {
					nd2 = item(j);
					if (query.isAncestor(nd1, nd2)) {
						isNorm = true;
						removeNode(j);
						j--;
					}
				}
			}
			return isNorm;
		}

		private void clear() {
			if (nodes == null)
				return;
			nodes.clear();
			nodes = null;
		}
	}

	/**
	 * Wraps the model's notifier, forwarding each event first and then recording the affected
	 * nodes for formatting and cleanup.
	 */
	class MyXMLModelNotifier implements XMLModelNotifier {
		XMLModelNotifier orgNotifier = null;

		/**
		 * Returns original notifier.
		 * @return XMLModelNotifier 
		 */
		public XMLModelNotifier getOriginalNotifier() {
			return orgNotifier;
		}

		public MyXMLModelNotifier(XMLModelNotifier orgNtfr) {
			super();
			orgNotifier = orgNtfr;
		}

		public void attrReplaced(Element parent, Attr oldAttr, Attr newAttr) {
			orgNotifier.attrReplaced(parent, oldAttr, newAttr);
		}

		public void beginChanging() {
			orgNotifier.beginChanging();
		}

		public void beginChanging(boolean mustSuccess) {
			orgNotifier.beginChanging(mustSuccess);
		}

		public void childReplaced(Node parent, Node newChild, Node oldChild) {
			orgNotifier.childReplaced(parent, newChild, oldChild);

			// A replacement swaps the old child for the new one in both lists; a removal only
			// drops the old child.
			if (newChild != null) {
				// replaced
				removeFormatNode(oldChild);
				appendFormatNode(newChild);
				removeCleanupNode(oldChild);
				appendCleanupNode(newChild);
			}
			else if (oldChild != null) {
				// removed
				removeFormatNode(oldChild);
				removeCleanupNode(oldChild);
			}
		}

		public void endChanging() {
			orgNotifier.endChanging();
		}

		public void endTagChanged(Element element) {
			orgNotifier.endTagChanged(element);
		}

		public boolean isChanging() {
			return orgNotifier.isChanging();
		}

		public boolean hasChanged() {
			return orgNotifier.hasChanged();
		}

		public void propertyChanged(Node node) {
			orgNotifier.propertyChanged(node);
			appendFormatNode(node);
			appendCleanupNode(node);
		}

		/**
		 * A start-tag change queues cleanup only, not formatting.
		 */
		public void startTagChanged(Element element) {
			orgNotifier.startTagChanged(element);
			appendCleanupNode(element);
		}

		public void structureChanged(Node parent) {
			orgNotifier.structureChanged(parent);
			appendFormatNode(parent);
			appendCleanupNode(parent);
		}

		public void valueChanged(Node node) {
			orgNotifier.valueChanged(node);
			appendFormatNode(node);
			appendCleanupNode(node);
		}

		public void editableChanged(Node node) {
			orgNotifier.editableChanged(node);
		}

		public void cancelPending() {
			orgNotifier.cancelPending();
		}

	}

	/**
	 * Both lists are built for the same document; clist feeds cleanupHtml and flist feeds format.
	 */
	private Document domdoc = null;

	private MyNodeList clist = null;

	private MyNodeList flist = null;

	private MyXMLModelNotifier myNotifier = null;

	public UpdatedNodeFormatter(Document doc) {
		super();
		domdoc = doc;
		flist = new MyNodeList(doc);
		clist = new MyNodeList(doc);
	}

	/**
	 * Activate formatter.
	 */
	public void activate() {
		// get current notifier and set new one
		if ((domdoc != null) && (domdoc instanceof XMLNode)) {
			XMLNode node = (XMLNode) domdoc;
			XMLModel model = node.getModel();
			if (model == null)
				return;
			// The current notifier is wrapped and replaced. Calling this twice wraps the wrapper,
			// and deactivate then restores only the inner wrapper.
			myNotifier = new MyXMLModelNotifier(model.getModelNotifier());
			model.setModelNotifier(myNotifier);
		}
	}

	/**
	 * Append cleanup target node to list.
	 * 
	 * @param node target node.
	 */
	public Node appendCleanupNode(Node node) {
		if (node == null)
			return null;
		// Attributes are recorded through their owner element. An attribute without an owner
		// yields null and is not added.
		if (node instanceof Attr) {
			Attr attr = (Attr) node;
			node = attr.getOwnerElement();
		}
		return clist.appendNode(node);
	}

	/**
	 * Append format target node to list.
	 * 
	 * @param node target node.
	 */
	public Node appendFormatNode(Node node) {
		if (node == null)
			return null;
		if (node instanceof Attr) {
			Attr attr = (Attr) node;
			node = attr.getOwnerElement();
		}
		return flist.appendNode(node);
	}

	/**
	 * Does cleanup.
	 */
	public void cleanupHtml(Range range) {
		// Cleanup does not empty clist; clear must be called to drop the entries.
		CleanupTag cleaner = new CleanupTag(range);
		for (int i = 0; i < clist.getLength(); i++) {
			cleaner.cleanup(clist.item(i));
		}
	}

	/**
	 * Clear target node list.
	 */
	public void clear() {
		flist.clear();
		clist.clear();
	}

	/**
	 * Deactivate formatter.
	 */
	public void deactivate() {
		// restore the original notifier
		if ((domdoc != null) && (domdoc instanceof XMLNode)) {
			XMLNode node = (XMLNode) domdoc;
			if (myNotifier == null)
				return;
			XMLModel model = node.getModel();
			if (model == null)
				return;
			model.setModelNotifier(myNotifier.getOriginalNotifier());
		}
	}

	/**
	 * Does formatting.
	 */
	public void format(Range range) {
		// Formatting empties flist afterwards, so each queued node is formatted once per call.
		flist.normalize(); // drop nodes under other listed nodes to avoid formatting twice
		int len = flist.getLength();
		for (int i = 0; i < len; i++) {
			Node node = flist.item(i);
			formatNode(node, range);
		}
		flist.clear();
	}

	/**
	 * Remove cleanup target node from list.
	 * 
	 * @param node target node.
	 */
	public Node removeCleanupNode(Node node) {
		if (node == null)
			return null;
		if (node instanceof Attr) {
			Attr attr = (Attr) node;
			node = attr.getOwnerElement();
		}
		return clist.removeNode(node);
	}

	/**
	 * Remove format target node from list.
	 * 
	 * @param node target node.
	 */
	public Node removeFormatNode(Node node) {
		if (node == null)
			return null;
		if (node instanceof Attr) {
			Attr attr = (Attr) node;
			node = attr.getOwnerElement();
		}
		return flist.removeNode(node);
	}

}
