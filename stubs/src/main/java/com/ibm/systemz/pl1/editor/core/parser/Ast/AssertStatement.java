/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class AssertStatement extends ASTNode {
	private IAssertClause _AssertClause;
	private OptionalTextClause _OptionalTextClause;

	public AssertStatement(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public IAssertClause getAssertClause() {
		return this._AssertClause;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setAssertClause(IAssertClause value) {
		this._AssertClause = value;
		addChild(value);
	}

	public OptionalTextClause getOptionalTextClause() {
		return this._OptionalTextClause;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setOptionalTextClause(OptionalTextClause value) {
		this._OptionalTextClause = value;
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
