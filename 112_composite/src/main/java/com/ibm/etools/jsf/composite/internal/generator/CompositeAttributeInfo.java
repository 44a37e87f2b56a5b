package com.ibm.etools.jsf.composite.internal.generator;

import org.w3c.dom.Element;

/**
 * One attribute of a custom (composite) component: read from a componentAttribute tag of the
 * component's page, or from a FacesComponentAttribute field of its component class
 * (CompositeUtil.extractCompositeAttributes). The generators turn it into tag and component code.
 */
public class CompositeAttributeInfo {

	private final String name;
	// The generators compare the type by value, so it is never null; an attribute that names no
	// type is a String.
	private String type = "java.lang.String"; //$NON-NLS-1$
	private boolean required;
	private String description;
	private Element element;

	public CompositeAttributeInfo(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public boolean isRequired() {
		return required;
	}

	public void setRequired(boolean required) {
		this.required = required;
	}

	/** Null when the attribute has no description. */
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/** The componentAttribute element it was read from; null when read from a class. */
	public Element getElement() {
		return element;
	}

	public void setElement(Element element) {
		this.element = element;
	}
}
