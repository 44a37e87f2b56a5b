package com.ibm.etools.iseries.dds.parser.assembler.dom;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.parser.IDdsDomFactory;
import com.ibm.etools.iseries.dds.parser.lines.CommentedLine;

/**
 * Handles a record format line: the record joins the file, takes its name from the line, and the keywords on the line start its keyword area.
 */
public class RecordLineAssembler extends DdsAssembler {

	public RecordLineAssembler(IDdsDomFactory factory) {
		super(factory);
	}

	@Override
	public void workOnDds(DdsLineAssembly assembly) {
		CommentedLine commentedLine = (CommentedLine) assembly.getStack().pop();
		if (assembly.getPartialKeywordArea() != null) {
			assembly.getPartialKeywordArea().parseKeywordArea(assembly);
		}
		assembly.setPartialConditionArea(null);
		DdsLine line = commentedLine.getLine();
		Record record = _domFactory.createRecord();
		assembly.getDdsModel().getFileLevel().getRecords().add(record);
		record.setLine(line);
		assembly.setLatestRecord(record);
		addCommentsToFront(commentedLine, assembly, record);
		assembleKeywords(assembly, commentedLine);
	}
}
