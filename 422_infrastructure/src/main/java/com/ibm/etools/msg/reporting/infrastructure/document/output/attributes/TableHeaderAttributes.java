/*
 * Wraps the Vector of child elements that form a table header. The getter returns the stored
 * Vector and the setter swaps it by reference, so both views share one list.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.output.attributes;

import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IDocumentElement;

import java.util.Vector;

/**
 * Contains all the attributes associated to a TableHeader
 * 
 * 
 */
public class TableHeaderAttributes implements ITableHeaderAttributes
{
  static final String COPYRIGHT = "Examplecorp Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n © Copyright Examplecorp 2009, 2011."; //$NON-NLS-1$

  /**
   * Starts empty with capacity one rather than null, so content can be appended through
   * getElements() straight away.
   */
  private Vector<IDocumentElement> elements = new Vector<IDocumentElement>(1);

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableHeaderAttributes#getElements()
   */
  @Override
  public Vector<IDocumentElement> getElements()
  {
    return this.elements;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableHeaderAttributes#setElements(java.util.Vector)
   */
  public void setElements(Vector<IDocumentElement> elements)
  {
    this.elements = elements;
  }

}
