package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

/**
 * This is the &quot;delete element field tree ([FIELD REFERENCE]);&quot;
 */
public class MsgDelete extends Expression {
  
  public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
                                         "(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
                                         "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
                                         "duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
                                         "Schedule Contract with Example Vendor." ; //$NON-NLS-1$
  
  protected KeyWord keyWord;
  protected SyntaxNode ofKw;
  protected LeftValue fieldRef;
  
  /**
   * This specifies the instance data for creating a <code>MsgDelete</code> expression.
   * The EBNF specifies how to delete an element or field from a message tree using
   *  CORRELATION-NAME:&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(ESQLReferenceLanguage)FIELD&nbsp;
   * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;
   * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;(ESQLReferenceLanguage)DELETE&nbsp;
   * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;OF&nbsp;&nbsp;
   * &nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;FIELDREF
   * @param xmiid specifies the xmiid, which is considered unique throughout the AST
   * @param keyWord the operation to perform on the field. DELETE
   * @param fieldRef the element or field from the message tree to delete
   * @param ofKw the keyword definition. OF
   * @param start the start position in the Token stream of the leftmost <code>SyntaxNode</code> represented by this
   * <code>Expression</code>
   * @param end the end position in the Token stream of this <code>Expression</code>
   */
   public MsgDelete(String xmiid, SyntaxNode keyWord, SyntaxNode fieldRef, SyntaxNode ofKw, int start, int end){
     super(xmiid, start, end);
     // The keyword and fieldRef are stored only if they have the expected types. Otherwise they
     // stay null.
     if(keyWord instanceof KeyWord){
    	 this.keyWord = (KeyWord) keyWord;
     }
     // This test passes for any non-null ofKw, because the parameter is already a SyntaxNode. A
     // null ofKw leaves the field null.
     if(ofKw instanceof SyntaxNode){
        this.ofKw = ofKw;
     }
     if(fieldRef instanceof LeftValue){
      	this.fieldRef = (LeftValue) fieldRef;
     }
   }
  
  public KeyWord getKeyWord(){
    return keyWord;
  }
  
  public SyntaxNode getOfKw(){
    return ofKw;
  }
  
  public LeftValue getFieldRef(){
  	return fieldRef;
  }
  
  private static Method[] properties = null; // static cache of this class's properties
	/**
	 * This method uses Java reflection (introspection) to obtain the pertinent properties (accessor methods)
	 * for this class and returns an array of <code>Method</code> objects for those properties.
	 */
	public Method[] getPropertyGetters() {
		if(properties == null) {
			try{
				// The property order is keyword, OF keyword, then field reference. The field
				// reference is listed last even though it is the operand.
				properties = new Method[3];
				properties[0] = MsgDelete.class.getMethod("getKeyWord", null);	 //$NON-NLS-1$
				properties[1] = MsgDelete.class.getMethod("getOfKw", null);	 //$NON-NLS-1$
				properties[2] = MsgDelete.class.getMethod("getFieldRef", null);	 //$NON-NLS-1$
			}catch(Exception exc){
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}
}
