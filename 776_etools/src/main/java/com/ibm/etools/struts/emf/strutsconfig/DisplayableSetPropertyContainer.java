/*
 * Abstract EMF model layer that adds unsettable description, display name, and large and small
 * icon strings to SetPropertyContainer. ActionMapping, Exception0, FormBean and Forward extend it.
 */
package com.ibm.etools.struts.emf.strutsconfig;

/**
 * @model abstract="true"
 */
public interface DisplayableSetPropertyContainer extends SetPropertyContainer {
	String getDescription();

	String getDisplayName();

	String getLargeIcon();

	String getSmallIcon();

	boolean isSetDescription();

	boolean isSetDisplayName();

	boolean isSetLargeIcon();

	boolean isSetSmallIcon();

	void setDescription(String value);

	void setDisplayName(String value);

	void setLargeIcon(String value);

	void setSmallIcon(String value);

	void unsetDescription();

	void unsetDisplayName();

	void unsetLargeIcon();

	void unsetSmallIcon();

}
