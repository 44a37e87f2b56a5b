package com.ibm.etools.sfm.cia.generator.sequenceflow;

import com.ibm.etools.seqflow.reader.FlowLanguageBinding;
import com.ibm.etools.seqflow.reader.MessageQualifier;
import com.ibm.etools.sfm.cia.generator.util.CiaConstants;
import com.ibm.etools.sfm.cia.generator.util.CobolTools;
import com.ibm.etools.sfm.generator.Node;
import com.ibm.etools.sfm.language.model.dbcs.NSymbolEnumeration;
import com.ibm.etools.sfm.runtime.cia.CiaGeneratedFiles;
import com.ibm.etools.terminal.common.TerminalScreenDesc;
import com.ibm.etools.terminal.common.util.DBCSUtil;
import com.ibm.etools.terminal.reco.adapter.TerminalSDString;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.Vector;
import org.eclipse.core.runtime.IStatus;

public class CobolFlowLanguageBinding extends FlowLanguageBinding implements CiaConstants {

	private boolean insideIterationLoop = false;

	private Node nodeset = null;

	private Vector<IStatus> generationWarnings = new Vector<IStatus>();
	private CiaGeneratedFiles generatedFiles;

	
	private Hashtable commentTable = null; 

	public static final String COMMENT = CRLF + "MACGEN* "; //$NON-NLS-1$
	private Vector collectedLiterals = null;
	
	/**
	 * Rewraps a generated line into chunks of at most 50 characters,
	 * reformats the literals in it and adds a comment with the original
	 * DBCS text in front of hex literals that encode it.
	 * @param line the generated line
	 * @return the reformatted line
	 */
	private String reformatLine(String line){
		int lineLength = line.length();
		int endIndex = 0;
		int index2 = 0;
		int index3 = 0;
		StringBuffer newLine = new StringBuffer();
		String eol = ""; //$NON-NLS-1$
		int literalCount = 0;
		// Each pass emits one chunk of up to 50 characters and moves beginIsIndex to endIndex; the
		// last pass adds one past the end so the loop stops once the line is consumed.
		for (int beginIsIndex = 0; beginIsIndex <= lineLength; beginIsIndex=endIndex){
			endIndex = beginIsIndex+50;
			
			if (endIndex > lineLength){
				endIndex = lineLength;
				eol = ""; //$NON-NLS-1$
				// The final chunk gets the most recently collected literal as a MACGEN* comment
				// when it holds a hex literal, so collectedLiterals must be non-empty whenever the
				// line ends in one.
				if( (line.substring(beginIsIndex, endIndex)).matches(".*[Xx]'[a-fA-F0-9]*'.*")){
					newLine.append(COMMENT + (String)collectedLiterals.lastElement() + CRLF
						+ "           "  //$NON-NLS-1$
						);
				}
				newLine.append(line.substring(beginIsIndex, endIndex));
				endIndex++;
			} else {
				index3 = endIndex;
				String lookat = line.substring(beginIsIndex);
				index2 = lookat.indexOf(CRLF);
				// check to see if there is a CRLF in the line
				index2 += beginIsIndex;
				// A CRLF found after the 50-character window, or none at all (indexOf gives -1, so
				// index2 falls below beginIsIndex), means the chunk must be split here instead of
				// at a line break.
				if (index2 < beginIsIndex || index2 > endIndex) {
					// do this if the CRLF is beyond the endIndex
					if (lookat.charAt(6) == '*') {
						endIndex = index2 + CRLF.length();
					} else {
						eol = CRLF
								+ "               "; //$NON-NLS-1$
						// Breaking at the last space before the limit keeps words whole; the
						// continuation starts with CRLF plus fifteen spaces of indentation.
						endIndex = line.lastIndexOf(" ", endIndex); //$NON-NLS-1$
						// A space at the very start of the chunk would give an empty chunk and no
						// progress, so the hard 50-character cut is used instead.
						if (endIndex == beginIsIndex)
							endIndex = index3;

					}
				} else {
					eol = ""; //$NON-NLS-1$
					endIndex = index2 + CRLF.length();
				}
				// Guards against a break point before the chunk start, which would make substring
				// fail or loop forever.
				if (endIndex < beginIsIndex)
					endIndex = index3;
				
				
				// -- get the index to the begining if it's a literal
				int index = parseForContainingLiteral(endIndex, line);
				// A negative index means the cut does not fall inside a quoted literal, so the
				// chunk can be copied whole.
				if (index<0) {
					String literal = line.substring(beginIsIndex, endIndex);
					StringTokenizer token = new StringTokenizer(literal, "'"); //$NON-NLS-1$

					String tmpLiteral = ""; //$NON-NLS-1$
					boolean isCommented = false;
					while (token.hasMoreTokens()){
						String s = (String)token.nextElement();						
						// A token ending in X followed by another token is read as X'...', and its
						// contents are matched against the hex encoding of each DBCS string in
						// commentTable.
						if (s.endsWith("X") && token.hasMoreTokens()){ //$NON-NLS-1$
							String hex = (String)token.nextElement();
							if (commentTable != null && commentTable.size()>0) {
								Set key = commentTable.keySet();
								Iterator iter = key.iterator();
								while ( iter.hasNext() ){
									String element = (String)iter.next();
									NSymbolEnumeration val = (NSymbolEnumeration)commentTable.get(element);								
									if (DBCSUtil.containDBCSChar(element)){
										// The host codepage must parse as an integer, or this
										// throws NumberFormatException.
										String tmp = DBCSUtil.convertStringToHexCode(element, Integer.parseInt(getHostCodepage()), 1, val);
										if (tmp.equals(hex)){
											tmpLiteral = tmpLiteral.concat("'" + element + "', "); //$NON-NLS-1$ //$NON-NLS-2$
											isCommented = true;
											break;
										}
									} 
								}
							}
						}
					}
					if (isCommented){
						newLine.append(createCommentForDbcsString(tmpLiteral));
						// A chunk that does not begin with MACGEN or the continuation indent is
						// put back on an indented line after the comment; otherwise only a line
						// break is needed.
						if (!literal.startsWith("MACGEN ") && !literal.startsWith("               "))//$NON-NLS-1$ //$NON-NLS-2$
							newLine.append(CRLF + "               "); //$NON-NLS-1$
						else 
							newLine.append(CRLF);
					}					
					newLine.append(line.substring(beginIsIndex, endIndex));
					beginIsIndex = endIndex;

					
				} else {
					// Text before the literal is emitted first so that the literal itself is never
					// split across chunks.
					if (index > beginIsIndex){								
						endIndex = index-1;
						newLine.append(line.substring(beginIsIndex, endIndex));
					}	
					
					// For X'..' the closing quote is the character after X; for other literals it
					// is the opening character itself.
					if (line.charAt(index) == 'X'){
						endIndex = line.indexOf(line.charAt(index+1), index+2);
					} else {
						endIndex = line.indexOf(line.charAt(index), index+1);
					}
					// An unclosed literal falls back to its start so that substring stays in range
					// and the literal is a single character.
					if (endIndex == -1)
						endIndex = index;

					String literal = line.substring(index, endIndex+1);
					literalCount++;
					
					if (literal.startsWith("X'") || literal.startsWith("X\"")){//$NON-NLS-1$ //$NON-NLS-2$
						String hex = literal.substring(2,literal.length()-1);
						if (commentTable != null && commentTable.size()>0) {
							Set key = commentTable.keySet();
							Iterator iter = key.iterator();
							while ( iter.hasNext() ){
								String element = (String)iter.next();
								NSymbolEnumeration val = (NSymbolEnumeration)commentTable.get(element);
								if (DBCSUtil.containDBCSChar(element)){
									String tmp = DBCSUtil.convertStringToHexCode(element, Integer.parseInt(getHostCodepage()), 1, val);
									// Only the first 320 hex digits are compared, so long DBCS
									// strings still match a hex literal cut at that length.
									if (tmp.length()>320)
										tmp = tmp.substring(0, 320);
									if (tmp.equals(hex)){
										newLine.append(createCommentForDbcsString(element));
										break;
									}
								} 
							}
						}
					}					
					
					String reFormatLiteral = ""; //$NON-NLS-1$
					// Only the first literal in a line without DELIMITED BY SIZE gets the default
					// reformatting; later ones and string concatenations use the other variant.
					if (literalCount <= 1 && !(line.contains("DELIMITED BY SIZE"))) //$NON-NLS-1$
						reFormatLiteral = CobolTools.reformatLiteral(line.substring(index, endIndex+1));
					else				
						reFormatLiteral = CobolTools.reformatLiteral(line.substring(index, endIndex+1), false, true);
					// A literal that becomes SPACES is placed on its own line at column 12.
					if (reFormatLiteral.equals("SPACES"))//$NON-NLS-1$
						reFormatLiteral = CRLF + "           SPACES";//$NON-NLS-1$
					newLine.append(reFormatLiteral);

					endIndex += 1;
					beginIsIndex = endIndex;
				}
				
				newLine.append(eol);
				// A chunk ended by the line's own CRLF needs no further handling before the next
				// pass.
				if (endIndex == index2 + CRLF.length())
					continue; 			
			}
		}
		return newLine.toString();		
	}
	
	
	/**
	 * Move all message qualifiers that contain pattern descriptors to the
	 * first positions. Leave the other message qualifiers in the same order
	 * they were in msgQualifiers.
	 * 
	 * @param msgQualifiers
	 *            MessageQualifier[] MessageQualifiers to reorder
	 * @return MessageQualifier[] reordered messageQualifiers
	 */
	protected MessageQualifier[] reorderMessageQualifiers(
			MessageQualifier[] msgQualifiers) {
		// Null?
		if (msgQualifiers == null) {
			// Null is returned unchanged, while an empty array yields a new empty array.
			return msgQualifiers;
		}

		// The reordered message qualifiers will be written to this array.
		MessageQualifier[] newMsgQualifiers = new MessageQualifier[msgQualifiers.length];

		// The index of the position in newMsgQualifiers to write the next
		// MsgQualifier
		int newMsgQualifiersIndex = 0;

		// All other message qualifiers go here.
		MessageQualifier tempMsgQualifiers[] = new MessageQualifier[msgQualifiers.length];

		// The index of the position in tempMsgQualifiers to write the next
		// non-pattern message qualifier
		int tempMsgQualifiersIndex = 0;

		// The list of message descriptors in each message qualifier.
		Vector messageDescs = null;

		// The terminal screen descriptor of the current message descriptor
		TerminalScreenDesc termScreenDesc = null;

		// Flag if pattern descriptor found. Reset to false for each qualifier
		boolean containsFieldPatternDesc = false;

		// For each message qualifier
		for (int i = 0; i < msgQualifiers.length;) {
			// Reset field pattern descriptor flag
			containsFieldPatternDesc = false;
			// Get all message descriptors in the message qualifier
			messageDescs = msgQualifiers[i].getMessageDescs();

			// The search stops at the first TerminalSDString in a screen, but every screen of the
			// qualifier is still visited.
			for (Enumeration msgDescElements = messageDescs
					.elements(); msgDescElements.hasMoreElements();) {
				// Get the terminal screen description
				termScreenDesc = (TerminalScreenDesc) msgDescElements
						.nextElement();
				// Get all low level descriptors of the terminal screen
				// description as a vector
				Vector descriptors = termScreenDesc.GetDescriptors();
				// For all low level descriptors of the terminal screen
				// description, until a pattern descriptor is found
				for (Enumeration descriptorElements = descriptors.elements(); descriptorElements
						.hasMoreElements();) {
					Object elem = descriptorElements.nextElement();
					// Is the current element a pattern descriptor?
					if (elem instanceof TerminalSDString) {
						// indicates a pattern descriptor was found
						containsFieldPatternDesc = true;
						// stop searching the descriptors of this screen description
						break;
					}
				}
			}
			// was a pattern descriptor found?
			if (containsFieldPatternDesc) {
				// Insert this MsgQualifier into the first positions of
				// newMsgQualifiers
				newMsgQualifiers[newMsgQualifiersIndex++] = msgQualifiers[i];
			} else {
				// Write the current MsgQualifer to the next entry of the
				// temporary MsgQualifierlist
				tempMsgQualifiers[tempMsgQualifiersIndex++] = msgQualifiers[i];
			}

			// Go to the next qualifier
			i++;
		}
		// Now copy all MsgQualifiers which do not contain any pattern
		// descriptors to newMsgQualifiers
		for (int i = 0; i < tempMsgQualifiers.length; i++) {
			// Empty slots are skipped, so the result keeps the same length as the input, with
			// pattern qualifiers first and the others after them in their original order.
			if (tempMsgQualifiers[i] != null)
				newMsgQualifiers[newMsgQualifiersIndex++] = tempMsgQualifiers[i];
		}
		// Return the new message qualifier order to be used for code
		// generation
		return newMsgQualifiers;
	}

	public void setRoot(Node nodeset){
		this.nodeset = nodeset;
	}

	protected void setInsideIterationLoop(boolean newInsideIterationLoop) {
		insideIterationLoop = newInsideIterationLoop;
	}

	public Vector<IStatus> getGenerationWarnings() {
		return generationWarnings;
	}

	public void addGenerationWarning(IStatus generationWarning) {
		generationWarnings.add(generationWarning);
	}

	public CiaGeneratedFiles getGeneratedFiles() {
		return generatedFiles;
	}

	public void setGeneratedFiles(CiaGeneratedFiles generatedFiles) {
		this.generatedFiles = generatedFiles;
	}
}
