/*
 * Records which DOM nodes change during an edit so they can be formatted and cleaned up
 * afterwards. activate swaps the model's notifier for a wrapper that forwards every event to the
 * previous notifier and then adds or removes the affected nodes in two lists, one for formatting
 * and one for cleanup. format and cleanupHtml then walk those lists. deactivate puts the previous
 * notifier back, so activate must come before the edits whose nodes should be recorded.
 */
package com.ibm.etools.webedit.common.internal.commands.utils;

import com.ibm.etools.webedit.common.commands.utils.CleanupTag;
import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;

import java.util.Vector;

import org.eclipse.wst.xml.core.internal.document.XMLModelNotifier;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * This class manages nodes that need to be formatted and cleaned up.
 *
 *
 */
public class UpdatedNodeFormatter extends FormatRange {

	private Document domdoc = null;
	/**
	 * Cleanup list; cleanupHtml walks it, and only clear empties it.
	 */
	private MyNodeList clist = null;
	/**
	 * Format list; format empties it after each run.
	 */
	private MyNodeList flist = null;
	private MyXMLModelNotifier myNotifier = null;

	/**
	 * Identity-deduplicated node list whose storage Vector is created lazily on the first append
	 * and dropped again by clear.
	 */
	class MyNodeList implements NodeList {
		private Vector nodes = null;
		private EditModelQuery query = null;
		private Document mydoc = null;

		public MyNodeList(Document mydoc) {
			this.mydoc = mydoc;
			query = EditQueryUtil.getEditQuery(mydoc);
		}

		public MyNodeList cloneList() {
			int len = nodes != null ? nodes.size() : 0;
			MyNodeList ret = new MyNodeList(mydoc);
			for(int i=0;i<len;i++) {
				ret.appendNode((Node)nodes.get(i));
			}
			return ret;
		}

		public int getLength() {
			if(nodes == null) return 0;
			return nodes.size();
		}

		public Node item(int i) {
			if(nodes == null) return null;
			if(i >= 0 && i < getLength()) {
				return (Node)nodes.get(i);
			}
			return null;
		}

		private Node removeNode(Node node) {
			if(nodes == null) return null;
			// Vector.remove(Object) matches with equals and removes only the first match; returns
			// null when nothing was removed.
			if(nodes.remove(node)) return node;
			return null;
		}

		private void removeNode(int i) {
			if(nodes == null) return;
			if(i>=0 && i<getLength()) {
				nodes.remove(i);
			}
		}

		private Node appendNode(Node node) {
			if(node == null) return null;
			int len = getLength();
			// Duplicates are detected by reference, so a node already present is returned without
			// being added again.
			for(int i=0;i<len;i++) {
				Node item = item(i);
				if(item == node) {
					return node;
				}
			}
			if(node == null) return null;
			if(nodes == null) {
				nodes = new Vector();
			}
			nodes.add(node);
			return node;
		}

		/**
		 * Drops every later entry j for which query.isAncestor(item i, entry j) holds, so
		 * formatting one subtree does not also format nodes inside it; returns whether anything
		 * was dropped, and false without a query.
		 */
		private boolean normalize() {
			if(query==null) return false;
			boolean normalized = false;
			for(int i=0;i<getLength();i++) {
				Node item = item(i);
				for(int j=i+1;j<getLength();j++) {
					Node check = item(j);
					if(query.isAncestor(item, check)) {
						normalized = true;
						removeNode(j);
						// Removal shifts the following entries down by one, so j is stepped back
						// to examine the entry now at that index.
						j = j - 1;
					}
				}
			}
			return normalized;
		}

		private void clear() {
			if(nodes == null) return;
			nodes.clear();
			nodes = null;
		}
	}

	/**
	 * Forwarding wrapper: each event goes to the wrapped notifier first, and some events then also
	 * record the node.
	 */
	class MyXMLModelNotifier implements XMLModelNotifier {

		XMLModelNotifier orgNotifier = null;

		public XMLModelNotifier getOriginalNotifier() {
			return orgNotifier;
		}

		public MyXMLModelNotifier(XMLModelNotifier notifier) {
			orgNotifier = notifier;
		}

		public void attrReplaced(Element element, Attr newAttr, Attr oldAttr) {
			orgNotifier.attrReplaced(element, newAttr, oldAttr);
		}

		public void beginChanging() {
			orgNotifier.beginChanging();
		}

		public void beginChanging(boolean newModel) {
			orgNotifier.beginChanging(newModel);
		}

		public void childReplaced(Node parentNode, Node newChild, Node oldChild) {
			orgNotifier.childReplaced(parentNode, newChild, oldChild);
			// A replacement moves the pending work from the old child to the new one; a pure
			// removal (no new child) only forgets the old child.
			if(newChild!=null) {
				removeFormatNode(oldChild);
				appendFormatNode(newChild);

				removeCleanupNode(oldChild);
				appendCleanupNode(newChild);
			} else if(oldChild!=null) {				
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

		public void startTagChanged(Element element) {
			orgNotifier.startTagChanged(element);
			// A start tag change is recorded for cleanup only, not for formatting.
			appendCleanupNode(element);
		}

		public void structureChanged(Node node) {
			orgNotifier.structureChanged(node);
			appendFormatNode(node);
			appendCleanupNode(node);
		}

		public void valueChanged(Node node) {
			orgNotifier.valueChanged(node);
			appendFormatNode(node);
			appendCleanupNode(node);
		}

		/**
		 * Editability changes are only forwarded and are not recorded.
		 */
		public void editableChanged(Node node) {
			orgNotifier.editableChanged(node);
		}

		public void cancelPending() {
			orgNotifier.cancelPending();
		}
	}

	public UpdatedNodeFormatter(Document doc) {
		domdoc = doc;
		flist = new MyNodeList(doc);
		clist = new MyNodeList(doc);
	}

	public void activate() {
		// Only DOM documents backed by a structured model expose a notifier to wrap; other
		// documents leave the formatter passive.
		if(domdoc!=null && domdoc instanceof IDOMNode) {
			IDOMModel model = ((IDOMNode)domdoc).getModel();
			if(model==null) return;

			myNotifier = new MyXMLModelNotifier(model.getModelNotifier());
			model.setModelNotifier(myNotifier);
		}
	}

	public Node appendCleanupNode(Node node) {
		if(node==null) return null;
		// Attribute changes are recorded against their owner element, since attributes are not
		// tree children and cannot be formatted on their own.
		if(node instanceof Attr) {
			node = ((Attr)node).getOwnerElement();
		}
		return clist.appendNode(node);
	}

	public Node appendFormatNode(Node node) {
		if(node==null) return null;
		if(node instanceof Attr) {
			node = ((Attr)node).getOwnerElement();
		}
		return flist.appendNode(node);
	}

	public void cleanupHtml(Range range) {
		CleanupTag clean = new CleanupTag(range);
		// Unlike format, this leaves the cleanup list intact.
		for(int i = 0; i < clist.getLength(); i++) {
			clean.cleanup(clist.item(i));
		}
	}

	public void clear() {
		flist.clear();
		clist.clear();
	}

	public void deactivate() {
		if(domdoc!=null && domdoc instanceof IDOMNode) {
			if(myNotifier==null) return;
			IDOMModel model = ((IDOMNode)domdoc).getModel();
			if(model==null) return;
			// The wrapped notifier is restored.
			XMLModelNotifier notifier = myNotifier.getOriginalNotifier();
			model.setModelNotifier(notifier);
		}
	}

	public void format(Range range) {
		// Nested entries are removed before the loop so each subtree is formatted once, through
		// its topmost recorded node.
		flist.normalize();

		int numNode = flist.getLength();
		for(int i = 0; i < numNode; i++) {
			formatNode(flist.item(i), range);
		}

		flist.clear();
	}

	public Node removeCleanupNode(Node node) {
		if(node==null) return null;
		if(node instanceof Attr) {
			node = ((Attr)node).getOwnerElement();
		}
		return clist.removeNode(node);
	}

	public Node removeFormatNode(Node node) {
		if(node==null) return null;
		if(node instanceof Attr) {
			node = ((Attr)node).getOwnerElement();
		}
		return flist.removeNode(node);
	}


}
