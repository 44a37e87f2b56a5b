/*
 * Holds an XSD attribute's name and type name, both set by the constructor.
 */
package com.ibm.etools.mft.csm;

public class XSDAttribute {
    String name;
    String type;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public XSDAttribute(String name, String type) {
        this.name = name;
        this.type = type;
    }
}
