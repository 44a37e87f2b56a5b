/*
 * Base event for property parts, holding the triggering event as source and the originating part.
 */
package com.ibm.etools.webedit.editor.internal.proppage;

import java.util.EventObject;

/**
 * Property event.
 */
public class PropertyEvent extends EventObject{

	private static final long serialVersionUID = 1L;

	public PropertyPart part;

	public PropertyEvent(Object source, PropertyPart part){
		super(source);
		this.part = part;
	}
}
