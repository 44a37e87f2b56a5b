/*
 * Reads a compiler events file from the workspace and turns its error records into problem markers
 * on that file, as a workspace-modifying operation. execute clears earlier problem markers from
 * the old and new file, opens the file as UTF-8 or in the platform encoding, and hands it with the
 * remote CCSID to the core parser, passing this object as the marker creator. During parsing the
 * core calls back createMarker once per error record and updateConnectionName with record
 * locations. When parsing ends, a summary marker is added whose kind depends on whether any
 * problem markers exist. Failures are logged and kept for getException rather than thrown.
 */
package com.ibm.etools.iseries.rse.util.evfparser;

import com.ibm.etools.iseries.comm.interfaces.ISequentialFileReader;
import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.resources.IQSYSMarker;
import com.ibm.etools.iseries.rse.ui.view.errorlist.QSYSMarkerUtil;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.comm.bridge.CommAliasManager;
import com.ibm.etools.iseries.util.SecondLevelHelpException;
import com.ibm.etools.iseries.util.evfparser.EventsFileParserCore;
import com.ibm.etools.iseries.util.evfparser.IMarkerCreator;
import com.ibm.etools.iseries.util.evfparser.IQSYSEventsFileProcessor;
import com.ibm.etools.iseries.util.evfparser.QSYSEventsFileErrorInformationRecord;
import com.ibm.etools.systems.editor.IRemoteResourceProperties;
import com.ibm.etools.systems.editor.RemoteResourcePropertiesFactoryManager;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.LinkedList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.ISubSystem;
import org.eclipse.rse.services.clientserver.messages.IndicatorException;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.subsystems.files.local.LocalFileSubSystemConfiguration;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class EventsFileParser 
extends WorkspaceModifyOperation
implements IMarkerCreator
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2009.  All Rights Reserved.";

	/**
	 * newFile is the file that is read and receives the new markers; oldFile only has its earlier
	 * markers cleared, and it defaults to newFile when none is given.
	 */
	private IFile newFile = null;
	private IFile oldFile = null;
	/**
	 * Tokenizes the events file and calls back into this object; it also holds the error list and
	 * parse exception reported by getEventFileErrors and getException.
	 */
	EventsFileParserCore _parser;
	private String profileName = null;
	/**
	 * Starts as the host alias name; updateConnectionName may replace it with the name of a
	 * connection whose server alias matches, and every later marker then carries the new name.
	 */
	private String connectionName = null;
	private String sourceType = null;
	private String projectName = null;
	/**
	 * Computed once, in the constructor. Only when it is true does updateConnectionName search for
	 * a matching server alias.
	 */
	private boolean _bEventsFileOnLocalConnection = false;
	/**
	 * Limits the alias search to the first qualifying location of each execute run; execute resets
	 * it.
	 */
	boolean bDoneServerAliasCheck = false;
	private boolean _useDefaultEncoding = false;

	//***************************************************************************************************
	// declare all attribute values as class level variables to avoid reallocating them every time
	//***************************************************************************************************
	private String[] attributeValues = new String[IQSYSMarker.ATTRIBUTE_NAMES.length];

	/**
	 * Set only when execute catches an exception, and getException reports it ahead of any
	 * exception held by the core parser.
	 */
	private SystemMessageException exception = null;

	/**
	 * Passes a null project name, so markers built by this instance carry no project name.
	 */
	public EventsFileParser(IFile newFile, IFile oldFile, IHost host, String sourceType)
	{
		this(newFile, oldFile, host, sourceType, null);
	}

	/**
	 * Returns true as soon as a subsystem after the first is a LocalFileSubSystemConfiguration; a
	 * null or empty array gives false.
	 */
	private boolean isConnectionLocal(IHost host)
	{
		boolean bFoundLocalSubSystem = false;

		ISubSystem[] subSystems = host.getSubSystems();
		if (subSystems != null && subSystems.length > 0)
		{
			// the first subsystem is not examined
			for(int ndx=1; ndx<subSystems.length; ndx++) 
			{ 		
				ISubSystem subSystem = subSystems[ndx];
				if (subSystem instanceof LocalFileSubSystemConfiguration)
				{
					bFoundLocalSubSystem = true;
					break;
				}
			}
		}

		return bFoundLocalSubSystem;
	}

	/**
	 * Uses UTF-8 for reading unless setUseDefaultEncoding changes it later.
	 */
	public EventsFileParser(IFile newFile, IFile oldFile, IHost host, String sourceType, String projectName)
	{
		this(newFile, oldFile, host, sourceType, projectName, false);
	}

	/**
	 * Profile and connection names are read from the host here, and they are stamped on every
	 * marker this instance creates.
	 */
	public EventsFileParser(IFile newFile, IFile oldFile, IHost host, String sourceType, String projectName, boolean bUseDefaultEncoding)
	{
		_parser = new EventsFileParserCore();
		this.newFile = newFile;
		if (oldFile == null) {
			this.oldFile = newFile;
		} else
		{
			this.oldFile = oldFile;
		}
		this.profileName = host.getSystemProfileName();
		this.connectionName = host.getAliasName();
		this.sourceType = sourceType;
		this.projectName = projectName;
		this._bEventsFileOnLocalConnection = isConnectionLocal(host);
		this._useDefaultEncoding = bUseDefaultEncoding;
	}

	/** 
	 * Run operation in an IRunnableWithProgress
	 */
	public void execute(IProgressMonitor monitor) {
		monitor.beginTask(IBMiUIResources.RESID_COMPILE_EVFPARSE, -1);
		// Resetting the flag lets a repeated execute run the alias search again.
		this.bDoneServerAliasCheck = false;
		LineNumberReader reader = null;
		// The processor receives the project name so that markers rebuilt during post-processing
		// carry it.
		QSYSEventsFileExpansionProcessor expansionProcessor = new QSYSEventsFileExpansionProcessor(newFile);
		if (expansionProcessor instanceof QSYSEventsFileExpansionProcessor)
			((QSYSEventsFileExpansionProcessor)expansionProcessor).setProjectName(projectName);
		_parser.setProcessor((IQSYSEventsFileProcessor)expansionProcessor);

		try{
			// When the events file is missing, no markers are touched and no failure is recorded.
			if ((newFile != null) && newFile.exists())
			{
				// First cleanup the old one
				if ((oldFile != null) && oldFile.exists())
				{
					// Clears problem markers left from the earlier file, so results from separate
					// runs do not pile up on it.
					oldFile.deleteMarkers("com.ibm.etools.iseries.rse.ui.iSeriesProblemMarker", false, IResource.DEPTH_INFINITE ); //$NON-NLS-1$
					oldFile.deleteMarkers("com.ibm.etools.iseries.rse.ui.iSeriesProblemMarker", true, IResource.DEPTH_INFINITE ); //$NON-NLS-1$
				}
				// Second cleanup the current ones
				newFile.deleteMarkers("com.ibm.etools.iseries.rse.ui.iSeriesProblemMarker", true, IResource.DEPTH_INFINITE ); //$NON-NLS-1$

				// The file is opened by its absolute file-system path, in either the platform
				// encoding or UTF-8.
				if (_useDefaultEncoding)
					reader = new LineNumberReader(new InputStreamReader(new FileInputStream(newFile.getLocation().makeAbsolute().toOSString())));
				else
					reader = new LineNumberReader(new InputStreamReader(new FileInputStream(newFile.getLocation().makeAbsolute().toOSString()),"UTF8")); //$NON-NLS-1$
				ISequentialFileReader fileReader = new SequentialLineReader(reader);
				IRemoteResourceProperties remoteResProperties = RemoteResourcePropertiesFactoryManager.getInstance().getRemoteResourceProperties(newFile);
				// The CCSID comes from the remote resource properties of the file and is handed to
				// the core parser along with the lines.
				int CCSID = remoteResProperties.getRemoteCCSID();
				// The core calls createMarker for each error record, so the markers already exist
				// on newFile when findMarkers runs below.
				_parser.parse(fileReader, CCSID, this);
				monitor.done();
				// if there were errors or warnings, create a synthetic marker to hold list of all messages...
				// If there were no errors or warnings, create a synthetic marker to indicate the events file was found and stored
				Object[] items = newFile.findMarkers("com.ibm.etools.iseries.rse.ui.iSeriesProblemMarker", false, IResource.DEPTH_INFINITE ); //$NON-NLS-1$
				// This lookup passes false for subtypes, so only markers of exactly this type
				// decide between the no-errors marker and the filtered-items marker.
				if (items == null || items.length == 0)
				{
					QSYSMarkerUtil.createNoErrorsMarkers(newFile);
				}
				else
				{
					QSYSMarkerUtil.createFilteredItemsMarker(newFile);
				}
			}			

		} catch (Exception e)
		{
			// Any exception from clearing markers, opening the file, parsing or adding summary
			// markers ends up here, and execute returns normally.
			IBMiRSEPlugin.logError("Exception while parsing events file", e); //$NON-NLS-1$

			String message = NLS.bind(IBMiUIResources.MSG_COMPILE_EVENTS_FILE_NOT_PROCESSED, newFile.getLocation().makeAbsolute().toOSString());
			// The message names the file path and is kept for getException.
			exception = new SystemMessageException(new SimpleSystemMessage("com.ibm.etools.iseries.rse.ui", "EVFF6009", IStatus.ERROR, message, IBMiUIResources.MSG_COMPILE_EVENTS_FILE_NOT_PROCESSED_DETAILS)); //$NON-NLS-1$ //$NON-NLS-2$
		} finally {
			// The reader is closed whether parsing succeeded or not; a close failure is only
			// logged.
			try {
				if (reader != null)
					reader.close();
			} catch (IOException ioe1) {
				IBMiRSEPlugin.logError("Exception while closing events file reader", ioe1); //$NON-NLS-1$
			}
		}
	}

	/**
	 * If the operation is not successful, this returns the system message describing the failure,
	 * otherwise null.
	 */
	public SystemMessage getException() {
		// A failure caught in execute comes first; otherwise the core parser's exception is
		// converted; null when there is neither.
		if (exception != null)
			return exception.getSystemMessage();
		else
		{
			SecondLevelHelpException ex = _parser.getException();
			if (ex != null)
				return getSystemMessage(ex.getMessage(), ex.getSecondLevelHelp());
		}
		return null;
	}

	/**
	 * Returns all errors collected during parsing.
	 */
	public LinkedList getEventFileErrors() {
		// The list is filled by the core parser during parse.
		return _parser.getAllErrors();
	}

	/**
	 * Copies the stack trace of e when one is given, and returns null if building the message
	 * throws IndicatorException.
	 */
	protected static SystemMessageException getSystemMessageException(String message, String secondLevelText, Exception e)
	{
		try {
			SystemMessage sMsg = getSystemMessage(message, secondLevelText);
			SystemMessageException sme = new SystemMessageException(sMsg);
			if (e != null)
				sme.setStackTrace(e.getStackTrace());
			return sme;
		} catch (IndicatorException exc)
		{
			return null;
		} 
	}

	/**
	 * Builds an error-indicator ('E') message with a fixed component label and blank fields.
	 */
	private static SystemMessage getSystemMessage(String message, String secondLevelText)
	{
		return new SystemMessage("Events File Processing", "", "", 'E', message, secondLevelText); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.iseries.util.evfparser.IMarkerCreator#createMarker(com.ibm.etools.iseries.util.evfparser.QSYSEventsFileErrorInformationRecord, java.lang.String, java.lang.String)
	 */
	public void createMarker(QSYSEventsFileErrorInformationRecord record, String error, String isWarning) throws Exception {
		// The shared array is reused on every call, so each index must stay aligned with the order
		// of IQSYSMarker.ATTRIBUTE_NAMES.
		attributeValues[0] = record.getMsgId();
		attributeValues[1] = record.getMsg();						
		attributeValues[2] = record.getSevNum();
		attributeValues[3] = record.getStmtLine();
		attributeValues[4] = error;
		attributeValues[5] = connectionName;
		attributeValues[6] = record.getSevChar();
		attributeValues[7] = profileName;
		attributeValues[8] = record.getStartErrLine();
		attributeValues[9] = record.getTokenStart();
		attributeValues[10] = record.getEndErrLine();
		attributeValues[11] = record.getTokenEnd();
		attributeValues[12] = sourceType;
		// Boolean.parseBoolean is true only for "true" in any letter case. For example, "TRUE"
		// leaves the project name attribute null, while "false" or null stores projectName.
		boolean bReadOnly = Boolean.parseBoolean(isWarning);
		attributeValues[13] = bReadOnly ? null : projectName;	
		attributeValues[14] = isWarning;													

		IMarker marker = newFile.createMarker( "com.ibm.etools.iseries.rse.ui.iSeriesProblemMarker"); //$NON-NLS-1$
		marker.setAttributes(IQSYSMarker.ATTRIBUTE_NAMES, attributeValues);				
	}


	@Override
	public void updateConnectionName(String location, int indexEndBracket)
	{
		// Returns at once unless the file came through a local connection, no check has been done
		// this run, and location begins with '<'. After the first check the flag stays set, even
		// when no connection matches.
		if (!_bEventsFileOnLocalConnection || bDoneServerAliasCheck || location.charAt(0) != '<')
			return;
		else
			bDoneServerAliasCheck = true;

		// If there exists an iSeries connection with a matching server alias, then set the connectionName to that connection name
		String ServerAlias = location.substring(1, indexEndBracket);
		// The alias is the text between the leading '<' and indexEndBracket; for "<ABC>X" with
		// indexEndBracket 4 it is "ABC".
		IBMiConnection[] iSeriesConnections = IBMiConnection.getConnections();
		if (iSeriesConnections != null)
		{
			for(int i=0; i<iSeriesConnections.length; i++)
			{ 					
				// The first connection whose alias matches wins; with no match, connectionName
				// keeps the host alias.
				if (CommAliasManager.getAlias(iSeriesConnections[i]).equals(ServerAlias))
				{
					connectionName = iSeriesConnections[i].getConnectionName();
					break;
				}
			}
		}
	}

	/*
	 * Chooses the platform default encoding instead of UTF-8 when reading the events file.  Default false.
	 */
	public void setUseDefaultEncoding(boolean bToSet)
	{
		// Takes effect only for executions started after the call.
		_useDefaultEncoding = bToSet;
	}
}
