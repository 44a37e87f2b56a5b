package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

/**
 * This checks whether a value is not in a list of values.
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(ESQLReferenceLanguage)NOTIN&nbsp;&nbsp;&nbsp;&nbsp;
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(ESQLReferenceLanguage)expression&nbsp;&nbsp;&nbsp;&nbsp;
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;"NOT IN"&nbsp;&nbsp;&nbsp;&nbsp;
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(ESQLReferenceLanguage)CommaSeparatedExprList
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;
 * <br>This expression returns true only if the value does not match any of the values
 * in the list, otherwise it returns false.
 * */
public class NotIn extends Expression {
	
	public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
	                                       "(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
	                                       "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
	                                       "duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
	                                       "Schedule Contract with Example Vendor." ; //$NON-NLS-1$
	 

  protected Expression testExpr;
  
  protected CommaSepExprList exprList;
  
  public NotIn(String xmiid, Expression testExpr, CommaSepExprList exprList, int s, int e){
    // The test expression and the list are stored as given, and either may be null.
    super(xmiid, s, e);
    this.testExpr = testExpr;
    this.exprList = exprList;
  
  }
  
  public CommaSepExprList getExprList(){
    return exprList;
  }
  
  private static Method[] properties = null; // static cache of this class's properties
	/**
	 * This method uses Java reflection (introspection) to obtain the pertinent properties (accessor methods)
	 * for this class and returns an array of <code>Method</code> objects for those properties.
	 */
	public Method[] getPropertyGetters() {
		if(properties == null) {
			try{
				// The order is test expression first, then the list, even though getExprList is
				// declared first.
				properties = new Method[2];
				properties[0] = NotIn.class.getMethod("getTestExpr", null);	 //$NON-NLS-1$
				properties[1] = NotIn.class.getMethod("getExprList", null);	 //$NON-NLS-1$
			}catch(Exception exc){
				// Failure is only logged, and the partly filled array remains cached for all NotIn
				// nodes.
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}
	
  public Expression getTestExpr(){
    return testExpr;
  }
}
