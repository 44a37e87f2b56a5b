/*
 * Wraps a menu XML element that exposes only its Pattern children, each fetched by element name
 * and index and cast to Pattern.
 */
package com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes;

import com.ibm.etools.webfacing.wizard.xml.util.IBMXMLElement;

public class Menu extends IBMXMLElement {
    public static final String copyRight = new String (
    	    "(C) Copyright IBM Corporation 1999, 2008 all rights reserved");

    public Menu () {
        super();
    }

    public Pattern getPattern(int index) {
        return (Pattern)findElement("Pattern",index);        
    }

}
