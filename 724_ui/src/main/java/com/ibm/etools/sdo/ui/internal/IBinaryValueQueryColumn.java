/*
 * A column condition with two bounds, a low and a high variable value.
 */
package com.ibm.etools.sdo.ui.internal;

public interface IBinaryValueQueryColumn
{

  public IQueryVariableValue getHighValue();
  public IQueryVariableValue getLowValue();
      		  
}
