package com.ibm.etools.iseries.subsystems.qsys.cache;

import com.ibm.etools.iseries.subsystems.qsys.QSYSResources;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;

import java.io.File;
import java.util.Comparator;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.Stack;
import java.util.TreeSet;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * This class provides helper functionality to do low level file system interaction for the cache. A verifier cache
 * manager may be contributed through an extension point to clear its own part of the cache.
 */
public class CacheFileSystemHelpers {

	public static final String copyright =
			"(c) Copyright Sample Corporation 2001, 2011."; //$NON-NLS-1$

	// Extension point where other plug-ins can contribute a verifier cache manager.
	private static final String CACHE_EXTENSION_POINT = "com.ibm.etools.iseries.subsystems.qsys.verifierCache";
	private static IVerifierCacheManager verifierCacheManager = null;

	/**
	 * Constructor. This is an internal class, and should not be instantiated.
	 */
	private CacheFileSystemHelpers() {
	}

	/**
	 * Finds the first "cacheLink" contribution to the verifier cache extension point that provides an
	 * IVerifierCacheManager, and remembers it.
	 */
	private static void handleExtensionsCacheLink() {
		// find extension points for verifier cache
		IConfigurationElement[] config = Platform.getExtensionRegistry().getConfigurationElementsFor(CACHE_EXTENSION_POINT);

		for (int j = 0; j < config.length; j++) {
			String tag = config[j].getName();
			if ("cacheLink".equals(tag)) {
				try {
					// Only the first cacheLink element whose class loads and implements
					// IVerifierCacheManager is kept; later ones are ignored.
					Object execExt = config[j].createExecutableExtension("class");
					if (execExt instanceof IVerifierCacheManager) {
						verifierCacheManager = (IVerifierCacheManager) execExt;
						return;
					}
				} catch (Exception e) {
					// Ignore this contribution; verifierCacheManager is left unchanged
				}
			}
		}
	}

	/**
	 * Internal method used to do the work of navigating through the cache directories and deleting the cache files.
	 * <p>
	 * @param file File to look at; may be a cache file or a directory.
	 * @return <i>true</i> if all attempted deletions succeeded.
	 */
	private static boolean internalClearCache(File file) {
		boolean status = true;

		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (int loop = 0; loop < children.length; loop++) {
					if (children[loop].isDirectory()) {
						// The recursive call runs first so that its result still counts when
						// status is already false; putting status first would skip later deletes
						// once one failed.
						status = internalClearCache(children[loop]) && status;

						// Try to delete the directory, too.
						status = children[loop].delete() && status;
					} else {
						// Files not matching isCacheFile are left untouched, so user files inside
						// the cache tree survive a clear.
						if (isCacheFile(children[loop].getName())) {
							status = children[loop].delete() && status;
						}
					}
				}
			}
		} else {
			// top level call that is just a single file, delete if cache file
			if (file.getName().endsWith(".cache")) {
				// A single top-level file is deleted only for ".cache", a narrower rule than
				// isCacheFile uses for files inside directories.
				status = file.delete();
			}
		}

		return status;
	}

	/**
	 * Check if the filename is a cache file.
	 * <p>
	 * A cache file is defined according to the following criteria:
	 * <ul>
	 * <li>File name ends with ".cache"
	 * <li>File name ends with ".cache.timestamp"
	 * <li>File name ends with ".properties"
	 * <li>File name ends with ".corrupt"
	 * <li>File name ends with "CommandInfo.properties"
	 * <li>File name ends with ".xml"
	 * <li>File name ends with ".Help.html"
	 * <li>File name ends with ".HelpAnchors.txt"
	 * </ul>
	 * <p>
	 * @param filename File name to check.
	 * @return <i>true</i> if the filename matches the definition of cache file. Returns <i>false</i> otherwise.
	 */
	private static boolean isCacheFile(String filename) {
		if (filename.endsWith(".cache") || filename.endsWith(".cache.timestamp") || filename.endsWith(".properties")
				|| filename.endsWith(".corrupt")) {
			return true;
		} else if (filename.endsWith("CommandInfo.properties") || filename.endsWith(".xml") || filename.endsWith(".Help.html")
				|| filename.endsWith(".HelpAnchors.txt")) {
			return true;
		}

		return false;
	}

	/**
	 * This private version of clearCache is only called if confirmation of the cache deletion is needed.
	 * <p>
	 * @param shell Parent shell to use for the dialog, if needed.
	 * @param cacheLocation Root directory of the cache.
	 * @return <i>true</i> if cache was deleted and operation should continue.
	 */
	private static boolean clearCache(Shell shell, File cacheLocation) {
		SystemMessage msg =
				new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.qsys", "EVFC3010", IStatus.WARNING,
						QSYSResources.MSG_COMM_CACHE_CLEAR, QSYSResources.MSG_COMM_CACHE_CLEAR_DETAILS);
		// The 'Q' indicator marks the message as a question, so the dialog offers yes/no.
		msg.setIndicator((char) 81); // Q
		SystemMessageDialog dialog = new SystemMessageDialog(shell, msg);
		if (dialog.openQuestion()) {
			clearCache(cacheLocation);
			return true;
		}

		return false;
	}

	/**
	 * This public version of clearCache is the proper way to clear the cache.
	 * <p>
	 * @param shell Parent shell to use for the dialog, if needed.
	 * @param cacheLocation Root directory of the cache.
	 * @param confirmationRequired <i>true</i> if confirmation is required.
	 * @return <i>true</i> if cache was deleted and operation should continue.
	 */
	public static boolean clearCache(Shell shell, File cacheLocation, boolean confirmationRequired) {
		if (confirmationRequired) {
			return clearCache(shell, cacheLocation);
		} else {
			// Without confirmation this always returns true, even if some deletions failed.
			return clearCache(cacheLocation);
		}
	}

	/**
	 * This private version of clearCache only clears the cache, with no confirmation.
	 * <p>
	 * @param cacheLocation Root directory of the cache.
	 * @return <i>true</i> if cache was deleted and operation should continue.
	 */
	private static boolean clearCache(File cacheLocation) {
		// This deletes all the qsys cache files
		internalClearCache(cacheLocation);

		// Let a contributed verifier cache manager, if any, clear its part of the cache.
		if (verifierCacheManager == null) {
			// The extension lookup repeats on each clear until a manager is found, and is then
			// kept for the rest of the session.
			handleExtensionsCacheLink();
		}

		if (verifierCacheManager != null) {
			verifierCacheManager.clearCache();
		}

		return true;
	}

	/**
	 * Total the size of the cache files under a directory, or the size of a single file.
	 * <p>
	 * @param file Starting directory of the tree to count cache size for.
	 * @return Total size of the cache files.
	 */
	public static long getCacheSize(File file) {
		long size = 0L;

		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (int loop = 0; loop < children.length; loop++) {
					if (children[loop].isDirectory()) {
						size += getCacheSize(children[loop]);
					} else {
						if (isCacheFile(children[loop].getName())) {
							size += children[loop].length();
						}
					}
				}
			}
		} else {
			// A single file counts in full even if it is not a cache file, unlike files found
			// inside a directory.
			size = file.length();
		}

		return size;
	}

	/**
	 * Logic to check if files should be deleted from the cache due to it being oversized.
	 * <p>
	 * The cache size preference is multiplied by 1024000 to get the limit in bytes.
	 */
	protected static void assertCacheSize() {
		// skip if cache check isn't turned on
		if (!QSYSSubSystemPlugin.getDefault().getPreferenceStore().getBoolean("CachePage.maxSizeOption")) {
			return;
		}

		long maxSize = QSYSSubSystemPlugin.getDefault().getPreferenceStore().getInt("CachePage.maxSize");

		// The limit uses 1024000 bytes per unit; for example a preference of 10 gives 10240000
		// bytes. The long multiply avoids int overflow.
		maxSize = maxSize * 1024000L;

		File cacheRootFile = new File(QSYSSubSystemPlugin.getDefault().getPreferenceStore().getString(
				"CachePage.location"));

		// If we're over the limit, do something about it.
		long currentSize = getCacheSize(cacheRootFile);
		if (currentSize > maxSize) {
			// Only the excess is trimmed, so the cache ends near the limit rather than well below
			// it.
			trimCacheTree(cacheRootFile, currentSize - maxSize);
		}
	}

	/**
	 * Trim the cache tree of excess files starting with the oldest modified files, enough to get to the specified
	 * number of bytes.
	 * <ol>
	 * <li>Build a list of all eligible files
	 * <li>Sort the list by last modified date to get the order to delete
	 * <li>Delete as many as necessary to remove the specified number of bytes
	 * </ol>
	 * <p>
	 * @param rootCacheDir Root directory of the cache.
	 * @param bytesToDelete Number of bytes to remove.
	 */
	private static void trimCacheTree(File rootCacheDir, long bytesToDelete) {
		// Sort using a comparator that defines the logic
		Comparator<File> comparator = new Comparator<File>() {
			public int compare(File file1, File file2) {
				// Never returns 0, so files with the same timestamp are all kept by the TreeSet
				// instead of being treated as duplicates and dropped. Ascending order puts the
				// oldest first.
				if (file1.lastModified() - file2.lastModified() <= 0) {
					return -1;
				} else {
					return 1;
				}
			}
		};

		SortedSet<File> sortedFiles = new TreeSet<File>(comparator);

		// An explicit stack walks the tree without recursion, so deep trees cannot overflow the
		// call stack.
		Stack<File> stack = new Stack<File>();
		stack.push(rootCacheDir);

		while (!stack.isEmpty()) {
			File current = stack.pop();
			if (current.isDirectory()) {
				File[] children = current.listFiles();
				if (children != null) {
					for (int loop = 0; loop < children.length; loop++) {
						stack.push(children[loop]);
					}
				}
			} else {
				if (isCacheFile(current.getName())) {
					sortedFiles.add(current);
				}
			}
		}

		// Delete from the beginning of the sorted list until enough bytes are removed.
		Iterator<File> i = sortedFiles.iterator();
		long bytesLeft = bytesToDelete;
		while (i.hasNext() && bytesLeft > 0L) {
			File file = i.next();
			// The byte count drops by the file length even when delete fails, so the trim can stop
			// short of its target. For example, with 5000 bytes to remove and oldest files of 3000
			// and 4000 bytes, both are deleted.
			bytesLeft = bytesLeft - file.length();
			file.delete();
		}
	}
}
