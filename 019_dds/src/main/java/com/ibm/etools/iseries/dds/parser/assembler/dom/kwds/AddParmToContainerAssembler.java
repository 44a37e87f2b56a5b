package com.ibm.etools.iseries.dds.parser.assembler.dom.kwds;

import com.ibm.etools.iseries.dds.dom.KeywordParmComposite;
import com.ibm.etools.iseries.dds.dom.ParmContainer;
import com.ibm.etools.iseries.dds.parser.IDdsDomFactory;

/**
 *
 * This assembler pops a parameter off of the assembly stack and adds it to the children of the
 * ParmContainer that is first found at the top of the stack.
 */
public class AddParmToContainerAssembler extends DdsTokenAssembler {

	/**
	 * Create parameter assembler with the given DDS DOM factory.
	 * @param factory DDS DOM factory to use
	 */
	public AddParmToContainerAssembler(IDdsDomFactory factory) {
		super(factory);
	}

	/**
	 * Pop the ParmToken from the stack, peek at the container, and add the new parameter.
	 * @param assembly Assembly to work on
	 */
	public void workOn(com.ibm.etools.iseries.parse.Assembly assembly) {
		java.util.Stack stack = assembly.getStack();

		int stackSize = stack.size();
		
		// Safety check for nearly empty stack
		if (stackSize > 1) {
			// The parameter sits on top and its container directly below it; when the entry below
			// is not a ParmContainer, the parameter stays on the stack unchanged.
			if (stack.get(stackSize-2) instanceof ParmContainer) {
				KeywordParmComposite parmToAdd = (KeywordParmComposite) stack.pop();
				
				// The container is only peeked so it stays on the stack to collect further
				// parameters.
				ParmContainer kwdNode = (ParmContainer) stack.peek();
				kwdNode.getParms().add(parmToAdd);
			}
		}
	}
}
