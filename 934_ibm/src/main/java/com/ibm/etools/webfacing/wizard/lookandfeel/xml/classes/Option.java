/*
 * Wraps an XML element whose one piece of data is its "format" attribute, read and set through the
 * inherited helpers.
 */
package com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes;

import com.ibm.etools.webfacing.wizard.xml.util.IBMXMLElement;

public class Option 
extends IBMXMLElement {
    
    public String getFormat() {
        return getAttributeValue("format");   
    }
    
    public void setFormat(String type) {
        setAttributeValue("format",type);
    }

}
