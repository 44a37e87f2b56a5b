package com.ibm.etools.msg.reporting.infrastructure.bidihandling;

import com.ibm.etools.msg.reporting.infrastructure.ReportPlugin;
import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;
import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;
import com.ibm.etools.msg.reporting.infrastructure.utils.DOMUtils;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;

/**
 * Rewrites one XML string for BiDi display. Each call parses the stored string again and
 * overwrites the tree and result fields.
 */
public class BiDiHandler {

	static final String COPYRIGHT = "Acme Confidential \r\n" + //$NON-NLS-1$
			" OCO Source Materials \r\n" + //$NON-NLS-1$
			" 5724-I66 \r\n" + //$NON-NLS-1$
			" \u00A9 Copyright Acme Ltd. 2005, 2011."; //$NON-NLS-1$

	Document xmlTree;

	Document xmlResultTree;

	String xmlString;

	String bidiXmlString;

	FoDomAnalyse domAnalyse;

	/**
	 * 
	 * @param xmlString the XML string to be handled
	 */
	public BiDiHandler(String xmlString) {
		this.xmlString = xmlString;

	}

	/**
	 * Handles the XMLString according to BIDI conditions.
	 * @return xmlOutputString which fullfils the BIDI conditions
	 */
	public String getBiDiString() {
		// Any failure while parsing, traversing or serializing is reported through handleFault and
		// turns into a null result, so callers must check for null.
		try {
			// Create a JAXP DocumentBuilder step1
			DocumentBuilder builder = DOMUtils.makeBuilder();
			if (builder == null) {
				return null;
			}

			// use DocumentBuilder to parse the xmlString step2
			xmlTree = builder.parse(new InputSource(new StringReader(xmlString)));

			// manipulate and use the DOM Tree step3
			domAnalyse = new FoDomAnalyse(xmlTree);
			// The traversal edits xmlTree in place, so xmlResultTree is the same document after it
			// has been changed.
			domAnalyse.traverseElements();
			xmlResultTree = domAnalyse.getDocument();

			// The FinalDomTree and store it in the returned xmlString Step6
			bidiXmlString = DOMUtils.convertXml2String(xmlResultTree);
			// A failed serialization gives null here as well, so null is the only failure signal a
			// caller gets.
			if (bidiXmlString == null) {
				return null;
			}
		} catch (Exception e) {
			ReportingManager.handleFault(BiDiHandler.class.getName() + "_11", //$NON-NLS-1$
					1, 2, null,
					ReportPlugin.getDefault(), Messages.BiDiHandling_BiDiFailed,
					Messages.getString_en("BiDiHandling_BiDiFailed"), //$NON-NLS-1$
					null, null, e);
			return null;

		}
		return bidiXmlString;

	}

}
