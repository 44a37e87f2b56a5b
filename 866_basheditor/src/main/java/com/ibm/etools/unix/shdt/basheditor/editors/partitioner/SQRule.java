/*
 * Treats a single-quoted string as one token: WordRule starts a word where the detector sees a
 * quote and reads on while the detector accepts characters. The detector's flag makes the closing
 * quote the last character taken.
 */
package com.ibm.etools.unix.shdt.basheditor.editors.partitioner;

import org.eclipse.jface.text.rules.ICharacterScanner;
import org.eclipse.jface.text.rules.IPredicateRule;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.IWordDetector;
import org.eclipse.jface.text.rules.WordRule;

/**
 * Detector for single quoted strings.
 */
public class SQRule extends WordRule implements IPredicateRule {

	private static class StringWordDetector implements IWordDetector {

		/**
		 * True from the opening quote until the closing quote has been read; isWordStart sets it,
		 * so each new quote starts a fresh match.
		 */
		private boolean finString;

		StringWordDetector() {
			finString = false;
		}
		
		/* (non-Javadoc)
		 * @see org.eclipse.jface.text.rules.IWordDetector#isWordPart(char)
		 */
		@Override
		public boolean isWordPart(char c) {
			
			if (!finString) {
				return false;
			} else {
				// For 'ab' x, the closing quote is accepted but clears the flag, so the following
				// space ends the token; only a quote ends it, so newlines stay inside.
				finString = c != '\'';
				return true;
			}
		}
		
		/* (non-Javadoc)
		 * @see org.eclipse.jface.text.rules.IWordDetector#isWordStart(char)
		 */
		@Override
		public boolean isWordStart(char c) {
			boolean isStart = c == '\'';
			if (isStart) {
				finString = true;
			}
			return isStart;
		}

	}

	public SQRule(IToken token) {
		super(new StringWordDetector(), token);

	}
	
	@Override
	public IToken evaluate(ICharacterScanner cs, boolean resume) {
		// The resume flag is ignored, so a match always restarts at an opening quote.
		return evaluate(cs);
	}
	
	@Override
	public IToken evaluate(ICharacterScanner cs) {
		return super.evaluate(cs);
	}
	
	@Override
	public IToken getSuccessToken() {
		return fDefaultToken;
	}

}
