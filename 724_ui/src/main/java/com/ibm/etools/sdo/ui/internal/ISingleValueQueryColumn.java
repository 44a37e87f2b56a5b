package com.ibm.etools.sdo.ui.internal;

/**
 * A condition operand that holds one value: a variable, or a column when the variable names one.
 */
public interface ISingleValueQueryColumn extends ISingleQueryColumn
{
  public IQueryVariableValue getVariableValue();
  public void setVariableValue(IQueryVariableValue queryVariableValue);
}
