/*
 * Turns a help line popped from the parse stack into a help specification. It follows the same
 * order as field lines: finish any pending keyword area, attach the new statement, take its
 * comments, resolve the pending condition, then start its keywords.
 */
package com.ibm.etools.iseries.dds.parser.assembler.dom;

import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.HelpSpecification;
import com.ibm.etools.iseries.dds.dom.dev.IndicatorCondition;
import com.ibm.etools.iseries.dds.parser.IDdsDomFactory;
import com.ibm.etools.iseries.dds.parser.lines.CommentedLine;

import java.util.Vector;

/**
 * Handles a help specification line (H): the help specification joins the latest display record,
 * takes the indicators written on and before its line as its condition, and the keywords on the
 * line start its keyword area.
 */
public class HelpSpecLineAssembler extends DdsAssembler {

	public HelpSpecLineAssembler(IDdsDomFactory factory) {
		super(factory);
	}

	@Override
	public void workOnDds(DdsLineAssembly assembly) {
		CommentedLine commentedLine = (CommentedLine) assembly.getStack().pop();
		// A keyword area still pending from earlier lines is parsed first, before this line
		// changes the latest statement.
		if (assembly.getPartialKeywordArea() != null) {
			assembly.getPartialKeywordArea().parseKeywordArea(assembly);
		}
		Record record = assembly.getLatestRecord();
		HelpSpecification help = _domFactory.createHelpSpec();
		// With no display record, or a factory that makes no help specifications (kinds of file
		// without them), the line is dropped, and the condition gathered for it is discarded so it
		// cannot pass to the next statement.
		if (!(record instanceof DspfRecord) || help == null) {
			assembly.setPartialConditionArea(null);
			return;
		}
		((DspfRecord) record).getHelpSpecs().add(help);
		help.setLine(commentedLine.getLine());
		assembly.setLatestHelpSpec(help);
		handleCommentsInPartialConditionArea(help, assembly);
		addCommentsToFront(commentedLine, assembly, help);
		DdsModel model = assembly.getDdsModel();
		PartialConditionArea condition = assembly.getPartialConditionArea();
		// Indicators on the help line itself are wrapped as a one-line area and combined with
		// those collected from the condition lines before it.
		if (commentedLine.getLine().isConditioned()) {
			Vector own = new Vector();
			own.add(commentedLine);
			condition = new PartialConditionArea(own.iterator(), null, _domFactory, model.isHasSource())
					.combinePartialConditionAreas(condition);
		}
		if (condition != null && !condition.isEmpty()) {
			help.setCondition((IndicatorCondition) condition.getIndicatorCondition());
		}
		// Cleared whether or not a condition was set, so the next statement starts with none.
		assembly.setPartialConditionArea(null);
		assembleKeywords(assembly, commentedLine);
	}
}
