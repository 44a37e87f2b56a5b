package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

/**
 * This takes the form <br>
 *  <code>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(ESQLReferenceLanguage)Like&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;
 *	<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(ESQLReferenceLanguage)Expr&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;
 *	<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"LIKE"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;
 *	<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(ESQLReferenceLanguage)Expr&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;
 *	<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"ESCAPE"&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;
 *	<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(ESQLReferenceLanguage)Expr&nbsp;&nbsp;
 * </code><br>
 * */
public class Like extends Expression {
  
  public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
                                         "(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
                                         "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
                                         "duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
                                         "Schedule Contract with Example Vendor." ; //$NON-NLS-1$
  
  /**
	 * The <code>lhs</code> field contains the expression whose result is matched to the pattern.
	 */
  protected Expression lhs;
  /**
	 * The <code>rhs</code> field contains the expression providing the pattern that the first argument to LIKE is matched to.
	 */
  protected Expression rhs;
  /**
   * The <code>escExpr</code> field contains the escape character that, if specified, 
   * can be used to escape characters not wanted as wildcards in a pattern match.
   */
  protected Expression escExpr;
  
  /**
   * This specifies the instance data for creating a <code>Like</code> expression.
   * @param xmiid specifies the xmiid, which is considered unique throughout the AST
   * @param lhs the expression whose result will be matched to the pattern
   * @param rhs the expression that specifies the pattern to be matched
   * @param escExpr the expression that may be specified to represent an escape character
   * @param s the start position in the Token stream of the leftmost <code>SyntaxNode</code> represented by this
   * <code>Expression</code>
   * @param e the end position in the Token stream of this <code>Expression</code>
   */
  public Like(String xmiid, Expression lhs, Expression rhs, Expression escExpr, int s, int e){
    // The escExpr argument may be null when no ESCAPE clause was written. Nothing here checks any
    // argument for null.
    super(xmiid, s, e);
    this.lhs = lhs;
    this.rhs =rhs;
    this.escExpr = escExpr;
  }
  
  /**
   * This method returns the escape character value.
   * @return the escape character as an expression
   */
  public Expression getEscExpr(){
    return escExpr;
  }
  
  /**
   * This method gets the expression whose result will be matched to the pattern.
   * @return the expression
   */
  public Expression getLhs(){
    return lhs;
  }
  
  private static Method[] properties = null; // static cache of this class's properties
  /**
   * This method uses Java reflection (introspection) to obtain the pertinent properties (accessor methods)
   * for this class and returns an array of <code>Method</code> objects for those properties.
   */
  public Method[] getPropertyGetters() {
    if(properties == null) {
      try{
        // Three slots, in the order lhs, pattern, escape. A null escape expression is still
        // reported as a property value.
        properties = new Method[3];
        // These lookups lack the NON-NLS markers that the other classes put on the same kind of
        // string.
        properties[0] = Like.class.getMethod("getLhs", null);	 
        properties[1] = Like.class.getMethod("getRhs", null);	 
        properties[2] = Like.class.getMethod("getEscExpr", null);	 
      }catch(Exception exc){
        // A failed lookup is only logged, and the partly filled array remains cached for all Like
        // nodes.
        EsqlMigrationUtil.logError(exc);
      }
    }
    return properties;
  }
  
  /**
   * This method returns the description of the pattern to be matched.
   * @return the expression
   */
  public Expression getRhs(){
    return rhs;
  }
}
