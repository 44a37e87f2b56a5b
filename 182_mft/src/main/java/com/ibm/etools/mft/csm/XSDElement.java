/*
 * An element's type plus its XSD attributes as name/value pairs.
 */
package com.ibm.etools.mft.csm;

import java.util.HashMap;
import java.util.Map;

public class XSDElement {
    XSDType type;
    Map<String, String> attributes = new HashMap<String, String>();

    public XSDElement() {

    }

    public XSDElement(XSDType typeIn) {
        this.setType(typeIn);
    }

    public XSDType getType() {
        return type;
    }

    public void setType(XSDType type) {
        this.type = type;
    }

    /**
     * Keys are unique, so a repeated put replaces the value; TWXImporter overwrites name with an
     * annotation name this way.
     */
    public void addAttribute(String key, String value) {
        attributes.put(key, value);
    }
}
