/*
 * Declares one visit method per parse-tree node kind, so a tree walk dispatches on the concrete
 * node type. Each method takes the node and a caller-chosen argument and returns a value whose
 * meaning is up to the implementation: MapExParserDumpVisitor returns the dump text from the root,
 * while MappingExpressionParser casts the root's result to an Expression.
 */
package com.ibm.etools.mapping.mapexparser;

public interface MapExParserVisitor
{
  /**
   * Catch-all target; every default method below forwards here, so an implementation must handle
   * unexpected node kinds in this method.
   */
  public Object visit(SimpleNode node, Object data);
  /**
   * Visited first for a whole expression; the dump visitor reads the expression text from data
   * here.
   */
  public Object visit(ASTStart node, Object data);
  public Object visit(ASTOrExpression node, Object data);
  public Object visit(ASTAndExpression node, Object data);
  public Object visit(ASTComparisonExpression node, Object data);
  public Object visit(ASTAdditiveExpression node, Object data);
  public Object visit(ASTMultiplicativeExpression node, Object data);
  public Object visit(ASTUnaryExpression node, Object data);
  public Object visit(ASTRelativePathExpression node, Object data);
  public Object visit(ASTAxisStep node, Object data);
  public Object visit(ASTForwardStep node, Object data);
  public Object visit(ASTAttributeTest node, Object data);
  public Object visit(ASTElementTest node, Object data);
  public Object visit(ASTNameTest node, Object data);
  public Object visit(ASTQName node, Object data);
  public Object visit(ASTParenthesizedExpression node, Object data);
  public Object visit(ASTVariableRef node, Object data);
  public Object visit(ASTFunctionCall node, Object data);
  public Object visit(ASTLiteral node, Object data);
  // Node kinds added with the predicate, for-expression, constant and RDB path rules; a visitor
  // that does not handle one treats it as a SimpleNode.
  public default Object visit(ASTPredicate node, Object data) { return visit((SimpleNode) node, data); }
  public default Object visit(ASTForExpr node, Object data) { return visit((SimpleNode) node, data); }
  public default Object visit(ASTSimpleForClause node, Object data) { return visit((SimpleNode) node, data); }
  public default Object visit(ASTVarName node, Object data) { return visit((SimpleNode) node, data); }
  public default Object visit(ASTMqConstant node, Object data) { return visit((SimpleNode) node, data); }
  public default Object visit(ASTEsqlConstant node, Object data) { return visit((SimpleNode) node, data); }
  /**
   * The dump visitor overrides this default to print the node's source span instead of taking the
   * SimpleNode path.
   */
  public default Object visit(ASTRdbMapPath node, Object data) { return visit((SimpleNode) node, data); }
}
