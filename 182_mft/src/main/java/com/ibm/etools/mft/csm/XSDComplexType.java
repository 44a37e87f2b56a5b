package com.ibm.etools.mft.csm;

import java.util.ArrayList;
import java.util.List;

/**
 * A named complex type holding ordered child elements, attributes and an optional namespace. A
 * null namespace means no namespace.
 */
public class XSDComplexType extends XSDType {

    /*
     * <xs:schema xmlns:bpm="http://BPMSys" xmlns:xs="http://www.w3.org/2001/XMLSchema"> <xs:complexType name="Map">
     * <xs:sequence> <xs:element name="entry" type="tns:MapEntry" minOccurs="0" maxOccurs="unbounded"/> </xs:sequence>
     * </xs:complexType> <xs:complexType name="MapEntry"> <xs:sequence> <xs:element name="key" type="xs:anyType"
     * minOccurs="0" maxOccurs="1" nillable="true" /> <xs:element name="value" type="xs:anyType" minOccurs="0"
     * maxOccurs="1" nillable="true"/> </xs:sequence> </xs:complexType> <xs:complexType name="Record"> <xs:sequence>
     * <xs:any minOccurs="0" maxOccurs="unbounded" namespace="##any" processContents="lax"/> </xs:sequence>
     * </xs:complexType> <xs:complexType name="XMLElement"> <xs:sequence> <xs:any minOccurs="0" maxOccurs="1"
     * namespace="##any" processContents="lax"/> </xs:sequence> </xs:complexType> <xs:complexType name="XMLDocument">
     * <xs:sequence> <xs:any minOccurs="0" maxOccurs="1" namespace="##any" processContents="lax"/> </xs:sequence>
     * </xs:complexType> <xs:complexType name="XMLNodeList"> <xs:sequence> <xs:any minOccurs="0" maxOccurs="unbounded"
     * namespace="##any" processContents="lax"/> </xs:sequence> </xs:complexType> </xs:schema>
     */

    List<XSDElement> elements = new ArrayList<XSDElement>();
    List<XSDAttribute> attributes = new ArrayList<XSDAttribute>();

    String namespace;

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    /**
     * elementNameIn is passed to XSDType together with the name; the caller decides which one is
     * used for the element.
     */
    public XSDComplexType(String nameIn, String elementNameIn, String nsIn) {
        super(nameIn, elementNameIn);
        this.namespace = nsIn;
    }

    public XSDElement getElement(int i) {

        // Checks the index itself, so an out-of-range index throws IndexOutOfBoundsException
        // without a message.
        if (i >= this.elementCount() || i < 0)
            throw new IndexOutOfBoundsException();
        else
            return elements.get(i);

    }

    /**
     * Elements keep the order they are added, and that order becomes the sequence order.
     * Duplicates are not rejected.
     */
    public void addElement(XSDElement element) {
        this.elements.add(element);
    }

    public int elementCount() {
        return this.elements.size();
    }

    public void addAttribute(XSDAttribute attribute) {
        this.attributes.add(attribute);
    }

    public int attributeCount() {
        return this.attributes.size();
    }

    /**
     * Wraps the type in an element with no attributes set, so it has no name, minOccurs or
     * maxOccurs.
     */
    public void addType(XSDType type) {
        XSDElement el = new XSDElement(type);
        this.addElement(el);
    }
}
