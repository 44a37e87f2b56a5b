/*
 * Stand-in for the maker's PL/I editor parser (com.ibm.systemz.pl1.editor.core.parser.Ast): the LPG-style
 * base of the PL/I syntax tree. Only the members the project calls.
 */
package com.ibm.systemz.pl1.editor.core.parser.Ast;

import java.util.ArrayList;

import lpg.runtime.IAst;
import lpg.runtime.IAstVisitor;
import lpg.runtime.IToken;

/** A node spanning the tokens leftIToken..rightIToken, with its children in source order. */
public abstract class ASTNode implements IAst {
	private IAst parent;
	private IToken leftIToken;
	private IToken rightIToken;
	private final ArrayList children = new ArrayList();

	protected ASTNode(IToken leftIToken, IToken rightIToken) {
		this.leftIToken = leftIToken;
		this.rightIToken = rightIToken;
	}

	public IAst getNextAst() {
		return null;
	}

	public IAst getParent() {
		return this.parent;
	}

	public void setParent(IAst parent) {
		this.parent = parent;
	}

	public IToken getLeftIToken() {
		return this.leftIToken;
	}

	public IToken getRightIToken() {
		return this.rightIToken;
	}

	public void setLeftIToken(IToken leftIToken) {
		this.leftIToken = leftIToken;
	}

	/** Widens the node's span (a parent built before its last child). */
	public void setRightIToken(IToken rightIToken) {
		this.rightIToken = rightIToken;
	}

	public IToken[] getPrecedingAdjuncts() {
		return new IToken[0];
	}

	public IToken[] getFollowingAdjuncts() {
		return new IToken[0];
	}

	/** Adds a child (nulls are skipped) and makes this node its parent. */
	protected void addChild(Object child) {
		if (child instanceof ASTNode) {
			((ASTNode) child).setParent(this);
			this.children.add(child);
		}
	}

	public ArrayList getChildren() {
		return new ArrayList(this.children);
	}

	public ArrayList getAllChildren() {
		return getChildren();
	}

	public void accept(IAstVisitor v) {
		if (!v.preVisit(this)) {
			return;
		}
		enter((Visitor) v);
		v.postVisit(this);
	}

	public abstract void enter(Visitor v);

	protected void acceptChildren(Visitor v) {
		for (Object child : getAllChildren()) {
			((ASTNode) child).accept(v);
		}
	}

	/** The source text the node spans. */
	public String toString() {
		if (this.leftIToken == null || this.rightIToken == null) {
			return "";
		}
		char[] chars = this.leftIToken.getILexStream().getInputChars();
		int start = this.leftIToken.getStartOffset();
		int end = this.rightIToken.getEndOffset();
		return new String(chars, start, end - start + 1);
	}
}
