package com.ibm.etools.iseries.dds.parser.assembler.dom.kwds;

import com.ibm.etools.iseries.dds.parser.IDdsDomFactory;
import com.ibm.etools.iseries.dds.parser.tokens.DdsToken;

/**
 * Opens a parenthesized group of parameters: the '(' token on the stack becomes a parameter
 * expression, which collects the parameters up to the matching ')'.
 */
public class ParmExprPreAssembler extends DdsTokenAssembler {

	public ParmExprPreAssembler(IDdsDomFactory factory) {
		super(factory);
	}

	public void workOn(com.ibm.etools.iseries.parse.Assembly assembly) {
		java.util.Stack stack = assembly.getStack();
		DdsToken paren = (DdsToken) stack.pop();
		stack.push(_domFactory.createParmExpression(paren));
	}
}
