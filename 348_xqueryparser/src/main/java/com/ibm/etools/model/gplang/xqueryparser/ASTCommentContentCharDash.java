package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A CommentContentCharDash node of the XQuery syntax tree.
 */
public class ASTCommentContentCharDash extends QueryNode {

	public ASTCommentContentCharDash(int id) {
		super(id);
	}

	public ASTCommentContentCharDash(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
