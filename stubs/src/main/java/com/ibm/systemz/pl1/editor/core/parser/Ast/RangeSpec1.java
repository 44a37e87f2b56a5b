/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class RangeSpec1 extends ASTNode implements IRangeSpec {
	private ASTNode _End;
	private ASTNode _Start;

	public RangeSpec1(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public ASTNode getEnd() {
		return this._End;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setEnd(ASTNode value) {
		this._End = value;
		addChild(value);
	}

	public ASTNode getStart() {
		return this._Start;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setStart(ASTNode value) {
		this._Start = value;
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
