/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class AssignmentStatement2 extends ASTNode implements IAssignmentStatement {
	private IExpression _Expression;
	private IExpression _Expression8;
	private ASTNodeToken _RIGHTPAREN;
	private ReferenceList _ReferenceRepeatable;
	private ASTNode _by;

	public AssignmentStatement2(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public IExpression getExpression() {
		return this._Expression;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setExpression(IExpression value) {
		this._Expression = value;
		addChild(value);
	}

	public IExpression getExpression8() {
		return this._Expression8;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setExpression8(IExpression value) {
		this._Expression8 = value;
		addChild(value);
	}

	public ASTNodeToken getRIGHTPAREN() {
		return this._RIGHTPAREN;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setRIGHTPAREN(ASTNodeToken value) {
		this._RIGHTPAREN = value;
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

	public ASTNode getby() {
		return this._by;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setby(ASTNode value) {
		this._by = value;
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
