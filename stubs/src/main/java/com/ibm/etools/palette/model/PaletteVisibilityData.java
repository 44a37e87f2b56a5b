// Stand-in for the page designer palette framework's visibility state (com.ibm.etools.palette.model.PaletteVisibilityData,
// plug-in com.ibm.etools.palette, held by no part): the shown/hidden state a library manager hands to its palette
// categories. The built callers only pass it on, so it has no members here.
package com.ibm.etools.palette.model;

public interface PaletteVisibilityData {
}
