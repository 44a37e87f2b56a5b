package com.ibm.etools.webedit.common.commands.utils;

import org.eclipse.wst.xml.core.internal.contentmodel.CMElementDeclaration;
import org.eclipse.wst.html.core.internal.modelquery.DocumentQuery;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * This class provides the following,
 * 
 * 1. HTML environment specific query for an element
 *	Ex :- isPlainElement(), isAlignTarget(), isLineElement() etc.
 *	
 * 2. CMELementDeclaration Query
 *	Ex :- getElementDeclaration() etc.
 *
 */ 
public interface EditModelQuery extends DocumentQuery, FragmentQuery {
	/**
	 * Method used for removing blocks, requires special care for Html environment
	 */
	public boolean canRemoveByDelkey(Node node, boolean isNN4);
	/**
	 * Method used for merging blocks, requires special care for Html environment
	 */
	public boolean canMergeBlock(Node node);
	public String getBaseLocation(Node node);
	/**
	 * Method used for creating table cell
	 */
	public Element createTdElement(Document rootDocument);
	/**
	 * Method used for creating table row
	 */
	public Element createTrElement(Document rootDocument);
	/**
	 * gets table element name
	 */
	public String getTableElementName();
	/**
	 * gets tbody element name
	 */
	public String getTbodyElementName();
	
	/**
	 * gets td element name
	 */
	public String getTdElementName();
	/**
	 * gets tr element name
	 */
	public String getTrElementName();
	
	/**
	 * Attribute names that are dropped when a cell is created from an existing one.
	 */
	public String[] getRemovedAttributesForNewCell();
	
	public String getAdaptChild(String name);
	public String getAdaptParent(String name);
	public CMElementDeclaration getElementDeclaration(String name, Document doc);
	public Vector getExcludedTagNames(Node node);
	public String getTextSource(Node node, boolean isSelect);
	public int getChildIndex(Node node);
	public Element getSibling(Node node, String[] names, boolean before, boolean acceptAnyName);
	/**
	 * isIntoNode chooses whether the search may step down into the children of node.
	 * CommandSourceUtil passes false for ancestors of the end node it has already opened.
	 */
	public Node getNextNode(Node node, boolean isIntoNode);
	public Node getNextNode(Node node, boolean isBeforeRange, boolean isIntoNode);
	public boolean isAlignTarget(Node node);
	/**
	 * The argument order is (node, ancestor). CommandSourceUtil asks whether an element contains
	 * the range end.
	 */
	public boolean isAncestor(Node node, Node ancestor);
	public boolean isAttributeAvailable(Element element, String attrName);
	public boolean isAttributeAvailable(String elementTag, String attrName, Document doc);
	public boolean isAttributeValueAvailable(Element element, String attrName, String value);
	public boolean isAttributeValueAvailable(String elementTag, String attrName, String value, Document doc);
	public boolean isBlockElement(Node element);
	public boolean isBr(Node element);
	public boolean isEqual(Element element1,Element element2);
	public boolean isEmptyText(Text text);
	public boolean isEmptyNode(Node node);
	public boolean isParagraph(Element element);
	public boolean isLineElement(Node element);
	public boolean isPlainElement(Element element); 
	/**
	 * Solid and empty nodes are handled as a single unit when source is taken: offsets inside them
	 * are not resolved to children, and an empty span on them still yields their source.
	 */
	public boolean isSolidElement(Node element);
	public boolean isSplitableNode(Node node);
	public boolean isCellElement(Element element);
	public boolean isTableCell(Element element);
	public boolean isTableElement(Element element);
	public boolean isTableRowGroupElement(Element element);
	public boolean isTrElement(Element element);
	/**
	 * Enclosing elements for which this is true are re-wrapped around copied source, just as A
	 * elements are.
	 */
	public boolean isTextAttribute(Element element);
	public boolean isEmptyBlock(Element element);
	
	public boolean isLogicalElement(Node node); 
	public boolean isViewable(Node node);
	public boolean canContain(Node checkedElement, Node tdNode);
	public boolean canContainText(Node node);
	public boolean isExcluded(Node node, Node node2);
	public Node skipEmptyText(Node node, boolean includingForward);
	public boolean loveBody(Node element);
	/**
	 * False means that source copying enters the node's children instead of taking the node's
	 * whole source.
	 */
	public boolean shouldCopy(Node node);
	
	public boolean existsAsEntity(String string);
	
	/**
	 * Tells whether the children of the default Document (when viewed in IE) should be given higher priority 
	 * while searching the rendering-tree
	 */
	public boolean canLocateOutsideHtmlElement(Node node);
	/**
	 * Tells whether the children of the default Document fragments (like <head> and <html> 
	 * when viewed in IE) should be given higher priority while searching the rendering-tree
	 */
	public boolean canLocateOutsideBodyElement(Node node);

	/**
	 * Returns BODY element of the HTMLDocument.
	 * Document: HTMLDocument or FragmentElement
	 * createIfNonexist: create if it does not exist.
	 * If a body element must exist and the Doc does not have one, create one.
	 */
	public Element getBodyElement(Document doc, boolean createIfNonexist);
	public String getBodyElementName(Document doc);
	public String getHeadElementName(Document doc);
	public String getHtmlElementName(Document doc);

	/**
	 * When the document contains part of the HTML document, the rendering extractor
	 * cannot see the structure of HTML tag.  This method determines the root tag in the 
	 * given document, which usually is NOT the actual root of the HTML document.
	 * For example, if the document contains TABLE for editing table, there will be only 1 root child, 
	 * which is TABLE; therefore, the TABLE element will be chosen as a root to extract 
	 * the rendering-tree in IE.
	 */
	public NodeList collectRenderRoots(Document node);
	/**
	 * Returns true if the <code>target</code> is the child of the default Document (when viewed in IE)
	 */
	public boolean isRenderRoot(Node target, boolean uppermostHtmlRoot);
	/**
	 * Returns true if the <code>target</code> is the child of the default Document fragments 
	 * (like <head> and <html> when viewed in IE)
	 */
	public boolean isHeadCorrespondent(Node target, boolean uppermostOnly);
}
