package com.ibm.etools.mapping.mapexparser;

/**
 * Tree node for qualified names; jjtAccept dispatches to the visitor's overload for this type and
 * returns its result.
 */
public class ASTQName extends MapExNode {
  public ASTQName(int id) {
    super(id);
  }

  public ASTQName(MapExParser p, int id) {
    super(p, id);
  }

  @Override
public Object jjtAccept(MapExParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
