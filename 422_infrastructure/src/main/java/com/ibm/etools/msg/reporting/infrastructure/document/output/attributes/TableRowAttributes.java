/*
 * Holds a table row's child elements together with an int array named noValuesFilter. Both are
 * stored and returned by reference, with no checks on either.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.output.attributes;

import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IDocumentElement;

import java.util.Vector;

/**
 * Contains all the attributes associated to a TableRow
 * 
 * 
 */
public class TableRowAttributes implements ITableRowAttributes
{
  static final String COPYRIGHT = "Examplecorp Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n © Copyright Examplecorp 2009, 2011."; //$NON-NLS-1$

  private Vector<IDocumentElement> elements = new Vector<IDocumentElement>(1);
  /**
   * Null until set. Afterwards the getter returns that same array, so later edits to the caller's
   * array show through here.
   */
  private int[] noValuesFilter = null;

  /**
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableRowAttributes#getElements()
   */
  public Vector<IDocumentElement> getElements()
  {
    return this.elements;
  }

  /**
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableRowAttributes#setElements(java.util.Vector)
   */
  public void setElements(Vector<IDocumentElement> elements)
  {
    this.elements = elements;
  }

  public int[] getNoValuesFilter()
  {
    return noValuesFilter;
  }

  public void setNoValuesFilter(int[] noValuesFilter)
  {
    this.noValuesFilter = noValuesFilter;
  }

}
