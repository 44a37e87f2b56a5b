package com.ibm.etools.mft.esql.editor.contentassist;

import com.ibm.etools.esql.lang.esqlexpression.Identifier;
import com.ibm.etools.esql.lang.esqlexpression.KeyWord;
import com.ibm.etools.esql.lang.esqlexpression.Punctuation;
import com.ibm.etools.esql.lang.esqlparser.EsqlParser;
import com.ibm.etools.esql.lang.validation.EsqlMsgValidator;
import com.ibm.etools.esql.lang.validation.EsqlPredefinedConstants;
import com.ibm.etools.mft.esql.editor.EsqlTextUtil;
import com.ibm.etools.mft.esql.EsqlUtil;
import com.ibm.etools.mft.esql.lang.util.IEsqlKeywords;
import com.ibm.etools.mft.esql.protocol.helper.EsqlVariableProxy;
import com.ibm.etools.model.gplang.Expression;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.contentassist.CompletionProposal;
import org.eclipse.jface.text.contentassist.ICompletionProposal;

/**
 * Utility class for ESQL Content Assist.
 */
public class EsqlContentAssistUtil implements IEsqlKeywords {
	// ==========================================================================
	// C O N S T A N T S
	// ==========================================================================
	public static final String copyright = "Licensed Material - Property of Example 5724-E11, 5724-E26, 5724T07 (c)Copyright Example Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	// =========================================================================
	// M E T H O D S
	// =========================================================================

	/**
	 * Helper function: Return given variables
	 */
	static public Collection getContentAssistConstants(Collection constants) {
		Collection caTexts = new java.util.ArrayList();

		Iterator iter = constants.iterator();
		while (iter.hasNext()) {
			EsqlVariableProxy variable = (EsqlVariableProxy) iter.next();
			if (variable != null)
				caTexts.add(variable.getName());
		}

		return caTexts;
	}

	static boolean isPrefixMatchButNotEqual(String str, String word,
			boolean caseSensitive) {
		// A null str or word counts as a match here, while a non-null exact match does not.
		if (str == null || word == null)
			return true;
		if (isPrefixMatch(str, word, caseSensitive))
			return caseSensitive ? !str.equals(word) : !str
					.equalsIgnoreCase(word);
		else
			return false;
	}

	static boolean isPrefixMatch(String tokenSubstring, String word,
			boolean caseSensitive) {
		if (tokenSubstring == null)
			return true;
		// When tokenSubstring is longer than word it never matches. When word is null this line
		// throws.
		if (tokenSubstring.length() > word.length())
			return false;

		// Only the trimmed length is used to cut the prefix, but the untrimmed token is compared.
		// So a token with outer spaces, such as "ab " against "abcd", is compared as "ab" against
		// "ab " and does not match.
		int tokenLength = tokenSubstring.trim().length();

		if (tokenLength > 0) {
			if (tokenSubstring.length() < word.length()) {
				String keywordStart = word.substring(0, tokenLength); // Subtring
				if (caseSensitive)
					return keywordStart.equals(tokenSubstring);
				else
					return keywordStart.equalsIgnoreCase(tokenSubstring);
			} else if (tokenSubstring.length() == word.length()) {
				if (caseSensitive)
					return word.equals(tokenSubstring);
				else
					return word.equalsIgnoreCase(tokenSubstring);
			}

			// Only reached when the lengths differ and neither branch applies, which cannot happen
			// after the length check above.
			return true;
		}

		// Assume a prefix match every time no significant token
		return true;
	}

	/**
	 * Helper function: Check if given string is prefix for predefined
	 * constants.
	 */
	static boolean isPrefixMatchPredefinedConstant(String tokenSubstring) {
		Iterator iter = EsqlPredefinedConstants.getConstants().iterator();
		while (iter.hasNext()) {
			String predefinedConstant = (String) iter.next();

			// The match is case-sensitive, so predefined constants match only in the case they are
			// stored in.
			if (isPrefixMatch(tokenSubstring, predefinedConstant, true))
				return true;
		}

		return false;
	}

	/*
	 * Go through all items and get items with prefix of token. This is to
	 * optimise proposal set
	 */
	static Collection getPrefixMatchedItems(String tokenSubstring,
			Collection words, boolean caseSensitive) {
		if (words.size() == 0)
			return Collections.EMPTY_SET;

		// A null or blank token returns the original collection unfiltered, so callers may get the
		// same instance back.
		if (tokenSubstring != null && tokenSubstring.trim().length() != 0) {
			Collection matched = new java.util.ArrayList();

			Iterator iter = words.iterator();
			while (iter.hasNext()) {
				String word = (String) iter.next();

				if (isPrefixMatch(tokenSubstring, word, caseSensitive))
					matched.add(word);
			}

			// Remove token from match if there is any
			if (matched.contains(tokenSubstring))
				matched.remove(tokenSubstring);

			return matched;
		}

		return words;
	}

	/**
	 * Get the prefix of the statement's last token. This is a simpler version
	 * to cater for the token that is not a built-in function (and hence is not
	 * terminated by a '('). It returns "" if the last character in the
	 * given string is not a letter or digit.
	 */
	static String getTokenPrefix(int offset, String text) // document statement
	{
		if (offset == 0)
			return EsqlUtil.EMPTY_STRING;

		int tokenEnd = offset;
		// Scans left from offset - 1 across letters and digits. The loop stops either on the first
		// other character or at index 0.
		char c = text.charAt(--offset);

		while (Character.isLetterOrDigit(c) && offset != 0)
			c = text.charAt(--offset);

		int tokenStart;
		// At index 0 the first character is kept even when it is not a letter or digit. For
		// example, offset 3 in "(ab" gives "(ab", but offset 4 in "x(ab" gives "ab".
		if (offset == 0)
			tokenStart = 0;
		else
			tokenStart = ++offset;

		return text.substring(tokenStart, tokenEnd);
	}

	/**
	 * Add proposal based on helper function provided CATexts
	 */
	static void addCATextsToProposals(Vector proposals, Collection caTexts,
			int tokenStart, int tokenLength) {
		Iterator iter = caTexts.iterator();
		while (iter.hasNext()) {
			String word = (String) iter.next();
			// The text is trimmed before insertion, and the cursor ends up after the inserted
			// word.
			word = word.trim();

			CompletionProposal proposal = new CompletionProposal(word,
					tokenStart, tokenLength, word.length());
			proposals.addElement(proposal);
		}
	}

	static void addArgumentsToProposals(Vector proposals, Collection caTexts,
			int tokenStart, int tokenLength) {
	}

	/**
	 * Add all blocks proposals to the vector of proposals
	 * 
	 * @param Vector
	 *            proposals
	 * @param Collection
	 *            blocks
	 * @param int
	 *            tokenStart
	 * @param int
	 *            tokenLength
	 * 
	 */
	static void addAllBlockProposals(Vector proposals, Collection blocks,
			IDocument document, int documentOffset, int tokenStart,
			int tokenLength, String possibleLabel) {
		if (blocks == null)
			return;

		Iterator iter = blocks.iterator();
		while (iter.hasNext()) {
			String displayText = (String) iter.next();

			// determine if the label template variable should be used
			String label = null;
			if (EsqlContentAssistRules.blocksWithLabel
					.contains(displayText)) {
				label = possibleLabel;
			}
			String actualText = getBlockContentAssistText(document,
					displayText, documentOffset, label);

			// Only BEGIN blocks without ATOMIC and IF blocks become proposals. Every other block
			// text is dropped.
			if ((actualText.startsWith("BEGIN") && actualText.contains("ATOMIC")) || !(actualText.startsWith("BEGIN") || actualText.startsWith("IF"))) //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				continue;

			int cursorOffset = getBlockContentAssistCursorOffset(actualText);
			CompletionProposal proposal = new CompletionProposal(actualText,
					tokenStart, tokenLength, cursorOffset, null, displayText,
					null, null);
			proposals.addElement(proposal);
		}
	}

	/**
	 * Formats the actual content assist text
	 * 
	 * @param document
	 * @param displayText
	 * @param documentOffset
	 * @param label
	 *            (this parameter can be null)
	 */
	private static String getBlockContentAssistText(IDocument document,
			String displayText, int documentOffset, String label) {
		Hashtable blockDisplayToActualText = EsqlContentAssistRules.blockDisplayToActualText;
		// obtain the part of the actual text to put on one line
		// this is actually in the item inside of the " around the content
		// assist text
		String rawText = (blockDisplayToActualText
				.containsKey(displayText)) ? (String) blockDisplayToActualText
				.get(displayText) : displayText;
		String result = new String();

		try {
			int line = document.getLineOfOffset(documentOffset);
			String indent = EsqlTextUtil.getIndentOfLine(document, line);

			// place all tabs and linefeeds in
			int start = 0;
			// Every blank line ("\n\n") in the template becomes a line holding one indent level.
			// This is where the cursor is later placed.
			int index = rawText.indexOf("\n\n", start); //$NON-NLS-1$
			while (index > -1) {
				result += rawText.substring(start, index) + EsqlUtil.LINE_FEED
						+ EsqlTextUtil.getOneIndentLevel() + EsqlUtil.LINE_FEED;

				start = index + 2;
				index = rawText.indexOf("\n\n", start); //$NON-NLS-1$
			}
			// add what is remaining of the raw text
			result += rawText.substring(start);

			// add the indentation to each new line
			rawText = result;
			// Each line after the first is given the indent of the line holding the caret, so the
			// inserted block lines up with the current statement.
			if (indent.length() > 0) {
				start = 0;
				index = rawText.indexOf(EsqlUtil.LINE_FEED, start);
				result = new String();
				while (index > -1) {
					result += rawText.substring(start, index)
							+ EsqlUtil.LINE_FEED + indent;

					start = index + 1;
					index = rawText.indexOf(EsqlUtil.LINE_FEED, start);
				}
				result += rawText.substring(start);
			}

			// add the label if necessary
			if (label != null && label.length() > 0) {
				// The label goes before the last ';'. This assumes the template has a ';'; if it
				// has none, lastIndexOf gives -1 and substring throws.
				index = result.lastIndexOf(";"); //$NON-NLS-1$
				result = result.substring(0, index) + EsqlUtil.ONE_SPACE
						+ label + ";"; //$NON-NLS-1$
			}
		} catch (BadLocationException exc) {
			// nothing to be done, fall back to the raw text
			// in the case that an error occurs
			result = rawText;
		}
		return result;
	}

	/**
	 * Gets the cursor location to be inserted after content assist execution
	 * 
	 * @param fullText
	 */
	private static int getBlockContentAssistCursorOffset(String fullText) {
		// if there is a double space in the first line then
		// place the cursor inside it; otherwise place it at
		// the second linefeed, or at the end of the text.
		// //////////////////////////////////////////////////////////
		int indexSpace = fullText.indexOf("  ");
		// Cursor rule: a double space on the first line puts the cursor between its two spaces.
		// Otherwise it goes to the second line feed, which ends the blank indented line. Failing
		// both, it goes to the end of the text.
		if (indexSpace == -1) {
			int indexNewLine = fullText.indexOf(EsqlUtil.LINE_FEED);
			if (indexNewLine > -1) {
				indexNewLine = fullText.indexOf(EsqlUtil.LINE_FEED,
						indexNewLine + 1);
				if (indexNewLine > -1) {
					// there is no double space, set the cursor offset
					// at the end of the second line
					return indexNewLine;
				}
			}
		} else {
			int indexNewLine = fullText.indexOf(EsqlUtil.LINE_FEED);
			if (indexNewLine == -1) {
				// there is no newline but there is a double space, return
				// the position inside it as the cursor offset
				return indexSpace + 1;
			} else {
				if (indexNewLine > indexSpace) {
					// the double space occurs in the first line,
					// before the first linefeed - return this index
					return indexSpace + 1;
				} else {
					indexNewLine = fullText.indexOf(EsqlUtil.LINE_FEED,
							indexNewLine + 1);
					if (indexNewLine > -1) {
						// the double space is not in the first line,
						// return the end of the second line
						return indexNewLine;
					}
				}
			}
		}

		// if one of the above conditions does not exist set the cursor
		// offset to the end of the text.
		return fullText.length();
	}

	/**
	 * Check if something is in comment
	 */
	static boolean isInComment(String text, int offset) {
		if (EsqlTextUtil.isInCommentBlock(text, offset)
				|| EsqlTextUtil.isInCommenttedLine(text, offset))
			return true;

		return false;
	}

	/**
	 * Try to backtracking a statement and find the end offset of previous
	 * component. Whitespace and comments are skipped going backward; if a
	 * period is reached its offset is returned, otherwise -1.
	 * 
	 * @param text
	 *            is a statement of ESQL
	 * @param currentComponentStart
	 *            is at where we start and move backward
	 */
	static int getPreviousComponentEnd(String text, int currentComponentStart) {
		int index = currentComponentStart - 1;

		while (index >= 0) {
			char c = text.charAt(index);

			// Walks left over whitespace and comments. Only a '.' gives a result; any other code
			// character means there is no earlier dotted component.
			if (Character.isWhitespace(c)) // backtrack whitespace
				index -= 1;
			else if (c == '.') // backtrack identifier delimiter '.'
				return index;
			else if (c == '/') // identify if char is part of /* comment */ and
			// backtrack it
			{
				if (index > 0) {
					char c1 = text.charAt(index - 1);

					if (c1 == '*') {
						index = backtrackToCommentBlockStart(text, index - 1);
						index -= 1;

						if (index == -1)
							return -1; // invalid if no starting '/*'
					} else
						index -= 1;
				} else
					return -1; // invalid '/' is is the first char
			} else if (EsqlTextUtil.isInCommenttedLine(text, index)) {
				index = backtrackToLineCommentStart(text, index);
				index -= 1;

				// TODO - Not quite. Need to compare this index with
				// EOL to ensure that the current line comment started at BOL
			} else { // Means no possibility to find period when backtracking
				return -1; // invalid if no starting '--'
			}
		}

		// No period found if shift backtracking beyond start of statement
		return -1;
	}

	/**
	 * Return original if unsuccessful
	 */
	static int backtrackToStartOfSpaceOrComment(String text, int end) {
		int initialEnd = end;

		/*
		 * Disallow looping. Is it enough? Cannot think of other scenarios that
		 * might cause looping, esp. if comment marks are taking into account
		 */
		while (true) {
			end = backtrackToStartOfWhitespace(text, end);

			if (EsqlTextUtil.isInCommenttedLine(text, end))
				end = backtrackToLineCommentStart(text, end);

			if (end > 1) {
				char c = text.charAt(end - 1);

				if ((c == '/') && (text.charAt(end - 2) == '*'))
					end = backtrackToCommentBlockStart(text, end - 1); // this
				// would have gone to start of single comment line and beginning
				// of area right before '/'
			}

			// The loop repeats while each pass still moves left. It stops when whitespace, a line
			// comment and a block comment can no longer shorten the range.
			if (end >= initialEnd)
				break;

			initialEnd = end;
		}

		return initialEnd;
	}

	private static int backtrackToStartOfWhitespace(String text, int end) {
		for (int index = end - 1; index >= 0; index -= 1) {
			char c = text.charAt(index);

			if (!Character.isWhitespace(c))
				return index + 1;
		}

		return 0;
	}

	/**
	 * Look for next pair of '/' then '*'
	 * 
	 * @param text
	 *            is an ESQL statement.
	 * @param end
	 *            is the offset to start search.
	 * @return start of comment block marked by /*. -1 if not found.
	 */
	private static int backtrackToCommentBlockStart(String text, int end) {
		for (int index = end - 1; index > 0; index -= 1) {
			char c2 = text.charAt(index);
			char c1 = text.charAt(index - 1);

			if (c1 == '/') {
				if (c2 == '*')
					return index - 1;
			}
		}

		return -1;
	}

	private static int backtrackToLineCommentStart(String text, int offset) {
		int lastLineComment = text.lastIndexOf("--", offset);

		if (lastLineComment > -1) {
			int lastNewLine = text.lastIndexOf(EsqlUtil.LINE_FEED, offset);

			/*
			 * TODO - Investigate scenario where two
			 * consecutive line comments are used
			 */
			if (lastNewLine > -1) {
				// The "--" counts only when no line feed lies between it and offset. Otherwise
				// offset is returned unchanged.
				if (lastNewLine < (lastLineComment + 1))
					return lastLineComment;
				else
					return offset;
			} else {
				return lastLineComment;
			}
		}

		return offset;
	}

	/**
	 * Helper to check if an offset is in quoted text. This ignores quotes that
	 * are in comment areas.
	 */
	static boolean isInQuotedLiteral(String text, int offset) {
		boolean inQuote = false;

		// An apostrophe outside a comment flips the state. A doubled '' escape flips it twice, so
		// it leaves the state as it was.
		for (int i = 0; i < offset; i++)
			if (text.charAt(i) == '\'')
				if (!EsqlTextUtil.isInCommentBlock(text, i)
						&& !EsqlTextUtil.isInCommenttedLine(text, i))
					inQuote = !inQuote;

		return inQuote;
	}

	/**
	 * Finds the matching opening bracket for the first closing bracket before
	 * the given offset. This matching routine recognizes brackets in comments
	 * and ignores them. It keeps track of the bracket nesting depth to be
	 * correct.
	 * 
	 * @param openBracket
	 *            the opening bracket to match
	 * @param closeBracket
	 *            the closing bracket to match
	 * @param depth
	 *            the starting depth to use (nested brackets)
	 * @return the offset of the matching opening bracket or -1
	 */
	static int getMatchingOpenBracket(String text, int end, char openBracket,
			char closeBracket, int depth) {
		// Starts at end - 1 and walks left; each closeBracket lowers depth and each openBracket
		// raises it, so the result is the first opener that brings depth to exactly zero. With
		// depth 0 and text "a(b)c(" scanned from the end, the last '(' is returned at once; with
		// depth -1 the first unmatched '(' to the left is returned.
		boolean couldAfterLineComment = false; // whether a line comment might
		// have been passed; this most
		// imperfect technique fixes the
		// problem of line comments
		// ending with a '*' followed by
		// a '/' outside the commented
		// text, which this method takes
		// to mean the end of a comment
		// block
		int index;
		for (index = end - 1; index >= 0; index--) {
			// check whether this is a comment
			if (couldAfterLineComment) {
				// After a newline has been crossed, the scan may be inside a "--" comment on the
				// line to the left, so it jumps to that comment's start before reading the
				// character. Brackets inside that comment are then skipped.
				index = backtrackToLineCommentStart(text, index);
				couldAfterLineComment = false;
			}

			char c = text.charAt(index);
			if (c == '/') {
				if (index > 0) {
					// go back to the opening of the comment if we're in one
					char c1 = text.charAt(index - 1);
					if (c1 == '*') {
						index = backtrackToCommentBlockStart(text, index - 1);
						if (index == -1)
							// bail if no beginning found
							return -1;
					}
				} else
					// bail if at the beginning of the document
					return -1;
			} else {
				if (c == openBracket) {
					// an opening bracket - increase depth
					depth++;
					// The check is made only after an increment, so a starting depth below zero
					// makes the caller ask for that many extra unmatched openers.
					if (depth == 0) {
						return index;
					}
				} else if (c == closeBracket)
					// a closing bracket - decrease depth
					depth--;
				else if (c == '\n')
					couldAfterLineComment = true;
			}
		}
		return -1;
	}

	/**
	 * Sort proposals with the EsqlContentAssistProposalsComparator
	 * 
	 * @param Vector
	 *            containing all proposals
	 * 
	 */
	static ICompletionProposal[] sort(Vector proposals) {
		ICompletionProposal[] proposalArray = (ICompletionProposal[]) proposals
				.toArray(new ICompletionProposal[proposals.size()]);
		// Sorts a new array. The Vector keeps its original order.
		Arrays.sort(proposalArray, new EsqlContentAssistProposalsComparator());
		return proposalArray;
	}

	/**
	 * returns the correlated name for a correlation name. This name will be
	 * qualified with the database name.table name, or Broker name.schema.table
	 * if possible.
	 * 
	 * @param expressionToParse
	 * @param correlationAlias
	 */
	static String getCorrelatedName(String expressionToParse,
			String correlationAlias) {
		if (correlationAlias == null)
			return null;

		// The whole expression is parsed again on every call.
		EsqlParser esqlParser = new EsqlParser(expressionToParse);
		esqlParser.parse(true);
		Hashtable correlatedNames = getCorrelatedNames(esqlParser
				.getSyntaxNodes());

		// Returns null both for a null alias and for an alias that has no FROM ... AS correlation.
		if (correlatedNames.containsKey(correlationAlias))
			return (String) correlatedNames.get(correlationAlias);
		else
			return null;
	}

	/**
	 * Get rdbTables for correlated names such as [nav as x] gives x->nav
	 * 
	 * @param ArrayList
	 *            syntaxNodeList
	 * @return Hashtable (key=correlation name value=rdbTable prefixed with
	 *         database/schema)
	 */
	static Hashtable getCorrelatedNames(ArrayList syntaxNodeList) {
		Hashtable rdbTables = new Hashtable();

		if (syntaxNodeList == null || syntaxNodeList.size() == 0)
			return rdbTables;
		else {
			// Flag for finding integration node rdb statements:
			// SELECT DISTINCT .NAV FROM Database.nav.order AS BANANA WHERE
			// BANANA.ORDER_ID = 9500;
			final int SELECT = 1;
			final int FROM = 2;
			final int AS = 3;

			StringBuffer rdbTable = new StringBuffer();
			int previous = -1, current = 0;
			String dot = "."; //$NON-NLS-1$
			boolean needDot = false;
			boolean isRDBStatement = false;
			int statement = 0;

			Iterator iter = syntaxNodeList.iterator();

			while (iter.hasNext()) {
				current++;
				Object obj = iter.next();

				// This is a small state machine over the parsed nodes: SELECT or DELETE, then
				// FROM, then AS. The dotted table name is built only while in the FROM state and
				// is stored under the alias once AS is seen.
				if (statement > SELECT && obj instanceof Expression) {
					Expression expression = (Expression) obj;

					if (statement == FROM) {
						// A correlation root starts a fresh name. Each later part must come right
						// after the one before it (current == previous + 1), and parts must switch
						// between a '.' and an identifier. For example, Database . nav . order
						// gives "Database.nav.order".
						if (!isRDBStatement
								&& EsqlMsgValidator.MSG_CORRELATION_NAMES
										.contains(expression.getIdString())) {
							rdbTable = new StringBuffer(expression
									.getIdString());
							previous = current;
							needDot = true;

							isRDBStatement = false;
						} else if (needDot && expression instanceof Punctuation
								&& current == previous + 1) {
							Punctuation p = (Punctuation) expression;
							// Any punctuation other than '.' where a dot is expected stops the
							// whole scan and returns only the aliases found so far.
							if (!dot.equals(p.getValue()))
								return rdbTables;

							// Only '.' is allowed
							rdbTable.append(dot);
							previous = current;
							needDot = false;
						} else if (!needDot && expression instanceof Identifier
								&& current == previous + 1) {
							// UNCOORDINATED is left out of the qualified name but still moves the
							// position forward, so the next identifier stays adjacent.
							if (!expression.getIdString().equals(
									"UNCOORDINATED")) { //$NON-NLS-1$
								rdbTable.append(expression.getIdString());
								needDot = true;
							}

							previous = current;
						} else {
							previous = current;
						}
					} else if (statement == AS) {
						// Punctuation right after the alias (such as a comma before the next
						// table) goes back to FROM so that another table and alias can be read.
						// The first alias recorded for a name is kept and later ones are ignored.
						if (expression instanceof Punctuation
								&& current == previous + 1) {
							statement = FROM;
						} else if (!rdbTables.containsKey(expression
								.getIdString())) {
							rdbTables.put(expression.getIdString(), rdbTable
									.toString());
							previous = current;
						}
					}
				}

				if (obj instanceof KeyWord) {
					KeyWord keyword = (KeyWord) obj;

					if ("SELECT".equals(keyword.getIdString()) //$NON-NLS-1$
							|| "DELETE".equals(keyword.getIdString())) { //$NON-NLS-1$
						statement = SELECT;
					} else if ("UPDATE".equals(keyword.getIdString())) { //$NON-NLS-1$
						statement = FROM;
						isRDBStatement = false;
					} else if (statement == SELECT) {
						if ("FROM".equals(keyword.getIdString())) //$NON-NLS-1$
							statement = FROM;
					} else if (statement == FROM) {
						if ("AS".equals(keyword.getIdString())) //$NON-NLS-1$
							statement = AS;
					} else if (statement == AS) {
						// WHERE ends the scan, so correlations in later statements of the same
						// text are never collected.
						if ("WHERE".equals(keyword.getIdString())) //$NON-NLS-1$
							break;
					}
				}
			}

			return rdbTables;
		}
	}

	/**
	 * Check and correct the entity name for validity
	 */
	static String getValidElementName(String name) {
		boolean mustBeQuoted = false;
		StringBuffer validName = new StringBuffer();

		for (int i = 0; i < name.length(); i++) {
			char c = name.charAt(i);

			// valid char is alphanumeric or underscore
			if (!(Character.isLetter(c) || Character.isDigit(c) || c == '_')) {
				// A '"' is written twice, as "", and forces the whole name to be quoted. For
				// example, a"b becomes "a""b".
				if (c == '"')
					// escape doublequote
					validName.append('"');

				mustBeQuoted = true;
			}

			validName.append(c);
		}

		// Quote if invalid char found
		if (mustBeQuoted) {
			// Any character other than a letter, digit or underscore quotes the name. For example,
			// my-field becomes "my-field", and an empty name stays empty.
			validName.insert(0, '"');
			validName.append('"');
		}

		return validName.toString();
	}

} // End of EsqlContentAssistUtil
