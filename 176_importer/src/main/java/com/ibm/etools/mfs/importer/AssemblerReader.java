package com.ibm.etools.mfs.importer;

import com.ibm.etools.adm.ADMDeploymentResponse;
import com.ibm.etools.adm.ApplicationDeploymentManager;
import com.ibm.etools.adm.resources.ADMDeployment;
import com.ibm.etools.adm.resources.IADMDeploymentSystem;
import com.ibm.etools.adm.resources.IADMDestination;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMDestination;
import com.ibm.etools.adm.wdz.contributors.mvs.MVSADMMember;
import com.ibm.etools.emf.mfs.util.CharHandlerUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

import org.eclipse.core.resources.IFile;

/**
 * Does Stream BCMS pre-processor functions: COPY and EQU statements handling.
 * Also, acts as an adapter to properly handle Assembler source
 * part of the data stream.
 */
public class AssemblerReader extends Reader 
{

	static final public String copyright =
		"Licensed Material - Property of Example Vendor " + "<<PART NUMBER - AIMCBMP00>> "
			+ "(C) Copyright Example Vendor 2004, 2021 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Example Vendor.";

	private Reader in;

	/**
	 * number of chararacters processed in line
	 * 
	 */
	private int columnNumber = 1;
	private int singleQuoteCount = 0;

	/**
	 *  current line to return
	 */
	private StringBuffer currentLine;
	
	/**
	 *   index of next character to be returned in line
	 */
	private int nextChar;

	/**
	 * true if EOL skipped but not LF, that is CR/LF --> CR--omit
	 *  LF on next read
	 */
	private boolean skipLF = false;

	/**
	 * accumulator for any newlines "retrieved" by preprocessor,  
	 * these "belong" after a call to fill() routine completes.
	 * 
	 */
	private int newLineStack = 0; 
	
	private static final int defaultCharBufferSize = 128;
	
	private static final char utfBOM = 0xFEFF;

	private static final String shiftOut = "\u000E";
	private static final String shiftIn = "\u000F";
	
	private static final String pseudoSO = String.valueOf((char) 0x1E);
	private static final String pseudoSI = String.valueOf((char) 0x1F);
	
	/**
	 * Encoding used for DBCS detection and for opening copied files
	 */
	private String encoding;
	private boolean sosiFound = false;
	private boolean dbcsSeqFound = false;
	
	/**
	 * Offset added to the continuation column (72).
	 */
	private int diffLength;

	private static final int LABEL_STATE = 0;
	private static final int OPERATION_STATE = 1;
	private static final int OPERAND_STATE = 2;
	private static final int COMMENT_STATE = 3;
	
	/**
	 *  Unicode BiDi support:  bidi text fields are enclosed by these
	 *  markers.  Therefore, these markers are skipped when calculating 
	 *  column positions.
	 */
	private static final String bidiMarkerLTR = "\u200E";
	private static final String bidiMarkerRTL = "\u200F";

	/**
	 * Used to process COPY directives
	 */
	private Stack copyStack;

	/**
	 * Used to process STACK 
	 */
	private Hashtable recordStacks;
	private String currentStackID;

	/**
	 * Used to process STACK and UNSTACK
	 */
	private Iterator unstackIterator;


	/**
	 * Used to process equates
	 */
	private Hashtable equateTable;
	private int rescanCount;

	/**
	 * Directory paths
	 */
	private String directory;

	/**
	 * Stream for warning messages
	 */
	private PrintStream warningStream;

	/**
	 * Is the file to be read binary?
	 */
	private boolean binary;
	

	/**
	 * Create an AssemblerReader from the
	 * specified directory and input reader.
	 * Assumes the file being read is not a 
	 * binary file.
	 * 
	 * @param in input reader
	 * @param encoding file encoding to open reader with
	 * @param directory input directory where other required files can be found
	 */
	public AssemblerReader(
		Reader in, String encoding, String directory) 
	{

		this(in, encoding, directory, 0);
	}
	

	/**
	 * Create an AssemblerReader from the
	 * specified directory and input reader.
	 * Assumes the file being read is not a 
	 * binary file.
	 * 
	 * @param in input reader
	 * @param encoding file encoding to open reader with
	 * @param directory input directory where other required files can be found
	 * @param diffLength difference between max line length and actual line length
	 */
	public AssemblerReader(
		Reader in, String encoding, String directory, int diffLength) 
	{

		super(in);
		this.in = in;
		currentLine = new StringBuffer(defaultCharBufferSize);
		nextChar = 0;
		this.encoding = encoding;

		copyStack = new Stack();
		recordStacks = new Hashtable();
		equateTable = new Hashtable();
		rescanCount = 0;

		this.directory = directory;

		warningStream = new PrintStream(System.out);
		binary = false;
		this.diffLength = diffLength;
	}

	/**
	 * Reads one character and advances the column count, counting
	 * DBCS characters inside quotes with their extra width.
	 * @return the character read, or -1 at end of stream
	 * @throws IOException
	 */
	private int readAndCount() throws IOException {
		
		int c = in.read();
	
		if ((singleQuoteCount % 2) != 0) {
			
			String tmpStr = String.valueOf((char) c); 
			
			if (tmpStr.equals(shiftOut) || tmpStr.equals(shiftIn)) {
				sosiFound = true;
			}
			else if (tmpStr.equals(pseudoSO) || tmpStr.equals (pseudoSI)) {
					sosiFound = true;
			}
			else {				
				if (isDBCSChar((char) c, encoding)) {
					if (!dbcsSeqFound && !sosiFound) {
						// Add extra count for a DBCS character
						columnNumber += 2;
						dbcsSeqFound = true;
					}
					// Add count for a DBCS character even on subsequent runs
					columnNumber += 1;
				}
				else {
					dbcsSeqFound = false;
				}
			}

			if (tmpStr.equals(bidiMarkerLTR) || tmpStr.equals(bidiMarkerRTL)) {
				// return without incrementing the column number.
				return c;
			}
		}
	
		columnNumber++;
		return c;
	}

	private boolean isBIDIChar(char unichar) {

		if (((0x0590 <= unichar) && (unichar <= 0x05FF)) || //hebrew
			((0x0600 <= unichar) && (unichar <= 0x06FF)) || //arabic
			((0xFE70 <= unichar) && (unichar <= 0xFEFF)) || //arabic presentation forms
		    (unichar == 0x200E) || //marker character "LEFT TO RIGHT MARK"
			(unichar == 0x200F) || //marker character "RIGHT TO LEFT MARK"
			(unichar == 0x200B))   //marker character "ZERO WIDTH SPACE"
				return true;
		else
			return false;
	}

	private boolean isDBCSChar(char unichar, String encoding) {
		
		if (isBIDIChar(unichar))
				return false;
				
		return CharHandlerUtil.IsDBCSChar(unichar, encoding);
	}


	private int fillCommentLine(int c, StringBuffer remarks) throws IOException {

		while (c != '\r' && c != '\n' && c != -1) {

			if (columnNumber == 72 + diffLength) {

				if (c != ' ') {

					newLineStack++;

					while (c != '\r' && c != '\n' && c != -1) {
						c = in.read();
					}

					while (c == '\r' || c == '\n') {
						c = in.read();
					}

					columnNumber = 1;
					while (c == ' ') {
						columnNumber++;
						c = in.read();
					}
				}
				
				else {
					while (c != '\r' && c != '\n' && c != -1) {
						remarks.append( (char) c);
						c = in.read();
					}
				}
			}

			if (c != '\r' && c != '\n' 
					&& c != 12) {
				currentLine.append( (char) c);
			}

			if (columnNumber != 72 + diffLength) 
				c = readAndCount();
		}
		
		return c;
	}
	
	
	/**
	 * Reads a single character.
	 *@exception  IOException  If an I/O error occurs
	 *@throws     IOException 
	 */
	public int read() throws IOException {

		synchronized (lock) {

			//We returned all from current line, do we have any newlines?
			if (nextChar == currentLine.length() && newLineStack > 0) {
				newLineStack--;
				return '\n';
			}

			//Need another line?
			if (nextChar >= currentLine.length()) {
				fill();

				if (nextChar >= currentLine.length()) {
					return -1;
				}

			}
			return currentLine.charAt(nextChar++);
		}
	}

	/**
	 *  Reads characters into a portion of an array.
	 *@param  cbuf                     Destination buffer
	 *@param  off                      Offset at which to start storing
	 *      characters
	 *@param  len                      Maximum number of characters to read
	 *@exception  IOException          If an I/O error occurs
	 *@exception  IndexOutOfBoundsException    If
	 *      <code>(off < 0) |
	 *      (off > cbuf.length) |
	 *      (len < 0) |
	 *      ((off + len) > cbuf.length) |
	 *      ((off + len) < 0)</code>
	 *@throws     IOException 
	 */
	public int read(char[] cbuf, int off, int len) throws IOException {

		synchronized (lock) {
			if (off < 0 
				|| off > cbuf.length 
				|| len < 0 
				|| (off + len) > cbuf.length
				|| (off + len) < 0) {
				throw new IndexOutOfBoundsException();
			}
			else if (len == 0) {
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
	 *  Tells whether this stream is ready to be read. A buffered
	 *  stream is ready if the buffer is not empty, or if the underlying
	 *  character stream is ready.
	 *
	 *@exception  IOException  if an I/O error occurs
	 *@throws     IOException 
	 */
	public boolean ready() throws IOException {

		synchronized (lock) {
			return ((unstackIterator != null)//Possibly still with iterator 
				|| (newLineStack > 0)//Have newlines
				|| nextChar < currentLine.length()
				|| in.ready());
		}
	}

	public void close() throws IOException {
		synchronized (lock) {
			if (in != null) {
				in.close();
				in = null;
			}
		}
	}


	/**
	 * Reads the next logical line into the buffer, one character 
	 * per cycle.
	 * 
	 * A non-blank character in the continuation column joins the
	 * following record to the current line. Lines come from a pending
	 * UNSTACK, from an open COPY file, or from the input reader, and
	 * are passed to the preprocessor.
	 */
	private void fill() throws IOException {
		columnNumber = 1;
		singleQuoteCount = 0;
		dbcsSeqFound = false;
		sosiFound = false;
		int state = 0;
		StringBuffer remarks = new StringBuffer();
		currentLine.delete(0, currentLine.length());
		nextChar = 0;

		//Lines of an UNSTACK are returned as they are
		if (unstackIterator != null) {

			//Nothing more to unstack?
			if (unstackIterator.hasNext()) {

				String nextLine = (String) unstackIterator.next();

				currentLine.append(nextLine);
				newLineStack++;
				return;
			}
			unstackIterator = null;
		}

		if (!copyStack.empty()) {
			//Next line from included records
			String nextLine = ((BufferedReader) copyStack.peek()).readLine();

			//Ok, we got nextline, but is there another line pending?
			boolean ready = ((BufferedReader) copyStack.peek()).ready();

			//Nothing more from the included source?
			if (nextLine == null) {

				if (!ready) {
					((BufferedReader) copyStack.pop()).close();

					//Set pending line in current line buffer for processing
					//in next fill() call.
					currentLine = new StringBuffer("**EYECATCHER**");
					
					//Write back what needs to be written
					newLineStack++;

					preProcessor();
					return;
				}
				nextLine = "";
			}

			//There might be more lines in this file
			if (nextLine != null) {
				currentLine.append(nextLine);
				newLineStack++;

				if (!ready && nextLine.equals("")) {
					((BufferedReader) copyStack.pop()).close();
					currentLine = new StringBuffer("**EYECATCHER**");
				}

				preProcessor();
				return;
			}
		}

		if (in == null) {
			return;
		}
		int c = in.read();
		
		// read and ignore the LTR BOM 
		if ((char)c == utfBOM) {
		    c = in.read();
		}

		if (skipLF) {
			if (c == '\n') {
				c = in.read();
			}
			skipLF = false; //reset for next EOL
		}

		if (c == ' ') { //no label
			state = 1;  //operation
		}
		
		if (c == '*') { //comment line
			c = fillCommentLine(c, remarks);
		}

		while (c != '\r' 
		&& c != '\n' 
		&& c != -1 
		&& c != 0x1A ) {

			if ((currentLine.length() > 0) 
			&& (currentLine.charAt(currentLine.length() - 1) != ' ') 
			&& ((singleQuoteCount % 2) == 0) 
			&& (c == ' ')) {
				state = state + 1;
			}
			
			if (currentLine.indexOf("AMPH") != -1) { 
				{ }
			}

			if (columnNumber == 72 + diffLength) { //Get next line only in appropriate columns

				if (c != ' ') { //Need to advance to next line for "continuation chars"
					
					newLineStack++;
					state = 2; //PARMS state, look for remarks next
					
					//Drop trailing characters equal to the continuation character
					int index = currentLine.length() - 1;
					char prevChar = currentLine.charAt(index); 

					while (c == prevChar) {

							currentLine.deleteCharAt(index); 
							index = index - 1; 
							prevChar = currentLine.charAt(index); 
					}
					
					
			  		while (c != '\r' 
					&& c != '\n' 
					&& c != -1
					&& c != 0x1A) {
						c = in.read();
						  
						remarks.append( (char) c);  
					}
					
					

					while (c == '\r' || c == '\n') {
						c = in.read();
					}

					columnNumber = 1;

					//Skip the leading columns of the continuation record
					while (columnNumber < 15) {
						columnNumber++;
						c = in.read();
					}
				}
				else {
					while (c != '\r' 
							&& c != '\n' 
							&& c != -1){
								
						remarks.append( (char) c);
						c = in.read();
					}
				}
			}
			else {
				if (c != '\r' 
				&& c != '\n'
				) {

					if (state >= 3) { //buffer comments
						remarks.append( (char) c);
					}

					else {
						if (c == '\'') {
							singleQuoteCount = singleQuoteCount + 1;	
						}
						currentLine.append( (char) c);
					}
				}
			}

			if (columnNumber != 72 + diffLength) 
				c = readAndCount();
		}
		
		preProcessor();

		switch (c) {
			case '\r' :
				skipLF = true;
				//fall through
			case '\n' :
				newLineStack++;
				break;
		}
	}

	private static boolean dot_concatenation_used = false;

	/**
	 * Performs COPY and EQU handling.
	 * @throws IOException 
	 */
	private void preProcessor() throws IOException {
		int labelSpaces = 0; //Need white space to process command
		int operationSpaces = 0;

		String currentToken = null;
		StringTokenizer tokenizer;

		String nextLine = null;
		
		if (unstackIterator != null) {

			//Nothing more to unstack?
			if (unstackIterator.hasNext()) {
				nextLine = (String) unstackIterator.next();

				currentLine.append(nextLine);
				return;
			}
			unstackIterator = null;
		}

		if (nextLine == null) {
			nextLine = currentLine.toString();
		}

		if (nextLine == null) {

			if (!in.ready()) {
				return;
			}
			nextLine = "";
		}

		//Next cycle if  it's a comment here
		if (nextLine.length() == 0 
			|| nextLine.startsWith("*")
			) { 
			return;
		}

		tokenizer = new StringTokenizer(nextLine, " ", true);

		String label;
		String operation;
		String operand;
		String comments;

		//Spaces are counted so the line can be rebuilt with its original layout
		try {

			currentToken = tokenizer.nextToken();

			if (currentToken.equals(" ")) {
				label = "";
				labelSpaces++;
			}
			else {
				label = currentToken;
			}

				if (tokenizer.hasMoreTokens()) {
					currentToken = tokenizer.nextToken();
					while (currentToken.equals(" ") 
							&& tokenizer.hasMoreTokens()) {
								
						labelSpaces++;
						currentToken = tokenizer.nextToken();
					}
				}

				else {
					currentToken = "";
				}

				operation = currentToken;

				if (tokenizer.hasMoreTokens()) {
					currentToken = tokenizer.nextToken();
					while (currentToken.equals(" ") 
							&& tokenizer.hasMoreTokens()) {

						operationSpaces++;
						currentToken = tokenizer.nextToken();
					}
				}

				else {
					currentToken = "";
				}

				operand = currentToken;
				boolean inQuote = false;

				for (int i = 0; i < operand.length(); i++) {
					if (operand.charAt(i) == '\'') {
						inQuote = !inQuote;
					}
				}

				//No space should appear between an opening single-quote and the
				//matching right single-quote. If they do, append next token.
				while (inQuote && tokenizer.hasMoreTokens()) {
					String operandContinued = tokenizer.nextToken();

					for (int i = 0; i < operandContinued.length(); i++) {

						if (operandContinued.charAt(i) == '\'') {
							inQuote = !inQuote;
						}
					}
					operand = operand + operandContinued;
				}
			
			if (tokenizer.hasMoreTokens()) {
				comments = tokenizer.nextToken("");
			}
			else {
				comments = "";
			}

		}

		catch(NoSuchElementException e) {
			warningStream.println(e);
			return;
		}

		if (operation.equalsIgnoreCase("COPY")) {

			if (operand.length() > 0) {

				BufferedReader copyReader = null;
				
				if (encoding == null) {
					copyReader = new BufferedReader(
							new InputStreamReader(
							new AssemblerInputStream(
							new FileInputStream(
								copyFile(operand)
								))));
				}
				else {
					try {
						if (binary) {
							copyReader = new BufferedReader(
								new InputStreamReader(
								new AssemblerInputStream(
								new FixedWidthInputStream(
								new FileInputStream(
									copyFile(operand)
									), encoding), encoding), encoding));
						}
						else {
							copyReader = new BufferedReader(
								new InputStreamReader(
								new AssemblerInputStream(
								new FileInputStream(
									copyFile(operand)
									), encoding), encoding));
						}
					}
					catch(UnsupportedEncodingException e) {
						Object[] inserts = new Object[] {encoding};
						String message = null;
						message = "IXFI009E: An unsupported encoding was specified: " + inserts[0];
						System.out.println(message);
					}
					catch (FileNotFoundException e) {
						Object[] inserts = new Object[] {operand, directory};
						String s = "IXFI001E: An MFS file " + inserts[0]
								+ " required by a COPY statement was not found in the specified MFS directory "
								+ inserts[1];
						try { /* Retry with the .mfs extension */
							copyReader = new BufferedReader(
										 	 new InputStreamReader(
											 new AssemblerInputStream(
										 	 new FileInputStream(
											 copyFile(operand + ".mfs")), 
											 encoding), encoding));
						} catch (FileNotFoundException e1) {  /* Fall back to the remote system */
							int index = directory.lastIndexOf(System.getProperty("file.separator"));
							if(index != -1) {
								String alias = directory.substring(0, index);
								String dir = directory.substring(index+1);
								copyReader = new BufferedReader(
										 	 new InputStreamReader(
											 new AssemblerInputStream(readRemoteFile(alias, operand, dir))));
							}
						}
					}
				}
				if (copyReader != null) {
					copyStack.push(copyReader);
				}
			}
		}
		else if (operation.equalsIgnoreCase("EQU")) {

			if (label.length() > 0 && operand.length() > 0) {

				//Strip out degenerate single quotes
				String equateOperand = new String(operand);

				for (int i = 0; i < equateOperand.length(); i++) {
					if (equateOperand.charAt(i) == '\'' && i + 1 < equateOperand.length() && equateOperand.charAt(i + 1) == '\'') {
						equateOperand = equateOperand.substring(0, i) + equateOperand.substring(i + 1, equateOperand.length());
					}
				}

				//Strip single quotes on ends
				if (equateOperand.startsWith("'") && equateOperand.endsWith("'") && equateOperand.length() > 1) {
					equateOperand = equateOperand.substring(1, equateOperand.length() - 1);
				}

				equateOperand = preprocess_equateOperand(equateOperand);
				equateTable.put(label, equateOperand);
			}
		}
		else if (operation.equalsIgnoreCase("RESCAN")) {
			setRescanCount(operand);
		}
		else if (operation.equalsIgnoreCase("STACK")) {
			handleStack(operand);
		}
		else if (operation.equalsIgnoreCase("UNSTACK")) {
			handleUnStack(operand);
		}
		else {
			//Substitute the equates once, plus rescanCount additional passes
			for (int i = -1; i < rescanCount; i++) {

				Enumeration keys = equateTable.keys();

				while (keys.hasMoreElements()) {
					String equateLabel	= (String) keys.nextElement();
					operand = 
						substitute(operand, equateLabel, (String) equateTable.get(equateLabel));
				}
			}
		}
		//Join the tokens separated by a dot concatenation
		if (dot_concatenation_used) {
		    StringTokenizer st = new StringTokenizer(operand, " ");
		    int number_of_tokens = st.countTokens();
		    String result="";
		    if (number_of_tokens>2) {
			for( int i=0; i<(number_of_tokens-2); i++) {
			    result = result + st.nextToken() + " ";
			    }	
			
			result = result + st.nextToken() ;
			}
		    else {
			result = st.nextToken() ;
			}
			
		    if (st.hasMoreTokens()) {
			String lastone = st.nextToken() ;
			operand=result+lastone;
			}
		    else {
			operand = result;
			}
		    }
		
		//reset private stack variable
		dot_concatenation_used = false;
		
			
		currentLine.delete(0, currentLine.length());
		nextChar = 0;

		//Rebuild the line with its original spacing
		currentLine.append(label);

		for (int i = 0; i < labelSpaces; i++) {
			currentLine.append(" ");
		}
		currentLine.append(operation);

		for (int i = 0; i < operationSpaces; i++) {
			currentLine.append(" ");
		}
		currentLine.append(operand);

		if (comments.length() > 0) {
			currentLine.append(comments);
		}

		if (currentStackID != null && !operation.equalsIgnoreCase("STACK")) {
			Vector currentStack = (Vector) recordStacks.get(currentStackID);
			currentStack.add(currentLine.toString());	      
		}
	}

	/**
	 * Resolves a COPY member name to a file inside the MFS directory.
	 * 
	 * @param name - the member name
	 * @return - the file within the MFS directory
	 * @throws FileNotFoundException if the name resolves outside the directory
	 */
	private File copyFile(String name) throws IOException {
		File base = new File(directory, ".").getCanonicalFile();
		File target = new File(directory, name).getCanonicalFile();
		String basePath = base.getPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		if (!target.getPath().startsWith(basePath)) {
			throw new FileNotFoundException(name);
		}
		return target;
	}

	/**
	 * Reads a member from the remote MVS system through the
	 * Application Deployment Manager.
	 * 
	 * @param alias - the remote system alias
	 * @param filename - the member name
	 * @param path - the data set containing the member
	 * @return - the member contents, or null if they could not be read
	 */

	private InputStream readRemoteFile(String alias, String filename, String path) {
		
        ApplicationDeploymentManager deploymentManager = new ApplicationDeploymentManager();
        InputStream stream = null;
        IADMDeploymentSystem mvsDeploymentSystem = deploymentManager.getDeploymentSystem(alias, 
            "WDZ-MVS");
        IADMDestination mvsDestination = new MVSADMDestination(mvsDeploymentSystem, path, filename,
            5);
        ADMDeployment deployment = new ADMDeployment(mvsDestination);
        ArrayList responses = deploymentManager.publish(deployment);
        ADMDeploymentResponse response = (ADMDeploymentResponse) responses.get(0);
        if (response.getReturnCode() == 0) {
            MVSADMMember member = (MVSADMMember) (Object) response.getResponseData();
            IFile mainFile = member.getFile();
            try {
                stream = mainFile.getContents();
            } 
            catch (Exception e) {
                e.printStackTrace();
            }
        }
				
		return stream;
	}
	
	private void setRescanCount(String operand) {
		if (operand.toUpperCase().indexOf("ON") != -1) {
			rescanCount = 5;

			int commaIndex = operand.indexOf(",");

			if (commaIndex != -1) {
				String countValue = operand.substring(commaIndex + 1, operand.length());
				rescanCount = Integer.parseInt(countValue);
			}
		}
		else {
			rescanCount = 0;
		}
	}
	
	private void handleUnStack(String operand) {

		boolean keepStack = false;

		if (operand.trim().length() > 0) {

			int commaIndex = operand.indexOf(",");
			if (commaIndex != -1) {

				if (commaIndex == 0) {
					currentStackID = "        ";
				}
				else {
					currentStackID = operand.substring(0, commaIndex);
				}

				if (operand.substring(commaIndex + 1, operand.length()).equalsIgnoreCase("KEEP")) {
					keepStack = true;
				}
			}
			else {
				currentStackID = operand;
			}
		}
		else {
			currentStackID = "        ";
		}

      Vector unstackVector = (Vector)recordStacks.get(currentStackID);
      
      	if( unstackVector != null ) {
			unstackIterator = unstackVector.iterator();
      	}
      
      	else {

			Object[] inserts = new Object[] {currentStackID};
			String message = null;

			message = "IXFI002W: Attempt to perform UNSTACK from a non-existent STACK ID " + inserts[0];
			warningStream.println(MessageFormat.format(message,inserts));
      	}

		if (!keepStack) {
			recordStacks.remove(currentStackID);
		}

		currentStackID = null; //stop adding to stack, can't unstack within unstack
	}

	private void handleStack(String operand) {

		if (operand.toUpperCase().indexOf("OFF") != -1) {
			currentStackID = null;
		}
		else {
			int commaIndex = operand.indexOf(",");

			if (commaIndex != -1) {
				currentStackID = operand.substring(commaIndex + 1, operand.length());
			}
			else {
				currentStackID = "        ";
			}
			Vector recordStack = new Vector();
			recordStacks.put(currentStackID, recordStack);
		}
	}

	/**
	 * Removes the blanks that lie outside quoted substrings
	 * from an equate value.
	 * @param text equate value
	 * @return the compacted value
	 */
	private String preprocess_equateOperand(String text) {
	 
		String leftside ="";
		String rightside ="";
		
		int singlequotecount=0;
		int unprocessed_string_length = text.length(); 
		 
		int number_of_spaces=0;
		
		for (int i=0;i<unprocessed_string_length;i++) {
		 
			if (i==(text.length())) {
			   return text;
				 }
			
			if ((text.charAt(i)) == '\'' ) { 
			    singlequotecount++;
				}
			 
			if ((singlequotecount%2)==0) {		// not inside a quoted substring
			
				if (i==(text.length())) {
				   return text;
					 }

				if ((text.charAt(i)) == ' ') {
					number_of_spaces++;

					if (i==0) {
						leftside = "";
						rightside = text.substring(1, unprocessed_string_length - number_of_spaces + 1);
					}
					else if (i==1) {
						leftside = "" + text.charAt(0);
						rightside = text.substring(2, unprocessed_string_length - number_of_spaces + 1);
					}
					else {
						leftside = text.substring(0, i);
						rightside = text.substring(i + 1, unprocessed_string_length - number_of_spaces + 1);
					}
					text=leftside+rightside;

					//check the same position again after removing the blank
					i--;
				}
			}
		}
		return text;
		}  
	
	
	
	private String substitute(String operand, String oldText, String newText) {
		  
		int i = -1;

		while( (i = operand.indexOf(oldText, i + 1)) != -1 ) {

		  //Are we on a proper delimeter?
		  char leftChar;
		  if( i == 0 ) {
			  leftChar = ' ';
		  }
		  else {
			  leftChar = operand.charAt(i - 1);
		  }
		 
		  char rightChar;
		  if( i + oldText.length() == operand.length() ) {
			  rightChar = ' ';
		  }
		  else {
			  rightChar = operand.charAt(i + oldText.length());
		  }
		  
		  //Equates can appear inside parens in a concatenation.
		  if((  (leftChar != ' ' && leftChar != '(' && leftChar != ',' && leftChar != '.' && leftChar != '=' )
				|| (leftChar != '.' && rightChar != ' ' && rightChar != ')' && rightChar != ',' && rightChar != '.' && rightChar != '=' && rightChar !='\r')
		  )){
			  continue;	//not a valid occurrence
		  }

		  int singleQuoteCount = 0;
		  
		  for( int j = 0; j < i; j++ ) {
			  
			  if( operand.charAt(j) == '\'' ) {
				  
				  singleQuoteCount++;
			  }
		  }
		if( singleQuoteCount % 2 == 0 ) {   //even number of single quotes (not in string literal)	
				String newLeftSide  = operand.substring(0, i);
				String newRightSide = operand.substring(i + oldText.length(), operand.length());

				//Ok, just eliminate the dot, but get rid of a space on the "right
				//side" goodies if there's a space there, so there is only a single
				//space between concatenated tokens

				if( leftChar == '.' && newLeftSide.substring(newLeftSide.length() - 1, newLeftSide.length()).equals(".")) {
					newLeftSide = newLeftSide.substring(0, newLeftSide.length()-1);
				}


			 if( newRightSide.startsWith(" ")) {
					newRightSide = newRightSide.substring(1, newRightSide.length());
				}
				operand = newLeftSide + newText + newRightSide;
								
				  if( newLeftSide.endsWith(" ")) {
					  newLeftSide = newLeftSide.substring(0, newLeftSide.length() - 1);
				  }

				  if( newRightSide.startsWith(" ")) {
					  newRightSide = newRightSide.substring(1, newRightSide.length());
				  }

				  if( newRightSide.startsWith(".")) {
					  newRightSide = newRightSide.substring(1, newRightSide.length());
				  }

				  operand = newLeftSide + newText + newRightSide;
			}
		}
		return operand;
	}



	private String substituteOld(String operand, String oldText, String newText) {

		int i = -1;  //For compatiblity w assembler, all topics must be delimited.

		while( (i = operand.indexOf(oldText, i + 1)) != -1 ) {

		  //Are we on a proper delimeter?
		  char leftChar;
		  if( i == 0 ) {
			  leftChar = ' ';
		  }
		  else {
			  leftChar = operand.charAt(i - 1);
		  }

		  char rightChar;
		  if( i + oldText.length() == operand.length() ) {
			  rightChar = ' ';
		  }
		  else {
			  rightChar = operand.charAt(i + oldText.length());
		  }
		  if( (leftChar != ' ' && leftChar != '(' && leftChar != ',' && leftChar != '.' && leftChar != '=') ||
			  (rightChar != ' ' && rightChar != ')' && rightChar != ',' && rightChar != '.' && rightChar != '=')
		  ) {
			  continue;//Not a valid occurrence
		  }

		  int singleQuoteCount = 0;

		  for( int j = 0; j < i; j++ ) {
			  if( operand.charAt(j) == '\'' ) {
				  singleQuoteCount++;
			  }
		  }

		  if( singleQuoteCount % 2 == 0 ) {
			  String newLeftSide  = operand.substring(0, i);
			  String newRightSide = operand.substring(i + oldText.length(), operand.length());

				//Ok, just eliminate the dot, but get rid of a space on the "right
				//side" goodies if there's a space there, so there is only a single
				//space between concatenated tokens
				if( leftChar == '.' && newLeftSide.substring(newLeftSide.length() - 1, newLeftSide.length()).equals(".")) {
					newLeftSide = newLeftSide.substring(0, newLeftSide.length()-1) + " ";
					 dot_concatenation_used = true;
					}
				if( newRightSide.startsWith(" ")) {
					newRightSide = newRightSide.substring(1, newRightSide.length());
				}

				operand = newLeftSide + newText + newRightSide;

				if( newLeftSide.endsWith(" ")) {
					newLeftSide = newLeftSide.substring(0, newLeftSide.length() - 1);
				}

				if( newRightSide.startsWith(" ")) {
					newRightSide = newRightSide.substring(1, newRightSide.length());
				}
			}
		}
		return operand;
	}

	
	
}
