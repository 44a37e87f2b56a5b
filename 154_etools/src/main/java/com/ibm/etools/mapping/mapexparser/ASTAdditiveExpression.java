package com.ibm.etools.mapping.mapexparser;

/**
 * Tree node for additive expressions; jjtAccept double-dispatches to the visitor's overload for
 * this class and returns its result.
 */
public class ASTAdditiveExpression extends MapExNode {
  public ASTAdditiveExpression(int id) {
    super(id);
  }

  public ASTAdditiveExpression(MapExParser p, int id) {
    super(p, id);
  }

  @Override
public Object jjtAccept(MapExParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
