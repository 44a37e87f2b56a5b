package com.ibm.etools.iseries.dds.tui.editparts;

import com.ibm.etools.tui.ui.editparts.TuiPresentationModelEditPart;

/**
 * The screen designer's edit part of a whole screen (the presentation model that holds the records): the TUI
 * framework's presentation model edit part. Drag trackers treat its children as placed directly on the screen.
 */
public class SdEditPartScreen extends TuiPresentationModelEditPart {
}
