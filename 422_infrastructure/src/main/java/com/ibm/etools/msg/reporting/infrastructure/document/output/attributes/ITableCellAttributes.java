package com.ibm.etools.msg.reporting.infrastructure.document.output.attributes;

import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IDocumentElement;

import java.util.Vector;

/**
 * Contains all the attributes for TableCell
 *
 */
public interface ITableCellAttributes
{
  /**
   * Spans are plain ints with no bounds check here; the implementing class starts both at 1.
   */
  static final String COPYRIGHT = "Examplecorp Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n © Copyright Examplecorp 2009, 2011."; //$NON-NLS-1$

  /**
   * @return Returns the backgroundColor.
   */
  public String getBackgroundColor();

  /**
   * @param backgroundColor
   *          The backgroundColor to set.
   */
  public void setBackgroundColor(String backgroundColor);

  /**
   * @return Returns the border.
   */
  public String getBorder();

  /**
   * @param border
   *          The border to set.
   */
  public void setBorder(String border);

  /**
   * @return Returns the borderBottomStyle.
   */
  public String getBorderBottomStyle();

  /**
   * @param borderBottomStyle
   *          The borderBottomStyle to set.
   */
  public void setBorderBottomStyle(String borderBottomStyle);

  /**
   * @return Returns the borderLeftStyle.
   */
  public String getBorderLeftStyle();

  /**
   * @param borderLeftStyle
   *          The borderLeftStyle to set.
   */
  public void setBorderLeftStyle(String borderLeftStyle);

  /**
   * @return Returns the borderRightStyle.
   */
  public String getBorderRightStyle();

  /**
   * @param borderRightStyle
   *          The borderRightStyle to set.
   */
  public void setBorderRightStyle(String borderRightStyle);

  /**
   * @return Returns the borderTopStyle.
   */
  public String getBorderTopStyle();

  /**
   * @param borderTopStyle
   *          The borderTopStyle to set.
   */
  public void setBorderTopStyle(String borderTopStyle);

  /**
   * @return Returns the borderColor.
   */
  public String getBorderColor();

  /**
   * @param borderColor
   *          The borderColor to set.
   */
  public void setBorderColor(String borderColor);

  /**
   * @return Returns the padding.
   */
  public String getPadding();

  /**
   * @param padding
   *          The padding to set.
   */
  public void setPadding(String padding);

  /**
   * @return The elements of the TableCell
   */
  public Vector getElements();

  /**
   * @param elements The elements of the TableCell to set
   */
  public void setElements(Vector<IDocumentElement> elements);

  /**
   * @return Returns the numberColumnsSpanned.
   */
  public int getNumberColumnsSpanned();

  /**
   * @param numberColumnsSpanned
   *          The numberColumnsSpanned to set.
   */
  public void setNumberColumnsSpanned(int numberColumnsSpanned);

  /**
   * @return Returns the numberRowsSpanned.
   */
  public int getNumberRowsSpanned();

  /**
   * @param numberRowsSpanned
   *          The numberRowsSpanned to set.
   */
  public void setNumberRowsSpanned(int numberRowsSpanned);
}
