package com.ibm.etools.tui.models;

/**
 * A map area: a composite that holds maps (the model of a TuiMapAreaEditPart). A map area dropped on a
 * map area is created beside it, in the area's parent, as a map dropped on a map is.
 */
public interface ITuiMapArea extends ITuiMapComposite {
}
