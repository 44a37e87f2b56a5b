package com.ibm.etools.tiles.internal.util;

import com.ibm.etools.tiles.Logger;
import com.ibm.etools.tiles.TilesPlugin;
import com.ibm.etools.tiles.nls.ResourceHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TilesDefsFileCreator {

	private static final String SAMPLE_DEFINITION_NAME = "";

	private static final String SAMPLE_DEFINITION_PATH = "";

	private static final String SAMPLE_DEFINITION_TEMPLATE = "";

	public void writeTo(IFile file, IProgressMonitor monitor, String version)
			throws CoreException {
		// If the transform fails the stream is empty and an empty file is still written.
		InputStream toBeSaved = null;
		try {
			toBeSaved = buildInputStream(file.getProject(), version);
		} catch (IOException e) {
			throw new CoreException(new Status(IStatus.ERROR, TilesPlugin
					.getDefault().getBundle().getSymbolicName(), 0, NLS.bind(
					ResourceHandler.error_save_message_ioError, file.getName()),
					e));
		}
		if (file.exists()) {
			// Overwrite when present, so calling this twice replaces rather than fails.
			file.setContents(toBeSaved, true, true, monitor);
		} else {
			file.create(toBeSaved, true, monitor);
		}
	}

	/**
	 * Builds the contents of the tiles-defs.xml file.
	 * 
	 * @param project -
	 *            the IProject that includes the tiles-defs.xml file to be
	 *            created
	 * @param version -
	 *            the version of tiles for which the file is created
	 * @return the InputStream of the contents of the file
	 * @throws IOException
	 */
	public InputStream buildInputStream(IProject project, String version)
			throws IOException {
		Document document = createDocument(version);
		return buildInputStream(document, version);
	}

	/**
	 * Build a DOM Document for the tiles-defs.xml file.
	 * 
	 * @param version -
	 *            the version of tiles for which the file is created
	 * @return a DOM Document
	 */
	private Document createDocument(String version) {
		DocumentBuilderFactory builderFactory = DocumentBuilderFactory
				.newInstance();
		DocumentBuilder builder = null;
		try {
			builder = builderFactory.newDocumentBuilder();
		} catch (ParserConfigurationException e) {
			Logger.log(this, e);
			// Returning null here means the later DOMSource wraps no document.
			return null;
		}
		Document document = builder.newDocument();
		Element dtdElement = document.createElement("tiles-definitions");
		document.appendChild(dtdElement);
		appendText(document, dtdElement, "\n\t");
		appendComment(document, dtdElement,
				ResourceHandler.TDF_tiles_defs_comment);
		appendText(document, dtdElement, "\n\t");
		Element definition;
		// Tiles 1.1 definitions use a path attribute; every other version uses template.
		if ("1.1".equals(version)) {
			definition = document.createElement("definition");
			definition.setAttribute("name", SAMPLE_DEFINITION_NAME);
			definition.setAttribute("path", SAMPLE_DEFINITION_PATH);
		} else {
			definition = document.createElement("definition");
			definition.setAttribute("name", SAMPLE_DEFINITION_NAME);
			definition.setAttribute("template", SAMPLE_DEFINITION_TEMPLATE);
		}
		// The two text nodes put the closing tag on its own line, indented one tab.
		appendText(document, definition, "\n\t\t");
		appendText(document, definition, "\n\t");
		dtdElement.appendChild(definition);

		return document;
	}

	/**
	 * Builds the contents of the tiles-defs.xml file based on the passed
	 * Document
	 * 
	 * @param document -
	 *            the Document representing the tiles-defs.xml file
	 * @param version -
	 *            the version of tiles for which the file is created
	 * @return the InputStream of the contents of the file
	 * @throws IOException
	 */
	private InputStream buildInputStream(Document document, String version)
			throws IOException {
		Source source = null;
		// Any version other than 1.1 or 2.0 is treated as 2.1 for the source's system id.
		if ("1.1".equals(version)) {
			source = new DOMSource(document,
					"http://jakarta.apache.org/struts/dtds/tiles-config.dtd");
		} else if ("2.0".equals(version)) {
			source = new DOMSource(document,
					"http://tiles.apache.org/dtds/tiles-config_2_0.dtd");
		} else {
			source = new DOMSource(document,
					"http://tiles.apache.org/dtds/tiles-config_2_1.dtd");
		}

		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		Result result = new StreamResult(outputStream);

		try {
			TransformerFactory transformerFactory = TransformerFactory
					.newInstance();
			Transformer transformer = transformerFactory.newTransformer();
			transformer.setOutputProperty(OutputKeys.ENCODING, TilesPlugin
					.getPreferredXMLEncoding());
			// The doctype is set only for the three known versions; an unknown version is written
			// with no doctype.
			if ("1.1".equals(version)) { //$NON-NLS-1$
				transformer
						.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC,
								"-//Apache Software Foundation//DTD Tiles Configuration//EN");
				transformer
						.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM,
								"http://jakarta.apache.org/struts/dtds/tiles-config.dtd");
			} else if ("2.0".equals(version)) {
				transformer
						.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC,
								"-//Apache Software Foundation//DTD Tiles Configuration 2.0//EN");
				transformer
						.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM,
								"http://tiles.apache.org/dtds/tiles-config_2_0.dtd");
			} else if ("2.1".equals(version)) {
				transformer
						.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC,
								"-//Apache Software Foundation//DTD Tiles Configuration 2.1//EN");
				transformer
						.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM,
								"http://tiles.apache.org/dtds/tiles-config_2_1.dtd");
			}

			// Indentation is added on top of the text nodes already placed in the document.
			transformer.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
			transformer.transform(source, result);
			outputStream.close();
		} catch (TransformerException e) {
			Logger.log(this, "Unexpected TransformerException creating tiles-defs.xml file", e);
		}
		return new ByteArrayInputStream(outputStream.toByteArray());
	}

	/**
	 * Appends a section to the given node. The section is a comment on a new
	 * line followed by an element.
	 * 
	 * @param doc
	 * @param node
	 * @param name
	 * @param comment
	 * @return the created Element
	 */
	protected Element appendSection(Document doc, Node node, String name,
			String comment) {
		appendText(doc, node, "\n\n\t");
		// Spaces pad the comment text so it does not touch the comment delimiters.
		appendComment(doc, node, " " + comment + " ");
		appendText(doc, node, "\n\t");
		return appendElement(doc, node, name);
	}

	/**
	 * Appends a given element with the specified name to the specified parent
	 * node.
	 * 
	 * @param doc -
	 *            the element's owner Document
	 * @param node -
	 *            the node to which the created element is added as a child
	 * @param name -
	 *            the name of the created element
	 * @return the created Element
	 */
	protected Element appendElement(Document doc, Node node, String name) {
		Element element = doc.createElement(name);
		appendText(doc, element, "\n\t");
		node.appendChild(element);
		return element;
	}

	/**
	 * Appends a given String to the specified node
	 * 
	 * @param doc
	 * @param node
	 * @param text
	 */
	protected void appendText(Document doc, Node node, String text) {
		node.appendChild(doc.createTextNode(text));
	}

	/**
	 * Appends a comment with the given text to the specified node
	 * 
	 * @param doc
	 * @param node
	 * @param text
	 */
	protected void appendComment(Document doc, Node node, String text) {
		node.appendChild(doc.createComment(text));
	}
}
