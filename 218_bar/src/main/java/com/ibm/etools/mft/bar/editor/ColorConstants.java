package com.ibm.etools.mft.bar.editor;

/**
 * The colours the BAR editor's property sections paint with (white, black, red, ...): the
 * Draw2d system and named colours.
 */
public interface ColorConstants extends org.eclipse.draw2d.ColorConstants {
}
