/*
 * Keeps one DOM document shared by all the beans it hands out and maps each element to a bean by
 * reflection. newBean loads the class named by the type, prefixed by packageName when that is set,
 * and instantiates it. It then links ComplexType and SimpleType beans back to their element and to
 * this factory. createRootDOMFromComplexType or loadDocument must run first, because each sets the
 * document that the element-creating methods and save depend on; calling either one again replaces
 * it.
 */
package com.ibm.etools.xmlschema.beans;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builds, loads and saves a document of schema beans: an element's bean is an instance of the
 * class named like its type in the factory's package.
 */
public class Factory {

	private String packageName;

	private String xsdFileName;

	private String encoding = "UTF-8";

	/**
	 * When set, this value overrides encoding as the encoding save hands to the Transformer.
	 */
	private String encodingTag;

	private Document document;

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public void setXSDFileName(String xsdFileName) {
		this.xsdFileName = xsdFileName;
	}

	public void setEncoding(String encoding) {
		this.encoding = encoding;
	}

	public void setEncodingTag(String encodingTag) {
		this.encodingTag = encodingTag;
	}

	Object newBean(String typeName, Element element) {
		try {
			// For example, packageName "a.b" with typeName "Order" loads a.b.Order, and a null
			// packageName loads "Order" as is.
			String name = packageName == null ? typeName : packageName + "." + typeName;
			// Uses this class's loader and needs an accessible no-argument constructor on the bean
			// class.
			Object bean = Class.forName(name, true, getClass().getClassLoader()).newInstance();
			// A bean of any other class is returned without being given an element or a factory.
			if (bean instanceof ComplexType) {
				((ComplexType) bean).element = element;
				((ComplexType) bean).factory = this;
			} else if (bean instanceof SimpleType) {
				((SimpleType) bean).element = element;
				((SimpleType) bean).factory = this;
			}
			return bean;
		} catch (Exception e) {
			// Any reflection failure, such as a missing class or failed instantiation, is reported
			// as this one exception type with the cause attached.
			throw new IllegalArgumentException("No schema bean class for type " + typeName, e);
		}
	}

	private static DocumentBuilder builder() throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		// Turning off external general and parameter entities keeps parsing from pulling in the
		// contents of external files.
		f.setFeature("http://xml.org/sax/features/external-general-entities", false);
		f.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		return f.newDocumentBuilder();
	}

	/** Starts a new document whose root element has the given name and type. */
	public Object createRootDOMFromComplexType(String typeName, String elementName) {
		try {
			document = builder().newDocument();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		Element root = document.createElement(elementName);
		// The XSI namespace and schema-location attributes are added only when a schema file name
		// has been set.
		if (xsdFileName != null) {
			root.setAttribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
			root.setAttribute("xsi:noNamespaceSchemaLocation", xsdFileName);
		}
		document.appendChild(root);
		return newBean(typeName, root);
	}

	/** Loads a document; its root element becomes a bean of the given type. */
	public Object loadDocument(String typeName, String fileName) {
		try {
			document = builder().parse(new File(fileName));
		} catch (Exception e) {
			throw new IllegalArgumentException("Cannot read " + fileName, e);
		}
		return newBean(typeName, document.getDocumentElement());
	}

	public Object createDOMElementFromComplexType(String typeName, String elementName) {
		// Throws NullPointerException if no document has been created or loaded yet. The new
		// element is created but not appended anywhere here.
		return newBean(typeName, document.createElement(elementName));
	}

	public Object createDOMElementFromSimpleType(String typeName, String elementName) {
		return newBean(typeName, document.createElement(elementName));
	}

	/** Writes the document to the file in the factory's encoding. */
	public void save(String fileName) {
		try {
			OutputStream out = new FileOutputStream(fileName);
			try {
				Transformer t = TransformerFactory.newInstance().newTransformer();
				// The chosen value sets both the declared encoding and the byte encoding the
				// Transformer produces.
				t.setOutputProperty(OutputKeys.ENCODING, encodingTag != null ? encodingTag : encoding);
				t.setOutputProperty(OutputKeys.INDENT, "yes");
				t.transform(new DOMSource(document), new StreamResult(out));
			} finally {
				// The file is closed even when the transform fails, and the failure is then
				// rethrown wrapped.
				out.close();
			}
		} catch (Exception e) {
			throw new IllegalStateException("Cannot write " + fileName, e);
		}
	}
}
