package com.ibm.etools.iseries.dds.parser.assembler.dom.kwds;

import com.ibm.etools.iseries.dds.dom.impl.ParmContainerImpl;
import com.ibm.etools.iseries.dds.parser.IDdsDomFactory;
import com.ibm.etools.iseries.dds.parser.tokens.DdsToken;

/**
 *
 * This assembler is executed when a left parenthesis is found.
 * 
 * It grabs the location for the left parenthesis and sets it as a location for the parm container that holds the parameters.
 * 
 */
public class ParenPreAssembler extends DdsTokenAssembler {

	/**
	 * Create parenthesis assembler with the given factory.
	 * @param factory DDS factory to use
	 */
	public ParenPreAssembler(IDdsDomFactory factory) {
		super(factory);
	}

	/**
	 * Pop the parenthesis off the stack and hold onto its location in a parm container. 
	 * @param assembly Assembly to work on
	 */
	public void workOn(com.ibm.etools.iseries.parse.Assembly assembly) {
		java.util.Stack stack = assembly.getStack();
		// The '(' token itself never stays on the stack; only its location is kept.
		DdsToken token = (DdsToken) stack.pop();
		if (stack.size() > 0){
			// The Keyword or parameter expression opened by this paren sits beneath it.
			ParmContainerImpl container = (ParmContainerImpl) stack.peek();
			container.setDelimiterSourceLocation(token.getSourceLocation());
		}
	}
}
