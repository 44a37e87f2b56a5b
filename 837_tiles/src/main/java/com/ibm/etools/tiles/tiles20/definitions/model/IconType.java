/*
 * EMF model object grouping an optional small icon and large icon with an id.
 */
package com.ibm.etools.tiles.tiles20.definitions.model;

import org.eclipse.emf.ecore.EObject;

public interface IconType extends EObject {
	
	SmallIconType getSmallIcon();

	void setSmallIcon(SmallIconType value);

	
	LargeIconType getLargeIcon();

	void setLargeIcon(LargeIconType value);

	
	String getId();

	void setId(String value);

}
