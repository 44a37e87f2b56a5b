package com.ibm.etools.msg.reporting.infrastructure.document.output.attributes;

import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IDocumentElement;

import java.util.Vector;

/**
 * Contains all the attributes for TableBody
 *
 */
public interface ITableBodyAttributes
{
  /**
   * This interface carries only the child element list, so a body's look comes from its rows and
   * cells.
   */
  static final String COPYRIGHT = "Examplecorp Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n © Copyright Examplecorp 2009, 2011."; //$NON-NLS-1$

  /**
   * @return The elements of the TableBody
   */
  public Vector getElements();

  /**
   * @param elements The elements of the TableBody to set
   */
  public void setElements(Vector<IDocumentElement> elements);

}
