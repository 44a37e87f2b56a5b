package com.ibm.etools.webfacing.wizard.common;

import org.eclipse.swt.graphics.Color;

/**
 * Listener notified when the color value changes, with the editor that changed it.
 */
public interface IColorChanged {
	/**
	 * Interface method that notifies the color has been changed by
	 * the user.
	 * 
	 * @param color Color selected
	 * @param colorEditor Color Text Field
	 */
	public void colorChanged(Color color, ColorTextEditor colorEditor);
}
