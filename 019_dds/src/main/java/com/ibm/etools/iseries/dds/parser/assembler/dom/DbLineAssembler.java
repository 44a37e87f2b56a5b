package com.ibm.etools.iseries.dds.parser.assembler.dom;

import com.ibm.etools.iseries.dds.dom.DdsStatement;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.parser.IDdsDomFactory;
import com.ibm.etools.iseries.dds.parser.lines.CommentedLine;

/**
 * Handles a line of a database record's key, join or select/omit specifications: the statement
 * joins the latest record, reads its attributes from its line, and the keywords on the line
 * start its keyword area.
 */
public abstract class DbLineAssembler extends DdsAssembler {

	public DbLineAssembler(IDdsDomFactory factory) {
		super(factory);
	}

	/**
	 * Creates the statement and adds it to the record.
	 * 
	 * @return the statement, or null when the record cannot hold one
	 */
	protected abstract DdsStatement addStatement(Record record, DdsLineAssembly assembly);

	@Override
	public void workOnDds(DdsLineAssembly assembly) {
		CommentedLine commentedLine = (CommentedLine) assembly.getStack().pop();
		if (assembly.getPartialKeywordArea() != null) {
			assembly.getPartialKeywordArea().parseKeywordArea(assembly);
		}
		DdsStatement statement = addStatement(assembly.getLatestRecord(), assembly);
		if (statement == null) {
			return;
		}
		statement.setLine(commentedLine.getLine());
		addCommentsToFront(commentedLine, assembly, statement);
		assembleKeywords(assembly, commentedLine);
	}
}
