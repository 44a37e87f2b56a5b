package com.ibm.etools.unix.shdt.basheditor.editors.partitioner;

import org.eclipse.jface.text.rules.ICharacterScanner;
import org.eclipse.jface.text.rules.IPredicateRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.IWhitespaceDetector;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.jface.text.rules.WhitespaceRule;

/**
 * Whitespace rule matching runs of spaces and tabs.
 */
public class WSRule extends WhitespaceRule implements IPredicateRule {

	public WSRule(IWhitespaceDetector detector) {
		super(detector);
		// Do nothing
	}

	public WSRule(IToken token) {
		super(new WhitespaceDetector(), token);
		
	}

	public IToken evaluate(ICharacterScanner scanner) {
		return evaluateFrom(scanner, 0);
	}

	/**
	 * Reads spaces and tabs, starting with the given count of already
	 * consumed whitespace characters.
	 */
	private IToken evaluateFrom(ICharacterScanner ps, int count) {
		while (true) {
			int c = ps.read();
			if (c == ' ' || c == '\t') {
				count++;
			} else if (c == '#' && count > 0) {
				// Unread the '#' and the whitespace character before it.
				ps.unread();
				ps.unread();
				return fWhitespaceToken;
			} else {
				// The first character that is not a blank is pushed back; with no blanks consumed
				// the rule fails.
				ps.unread();
				return count > 0 ? fWhitespaceToken : Token.UNDEFINED;
			}
		}
	}

	/**
	 * Resumes counting from the current offset within the partition.
	 */
	@Override
	public IToken evaluate(ICharacterScanner ics, boolean resume) {
		// Only valid when driven by PartitionScanner, since the cast fails for any other scanner.
		PartitionScanner pcs = (PartitionScanner) ics;
		// The characters already read in this partition count as whitespace, so a '#' after them
		// is still handled.
		return evaluateFrom(pcs, pcs.getOffsetInToken());
	}

	/* (non-Javadoc)
	 * @see org.eclipse.jface.text.rules.IPredicateRule#getSuccessToken()
	 */
	public IToken getSuccessToken() {
		return fWhitespaceToken;
	}
	
}
