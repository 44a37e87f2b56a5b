package com.ibm.etools.linkscollection.javascript;

import com.ibm.etools.linkscollection.linksmodel.Link;
import com.ibm.etools.linkscollection.util.LineLocator;
import com.ibm.etools.linkscollection.util.LinkRefactorUtil;
import com.ibm.etools.linksmanagement.collection.LinkLocation;
import com.ibm.icu.util.StringTokenizer;

import java.util.Vector;

/**
 * Extracts links from JavaScript text.
 * 	 =	Variable assignments whose variable has a configured rule
 * 	 (	Function calls whose function has a configured rule; the
 *		configured argument positions are extracted as links
 */
public class JavaScriptParser {
	/**
	 * Attributes
	 */
	
	private JavaScriptConfig parserConfig;
	
	private final static char DQUOTE = '"';
	private final static char SQUOTE = '\'';
	private Vector links;

	private int topLineOffset;

	private LineLocator lineLocator;

	private int topOffset;

	/**
	 * Capture and store the value assigned to a variable.
	 * If no assignment rule found, just return.
	 */
	private Link createAssignLink(String scriptText, int offset) {
		String text = scriptText;
		ScriptRuleAssignment assignRules = null;
		String variableName = "";
		// Only the first '=' in the text is used; the variable is the word right before it.
		int equalPos = text.indexOf('=');
		if (equalPos != -1) {
			variableName = getWordBefore(text, equalPos);
			//  See if this variable is to be processed
			assignRules = getAssignmentRule(variableName);
		}
		//  If not processable, then return null
		if (assignRules != null) {

			//  Get the assigned value up to the end of the statement
			String valueText = text.substring(equalPos + 1);
			// The value runs to the first ';' or line break, e.g. "src = 'a.gif';" gives "
			// 'a.gif'".
			String[] wholeLine = getWords(valueText, ";\n\r\f", "", 1);
			String variableValue = "";
			if (wholeLine[0] != null) {
				variableValue = wholeLine[0].trim();
			}
			//  Check for quotes
			String trimmedValue = trimQuotes(variableValue);
			// Single quotes are tried only when no double quotes were removed.
			if (trimmedValue.length() == variableValue.length()) {
				//  Try trimming single quotes
				trimmedValue = trimSingleQuotes(variableValue);
			}
			// The start is located by searching the text for the value, so an identical earlier
			// substring gives that earlier position. E.g. offset 100 and "x='a.js'" gives a start
			// of 103 and an end of 106.
			int colStart = offset + text.indexOf(trimmedValue);
			int colEnd = colStart + trimmedValue.length() - 1;
			// Line numbers are relative to the reParse content, hence the subtraction of
			// topOffset.
			int line = topLineOffset + lineLocator.getLineOfOffset(colStart - topOffset);
			boolean couldBeDynamic = LinkRefactorUtil.checkLinkJSPAll(trimmedValue);
			Link link = new Link("SCRIPT", "", trimmedValue, couldBeDynamic);
			LinkLocation location = new LinkLocation(line, colStart, colEnd);
			link.setLocation(location);

			//  Override Link attributes not required
			link.setClassLink(false);
			link.setFullpath2WebApp(false);
			link.setIgnoreHTMLBaseHref(false);
			link.setRelative2WebApp(false);
			link.setServletMapping(false);
			link.setUseServerContextRootSensitive(true);
			link.setCodebaseRelative(false);
			link.setAllowExternalValidation(true);
			links.add(link);

		}
		// The link is added to the links list; the return value is always null.
		return null;
	}

	/**
	 * Capture and store the configured arguments of a function call.
	 * If no function rule found, just return.
	 */
	private Link createFunctionLink(String scriptText, int offset) {
		String attributeValue = "";
		String text = scriptText;
		ScriptRuleFunction functionRules = null;
		String functionName = "";
		int lparenPos = text.indexOf('(');
		int rparenPos = -1;
		//  Detect if this is a function call
		if (lparenPos != -1) {
			rparenPos = text.indexOf(')', lparenPos);
			if (rparenPos != -1) {
				functionName = getWordBefore(text, lparenPos);
				// A definition such as "function foo(" is skipped so only calls are matched.
				if (!isFunctionDef(text, functionName)) {
					//  this is a valid function
					functionRules = getFunctionRule(functionName);
				}
			}
		}

		//  rules
		String[] parms = new String[0];
		if (functionRules != null) {
			// Used as the word limit, so arguments after the highest extracted position are not
			// split out.
			int parmsNeeded = functionRules.getMaxParamNo();
			//  Now we know the max params needed.
			String parmText = text.substring(lparenPos + 1, rparenPos);
			parms = getWords(parmText, ",", "", parmsNeeded);
		}
		int valueOffset = 0;
		for (int i = 0; i < parms.length; i++) {
			if (parms[i] == null) {
				//  stop at first NULL
				break;
			}
			// Rule positions are 1-based while parms is 0-based.
			if (functionRules.isArgumentToBeExtracted(i + 1)) {
				//  argument starts at 0 and rules at 1
				String trimmedValue = parms[i].trim();
				attributeValue = trimQuotes(trimmedValue);
				if (attributeValue.length() == trimmedValue.length()) {
					//  Try trimming single quotes
					attributeValue = trimSingleQuotes(attributeValue);
				}
				// Searching from the previous match keeps repeated values in order.
				valueOffset = text.indexOf(attributeValue, valueOffset);
				int colStart = offset + valueOffset;
				int colEnd = colStart + attributeValue.length() - 1;
				int line = topLineOffset + lineLocator.getLineOfOffset(colStart - topOffset);

				boolean couldBeDynamic = LinkRefactorUtil.checkLinkJSPAll(attributeValue);
				Link link = new Link("SCRIPT", "", attributeValue, couldBeDynamic);
				LinkLocation location = new LinkLocation(line, colStart, colEnd);
				link.setLocation(location);

				//  Override Link attributes not required
				link.setClassLink(false);
				link.setFullpath2WebApp(false);
				link.setIgnoreHTMLBaseHref(false);
				link.setRelative2WebApp(false);
				link.setServletMapping(false);
				link.setUseServerContextRootSensitive(true);
				link.setCodebaseRelative(false);
				link.setAllowExternalValidation(true);

				links.add(link);
			}

		}
		return null;
	}
	/**
	 * Return an assignment rule for a given token.
	 * Search the map for the full token, else for the part starting at its last '.'
	 * @param tokenName  Name of the token to look for.
	 * @return the matching rule or null
	 */
	private ScriptRuleAssignment getAssignmentRule(String tokenName) {

		ScriptRuleAssignment rule = (ScriptRuleAssignment) parserConfig.getRule(tokenName);
		if (rule == null) {
			int i = tokenName.lastIndexOf(".");
			if (i >= 0) {
				// The substring keeps the leading '.', so "document.src" is looked up as ".src".
				tokenName = tokenName.substring(i);
			}
			rule = (ScriptRuleAssignment) parserConfig.getRule(tokenName);
		}
		return rule;
	}
	/**
	 * Return a function rule for a given token.
	 * @param tokenName  Name of the token to look for.
	 * @return the matching rule or null
	 */
	private ScriptRuleFunction getFunctionRule(String tokenName) {
		return (ScriptRuleFunction) parserConfig.getRule(tokenName);
	}
	/**
	 * Return the word directly before the given position, up to the preceding whitespace.
	 * @param text Input.
	 * @param pos Position to read back from
	 */
	private String getWordBefore(String text, int pos) {
		String word = "";
		String beforeText = text.substring(0, pos).trim();
		boolean quit = false;
		// Stops at the first whitespace after trimming, so "a.b=" yields "a.b".
		for (int i = beforeText.length() - 1; i > -1 && !quit; i--) {
			char letter = beforeText.charAt(i);
			//  If delimiter found then stop
			if (Character.isWhitespace(letter)) {
				quit = true;
			} else {
				word = letter + word;
			}
		}
		return word;
	}
	/**
	 * Split text into words at the given delimiters.
	 * @param text Text from which the words are to be extracted
	 * @param delimeters Required delimiters
	 * @param saveDelim Delimiters to be kept at the end of the word
	 * @param wordLimit Maximum number of words to be extracted
	 * @return array of wordLimit entries, unused ones are null
	 */
	private String[] getWords(String text, String delimeters, String saveDelim, int wordLimit) {
		String[] words = new String[wordLimit];
		StringTokenizer tokenizer = new StringTokenizer(text, delimeters, true);
		int wordNum = 0;
		int wordsIndex = 0;
		// wordNum counts delimiters, so with a limit of 1 scanning stops after the first
		// delimiter.
		while (tokenizer.hasMoreTokens() && wordNum < wordLimit) {
			String token = tokenizer.nextToken();
			//  if token is a delim then increment word num and absorb it
			//  if token is not a delim then add to word.
			//  One char tokens may be non-delimeter defined by caller
			if (token.length() == 1) {
				int delim = token.charAt(0);
				if (delimeters.indexOf(delim) == -1) {
					//  Add this token to the words array
					if (wordsIndex < wordLimit) {
						words[wordsIndex] = token;
					}
					wordsIndex++;
				} else {
					//  This token is a delimiter
					wordNum++;
				}
				// A kept delimiter is appended to the word before it, e.g. "a;b" with ";" kept
				// yields "a;", so callers can advance by its length.
				if (saveDelim.indexOf(delim) != -1) {
					//  Save this delimter, add to word, if word started, else singleton
					if (wordsIndex != 0) {
						//  Append this delimiter to the current word
						if (wordsIndex - 1 < wordLimit) {
							words[wordsIndex - 1] += token;
						}
					} else if (wordsIndex < wordLimit) {
						//  Save this delimeters as an independent word
						words[wordsIndex] = token;
					}
				}
			} else {
				if (wordsIndex >= wordLimit) {
					//  Done with last word
					break;
				}
				words[wordsIndex] = token;
				wordsIndex++;
			}
		}
		return words;
	}
	/**
	 * Look for valid tokens in the script and add them to links.
	 */
	private void handleText(String text, int offset) {
		StringTokenizer tokenizer = new StringTokenizer(text);
		String firstWord = "";
		if (tokenizer.hasMoreTokens()) {
			firstWord = tokenizer.nextToken();
		}
		//  Special case of script begin
		if (firstWord.equalsIgnoreCase("<!--hpb_script_pld_50")) {
			String[] wholeLine = getWords(text, ";\n\r\f", ";\n\r\f", 1);
			String line;
			// This branch skips comment stripping and only looks for function calls.
			while (wholeLine[0] != null) {
				line = wholeLine[0];
				createFunctionLink(line, offset);
				// Each line returned ends with its delimiter, so cutting its length advances
				// exactly past it.
				text = text.substring(line.length());
				offset += line.length();
				wholeLine = getWords(text, ";\n\r\f", ";\n\r\f", 1);
			}
		} else {
			// Carries an unterminated block comment across statement lines.
			boolean blockCommentStarted = false;
			String[] wholeLine = getWords(text, ";\n\r\f", ";\n\r\f", 1);
			String line;
			while (wholeLine[0] != null) {
				line = wholeLine[0];
				//1.  If previous comment start was encountered
				if (blockCommentStarted) {
					//1.1 See for ending string for block comment
					int blockEnd = lookFor(line, "*/", 0);
					if (blockEnd != -1) {
						line = line.substring(blockEnd + 2);
						blockCommentStarted = false;
					} else {
						//1.1.1 This line is still commented, no further processing
						line = "";
					}
				}
				//  Weave out any comments
				//2.1 Look for substring '//'
				int commentPos = lookFor(line, "//", 0);
				if (commentPos != -1) {
					line = line.substring(0, commentPos);
				}
				//2.2 Look for substring '/*'
				int blockStart = lookFor(line, "/*", 0);
				int blockEnd = -1;
				if (blockStart != -1) {
					String subLine = line.substring(0, blockStart);
					blockEnd = lookFor(line, "*/", blockStart);
					if (blockEnd != -1) {
						line = subLine + line.substring(blockEnd + 2);
					} else {
						blockCommentStarted = true;
						line = subLine;
					}
				}
				//  End weaving out comments

				String[] words = getWords(line, "=(", "=(", 1);
				int lineOffset = offset;
				while (words[0] != null) {
					String word = words[0];
					int length = word.length();
					if (length > 0) {
						char lastChar = word.charAt(length - 1);
						// A word that does not end in '(' or '=' means no more calls or
						// assignments in the line.
						if ((lastChar != '(') && (lastChar != '=')) {
							break;
						}
						if (lastChar == '(') {
							createFunctionLink(line, lineOffset);
						} else {
							createAssignLink(line, lineOffset);
						}
						//  Advance past the delimiter
						int delimPos = line.indexOf(lastChar);
						line = line.substring(delimPos + 1);
						lineOffset = lineOffset + delimPos + 1;
					}
					words = getWords(line, "=(", "=(", 1);
				}
				// Advances by the original line length, not the comment-stripped one.
				text = text.substring(wholeLine[0].length());
				offset += wholeLine[0].length();
				wholeLine = getWords(text, ";\n\r\f", ";\n\r\f", 1);
			}
		}
	}

	/**
	 * Load the configuration, called once only when the parser is initialized.
	 */
	public void initialize() {
		parserConfig = new JavaScriptConfig();
		parserConfig.load();
	}
	/**
	 * Disambiguate function definitions from function calls.
	 * @param text Target text
	 * @param functionName Name of the function
	 * @return true if the name is preceded only by the keyword "function"
	 */
	private boolean isFunctionDef(String text, String functionName) {
		int namePos = text.indexOf(functionName);
		if (namePos == -1) {
			return false;
		}
		text = text.substring(0, namePos).trim();
		// Only an exact preceding "function" counts; "var f = function g(" is not treated as a
		// definition.
		return text.equalsIgnoreCase("function");
	}

	/**
	 * Look for a substring outside of quoted strings.
	 * @param line Text to be scanned
	 * @param target String to be looked for
	 * @param startPos Start offset
	 * @return Position of the target or -1
	 */
	private int lookFor(String line, String target, int startPos) {
		int endPos = line.length();
		int[] qPos = new int[2];
		for (; startPos >= 0 && startPos < line.length(); startPos++) {
			pickupQuotes(line, startPos, qPos);
			//  Look for target in between quoted strings
			if (qPos[0] != -1) {
				endPos = qPos[0];
			} else {
				endPos = line.length();
			}
			// Only text before the next opening quote is searched; the loop then resumes after the
			// closing quote.
			String intermediate = line.substring(startPos, endPos);
			int index = intermediate.indexOf(target);
			if (index != -1) {
				return startPos + index;
			}
			startPos = qPos[1];
			// An unclosed quote ends the search.
			if (startPos == -1 || startPos >= line.length() - 1) {
				break;
			}
		}
		return -1;
	}
	/**
	 * Find the next quoted string from the start position.
	 * @param line Text to be scanned
	 * @param startPos Start offset
	 * @param quotePos Receives the positions of the opening and closing quote, -1 if none
	 */
	private void pickupQuotes(String line, int startPos, int[] quotePos) {
		quotePos[0] = -1;
		quotePos[1] = -1;
		int dPos = line.indexOf(DQUOTE, startPos);
		int sPos = line.indexOf(SQUOTE, startPos);
		int qPos = -1;
		// The earlier of the two quote kinds wins.
		if (dPos != -1 && (sPos == -1 || dPos < sPos)) {
			qPos = dPos;
		}
		if (qPos == -1 && sPos != -1) {
			qPos = sPos;
		}
		if (qPos != -1) {
			quotePos[0] = qPos;
			char quoteChar = line.charAt(qPos);
			if (qPos < line.length() - 1) {
				int nextPos = line.indexOf(quoteChar, qPos + 1);
				if (nextPos != -1) {
					quotePos[1] = nextPos;
				}
			}
		}
	}
	/**
	 * Resets the results per call; the offset is the content's position in the whole document and
	 * lineOffset its first line.
	 */
	public Vector reParse(String content,int offset,int lineOffset){
		links = new Vector();
		topLineOffset = lineOffset;
		lineLocator = new LineLocator(content);
		lineLocator.initialize();
		topOffset = offset;
		handleText(content, offset);
		return links;
			
	}
	/**
	 * Remove enclosing double quotes from the token.
	 * @param val Token
	 * @return the token without enclosing double quotes
	 */
	private String trimQuotes(String val) {
		// length() is evaluated before the null test, so a null value still throws.
		int length = val.length();
		if (val != null && length > 1 && (val.charAt(0) == DQUOTE) && (val.charAt(length - 1) == DQUOTE)) {
			return val.substring(1, length - 1);
		}
		return val;
	}
	/**
	 * Remove enclosing single quotes from the token.
	 * @param val Token
	 * @return the token without enclosing single quotes
	 */
	private String trimSingleQuotes(String val) {
		int length = val.length();
		if (val != null && length > 1 && (val.charAt(0) == SQUOTE) && (val.charAt(length - 1) == SQUOTE)) {
			return val.substring(1, length - 1);
		}
		return val;
	}

}
