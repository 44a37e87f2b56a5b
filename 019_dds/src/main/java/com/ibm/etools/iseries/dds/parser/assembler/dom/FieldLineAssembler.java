package com.ibm.etools.iseries.dds.parser.assembler.dom;

import com.ibm.etools.iseries.dds.dom.DdsLine;
import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.Field;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.dev.ConditionContainer;
import com.ibm.etools.iseries.dds.dom.dev.IPositionableField;
import com.ibm.etools.iseries.dds.parser.IDdsDomFactory;
import com.ibm.etools.iseries.dds.parser.lines.CommentedLine;

import java.util.Vector;

/**
 * Handles the line that starts a field (named or constant). The field joins the latest record and
 * reads its attributes from the line; on a device file it takes the indicators written on and
 * before the line as its condition and the line's location as its position; the keywords on the
 * line start its keyword area.
 */
public abstract class FieldLineAssembler extends DdsAssembler {

	public FieldLineAssembler(IDdsDomFactory factory) {
		super(factory);
	}

	/** The new field, not yet in the model. */
	protected abstract Field createField();

	@Override
	public void workOnDds(DdsLineAssembly assembly) {
		CommentedLine commentedLine = (CommentedLine) assembly.getStack().pop();
		if (assembly.getPartialKeywordArea() != null) {
			assembly.getPartialKeywordArea().parseKeywordArea(assembly);
		}
		Record record = assembly.getLatestRecord();
		Field field = createField();
		if (record == null || field == null) {
			assembly.setPartialConditionArea(null);
			return;
		}
		DdsLine line = commentedLine.getLine();
		DdsModel model = assembly.getDdsModel();
		record.getFields().add(field);
		field.setLine(line);
		assembly.setLatestField(field);
		handleCommentsInPartialConditionArea(field, assembly);
		addCommentsToFront(commentedLine, assembly, field);
		if (model.isDeviceFile()) {
			PartialConditionArea condition = assembly.getPartialConditionArea();
			if (line.isConditioned()) {
				Vector own = new Vector();
				own.add(commentedLine);
				condition = new PartialConditionArea(own.iterator(), null, _domFactory, model.isHasSource())
						.combinePartialConditionAreas(condition);
			}
			if (condition != null && !condition.isEmpty() && field instanceof ConditionContainer) {
				((ConditionContainer) field).setCondition(condition.getIndicatorCondition());
			}
			assembly.setPartialConditionArea(null);
			if (field instanceof IPositionableField && !(line.isFieldRowBlank() && line.isFieldColBlank())) {
				parseFieldPosition((IPositionableField) field, line, null, assembly);
			}
		}
		assembleKeywords(assembly, commentedLine);
	}
}
