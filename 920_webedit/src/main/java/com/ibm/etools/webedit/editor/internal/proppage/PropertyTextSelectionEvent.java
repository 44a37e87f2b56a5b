/*
 * Passed to PropertyValueListener.textSelected after key presses and mouse clicks in a part's text
 * field.
 */
package com.ibm.etools.webedit.editor.internal.proppage;

import org.eclipse.swt.graphics.Point;

/**
 * Property text selection event.
 */
public class PropertyTextSelectionEvent extends PropertyEvent{

	private static final long serialVersionUID = 1L;

	public PropertyTextSelectionEvent(Object source, PropertyPart part, Point selection){
		super(source, part);
	}
}
