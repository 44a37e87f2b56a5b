package com.ibm.etools.iseries.logging.utils.runtime;

import com.ibm.etools.iseries.logging.utils.Level;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * 
 * The handler is used to wite log and trace into different SESSION files and 
 * also update the SESSION files.
 * 
 */


public class DefaultFileProjectSessionFileHandler
{
	private static final int MAX_OPENED_SESSIONS = 5;
	private static final String NO_SESSION = "NO_SESSION"; //$NON-NLS-1$
	private static final String LOG_FILE_EXTENSION = ".log";//$NON-NLS-1$
	private static final String TRACE_FILE_EXTENSION = ".trace";//$NON-NLS-1$
	private static final String LOCK_FILE_EXTENSION = ".lck";//$NON-NLS-1$
	
	private PrintStream _projectLogFileHandler = null;
	private PrintStream _projectTraceFileHandler = null;
	private String _logDirectoryName = null;
	private String _projectName = null; 
	private boolean _traceEnabled = false;
	private boolean _couldNotCreateLogFile = false;
	private int _maxLogFiles = 3;
	private int _maxOpenSessions = MAX_OPENED_SESSIONS;
	
	
//	_fileSessionList is used to keep track of all the Sessions that 
//	have a log or trace file created.  The order of the list is
//	determined by writing time instead of sessionID: the first item is the oldest
//	session and the last item is the most recently written one.  When _maxLogFiles
//	is reached, the oldest sessions are removed first (fifo order).
	
	private LinkedList _fileSessionList = new LinkedList();

//	These 2 HashMaps keep the open log and trace file handlers, keyed by sessionID.
//	A session may have a log handler, a trace handler or both.
	
	private HashMap _openLogFileSessionMap = new HashMap(); 
	private HashMap _openTraceFileSessionMap = new HashMap(); 

//	_sessionWithOpenFileHandler keeps track of all the sessions that have an open log or trace file in a fifo order.
//	The last item on the List has the most recent "writing" time.  
//  It is used to keep track of the floating of the open session based on most recently used (MRU).
	
	private LinkedList _sessionWithOpenFileHandler = new LinkedList();

	
/**
 * 
 * A comparator class that sort the file based on lastmodified date - from earliest to latest
 *
 */


public static class FileSorterByTime implements java.util.Comparator
{
	public int compare(Object file1, Object file2)
	{
		long date1 = ((File)file1).lastModified();
		long date2 = ((File)file2).lastModified();
		// This compares the dates explicitly instead of subtracting them. Casting a long
		// difference to int could overflow and flip the sign.
		return date1 > date2 ? 1 : date1 < date2 ? -1 : 0;
	}
	
	public boolean equals(Object object) {
		return object.equals(this);
	}

}

/**
 * Creates the handler and loads the sessions of the existing log and trace files
 * in the log directory.
 * 
 * @throws IOException 
 * 
 */
DefaultFileProjectSessionFileHandler(String directoryName, String projectName, boolean tracingEnabled, 
										int maxLog	) throws IOException
{
	_logDirectoryName = directoryName;
	_projectName = projectName; 
	_traceEnabled = tracingEnabled;
	
	_maxLogFiles = maxLog;
	// Open handlers are capped at the smaller of the file limit and 5. For example, maxLog 3 gives
	// at most 3 sessions, and maxLog 10 gives 5.
	_maxOpenSessions = Math.min(_maxLogFiles, MAX_OPENED_SESSIONS);
	
	//Get and check the location of the log file to see if it is a folder
	File logFileDirectory = new File(_logDirectoryName);
	if (logFileDirectory.isDirectory()){
		System.out.println(new StringBuffer().append("Location for log and trace files for project ").append(_projectName)
							.append(" is: ").append(_logDirectoryName).toString()); //$NON-NLS-1$
	
		//get the list of files in the Log Directory, pass a sorter so the file is sort by the last modified date.
		String[] filenames = list(logFileDirectory, new FileSorterByTime());
		
		//Store the session IDs in memory in the order of the files list,
		//from the earliest to the latest last modified date.
		//Make sure the list doesn't have duplicates.
		//Files other than .log and .trace (for instance, .lck) and the project's
		//own files are ignored.
		
		String thisFileName;
		for (int i = 0; i < filenames.length; i++)
		{
			thisFileName = filenames[i];
			// The ".log" check must come before the ".trace" check only because both strip a fixed
			// length: 4 for ".log", 6 for ".trace". For example, "abc.trace" gives "abc", and
			// "abc.log" also gives "abc", so both files of one session collapse into a single
			// entry.
			if (thisFileName.length() > 4)
			{
				String sessionID = null;
				if (thisFileName.endsWith(LOG_FILE_EXTENSION))
					sessionID = thisFileName.substring(0, thisFileName.length()-4);
				else if (thisFileName.endsWith(TRACE_FILE_EXTENSION))
					sessionID = thisFileName.substring(0, thisFileName.length()-6);
				
				// Files of the project itself are excluded here, so only per-session files count
				// toward _maxLogFiles. The contains check keeps a session with both a .log and a
				// .trace file from being listed twice.
				if (sessionID != null && !sessionID.equals(_projectName) && !_fileSessionList.contains(sessionID))	
					_fileSessionList.add(sessionID);
			}
		}
	}
}

/**
 * This is the main public method for the handler.  After check and filters, this method decides whether to write to 
 * log or trace based on the Level object.
 * 
 * @param level
 * @param message
 * @param sessionID
 */

public synchronized void publish(Level level, String message, String sessionID)
{
	// A null session ID or the NO_SESSION marker routes the record to the project-wide files
	// instead of to a session file.
	if (sessionID != null && !sessionID.equals(NO_SESSION))
	{
		publishForSession(level, message, sessionID);
	}
	else
	{		
		publishForProject(level, message);
	}	
}

/**
 * This method is called to clean up the Session log and trace file handler upon session
 * destroyed.
 * 
 * @param sessionID
 */
public synchronized void closeSessionFiles(String sessionID)
{
	// Null or blank IDs are ignored. The session stays in _fileSessionList, so its files still
	// count toward the limit and can be deleted later.
	if (sessionID != null && !sessionID.trim().equals("")){ //$NON-NLS-1$
		Object tmp = _openLogFileSessionMap.get(sessionID);
		if (tmp != null)
			((PrintStream)tmp).close();
		_openLogFileSessionMap.remove(sessionID);
		
		tmp = _openTraceFileSessionMap.get(sessionID);
		if (tmp != null)
			((PrintStream)tmp).close();
		_openTraceFileSessionMap.remove(sessionID);
		
		_sessionWithOpenFileHandler.remove(sessionID);
	}
}

/**
 * This method is called to clean up all the file hanlders.
 */
public synchronized void close()
{
	String openSessionID = null;
	// Each stream is closed inside its own try block, so a failure on one session does not stop
	// the rest from being closed.
	for (int i=0; i<_sessionWithOpenFileHandler.size(); i++){
		openSessionID = (String)_sessionWithOpenFileHandler.get(i);
		Object tmp = _openLogFileSessionMap.get(openSessionID);
		try
		{
			if (tmp != null)
				((PrintStream)tmp).close();
				
			tmp = _openTraceFileSessionMap.get(openSessionID);
			if (tmp != null)
				((PrintStream)tmp).close();
		}
		catch (Exception e)
		{
		}
		
	}
	
	// Only in-memory state is cleared; the files themselves stay on disk. A new handler finds
	// these sessions again by scanning the directory.
	_fileSessionList.clear();
	_sessionWithOpenFileHandler.clear();
	_openLogFileSessionMap.clear();
	_openTraceFileSessionMap.clear();
}



/**
 * Gets the directory path of the log/trace files
 *
 * @return The base directory of logging and tracing files
 */

public String getLogFileLocationFullPath()
{
	return _logDirectoryName;
}


/**
 *  A private method used internally by the constructor to actually 
 * do the listing of files based on the comparator that is sorted
 * by the last modified date.
 * 
 * @param directory
 * @param comparator
 * @return String[] the fileList
 */
private String[] list(File directory, Comparator comparator)
{
	File[] files = directory.listFiles();
	if (files == null)
		return null;
	else
	{
		Arrays.sort(files, comparator);
		String[]  fileNames = new String[files.length];
		for (int i = 0; i < files.length; i++)
			fileNames[i] = files[i].getName();
		return fileNames;
	}
}

/**
 * Private method to write logging and tracing record to the web project files
 * 
 * @param level
 * @param message
 * 
 */
private void publishForProject(Level level, String message)
{
	try
	{
		
		// A record that passes the CONFIG check goes to the project log file. When tracing is
		// enabled, every record, log level or not, also goes to the project trace file.
		if (isLoggingLevel(level)) 
		{
			if (_projectLogFileHandler == null)
			{
				String projectLogFileFullName = getFullFileNameForSession(_projectName, LOG_FILE_EXTENSION);				
				// The stream opens in append mode and is created on first use. Earlier content in
				// an existing project file is kept.
				_projectLogFileHandler = new PrintStream(new FileOutputStream(projectLogFileFullName,true));
			}
			
			if (_projectLogFileHandler != null)
				_projectLogFileHandler.println(message);
		}
	}
	catch (IOException e){e.printStackTrace();}
	
	try
	{		
		if (_traceEnabled)
		{
			if (_projectTraceFileHandler == null)
			{
				String projectTraceFileFullName = getFullFileNameForSession(_projectName, TRACE_FILE_EXTENSION);
				_projectTraceFileHandler = new PrintStream(new FileOutputStream(projectTraceFileFullName,true));
			}
			
			if (_projectTraceFileHandler != null)
				_projectTraceFileHandler.println(message);
		}
	}
	catch (IOException e){e.printStackTrace();}
}

/**
 * Private method to write logging and tracing record to each SESSION specific LOG/TRACE file
 * 
 * @param level
 * @param message
 * @param sessionID
 * 
 */
private void publishForSession(Level level, String message, String sessionID)
{
	// Records at CONFIG level or above go to the session log (and also to the trace file when
	// tracing is on). All lower records go only to the trace file.
	boolean isRecordLoggingLevel = isLoggingLevel(level);
	if (isRecordLoggingLevel){
		publishForSessionLoggingLevel(message, sessionID); 
	}else{
		publishForSessionTracingLevel(message, sessionID);
	}
}

/**
 * Private method to write logging record to each SESSION specific log file only
 * 
 * @param message
 * @param sessionID
 * 
 */
private void publishForSessionLoggingLevel(String message, String sessionID){
	int sizeOfSessionsWithOpenFile = 0;
	String logFileFullNameForThisSession = getFullFileNameForSession(sessionID, LOG_FILE_EXTENSION);
	String traceFileFullNameForThisSession = getFullFileNameForSession(sessionID, TRACE_FILE_EXTENSION);
	
	//isThisSessionOpened is true if the session handler is still open in memory for either log or trace. 
	boolean isThisSessionOpened = _sessionWithOpenFileHandler.contains(sessionID);
	
	if (isThisSessionOpened){
		if (_traceEnabled)
			openFileAndWriteLogRecord(message,sessionID, logFileFullNameForThisSession,traceFileFullNameForThisSession);
		else
			openFileAndWriteLogRecord(message,sessionID, logFileFullNameForThisSession, null);	
	}else {
		//this session is not opened yet.  Close the oldest session's handlers
		//if too many sessions are open.
		
		closeExtraOpenSession();
		
		File sessionLogFile = new File(logFileFullNameForThisSession);
		
		//Situation 1: item is not in the memory and it exists in the directory
		//In other words, the log or trace was created previously
		//ie, <sessionid>.log, <sessionid>.lck
		
		if (sessionLogFile.exists()){
			//start putting back the new sessions back to fileSessionMap and sessionsWithOpenFileHandler 
			//by just putting the sessionID back into memory
			if (_traceEnabled)
				openFileAndWriteLogRecord(message,sessionID, logFileFullNameForThisSession,traceFileFullNameForThisSession);
			else
				openFileAndWriteLogRecord(message,sessionID, logFileFullNameForThisSession, null);
		}
		else{
			//Situation 2:  this session is neither in the memory (by referencing to _sessionWithOpenFileHandler
			//nor in the directory (by the 1st check against what the directory has).  
			//Create an new file(s) for it and push the _sessionWithOpenFileHandler to the end.
			
			//If _fileSessionList has reached _maxLogFiles, delete the files of the oldest sessions
			removeExtraFilesFromLogDirectory();
			
			sizeOfSessionsWithOpenFile = _fileSessionList.size();
			
			// If deletion could not free a slot, for example because files could not be deleted,
			// the record is dropped. The warning prints once until a file is created again.
			if (sizeOfSessionsWithOpenFile < _maxLogFiles)
			{
				_couldNotCreateLogFile = false;
				if (_traceEnabled)
					openFileAndWriteLogRecord(message,sessionID, logFileFullNameForThisSession,traceFileFullNameForThisSession);
				else
					openFileAndWriteLogRecord(message,sessionID, logFileFullNameForThisSession, null);
			}
			else
			{
				//Log warning:
				if (!_couldNotCreateLogFile)
				{
					System.err.println(new StringBuffer().append("com.ibm.etools.iseries.logging.utils.runtime.DefaultFileProjectSessionFileHandler:")
							.append(" \nMaximum # of log files has been reached for Web Project ").append(_projectName).append(".  ") //$NON-NLS-1$
							.append("Logging and tracing will not be written to a file.").toString()); //$NON-NLS-1$
					_couldNotCreateLogFile = true;				
				}
			}
		}
	}
}


/**
 * Private method to write tracing record to each SESSION specific tracefile only
 * 
 * @param message
 * @param sessionID
 * 
 */
private void publishForSessionTracingLevel(String message, String sessionID){
	
	if (!_traceEnabled) //if tracing is not enabled, just return
		return;
	
	int sizeOfSessionsWithOpenFile = 0;
	
	String traceFileFullNameForThisSession = getFullFileNameForSession(sessionID, TRACE_FILE_EXTENSION);
	
	//isThisSessionOpened is true if the session handler is still open in memory for either log or trace
	boolean isThisSessionOpened = _sessionWithOpenFileHandler.contains(sessionID);
	
	if (isThisSessionOpened){		
			openFileAndWriteLogRecord(message,sessionID, null,traceFileFullNameForThisSession);	
	}else {
		//this session is not opened yet.  Close the oldest session's handlers
		//if too many sessions are open.
		
		closeExtraOpenSession();
		
		File sessionTraceFile = new File(traceFileFullNameForThisSession);
			
		//Situation 1: item is not in the memory and it exists in the directory
		//In other words, the log or trace was created previously
		//ie, <sessionid>.trace, <sessionid>.lck
		if (sessionTraceFile.exists()){
			//start putting back the new sessions back to fileSessionMap and sessionsWithOpenFileHandler 
			//by just putting the sessionID back into memory
			openFileAndWriteLogRecord(message,sessionID, null,traceFileFullNameForThisSession);		
		}
		else{
			//Situation 2:  this session is neither in the memory (by referencing to _sessionWithOpenFileHandler
			//nor in the directory (by the 1st check against what the directory has).  
			//Create an new file(s) for it and push the _sessionWithOpenFileHandler to the end.
			
			//If _fileSessionList has reached _maxLogFiles, delete the files of the oldest sessions
			removeExtraFilesFromLogDirectory();
			
			sizeOfSessionsWithOpenFile = _fileSessionList.size();
			
			if (sizeOfSessionsWithOpenFile < _maxLogFiles)
			{
				_couldNotCreateLogFile = false;
				openFileAndWriteLogRecord(message,sessionID, null,traceFileFullNameForThisSession);
			}
			else
			{
				//Log warning:
				if (!_couldNotCreateLogFile)
				{
					System.err.println(new StringBuffer().append("com.ibm.etools.iseries.logging.utils.runtime.DefaultFileProjectSessionFileHandler:")
							.append(" \nMaximum # of log files has been reached for Web Project ").append(_projectName).append(".  ") //$NON-NLS-1$
							.append("Logging and tracing will not be written to a file.").toString()); //$NON-NLS-1$
					_couldNotCreateLogFile = true;				
				}
			}
		}
	}
}

/**
 * Closes the file handlers of the oldest session when the number of sessions
 * has reached _maxOpenSessions.
 * 
 */
private void closeExtraOpenSession()
{
	// The check uses the count of sessions that have files, not the count of open handlers. It
	// closes only the handlers of the oldest entry and leaves that entry in both lists.
	int sizeOfSessionsWithOpenFile = _fileSessionList.size();
	String sessionIDToClose;
	PrintStream tmp;
	
	if (sizeOfSessionsWithOpenFile >= _maxOpenSessions)
	{
		// At most one session is closed per call.
		sessionIDToClose = (String)_fileSessionList.getFirst();
		
		tmp = (PrintStream)_openLogFileSessionMap.get(sessionIDToClose);
		if (tmp != null){
			tmp.close();
			_openLogFileSessionMap.remove(sessionIDToClose);
		}
		
		tmp = (PrintStream)_openTraceFileSessionMap.get(sessionIDToClose);
		if (tmp != null){
			tmp.close();
			_openTraceFileSessionMap.remove(sessionIDToClose);
		}
	}
}


/**
 * Moves the session to the tail of both lists, so the lists stay ordered from least to most
 * recently written. The getLast check skips the remove and re-add when the session is already
 * last.
 */
private void updateSessionPositionInBothList(String sessionID)
{
	//update the position of the current session to the end of the list in _sessionWithOpenFileHandler
	if (!_sessionWithOpenFileHandler.contains(sessionID))
		_sessionWithOpenFileHandler.addLast(sessionID);
	else if (!_sessionWithOpenFileHandler.getLast().equals(sessionID))
	{
		_sessionWithOpenFileHandler.remove(sessionID);
		_sessionWithOpenFileHandler.addLast(sessionID);
	}
	
	//update the position of the current session to the end of the list in _fileSessionList
	if (!_fileSessionList.contains(sessionID))
		_fileSessionList.addLast(sessionID);
	else if (!_fileSessionList.getLast().equals(sessionID))
	{
		_fileSessionList.remove(sessionID);
		_fileSessionList.addLast(sessionID);
	}
	
}

private String getFullFileNameForSession(String sessionID, String extension)
{
	String fullName; 
	// A separator is added only when the directory name lacks one. For example, "logs" plus "s1"
	// plus ".log" gives "logs/s1.log" on a system that uses "/".
	if (_logDirectoryName.endsWith(System.getProperty("file.separator")))
		fullName = new StringBuffer().append(_logDirectoryName).append(sessionID).append(extension).toString(); //$NON-NLS-1$
	else
		fullName = new StringBuffer().append(_logDirectoryName).append(System.getProperty("file.separator")).append(sessionID) //$NON-NLS-1$
				.append(extension).toString();		//$NON-NLS-1$
	return fullName;
}

/**
 * This method is use to append the logging/tracing record to an existing file
 * 
 * @param message
 * @param sessionID
 * @param logFileFullNameForThisSession
 * @param traceFileFullNameForThisSession
 */
private void openFileAndWriteLogRecord(String message, String sessionID, String logFileFullNameForThisSession,
		String traceFileFullNameForThisSession)
{
	boolean publishedToLogFile = false;
	boolean publishedToTracefile = false;
	PrintStream logFileHandlerForThisSession  = null;
	PrintStream traceFileHandlerForThisSession  = null;

	if (logFileFullNameForThisSession != null)
	{
		logFileHandlerForThisSession = (PrintStream)_openLogFileSessionMap.get(sessionID);
		try
		{
			if (logFileHandlerForThisSession == null)
			{
				logFileHandlerForThisSession = new PrintStream(new FileOutputStream(logFileFullNameForThisSession, true));
				_openLogFileSessionMap.put(sessionID, logFileHandlerForThisSession);
			}
			else
			{
				//Check to see if the file exists.
				//If the file no longer exists (which is possible when the file got 
				//deleted by removeExtraFilesFromLogDirectory) re-open the handler
				File sessionLogFile = new File(logFileFullNameForThisSession);
				
				// A cached stream whose file was deleted outside this method is replaced, so that
				// writes are not lost to an unlinked file. The old stream is dropped from the map
				// without being closed.
				if (!sessionLogFile.exists())
				{
					_openLogFileSessionMap.remove(sessionID);
					logFileHandlerForThisSession = new PrintStream(new FileOutputStream(logFileFullNameForThisSession, true));
					_openLogFileSessionMap.put(sessionID, logFileHandlerForThisSession);
				}
			}
		
			if (logFileHandlerForThisSession != null)
			{
				logFileHandlerForThisSession.println(message);
				publishedToLogFile = true;
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	if (traceFileFullNameForThisSession != null)
	{
		traceFileHandlerForThisSession = (PrintStream)_openTraceFileSessionMap.get(sessionID);
		try
		{
			if (traceFileHandlerForThisSession == null)
			{
				traceFileHandlerForThisSession = new PrintStream(new FileOutputStream(traceFileFullNameForThisSession, true));
				_openTraceFileSessionMap.put(sessionID, traceFileHandlerForThisSession);
			}
			else
			{
				File sessionTraceFile = new File(traceFileFullNameForThisSession);
				if (!sessionTraceFile.exists())
				{
					_openTraceFileSessionMap.remove(sessionID);
					traceFileHandlerForThisSession = new PrintStream(new FileOutputStream(traceFileFullNameForThisSession, true));
					_openTraceFileSessionMap.put(sessionID, traceFileHandlerForThisSession);
				}
			}
		
			if (traceFileHandlerForThisSession != null)
			{
				traceFileHandlerForThisSession.println(message);
				publishedToTracefile = true;
			}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
	
	// List positions change only after a successful write, so a failed open does not promote the
	// session.
	if ( publishedToLogFile || publishedToTracefile){
		updateSessionPositionInBothList(sessionID);
	}
}


/**
 * This method is invoked when a log/trace file needs to be created over the limit.
 * It closes the handlers of the oldest sessions and deletes their files until
 * the number of sessions is below _maxLogFiles.
 */
private void removeExtraFilesFromLogDirectory()
{
	//remove from the MAP of the SESSIONS that has open file handlers
	//remove the files and the session from the session list.  The iterator after 
	//each remove gets regenerated because the removed session isn't there anymore and
	//the first item in the list has changed.
	
	int fileSessionListSize = _fileSessionList.size();
	String tempSession;
	String tempFullFileNameForSession = null; 
	PrintStream tempFileHandler = null;
	File tempFile = null;
	Iterator iterator = _fileSessionList.iterator();
	
	// Sessions are taken oldest first. The loop stops once the count is below _maxLogFiles, or
	// once the iterator runs out because no file could be deleted.
	while ((iterator.hasNext()) && (fileSessionListSize >= _maxLogFiles))
	{
		tempSession = (String)iterator.next();
		boolean LogFileDeleted = false;
		boolean traceFileDeleted = false;
		
		//remove it from the list of files that might already open
		if (_sessionWithOpenFileHandler.contains(tempSession))
		{		
			//closing handlers ..
			tempFileHandler = (PrintStream)_openLogFileSessionMap.get(tempSession);
			if (tempFileHandler != null){
				tempFileHandler.close();
				_openLogFileSessionMap.remove(tempSession);
			}
			
			tempFileHandler = (PrintStream)_openTraceFileSessionMap.get(tempSession);
			if (tempFileHandler != null){
				tempFileHandler.close();
				_openTraceFileSessionMap.remove(tempSession);
			}
			
			_sessionWithOpenFileHandler.remove(tempSession);
		}
		
//		Delete the .log file && associated .lck file			
		tempFullFileNameForSession = getFullFileNameForSession(tempSession, LOG_FILE_EXTENSION);
		
		tempFile = new File(tempFullFileNameForSession);
		
		if (tempFile.exists())
			LogFileDeleted = tempFile.delete();
	
		// The lock file name is the full data file name with ".lck" appended, for example
		// "s1.log.lck".
		tempFullFileNameForSession =  new StringBuffer().append(tempFullFileNameForSession).append(LOCK_FILE_EXTENSION).toString();
		
		tempFile = new File(tempFullFileNameForSession);
		
		if (tempFile.exists())
			tempFile.delete();
		
//		Delete the .trace file && associated .lck file			
		tempFullFileNameForSession = getFullFileNameForSession(tempSession, TRACE_FILE_EXTENSION);
		
		tempFile = new File(tempFullFileNameForSession);
		
		if (tempFile.exists())
			traceFileDeleted = tempFile.delete();
		
		tempFullFileNameForSession =  new StringBuffer().append(tempFullFileNameForSession).append(LOCK_FILE_EXTENSION).toString();

		tempFile = new File(tempFullFileNameForSession);
		
		if (tempFile.exists())
			tempFile.delete();				
		
		// A session is removed from the list only when one of its files was actually deleted;
		// otherwise the loop moves on to the next session. The iterator is recreated because
		// removing from the list would make the current one fail on its next use.
		if (LogFileDeleted || traceFileDeleted){
			_fileSessionList.remove(tempSession);
			//when item is removed, the size and the iterator need to be reset.
			fileSessionListSize = _fileSessionList.size();
			iterator = _fileSessionList.iterator();
		}

	}
}

private boolean isLoggingLevel(Level level)
{
	// Only DefaultFileLevel values are compared; any other Level is treated as below CONFIG and
	// counts as trace.
	if ( (level instanceof DefaultFileLevel) && 
		 (DefaultFileLevel.CONFIG.isLoggable((DefaultFileLevel)level)))
	{
		return true;
	}
	else {
		return false;
	}
}
}
