package com.ibm.etools.iseries.dds.tui.editparts;

/**
 * Edit part of a display record in the screen designer: a record map whose fields and help
 * specifications can be selected only while it is the record on top.
 */
public class SdEditPartRecord extends DesignerEditPartRecord {
}
