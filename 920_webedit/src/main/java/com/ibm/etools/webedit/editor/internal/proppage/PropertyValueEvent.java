package com.ibm.etools.webedit.editor.internal.proppage;

/**
 * Parent event of property value events.
 */
public abstract class PropertyValueEvent extends PropertyEvent{

	/**
	 * Common type for events that report a new value through valueChanged.
	 */
	public PropertyValueEvent(Object source, PropertyPart part){
		super(source, part);
	}
}
