/*
 * Wraps one mapping XML element, pairing a userDefined attribute with a systemCode attribute
 * through the inherited attribute helpers.
 */
package com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes;

import com.ibm.etools.webfacing.wizard.xml.util.IBMXMLElement;

public class Mapping
extends IBMXMLElement {
    
    public String getUserDefined() {
        return getAttributeValue("userDefined");
    }
    public String getSystemCode() {
        return getAttributeValue("systemCode");
    }
        
    /**
     * Clears both attributes but leaves the element itself in place; setting either attribute
     * afterwards restores only that one.
     */
    public void removeMapping(){
        removeAttribute("userDefined");
        removeAttribute("systemCode");
    }
        
    public void setUserDefined(String user){
        setAttributeValue("userDefined",user);        
    }
    public void setSystemCode(String system){
        setAttributeValue("systemCode",system);        
    }

    
}
