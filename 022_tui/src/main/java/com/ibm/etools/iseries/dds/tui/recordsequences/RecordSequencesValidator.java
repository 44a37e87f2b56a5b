package com.ibm.etools.iseries.dds.tui.recordsequences;

import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.tui.assembly.AssemblyManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Checks the record sequences against the records the assembly manager has after a reparse of the
 * source: a record write whose record format is no longer in the file is taken out of its sequence,
 * so no assembly is built from it.
 */
public class RecordSequencesValidator {

	protected AssemblyManager _assemblyManager = null;
	protected RecordSequences _recordSequences = null;

	public RecordSequencesValidator(AssemblyManager assemblyManager, RecordSequences recordSequences) {
		_assemblyManager = assemblyManager;
		_recordSequences = recordSequences;
	}

	/**
	 * Removes the record writes that name no record of the file.
	 * @return whether any record write was removed
	 */
	public boolean validate() {
		if (_assemblyManager == null || _recordSequences == null)
			return false;
		Set<String> setRecordNames = new HashSet<String>();
		for (Record record : _assemblyManager.getAllRecords()) {
			setRecordNames.add(record.getName());
		}
		boolean bRemoved = false;
		for (RecordSequencesSequence sequence : _recordSequences.getSequences()) {
			List<RecordSequencesRecordWrite> listStale = new ArrayList<RecordSequencesRecordWrite>();
			for (Iterator<RecordSequencesRecordWrite> iterator = sequence.getRecordWrites().iterator(); iterator.hasNext();) {
				RecordSequencesRecordWrite recordWrite = iterator.next();
				if (!setRecordNames.contains(recordWrite.getRecordFormatName()))
					listStale.add(recordWrite);
			}
			for (RecordSequencesRecordWrite recordWrite : listStale) {
				sequence.removeRecordWrite(recordWrite);
				bRemoved = true;
			}
		}
		return bRemoved;
	}
}
