package com.ibm.etools.struts.projnavigator.providers;

import com.ibm.etools.references.management.ILink;

/**
 * A property of a form bean: a form-property of a dynamic form bean (its link), or a bean property
 * of the form bean class (its getter/setter), with the class that holds it.
 */
public class FormPropertyDefinition {

	private final String name;

	private final String type;

	private final String returnTypeName;

	private final boolean readable;

	private final boolean writeable;

	private final boolean dyna;

	private final ILink formPropertyLink;

	/**
	 * @param type the class holding the accessors (for a dynamic property, its declared type)
	 * @param returnTypeName the property's type as shown
	 * @param formPropertyLink the form-property link, or for a class property the form bean link
	 */
	public FormPropertyDefinition(String name, String type, String returnTypeName, boolean readable, boolean writeable,
			boolean dyna, ILink formPropertyLink) {
		this.name = name;
		this.type = type;
		this.returnTypeName = returnTypeName;
		this.readable = readable;
		this.writeable = writeable;
		this.dyna = dyna;
		this.formPropertyLink = formPropertyLink;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getReturnTypeName() {
		return returnTypeName;
	}

	public boolean isReadable() {
		return readable;
	}

	public boolean isWriteable() {
		return writeable;
	}

	public boolean isDyna() {
		return dyna;
	}

	public ILink getFormPropertyLink() {
		return formPropertyLink;
	}
}
