/*
 * Queries a template model tree of TplNode objects by walking it recursively from the model's
 * root. Node types are bit masks: nodes matching mask 9 are cast to TplContainer and expose a
 * content list, and nodes with bit 2 (exactly type 2 in findTplNodeOf) are cast to TplTemplate and
 * expose a put list. The generic collectTypedNode gathers every descendant whose type shares a bit
 * with a given mask, and the typed collectors are thin wrappers over it. Lookups by name or by DOM
 * node, the inclusion test behind canRebuild and the end-tag check all use the same descent, and
 * none of them change the model.
 */
package com.ibm.etools.webpage.template.model.util;

import com.ibm.etools.webpage.template.model.TemplateModel;
import com.ibm.etools.webpage.template.model.TplContainer;
import com.ibm.etools.webpage.template.model.TplGet;
import com.ibm.etools.webpage.template.model.TplNode;
import com.ibm.etools.webpage.template.model.TplNodeList;
import com.ibm.etools.webpage.template.model.TplRoot;
import com.ibm.etools.webpage.template.model.TplTemplate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Node;

/**
 * Support methods for the template model
 * (internal class)
 */
public class TemplateModelUtil {

	/**
	 * Adds every descendant of the node whose type shares a bit with mask 4, parents before their
	 * descendants; the node passed in is never added itself.
	 */
	public static void collectGetNode(TplNode node, List getNodeList) {
		collectTypedNode(node, getNodeList, (short) 4);
	}
	
	public static void collectGetAndMetadataNode(TplNode node, List getNodeList) {
		// Same walk with mask 36, which is 4 plus 32, so it collects everything the mask-4
		// collector does plus nodes carrying bit 32.
		collectTypedNode(node, getNodeList, (short) 36);
	}
	
	/**
	 * Returns null for a null model; otherwise a fresh list filled from the root, empty when
	 * nothing matches.
	 */
	public static List collectGetNode(TemplateModel model) {
		if (model == null)
			return null;

		List result = new ArrayList();
		collectGetNode(model.getRoot(), result);
		return result;
	}
	
	/** returns TplGetNode whose name is "name". Returns null if none found.
	 *
	 * @param model
	 * @param name
	 * @return
	 */
	public static TplGet findGetNodeOf(TemplateModel model, String name) {
		if (name == null)
			return null;
		List tags = TemplateModelUtil.collectGetNode(model);
		if (tags != null && tags.size() > 0) {
			Iterator iter = tags.iterator();
			for (; iter.hasNext();) {
				// Each collected node is cast to TplGet, and the first one whose name equals the
				// argument wins, so later nodes with the same name are never returned.
				TplGet get = (TplGet) iter.next();
				if (name.equals(get.getName()))
					return get;
			}
		}
		return null;
	}
	
	// Returns the template node at the top of the model, or null if there is none.
	public static TplNode findTemplateNodeOf(TemplateModel model) {
		return findTemplateNodeOf(model, true);
	}

	// Returns the template node at the top of the model; when not strict, a metadata template node also matches.
	public static TplNode findTemplateNodeOf(TemplateModel model, boolean strict) {
		if (model == null)
			return null;
		// A model whose tree holds no inclusion node, as judged by hasInclusion, yields null
		// before the root's children are inspected.
		if (hasInclusion(model.getRoot()) == false)
			return null;

		// Mask 2 in strict mode; non-strict ORs in 0x10, giving 0x12, so a first child of type
		// 0x10 also matches.
		short nodeType = 2;
		if(!strict)
			nodeType |= 0x10;
			
		TplRoot root = model.getRoot();
		if (root.getContentNodeList().getLength() <= 0)
			return null;
		else {
			TplNode node = root.getContentNodeList().item(0);
			if ((node.getNodeType() & nodeType) != 0) {
				return node;
			}
			// When the first child carries bit 0x20 and did not match, the second child is
			// returned without checking its type; for example, a root whose children have types
			// 0x20 and 4 yields the type-4 node.
			if ((node.getNodeType() & 0x20) != 0 && root.getContentNodeList().getLength() > 1) {
				return root.getContentNodeList().item(1);
			}
		}
		return null;
	}

	public static boolean canRebuild(TemplateModel model) {
		if (model == null)
			return false;
		return hasInclusion(model.getRoot());
	}

	/**
	 * Nodes matching mask 9 are searched child by child, stopping at the first hit; any other node
	 * counts when its type shares a bit with 0x12. A container is never counted itself, only
	 * through its children.
	 */
	private static boolean hasInclusion(TplNode node) {
		if (node == null) {
			return false;
		}

		if ((node.getNodeType() & 9) != 0) {
			TplNodeList tpl = ((TplContainer) node).getContentNodeList();
			for (int i = 0; i < tpl.getLength(); i++) {
				if (hasInclusion(tpl.item(i)))
					return true;
			}
			return false;
		}

		if ((node.getNodeType() & 0x12) != 0) {
			return true;
		}
		return false;
	}

	public static TplNode findTplNodeOf(TemplateModel model, Node domNode) {
		return findTplNodeOf(model.getRoot(), domNode);
	}

	/**
	 * Preorder search: each child is compared through its referenced DOM node with equals and then
	 * searched below, so the first match in tree order wins, and null means no match.
	 */
	private static TplNode findTplNodeOf(TplNode tplParent, Node domNode) {
		TplNodeList nodes = null;
		if ((tplParent.getNodeType() & 9) != 0) {
			nodes = ((TplContainer) tplParent).getContentNodeList();
		}
		else if (tplParent.getNodeType() == 2) {
			nodes = ((TplTemplate) tplParent).getPutList();
		}
		if (nodes == null) {
			return null;
		}
		for (int i = 0; i < nodes.getLength(); i++) {
			TplNode node = nodes.item(i);
			if (node != null && node.getRefNode().getDomNode().equals(domNode)) {
				return node;
			}
			node = findTplNodeOf(node, domNode);
			if (node != null) {
				return node;
			}
		}
		return null;
	}

	public static List collectPutNode(TemplateModel model) {
		if (model == null)
			return null;
		List result = new ArrayList();
		collectPutNode(model.getRoot(), result);
		return result;
	}

	public static void collectPutNode(TplNode node, List getNode) {
		collectTypedNode(node, getNode, (short) 8);
	}

	public static List collectInclusionNode(TemplateModel model) {
		if (model == null)
			return null;

		List result = new ArrayList();
		collectInclusionNode(model.getRoot(), result);
		return result;
	}

	public static void collectInclusionNode(TplNode node, List inclusionNode) {
		// Mask 18 is 0x12, the same value hasInclusion tests on non-container nodes.
		collectTypedNode(node, inclusionNode, (short) 18);
	}

	/*
	 * Travel through the whole model and collect all tag's with the given type. 
	 * Notice: this function will go through the whole model.
	 */
	public static void collectTypedNode(TplNode node, List typedNodeCollection, short type) {
		if (node == null || typedNodeCollection == null)
			return;

		TplNodeList tpl = null;
		// Here any type with bit 2 set exposes a put list, not only exact type 2 as in
		// findTplNodeOf.
		if ((node.getNodeType() & 9) != 0) {
			tpl = ((TplContainer) node).getContentNodeList();
		}
		else if ((node.getNodeType() & 2) != 0) {
			tpl = ((TplTemplate) node).getPutList();
		}

		for (int i = 0; (tpl != null) && (i < tpl.getLength()); i++) {
			TplNode childNode = tpl.item(i);
			if ((childNode.getNodeType() & type) != 0)
				typedNodeCollection.add(childNode);
			collectTypedNode(childNode, typedNodeCollection, type);
		}
	}

	/** Returns true if and only if some tag in the model other than the root
	 * has a start tag but no end tag.
	 * @param model the model to check
	 * @return
	 */
	public static boolean hasSyntaxError(TemplateModel model) {
		if (model == null) {
			return false;
		}
		return hasSyntaxError(model.getRoot());
	}

	public static boolean hasSyntaxError(TplNode tplParent) {
		if (tplParent == null) {
			return false;
		}
		// Type 1 nodes are exempt; any other node whose referenced node has no end node makes the
		// whole check true at once.
		if (tplParent.getNodeType() != 1 && tplParent.getRefNode().getEndNode() == null) {
			return true;
		}

		TplNodeList nodes = null;
		if ((tplParent.getNodeType() & 9) != 0) {
			nodes = ((TplContainer) tplParent).getContentNodeList();
		}
		else if ((tplParent.getNodeType() & 2) != 0) {
			nodes = ((TplTemplate) tplParent).getPutList();
		}
		// Descends into content lists of mask-9 nodes and put lists of bit-2 nodes, stopping at
		// the first error.
		for (int i = 0; nodes != null && i < nodes.getLength(); i++) {
			TplNode tplChild = nodes.item(i);
			if (hasSyntaxError(tplChild)) {
				return true;
			}
		}
		return false;
	}

}
