/*
 * Writes and reads a resource's extent as an XMI document through DOM, led by each object's
 * EClass. Saving first gives an id to every top-level object and to each object they contain. It
 * then writes them under an xmi:XMI root. Loading builds objects from elements and records their
 * ids. Non-containment references are set only once the whole file is read, and a "uri#id"
 * reference loads the other resource through the set. Both directions clear the modified flag only
 * on success.
 */
package com.ibm.etools.emf.resource.impl;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import com.ibm.etools.emf.ecore.EAttribute;
import com.ibm.etools.emf.ecore.EClass;
import com.ibm.etools.emf.ecore.EClassifier;
import com.ibm.etools.emf.ecore.EEnum;
import com.ibm.etools.emf.ecore.EPackage;
import com.ibm.etools.emf.ecore.EReference;
import com.ibm.etools.emf.ecore.EStructuralFeature;
import com.ibm.etools.emf.ref.Extent;
import com.ibm.etools.emf.ref.RefEnumLiteral;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.RefPackage;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceSet;
import com.ibm.etools.emf.resource.URIConverter;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): a resource kept as XMI. The writer and
 * reader go over each object's features through its meta object: attributes as XML attributes,
 * contained objects as child elements, other references as the ids of their targets.
 */
public class XMIResourceImpl implements Resource {

	public static final String XMI_NS = "http://www.omg.org/XMI";

	protected String uri;
	protected Extent extent;
	protected ResourceSet resourceSet;

	public XMIResourceImpl(String uri, Extent extent) {
		this.uri = uri;
		this.extent = extent;
		extent.setResource(this);
		// Only top-level objects are pointed at the extent here; contained objects are not
		// visited.
		for (Iterator i = extent.iterator(); i.hasNext();) {
			Object o = i.next();
			if (o instanceof RefObject)
				((RefObject) o).refSetExtent(extent);
		}
	}

	public Extent getExtent() {
		return extent;
	}

	public String getURI() {
		return uri;
	}

	public void setURI(String uri) {
		this.uri = uri;
	}

	public ResourceSet getResourceSet() {
		return resourceSet;
	}

	public void setResourceSet(ResourceSet resourceSet) {
		this.resourceSet = resourceSet;
	}

	public boolean isModified() {
		return extent.isModified();
	}

	public void setModified(boolean modified) {
		extent.setModified(modified);
	}

	/**
	 * Without a set or a converter, the URI is used directly as the file path.
	 */
	protected URIConverter converter() {
		return resourceSet != null ? resourceSet.getURIConverter() : null;
	}

	public void save() throws Exception {
		String path = converter() != null ? converter().getOutputPath(uri) : uri;
		File file = new File(path);
		// Parent folders are made first so that a new path can be written. A bare file name has no
		// parent.
		if (file.getParentFile() != null)
			file.getParentFile().mkdirs();
		OutputStream out = new FileOutputStream(file);
		try {
			save(out);
		} finally {
			out.close();
		}
	}

	public void save(Object options) throws Exception {
		save();
	}

	public void load() throws IOException {
		String path = converter() != null ? converter().getInputPath(uri) : uri;
		InputStream in = new FileInputStream(path);
		try {
			load(in);
		} finally {
			in.close();
		}
	}

	// ---- writing ----

	public void save(OutputStream out) throws IOException {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = doc.createElementNS(XMI_NS, "xmi:XMI");
			root.setAttributeNS(XMI_NS, "xmi:version", "2.0");
			doc.appendChild(root);
			// The map is keyed by object identity, so distinct but equal objects keep separate
			// ids.
			Map ids = new IdentityHashMap();
			// All ids are fixed before any element is written, so a reference to an object written
			// later already has its id.
			for (Iterator i = extent.iterator(); i.hasNext();)
				assignIds((RefObject) i.next(), ids);
			for (Iterator i = extent.iterator(); i.hasNext();) {
				RefObject o = (RefObject) i.next();
				Element e = doc.createElementNS(nsURI(o), prefix(o) + ":" + className(o));
				root.appendChild(e);
				// A top-level tag names its class, so only children, whose tag is the feature
				// name, need xmi:type.
				writeObject(doc, e, o, ids, false);
			}
			Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.INDENT, "yes");
			t.transform(new DOMSource(doc), new StreamResult(out));
			extent.setModified(false);
		} catch (Exception e) {
			// Any failure reaches the caller as an IOException that names the URI and keeps the
			// original error as its cause.
			IOException io = new IOException("Cannot write " + uri + ": " + e);
			io.initCause(e);
			throw io;
		}
	}

	private void assignIds(RefObject o, Map ids) {
		// An object with no id gets its class name, "_" and its identity hash in hex; a Book with
		// hash 255 gets "Book_ff". The id is stored on the object, so later saves reuse it.
		if (o.refID() == null)
			o.refSetID(className(o) + "_" + Integer.toHexString(System.identityHashCode(o)));
		ids.put(o, o.refID());
		// Only contained objects are walked. An object reached only by a plain reference has no
		// local id and is written as a cross-file id.
		for (Iterator i = o.refContains().iterator(); i.hasNext();) {
			Object c = i.next();
			if (c instanceof RefObject)
				assignIds((RefObject) c, ids);
		}
	}

	private void writeObject(Document doc, Element e, RefObject o, Map ids, boolean typed) {
		if (typed)
			e.setAttributeNS(XMI_NS, "xmi:type", prefix(o) + ":" + className(o));
		e.setAttributeNS(XMI_NS, "xmi:id", (String) ids.get(o));
		// The package prefix is declared on the root the first time an object of that package is
		// written.
		declare(doc, o);
		EClass c = (EClass) o.refMetaObject();
		for (Iterator i = c.getEAllStructuralFeatures().iterator(); i.hasNext();) {
			EStructuralFeature f = (EStructuralFeature) i.next();
			// Nameless features and unset features are skipped, so default values are not written.
			if (f.getName() == null || !o.refIsSet(f))
				continue;
			Object value = o.refValue(f);
			List values = value instanceof List ? (List) value : null;
			if (f instanceof EReference && ((EReference) f).isContainment()) {
				List children = values != null ? values : single(value);
				for (Iterator j = children.iterator(); j.hasNext();) {
					RefObject child = (RefObject) j.next();
					Element ce = doc.createElement(f.getName());
					e.appendChild(ce);
					writeObject(doc, ce, child, ids, true);
				}
			} else if (f instanceof EReference) {
				StringBuffer refs = new StringBuffer();
				List targets = values != null ? values : single(value);
				for (Iterator j = targets.iterator(); j.hasNext();) {
					Object target = j.next();
					String id = target instanceof RefObject ? (String) ids.get(target) : null;
					// A target in this document uses its local id. A target in another resource is
					// written as that resource's URI, '#' and its id, such as "lib.xmi#Book_ff". A
					// target with neither is dropped.
					if (id == null && target instanceof RefObject && ((RefObject) target).refResource() != null)
						id = ((RefObject) target).refResource().getURI() + "#" + ((RefObject) target).refID();
					if (id != null)
						refs.append(refs.length() > 0 ? " " : "").append(id);
				}
				if (refs.length() > 0)
					e.setAttribute(f.getName(), refs.toString());
			} else if (value != null && values == null) {
				e.setAttribute(f.getName(), String.valueOf(value));
			}
		}
	}

	/**
	 * Turns a single value into a list of zero or one items, so one loop handles both kinds of
	 * feature.
	 */
	private static List single(Object value) {
		List l = new ArrayList();
		if (value != null)
			l.add(value);
		return l;
	}

	private void declare(Document doc, RefObject o) {
		Element root = doc.getDocumentElement();
		String attr = "xmlns:" + prefix(o);
		if (!root.hasAttribute(attr))
			root.setAttributeNS("http://www.w3.org/2000/xmlns/", attr, nsURI(o));
	}

	private static String className(RefObject o) {
		return ((EClass) o.refMetaObject()).getName();
	}

	private static EPackage pkg(RefObject o) {
		return ((EClass) o.refMetaObject()).getEPackage();
	}

	private static String nsURI(RefObject o) {
		return pkg(o).getNsURI();
	}

	private static String prefix(RefObject o) {
		// A package with no namespace name uses the prefix "model".
		String p = pkg(o).getNsName();
		return p != null ? p : "model";
	}

	// ---- reading ----

	public void load(InputStream in) throws IOException {
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			Document doc = f.newDocumentBuilder().parse(in);
			Map byId = new HashMap();
			List pending = new ArrayList();
			Element root = doc.getDocumentElement();
			List tops = new ArrayList();
			// An xmi:XMI root holds several top-level objects. Any other root element is read as
			// the only top-level object.
			if (XMI_NS.equals(root.getNamespaceURI()) && "XMI".equals(root.getLocalName())) {
				for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
					if (n instanceof Element)
						tops.add(n);
			} else {
				tops.add(root);
			}
			for (Iterator i = tops.iterator(); i.hasNext();) {
				Element e = (Element) i.next();
				RefObject o = readObject(e, create(e.getNamespaceURI(), e.getLocalName()), byId, pending);
				extent.add(o);
			}
			// References are resolved only after every element has been read, so byId also holds
			// targets that appear later in the file.
			for (Iterator i = pending.iterator(); i.hasNext();) {
				Object[] p = (Object[]) i.next();
				RefObject o = (RefObject) p[0];
				EReference r = (EReference) p[1];
				// The text is split on whitespace, the separator the writer puts between ids.
				String[] refs = ((String) p[2]).trim().split("\\s+");
				for (int k = 0; k < refs.length; k++) {
					Object target = byId.get(refs[k]);
					// An id not found here that has '#' after its first character is loaded
					// through the resource set. Without a set, such an id is dropped.
					if (target == null && refs[k].indexOf('#') > 0 && resourceSet != null)
						target = resolveExternal(refs[k]);
					if (target == null)
						continue;
					// A many-valued reference appends each target. A single-valued one is set once
					// per id, so the last id found wins.
					if (r.isMany())
						((List) o.refValue(r)).add(target);
					else
						o.refSetValue(r, target);
				}
			}
			extent.setModified(false);
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			IOException io = new IOException("Cannot read " + uri + ": " + e);
			io.initCause(e);
			throw io;
		}
	}

	private Object resolveExternal(String ref) throws Exception {
		// The text is split at the first '#'. "lib.xmi#Book_ff" loads lib.xmi, or reuses it if the
		// set already has it, and then searches its objects depth first for "Book_ff".
		String other = ref.substring(0, ref.indexOf('#'));
		String id = ref.substring(ref.indexOf('#') + 1);
		Resource r = resourceSet.load(other);
		for (Iterator i = r.getExtent().iterator(); i.hasNext();) {
			Object found = find((RefObject) i.next(), id);
			if (found != null)
				return found;
		}
		return null;
	}

	private static Object find(RefObject o, String id) {
		if (id.equals(o.refID()))
			return o;
		for (Iterator i = o.refContains().iterator(); i.hasNext();) {
			Object found = find((RefObject) i.next(), id);
			if (found != null)
				return found;
		}
		return null;
	}

	private static RefObject create(String nsURI, String className) {
		RefPackage p = RefRegister.getPackage(nsURI);
		// The registered package's factory creates the object from the class name. Any result that
		// is not a RefObject is refused.
		Object o = p.getFactory().create(className);
		if (!(o instanceof RefObject))
			throw new IllegalArgumentException("Unknown class " + className + " in " + nsURI);
		return (RefObject) o;
	}

	private RefObject readObject(Element e, RefObject o, Map byId, List pending) {
		EClass c = (EClass) o.refMetaObject();
		// DOM gives an empty string for a missing attribute, so only a non-empty id is recorded.
		String id = e.getAttributeNS(XMI_NS, "id");
		if (id != null && id.length() > 0) {
			o.refSetID(id);
			byId.put(id, o);
		}
		NamedNodeMap attrs = e.getAttributes();
		for (int i = 0; i < attrs.getLength(); i++) {
			Attr a = (Attr) attrs.item(i);
			// Namespaced attributes, such as xmi:id, xmi:type and xmlns declarations, are skipped.
			// Only plain attributes name features.
			if (a.getNamespaceURI() != null)
				continue;
			EStructuralFeature f = c.getEStructuralFeature(a.getName());
			// Attribute values are converted at once. Reference values wait in pending as {object,
			// feature, text}. Names that match no feature are ignored.
			if (f instanceof EAttribute)
				o.refSetValue(f, convert(f.getEType(), a.getValue()));
			else if (f instanceof EReference)
				pending.add(new Object[] { o, f, a.getValue() });
		}
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element))
				continue;
			Element ce = (Element) n;
			EStructuralFeature f = c.getEStructuralFeature(ce.getLocalName() != null ? ce.getLocalName() : ce.getTagName());
			if (!(f instanceof EReference))
				continue;
			String type = ce.getAttributeNS(XMI_NS, "type");
			RefObject child;
			// An xmi:type prefix is looked up among the namespaces in scope at the child, which
			// selects the class to create. Without one, the feature's declared type is created.
			if (type != null && type.indexOf(':') > 0) {
				String ns = ce.lookupNamespaceURI(type.substring(0, type.indexOf(':')));
				child = create(ns, type.substring(type.indexOf(':') + 1));
			} else {
				EClassifier t = f.getEType();
				child = create(t.getEPackage().getNsURI(), t.getName());
			}
			readObject(ce, child, byId, pending);
			if (f.isMany())
				((List) o.refValue(f)).add(child);
			else
				o.refSetValue(f, child);
		}
		return o;
	}

	/** The value of an attribute of that type written as the text. */
	protected static Object convert(EClassifier type, String text) {
		if (type instanceof EEnum) {
			RefEnumLiteral l = ((EEnum) type).refLiteralFor(text);
			return l;
		}
		// Primitive and wrapper types both parse with the wrapper's valueOf, so "42" becomes
		// Integer 42 for an int feature. Malformed text throws, and load wraps that as an
		// IOException.
		Class c = type != null ? type.getInstanceClass() : null;
		if (c == Integer.class || c == int.class)
			return Integer.valueOf(text);
		if (c == Boolean.class || c == boolean.class)
			return Boolean.valueOf(text);
		if (c == Double.class || c == double.class)
			return Double.valueOf(text);
		if (c == Float.class || c == float.class)
			return Float.valueOf(text);
		if (c == Long.class || c == long.class)
			return Long.valueOf(text);
		if (c == Short.class || c == short.class)
			return Short.valueOf(text);
		if (c == Byte.class || c == byte.class)
			return Byte.valueOf(text);
		// A character takes the first char of the text. Empty text, and any other type, stays a
		// String.
		if ((c == Character.class || c == char.class) && text.length() > 0)
			return new Character(text.charAt(0));
		return text;
	}
}
