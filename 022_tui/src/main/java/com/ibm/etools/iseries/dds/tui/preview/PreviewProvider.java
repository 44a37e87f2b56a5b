package com.ibm.etools.iseries.dds.tui.preview;

import com.ibm.etools.iseries.dds.dom.DdsModel;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequences;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesDevice;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesRecordWrite;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesSequence;
import com.ibm.etools.iseries.edit.propertysheet.dds.util.TargetEmulator;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is the provider for a preview, which presents DDS screen fields going 
 * to and from a host.
 */
public class PreviewProvider
{
	public final static String copyright = "(c) Copyright IBM Corporation 2005, 2009."; //$NON-NLS-1$

	protected boolean _bUpdateRequired = true;
	protected boolean _bShowSampleValues = true;
	protected Device _device = Device.DSZ_24X80_LITERAL;
	protected List<PreviewString> _listStrings = new ArrayList<PreviewString>();
	protected DdsModel _model = null;
	protected RecordSequences _sequences = null;
	protected String _strScreenName = null;
	protected TargetEmulator _controllerLevel = TargetEmulator.ENHANCED;

public PreviewProvider()
{
	
	super();
	
}
/**
 * Generates the list of strings that should be shown in the preview.
 */
protected void generatePreviewStrings()
{

	// If the sequences or screen name has not been set, return
	if ((_sequences == null) || (_sequences.getSequences().size() == 0) ||
		(_strScreenName == null) || (_strScreenName.length() == 0))
	{
		_listStrings = new ArrayList<PreviewString>();
		_bUpdateRequired = false;
		return;
	}

	// Determine the records that are visible on the screen
	RecordSequencesSequence sequence = _sequences.getSequence(_strScreenName);
	RecordsOnScreen visibleRecords = new RecordsOnScreen(_sequences, sequence);

	// Determine the device screen size
	RecordSequencesDevice device = sequence.getDevice();
	// Sequences with no device get a default 80-column by 24-row display, stored back on the
	// sequence so later runs reuse it.
	if (device == null)
	{
		device = new RecordSequencesDevice("display", 80, 24);
		sequence.setDevice(device);
	}
	
	// Determine which DDS fields are visible on the screen
	List<RecordSequencesRecordWrite> listRecordWrites = visibleRecords.getVisibleRecords();
	StringsOnScreen visibleFields = new StringsOnScreen(
													listRecordWrites, 
													device.getDdsDevice(),
													_sequences.getDdsModel(),
													_sequences,
													_strScreenName,
													_bShowSampleValues,
													_controllerLevel);
	
	_listStrings = visibleFields.getStringsOnScreen();

	// The list stays cached until a setter or update() marks it stale again.
	_bUpdateRequired = false;
	return;
	
}
/**
 * Returns the list of strings that should be shown in the preview.  In the list,
 * the first string represents the string at row 1, column 1.  Each string has 
 * an attribute as well.
 * @return The list of strings that should be shown in the preview
 */
public List<PreviewString> getPreviewStrings()
{
	
	// Regeneration is lazy: setters only set the flag, and the work happens on the next read.
	if (_bUpdateRequired) generatePreviewStrings();
	
	return _listStrings;
	
}
/**
 * Sets the record sequences information for this provider.
 */
public void setRecordSequences(RecordSequences sequences)
{

	_sequences = sequences;
	_bUpdateRequired = true;
	
}
/**
 * Sets the name of the screen for this provider.
 */
public void setScreenName(String strScreenName)
{
	
	_strScreenName = strScreenName;
	_bUpdateRequired = true;
	
}
/**
 * Turns on/off showing sample values.
 * @param bShowSampleValues Showing sample values if TRUE
 */
public void setShowSampleValues(boolean bShowSampleValues)
{
	
	_bShowSampleValues = bShowSampleValues;
	_bUpdateRequired = true;
	
}
/**
 * Sets the value of the controller pull-down.
 * @param controllerLevel Controller level that should be used to display, such as ENHANCED
 */
public void setControllerLevel(TargetEmulator controllerLevel)
{
	// Unlike the other setters, this does not mark an update as required, so the new level is used
	// only after another change or a call to update().
	_controllerLevel = controllerLevel;
}
/**
 * Marks the provider's data as needing to be regenerated.
 */
public void update()
{

	_bUpdateRequired = true;
	
}
}
