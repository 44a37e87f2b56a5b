package com.ibm.etools.mapping.mapexparser;

/**
 * Tree node for mq constants; jjtAccept dispatches to the visitor's overload for this type,
 * returning its result.
 */
public class ASTMqConstant extends MapExNode {
  public ASTMqConstant(int id) {
    super(id);
  }

  public ASTMqConstant(MapExParser p, int id) {
    super(p, id);
  }

  @Override
public Object jjtAccept(MapExParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
