package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A LessThanOpOrTagO node of the XQuery syntax tree.
 */
public class ASTLessThanOpOrTagO extends QueryNode {

	public ASTLessThanOpOrTagO(int id) {
		super(id);
	}

	public ASTLessThanOpOrTagO(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
