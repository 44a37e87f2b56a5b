/*
 * Wraps an XML element holding Mapping children, each fetched by element name and index and cast
 * to Mapping.
 */
package com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes;

import com.ibm.etools.webfacing.wizard.xml.util.IBMXMLElement;

public class EDTCDE
extends IBMXMLElement {    
    
    public Mapping getMapping(int index) {
        return (Mapping)findElement("Mapping",index);             
    }
}
