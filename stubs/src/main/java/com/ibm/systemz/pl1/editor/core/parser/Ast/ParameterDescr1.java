/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class ParameterDescr1 extends ASTNode {
	private ParameterAttributesList _ParameterAttributesRepeatable;
	private ASTNodeToken _STAR;

	public ParameterDescr1(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public ParameterAttributesList getParameterAttributesRepeatable() {
		return this._ParameterAttributesRepeatable;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setParameterAttributesRepeatable(ParameterAttributesList value) {
		this._ParameterAttributesRepeatable = value;
		addChild(value);
	}

	public ASTNodeToken getSTAR() {
		return this._STAR;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setSTAR(ASTNodeToken value) {
		this._STAR = value;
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
