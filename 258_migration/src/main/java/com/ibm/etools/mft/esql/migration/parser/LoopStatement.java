package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;

/**
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;  
 * The <code>LoopStatement</code> describes the iterative execution of a block of statements.
 * The loop continues until a LEAVE statement is encountered. An associated name to the loop can
 * describe which loop should be left.
 * <br>&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;
 * */
public class LoopStatement extends Expression {
	
	public final static String copyright = "Licensed Material - Property of Example Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
	                                       "(c)Copyright Example Vendor 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
	                                       "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
	                                       "duplication or disclosure restricted by GSA ADP " + //$NON-NLS-1$
	                                       "Schedule Contract with Example Vendor." ; //$NON-NLS-1$
	 
   /**
	 * The <code>label</code> field contains the name of the loop statement
	 */
  protected LabelID label;
  /**
	 * The <code>statements</code> field contains the actions performed in each iteration of the loop.
	 */
  protected StatementList statements; 
  
  /**
   * This constructs a <code>LoopStatement</code> expression and assigns the objects that are
   * specified in the parameters to the <code>label</code> and <code>statements</code> fields.
	 * @param xmiid specifies the xmiid, which is considered unique throughout the AST
   */
  public LoopStatement(String xmiid, SyntaxNode startLabel, SyntaxNode statements, SyntaxNode endLabel, int start, int end){
    // The label and statements are stored only when the nodes have the expected types. Otherwise
    // the fields stay null without any error.
    super(xmiid, start, end);
    // The endLabel argument is accepted but never stored or checked against the start label.
    if(startLabel instanceof Identifier){
    	// The label is built with this loop's xmiid, not an id of its own.
    	this.label = LabelID.getLabel(xmiid, (Identifier) startLabel);
    }
    if(statements instanceof StatementList){
    	this.statements = (StatementList) statements;
    }
  }
  
  /**
   * this method returns the label of this loop
   * @return <code>LabelID</code>
   */
  public LabelID getLabelID(){
    return label;
  }
	
  /**
   * this method return the statements of this loop
   * @return <code>StatementList</code>
   */
  public StatementList getStatements() {
    return statements;
  }
  
  private static Method[] properties = null; // static cache of this class's properties
	/**
	 * This method uses Java reflection (introspection) to obtain the pertinent properties (accessor methods)
	 * for this class and returns an array of <code>Method</code> objects for those properties.
	 */
	public Method[] getPropertyGetters() {
		if(properties == null) {
			try{
				// The order is label then statements. Either slot's getter may return null.
				properties = new Method[2];
				properties[0] = LoopStatement.class.getMethod("getLabelID", null);	 //$NON-NLS-1$
				properties[1] = LoopStatement.class.getMethod("getStatements", null);	 //$NON-NLS-1$
			}catch(Exception exc){
				EsqlMigrationUtil.logError(exc);
			}
		}
		return properties;
	}
}
