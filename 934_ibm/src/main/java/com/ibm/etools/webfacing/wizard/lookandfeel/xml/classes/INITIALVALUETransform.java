/*
 * Wraps an XML element carrying a single "type" attribute; the remove method deletes that
 * attribute rather than the element itself.
 */
package com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes;

import com.ibm.etools.webfacing.wizard.xml.util.IBMXMLElement;

public class INITIALVALUETransform extends IBMXMLElement {
    
	public String getType() {
		return getAttributeValue("type");
	}
	public void  removeINITIALVALUETransform (){
		removeAttribute("type");			 
	}
	public void  setType (String type ){
		setAttributeValue("type",type);			 
	}
}
