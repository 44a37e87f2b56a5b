/*
 * Keeps a device, string properties and an ordered list of record writes. The order of that list
 * is the write order in which getRecordWrite counts occurrences.
 */
package com.ibm.etools.iseries.dds.tui.recordsequences;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A named sequence of record writes on a device. */
public class RecordSequencesSequence {

	protected String _name;
	protected RecordSequencesDevice _device;
	/**
	 * Occurrence numbers count writes of the same format from the start of this list, so changing
	 * its order changes which write an occurrence finds.
	 */
	protected ArrayList<RecordSequencesRecordWrite> _recordWrites = new ArrayList<RecordSequencesRecordWrite>();
	protected Map<String, String> _properties = new LinkedHashMap<String, String>();

	public String getName() { return _name; }
	public void setName(String name) { _name = name; }
	public RecordSequencesDevice getDevice() { return _device; }
	public void setDevice(RecordSequencesDevice device) { _device = device; }
	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList<RecordSequencesRecordWrite> getRecordWrites() { return _recordWrites; }
	public Map<String, String> getProperties() { return _properties; }

	public void addRecordWrite(RecordSequencesRecordWrite recordWrite) {
		_recordWrites.add(recordWrite);
	}

	public void removeRecordWrite(RecordSequencesRecordWrite recordWrite) {
		_recordWrites.remove(recordWrite);
	}

	public void removeAllRecordWrites() {
		_recordWrites.clear();
	}

	/** The write at the index, or null when out of range. */
	public RecordSequencesRecordWrite getRecordWrite(int index) {
		// A negative or too-large index returns null instead of throwing.
		return index >= 0 && index < _recordWrites.size() ? _recordWrites.get(index) : null;
	}

	/** The first write of the record format, or null. */
	public RecordSequencesRecordWrite getRecordWrite(String strRecordFormatName) {
		return getRecordWrite(strRecordFormatName, 1);
	}

	/** The write of the record format at the occurrence (1 = first), or null. */
	public RecordSequencesRecordWrite getRecordWrite(String strRecordFormatName, int iOccurrence) {
		// Counts only writes of the named format. Example: for writes A, B, A and the query ("A",
		// 2), the first A is occurrence 1, B is skipped, and the second A matches n == 2 and is
		// returned. An occurrence of 0 or less never matches and gives null.
		int n = 1;
		for (RecordSequencesRecordWrite recordWrite : _recordWrites) {
			if (strRecordFormatName != null && strRecordFormatName.equals(recordWrite.getRecordFormatName())) {
				if (n == iOccurrence)
					return recordWrite;
				n++;
			}
		}
		return null;
	}

	public String getPropertyValue(String strName) {
		return _properties.get(strName);
	}

	public void setPropertyValue(String strName, String strValue) {
		// A null value removes the property rather than storing null.
		if (strValue == null)
			_properties.remove(strName);
		else
			_properties.put(strName, strValue);
	}
}
