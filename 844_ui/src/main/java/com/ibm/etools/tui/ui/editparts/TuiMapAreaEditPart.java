package com.ibm.etools.tui.ui.editparts;

/** The edit part of a map area: a composite that holds maps, in front when its filter makes it so. */
public class TuiMapAreaEditPart extends TuiMapCompositeEditPart {
}
