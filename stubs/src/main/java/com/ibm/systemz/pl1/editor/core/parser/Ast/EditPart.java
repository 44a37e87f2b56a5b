/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class EditPart extends ASTNode {
	private DataListList _DataListRepeatable;
	private FormatListList _FormatListRepeatable;

	public EditPart(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public DataListList getDataListRepeatable() {
		return this._DataListRepeatable;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setDataListRepeatable(DataListList value) {
		this._DataListRepeatable = value;
		addChild(value);
	}

	public FormatListList getFormatListRepeatable() {
		return this._FormatListRepeatable;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setFormatListRepeatable(FormatListList value) {
		this._FormatListRepeatable = value;
		addChild(value);
	}

	public void enter(Visitor v) {
		boolean checkChildren = v.visit(this);
		if (checkChildren) {
			acceptChildren(v);
		}
		v.endVisit(this);
	}
}
