/*
 * Parse-tree node for a database map path, adding only visitor dispatch and a labelled toString to
 * MapExNode.
 */
package com.ibm.etools.mapping.mapexparser;

public class ASTRdbMapPath extends com.ibm.etools.mapping.mapexparser.MapExNode {

	public ASTRdbMapPath(int id) {
		super(id);
	}

	public ASTRdbMapPath(MapExParser p, int id) {
		super(p, id);
	}

	
	/**
	 * Accept the visitor.
	 *
	 */
	public Object jjtAccept (MapExParserVisitor visitor, Object data) {
		// Double dispatch selects the visitor overload for this exact node type.
		return visitor.visit (this, data);
	}

	

	public String toString (String data) {
		// Joins the default string and the given text with ": ", so a null argument yields a
		// trailing "null".
		return super.toString()+": "+data;
		}
}
