/*
 * Reads a PAR directory and reports whether its data collection succeeded, which parts and roles
 * it holds, and the messages and properties it produced. The first query that needs results
 * triggers a one-time, synchronized scan of the results directory. The scan sorts files into
 * categories by name: the expect list, expect-<part> markers, status-<part> exit codes, .msgs
 * message files, and activity or session .props files. It then derives the success and
 * completeness flags and the role sets. The activity and session property getters read file fields
 * that only the scan sets, so they return empty Properties until a parse-triggering query has run.
 */
package com.ibm.etools.multicore.tuning.tools;

import com.ibm.etools.multicore.tuning.data.util.UNIXPathUtils;
import com.ibm.etools.multicore.tuning.model.ui.nl.ToolCollectionMessages;
import com.ibm.etools.multicore.tuning.model.ui.util.CollectionMessage;
import com.ibm.etools.multicore.tuning.views.Activator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * Handler for version 1 PAR's.  A version 1 PAR has the following directory structure:
 * <ul>
 * <li>{@code .}: top-level directory of the PAR
 * <li>{@code snapshot}: snapshot directory of the PAR
 * <li>{@code data}: top-level directory of the PAR data files
 * <li>{@code data/logs}: log directory, nested in {@code data}
 * <li>{@code results}: directory containing the expect, status, {@code *.msgs} and {@code *.props} files
 * </ul>
 */
public class ToolParHandlerV1 implements IToolParHandler {

	private static final String DATA_DIR = "data"; //$NON-NLS-1$
	private static final String LOG_DIR = "logs"; //$NON-NLS-1$
	private static final String SNAPSHOT_DIR = "snapshot"; //$NON-NLS-1$
	private static final String RESULTS_DIR = "results"; //$NON-NLS-1$
	private static final String MSGS_SUFFIX = ".msgs"; //$NON-NLS-1$
	
	/**
	 * A part name ending in -build or -run maps to a role; expect-<part> marks the part present
	 * and status-<part> holds its exit code.
	 */
	private static final String EXPECT_NAME = "expect"; //$NON-NLS-1$
	private static final String EXPECT_PREFIX = EXPECT_NAME + "-"; //$NON-NLS-1$
	private static final String STATUS_PREFIX = "status-"; //$NON-NLS-1$
	private static final String BUILD_ROLE_SUFFIX = "-build"; //$NON-NLS-1$
	private static final String RUNTIME_ROLE_SUFFIX = "-run"; //$NON-NLS-1$
	private static final String PROPS_SUFFIX = ".props"; //$NON-NLS-1$
	private static final String ACTIVITY_PROPS_PREFIX = "activity"; //$NON-NLS-1$
	private static final String SESSION_PROPS_PREFIX = "session"; //$NON-NLS-1$
	
	/**
	 * ASCII is used for expect and status files; UTF_8 is the fallback when the encoding named by
	 * a file's name is unsupported.
	 */
	private static final Charset ASCII = Charset.forName("US-ASCII"); //$NON-NLS-1$
	private static final Charset UTF_8 = Charset.forName("UTF-8"); //$NON-NLS-1$
	
	private final File _directory;
	private final Properties _version;
	/**
	 * These three flags are written only inside parseResults; success and completeness stay false
	 * unless the scan proves them.
	 */
	private boolean _isParsed;
	private boolean _isSuccessful;
	private boolean _isComplete;
	private final List<CollectionMessage> _messages = new LinkedList<CollectionMessage>();
	/**
	 * _allRoles comes from the expect list and _currentRoles from the expect-<part> markers found.
	 */
	private final Set<Role> _allRoles = new HashSet<Role>();
	private final Set<Role> _currentRoles = new HashSet<Role>();
	/**
	 * The first matching .props file in listing order wins; later matches are ignored.
	 */
	private File _activityProps;
	private File _sessionProps;

	/**
	 * @param parDir PAR directory encapsulated by this handler
	 * @param version PAR version (format)
	 */
	public ToolParHandlerV1(File parDir, Properties version) {
		super();
		_directory = parDir;
		_version = version;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.multicore.tuning.tools.IToolParHandler#isSuccessful()
	 */
	@Override
	public boolean isSuccessful() {
		// Every result query parses lazily first, so the caller never needs a separate init call.
		parseResults();
		return _isSuccessful;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.multicore.tuning.tools.IToolParHandler#isComplete()
	 */
	@Override
	public boolean isComplete() {
		parseResults();
		return _isComplete;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.multicore.tuning.tools.IToolParHandler#getMessages()
	 */
	@Override
	public List<CollectionMessage> getMessages() {
		parseResults();
		// This is a read-only view, not a snapshot.
		return Collections.unmodifiableList(_messages);
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.multicore.tuning.tools.IToolParHandler#getActivityRoles()
	 */
	@Override
	public Set<Role> getActivityRoles() {
		parseResults();
		
		// Returns a copy, so callers cannot alter the cached role set.
		Set<Role> copy = new HashSet<Role>(_allRoles);
		
		return copy;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.multicore.tuning.tools.IToolParHandler#getContentRoles()
	 */
	@Override
	public Set<Role> getContentRoles() {
		parseResults();
		
		Set<Role> copy = new HashSet<Role>(_currentRoles);

		return copy;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.multicore.tuning.tools.IToolParHandler#getMissingRoles()
	 */
	@Override
	public Set<Role> getMissingRoles() {
		parseResults();
		
		Set<Role> copy = new HashSet<Role>(_allRoles);
		
		// Missing roles are the expected roles minus the present ones; for example, {BUILD,
		// RUNTIME} minus {BUILD} gives {RUNTIME}.
		copy.removeAll(_currentRoles);
		
		return copy;
	}

	/**
	 * The method is synchronized and sets the flag before scanning, so concurrent callers wait and
	 * a failed scan is never retried.
	 */
	private synchronized void parseResults() {
		
		// bail if already parsed
		if (_isParsed) return;
		
		_isParsed = true;
		
		File resultsDir = new File(_directory, RESULTS_DIR);
		
		// listFiles returns null when the path is not a directory or cannot be read.
		File[] children = resultsDir.listFiles();
		
		if (children != null) {
			parseResults(children);
		} else {
			Activator.logError("error parsing V1 par dir: empty results dir"); //$NON-NLS-1$ TODO NL
		}
		
	}
	
	private void parseResults(File[] resultsFiles) {

		Set<String> expectedParts = null;
		Set<String> actualParts = new HashSet<String>();
		Set<String> successParts = new HashSet<String>();
		List<File> messageFiles = new LinkedList<File>();
		
		for (final File file : resultsFiles) {
			
			String name = file.getName();
			
			// The exact name expect must be tested before the expect- prefix.
			if (EXPECT_NAME.equals(name)) {
				
				expectedParts = parseExpectFile(file);

			} else if (name.startsWith(EXPECT_PREFIX)) {
				
				// For example, expect-foo-run adds the part foo-run.
				actualParts.add(name.substring(EXPECT_PREFIX.length()));
				
			} else if (name.startsWith(STATUS_PREFIX) && isSuccessful(file)) {
				
				// The extension is stripped, so status-foo-build.txt yields foo-build, and a name
				// with no dot keeps the whole remainder.
				int idx = name.lastIndexOf('.');
				if (idx < 0) idx = name.length();
				successParts.add(name.substring(STATUS_PREFIX.length(), idx));
				
			} else if (name.endsWith(MSGS_SUFFIX)) {
				
				messageFiles.add(file);
				
			} else if (name.endsWith(PROPS_SUFFIX)) {
				
				if ((_activityProps == null) && (name.startsWith(ACTIVITY_PROPS_PREFIX))) {
					_activityProps = file;
				} else if ((_sessionProps == null) && (name.startsWith(SESSION_PROPS_PREFIX))) {
					_sessionProps = file;
				}
					
			}
				
		}
		
		// Messages are collected whatever the outcome, including failed runs.
		parseMessageFiles(messageFiles);
		
		// Success needs a non-empty expect list, at least one present part, a zero status for
		// exactly the present parts, and no part outside the expect list.
		if ((expectedParts == null) || expectedParts.isEmpty()) {
			
			Activator.logError("Empty expected parts list in v1 par dir"); //$NON-NLS-1$ TODO NL
			
		} else {
			
			_allRoles.addAll(getRoles(expectedParts));
			
			if (actualParts.isEmpty()) {
				
				Activator.logError("No expected parts in v1 par dir"); //$NON-NLS-1$ TODO NL
				
			} else {
				
				_currentRoles.addAll(getRoles(actualParts));
				
				// Set equality also fails when a zero status exists for a part that has no expect-
				// marker.
				if (actualParts.equals(successParts)) {
				
					if (expectedParts.containsAll(actualParts)) {
				
						_isSuccessful = true;
						
						// Completeness compares roles, not parts. With expect {x-build, y-run} and
						// present {x-build}, the run succeeds but is incomplete; with expect
						// {x-build, y-build}, the same run is complete.
						if (_allRoles.equals(_currentRoles)) {
							
							_isComplete = true;
							
						}
						
					} else {
						
						Activator.logError("Unexpected parts in v1 par dir"); //$NON-NLS-1$ TODO NL
						
					}
					
				}
				
			}
			
		}
		
	}

	private Set<String> parseExpectFile(File expectFile) {
		
		Set<String> retVal = new HashSet<String>();
		
		BufferedReader expectReader = null;
		try {
				
			expectReader = new BufferedReader(new InputStreamReader(new FileInputStream(expectFile), ASCII));
			
			String expLine = expectReader.readLine();
			
			while (expLine != null) {
				
				// Lines are added verbatim with no trimming, so a blank line becomes an
				// empty-string part.
				retVal.add(expLine);
				
				expLine = expectReader.readLine();
				
			}
			
		} catch (IOException e) {
			
			Activator.logError("Error reading expect file " + expectFile.getAbsolutePath(), e); //$NON-NLS-1$
			
		} finally {
			
			if (expectReader != null) try { expectReader.close(); } catch (IOException e) { }
			
		}
		
		return retVal;
		
	}
	
	/**
	 * Only a first line that parses as exactly 0 counts as success. An empty file, surrounding
	 * whitespace, or an I/O error all yield false.
	 */
	private boolean isSuccessful(File statusFile) {
	
		boolean retVal = false;
		
		BufferedReader statusReader = null;
		String statusStr = null;
		
		try {
		
			statusReader = new BufferedReader(new InputStreamReader(new FileInputStream(statusFile), ASCII));
			
			statusStr = statusReader.readLine();
			
			if (statusStr != null) {
				
				int status = Integer.parseInt(statusStr);
				retVal = (status == 0);
				
			}
			
		} catch (NumberFormatException e) {
			
			Activator.logError("Invalid status " + statusStr + " in status file " + statusFile.getAbsolutePath(), e); //$NON-NLS-1$ //$NON-NLS-2$
			
		} catch (IOException e) {
			
			Activator.logError("Error reading status file " + statusFile.getAbsolutePath(), e); //$NON-NLS-1$
			
		} finally {
			
			if (statusReader != null) try { statusReader.close(); } catch (IOException e) { }
			
		}
			
		return retVal;
		
	}
	
	private void parseMessageFiles(List<File> msgFiles) {
		
		// sort message files by name to maintain default, consistent order
		Collections.sort(msgFiles, new Comparator<File>() {
			@Override
			public int compare(File o1, File o2) {
				return o1.getName().compareTo(o2.getName());
			}
		});

		for (final File msgFile : msgFiles) {
			
			parseMessages(msgFile);
			
		}
		
	}
	
	private void parseMessages(File msgFile) {
		
		BufferedReader msgIn = null;
		InputStream file = null;
		
		// The encoding is derived from the file name, defaulting to UTF-8.
		String encoding = UNIXPathUtils.getNamedEncoding(msgFile.getName(), "UTF-8"); //$NON-NLS-1$
		
		try {
			
			file = new FileInputStream(msgFile);
				
			try {
				msgIn = new BufferedReader(new InputStreamReader(file, encoding));
			} catch (UnsupportedEncodingException e) {
				msgIn = new BufferedReader(new InputStreamReader(file, UTF_8));
			}

			String msgLine = msgIn.readLine();
			
			while (msgLine != null) {
				
				// A line whose key has no known message is replaced by a generic error key before
				// conversion.
				String msgKey = ToolCollectionMessages.instance().getKeyPart(msgLine);

				String msgStr = ToolCollectionMessages.instance().getMessage(msgKey);

				if (msgStr == null) {
					
					// replace the whole thing with a better message
					msgLine = "NL_Error_Unknown_data_collection_script_error"; //$NON-NLS-1$
					
				}
				
				CollectionMessage collectionMsg = CollectionMessage.fromFormattedString(msgLine);					
				_messages.add(collectionMsg);
				
				msgLine = msgIn.readLine();
				
			}
			
		} catch (IOException e) {
			
			Activator.logError("Error reading message file " + msgFile.getAbsolutePath(), e); //$NON-NLS-1$
			
		} finally {
			
			// Closing the reader also closes the stream, so the stream is closed directly only
			// when no reader was created.
			if (msgIn != null) {
				try { msgIn.close(); } catch (IOException e) { } 
			} else if (file != null) {
				try { file.close(); } catch (IOException e) { }
			}
			
		}
				
	}

	private Set<Role> getRoles(Set<String> parts) {
		
		Set<Role> retVal = new HashSet<Role>();
		
		// Several parts can collapse into one role; a part with neither suffix is logged and
		// contributes nothing.
		for (String part : parts) {
			
			if (part.endsWith(BUILD_ROLE_SUFFIX)) {
				retVal.add(Role.PAR_ROLE_BUILD_SIDE);
			} else if (part.endsWith(RUNTIME_ROLE_SUFFIX)) {
				retVal.add(Role.PAR_ROLE_RUNTIME_SIDE);
			} else {
				Activator.logWarning("Unknown role for part " + part + " in v1 par dir"); //$NON-NLS-1$ //$NON-NLS-2$
			}
			
		}
		
		return retVal;
		
	}
	

	/* (non-Javadoc)
	 * @see com.ibm.etools.multicore.tuning.tools.IToolParHandler#getSnapshotDirectory()
	 */
	@Override
	public File getSnapshotDirectory() {
		// Paths are built without checking that they exist.
		return new File(_directory, SNAPSHOT_DIR);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.multicore.tuning.tools.IToolParHandler#getDataDirectory()
	 */
	@Override
	public File getDataDirectory() {
		return new File(_directory, DATA_DIR);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.multicore.tuning.tools.IToolParHandler#getLogDirectory()
	 */
	@Override
	public File getLogDirectory() {
		return new File(getDataDirectory(), LOG_DIR);
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.multicore.tuning.tools.IToolParHandler#getVersionProperties()
	 */
	@Override
	public Properties getVersionProperties() {
		
		Properties retVal = new Properties();
		// Returns a copy, so callers cannot change the handler's version properties.
		retVal.putAll(_version);
		
		return retVal;
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.multicore.tuning.tools.IToolParHandler#getActivityProperties()
	 */
	@Override
	public Properties getActivityProperties() {
		
		Properties props = getProperties(_activityProps);
		
		return props;
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.multicore.tuning.tools.IToolParHandler#getSessionProperties()
	 */
	@Override
	public Properties getSessionProperties() {
		
		Properties props = getProperties(_sessionProps);
		
		return props;
		
	}
	
	/**
	 * A null file gives empty Properties; on a read error, whatever was loaded before the failure
	 * is returned.
	 */
	private Properties getProperties(File propsFile) {
		
		Properties retVal = new Properties();
		
		if (propsFile != null) {
			
			String encoding = UNIXPathUtils.getNamedEncoding(propsFile.getName(), "UTF-8"); //$NON-NLS-1$
			
			FileInputStream in = null;
			Reader reader = null;
			
			try {
				
				in = new FileInputStream(propsFile);
				
				try {
					reader = new InputStreamReader(in, encoding);
				} catch (UnsupportedEncodingException e) {
					reader = new InputStreamReader(in, UTF_8);
				}
				
				// Loading through a Reader applies the encoding named by the file rather than the
				// ISO-8859-1 that stream loading uses.
				retVal.load(reader);
			
			} catch (IOException e) {

				Activator.logError("I/O error reading par activity properties", e); //$NON-NLS-1$
				
			} finally {
				
				if (reader != null) {
					
					try { reader.close(); } catch (IOException e) { }
					
				} else if (in != null) {
					
					try { in.close(); } catch (IOException e) { }
					
				}
				
			}
			
		}
		
		return retVal;
		
	}

}
