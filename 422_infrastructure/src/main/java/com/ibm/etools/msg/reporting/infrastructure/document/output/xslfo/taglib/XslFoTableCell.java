/*
 * Produces the fo:table-cell markup for one cell. The start tag gets one attribute per inherited
 * cell setting that is non-null, in a fixed order (background, border, the four side styles,
 * border colour, padding), followed by the two span counts, which are always written. The cell's
 * children are then rendered in list order before the closing tag.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.taglib;

import com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.TableCellAttributes;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IDocumentElement;

public class XslFoTableCell extends TableCellAttributes implements IDocumentElement {
  final static String COPYRIGHT = "Acme Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00A9 Copyright Acme Corporation 2009, 2011."; //$NON-NLS-1$
  
  public XslFoTableCell() {
    super();
  }

  public String asFormattedString() {
    StringBuffer results = new StringBuffer(50);

    results.append("<fo:table-cell"); //$NON-NLS-1$

    // Colour values go inside rgb( ), so the getter must supply the bare argument list: a value of
    // 255,0,0 yields background-color="rgb(255,0,0)".
    if (getBackgroundColor() != null) {
      results.append(" "); //$NON-NLS-1$
      results.append("background-color=\""); //$NON-NLS-1$
      results.append("rgb("); //$NON-NLS-1$
      results.append(getBackgroundColor());
      results.append(")"); //$NON-NLS-1$
      results.append("\""); //$NON-NLS-1$
    }

    // Border and side-style values are copied unchanged into the attribute, with no unit or
    // wrapping added.
    if (getBorder() != null) {
      results.append(" "); //$NON-NLS-1$
      results.append("border=\""); //$NON-NLS-1$
      results.append(getBorder());
      results.append("\""); //$NON-NLS-1$
    }

    if (getBorderLeftStyle() != null) {
      results.append(" "); //$NON-NLS-1$
      results.append("border-left-style=\""); //$NON-NLS-1$
      results.append(getBorderLeftStyle());
      results.append("\""); //$NON-NLS-1$
    }

    if (getBorderRightStyle() != null) {
      results.append(" "); //$NON-NLS-1$
      results.append("border-right-style=\""); //$NON-NLS-1$
      results.append(getBorderRightStyle());
      results.append("\""); //$NON-NLS-1$
    }

    if (getBorderBottomStyle() != null) {
      results.append(" "); //$NON-NLS-1$
      results.append("border-bottom-style=\""); //$NON-NLS-1$
      results.append(getBorderBottomStyle());
      results.append("\""); //$NON-NLS-1$
    }

    if (getBorderTopStyle() != null) {
      results.append(" "); //$NON-NLS-1$
      results.append("border-top-style=\""); //$NON-NLS-1$
      results.append(getBorderTopStyle());
      results.append("\""); //$NON-NLS-1$
    }

    // Wrapped in rgb( ) like the background colour, e.g. 0,0,0 gives border-color="rgb(0,0,0)".
    if (getBorderColor() != null) {
      results.append(" "); //$NON-NLS-1$
      results.append("border-color=\""); //$NON-NLS-1$
      results.append("rgb("); //$NON-NLS-1$
      results.append(getBorderColor());
      results.append(")"); //$NON-NLS-1$
      results.append("\""); //$NON-NLS-1$
    }

    if (getPadding() != null) {
      results.append(" "); //$NON-NLS-1$
      results.append("padding=\""); //$NON-NLS-1$
      results.append(getPadding());
      results.append("\""); //$NON-NLS-1$
    }

    // Both span counts are written with no null check, so every cell carries them; a value of 2
    // renders as number-columns-spanned="2".
    results.append(" "); //$NON-NLS-1$
    results.append("number-columns-spanned=\""); //$NON-NLS-1$
    results.append(Integer.toString(getNumberColumnsSpanned()));
    results.append("\""); //$NON-NLS-1$

    results.append(" "); //$NON-NLS-1$
    results.append("number-rows-spanned=\""); //$NON-NLS-1$
    results.append(Integer.toString(getNumberRowsSpanned()));
    results.append("\""); //$NON-NLS-1$

    results.append(">"); //$NON-NLS-1$
    // Document-element children render themselves, strings are appended verbatim, and null entries
    // or other types are ignored.
    for (Object element : getElements()) {

      if (element instanceof IDocumentElement) {
        results.append(((IDocumentElement) element).asFormattedString());
      } else {
        if (element instanceof String) {
          results.append((String) element);
        }
      }
    }
    results.append("</fo:table-cell>"); //$NON-NLS-1$

    return results.toString();
  }
}
