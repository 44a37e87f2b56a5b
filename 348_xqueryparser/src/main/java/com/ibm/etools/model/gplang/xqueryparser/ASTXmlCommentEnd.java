package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A XmlCommentEnd node of the XQuery syntax tree.
 */
public class ASTXmlCommentEnd extends QueryNode {

	public ASTXmlCommentEnd(int id) {
		super(id);
	}

	public ASTXmlCommentEnd(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
