package com.ibm.etools.webedit.common.utils;

import com.ibm.sse.model.IStructuredModel;
import com.ibm.sse.model.text.IStructuredDocumentRegion;
import com.ibm.sse.model.xml.document.XMLNode;
import com.ibm.sse.model.xml.document.XMLText;
import com.ibm.sse.model.xml.internal.document.NodeListImpl;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class SelectionUtil {
	
	private SelectionUtil() {
		super();
	}
	
	/*
	 * Returns the nodes covered by the given range. A non-null nodelist is
	 * returned as is.
	 */
	public static NodeList extractNodeList(NodeList nodelist, Range _range, Node r, boolean nonTextNodeAllowed)
	{
		if (nodelist != null)
			return nodelist;

		// The local subclass only widens access to appendNode so this method can build the list;
		// it adds no behavior.
		class MyNodeList extends NodeListImpl 
		{
			protected Node appendNode(Node _node)
			{
				return super.appendNode(_node);
			}
		}

		MyNodeList nodes = new MyNodeList();

		if (_range == null || _range.getCollapsed()) {
			if (r != null) {
				nodes.appendNode(r);
				nodelist = nodes;
			}
			else if (_range != null) {
				nodes.appendNode(_range.getEndContainer());
				nodelist = nodes;
			}
		}
		else {
			Node sc = _range.getStartContainer();
			int so = _range.getStartOffset();
			Node ec = _range.getEndContainer();
			int eo = _range.getEndOffset();
	
			if (sc == null)
				sc = ec;
			if (ec == null)
				ec = sc;
			if (sc == null)
				return null;
	
			// text containers are replaced by their parent
			if (sc.getNodeType() == Node.TEXT_NODE) {
				// A start inside text begins at the sibling after that text node, so the parent's
				// child index plus one becomes the offset.
				so = getNodeIndex(sc) + 1;
				sc = sc.getParentNode();
				if (sc == null)
					return null;
			}
			if (ec.getNodeType() == Node.TEXT_NODE) {
				// An end inside text stops before that text node, so its own child index becomes
				// the end offset.
				eo = getNodeIndex(ec);
				ec = ec.getParentNode();
				if (ec == null)
					return null;
			}
			
			// if only text children of the same container are selected, the container is returned
			if (sc == ec) {
				// Offsets may arrive reversed; swapping keeps the loop below counting upward.
				if (so > eo) {
					int swap = so;
					so = eo;
					eo = swap;
				}
				NodeList nl = sc.getChildNodes();
				if(nl != null) {
					for (int i = so; i < eo; i++) {
						// skip indexes that are out of bounds of the list
						if(i < 0 || nl.getLength() <= i)
							continue;
						// if this nodes isn't text, then just break from the list
						Node node = nl.item(i);
						// One non-text child in the span means the span is not text-only, so the
						// container alone is not returned.
						if(node.getNodeType() != Node.TEXT_NODE)
							break;
						// otherwise, if on the last text node, 
						if (i == eo - 1) {
							// just return the selected (parent) node. 
							nodes.appendNode(sc);
							nodelist = nodes;
						}
					}
				}
			}
			else {
				// put sc and ec in source order
				if (sc instanceof XMLNode && ec instanceof XMLNode) {
					// Both ends are mapped to source offsets so the containers can be compared in
					// document order and swapped if reversed.
					int start = calcFlatModelOffset((XMLNode)sc,so);
					int end = calcFlatModelOffset((XMLNode)ec,eo);
					if(start > end) { 
						Node tmpn = sc;
						sc = ec;
						ec = tmpn;
						int tmpi = so;
						so = eo;
						eo = tmpi;
					}
				}
			}

			if (nodelist == null) {
				if (nonTextNodeAllowed || isParentOfElements(sc))
					nodes.appendNode(sc);

				Node currentnode = null;
				NodeList nl = sc.getChildNodes();
				if(nl != null) {
					// An empty container or negative offset starts the walk at the container
					// itself; an offset past the end clamps to the last child.
					if(nl.getLength() == 0 || so < 0)
						currentnode = sc;
					else if(so >= nl.getLength())
						currentnode = nl.item(nl.getLength() - 1);
					else
						currentnode = nl.item(so);
				}
			
				while(currentnode != null) {
					// The end container is appended after the loop, so it is skipped here to avoid
					// adding it twice.
					if(ec != currentnode) { //not include end node
						if(currentnode.getNodeType() != Node.TEXT_NODE) {
							if (nonTextNodeAllowed || isParentOfElements(currentnode))
								nodes.appendNode(currentnode);
						}
					}
					// Returns null once the walk reaches the end offset inside ec, which ends the
					// loop.
					currentnode = getNextNode(currentnode, ec, eo);
				}
  	
				if (sc != ec) {
					if (nonTextNodeAllowed || isParentOfElements(ec))
						nodes.appendNode(ec);
				}

				// fall back to the end container
				if (nodes.getLength() == 0)
					nodes.appendNode(ec);
				nodelist = nodes;
			}
		}

		return nodelist;
	}
	
	// true if the node has no children other than text nodes
	private static boolean isParentOfElements(Node node) {
		// A node with no children counts as true.
		boolean result = true;
		if (node.hasChildNodes()) {
			for(Node child = node.getFirstChild(); child != null; child = child.getNextSibling()) {
				if (child.getNodeType() != Node.TEXT_NODE) {
					result = false;
					break;
				}
			}
		}
		return result;
	}

	private static Node getNextNode(Node node, Node endNode, int endOffset) {
		Node n, parent;
		// An end offset of zero inside the end node means nothing of it is covered, so the walk
		// stops.
		if (node == endNode && endOffset == 0) {
			n = null;
		} else {
			n = node.getFirstChild();
			if (n == null) {
				parent = node;
				while(parent != null) {
					n = parent.getNextSibling();
					if(n != null) {
						break;
					}
					// Climbing out of a child of the end node past the end offset would leave the
					// range, so the climb stops there.
					if(parent.getParentNode() == endNode) {
						if(getNodeIndex(parent) + 1 >= endOffset)
							break;
					}
					parent = parent.getParentNode();
				}
			}
			// A sibling of the end node's children at or beyond the end offset lies outside the
			// range.
			if(n != null && n.getParentNode() == endNode) {
				if(getNodeIndex(n) >= endOffset)
					n = null;
			}
		}
		return n;
	}

	private static int getNodeIndex(Node node) {
		Node parent = node.getParentNode();
		if (parent == null) return 0;
		NodeList nodelist = parent.getChildNodes();
		for (int i = 0; i < nodelist.getLength(); i++) {
			if (node == nodelist.item(i))
				return i;
		}
		// Returns -1 when the node is not among its parent's children.
		return (-1);
	}

	/**
	 * Converts a DOM container plus offset into an absolute source offset. For text, an entity
	 * such as "&amp;" in the source counts as one character of the value, so offset 2 in "a&amp;b"
	 * maps to source position 6 past the node start.
	 */
	public static int calcFlatModelOffset( XMLNode nd, int containerNodeOffset )
	{
		int modelRelatedOffset = 0;

		if ( nd.getNodeType() == Node.TEXT_NODE )
		{
			int i = 0;
			String nodevalue = (( XMLText )nd).getNodeValue();
			String nodevaluesource = (( XMLText )nd).getValueSource();
			if ( nodevalue != null )
			{
				byte[] bytes = nodevaluesource.getBytes();

				// an entity reference in the source counts as one character
				for (; i < containerNodeOffset && modelRelatedOffset < nodevaluesource.length(); modelRelatedOffset++,i++)
				{
					if ( bytes[modelRelatedOffset] == '&' )
					{
						for (int j = modelRelatedOffset + 1; j < nodevaluesource.length(); j++)
						{
							if ( bytes[j] == '&' )
								break;

							if ( bytes[j] == ';' )
							{
								// An "&" directly followed by ";" is not treated as an entity and
								// is skipped as one character.
								if ( ( modelRelatedOffset + 1 ) < j )
									modelRelatedOffset = j;
								break;
							}
						}
					}
				}
			}
			modelRelatedOffset = ( ( XMLNode )nd ).getStartOffset() + modelRelatedOffset;
		}
		else
		{
			NodeList nl = nd.getChildNodes();
			if ( nl.getLength() == 0 )
			{
				modelRelatedOffset = ( ( XMLNode )nd ).getStartOffset();
				// An empty container element maps to the end of its start tag, so the position
				// falls between its tags.
				if ( nd.isContainer() )
				{
					IStructuredDocumentRegion r = (( XMLNode )nd).getStartStructuredDocumentRegion();
					if (r != null)
						modelRelatedOffset = r.getEndOffset();
				}
			}
			else if (nl.getLength() <= containerNodeOffset)
			{
				XMLNode tmp = ( XMLNode ) nl.item(nl.getLength() - 1);
				modelRelatedOffset = tmp.getEndOffset();
			}
			else
			{
				XMLNode tmp = ( XMLNode ) nl.item(containerNodeOffset);
				modelRelatedOffset = tmp.getStartOffset();
			}
		}
		return modelRelatedOffset;
	}
	public static XMLNode getNodeFromSourceOffset( IStructuredModel model, int sourceOffset )
	{
		XMLNode node = ( XMLNode )model.getIndexedRegion( sourceOffset );

		// if startoffset falls on end-point of IndexedRegion, getIndexedRegion does not retrieves the intended node
		if ( node == null )
			node = ( XMLNode )model.getIndexedRegion( sourceOffset - 1 );

		return node;
	}
	/**
	 * Inverse of calcFlatModelOffset: turns a source offset into a DOM range offset, counting each
	 * entity in the source as one value character.
	 */
	public static int calcRangeOffset(XMLNode node, int modelOffset) {
		int offset = 0;
		if (node != null) {
			if (node.getNodeType() == Node.TEXT_NODE) {
				offset = modelOffset - ((XMLNode) node).getStartOffset();
				int i = 0;
				String nodevalue = (((XMLText) node).getNodeValue());
				String nodevaluesource = (((XMLText) node).getValueSource());
				if (nodevalue != null) {
					byte[] bytes = nodevaluesource.getBytes();
					for (int j=0; j < offset && i < nodevalue.length(); i++,j++)
					{
						if ( bytes[j] == '&' ) 
						{
							for ( int k = j + 1; k < nodevaluesource.length(); k++ ) 
							{
								if ( bytes[k] == '&' )
									break;

								if ( bytes[k] == ';' ) 
								{
									if ( ( j + 1 ) < k )
										j = k;
									break;
								}
							 }
						}
					}
					offset = i;
				}
			} else {
				// offset should be 0 if modelOffset is placed before StructuredDocumentRegion
				if (((XMLNode) node).getEndStructuredDocumentRegion() != null) {
					// not <a href="foo.html" target="_blank">xyz</a> but <a></a>
					if (modelOffset >= ((XMLNode) node).getEndStructuredDocumentRegion().getStartOffset()) {
						// just after <a href="foo.html" target="_blank"||>xyz</a.
						if (node.getChildNodes() != null) {
							// A position inside or after the end tag maps to after the last child.
							offset = node.getChildNodes().getLength();
						}
					}
				}
			}
		}
		return offset;
	}
}
