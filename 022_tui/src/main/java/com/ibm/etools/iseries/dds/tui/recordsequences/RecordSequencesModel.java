/*
 * Holds a DDS member's sequences and named indicator data sets in two lists, kept in insertion
 * order, and writes itself out through RecordSequencesXml. Lookups scan a list and return the
 * first match, so a duplicate name or ID hides any later entry.
 */
package com.ibm.etools.iseries.dds.tui.recordsequences;

import java.util.ArrayList;
import java.util.List;

/** The record sequences of a DDS member: its sequences and its named indicator data sets. */
public class RecordSequencesModel {

	protected List<RecordSequencesSequence> _sequences = new ArrayList<RecordSequencesSequence>();
	protected List<RecordSequencesIndicatorData> _namedIndicatorData = new ArrayList<RecordSequencesIndicatorData>();

	/**
	 * Both getters return the live lists, so a caller that changes them changes the model.
	 */
	public List<RecordSequencesSequence> getSequenceList() { return _sequences; }
	public List<RecordSequencesIndicatorData> getNamedIndicatorDataList() { return _namedIndicatorData; }

	public void addSequence(RecordSequencesSequence sequence) { _sequences.add(sequence); }
	public void removeSequence(RecordSequencesSequence sequence) { _sequences.remove(sequence); }
	public void addNamedIndicatorData(RecordSequencesIndicatorData data) { _namedIndicatorData.add(data); }
	public void removeNamedIndicatorData(RecordSequencesIndicatorData data) { _namedIndicatorData.remove(data); }

	/**
	 * A null name matches nothing and returns null, even when a sequence has a null name.
	 */
	public RecordSequencesSequence getSequence(String strName) {
		for (RecordSequencesSequence sequence : _sequences)
			if (strName != null && strName.equals(sequence.getName()))
				return sequence;
		return null;
	}

	public RecordSequencesIndicatorData getNamedIndicatorData(String strID) {
		for (RecordSequencesIndicatorData data : _namedIndicatorData)
			if (strID != null && strID.equals(data.getID()))
				return data;
		return null;
	}

	public String getXmlString() {
		return RecordSequencesXml.convertToString(this);
	}
}
