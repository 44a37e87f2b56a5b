/*
 * Wraps a custom tags XML element, exposing its capital-O "Option" attribute through the inherited
 * attribute get and set helpers.
 */
package com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes;

import com.ibm.etools.webfacing.wizard.xml.util.IBMXMLElement;

public class CustomTags
extends IBMXMLElement {       

    public String getOption() {          
        return getAttributeValue("Option");
    }  
    
    
    public void setOption(String value) {
        setAttributeValue("Option",value);
    }
}
