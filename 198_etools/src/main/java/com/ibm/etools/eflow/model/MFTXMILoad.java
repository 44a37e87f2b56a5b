package com.ibm.etools.eflow.model;

import java.io.BufferedInputStream;
import java.io.IOException;

import org.eclipse.emf.ecore.xmi.XMLHelper;
import org.eclipse.emf.ecore.xmi.impl.SAXWrapper;
import org.eclipse.emf.ecore.xmi.impl.XMILoadImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Overwrite EMF's XMILoadImpl class, so that we can provide our 
 * own XMIHandler into the load chain.
 *
 */
public class MFTXMILoad extends XMILoadImpl {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";	//$NON-NLS-1$
public MFTXMILoad(XMLHelper helper) {
	super(helper);
}
/**
 * Picks the MOF5 handler when the stream header declares the ecore namespace, and the default
 * handler otherwise.
 */
protected DefaultHandler makeDefaultHandler() {
	MFTXMIHandler handler = null;	
	if (isMOF5Format()) {
		handler = new MFTXMIHandler_MOF5(resource,helper, options);
	}
	else {
		handler = new MFTXMIHandler(resource,helper, options);
	}
	return new SAXWrapper(handler);
}
/**
 * Determines if the XML in the InputStream is in MOF4 format or MOF5 format.
 * @return boolean - true if the format is MOF5
 */
private boolean isMOF5Format() {
	// Only the opening ecore:EPackage tag is searched, up to its first closing bracket.
	return findToken("xmlns:ecore=\"ecore.xmi\"", "<ecore:EPackage ", ">");
}
/**
 * Determines if the XMI header declares the given token on the XMI element
 * i.e. <token>
 * @param token the text of the token
 * @param elementTag the start tag of the element onto which the token will be declared
 * @param elementEndTag the end of the element tag, should be '>' or '/>'
 * @return true if the token if present on the XMI element.
 */
private boolean findToken(String token, String elementTag, String elementEndTag) {
	StringBuffer buffer = new StringBuffer(512);
	int availableBufferStart = 0;
	int xmiEnd = -1;
	int xmiStart = -1;
	boolean foundToken = false;
	try {
		int available = is.available();
		if (available == 0) {
			return foundToken; // no contents so bypass the processing
		} else {
			// mark and reset need a stream that supports them, so an unsupported stream is wrapped
			// first.
			if (!is.markSupported()) {
				is = new BufferedInputStream(is); 
			}
			// The mark limit covers the whole available content, at least 512 bytes, so reset
			// stays valid after several chunks.
			is.mark(Math.max(512, available));
		}
		try {
			boolean finished = false;
			while (!finished) {
				int offset = 512;
				byte[] bytes = new byte[offset];
				int numberOfReadBytes = is.read(bytes, 0, offset);
				int totalNumberOfBytesRead = numberOfReadBytes;
				// A single read may return fewer bytes than asked; keep reading until the chunk is
				// full or the stream ends.
				while ((numberOfReadBytes != -1) && (totalNumberOfBytesRead < offset)) {
					numberOfReadBytes = is.read(bytes, totalNumberOfBytesRead, offset - totalNumberOfBytesRead);
					if (numberOfReadBytes != -1) {
						totalNumberOfBytesRead += numberOfReadBytes;
					}
				}
				buffer.append(new String(bytes,0,Math.max(0, totalNumberOfBytesRead)));
				String strChunk = buffer.toString();
				// At end of stream the whole buffer is searched, even if the tag was never closed.
				if (numberOfReadBytes == -1) {
					foundToken = (strChunk.indexOf(token) > -1);
					finished = true;
				} else {
					
					if (xmiStart == -1) {
						xmiStart = strChunk.indexOf(elementTag,availableBufferStart);
						if (xmiStart > -1) {
							// Once the start tag is found, earlier text is dropped so later
							// searches only see the element.
							buffer = new StringBuffer(offset);
							buffer.append(strChunk.substring(xmiStart));
							xmiStart = 0;
							availableBufferStart = 0;
						}
						else {
							// Resume the search just before the end, so a tag split across two
							// chunks is still found.
							availableBufferStart = strChunk.length() - elementTag.length();
						}
					} else if (xmiEnd == -1) {
						xmiEnd = strChunk.indexOf(elementEndTag,availableBufferStart);
						if (xmiEnd > -1) {
							foundToken = (strChunk.indexOf(token) > -1);
							finished = true;
						}
						else {
							availableBufferStart = strChunk.length() - elementEndTag.length();
						}
					}
				}
			}
		}
		finally {
			is.reset();
		}
	} catch (IOException ioe) {
	}
	return foundToken;
}
}
