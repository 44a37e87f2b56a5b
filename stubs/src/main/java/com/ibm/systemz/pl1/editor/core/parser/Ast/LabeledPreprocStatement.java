/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class LabeledPreprocStatement extends ASTNode {
	private IPrefix _Prefix;
	private ASTNode _PreprocStatement;

	public LabeledPreprocStatement(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public IPrefix getPrefix() {
		return this._Prefix;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setPrefix(IPrefix value) {
		this._Prefix = value;
		addChild(value);
	}

	public ASTNode getPreprocStatement() {
		return this._PreprocStatement;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setPreprocStatement(ASTNode value) {
		this._PreprocStatement = value;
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
