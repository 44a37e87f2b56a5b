package com.ibm.etools.unix.shdt.parser;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A list of statements inside a compound statement (a condition, a then/else/do branch, a case
 * branch). It shows in the outline under its prefix ("if ", "do ", ...); a list that includes its
 * summary shows its statements' text after the prefix as well.
 */
public abstract class ListNode extends BashNode {
	protected final ArrayList<BashStatementNode> statements = new ArrayList<BashStatementNode>();
	private String prefix = ""; //$NON-NLS-1$
	private boolean includeSummary;

	protected ListNode(BashNodePath parent, int index) {
		super(parent, index);
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public String getPrefix() {
		return prefix;
	}

	public void includeSummary(boolean include) {
		this.includeSummary = include;
	}

	public int size() {
		return statements.size();
	}

	public BashStatementNode get(int i) {
		return statements.get(i);
	}

	public void add(BashStatementNode statement) {
		statements.add(statement);
	}

	public <T> T[] toArray(T[] a) {
		return statements.toArray(a);
	}

	/** Compresses each statement and drops commands left empty (blank lines, stray separators). */
	public void compress() {
		for (Iterator<BashStatementNode> i = statements.iterator(); i.hasNext();) {
			BashStatementNode statement = i.next();
			statement.compress();
			if (statement instanceof BashCommandNode && statement.empty())
				i.remove();
		}
		statements.trimToSize();
	}

	public BashNode[] getChildren() {
		return statements.toArray(new BashNode[statements.size()]);
	}

	public boolean hasChildren() {
		return !statements.isEmpty();
	}

	public String toSummaryString(TokenArray sl, String backingFileString) {
		StringBuilder sb = new StringBuilder(prefix);
		if (includeSummary) {
			String body = listSummaryString(sl, backingFileString, statements).toString();
			if (sb.length() > 0 && body.length() > 0 && !Character.isWhitespace(sb.charAt(sb.length() - 1)))
				sb.append(' ');
			sb.append(body);
		}
		return sb.toString().trim();
	}

	public boolean similar(BashNode other) {
		return other != null && other.getClass() == getClass() && prefix.equals(((ListNode) other).prefix);
	}

	public BashNodePath checkPath(BashNodePath path, int segNum) {
		if (path.getPathLength() <= segNum)
			return BashNodePath.EMPTY_PATH;
		BashNode check = path.getNode(segNum);
		for (BashStatementNode node : statements) {
			if (node.similar(check)) {
				BashNodePath childPath = checkChildPath(node, path, segNum);
				if (childPath != null)
					return childPath;
			}
		}
		return null;
	}
}
