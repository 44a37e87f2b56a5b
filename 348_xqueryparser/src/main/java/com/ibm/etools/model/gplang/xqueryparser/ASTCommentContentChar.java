package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A CommentContentChar node of the XQuery syntax tree.
 */
public class ASTCommentContentChar extends QueryNode {

	public ASTCommentContentChar(int id) {
		super(id);
	}

	public ASTCommentContentChar(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
