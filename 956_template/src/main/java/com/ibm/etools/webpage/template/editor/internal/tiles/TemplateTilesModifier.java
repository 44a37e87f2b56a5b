/*
 * Edits the head of a JSP template model to add Tiles content areas: either a get tag that wraps
 * the page title, or a getAsString tag placed inside the title. The public static methods cast the
 * given structured model to an IDOMModel and wrap it in a short-lived instance. Before inserting,
 * they pick a name that no existing put or get area already uses. Each insertion first finds the
 * head through the edit-model query, creating it if needed, and then places the new element. Where
 * no text node separates them, it surrounds the touched elements with line-delimiter text nodes.
 * The tag prefix comes from the Tiles utility for the model, and the tag and attribute names come
 * from the shared constants registry.
 */
package com.ibm.etools.webpage.template.editor.internal.tiles;

import com.ibm.etools.webedit.common.commands.utils.EditModelQuery;
import com.ibm.etools.webedit.common.commands.utils.EditQueryUtil;
import com.ibm.etools.webedit.common.commands.utils.RemoveTag;
import com.ibm.etools.webpage.template.javaee.tiles.IJavaEETilesConstants;
import com.ibm.etools.webpage.template.javaee.tiles.ITilesUtil;
import com.ibm.etools.webpage.template.javaee.tiles.TilesConstantsRegistry;
import com.ibm.etools.webpage.template.javaee.tiles.TilesUtilRegistry;

import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.w3c.dom.traversal.DocumentTraversal;
import org.w3c.dom.traversal.NodeIterator;

public class TemplateTilesModifier {

    private static final String HEAD_ID = "headarea";
    private static final String SEP = "_";

    /**
     * Tiles tag and attribute names, resolved once from the registry and shared by every instance;
     * the prefix:tag element names below are built from them.
     */
    public static IJavaEETilesConstants tilesConstants = TilesConstantsRegistry.getInstance().getIClass();

    private IDOMModel xmlModel;

    private TemplateTilesModifier(IDOMModel model) {
        xmlModel = model;
    }

    /**
     * Merges the put and get area names into one array and returns the first candidate not in it:
     * defaultName itself, then defaultName_1, defaultName_2 and so on. For example, with headarea
     * and headarea_1 already present, the loop tries headarea, then headarea_1, and returns
     * headarea_2.
     */
    private static String findUniqueHeadContentAreaName( IDOMModel model, String defaultName ) {
        ITilesUtil tilesUtil = TilesUtilRegistry.getInstance().getIClass();
        String [] existingPutNames = tilesUtil.collectPutAreaNames(model);
        String [] existingGetNames = tilesUtil.collectGetAreaNames(model);
        
        String [] existingContentNames = 
            new String[existingPutNames.length + existingGetNames.length];
        
        for (int i = 0; i < existingPutNames.length; i++)
        	existingContentNames[i] = existingPutNames[i];
        for (int i = 0; i < existingGetNames.length; i++)
        	existingContentNames[existingPutNames.length + i] = existingGetNames[i];
        // i starts at -1 so that the pre-increment yields 0 on the first pass, which selects the
        // bare default name.
        int i = -1;
        String headerID = null;
        while (headerID == null) {
        	headerID = (++i == 0) ?
        		defaultName :
				new StringBuilder(defaultName).append(SEP).append(Integer.toString(i)).toString();
        	if (existingContentNames != null) {
        		for (int j = 0; j < existingContentNames.length; j++) {
        			// A match resets headerID to null, which makes the outer loop try the next
        			// suffix; the remaining comparisons against null are simply false.
        			if (existingContentNames[j].equals(headerID))
        				headerID = null;
        		}
        	}
        }
        return headerID;
    }

    /**
     * Returns false only for a null model; a model that is not an IDOMModel makes the cast throw
     * ClassCastException.
     */
    public static boolean addContentAreaIntoHead( IStructuredModel model ) {
        if (model == null) {
            return false;
        }
        IDOMModel xmlmodel = (IDOMModel) model;
        TemplateTilesModifier mod = new TemplateTilesModifier(xmlmodel);
        // The result of insertContentArea is not checked, so true only signals that a model was
        // supplied.
        mod.insertContentArea(findUniqueHeadContentAreaName(xmlmodel, HEAD_ID));
        return true;
    }

    public static boolean addTitleContentArea( IStructuredModel model ) {
        if (model == null) {
            return false;
        }
        IDOMModel xmlmodel = (IDOMModel) model;
        TemplateTilesModifier mod = new TemplateTilesModifier(xmlmodel);
        mod.insertTitleContentArea(findUniqueHeadContentAreaName(xmlmodel, "documentTitle"));
        return true;
    }

    public static boolean hasTitleContentArea( IStructuredModel model ) {
        if (model == null) {
            return false;
        }
        IDOMModel xmlmodel = (IDOMModel) model;
        TemplateTilesModifier mod = new TemplateTilesModifier(xmlmodel);
         return mod.hasTitleContentArea();
    }

    /**
     * Looks only at the first TITLE element under the head, matched case-insensitively, and
     * reports whether it contains a getAsString tag with the model's Tiles prefix. getHeadElement
     * is called with create false, so no head is added, but an existing head may still gain
     * line-delimiter text nodes through formatElement.
     */
    private boolean hasTitleContentArea() {
        Node head = getHeadElement(false);
        ITilesUtil tilesUtil = TilesUtilRegistry.getInstance().getIClass();
        String prefix = tilesUtil.getTilesTaglibPrefix(null, getModel());
        NodeIterator nit = ((DocumentTraversal) getModel().getDocument()).createNodeIterator(head, Node.ELEMENT_NODE, null,
                false);
        Node node = null;
        while ((node = nit.nextNode()) != null) {
            if (node.getNodeType() != Node.ELEMENT_NODE || !node.getNodeName().equalsIgnoreCase("TITLE"))
                continue;
            NodeList  nodeList = ((Element) node).getElementsByTagName(prefix + tilesConstants.TAG_SEP_COLON()
                    + tilesConstants.TILES_TAG_GETASSTRING());
            // The break ends the search after the first TITLE, so later TITLE elements are never
            // examined.
            if (nodeList.getLength() > 0)
                return true;
            else
                break;
        }
        return false;
    }


	/**
	 * @param contentID
	 * @return true if the getAsString tag replaced the existing title content, false otherwise
	 */
	private boolean insertTitleContentArea( String contentID ) {
		// With create true the query adds a head when the document lacks one, so the title always
		// has a place to go.
		Node head = getHeadElement(true);
		ITilesUtil tilesUtil = TilesUtilRegistry.getInstance().getIClass();
		String prefix = tilesUtil.getTilesTaglibPrefix(null, getModel());
		Element ele = getModel().getDocument().createElement(
			prefix + tilesConstants.TAG_SEP_COLON() + tilesConstants.TILES_TAG_GETASSTRING());
		ele.setAttribute(tilesConstants.TILES_ATTR_NAME(), contentID);
	
		NodeIterator nit = ((DocumentTraversal) getModel().getDocument()).createNodeIterator(head, Node.ELEMENT_NODE, null,
				false);
		Node node = null;
		while ((node = nit.nextNode()) != null) {
			if (node.getNodeType() != Node.ELEMENT_NODE || !node.getNodeName().equalsIgnoreCase("TITLE"))
				continue;
			NodeList  nodeList = ((Element) node).getElementsByTagName(prefix + tilesConstants.TAG_SEP_COLON()
					+ tilesConstants.TILES_TAG_GETASSTRING());
			// Leaves an existing getAsString in place, so repeated calls do not add a second one.
			if (nodeList.getLength() > 0)
				return false; //already one getAsString tag
			//Remove all children, expected to be the title value;
			Node child = node.getFirstChild();
			// The next sibling is read before the removal, because a detached node no longer has
			// siblings.
			while (child != null) {
				Node toBeRemoved = child;
				child = child.getNextSibling();
				node.removeChild(toBeRemoved);
			}
			// The title text is replaced by the getAsString tag; for example, a title holding the
			// text Home ends up holding only the new tag.
			node.appendChild(ele);
			formatElement(ele);
			return true;
		}
		// No TITLE exists, so a new one holding the tag is appended at the end of the head. The
		// method still returns false here, because its result only reports a replaced title.
		Element eleTitle = getModel().getDocument().createElement("TITLE");
		head.appendChild(eleTitle);
		eleTitle.appendChild(ele);
		formatElement(eleTitle);
		return false;
	}


    /**
     * Appends a get tag to the head and moves the first TITLE element inside it, so the title
     * becomes the content of the new area; always returns true.
     */
    private boolean insertContentArea( String contentID ) {
        Node head = getHeadElement(true);
        ITilesUtil tilesUtil = TilesUtilRegistry.getInstance().getIClass();
        String prefix = tilesUtil.getTilesTaglibPrefix(null, getModel());
        Element ele = getModel().getDocument().createElement(prefix + tilesConstants.TAG_SEP_COLON()
                + tilesConstants.TILES_TAG_GET());
        ele.setAttribute(tilesConstants.TILES_ATTR_NAME(), contentID);
		// The get tag is appended before the iteration, so the iterator also visits it; it is not
		// a TITLE and is passed over.
		head.appendChild(ele);
		NodeIterator nit = ((DocumentTraversal) getModel().getDocument()).createNodeIterator(head, Node.ELEMENT_NODE, null,
				false);
		Node node = null;
		RemoveTag rmTag = new RemoveTag(null, true);
		while ((node = nit.nextNode()) != null) {
			if (node.getNodeType() == Node.ELEMENT_NODE && node.getNodeName().equalsIgnoreCase("TITLE")) {
				// RemoveTag detaches the title from the head, and the node it returns is the one
				// appended under the get tag.
				node = rmTag.removeNode(node, true);
				ele.appendChild(node);
				// Only the first TITLE is moved, and the loop stops right after the tree has
				// changed.
				break;
			}
		}
		formatElement(ele);
        return true;
    }

    /**
     * Returns null when there is no model; otherwise returns the head node from the edit query,
     * formatted when it is an element.
     */
    private Node getHeadElement( boolean create ) {
        if (getModel() == null) 
            return null;
        Document doc = getModel().getDocument();
        EditModelQuery query = EditQueryUtil.getEditQuery(doc);
        Node head = query.getHeadCorrespondentNode(doc, create);
        if (head != null &&
        		head.getNodeType() == Node.ELEMENT_NODE) {
			formatElement((Element)head);
		}
        return head;
    }

    private IDOMModel getModel() {
        return xmlModel;
    }

	private static Document getDocument( Node node ) {
		if (node == null) {
			return null;
		}
		if (node.getNodeType() == Node.DOCUMENT_NODE) {
			return (Document) node;
		}
	
		return node.getOwnerDocument();
	}


	/**
	 * Inserts a line-delimiter text node before the element unless a text node already precedes
	 * it, and does the same after it, so an inserted tag does not share a line with its
	 * neighbours. No delimiter is added at an edge whose parent is the document node.
	 */
	private void formatElement( Element element ) {

		if (element == null)
			return;

		Document document = getDocument(element);
		if (document == null)
			return;

		Node parent = element.getParentNode();
		if (parent == null)
			return;
		if (getModel() == null)
			return;


		Node prev = element.getPreviousSibling();
		// Example: in <head><title/></head>, title is the first child, so prev is null and the
		// parent is not the document, and a delimiter is inserted before title.
		if ((prev == null && parent.getNodeType() != Node.DOCUMENT_NODE) || (prev != null && prev.getNodeType() != Node.TEXT_NODE)) {
			// Uses the structured document's own line ending, so the inserted breaks match the
			// rest of the file.
			String data = getModel().getStructuredDocument().getLineDelimiter();
			Text text = document.createTextNode(data);
			parent.insertBefore(text, element);
		}

		Node next = element.getNextSibling();
		if ((next == null && parent.getNodeType() != Node.DOCUMENT_NODE) || (next != null && next.getNodeType() != Node.TEXT_NODE)) {
			String data = getModel().getStructuredDocument().getLineDelimiter();
			Text text = document.createTextNode(data);
			// When next is null, insertBefore appends the text node at the end of the parent.
			parent.insertBefore(text, next);
		}

	}

}
