/*
 * Resolves reference fields by calling resolve on each one's reference, with its model and this
 * visitor passed along. The visitor is a one-entry cache of the last file fetched and its records.
 * getCachedFile must be called before getCachedRecords, which returns the records selected by that
 * lookup. visitRecordExactlyOnce records visited records in a set, so each record's fields are
 * resolved at most once.
 */
package com.ibm.etools.iseries.dds.dom.visitor;

import com.ibm.etools.iseries.comm.interfaces.IISeriesFile;
import com.ibm.etools.iseries.comm.interfaces.IISeriesRecord;
import com.ibm.etools.iseries.dds.dom.NamedField;
import com.ibm.etools.iseries.dds.dom.Record;
import java.util.HashSet;
import java.util.Set;

public class ReferenceResolvingVisitor extends AbstractVisitor 
{ 
	public static final String copyright = " (c) Copyright IBM Corp 2004"; //$NON-NLS-1$
	
	IISeriesFile _lastFile;
	String _fileName;
	String _libraryName;
	IISeriesRecord[] _records;
	IISeriesRecord[] _recordsToReturn;
	Set<Record> _visitedRecords = new HashSet<Record>();
	
	public boolean visitNamedField(NamedField namedField)
	{
		if (namedField.isReferenceField())
		{
			namedField.getReference().resolve(namedField.getModel(), this);
		}
		return true;
	}
	
	public IISeriesFile getCachedFile(String fileName, String libraryName)
	{
		//get file from cache
		if (fileName.equals(_fileName))
		{
			if (libraryName.equals("*LIBL"))
			{
				_recordsToReturn = _records;
				return _lastFile;
			}
			else if (libraryName.equals(_libraryName))
			{
				_recordsToReturn = _records;
				return _lastFile;
			}
		}
		_recordsToReturn = null;
		return null;
	}
	
	public void addFileToCache(IISeriesFile listStore, String fileName)
	{
		//set file to cache
		_lastFile = listStore;
		_libraryName = listStore.getLibraryName();
		_fileName = fileName;
		_records = null;
	}
	
	public IISeriesRecord[] getCachedRecords()
	{
		return _recordsToReturn;
	}
	
	public void setRecords(IISeriesRecord[] records)
	{
		_records = records;
	}

	/** Whether visitRecordExactlyOnce has already resolved the references of the record. */
	public boolean isRecordVisited(Record record)
	{
		return _visitedRecords.contains(record);
	}

	/** Resolves the references of the record's fields, the first time it is asked for only. */
	public void visitRecordExactlyOnce(Record record)
	{
		if (_visitedRecords.add(record))
			record.accept(this);
	}
}
