/*
 * Describes one table column: a numeric width paired with a DocumentUnit, an indent width that can
 * be set outright or built up in steps, and an untyped Vector of elements. The accessors read and
 * write the fields directly. Only incrementIndentColumnWidth combines a new value with the stored
 * one.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.output.attributes;

import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentUnit;

import java.util.Vector;

/**
 * Contains all the attributes associated to a Table Column
 */
public class TableColumnAttributes implements ITableColumnAttributes {
  static final String COPYRIGHT = "Examplecorp Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n © Copyright Examplecorp 2009, 2011."; //$NON-NLS-1$
  
  /**
   * Starts at -1 and stays there until setColumnWidth is called; no method here checks or replaces
   * that value.
   */
  private float columnWidth = -1f;
  /**
   * Held independently of columnWidth, so setting either leaves the other as it was.
   */
  private DocumentUnit documentColumnWidth = DocumentUnit.PROPORTIONAL_COLUMN_WIDTH; //default to proportional
  private float indentColumnWidth = 0f;
  /**
   * A raw Vector, so any object type can be stored; the interface also takes an untyped Vector
   * here.
   */
  private Vector elements = new Vector(1);
  
  /* (non-Javadoc)
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableColumnAttributes#getColumnWidth()
   */
  public float getColumnWidth() {
    return this.columnWidth;
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableColumnAttributes#setColumnWidth(float)
   */
  public void setColumnWidth(float columnWidth) {
    this.columnWidth = columnWidth;
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableColumnAttributes#getDocumentColumnWidth()
   */
  public DocumentUnit getDocumentColumnWidth() {
    return this.documentColumnWidth;
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableColumnAttributes#setDocumentColumnWidth(com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentUnit)
   */
  public void setDocumentColumnWidth(DocumentUnit documentColumnWidth) {
    this.documentColumnWidth = documentColumnWidth;
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableColumnAttributes#getIndentColumnWidth()
   */
  public float getIndentColumnWidth() {
    return this.indentColumnWidth;
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableColumnAttributes#setIndentColumnWidth(float)
   */
  public void setIndentColumnWidth(float indentColumnWidth) {
    this.indentColumnWidth = indentColumnWidth;
  }

  /* (non-Javadoc)
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableColumnAttributes#incrementIndentColumnWidth(float)
   */
  public void incrementIndentColumnWidth(float amount) {
    // Adds to the running total rather than replacing it. From the default 0, two calls with 2.5
    // give 5.0, and a negative amount lowers it. A later setIndentColumnWidth discards whatever
    // has accumulated.
    this.indentColumnWidth += amount;
  }

  /**
   * @return the elements
   */
  public Vector getElements() {
    return this.elements;
  }

  /**
   * @param elements the elements to set
   */
  public void setElements(Vector elements) {
    this.elements = elements;
  }
}
