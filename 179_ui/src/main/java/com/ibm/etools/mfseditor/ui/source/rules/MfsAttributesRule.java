/*
 * Highlights MFS attribute keywords such as "TYPE=". The detector starts a word only at a
 * boundary, and it extends the word only while the text is still a prefix of some keyword in the
 * list. WordRule then looks up the collected word among the registered words, which are stored in
 * upper case.
 */
package com.ibm.etools.mfseditor.ui.source.rules;

import java.util.Locale;

import org.eclipse.jface.text.rules.IToken;
import org.eclipse.jface.text.rules.IWordDetector;
import org.eclipse.jface.text.rules.Token;
import org.eclipse.jface.text.rules.WordRule;

public class MfsAttributesRule extends WordRule {
	
	/**
	 * Each entry's first character decides where a word may start, and the whole entry bounds how
	 * far the detector keeps reading.
	 */
	private static String[] words = new String[] {"TYPE=","SOR=","NXT=","OPT=","LPAGE=","SEG=","SYSMSG=","POS=","ATTR=","NUM=","PROT=","LINE=","COLUMN=","EATTR=","POS=","LTH=","COMPR=","PAGE=","LTH=","ATTR=","COMPR=","FILL=","JUST=","OPCTL=","DATA=","CURSOR=","FEAT=","DSCA=","LENGTH=","GRAPHIC=","EXIT=","COND=","PFK=","PEN=","CARD=","SUB=",};
	private IToken token;
	
	public MfsAttributesRule(IToken token) {
		// With UNDEFINED as the default, a detected word that is not registered is unread and left
		// to later rules.
		super(new PropertyDetector(words), Token.UNDEFINED);
		this.token = token;
		// This must run after token is assigned, because init registers getSuccessToken(); run any
		// earlier, it would register null.
		init(words);
	}
	
	public void addWord(String property, IToken token) {
		// Locale.US keeps the upper-casing free of locale-specific mappings.
		super.addWord(property.toUpperCase(Locale.US), token);
	}

	/*
	 * Word detection that only starts a word at a word boundary and accepts
	 * only prefixes of the known attribute names
	 */ 
	private static class PropertyDetector implements IWordDetector{
		
		String[] words;
		StringBuffer buff;
		/**
		 * Updated only when a character is rejected, so it holds the last character that ended or
		 * failed a word.
		 */
		char previousChar = '\0';
		
		public PropertyDetector(String[] words) {
			super();
			this.words = words;
		}
	
		public boolean isWordStart(char c) {
			// A word may start only when the last rejected character was whitespace or was not an
			// identifier character, so keywords buried inside longer names are skipped.
			if(Character.isWhitespace(c) || (Character.isUnicodeIdentifierPart(previousChar) && !Character.isWhitespace(previousChar)))  {
				previousChar = c;
				return false;
			} else {
				int size = words.length;
				for(int i=0; i<size; i++) { 
					char wordFirstChar = words[i].charAt(0);
					if(Character.toUpperCase(c) == wordFirstChar) {
						// The buffer is reset at every word start; isWordPart depends on it, so it
						// must not run before isWordStart has accepted a character.
						buff = new StringBuffer();
						buff.append(c);
						return true;
					}
				}
				previousChar = c;
				return false;
			}
			
		}
	
		public boolean isWordPart(char c) {
			if(Character.isWhitespace(c)) {
				previousChar = c;
				return false;
			} else {	
				int size = words.length;
				for(int i=0; i<size; i++) {
					String word = words[i];
					// For example, with buff "TY", the character 'P' gives "TYP", a prefix of
					// "TYPE=", and is accepted; 'X' matches no keyword and ends the word.
					if(word.startsWith(buff.toString()+Character.toUpperCase(c))) {
						buff.append(c);
						return true;
					}					
				}
				previousChar = c;
				return false;			
			}
		}
	
	}

	private void init(String[] words) {
		for(int i = 0; i < words.length; i++) {
			addWord(words[i], getSuccessToken());
		}
	}
	
	public IToken getSuccessToken() {
		return token;
	}

}
