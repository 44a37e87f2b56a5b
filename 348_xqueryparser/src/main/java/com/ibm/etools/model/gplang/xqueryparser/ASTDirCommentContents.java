package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A DirCommentContents node of the XQuery syntax tree.
 */
public class ASTDirCommentContents extends QueryNode {

	public ASTDirCommentContents(int id) {
		super(id);
	}

	public ASTDirCommentContents(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
