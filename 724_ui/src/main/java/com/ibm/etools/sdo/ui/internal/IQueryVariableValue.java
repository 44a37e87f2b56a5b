/*
 * A named query variable with its value, its type label and an optional column name bound to it.
 */
package com.ibm.etools.sdo.ui.internal;

public interface IQueryVariableValue
{         		
  
  public String getVariableValue();
   
  public String getVariableName();
    
  public String getColumnName();
  public void setColumnName(String labelForWDOColumnname);
  
  public String getVariableType();
 
}
