package com.ibm.etools.mapping.mapexparser;

/**
 * Tree node for for-expressions; jjtAccept dispatches to the visitor's overload for this type,
 * returning its result.
 */
public class ASTForExpr extends MapExNode {
  public ASTForExpr(int id) {
    super(id);
  }

  public ASTForExpr(MapExParser p, int id) {
    super(p, id);
  }

  @Override
public Object jjtAccept(MapExParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
