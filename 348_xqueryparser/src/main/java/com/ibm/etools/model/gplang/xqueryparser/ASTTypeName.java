package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A TypeName node of the XQuery syntax tree.
 */
public class ASTTypeName extends QueryNode {

	public ASTTypeName(int id) {
		super(id);
	}

	public ASTTypeName(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
