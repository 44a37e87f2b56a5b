package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A XmlCommentStart node of the XQuery syntax tree.
 */
public class ASTXmlCommentStart extends QueryNode {

	public ASTXmlCommentStart(int id) {
		super(id);
	}

	public ASTXmlCommentStart(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
