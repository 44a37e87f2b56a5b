package com.ibm.etools.mft.util.ui.pdhelp;

import com.ibm.etools.mft.flow.pdhelp.IPDHelpContent;
import com.ibm.etools.mft.flow.pdhelp.PDFieldHelpContent;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.help.IHelpResource;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Reads the property-level help of a PDHelp.xml file:
 * <pre>
 * &lt;pdHelp&gt;
 *   &lt;pluginCategory id="pluginID"&gt;
 *     &lt;fieldHelp id="propertyID"&gt;
 *       &lt;title&gt;...&lt;/title&gt;
 *       &lt;description&gt;text and markup&lt;/description&gt;
 *       &lt;topic href="..."&gt;&lt;label&gt;...&lt;/label&gt;&lt;/topic&gt;
 *     &lt;/fieldHelp&gt;
 *   &lt;/pluginCategory&gt;
 * &lt;/pdHelp&gt;
 * </pre>
 * Each field help is given the context id "pluginID.propertyID"; its description is kept as raw
 * markup with the text escaped.
 */
public class PDHelpContentContributor {

	private final IFile xmlFile;

	public PDHelpContentContributor(IFile xmlFile) {
		this.xmlFile = xmlFile;
	}

	/**
	 * @return the field help entries of the file, in file order; empty when the file cannot be read
	 */
	public List<IPDHelpContent> getAllContributions() {
		List<IPDHelpContent> contributions = new ArrayList<IPDHelpContent>();
		Document doc = null;
		try {
			InputStream in = xmlFile.getContents(true);
			try {
				doc = getXMLDocument(in, null);
			} finally {
				in.close();
			}
		} catch (CoreException e) {
			return contributions;
		} catch (IOException e) {
			// the document was read already
		}
		if (doc == null) {
			return contributions;
		}
		for (Element category : children(doc.getDocumentElement(), "pluginCategory")) { //$NON-NLS-1$
			String pluginID = category.getAttribute("id"); //$NON-NLS-1$
			for (Element field : children(category, "fieldHelp")) { //$NON-NLS-1$
				String title = null;
				StringBuilder description = new StringBuilder();
				List<IHelpResource> topics = new ArrayList<IHelpResource>();
				for (Element part : children(field, null)) {
					String name = nameOf(part);
					if ("title".equals(name)) { //$NON-NLS-1$
						title = part.getTextContent();
					} else if ("description".equals(name)) { //$NON-NLS-1$
						appendRawXML(part.getChildNodes(), description);
					} else if ("topic".equals(name)) { //$NON-NLS-1$
						String label = null;
						for (Element l : children(part, "label")) { //$NON-NLS-1$
							label = l.getTextContent();
						}
						topics.add(new PDHelpInfoCenterTopic(label, part.getAttribute("href"))); //$NON-NLS-1$
					}
				}
				PDFieldHelpContent content = new PDFieldHelpContent(pluginID + "." + field.getAttribute("id"), //$NON-NLS-1$ //$NON-NLS-2$
						title, description.toString());
				if (!topics.isEmpty()) {
					content.setRelatedHelpTopics(topics.toArray(new IHelpResource[topics.size()]));
				}
				contributions.add(content);
			}
		}
		return contributions;
	}

	/**
	 * Parses an XML stream; parser messages go to the given handler when there is one.
	 *
	 * @return the document, or null when the stream cannot be parsed
	 */
	public static Document getXMLDocument(InputStream in, ErrorHandler handler) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			if (handler != null) {
				builder.setErrorHandler(handler);
			}
			return builder.parse(in);
		} catch (ParserConfigurationException e) {
			return null;
		} catch (SAXException e) {
			return null;
		} catch (IOException e) {
			return null;
		}
	}

	/**
	 * Parses PDHelp.xml content and collects the parser's errors and warnings.
	 *
	 * @return the messages, empty when the content is well-formed
	 */
	public static ArrayList<String> validatePDHelpXMLFile(String content) {
		final ArrayList<String> messages = new ArrayList<String>();
		ErrorHandler handler = new ErrorHandler() {
			public void warning(SAXParseException e) {
				messages.add(e.getMessage());
			}

			public void error(SAXParseException e) {
				messages.add(e.getMessage());
			}

			public void fatalError(SAXParseException e) {
				messages.add(e.getMessage());
			}
		};
		getXMLDocument(new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8)), handler);
		return messages;
	}

	/**
	 * Turns the escaped characters of description text back into the characters themselves.
	 */
	public static String restoreXMLEscapeChars(String text) {
		if (text == null) {
			return null;
		}
		return text.replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"") //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
				.replace("&apos;", "'").replace("&amp;", "&"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

	private static String escapeXMLChars(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
	}

	/** Writes nodes back as markup: elements as tags (empty ones as "&lt;name/&gt;"), text escaped. */
	private static void appendRawXML(NodeList nodes, StringBuilder out) {
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				String name = nameOf(node);
				if (node.hasChildNodes()) {
					out.append('<').append(name).append('>');
					appendRawXML(node.getChildNodes(), out);
					out.append("</").append(name).append('>'); //$NON-NLS-1$
				} else {
					out.append('<').append(name).append("/>"); //$NON-NLS-1$
				}
			} else if (node.getNodeType() == Node.TEXT_NODE || node.getNodeType() == Node.CDATA_SECTION_NODE) {
				out.append(escapeXMLChars(node.getNodeValue()));
			}
		}
	}

	private static String nameOf(Node node) {
		return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
	}

	/** Direct child elements, all of them when name is null. */
	private static List<Element> children(Element parent, String name) {
		List<Element> result = new ArrayList<Element>();
		if (parent == null) {
			return result;
		}
		NodeList nodes = parent.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE && (name == null || name.equals(nameOf(node)))) {
				result.add((Element) node);
			}
		}
		return result;
	}
}
