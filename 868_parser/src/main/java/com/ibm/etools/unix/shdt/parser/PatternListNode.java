package com.ibm.etools.unix.shdt.parser;

import java.util.ArrayList;

/**
 * One branch of a case statement: its patterns ("a|b)") and the statements run when one matches.
 * The outline shows the patterns as the branch's text and the statements as its children.
 */
public class PatternListNode extends ListNode {
	public static final String PATTERN_LIST_NODE = "PatternListNode"; //$NON-NLS-1$

	private final ArrayList<BashPatternNode> patterns = new ArrayList<BashPatternNode>();

	public PatternListNode(BashNodePath parent, int index) {
		super(parent, index);
	}

	public void addPattern(BashPatternNode pattern) {
		patterns.add(pattern);
	}

	public BashPatternNode[] getPatterns() {
		return patterns.toArray(new BashPatternNode[patterns.size()]);
	}

	public String toSummaryString(TokenArray sl, String backingFileString) {
		StringBuilder sb = new StringBuilder();
		for (BashPatternNode pattern : patterns) {
			if (sb.length() > 0)
				sb.append('|');
			sb.append(pattern.toSummaryString(sl, backingFileString));
		}
		return sb.append(')').toString();
	}

	public boolean similar(BashNode other) {
		return other instanceof PatternListNode && checkList(patterns, ((PatternListNode) other).patterns);
	}

	public String getName() {
		return PATTERN_LIST_NODE;
	}
}
