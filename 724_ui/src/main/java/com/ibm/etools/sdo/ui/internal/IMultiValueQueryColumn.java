package com.ibm.etools.sdo.ui.internal;

import java.util.List;

/**
 * A condition operand that holds a list of values (IQueryVariableValue), as for IN.
 */
public interface IMultiValueQueryColumn extends ISingleQueryColumn
{
  public List getMultiValues();
}
