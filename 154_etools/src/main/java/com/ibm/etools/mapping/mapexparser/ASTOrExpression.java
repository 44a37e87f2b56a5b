package com.ibm.etools.mapping.mapexparser;

/**
 * Tree node for or-expressions; jjtAccept double-dispatches to the visitor's visit overload for
 * this class and returns its result.
 */
public class ASTOrExpression extends MapExNode {
  public ASTOrExpression(int id) {
    super(id);
  }

  public ASTOrExpression(MapExParser p, int id) {
    super(p, id);
  }

  @Override
public Object jjtAccept(MapExParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
