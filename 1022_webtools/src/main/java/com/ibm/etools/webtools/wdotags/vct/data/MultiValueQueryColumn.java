/*
 * Query column holding a list of operands, which getValue joins with commas. The list starts empty
 * and is returned directly, so callers add values through getMultiValues.
 */
package com.ibm.etools.webtools.wdotags.vct.data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MultiValueQueryColumn extends SingleQueryColumn implements IMultiValueQueryColumn{
	private List fMultiValues = new ArrayList();	
	
	public List getMultiValues(){
		return fMultiValues;
	}
	/**
	 * Null variable values contribute nothing, but their commas remain. For example values "a",
	 * null and "c" give "a,,c", and an empty list gives "".
	 */
	public String getValue() {
		StringBuffer buff = new StringBuffer();
		for(Iterator it = getMultiValues().iterator();it.hasNext();) {
			IQueryVariableValue vv = (IQueryVariableValue)it.next();
			if(vv.getVariableValue()!=null) 
				buff.append(vv.getVariableValue());
			if(it.hasNext()) 
				buff.append(",");//$NON-NLS-1$
		}
		return buff.toString();
	}
}
