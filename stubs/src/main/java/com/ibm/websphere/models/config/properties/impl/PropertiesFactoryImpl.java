/*
 * Stand-in for the application server's configuration model (com.ibm.websphere.models.config.properties),
 * the maker's: the factory of plain in-memory properties.
 */
package com.ibm.websphere.models.config.properties.impl;

import com.ibm.websphere.models.config.properties.PropertiesFactory;
import com.ibm.websphere.models.config.properties.Property;

public class PropertiesFactoryImpl implements PropertiesFactory {

	public Property createProperty() {
		return new PropertyImpl();
	}

	static class PropertyImpl implements Property {
		private String name, value, description, validationExpression;
		private boolean required;

		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public String getValue() { return value; }
		public void setValue(String value) { this.value = value; }
		public String getDescription() { return description; }
		public void setDescription(String description) { this.description = description; }
		public String getValidationExpression() { return validationExpression; }
		public void setValidationExpression(String expression) { this.validationExpression = expression; }
		public boolean isRequired() { return required; }
		public void setRequired(boolean required) { this.required = required; }
	}
}
