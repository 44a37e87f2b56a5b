package com.ibm.etools.iseries.dds.tui.adapters;

import com.ibm.etools.iseries.dds.dom.KeywordId;
import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.dev.DspfField;
import com.ibm.etools.iseries.dds.dom.dev.dspkwd.DFT;
import com.ibm.etools.iseries.dds.tui.assembly.Assembly;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequences;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesFieldData;

/**
 * Visual adapter for a named field of a display record: its name, length, default (DFT) and the
 * sample value the screen's sequence holds for it.
 */
public class SdAdapterNamedField extends SdAdapterAbstractField {

	public SdAdapterNamedField(DspfField field) {
		super(field);
	}

	protected DspfField getDspfField() {
		return (DspfField) _model;
	}

	public boolean isAdapterForType(Object type) {
		return type instanceof DspfField;
	}

	public boolean isVisible() {
		return getFieldPosition() != null;
	}

	public boolean canEditSampleData() {
		return true;
	}

	public boolean canRename() {
		return true;
	}

	public int getCcsid() {
		return getDspfField().getCcsid();
	}

	public int getDisplayLength() {
		return Math.max(1, getDspfField().getDisplayLength());
	}

	public void setDisplayLength(int length) {
	}

	public String getName() {
		return getDspfField().getName();
	}

	public void setName(String strName) {
		getDspfField().setName(strName);
	}

	/** A name of 1 to 10 characters (display file field names are up to 10 long). */
	public boolean isNameValid(String name) {
		return name != null && name.length() > 0 && name.length() <= 10;
	}

	public boolean isArray() {
		return false;
	}

	public String getInitialValue() {
		DFT dft = (DFT) getDspfField().getKeywordContainer().findKeyword(KeywordId.DFT_LITERAL);
		if (dft == null)
			dft = (DFT) getDspfField().getKeywordContainer().findKeyword(KeywordId.DFTVAL_LITERAL);
		return dft == null ? "" : dft.getText(); //$NON-NLS-1$
	}

	public void setInitialValue(String value) {
	}

	/** The field data the screen's sequence keeps for this field's record, or null. */
	protected RecordSequencesFieldData getFieldData(boolean bCreate) {
		DesignerAdapter record = getParentAdapter();
		if (record == null || !(record.getParentAdapter() instanceof Assembly) || !(getDspfField().getParent() instanceof Record))
			return null;
		Assembly assembly = (Assembly) record.getParentAdapter();
		RecordSequences sequences = assembly.getAssemblyManager() == null ? null : assembly.getAssemblyManager().getRecordSequences();
		return sequences == null ? null
				: sequences.getFieldData(assembly.getName(), ((Record) getDspfField().getParent()).getName(), bCreate);
	}

	/** The screen's sample value for the field, else its formatted default data. */
	public String getSampleValue() {
		RecordSequencesFieldData data = getFieldData(false);
		String strValue = data == null ? null : data.getFieldValue(getName());
		return getDspfField().formatData(strValue);
	}

	/** Keeps the value in the screen's sequence, when the field is on a screen. */
	public void setSampleValue(String value) {
		RecordSequencesFieldData data = getFieldData(true);
		if (data != null)
			data.setFieldValue(getName(), value);
	}
}
