/*
 * Static helpers for offline and cache-freshness checks. A selection is mapped to its host
 * connection to see whether that host is offline. Cache files and stored timestamps are checked
 * against the current clock, or against a file's modification time, all in milliseconds. The
 * library name is taken from whichever filter-string type is given.
 */
package com.ibm.etools.iseries.subsystems.qsys.cache;

import com.ibm.etools.iseries.comm.filters.ISeriesAbstractFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesFieldFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesLibraryFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesMemberFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesObjectFilterString;
import com.ibm.etools.iseries.comm.filters.ISeriesRecordFilterString;
import com.ibm.etools.iseries.subsystems.qsys.jobs.IRemoteJobContextProvider;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;

import java.io.File;
import java.util.Iterator;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;

public class IBMiCacheUtil {

	public static final String Copyright = "(C) Copyright Example Vendor 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

	/**
	 * Stops at the first offline element, so later elements are not read from the iterator; an
	 * empty iterator gives false.
	 */
	public static boolean isAnySelectionOffline(Iterator iterator) {
		while (iterator.hasNext()) {
			if (isSelectionOffline(iterator.next())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Only remote files, object-context providers and job-context providers yield a host; null and
	 * any other object count as online.
	 */
	public static boolean isSelectionOffline(Object selection) {
		if (selection != null) {
			IHost connection = null;
			if (selection instanceof IRemoteFile) {
				connection = ((IRemoteFile) selection).getHost();

			} else if (selection instanceof IRemoteObjectContextProvider) {
				connection = ((IRemoteObjectContextProvider) selection).getRemoteObjectContext().getObjectSubsystem().getHost();
			} else if (selection instanceof IRemoteJobContextProvider) {
				connection = ((IRemoteJobContextProvider) selection).getRemoteJobContext().getJobSubsystem().getHost();
			}
			if ((connection != null) && connection.isOffline()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * invalidInterval is in milliseconds and is compared with the file's age. Example: a file
	 * modified 10,000 ms ago with an interval of 5,000 gives true. A missing file also counts as
	 * out of date.
	 */
	public static boolean cacheFileOutOfDate(String location, long invalidInterval) {
		if (invalidInterval == -1) { // -1 means never expire
			return false;
		}
		File file = new File(location);
		if (file.exists()) {
			long lastModifiedTime = file.lastModified();
			long currentTime = System.currentTimeMillis();
			long interval = currentTime - lastModifiedTime;
			// The test is strictly greater, so an age equal to the interval still counts as fresh.
			if (interval > invalidInterval) {
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	/**
	 * timestampString holds epoch milliseconds as decimal text; null, blank or unparsable text
	 * counts as expired.
	 */
	public static boolean expired(String timestampString, long invalidInterval) {
		if (invalidInterval == -1) { // -1 means never expire
			return false;
		}
		if ((timestampString == null) || (timestampString.trim().length() == 0)) {
			return true;
		}
		try {
			long timestamp = Long.parseLong(timestampString);

			long currentTime = System.currentTimeMillis();
			// Example: timestamp 1,000, now 5,000 and interval 3,000 give an age of 4,000, which
			// is over 3,000, so the result is expired.
			if ((currentTime - timestamp) > invalidInterval) {
				return true;
			}
			return false;
		} catch (NumberFormatException e) {
			return true;
		}
	}

	/**
	 * Expired only when the file exists and was modified after the stored timestamp; a missing
	 * file never makes it expired. Unlike the overload above, unparsable text throws
	 * NumberFormatException from Long.parseLong to the caller.
	 */
	public static boolean expired(String timestampString, String fileLocation) {
		long timestamp = Long.parseLong(timestampString);

		File liblCacheFile = new File(fileLocation);
		boolean expired = false;
		if (liblCacheFile.exists()) {
			long lastLIBLModifiedTime = liblCacheFile.lastModified();
			if (lastLIBLModifiedTime > timestamp) {
				expired = true;
			}
		}
		return expired;
	}

	public static void deleteCacheFile(String location) {
		File file = new File(location);
		if (file.exists()) {
			file.delete();
		}
	}

	public static String getFilterLibrary(ISeriesAbstractFilterString filter) {
		// Get the library from the filter if there is one.
		String library = null;
		if (filter instanceof ISeriesLibraryFilterString) {
			library = ((ISeriesLibraryFilterString) filter).getLibrary();
		}
		// This chain runs after the library-filter check, so a filter that also matches one of
		// these types takes its library from the later getLibrary call. Null is returned when no
		// type matches.
		if ((Object) filter instanceof ISeriesObjectFilterString) {
			library = ((ISeriesObjectFilterString) (Object) filter).getLibrary();
		} else if ((Object) filter instanceof ISeriesMemberFilterString) {
			library = ((ISeriesMemberFilterString) (Object) filter).getLibrary();
		} else if ((Object) filter instanceof ISeriesRecordFilterString) {
			library = ((ISeriesRecordFilterString) (Object) filter).getLibrary();
		} else if ((Object) filter instanceof ISeriesFieldFilterString) {
			library = ((ISeriesFieldFilterString) (Object) filter).getLibrary();
		}
		return library;
	}
}
