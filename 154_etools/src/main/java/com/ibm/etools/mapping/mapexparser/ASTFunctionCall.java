package com.ibm.etools.mapping.mapexparser;

/**
 * Tree node for function calls; jjtAccept hands this node to the visitor's matching overload and
 * returns whatever it yields.
 */
public class ASTFunctionCall extends MapExNode {
  public ASTFunctionCall(int id) {
    super(id);
  }

  public ASTFunctionCall(MapExParser p, int id) {
    super(p, id);
  }

  @Override
public Object jjtAccept(MapExParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
