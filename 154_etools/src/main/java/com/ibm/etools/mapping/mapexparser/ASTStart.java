package com.ibm.etools.mapping.mapexparser;

/**
 * Root tree node; jjtAccept dispatches to the visitor's overload for this class and returns the
 * result it yields.
 */
public class ASTStart extends MapExNode {
  public ASTStart(int id) {
    super(id);
  }

  public ASTStart(MapExParser p, int id) {
    super(p, id);
  }

  @Override
public Object jjtAccept(MapExParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
