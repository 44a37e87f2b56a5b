package com.ibm.etools.msg.reporting.infrastructure.document.output.attributes;

import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentUnit;

import java.util.Vector;

/**
 * Contains all the attributes for Table Column
 *
 */
public interface ITableColumnAttributes
{
  /**
   * Width is split into a number and a DocumentUnit, so both must be set together for the number
   * to mean anything.
   */
  static final String COPYRIGHT = "Examplecorp Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n © Copyright Examplecorp 2009, 2011."; //$NON-NLS-1$

  /**
   * @return float - the column width
   */
  public float getColumnWidth();

  /**
   * @param columnWidth - the column width to set.
   */
  public void setColumnWidth(float columnWidth);

  /**
   * @return DocumentUnit
   */
  public DocumentUnit getDocumentColumnWidth();

  /**
   * @param documentColumnWidth
   */
  public void setDocumentColumnWidth(DocumentUnit documentColumnWidth);
  
  /**
   * @return float - the indent column width
   */
  public float getIndentColumnWidth();

  /**
   * @param indentColumnWidth
   */
  public void setIndentColumnWidth(float indentColumnWidth);
  
  /**
   * @param amount
   */
  public void incrementIndentColumnWidth(float amount);

  /**
   * @return the elements
   */
  public Vector getElements();

  /**
   * @param elements the elements to set
   */
  public void setElements(Vector elements);

}
