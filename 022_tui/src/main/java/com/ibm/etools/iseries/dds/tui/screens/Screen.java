package com.ibm.etools.iseries.dds.tui.screens;

import com.ibm.etools.iseries.dds.dom.dev.Device;
import com.ibm.etools.iseries.dds.tui.adapters.DesignerAdapterRecord;
import com.ibm.etools.iseries.dds.tui.adapters.SdAdapterRecord;
import com.ibm.etools.iseries.dds.tui.assembly.Assembly;
import com.ibm.etools.iseries.dds.tui.assembly.AssemblyPropertyChangeEvent;
import com.ibm.etools.iseries.dds.tui.recordsequences.RecordSequencesDevice;
import com.ibm.etools.tui.models.ITuiElement;

import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;

public class Screen
extends
Assembly
{				
	public static final String copyright = "(c) Copyright Sample Vendor 2005, 2009."; //$NON-NLS-1$

	public Screen(ScreenManager screenManager)
	{
		super(screenManager);
	}

	/**
	 * Adds the record adapter only if it is not already part of this screen.
	 * 
	 * @see Assembly#addRecordAdapterToAssembly(DesignerAdapterRecord, boolean)
	 */
	public void addRecordAdapterToAssembly(DesignerAdapterRecord recordAdapter,
	                                       boolean bAddToRecordGroup)
	{
		// Skipping an adapter already in the list keeps each record adapter in this screen at most
		// once, so the base class never sees a duplicate add.
		if (_listRecordAdapters.contains(recordAdapter))
			return;

		super.addRecordAdapterToAssembly(recordAdapter, bAddToRecordGroup);
	}

	/**
	 * @see ITuiElement#canAddChild(ITuiElement)
	 */
	public boolean canAddChild(ITuiElement child)
	{
		return (child instanceof SdAdapterRecord);
	}

	/**
	 * This method will return the device for the current screen from the
	 * sequence associated with the screen.
	 */
	public Device getCurrentDevice()
	{
		RecordSequencesDevice device = _sequence.getDevice();
		// Only a width of exactly 132 selects 27x132. A missing device or any other width, such as
		// 80 or 100, falls back to 24x80.
		if (device != null && device.getWidth() == 132)
			return Device.DSZ_27X132_LITERAL;
		else
			return Device.DSZ_24X80_LITERAL;
	}

	/**
	 * Return the default device.
	 * 
	 * @return DSZ_24X80_LITERAL
	 */
	public static Device getDefaultDevice()
	{
		return Device.DSZ_24X80_LITERAL;
	}

	/**
	 * Return the record adapters of this screen.
	 */
	public List<DesignerAdapterRecord> getFilterableItems()
	{
		return _listRecordAdapters;
	}

	/**
	 * Return the screen manager associated with this screen.
	 */
	public ScreenManager getScreenManager()
	{
		// The cast holds because the only constructor takes a ScreenManager and hands it to the
		// base class as the assembly manager.
		return (ScreenManager)_assemblyManager;
	}

	/**
	 * Return the size of the screen based on its current device.
	 */
	public Dimension getSize()
	{
		// The size always follows the device and is one of the two ScreenManager dimensions, which
		// is why setSize ignores its argument.
		Device device = getCurrentDevice();
		if (device == Device.DSZ_27X132_LITERAL)
			return ScreenManager.DIMENSION_132x27;
		else
			return ScreenManager.DIMENSION_80x24;
	}

	/**
	 * This method will set the device for the current screen in the
	 * sequence associated with the screen and then fire an AssemblyPropertyChangeEvent
	 * to all associated AssemblyPropertyChangeEvent listeners.
	 */
	public void setCurrentDevice(Device device,
	                             Dimension dimDeviceSize)
	{
		RecordSequencesDevice rsDeviceCurrent = _sequence.getDevice();
		RecordSequencesDevice rsDevice =
			new RecordSequencesDevice("display", //$NON-NLS-1$
			                          dimDeviceSize.width,
			                          dimDeviceSize.height);

		if (!rsDevice.equals(rsDeviceCurrent))
		{
			// The new device is stored before the event is fired, so listeners that read
			// getCurrentDevice or getSize see the new value.
			_sequence.setDevice(rsDevice);
			AssemblyPropertyChangeEvent event =
				new AssemblyPropertyChangeEvent();
			// An equal device skips this block, so listeners are notified only when the device
			// really changes.
			super.notifyAssemblyPropertyChangedListeners(event);
		}
	}

	/**
	 * The size is determined by the device and cannot be set directly.
	 */
	public void setSize(Dimension size)
	{
		// Do nothing.
	}

	public String toString()
	{
		return "Screen: name=[" + getName() + "]"; //$NON-NLS-1$ //$NON-NLS-2$
	}
}
