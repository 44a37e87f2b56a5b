package com.ibm.etools.msg.reporting.infrastructure.document.output.attributes;

import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IDocumentElement;

import java.util.Vector;

/**
 * Contains all the attributes for TableHeader
 *
 */
public interface ITableHeaderAttributes
{
  /**
   * This interface carries only the child element list, kept separate from the body's list.
   */
  static final String COPYRIGHT = "Examplecorp Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n © Copyright Examplecorp 2009, 2011."; //$NON-NLS-1$

  /**
   * @return The elements of the TableHeader
   */
  public Vector getElements();

  /**
   * @param elements The elements of the TableHeader to set
   */
  public void setElements(Vector<IDocumentElement> elements);

}
