package com.ibm.etools.iseries.dds.parser.assembler.dom.kwds;

import com.ibm.etools.iseries.dds.dom.ParmContainer;
import com.ibm.etools.iseries.dds.parser.IDdsDomFactory;

/**
 *
 * This assembler is executed after a right parenthesis is found following a Keyword.  It uses the logic from 
 * ParenPostAssembler for combining a trailing plus sign, and is extended by adding 
 * the parameter expression to the container below it.  
 * 
 */
public class ParmExprPostAssembler extends ParenPostAssembler {

	/**
	 * Create an parenthesis-completing assembler with the given factory.
	 * @param factory DDS DOM factory to use
	 */
	public ParmExprPostAssembler(IDdsDomFactory factory) {
		super(factory);
	}

	
	/**
	 * Processes a parameter expression and relocates existing parameters to it.
	 * @param assembly
	 */
	public void workOn(com.ibm.etools.iseries.parse.Assembly assembly) {
		processParameterExpression(assembly);
	}
	
	/**
	 * Processes a parameter expression and relocates existing parameters to it.
	 * @param assembly
	 */
	public static void processParameterExpression(com.ibm.etools.iseries.parse.Assembly assembly) {
	
		// The close paren is handled first so the expression is on top when it is popped.
		ParenPostAssembler.processClosingParenthesis(assembly);

		java.util.Stack stack = assembly.getStack();
		
		// Safety measure for short stack
		if (stack.size() > 1) {
			// Pop the parm expr from the stack and then load kwdNode 
			// with the new top
			ParmContainer parmExpr = (ParmContainer) stack.pop();
			ParmContainer kwdNode  = (ParmContainer) stack.peek();
			// The expression becomes a child of the Keyword or outer expression below it, which
			// stays on the stack.
			kwdNode.getParms().add(parmExpr);
		}
	}
}
