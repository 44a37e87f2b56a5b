/*
 * Default column condition: not a column, with null column and null value. Subclasses override
 * what they need.
 */
package com.ibm.etools.sdo.ui.internal;

public class SingleQueryColumn implements  ISingleQueryColumn
{
	  public boolean isColumn()
	  {
	    return false;
	  }

	  public String getColumn()
	  {
	    return null;
	  }

	  public String getValue()
	  {
	    return null;
	  }
	}
