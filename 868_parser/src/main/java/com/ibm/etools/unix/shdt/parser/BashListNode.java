package com.ibm.etools.unix.shdt.parser;

import java.util.ArrayList;

import com.ibm.etools.unix.shdt.parser.TokenArray.TokenIterator;

/**
 * A loop over a word list, "for name [in words]; do ... done" or "select name [in words]; do ...
 * done": the header (name and words) is one command in the header list, the body a do list.
 */
public abstract class BashListNode extends BashBlockNode {
	private final String keyword;
	private final ArrayList<StatementListNode> headerList = new ArrayList<StatementListNode>();

	protected BashListNode(BashNodePath parent, int index, String keyword) {
		super(parent, index);
		this.keyword = keyword;
	}

	public String getKeyword() {
		return keyword;
	}

	/**
	 * Reads the header from the name token {@code t} up to the end of its line or ";", then expects
	 * "do" and leaves the iterator on it.
	 * @return the "do" token; null at the end of the file or when "do" is missing (the token read
	 *         instead is put back)
	 */
	public BashToken processHeader(BashParser parser, TokenIterator iter, BashToken t) {
		StatementListNode header = new StatementListNode(new BashNodePath(this), iter.currentIndex());
		header.setPrefix(keyword);
		header.includeSummary(true);
		headerList.add(header);
		BashCommandNode words = new BashCommandNode(new BashNodePath(header), iter.currentIndex());
		for (;; t = iter.next()) {
			if (t.isEOF())
				return null;
			if (t.stmtEnd() || t.isEOL())
				break;
			if (t.isComment() || t.isWhitespace())
				words.appendChild(new BashWhitespaceLeafNode(new BashNodePath(words), iter.currentIndex(), t));
			else
				words.appendChild(new BashLeafNode(new BashNodePath(words), iter.currentIndex(), t));
		}
		header.add(words);
		t = iter.nextNonWS();
		if (t.isEOF())
			return null;
		if (!IBashReservedWord.Do.equals(t.getText())) {
			iter.putBackToken();
			return null;
		}
		return t;
	}

	public String toSummaryString(TokenArray sl, String backingFileString) {
		if (headerList.isEmpty())
			return keyword;
		return headerList.get(0).toSummaryString(sl, backingFileString);
	}

	public void compress() {
		super.compress();
		for (StatementListNode header : headerList)
			header.compress();
	}
}
