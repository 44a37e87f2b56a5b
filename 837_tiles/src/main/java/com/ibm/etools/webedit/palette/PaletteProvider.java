// The page designer palette's provider of dynamic palette entries (com.ibm.etools.webedit.palette, held by no part;
// written for the build): a class named by a PaletteProviders extension gives categories and items to add.
package com.ibm.etools.webedit.palette;

import com.ibm.etools.palette.model.PaletteData;

public interface PaletteProvider {

	/** @return the categories and items to add to the palette, or null */
	PaletteData[] providePaletteItems();
}
