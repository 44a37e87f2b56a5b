/*
 * Supports reading and locating the WebLogic EJB descriptor. getWeblogicVersion scans a descriptor
 * stream for a known DTD public ID and returns a version key: "wls81", "wls70", "wls61" or null.
 * getReferencedRdbmsDescriptors passes that key on to the matching version-specific parser.
 * getWorkspacePath and getArchivePath build IPath values from raw strings, first trimming
 * surrounding whitespace with newPath.
 */
package com.ibm.etools.weblogic.ejb.descriptor;

import com.ibm.etools.weblogic.common.util.FileUtil;
import com.ibm.etools.weblogic.ejb.weblogic600EjbJar.util.Weblogic600EjbJarUtil;
import com.ibm.etools.weblogic.ejb.weblogic700EjbJar.util.Weblogic700EjbJarUtil;
import com.ibm.etools.weblogic.ejb.weblogic810EjbJar.util.Weblogic810EjbJarUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

public class WeblogicEjbJarDescriptorUtil {

	public static final String	WEBLOGIC_EJB_FILENAME	= "weblogic-ejb-jar.xml";

	public static final String	WEBLOGIC_EJB_URI		= "META-INF/weblogic-ejb-jar.xml";

	private WeblogicEjbJarDescriptorUtil() {
		//prevents instantiation.
	}

	/**
	 * The version argument is expected to be a key returned by getWeblogicVersion. Any other
	 * value, including null, falls through every branch and yields an empty array, never null.
	 */
	public static String[] getReferencedRdbmsDescriptors(InputStream inputStream, String version) {
		String[] result = new String[0];

		if("wls81".equals(version)) {
			result = Weblogic810EjbJarUtil.getReferencedRdbmsDescriptors(inputStream);
		} else if("wls70".equals(version)) {
			result = Weblogic700EjbJarUtil.getReferencedRdbmsDescriptors(inputStream);
		} else if("wls61".equals(version)) {
			result = Weblogic600EjbJarUtil.getReferencedRdbmsDescriptors(inputStream);
		}

		return result;
	}

	/**
	 * Returns a path to a file in the workspace.
	 * If the original path starts with a "META-INF" segment, that segment
	 * will be removed.
	 */
	public static IPath getWorkspacePath(String rawPath, String metaInfFolder) {
		IPath path = newPath(rawPath);

		// The path needs more than one segment, so a bare "META-INF" is kept as it is. The match
		// ignores case, so " meta-inf/x.xml\n" with folder "src/META-INF" becomes
		// "src/META-INF/x.xml".
		if( path.segmentCount() > 1 && "META-INF".equalsIgnoreCase( path.segment(0) ) ) {
			path = path.removeFirstSegments( 1 );
		}

		return new Path( metaInfFolder ).append( path );
	}

	/**
	 * Returns a path to a file in the archive, with surrounding
	 * whitespace trimmed.
	 */
	public static IPath getArchivePath(String rawPath) {
		return newPath(rawPath);
	}

	
	
	/* Avoid creating an invalid path, trim any spaces and CR */
	private static final IPath newPath(String pathString) {
		int i;
		
		// Only space, CR, LF and tab are stripped, and only from the two ends. For "  a/b\r\n" the
		// first loop sets start to 2, the second sets end to 4, and the path is built from "a/b".
		char[] chars = pathString.toCharArray();

		int start = 0;
		for( i = start; i < chars.length; i++ ) {
			if( " \r\n\t".indexOf( chars[i] ) < 0 ) {
				start = i;
				break;
			}
		}
		
		int end = chars.length - 1;
		// The loop stops above start, so end can never move before the first non-whitespace
		// character.
		for( i = end; i > start; i-- ) {
			if( " \r\n\t".indexOf( chars[i] ) < 0 ) {
				end = i;
				break;
			}
		}
		
		// For an empty string, end is -1, so this test fails and the input is wrapped unchanged.
		if( start <= end ) {
			return new Path( String.valueOf( chars, start, end - start + 1 ) );
		}
		
		return new Path( pathString );
	}


	public static String getWeblogicVersion(InputStream inputStream) throws IOException {
		String version = null;
		InputStreamReader reader = null;
		BufferedReader buffReader = null;

		try {
			reader = new InputStreamReader(inputStream);
			buffReader = new BufferedReader(reader);

			// Scanning does not stop at a match. If several DTD IDs appear in the input that is
			// ready, the last one seen decides the result; if none appears, the result is null.
			while (buffReader.ready()) {
				String line = buffReader.readLine();
				if (line.indexOf("-//BEA Systems, Inc.//DTD WebLogic 8.1.0 EJB//EN") != -1) {
					version = "wls81";
					continue;
				} else if (line.indexOf("-//BEA Systems, Inc.//DTD WebLogic 7.0.0 EJB//EN") != -1) {
					version = "wls70";
					continue;
				} else if (line.indexOf("-//BEA Systems, Inc.//DTD WebLogic 6.0.0 EJB//EN") != -1) {
					version = "wls61";
					continue;
				}
			}
		} finally {
			FileUtil.safeClose(buffReader);
			FileUtil.safeClose(reader);
		}

		return version;
	}
}
