/*
 * A query column whose value is a list of variable values joined by commas.
 */
package com.ibm.etools.sdo.ui.internal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MultiValueQueryColumn extends SingleQueryColumn implements   IMultiValueQueryColumn
{

  private List fMultiValues =  new ArrayList();

  public List getMultiValues()
  {            
    return fMultiValues;            
  }
     		
  public String getValue()
  {            
    StringBuffer buf = new StringBuffer();
            
    // comma-separated list of the variable values
    IQueryVariableValue val;
    for (Iterator iter = getMultiValues().iterator(); iter.hasNext();)
    {
      val = (IQueryVariableValue) iter.next();
      if (val.getVariableValue() != null) 
        buf.append( val.getVariableValue());
      // The comma depends only on whether more entries follow, so null values leave empty slots.
      // For example, "a", null, "c" give "a,,c", and an empty list gives "".
      if (iter.hasNext())
          buf.append(",");
     
    }
      return buf.toString();            
  } 
     		
}
