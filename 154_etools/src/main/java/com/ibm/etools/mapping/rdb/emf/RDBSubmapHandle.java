/*
 * Stores a function-call expression string and, on request, runs it through
 * MappingExpressionParser to produce its Expression.
 */
package com.ibm.etools.mapping.rdb.emf;

import com.ibm.etools.mapping.mapexparser.MappingExpressionParser;
import com.ibm.etools.model.gplang.Expression;

public class RDBSubmapHandle
{
	private String functionCallExp;
	
	public RDBSubmapHandle(String exp)
	{
		functionCallExp = exp;
	}
	
	public Expression getCallExpression()
	{		
		// No result is stored here; each call constructs a new parser over the stored string.
		return new MappingExpressionParser(functionCallExp).getExpression();
	}
}
