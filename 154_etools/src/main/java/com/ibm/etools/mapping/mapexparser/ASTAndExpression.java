package com.ibm.etools.mapping.mapexparser;

/**
 * Tree node for and-expressions; jjtAccept hands this node to the visitor's matching visit
 * overload and returns its result.
 */
public class ASTAndExpression extends MapExNode {
  public ASTAndExpression(int id) {
    super(id);
  }

  public ASTAndExpression(MapExParser p, int id) {
    super(p, id);
  }

  @Override
public Object jjtAccept(MapExParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
