/*
 * Parse-tree node for a relative path expression, adding only visitor dispatch and a labelled
 * toString to MapExNode.
 */
package com.ibm.etools.mapping.mapexparser;

public class ASTRelativePathExpression extends com.ibm.etools.mapping.mapexparser.MapExNode {

	public ASTRelativePathExpression(int id) {
		super(id);
	}

	public ASTRelativePathExpression(MapExParser p, int id) {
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
		// The dump visitor prints this node through the no-argument toString, so this overload is
		// not used there.
		return super.toString()+": "+data;
		}
}
