package com.ibm.etools.mapping.mapexparser;

/**
 * Tree node for comparison expressions; its only behaviour is jjtAccept, which calls the visitor's
 * matching visit overload and returns that result.
 */
public class ASTComparisonExpression extends MapExNode {
  public ASTComparisonExpression(int id) {
    super(id);
  }

  public ASTComparisonExpression(MapExParser p, int id) {
    super(p, id);
  }

  @Override
public Object jjtAccept(MapExParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
