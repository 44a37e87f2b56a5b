package com.ibm.etools.mapping.mapexparser;

/**
 * Tree node for literals; jjtAccept double-dispatches to the visitor's visit overload for this
 * class and returns the result.
 */
public class ASTLiteral extends MapExNode {
  public ASTLiteral(int id) {
    super(id);
  }

  public ASTLiteral(MapExParser p, int id) {
    super(p, id);
  }

  @Override
public Object jjtAccept(MapExParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
