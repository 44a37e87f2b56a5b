package com.ibm.etools.weblogic.common.descriptor;

import org.jdom.Element;

/**
 * An XML element that knows how to fill itself with the content needed to be valid.
 */
public abstract class AbstractElement extends Element {

	public AbstractElement(String tagName) {
		super(tagName);
	}
	
	/**
	 * <p>
	 * Populates this XML element with default content. The pre-condition of this
	 * method is that the element itself has already been created prior to 
	 * being added to the deployment descriptor. If nested elements are 
	 * required to make this valid, those are created as well.
	 * </p>
	 */
	public abstract void addDefaultContents();	

}
