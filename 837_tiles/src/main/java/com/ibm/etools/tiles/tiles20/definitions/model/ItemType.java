/*
 * EMF model object for a list item: value, classtype, icon, id, link, tooltip and Value1 strings.
 */
package com.ibm.etools.tiles.tiles20.definitions.model;

import org.eclipse.emf.ecore.EObject;

public interface ItemType extends EObject {
	
	String getValue();

	void setValue(String value);

	
	String getClasstype();

	void setClasstype(String value);

	
	/**
	 * Here the icon is a plain string, not an IconType child.
	 */
	String getIcon();

	void setIcon(String value);

	
	String getId();

	void setId(String value);

	
	String getLink();

	void setLink(String value);

	
	String getTooltip();

	void setTooltip(String value);

	
	String getValue1();

	void setValue1(String value);

}
