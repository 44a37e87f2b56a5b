/*
 * Holds a query variable's name, value, type label, bound column name and an int type code, all as
 * plain settable fields.
 */
package com.ibm.etools.sdo.ui.internal;

public class QueryVariableValue implements IQueryVariableValue, Cloneable
{
  private String variableValue;    
  private String variableName;        
  private String columnName;    
  private int type;
  private String variableType;
  
  /**
   * Object.clone makes a shallow copy, so the copy shares the same String references. The catch
   * can't fire because the class is Cloneable, so null is returned only in that unreachable case.
   */
  public Object clone() {
	  Object o = null;
	  try {
		  o = super.clone();
	  } catch(CloneNotSupportedException cnsc) {
		// no need to do anything because this class implements
		// Cloneable.
	  }
	  return o;
  }
  

  public String getVariableValue()
  {
    return variableValue;
  }

  public String getVariableName()
  {
    return variableName;
  }
 
  public String getColumnName()
  {
    return columnName;
  }
  public void setColumnName(String columnName)
  {
    this.columnName = columnName;
  }    

  
  public void setVariableName(String name)
  {
    variableName = name;
  }
    
  public void setVariableValue(String filterValue)
  {
    variableValue = filterValue;
  }
  /**
   * The int type code is apart from variableType and is not part of IQueryVariableValue.
   */
  public void setType(int type)
  {
    this.type = type;
  }
 
  public  void setVariableType(String labelForWDODataType)
  {
    this.variableType = labelForWDODataType;
  }
  
  public String getVariableType()
  {
    return variableType;
  }

public int getType() {
	return type;
}

}
