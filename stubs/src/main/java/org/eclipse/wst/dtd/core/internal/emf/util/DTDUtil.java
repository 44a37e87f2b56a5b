// Stand-in for outside code: org.eclipse.wst.dtd.core (Eclipse WTP DTD model) is not served; this reads the declarations with the JDK's SAX DeclHandler.
package org.eclipse.wst.dtd.core.internal.emf.util;

import java.io.File;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.eclipse.emf.ecore.resource.ResourceSet;
import org.xml.sax.InputSource;
import org.xml.sax.ext.DeclHandler;
import org.xml.sax.helpers.DefaultHandler;

/** Parses a DTD file; parameter entities are always expanded by the parser. */
public class DTDUtil {

	/** Element declaration: name and content model (EMPTY, ANY or a parenthesised model). */
	public static class ElementDecl {
		public final String name, model;
		ElementDecl(String name, String model) { this.name = name; this.model = model; }
	}

	/** Attribute declaration as reported by SAX (type, mode #IMPLIED/#REQUIRED/#FIXED or null, default value). */
	public static class AttributeDecl {
		public final String element, name, type, mode, value;
		AttributeDecl(String element, String name, String type, String mode, String value) {
			this.element = element; this.name = name; this.type = type; this.mode = mode; this.value = value;
		}
	}

	private boolean expandEntityReferences;
	private final List<ElementDecl> elements = new ArrayList<ElementDecl>();
	private final List<AttributeDecl> attributes = new ArrayList<AttributeDecl>();

	public void setexpandEntityReferences(boolean expand) {
		expandEntityReferences = expand;
	}

	public boolean getExpandEntityReferences() {
		return expandEntityReferences;
	}

	public void parse(ResourceSet resources, String filename) throws Exception {
		elements.clear();
		attributes.clear();
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setValidating(false);
		factory.setNamespaceAware(false);
		SAXParser parser = factory.newSAXParser();
		parser.setProperty("http://xml.org/sax/properties/declaration-handler", new DeclHandler() { //$NON-NLS-1$
			public void elementDecl(String name, String model) {
				elements.add(new ElementDecl(name, model));
			}
			public void attributeDecl(String eName, String aName, String type, String mode, String value) {
				attributes.add(new AttributeDecl(eName, aName, type, mode, value));
			}
			public void internalEntityDecl(String name, String value) {
			}
			public void externalEntityDecl(String name, String publicId, String systemId) {
			}
		});
		// A one-element document whose external subset is the DTD, so that its declarations are reported.
		String doc = "<!DOCTYPE dtd SYSTEM \"" + new File(filename).toURI() + "\"><dtd/>"; //$NON-NLS-1$ //$NON-NLS-2$
		parser.parse(new InputSource(new StringReader(doc)), new DefaultHandler());
	}

	public List<ElementDecl> getElementDeclarations() {
		return elements;
	}

	public List<AttributeDecl> getAttributeDeclarations() {
		return attributes;
	}
}
