/*
 * A query column's condition side, either a column reference or a literal value.
 */
package com.ibm.etools.sdo.ui.internal;

public interface ISingleQueryColumn
{       	
  public boolean isColumn();
  public String getValue();
  public String getColumn();
  
}
