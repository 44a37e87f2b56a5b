/*
 * Loads the documents named by WSDL import elements and attaches each parsed result to its Import,
 * walking nested imports depth first from the definition given to the constructor. Each location
 * is resolved first against the importing document's base URI and then against the bases added
 * through addDocumentBase. Documents already read are cached by URL in a map shared through one
 * readImports run, so a repeated location is parsed once. A root element of WSDL definitions is
 * read as WSDL, while a schema root is wrapped in a new definition as its types. Once a definition
 * gains imports, its messages, port types, bindings and services are re-registered.
 */
package com.ibm.etools.jsf.client.pagedata.action.wizard;

import com.ibm.wsdl.Constants;
import com.ibm.wsdl.util.StringUtils;
import com.ibm.wsdl.util.xml.QNameUtils;

import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import javax.wsdl.Binding;
import javax.wsdl.Definition;
import javax.wsdl.Import;
import javax.wsdl.Message;
import javax.wsdl.PortType;
import javax.wsdl.Service;
import javax.wsdl.Types;
import javax.wsdl.WSDLException;
import javax.wsdl.extensions.ExtensionRegistry;
import javax.wsdl.extensions.UnknownExtensibilityElement;
import javax.wsdl.factory.WSDLFactory;
import javax.wsdl.xml.WSDLReader;
import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class ODCWSDLImportExtracter {

	WSDLFactory factory;
	WSDLReader reader;
	Definition baseDefinition;

	/**
	 * Thin wrapper over a HashSet typed for URLs; adding a URL that is already present leaves the
	 * set unchanged.
	 */
	static class URLSet {
		Set urlSet = new HashSet();
		public int size() {
			return urlSet.size();
		}
		
		public boolean isEmpty() {
			return urlSet.isEmpty();
		}
		
		public boolean contains(URL url) {
			return urlSet.contains(url);
		}
		
		public Iterator iterator() {
			return urlSet.iterator();
		}
		
		public URL[] toArray() {
			URL[] result = new URL[size()];
			urlSet.toArray(result);
			return result; 
		}
		
		public boolean add(URL url) {
			return urlSet.add(url);
		}
		
		public boolean remove(URL url) {
			return urlSet.remove(url);
		}
		
		public void clear() {
			urlSet.clear();
		}	
	}
	
	/**
	 * Extra bases to resolve an import location against when it cannot be read relative to its own
	 * document; they are visited in hash-set order, not insertion order.
	 */
	URLSet documentBaseURLSet = new URLSet();
	
	public ODCWSDLImportExtracter(WSDLFactory factory, Definition definition) {
		this.factory = factory;
		this.reader = factory.newWSDLReader();
		// imports are resolved by this class instead of the reader
		reader.setFeature("javax.wsdl.importDocuments", false);
		this.baseDefinition = definition;
	}
	
	/**
	 * Accepts either a URL or a file path; a string that is neither a valid URL nor an existing
	 * file is dropped without notice.
	 */
	public void addDocumentBase(String baseURIString) {
		URL baseURL = null;
		try {
			baseURL = new URL(baseURIString);
		}
		catch (MalformedURLException e) {
			File f = new File(baseURIString);
			if (f.exists() == false)
				return;
			try {
				baseURL = f.toURL();
			}
			catch (MalformedURLException e0) {
				return;
			}
		}

		documentBaseURLSet.add(baseURL);
	}
	
	/**
	 * Walks the imports of the constructor's definition with a fresh cache; addDocumentBase must
	 * be called before this for those bases to take part in resolution.
	 */
	public void readImports(){
		readImports(baseDefinition, null);
	}

	/**
	 * Returns how many imports were attached at this level and below; a null definition, such as
	 * an import that was never resolved, counts 0. The cache is created only at the top call and
	 * is passed down so every level shares it.
	 */
	private int readImports(Definition definition, Map customMap) {

		if (definition == null)
			return 0;

		if (customMap == null)
			customMap = new Hashtable();

		Map imports = definition.getImports();
		int ret = 0;

		String qname;
		List importList;

		// The update clause runs after the body has picked the list for the current namespace key,
		// so each key's list is processed once.
		for (Iterator iterator = imports.keySet().iterator();
			iterator.hasNext();
			ret += extractImportsList(definition, importList, customMap)) {
			qname = (String) iterator.next();
			importList = (List) imports.get(qname);
		}

		// Rechaining happens only when something below was attached; deeper definitions are
		// rechained first because their recursion finishes before the parent reaches this line.
		if (ret != 0)
			rechainDefinition(definition);

		return ret;

	}

	/**
	 * Each import is attached and then recursed into before the next sibling, so the newly read
	 * definition's own imports are resolved right away.
	 */
	private int extractImportsList(Definition definition, List importList, Map customMap) {

		int ret = 0;
		for (Iterator iterator = importList.iterator(); iterator.hasNext();) {
			Import def = (Import) iterator.next();
			int temp = readImport(definition, def, customMap);
			ret += temp;
			temp = readImports(def.getDefinition(), customMap);
			ret += temp;
		}

		return ret;

	}

	/**
	 * Returns 0 when the import already has a definition, has no location, or no document could be
	 * read or recognised, and returns 1 once a definition is attached from the cache or by
	 * reading. An exception while reading also returns 1, which still triggers rechaining in the
	 * caller.
	 */
	protected int readImport(Definition definition, Import iimport, Map customMap) {

		if (iimport.getDefinition() != null)
			return 0;

		String locationURIString;
		if ((locationURIString = iimport.getLocationURI()) == null)
			return 0;

		Definition importedDef;
		try {

			String baseURIString = definition.getDocumentBaseURI();
			URL contextURL = null;
			if (baseURIString != null)
				contextURL = StringUtils.getURL(null, baseURIString);

			// For example, base file:/ws/a/main.wsdl with location types.xsd gives
			// file:/ws/a/types.xsd.
			URL url = StringUtils.getURL(contextURL, locationURIString);

			importedDef = getImportedDefinition(url, locationURIString, customMap);
			if (importedDef != null) {
				iimport.setDefinition(importedDef);
				return 1;
			}

			InputStream is = StringUtils.getContentAsInputStream(url);
			if (is == null) {
				for (Iterator iterator = documentBaseURLSet.iterator(); iterator.hasNext();) {
					URL tempURL = (URL) iterator.next();
					try {
						url = StringUtils.getURL(tempURL, locationURIString);
						is = StringUtils.getContentAsInputStream(url);
					}
					catch(Exception e){
						continue;
					}
				}
				if (is == null)
					return 0;
			}

			Document doc = getDocument(new InputSource(is));
			is.close();
			if (doc == null)
				return 0;

			Element docEl = doc.getDocumentElement();
			// The reader has import following turned off, so nested imports of the result are left
			// for extractImportsList to resolve.
			if (com.ibm.wsdl.util.xml.QNameUtils.matches(Constants.Q_ELEM_DEFINITIONS, docEl)) {
				String realURIString = (url != null ? url.toString() : locationURIString);
				importedDef = reader.readWSDL(realURIString, docEl);
			}
			else if (com.ibm.wsdl.extensions.schema.SchemaConstants.XSD_QNAME_LIST.contains(QNameUtils.newQName(docEl))) {
				importedDef = factory.newDefinition();
				ExtensionRegistry registry = reader.getExtensionRegistry();
				if (registry != null)
					importedDef.setExtensionRegistry(registry);
				importedDef.setDocumentBaseURI(url != null ? url.toString() : locationURIString);
				Types types = importedDef.createTypes();
				UnknownExtensibilityElement element = new UnknownExtensibilityElement();
				element.setElement(docEl);
				types.addExtensibilityElement(element);
				importedDef.setTypes(types);
			}
			else
				return 0;

			iimport.setDefinition(importedDef);
			// Cached under the URL that was actually read, which getImportedDefinition looks up
			// for later imports of the same location.
			customMap.put(url, importedDef);

		}
		catch (WSDLException we) {
			return 1;
		}
		catch (Throwable t) {
		}

		return 1;
	}

	/**
	 * Looks up the cache in the same order used for reading: the URL relative to the importing
	 * document first, then the location against each document base. Null means the document still
	 * has to be read.
	 */
	private Definition getImportedDefinition(
		URL url,
		String locationURIString,
		Map customMap) {

		Definition definition = (Definition) customMap.get(url);
		if (definition != null)
			return definition;

		for (Iterator iterator = documentBaseURLSet.iterator(); iterator.hasNext();) {
			URL tempURL = (URL) iterator.next();
			try {
				url = StringUtils.getURL(tempURL, locationURIString);
				definition = (Definition) customMap.get(url);
				if (definition != null)
					return definition;
			}
			catch (MalformedURLException e) {
				continue;
			}
		}

		return null;

	}
	
	private static Document getDocument(InputSource inputSource) {

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Namespace awareness gives the root element the namespace that the QName checks in
		// readImport compare.
		factory.setNamespaceAware(true);
		factory.setValidating(false);
		// keep external entities and DTDs from being loaded
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		}
		catch (ParserConfigurationException e) {
			// parser doesn't support these features; keep its defaults
		}
		factory.setExpandEntityReferences(false);

		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			return builder.parse(inputSource);
		}
		catch (Exception e) {
			// Any setup or parse error yields null, which readImport treats as an import that
			// cannot be read.
			return null;
		}

	}

	/**
	 * Messages are refreshed first, then port types, bindings and services.
	 */
	protected static void rechainDefinition(Definition definition) {
		ODCWSDLImportExtracter.rechainMessages(definition);
		ODCWSDLImportExtracter.rechainPortType(definition);
		ODCWSDLImportExtracter.rechainBinding(definition);
		ODCWSDLImportExtracter.rechainService(definition);
	}

	/**
	 * The names are copied into a Vector so that entries can be removed and re-added while
	 * looping. Each local entry is removed and its name looked up again. If the lookup still finds
	 * an entry, that one takes the local slot; otherwise the removed entry goes back.
	 */
	private static void rechainService(Definition definition) {
		Map services = definition.getServices();
		Vector names = new Vector(services.keySet());

		for (Iterator iterator = names.iterator(); iterator.hasNext();) {
			QName name = (QName) iterator.next();
			Service service = definition.getService(name);
			definition.removeService(name);
			Service tempService = definition.getService(name);
			if (tempService == null)
				tempService = service;
			definition.addService(tempService);
		}

	}

	/**
	 * Same remove-and-look-up step as rechainService, applied to bindings.
	 */
	private static void rechainBinding(Definition definition) {
		Map bindings = definition.getBindings();
		Vector names = new Vector(bindings.keySet());

		for (Iterator iterator = names.iterator(); iterator.hasNext();) {
			QName name = (QName) iterator.next();
			Binding binding = definition.getBinding(name);
			definition.removeBinding(name);
			Binding tempBinding = definition.getBinding(name);
			if (tempBinding == null)
				tempBinding = binding;
			definition.addBinding(tempBinding);
		}

	}

	/**
	 * Same remove-and-look-up step as rechainService, applied to port types.
	 */
	private static void rechainPortType(Definition definition) {
		Map portTypes = definition.getPortTypes();
		Vector names = new Vector(portTypes.keySet());

		for (Iterator iterator = names.iterator(); iterator.hasNext();) {
			QName name = (QName) iterator.next();
			PortType portType = definition.getPortType(name);
			definition.removePortType(name);
			PortType tempPortType = definition.getPortType(name);
			if (tempPortType == null)
				tempPortType = portType;
			definition.addPortType(tempPortType);
		}

	}

	/**
	 * Same remove-and-look-up step as rechainService, applied to messages.
	 */
	private static void rechainMessages(Definition definition) {

		Map messages = definition.getMessages();
		Vector names = new Vector(messages.keySet());

		for (Iterator iterator = names.iterator(); iterator.hasNext();) {
			QName name = (QName) iterator.next();
			Message message = definition.getMessage(name);
			definition.removeMessage(name);
			Message tempMessage = definition.getMessage(name);
			if (tempMessage == null)
				tempMessage = message;
			definition.addMessage(tempMessage);
		}

	}
}
