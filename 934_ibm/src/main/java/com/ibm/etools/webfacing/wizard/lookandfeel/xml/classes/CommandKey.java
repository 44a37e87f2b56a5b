/*
 * Typed view of a command key XML element: each getter passes a child element name and an index to
 * the inherited findElement and casts the result, so a found element of another class raises
 * ClassCastException.
 */
package com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes;

import com.ibm.etools.webfacing.wizard.xml.util.IBMXMLElement;

public class CommandKey
extends IBMXMLElement {    
    
    public DefaultText getDefaultText(int index) {
        return (DefaultText)findElement("DefaultText",index);        
    }
    
    public Pattern getPattern(int index) {
        return (Pattern)findElement("Pattern",index);        
    }
    
    public TextConstant getTextConstant(int index) {
        return (TextConstant)findElement("TextConstant",index);        
    }
}
