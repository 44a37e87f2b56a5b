package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A CompCommentConstructor node of the XQuery syntax tree.
 */
public class ASTCompCommentConstructor extends QueryNode {

	public ASTCompCommentConstructor(int id) {
		super(id);
	}

	public ASTCompCommentConstructor(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
