package com.ibm.etools.iseries.dds.parser.assembler.dom.kwds;

import com.ibm.etools.iseries.dds.dom.DecoratorType;
import com.ibm.etools.iseries.dds.dom.ParmLeaf;
import com.ibm.etools.iseries.dds.dom.SourceLocation;
import com.ibm.etools.iseries.dds.parser.IDdsDomFactory;
import com.ibm.etools.iseries.dds.parser.tokens.DdsToken;

/**
 *
 * This assembler is used to add member path parts to existing path parameter constants.
 * For example, it will convert this: '/X'/'Y' into this: '/X/Y'
 * 
 * It first combines the source location objects of the node above and below the top of the stack 
 * (which should be a slash token between two path parts).
 * 
 * It then adds the part on top of the stack to the one below it.
 * 
 */
public class AddToPathParmAssembler extends DdsTokenAssembler {

	/**
	 * Create parameter assembler with the given DDS DOM factory.
	 * @param factory DDS DOM factory to use
	 */
	public AddToPathParmAssembler(IDdsDomFactory factory) {
		super(factory);
	}

	/**
	 * Add the path part token to the NULL_LITERAL DDS string parm.
	 * @param assembly Assembly to work on
	 */
	public void workOn(com.ibm.etools.iseries.parse.Assembly assembly) {
		java.util.Stack stack = assembly.getStack();
		// The stack holds, from the top down: the segment after the slash, the slash, then the
		// ParmLeaf being built.
		DdsToken nameSegmentToken = (DdsToken) stack.pop(); // The new name segment
		DdsToken slashToken       = (DdsToken) stack.pop(); // The virtual slash which will separate the segments
		SourceLocation slashLoc = slashToken.getSourceLocation();	
		
		// Merge its source location to the existing value
		if (slashLoc != null)
			slashLoc.mergeLocation(nameSegmentToken.getSourceLocation());
		
		ParmLeaf leafParm = (ParmLeaf) stack.peek();
		
		// Determine if the parm is exactly what was there (one segment, as NULL_LITERAL) 
		// or something new which was created. 
		// If it is new, convert to NULL_LITERAL
		if (leafParm.getSegmentCount() <= 1 && 
			leafParm.getDecoratorType() != DecoratorType.NULL_LITERAL) { 
			String tmpSegment = leafParm.getDdsString();
			leafParm.setDecoratorType(DecoratorType.NULL_LITERAL);
			leafParm.setRawValue(tmpSegment);
		}	
		
		// Segments accumulate in order, so '/X'/'Y' ends up as segments X and Y.
		leafParm.addRawSegment(nameSegmentToken.getStringValue());
		
		SourceLocation pathParmLoc = leafParm.getSourceLocation();
		
		// Merge its source location into the DDS parm
		if (pathParmLoc != null)
			pathParmLoc.mergeLocation(slashLoc);
	}
}
