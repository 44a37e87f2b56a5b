/*
 * Builds JDOM xs:complexType definitions for the BPM system types Map, MapEntry, Record,
 * XMLDocument, XMLElement and XMLNodeList. Each builder creates its element on the first call,
 * stores it in a static field and returns that same instance afterwards, so all callers share one
 * object and see any change made to it. getElementFromSystemType picks the builder by type name.
 * Map refers to MapEntry through the tns prefix, so the schema that receives these elements must
 * bind tns to the namespace that holds MapEntry.
 */
package com.ibm.etools.mft.csm;

import org.jdom.Element;
import org.jdom.Namespace;

public class BPMSystemTypes {

    /**
     * The xs prefix bound here is also joined into type attribute values such as xs:anyType, so
     * changing the prefix changes both.
     */
    private static Namespace nsXSD = Namespace.getNamespace("xs", "http://www.w3.org/2001/XMLSchema");
    public static final String BPM_SYSTEM_NAMESPACE = "http://BPMSys";

    /**
     * Lazily filled caches, one per system type, null until the matching builder first runs.
     */
    private static Element map;
    private static Element mapEntry;
    private static Element record;
    private static Element xmlDocument;
    private static Element xmlElement;
    private static Element xmlNodeList;

    /**
     * Matching is exact and case-sensitive: any other name, such as "map", returns null. A null
     * type throws NullPointerException because equals is called on it.
     */
    public static Element getElementFromSystemType(String type) {
        if (type.equals("Map")) {
            return BPMSystemTypes.map();
        } else if (type.equals("MapEntry")) {
            return BPMSystemTypes.mapEntry();
        } else if (type.equals("Record")) {
            return BPMSystemTypes.record();
        } else if (type.equals("XMLDocument")) {
            return BPMSystemTypes.xmlDocument();
        } else if (type.equals("XMLElement")) {
            return BPMSystemTypes.xmlElement();
        } else if (type.equals("XMLNodeList")) {
            return BPMSystemTypes.xmlNodeList();
        }

        return null;
    }

    /**
     * A sequence of zero or more entry elements, each typed tns:MapEntry.
     */
    public static Element map() {
        if (map != null)
            return map;

        Element temp = new Element("complexType", nsXSD);
        temp.setAttribute("name", "Map");

        Element sequence = new Element("sequence", nsXSD);
        temp.addContent(sequence);

        Element child = new Element("element", nsXSD);
        child.setAttribute("name", "entry");
        child.setAttribute("type", "tns:MapEntry");
        child.setAttribute("minOccurs", "0");
        child.setAttribute("maxOccurs", "unbounded");
        sequence.addContent(child);

        return (map = temp);
    }

    /**
     * key and value are each optional, single and nillable, and typed xs:anyType, so they accept
     * any content.
     */
    public static Element mapEntry() {
        if (mapEntry != null)
            return mapEntry;

        Element temp = new Element("complexType", nsXSD);
        temp.setAttribute("name", "MapEntry");

        Element sequence = new Element("sequence", nsXSD);
        temp.addContent(sequence);

        Element child = new Element("element", nsXSD);
        child.setAttribute("name", "key");
        child.setAttribute("type", nsXSD.getPrefix() + ":" + XSDConstants.XSD_TYPE_ANYTYPE);
        child.setAttribute("minOccurs", "0");
        child.setAttribute("maxOccurs", "1");
        child.setAttribute("nillable", "true");
        sequence.addContent(child);

        child = new Element("element", nsXSD);
        child.setAttribute("name", "value");
        child.setAttribute("type", nsXSD.getPrefix() + ":" + XSDConstants.XSD_TYPE_ANYTYPE);
        child.setAttribute("minOccurs", "0");
        child.setAttribute("maxOccurs", "1");
        child.setAttribute("nillable", "true");
        sequence.addContent(child);

        return (mapEntry = temp);
    }

    /**
     * A lax wildcard admits any number of child elements from any namespace; they are validated
     * only where a declaration is known.
     */
    public static Element record() {
        if (record != null)
            return record;

        Element temp = new Element("complexType", nsXSD);
        temp.setAttribute("name", "Record");

        Element sequence = new Element("sequence", nsXSD);
        temp.addContent(sequence);

        Element child = new Element("any", nsXSD);
        child.setAttribute("minOccurs", "0");
        child.setAttribute("maxOccurs", "unbounded");
        child.setAttribute("namespace", "##any");
        child.setAttribute("processContents", "lax");
        sequence.addContent(child);

        return (record = temp);

    }

    /**
     * Same lax wildcard as Record but limited to at most one child; xmlElement builds the same
     * content model under its own name.
     */
    public static Element xmlDocument() {
        if (xmlDocument != null)
            return xmlDocument;

        Element temp = new Element("complexType", nsXSD);
        temp.setAttribute("name", "XMLDocument");

        Element sequence = new Element("sequence", nsXSD);
        temp.addContent(sequence);

        Element child = new Element("any", nsXSD);
        child.setAttribute("minOccurs", "0");
        child.setAttribute("maxOccurs", "1");
        child.setAttribute("namespace", "##any");
        child.setAttribute("processContents", "lax");
        sequence.addContent(child);

        return (xmlDocument = temp);
    }

    public static Element xmlElement() {
        if (xmlElement != null)
            return xmlElement;

        Element temp = new Element("complexType", nsXSD);
        temp.setAttribute("name", "XMLElement");

        Element sequence = new Element("sequence", nsXSD);
        temp.addContent(sequence);

        Element child = new Element("any", nsXSD);
        child.setAttribute("minOccurs", "0");
        child.setAttribute("maxOccurs", "1");
        child.setAttribute("namespace", "##any");
        child.setAttribute("processContents", "lax");
        sequence.addContent(child);

        return (xmlElement = temp);
    }

    /**
     * Differs from xmlDocument only in allowing an unbounded number of wildcard children.
     */
    public static Element xmlNodeList() {
        if (xmlNodeList != null)
            return xmlNodeList;

        Element temp = new Element("complexType", nsXSD);
        temp.setAttribute("name", "XMLNodeList");

        Element sequence = new Element("sequence", nsXSD);
        temp.addContent(sequence);

        Element child = new Element("any", nsXSD);
        child.setAttribute("minOccurs", "0");
        child.setAttribute("maxOccurs", "unbounded");
        child.setAttribute("namespace", "##any");
        child.setAttribute("processContents", "lax");
        sequence.addContent(child);

        return (xmlNodeList = temp);
    }

}
