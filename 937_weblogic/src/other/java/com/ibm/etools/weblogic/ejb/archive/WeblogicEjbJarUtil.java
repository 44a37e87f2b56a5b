package com.ibm.etools.weblogic.ejb.archive;

import com.ibm.etools.weblogic.ejb.descriptor.IWeblogicEjbJarConstants;
import com.ibm.etools.weblogic.ejb.internal.Log;
import com.ibm.etools.weblogic.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashSet;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.jdom.DocType;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * The utilities related to version management for weblogic ejb jars
 */
public class WeblogicEjbJarUtil implements IWeblogicEjbJarConstants {

	private static final String LOAD_EXTERNAL_DTD = "http://apache.org/xml/features/nonvalidating/load-external-dtd";

	private WeblogicEjbJarUtil() {
		super();
	}

	/**
	 * Get the list of referenced descriptors
	 * @param descriptor
	 */
	public static String[] getReferencedRdbmsDescriptors(final IFile descriptor) {
		// Reads through the file system location, so the resource must be local.
		return getReferencedRdbmsDescriptors(descriptor.getLocation().toFile());
	}

	/**
	 * Get the list of referenced descriptors
	 * @param descriptor
	 */
	public static String[] getReferencedRdbmsDescriptors(final File descriptor) {
		FileInputStream is = null;
		try {
			is = new FileInputStream(descriptor);

			SAXBuilder builder = new SAXBuilder();
			builder.setIgnoringElementContentWhitespace(true);
			// External DTD and entity loading are disabled because only the doctype public ID and
			// element text are needed.
			builder.setFeature(LOAD_EXTERNAL_DTD, false);
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builder.setValidation(false);
			return getReferencedRdbmsDescriptors(builder.build(is));
		} catch (Exception e) {
			Log.trace("Unable to get open XML.", e);
			// Any read or parse failure yields an empty array rather than null, so callers can
			// loop over it directly.
			return new String[0];
		} finally {
			FileUtil.safeClose(is);
		}
	}

	/**
	 * Get the list of referenced descriptors
	 * @param doc
	 */
	public static String[] getReferencedRdbmsDescriptors(final Document doc) {
		// The element path differs between the 6.0 and 7.0 DTDs; an unknown doctype gives no
		// names.
		IPath pathToStorageType = getPathToStorageType(doc.getDocType());
		// A set removes duplicates when several beans share one RDBMS descriptor; the result order
		// is not defined.
		HashSet names = new HashSet();
		if (pathToStorageType != null) {
			List enterpriseBeans = doc.getRootElement().getChildren("weblogic-enterprise-bean");
			for (int i = 0; i < enterpriseBeans.size(); i++) {
				// Beans without a type-storage element yield null and are skipped.
				String rdbmsDescriptor = JDomUtil.safeGetChildText((Element) enterpriseBeans.get(i), pathToStorageType, null);
				if (rdbmsDescriptor != null) {
					names.add(rdbmsDescriptor);
				}
			}
		}
		String[] result = new String[names.size()];
		names.toArray(result);
		return result;
	}

	/**
	 * Returns the desired workspace location for the referenced rdms descriptor.
	 * 
	 * @param descriptorLocation
	 *            the descriptor location (from the weblogic descriptor)
	 * @param weblogicVersion
	 *            the weblogic version to be used
	 */
	public static IPath getWorkspacePath(final String descriptorLocation, final String weblogicVersion) {
		// The leading META-INF segment is dropped so the descriptor sits directly under the
		// version folder, for example " META-INF/cmp.xml " with "wls61" gives wls61/cmp.xml.
		IPath location = newPath(descriptorLocation);
		// Requiring more than one segment keeps a bare "META-INF" name unchanged.
		if (location.segmentCount() > 1 && "META-INF".equalsIgnoreCase(location.segment(0))) {
			location = location.removeFirstSegments(1);
		}
		return new Path(weblogicVersion).append(location);
	}

	/**
	 * Returns the location of the descriptor file inside the archive
	 * 
	 * @param descriptorLocation
	 *            the descriptor location (from the weblogic descriptor)
	 */
	public static IPath getArchivePath(final String descriptorLocation) {
		// Only trimmed; the location stays relative to the archive root, which maps onto the
		// source folder.
		return newPath(descriptorLocation);
	}

	/**
	 * Returns the path to the 'type-storage' element, <code>null</code> if the weblogic dtd is unknown
	 * 
	 * @param documentType
	 */
	private static IPath getPathToStorageType(final DocType documentType) {
		String id = documentType.getPublicID();
		if ("-//BEA Systems, Inc.//DTD WebLogic 7.0.0 EJB//EN".equals(id)) {
			return new Path("entity-descriptor").append("persistence").append("persistence-use").append("type-storage");
		} else if ("-//BEA Systems, Inc.//DTD WebLogic 6.0.0 EJB//EN".equals(id)) {
			return new Path("entity-descriptor").append("persistence").append("persistence-type").append("type-storage");
		} else {
			return null;
		}
	}

	/**
	 * Create a new path by trimming whitespaces from the ends of the stated pathname.
	 * 
	 * @param fileName
	 */
	private static final IPath newPath(final String fileName) {
		// Trims only space, CR, LF and tab, unlike String.trim, which also removes other control
		// characters.
		char[] name = fileName.toCharArray();
		int firstCharIndex = 0; // default first char
		for (int i = firstCharIndex; i < name.length; i++) {
			if (' ' != name[i] && '\r' != name[i] && '\n' != name[i] && '\t' != name[i]) {
				firstCharIndex = i;
				break;
			}
		}
		int lastCharIndex = name.length - 1; // default last char
		// Stopping above firstCharIndex keeps the search from crossing the first non-blank
		// character.
		for (int i = lastCharIndex; i > firstCharIndex; i--) {
			if (' ' != name[i] && '\r' != name[i] && '\n' != name[i] && '\t' != name[i]) {
				lastCharIndex = i;
				break;
			}
		}
		// An all-blank or empty name leaves the start index above the end index, and the original
		// string is used unchanged.
		if (firstCharIndex > lastCharIndex) {
			return new org.eclipse.core.runtime.Path(fileName);
		} else {
			// For example, "  a.xml\n" gives first 2 and last 6, so 5 characters, "a.xml".
			return new org.eclipse.core.runtime.Path(String.valueOf(name, firstCharIndex, lastCharIndex - firstCharIndex + 1));
		}
	}
}
