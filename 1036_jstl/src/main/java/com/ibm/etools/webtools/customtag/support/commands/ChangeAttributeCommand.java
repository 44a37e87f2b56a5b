/*
 * Records an element, an attribute name and a value at construction, and on execution writes the
 * value to the element or, for a null value, removes that attribute.
 */
package com.ibm.etools.webtools.customtag.support.commands;

import com.ibm.etools.webedit.common.commands.HTMLCommand;

import org.w3c.dom.Element;

/**
 * Sets an attribute of an element (removes it when the value is null).
 */
public class ChangeAttributeCommand extends HTMLCommand {
	private final Element element;
	private final String name;
	private final String value;

	public ChangeAttributeCommand(String label, Element element, String name, String value) {
		super(label);
		this.element = element;
		this.name = name;
		this.value = value;
	}

	protected boolean canDoExecute() {
		return element != null && name != null;
	}

	protected void doExecute() {
		if (!canDoExecute())
			return;
		// Only null means removal, so an empty string still sets the attribute, to an empty value.
		if (value == null)
			element.removeAttribute(name);
		else
			element.setAttribute(name, value);
	}
}
