package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

/**
 * A name clause, given either as an expression, an asterisk or an identifier.
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;
 * */
public class NameClause extends Expression  {
  
  public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
                                         "(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
                                         "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
                                         "duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
                                         "Schedule Contract with Example Vendor." ; //$NON-NLS-1$
	 
   protected Expression expression = null;
   
   protected Punctuation times;
   
   protected Identifier identifier;
   
  /**
   * This constructs a <code>NameClause</code> from whichever of the given nodes have the expected types.
	 * @param xmiid specifies the xmiid, which is considered unique throughout the AST
   * @param expression the name expression, if any
   * @param times the asterisk punctuation, if any
   * @param identifier the name identifier, if any
   * @param tokenStart the start position in the Token stream
   * @param tokenEnd the end position in the Token stream
   */
  public NameClause(String xmiid, SyntaxNode expression, SyntaxNode times, SyntaxNode identifier, int tokenStart, int tokenEnd){
    // Any combination of the three parts may be set. Mismatched types are dropped, leaving null.
    super(xmiid, tokenStart, tokenEnd);
    if(expression instanceof Expression){
      this.expression = (Expression) expression;
    }
    this.times = null;
    if(times instanceof Punctuation){
      this.times = (Punctuation) times;
    }
    this.identifier = null;
    if(identifier instanceof Identifier){
      this.identifier = (Identifier) identifier;
    }
  }
  
  /**
   * Gets a formatted String representation of this name clause
   * @return the text as a String.
   */
  public String toString(){
    String transl = ""; //$NON-NLS-1$
    // The precedence is expression, then asterisk, then identifier. Only the first part present is
    // rendered, and with none the result is an empty string.
    if(expression != null){
      // The expression is rendered through translate(), while the other two parts use toString().
      transl = expression.translate();
    }else if(times != null){
      transl = times.toString();
    }else if(identifier != null){
      transl = identifier.toString();
    }
    return transl;
  }
  
  public Identifier getIdentifier(){
    return identifier;
  }
  
  /**
   * This method returns the expression which is to be used within the NameClause
   * @return the expression
   */
  public Expression getExpr(){
    return expression;
  }
  
  public Punctuation getPunctuation(){
    return times;
  }
  
  private static Method[] properties = null; // static cache of this class's properties
	/**
	 * This method uses Java reflection (introspection) to obtain the pertinent properties (accessor methods)
	 * for this class and returns an array of <code>Method</code> objects for those properties.
	 */
	public Method[] getPropertyGetters() {
		if(properties == null) {
			try{
				// The property order is identifier, punctuation, expression, which is the reverse
				// of the precedence used in toString.
				properties = new Method[3];
				properties[0] = NameClause.class.getMethod("getIdentifier", null);	 //$NON-NLS-1$
				properties[1] = NameClause.class.getMethod("getPunctuation", null);	 //$NON-NLS-1$
				properties[2] = NameClause.class.getMethod("getExpr", null);	 //$NON-NLS-1$
			}catch(Exception exc){
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}
}
