/*
 * Finds DOM nodes classed as invisible, such as scripts, comments, hidden inputs, SSI and other
 * custom tags, either next to a collapsed caret or inside a selection or node list, and reports
 * them as rows of text. Which categories count is decided by the flag array passed in, except that
 * an INPUT with type hidden is reported whatever the flags say. hasInvisibleNode only answers yes
 * or no; getInvisibleNode fills an internal list, and getStringData turns that list into rows, so
 * getInvisibleNode must run first. Both search methods overwrite the stored node list, and
 * hasInvisibleNode also reorders the caller's range in place.
 */
package com.ibm.etools.webedit.utils.internal;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.utils.SelectionUtil;
import com.ibm.etools.webedit.extension.DesignTimeTagUtil;
import com.ibm.etools.webedit.taglib.design.DesignTimeTagAdapter;

import java.util.ArrayList;

import org.eclipse.wst.sse.core.internal.provisional.INodeNotifier;
import org.eclipse.wst.xml.core.internal.contentmodel.CMDocument;
import org.eclipse.wst.xml.core.internal.contentmodel.CMNamespace;
import org.eclipse.wst.xml.core.internal.contentmodel.modelquery.ModelQuery;
import org.eclipse.wst.xml.core.internal.modelquery.ModelQueryUtil;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMNode;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.ranges.Range;

public class InvisibleNodeSearcher {
	/**
	 * Accumulates the nodes found by getInvisibleNode in document pre-order. It is never cleared,
	 * so a second call appends duplicates.
	 */
	private MyNodeList targetNodeList = null;

	/**
	 * Cached rows built from targetNodeList by the first getStringData call that finds the list
	 * non-empty; nodes added after that are not reflected.
	 */
	private String[][] stringData = null;	
	/**
	 * Per-category flags indexed by the INVISIBLE_ELEMENT_ constants, where true means the
	 * category is shown and so is not reported. The SCRIPT, COMMENT, ICON and VCT indexes are
	 * read, so the array needs at least four entries.
	 */
	private boolean[] visibleElementList = null;
	private Range range = null;
	/**
	 * Nodes to search when there is no range or the range is not collapsed; both search methods
	 * replace it with the extracted list.
	 */
	private NodeList nodeList = null;	
	/**
	 * Sets the direction of caret searches: true looks before the caret, false after it.
	 */
	private boolean isBackSpace = false;
		
	public static int INVISIBLE_ELEMENT_SCRIPT = 0;
	public static int INVISIBLE_ELEMENT_COMMENT = 1;
	public static int INVISIBLE_ELEMENT_ICON = 2;
	public static int INVISIBLE_ELEMENT_VCT = 3;
	public static int INVISIBLE_ELEMENT_HIDDEN = 4;
	
	public static int NUM_OF_CATEGORY = 5;
	
	private final String KEYWORD_HTML = "HTML"; //$NON-NLS-1$
	private final String KEYWORD_SSI = "SSI"; //$NON-NLS-1$
	private final String KEYWORD_JSP = "JSP"; //$NON-NLS-1$
	private final String KEYWORD_COMMENT = "COMMENT"; //$NON-NLS-1$
	private final String KEYWORD_UNKNOWN = "UNKNOWN"; //$NON-NLS-1$

	public InvisibleNodeSearcher(Range range, NodeList nodeList, boolean visibleElementList[], boolean isBackSpace) {
		super();
		this.range = range;
		this.nodeList = nodeList;
		this.visibleElementList = visibleElementList;
		this.targetNodeList = new MyNodeList();
		this.isBackSpace = isBackSpace;
	}
	
	/**
	 * Returns null while nothing has been collected, and in that case rebuilds on the next call.
	 */
	public String[][] getStringData() {
		if (this.stringData == null) {
			createStringData();
		}
		return this.stringData;
	}

	public boolean hasInvisibleNode() {
		
		boolean isExtracted = false;

		if (this.range != null) {
			// Collapsed caret: when deleting forward on a delete tag, its whole subtree is checked
			// first; otherwise only the single node adjacent to the caret decides.
			if (this.range.getCollapsed()) {
				Node node = this.range.getStartContainer();
				if (!isBackSpace && DesignTimeTagUtil.isDeleteTag(node)) {
					if (hasInvisibleNode(node))
						return true;
				}
				if (getFirstInvisibleNode(this.range) != null) {
					return true;
				} else {
					return false;
				}
			} else {
				// Reordering first means the same-container test and the extraction see start
				// before end. A selection inside one container is searched as that container
				// alone, which also replaces any list swapRange built.
				swapRange();
				if(range.getStartContainer() == range.getEndContainer()){
					nodeList = new MyNodeList();
					((MyNodeList)nodeList).add(range.getStartContainer());
				}
				else {
					this.nodeList = SelectionUtil.extractNodeList(null, null, range, null, false);
				}
				isExtracted = true;
			}
		}

		if (this.nodeList != null) {
			// A list supplied by the caller is first normalised through SelectionUtil; a
			// range-derived list has already been extracted and is used as it is.
			if (!isExtracted) {
				this.nodeList = SelectionUtil.extractNodeList(this.nodeList, null, null, null, false);
			}
			int length = this.nodeList.getLength();
			Node node = null;
			for (int i = 0; i < length; i++) {
				node = (Node) this.nodeList.item(i); 
				if (hasInvisibleNode(node)) {
					return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}

	public void getInvisibleNode() {

		boolean isExtracted = false;
		
		if (this.range != null) {
			if (this.range.getCollapsed()) {
				Node node = this.range.getStartContainer();
				EditModelQuery model = EditQueryUtil.getEditQuery(node);
				Node cNode = null;
				// Backspace collects the invisible node just before the caret, then each directly
				// preceding invisible sibling. It stops at a visible node, a br element or the
				// first child. With no invisible node at the caret, the walk starts from the
				// container's own previous sibling.
				if (isBackSpace) {
					cNode = getFirstInvisibleNode(this.range);
					if (cNode != null)
						targetNodeList.add(cNode);
					else			
						cNode = node;
		
					cNode = cNode.getPreviousSibling();
					while (cNode != null) {
						if (model.isBr(cNode)) {
							// Only a br that is an element ends the walk; any other node isBr
							// accepts goes on to the visibility test.
							if (cNode.getNodeType() == Node.ELEMENT_NODE) {
								if (model.isBr(cNode)) {
									return;
								}
							}
						}

						if (isInvisibleNode(cNode)) {
							targetNodeList.add(cNode);
							cNode = cNode.getPreviousSibling();
						} else {
							break;
						}
					}
				} else {
					// Forward delete on a delete tag collects the tag and every invisible
					// descendant; otherwise only the node right after the caret is collected.
					if (DesignTimeTagUtil.isDeleteTag(node)) {
						getInvisibleNode(node);
					} else {
						cNode = getFirstInvisibleNode(this.range);
						if (cNode != null)
							targetNodeList.add(cNode);
					}
				}
				return;
			} else {
				// Unlike hasInvisibleNode, this path extracts from the range without reordering it
				// first.
				this.nodeList = SelectionUtil.extractNodeList(null, null, this.range, null, false);
				isExtracted = true;
			}
		}
		
		if (this.nodeList != null) {
			if (!isExtracted) {
				this.nodeList = SelectionUtil.extractNodeList(this.nodeList, null, null, null, false);
			}
			int length = this.nodeList.getLength();
			Node node = null;
			for (int i = 0; i < length; i++) {
				node = (Node) this.nodeList.item(i);
				getInvisibleNode(node);
			}
		}	
	}
	

	/**
	 * Pre-order depth-first search that returns at the first invisible node; a null node counts as
	 * having none.
	 */
	private boolean hasInvisibleNode(Node node) {
		if (node == null) 
			return false;
		if (isInvisibleNode(node))
			return true;
				
		if (node.hasChildNodes()){
			for (Node child=node.getFirstChild(); child!=null;
														child=child.getNextSibling()) {
				if (hasInvisibleNode(child)) 
					return true;
			}
			return false;	
		} else {
			return false;
		}
	}

	/**
	 * Adds a node before its descendants, so a parent and its invisible children can both be
	 * listed; node must not be null.
	 */
	private void getInvisibleNode(Node node){
		if (isInvisibleNode(node))
				targetNodeList.add(node);
		if (node.hasChildNodes()){
			for (Node child=node.getFirstChild(); child!=null;
										child=child.getNextSibling()) {
				getInvisibleNode(child);
			}
		}
	}

	/**
	 * Example: with flags {false, true, false, false, false}, a SCRIPT element is invisible, a
	 * comment is visible, and an INPUT of type hidden is invisible regardless of the flags.
	 */
	private boolean isInvisibleNode(Node node) {
		if (node == null)
			return false;
		short nodeType = node.getNodeType();
		switch (nodeType) {
			case Node.ELEMENT_NODE :
				// already node's TYPE has been checked
				{
					if (node instanceof IDOMElement) {
						IDOMElement element = (IDOMElement) node;
						if (element.isCommentTag()) {
							// These three comment-tag names always count as visible; other comment
							// tags go on to the checks below.
							if (element.getTagName().equalsIgnoreCase("flm:table")) {
								return false;
							} else if (element.getTagName().equalsIgnoreCase("flm:cell")) {
								return false;
							} else if (element.getTagName().equalsIgnoreCase("flm:spacer")) {
								return false;
							}
						}
							
						if (element.isGlobalTag()) {
							String name = element.getTagName();
							if (name.equalsIgnoreCase("SCRIPT")) {
								return !this.visibleElementList[INVISIBLE_ELEMENT_SCRIPT];
							} else if (name.equalsIgnoreCase("INPUT")) {
								// Only type hidden makes an INPUT invisible; any other INPUT
								// breaks out and ends with false, as do other HTML tags.
								String type = ((org.w3c.dom.Element) node).getAttribute("type"); //$NON-NLS-1$
								if (type != null) {
									if (type.equalsIgnoreCase("hidden")) { //$NON-NLS-1$
										return true;
									}
								}
							} else {
								break;
							}
						} else {							
							// For non-HTML tags, SSI-prefixed ones follow the script flag.
							// Design-time tags defer to DesignTimeTagUtil when the VCT flag is
							// set, and the rest follow the icon flag.
							String prefix = element.getPrefix();
							if (prefix.equalsIgnoreCase("SSI")) { //$NON-NLS-1$
								return !this.visibleElementList[INVISIBLE_ELEMENT_SCRIPT];
							}
							if (((INodeNotifier)element).getAdapterFor(DesignTimeTagAdapter.class) != null && this.visibleElementList[INVISIBLE_ELEMENT_VCT]) {
								return DesignTimeTagUtil.isDeleteWithWarning(element);
							}
							return !this.visibleElementList[INVISIBLE_ELEMENT_ICON];
						}
						break;
					}
				}
				break;
			case Node.COMMENT_NODE :
				return !this.visibleElementList[INVISIBLE_ELEMENT_COMMENT];
		}
		// Text nodes, other node types and elements that are not IDOMElements are never invisible.
		return false;
	}

	/**
	 * Builds one row per collected node in list order: category keyword, node name and the node's
	 * source text. Every collected node must be an IDOMNode.
	 */
	private void createStringData() {
		if ((targetNodeList == null) || (targetNodeList.getLength() == 0))
			return;

		int length = targetNodeList.getLength();
		this.stringData = new String[length][3];
		for (int i=0; i<length; i++) {
			IDOMNode node = (IDOMNode)targetNodeList.item(i);
			short nodeType = node.getNodeType();
			switch (nodeType) {
				case Node.ELEMENT_NODE :
					// already node's TYPE has been checked
					{
						IDOMElement element = (IDOMElement) node;
						if (element.isGlobalTag()) {
							stringData[i][0] = KEYWORD_HTML;
							break;
						} else if (element.isJSPTag()) {
							stringData[i][0] = KEYWORD_JSP;
							break;
						} else {
							String prefix = element.getPrefix();
							if (prefix.equalsIgnoreCase("SSI")) { //$NON-NLS-1$
								stringData[i][0] = KEYWORD_SSI;
								break;
							} else {
								// Custom tags whose content model has a prefixed namespace are
								// reported as JSP, and the rest as UNKNOWN.
								if (this.getUri(element) != null) {
									stringData[i][0] = KEYWORD_JSP;
								} else {
									stringData[i][0] = KEYWORD_UNKNOWN;
								}
								break;
							}
						}
					}
				case Node.COMMENT_NODE :
					stringData[i][0] = KEYWORD_COMMENT;
					break;
				default :
					stringData[i][0] = KEYWORD_UNKNOWN;
					break;
			}
			stringData[i][1] = node.getNodeName();
			stringData[i][2] = node.getSource();
		}
	}

	/**
	 * Returns the namespace URI of the element's content-model document only when that namespace
	 * has a prefix other than the empty string; otherwise it returns null.
	 */
	private String getUri(Element element) {
		ModelQuery modelQuery = ModelQueryUtil.getModelQuery(element.getOwnerDocument());
		CMDocument cmDoc = modelQuery.getCorrespondingCMDocument(element);
		if (cmDoc != null) {
			CMNamespace namespace = cmDoc.getNamespace();
			if ((namespace != null) && !"".equals(namespace.getPrefix())) { //$NON-NLS-1$
				return namespace.getURI();
			}
		}
		return null;
	}

	/**
	 * Growable NodeList backed by an ArrayList that keeps duplicates and insertion order. item
	 * throws IndexOutOfBoundsException for a bad index instead of returning null.
	 */
	class MyNodeList implements NodeList {
		private ArrayList list = new ArrayList(); 

		public MyNodeList() {
		}

		public int getLength() {
			return list.size();
		}

		public Node item(int index) {
			return (Node)list.get(index);
		}

		public void add(Node node) {
			list.add(node);
		}
	}

	// Orders the range so that its start precedes its end.
	private void swapRange() {
		Node start = range.getStartContainer();
		Node end = range.getEndContainer();
		int so = range.getStartOffset();
		int eo = range.getEndOffset();
		MyNodeList nl = new MyNodeList();
		// In the same container, reversed offsets are swapped, so 3 and 1 become 1 and 3. If every
		// child in that span is a text node, nodeList becomes the container alone; an element in
		// the span leaves nodeList unchanged. A text-node container has no children, so the loop
		// ends at once.
		if(start == end){
			if(so > eo){
				int s = so;
				so = eo;
				eo = s;				
			}
			NodeList c = start.getChildNodes();
			if(c != null){
				for(int i = so; i < eo; i++){
					if(i < 0)
						continue;
					if(c.getLength() <= i)
						break;
					if(c.item(i).getNodeType() != Node.TEXT_NODE){
						break;
					}
					else if(i == eo - 1){
						nl.add(start);
						nodeList = nl;
					}
				}
			}			
		}	else if(start instanceof IDOMNode && end instanceof IDOMNode && 
				SelectionUtil.calcFlatModelOffset((IDOMNode)start, so) > SelectionUtil.calcFlatModelOffset((IDOMNode)end, eo) ){
			// Different containers are compared by flat-model offset and swapped when start lies
			// after end; containers that are not IDOMNodes are left as given.
			Node n = start;
			start = end;
			end = n;
			int s  = so;
			so = eo;
			eo = s;

		}
		// The possibly swapped ends are written back into the caller's Range object.
		range.setStart(start, so);
		range.setEnd(end, eo);
	}

	/**
	 * Picks the one node on the search side of the caret and returns it only if it is invisible.
	 * Empty container: the container itself, or its previous sibling on backspace. Offset 0: the
	 * first child, or the previous sibling. Offset at the end: the next sibling, or the last
	 * child. Inside an element: the child at the offset, or at offset-1, so three children at
	 * offset 1 give item(1) forward and item(0) back. Inside a text node it returns null.
	 */
	protected Node getFirstInvisibleNode(Range range) {

		Node node = range.getStartContainer();
		int offSet = range.getStartOffset();
		boolean isTextNode = (node.getNodeType() == Node.TEXT_NODE ? true : false);
		int len = 0;
		Node cNode = null;

		if (isTextNode) {
			len = node.getNodeValue().length();
		} else {
			len = node.getChildNodes().getLength();
		} 

		if (len == 0) {
			if (isBackSpace) {
				cNode = node.getPreviousSibling();
			} else {
				cNode = node;
			}
		} else if (offSet == 0) {
			if (isBackSpace) {
				cNode = node.getPreviousSibling();
			} else {
				cNode = node.getFirstChild();
			}
		} else if (len == offSet) {
			if (isBackSpace) {
				cNode = node.getLastChild();
			} else {
				cNode = node.getNextSibling();
			}
		} else {
			if (node.getChildNodes() != null) {
				if (!isTextNode) {
					if (isBackSpace) {
						cNode = node.getChildNodes().item(offSet - 1);
					} else {
						cNode = node.getChildNodes().item(offSet);
					}
				} else {
					return null;
				}
			}
		}

		// An empty text node is stepped over once in the search direction, since text itself never
		// counts as invisible.
		cNode = getNonNullNextSibling(cNode);
		if (isInvisibleNode(cNode)) {
			return cNode;
		} else {
			return null;
		}
	}

	/**
	 * Non-text nodes and non-empty text nodes come back unchanged. Only one sibling step is taken,
	 * so two adjacent empty text nodes still yield a text node.
	 */
	private Node getNonNullNextSibling(Node node) {
		if (node == null) 
			return null;
		if (node.getNodeType() != Node.TEXT_NODE) 
			return node;
		if (node.getNodeValue().length() == 0) {
			if (isBackSpace) {
				node = node.getPreviousSibling();
			} else {
				node = node.getNextSibling();
			}
		}
		return node;
	}
}
