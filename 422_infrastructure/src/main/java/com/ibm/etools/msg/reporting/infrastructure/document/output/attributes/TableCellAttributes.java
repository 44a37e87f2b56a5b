/*
 * Stores the presentation settings of one table cell, namely colours, padding, an overall border
 * and four per-side border styles, together with its row and column spans and the Vector of
 * elements placed in the cell. Each accessor reads or writes exactly one field with no checks, so
 * the fields never influence each other. The string values are passed through as given and are not
 * parsed here.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.output.attributes;

import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IDocumentElement;

import java.util.Vector;

/**
 * Contains all the attributes associated to a TableCell
 * 
 * 
 */
public class TableCellAttributes implements ITableCellAttributes
{
  static final String COPYRIGHT = "Examplecorp Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n © Copyright Examplecorp 2009, 2011."; //$NON-NLS-1$

  /**
   * All eight string settings start null, and each getter returns null until its own setter is
   * called.
   */
  private String borderColor         = null;
  private String backgroundColor     = null;
  private String padding             = null;
  private String border              = null;
  private String borderBottomStyle   = null;
  private String borderTopStyle      = null;
  private String borderRightStyle    = null;
  private String borderLeftStyle     = null;
  /**
   * Both spans default to 1, so a cell that never sets them reports one column and one row.
   */
  private int    numberColumnsSpanned = 1;
  private int    numberRowsSpanned = 1;

  /**
   * Starts as an empty Vector, not null, so content can be added straight to getElements().
   */
  private Vector<IDocumentElement> elements        = new Vector<IDocumentElement>(1);

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableCellAttributes#getBackgroundColor()
   */
  public String getBackgroundColor()
  {
    return this.backgroundColor;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableCellAttributes#setBackgroundColor(java.lang.String)
   */
  public void setBackgroundColor(String backgroundColor)
  {
    this.backgroundColor = backgroundColor;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableCellAttributes#getBorder()
   */
  public String getBorder()
  {
    return this.border;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableCellAttributes#setBorder(java.lang.String)
   */
  public void setBorder(String border)
  {
    // Replaces only the combined border string. The four per-side styles and borderColor are
    // separate fields and keep their values.
    this.border = border;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableCellAttributes#getBorderBottomStyle()
   */
  public String getBorderBottomStyle()
  {
    return this.borderBottomStyle;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableCellAttributes#setBorderBottomStyle(java.lang.String)
   */
  public void setBorderBottomStyle(String borderBottomStyle)
  {
    this.borderBottomStyle = borderBottomStyle;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableCellAttributes#getBorderLeftStyle()
   */
  public String getBorderLeftStyle()
  {
    return this.borderLeftStyle;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableCellAttributes#setBorderLeftStyle(java.lang.String)
   */
  public void setBorderLeftStyle(String borderLeftStyle)
  {
    this.borderLeftStyle = borderLeftStyle;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableCellAttributes#getBorderRightStyle()
   */
  public String getBorderRightStyle()
  {
    return this.borderRightStyle;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableCellAttributes#setBorderRightStyle(java.lang.String)
   */
  public void setBorderRightStyle(String borderRightStyle)
  {
    this.borderRightStyle = borderRightStyle;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableCellAttributes#getBorderTopStyle()
   */
  public String getBorderTopStyle()
  {
    return this.borderTopStyle;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableCellAttributes#setBorderTopStyle(java.lang.String)
   */
  public void setBorderTopStyle(String borderTopStyle)
  {
    this.borderTopStyle = borderTopStyle;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableCellAttributes#getBorderColor()
   */
  public String getBorderColor()
  {
    // Independent of border and the side styles; nothing here merges the colour into them.
    return this.borderColor;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableCellAttributes#setBorderColor(java.lang.String)
   */
  public void setBorderColor(String borderColor)
  {
    this.borderColor = borderColor;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableCellAttributes#getPadding()
   */
  public String getPadding()
  {
    return this.padding;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableCellAttributes#setPadding(java.lang.String)
   */
  public void setPadding(String padding)
  {
    // Stored as the raw string; no unit or numeric form is read from it in this class.
    this.padding = padding;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableCellAttributes#getElements()
   */
  public Vector<IDocumentElement> getElements()
  {
    // The result is the stored Vector, not a copy, so changes made through it alter this cell's
    // contents.
    return this.elements;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableCellAttributes#setElements(java.util.Vector)
   */
  public void setElements(Vector<IDocumentElement> elements)
  {
    // Stores the reference as given, null included; a later getElements then returns null.
    this.elements = elements;
  }

  @Override
  public int getNumberColumnsSpanned()
  {
    return numberColumnsSpanned;
  }

  @Override
  public void setNumberColumnsSpanned(int numberColumnsSpanned)
  {
    // Any int is accepted as given, and a 0 or negative span is stored without being rejected.
    this.numberColumnsSpanned = numberColumnsSpanned;
  }

  @Override
  public int getNumberRowsSpanned()
  {
    return numberRowsSpanned;
  }

  @Override
  public void setNumberRowsSpanned(int numberRowsSpanned)
  {
    // Stored unchecked like the column span. After setNumberRowsSpanned(3) on a fresh cell,
    // getNumberRowsSpanned returns 3 while getNumberColumnsSpanned still returns 1.
    this.numberRowsSpanned = numberRowsSpanned;
  }
}
