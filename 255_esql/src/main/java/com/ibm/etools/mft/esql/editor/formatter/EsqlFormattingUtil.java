package com.ibm.etools.mft.esql.editor.formatter;

import com.ibm.etools.mft.esql.editor.EsqlTextUtil;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.lang.util.IEsqlKeywords;

import java.util.StringTokenizer;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;

/**
 *
 * Utility functions used by the ESQL formatter and the On-Typing formatter.
 */
public class EsqlFormattingUtil implements IEsqlKeywords {

	public static final String copyright =
		"Licensed Material - Property of Acme 5724-E11, 5724-E26 "
			+ "(c)Copyright Acme Ltd. 2002, 2006 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use,"
			+ "duplication or disclosure restricted by GSA ADP Schedule "
			+ "Contract with Acme Ltd.";

	/**
	 *
	 * Returns the line number on which a block start was found that starts the
	 * last separated block ended in the constructed element. For a "THEN"
	 * element, the "<code>IF</code>" line number would be found, for a
	 * "<code>END</code>" element, the corresponding block start elements line
	 * number would be found.<br>
	 * The line numbers in the ESQL snippet start at zero (0).<br>
	 * If no block start was found, -1 is returned.
	 *
	 * @param document
	 *                        the ESQL editor document
	 * @param line
	 *                        the line on which the "<code>end</code>" token
	 *                        was typed in the document
	 * @param areaStartOffset
	 *                        the start offset of the construct in the underlying
	 *                        document
	 * @param areaEndOffset
	 *                        the end offset of the construct in the underlying
	 *                        document
	 * @return the line number on which a block start was found that starts the
	 *         last separated block ended in the constructed element. If no block
	 *         start was found, -1 is returned.
	 * @throws BadLocationException
	 *                 something went wrong with the underlying document
	 *
	 */
	public static int findMatchingBlockStart(
		IDocument document,
		int line,
		int areaStartOffset,
		int areaEndOffset)
		throws BadLocationException {
		String content = document.get(areaStartOffset, areaEndOffset - areaStartOffset);

		String noLiteralsOnly = removeLiteralAndCommentInLine(content, false);
		return findMatchingBlockStart(document, noLiteralsOnly, line);
	}

	/**
	 *
	 * Returns the line number on which a block start was found that starts the
	 * last separated block ended in the constructed element. For a "THEN"
	 * element, the "<code>IF</code>" line number would be found, for a
	 * "<code>END</code>" element, the corresponding block start elements line
	 * number would be found.<br>
	 * The line numbers in the ESQL snippet start at zero (0).<br>
	 * If no block start was found, -1 is returned.
	 *
	 * @param noLiteralsOnly
	 *                        the content of the construct without literals and
	 *                        comments
	 * @param line
	 *                        the line on which the "<code>end</code>" token
	 *                        was typed in the document
	 * @return the line number on which a block start was found that starts the
	 *         last separated block ended in the constructed element. If no block
	 *         start was found, -1 is returned.
	 * @throws BadLocationException
	 *                 something went wrong with the underlying document
	 *
	 */
	public static int findMatchingBlockStart(IDocument document, String noLiteralsOnly, int line)
		throws BadLocationException {
		int blockBalance;

		blockBalance = getBlockStartCount(noLiteralsOnly);

		// An ELSE-like keyword alone has no block start of its own, so it is treated as closing
		// one level and the search looks for the opening IF above.
		if (isOutdentWithinBlock(noLiteralsOnly)) {
			// an outdenter within the block (like the ELSE) needs one more
			// block start to be balanced
			--blockBalance;
		}

		// A negative balance means the construct closes more blocks than it opens, so earlier
		// lines are scanned upwards until their block starts make up the difference; e.g. a
		// balance of -2 needs two unmatched block starts above.
		while (blockBalance < 0) {
			--line;
			if (line < 0) {
				return -1;
			}

			int lineStart = document.getLineOffset(line);
			// Lines starting inside a block comment are skipped entirely, so their keywords never
			// count towards the balance.
			if (!EsqlTextUtil.isInCommentBlock(document.get(), lineStart)) {
				// The last character of the line, normally its line delimiter, is cut off; a last
				// line without a delimiter loses its final real character instead.
				int lineEnd = lineStart + document.getLineLength(line) - 1;
				String lineContent = document.get(lineStart, lineEnd - lineStart);
				String noLiteralsAndCommentsOnly = removeLiteralAndCommentInLine(lineContent, false);

				blockBalance += getBlockStartCount(noLiteralsAndCommentsOnly);
			}
		}

		return line;

	}

	/**
	 *
	 * Returns the change in the block start commands counted from the
	 * beginning to the end of the ESQL snippet.
	 *
	 * @param content
	 *                        the content of the ESQL editor document without
	 *                        literals and comments and newline removed so that
	 *                        everything is on one line!
	 * @return the change in the block start commands counted from the beginning
	 *         to the end of the ESQL snippet
	 */
	public static int getBlockStartCount(String content) {
		String keyword;
		StringTokenizer st;
		boolean currentlyExpectingSemicolon = false;
		boolean currentlyExpectingStringManipulationEndKeyword = false;
		String stringManipulationKeyword =  EsqlUtil.ONE_SPACE;
		st = new StringTokenizer(content);
		int blockBalance = 0;
		while (st.hasMoreTokens()) {
			keyword = st.nextToken().toUpperCase();

			// Once a block end without a semicolon is seen, every token up to and including the
			// one holding ";" is ignored, so "END IF;" counts as a single end and the IF is not a
			// new start.
			if (currentlyExpectingSemicolon) {
				// ignore everything until this token is reached

				if (keyword.indexOf(";") > -1) {
					currentlyExpectingSemicolon = false;
				}
				continue;
			}

			// handle string manipulation intervals: ANY ... CONCAT
			if (!currentlyExpectingStringManipulationEndKeyword
				&& EsqlFormattingRules.StringManipulationStartKeywords.contains(
					keyword)) {
				stringManipulationKeyword = keyword;
				currentlyExpectingStringManipulationEndKeyword = true;
				continue;
			}
			if (currentlyExpectingStringManipulationEndKeyword
				&& EsqlFormattingRules.StringManipulationEndKeywords.contains(
					keyword)) {
				currentlyExpectingStringManipulationEndKeyword = false;
				continue;
			}

			if (EsqlFormattingRules.BlockStartKeywords.contains(keyword)) {
				++blockBalance;
			} else if (EsqlFormattingRules.BlockEndKeywords.contains(keyword)) {
				--blockBalance;
				// A block end written as one token with its semicolon, e.g. "END;", needs no
				// skipping.
				if (keyword.indexOf(";") == -1) {
					// skip the rest of the end statement, e.g. the IF in "END IF;"
					currentlyExpectingSemicolon = true;
				}
			}
		}
		// The trailing check runs only when the interval is still open at the end, e.g. a block
		// start keyword that is also a string manipulation start with no end keyword after it.
		if (currentlyExpectingStringManipulationEndKeyword
			&& EsqlFormattingRules.BlockStartKeywords.contains(
				stringManipulationKeyword)) {
			// an unterminated string manipulation interval started by a block
			// start keyword still counts as a block start
			++blockBalance;
		}

		return blockBalance;
	}

	/**
	 *
	 * Returns whether the next line should be indented.<br>
	 * It
	 * will return <code>true</code> if the current line has got a block
	 * command that is not corresponded by an end command.
	 *
	 * @param content
	 *                        the content of the current line in the ESQL editor
	 * @return if the next line should be indented
	 */
	public static boolean isNextLineIndent(String content) {

		if (EsqlUtil.EMPTY_STRING.equals(content)) {
			return false;
		}
		String keyword;
		StringTokenizer st;
		boolean currentlyExpectingSemicolon = false;
		boolean currentlyExpectingInBlockIndentOutdent = true;
		boolean currentlyExpectingStringManipulationEndKeyword = false;
		String stringManipulationKeyword = EsqlUtil.ONE_SPACE;
		st = new StringTokenizer(content);
		int indentBalance = 0;
		int tokenCount = 0;
		boolean isLabelRepeatStart = false;
		while (st.hasMoreTokens()) {
			keyword = st.nextToken().toUpperCase();
			tokenCount++;
			
			// Only the very first token is checked, so a DECLARE later on the line does not stop
			// indenting.
			if (tokenCount == 1) {
				if ("DECLARE".equals(keyword)) {
					// a line starting with DECLARE does not indent the next line
					return false;
				}
			}

			if (currentlyExpectingSemicolon) {
				// ignore everything until this token is reached

				if (keyword.indexOf(";") > -1) {
					currentlyExpectingSemicolon = false;
				}
				continue;
			}

			// REPEAT counts as a block start only as the first token, or after a label written as
			// "name:" or "name :"; elsewhere it is taken as a function name.
			if (!isLabelRepeatStart) {
				if (tokenCount < 3) {
					// check if the REPEAT keyword is the first keyword or after a label
					isLabelRepeatStart = (tokenCount == 1 && (keyword.endsWith(":") || "REPEAT".equalsIgnoreCase(keyword))) || 
						(tokenCount == 2 && ":".equals(keyword));
				}
			}

			// handle string manipulation intervals: ANY ... CONCAT
			if (!currentlyExpectingStringManipulationEndKeyword
				&& EsqlFormattingRules.StringManipulationStartKeywords.contains(
					keyword)) {
				stringManipulationKeyword = keyword;
				currentlyExpectingStringManipulationEndKeyword = true;
				continue;
			}
			if (currentlyExpectingStringManipulationEndKeyword
				&& EsqlFormattingRules.StringManipulationEndKeywords.contains(
					keyword)) {
				currentlyExpectingStringManipulationEndKeyword = false;
				continue;
			}

			if (EsqlFormattingRules.BlockStartKeywords.contains(keyword)) {
				
				if ("REPEAT".equalsIgnoreCase(keyword) && !isLabelRepeatStart) {
					// repeat as name of a function
					continue;
				}
				
				// no in block outdent anymore/yet
				currentlyExpectingInBlockIndentOutdent = false;
				++indentBalance;
			} else if (
				currentlyExpectingInBlockIndentOutdent
					&& EsqlFormattingRules.OutdentedInBlockKeywords.contains(
						keyword)) {
				// outdented in block -> no more indent 
				// or outdent possible (in after keyword, like IF...ELSE)
				currentlyExpectingInBlockIndentOutdent = false;
				++indentBalance;
			} else if (EsqlFormattingRules.BlockEndKeywords.contains(keyword)) {
				currentlyExpectingInBlockIndentOutdent = true;

				// an end always outdents
				--indentBalance;

				if (keyword.indexOf(";") == -1) {
					// skip the rest of the end statement, e.g. the IF in "END IF;"
					currentlyExpectingSemicolon = true;
				}
			}
		}
		if (currentlyExpectingStringManipulationEndKeyword
			&& EsqlFormattingRules.BlockStartKeywords.contains(
				stringManipulationKeyword)) {
			// an unterminated string manipulation interval started by a block
			// start keyword still counts as a block start
			++indentBalance;
		}
		// Only a positive net balance indents; a line that opens and closes the same number of
		// blocks returns false.
		if (indentBalance > 0) {
			return true;
		}
		return false;
	}

	/**
	 *
	 * Returns whether the last word in the content of the passed in snippet of
	 * a line of ESQL code is an ESQL keyword that causes an outdent in the
	 * formatted code.
	 *
	 * @param content
	 *                        the content of the current line in the ESQL editor
	 * @return whether the last word in the content of the passed in snippet of
	 *         a line of ESQL code is an ESQL keyword that causes an outdent in
	 *         the formatted code
	 */
	public static boolean endsWithOutdentKeyword(String content) {
		// Trailing whitespace means the word has been finished and a space typed, so no outdent is
		// reported.
		if (!content.endsWith(EsqlUtil.ONE_SPACE) && !content.endsWith("\t")) {
			// if there is whitespace at the end, there can be no keyword

			String last = content;
			// The scan starts at the second to last character, so a one-character line is taken
			// whole and the last word has at least one character.
			for (int i = content.length() - 2; i > -1; --i) {
				char c = content.charAt(i);
				if (c == ' ' || c == '\t') {
					last = content.substring(i + 1, content.length());
					break;
				}

			}
			last = last.toUpperCase();
			if (EsqlFormattingRules.BlockEndKeywords.contains(last)) {
				return true;
			} else if (EsqlFormattingRules.OutdentedInBlockKeywords.contains(
				last)) {
				return true;
			}

		}
		return false;
	}

	/**
	 *
	 * Returns whether the first keyword in the content of the passed in snippet
	 * of a line of ESQL code is an outdented keyword that is caused within a
	 * block start, such as the "<code>ELSE</code>" in "<code>IF x THEN ELSE y</code>".
	 *
	 * @param content
	 *                        the content of the current line in the ESQL editor
	 * @return whether the first word in the content of the passed in snippet of
	 *         a line of ESQL code is an ESQL keyword that causes an outdent in
	 *         the formatted code.
	 */
	public static boolean isOutdentWithinBlock(String content) {
		String keyword;
		StringTokenizer st;
		st = new StringTokenizer(content);
		boolean firstInBlockKeywordFound = false;
		while (st.hasMoreTokens()) {
			keyword = st.nextToken().toUpperCase();

			// A block start before any ELSE-like keyword means the line opens its own block, so
			// there is nothing to outdent within.
			if (!firstInBlockKeywordFound
				&& EsqlFormattingRules.BlockStartKeywords.contains(keyword)) {
				return false;
			} else if (
				EsqlFormattingRules.BlockEndKeywords.contains(keyword)) {
				// an element blocking an InBlockOutdent was found
				return false;
			} else if (
				EsqlFormattingRules.OutdentedInBlockKeywords.contains(
					keyword)) {
				// A second ELSE-like keyword confirms an outdent even with no block start between
				// them.
				if (firstInBlockKeywordFound) {
					return true;
				}
				firstInBlockKeywordFound = true;
			}
		}

		// Also true for a line with a single ELSE-like keyword and no block start or end; false
		// for an empty line.
		return firstInBlockKeywordFound;

	}

	/**
	 * Removes any strings and comments from the passed in String.<br>
	 * Works on single lines or on snippets without semicolon ending (but fails
	 * on comments and literals being connected with the usual backward
	 * slash).<br>
	 *
	 * @param line
	 *                        the line of ESQL code without leading or trailing
	 *                        newline to remove within string literals and
	 *                        comments
	 * @param isInCommentBlock
	 *                        whether the passed in thing was already in a
	 *                        comment block started with a previous call of
	 *                        this method<UL>
	 *                        <LI> <code>true</code> if the passed in
	 *                        <code>content</code> was already one big
	 *                        comment</LI>
	 *                        <LI> <code>false</code> if the passed in
	 *                        <code>content</code> contained the start of a
	 *                        comment at the end</LI>
	 *                        </UL>
	 * @return the String whose literals and comments are removed as specified
	 *         above
	 */
	public static String removeLiteralAndCommentInLine(
		String line,
		boolean isInCommentBlock) {
		int start = 0;
		String buffer = new String();
		char currentChar;

		int previousWriteIndex = 0;
		int lineLength = line.length();
		// check for comments and string literals
		while (start < lineLength) {
			currentChar = line.charAt(start++);

			if (isInCommentBlock) {
				if (currentChar == '*'
					&& start < lineLength
					&& line.charAt(start) == '/') {
					isInCommentBlock = false;
					previousWriteIndex = ++start;
				}
				continue;
			}

			if (currentChar == '-'
				&& start < lineLength
				&& line.charAt(start) == '-') {

				// one-line comment - copy to last buffer end
				buffer += line.substring(previousWriteIndex, start - 1);
				// skip newline
				start = getLineCommentEnd(line, start);

				// reset front buffer, local copy index is the new delimiter
				previousWriteIndex = start;
				continue;
			} else if (currentChar == '"' || currentChar == '\'') {
				// start of literal - copy to last buffer end
				buffer += line.substring(previousWriteIndex, start - 1);

				// The literal, quotes included, is left out of the buffer; an unclosed literal
				// drops everything to the end of the text.
				start = getLiteralEnd(line, start, currentChar);

				// reset front buffer, local copy index is the new delimiter
				previousWriteIndex = start;
				continue;
			} else if (
				currentChar == '/'
					&& start < lineLength
					&& line.charAt(start) == '*') {

				// block comment - copy to last buffer end
				buffer += line.substring(previousWriteIndex, start - 1);
				if (start + 1 < lineLength) {
					int commEnd = line.indexOf("*/", start + 1);

					if (commEnd > -1) {
						start = commEnd + 2;
						// reset front buffer, local copy index is the new delimiter
						previousWriteIndex = start;
						continue;
					} else {
						// The comment is left open; the rest of the text is dropped and the loop
						// continues scanning.
						isInCommentBlock = true;
					}
				}

			}
		}

		// If a block comment is still open, the text after the last copy point is dropped and
		// whitespace runs are kept as they are in the buffer.
		if (!isInCommentBlock) {
			// finish off - copy buffer to the end
			buffer += line.substring(previousWriteIndex, lineLength);
			
			buffer = removeSpacesAndTabulationsInLine(buffer);
			
		}
		
		return buffer;
	}

	
	/**
	 * Reduces any run of spaces and tabs in the passed in String to a single
	 * space.<br>
	 *
	 * @param line
	 *                        the line of ESQL code
	 * @return the String whose spaces and tabs are reduced to a single space
	 */
	public static String removeSpacesAndTabulationsInLine(String line) {
		
		int lineLength = line.length();
		if (lineLength == 0) {
			return line;
		}
		StringBuffer buffer = new StringBuffer();
		
		int lineIndex = 0;
		char currentChar;
		boolean lastReadCharacterWasEmpty = false;
		while (lineIndex < lineLength) {
			currentChar = line.charAt(lineIndex++);

			if (currentChar == ' ' || currentChar == '\t') {
				if (lastReadCharacterWasEmpty) {
					// collapse repeated whitespace
					continue;
				}
				
				lastReadCharacterWasEmpty = true;
				currentChar = ' ';
			} else {
				lastReadCharacterWasEmpty = false;
			}
			
			buffer.append(currentChar);
		}
		return buffer.toString();
	}
	
	/**
	 * Returns the index at which a literal in the specified content ends.<br>
	 * In case the literal ends with a backslash, it does NOT get confused.<br>
	 * The passed in literal start character is the end terminator in this case.<br>
	 * Starts searching from the specified index.<br>
	 * Returns the length of the content if the literal is open!
	 *
	 * @param content the String
	 * @param literalStart the index at which the literal started
	 * @param literalStartCharacter the start character of the literal 
	 * @return the index just past the closing character of the literal or
	 * the length of <code>content</code>.
	 */
	private static int getLiteralEnd(String content, int literalStart, char literalStartCharacter) {
		final char BACK_SLASH = '\\';
		char currentChar;
		int lineLength = content.length();
		int lineIndex = literalStart;
		while (lineIndex < lineLength) {
			currentChar = content.charAt(lineIndex);

			// A backslash skips the next character, so an escaped quote does not close the
			// literal; a backslash as the last character makes the loop end at the text length.
			if (currentChar == BACK_SLASH) {
				// escaping of the literal end char, skip the next char:
				++lineIndex;
			} else if (currentChar == literalStartCharacter) {
				// closing
				++lineIndex;
				// Returns the index just past the closing quote; e.g. for content "'ab'" and
				// literalStart 1 it returns 4.
				return lineIndex;
			}
			++lineIndex;
		}
		// it was not closed
		return lineLength;
	}

	/**
	 *
	 * Cuts off the specified amount of indentation levels from the indentation
	 * String.
	 *
	 * @param indentation
	 *                        the indentation String
	 * @param outdentBy
	 *                        the amount of levels to outdent
	 * @return the indentation String which is the original indentation String
	 *         with the specified amount of indentation levels cut off from it
	 */
	public static String outdent(String indentation, int outdentBy) {
		String oneIndentation = EsqlTextUtil.getOneIndentLevel();
		int oneIndentationLength = oneIndentation.length();
		int indentPos;

		// Each level removes the first occurrence of one indent unit, even if not at the front; it
		// stops early when no unit is left, so outdentBy beyond the available levels is harmless
		// and zero or negative changes nothing.
		for (; outdentBy > 0; --outdentBy) {
			indentPos = indentation.indexOf(oneIndentation);
			if (indentPos == 0) {
				indentation = indentation.substring(oneIndentationLength);
			} else if (indentPos > 0) {
				indentation =
					indentation.substring(0, indentPos)
						+ indentation.substring(
							indentPos + oneIndentationLength);
			} else {
				// indentation was not found
				break;
			}
		}

		return indentation;

	}

	/**
	 * Return whether the passed in <code>String</code> is empty.
	 * <BR>This means you should be able to match the string with "" or " " or "  " and ignore the result.<br>
	 * Empty includes spaces, carriage return linefeed and formfeed.
	 */
	public static boolean isEmpty(String text) {
		// An empty string counts as empty and returns true.
		for (int i = 0; i < text.length(); ++i) {
			switch (text.charAt(i)) {
				case ' ' :
				case '\r' :
				case '\t' :
				case '\n' :
				case '\f' :
					continue;
				default :
					return false;
			}
		}
		return true;
	}

	public static String removeLastCRorLF(String text) {
		// A carriage return anywhere wins over a line feed, and everything from the last one
		// onward is cut, including text after it; a "\r\n" ending loses both characters.
		if (text.lastIndexOf('\r') > -1) {
			text = text.substring(0, text.lastIndexOf('\r'));
		} else if (text.lastIndexOf('\n') > -1) {
			text = text.substring(0, text.lastIndexOf('\n'));
		}
		return text;
	}

	public static boolean isTextEndsWithCR(String text) {
		return text.endsWith("\r") || text.endsWith("\n");

	}

	/**
	 * Unlike removal, the opening quote is kept, and the literal body with its closing quote has
	 * each semicolon replaced, so later splitting on ";" does not break inside literals.
	 */
	public static String escapeSemiColonInLiteral(String txt) {

		int start = 0;
		String buffer = new String();
		char currentChar;

		int previousWriteIndex = 0;
		int lineLength = txt.length();
		// check for string literals

		while (start < lineLength) {
			currentChar = txt.charAt(start++);

			if (currentChar == '"' || currentChar == '\'') {
				// start of literal - copy to last buffer end
				buffer += txt.substring(previousWriteIndex, start);

				int literalStart = start;
				start = getLiteralEnd(txt, start, currentChar);

				buffer += encodeDecodeSemiColon(true, txt.substring(literalStart, start));
				
				// reset front buffer, local copy index is the new delimiter
				previousWriteIndex = start;
			}
		}
		// finish off - copy buffer to the end
		buffer += txt.substring(previousWriteIndex, lineLength);

		return buffer;
	}

		
	public static String encodeDecodeSemiColon(boolean insert, String text) {

		// Both directions use regular expressions through replaceAll; these patterns hold no
		// special characters, so they match literally. Encoding then decoding restores the text
		// unless it already held the marker word.
		String decodedToken = "Escaped-Semi-Colon"; //$NON-NLS-1$

		if (insert) {
			String encodedToken = text.replaceAll(";", decodedToken);

			return encodedToken;
		} else {
			String decodedText = text.replaceAll(decodedToken, ";");

			return decodedText;
		}

	}
	
	
	/**
	 * Returns the index at which a line comment in the specified content ends.<br>
	 * A backslash escapes the following character.<br>
	 * Starts searching from the specified index.<br>
	 * Returns the length of the line if no line end is found.
	 *
	 * @param line the String
	 * @param literalStart the index at which the comment started
	 * @return the index just past the line end closing the comment or
	 * the length of <code>line</code>.
	 */
	private static int getLineCommentEnd(String line, int literalStart) {
		final char BACK_SLASH = '\\';
		char currentChar;
		int lineLength = line.length();
		int lineIndex = literalStart;
		while (lineIndex < lineLength) {
			currentChar = line.charAt(lineIndex);

			// As with literals, a backslash followed by a line delimiter keeps the comment open
			// onto the next line.
			if (currentChar == BACK_SLASH) {
				// escaping of the comment end (backslash + newline),
				// skip the newline
				++lineIndex;
			} else if (currentChar == '\r' || currentChar == '\n') {
				// closing
				++lineIndex;
				// Returns the index just past the first delimiter character, so for "\r\n" the
				// "\n" remains in the text after the comment.
				return lineIndex;
			}
			++lineIndex;
		}
		// it was not closed, but does not matter
		return lineLength;
	}

	
	
	public static String removeUnneededCharactersInCommentLine(String commentLine) {
		int idx = commentLine.indexOf("--");
		if (idx < 0) {
			idx = commentLine.indexOf("/*");
		}
		if (idx < 0) {
			return commentLine;
		}
		return commentLine.substring(idx);
	}

}
