package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

/**
 * This takes the form <br>
 * <code>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(ESQLReferenceLanguage)MOVE&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;
 *	<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(ESQLReferenceLanguage)FIELD1&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;
 *	<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(ESQLReferenceLanguage)TO&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;
 *	<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(ESQLReferenceLanguage)FIELD2&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;    
 *	<br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</code>
 * */
public class Move extends Expression {
  
  public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
                                         "(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
                                         "US Government Users Restricted Rights - Use," + //$NON-NLS-1$ 
                                         "duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
                                         "Schedule Contract with Example Vendor." ; //$NON-NLS-1$
  
  protected LeftValue source;
  
  protected Identifier destination;
  
  protected SyntaxNode modifier;
  
  /**
   * This constructs a <code>Move</code> expression and sets the <code>source</code>, <code>destination</code>
   * and <code>modifier</code> fields from the values supplied in the parameters.
   * @param xmiid specifies the xmiid, which is considered unique throughout the AST
   * @param source the variable whose value is to be moved
   * @param destination the destination of that value
   * @param modifier the modifier of the move
   * @param start the start position in the Token stream of the leftmost <code>SyntaxNode</code> represented by this
   * <code>Expression</code>
   * @param end the end position in the Token stream of this <code>Expression</code>
   */
  public Move(String xmiid, SyntaxNode source, SyntaxNode destination, SyntaxNode modifier, int start, int end){
    super(xmiid, start, end);
    // The source is kept only if it is a LeftValue and the destination only if it is an
    // Identifier. Otherwise each stays null.
    if(source instanceof LeftValue){
    	this.source = (LeftValue) source;
    }
    if(destination instanceof Identifier){
    	this.destination = (Identifier) destination;
    }
    // The modifier is stored with no type check and may be null or any SyntaxNode.
    this.modifier = modifier;
  }
  
  /**
   * This constructor leaves source, destination and modifier all null, so callers must handle null
   * from every getter.
   */
  public Move(String xmiid, int tokenStart, int tokenEnd){
  	super(xmiid, tokenStart, tokenEnd); 
  }
  
  
  public LeftValue getSource(){
    return source;
  }
  
  public Identifier getDestination(){
    return destination;
  }
  
  public SyntaxNode getModifier(){
  	return modifier;
  }
  
  private static Method[] properties = null; // static cache of this class's properties
	/**
	 * This method uses Java reflection (introspection) to obtain the pertinent properties (accessor methods)
	 * for this class and returns an array of <code>Method</code> objects for those properties.
	 */
	public Method[] getPropertyGetters() {
		if(properties == null) {
			try{
				// The order is source, destination, modifier. Any of these getters may return
				// null.
				properties = new Method[3];
				properties[0] = Move.class.getMethod("getSource", null);	 //$NON-NLS-1$
				properties[1] = Move.class.getMethod("getDestination", null);	 //$NON-NLS-1$
				properties[2] = Move.class.getMethod("getModifier", null);	 //$NON-NLS-1$
			}catch(Exception exc){
				// A failure is only logged, and the cached array may hold null entries from then
				// on.
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}
}
