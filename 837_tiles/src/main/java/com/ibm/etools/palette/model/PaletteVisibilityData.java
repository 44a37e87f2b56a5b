// The palette model's visibility state (plug-in com.ibm.etools.palette, held by no part; written for the build, moved
// here from the stubs module): the shown/hidden state a library manager hands to its palette categories. The built
// callers only pass it on, so it has no members here.
package com.ibm.etools.palette.model;

public interface PaletteVisibilityData {
}
