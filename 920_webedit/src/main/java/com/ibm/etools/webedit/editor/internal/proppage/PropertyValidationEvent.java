/*
 * Tells a PropertyValidationListener that a part's value should be checked again after an edit,
 * Enter or update.
 */
package com.ibm.etools.webedit.editor.internal.proppage;

/**
 * Property validation event.
 */
public class PropertyValidationEvent extends PropertyEvent{

	private static final long serialVersionUID = 1L;

	public PropertyValidationEvent(Object source, PropertyPart part){
		super(source, part);
	}
}
