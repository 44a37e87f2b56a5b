/*
 * Represents a begin-end block in the parsed tree. It holds the block's statement list, its begin
 * and end keywords and an optional label. Return-expression checks, argument setting and vector
 * access are passed on to that list, and getConstantDefinition scans the body for a constant
 * definition.
 */
package com.ibm.etools.mft.esql.migration.parser;

import com.ibm.etools.mft.esql.migration.EsqlMigrationUtil;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class CompaundStatement extends Expression {
    public static final String copyright =
      "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " + //$NON-NLS-1$
      "(c)Copyright Sample Vendor Inc. 2002, 2006 - All Rights Reserved. " + //$NON-NLS-1$
      "US Government Users Restricted Rights - Use," + //$NON-NLS-1$
      "duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc."; //$NON-NLS-1$
  protected StatementList body;
  protected KeyWord beginKW;
  protected KeyWord endKW;
  protected LabelID label;
  
  private static Method[] properties = null;

  
  /**
   * SyntaxNode arguments are kept only when they have the expected subclass, so any other node
   * leaves that field null. The label is built from startLabel through LabelID.getLabel; labId is
   * not read.
   */
  public CompaundStatement(String xmiid, SyntaxNode startLabel, SyntaxNode beginKW, StatementList body, SyntaxNode endKW, SyntaxNode labId, int tokenStart, int tokenEnd) {
    super(xmiid, tokenStart, tokenEnd);
    if (beginKW instanceof KeyWord) this.beginKW = (KeyWord)beginKW;
    this.body = body;
    if (endKW instanceof KeyWord) this.endKW = (KeyWord)endKW;
    if (startLabel instanceof Identifier) label = LabelID.getLabel(xmiid, (Identifier)startLabel);
  }

  public StatementList getStatements() { return body; }
  
  public boolean hasReturnExpr() {
    boolean hasRet = false;
    if (body != null) hasRet = body.hasReturnExpr();
    return hasRet;    
  }

  /**
   * This method and getVector assume body is non-null, while hasReturnExpr and
   * getConstantDefinition tolerate a missing body.
   */
  public void setArguments(Vector argsTable) {
    body.setArguments(argsTable);
  }
  
  public Vector getVector() { return body.getVector(); }
    
  public boolean hasLabel() {
    return label != null;
  }
  
  public KeyWord getBeginKeyword() { return beginKW; }
  
  public KeyWord getEndKeyword() { return endKW; }
  
  public LabelID getLabelID() { return label; }
  
  /**
   * Built once and shared by all instances, with getters in the order statements, begin keyword,
   * end keyword, label. A lookup failure is logged, not thrown, and because the array is already
   * assigned, later calls do not retry.
   */
  public Method[] getPropertyGetters() {
	  if (properties == null) {
		  try {
			  properties = new Method[4];
			  properties[0] = CompaundStatement.class.getMethod("getStatements", null); //$NON-NLS-1$
			  properties[1] = CompaundStatement.class.getMethod("getBeginKeyword", null); //$NON-NLS-1$
			  properties[2] = CompaundStatement.class.getMethod("getEndKeyword", null); //$NON-NLS-1$
			  properties[3] = CompaundStatement.class.getMethod("getLabelID", null); //$NON-NLS-1$
		  } catch (Exception exc) {
			  EsqlMigrationUtil.logError(exc);
		  }
	  }
	  return properties;
  }

  /**
   * Returns the first match in body order: for a body of [Set, ConstantDefinition A,
   * ConstantDefinition B] it returns A. It returns null when body is null or holds no constant
   * definition.
   */
  public ConstantDefinition getConstantDefinition() {
    if (body == null) return null;
    Collection statements = body.getVector();
    for (Iterator it = statements.iterator(); it.hasNext();) {
      Object statement = it.next();
      if (statement instanceof ConstantDefinition) return (ConstantDefinition)statement;
    }
    return null;
  }
}
