package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

/**
 * This expression evaluates to true if the left hand side is less than or equal to the right.
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(ESQLReferenceLanguage)LessThanOrEqual&nbsp;&nbsp;
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(ESQLReferenceLanguage)Expr&nbsp;&nbsp;&nbsp;&nbsp;
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"&lt;="&nbsp;&nbsp;
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(ESQLReferenceLanguage)Expr&nbsp;&nbsp;&nbsp;&nbsp;
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;
 * */
public class LessThanOrEqual extends Expression {
  
  public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
                                         "(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
                                         "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
                                         "duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$ 
                                         "Schedule Contract with Example Vendor." ; //$NON-NLS-1$
  
  protected Expression lhs;
  
  protected Expression rhs;
  
  public LessThanOrEqual(String xmiid, Expression lhs, Expression rhs, int s, int e){
    // Operands are stored unchecked and may be null.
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
		// The cache is static and lazily built, and it is shared by all instances of this class.
		if(properties == null) {
			try{
				// The order is lhs then rhs. Keep it in step with the getter names below, because
				// a misspelled name leaves a null slot that is only logged.
				properties = new Method[2];
				properties[0] = LessThanOrEqual.class.getMethod("getLhs", null);	 //$NON-NLS-1$
				properties[1] = LessThanOrEqual.class.getMethod("getRhs", null);	 //$NON-NLS-1$
			}catch(Exception exc){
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
