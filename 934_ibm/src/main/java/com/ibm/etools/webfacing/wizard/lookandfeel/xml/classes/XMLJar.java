/*
 * Wraps an XML element whose format accessors actually read and write the "state" attribute, so
 * the XML attribute name differs from the method names.
 */
package com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes;

import com.ibm.etools.webfacing.wizard.xml.util.IBMXMLElement;

public class XMLJar
extends IBMXMLElement {    
    
    public XMLJar () {
        super();
    }

    /*
     * Get the format of the xml.jar
     */
     
    
    public String getFormat() {
        return getAttributeValue("state");           
     }

    public void setFormat(String state) {
        setAttributeValue("state",state);
     }
}
