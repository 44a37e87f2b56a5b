package com.ibm.etools.mapping.mapexparser;

/**
 * Tree node for variable references; jjtAccept hands this node to the visitor's overload and
 * returns its result.
 */
public class ASTVariableRef extends MapExNode {
  public ASTVariableRef(int id) {
    super(id);
  }

  public ASTVariableRef(MapExParser p, int id) {
    super(p, id);
  }

  @Override
public Object jjtAccept(MapExParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
