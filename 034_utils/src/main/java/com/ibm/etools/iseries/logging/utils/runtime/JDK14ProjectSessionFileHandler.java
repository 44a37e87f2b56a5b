package com.ibm.etools.iseries.logging.utils.runtime;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;
import java.util.logging.XMLFormatter;

/**
 * JDK14ProjectSessionFileHandler
 * <p>
 * <em>INTERNAL USE ONLY</em>.  This is an object used by the
 * WSCBE JDK1.4 logging framework to separate the 
 * log and trace messages from a web application to their own
 * log/trace files.  Thus each web application using the 
 * WSCBE JDK1.4 logging framework can have it's own log/trace
 * files.
 * 
 * The files can have the following extensions:
 * .log for log files
 * .trace for trace files
 * .lck for lock files
 *
 */
public class JDK14ProjectSessionFileHandler extends FileHandler 
{	
    //limit the maximum number of sessions whose files can be opened at any point of time
    private static final int MAX_OPENED_SESSIONS = 5; 
    
    //Used by the Logger Impl to indicate that there is no session associated with this log record
    private static final String NO_SESSION = "NO_SESSION";
    
    // file extension for the file types
    private static final String LOG_FILE_EXTENSION = ".log";
    private static final String TRACE_FILE_EXTENSION = ".trace";
    private static final String LOCK_FILE_EXTENSION = ".lck";   
            
    // log and trace file handlers that will print log records for the project itself and not for any particular user session.
    private FileHandler _projectLogFileHandler = null;
    private FileHandler _projectTraceFileHandler = null;

    //file name of the log/trace, 
    private String _logDirectoryName = null;
    private String _projectName = null;
    private boolean _traceEnabled = false;
    private boolean _couldNotCreateLogFile = false;

    private int _maxLogFiles = 3;    
    private int _maxOpenSessions = MAX_OPENED_SESSIONS; //limit the maximum number of sessions whose files can be opened at any point of time

    /**
     * Indicates which Formatter to use for writing log records to the log file.
     */
    protected boolean _useXMLFormatter = true;
    	
	/** 
	 * 
	 * List of sessions, the first in the first in the order, the last was the most recently used
	 */
	private LinkedList _fileSessionList = new LinkedList();

	/**
	 * Map of the sessions that have FileHandlers and the sessions associated
	 */
	private HashMap _openLogFileSessionMap = new HashMap();
	private HashMap _openTraceFileSessionMap = new HashMap();
	
    /**
     * 
     * List of sessions, the first in the first in the order, the last was the most recently used
     */
    private LinkedList _sessionWithOpenFileHandler = new LinkedList();
    
		    
    /**
     * JDK14ProjectSessionFileHandler
     * @throws IOException 
     */
	JDK14ProjectSessionFileHandler(String directoryName, String projectName, boolean tracingEnabled, int maxLog, boolean useXMLFormatter) throws IOException {
		// The superclass handler is opened in append mode on the bare project path with no
		// extension; records are written through the separate project and session handlers
		// instead.
		super(directoryName + System.getProperty("file.separator") + projectName, true);
		_logDirectoryName = directoryName;
		_projectName = projectName;
		_traceEnabled = tracingEnabled;
		_maxLogFiles = maxLog;
        _useXMLFormatter = useXMLFormatter;
        
		// Open sessions never exceed the number of files kept, so with maxLog 3 only 3 sessions
		// stay open even though the cap is 5.
		_maxOpenSessions = Math.min(_maxLogFiles, MAX_OPENED_SESSIONS);
		// first check if there is already trace or log files for this web project and get the list of currnet sessions from it		 
		File logFileDirectory = new File(_logDirectoryName);
		if (logFileDirectory.isDirectory()) {
			System.out.println("Location for log and trace files for project " + _projectName + " is: " + _logDirectoryName);
			// Files are sorted oldest first by modification time, so the session list starts with
			// the least recently written session, the one evicted first.
			String[] filenames = list(logFileDirectory, new FileSorterByTime());
			for (int i=0; filenames != null && i < filenames.length; i++) {
				String thisFileName = filenames[i];
				// A name must be longer than the four characters of ".log" to leave a session id
				// after the extension is stripped.
				if (thisFileName.length() > 4) {
					String sessionID = null;
					if (thisFileName.endsWith(LOG_FILE_EXTENSION))
						sessionID = thisFileName.substring(0, thisFileName.length() - 4);
					else if (thisFileName.endsWith(TRACE_FILE_EXTENSION))
						sessionID = thisFileName.substring(0, thisFileName.length() - 6);

					// The project's own files are left out so they are never counted against or
					// deleted by the session file limit, and a session with both a .log and a
					// .trace file is listed once.
					if (sessionID != null 
					    && !sessionID.equals(_projectName)
					    && !_fileSessionList.contains(sessionID)
					   ) {
						_fileSessionList.add(sessionID);					  
					}
					
				}
			}
		}
		
	}

	/**
	 * Publishes the record to the log/trace files of its session, or to the
	 * project's own files when the record has no session.
	 * The session id stored as the last parameter of the record is removed
	 * before the record is written.
	 * @param logRecord
	 */
    public synchronized void publish(LogRecord logRecord) {       
        
        // retrieve the session id for which this log record is being published
        String sessionID = getSessionIDFromRecord(logRecord);
        
        // if the session id is not available then publish the record to the project log/trace file.
        if (sessionID == null || sessionID.equals(NO_SESSION)) { // no session to retrieve, record has no session associated with it
            // Records with no session go to the project files, which are never evicted or counted
            // against the limit.
            publishForProject(logRecord);
        }
        else {
            publishForSession( logRecord, sessionID );
        }
    }

	/**
	 * This will close the log and trace file for this session and removed all the data structure related to the same.
	 * @param sessionID
	 */
	public synchronized void closeSessionFiles(String sessionID) {
		// Blank ids are ignored because they can never name a session file.
		if (sessionID == null || sessionID.trim().equals("")) return;
		// close the Handler for this session and all caches pertaining to that handler
		Object tmp = _openLogFileSessionMap.get(sessionID);
		if (tmp != null) {			
			FileHandler tmpHandler = (FileHandler)tmp;
			tmpHandler.close();			
		}
		_openLogFileSessionMap.remove(sessionID);
		
		tmp = _openTraceFileSessionMap.get(sessionID);
		if (tmp != null) {			
			FileHandler tmpHandler = (FileHandler)tmp;
			tmpHandler.close();			
		}
		_openTraceFileSessionMap.remove(sessionID);
		 
        // remove the entry from the _sessionWithOpenFileHandler list
		_sessionWithOpenFileHandler.remove(sessionID);
		
	}

	/**
	 * Close the file handler.  Also close all of the session's log and trace file handlers.
	 */	
    public synchronized void close() {
		// Calling close again on a handler already closed elsewhere is harmless, since
		// FileHandler.close tolerates repeated calls.
		super.close();
		if (_projectLogFileHandler != null) _projectLogFileHandler.close();
		if (_projectTraceFileHandler != null) _projectTraceFileHandler.close();
		
		String openSessionID = null;
		FileHandler tmpHandler = null;
		for (int i=0; i < _sessionWithOpenFileHandler.size(); i++) {
			openSessionID = (String)_sessionWithOpenFileHandler.get(i);
			if (_openLogFileSessionMap.containsKey(openSessionID)) {
				tmpHandler = (FileHandler)_openLogFileSessionMap.get(openSessionID);
				tmpHandler.close();
			}
			if (_openTraceFileSessionMap.containsKey(openSessionID)) {
				tmpHandler = (FileHandler)_openTraceFileSessionMap.get(openSessionID);
				tmpHandler.close();
			}
		}
		// The session list is cleared in memory only; files on disk are left in place.
		_fileSessionList.clear();
		_sessionWithOpenFileHandler.clear();
		_openLogFileSessionMap.clear();
		_openTraceFileSessionMap.clear();
		
    }
    
    /**
     * Returns the directory where the log and trace files are written.
     * @return
     */
    public String getLogFileLocationFullPath(){
        return _logDirectoryName;
    }
    
    /**
     * Returns an array of strings naming the files and directories in the
     * directory denoted by this abstract pathname sorted by the comparator given 
     * Returns <code>null</code> if this abstract pathname does not denote a 
     * directory, or if an I/O error occurs.
     *
     * @param directory the directory to be listed
     * @param Comparator the comparator used to sort the list
     *
     * @return  An array of strings naming the files and directories in the
     * directory denoted by this abstract pathname. The array will be empty
     * if the directory is empty. Returns <code>null</code> if this
     * abstract pathname does not denote a directory, or if an I/O error
     * occurs.
     */
    private String[] list(File directory, Comparator comparator) {
        File[] files = directory.listFiles();
        // Null means the path is not a directory or could not be read, and callers treat this as
        // no files.
        if (files == null) return null;
        
        Arrays.sort(files, comparator);
        
        String[] fileNames = new String[files.length];    
        for (int i=0; i<files.length; i++) {          
            fileNames[i] = files[i].getName();
        }
        return fileNames;
    }
    
    /**
     * This is a helper method to publish the records that have no session id
     * into a Project specific log file.
     * @param logRecord
     */
    private void publishForProject(LogRecord logRecord) {
                // if this is a record to be written to the log file
                boolean isLoggingLevel = isLoggingLevel( logRecord );
                if ( isLoggingLevel ){
					try {
						if ( _projectLogFileHandler == null ){	
					        // The project file shares its naming scheme with session files, so a
					        // session id equal to the project name would write to the same files.
					        String projectLogFileFullName = getFullFileNameForSession(_projectName, LOG_FILE_EXTENSION);
					        _projectLogFileHandler = new FileHandler( projectLogFileFullName);
					        // CONFIG matches the threshold used by isLoggingLevel, so only records
					        // at logging level reach the log file.
					        _projectLogFileHandler.setLevel(Level.CONFIG);
					        _projectLogFileHandler.setFormatter(getFileFormatter());
						}
						
						if( _projectLogFileHandler != null ){
								_projectLogFileHandler.publish(logRecord);
						}
					} catch(IOException e) {
						e.printStackTrace();
					} 
                }
				
				try {
	                // Trace files receive every record, logging level included, so the trace holds
	                // the full history.
	                if ( _traceEnabled ){
						if ( _projectTraceFileHandler == null ){	
					        String projectTraceFileFullName = getFullFileNameForSession(_projectName, TRACE_FILE_EXTENSION);
						    _projectTraceFileHandler = new FileHandler( projectTraceFileFullName);
							_projectTraceFileHandler.setFormatter(new SimpleFormatter());
						}
						
						if( _projectTraceFileHandler != null ){
								_projectTraceFileHandler.publish(logRecord);
						}
	                }
				} catch(IOException e) {
					e.printStackTrace();
				}			    
    }

    /**
     * Publish the log record for the provided session id.
     * @param logRecord
     * @param sessionID
     */
    private void publishForSession( LogRecord logRecord, String sessionID ){
 
        boolean isRecordLoggingLevel = isLoggingLevel(logRecord);
        
        if (isRecordLoggingLevel) 
            publishForSessionLoggingLevel(logRecord,sessionID);
        else 
            publishForSessionTracingLevel(logRecord, sessionID);
    }

    /**
     * Publish the log record for the provided session id.  Only apply this to records that are at the logging level and not the tracing level.
     * @param logRecord
     * @param sessionID
     */
    private void publishForSessionLoggingLevel( LogRecord logRecord, String sessionID ) {
        // get the file name for the session file 
        String logFileFullNameForThisSession = getFullFileNameForSession(sessionID, LOG_FILE_EXTENSION);
        // get the file name for the session trace file
        String traceFileFullNameForThisSession = getFullFileNameForSession(sessionID, TRACE_FILE_EXTENSION);
                        
        // Both the open-session check and the file-existence check run before creating a file, so
        // the file limit is only enforced when a new session file would be made.
        boolean isThisSessionOpened = _sessionWithOpenFileHandler.contains(sessionID);
        if (isThisSessionOpened) {
            if (_traceEnabled)
                openFileAndWriteLogRecord(logRecord, sessionID, logFileFullNameForThisSession, traceFileFullNameForThisSession);
            else 
                openFileAndWriteLogRecord(logRecord, sessionID, logFileFullNameForThisSession, null);   
        }
        else {
            // this session has no open file handler yet
            closeExtraOpenSessions();
            File sessionLogFile = new File(logFileFullNameForThisSession);
            if (sessionLogFile.exists()) {
                if (_traceEnabled)
                    openFileAndWriteLogRecord(logRecord, sessionID, logFileFullNameForThisSession, traceFileFullNameForThisSession);
                else 
                    openFileAndWriteLogRecord(logRecord, sessionID, logFileFullNameForThisSession, null);
            }
            else {
                //log file does not exist for this record
                // create the file for this session if possible
                removeExtraFilesFromLogDirectory(); 
                // The size is read after removeExtraFilesFromLogDirectory, so it reflects any
                // sessions already deleted.
                int fileSessionListSize = _fileSessionList.size();
                fileSessionListSize =_fileSessionList.size();
                
                // When old files could not be deleted, the session is dropped rather than going
                // over the limit.
                if (fileSessionListSize >= _maxLogFiles){
                    // The flag keeps the warning from printing on every record; it is reset once a
                    // file is created again.
                    if ( !_couldNotCreateLogFile ){
                        System.err.println("com.ibm.etools.iseries.logging.utils.runtime.DefaultFileProjectSessionFileHandler: \n" +
                        					"Maximum # of log files has been reached for Web Project " + _projectName+".  "+
                        					"Logging and tracing will not be written to a file.");                                                
                        _couldNotCreateLogFile = true;
                    }
                    return;
                }
            
                _couldNotCreateLogFile = false;
                if (_traceEnabled)
                    openFileAndWriteLogRecord(logRecord, sessionID, logFileFullNameForThisSession, traceFileFullNameForThisSession);
                else 
                    openFileAndWriteLogRecord(logRecord, sessionID, logFileFullNameForThisSession, null);
            }
        }  
    }
    
    /**
     * Publish the log record for the provided session id.  Only apply this to records that are not at the logging level and instead are at the trace level.
     * @param logRecord
     * @param sessionID
     */
    
    private void publishForSessionTracingLevel( LogRecord logRecord, String sessionID ){
        // if tracing is not enabled, we don't write any trace records
        if ( !_traceEnabled ) return;
        
        // get the file name for this session 
        String traceFileFullNameForThisSession = getFullFileNameForSession(sessionID, TRACE_FILE_EXTENSION);
        
        // Trace records follow the same open, evict and limit rules as log records, but write only
        // the trace file.
        boolean isThisSessionOpened = _sessionWithOpenFileHandler.contains(sessionID);
        if (isThisSessionOpened){ 
            openFileAndWriteLogRecord(logRecord, sessionID, null, traceFileFullNameForThisSession);       
        }
        else {
            // this session has no open file handler yet
            closeExtraOpenSessions();
            File sessionTraceFile = new File(traceFileFullNameForThisSession);
            if (sessionTraceFile.exists()) {
                openFileAndWriteLogRecord(logRecord, sessionID, null, traceFileFullNameForThisSession);
            }
            else {
                //Trace file does not exist for this record
                //create the file for this session if possible
                removeExtraFilesFromLogDirectory(); 
                int fileSessionListSize = _fileSessionList.size();
                fileSessionListSize =_fileSessionList.size();
                
                if (fileSessionListSize >= _maxLogFiles){
                    if ( !_couldNotCreateLogFile ){
                        System.err.println("com.ibm.etools.iseries.logging.utils.runtime.DefaultFileProjectSessionFileHandler: \n" +
                                            "Maximum # of log files has been reached for Web Project " + _projectName+".  "+
                                            "Logging and tracing will not be written to a file.");                                                
                        _couldNotCreateLogFile = true;
                    }
                    return;
                }
            
                _couldNotCreateLogFile = false;           
                openFileAndWriteLogRecord(logRecord, sessionID, null, traceFileFullNameForThisSession);              
            }
        }
    }
    
    /**
     * This method closes the files opened by the files handlers for the sessions that are open. This is to prevent exceeding the limit
     * set for concurrent file access by the JVM.
     *
     */
    
    private void closeExtraOpenSessions(){
        // This counts sessions with files, not sessions with open handlers, and it closes only the
        // oldest session's handlers while leaving their map entries and list position in place.
        int sizeOfSessionsWithOpenFile = _fileSessionList.size();
        if(sizeOfSessionsWithOpenFile >= this._maxOpenSessions){
            String sessionIDToClose = (String)_fileSessionList.getFirst();
            Object tmp = _openLogFileSessionMap.get(sessionIDToClose);
            if (tmp != null) {			
                FileHandler tmpHandler = (FileHandler)tmp;
                tmpHandler.close();			
            }
            tmp = _openTraceFileSessionMap.get(sessionIDToClose);
            if (tmp != null) {			
                FileHandler tmpHandler = (FileHandler)tmp;
                tmpHandler.close();			
            }
        }
    }
        
    /**
     * Moves the session to the end (most recently used position) of both the list of sessions
     * with open FileHandlers and the list of sessions with files, adding it where missing.
     * @param sessionID
     */
    
    private void updateSessionPositionInBothList(String sessionID){       
        //_sessionWithOpenFileHandler contains all the sessions that have open FileHandlers at the moment      
        if(!_sessionWithOpenFileHandler.contains(sessionID)){
            // A new session goes at the end, the most recently used position.
            _sessionWithOpenFileHandler.addLast(sessionID);           
        }
        else {
            // bring the file to the end of the list, it is freshly used
            if (!_sessionWithOpenFileHandler.getLast().equals(sessionID)) {
                _sessionWithOpenFileHandler.remove(sessionID);
                _sessionWithOpenFileHandler.addLast(sessionID);
            }
        }
        // log file list contains the sessions that are the currently exisiting log files in the log directory
        if(!this._fileSessionList.contains(sessionID)){
            // The oldest session sits first in this list, which is the order
            // removeExtraFilesFromLogDirectory deletes in.
            _fileSessionList.addLast(sessionID);            
        }
        else {
            if(!_fileSessionList.getLast().equals(sessionID)){
                // since this has been recently used
                _fileSessionList.remove(sessionID);
                _fileSessionList.addLast(sessionID);
            }
        }
    }

    
    /**
     * This method will return the file name in case of a session file. It construct the name of the session 
     * file on the basis of the directory name and the session id
     * @param sessionID
     * @param logFileExtension .log .trace or .lck (lock files)
     * @return
     */
    private String getFullFileNameForSession(String sessionID, String extension){
        // This avoids a doubled separator when the configured directory already ends with one.
        if (_logDirectoryName.endsWith(System.getProperty("file.separator")))
            return _logDirectoryName + sessionID + extension;
        else 
            return _logDirectoryName + System.getProperty("file.separator") + sessionID + extension;
    }
    
    /**
     * The Formatter used by the FileHandler.
     * @return The XMLFormatter or the SimpleFormatter, depending upon the configuration.
     */
    protected Formatter getFileFormatter() {
        if (_useXMLFormatter)
            return new XMLFormatter();
        else
            return new SimpleFormatter();
    }
    
    /**
     * Private method to hold the code to actually make the file handler and write the log record to it.
     * Will also call updateSessionPositionInBothList to keep the order of the most recently used list.
     * @param logRecord
     * @param sessionID
     * @param logFileFullNameForThisSession
     * @param traceFileFullNameForThisSession
     */
    
    private void openFileAndWriteLogRecord(
        LogRecord logRecord,
        String sessionID,
        String logFileFullNameForThisSession,
        String traceFileFullNameForThisSession
        ) {
            
        // The session moves to the most recently used position only after a successful write, so a
        // failed open does not protect it from eviction.
        boolean publishedToLogFile = false;
        boolean publishedToTracefile = false;
        
        if (logFileFullNameForThisSession != null){
            FileHandler logFileHandlerForThisSession = (FileHandler)_openLogFileSessionMap.get(sessionID);
            try {
                if (logFileHandlerForThisSession == null) {
                    // The file is opened in append mode so a session reopened after eviction keeps
                    // its earlier records.
                    logFileHandlerForThisSession = new FileHandler(logFileFullNameForThisSession, true);
                    logFileHandlerForThisSession.setLevel(Level.CONFIG);
                    _openLogFileSessionMap.put(sessionID, logFileHandlerForThisSession);
                    logFileHandlerForThisSession.setFormatter(getFileFormatter());
                }
                else {
                    // the file may have been deleted since the handler was opened; if so, reopen the handler
                    File sessionLogFile = new File(logFileFullNameForThisSession);
                    // If the file was removed outside this handler, a fresh handler recreates it;
                    // otherwise records would go to a file no longer on disk.
                    if (!sessionLogFile.exists()){
                        logFileHandlerForThisSession.close();
                        _openLogFileSessionMap.remove(sessionID);
                        logFileHandlerForThisSession = new FileHandler(logFileFullNameForThisSession, true);
                        _openLogFileSessionMap.put(sessionID, logFileHandlerForThisSession);
                    }
                }
                if ( logFileHandlerForThisSession != null ){
                    logFileHandlerForThisSession.publish(logRecord);
                    publishedToLogFile = true;
                }
            } catch(IOException e) {
                e.printStackTrace();
            }
        }

        if (traceFileFullNameForThisSession != null) {

            FileHandler traceFileHandlerForThisSession = (FileHandler)_openTraceFileSessionMap.get(sessionID);
            try {
                if (traceFileHandlerForThisSession == null) {
                    traceFileHandlerForThisSession = new FileHandler(traceFileFullNameForThisSession, true);
                    _openTraceFileSessionMap.put(sessionID, traceFileHandlerForThisSession);
                    traceFileHandlerForThisSession.setFormatter(new SimpleFormatter());
                }
                else {
                    File sessionTraceFile = new File(traceFileFullNameForThisSession);
                    if (!sessionTraceFile.exists()){
                        traceFileHandlerForThisSession.close();
                        _openTraceFileSessionMap.remove(sessionID);
                        traceFileHandlerForThisSession = new FileHandler(traceFileFullNameForThisSession, true);
                        _openTraceFileSessionMap.put(sessionID, traceFileHandlerForThisSession);
                    }
                }
                if ( traceFileHandlerForThisSession != null ){
                    traceFileHandlerForThisSession.publish(logRecord);
                    publishedToTracefile = true;
                }
            } catch(IOException e) {
                e.printStackTrace();
            }
        }
        
        if((publishedToLogFile || publishedToTracefile)){
            updateSessionPositionInBothList(sessionID);
        }
    }
    
    /**
     * Whenever we are out of the # of files allowed to store for this 
     * project, first remove the log/lck for first opened session here.
     */
    private void removeExtraFilesFromLogDirectory() {
        // Deletion runs oldest first until fewer than maxLogFiles sessions remain, which leaves
        // room for the new session.
        int fileSessionListSize = _fileSessionList.size();
        Iterator iterator = _fileSessionList.iterator();

        while(iterator.hasNext() && fileSessionListSize >= _maxLogFiles) {
            String tempSession = (String) iterator.next();
            String tempFullFileNameForSession = null;        
            FileHandler tempFileHandler = null;
            File tempFile = null;
            boolean LogFileDeleted = false;
            boolean traceFileDeleted = false;
            
            // close the Handler for this session and all caches pertaining to that handler
            if (_sessionWithOpenFileHandler.contains(tempSession)) {
                tempFileHandler = (FileHandler)_openLogFileSessionMap.get(tempSession);
                if (tempFileHandler != null){
                    tempFileHandler.close();
                    _openLogFileSessionMap.remove(tempSession);
                }
                tempFileHandler =(FileHandler) _openTraceFileSessionMap.get(tempSession);
                if (tempFileHandler != null){
                    tempFileHandler.close();
                    _openTraceFileSessionMap.remove(tempSession);
                }
                _sessionWithOpenFileHandler.remove(tempSession);
            }
            
            // first delete the log file
            tempFullFileNameForSession = getFullFileNameForSession(tempSession, LOG_FILE_EXTENSION);
            tempFile = new File(tempFullFileNameForSession);
            if(tempFile.exists()){
                // The lock file name is the data file name with .lck added, for example
                // "abc.log.lck".
                LogFileDeleted = tempFile.delete();                              
            }            
            
            // then delete the log lock file
            tempFullFileNameForSession = tempFullFileNameForSession + LOCK_FILE_EXTENSION;
            tempFile = new File(tempFullFileNameForSession);
            if(tempFile.exists()) tempFile.delete();
            
            // now delete the trace file
            tempFullFileNameForSession = getFullFileNameForSession(tempSession, TRACE_FILE_EXTENSION);
            tempFile = new File(tempFullFileNameForSession);
            if (tempFile.exists()){
                traceFileDeleted = tempFile.delete();                
            }                
           
            tempFullFileNameForSession = tempFullFileNameForSession + LOCK_FILE_EXTENSION;
            tempFile = new File(tempFullFileNameForSession);
            if(tempFile.exists()) tempFile.delete();
            
            // The session leaves the list only when a file was actually deleted, and the iterator
            // is restarted because removing the entry would break the current one.
            if(LogFileDeleted || traceFileDeleted) {                              
                _fileSessionList.remove(tempSession);
                fileSessionListSize = _fileSessionList.size();
                iterator = _fileSessionList.iterator();
            }
        }        
    }     
    
    /**
     * The session id is obtained from this helper method.  If a session id is found, the array of parameters on the LogRecord will be re-created
     * and re-inserted into the LogRecord (w/o including the session id parameter at the end).
     * @param logRecord
     * @return The session id in the log record, or null if one was not found.
     */
    private String getSessionIDFromRecord(LogRecord logRecord) {
        Object[] parameters = logRecord.getParameters();       
        
        String sessionID = null;
        
        // The logger adds the session id as the last parameter, and it is removed here so
        // formatters never see it. A non-String last parameter raises ClassCastException.
        if (parameters != null && parameters.length > 0) {    
            // session id if present will always be the last parameter
            Object lastParameter = parameters[parameters.length-1];                        
            sessionID = (String)lastParameter;            
            
            // The array is rebuilt one element shorter, so a record with one parameter ends up
            // with an empty array.
            Object[] originalParams = new Object[parameters.length-1];
            
            for (int i=0; i<parameters.length-1; i++){
                originalParams[i] = parameters[i];                
            }                 
            logRecord.setParameters(originalParams);
        }
        return sessionID;
    }
    

    /**
     * Returns true if this is a logging (as opposed to tracing) level record.
     * @param logRecord
     * @return
     */
    private boolean isLoggingLevel( LogRecord logRecord) {
    
        Level thisLevel = logRecord.getLevel();              
        // CONFIG and above count as logging level and anything finer counts as tracing, for
        // example FINE 500 below CONFIG 700.
        if( thisLevel.intValue() >= Level.CONFIG.intValue() ) return true;
        else return false;
    }
    
	/**
	 * Sorts files oldest first by modification time, with equal times comparing as 0.
	 */
	public static class FileSorterByTime implements Comparator {
		
		public int compare(Object file1, Object file2) {
			
			long date1 = ((File) file1).lastModified();
			long date2 = ((File) file2).lastModified();
            return ((date1 > date2) ? 1 : (date1 < date2) ? -1 : 0);
		}
		
		
		public boolean equals(Object object) {			
			return this == object;
		}

	}
}
