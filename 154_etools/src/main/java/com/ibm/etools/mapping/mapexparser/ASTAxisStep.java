package com.ibm.etools.mapping.mapexparser;

/**
 * Tree node for axis steps; jjtAccept dispatches to the visitor's overload for this class,
 * returning its result.
 */
public class ASTAxisStep extends MapExNode {
  public ASTAxisStep(int id) {
    super(id);
  }

  public ASTAxisStep(MapExParser p, int id) {
    super(p, id);
  }

  @Override
public Object jjtAccept(MapExParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
