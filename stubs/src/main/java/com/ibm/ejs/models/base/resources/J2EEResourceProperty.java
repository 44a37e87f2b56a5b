/*
 * Stand-in for the application server's resources model (com.ibm.ejs.models.base.resources), the maker's: a typed resource property.
 */
package com.ibm.ejs.models.base.resources;

public interface J2EEResourceProperty {
	String getName();
	void setName(String name);
	String getType();
	void setType(String type);
	String getValue();
	void setValue(String value);
	String getDescription();
	void setDescription(String description);
	boolean isRequired();
	void setRequired(boolean required);
}
