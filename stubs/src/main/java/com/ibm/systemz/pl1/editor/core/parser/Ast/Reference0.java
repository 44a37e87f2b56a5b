/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class Reference0 extends ASTNode implements IReference {
	private IBasicReference _BasicReference;
	private LocatorQualifier _LocatorQualifier;

	public Reference0(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public IBasicReference getBasicReference() {
		return this._BasicReference;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setBasicReference(IBasicReference value) {
		this._BasicReference = value;
		addChild(value);
	}

	public LocatorQualifier getLocatorQualifier() {
		return this._LocatorQualifier;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setLocatorQualifier(LocatorQualifier value) {
		this._LocatorQualifier = value;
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
