package com.ibm.etools.iseries.dds.parser.assembler.dom;

import com.ibm.etools.iseries.dds.dom.FileLevel;
import com.ibm.etools.iseries.dds.parser.IDdsDomFactory;
import com.ibm.etools.iseries.dds.parser.lines.CommentedLine;

/**
 * Handles the end of the source: the comments after the last statement become the file's bottom comments.
 */
public class EndOfFileCommentsAssembler extends DdsAssembler {

	public EndOfFileCommentsAssembler(IDdsDomFactory factory) {
		super(factory);
	}

	@Override
	public void workOnDds(DdsLineAssembly assembly) {
		CommentedLine line = (CommentedLine) assembly.getStack().pop();
		if (assembly.getPartialKeywordArea() != null) {
			assembly.getPartialKeywordArea().parseKeywordArea(assembly);
		}
		FileLevel file = assembly.getDdsModel().getFileLevel();
		addCommentsToFront(line, assembly, file, true);
	}
}
