package com.ibm.etools.msg.reporting.infrastructure.document.output.attributes;

import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentUnit;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IDocumentElement;

import java.util.Vector;

/**
 * Contains all the attributes for Table
 *
 */
public interface ITableAttributes
{
  /**
   * Every setter takes its value as given with no check, so any null or out-of-range value reaches
   * the code that reads these attributes.
   */
  static final String COPYRIGHT = "Examplecorp Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n © Copyright Examplecorp 2009, 2011."; //$NON-NLS-1$

  /**
   * @return Returns true or false.
   */
  public boolean isHyphenate();

  /**
   * @param hyphenate
   *          The value to set on the hyphenate of the table.
   */
  public void setHyphenate(boolean hyphenate);

  /**
   * @return Returns the tableLayout.
   */
  public String getTableLayout();

  /**
   * @param tableLayout
   *          The tableLayout to set.
   */
  public void setTableLayout(String tableLayout);

  /**
   * @return Returns the textAlign.
   */
  public String getTextAlign();

  /**
   * @param textAlign
   *          The textAlign to set.
   */
  public void setTextAlign(String textAlign);
  
  /**
   * @return Returns the width.
   */
  public String getWidth();

  /**
   * @param width
   *          The width to set.
   */
  public void setWidth(String width);
  
  /**
   * @param documentUnitSpaceBefore
   *          The DocumentUnit of the space before to set.
   */
  public void setDocumentUnitSpaceBefore(DocumentUnit documentUnitSpaceBefore);

  /**
   * @return float - space before
   */
  public float getSpaceBefore();

  /**
   * @param spaceBefore - amount of space.
   */
  public void setSpaceBefore(float spaceBefore);

  /**
   * @return The elements of the Table
   */
  public Vector getElements();

  /**
   * @param elements The elements of the Table to set
   */
  public void setElements(Vector<IDocumentElement> elements);

}
