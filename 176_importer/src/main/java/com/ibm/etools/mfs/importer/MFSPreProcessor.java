package com.ibm.etools.mfs.importer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Reader that rewrites MFS source line by line: it expands COPY members, replaces EQU symbols in
 * operands, and records and replays lines for STACK and UNSTACK. RESCAN sets how many extra
 * substitution passes each line gets.
 */
public class MFSPreProcessor extends java.io.Reader {
	private BufferedReader in;
	private StringBuffer currentLine;
	private int nextChar;
	private Stack copyStack;
	private Hashtable recordStacks;
	private String currentStackID;
	private Iterator unstackIterator;
	private Hashtable equateTable;
	private int rescanCount;
	private String directory;
	private PrintStream warningStream;
	private String encoding;
	private boolean binary;

	private static final int DEFAULT_BUFFER_SIZE = 128;

	// Set by substitute() when a '.' concatenation was replaced by a blank.
	private static boolean dot_concatenation_used = false;

	/**
	 * Create a buffering character-input stream that uses a default-sized
	 * input buffer.
	 * 
	 * @param in
	 *            A Reader
	 */
	public MFSPreProcessor(Reader in) {
		this(in, ".", System.err, null, false);
	}

	/**
	 * Create a buffering character-input stream that uses a default-sized
	 * input buffer.
	 * 
	 * @param in
	 *            A Reader
	 * @param directory
	 *            The location of any files to be copied.
	 */
	public MFSPreProcessor(Reader in, String directory) {
		this(in, directory, System.err, null, false);
	}

	/**
	 * Create a buffering character-input stream that uses a default-sized
	 * input buffer.
	 * 
	 * @param in
	 *            A Reader
	 * @param directory
	 *            The location of any files to be copied.
	 * @param stream
	 *            The stream to which any warnings should be directed.
	 */
	public MFSPreProcessor(Reader in, String directory, PrintStream stream) {
		this(in, directory, stream, null, false);
	}

	/**
	 * Create a buffering character-input stream that uses a default-sized
	 * input buffer.
	 * 
	 * @param in
	 *            A Reader
	 * @param directory
	 *            The location of any files to be copied.
	 * @param stream
	 *            The stream to which any warnings should be directed.
	 * @param encoding
	 *            The value to the CODEPAGE prolog value.
	 * @param binary
	 *            Should the binary form of the reader be created?
	 */
	public MFSPreProcessor(Reader in, String directory, PrintStream stream,
			String encoding, boolean binary) {
		super(in);
		this.in = new BufferedReader(in);
		this.currentLine = new StringBuffer(DEFAULT_BUFFER_SIZE);
		this.nextChar = 0;
		this.copyStack = new Stack();
		this.recordStacks = new Hashtable();
		this.equateTable = new Hashtable();
		this.rescanCount = 0;
		this.directory = directory;
		this.warningStream = stream;
		this.encoding = encoding;
		this.binary = binary;
	}

	/**
	 * Read a line of text from the underlying input source.
	 * 
	 * @exception IOException
	 *                If an I/O error occurs
	 */
	private void fill() throws IOException {
		int labelSpaces = 0;
		int operationSpaces = 0;
		String currentToken = null;
		String nextLine = null;

		currentLine.delete(0, currentLine.length());
		nextChar = 0;

		// Replayed UNSTACK lines come before any other input and are passed on as stored, with no
		// further substitution.
		if (unstackIterator != null) {
			if (unstackIterator.hasNext()) {
				nextLine = (String) unstackIterator.next();
				currentLine.append(nextLine);
				return;
			}
			unstackIterator = null;
		}

		// The most recently pushed COPY reader is read first, which gives nested COPYs depth-first
		// order. A reader is popped and closed only at end of file, and reading then goes on with
		// the reader below it.
		while ( // There is no line to be processed and
		nextLine == null && // There is a reader in the copy stack
				!copyStack.empty()) {
			// Get the next line from the first input source.
			nextLine = ((BufferedReader) copyStack.peek()).readLine();
			boolean ready = ((BufferedReader) copyStack.peek()).ready();
			// When readLine() returns null but the reader is still ready, the line is treated as
			// empty rather than as end of file.
			if (nextLine == null) {
				// There is an empty line in the buffer
				if (ready)
					nextLine = "";
				// The buffer has hit the end of file
				else {
					BufferedReader emptyReader = (BufferedReader) copyStack
							.pop();
					emptyReader.close();
				}
			}
		}
		// Check if there is no current input source, or if the current input
		// source has hit end of file.
		if (nextLine == null)
			nextLine = in.readLine();

		// Check if the file has hit end of file.
		if (nextLine == null)
			if (in.ready())
				// There is an empty line in the buffer.
				nextLine = "";
			else
				// Return to the calling class.
				return;

		// Check if the input line is empty or a comment
		if (nextLine.length() == 0 || nextLine.startsWith("*")) {
			currentLine.append(nextLine);
			currentLine.append('\n');
			return;
		}

		// Parse the next input line.
		StringTokenizer tokenizer = new StringTokenizer(nextLine, " ", true);
		String label, operation, operand, comments;
		try {
			currentToken = tokenizer.nextToken();
			// A leading blank means there is no label. That blank counts toward labelSpaces so the
			// column layout is kept.
			if (currentToken.equals(" ")) {
				label = "";
				labelSpaces++;
			} else
				label = currentToken;

			if (tokenizer.hasMoreTokens()) {
				for (currentToken = tokenizer.nextToken(); 
					 currentToken.equals(" ") && tokenizer.hasMoreTokens(); 
					 currentToken = tokenizer.nextToken()) {
					labelSpaces++;
				}

			} else
				currentToken = "";
			operation = currentToken;

			if (tokenizer.hasMoreTokens()) {
				for (currentToken = tokenizer.nextToken(); currentToken
						.equals(" ")
						&& tokenizer.hasMoreTokens(); currentToken = tokenizer
						.nextToken())
					operationSpaces++;

			} else
				currentToken = "";
			operand = currentToken;

			// Keep blanks inside a quoted string as part of the operand.
			boolean inQuote = false;
			for (int i = 0; i < operand.length(); i++) {
				if (operand.charAt(i) == '\'')
					inQuote = !inQuote;
			}
			// For an odd number of quotes, tokens are joined on (blanks included) until the quotes
			// balance or the line ends. For example, "'A B'" stays one operand.
			while (inQuote && tokenizer.hasMoreTokens()) {
				String operandContinued= tokenizer.nextToken();
				for (int j = 0; j < operandContinued.length(); j++) {
					if (operandContinued.charAt(j) == '\'')
						inQuote = !inQuote;
				}
				operand= operand + operandContinued;
			}
			if (tokenizer.hasMoreTokens()) {
				// Changing the delimiter to "" returns the rest of the line, including its leading
				// blank, as the comments.
				comments = tokenizer.nextToken("");
			} else
				comments = "";
		} catch (NoSuchElementException e) {
			currentLine.append(nextLine);
			currentLine.append('\n');
			warningStream.println(e);
			return;
		}

		// Process the instruction.
		if (operation.equalsIgnoreCase("COPY")) {
			if (operand.length() > 0) {
				BufferedReader copyReader = null;
				// With no encoding, the platform default charset is used. A FileNotFoundException
				// from copyFile is not caught on this path.
				if (encoding == null)
					copyReader = new BufferedReader(new InputStreamReader(
							new AssemblerInputStream(new FileInputStream(
									copyFile(operand)))));
				else
					try {
						// The binary form adds a FixedWidthInputStream in front of the assembler
						// stream.
						if (binary)
							copyReader = new BufferedReader(
									new InputStreamReader(
											new AssemblerInputStream(
													new FixedWidthInputStream(
															new FileInputStream(
																	copyFile(operand)),
															encoding),
													encoding), encoding));
						else
							copyReader = new BufferedReader(
									new InputStreamReader(
											new AssemblerInputStream(
													new FileInputStream(
															copyFile(operand)),
													encoding), encoding));
					} catch (UnsupportedEncodingException e) {
						Object [] inserts = {encoding};
						
						String message = null;
						message = "IXFI009E: An unsupported encoding was specified: " + inserts[0];
						System.out.println(message);
						
						
					} catch (FileNotFoundException e) {
						Object [] inserts = {operand, directory};
						
						String message = null;
						message = "IXFI001E: An MFS file " + inserts[0] + " required by a COPY statement was not found in the specified MFS directory " + inserts[1];
						System.out.println(message);
					}
				// After a failed open, the COPY line is still emitted but no member is read.
				if (copyReader != null)
					copyStack.push(copyReader);
			}
		} else if (operation.equalsIgnoreCase("EQU")) {
			if (label.length() > 0 && operand.length() > 0) {

				// Collapse doubled single quotes in the operand.
				String equateOperand = new String(operand);
				// A doubled quote becomes one quote. For example, IT''S becomes IT'S.
				for (int i = 0; i < equateOperand.length(); i++) {
					if (equateOperand.charAt(i) == '\''
							&& i + 1 < equateOperand.length()
							&& equateOperand.charAt(i + 1) == '\'') {
						equateOperand = equateOperand.substring(0, i)
								+ equateOperand.substring(i+1, equateOperand.length());
					}
				}

				// Remove any initial and terminating single quotes.
				if (equateOperand.startsWith("'") && equateOperand.endsWith("'") && equateOperand.length() > 1)
					equateOperand = equateOperand.substring(1,
							equateOperand.length() - 1);
				
				// After the outer quotes are removed, blanks outside any remaining quotes are
				// squeezed out before the value is stored under its label.
				equateOperand = preprocess_equateOperand(equateOperand);
				equateTable.put(label, equateOperand);
			}
		} else if (operation.equalsIgnoreCase("RESCAN")) {
			if (operand.toUpperCase().indexOf("ON") != -1) {
				// RESCAN ON alone gives 5 extra passes. "ON,3" gives 3. Any operand without "ON"
				// turns rescanning off.
				rescanCount = 5;
				int commaIndex = operand.indexOf(",");
				if (commaIndex != -1) {
					String countValue = operand.substring(commaIndex + 1,
							operand.length());
					rescanCount = Integer.parseInt(countValue);
				}
			} else
				rescanCount = 0;
		} else if (operation.equalsIgnoreCase("STACK")) {
			if (operand.toUpperCase().indexOf("OFF") != -1)
				currentStackID = null;
			else {
				int commaIndex = operand.indexOf(",");
				// With no ",id", the default stack ID is eight blanks. UNSTACK uses the same key
				// for an empty ID.
				if (commaIndex != -1)
					currentStackID = operand.substring(commaIndex + 1, operand
							.length());
				else
					currentStackID = "        ";

				Vector recordStack = new Vector();
				// Starting a STACK with an existing ID replaces that ID's recorded lines.
				recordStacks.put(currentStackID, recordStack);
			}
		} else if (operation.equalsIgnoreCase("UNSTACK")) {
			boolean keepStack = false;
			if (operand.length() > 0) {
				int commaIndex = operand.indexOf(",");
				if (commaIndex != -1) {
					if (commaIndex == 0)
						currentStackID = "        ";
					else
						currentStackID = operand.substring(0, commaIndex);

					if (operand
							.substring(commaIndex + 1, operand.length())
							.equalsIgnoreCase("KEEP"))
						keepStack = true;
				} else
					currentStackID = operand;
			} else
				currentStackID = "        ";

			Vector unstackVector = (Vector) recordStacks.get(currentStackID);
			if (unstackVector != null)
				unstackIterator = unstackVector.iterator();
			else{
				Object[] inserts= {currentStackID};
				String message = null;
				message = "IXFI002W: Attempt to perform UNSTACK from a non-existent STACK ID " + inserts[0];
				warningStream.println(MessageFormat.format(message, inserts));
			}

			// Without ",KEEP", the stack can be replayed only once.
			if (!keepStack)
				recordStacks.remove(currentStackID);
			// Clearing the ID here means the UNSTACK line itself is not recorded.
			currentStackID = null;
		} else {
			String oldtext, newtext;

			// The loop starts at -1, so there is always one pass plus rescanCount more. That lets
			// a value that names another symbol be resolved.
			for (int i = -1; i < rescanCount; i++) {
				Enumeration keys = equateTable.keys();

				while (keys.hasMoreElements()) {
					String equateLabel = (String) keys.nextElement();
					oldtext = equateLabel;
					newtext = (String) equateTable.get(equateLabel);
					operand = substitute(operand, oldtext, newtext);

				}
			}
		}

		// Join the last two blank-separated parts of the operand after a
		// '.' concatenation was replaced.
		if (dot_concatenation_used)
		{
			// After "P.A" became "P X", the final two blank-separated parts are joined. For
			// example, "P X" becomes "PX".
			StringTokenizer st = new StringTokenizer(operand," ");
			int number_of_tokens = st.countTokens();
			String result = "";
		
			if(number_of_tokens > 2) 
			{
				for(int i=0; i<number_of_tokens-2; i++) 
				{
					result = result + st.nextToken() +" ";
				}
				result = result + st.nextToken();
			}
			else
			{
				result = st.nextToken();
			}
		
			if(st.hasMoreTokens())
			{
				String lastone = st.nextToken();
				operand = result + lastone; //remove space if any
			}
			else
			{
				operand = result; //remove space if any
			}
	    }
		dot_concatenation_used = false;

		currentLine.append(label);
		for (int i = 0; i < labelSpaces; i++)
			currentLine.append(" ");
		currentLine.append(operation);
		for (int i = 0; i < operationSpaces; i++)
			currentLine.append(" ");
		currentLine.append(operand);
		if (comments.length() > 0)
			currentLine.append(comments);
		currentLine.append("\n");

		// Every emitted line is appended to the active stack except the STACK line itself.
		if (currentStackID != null && !operation.equalsIgnoreCase("STACK")) {
			Vector currentStack = (Vector) recordStacks.get(currentStackID);
			currentStack.add(currentLine.toString());
		}
	}

	/**
	 * Read a single character. This method will block until a character is
	 * available, an I/O error occurs, or the end of the stream is reached.
	 * 
	 * <p>
	 * Subclasses that intend to support efficient single-character input
	 * should override this method.
	 * 
	 * @return The character read, as an integer in the range 0 to 65535
	 *         (<tt>0x00-0xffff</tt>), or -1 if the end of the stream has been
	 *         reached
	 * 
	 * @exception IOException
	 *                If an I/O error occurs
	 */
	public int read() throws IOException {
		synchronized (lock) {
			// If there is no text left in the current string, read another line
			// from the buffer.
			if (nextChar >= currentLine.length()) {
				fill();
				if (nextChar >= currentLine.length())
					return -1;
			}

			// Read a character from the string.
			return (int) currentLine.charAt(nextChar++);
		}
	}

	/**
	 * Read characters into a portion of an array. This method will block
	 * until some input is available, an I/O error occurs, or the end of the
	 * stream is reached.
	 * 
	 * @param cbuf
	 *            Destination buffer
	 * @param off
	 *            Offset at which to start storing characters
	 * @param len
	 *            Maximum number of characters to read
	 * 
	 * @return The number of characters read, or -1 if the end of the stream
	 *         has been reached
	 * 
	 * @exception IOException
	 *                If an I/O error occurs
	 */
	public int read(char cbuf[], int off, int len) throws IOException {
		synchronized (lock) {
			// The (off + len) < 0 test catches int overflow that the other bounds checks would
			// miss.
			if ((off < 0) || (off > cbuf.length) || (len < 0)
					|| ((off + len) > cbuf.length) || ((off + len) < 0)) {
				throw new IndexOutOfBoundsException();
			} else if (len == 0) {
				return 0;
			}

			int c = read();
			if (c == -1) {
				return -1;
			}
			cbuf[off] = (char) c;

			int i = 1;
			for (; i < len; i++) {
				c = read();
				if (c == -1) {
					break;
				}
				cbuf[off + i] = (char) c;
			}
			return i;
		}
	}

	/**
	 * Tell whether this stream is ready to be read. A buffered character
	 * stream is ready if the buffer is not empty, or if the underlying
	 * character stream is ready.
	 * 
	 * @exception IOException
	 *                If an I/O error occurs
	 */
	public boolean ready() throws IOException {
		synchronized (lock) {
			// A pending UNSTACK replay counts as ready even when the underlying reader is not.
			return (unstackIterator != null || nextChar < currentLine.length() || in
					.ready());
		}
	}

	/**
	 * Close the stream.
	 * 
	 * @exception IOException
	 *                If an I/O error occurs
	 */
	public void close() throws IOException {
		synchronized (lock) {
			if (in == null)
				return;
			in.close();
			in = null;
		}
	}

	// Resolve a COPY member within the MFS directory.
	private File copyFile(String name) throws IOException {
		// The member must resolve inside the directory. A trailing separator is added so that a
		// sibling such as "mfs2" does not match the prefix "mfs".
		File file = new File(directory, name);
		String basePath = new File(directory, ".").getCanonicalPath();
		if (!basePath.endsWith(File.separator))
			basePath = basePath + File.separator;
		if (!file.getCanonicalPath().startsWith(basePath))
			throw new FileNotFoundException(file.getPath());
		return file;
	}

	// handle spaces if found
	private String preprocess_equateOperand(String s) {
		String leftside = "";
		String rightside = "";
		int singlequotecount = 0;
		int unprocessed_string_length = s.length();
		int number_of_spaces = 0;

		for (int i = 0; i < unprocessed_string_length; i++) {
			// s gets shorter as blanks are removed, but the loop bound stays at the original
			// length. These checks stop the loop once the index reaches the new end.
			if (i == s.length()) {
				// This check is added to avoid stringindex out of bounds error
				// when there is an extra space at the end
				return s;
			}
			if (s.charAt(i) == '\'')
				singlequotecount++;

			// Blanks are removed only where the quotes seen so far are balanced.
			if (singlequotecount % 2 == 0)
			// Only remove spaces that lie outside single quotes.
			{
				if (i == s.length()) {
					// This check is added to avoid stringindex out of
					// bounds error when there is an extra space at the end
					return s;
				}
				if (s.charAt(i) == ' ') {
					number_of_spaces++;
					if (i == 0) {
						// account for the fact that the space is at the
						// beginning
						leftside = "";
						rightside = s.substring(1, unprocessed_string_length);
					} else if (i == 1) {
						leftside = "" + s.charAt(0);
						rightside = s.substring(2,
								unprocessed_string_length - 1);
					} else {
						leftside = s.substring(0, i);
						rightside = s.substring(i + 1,
								unprocessed_string_length
										- number_of_spaces + 1);
					}
					s = leftside + rightside;
					// Stepping back re-examines the character that moved into position i.
					i = i - 1;
				}
			}
		}
		return s;
	}

	private String substitute(String operand, String oldText, String newText) {
		char leftChar, rightChar;
		int i = -1;

		// Each search restarts just after the last match in the updated operand.
		while ((i = operand.indexOf(oldText, i + 1)) != -1) {
			// Only substitute whole symbols delimited by blanks, parentheses,
			// commas, periods or equal signs.
			if (i == 0)
				leftChar = ' ';
			else
				leftChar = operand.charAt(i - 1);

			if (i + oldText.length() == operand.length())
				rightChar = ' ';
			else
				rightChar = operand.charAt(i + oldText.length());

			// Only whole symbols are replaced. With A EQU X, "(A,B)" becomes "(X,B)", but "AB" is
			// left unchanged.
			if ((leftChar == ' ' || leftChar == '(' || leftChar == ','
					|| leftChar == '.' || leftChar == '=')
					&& (rightChar == ' ' || rightChar == ')'
							|| rightChar == ',' || rightChar == '.' || rightChar == '=')) {

				// Do not search within single quotes.
				int singleQuoteCount = 0;
				for (int j = 0; j < i; j++) {
					if (operand.charAt(j) == '\'')
						singleQuoteCount++;
				}

				// An odd number of quotes before the match means it lies inside a quoted string,
				// so it is skipped.
				if (singleQuoteCount % 2 == 0) {
					String newLeftSide = operand.substring(0, i);
					String newRightSide = operand.substring(i + oldText.length(), operand.length());

					// If the LHS of the substitution is concatenated with a EQU
					// substition, then change the character of the concatenation from '.' to ' '.
					if (leftChar == '.'
						&& newLeftSide.substring(newLeftSide.length() - 1,
								newLeftSide.length()).equals("."))
					{
						newLeftSide = newLeftSide.substring(0, newLeftSide.length() - 1)+ " ";
						dot_concatenation_used = true;				
					}

					if (newRightSide.startsWith(" "))
						newRightSide = newRightSide.substring(1,newRightSide.length());

					operand = newLeftSide + newText + newRightSide;

					if (newLeftSide.endsWith(" "))
						newLeftSide = newLeftSide.substring(0,newLeftSide.length() - 1);
					if (newRightSide.startsWith(" "))
						newRightSide = newRightSide.substring(1,newRightSide.length());
				}
			}
		}

		return operand;
	}
}
