package com.ibm.etools.model.gplang.xqueryparser;

/**
 * A DirAttributeList node of the XQuery syntax tree.
 */
public class ASTDirAttributeList extends QueryNode {

	public ASTDirAttributeList(int id) {
		super(id);
	}

	public ASTDirAttributeList(XQueryParser p, int id) {
		super(p, id);
	}

	/** Accepts the visitor. */
	public Object jjtAccept(XQueryParserVisitor visitor, Object data) {
		return visitor.visit(this, data);
	}
}
