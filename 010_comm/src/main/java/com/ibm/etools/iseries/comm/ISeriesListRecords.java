/*
 * Record formats are listed in two passes. getObjectList finds the files (through an object list
 * when the filter is generic, else the single named file), retrieves each file's formats from the
 * host and keeps those whose names match the record pattern. getRecordList and
 * getRecordListForDeviceFiles rerun getObjectList with the record factory, then retrieve the
 * formats again to fill in field count and length. The cancel flag, the cancel querier and the
 * filter set at the start of getObjectList are shared state of the processor.
 */
package com.ibm.etools.iseries.comm;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.AS400FileRecordDescription;
import com.ibm.as400.access.QSYSObjectPathName;
import com.ibm.as400.access.RecordFormat;
import com.ibm.etools.iseries.comm.filters.ISeriesAbstractFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesRecordFilterString;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostListObjectFactory;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostListRecordFactory;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostRecordBasic;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostRecordDevice;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostListStatusCallback;
import com.ibm.etools.iseries.comm.interfaces.IISeriesHostObjectNameOnly;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostListRecordFactory;
import com.ibm.etools.iseries.comm.interfaces.ISeriesHostRecordNameOnly;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the record formats of database files that match a record filter. A generic library or
 * file is first resolved to its files with an object list; record names are matched locally.
 * Entries made by the record factory (ISeriesHostRecordNameOnly) also carry the file.
 */
public class ISeriesListRecords extends ISeriesAbstractListProcessor
{
	/** Entries hold the record names. */
	public static final int LIST_NAMES = 0;

	private int listType = LIST_NAMES;

	public ISeriesListRecords()
	{
		super();
	}

	public ISeriesListRecords(AS400 system)
	{
		super(system);
	}

	/** The kind of list; the entries hold the record names (LIST_NAMES). */
	public void setListType(int listType)
	{
		this.listType = listType;
	}

	public int getListType()
	{
		return listType;
	}

	/**
	 * The record factory makes ISeriesHostRecordNameOnly entries, which carry the file;
	 * listRecordFormats depends on that.
	 */
	protected IISeriesHostListObjectFactory getDefaultListObjectFactory()
	{
		return new ISeriesHostListRecordFactory();
	}

	public List getListNameOnly(ISeriesAbstractFilterString fsObj) throws Exception
	{
		return getList(fsObj, getDefaultListObjectFactory());
	}

	public List getListBrief(ISeriesAbstractFilterString fsObj) throws Exception
	{
		return getList(fsObj, getDefaultListObjectFactory());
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
		ISeriesRecordFilterString rcdFS = (ISeriesRecordFilterString) fsObj;
		ISeriesPDMPatternMatch recordPattern = new ISeriesPDMPatternMatch(rcdFS.getRecord(), true);
		List result = new ArrayList();

		List files = new ArrayList();
		// A generic library or file is resolved to concrete files first; the callback is passed to
		// that object list rather than told here.
		if (rcdFS.isMultiGeneric())
		{
			ISeriesObjectFilterString fileFS = new ISeriesObjectFilterString();
			fileFS.setLibrary(rcdFS.getLibrary());
			fileFS.setObject(rcdFS.getFile());
			fileFS.setObjectType(rcdFS.getObjectType());
			ISeriesListObjects fileList = new ISeriesListObjects(getSystem());
			addCancellableSubTask(fileList);
			List names = fileList.getList(fileFS, DEFAULT_LISTOBJECT_FACTORY_NAMEONLY, callback);
			for (int idx = 0; idx < names.size(); idx++)
			{
				IISeriesHostObjectNameOnly file = (IISeriesHostObjectNameOnly) names.get(idx);
				// Each file is kept as a {library, file} pair.
				files.add(new String[] { file.getLibrary(), file.getName() });
			}
		}
		else
		{
			files.add(new String[] { rcdFS.getLibrary(), rcdFS.getFile() });
			if (callback != null)
				callback.startingFilterProcessing(rcdFS);
		}

		// Cancellation is checked once per file, so a cancelled run keeps the records found so
		// far.
		for (int idx = 0; idx < files.size() && !isCancelled(); idx++)
		{
			String[] libFile = (String[]) files.get(idx);
			// For example MYLIB and MYFILE give /QSYS.LIB/MYLIB.LIB/MYFILE.FILE.
			String path = QSYSObjectPathName.toPath(libFile[0], libFile[1], "FILE");
			RecordFormat[] formats = new AS400FileRecordDescription(getSystem(), path).retrieveRecordFormat();
			for (int f = 0; f < formats.length; f++)
			{
				if (!recordPattern.matches(formats[f].getName()))
					continue;
				// The filter's object type becomes the entry type; no subtype is given.
				IISeriesHostObjectNameOnly record = listFactory.createObject(rcdFS.getObjectType(), null);
				record.setName(formats[f].getName());
				record.setLibrary(libFile[0]);
				// Only entries from a record factory have somewhere to keep the file name.
				if (record instanceof ISeriesHostRecordNameOnly)
					((ISeriesHostRecordNameOnly) record).setFile(libFile[1]);
				result.add(record);
			}
		}
		return result;
	}

	/**
	 * The record formats that match the filter, as record objects of the factory (name, library,
	 * file, file type, field count and record length).
	 */
	public List getRecordList(ISeriesRecordFilterString fsObj, IISeriesHostListRecordFactory factory) throws Exception
	{
		return listRecordFormats(fsObj, factory, false);
	}

	/** The record formats of a device file (display or printer file) that match the filter. */
	public List getRecordListForDeviceFiles(ISeriesRecordFilterString fsObj) throws Exception
	{
		return listRecordFormats(fsObj, null, true);
	}

	private List listRecordFormats(ISeriesRecordFilterString rcdFS, IISeriesHostListRecordFactory factory, boolean device) throws Exception
	{
		// The default record factory is used here whatever the caller passes, so every entry can
		// be cast to ISeriesHostRecordNameOnly below; the caller's factory only makes the final
		// objects.
		List names = getObjectList(rcdFS, getDefaultListObjectFactory());
		List result = new ArrayList();
		String lastPath = null;
		RecordFormat[] formats = null;
		for (int idx = 0; idx < names.size() && !isCancelled(); idx++)
		{
			ISeriesHostRecordNameOnly name = (ISeriesHostRecordNameOnly) names.get(idx);
			String path = QSYSObjectPathName.toPath(name.getLibrary(), name.getFile(), "FILE");
			// Entries come grouped by file, so formats are retrieved once per file: three matching
			// formats of one file cost one retrieval, not three.
			if (!path.equals(lastPath))
			{
				formats = new AS400FileRecordDescription(getSystem(), path).retrieveRecordFormat();
				lastPath = path;
			}
			for (int f = 0; f < formats.length; f++)
			{
				// Finds again, by exact name, the format this entry was made from.
				if (!formats[f].getName().equals(name.getName()))
					continue;
				// Device lists ignore the factory (null is passed for them); the other path needs
				// a non-null factory.
				IISeriesHostRecordBasic record = device ? new ISeriesHostRecordDevice() : factory.createRecordObject();
				record.setName(formats[f].getName());
				record.setLibrary(name.getLibrary());
				record.setFile(name.getFile());
				// The file type comes from the filter's object type, not from the file itself.
				record.setFileType(rcdFS.getObjectType());
				record.setFieldCount(formats[f].getNumberOfFields());
				// Record length is the sum of the field lengths, e.g. fields of 10, 5 and 7 give
				// 22.
				int length = 0;
				for (int fd = 0; fd < formats[f].getNumberOfFields(); fd++)
					length += formats[f].getFieldDescriptions()[fd].getLength();
				record.setLength(length);
				result.add(record);
			}
		}
		return result;
	}
}
