package com.ibm.etools.mapping.mapexparser;

/**
 * Tree node for forward steps; jjtAccept calls the visitor's visit overload for this class and
 * returns its result.
 */
public class ASTForwardStep extends MapExNode {
  public ASTForwardStep(int id) {
    super(id);
  }

  public ASTForwardStep(MapExParser p, int id) {
    super(p, id);
  }

  @Override
public Object jjtAccept(MapExParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
