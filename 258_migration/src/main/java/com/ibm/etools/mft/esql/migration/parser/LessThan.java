package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

/**
 * This expression evaluates to true if the left hand side is less than the right.
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(ESQLReferenceLanguage)LessThan&nbsp;&nbsp;
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(ESQLReferenceLanguage)Expr&nbsp;&nbsp;&nbsp;&nbsp;
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"&lt;"&nbsp;&nbsp;
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(ESQLReferenceLanguage)Expr&nbsp;&nbsp;&nbsp;&nbsp;
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;
 * */
public class LessThan extends Expression {
  
  public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
                                         "(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
                                         "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
                                         "duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
                                         "Schedule Contract with Example Vendor." ; //$NON-NLS-1$
  
  /**
	 * The <code>lhs</code> field contains the expression to be tested as the lesser.
	 */
  protected Expression lhs;
  /**
	 * The <code>rhs</code> field contains the expression to be tested as the greater.
	 */
  protected Expression rhs;
  
  /**
	 * This constructs a <code>LessThan</code> instance and assigns the values
	 * given in the parameters to the <code>lhs</code> and <code>rhs</code> fields.
	 * @param xmiid specifies the xmiid, which is considered unique throughout the AST
	 * @param lhs the left hand side expression
	 * @param rhs the right hand side expression
	 * @param s the start position in the Token stream of the leftmost <code>SyntaxNode</code> represented by this
	 * <code>Expression</code>
	 * @param e the end position in the Token stream of this <code>Expression</code>
	 */
  public LessThan(String xmiid, Expression lhs, Expression rhs, int s, int e){
    // Both operands are stored as given with no null check. Consumers of getLhs and getRhs must
    // allow for null.
    super(xmiid, s, e);
    this.lhs = lhs;
    this.rhs = rhs;
  
  }
  
  	/**
	 * Gets the left expression from the binary operator
	 * @return <code>Expression</code>.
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
		// The static cache is shared across all LessThan nodes and is built lazily without
		// synchronization.
		if(properties == null) {
			try{
				// The array slot order, lhs then rhs, is the order in which reflective walkers
				// visit the children.
				properties = new Method[2];
				properties[0] = LessThan.class.getMethod("getLhs", null);	 //$NON-NLS-1$
				properties[1] = LessThan.class.getMethod("getRhs", null);	 //$NON-NLS-1$
			}catch(Exception exc){
				// On failure the exception is only logged. The partly filled array stays cached
				// and is returned on every later call.
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}
	
	/**
	 * Gets the right expression from the binary operator
	 * @return <code>Expression</code>.
	 */
	public Expression getRhs(){
		return rhs;
	}
}
