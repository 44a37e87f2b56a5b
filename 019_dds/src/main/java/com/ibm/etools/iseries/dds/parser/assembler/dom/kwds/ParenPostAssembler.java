package com.ibm.etools.iseries.dds.parser.assembler.dom.kwds;

import com.ibm.etools.iseries.dds.dom.LineSegment;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.dom.impl.ParmContainerImpl;
import com.ibm.etools.iseries.dds.parser.IDdsDomFactory;
import com.ibm.etools.iseries.dds.parser.tokens.DdsToken;

/**
 *
 * This assembler is executed after a right parenthesis is found.
 * 
 * Its job is to make sure that any following plus sign is correctly merged to it. 
 * 
 */
public class ParenPostAssembler extends DdsTokenAssembler {

	/**
	 * Create an parenthesis-completing assembler with the given factory.
	 * @param factory DDS DOM factory to use
	 */
	public ParenPostAssembler(IDdsDomFactory factory) {
		super(factory);
	}

	/**
	 * After the string has been parsed without error, add the line segment for the plus into the
	 * existing source location of the token and increment the assembly iterator so that the plus
	 * will not be processed as a token.
	 * @param assembly
	 */
	public void workOn(com.ibm.etools.iseries.parse.Assembly assembly) {
		processClosingParenthesis(assembly);
	}
	
	/**
	 * Logic for processing a close parenthesis.
	 * @param assembly
	 */
	public static void processClosingParenthesis(com.ibm.etools.iseries.parse.Assembly assembly) {

		java.util.Stack stack = assembly.getStack();
		DdsToken token = null;

		// Only act when the top of the stack is a token
		if (stack.peek() instanceof DdsToken) {
			token = (DdsToken) stack.peek();
			
			// If this parm is the string ')', it is a parenthesis
			if (token.getStringValue().equals(")")) {
				// Remove the closing parenthesis from the stack
				stack.pop();
				
				// Looks at the next unconsumed input token without removing it.
				DdsToken plusToken = (DdsToken) assembly.peek();
				// If this was a string concatenate, adjust ending parenthesis to hide plus sign
				if (plusToken != null && 
					plusToken.getStringValue().equals("+") && 
					token.getSourceLocation() != null) {
					
					// Only the first line segment of each location is compared.
					LineSegment parenLoc = (LineSegment)token.getSourceLocation().getSegments().get(0); 
					LineSegment plusLoc  = (LineSegment)plusToken.getSourceLocation().getSegments().get(0);
	
					// This tests for a contiguous plus sign
					if (parenLoc.getLine() == plusLoc.getLine() && 
						parenLoc.getFirstCharacter() == plusLoc.getFirstCharacter() - 1) {
						
						// The paren location widens to cover both characters, and the plus is
						// consumed so it is not parsed as a token.
						parenLoc.setLength(2);
						assembly.nextElement();
					}
				}
			}
			if (stack.size() > 0){
				// The container's delimiter location, set from the '(' in ParenPreAssembler, grows
				// to span up to the ')'.
				ParmContainerImpl container = (ParmContainerImpl)stack.peek();
				SourceLocation loc = (SourceLocation) container.getDelimiterSourceLocation();
				if (loc!=null){
					loc.mergeLocation(token.getSourceLocation());
				}
			}
		}
	}
}
