/*
 * Builds the list for an IFS filter by asking the host for the filter directory's entries whose
 * names match the filter's name, then wrapping each in an object from the given factory.
 * Name-only, brief and plain lists differ only in the factory handed to the inherited getList, and
 * the plain list uses the brief factory too. Cancellation is checked before each entry, so a
 * cancelled run returns the entries made so far.
 */
package com.ibm.etools.iseries.comm;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.IFSFile;
import com.ibm.etools.iseries.comm.filters.ISeriesAbstractFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesIFSFilterString;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostListObjectFactory;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostListStatusCallback;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostObjectBrief;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostObjectNameOnly;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the entries of an integrated file system folder that match the filter's name pattern.
 * Each entry's name is the entry's name and its library the folder; its type is *DIR for a folder
 * and *STMF for a file.
 */
public class ISeriesListIFS extends ISeriesAbstractListProcessor
{
	public ISeriesListIFS()
	{
		super();
	}

	public ISeriesListIFS(AS400 system)
	{
		super(system);
	}

	public List getListNameOnly(ISeriesAbstractFilterString fsObj) throws Exception
	{
		return getList(fsObj, DEFAULT_LISTOBJECT_FACTORY_NAMEONLY);
	}

	public List getListBrief(ISeriesAbstractFilterString fsObj) throws Exception
	{
		return getList(fsObj, DEFAULT_LISTOBJECT_FACTORY_BRIEF);
	}

	public List getList(ISeriesAbstractFilterString fsObj) throws Exception
	{
		return getList(fsObj, DEFAULT_LISTOBJECT_FACTORY_BRIEF);
	}

	public List getObjectList(ISeriesAbstractFilterString fsObj, IISeriesHostListObjectFactory listFactory) throws Exception
	{
		return getObjectList(fsObj, listFactory, null);
	}

	public List getObjectList(ISeriesAbstractFilterString fsObj, IISeriesHostListObjectFactory listFactory, IISeriesHostListStatusCallback callback) throws Exception
	{
		// Clears any earlier cancellation before this run registers the callback's querier.
		cancel = false;
		registerCancelQuerier(callback);
		setFilterStringObj(fsObj);
		// Another kind of filter fails here with a ClassCastException.
		ISeriesIFSFilterString ifsFS = (ISeriesIFSFilterString) fsObj;
		if (callback != null)
			callback.startingFilterProcessing(ifsFS);

		List result = new ArrayList();
		IFSFile[] entries = new IFSFile(getSystem(), ifsFS.getDirectory()).listFiles(ifsFS.getName());
		for (int idx = 0; idx < entries.length && !isCancelled(); idx++)
		{
			String type = entries[idx].isDirectory() ? "*DIR" : "*STMF";
			// No subtype is known for IFS entries, so null goes to the factory.
			IISeriesHostObjectNameOnly entry = listFactory.createObject(type, null);
			entry.setName(entries[idx].getName());
			entry.setLibrary(ifsFS.getDirectory());
			// Only entries at brief level or above have a type to set; name-only entries keep just
			// their name and folder.
			if (determineInfoLevel(entry) >= INFOLEVEL_BRIEF)
				((IISeriesHostObjectBrief) entry).setType(type);
			result.add(entry);
		}
		return result;
	}
}
