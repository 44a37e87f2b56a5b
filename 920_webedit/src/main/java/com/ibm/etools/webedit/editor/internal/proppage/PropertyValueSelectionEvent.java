/*
 * Value event that reports a chosen item by index, such as the position of a picked menu item in
 * MultiBrowseStringPart.
 */
package com.ibm.etools.webedit.editor.internal.proppage;

/**
 * Property value selection event.
 */
public class PropertyValueSelectionEvent extends PropertyValueEvent{

	private static final long serialVersionUID = 1L;

	public int selection;

	public PropertyValueSelectionEvent(Object source, PropertyPart part, int selection){
		super(source, part);
		this.selection = selection;
	}
}
