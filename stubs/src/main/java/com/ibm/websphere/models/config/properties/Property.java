/*
 * Stand-in for the application server's configuration model (com.ibm.websphere.models.config.properties),
 * the maker's: a name/value property of a configuration object.
 */
package com.ibm.websphere.models.config.properties;

public interface Property {
	String getName();
	void setName(String name);
	String getValue();
	void setValue(String value);
	String getDescription();
	void setDescription(String description);
	String getValidationExpression();
	void setValidationExpression(String expression);
	boolean isRequired();
	void setRequired(boolean required);
}
