/*
 * Walks a WTP DOM tree and sets editability flags on its nodes from comment-tag markers:
 * tpl:insert with a page attribute, tpl:put with a name attribute, and five siteedit tags. Two
 * mutually recursive modes drive the walk: put mode leaves nodes editable unless a marker locks
 * them, and insert mode makes nodes non-editable until a tpl:put balances the enclosing inserts.
 * Nesting is decided by counting marker ancestors of each node, so the outcome depends only on the
 * tree's current shape. removeReadOnly sets its top-level nodes editable again.
 */
package com.ibm.etools.webpage.template.readonly;

import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.NodeList;

/**
 * Set the read-only property to the attributes and the child nodes 
 */
public class ReadOnlyController 
{
	/**
	 * Names are compared with String.equals against getNodeName, so matching is case-sensitive and
	 * applies only to elements whose isCommentTag is true.
	 */
	private static final String INSERT_TAG = "tpl:insert"; //$NON-NLS-1$
	private static final String PUT_TAG = "tpl:put"; //$NON-NLS-1$

	private static final String SITE_NAVBAR   = "siteedit:navbar"; //$NON-NLS-1$
	private static final String SITE_NAVTAB   = "siteedit:navtab"; //$NON-NLS-1$
	private static final String SITE_NAVTRAIL = "siteedit:navtrail"; //$NON-NLS-1$
	private static final String SITE_NAVMENU   = "siteedit:navmenu"; //$NON-NLS-1$
	private static final String SITE_SITEMAP   = "siteedit:sitemap"; //$NON-NLS-1$
	/**
	 * Sets the readonly property to the attributes and the childnodes in the specified document
	 * 
	 * @param document
	 */
	public static void setReadOnly(IDOMDocument document)
	{
		// Starts in put mode at the document's top-level nodes, so nothing is locked until an
		// insert with a page attribute or a site tag is met.
		setReadOnlyForPutChildren(document.getChildNodes());
	}
	/**
	 * Sets the readonly property to the attributes and the childnodes of the specified node
	 * 
	 * @param node
	 */
	public static void setReadOnly(IDOMNode node)
	{
		// Single-node update that picks the mode from the node's own markers, then its parent's;
		// the last branch reads the parent's current flags, so the parent must already have been
		// processed for the result to match a whole-document pass.
		IDOMNode parent = (IDOMNode)node.getParentNode();
		if (parent == null)
		{
			setReadOnlyForPutChild(node);
		}
		else
		{
			if (needsAttributeReadOnly(node))
			{
				node.setDataEditable(false);
			}
			if (needsChildrenReadOnly(node))
			{
				node.setChildEditable(false);
				setReadOnlyForInsertChildren(node.getChildNodes());

			}
			else if (needsChildrenEditable(node))
			{
				setReadOnlyForPutChildren(node.getChildNodes());
			}
			else if (needsChildrenReadOnly(parent))
			{
				setReadOnlyForInsertChild(node);
			}
			else if (needsChildrenEditable(parent))
			{
				setReadOnlyForPutChild(node);
			}
			else
			{
				// A parent with either flag still editable means the node lies in editable
				// content, so put mode is used; otherwise the node itself is made non-editable and
				// its children follow insert mode.
				if (parent.isChildEditable() || parent.isDataEditable())
				{
					setReadOnlyForPutChild(node);
				}
				else
				{
					node.setEditable(false, false);
					setReadOnlyForInsertChild(node);
				}
			}
		}
	}
	/**
	 * Remove all the readonly property of the specified document
	 * 
	 * @param document
	 */
	public static void removeReadOnly(IDOMDocument document)
	{	
		// Only the document's direct children are visited, each getting setEditable(true, true).
		for (IDOMNode node = (IDOMNode) document.getFirstChild(); node != null; node = (IDOMNode) node.getNextSibling())
		{
			node.setEditable(true, true);
		}
	}
	/**
	 * Put mode: attributes lock only when needsAttributeReadOnly says so, children of a locking
	 * tag switch to insert mode, and all other children stay in put mode. An empty list does
	 * nothing.
	 */
	private static void setReadOnlyForPutChildren(NodeList nodelist)
	{
		// main control, called from other ones also.
		int len = nodelist.getLength();
		for (int i = 0; i != len; i++)
		{
			IDOMNode node = (IDOMNode) nodelist.item(i);
			if (needsAttributeReadOnly(node))
			{
				node.setDataEditable(false);
			}
			if (needsChildrenReadOnly(node))
			{
				node.setChildEditable(false);
				setReadOnlyForInsertChildren(node.getChildNodes());
			}
			else
			{
				setReadOnlyForPutChildren(node.getChildNodes());
			}
		}
	}
	private static void setReadOnlyForInsertChildren(NodeList nodelist)
	{

		// a wrapper.
		int len = nodelist.getLength();
		for (int i = 0; i < len; i++)
		{
			IDOMNode node = (IDOMNode) nodelist.item(i);
			setReadOnlyForInsertChild(node);
		}
	}
	/**
	 * Insert mode: the node is made non-editable with setEditable(false, false) unless it is a
	 * locking tag, which keeps its children in insert mode, or a balancing put, which hands its
	 * children back to put mode without that call.
	 */
	private static void setReadOnlyForInsertChild(IDOMNode node)
	{		
		if (needsAttributeReadOnly(node))
		{
			node.setDataEditable(false);
		}
		if (needsChildrenReadOnly(node))
		{
			node.setChildEditable(false);
			setReadOnlyForInsertChildren(node.getChildNodes());
		}
		else if (needsChildrenEditable(node))
		{
			setReadOnlyForPutChildren(node.getChildNodes());
		}
		else
		{
			node.setEditable(false, false);
			setReadOnlyForInsertChildren(node.getChildNodes());
		}
	}

	private static void setReadOnlyForPutChild(IDOMNode node)
	{		

		if (needsAttributeReadOnly(node))
		{
			node.setDataEditable(false);
		}
		if (needsChildrenReadOnly(node))
		{
			node.setChildEditable(false);
			setReadOnlyForInsertChildren(node.getChildNodes());
		}
		else
		{
			setReadOnlyForPutChildren(node.getChildNodes());
		}
	}

	private static boolean needsChildrenReadOnly(IDOMNode node)
	{
		// Only comment-tag elements qualify; an insert locks its children only when it has a page
		// attribute, while the five site tags always do.
		if (!(node instanceof IDOMElement) || !((IDOMElement) node).isCommentTag())
		{
			return false;
		}

		String name = node.getNodeName();

		if (name.equals(INSERT_TAG) && node.getAttributes().getNamedItem("page") != null) //$NON-NLS-1$ 
		{
			return true;
		}

		if (isSiteTag(node))
		{
			return true;
		}
		return false;
	}

	private static boolean needsChildrenEditable(IDOMNode node)
	{
		if (!node.getNodeName().equals(PUT_TAG) || !(node instanceof IDOMElement) || !((IDOMElement) node).isCommentTag())
		{
			return false;
		}

		// Example: insert page > this put gives one insert ancestor and zero named puts, 1 == 0 +
		// 1, so its children become editable; insert page > put name > insert page > put gives 2
		// and 1, also true; insert page > put name > put gives 1 and 1, false.
		int searchInsertPageAbove = searchInsertPageAbove(node);
		int searchPutNameAbove = searchPutNameAbove(node);
		if (searchInsertPageAbove != searchPutNameAbove + 1)
		{
			return false;
		}

		return true;
	}

	/**
	 * Counts ancestors, not the node itself, that are comment-tag tpl:put elements with a name
	 * attribute, up to the document root.
	 */
	private static int searchPutNameAbove(IDOMNode node)
	{
		IDOMNode nodeScanUpward = (IDOMNode) node.getParentNode();

		int putNameAbove = 0;
		while (nodeScanUpward != null)
		{
			if (nodeScanUpward instanceof IDOMElement)
			{
				if (((IDOMElement) nodeScanUpward).isCommentTag())
				{
					if (nodeScanUpward.getNodeName().equals(PUT_TAG))
					{
						if (((IDOMElement) nodeScanUpward).getAttributeNode("name") != null) //$NON-NLS-1$
						{
							++putNameAbove;
						}

					}
				}
			}
			nodeScanUpward = (IDOMNode) nodeScanUpward.getParentNode();
		}
		return putNameAbove;
	}

	/**
	 * Same upward walk, counting comment-tag tpl:insert ancestors that have a page attribute.
	 */
	private static int searchInsertPageAbove(IDOMNode node)
	{
		IDOMNode nodeScanUpward = (IDOMNode) node.getParentNode();

		int insertPageAbove = 0;
		while (nodeScanUpward != null)
		{
			if (nodeScanUpward instanceof IDOMElement)
			{
				if (((IDOMElement) nodeScanUpward).isCommentTag())
				{
					if (nodeScanUpward.getNodeName().equals(INSERT_TAG))
					{
						if (((IDOMElement) nodeScanUpward).getAttributeNode("page") != null) //$NON-NLS-1$
						{
							++insertPageAbove;
						}

					}
				}
			}
			nodeScanUpward = (IDOMNode) nodeScanUpward.getParentNode();
		}
		return insertPageAbove;
	}

	/**
	 * A put, insert or site tag gets read-only attributes only when nested in an unbalanced
	 * insert; any other node never does.
	 */
	private static boolean needsAttributeReadOnly(IDOMNode node)
	{
		if (!(node instanceof IDOMElement) || !((IDOMElement) node).isCommentTag())
		{
			return false;
		}
		else
		{
			if ((node.getNodeName().equals(PUT_TAG)) && isInsideInsertTag(node))
			{
				return true;
			}
			else if ((node.getNodeName().equals(INSERT_TAG)) && isInsideInsertTag(node))
			{				
				return true;
			}
			else if (isSiteTag(node) && isInsideInsertTag(node))
			{
				return true;
			}
		}
		return false;
	}

	private static boolean isInsideInsertTag(IDOMNode node)
	{
		int putNameAbove = searchPutNameAbove(node);
		int insertPageAbove = searchInsertPageAbove(node);

		// Example: insert page > put name > X gives 1 and 1, so not inside; insert page > X gives
		// 1 and 0, so inside.
		if (insertPageAbove > putNameAbove)
		{
			return true;
		}

		return false;
	}
	/**
	 * Matches the five siteedit names only on comment-tag elements; text, other nodes and other
	 * elements return false.
	 */
	private static boolean isSiteTag(IDOMNode node)
	{
		if (!(node instanceof IDOMElement) || !((IDOMElement) node).isCommentTag())
		{
			return false;
		}
		String name = node.getNodeName();
		
		if (name.equals(SITE_NAVBAR) || name.equals(SITE_NAVTAB) || name.equals(SITE_NAVTRAIL) || name.equals(SITE_SITEMAP) || name.equals(SITE_NAVMENU))
		{
			return true;
		}
		return false;
	}
}
