package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A CommentTest node of the XQuery syntax tree.
 */
public class ASTCommentTest extends QueryNode {

	public ASTCommentTest(int id) {
		super(id);
	}

	public ASTCommentTest(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
