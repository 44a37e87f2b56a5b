/*
 * Wraps one inner expression as a parenthesised type clause in the parse tree. Both translate and
 * toString render the inner expression and add brackets only when that text is non-empty.
 * getPropertyGetters exposes the single child to reflective callers through a method array that
 * all instances share.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

//=================================================================================================
//
//  Module Name  : TypeClause.java
//
//=================================================================================================

public class TypeClause extends Expression {

  public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp." ;

  /**
   * Stays null when the constructor is given a node that is not an Expression, so the clause then
   * renders as the empty string.
   */
  protected Expression expression = null;
  /**
   * Built on the first getPropertyGetters call and reused by every instance.
   */
  private static Method[] properties = null;
  
  /**
   *  Constructor method.
   *
   *
   */
  public TypeClause(String image, SyntaxNode expression, int startLine, int endLine)
          //----------------------------------------------------------
  {
    super(image, startLine, endLine);

    if (expression instanceof Expression)
      this.expression = (Expression)expression;
  }  // Constructor

 
  public String translate()
          //----------------------------------------------------------
  {
    String targetESQL = "";

    if (expression != null)
      targetESQL += expression.translate();

    // An empty inner result gets no brackets, so a missing expression yields "" rather than "()";
    // an inner result of x becomes (x).
    if (!targetESQL.equals(""))
      targetESQL = ("(" + targetESQL + ")");

    return targetESQL;

  }


 public String toString()
          //----------------------------------------------------------
  {
    String imageESQL = "";

    if (expression != null)
      imageESQL += expression.toString();

	if (!imageESQL.equals(""))
      imageESQL = ("(" + imageESQL + ")");

	return imageESQL;
  }  
  
	/**
	 * @return Returns the expression.
	 */
	public Expression getExpression() {
		return expression;
	}


	public Method[] getPropertyGetters() {
		
		// Filled once; after the first call, later calls return the same array without another
		// reflective lookup.
		if (properties == null) {
			try {
				properties = new Method[1];
				properties[0] = TypeClause.class.getMethod("getExpression", null);
			} catch (Exception e) {
				EsqlUtil.logError(e);
			}
		}
		
		return properties;
	}

}  // TypeClause.java
