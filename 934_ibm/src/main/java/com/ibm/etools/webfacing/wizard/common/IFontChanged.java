package com.ibm.etools.webfacing.wizard.common;

import org.eclipse.swt.graphics.FontData;

/**
 * Listener for a new font choice, with the editor that made it.
 */
public interface IFontChanged {
	/**
	 * Interface method that is called back when the user makes a new font selection.
	 *
	 * @param font new font that has been selected
	 * @param fontEditor Font editor instance
	 */
	public void fontChanged (FontData font, FontTextEditor fontEditor);
}
