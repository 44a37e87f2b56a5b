package com.ibm.etools.iseries.dds.parser.assembler.dom.kwds;

import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.parser.IDdsDomFactory;
import com.ibm.etools.iseries.dds.parser.tokens.DdsToken;

/**
 *
 * This assembler pops a parameter off of the assembly stack, creates a DOM node from it, 
 * and puts the node back on the stack.
 */
public class CreateParmAssembler extends DdsTokenAssembler {

	/**
	 * Create parameter assembler with the given DDS DOM factory.
	 * @param factory DDS DOM factory to use
	 */
	public CreateParmAssembler(IDdsDomFactory factory) {
		super(factory);
	}

	/**
	 * Pop the ParmToken from the stack and replace it with the appropriate node, using the 
	 * Keyword for context through the DOM factory.
	 * @param assembly Assembly to work on
	 */
	public void workOn(com.ibm.etools.iseries.parse.Assembly assembly) {
		java.util.Stack stack = assembly.getStack();
		// The token is replaced in place, so the stack depth stays the same for the path
		// assemblers that follow.
		DdsToken topToken = (DdsToken) stack.pop();
		// The nearest Keyword below on the stack decides the parameter's type; with none,
		// UNKNOWN_LITERAL is used.
		KeywordParmComposite parm = _domFactory.createParm(
				topToken,
				getLastKeywordId(stack),
				(DdsModel) assembly.getTarget());
		stack.push(parm);
	}
}
