package com.ibm.etools.mapping.codegen.expression.esql;

import com.ibm.etools.mapping.maplang.MappableReferenceExpression;

import java.util.ArrayList;

/**
 * Base for states that turn a mappable reference expression into ESQL; genESQLExpression is the
 * buffer subclasses reset on each call.
 */
public abstract class AbstractESQLExpressionState {
	
	protected StringBuffer genESQLExpression;
	
	/**
	 * Public api that generates the esql expression. 
	 * Subclasses are responsible for initializing this member function.
	 * 
	 * @param mReferenceExpression
	 * 
	 * @return esql expression string
	 */
	public abstract String genESQLExpression(MappableReferenceExpression mReferenceExpression);
	
	/**
	 * @return Collection of strings that make up a single JavaInsert mapping. 
	 */
	public abstract ArrayList getMREInserts();

}
