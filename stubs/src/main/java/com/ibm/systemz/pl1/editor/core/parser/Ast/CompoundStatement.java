/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class CompoundStatement extends ASTNode {
	private ICompoundAssignOp _CompoundAssignOp;
	private IExpression _Expression;
	private ReferenceList _ReferenceRepeatable;

	public CompoundStatement(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public ICompoundAssignOp getCompoundAssignOp() {
		return this._CompoundAssignOp;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setCompoundAssignOp(ICompoundAssignOp value) {
		this._CompoundAssignOp = value;
		addChild(value);
	}

	public IExpression getExpression() {
		return this._Expression;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setExpression(IExpression value) {
		this._Expression = value;
		addChild(value);
	}

	public ReferenceList getReferenceRepeatable() {
		return this._ReferenceRepeatable;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setReferenceRepeatable(ReferenceList value) {
		this._ReferenceRepeatable = value;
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
