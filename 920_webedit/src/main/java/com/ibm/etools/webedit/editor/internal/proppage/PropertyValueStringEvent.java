/*
 * Value event that carries the part's new string, which is null when the text field is empty.
 */
package com.ibm.etools.webedit.editor.internal.proppage;

/**
 * Property value string event.
 */
public class PropertyValueStringEvent extends PropertyValueEvent{

	private static final long serialVersionUID = 1L;

	public String value;

	public PropertyValueStringEvent(Object source, PropertyPart part, String value){
		super(source, part);
		this.value = value;
	}
}
