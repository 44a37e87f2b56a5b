package com.ibm.etools.siteedit.site.figures;

import com.ibm.etools.draw2d.FigureUtilities;

/** A subclass of the FigureUtilities that provides calculations for
 *  size of text.
 * 
 */
  public class PageFigureUtilities extends FigureUtilities {

/** 
 * Returns the width of the given string using the font of the shared GC.
 * @param text The subject string
 * @return The width of the subject string. 
 */
  public int getTextWidth(String text) {
    // Measured with the font currently set on the shared GC, so the width changes when that font
    // changes.
    return FigureUtilities.getTextWidth(text, getGC().getFont());
  }
}
