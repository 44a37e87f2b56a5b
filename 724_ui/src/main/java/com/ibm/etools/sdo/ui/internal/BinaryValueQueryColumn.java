/*
 * A query column whose value is a range between a low and a high variable value, rendered as text
 * for a condition such as between.
 */
package com.ibm.etools.sdo.ui.internal;

public class BinaryValueQueryColumn extends SingleQueryColumn implements IBinaryValueQueryColumn
{
  IQueryVariableValue lowVariableValue;
  IQueryVariableValue highVariableValue;

  public IQueryVariableValue getLowValue()
  {
    return lowVariableValue;
  }

  public IQueryVariableValue getHighValue()
  {
    return highVariableValue;
  }

  public void setLowValue(IQueryVariableValue qv)
  {
    lowVariableValue = qv;

  }

  public void setHighValue(IQueryVariableValue qv)
  {
    highVariableValue = qv;

  }

  /**
   * Both the low and the high value objects must be set before this is called. For example, low
   * "5" and high "10" give "5 and 10 ". A null low value gives "and 10 ".
   */
  public String getValue()
  {
    StringBuffer buf = new StringBuffer();
    if (getLowValue().getVariableValue()!= null)
    buf.append(getLowValue().getVariableValue()+ " ");
    buf.append("and ");
    if (getHighValue().getVariableValue()!= null)
      buf.append(getHighValue().getVariableValue()+ " ");
      
    		return buf.toString();
  }
}
