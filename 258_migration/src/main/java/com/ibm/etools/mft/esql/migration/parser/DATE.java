/*
 * A date literal node that stores year, month and day as ints exactly as given. It exposes them
 * through getters and through a cached reflective getter array ordered year, month, day.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

public class DATE extends Expression {
  public static final String copyright =
    "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
    "(c)Copyright Sample Vendor Inc. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
    "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
    "duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc."; //$NON-NLS-1$
  protected int year;
  protected int month;
  protected int day;
      
  private static Method[] properties = null;
  
  /**
   * The three fields are set only here, and nothing checks them against a calendar or a range.
   */
  public DATE(String xmiid, int year, int month, int day, int s, int e) {
    super(xmiid, s, e);
    this.year = year;
    this.month = month;
    this.day = day;
  }
  public int getDay() { return day; }

  public int getMonth() { return month; }
     
  /**
   * The lookup runs once per class. Errors are logged, and the cached array is returned as far as
   * it was filled.
   */
  public Method[] getPropertyGetters() {
	  if (properties == null) {
		  try { 
			  properties = new Method[3];
			  properties[0] = DATE.class.getMethod("getYear", null); //$NON-NLS-1$
			  properties[1] = DATE.class.getMethod("getMonth", null); //$NON-NLS-1$
			  properties[2] = DATE.class.getMethod("getDay", null); //$NON-NLS-1$
		  } catch(Exception exc) {
			  EsqlMigrationUtil.logError(exc);
		  }
	  }
	  return properties;
  }

  public int getYear() { return year; }
}
