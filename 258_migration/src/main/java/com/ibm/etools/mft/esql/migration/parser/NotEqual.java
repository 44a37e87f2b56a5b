package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

/**
 * This expression evaluates to true if the left hand side is not equal to the right.
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;
 * (ESQLReferenceLanguage)NotEqual
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;
 * 	(ESQLReferenceLanguage)Expr
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;
 *	"&lt;&gt;"
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;
 * 	(ESQLReferenceLanguage)Expr
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;
 * */
public class NotEqual extends Expression {
	
	public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
	                                       "(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
	                                       "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
	                                       "duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$ 
	                                       "Schedule Contract with Example Vendor." ; //$NON-NLS-1$
	 
  protected Expression lhs;
  
  protected Expression rhs;
  
  public NotEqual(String xmiid, Expression lhs, Expression rhs, int s, int e){
    // Both operands are stored unchecked. Either may be null.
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
		// The static lazy cache is shared across instances and is not synchronized.
		if(properties == null) {
			try{
				properties = new Method[2];
				properties[0] = NotEqual.class.getMethod("getLhs", null);	 //$NON-NLS-1$
				// The rhs getter is declared after this method, but reflection finds it regardless
				// of declaration order.
				properties[1] = NotEqual.class.getMethod("getRhs", null);	 //$NON-NLS-1$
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
