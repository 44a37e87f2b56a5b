/*
 * Adjusts a pasted DOM fragment so its id and name attributes do not collide with those already in
 * the target document. doValidate runs three passes in a fixed order. First, pasted image maps
 * whose names already exist are removed. Then clashing ids are renamed, and any for attributes in
 * the fragment are updated to match. Finally, clashing names are renamed, and for a MAP the IMG
 * usemap references in the target document are updated too. Only elements that are editor DOM
 * elements marked global are considered. The result is true when any pass matched something.
 */
package com.ibm.etools.webedit.commands.utils;

import com.ibm.etools.webedit.commands.event.EventEditAdapter;
import com.ibm.etools.webedit.common.utils.CollectionUtil;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.wst.xml.core.internal.document.NodeListImpl;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMElement;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PasteValidator {
    /**
     * Returns a copy one slot longer with id at the end; a null array gives null and a null id
     * returns the array unchanged.
     */
    private static String[] addString(String[] ids, String id)
    {
        if (ids==null)
            return null;
        if (id == null)
            return ids;
    
        String[] ret = newStrings(ids, 1);
    
        ret[ids.length] = id;
        return ret;
    }

    private static void correctId(Element element, String orgId, String newId)
    {
        element.setAttribute("id", newId); //$NON-NLS-1$
    }

    private static void correctName(Element element, String orgName, String newName)
    {
        if (element == null)
            return;

        String nodename = element.getNodeName();
        // A renamed MAP would strand images pointing at "#" plus the old name, so their usemap is
        // redirected to the new name.
        if (nodename.equalsIgnoreCase("MAP")) { //$NON-NLS-1$
            Document doc = (Document)element.getOwnerDocument();
            NodeList c = getImage(doc, "#" + orgName); //$NON-NLS-1$ 
            if (c != null && c.getLength() > 0) {
                for (int i = 0; i < c.getLength(); i++) {
                    ((Element)c.item(i)).setAttribute("usemap", "#" + newName); //$NON-NLS-1$ //$NON-NLS-2$
                }
            }
        }

        element.setAttribute("name", newName); //$NON-NLS-1$
    }

    /**
     * returns true if ids' id is redundents for the first argument
     * @param modelDoc 
     * @param pasteDoc
     */
    public static boolean doValidate(Node modelDoc, Node pasteDoc)
    {
        // Image maps go first so that removed MAP elements are no longer in the fragment when the
        // name pass collects its elements. All three passes run regardless of earlier results.
        boolean rcImageMaps = doValidateImageMaps(modelDoc, pasteDoc);
        boolean rcId = doValidateIds(modelDoc, pasteDoc);
        boolean rcName = doValidateNames(modelDoc, pasteDoc);
        return rcId || rcName || rcImageMaps;
    }

    /**
     * returns true if ids' id is redundents for the first argument
     * @param modelDoc 
     * @param pasteDoc
     */
    private static boolean doValidateIds(Node modelDoc, Node pasteDoc)
    {
        if (modelDoc == null || pasteDoc == null)
            return false;

        String[] idsInDoc = CollectionUtil.collectIDs(modelDoc);
        if (idsInDoc == null || idsInDoc.length <= 0)
            return false;

        Vector vec = new Vector();
        getElementWithSpecifdiedAttribute(pasteDoc, "id", vec); //$NON-NLS-1$
        // For attributes are rewritten only within the fragment's elements, which getAllElements
        // collects only when the paste root is a document fragment.
        return validateIdNames(idsInDoc, vec, true, getAllElements(pasteDoc));
    }

    /**
     * returns true if a pasted name is redundent for the first argument
     * @param modelDoc 
     * @param pasteDoc
     */
    private static boolean doValidateImageMaps(Node modelDoc, Node pasteDoc)
    {
        if (modelDoc == null || pasteDoc == null)
            return false;
    
        String[] idsInDoc = CollectionUtil.collectNAMEs(modelDoc);
        if (idsInDoc == null || idsInDoc.length <= 0)
            return false;
    
        Vector vec = new Vector();
        getElementWithSpecifdiedAttribute(pasteDoc, "name", vec); //$NON-NLS-1$
        return validateImagemaps(idsInDoc, vec);
    }

    /**
     * returns true if ids' id is redundents for the first argument
     * @param modelDoc 
     * @param pasteDoc
     */
    private static boolean doValidateNames(Node modelDoc, Node pasteDoc)
    {
        if (modelDoc == null || pasteDoc == null)
            return false;

        String[] idsInDoc = CollectionUtil.collectNAMEs(modelDoc);
        if (idsInDoc == null || idsInDoc.length <= 0)
            return false;

        Vector vec = new Vector();
        getElementWithSpecifdiedAttribute(pasteDoc, "name", vec); //$NON-NLS-1$
        return validateIdNames(idsInDoc, vec, false, getAllElements(pasteDoc));
    }

    /**
     * @param top 
     * @param attr
     * @param vec
     */
    private static void getElementWithSpecifdiedAttribute(Node top, String attr, Vector vec)
    {
        // Recurses into every child whether or not the current node qualifies. A non-empty
        // attribute counts only on an editor DOM element flagged global. For names, PARAM elements
        // and radio INPUTs are left out, so their names never trigger renaming.
        if (top.getNodeType() == Node.ELEMENT_NODE) {
            String value = ((Element)top).getAttribute(attr);
            if (value != null && value.length() > 0) {
                if (!(top instanceof IDOMElement) || ((IDOMElement)top).isGlobalTag() == false)
                    value = null;
            }
            if (value != null && value.length() > 0) {
                boolean add = true;
                String topNodeName = top.getNodeName();
                if (attr.equalsIgnoreCase("name")) { //$NON-NLS-1$
                    if (topNodeName.equalsIgnoreCase("PARAM")) { //$NON-NLS-1$
                        add = false;
                    }
                    else if (topNodeName.equalsIgnoreCase("INPUT")) { //$NON-NLS-1$
                        String type = ((Element)top).getAttribute("type"); //$NON-NLS-1$
                        if (type != null && type.equalsIgnoreCase("radio")) //$NON-NLS-1$
                            add = false;
                    }
                }

                if (add)
                    vec.add(top);
            }
        }
        Node curnode = top.getFirstChild();
        while (curnode != null) {
            getElementWithSpecifdiedAttribute(curnode, attr, vec);
            curnode = curnode.getNextSibling();
        }
    }

    /**
     * Returns null when there is no document, no usemap, or no IMG at all; otherwise returns a
     * list, possibly empty, of IMG elements whose usemap equals the given text ignoring case.
     */
    public static NodeList getImage(Document doc, String usemap)
    {
        if (doc == null)
            return null;
        if (usemap == null)
            return null;
        NodeList c = doc.getElementsByTagName("IMG"); //$NON-NLS-1$
        if (c == null || c.getLength() == 0) {
            return null;
        }
        else {
            // Local subclass used so this method can call appendNode to build the result list.
            class MyNodeList extends NodeListImpl {
                protected Node appendNode(Node newNode)
                {
                    return super.appendNode(newNode);
                }
            }
            MyNodeList ret = new MyNodeList();
            int len = c != null ? c.getLength() : 0;
            int i;
            for (i = 0; i < len; i++) {
                Element item = (Element)c.item(i);
                String map = item.getAttribute("usemap"); //$NON-NLS-1$
                if (map != null && map.isEmpty() == false && map.equalsIgnoreCase(usemap)) {
                    ret.appendNode(item);
                }
            }
            return ret;
        }
    }

    private static String getUniqueId(String[] ids, String id)
    {
        return EventEditAdapter.getUnique(id, ids);
    }

    /**
     * Copies the array into one that is numAdd slots longer; the extra slots stay null, and numAdd
     * 0 gives a plain copy.
     */
    private static String[] newStrings(String[] ids, int numAdd)
    {
        if (ids == null)
            return null;
    
        String[] ret = new String[ids.length + numAdd];
    
        for (int i = 0; i < ids.length; i++) {
            ret[i] = ids[i];
        }
        return ret;
    }

    /**
     * Only MAP elements are removed, and the element must have a parent.
     */
    private static void removeMap(Element element)
    {
        if (element == null)
            return;
    
        String nodename = element.getNodeName();
        if (nodename.equalsIgnoreCase("MAP") == false) { //$NON-NLS-1$
            return;
        }
        element.getParentNode().removeChild(element);
    }

    /**
     * @param ids ids in doc
     * @param idsNodes nodes which have attr "attribute" in paste
     * @return if valitate
     */
    private static boolean validateIdNames(String[] ids, Vector idsNodes, boolean isId, Vector allElements)
    {
        if (ids == null || idsNodes.size() == 0)
            return false;

        boolean rc = false;
        String attr = isId ? "id" : "name"; //$NON-NLS-1$ //$NON-NLS-2$
        HashSet<String> idSet = new HashSet<String>(Arrays.asList(ids));
        for (final Iterator iterator = idsNodes.iterator(); iterator.hasNext();) {
            Element element = (Element) iterator.next();
            String attribute = element.getAttribute(attr);
            if (idSet.contains(attribute))
            {
                String newIdValue = getUniqueId(idSet, attribute);
                if (isId)
                {
                    correctId(element, attribute, newIdValue);
                    correctForAttributes(attribute, newIdValue, allElements);
                }
                else
                {
                    correctName(element, attribute, newIdValue);
                }
                idSet.add(newIdValue);
                rc = true;
            }
            else
            {
                idSet.add(attribute);
            }
        }
        return rc;
    }

    /**
     * Appends 0, 1, 2 and so on until the result is not in the set: with "x" and "x0" taken, "x"
     * becomes "x1".
     */
    private static String getUniqueId(HashSet ids, String attribute)
    {
        int suffix = 0;
        String newId = null;
        do {
            newId = attribute + suffix++;
        } while (ids.contains(newId));
        return newId;
    }
    
    private static Vector getAllElements(Node rootNode) {
        Vector allElements = new Vector();
        if (rootNode != null
                && rootNode.getNodeType() == Node.DOCUMENT_FRAGMENT_NODE) {
            Node node = rootNode.getFirstChild();
            while (node != null) {
                if (node.getNodeType() == Node.ELEMENT_NODE) {
                    resursiveGetAllElements((Element) node, allElements);
                }
                node = node.getNextSibling();
            }

        }
        return allElements;
    }

    private static void resursiveGetAllElements(Element element, Vector elements) {
        elements.add(element);
        Node node = element.getFirstChild();
        while (node != null) {
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                resursiveGetAllElements((Element) node, elements);
            }
            node = node.getNextSibling();
        }
    }
    
    /**
     * Compares case-sensitively, so a label whose for value is written in different case keeps its
     * old value.
     */
    private static void correctForAttributes(String oldId, String newId, Vector elements) {
        for (final Iterator iterator = elements.iterator(); iterator.hasNext();) {
            Element element = (Element) iterator.next();
            String forAttribute = element.getAttribute("for"); //$NON-NLS-1$
            if (oldId.equals(forAttribute)) element.setAttribute("for", newId); //$NON-NLS-1$
        }
    }
    
    /**
     * @param ids ids in doc
     * @param idsNodes nodes which have attr "attribute" in paste
     * @return if valitate
     */
    private static boolean validateImagemaps(String[] ids, Vector idsNodes)
    { 
    
        // Names compare ignoring case. Any match sets the result true, even when the matching
        // element is not a MAP and so is not removed.
        if (idsNodes == null || idsNodes.size() == 0)
            return false;

        String attrName = "name";  //$NON-NLS-1$
        boolean rc = false;
        String newIds[] = newStrings(ids, 0);

        for (int j = 0; j < idsNodes.size(); j++) {
            for (int i = 0; i < newIds.length; i++) {
                Element element = (Element)idsNodes.get(j);
                String attr = element.getAttribute(attrName);
    
                if (newIds[i].equalsIgnoreCase(attr)) {
                	removeMap(element);
                    rc = true;
                }
            }
        }
        return rc;
    }
}
