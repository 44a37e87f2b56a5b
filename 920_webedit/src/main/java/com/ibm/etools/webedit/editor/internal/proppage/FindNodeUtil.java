/*
 * Searches a DOM tree for nodes by name. findDescendant walks the tree depth-first and collects
 * the matches, while findDocumentNode climbs to the document. The head, jsp:root and template
 * finders search down from that document and return the first hit or null.
 */
package com.ibm.etools.webedit.editor.internal.proppage;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class FindNodeUtil {

	public static NodeList findDescendant(Node node, String[] nodenames, String[] stopby){
		if(node == null) return null;
		// A matching node is returned by itself without searching its subtree, and a node named in
		// stopby cuts off its whole branch.
		if(StringUtil.belongsToIgnoreCase(node.getNodeName(), nodenames)) return new NodeListImpl(node);
		if(StringUtil.belongsToIgnoreCase(node.getNodeName(), stopby)) return null;
		NodeList children = node.getChildNodes();
		if(children == null || children.getLength() < 1) return null;
		NodeListImpl impl = new NodeListImpl();
		for(int i = 0; i < children.getLength(); i++){
			NodeList children2 = findDescendant(children.item(i), nodenames, stopby);
			if(children2 != null) impl.add(children2);
		}
		// Null rather than an empty list means nothing was found, which the find* callers rely on
		// before calling item(0).
		return (impl.getLength() > 0) ? impl : null;
	}
	public static Node findDocumentNode(Node node){
		Node doc = null;
		while(node != null){
			if(node.getNodeType() == Node.DOCUMENT_NODE) return node;
			doc = node;
			node = node.getParentNode();
		}
		// With no document ancestor, the topmost node reached is returned; a null input gives
		// null.
		return doc;
	}
	public static Node findHeadNode(Node node){
		EditModelQuery query = EditQueryUtil.getEditQuery(node);
		// When an edit query exists it answers directly and the DOM search is skipped.
		if(query != null) return query.getHeadCorrespondentNode(node, false);
		node = findDocumentNode(node);
		NodeList nodes = findDescendant(node, new String[]{"HEAD"}, null);
		if(nodes != null) return nodes.item(0);
		return null;
	}
	public static Node findJSPRootNode(Node node){
		node = findDocumentNode(node);
		NodeList nodes = findDescendant(node, new String[]{"jsp:root"}, null);
		if(nodes != null) return nodes.item(0);
		return null;
	}
	public static Node findTemplateNode(Node node){
		node = findDocumentNode(node);
		NodeList nodes = findDescendant(node, new String[]{"template"}, null);
		if(nodes != null) return nodes.item(0);
		return null;
	}
}
