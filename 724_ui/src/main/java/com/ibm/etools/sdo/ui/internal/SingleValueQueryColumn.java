/*
 * A single-value column condition that shows either a bound column name or a variable's value.
 */
package com.ibm.etools.sdo.ui.internal;

public class SingleValueQueryColumn extends SingleQueryColumn implements ISingleValueQueryColumn
{
  IQueryVariableValue queryVariableValue;
       		
  public IQueryVariableValue getVariableValue()
  {
    return queryVariableValue;
  }
  public void setVariableValue(IQueryVariableValue querVariableValue)
  {
    this.queryVariableValue = querVariableValue;
  }
  /**
   * Priority is column name, then "?" when there is no value, then the value. For example, a null
   * column and a null value give "?". A variable value must be set before this call.
   */
  public String getValue()
  {        	
    String value = null;
    if ( getVariableValue().getColumnName() != null)
      value = getVariableValue().getColumnName();
    else
      if ( getVariableValue().getVariableValue() == null)
          value = "?";
        else
          value = getVariableValue().getVariableValue();
  
    return value;
  }

  public boolean isColumn()
  {
    // True exactly when the variable has a column name, the same test getValue uses to pick the
    // column.
    if (  getVariableValue().getColumnName()!= null)
      return true;
    else
      return false;
  }

  public String getColumn()
  {
    return   getVariableValue().getColumnName();
  }
}
