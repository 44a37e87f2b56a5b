package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

/**
 * Holds up to six operands; arguments that are not Expressions, including null, leave the field
 * null.
 */
public class 
BitStreamParser extends Expression
{
	public static final String copyright = 
		"Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	protected Expression firstExpr;
	protected Expression secondExpr;
	protected Expression thirdExpr;
	protected Expression fFourthExpr;
	protected Expression fFifthExpr;
	protected Expression fSixthExpr;

	public
	BitStreamParser(String xmiid, SyntaxNode firstExpr, SyntaxNode secondExpr, SyntaxNode thirdExpr, SyntaxNode fourthExpr, SyntaxNode fifthExpr, SyntaxNode sixthExpr, int tokenStart, int tokenEnd)
	{
		super(xmiid,tokenStart,tokenEnd);
		if (firstExpr instanceof Expression){
			this.firstExpr = (Expression) firstExpr;
		}
		if (secondExpr instanceof Expression){
			this.secondExpr = (Expression) secondExpr;
		}
		if (thirdExpr instanceof Expression){
			this.thirdExpr = (Expression) thirdExpr;
		}		
		if (fourthExpr instanceof Expression){
			this.fFourthExpr = (Expression) fourthExpr;
		}		
		if (fifthExpr instanceof Expression){
			this.fFifthExpr = (Expression) fifthExpr;
		}		
		if (sixthExpr instanceof Expression){
			this.fSixthExpr = (Expression) sixthExpr;
		}		
	}

	/**
	 * Each operand is translated for its side effects only; the results are discarded and this
	 * node itself always yields an empty string.
	 */
	public String 
	translate()
	{
		if (this.firstExpr != null){
			this.firstExpr.translate();
		}
		if (this.secondExpr != null){
			this.secondExpr.translate();
		}
		if (this.thirdExpr != null){
			this.thirdExpr.translate();
		}
		if (this.fFourthExpr != null){
			this.fFourthExpr.translate();
		}
		if (this.fFifthExpr != null){
			this.fFifthExpr.translate();
		}
		if (this.fSixthExpr != null){
			this.fSixthExpr.translate();
		}
		return "";
	}	
	
	public Expression getFirstExpression() { return firstExpr; }
	public Expression getSecondExpression() { return secondExpr; }
	public Expression getThirdExpression() { return thirdExpr; }
	
	/**
	 * Slots are ordered first to sixth and rely on the public getters defined below; a renamed
	 * getter leaves a null slot.
	 */
	private static Method[] properties = null;
	public Method[] 
	getPropertyGetters()
	{
	  	if(properties == null)
		{
			try
			{
				properties = new Method[6];
				properties[0] = BitStreamParser.class.getMethod("getFirstExpression",null);
				properties[1] = BitStreamParser.class.getMethod("getSecondExpression",null);
				properties[2] = BitStreamParser.class.getMethod("getThirdExpression",null);
				properties[3] = BitStreamParser.class.getMethod("getFourthExpression",null);
				properties[4] = BitStreamParser.class.getMethod("getFifthExpression",null);
				properties[5] = BitStreamParser.class.getMethod("getSixthExpression",null);
			}
			catch(Exception exc)
			{
				EsqlUtil.logError(exc);
			}
	   	}
	   	return properties;
	}
	/**
	 * @return Returns the fFifthExpr.
	 */
	public Expression getFifthExpression() {
		return fFifthExpr;
	}
	/**
	 * @return Returns the fFourthExpr.
	 */
	public Expression getFourthExpression() {
		return fFourthExpr;
	}
	/**
	 * @return Returns the fSixthExpr.
	 */
	public Expression getSixthExpression() {
		return fSixthExpr;
	}
}
