package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

/**
 * This checks that a value is NOT between two specified values. 
 * <code>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;
 * (ESQLReferenceLanguage)NotBetween&nbsp;&nbsp;&nbsp;&nbsp;
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(ESQLReferenceLanguage)Expr
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;
 * </code>
 * */

public class NotBetween extends Expression {
  
  public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
                                         "(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
                                         "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
                                         "duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
                                         "Schedule Contract with Example Vendor." ; //$NON-NLS-1$
  
  /**
	 * The <code>symmetry</code> field contains the symmetry descriptor of the expression.
	 */
  protected String symmetry;
  /**
	 * The <code>testExpr</code> field contains the expression to test the inclusion of.
	 */
  protected Expression testExpr;
  /**
	 * The <code>lower</code> field contains the lower bound of the NOT BETWEEN expression.
	 */
  protected Expression lower;
  /**
	 * The <code>upper</code> field contains the upper bound of the NOT BETWEEN expression.
	 */
  protected Expression upper;
  
  /**
	 * This constructs a new <code>NotBetween</code> instance and assigns the data
	 * required by this operator given as parameters.
	 * @param xmiid specifies the xmiid, which is considered unique throughout the AST
	 * @param symmetry the String which defines the BETWEEN as symmetric or asymmetric
	 * @param testExpr the expression to test inclusion
	 * @param lower the lower bound of the BETWEEN expression
	 * @param upper the upper bound of the BETWEEN expression
   * @param s the start position in the Token stream of the leftmost <code>SyntaxNode</code> represented by this
   * <code>Expression</code>
   * @param e the end position in the Token stream of this <code>Expression</code>
	 */
  public NotBetween(String xmiid, String symmetry, Expression testExpr, Expression lower, Expression upper, int s, int e){
    // The symmetry text is kept as given, with no validation or normalisation. All parts may be
    // null.
    super(xmiid, s, e);
    this.symmetry = symmetry;
    this.testExpr = testExpr;
    this.lower = lower;
    this.upper = upper;
  }
  
  /**
	 * Gets the lower bound for this expression
	 * @return <code>Expression</code>.
	 */
  public Expression getLower(){
    return lower;
  }
  
  private static Method[] properties = null; // static cache of this class's properties
	/**
	 * This method uses Java reflection (introspection) to obtain the pertinent properties (accessor methods)
	 * for this class and returns an array of <code>Method</code> objects for those properties.
	 */
	public Method[] getPropertyGetters() {
		if(properties == null) {
			try{
				// Four slots in the order symmetry, test expression, lower bound, upper bound.
				properties = new Method[4];
				properties[0] = NotBetween.class.getMethod("getSymmetry", null);	 //$NON-NLS-1$
				properties[1] = NotBetween.class.getMethod("getTestExpr", null);	 //$NON-NLS-1$
				properties[2] = NotBetween.class.getMethod("getLower", null);	 //$NON-NLS-1$
				properties[3] = NotBetween.class.getMethod("getUpper", null);	 //$NON-NLS-1$
			}catch(Exception exc){
				// Failure is only logged, and the partly filled array remains cached for all
				// NotBetween nodes.
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}
  
  /**
   * Gets a descriptor of the symmetry meaning of the BETWEEN expression.
	 * @return the symmetry String.
	 */
  public String getSymmetry(){
    return symmetry;
  }
  
  /**
   * Gets the expression testExpr.
   * @return testExpr <code>Expression</code>.
   */
  public Expression getTestExpr(){
    return testExpr;
  }
  
  /**
   * Gets the upper bound for this expression.
   * @return <code>Expression</code>.
   */
  public Expression getUpper(){
    return upper;
  }
}
