/*
 * Renames a namespace prefix inside a schema DOM. changeNSprefix moves the xmlns declaration on
 * the schema element to the new prefix and rewrites QName-valued attributes through
 * changeQNamePrefix. When the prefix is bound to the XML Schema namespace, it also rebuilds the
 * element tree under the new prefix through changeElementPrefix. The NodeList overloads walk
 * element children and hand each one to the Element overload, and every step logs an info entry to
 * the report.
 */
package com.ibm.etools.msg.utilities.namespace.refactoring;
import com.ibm.etools.msg.msgmodel.utilities.namespace.refactoring.XSDDOMHelper;

import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;

import java.util.Iterator;
import java.util.Set;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PrefixRenamer {

    public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

    protected static void changeNSprefix(Document document, String current_prefix,
                    String new_prefix, IMSGReport report) {
        // The info entry is added before any check, so it is logged even when an early return
        // leaves the document unchanged.
        report.addInfo("Report.Namespace.Refactoring.CHANGE_PREFIX", new String[]{
                        current_prefix, new_prefix});
        Element schemaNS = XSDDOMHelper.getSchemaNode(document);
        if (schemaNS == null)
            return;
        // An empty prefix means the default namespace, held in the plain xmlns attribute; any
        // other prefix is looked up as xmlns:prefix in the xmlns namespace.
        Attr currentNS = (current_prefix.equals("")) ? schemaNS.getAttributeNode("xmlns")
                        : schemaNS.getAttributeNodeNS("http://www.w3.org/2000/xmlns/",
                                        current_prefix);

        if (currentNS == null)
            return;
        // Check whether the new_prefix is not yet used
        if ((new_prefix.equals("")) ? schemaNS.getAttributeNode("xmlns") != null
                        : schemaNS
                                        .getAttributeNodeNS("http://www.w3.org/2000/xmlns/",
                                                        new_prefix) != null)
            return;
        // The old declaration is removed before the new one is set, and its value is read from the
        // detached node, so the bound URI carries over.
        schemaNS.removeAttributeNode(currentNS);
        if (new_prefix.equals(""))
            schemaNS.setAttribute("xmlns", currentNS.getValue());
        else
            schemaNS.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:" + new_prefix,
                            currentNS.getValue());

        // This has to run before changeElementPrefix, which replaces schemaNS in the document with
        // a copy; edits made on schemaNS after that would not reach the document.
        changeQNamePrefix(schemaNS, current_prefix, new_prefix, true, report);

        // Update the schema NS prefix for all elements within the subtree
        // covered by the schema component.
        // However, the content of xsd:appinfo may contain foreign xml.
        // This is not touched.
        if (currentNS.getValue().equals("http://www.w3.org/2001/XMLSchema")) {
            changeElementPrefix(schemaNS, current_prefix, new_prefix, report);
        }
    }

    /**
     * Builds a copy of the element under the new prefix and swaps it in for the original in its
     * parent, so the passed Element is detached afterwards and its parent must not be null.
     */
    protected static void changeElementPrefix(Element element, String current_prefix,
                    String new_prefix, IMSGReport report) {
        report.addInfo("Report.Namespace.Refactoring.PREFIX_FOR_ELEMENT", new String[]{
                        element.getNodeName(), current_prefix, new_prefix});
        // With an empty new prefix the copy is made by createElement, without a namespace;
        // otherwise createElementNS keeps the original namespace URI under the new qualified name.
        String localname = element.getLocalName();
        // Bind the current Element
        Element newElement = (new_prefix.equals("")) ? element.getOwnerDocument().createElement(
                        localname) : element.getOwnerDocument().createElementNS(
                        element.getNamespaceURI(), new_prefix + ":" + localname);

        // Add the Attributes with the new prefix
        NamedNodeMap attributes = element.getAttributes();

        // Attributes are deep clones attached with setAttributeNodeNS, so their own names and
        // prefixes are unchanged.
        for (int i = 0; i < attributes.getLength(); i++) {
            newElement.setAttributeNodeNS((Attr) ((Attr) attributes.item(i)).cloneNode(true));
        }

        // Children are renamed in the original tree first, so the deep clones taken below already
        // carry the new prefixes; appinfo content is copied unchanged.
        if (!localname.equals("appinfo"))
            // Recursive call on the children of this element
            changeElementPrefix(element.getChildNodes(), current_prefix, new_prefix, report);

        // Add the children with the new prefix
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            newElement.appendChild(children.item(i).cloneNode(true));
        }

        // Replace the current_prefix Element by the new_prefix Element
        element.getParentNode().replaceChild(newElement, element);
    }

    protected static void changeElementPrefix(NodeList nodes, String current_prefix,
                    String new_prefix, IMSGReport report) {
        // Children are replaced while this live list is indexed, but replaceChild keeps each new
        // node at the same position, so no sibling is skipped.
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node instanceof Element) {
                changeElementPrefix((Element) node, current_prefix, new_prefix, report);
            }
        }
    }

    /**
     * Example: with current "xsd" and new "xs", type="xsd:string" becomes "xs:string"; with new ""
     * it becomes "string"; with current "" and new "xs", type="string" becomes "xs:string". Values
     * with any other prefix are left alone.
     */
    protected static void changeQNamePrefix(Element element, String current_prefix,
                    String new_prefix, boolean recurse, IMSGReport report) {
        String localname = element.getLocalName();

        if ((XSDQNameMapper.getQNames().containsKey(localname))
                        && (!current_prefix.equals(new_prefix))) {
            Set prefixedattributes = (Set) XSDQNameMapper.getQNames().get(localname);

            // if this Element has one of these Attributes with a QName like value, then replace
            // it.
            Iterator iterator = prefixedattributes.iterator();
            while (iterator.hasNext()) {
                String pa = (String) iterator.next();
                Attr att = element.getAttributeNode(pa);
                if (att != null) {
                    report.addInfo("Report.Namespace.Refactoring.PREFIX_QNAME", new String[]{
                                    att.getName(), att.getValue(), current_prefix, new_prefix});
                    String attvalue = att.getValue();
                    // get the index of the : in the value
                    int prefix_end = attvalue.indexOf(":");
                    if (prefix_end < 0) { // there is no prefix in attvalue
                        if (current_prefix.equals("") && new_prefix != "") { // Add the prefix
                            element.setAttributeNS(att.getNamespaceURI(), att.getLocalName(),
                                            new_prefix + ":" + attvalue);
                        }
                        continue; // Done with this one
                    }
                    if (!current_prefix.equals(attvalue.substring(0, prefix_end)))
                        continue; // leave prefix alone
                    if (new_prefix == "") { // Remove the prefix
                        element.setAttribute(att.getLocalName(), attvalue.substring(prefix_end + 1));
                    }
                    else { // Change the prefix
                        // The substring starts at the colon, so the colon stays between the new
                        // prefix and the local part.
                        element.setAttributeNS(att.getNamespaceURI(), att.getLocalName(),
                                        new_prefix + attvalue.substring(prefix_end));
                    }
                }
            }
        }
        // Recursion into the children happens whether or not this element matched, so attributes
        // are reached at any depth.
        if (recurse)
            changeQNamePrefix(element.getChildNodes(), current_prefix, new_prefix, recurse, report);
    }

    protected static void changeQNamePrefix(NodeList nodes, String current_prefix,
                    String new_prefix, boolean recurse, IMSGReport report) {
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node instanceof Element) {
                changeQNamePrefix((Element) node, current_prefix, new_prefix, recurse, report);
            }
        }
    }

}
