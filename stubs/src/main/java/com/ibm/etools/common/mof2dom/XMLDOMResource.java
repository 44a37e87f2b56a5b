/*
 * Loading parses XML without fetching an external DTD and has the subclass's root adapter build
 * the objects; saving starts an empty document when none was loaded, rewrites it through that
 * adapter and writes it indented, with a doctype only when both ids are non-null.
 */
package com.ibm.etools.common.mof2dom;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Node;

import com.ibm.etools.j2ee.common.XMLResource;
import com.ibm.etools.mof2dom.AbstractDOMNodeAdapter;

/**
 * Stand-in for the maker's MOF-to-DOM framework (com.ibm.etools.common.mof2dom), not served: an EMF resource
 * kept as a DOM document. Loading parses the XML (no DTD fetch) and lets the subclass's root adapter build
 * the objects; saving writes the objects back through the adapters, with the subclass's public/system id.
 */
public abstract class XMLDOMResource extends ResourceImpl implements XMLResource {
	protected Document document;

	public XMLDOMResource(URI uri) {
		super(uri);
	}

	protected abstract AbstractDOMNodeAdapter createRootDOMAdapter(Node node);

	protected String getDoctype() {
		return null;
	}

	protected String getDefaultPublicId() {
		return null;
	}

	protected String getDefaultSystemId() {
		return null;
	}

	public Document getDocument() {
		return document;
	}

	protected void doLoad(InputStream in, Map options) throws IOException {
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false); //$NON-NLS-1$
			DocumentBuilder b = f.newDocumentBuilder();
			document = b.parse(in);
		} catch (Exception e) {
			throw new IOException(e.toString());
		}
		createRootDOMAdapter(document).updateMOF();
	}

	protected void doSave(OutputStream out, Map options) throws IOException {
		try {
			if (document == null)
				document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			createRootDOMAdapter(document).updateDOM();
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
			if (getDefaultPublicId() != null && getDefaultSystemId() != null) {
				t.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC, getDefaultPublicId());
				t.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM, getDefaultSystemId());
			}
			t.transform(new DOMSource(document), new StreamResult(out));
		} catch (Exception e) {
			throw new IOException(e.toString());
		}
	}
}
