/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class SelectBlock extends ASTNode {
	private ASTNode _EndStmt;
	private ASTNode _Otherwise;
	private ASTNode _SelectStmt;
	private StructureNodeList _WhenList;

	public SelectBlock(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public ASTNode getEndStmt() {
		return this._EndStmt;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setEndStmt(ASTNode value) {
		this._EndStmt = value;
		addChild(value);
	}

	public ASTNode getOtherwise() {
		return this._Otherwise;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setOtherwise(ASTNode value) {
		this._Otherwise = value;
		addChild(value);
	}

	public ASTNode getSelectStmt() {
		return this._SelectStmt;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setSelectStmt(ASTNode value) {
		this._SelectStmt = value;
		addChild(value);
	}

	public StructureNodeList getWhenList() {
		return this._WhenList;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setWhenList(StructureNodeList value) {
		this._WhenList = value;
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
