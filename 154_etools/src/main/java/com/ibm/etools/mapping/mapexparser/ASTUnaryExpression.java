package com.ibm.etools.mapping.mapexparser;

/**
 * Tree node for unary expressions; jjtAccept calls the visitor's visit overload for this class and
 * returns its result.
 */
public class ASTUnaryExpression extends MapExNode {
  public ASTUnaryExpression(int id) {
    super(id);
  }

  public ASTUnaryExpression(MapExParser p, int id) {
    super(p, id);
  }

  @Override
public Object jjtAccept(MapExParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
