/*
 * Builds the editor adapter for an MFS model object by testing its runtime type, and links each
 * new adapter back to this factory. The factory holds a single list of model listeners, which is
 * either a new empty list or one supplied by the caller. Adapters created here can reach that list
 * through the factory, so every listener added later is visible to them.
 */
package com.ibm.etools.mfseditor.adapters;

import com.ibm.etools.emf.mfs.MFSDevice;
import com.ibm.etools.emf.mfs.MFSDeviceField;
import com.ibm.etools.emf.mfs.MFSDevicePage;
import com.ibm.etools.emf.mfs.MFSDivision;
import com.ibm.etools.emf.mfs.MFSDo;
import com.ibm.etools.emf.mfs.MFSFormat;
import com.ibm.etools.emf.mfs.MFSIfCondition;
import com.ibm.etools.emf.mfs.MFSLogicalPage;
import com.ibm.etools.emf.mfs.MFSMessage;
import com.ibm.etools.emf.mfs.MFSMessageField;
import com.ibm.etools.emf.mfs.MFSPhysicalPage;
import com.ibm.etools.emf.mfs.MFSSegment;
import com.ibm.etools.emf.mfs.MFSTable;
import com.ibm.etools.mfseditor.adapters.format.MfsDeviceAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsDeviceFieldAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsDevicePageAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsDivisionAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsFormatAdapter;
import com.ibm.etools.mfseditor.adapters.format.MfsPhysicalPageAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsLogicalPageAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsMessageAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsMessageFieldAdapter;
import com.ibm.etools.mfseditor.adapters.message.MfsSegmentAdapter;
import com.ibm.etools.tui.models.adapters.ITuiAdapterFactory;
import com.ibm.etools.tui.models.events.ITuiModelListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Factory for adapters of MFS objects.
 */
public class MfsTuiAdapterFactory implements ITuiAdapterFactory {
	
	/**
	 * Stored as given, without a copy, so a list passed to the constructor stays shared with the
	 * caller.
	 */
	private List listeners;
	
	/**
	 * Creates a factory.
	 */
	public MfsTuiAdapterFactory() {
		// A default factory starts with a fresh, empty listener list.
		this(new ArrayList());
	}
	
	public MfsTuiAdapterFactory(List tuiModelListeners) {
		super();
		// No null check is made here; if null is passed, addModelListener will throw
		// NullPointerException.
		listeners = tuiModelListeners;
	}
	
	/**
	 * Creates the adapter matching the type of the given MFS model object.
	 * 
	 * @param model the model object
	 * 
	 * @return the adapter, or <code>null</code> if the type is not supported
	 */
	public Object adapt(Object model) {
		// The branches are tested in order and only the first match is used, so an object that is
		// an instance of several of these types gets the adapter of the earliest branch.
		MfsAdapter adapter = null;
		if (model instanceof MFSFormat) {
			adapter = new MfsFormatAdapter((MFSFormat)model);
		}
		else if (model instanceof MFSDevice) {
			adapter = new MfsDeviceAdapter((MFSDevice)model);
		}
		else if (model instanceof MFSDivision) {
			adapter = new MfsDivisionAdapter((MFSDivision)model);
		}
		else if (model instanceof MFSDevicePage) {
			adapter = new MfsDevicePageAdapter((MFSDevicePage)model);
		}
		else if (model instanceof MFSPhysicalPage) {
			adapter = new MfsPhysicalPageAdapter((MFSPhysicalPage)model);
		}	
		else if (model instanceof MFSDeviceField) {
			adapter = new MfsDeviceFieldAdapter((MFSDeviceField)model);
		}
		else if (model instanceof MFSMessage) {
			adapter = new MfsMessageAdapter((MFSMessage)model);
		}
		else if (model instanceof MFSLogicalPage) {
			adapter = new MfsLogicalPageAdapter((MFSLogicalPage)model);
		}
		else if (model instanceof MFSSegment) {
			adapter = new MfsSegmentAdapter((MFSSegment)model);
		}
		else if (model instanceof MFSMessageField) {
			adapter = new MfsMessageFieldAdapter((MFSMessageField)model);
		}
		else if (model instanceof MFSDo) {
			adapter = new MfsDoAdapter((MFSDo)model);
		}
		else if (model instanceof MFSTable) {
			adapter = new MfsTableAdapter((MFSTable)model);
		}
		else if (model instanceof MFSIfCondition) {
			adapter = new MfsIfConditionAdapter((MFSIfCondition)model);
		}
		// A null model or an unsupported type matches no branch, leaves adapter null, and returns
		// null without setting any factory.
		if (adapter != null) {
			adapter.setAdapterFactory(this);
		}
		return adapter;
	}
	
	/**
	 * Adds a model listener to be notified of model changes.
	 * 
	 * @param listener the model listener
	 */
	public void addModelListener(ITuiModelListener listener) {
		// No duplicate check is made, so adding the same listener twice stores it twice.
		listeners.add(listener);
	}
	
	/**
	 * Returns the list of all listeners to be notified about model changes.
	 * 
	 * @return the listener list
	 */
	public List getListeners() {
		// Returns the live list, so changes made through it affect this factory directly.
		return listeners;
	}
}
