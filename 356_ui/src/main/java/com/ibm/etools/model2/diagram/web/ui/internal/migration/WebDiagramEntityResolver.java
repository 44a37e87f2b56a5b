package com.ibm.etools.model2.diagram.web.ui.internal.migration;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.osgi.framework.FrameworkUtil;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Maps the known diagram DTD public ids to copies in this bundle, so parsing never reaches out to
 * an external location.
 */
public class WebDiagramEntityResolver implements EntityResolver {

	private Map<String, IPath> entityMappings = null;

	/**
	 * This creates a Map of all of the strings that could be used as public IDs
	 *  to the bundle paths of the DTD files.
	 */
	public WebDiagramEntityResolver() {
		entityMappings = new HashMap<String, IPath>();
		entityMappings.put("-//IBM//DTD Web Diagram 1.0//EN", new Path("dtd/web-diagram_1_0.dtd") );
		entityMappings.put("-//IBM//DTD Web Diagram 1.1//EN", new Path("dtd/web-diagram_1_1.dtd") );
		entityMappings.put("-//IBM//DTD Web Diagram 1.2//EN", new Path("dtd/web-diagram_1_2.dtd") );
	}
	

	/**
	 * First check the public ID and if it matches a known DTD we'll return a link to
	 * that DTD
	 */
	public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException {

		IPath dtdPath = entityMappings.get(publicId);

		// Check the publicId and return an InputSource if a match exists.
		if( dtdPath != null ) {
			// The match is on the public id alone; the system id is ignored.
			return new InputSource( FileLocator.find( FrameworkUtil.getBundle(getClass()), dtdPath, null ).toExternalForm());
		}

		// No match so return an empty source instead of loading an external entity
		return new InputSource(new StringReader(""));
	}

}
