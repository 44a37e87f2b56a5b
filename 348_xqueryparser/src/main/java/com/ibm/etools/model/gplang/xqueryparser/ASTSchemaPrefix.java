package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A SchemaPrefix node of the XQuery syntax tree.
 */
public class ASTSchemaPrefix extends QueryNode {

	public ASTSchemaPrefix(int id) {
		super(id);
	}

	public ASTSchemaPrefix(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
