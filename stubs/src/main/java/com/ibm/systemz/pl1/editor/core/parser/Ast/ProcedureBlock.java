/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class ProcedureBlock extends ASTNode {
	private StructureNodeList _Contents;
	private ASTNode _EndStmt;
	private ASTNode _ProcStmt;

	public ProcedureBlock(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public StructureNodeList getContents() {
		return this._Contents;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setContents(StructureNodeList value) {
		this._Contents = value;
		addChild(value);
	}

	public ASTNode getEndStmt() {
		return this._EndStmt;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setEndStmt(ASTNode value) {
		this._EndStmt = value;
		addChild(value);
	}

	public ASTNode getProcStmt() {
		return this._ProcStmt;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setProcStmt(ASTNode value) {
		this._ProcStmt = value;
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
