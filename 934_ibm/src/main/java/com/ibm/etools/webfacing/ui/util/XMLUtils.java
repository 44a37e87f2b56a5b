/*
 * Reads and writes DOM documents for workspace files through Xerces, using each file's local
 * filesystem path. parseDocument decodes the file as UTF-8 and resolves entities through a
 * CatalogEntityResolver built from that path; on any failure it prints a message and returns null.
 * updateDocument overwrites the file with indented UTF-8 output without comments, then refreshes
 * the workspace resource.
 */
package com.ibm.etools.webfacing.ui.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;

public class XMLUtils {

	private final static String copyRight = new String("(C) Copyright IBM Corporation 2003-2008 all rights reserved");

	public XMLUtils() {
		super();
	}

	static public Document parseDocument(IFile file) {
		Document document = null;
		try {
			// The filesystem location is used because the streams below work on OS paths, not
			// workspace resources.
			String filename = file.getLocation().toOSString();
			DOMParser domParser = new org.apache.xerces.parsers.DOMParser();
			try {
				// read the document...
				FileInputStream inputStream = new FileInputStream(filename); 
				InputStreamReader reader =
					new InputStreamReader(inputStream, "UTF-8");
				InputSource inSrc = new InputSource(reader);
				inSrc.setEncoding("UTF-8");	
				domParser.setEntityResolver(new CatalogEntityResolver(filename));
				domParser.parse(inSrc);
				document = domParser.getDocument();
				reader.close();
			} catch (FileNotFoundException e) {
				System.out.println("XML file not found");
			}
		} catch (Exception e) {
			System.out.println("XMLUtils - ParseDocument() " + e);
			e.printStackTrace(System.out);
		}
		return document;
	}
	
	static public void updateDocument(IFile file, Document document) {
		try {
			String filename = file.getLocation().toOSString();
			// Passing false truncates the existing file instead of appending to it.
			FileOutputStream xmlOut = new FileOutputStream(filename, false);
			OutputFormat format = new OutputFormat(document, "UTF-8", true);
			format.setOmitComments(true);
			// A line width of 0 turns off line wrapping.
			format.setLineWidth(0);
			format.setPreserveSpace(false);
			XMLSerializer out = new XMLSerializer(xmlOut, format);
			out.asDOMSerializer();
			out.serialize(document);
			xmlOut.flush();
			xmlOut.close();

			try {
				// The write bypassed the workspace API, so the resource is refreshed to bring it
				// back in sync. A refresh failure is only logged, and the file stays written.
				if (!file.isSynchronized(IResource.DEPTH_ZERO)) {
					file.refreshLocal(IResource.DEPTH_ZERO, null);
				}
			} catch (Throwable e) {
				System.out.println("XMLUtils - Refresh xml file error after update.");
			}
			
		} catch (Exception e) {
			System.out.println("XMLUtils - updateDocument() " + e);
		}
	}
}
