// The page designer palette's provider of dynamic palette entries for an edit domain (com.ibm.etools.webedit.palette,
// held by no part; written for the build).
package com.ibm.etools.webedit.palette;

import com.ibm.etools.palette.model.PaletteData;
import com.ibm.etools.webedit.common.editdomain.HTMLEditDomain;

public interface PaletteProvider3 {

	/** @return the categories and items to add to the palette of the editor of the domain, or null */
	PaletteData[] providePaletteItems(HTMLEditDomain domain);
}
