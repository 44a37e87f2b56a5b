/*
 * Parse-tree node that adds no fields to MapExNode; jjtAccept hands itself to the visitor's visit
 * overload for this node type.
 */
package com.ibm.etools.mapping.mapexparser;

public class ASTRdbPathComponent extends MapExNode {
  public ASTRdbPathComponent(int id) {
    super(id);
  }

  public ASTRdbPathComponent(MapExParser p, int id) {
    super(p, id);
  }

  /** Accept the visitor. **/
  public Object jjtAccept(MapExParserVisitor visitor, Object data) {
    return visitor.visit(this, data);
  }
}
