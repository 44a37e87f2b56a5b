/*
 * Root view of a look-and-feel XML document: each section getter asks the inherited findElement
 * for one named child, with no index, and casts it to its wrapper class, while the name attribute
 * is read and written directly. The sections in turn expose their own indexed children, such as
 * Pattern or Mapping entries.
 */
package com.ibm.etools.webfacing.wizard.lookandfeel.xml.classes;

import com.ibm.etools.webfacing.wizard.xml.util.IBMXMLElement;

public class LookandFeel extends IBMXMLElement {    
    
	public LookandFeel () {
		super();
	}	
	
	public CommandKey getCommandKey() {
		return (CommandKey)findElement("CommandKey");
	}	
	
	public Menu getMenu() {
		return (Menu)findElement("Menu");
	}	
	
	public MNUDDS getMNUDDS() {
		return (MNUDDS)findElement("MNUDDS");
	}	
	
	public EDTCDE getEDTCDE() {
		return (EDTCDE)findElement("EDTCDE");
	}	
	
	public XMLJar getXMLJar() {
		return (XMLJar)findElement("XMLJar");
	}	
	
	public WebSetting getWebSetting() {
		return (WebSetting)findElement("WebSetting");
	}	
	public CustomTags getCustomTags() {
		return (CustomTags)findElement("CustomTags");
	}	
	public String getName() {
		return getAttributeValue("name");
	}	
	
	
	public void setName(String name) {
		setAttributeValue("name",name);
	}	
	
	
}
