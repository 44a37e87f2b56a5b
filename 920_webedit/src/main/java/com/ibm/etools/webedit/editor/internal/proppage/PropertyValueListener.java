package com.ibm.etools.webedit.editor.internal.proppage;

import java.util.EventListener;

/**
 * Defines the interface for objects that want to be informed of a property change from a PropertyPart.
 */
public interface PropertyValueListener extends EventListener{

	public void focusGained(PropertyEvent event);
	public void focusLost(PropertyEvent event);
	/**
	 * Called on key presses, mouse up and double clicks, so it fires often while typing.
	 */
	public void textSelected(PropertyTextSelectionEvent event);
	public void valueChanged(PropertyValueEvent event);
}
