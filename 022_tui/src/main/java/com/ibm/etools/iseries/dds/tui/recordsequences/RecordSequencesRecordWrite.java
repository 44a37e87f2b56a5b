package com.ibm.etools.iseries.dds.tui.recordsequences;

import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.Record;

import java.util.BitSet;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One write of a record format in a sequence: the format's name, its sample field data, its indicators
 * (own, or a named indicator data set by ID) and properties (cursor row/column, starting line number).
 */
public class RecordSequencesRecordWrite {

	protected DdsModel _ddsModel;
	protected RecordSequencesSequence _sequence;
	protected String _recordFormatName;
	protected String _namedIndicatorDataID;
	protected RecordSequencesFieldData _fieldData;
	protected RecordSequencesIndicatorData _indicatorData;
	protected Map<String, String> _properties = new LinkedHashMap<String, String>();

	public RecordSequencesRecordWrite(DdsModel ddsModel) {
		_ddsModel = ddsModel;
	}

	public RecordSequencesSequence getSequence() { return _sequence; }
	public void setSequence(RecordSequencesSequence sequence) { _sequence = sequence; }
	public String getRecordFormatName() { return _recordFormatName; }
	public void setRecordFormatName(String name) { _recordFormatName = name; }
	public String getNamedIndicatorDataID() { return _namedIndicatorDataID; }
	public void setNamedIndicatorDataID(String id) { _namedIndicatorDataID = id; }
	public RecordSequencesFieldData getFieldData() { return _fieldData; }
	public void setFieldData(RecordSequencesFieldData fieldData) { _fieldData = fieldData; }
	public RecordSequencesIndicatorData getIndicatorData() { return _indicatorData; }
	public void setIndicatorData(RecordSequencesIndicatorData indicatorData) { _indicatorData = indicatorData; }
	public Map<String, String> getProperties() { return _properties; }

	public String getPropertyValue(String strName) {
		return _properties.get(strName);
	}

	/** A null value removes the property. */
	public void setPropertyValue(String strName, String strValue) {
		if (strValue == null)
			_properties.remove(strName);
		else
			_properties.put(strName, strValue);
	}

	/** The record format of this write in the model it was made for. */
	public Record getRecord() {
		return getRecord(_ddsModel);
	}

	public Record getRecord(DdsModel ddsModel) {
		if (ddsModel == null || _recordFormatName == null || ddsModel.getFileLevel() == null)
			return null;
		return ddsModel.getFileLevel().findRecord(_recordFormatName);
	}

	/** The indicators on for this write: the named set when one is named (and exists), else its own. */
	public BitSet getIndicatorBitSet(RecordSequences sequences) {
		RecordSequencesIndicatorData data = _indicatorData;
		if (_namedIndicatorDataID != null && sequences != null) {
			RecordSequencesIndicatorData named = sequences.getNamedIndicatorData(_namedIndicatorDataID);
			if (named != null)
				data = named;
		}
		return data == null ? new BitSet(100) : data.getIndicators();
	}
}
