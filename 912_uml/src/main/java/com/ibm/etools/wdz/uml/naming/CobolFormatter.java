package com.ibm.etools.wdz.uml.naming;

import java.util.Iterator;
import java.util.List;

/**
 * The GenericFormatter does not do any truncation; the CobolFormatter does.
 */
public class CobolFormatter extends GenericFormatter {
    /**
     * The max length for the whole name, in characters.
     */
	private int maxLength;

    /**
     * Constructor that takes a format string and a max length.
     * @param formatString The format string.
     * @param maxLength The max length in characters.
     */
	public CobolFormatter(String formatString, int maxLength) {
		super(formatString);
		this.maxLength = maxLength;
	}

    /**
     * Format the words to the string.
     *
     * @param sb     Appending StringBuffer.
     * @param words  List of words, matching wildcards in the base class.
     */
	public void format(StringBuffer sb, List words) {
		Iterator wi = words.iterator();
		int tokenIndex = 0;
		int wordLength;
		String word;
		int hashCode;
		
		// The length budget is shared evenly: with 21 characters and 3 words each piece is cut to
		// 7. An empty list throws ArithmeticException here.
		int maxWordLength = maxLength / words.size();

		while (wi.hasNext()) {
			word = (String) wi.next();
			// The prefix, each word and the suffix are truncated separately, so the total can go
			// over maxLength by the prefix and suffix.
			sb.append(getWord(prefixes[tokenIndex], maxWordLength));
			switch (tokens[tokenIndex]) {
				case 2 : // cap
					wordLength = word.length();
					if (wordLength > 0)
						sb.append(getWord(word.substring(0, 1).toUpperCase(), maxWordLength));
					if (wordLength > 1)
						sb.append(getWord(word.substring(1).toLowerCase(), maxWordLength));
					break;
				case 1 : // regular
					sb.append(getWord(word, maxWordLength));
					break;
				case 3 : // upper
					sb.append(getWord(word.toUpperCase(), maxWordLength));
					break;
				case 4 : // lower
					sb.append(getWord(word.toLowerCase(), maxWordLength));
					break;
				case 5 : // hash
					// Dirt-simple hash algorithm for producing an up to 6-char string;
					final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
					hashCode = word.hashCode();
					// Folds the top 4 bits into the low 28, which leaves a non-negative value and
					// keeps % 26 a valid index into the alphabet.
					hashCode = (hashCode & 0x0FFFFFFF) ^ (hashCode >>> 28);
					// Emits at most 6 letters, fewer when the per-word budget is smaller, least
					// significant base-26 digit first.
					for (int i=0; i<maxWordLength && i<6; i++) {
						sb.append(ALPHABET.charAt(hashCode % 26));
						hashCode /= 26;
					}
					break;
			}
			// When there are more words than tokens, the last token is reused for all the
			// remaining words.
			if (tokenIndex < tokenCount - 1)
				tokenIndex++;
		}
		sb.append(getWord(suffix, maxWordLength));
	}
	
	/**
	 * Return a word truncated to to maxLength.
	 * @param word Full word.
	 * @param maxLength Length for truncation.
	 * @return Truncated word.
	 */
	private String getWord(String word, int maxLength) {
		return ((word.length() > maxLength) ? word.substring(0, maxLength) : word);
	}

    /**
     * Get max length in characters.
     * @return Max length in characters.
     * @see #setMaxLength(int)
     */
	public int getMaxLength() {
		return maxLength;
	}

    /**
     * Set the max length in characters.
     * @param maxLength Max length in characters.
     * @see #getMaxLength()
     */
	public void setMaxLength(int maxLength) {
		this.maxLength = maxLength;
	}

}
