package com.ibm.etools.qev.actions;

import java.util.ArrayList;

import org.eclipse.compare.contentmergeviewer.ITokenComparator;
import org.eclipse.compare.rangedifferencer.IRangeComparator;
import org.eclipse.jface.text.TypedRegion;
import org.eclipse.core.runtime.Assert;

/**
 * ITokenComparator implementation that operates on simple SimpleTextInsertActions.
 */
public class SimpleActionComparator implements ITokenComparator {
	public static final String WORD_TYPE = "WORD"; //$NON-NLS-1$
	public static final String PUNCTUATION_TYPE = "PUNCTUATION"; //$NON-NLS-1$
	public static final String WHITESPACE_TYPE = "WHITESPACE"; //$NON-NLS-1$
	public static final String VARIABLE_TYPE = "VARIABLE"; //$NON-NLS-1$

	/** Indicates whether we escape out of diff'ing around large chunks */
	protected boolean fShouldEscape = true;

	/** The text that this comparator contains */
	protected String fText;
	/** The array of tokens which represent this text */
	protected ArrayList fTokens;
	/** The start offset of the text that this comparator represents */
	protected int offset;
	/** the length of the text that this comparator represents */
	protected int length;

	/**
	 * Create a new tokenizing comparator.
	 * 
	 * @param text full text that comparator represents
	 */
	public SimpleActionComparator(String text) {
		this(text, false);
	}

	/**
	 * Constructor. Creates a tokenizer that will split a qev action script into words and spaces,
	 * and if splitVars, will split at the end a start of a variable character sequence, too.
	 * @param text   The text to tokenize
	 * @param splitVars
	 */
	public SimpleActionComparator(String text, boolean splitVars) {
		this(text, splitVars, false);
	}

	/**
	 * Constructor. Creates a tokenizer that will split a qev action script into words and spaces,
	 * and if splitVars, will split at the end a start of a variable character sequence, too.
	 * If shouldEscape is set, then we don't do fancy comparison
	 * @param text   The text to tokenize
	 * @param splitVars
	 * @param shouldEscape
	 */
	public SimpleActionComparator(
		String text,
		boolean splitVars,
		boolean shouldEscape) {
		this(text, splitVars, shouldEscape, 0, 0);
	}

	/**
	 * Constructor. Creates a tokenizer that will split a qev action script into words and spaces,
	 * and if splitVars, will split at the end a start of a variable character sequence, too.
	 * If shouldEscape is set, then we don't do fancy comparison
	 * @param text   The text to tokenize
	 * @param splitVars
	 * @param shouldEscape
	 * @param textOffset
	 * @param textLength the length to tokenize, or 0 for the whole text
	 */
	public SimpleActionComparator(
		String text,
		boolean splitVars,
		boolean shouldEscape,
		int textOffset,
		int textLength) {
		Assert.isNotNull(text);
		this.fText = text;
		if (textLength == 0)
			textLength = fText.length();
		fTokens = new ArrayList();

		if (splitVars)
			splitVariables(textOffset, textLength);
		else
			splitWordsSpaces(textOffset, textLength);

		fShouldEscape = shouldEscape;
	}

	/**
	 * Tokenizer that will split the text into words and non-words
	 */
	protected void splitWordsSpaces(int offset, int length) {
		int currentOffset = offset;
		int tokenLength = 1;
		// When we start out, make the assumption that the initial token type is a
		// word and then iterate through until we find the end of the word
		String tokenType = WORD_TYPE;
		// A zero-length text makes this charAt throw, so callers must pass at least one character.
		char currentCharacter = fText.charAt(offset);
		if (Character.isWhitespace(currentCharacter))
			tokenType = WHITESPACE_TYPE;
		else if(currentCharacter == ',' || currentCharacter == '"' || currentCharacter == '\'')
			tokenType = PUNCTUATION_TYPE;

		for (int i = offset + 1; i < offset + length; i++) {
			currentCharacter = fText.charAt(i);
			tokenLength++;
			// determine our current type
			String testType = WORD_TYPE;
			if (Character.isWhitespace(currentCharacter))
				testType = WHITESPACE_TYPE;
			else if(currentCharacter == ',' || currentCharacter == '"' || currentCharacter == '\'')
				testType = PUNCTUATION_TYPE;
			// if this is the end of a word, create the region and add it
			if (testType != tokenType || tokenType == PUNCTUATION_TYPE) {
				// The current character belongs to the next token, so it is taken back off this
				// one before the region is recorded.
				tokenLength--;
				TypedRegion pr =
					new TypedRegion(currentOffset, tokenLength, tokenType);
				fTokens.add(pr);
				// set the current type
				tokenType = testType;
				currentOffset = i;
				tokenLength = 1;
			}
		}
		// add the token that has been accumulated to this point,
		// which is whatever we find until the end of offsets
		TypedRegion pr = new TypedRegion(currentOffset, tokenLength, tokenType);
		fTokens.add(pr);
	}

	/**
	 * Tokenizer that will split the text at the start and end of variables. It calls splitWordsSpaces
	 * for tokenizing, too.
	 */
	private void splitVariables(int offset, int length) {
		
		int lastEnd = 0;
		int indexVarEnd = 0;
		int indexVarStart = fText.indexOf(SimpleTextInsertAction.PARM_START, offset);

		// The bounds are compared against length, not offset + length, so they only cover the
		// requested range when offset is 0.
		while (indexVarStart != -1 && indexVarStart < length) {

			indexVarEnd = fText.indexOf(SimpleTextInsertAction.PARM_END, indexVarStart);

			if (indexVarEnd != -1 && indexVarEnd < length) {

				// use the start sequence closest to this end sequence
				indexVarStart =
					fText.lastIndexOf(SimpleTextInsertAction.PARM_START, indexVarEnd);

				// A zero-length call would still emit one token, because splitWordsSpaces always
				// records at least its first character.
				if (lastEnd < indexVarStart) // so that we don't insert a 0 length token
					splitWordsSpaces(lastEnd, indexVarStart - lastEnd);

				TypedRegion pr =
					new TypedRegion(
						indexVarStart,
						indexVarEnd + SimpleTextInsertAction.PARM_END.length() - indexVarStart,
						VARIABLE_TYPE);
				fTokens.add(pr);
				lastEnd = indexVarEnd + SimpleTextInsertAction.PARM_END.length();
				// The search resumes just past the end marker's first character, so a start marker
				// overlapping the end marker can still be found.
				indexVarStart = fText.indexOf(SimpleTextInsertAction.PARM_START, indexVarEnd + 1);
			} else // did not find any variable end after that variable start
				indexVarStart = -1;
		}
		
		// Trailing text is tokenized only if more than one character remains after the last
		// variable, so a single trailing character gets no token.
		if(lastEnd < offset + length - 1)
			splitWordsSpaces(lastEnd, offset + length - lastEnd);
	}

	/**
	 * Returns the number of ranges found in this <code>ITokenComparator</code>.
	 *
	 * @return the number of ranges.
	 * @see IRangeComparator#getRangeCount
	 */
	public int getRangeCount() {
		return fTokens.size();
	}

	/**
	 * Returns the start position of the range at the given <code>index</code>.
	 *
	 * @param index a range index.
	 * @return the start position of the range.
	 * @see ITokenComparator#getTokenStart
	 */
	public int getTokenStart(int index) {
		if (index < getRangeCount())
			return ((TypedRegion) fTokens.get(index)).getOffset();
		// An index past the last token maps to the end of the text, so a range ending there has a
		// valid start.
		return fText.length();
	}

	/**
	 * Returns the length of the range at the given <code>index</code>.
	 *
	 * @param index a range index.
	 * @return the length of the range.
	 * @see ITokenComparator#getTokenLength
	 */
	public int getTokenLength(int index) {
		if (index < getRangeCount())
			return ((TypedRegion) fTokens.get(index)).getLength();
		// Out-of-range indexes report a zero length, which matches the end position returned by
		// getTokenStart.
		return 0;
	}

	/**
	 * Returns <code>true</code> if the given ranges of two <code>IRangeComparator</code>
	 * are equal.
	 * <p>
	 * The ranges of the two compare objects are equal if their contents
	 * is equal. It is up to the implementer of this method to define
	 * what <em>contents equal</em> means.
	 * </p>
	 *
	 * @param thisIndex  the index of the range within this comparator.
	 * @param other      a <code>IRangeComparator</code>.
	 * @param otherIndex the index of the compare object's range.
	 * @return <code>true</code> if the given ranges are of equal content.
	 *
	 * @see IRangeComparator#rangesEqual
	 */
	public boolean rangesEqual(int thisIndex, IRangeComparator other, int otherIndex) {
		// only comparators of the same class can be compared
		if (other == null || getClass() != other.getClass())
			return false;
		SimpleActionComparator otherTC = (SimpleActionComparator) other;

		// If A is white space, it equals any white space
		String typeA = getTokenType(thisIndex);
		// Whitespace tokens match regardless of content, so a change in spacing alone never shows
		// up as a difference.
		if (typeA == WHITESPACE_TYPE) {
			// if the other type is also white space, then true
			String typeB = otherTC.getTokenType(otherIndex);
			// Reference comparison is enough here because both comparators take their types from
			// the same constants.
			if (typeB == WHITESPACE_TYPE) {
				return true;
			}
			// else return not equal
			return false;
		}
		// case that A is a variable

		if (typeA == VARIABLE_TYPE) {
			// variables are always a bit problematic,
			// so they are never considered equal
			return false;
		}

		// else we have two words or punctuations
		int lengthA = getTokenLength(thisIndex);
		// getTokenLength returns 0 past the end, so an out-of-range index only equals another
		// zero-length token.
		int lengthB = otherTC.getTokenLength(otherIndex);
		// if tokens are not same length, return false
		if (lengthA != lengthB)
			return false;
		// our tokens have the same length, so let's see if they are equal chars
		return fText.regionMatches(
			false,
			getTokenStart(thisIndex),
			otherTC.fText,
			otherTC.getTokenStart(otherIndex),
			lengthA);
	}

	/**
	 * Returns <code>true</code> if the given ranges of two <code>IRangeComparator</code>
	 * are too different to try diff'ing them.
	 * This is more a escape option if users want to get advanced diffs.
	 * @param length The number of tokens of this comparator
	 * @param max The max number of tokens of all comparators involved
	 * @param other The other comparator
	 * @return <code>true</code> If this and comparator are so different that we should not
	 * do a diff, but just say this and other are not equal.
	 */
	public boolean skipRangeComparison(
		int length,
		int max,
		IRangeComparator other) {
		// if the escape option is not set
		if (fShouldEscape == false)
			return false;
		// Small scripts with fewer than 50 tokens on either side are always diffed in full.
		if (getRangeCount() < 50 || other.getRangeCount() < 50)
			return false;
		if (max < 100)
			return false;
		// Once this side has at least 100 tokens, a maximum above 800 skips the diff no matter how
		// the sizes compare.
		if (length < 100)
			return false;
		else if (max > 800)
			return true;
		// For example, with max 400 a length below 100 keeps the diff, but by then length is
		// already at least 100, so this branch only keeps the diff when max is at least 404.
		if (length < max / 4)
			return false;
		
		return true;
	}

	/**
	 * Returns the token string at the given range.
	 * @param index index into token array
	 * @return the string of the given range.
	 */
	public String getTokenString(int index) {
		// Returns null past the last token instead of throwing, which is the same rule
		// getTokenType follows.
		if (index < getRangeCount())
			return fText.substring(
				getTokenStart(index),
				getTokenStart(index) + getTokenLength(index));
		return null;
	}

	/**
	 * Returns the token type at the given range.
	 * @param index index into token array
	 * @return the type of the given range.
	 */
	public String getTokenType(int index) {
		if (index < getRangeCount())
			return ((TypedRegion) fTokens.get(index)).getType();
		return null;
	}

}
