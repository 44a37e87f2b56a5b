package com.ibm.etools.mft.vfd.esql.actions;

import com.ibm.etools.mft.esql.EsqlDebuggerUtil;

import java.util.Stack;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.text.AbstractDocument;
import org.eclipse.jface.text.BadLocationException;
import org.eclipse.jface.text.Document;
import org.eclipse.ui.IFileEditorInput;

/**
 * Finds the nearest line at or after a requested one where an ESQL breakpoint can stop, by
 * scanning a private copy of the file's text token by token.
 */
public class BreakpointLocationVerifier {

	public static final String copyright = "Licensed Material - Property of Example Software 5724-E11, 5724-E26 (c)Copyright Example Software Ltd. 2002, 2003 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Software Ltd.";

	/**
	 * Holds the file content read at construction, so later edits in the editor are not seen by
	 * this verifier.
	 */
	Document esqlDocument = null;
	/**
	 * Line indexes of DECLARE statements whose type runs onto later lines; it is never popped, so
	 * once non-empty every later call is treated as continuing a declaration.
	 */
	Stack declareStack;
	/**
	 * Set when IF, WHILE, UNTIL or ELSEIF stands alone on a line; stays true for the life of this
	 * object and makes the next unclassified line accept the breakpoint.
	 */
	boolean conditionExpression = false;

	/* Loads the content of the edited file into a local document */
	public BreakpointLocationVerifier(IFileEditorInput iFileEditorInput) {
		IFile file = iFileEditorInput.getFile();
		String content = new EsqlDebuggerUtil().getContent(file);

		//store the editor content as a local document.
		esqlDocument = new Document(content);

		declareStack = new Stack();
		declareStack.clear();
		conditionExpression = false;
	}

	/*  
	 * This method takes in a line number and return 
	 * a valid breakpoint location follow by this line
	 */
	public int getValidBreakpointLocation(int selectedLine, int columnNumber) {
		// True once a DECLARE line ended with a bare type name, so the next line decides whether
		// the declaration continues.
		boolean isLastTypeTraced = false;

		try {
			// Lines are zero-based; the returned value is one-based, so "selectedLine + 1" means
			// the current line is accepted.
			while (selectedLine < ((AbstractDocument) esqlDocument).getNumberOfLines()) {

				//retrieve line offsets and lengths from the local document.	
				//get offset for the line that is being pass in
				int offset = ((AbstractDocument) esqlDocument).getLineOffset(selectedLine);
				int length = ((AbstractDocument) esqlDocument).getLineLength(selectedLine);

				//get string of the line that is being pass in
				String subString = ((AbstractDocument) esqlDocument).get(offset + columnNumber, length - columnNumber);
				String trimedString = subString.trim();
				//no breakpoint is allowed
				if (trimedString.equals("")) {
					// Blank lines, and lines blank after the skipped columns, never take a
					// breakpoint.
					return -1;
				}

				//get the first word
				StringTokenizer st = new StringTokenizer(trimedString);
				StringTokenizer st2 = new StringTokenizer(trimedString);
				String firstWord = "";
				//in case all whitespaces
				if (st.hasMoreTokens()) {
					firstWord = st.nextToken().trim();
					while (st.hasMoreTokens() && (firstWord.equals("") || firstWord == null)) {
						firstWord = st.nextToken().trim();
					}
					// Tokens never come back empty, so this is true whenever the tokenizer
					// produced any word.
					if (st.hasMoreTokens() || (!firstWord.equals("") && firstWord != null) || (!declareStack.empty())) {
						//if at the very start there are white spaces, they are not included. 
						if (firstWord.equals("--")) { //no bp allowed on single line comments
							return -1;
						} else if (firstWord.equals("/*") || firstWord.startsWith("/*")) { //multi-line comments
							while (st.hasMoreTokens()) {
								String nextWord = st.nextToken().trim();
								if (nextWord.indexOf("*/") != -1) //end of a multi-line comment,
								{
									return getValidBreakpointLocation(selectedLine, subString.indexOf("*/") + 2); //look again at the same line, but starting after '/' to recurse
								}
							}
							return -1;
						} else {
							//if at the very start there are white spaces, they are not included. 
							if (subString.indexOf("*/") != -1) {
								//look again from this index
								return getValidBreakpointLocation(selectedLine, subString.indexOf("*/") + 2);
							} else if (isStatementKeyword(firstWord)) { //is it a statement
								// A statement keyword at the line start accepts this line, e.g.
								// selectedLine 9 returns 10.
								return selectedLine + 1;
							} else if (firstWord.equalsIgnoreCase("CREATE")) { //create function ... ...
								return -1;
							} else if (firstWord.equalsIgnoreCase("REPEAT") || firstWord.equalsIgnoreCase("LOOP")) {
								//if rest of the line consists of only white spaces, move to the next line
								if (st.hasMoreTokens()) { //some more tokens
									return selectedLine + 1;
								} else { //no more tokens
									// REPEAT or LOOP alone on a line pushes the search onto the
									// following line from column 0.
									selectedLine++;
									columnNumber = 0;
								}
							} else if (
								firstWord.equalsIgnoreCase("UNTIL")
									|| firstWord.equalsIgnoreCase("WHILE")
									|| firstWord.equalsIgnoreCase("IF")
									|| firstWord.equalsIgnoreCase("ELSEIF")) {
								//append conditional expression to this line, it must be in the same line
								if (st.hasMoreTokens()) {
									return selectedLine + 1;
								} else {
									conditionExpression = true;
									// The condition continues on the next line; columnNumber is
									// not reset here, so the next line is read from the same
									// column.
									selectedLine++;
								}
							} else if (firstWord.equalsIgnoreCase("FOR")) {
								if (firstWord.equalsIgnoreCase("DO")) {
								} else {
									while (st.hasMoreTokens()) {
										String string = st.nextToken().trim();
										if (string.equalsIgnoreCase("DO")) {
											break;
										}
									}
								}
								if (st.hasMoreTokens()) { //some more tokens
									// Resumes after the first "DO" in the line, case-sensitively,
									// so a lowercase do or an earlier "DO" inside another word
									// changes the column.
									return getValidBreakpointLocation(selectedLine, subString.indexOf("DO") + 2); //check if there's something to execute
								} else { //no more tokens
									//since there's no statement left, it's on the next line
									selectedLine++;
									columnNumber = 0;
								}
							} else if (firstWord.equalsIgnoreCase("ELSE")) {
								if (st.hasMoreTokens()) { //some more tokens
									return getValidBreakpointLocation(selectedLine, subString.indexOf("ELSE") + 4); //check if there's something to execute
								} else { //no more tokens
									//since there's no statement left, no breakpoint is allowed
									return -1;
								}
							} else if (firstWord.equalsIgnoreCase("BEGIN") || firstWord.equalsIgnoreCase("ELSE")) {
								if (st.hasMoreTokens()) { //some more tokens
									return getValidBreakpointLocation(selectedLine, subString.indexOf("BEGIN") + 5); //check if there's something to execute
								} else { //no more tokens
									//since there's no statement left, no breakpoint is allowed
									return -1;
								}
							} else if (firstWord.equalsIgnoreCase("END;")) {
								if (st.hasMoreTokens()) { //some more tokens
									return getValidBreakpointLocation(selectedLine, subString.indexOf("END;") + 4); //check if there's something to execute
								} else { //no more tokens
									//since there's no statement left, no breakpoint is allowed
									return -1;
								}
							} else {
								if (firstWord.equalsIgnoreCase("END")) {
									//look for the next word
									if (st.hasMoreTokens()) { //some more tokens
										while (st.hasMoreTokens()) {
											firstWord = st.nextToken().trim();
											if (firstWord.indexOf(";") != -1)
											{
												// "END IF;" style lines resume after the first
												// semicolon so a statement after it on the same line
												// can be found.
												return getValidBreakpointLocation(selectedLine, subString.indexOf(";") + 1);
											}
										}
										//no ';' found, the last word is checked below
									} else {
										//since there's no statement left, no breakpoint is allowed
										return -1;
									}
								}
								if (firstWord.equalsIgnoreCase("WHEN") || firstWord.equalsIgnoreCase("THEN")) {
									if (firstWord.equalsIgnoreCase("THEN")) {
									} else {
										while (st.hasMoreTokens()) {
											String string = st.nextToken().trim();
											if (string.equalsIgnoreCase("THEN")) {
												break;
											}
										}
									}
									if (st.hasMoreTokens()) { //some more tokens
										// The column is found case-sensitively, so "then" in
										// lowercase gives indexOf -1 and resumes at column 3.
										return getValidBreakpointLocation(selectedLine, subString.indexOf("THEN") + 4); //check if there's something to execute
									} else { //no more tokens
										//since there's no statement left, it's on the next line
										selectedLine++;
										columnNumber = 0;
									}
								} else if (firstWord.equalsIgnoreCase("DECLARE") || !declareStack.isEmpty()) {
									if (isLastTypeTraced) { //if last time has traced to a new type
										if (firstWord.equals(";")) {
											return -1; /* no place to set breakpoint*/
										} else { //if just directly after the previous line
											// Returns the one-based number of the first pushed
											// DECLARE line, not of the current line.
											int int1 = ((Integer) declareStack.get(0)).intValue();
											return int1 + 1;
										}
									}

									//check if this line ends with a primitive type
									String nextWord = "";
									int index = 0;
									while (st2.hasMoreTokens()) {
										nextWord = st2.nextToken().trim();

										if (endWithPrimitiveType(nextWord)) {
											return -1;
										} else if (isPrimitiveType(nextWord)) {
											if (st2.hasMoreTokens()) {
												String tryAgain = st2.nextToken().trim();
												if (tryAgain.equals(";")) /* no place to set breakpoint*/
												{
													return -1;
												} else { //if just directly after the previous line
													return selectedLine + 1;
												}
											} else { //the type is the last word on the line
												isLastTypeTraced = true;
											}
										} else if (nextWord.equalsIgnoreCase("REFERENCE") && index == 2) {
											//reference declaration
											return selectedLine + 1;
										}
										index = index + 1;
									}
									if (nextWord.equals(";"))
										return -1; /* no place to set breakpoint*/
									// The declaration did not finish on this line, so remember its
									// line and continue scanning the next one.
									declareStack.push(new Integer(selectedLine));
									selectedLine++;
								} else {
									//if the last BP was at a conditional expression, we can now continue from the next line
									if (conditionExpression) {
										return selectedLine + 1;
									}
									// Unrecognised first word steps the search back one line, so
									// repeated unknown lines walk upwards until a rule returns or
									// getLineOffset fails.
									selectedLine--;
									columnNumber = 0;
								}
							}
						}
					} else {
						//since there's no statement left, no breakpoint is allowed
						return -1;
					}
				} else {
					//since there's no statement left, no breakpoint is allowed
					return -1;
				}
			} //end while
		} catch (BadLocationException e) {
			// Any out-of-range offset, including a negative line from stepping back, means no
			// breakpoint.
			return -1;
		}
		// Reached when the scan runs past the last line; the result is one beyond the document's
		// line count.
		return selectedLine + 1;
	}

	/**
	 * Words that on their own start an executable statement; matching ignores case.
	 */
	private boolean isStatementKeyword(String firstWord) {
		//in list of statement types
		if (firstWord.equalsIgnoreCase("SET")
			|| firstWord.equalsIgnoreCase("CALL")
			|| firstWord.equalsIgnoreCase("ITERATOR")
			|| firstWord.equalsIgnoreCase("LEAVE")
			|| firstWord.equalsIgnoreCase("PASSTHRU")
			|| firstWord.equalsIgnoreCase("PROPAGATE")
			|| firstWord.equalsIgnoreCase("RETURN")
			|| firstWord.equalsIgnoreCase("THROW")
			|| firstWord.equalsIgnoreCase("UPDATE")
			|| firstWord.equalsIgnoreCase("CALL")
			|| firstWord.equalsIgnoreCase("EVAL")
			|| firstWord.equalsIgnoreCase("ATTACH")
			|| firstWord.equalsIgnoreCase("DETACH")
			|| firstWord.equalsIgnoreCase("DELETE")
			|| firstWord.equalsIgnoreCase("INSERT")
			|| firstWord.equalsIgnoreCase("MOVE")
			|| firstWord.equalsIgnoreCase("CASE")
			|| firstWord.equalsIgnoreCase("WHERE")) {
			return true;
		}
		return false;
	}

	private boolean canSetBreakpointForCaseStatement(String startString, StringTokenizer st) {
		while (st.hasMoreTokens()) {
			String string = st.nextToken().trim();
			if (string.equalsIgnoreCase("THEN")) {
				break;
			}
		}
		if (st.hasMoreTokens()) { //some more tokens
			return true; /* can set Breakpoint */
		} else { //no more tokens
			//since there's no statement left, it's on the next line
			return false; /* can not set breakpoint */
		}
	}
	private boolean isPrimitiveType(String str) {
		if (str.equalsIgnoreCase("BIT"))
			return true;
		if (str.equalsIgnoreCase("BLOB"))
			return true;
		if (str.equalsIgnoreCase("BOOLEAN"))
			return true;
		if (str.equalsIgnoreCase("CHAR"))
			return true;
		if (str.equalsIgnoreCase("CHARACTER"))
			return true;
		if (str.equalsIgnoreCase("DATE"))
			return true;
		if (str.equalsIgnoreCase("DECIMAL"))
			return true;
		if (str.equalsIgnoreCase("FLOAT"))
			return true;
		if (str.equalsIgnoreCase("GMTTIME"))
			return true;
		if (str.equalsIgnoreCase("GMTTIMESTAMP"))
			return true;
		if (str.equalsIgnoreCase("INT"))
			return true;
		if (str.equalsIgnoreCase("INTEGER"))
			return true;
		if (str.equalsIgnoreCase("INTERVAL"))
			return true;
		if (str.equalsIgnoreCase("TIME"))
			return true;
		if (str.equalsIgnoreCase("TIMESTAMP"))
			return true;
		// The trailing space means this entry can never equal a token from StringTokenizer.
		if (str.equalsIgnoreCase("REFERENCE "))
			return true;
		return false;
	}

	/**
	 * Matches a type name directly followed by a semicolon, i.e. a declaration that ends on this
	 * line.
	 */
	private boolean endWithPrimitiveType(String str) {
		if (str.equalsIgnoreCase("BIT;"))
			return true;
		if (str.equalsIgnoreCase("BLOB;"))
			return true;
		if (str.equalsIgnoreCase("BOOLEAN;"))
			return true;
		if (str.equalsIgnoreCase("CHAR;"))
			return true;
		if (str.equalsIgnoreCase("CHARACTER;"))
			return true;
		if (str.equalsIgnoreCase("DATE;"))
			return true;
		if (str.equalsIgnoreCase("DECIMAL;"))
			return true;
		if (str.equalsIgnoreCase("FLOAT;"))
			return true;
		if (str.equalsIgnoreCase("GMTTIME;"))
			return true;
		if (str.equalsIgnoreCase("GMTTIMESTAMP;"))
			return true;
		if (str.equalsIgnoreCase("INT;"))
			return true;
		if (str.equalsIgnoreCase("INTEGER;"))
			return true;
		if (str.equalsIgnoreCase("INTERVAL;"))
			return true;
		if (str.equalsIgnoreCase("TIME;"))
			return true;
		if (str.equalsIgnoreCase("TIMESTAMP;"))
			return true;
		if (str.equalsIgnoreCase("REFERENCE;"))
			return true;
		return false;
	}
}
