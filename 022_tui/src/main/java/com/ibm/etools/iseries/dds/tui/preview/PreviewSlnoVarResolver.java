package com.ibm.etools.iseries.dds.tui.preview;

import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.dom.dev.ISlnoVariableResolver;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequences;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesRecordWrite;

/**
 * Here we get a slnoVar using a RecordSequencesRecordWrite and a screen name.
 */
class PreviewSlnoVarResolver implements ISlnoVariableResolver
{
	public static final String copyright = "(c) Copyright IBM Corporation 2005, 2009."; //$NON-NLS-1$
	private RecordSequences _sequences = null;
	private String _strScreenName = null;
	
	/**
	 * Here's where we pass in our data.
	 */
	public PreviewSlnoVarResolver(RecordSequences sequences, String screenName)
	{
		_sequences = sequences;
		_strScreenName = screenName;
	}
	
	/**
	 * Called by the Device, which passes in the dds record for which to resolve the slnoVar.
	 */
	public int getSlnoVariable(DspfRecord record)
	{
		String strRecordFormat = record.getName();
		RecordSequencesRecordWrite recordWrite = _sequences.getRecordWrite(_strScreenName, strRecordFormat);
		// Assumes the screen has a write for this record and that its "slno" value is a number;
		// otherwise this throws.
		return Integer.parseInt(recordWrite.getPropertyValue("slno")); //$NON-NLS-1$
	}
}
