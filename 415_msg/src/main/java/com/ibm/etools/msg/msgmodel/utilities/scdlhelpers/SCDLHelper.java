/*
 * Static helpers for locating SCA import and export files and the archives that contain them.
 * getArchiveHandle opens a zip, and getAllSCAComponentsInArchive filters its entries by the
 * extensions from ISCDLConstants. getParentZip and extractEntryFromPath split an archive-device
 * path into the containing zip and the entry name, and both rely on isAnArchive.
 */
package com.ibm.etools.msg.msgmodel.utilities.scdlhelpers;

import com.ibm.wbit.al.WIDArchiveArtifactLoaderAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.namespace.QName;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

@SuppressWarnings("rawtypes")
public class SCDLHelper implements ISCDLConstants {

	private final static String WID_PLUGIN = "com.ibm.wbit.ui"; //$NON-NLS-1$

  /**
   * Lowercases first, so the match ignores case. ext must not be null.
   */
  public static boolean isImportableSCDLExtension(String ext) {
		ext = ext.toLowerCase();
		if (ext.equals(SCA_EXPORT_EXTENSION) || ext.equals(SCA_IMPORT_EXTENSION)
				|| ext.equals("zip") || ext.equals(DEPLOYMENT_EAR)) { //$NON-NLS-1$
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The caller owns the returned ZipFile and must close it.
	 */
	public static java.util.zip.ZipFile getArchiveHandle(IPath location)
			throws java.io.IOException {

		java.util.zip.ZipFile zip = new java.util.zip.ZipFile(location
				.toFile());
		return zip;
	}

	public static List<ZipEntry> getAllSCAComponentsInArchive(ZipFile zip) {

		List<ZipEntry> result = new ArrayList<ZipEntry>();

		Enumeration items = zip.entries();

		while (items.hasMoreElements()) {
			ZipEntry item = (ZipEntry) items.nextElement();
			// The suffix test is case-sensitive: "a/b.import" matches but "a/b.IMPORT" does not.
			if (item.getName().endsWith(
					SCDLHelper.getExtensionWithPeriod(SCA_IMPORT_EXTENSION))
					|| item.getName().endsWith(
							SCDLHelper
									.getExtensionWithPeriod(SCA_EXPORT_EXTENSION))) {
				result.add(item);
			}
		}

		return result;
	}

	public static QName getQNameForWSDLComparison(
			org.eclipse.emf.ecore.xml.type.internal.QName qname) {
		if (qname == null) {
			return null;
		}
		// Only the namespace and local part are carried over and the prefix is dropped, so
		// equality ignores prefixes.
		QName valueQName = new QName(qname.getNamespaceURI(),
				qname.getLocalPart());
		return valueQName;
	}
	
	public static String getExtensionWithPeriod(String ext) {
		// For example, "zip" gives ".zip".
		return new StringBuilder(".").append(ext).toString();
	}
	
	public static IPath getParentZip(IPath childPath) {
		if(!isAnArchive(childPath)) { 
			// Paths whose device does not start with "archive" come back unchanged.
			return childPath; //its not an archive type path, return the given path to us
		}
		
		childPath = childPath.setDevice(null);
		if(childPath.toString().indexOf("file:") > -1) { //$NON-NLS-1$
			// A "file:" scheme left after removing the archive device is parsed as a device again
			// and stripped.
			childPath = new Path(childPath.toString()).setDevice(null);
		}
		String pathString = childPath.toString();
		// The path is cut at the first "!/" that is not at index 0, leaving the zip file's own
		// path.
		if (pathString.indexOf("!/") > 0) { //$NON-NLS-1$
			pathString = pathString.substring(0, pathString.indexOf("!/")); //$NON-NLS-1$
		}
		return new Path(pathString);
	}
	
	public static String extractEntryFromPath(IPath childPath) { 
		IPath parentPath = getParentZip(childPath);
		boolean isFileURI = false;
    String pathString= childPath.toString();
    if(pathString.indexOf("file:") > -1) { //$NON-NLS-1$
    	isFileURI = true;
    }
    // The offsets remove one extra segment for a "file:" prefix and one on Windows. Together with
    // the parent's segment count, they cover everything before the entry name.
    int offset = 0;
    if(isFileURI) offset++;
    if(isWindowsPlatform()) offset++;
		return childPath.removeFirstSegments(parentPath.segmentCount()+offset).setDevice(null).toString(); //Name of entry within the ZIP file. 
	}

  public static IPath getZipEntryPath(IPath fullPath, ZipEntry entry) {
		// Returns null if either argument is null.
		if(fullPath == null || entry == null) return null;
		return new Path(WIDArchiveArtifactLoaderAdapter.getArchiveURIAuthorityForFilePath(fullPath.toFile().getPath())+entry.getName());
  }

	public static boolean isAnArchive(IPath path) {
		// Returns false for a null path or a path with no device.
		if(path != null && path.getDevice() != null && path.getDevice().startsWith("archive")) { //$NON-NLS-1$
			return true;
		} else return false;
	}

  public static boolean isShellSharedWithWID() {
		// Returns true when the bundle is present in the running platform.
		Bundle pluginBundle = Platform.getBundle(WID_PLUGIN);
		if (pluginBundle != null) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isWindowsPlatform() {
		// A case-insensitive substring test on os.name. A missing property gives false.
		if (System.getProperty("os.name") != null && System.getProperty("os.name").toLowerCase().indexOf("windows") > -1) { //$NON-NLS-1$ //$NON-NLS-2$
			return true;
		}
		return false;
	}

}
