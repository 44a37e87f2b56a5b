package com.ibm.etools.webservice.consumption.command.common;

import java.io.Reader;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * An Apache SOAP deployment descriptor (an ISD file: &lt;isd:service id="..."
 * xmlns:isd="http://xml.apache.org/xml-soap/deployment"&gt;) as read from a project, to be written
 * into the server's deployed services file (dds.xml).
 */
public class LocalDeploymentDescriptor {

	public static final String NS_URI_ISD = "http://xml.apache.org/xml-soap/deployment";

	private Element service_;

	private LocalDeploymentDescriptor(Element service) {
		service_ = service;
	}

	public String getID() {
		return service_.getAttribute("id");
	}

	/**
	 * Reads a descriptor; null if the text is not XML, or its root is not an isd:service element
	 * with an id.
	 */
	public static LocalDeploymentDescriptor fromXML(Reader reader) {
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			Element root = factory.newDocumentBuilder().parse(new InputSource(reader)).getDocumentElement();
			if (!NS_URI_ISD.equals(root.getNamespaceURI()) || !"service".equals(root.getLocalName())
					|| root.getAttribute("id").length() == 0)
				return null;
			return new LocalDeploymentDescriptor(root);
		}
		catch (Exception e) {
			return null;
		}
	}

	/**
	 * Writes the descriptor's service element, without an XML declaration.
	 */
	public void toXML(Writer writer) throws Exception {
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		transformer.transform(new DOMSource(service_), new StreamResult(writer));
		writer.write(System.getProperty("line.separator"));
	}
}
