/*
 * Utility methods for WebLogic EJB deployment content: jarring an exploded EJB folder, and finding
 * the RDBMS descriptor file names that a weblogic-ejb-jar.xml document references. The descriptor
 * lookup goes from an IFile to its File, parses that into a JDOM Document, then picks the child
 * path by the DTD public ID. Path helpers trim whitespace from descriptor strings and map archive
 * paths into an output folder.
 */
package com.ibm.etools.weblogic.ejb.archive;

import com.ibm.etools.weblogic.common.util.FileUtil;
import com.ibm.etools.weblogic.common.util.JDomUtil;
import com.ibm.etools.weblogic.ejb.internal.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.jdom.DocType;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class WeblogicEjbJarUtil implements IWeblogicEjbJarConstants {

   	private WeblogicEjbJarUtil() {
   		// no instancing utility class
   	}

	/**
	 * Each file under the folder becomes a jar entry named by its path relative to that folder.
	 */
	public static void archiveExplodedJar(IFolder ejbContentFolder, IPath dest) {
		// write out JarFile

		List files;
		try {
			files = FileUtil.getFiles(ejbContentFolder);
		} catch (CoreException exc) {
			Log.major(new StringBuffer("unable to get files in ").append(ejbContentFolder.toString()).toString(), exc);
			// If listing fails, the method still goes on and writes a jar with no entries to dest.
			files = Collections.EMPTY_LIST;
		}

		FileOutputStream fos = null;
		JarOutputStream jos = null;
		try {
			fos = new FileOutputStream(dest.toFile());
			jos = new JarOutputStream(fos);

			Iterator iter = files.iterator();
			while (iter.hasNext()) {
				final IFile file = (IFile) iter.next();
				final IPath entryPath = FileUtil.getContainerRelativePath(ejbContentFolder, file);
				// Skips an entry whose relative path is the empty root path.
				if (entryPath.isEmpty() && entryPath.isRoot()) {
					continue;
				}

				InputStream fis = null;
				try {
					JarEntry entry = new JarEntry(entryPath.toString());
					jos.putNextEntry(entry);
					fis = file.getContents();
					FileUtil.writeStreamToStream(fis, jos);
				} catch (CoreException exc) {
					Log.minor(new StringBuffer("unable to write file ").append(file.toString()).toString(), exc);
				} finally {
					FileUtil.safeClose(fis);
					jos.closeEntry();
				}
			}
		} catch (IOException exc) {
			Log.major(new StringBuffer("unable to archive ").append(ejbContentFolder.toString()).toString(), exc);
		} finally {
			// The jar stream is closed before the file stream it wraps.
			FileUtil.safeClose(jos);
			FileUtil.safeClose(fos);
		}
	}

	public static String[] getReferencedRdbmsDescriptors(IFile wlEjbJarXml) {
		return getReferencedRdbmsDescriptors(wlEjbJarXml.getLocation().toFile());
	}

	/**
	 * Any parse or open failure is logged at trace level and yields an empty array rather than an
	 * exception.
	 */
	public static String[] getReferencedRdbmsDescriptors(File wlEjbJarXmlFile) {		
		InputStream is = null;
		try {
			SAXBuilder builder = null;
			is = new FileInputStream(wlEjbJarXmlFile);
			builder = new SAXBuilder();
			builder.setIgnoringElementContentWhitespace(true);
			// Don't load the external DTD.
			builder.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			builder.setValidation(false);
			// Create the document.
			Document ejbJarDoc = builder.build(is);
			return getReferencedRdbmsDescriptors(ejbJarDoc);
		} catch (Exception exc) {
			// Eat it. Something's amiss with the open
			Log.trace("Unable to get open XML.", exc);
		} finally {
			FileUtil.safeClose(is);
		}
		return new String[0];
	}

	/**
	 * Collects the type-storage text under each weblogic-enterprise-bean child of the root. The
	 * HashSet drops duplicates, so two beans naming the same file give one entry, in no set order.
	 * An unknown DTD gives an empty array.
	 */
	public static String[] getReferencedRdbmsDescriptors(Document wlEjbJarDoc) {
		IPath relativeDescriptor = getPathToStorageType(wlEjbJarDoc.getDocType());
		HashSet descriptors = new HashSet();
		if (relativeDescriptor != null) {
			Element rootElement = wlEjbJarDoc.getRootElement();

			List children = rootElement.getChildren(WEBLOGIC_ENT_BEAN);
			for (int i = 0; i < children.size(); i++) {
				Element nextChild = (Element) children.get(i);
				// Beans with no value at the relative path return null here and are skipped.
				String dd = JDomUtil.safeGetChildText(nextChild, relativeDescriptor, null);
				if (dd != null) {
					descriptors.add(dd);
				}
			}
		}
		String[] retval = new String[descriptors.size()];
		descriptors.toArray(retval);
		return retval;
	}

    
	/**
	 * Drops a leading META-INF segment (any case) before putting the path under outputDir. For
	 * example "META-INF/rdbms.xml" with "out" gives "out/rdbms.xml", but a lone "META-INF" has one
	 * segment and is kept.
	 */
	public static IPath getWorkspacePath(String pathStr, String outputDir) {
		IPath path = newPath(pathStr);
		if (path.segmentCount() > 1) {
			String firstSegment = path.segment(0);
			if ("META-INF".equalsIgnoreCase(firstSegment))
				path = path.removeFirstSegments(1);
		}

		return new org.eclipse.core.runtime.Path(outputDir).append(path);
	}

	public static IPath getArchivePath(String pathStr) {
		IPath path = newPath(pathStr);
		return path;
	}
	
	private static final String WEBLOGIC_ENT_BEAN = "weblogic-enterprise-bean";
	private static final String ENTITY_DESCRIPTOR = "entity-descriptor";
	private static final String PERSISTENCE = "persistence";
	private static final String PERSISTENCE_USE = "persistence-use";
	private static final String PERSISTENCE_TYPE = "persistence-type";
	private static final String TYPE_STORAGE = "type-storage";
	private static final String LOAD_EXTERNAL_DTD = "http://apache.org/xml/features/nonvalidating/load-external-dtd";
	/**
	 * The 6.0 DTD nests type-storage under persistence-type, while 7.0 and 8.1 use
	 * persistence-use.
	 */
	private static IPath getPathToStorageType(DocType docType) {
		String publicId = docType.getPublicID();
		if ("-//BEA Systems, Inc.//DTD WebLogic 8.1.0 EJB//EN".equals(publicId))
			return new Path(ENTITY_DESCRIPTOR).append(PERSISTENCE).append(PERSISTENCE_USE).append(TYPE_STORAGE);
		else if ("-//BEA Systems, Inc.//DTD WebLogic 7.0.0 EJB//EN".equals(publicId)) {
			return new Path(ENTITY_DESCRIPTOR).append(PERSISTENCE).append(PERSISTENCE_USE).append(TYPE_STORAGE);
		} else if ("-//BEA Systems, Inc.//DTD WebLogic 6.0.0 EJB//EN".equals(publicId))
			return new Path(ENTITY_DESCRIPTOR).append(PERSISTENCE).append(PERSISTENCE_TYPE).append(TYPE_STORAGE);
		return null;
	}

	/**
	 * The leading scan finds the first non-whitespace char. The trailing scan stops before
	 * reaching start, so for "  a/b \n" start is 2, end is 4, and the path is "a/b".
	 */
	private static final IPath newPath(String pathStr) {
		// Trim off leading/trailing whitespace
		char[] chars = pathStr.toCharArray();
		int start = 0;
		for (int i = start; i < chars.length; i++) {
			char nextChar = chars[i];
			if (" \r\n\t".indexOf(nextChar) < 0) {
				start = i;
				break;
			}
		}
		int end = chars.length - 1;
		for (int i = end; i > start; i--) {
			char nextChar = chars[i];
			if (" \r\n\t".indexOf(nextChar) < 0) {
				end = i;
				break;
			}
		}

		if (start <= end)
			return new Path(String.valueOf(chars, start, end - start + 1));
		// Only reached when start is past end, as for an empty string, where end is -1.
		return new Path(pathStr);
	}
}
