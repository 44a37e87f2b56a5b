package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A SchemaImport node of the XQuery syntax tree.
 */
public class ASTSchemaImport extends QueryNode {

	public ASTSchemaImport(int id) {
		super(id);
	}

	public ASTSchemaImport(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
