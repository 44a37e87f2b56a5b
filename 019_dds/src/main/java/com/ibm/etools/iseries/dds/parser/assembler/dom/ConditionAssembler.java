package com.ibm.etools.iseries.dds.parser.assembler.dom;

import com.ibm.etools.iseries.dds.dom.CommentContainer;
import com.ibm.etools.iseries.dds.parser.IDdsDomFactory;
import com.ibm.etools.iseries.dds.parser.lines.CommentedLine;

import java.util.Iterator;
import java.util.Stack;

/**
 * Similar to @see DdsAssembler.workOnDds() except it is called to assemble
 * condition lines.
 */
public class ConditionAssembler extends DdsAssembler {

	public ConditionAssembler(IDdsDomFactory factory) {
		super(factory);
	}

	/**
	 * For device files, the condition lines are put into a PartialConditionArea 
	 * so that later assemblers can change the attributes of an existing field record when a field 
	 * record conditioning statement occurs
	 */
	@Override
	public void workOnDds(DdsLineAssembly assembly) {

		// The stack holds the CommentedLines of the condition lines; it is emptied at the end so
		// the next statement starts with no stacked conditions.
		Stack s = assembly.getStack();

		// Nothing to assemble when no condition lines are stacked.
		if (s.empty())
			return;

		// For each comment found in any stacked comment line the method addCommentsToFront() is
		// called.
  
		// In a PartialConditionArea condition line and its comment lines are added to
		// the tempCommentContainer for later processing.
		
		CommentContainer tempCommentContainer = _domFactory.createCommentContainer();
 //comments found in condition lines is not added to the dds model statement
		Iterator<CommentedLine> lines = s.iterator();
		while (lines.hasNext()) {
			CommentedLine commentedLine = lines.next();
			addCommentsToFront( commentedLine, assembly, tempCommentContainer );
		}
		if( assembly.getDdsModel().isDeviceFile() ) {
			// The iterator is taken again because the loop above has used up the first one.
			PartialConditionArea c = new PartialConditionArea(s.iterator(), tempCommentContainer, _domFactory, assembly.getDdsModel().isHasSource());
			// Merges with any area already pending on the assembly, so consecutive condition
			// groups add up instead of replacing each other.
			c = c.combinePartialConditionAreas(assembly.getPartialConditionArea());
			// An empty combined area is not stored, leaving the earlier area in place.
			if( !c.isEmpty() )
				assembly.setPartialConditionArea(c);		
		}
		// Runs for every file type, so for non-device files the stacked condition lines and their
		// comments are dropped.
		s.clear();
	}

}
