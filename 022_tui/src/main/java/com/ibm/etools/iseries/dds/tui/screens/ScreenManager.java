package com.ibm.etools.iseries.dds.tui.screens;

import com.ibm.etools.iseries.dds.dom.Record;
import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.dom.dev.DeviceFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.DspfFileLevel;
import com.ibm.etools.iseries.dds.dom.dev.DspfRecord;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapterRecord;
import com.ibm.etools.iseries.dds.tui.adapters.SdAdapterFactory;
import com.ibm.etools.iseries.dds.tui.adapters.SdAdapterRecord;
import com.ibm.etools.iseries.dds.tui.assembly.Assembly;
import com.ibm.etools.iseries.dds.tui.assembly.AssemblyManager;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesDevice;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesRecordWrite;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesSequence;
import com.ibm.etools.iseries.dds.tui.util.ElementUtil;
import com.ibm.etools.iseries.dds.tui.util.SubfileUtil;
import com.ibm.etools.tui.models.adapters.ITuiAdapterFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.runtime.Assert;
import org.eclipse.draw2d.geometry.Dimension;

/**
 * The assembly manager for display files: each assembly is a Screen backed by a record sequence
 * whose device is either 80x24 or 132x27.
 */
public class ScreenManager
extends
AssemblyManager
{
	public static final String copyright = "(c) Copyright Sample Vendor 2005, 2009."; //$NON-NLS-1$

	// Constants for binding the file level device type to the Assembly device type and size
	public static final Dimension DIMENSION_132x27 = new Dimension(132, 27);
	/**
	 * Dimension takes width then height, so this is 80 columns by 24 rows.
	 */
	public static final Dimension DIMENSION_80x24  = new Dimension(80,  24);

	public ScreenManager()
	{
	}

	/**
	 * This method is designed to add all of the records that make up the file level to the
	 * assembly. It eliminates all record that do not have names, such as the DDS $KEEP 
	 * statements in a DDS file. For subfiles, this method will do the sub file and then
	 * do the related sub file control.
	 */
	public void addAllRecordsToUserAssembly(Assembly assembly)
	{
		// First remove all children to the assembly so that we have a clean list
		assembly.removeAllChildrenFromAssembly();

		// First we want to add all of the non-Subfile and non-Subfile Control records to the
		// assembly.
		ArrayList<DspfRecord> listSubfileControls = new ArrayList<DspfRecord>();
		ArrayList<DspfRecord> listSubfiles = new ArrayList<DspfRecord>();
		ArrayList<DspfRecord> listStandardRecords = new ArrayList<DspfRecord>();

		List<Record> listRecords = _fileLevel.getRecords();
		// An empty record list returns after the assembly has been cleared, so the assembly is
		// left empty with no save and no notification.
		if (listRecords.isEmpty())
			return; // no sense moving any further

		for (Record record : listRecords)
		{
			// Records without a name are never added to any of the three lists.
			if (record.getName() == null)
				continue; // This is record that represent the $KEEP settings.
			// Every record is cast to DspfRecord, so a record of any other type throws
			// ClassCastException.
			if (((DspfRecord)record).isSFL())
				listSubfiles.add((DspfRecord)record);
			else
				if (((DspfRecord)record).isSFLCTL())
					listSubfileControls.add((DspfRecord)record);
				else
					// Not a Subfile related record. Must be a standard record. These
					// are what we handle first
					listStandardRecords.add((DspfRecord)record);
		}

		// OK, first we handle the simple case: the standard records, which are
		// records other than subfile controls and subfiles.
		ITuiAdapterFactory factory = getAdapterFactory();
		// Standard records are added first, so they come before all subfile pairs in the assembly.
		for (Record record : listStandardRecords)
		{
			if (record.getName() == null)
				continue; // sanity check - do not add any $KEEP formats
			DesignerAdapterRecord recordAdapter = (DesignerAdapterRecord)factory.adapt(record);
			recordAdapter.setParent(assembly);
			recordAdapter.setAssemblyManager(this);
			assembly.addRecordAdapterToAssembly(recordAdapter, true);
		}

		// Now let us process the case where we have sub files and sub file controls. These
		// are only added as Subfile/Subfile control pairs.
		for (DspfRecord recordSubfileControl : listSubfileControls)
		{
			// Subfiles collected in listSubfiles are never added on their own. They enter only as
			// the related subfile of a control, so a control without one is skipped entirely.
			if (recordSubfileControl.getName() == null)
				continue; // sanity check to not add records that do not have names
			DspfRecord recordSubfile = recordSubfileControl.getRelatedSFL();
			if (recordSubfile == null)
				continue; // no related subfile to the subfile control
			// The subfile is added before its control, so each pair is ordered subfile then
			// control.
			DesignerAdapterRecord recordAdapter =
				(DesignerAdapterRecord)factory.adapt(recordSubfile);
			recordAdapter.setParent(assembly);
			recordAdapter.setAssemblyManager(this);
			assembly.addRecordAdapterToAssembly(recordAdapter, true);
			recordAdapter =
				(DesignerAdapterRecord)factory.adapt(recordSubfileControl);
			recordAdapter.setParent(assembly);
			recordAdapter.setAssemblyManager(this);
			assembly.addRecordAdapterToAssembly(recordAdapter, true);
		}

		// Now that we have built the assembly, we want to properly save the sequences associated
		// with the assembly...
		saveRecordSequences();

		// Last thing is to refresh the record adapters being filtered.
		updateFilterSet();

		// Listeners are notified only after the sequences are saved and the filter set is
		// refreshed.
		fireAssemblyRecordAddNotification(assembly.getFirstRecordAdapter());
	}

	/**
	 * Adds a record adapter for the record to the assembly and, if requested,
	 * saves the record sequences and notifies the listeners.
	 */
	public DesignerAdapterRecord addRecordToUserAssembly(DspfRecord record,
	                                                     Assembly assembly,
	                                                     boolean bAddToRecordSequences)
	{
		// Delegate the addition of the record to the assembly - the first step is to
		// create and add a new record adapter to the assembly - we notify the
		// added record adapter of the assembly manager...
		ITuiAdapterFactory factory = getAdapterFactory();
		DesignerAdapterRecord adapterRecord =
			(DesignerAdapterRecord)factory.adapt(record);
		adapterRecord.setAssemblyManager(this);
		assembly.addRecordAdapterToAssembly(adapterRecord, bAddToRecordSequences);

		// If we are to add the record to the assembly's sequence, then we need
		// to do some processing.
		if (bAddToRecordSequences)
		{
			// Save the sequence changes...
			saveRecordSequences();

			// Refresh the record adapters being filtered.
			updateFilterSet();

			// Last thing is to let the assembly listeners know that we have added
			// a record to the assembly...
			fireAssemblyRecordAddNotification(adapterRecord);
		}
		return adapterRecord;
	}

	/**
	 * Override of createAllRecordsRecordAdapter. In addition to the record
	 * itself, the related subfile record is added to the assembly:
	 * 
	 * 1. If it is a subfile then it will have a subfile control. That
	 *    subfile control is added as well.
	 * 2. If it is a subfile control, then it will have a reference to 
	 *    a subfile. That subfile is added as well.
	 * 3. if it is a standard record, we will just do the basic work and not 
	 *    do any related work.
	 * 
	 * @param record Record that is the base of the RecordAdapter to add to the assembly
	 * @param bSetActive Flag set to true to set the active record adapter
	 * 
	 * @return DesignerAdapterRecord Record Adapter added to the assembly. Could be null.
	 */
	public DesignerAdapterRecord createAllRecordsRecordAdapter(Record record,
	                                                           boolean bSetActive)
	{
		// Perform the basic create of the DesignerAdapterRecord
		DesignerAdapterRecord recordAdapter =
			super.createAllRecordsRecordAdapter(record, bSetActive);

		// Now we handle more of the sub file scenarios. If the DesignerAdapterRecord
		// is a subfile, we make sure that the subfile control is in the assembly
		// or if the DesignerAdapterRecord is a subfile control, then we make sure that
		// the subfile is in the assembly.
		DspfRecord dspfRecord = (DspfRecord)record;
		// The own adapter is already created by super. A subfile or control whose partner cannot
		// be found returns null even though that adapter was created.
		if (dspfRecord.isSFL())
		{
			// For starters, the base record for the adapter is a subfile.
			// Make sure the subfile control is also in the assembly.
			DspfRecord dspfSubfileControl =
				dspfRecord.getRelatedSFLCTL();
			if (dspfSubfileControl == null)
				dspfSubfileControl =
					SubfileUtil.getSubfileControlForSubfile(dspfRecord);
			if (dspfSubfileControl == null)
				// Something very wrong :-(
				return null;
			// The partner is added with bSetActive false, so the active adapter stays the one
			// created for the record.
			super.createAllRecordsRecordAdapter(dspfSubfileControl, false);
		}
		else
			if (dspfRecord.isSFLCTL())
			{
				// For starters, the base record for the adapter is a subfile
				// control. Make sure the subfile is in the assembly.
				DspfRecord dspfSubfile =
					dspfRecord.getRelatedSFL();
				if (dspfSubfile == null)
					dspfSubfile =
						SubfileUtil.getSubfileForSubfileControl(dspfRecord);
				if (dspfSubfile == null)
					// Something very wrong :-(
					return null;
				// As with the subfile case, passing false keeps the control's own adapter active.
				super.createAllRecordsRecordAdapter(dspfSubfile, false);
			}

		// Finally, if we have a standard record, then return the value
		// from super processing.
		return recordAdapter;
	}

	/**
	 * Override of AssemblyManager.createAssembliesFromSequences. 
	 */
	public void createAssembliesFromSequences()
	{
		ITuiAdapterFactory factory = getAdapterFactory();

		// Process the record sequences
		List listSequences = _recordSequences.getSequences();
		for (int i = 0; i < listSequences.size(); i++)
		{
			// Get the next sequence. Change the name of the sequence so that it
			// is unique in our system
			RecordSequencesSequence sequence =
				(RecordSequencesSequence)listSequences.get(i);
			String strAssembly = sequence.getName();
			String strUniqueAssembly = ElementUtil.getUniqueAssemblyName(strAssembly,
			                                                             _assemblies);
			// The unique name is written back to the sequence, so the saved sequence name matches
			// the assembly name.
			if (!strUniqueAssembly.equals(strAssembly))
			{
				strAssembly = strUniqueAssembly;
				sequence.setName(strAssembly);
			}

			// If the sequence does not have a device, we construct a new device
			// from the default device type and size.
			if (sequence.getDevice() == null)
			{
				// A sequence without a device gets the default "display" type at 80x24.
				RecordSequencesDevice device =
					new RecordSequencesDevice(getDefaultDeviceType());
				device.setWidth(getDefaultDeviceSize().width);
				device.setHeight(getDefaultDeviceSize().height);
				sequence.setDevice(device);
			}

			// Create the assembly to hold the sequence
			Assembly assembly = createAssembly();
			assembly.setName(strAssembly);
			assembly.setModel(sequence);
			assembly.addAssemblyPropertyChangeListener(this);
			// Each assembly is added before the next name is checked, so names stay unique within
			// this load as well as against earlier assemblies.
			_assemblies.add(assembly);

			// Now run the list of the sequences finding record that exist
			// and removing record write elements that do not exist.
			List records = sequence.getRecordWrites();
			Vector<RecordSequencesRecordWrite> vectorRecordWritesToDelete = new Vector<RecordSequencesRecordWrite>();

			for (int j = 0; j < records.size(); j++)
			{
				RecordSequencesRecordWrite recordWrite =
					(RecordSequencesRecordWrite)records.get(j);
				Record record = _recordSequences.getRecord(recordWrite);
				if (record != null)
				{
					DesignerAdapterRecord adapterRecord =
						(DesignerAdapterRecord)factory.adapt(record);
					adapterRecord.setAssemblyManager(this);
					// Passing false adds the adapter without writing it back into the sequence it
					// was read from.
					assembly.addRecordAdapterToAssembly(adapterRecord, false);
				}
				else
					// Add to list of deletions from sequence
					vectorRecordWritesToDelete.add(recordWrite);
			}

			// If we have deletions to process on the sequence, let us do it.
			if (!vectorRecordWritesToDelete.isEmpty())
				for (int j = 0; j < vectorRecordWritesToDelete.size(); j++)
					sequence.removeRecordWrite(
					                               vectorRecordWritesToDelete
					                                   .elementAt(j));
		}
	}

	/**
	 * This method will create a new assembly for the screen manager and return it so that
	 * it can be filled with records and added to the overall set of assemblies.
	 */
	public Assembly createAssembly()
	{
		return new Screen(this);
	}

	/**
	 * This method will get the active screen
	 */
	public Screen getActiveScreen()
	{
		return (Screen)super.getActiveAssembly();
	}

	/**
	 * This method will be used to get the index value for the active assembly
	 */
	public int getActiveScreenIndex()
	{
		return super.getActiveAssemblyIndex();
	}

	/**
	 * This method will return a Screen array that contains handles to all of
	 * defined screens in the screen manager.
	 */
	public Screen[] getScreens()
	{
		// An empty manager yields a new zero-length array rather than null.
		if (_assemblies.size() == 0)
			return new Screen[0];
		Object[] objAssemblys = _assemblies.toArray();
		Screen[] screens = new Screen[objAssemblys.length];
		// The copy gives callers their own array. An assembly that is not a Screen makes arraycopy
		// throw ArrayStoreException.
		System.arraycopy(objAssemblys, 0, screens, 0, objAssemblys.length);
		return screens;
	}

	/**
	 * This method will return the adapter factory to use when generating adapters.
	 */
	public ITuiAdapterFactory getAdapterFactory()
	{
		// A new factory is created on every call.
		return new SdAdapterFactory();
	}

	/**
	 * This method gets the default device size for the Assembly type.
	 */
	public Dimension getDefaultDeviceSize()
	{
		return new Dimension(80, 24);
	}

	/**
	 * This method gets the default device type for the Assembly type.
	 */
	public String getDefaultDeviceType()
	{
		return "display"; //$NON-NLS-1$
	}

	/**
	 * This method will return the screen that contains all of the records
	 */
	public Screen getScreenAllRecords()
	{
		return (Screen)super.getAssemblyAllRecords();
	}

	/**
	 * This method will remove ALL of the record items from the specified
	 * screen.
	 * 
	 * @param screen Screen to make the adjustment to.
	 */
	public void removeAllRecordsFromScreen(Screen screen)
	{
		super.removeAllRecordsFromAssembly(screen);
	}

	/**
	 * Remove a record from the screen
	 */
	public void removeRecordFromScreen(SdAdapterRecord recordAdapter,
	                                   Screen screen)
	{
		super.removeRecordFromAssembly(recordAdapter, screen);
	}

	/**
	 * This method is used to set the index of the active screen
	 */
	public void setActiveScreenIndex(int iActiveAssembly,
	                                 SdAdapterRecord recordAdapter)
	{
		super.setActiveAssemblyIndex(iActiveAssembly, recordAdapter);
	}

	/**
	 * This method will remove the assembly denoted by the input index.
	 */
	public void removeScreen(int iIndex)
	{
		super.removeAssembly(iIndex);
	}

	/**
	 * This method will set the device for the specified screen, using the
	 * maximum column and row of the device as the device size.
	 */
	public void setScreenDevice(Screen screen,
	                                  Device device)
	{
		// The device size is taken from the device's maximum column and row, width first.
		super
			.setAssemblyDevice(screen,
		                       device,
		                       new Dimension(device.getMaximumColumn(),
		                                     device.getMaximumRow()));
	}

	/**
	 * This method aligns the devices of the screens with the display sizes
	 * specified at the file level.
	 * 
	 * The rules for device type and device size is as follows:
	 * 
	 * 1. If we have both screen sizes at the file level, only the screens that
	 *    have no device get the primary device.
	 * 
	 * 2. Otherwise all of the screens get the one specified size, or 24x80 if
	 *    no size is specified.
	 * 
	 * The record sequences are saved if a user screen changed.
	 */
	protected void updateAssemblyDevices(DeviceFileLevel deviceFileLevel)
	{
		// Any other file level type fails the assertion before the cast.
		Assert.isTrue(deviceFileLevel instanceof DspfFileLevel);
		DspfFileLevel fileLevel = (DspfFileLevel)deviceFileLevel;

		// Check to see if we have either a specification for 24x80, 27x132 or both.
		boolean b24x80 = false, b27x132 = false;
		if (fileLevel.getPrimaryDsz() == Device.DSZ_24X80_LITERAL ||
				fileLevel.getSecondaryDsz() == Device.DSZ_24X80_LITERAL)
			b24x80  = true;
		if (fileLevel.getPrimaryDsz() == Device.DSZ_27X132_LITERAL ||
				fileLevel.getSecondaryDsz() == Device.DSZ_27X132_LITERAL)
			b27x132 = true;

		// If we have BOTH a 24x80 and a 27x132, screens without a device get
		// the primary device specified in the DDS.
		if (b24x80 && b27x132)
		{
			// When both sizes are present, the primary size decides: a primary 27x132 gives
			// 132x27, and anything else gives 80x24.
			RecordSequencesDevice rsDevicePrimary = null;

			if (fileLevel.getPrimaryDsz() == Device.DSZ_27X132_LITERAL)
				rsDevicePrimary =
					new RecordSequencesDevice("display", //$NON-NLS-1$
				                          132,
				                          27);
			else
				rsDevicePrimary =
					new RecordSequencesDevice("display", //$NON-NLS-1$
				                          80,
				                          24);

			// Does any of the screens model change during this process...
			boolean bChangeOccured = false;

			// Process each of the screens looking for one that has no device. That
			// should not happen but just to be safe we process that case. We set
			// the device on the screen to the primary device.
			for (int i = 0; i < _assemblies.size(); i++)
			{
				Assembly assembly = _assemblies.elementAt(i);
				RecordSequencesSequence sequence = assembly.getSequence();
				RecordSequencesDevice rsDeviceCurrent = sequence.getDevice();

				// If the current screen does not have a device, then set it
				// to the primary device.
				if (rsDeviceCurrent == null)
				{
					sequence.setDevice(rsDevicePrimary);
					// Only a change to a user assembly counts, so filling in the "All records"
					// screen alone does not trigger a save.
					if (isUserAssembly(assembly))
						bChangeOccured = true;
				}
			}

			// If anything changed in the model, make sure that we synchronize
			// the record sequences with the rest of the model.
			if (bChangeOccured)
				saveRecordSequences();
			// When both sizes are present, screens that already have a device keep it.
			return; // no need to process any further
		}

		// If none of the device types have been specified for a screen, 
		// then we default to 24x80.
		if (!b24x80 && !b27x132)
			b24x80 = true;

		// If we have a 24x80 device we make sure that ALL screens are set to 24x80,
		// even the "All records" screen. If we have a 27x132 device then we make
		// sure that all screens conform to a 27x132 device size.
		RecordSequencesDevice rsDevice = null;
		// With no size specified, 24x80 is used. With only 27x132, every screen becomes 132x27.
		if (b24x80)
			rsDevice =
				new RecordSequencesDevice("display", //$NON-NLS-1$
			                                80,
			                                24);
		else
			rsDevice =
				new RecordSequencesDevice("display", //$NON-NLS-1$
			                                132,
			                                27);

		// Remember the reference to the "All Records" screen so that changes on
		// that screen do not count as a model change.
		Assembly assemblyAllRecords = getAssemblyAllRecords();

		// Does any of the screens model change during this process...
		boolean bChangeOccured = false;

		for (int i = 0; i < _assemblies.size(); i++)
		{
			Assembly assembly = _assemblies.elementAt(i);
			RecordSequencesSequence sequence = assembly.getSequence();
			RecordSequencesDevice rsDeviceCurrent = sequence.getDevice();

			// See if the current assembly device is the same as the calculated device.
			// If the screen's current device has not been set, then we force a screen
			// change...
			if (!rsDevice.equals(rsDeviceCurrent))
			{
				// The same device instance is set on every sequence that differs.
				sequence.setDevice(rsDevice);
				// Changes to the "All records" screen are applied but never cause the sequences to
				// be saved.
				if (assembly != assemblyAllRecords)
					bChangeOccured = true;
			}
		}

		// If anything changed in the model, make sure that we synchronize the record
		// sequences with the rest of the model.
		if (bChangeOccured)
			saveRecordSequences();
	}
}
