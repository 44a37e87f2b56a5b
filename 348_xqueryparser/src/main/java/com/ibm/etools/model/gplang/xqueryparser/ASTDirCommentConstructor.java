package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A DirCommentConstructor node of the XQuery syntax tree.
 */
public class ASTDirCommentConstructor extends QueryNode {

	public ASTDirCommentConstructor(int id) {
		super(id);
	}

	public ASTDirCommentConstructor(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
