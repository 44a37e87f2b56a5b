package com.ibm.etools.mapping.mapexparser;

/**
 * Tree node for variable names; jjtAccept dispatches to the visitor's overload for this type,
 * returning its result.
 */
public class ASTVarName extends MapExNode {
  public ASTVarName(int id) {
    super(id);
  }

  public ASTVarName(MapExParser p, int id) {
    super(p, id);
  }

  @Override
public Object jjtAccept(MapExParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
