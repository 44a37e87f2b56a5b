package com.ibm.etools.msg.reporting.infrastructure.document.output.xslfo.document;

import com.ibm.etools.msg.reporting.infrastructure.beans.ReportLayoutSettings;
import com.ibm.etools.msg.reporting.infrastructure.document.output.elements.IText;

/**
 * Table variant flagged as a layout table; each constructor sets the flag after the Table
 * constructor has run, so the flag is set last.
 */
public class LayoutTable extends Table {
  static final String COPYRIGHT =
    "IBM Confidential \r\n" + //$NON-NLS-1$
    " OCO Source Materials \r\n" + //$NON-NLS-1$
    " 5724-I66 \r\n" + //$NON-NLS-1$ 
    " \u00A9 Copyright IBM Corporation 2009, 2011."; //$NON-NLS-1$
  
  /**
   * Default Constructor
   */
  public LayoutTable(){
    super();
    setLayoutTable(true);
  }
  
  /**
   * Constructor which allows setting of the number of columns.
   */
  public LayoutTable(float numberOfColumns){
    super(numberOfColumns);
    setLayoutTable(true);
  }

  /**
   * Constructor which allows setting of a report layout settings.
   */
  public LayoutTable(ReportLayoutSettings reportLayoutSettings){
    super(reportLayoutSettings);
    setLayoutTable(true);
  }
  
  /**
   * Constructor which allows setting of a report layout settings and the number of columns.
   */
  public LayoutTable(ReportLayoutSettings reportLayoutSettings, float numberOfColumns){
    super(reportLayoutSettings, numberOfColumns);
    setLayoutTable(true);
  }
  
  /**
   * Constructor which allows setting of a report layout settings, the number of columns and the heading text.
   */
  public LayoutTable(ReportLayoutSettings reportLayoutSettings, float numberOfColumns, String headingValue1, String headingValue2){
    super(reportLayoutSettings, numberOfColumns, headingValue1, headingValue2);
    setLayoutTable(true);
  }

  /**
   * Constructor which allows setting of a report layout settings, the number of columns and the heading text.
   */
  public LayoutTable(ReportLayoutSettings reportLayoutSettings, float numberOfColumns, IText headingText1, IText headingText2){
    super(reportLayoutSettings, numberOfColumns, headingText1, headingText2);
    setLayoutTable(true);
  }
  
}
