package com.ibm.etools.unix.shdt.parser;

import java.util.List;

/**
 * A node of the parse tree: it knows the token it starts at (by index into the lexer's token
 * array), the path of its parent and the diagnostic found on it, if any.
 */
public abstract class BashNode {
	/** Index of the node's first token in the token array. */
	protected final int index;
	/** Path holding the parent node; null for the root. */
	protected final BashNodePath parent;
	/** The diagnostic on this node; null while the node is in order. */
	protected ErrorInfo _errInfo;

	protected BashNode(BashNodePath parent, int index) {
		this.parent = parent;
		this.index = index;
	}

	public abstract BashNode[] getChildren();

	public abstract boolean hasChildren();

	public abstract String toSummaryString(TokenArray sl, String backingFileString);

	public abstract boolean similar(BashNode other);

	public abstract BashNodePath checkPath(BashNodePath path, int segNum);

	public abstract String getName();

	public BashNodePath getRawParent() {
		return parent;
	}

	public int getIndex() {
		return index;
	}

	public boolean inError() {
		return _errInfo != null;
	}

	public ErrorInfo getErrorInfo() {
		return _errInfo;
	}

	public void setErrorInfo(ErrorInfo errorInfo) {
		this._errInfo = errorInfo;
	}

	/** Records diagnostic {@code number} at token {@code t} as an error. */
	public void setErrorInfo(int number, BashToken t) {
		setErrorInfo(number, t, Msg.Severity.Error);
	}

	public void setErrorInfo(int number, BashToken t, Msg.Severity severity) {
		this._errInfo = new ErrorInfo(number, t.position(), severity);
	}

	/**
	 * Checks the node just parsed: a node that is itself in order takes the diagnostic of its
	 * first child in error, so that the error shows at the statement.
	 */
	public void chkErr() {
		if (inError())
			return;
		BashNode[] children = getChildren();
		if (children == null)
			return;
		for (BashNode child : children) {
			if (child != null && child.inError()) {
				_errInfo = child.getErrorInfo();
				return;
			}
		}
	}

	public String getLongMessage(int number) {
		return Msg.longMessage(number);
	}

	/** Zero-based offset in the script where this node's token starts. */
	public int streamStartOffset(TokenArray ta) {
		return Math.max(0, ta.get(index).position().start() - 1);
	}

	/** Resolves the rest of {@code path} below {@code node}, which matched segment {@code segNum}. */
	public BashNodePath checkChildPath(BashNode node, BashNodePath path, int segNum) {
		return node.checkPath(path, segNum + 1);
	}

	/**
	 * Joins the summaries of the nodes: leaf tokens that touch in the script are joined without a
	 * blank, everything else with one blank; empty summaries are left out.
	 */
	protected StringBuilder listSummaryString(TokenArray sl, String backingFileString, List<? extends BashNode> list) {
		StringBuilder sb = new StringBuilder();
		int prevEnd = Integer.MIN_VALUE;
		for (BashNode node : list) {
			String s = node.toSummaryString(sl, backingFileString);
			if (s == null || s.length() == 0)
				continue;
			boolean leaf = node instanceof BashLeafNode;
			Position p = leaf ? sl.get(node.index).position() : null;
			if (sb.length() > 0 && !(leaf && p.start() == prevEnd + 1))
				sb.append(' ');
			sb.append(s);
			prevEnd = leaf ? p.end() : Integer.MIN_VALUE;
		}
		return sb;
	}

	/** Two token lists match when they are as long and similar pairwise. */
	protected boolean checkNode(List<? extends BashNode> mine, List<? extends BashNode> other) {
		return checkList(mine, other);
	}

	/** Two node lists match when they are as long and similar pairwise. */
	protected boolean checkList(List<? extends BashNode> mine, List<? extends BashNode> other) {
		if (mine == null || other == null)
			return mine == other;
		if (mine.size() != other.size())
			return false;
		for (int i = 0; i < mine.size(); i++) {
			if (!mine.get(i).similar(other.get(i)))
				return false;
		}
		return true;
	}

	public String toString() {
		return getName() + "@" + index; //$NON-NLS-1$
	}
}
