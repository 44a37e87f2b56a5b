/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class ExecCicsStatement1 extends ASTNode {
	private ASTNode _ExecContentRepeatable;
	private ASTNodeToken _SEMICOLON;

	public ExecCicsStatement1(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public ASTNode getExecContentRepeatable() {
		return this._ExecContentRepeatable;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setExecContentRepeatable(ASTNode value) {
		this._ExecContentRepeatable = value;
		addChild(value);
	}

	public ASTNodeToken getSEMICOLON() {
		return this._SEMICOLON;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setSEMICOLON(ASTNodeToken value) {
		this._SEMICOLON = value;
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
