package com.ibm.msl.mapping.xml.util;

import java.io.InputStream;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;

import com.ibm.msl.mapping.MappingRoot;

/** Stand-in for the mapping engine's XML mapping helpers (com.ibm.msl.mapping, not available): only the members callers use. */
public class XMLMappingUtils {

	/** The workspace project holding the map's file (platform:/resource/<project>/…), or null. */
	public static IProject getProject(MappingRoot root) {
		Resource resource = root == null ? null : root.eResource();
		URI uri = resource == null ? null : resource.getURI();
		if (uri == null || !uri.isPlatformResource() || uri.segmentCount() < 2) {
			return null;
		}
		return ResourcesPlugin.getWorkspace().getRoot().getProject(URI.decode(uri.segment(1)));
	}

	/** Domain ID of XML maps, written on the root element of a .map file (e.g. domainID="com.ibm.msl.mapping.xml"). */
	public static final String XML_DOMAIN_ID = "com.ibm.msl.mapping.xml"; //$NON-NLS-1$

	/** True when the map file's root element names the XML mapping domain; reads only up to the root element. */
	public static boolean isXMLMap(IFile file) throws Exception {
		InputStream in = file.getContents(true);
		try {
			XMLInputFactory factory = XMLInputFactory.newInstance();
			factory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
			XMLStreamReader reader = factory.createXMLStreamReader(in);
			try {
				while (reader.hasNext()) {
					if (reader.next() == XMLStreamConstants.START_ELEMENT) {
						String domainID = reader.getAttributeValue(null, "domainID"); //$NON-NLS-1$
						return domainID != null && domainID.startsWith(XML_DOMAIN_ID);
					}
				}
				return false;
			} finally {
				reader.close();
			}
		} finally {
			in.close();
		}
	}
}
