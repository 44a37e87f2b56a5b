package com.ibm.etools.mapping.mapexparser;

/**
 * Tree node for esql constants; jjtAccept double-dispatches to the visitor's visit overload for
 * this class and returns the result.
 */
public class ASTEsqlConstant extends MapExNode {
  public ASTEsqlConstant(int id) {
    super(id);
  }

  public ASTEsqlConstant(MapExParser p, int id) {
    super(p, id);
  }

  @Override
public Object jjtAccept(MapExParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
