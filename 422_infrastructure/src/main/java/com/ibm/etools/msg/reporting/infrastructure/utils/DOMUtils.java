package com.ibm.etools.msg.reporting.infrastructure.utils;

import com.ibm.etools.msg.reporting.infrastructure.ReportPlugin;
import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;
import com.ibm.etools.msg.reporting.infrastructure.bidihandling.BiDiHandler;
import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;

import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

/** 
 * Provides utilities for working with DOM
 */
public class DOMUtils {

	public static final String COPYRIGHT =
		"Example Vendor Confidential \r\n OCO Source Materials \r\n 5724-I66 \r\n \u00c2\u00a9 Copyright Example Vendor 2009, 2011."; //$NON-NLS-1$

	/** Creates a generic DOM document builder for parsing and creating XML documents.
	 * 
	 * @return	The document builder if successfully created, <code>null</code> otherwise
	 */
	
	public static DocumentBuilder makeBuilder() {

		// TODO All document builder factories should be subject to a fixed policy
		//      which allows the creation of document builder factories "ibm" or "expert"

		DocumentBuilder documentBuilder = null;
		// Each call builds a new factory, so the entity settings below apply only to the builder
		// returned here.
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
		
		try {
			
			// do not resolve external entities while parsing
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			// Together with the general-entity feature, this keeps parsing from reading external
			// entities; setFeature throws ParserConfigurationException if the parser does not
			// support a feature.
			documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			// Entity references stay as nodes in the tree instead of being replaced by their text.
			documentBuilderFactory.setExpandEntityReferences(false);
			documentBuilder = documentBuilderFactory.newDocumentBuilder(); 
			
		} catch (final ParserConfigurationException parserConfigurationExceptionPar) {
			// On failure the fault is reported and null is returned, so callers must check the
			// result before use.
			ReportingManager.handleFault(
					DOMUtils.class.getName() + "_11", //$NON-NLS-1$
					1,
					2,
					null,
					ReportPlugin.getDefault(),
					Messages.BiDiHandling_InitDocBuilderFailed,
					Messages.getString_en("BiDiHandling_InitDocBuilderFailed"), //$NON-NLS-1$
					null,
					null,
					parserConfigurationExceptionPar);
		}

		return documentBuilder;
	}
	
	/** 
	 * This method converts a DOM Document object into a String object.
	 * It converts a DOM XML Document into a String Representation.
	 *
	 * @param document   W3C Document
	 * @return           The XML document converted to a string, <code>null</code> if the conversion failed
	 * 
	 * @see    org.w3c.dom.Document
	 */
	
	public static String convertXml2String (
		Document			document) {
		
		String documentAsString = null;
		
		try {
			// A transformer with no stylesheet copies the DOM as it is; the output format is the
			// platform default.
			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			StringWriter writer = new StringWriter();
			DOMSource inputDom = new DOMSource(document);
			StreamResult result = new StreamResult(writer);
			transformer.transform(inputDom, result);
			documentAsString = writer.toString();
		} catch (Exception exceptionPar) {
			ReportingManager.handleFault(
					BiDiHandler.class.getName() + "_31", //$NON-NLS-1$
					1,
					2,
					null,
					ReportPlugin.getDefault(),
					Messages.BiDiHandling_XML2StringFailed,
					Messages.getString_en("BiDiHandling_XML2StringFailed"), //$NON-NLS-1$
					null,
					null,
					exceptionPar);
		}

		return documentAsString;

	}
}
