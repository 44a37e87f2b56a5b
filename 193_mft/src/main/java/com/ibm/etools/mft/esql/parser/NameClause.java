/*
 * Holds one piece of a field name in a parse tree: a braced expression, a star, or an identifier.
 * translate renders it as source text and toString gives a plainer form. getPropertyGetters
 * exposes the three parts through reflection, from a static array and Class shared by every
 * instance.
 */
package com.ibm.etools.mft.esql.parser;

import com.ibm.etools.mft.esql.EsqlUtil;

import java.lang.reflect.Method;

/* A Name clause is one of the choice of different symbols that simply go toward
* to defining the Name of a Field in the parse tree.
*/

public class NameClause extends Expression
{
  public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 (c)Copyright Sample Vendor Inc. 2002, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc."; //$NON-NLS-1$
  protected Expression expression = null;
  protected Punctuation times;
  protected Identifier identifier;

  public NameClause(String originalText, SyntaxNode expr, SyntaxNode times, SyntaxNode ident, int start, int end)
  {
    super(originalText, start, end);

    // An argument is kept only if it has the expected type, so a null or a node of another type
    // leaves that part null.
    if ((expr instanceof Expression))
    {
      expression = ((Expression)expr);
    }

    this.times = null;
    if ((times instanceof Punctuation))
    {
      this.times = ((Punctuation)times);
    }

    identifier = null;
    if ((ident instanceof Identifier))
    {
      identifier = ((Identifier)ident);
    }
  }

  public String translate()
  {
    String result = ""; //$NON-NLS-1$


    // The order of the checks decides the output when several parts are set: expression first,
    // then star, then identifier.
    if (expression != null)
    {
      result = expression.translate();
      // An expression that translates to "" stays "" rather than becoming "{}"; one translating to
      // abc yields {abc}.
      if (!result.equals(""))  //$NON-NLS-1$
      {
        result = "{" + result + "}";  //$NON-NLS-1$  //$NON-NLS-2$
      }

    }
    else if (times != null)
    {
      result = "*";  //$NON-NLS-1$
    }
    else if (identifier != null)
    {
      result = identifier.translate();
    }

    return result;
  }

  public String toString()
  {
    String result = ""; //$NON-NLS-1$

    // Unlike translate, the expression text is not wrapped in braces, and the star comes from the
    // punctuation node's own toString.
    if (expression != null)
    {
      result = expression.translate();
    }
    else if (times != null)
    {
      result = times.toString();
    }
    else if (identifier != null)
    {
      result = identifier.toString();
    }

    return result;
  }

  public Identifier getIdentifier()
  {
    return identifier;
  }

  public Expression getExpr()
  {
    return expression;
  }

  public Punctuation getPunctuation()
  {
    return times;
  }

  static Class nameClauseClass;
  private static Method[] properties = null;
  /**
   * Built on the first call and cached in slot order identifier, punctuation, expression. The
   * array is stored before the lookups, so after a logged failure it keeps null slots and is
   * returned as is.
   */
  public Method[] getPropertyGetters()
  {
    if (properties == null)
    {
      try
      {
        properties = new Method[3];
        properties[0] = (nameClauseClass == null ? (nameClauseClass = loadClass("com.ibm.etools.mft.esql.parser.NameClause")) : nameClauseClass).getMethod("getIdentifier", null); //$NON-NLS-1$  //$NON-NLS-2$
        properties[1] = (nameClauseClass == null ? (nameClauseClass = loadClass("com.ibm.etools.mft.esql.parser.NameClause")) : nameClauseClass).getMethod("getPunctuation", null); //$NON-NLS-1$  //$NON-NLS-2$
        properties[2] = (nameClauseClass == null ? (nameClauseClass = loadClass("com.ibm.etools.mft.esql.parser.NameClause")) : nameClauseClass).getMethod("getExpr", null); //$NON-NLS-1$  //$NON-NLS-2$
      }
      catch (Exception e)
      {
        EsqlUtil.logError(e);
      }
    }
    return properties;
  }
	/**
	 * Turns a missing class into NoClassDefFoundError, an Error that the catch of Exception in
	 * getPropertyGetters does not intercept.
	 */
	static Class loadClass(String className)
	{
		try
		{	
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}	
}
