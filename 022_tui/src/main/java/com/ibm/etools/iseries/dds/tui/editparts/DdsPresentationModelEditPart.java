package com.ibm.etools.iseries.dds.tui.editparts;

import com.ibm.etools.tui.ui.editparts.TuiPresentationModelEditPart;

/**
 * The DDS designer's edit part of the whole screen (the presentation model): the TUI framework's
 * presentation model edit part. The design page's context menu offers nothing for it.
 */
public class DdsPresentationModelEditPart extends TuiPresentationModelEditPart {
}
