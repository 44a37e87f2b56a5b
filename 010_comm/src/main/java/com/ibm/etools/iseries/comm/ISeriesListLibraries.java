package com.ibm.etools.iseries.comm;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.Job;
import com.ibm.etools.iseries.comm.filters.ISeriesAbstractFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesLibraryFilterString;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostListObjectFactory;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostListStatusCallback;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostObjectBrief;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostObjectNameOnly;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists the libraries of a library list value of the host job: *LIBL (system part, product
 * libraries, current library and user part, in search order), *SYSLIBL, *USRLIBL or *CURLIB. Any
 * other library filter is an ordinary object list of QSYS.
 * <p>
 * For the object list, which only needs the library names, entries carry name and type; otherwise
 * each library's entry comes from an object list of the library in QSYS, with all the information
 * the factory asks for.
 */
public class ISeriesListLibraries extends ISeriesAbstractListProcessor
{
	private int infoLevel = INFOLEVEL_EXHAUSTIVE;

	private boolean fromAS400ListObjects = false;

	public ISeriesListLibraries()
	{
		super();
	}

	public ISeriesListLibraries(AS400 system)
	{
		super(system);
	}

	/** Whether the object list asks, so that the names (and type) of the libraries are enough. */
	/**
	 * How much each library entry of a library list value (*LIBL, *USRLIBL, ...) holds: at
	 * INFOLEVEL_NAME the names are listed without asking the host about each library.
	 */
	public void setInfoLevel(int infoLevel)
	{
		this.infoLevel = infoLevel;
	}

	public int getInfoLevel()
	{
		return infoLevel;
	}

	public void setFromAS400ListObjects(boolean fromAS400ListObjects)
	{
		this.fromAS400ListObjects = fromAS400ListObjects;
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
		return getList(fsObj, getDefaultListObjectFactory());
	}

	public List getObjectList(ISeriesAbstractFilterString fsObj, IISeriesHostListObjectFactory listFactory) throws Exception
	{
		return getObjectList(fsObj, listFactory, null);
	}

	public List getObjectList(ISeriesAbstractFilterString fsObj, IISeriesHostListObjectFactory listFactory, IISeriesHostListStatusCallback callback) throws Exception
	{
		cancel = false;
		registerCancelQuerier(callback);
		setFilterStringObj(fsObj);
		ISeriesLibraryFilterString libFS = (ISeriesLibraryFilterString) fsObj;
		if (!libFS.isSpecialLibFilter())
		{
			ISeriesListObjects objects = new ISeriesListObjects(getSystem());
			addCancellableSubTask(objects);
			return objects.getObjectList(libFS, listFactory, callback);
		}
		if (callback != null)
			callback.startingFilterProcessing(libFS);

		List result = new ArrayList();
		String[] names = getLibraryNames(libFS.getObject());
		for (int idx = 0; idx < names.length && !isCancelled(); idx++)
		{
			if (fromAS400ListObjects || infoLevel == INFOLEVEL_NAME)
			{
				IISeriesHostObjectNameOnly lib = listFactory.createLibraryObject();
				lib.setName(names[idx]);
				lib.setLibrary("QSYS");
				if (determineInfoLevel(lib) >= INFOLEVEL_BRIEF)
					((IISeriesHostObjectBrief) lib).setType("*LIB");
				result.add(lib);
			}
			else
			{
				ISeriesListObjects objects = new ISeriesListObjects(getSystem());
				addCancellableSubTask(objects);
				result.addAll(objects.getObjectList(new ISeriesLibraryFilterString(names[idx]), listFactory));
			}
		}
		return result;
	}

	/** The libraries of a library list value, read from the host job, in search order. */
	private String[] getLibraryNames(String value) throws Exception
	{
		Job job = new Job(getSystem());
		List names = new ArrayList();
		if (value.equals("*LIBL") || value.equals("*SYSLIBL"))
			names.addAll(Arrays.asList(job.getSystemLibraryList()));
		if (value.equals("*LIBL"))
			names.addAll(Arrays.asList(job.getProductLibraries()));
		if (value.equals("*LIBL") || value.equals("*CURLIB"))
		{
			String current = job.getCurrentLibrary();
			if (current != null && current.trim().length() > 0 && !current.trim().equals("*NONE"))
				names.add(current.trim());
		}
		if (value.equals("*LIBL") || value.equals("*USRLIBL"))
			names.addAll(Arrays.asList(job.getUserLibraryList()));
		return (String[]) names.toArray(new String[names.size()]);
	}
}
