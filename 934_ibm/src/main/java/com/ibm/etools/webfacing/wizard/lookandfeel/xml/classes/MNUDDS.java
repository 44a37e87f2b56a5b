/*
 * Wraps an XML element whose Option and Pattern children are fetched by element name and index and
 * cast; the two string constants are not read anywhere in this class.
 */
package com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes;

import com.ibm.etools.webfacing.wizard.xml.util.IBMXMLElement;

public class MNUDDS
extends IBMXMLElement {
    
    public final static String HYPERTEXT_LINK = "hypertextlink";
    public final static String DEFAULT_SEPARATOR = ".";
    
    public Option getOption(int index) {
        return (Option)findElement("Option",index);
    }
		
    public Pattern getPattern(int index) {
        return (Pattern)findElement("Pattern",index);
    }
    
}
