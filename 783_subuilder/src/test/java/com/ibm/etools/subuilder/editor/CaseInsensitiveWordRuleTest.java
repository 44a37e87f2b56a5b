/*
 * Runs the word rule over a string-backed scanner with a letters-only detector, checking the token
 * it returns and where it leaves the scanner.
 */
package com.ibm.etools.subuilder.editor;

import static org.junit.Assert.*;

import org.eclipse.jface.text.rules.ICharacterScanner;
import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.IWordDetector;
import org.eclipse.jface.text.rules.Token;
import org.junit.Test;

public class CaseInsensitiveWordRuleTest {
    static class Scanner implements ICharacterScanner {
        final String s; int pos;
        Scanner(String s) { this.s = s; }
        public char[][] getLegalLineDelimiters() { return new char[0][]; }
        public int getColumn() { return pos; }
        /**
         * Past the end pos still moves, so each unread undoes a read and pos counts net
         * consumption.
         */
        public int read() { return pos++ < s.length() ? s.charAt(pos - 1) : EOF; }
        public void unread() { pos--; }
    }
    static final IWordDetector LETTERS = new IWordDetector() {
        public boolean isWordStart(char c) { return Character.isLetter(c); }
        public boolean isWordPart(char c) { return Character.isLetter(c); }
    };

    @Test public void keywordMatchesInAnyCaseAndUnknownWordIsHandedBack() {
        IToken kw = new Token("kw");
        CaseInsensitiveWordRule rule = new CaseInsensitiveWordRule(LETTERS, Token.UNDEFINED);
        rule.addWord("BEGIN", kw);
        Scanner sc = new Scanner("begin x");
        assertSame(kw, rule.evaluate(sc));
        // Five characters: begin is consumed, the following space is not.
        assertEquals(5, sc.pos);
        Scanner other = new Scanner("declare");
        assertTrue(rule.evaluate(other).isUndefined());
        // An unknown word gives the undefined default and leaves the scanner where it started.
        assertEquals(0, other.pos);
    }

    @Test public void columnConstraintRejectsWordElsewhere() {
        CaseInsensitiveWordRule rule = new CaseInsensitiveWordRule(LETTERS, new Token("word"));
        rule.setColumnConstraint(3);
        Scanner sc = new Scanner("end");
        // The word starts at column 0, not the required 3, so it is rejected though the default
        // token is defined.
        assertTrue(rule.evaluate(sc).isUndefined());
        assertEquals(0, sc.pos);
    }
}
