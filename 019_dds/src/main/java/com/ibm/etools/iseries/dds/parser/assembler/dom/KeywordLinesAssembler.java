package com.ibm.etools.iseries.dds.parser.assembler.dom;

import com.ibm.etools.iseries.dds.parser.IDdsDomFactory;
import com.ibm.etools.iseries.dds.parser.lines.CommentedLine;

/**
 * Handles a keyword line: its comments go to the statement the keywords are for, and its functions area joins the keyword area being read.
 */
public class KeywordLinesAssembler extends DdsAssembler {

	public KeywordLinesAssembler(IDdsDomFactory factory) {
		super(factory);
	}

	@Override
	public void workOnDds(DdsLineAssembly assembly) {
		CommentedLine line = (CommentedLine) assembly.getStack().pop();
		addCommentsToFront(line, assembly, assembly.getLatestDdsStatement());
		assembleKeywords(assembly, line);
	}
}
