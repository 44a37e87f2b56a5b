package com.ibm.etools.webedit.common.utils;

import com.ibm.etools.webedit.common.internal.commands.table.TableRowColumnData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.text.ITextSelection;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.graphics.Point;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.IndexedRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocumentRegion;
import org.eclipse.wst.sse.core.internal.provisional.text.ITextRegion;
import org.eclipse.wst.xml.core.internal.document.NodeListImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMText;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

/**
 * When we work on DOM model(s), we need to consider 
 * document (source) selection(Range/IdexedRegion of DOM) or (flat) model selection(Range of StructuredDocument)
 * Especially source selection with many actions is complicated. 
 */
public class SelectionUtil {
	
	private SelectionUtil() {
		super();
	}
	
	/**
	 * Extracts the node list from a given range.
	 * @param nodes
	 * @param range
	 * @param focusNode
	 * @param parent
	 * @return
	 */
	public static NodeList extractNodeList(NodeList nodes, Range range, Node focusNode, boolean parent) {
		return extractNodeList(nodes, null, range, focusNode, parent);
	}

	/**
	 * Extracts the node list from a given range.
	 * @param nodes
	 * @param data
	 * @param range
	 * @param focusNode
	 * @param parent
	 * @return
	 */
	public static NodeList extractNodeList(NodeList nodes, Object data, Range range, Node focusNode, boolean parent) {
		/*
		 * A text node given as range container is replaced by its parent,
		 * with the offset moved past (start) or before (end) the text node.
		 */
		class MyNodeList extends NodeListImpl {
			
			protected Node appendNode(Node n) {
				return super.appendNode(n);
			}
			protected Node appendUnique(Node n) {
				for (int i = 0; i < getLength(); i++) 
					if (n == item(i))
						return null;
				return appendNode(n);
			}
		}
		if (nodes == null) {
			MyNodeList nl = new MyNodeList();
			if (range != null && !range.getCollapsed()) {
				Node start = range.getStartContainer();
				int so = range.getStartOffset();
				Node end = range.getEndContainer();
				int eo = range.getEndOffset();

				if (start == null)
					start = end;
				if (end == null)
					end = start;
				if (start == null)	//both are null
					return null;

				//find correct parent and offsets.
				if (start.getNodeType() == Node.TEXT_NODE) {
					// A text container becomes its parent, and the start offset is moved to the
					// child just after the text node, so a selection that begins inside text
					// starts at the next sibling.
					so = getNodeIndex(start) + 1;
					start = start.getParentNode();
					if (start == null)
						return null;
				}
				if (end.getNodeType() == Node.TEXT_NODE) {
					// The end offset becomes the text node's own index, so the text node's
					// siblings before it are covered but the text node itself stops the walk.
					eo = getNodeIndex(end);
					end = end.getParentNode();
					if (end == null)
						return null;
				}

				// Both ends now share one parent, so the offsets can be compared directly; a
				// reversed pair is swapped. Example: so 4, eo 2 becomes 2..4.
				if (start == end) {
					if (so > eo) {
						int tmp = so;
						so = eo;
						eo = tmp;
					}
					//add start node if under selection all text nodes. Without addition you can not move current selection.
					NodeList c = start.getChildNodes();
					if (c != null) {
						// The parent itself is added only when every child in [so, eo) is text;
						// one non-text child breaks out and leaves nodes null, so the general walk
						// below runs instead.
						for (int i = so; i < eo; i++) {
							if (0 <= i && c.getLength() > i) {
								if (c.item(i).getNodeType() != Node.TEXT_NODE) 
									break;
								else if (i == eo - 1) {
									nl.appendNode(start);
									nodes = nl;
								}
							}
						}
					}
				}
				else if (start instanceof IDOMNode 
						&& end instanceof IDOMNode
						&& calcFlatModelOffset((IDOMNode)start, so) > calcFlatModelOffset((IDOMNode)end, eo)) {
					//backward selection, swap start and end
					Node n = start;
					start = end;
					end = n;
					int tmp = so;
					so = eo;
					eo = tmp;
				}
				
				// Still null unless the all-text case above already produced a result.
				if (nodes == null) {
					if (parent || isParentOfElements(start))
						nl.appendNode(start);
					
					//find the first node in start.childNodes
					Node n = null;
					NodeList s = start.getChildNodes();
					if (s != null) {
						// A negative or past-the-end offset is clamped: no children or a negative
						// offset starts at the container, too large an offset starts at its last
						// child.
						if (s.getLength() == 0 || so < 0)
							n = start;
						else if (so >= s.getLength())
							n = s.item(s.getLength() - 1);
						else
							n = s.item(so);	
					}
		
					while (n != null) {
						// Text nodes and the end node are skipped here; the end is appended once
						// after the loop, which keeps it from being added twice.
						if (end != n && n.getNodeType() != Node.TEXT_NODE 
								&& (parent || isParentOfElements(n)))
							nl.appendNode(n);
						n = getNextNode(n, end, eo);
					}
					if (start != end && (parent || isParentOfElements(end)))
						nl.appendNode(end);
		
					// An empty result would leave callers with nothing to act on, so the end
					// container is always returned at least.
					if (nl.getLength() == 0)
						nl.appendNode(end);
					nodes = nl;
				}
			}
			else if (focusNode != null) {
				nl.appendNode(focusNode);
				nodes = nl;
			}
			else if (range != null) {
				nl.appendNode(range.getEndContainer());
				nodes = nl;
			}
		}
		else if (data != null && data instanceof TableRowColumnData 
				&& ((TableRowColumnData)data).isRow()) {
			MyNodeList nl = new MyNodeList();
			for (int i = 0; i < nodes.getLength(); i++) {
				Node node = nodes.item(i);
				for (Node tr = node; tr != null; tr = tr.getParentNode()) {
					if (tr.getNodeName().equalsIgnoreCase("TR")) {
						nl.appendUnique(tr);	//parentNodes maybe duplicated;
						break;
					}
				}
				nl.appendNode(node);
			}
			nodes = nl;
		}
		
		return nodes;
	}
	
	/**
	 * Returns true if the node has no children or only text children.
	 * @param n
	 */
	private static boolean isParentOfElements(Node n) {
		// Despite its name this answers true for a leaf or a node holding only text, and false as
		// soon as one child is not text.
		if (n.hasChildNodes()) {
			for (Node child = n.getFirstChild(); child != null; child = child.getNextSibling()) {
				if (child.getNodeType() != Node.TEXT_NODE)	//new line, white space., 
					return false;
			}
			return true;
		}
		return true;
	}

	/**
	 * Get the next node.
	 * @param node
	 * @param end
	 * @param eo
	 * @return
	 */
	private static Node getNextNode(Node node, Node end, int eo) {
		// An end offset of 0 means nothing inside the end container is selected, so reaching it
		// stops the walk.
		if (node == end && eo == 0)
			return null;

		// Depth-first order: first child, else the next sibling of the nearest ancestor that has
		// one.
		Node next = node.getFirstChild();
		if (next == null) {
			for (Node n = node; n != null; n = n.getParentNode()) {
				next = n.getNextSibling();
				if (next != null)
					break;
				else if (n.getParentNode() == end)
					if (getNodeIndex(n) + 1 >= eo)
						return null;
			}
		}
		
		// A candidate directly under the end container at index eo or later lies past the
		// selection and ends the walk.
		return next == null || next.getParentNode() == end && getNodeIndex(next) >= eo ? null : next;
	}

	/**
	 * Get node index.
	 * @param n
	 * @return
	 */
	private static int getNodeIndex(Node n) {
		Node p = n.getParentNode();
		if (p == null)
			return 0;
		NodeList c = p.getChildNodes();
		for (int i = 0; i < c.getLength(); i++)
			if (n == c.item(i))
				return i;
		return -1;
	}

	/**
	 * Calc the flat model offset.
	 * @param node
	 * @param offset
	 * @return
	 */
	public static int calcFlatModelOffset(IDOMNode node, int offset) {
		int flatModelOffset = 0;
		if (node == null) 
			return flatModelOffset;
		
		// For text, offset counts characters of the decoded value; each "&...;" entity counts as
		// one character but spans several source bytes. Example: source "a&amp;b" with offset 2
		// gives 6, the start of "b".
		if (node.getNodeType() == Node.TEXT_NODE) {
			int newOffset = 0;
			String value = ((IDOMText)node).getNodeValue();
			String valueSource = ((IDOMText)node).getValueSource();
			if (value != null) {
				byte[] bytes = valueSource.getBytes();
				for (int i = 0; i < offset && newOffset < valueSource.length() ; newOffset++, i++) {
					if (bytes[newOffset] == 38) {	// '&'
						for (int tempOffset = newOffset + 1; tempOffset < valueSource.length(); tempOffset++) {
							// A second '&' before any ';' means the first was not an entity, so it
							// counts as one byte.
							if (bytes[tempOffset] == 38) {	// '&', if leading '&' without following ';' 
								break;
							}
							else if (bytes[tempOffset] == 59) { // ';'
								// "&;" has nothing between the markers and is not skipped as an
								// entity.
								if (newOffset + 1 < tempOffset) 
									newOffset = tempOffset;
								break;
							}
						}
					}
				}
			}
			flatModelOffset = node.getStartOffset() + newOffset;
		}
		else {
			NodeList children = node.getChildNodes();
			// An empty container maps to the end of its start tag, inside the element; an empty
			// custom tag without an end tag maps to its own start.
			if (children.getLength() == 0) {
				flatModelOffset = node.getStartOffset();
				if (!isEmptyElementCustomTag(node) && node.isContainer()) {
					IStructuredDocumentRegion startFlatNode = node.getStartStructuredDocumentRegion();
					if (startFlatNode != null)
						flatModelOffset = startFlatNode.getEndOffset(); // End
				}
			}
			else if (children.getLength() <= offset) {	//detect invalid offset passed
				IDOMNode n = (IDOMNode)children.item(children.getLength() - 1);
				flatModelOffset = n.getEndOffset(); // End
			}
			else {	//scope offsets
				IDOMNode n = (IDOMNode)children.item(offset);
				flatModelOffset = n.getStartOffset(); // Start
			}
		}
		return flatModelOffset;
	}

	/**
	 * Is custom tag?
	 * @param node
	 * @return
	 */
	private static boolean isCustomTag(IDOMNode node) { 
		if(node instanceof IDOMElement) { 
            return ( !((IDOMElement)node).isGlobalTag() );
		} 
		return false;
	} 

	/**
	 * Is empty element tag node?
	 * @param node
	 * @return
	 */
	private static boolean isEmptyElementCustomTag(IDOMNode node) { 
		if( isCustomTag(node)) { 
			return ( !((IDOMElement)node).hasEndTag() );
		} 
		return false;
	} 

	/**
	 * Retrieve the node.
	 *
	 * @param IStructuredModel model - model 
	 * @param int offset - position of text - global offset in DOM tree
	 * @return IDOMNode
	 */
	public static IDOMNode getNodeFromSourceOffset(IStructuredModel model, int offset) {
        // An offset at the very end of a region can find nothing, so the character before it is
        // tried.
        IDOMNode node = (IDOMNode) model.getIndexedRegion(offset);
        if (null == node) 
            node = (IDOMNode) model.getIndexedRegion(offset - 1);
		return node;
    }

	/**
	 * Converts a flat model offset into a range offset within the node.
	 * @param node
	 * @param flatNodeOffset
	 * @return
	 */
	public static int calcRangeOffset(IDOMNode node, int flatNodeOffset) {
		int offset = 0;
		if (node == null) {
			return offset;
		}
		
		// Reverses calcFlatModelOffset for text: source bytes of an entity collapse to one
		// character of the value. Example: source "a&amp;b", flat distance 6 gives 2.
		if (node.getNodeType() == Node.TEXT_NODE) {
			offset = flatNodeOffset - node.getStartOffset();
			
			int newOffset = 0;
			String value = ((IDOMText)node).getNodeValue();
			String valueSource = ((IDOMText)node).getValueSource();
			if (value != null) {
				byte[] bytes = valueSource.getBytes();
				for (int i = 0; i < offset && newOffset < value.length() ; newOffset++, i++) {
					if (bytes[i] == 38) {	// '&'
						for (int tempOffset = i + 1; tempOffset < valueSource.length(); tempOffset++) {
							if (bytes[tempOffset] == 38) {	// '&', if leading '&' without following ';' 
								break;
							}
							else if (bytes[tempOffset] == 59) { // ';'
								if (i + 1 < tempOffset) 
									i = tempOffset;
								break;
							}
						}
					}
				}
				offset = newOffset;
			}
		}
		else {
			IStructuredDocumentRegion endFlatNode = node.getEndStructuredDocumentRegion();
			// For an element only a position at or past its end tag is recognized; it maps to the
			// child count, and any other position gives 0.
			if (endFlatNode != null && flatNodeOffset >= endFlatNode.getStartOffset()) {
				NodeList children = node.getChildNodes();
				if (children != null) {
					//get length
					offset = node.getChildNodes().getLength();
				}
			}
		}
		return offset;
	}
	
	/**
	 * Selected positions and objects.
	 */
	public static class SelectionObjects {
		public int startNodePos;
		public int nodeLength;
		public int startPos;
		public int length;
		public List objects;
		public SelectionObjects(int startNodePos, int nodeLength, int startPos, int length, List objects) {
			super();
			this.startNodePos = startNodePos;
			this.nodeLength = nodeLength;
			this.startPos = startPos;
			this.length = length;
			this.objects = objects;
		}
	}
	
	private static Point getSelectedStartLengthWithOrder(ISelection sel, boolean structureFirst) {
		SelectionObjects o = getSelectedObjectsFromSelection(sel, structureFirst);
		return new Point(o.startNodePos, o.nodeLength);
	}
	
	public static Point getSelectedStructuredStartLength(ISelection sel) {
		return getSelectedStartLengthWithOrder(sel, true);
	}
	
	public static Point getSelectedFlatStartLength(ISelection sel) {
		return getSelectedStartLengthWithOrder(sel, false);
	}
	
	/**
	 * @param structureFirst
	 * @return
	 */
	private static int getSelectedStartPosWithOrder(ISelection sel, boolean structureFirst) {
		if (sel == null || sel.isEmpty()) {
			return -1;
		}
		
		int structuredStart = -1;
		if (sel instanceof IStructuredSelection) {
			Object o = ((IStructuredSelection)sel).getFirstElement();
			if(o instanceof IndexedRegion) {
				structuredStart = ((IndexedRegion)o).getStartOffset();
			}
			else if (o instanceof ITextRegion) {
				structuredStart = ((ITextRegion)o).getStart();
			}
		}
		int flatStart = -1;
		if (sel instanceof ITextSelection) {
			flatStart = ((ITextSelection)sel).getOffset();
		}
		
		if (structureFirst) {
			return structuredStart != -1 ? structuredStart : flatStart;
		}
		else {
			return flatStart != -1 ? flatStart : structuredStart;
		}
	}
	
	/**
	 * @return a position in source regarding current selection
	 */
	public static int getSelectedStructuredStartPos(ISelection sel) {
		return getSelectedStartPosWithOrder(sel, true);
	}
	
	/**
	 * @return a position in source regarding current selection
	 */
	public static int getSelectedFlatStartPos(ISelection sel) {
		return getSelectedStartPosWithOrder(sel, false);
	}
	
	public static Object[] getSelectedObjectsFromModel(int offset, int length, IStructuredModel model) {
		Object[] selectedStructures = null;
		
		if (model != null) {
			IndexedRegion region = model.getIndexedRegion(offset);
			int end = offset + length;
			
			if(region == null) {
				if (model instanceof IDOMModel) {
					selectedStructures = new Object[1];
					selectedStructures[0] = ((IDOMModel)model).getDocument();
				}
			}
			else {
				if(end <= region.getEndOffset()) {
					selectedStructures = new Object[1];
					selectedStructures[0] = region;
				}
				else {
					int maxLength = model.getStructuredDocument().getLength();
					List structures = new ArrayList(2);
					// Collects consecutive regions that end within the selection; it stops at the
					// document length so that getIndexedRegion past the end is never queried.
					while(region != null && region.getEndOffset() <= end  && region.getEndOffset() < maxLength) {
						structures.add(region);
						// The next region is looked up one past this region's end offset.
						region = model.getIndexedRegion(region.getEndOffset() + 1);
					}
					
					selectedStructures = structures.toArray();
				}
			}
		}
		
		// Never returns null; a missing model gives an empty array.
		if (selectedStructures == null)
			selectedStructures = new Object[0];
			
		return selectedStructures;
	}
	
	/**
	 * Calculate (flat) selected objects considering first selection node in structuredSelection.
	 * 
	 * startNodePos is more accurate than startPos, the difference between startPos and startNodePos is 'ignorable line separators'. 
	 * At present, if there are multiple line separators (e.g. no chars) betwen selected node and other node, 
	 * we regard startNodePos by one or  or more than one line separator as a position we should get.
	 * That is because whis replacement is more friendlier for users.
	 *
	 * Note: Or we should take policy, one or more than one line separator change = "incompatible change". 
	 * then we don't need startNodePos...
	 * @param sel
	 * @param structureFirst
	 * @return
	 */
	public static SelectionObjects getSelectedObjectsFromSelection(ISelection sel, boolean structureFirst) {
		if (sel == null || sel.isEmpty()) {
			// An empty text selection still counts when its offset is not -1, for example a caret
			// with length 0.
			if (!(sel instanceof ITextSelection)) {
				return new SelectionObjects(-1, 0, -1, 0, Arrays.asList(new Object[0]));
			}
			else {
				int start = ((ITextSelection)sel).getOffset();
				if (start == -1) {
					return new SelectionObjects(-1, 0, -1, 0, Arrays.asList(new Object[0]));
				}
			}
		}

		//structuredselection
		int structuredNodeStart = -1;
		int structuredNodeLength = 0;
		int structuredOffset = -1;
		int structuredLength = 0;
		List structuredList = Arrays.asList(new Object[0]);
		if (sel instanceof IStructuredSelection) {
			IStructuredSelection selection = (IStructuredSelection)sel;
			Object o = selection.getFirstElement();
			if (o != null) {
				if(o instanceof IndexedRegion) {
					structuredNodeStart = ((IndexedRegion)o).getStartOffset();
				}
				else if (o instanceof ITextRegion) {
					structuredNodeStart = ((ITextRegion)o).getStart();
				}
				// startPos comes from the text selection when it also is one, while startNodePos
				// is always the node boundary; the two can differ by line separators around the
				// node.
				structuredOffset = sel instanceof ITextSelection ? ((ITextSelection)sel).getOffset() : structuredNodeStart;
			}
			
			Object lastElement = null;
			// The length spans from the first element's start to the last element's end, so with
			// several elements it covers everything between them.
			if (selection.size() > 1)
				lastElement = selection.toArray()[selection.size() - 1];
			else
				lastElement = o;
			
			if (lastElement != null) {
				if(lastElement instanceof IndexedRegion) {
					structuredNodeLength = ((IndexedRegion)lastElement).getEndOffset() - structuredNodeStart;
				}
				else if (lastElement instanceof ITextRegion) {
					structuredNodeLength = ((ITextRegion)lastElement).getEnd() - structuredNodeStart;
				}
				structuredLength = sel instanceof ITextSelection ? ((ITextSelection)sel).getLength() : structuredNodeLength;
			}
			structuredList = selection.toList();
		}
		if (structureFirst && structuredNodeStart != -1) {
			return new SelectionObjects(structuredNodeStart, structuredNodeLength, structuredOffset, structuredLength, structuredList);
		}
		
		//flatselection
		int flatStart = -1;
		int flatLength = 0;
		List flatList = Arrays.asList(new Object[0]);
		if (sel instanceof ITextSelection) {
			flatStart = ((ITextSelection)sel).getOffset();
			flatLength = ((ITextSelection)sel).getLength();
		}
		// With no usable text offset the structured values are returned even when structureFirst
		// is false; the flat result always carries an empty object list.
		return flatStart != -1 ? new SelectionObjects(flatStart, flatLength, flatStart, flatLength, flatList) 
							   : new SelectionObjects(structuredNodeStart, structuredNodeLength, structuredOffset, structuredLength, structuredList);
	}

}
