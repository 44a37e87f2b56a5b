package com.ibm.etools.msg.reporting.infrastructure.document.output.attributes;

import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IDocumentElement;

import java.util.Vector;

/**
 * Contains all the attributes for TableRow
 *
 */
public interface ITableRowAttributes
{
  /**
   * The row keeps its child elements plus an int array whose meaning is left to its readers.
   */
  static final String COPYRIGHT = "Examplecorp Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n © Copyright Examplecorp 2009, 2011."; //$NON-NLS-1$

  /**
   * @return The elements of the TableRow
   */
  public Vector getElements();

  /**
   * @param elements The elements of the TableRow to set
   */
  public void setElements(Vector<IDocumentElement> elements);

  /**
   * @return int[] no values filter
   */
  public int[] getNoValuesFilter();

  /**
   * @param noValuesFilter no values filter
   */
  public void setNoValuesFilter(int[] noValuesFilter);

}
