package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

/**
 * This describes the subtraction of one operand by another.
 * it takes the form<code>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(ESQLReferenceLanguage)MINUS&nbsp;&nbsp;&nbsp;&nbsp;
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(ESQLReferenceLanguage)lhs=Expr&nbsp;&nbsp;&nbsp;&nbsp;
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"-"&nbsp;&nbsp;&nbsp;&nbsp;
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(ESQLReferenceLanguage)rhs=Expr
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;
 * </code>
 * */
public class Minus extends Expression {
  
  public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
                                         "(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
                                         "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
                                         "duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
                                         "Schedule Contract with Example Vendor." ; //$NON-NLS-1$
  
  protected Expression lhs;
  
  protected Expression rhs;
  
  public Minus(String xmiid, Expression lhs, Expression rhs, int s, int e){
    // Operand order matters, since the result is lhs minus rhs. Swapping the arguments changes the
    // meaning.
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
		// The static, lazily built cache is shared by all Minus nodes and is not synchronized.
		if(properties == null) {
			try{
				properties = new Method[2];
				properties[0] = Minus.class.getMethod("getLhs", null);	 //$NON-NLS-1$
				properties[1] = Minus.class.getMethod("getRhs", null);	 //$NON-NLS-1$
			}catch(Exception exc){
				// Failure is only logged, and the array, possibly with null slots, stays cached.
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
