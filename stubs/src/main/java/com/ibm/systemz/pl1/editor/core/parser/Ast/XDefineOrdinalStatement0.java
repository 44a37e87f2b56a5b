/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): a node of the
 * PL/I syntax tree, with the children the project reads. Generated in the LPG style: getters over the
 * node's children, accept/enter for the Visitor walk.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

public class XDefineOrdinalStatement0 extends ASTNode implements IXDefineOrdinalStatement {
	private IIdentifiers _Identifiers;
	private OrdinalValueListList _OrdinalValueRepeatable;
	private PrecisionOptional _PrecisionOptional;
	private ISign _Sign;

	public XDefineOrdinalStatement0(lpg.runtime.IToken leftIToken, lpg.runtime.IToken rightIToken) {
		super(leftIToken, rightIToken);
	}

	public IIdentifiers getIdentifiers() {
		return this._Identifiers;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setIdentifiers(IIdentifiers value) {
		this._Identifiers = value;
		addChild(value);
	}

	public OrdinalValueListList getOrdinalValueRepeatable() {
		return this._OrdinalValueRepeatable;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setOrdinalValueRepeatable(OrdinalValueListList value) {
		this._OrdinalValueRepeatable = value;
		addChild(value);
	}

	public PrecisionOptional getPrecisionOptional() {
		return this._PrecisionOptional;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setPrecisionOptional(PrecisionOptional value) {
		this._PrecisionOptional = value;
		addChild(value);
	}

	public ISign getSign() {
		return this._Sign;
	}

	/** Sets the child the parser found here; it becomes a child of this node. */
	public void setSign(ISign value) {
		this._Sign = value;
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
