package com.ibm.etools.iseries.dds.parser.assembler.dom.kwds;

import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.ParmContainer;
import com.ibm.etools.iseries.dds.parser.IDdsDomFactory;
import com.ibm.etools.iseries.dds.parser.tokens.DdsToken;

/**
 *
 * This assembler creates a DOM KeywordParmComposite from a token. The parameter is arranged 
 * based on the context found by the last keyword that was created. 
 * 
 */
public class ParameterAssembler extends DdsTokenAssembler {

	/**
	 * Create parameter assembler with the given DDS DOM factory.
	 * @param factory DDS DOM factory to use
	 */
	public ParameterAssembler(IDdsDomFactory factory) {
		super(factory);
	}

	/**
	 * Pop the ParmToken from the stack and replace it with the appropriate node, using the Keyword 
	 * for context through the DOM factory.
	 * @param assembly Assembly to work on
	 */
	public void workOn(com.ibm.etools.iseries.parse.Assembly assembly) {
		java.util.Stack stack = assembly.getStack();
		DdsToken topToken = (DdsToken) stack.pop();

		KeywordParmComposite newParm = (KeywordParmComposite) _domFactory.createParm(
				topToken,
				getLastKeywordId(stack),
				(DdsModel) assembly.getTarget());
		
		// Parameters join the container on top directly; with an empty stack the parm is pushed as
		// a standalone result.
		if (stack.size() > 0){
			ParmContainer parentCnr = (ParmContainer) stack.peek();
			parentCnr.getParms().add(newParm);
		} else {
			stack.push(newParm);
		}
	}
}
