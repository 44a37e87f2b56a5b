/*
 * Parses an Eclipse workspace file into a W3C DOM Document through the DOM Level 3 Load and Save
 * API. parse maps the file to its local path with getFileName and obtains an LS implementation
 * from the registry. It then configures a synchronous parser with the package's ErrorHandler and a
 * resolver for external resources, and parses the file's bytes. Failures are reported through
 * ReportingManager.handleFault and yield null instead of an exception.
 */
package com.ibm.etools.msg.reporting.infrastructure.document.input.xml.parser;

import com.ibm.etools.msg.reporting.infrastructure.ReportPlugin;
import com.ibm.etools.msg.reporting.infrastructure.ReportingManager;
import com.ibm.etools.msg.reporting.infrastructure.fonthandling.FontHandler;
import com.ibm.etools.msg.reporting.infrastructure.messages.Messages;

import java.io.FileInputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.DOMConfiguration;
import org.w3c.dom.DOMErrorHandler;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.bootstrap.DOMImplementationRegistry;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSInput;
import org.w3c.dom.ls.LSParser;
import org.w3c.dom.ls.LSResourceResolver;

public class DomResourceParser implements IResourceParser {

	static final String COPYRIGHT = "IBM Confidential \r\n" + //$NON-NLS-1$
			" OCO Source Materials \r\n" + //$NON-NLS-1$
			" 5724-I66 \r\n" + //$NON-NLS-1$
			" \u00a9 Copyright IBM Corporation 2009, 2011."; //$NON-NLS-1$

	/**
	 * Protected, so instances come from getInstance or from a subclass.
	 */
	protected DomResourceParser() {
	}

	/**
	 * Each call creates a new parser object; nothing is cached or shared between calls.
	 */
	public static DomResourceParser getInstance() {
		return new DomResourceParser();
	}

	/**
	 * Resolves the workspace file to its absolute local file-system path; a null file gives null.
	 */
	String getFileName(IFile file) {
		String name = null;
		if (file != null) {
			name = file.getLocation().toOSString();
		}
		return name;
	}

	@Override
	public Document parse(IFile file) {
		Document doc = null;
		DOMImplementationLS domImplementationLSImpl = null;
		LSParser lsParser = null;
		LSInput input = null;
		if (file != null) {
			String name = getFileName(file);
			try {
				// The property is JVM-wide, so later registry lookups anywhere in the process also
				// use this source list. It must be set before newInstance, which reads it.
				System.setProperty("org.w3c.dom.DOMImplementationSourceList", //$NON-NLS-1$
				 "org.apache.xerces.dom.DOMImplementationSourceImpl");
				DOMImplementationRegistry registry = DOMImplementationRegistry.newInstance();
				// The "LS 3.0" feature string requests an implementation that supports Load and
				// Save, which is what the cast below relies on.
				DOMImplementation impl = registry.getDOMImplementation("LS 3.0"); //$NON-NLS-1$ 
				domImplementationLSImpl = (DOMImplementationLS) impl;
				// Synchronous mode makes parse return the finished Document directly; the null
				// schema type requests no particular schema language.
				lsParser = domImplementationLSImpl.createLSParser(DOMImplementationLS.MODE_SYNCHRONOUS, null);
				DOMConfiguration config = lsParser.getDomConfig();
				DOMErrorHandler errorHandler = new ErrorHandler();
				// Parse problems go to ErrorHandler, which returns true, so parsing carries on
				// after recoverable errors.
				config.setParameter("error-handler", errorHandler); //$NON-NLS-1$
				// External DTDs and entities are resolved to empty content
				final DOMImplementationLS lsImpl = domImplementationLSImpl;
				// Ignores all of its arguments, so no referenced resource is ever fetched. The
				// captured lsImpl is the same implementation that builds the main input.
				LSResourceResolver noExternalResources = new LSResourceResolver() {
					@Override
					public LSInput resolveResource(String type, String namespaceUri, String publicId, String systemId,
							String baseUri) {
						LSInput emptyInput = lsImpl.createLSInput();
						emptyInput.setStringData(""); //$NON-NLS-1$
						return emptyInput;
					}
				};
				config.setParameter("resource-resolver", noExternalResources); //$NON-NLS-1$
				input = domImplementationLSImpl.createLSInput();
				// try-with-resources closes the stream once parse returns or throws; the
				// synchronous parse reads it completely before that.
				try (FileInputStream stream = new FileInputStream(name)) {
					input.setByteStream(stream);
					doc = lsParser.parse(input);
				}
			} catch (Exception e) {
				// Any setup, I/O or parse failure is reported with the file path, and the method
				// returns null.
				ReportingManager.handleFault(new StringBuilder(this.getClass().getName()).append("_52").toString(), //$NON-NLS-1$
						1, 3, null,
						ReportPlugin.getDefault(), NLS.bind(Messages.DocumentInput_ParserError, name),
						NLS.bind(Messages.getString_en("DocumentInput_ParserError"), name), null, null, e); //$NON-NLS-1$
				return null;
			}
		} else {
			// A null file is reported with an empty name argument, and the method then falls
			// through to return the still-null doc.
			ReportingManager.handleFault(new StringBuilder(FontHandler.class.getName()).append("_51").toString(), //$NON-NLS-1$
					1, 3, ReportPlugin.getDefault(),
					NLS.bind(Messages.DocumentInput_FileNotExists, ""), //$NON-NLS-1$
					NLS.bind(Messages.getString_en("DocumentInput_FileNotExists"), ""), null, null); //$NON-NLS-1$ //$NON-NLS-2$
		}

		return doc;
	}

}
