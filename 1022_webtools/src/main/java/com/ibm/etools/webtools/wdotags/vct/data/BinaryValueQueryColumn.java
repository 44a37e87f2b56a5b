/*
 * Query column with a low and a high operand. getValue joins them with "and" to form the
 * right-hand text of a two-value condition.
 */
package com.ibm.etools.webtools.wdotags.vct.data;

public class BinaryValueQueryColumn extends SingleQueryColumn implements IBinaryValueQueryColumn{
	IQueryVariableValue lowVariableValue;	
	IQueryVariableValue highVariableValue;	
	
	public IQueryVariableValue getLowValue(){
		return lowVariableValue;
		}
	public IQueryVariableValue getHighValue(){
		return highVariableValue;
	}
	public void setLowValue(IQueryVariableValue v){
		lowVariableValue = v;
	}
	public void setHighValue(IQueryVariableValue v){
		highVariableValue = v;
	}
	/**
	 * Both operands must be set before this is called, because it dereferences them. For example
	 * low "1" and high "10" give "1 and 10 " with a trailing space; a null low value gives "and 10
	 * ".
	 */
	public String getValue() {
		StringBuffer buff = new StringBuffer();
		if(getLowValue().getVariableValue()!=null)
			buff.append(getLowValue().getVariableValue()+" ");//$NON-NLS-1$
		buff.append("and ");//$NON-NLS-1$
		if(getHighValue().getVariableValue()!=null)
			buff.append(getHighValue().getVariableValue()+" ");//$NON-NLS-1$
		return buff.toString();
	}
}
