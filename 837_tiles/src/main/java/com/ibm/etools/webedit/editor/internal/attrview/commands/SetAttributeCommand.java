package com.ibm.etools.webedit.editor.internal.attrview.commands;

import org.w3c.dom.Element;

/**
 * Sets one attribute of one element (a null value removes it), keeping the selection.
 */
public class SetAttributeCommand extends StructureCommand {
	private final Element element;
	private final String name;
	private final String value;

	public SetAttributeCommand(Element element, String name, String value) {
		super(null, null);
		this.element = element;
		this.name = name;
		this.value = value;
	}

	protected void doExecute() {
		updateAttribute(element, name, value);
	}
}
