/*
 * Turns the error records held by a processor block into problem markers on an Eclipse workspace
 * file. createMarkers first recurses into the previous block in the chain, so earlier blocks get
 * their markers first. It then stores type, project, connection and profile in inherited fields,
 * which addMarkerToFile reads while filling each marker's attributes.
 */
package com.ibm.etools.iseries.rse.util.evfparser;

import com.ibm.etools.iseries.rse.ui.resources.IQSYSMarker;
import com.ibm.etools.iseries.util.SecondLevelHelpException;
import com.ibm.etools.iseries.util.evfparser.QSYSEventsFileErrorInformationRecord;
import com.ibm.etools.iseries.util.evfparser.QSYSEventsFileProcessorBlockCore;
import com.ibm.etools.iseries.util.evfparser.QSYSEventsFileProcessorRecord;

import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.CoreException;

public class QSYSEventsFileProcessorBlock
	extends QSYSEventsFileProcessorBlockCore
{
	private IFile _eventsFile;

	public QSYSEventsFileProcessorBlock(QSYSEventsFileProcessorRecord record,
		IFile eventsFile)
	{
		super(record);
		_eventsFile = eventsFile;
	}

	public void addMarkerToFile(QSYSEventsFileErrorInformationRecord err,
			boolean readOnly)
		throws SecondLevelHelpException
	{
		// Values are placed by index, so each position must match the attribute name at the same
		// index in IQSYSMarker.ATTRIBUTE_NAMES.
		String[] attrValues = new String[IQSYSMarker.ATTRIBUTE_NAMES.length];

		attrValues[0] = err.getMsgId();
		attrValues[1] = err.getMsg();
		attrValues[2] = err.getSevNum();
		attrValues[3] = err.getStmtLine();
		attrValues[4] = err.getFileName();
		attrValues[5] = _connection;
		attrValues[6] = err.getSevChar();
		attrValues[7] = _profile;
		attrValues[8] = err.getStartErrLine();
		attrValues[9] = err.getTokenStart();
		attrValues[10] = err.getEndErrLine();
		attrValues[11] = err.getTokenEnd();
		attrValues[12] = _type;
		// A read-only error is stored with a null project.
		attrValues[13] = readOnly ? null : _project;
		attrValues[14] = Boolean.toString(readOnly);

		try
		{
			IMarker marker =
				_eventsFile.createMarker("com.ibm.etools.iseries.rse.ui.iSeriesProblemMarker");
			marker.setAttributes(IQSYSMarker.ATTRIBUTE_NAMES, attrValues);
		}
		catch (CoreException e)
		{
			// A failure to create the marker or set its attributes is rethrown with an empty help
			// string, keeping the CoreException as cause.
			throw new SecondLevelHelpException(e.getMessage(), "", e);
		}
	}

	public void createMarkers(String type, String project, String connection,
		String profile)
		throws SecondLevelHelpException
	{
		if (_previousProcessorBlock != null)
		{
			// The cast needs every earlier block in the chain to be this subclass, or a
			// ClassCastException ends the recursion.
			QSYSEventsFileProcessorBlock block =
				(QSYSEventsFileProcessorBlock) _previousProcessorBlock;
			block.createMarkers(type, project, connection, profile);
		}

		// These must be set before the loop below, because addMarkerToFile reads them for each
		// marker.
		_type = type;
		_project = project;
		_profile = profile;
		_connection = connection;

		// Process each of the files errors individually.
		Iterator iterator = _errors.iterator();
		while (iterator.hasNext())
		{
			QSYSEventsFileErrorInformationRecord err =
				(QSYSEventsFileErrorInformationRecord) iterator.next();
			boolean readOnly = resolveFileNameAndDetermineIfReadOnly(err);
			addMarkerToFile(err, readOnly);
		}
	}
}
