/*
 * Keeps every registered page editor's title in step with the document's TITLE element. Installed
 * on the document node, notifyChanged reacts to elements added or removed under the document or
 * under html, head or logical elements. It walks those subtrees to attach or detach this adapter
 * on html, head, logical and TITLE nodes. Any TITLE addition, removal or content change calls
 * updateTitle(resId) on each editor in editorList, so setId should precede notifications.
 */
package com.ibm.etools.webedit.editor.page;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.sse.model.INodeAdapter;
import com.ibm.sse.model.INodeNotifier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeFilter;
import org.w3c.dom.traversal.NodeIterator;

/**
 * 
 * This class is only used for TITLE changes
 */
public class PageDesignerTitleAdapter implements INodeAdapter {
	
	/**
	 * Created lazily by addEditor and set back to null when the last editor is removed. While it
	 * is null, titleChanged does nothing.
	 */
	private List editorList = null;
	/**
	 * Passed unchanged to every updateTitle call. It stays null until setId is called.
	 */
	private Object resId;
	/**
	 * A TITLE node gets the adapter and triggers an immediate title update. For an html, head or
	 * logical node, its whole element subtree is scanned instead.
	 */
	private void addAdapter(Node node) {
		EditModelQuery query = EditQueryUtil.getEditQuery(node);
		if (node.getNodeName().equalsIgnoreCase("TITLE")) {
			INodeAdapter adapter = ((INodeNotifier)node).getExistingAdapter(PageDesignerTitleAdapter.class);
			// A different adapter of this type already on the node is added again. This instance
			// is added only when none exists, so it never ends up on a node twice.
			if (adapter != null && adapter.equals(this) == false) {
				((INodeNotifier)node).addAdapter(adapter);
			}
			else if (adapter == null) {
				((INodeNotifier)node).addAdapter(this);	
			}
			titleChanged();
		}
		else if (isHtml( node, query)|| isHead(node, query) || isLogical(node, query)) {
			// The iterator returns the root node first and then its descendant elements in
			// document order. The query taken from the root is reused for every node.
			NodeIterator iterator = ((DocumentTraversal)PageDesignerTitleUtil.getSafeDocument(node)).createNodeIterator(node, NodeFilter.SHOW_ELEMENT, null, false);
			Node nextNode = null;
			while (null != (nextNode = iterator.nextNode())) {
				if (isHtml( nextNode, query)|| isHead(nextNode, query) || isLogical(nextNode, query) || nextNode.getNodeName().equalsIgnoreCase("TITLE")) {
					INodeAdapter adapter = ((INodeNotifier)nextNode).getExistingAdapter(PageDesignerTitleAdapter.class);
					if (adapter != null && adapter.equals(this) == false) {
						((INodeNotifier)nextNode).addAdapter(adapter);
					}
					else if (adapter == null) {
						((INodeNotifier)nextNode).addAdapter(this);	
					}
					// Each TITLE found in the subtree causes one updateTitle round, so two TITLE
					// elements notify every editor twice.
					if (nextNode.getNodeName().equalsIgnoreCase("TITLE")) {
						titleChanged();
					}
				}
			}
		}								
	}
	
	/**
	 * The same editor is never stored twice, so it gets one updateTitle per change.
	 */
	public void addEditor(IPageDesigner viewer) {
		if (editorList == null) editorList = new ArrayList();
		if (editorList.contains(viewer)==false){
			editorList.add(viewer);
		}
	}

	public boolean isAdapterForType(Object type) {		
		return type.equals(PageDesignerTitleAdapter.class);
	}

	public void notifyChanged(INodeNotifier notifier, int eventType, Object changedFeature, Object oldValue, Object newValue, int pos) {
		if (notifier == null) return;
		// On the document node, any added or removed element is handled, for example a replaced
		// html root.
		if (((Node) notifier).getNodeType() == Node.DOCUMENT_NODE) {
			if (eventType == INodeNotifier.ADD) {
				Node added = (Node) newValue;
				//only do this for element (ignore comment or other)
				if (added.getNodeType() == Node.ELEMENT_NODE) addAdapter(added);
			}
			else if (eventType == INodeNotifier.REMOVE) {
				Node removed = (Node) oldValue;
				//only do this for element (ignore comment or other)
				if (removed.getNodeType() == Node.ELEMENT_NODE) removeAdapter(removed);
			}
		}
		//only add adapter if added dom node is an additional html/head/body node
		//remove adapter if remove dom node is html/head/body node
		else if (((Node) notifier).getNodeType() == Node.ELEMENT_NODE) {
			EditModelQuery query = EditQueryUtil.getEditQuery((Node) notifier);
			// Changes under other elements are ignored unless the notifier itself is a TITLE.
			if (isHtml( (Node)notifier, query)|| isHead((Node)notifier, query) || isLogical((Node)notifier, query)) {
				//adding adapters
				if (eventType == INodeNotifier.ADD) {
					Node added = (Node) newValue;
					//only do this for element (ignore comment or other)
					if (added.getNodeType() == Node.ELEMENT_NODE) addAdapter(added);
				}
				else if (eventType == INodeNotifier.REMOVE) {
					Node removed = (Node) oldValue;
					//only do this for element (ignore comment or other)
					if (removed.getNodeType() == Node.ELEMENT_NODE) {
						//removing adapters
						removeAdapter(removed);
					}
				}
			}
			else if (((Node) notifier).getNodeName().equalsIgnoreCase("TITLE")) {
				// Text added to or removed from TITLE, or a change in its content, refreshes every
				// editor's title.
				if ((eventType == INodeNotifier.ADD || eventType == INodeNotifier.REMOVE || eventType == INodeNotifier.CONTENT_CHANGED) ) {
					titleChanged();
				}
			}				
		}	
	}
	/**
	 * Mirrors addAdapter but detaches only this instance. It does not call titleChanged, so
	 * removing a TITLE does not refresh editors by itself.
	 */
	private void removeAdapter(Node old) {
		EditModelQuery query = EditQueryUtil.getEditQuery(old);
		if (old.getNodeName().equalsIgnoreCase("TITLE")) {
			INodeAdapter adapter = ((INodeNotifier)old).getExistingAdapter(PageDesignerTitleAdapter.class);
			if (adapter != null && adapter.equals(this)) {
				((INodeNotifier)old).removeAdapter(adapter);
			}
		}
		else if (isHtml( old, query)|| isHead(old, query) || isLogical(old, query)){
			NodeIterator iterator = ((DocumentTraversal)PageDesignerTitleUtil.getSafeDocument(old)).createNodeIterator(old, NodeFilter.SHOW_ELEMENT, null, false);
			Node nextNode = null;
			while (null != (nextNode = iterator.nextNode())) {
				if (isHtml( nextNode, query)|| isHead(nextNode, query) || isLogical(nextNode, query) || nextNode.getNodeName().equalsIgnoreCase("TITLE")) {
					INodeAdapter adapter = ((INodeNotifier)nextNode).getExistingAdapter(PageDesignerTitleAdapter.class);
					if (adapter != null && adapter.equals(this)) {
						((INodeNotifier)nextNode).removeAdapter(adapter);
					}
				}
			}		
		}
	}
	public void removeEditor(IPageDesigner viewer) {		
		if (editorList != null && viewer != null) {
			editorList.remove(viewer);
			// Resetting to null makes titleChanged return early until addEditor runs again.
			if (editorList.size() == 0) editorList = null;
		}
	}

	public void setId(Object id){
		this.resId = id;
	}
	private void titleChanged() {
		if (editorList == null) return;
		for (Iterator iterator = editorList.iterator(); iterator.hasNext();) {
			IPageDesigner editor = (IPageDesigner) iterator.next();
			editor.updateTitle(resId);
		}
	}
		
	/**
	 * Compares the document's html element name with the node name, ignoring case. When query is
	 * null, it is looked up from the node's document.
	 */
	private boolean isHtml(Node node, EditModelQuery query) {
		if (query == null) query = EditQueryUtil.getEditQuery(PageDesignerTitleUtil.getSafeDocument(node));
		return query.getHtmlElementName(PageDesignerTitleUtil.getSafeDocument(node)).equalsIgnoreCase(node.getNodeName());
	}
	private boolean isHead(Node node, EditModelQuery query) {
		if (query == null) query = EditQueryUtil.getEditQuery(PageDesignerTitleUtil.getSafeDocument(node));
		return query.isHeadCorrespondent(node);
	}
	private boolean isLogical(Node node, EditModelQuery query) {
		if (query == null) query = EditQueryUtil.getEditQuery(PageDesignerTitleUtil.getSafeDocument(node));
		return query.isLogicalElement(node);
	}
	
}
