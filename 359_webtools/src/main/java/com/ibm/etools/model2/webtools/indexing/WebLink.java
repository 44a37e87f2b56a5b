/*
 * Extends the links-collection Link with an optional module attribute, which is set after
 * construction and stays null until setModuleAttribute is called.
 */
package com.ibm.etools.model2.webtools.indexing;

import com.ibm.etools.linkscollection.linksmodel.Link;

/**
 * A Link that can also carry a module attribute.
 */
public class WebLink extends Link {

	private String moduleAttribute;

	public WebLink(String newTagName, String newAttributeName, String newRawLink, boolean couldBeDynamicLink) 
	{
		super(newTagName, newAttributeName, newRawLink, couldBeDynamicLink);
	}
	
	public void setModuleAttribute(String moduleAttribute) {
		this.moduleAttribute = moduleAttribute;
	}
	
	public String getModuleAttribute() {
		return moduleAttribute;
	}
}
