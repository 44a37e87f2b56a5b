/*
 * Creates palette separators the way its superclass does, and records each new one with the
 * customizer so that cancelling the customization can remove them again.
 */
package com.ibm.etools.portal.internal.palette.customize;

import com.ibm.etools.portal.internal.palette.PaletteSeparatorItemFactory;

import org.eclipse.gef.palette.PaletteEntry;
import org.eclipse.swt.widgets.Shell;

class CustomizerSeparatorFactory extends PaletteSeparatorItemFactory {
	private PaletteCustomizerImpl customizer;

	public CustomizerSeparatorFactory(PaletteCustomizerImpl customizer) {
		super();
		this.customizer = customizer;
	}

	public PaletteEntry createNewEntry(Shell shell) {
		PaletteEntry retVal = super.createNewEntry(shell);
		// A null result, or a factory built without a customizer, returns the entry without
		// recording it.
		if(retVal != null && this.customizer != null) {
			this.customizer.addToCreatedList(retVal);
		}
		return retVal;
	}
}
