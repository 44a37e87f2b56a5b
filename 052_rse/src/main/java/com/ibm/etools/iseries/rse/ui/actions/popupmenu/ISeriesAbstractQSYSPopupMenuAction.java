package com.ibm.etools.iseries.rse.ui.actions.popupmenu;

import com.ibm.etools.iseries.comm.interfaces.IISeriesRecord;
import com.ibm.etools.iseries.rse.internal.members.ui.AbstractSystemViewMemberAdapter;
import com.ibm.etools.iseries.rse.internal.objects.ui.SystemViewQSYSLibraryAdapter;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.services.qsys.api.IQSYSObject;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;

import java.util.Hashtable;
import java.util.Iterator;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.ui.view.ISystemRemoteElementAdapter;
import org.eclipse.rse.ui.view.SystemAdapterHelpers;
import org.eclipse.ui.IObjectActionDelegate;

/**
 * Abstract super class for all iSeries popup menu actions.
 * This provides some useful utility methods for iSeries-specific actions.
 * Converted objects are cached only when useHashTable is set.
 */
public abstract class ISeriesAbstractQSYSPopupMenuAction extends SystemAbstractPopupMenuAction implements IObjectActionDelegate
{
	public static final String copyright = "(c) Copyright IBM Corporation 2001, 2003."; //$NON-NLS-1$
	protected Hashtable convertedObjects;
	protected boolean useHashTable = false;

	/**
	 * Constructor
	 */
	public ISeriesAbstractQSYSPopupMenuAction()
	{
		super();
		// useHashTable is false when this runs, so convertedObjects stays null unless a subclass
		// sets the flag and calls reset().
		if (useHashTable) convertedObjects = new Hashtable();
	}

	/**
	 * Must define the run method in your base class.
	 */
	public abstract void run();

	public void reset()
	{
		// Replacing the table drops every cached conversion; with useHashTable off, nothing
		// happens.
		if (useHashTable) convertedObjects = new Hashtable();
	}

	/**
	 * Overwrites base method to be enabled by default
	 * <p>
	 * The rule is:
	 * <ul>
	 *   <li>default implementation is to return true
	 * </ul>
	 * <p>
	 * @return true if action should be enabled based on this selection
	 */
	public boolean getEnabled(Object[] currentlySelected)
	{
		return true;
	}

	/**
	 * Runs the given command through the base class.
	 */
	public Object[] runCommand(String cmd)
	{
		return super.runCommand(cmd);
	}

	// -------------------------------------
	// USEFUL UTILITY METHODS FOR DERIVED...
	// -------------------------------------

	/**
	 * Return the IBM i connection for the currently selected system connection. This 
	 *  is obtained from looking at the first selected object in the view.
	 * Will return null if no connection is selected or if the selected connection is not for iSeries
	 */
	public IBMiConnection getISeriesConnection()
	{
		IHost conn = getSystemConnection();
		if (conn != null)
		{
			return IBMiConnection.getConnection(conn);
		}
		else
			return null;
	}

	/**
	 * Return library selected objects.
	 * For each one in the current selection, calls getISeriesObjectFromRemoteObject()
	 * Will return null if the selected objects are not libraries
	 */
	public IQSYSLibrary[] getSelectedLibraries()
	{
		// The array is sized to the whole selection before any check, so a null selection gives an
		// empty array, not null.
		IQSYSLibrary[] seld = new IQSYSLibrary[sel != null ? sel.size() : 0];

		if (sel == null) return seld;

		Iterator i = sel.iterator();

		int idx = 0;
		while (i.hasNext())
		{
			Object o = i.next();
			// One non-library element makes the whole result null, not a partial list.
			if (getRemoteObjectType(o, this.getRemoteAdapter(o)).equals("*LIB")) seld[idx++] = (IQSYSLibrary) getISeriesObjectFromRemoteObject(o); //$NON-NLS-1$
			else
				return null;
		}
		return seld;
	}

	/**
	 * Return selected objects.
	 * Will return null if any selected object is not an IQSYSObject or is a library
	 */
	public IQSYSObject[] getSelectedObjects()
	{
		IQSYSObject[] seld = new IQSYSObject[sel != null ? sel.size() : 0];

		if (sel == null) return seld;

		Iterator i = sel.iterator();
		int idx = 0;
		while (i.hasNext())
		{
			Object o = i.next();
			// Libraries are IQSYSObject too, so they are excluded here and any library in the
			// selection gives null.
			if (o instanceof IQSYSObject && !(o instanceof IQSYSLibrary)) 
				seld[idx++] = (IQSYSObject) o;
			else
				return null;
		}
		return seld;
	}

	/**
	 * Return selected members.
	 * For each one in the current selection, calls getISeriesObjectFromRemoteObject()
	 * Will return null if the selected objects are not members
	 */
	public IQSYSMember[] getSelectedMembers()
	{
		IQSYSMember[] seld = new IQSYSMember[sel != null ? sel.size() : 0];
		if (sel == null) return seld;

		Iterator i = sel.iterator();
		int idx = 0;
		while (i.hasNext())
		{
			// Only library and member adapters convert, so records and other objects come back
			// null and make this return null.
			Object ho = getISeriesObjectFromRemoteObject(i.next());
			if (ho instanceof IQSYSMember)
				seld[idx++] = (IQSYSMember) ho;
			else
				return null;
		}
		return seld;
	}

	/**
	 * Return selected records.
	 * For each one in the current selection, calls getISeriesObjectFromRemoteObject()
	 * Will return null if the selected objects are not records
	 */
	public IISeriesRecord[] getSelectedRecords()
	{
		IISeriesRecord[] seld = new IISeriesRecord[sel != null ? sel.size() : 0];
		if (sel == null) return seld;

		Iterator i = sel.iterator();
		int idx = 0;
		while (i.hasNext())
		{
			// getISeriesObjectFromRemoteObject yields only libraries or members, so any nonempty
			// selection makes this return null.
			Object ho = getISeriesObjectFromRemoteObject(i.next());
			if (ho instanceof IISeriesRecord)
				seld[idx++] = (IISeriesRecord) ho;
			else
				return null;
		}
		return seld;
	}

	// ----------------------
	// PROTECTED METHODS
	// ----------------------

	/**
	 * Returns the library or member for the given remote object, caching it by absolute name
	 * when useHashTable is set.
	 * Will assume this object's parent connection as the one they are creating the object from
	 */
	protected Object getISeriesObjectFromRemoteObject(Object remoteObject)
	{
		Object iseriesObject = null;
		ISystemRemoteElementAdapter adapter = SystemAdapterHelpers.getRemoteAdapter(remoteObject);
		// The key joins profile, connection alias and absolute name, e.g. "P.C:LIB/FILE(MBR)", so
		// equal names on different connections stay apart.
		String key = getSystemConnection().getSystemProfileName() + "." + getSystemConnection().getAliasName() //$NON-NLS-1$
			         + ":" + adapter.getAbsoluteName(remoteObject); //$NON-NLS-1$

		// convertedObjects is only read when useHashTable is set, so it must have been created by
		// reset() first.
		if (useHashTable) iseriesObject = (Object) convertedObjects.get(key);

		if (iseriesObject == null)
		{
			// instantiate this object.
			if (adapter instanceof SystemViewQSYSLibraryAdapter)
				iseriesObject = (IQSYSLibrary) remoteObject;
			else if (adapter instanceof AbstractSystemViewMemberAdapter)
				iseriesObject = (IQSYSMember) remoteObject;

			// cache result...
			if (useHashTable && (iseriesObject != null)) convertedObjects.put(key, iseriesObject);
		}
		return iseriesObject;
	}
}
