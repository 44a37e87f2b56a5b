/*
 * Tracks trace sessions in a directory and caps how many are kept on disk. The constructor lists
 * the files in the order of the HashedList's own comparator and turns each ".log" or ".trace" name
 * into a session ID. Each new ID goes to the front of the list. When the list is full,
 * appendSession drops the session at the far end and deletes its files. Unexpected IO problems
 * while scanning are swallowed.
 */
package com.ibm.etools.iseries.logging.utils.impl;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;

public class TraceList {
	private HashedList _hashedList = null;
	private String _pathName = null;
	private int _maxLog = 3;

	/**
	 * Constructor
	 */
	public TraceList(String traceDocRoot, int maxLog) {
		_hashedList = new HashedList();
		_pathName = traceDocRoot;
		_maxLog = maxLog;
		File traceDir = new File(traceDocRoot);
		if (traceDir.isDirectory()) {

			// Sessions are added in this sorted order, and each one goes to the front, so the last
			// file in the sort ends up first.
			String[] filenames = list(traceDir, _hashedList.getFileSorter());
			if (filenames != null) {
				for (int i = 0; i < filenames.length; i++) {
					addToList(filenames[i]);
				}
			}
		}
	}

	private void addToList(String fileName) {

		// Names of four characters or fewer are skipped. "x.log" gives session "x", and a second
		// file "x.trace" is ignored because hasElement already finds "x".
		if (fileName.length() <= 4) {
			return;
		}
		String sessionID = null;
		try {
			
			if (fileName.endsWith(".log")) { //$NON-NLS-1$
				sessionID = fileName.substring(0, fileName.length() - 4);
			} else if (fileName.endsWith(".trace")) { //$NON-NLS-1$
				sessionID = fileName.substring(0, fileName.length() - 6);

			}
			if (sessionID != null) {
				if (!_hashedList.hasElement(sessionID)) {
					appendSession(sessionID);
				}
			}
		} catch (Exception e) {
		}
	}

	public void appendSession(String sessionId) throws FileNotFoundException,
			IOException {
		if (!_hashedList.hasElement(sessionId)) { // id does not exist

			// With maxLog 3 and two sessions held, the last session is evicted before the new one
			// is added, so the list holds at most maxLog - 1 sessions.
			if (size() >= (_maxLog - 1)) {

				String removeSessionId = removeSession();
				String traceDir = _pathName
						+ System.getProperty("file.separator"); //$NON-NLS-1$
				String file2Delete = traceDir + removeSessionId;

				File logFile = new File(traceDir + removeSessionId + ".log"); //$NON-NLS-1$
				if (logFile.exists()) {
					boolean deleted = logFile.delete();
					if (!deleted) {
						System.out
								.println("Cannot delete the log file " + logFile.getName()); //$NON-NLS-1$
					}
				}
				File traceFile = new File(traceDir + removeSessionId
						+ ".trace"); //$NON-NLS-1$
				if (traceFile.exists()) {
					traceFile.delete();
				}

			}
			_hashedList.addToFront(sessionId);
			return;
		} else {
			// do nothing

			return;
		}

	}

	private String[] list(File directory, Comparator comparator) {
		File[] files = directory.listFiles();
		// listFiles returns null on an I/O error, which the constructor checks for.
		if (files == null)
			return null;
		Arrays.sort(files, comparator);
		String[] fileNames = new String[files.length];
		for (int i = 0; i < files.length; i++) {
			fileNames[i] = files[i].getName();
		}
		return fileNames;
	}

	private String removeSession() {
		_hashedList.printContents();
		// addToFront puts new IDs at the front, so the element taken from the end is the earliest
		// one still held.
		String removedSession = (String) _hashedList.removeLast();
		_hashedList.printContents();
		return removedSession;
	}

	private int size() {
		return _hashedList.size();
	}

}
