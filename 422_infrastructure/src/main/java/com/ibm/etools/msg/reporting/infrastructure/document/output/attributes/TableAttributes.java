/*
 * Holds the layout settings for one table as plain mutable fields behind ITableAttributes,
 * together with the Vector of child document elements that make up the table. Each accessor reads
 * or writes a single field directly, with no validation, conversion or defaulting at call time.
 * Whatever a setter receives, null included, is what the matching getter later returns.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.output.attributes;

import com.ibm.etools.msg.reporting.infrastructure.document.common.DocumentUnit;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IDocumentElement;

import java.util.Vector;

/**
 * Contains all the attributes associated to a Table
 * 
 * 
 */
public class TableAttributes implements ITableAttributes
{
  static final String COPYRIGHT = "Examplecorp Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n © Copyright Examplecorp 2009, 2011."; //$NON-NLS-1$

  /**
   * Both strings stay null until their setters run, and this class never supplies a fallback
   * value.
   */
  private String textAlign = null;
  private String width     = null;

  private boolean hyphenate         = false;
  private String  tableLayout       = null;
  /**
   * The unit is stored apart from spaceBefore and each has its own setter, so changing one leaves
   * the other unchanged. A table that never calls setDocumentUnitSpaceBefore keeps MILLIMETER and
   * a spaceBefore of 0.
   */
  private DocumentUnit documentUnitSpaceBefore = DocumentUnit.MILLIMETER;
  private float   spaceBefore      = 0F;

  /**
   * Starts empty with room for one entry rather than null, so callers can add straight to
   * getElements(); the Vector grows as more are added.
   */
  private Vector<IDocumentElement> elements        = new Vector<IDocumentElement>(1);

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableAttributes#isHyphenate()
   */
  public boolean isHyphenate()
  {
    return this.hyphenate;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableAttributes#setHyphenate(boolean)
   */
  public void setHyphenate(boolean hyphenate)
  {
    this.hyphenate = hyphenate;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableAttributes#getTableLayout()
   */
  public String getTableLayout()
  {
    return this.tableLayout;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableAttributes#setTableLayout(java.lang.String)
   */
  public void setTableLayout(String tableLayout)
  {
    this.tableLayout = tableLayout;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableAttributes#getTextAlign()
   */
  public String getTextAlign()
  {
    return this.textAlign;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableAttributes#setTextAlign(java.lang.String)
   */
  public void setTextAlign(String textAlign)
  {
    this.textAlign = textAlign;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableAttributes#getWidth()
   */
  public String getWidth()
  {
    return this.width;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableAttributes#setWidth(java.lang.String)
   */
  public void setWidth(String width)
  {
    this.width = width;
  }

  @Override
  public void setDocumentUnitSpaceBefore(DocumentUnit documentUnitSpaceBefore)
  {
    this.documentUnitSpaceBefore = documentUnitSpaceBefore;
  }

  /**
   * ITableAttributes declares only the setter for this unit, so a caller holding the interface
   * type cannot read it back and needs a TableAttributes reference.
   */
  public DocumentUnit getDocumentUnitSpaceBefore()
  {
    return this.documentUnitSpaceBefore;
  }

  @Override
  public float getSpaceBefore()
  {
    return this.spaceBefore;
  }

  @Override
  public void setSpaceBefore(float spaceBefore)
  {
    this.spaceBefore = spaceBefore;
  }
  
  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableAttributes#getElements()
   */
  @Override
  public Vector<IDocumentElement> getElements()
  {
    // Returns the stored Vector itself, not a copy, so elements added to the result become part of
    // this table's contents.
    return elements;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ibm.etools.msg.reporting.infrastructure.document.output.attributes.ITableAttributes#setElements(java.util.Vector)
   */
  public void setElements(Vector<IDocumentElement> elements)
  {
    // Keeps the caller's Vector by reference; passing null makes getElements return null from then
    // on.
    this.elements = elements;
  }
}
