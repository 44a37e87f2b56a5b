package com.ibm.etools.mft.index.handlers;

import com.ibm.bpm.index.extension.IIndexSearch;
import com.ibm.bpm.index.extension.IIndexWriterDelegate;
import com.ibm.bpm.index.util.Properties;
import com.ibm.bpm.index.util.Property;
import com.ibm.bpm.index.util.QName;
import com.ibm.etools.mft.index.MBIndexConstants;
import com.ibm.etools.mft.index.MBIndexPlugin;
import com.ibm.wbit.model.utils.ProjectReferencesInImportsHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;

import org.eclipse.core.resources.IFile;
import org.eclipse.xsd.util.XSDConstants;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.LexicalHandler;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The Class SchemaContentHandler.
 * 
 * The original purpose of this class is to parse the body of XML Schema to extract the variety of references to other XML Schema or 
 * to data type definitions.  
 *
 * It extends the DefaultHandler which implements the ContentHandler interface. In that interface are a myriad of SAX parser callbacks to handle one event at a time
 * such as by element.
 * 
 * It implements the LexicalHandler which deals with XML documents
 */
public class SchemaContentHandler extends DefaultHandler implements LexicalHandler,
		MBIndexConstants {

	/**
	 * The Class XMLQName.
	 */
	public class XMLQName {
		
		/** The Prefix. */
		public String prefix;

		/** The Name. */
		public String name;

		/**
		 * Instantiates a new xML q name.
		 */
		public XMLQName(String prefix, String name) {
			this.prefix = prefix;
			this.name = name;
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		public String toString() {
			return prefix + ":" + name;
		}

	}

	/**
	 * The Class IndexEntry.
	 */
	public class IndexEntry {
		
		/** The Element name. */
		public QName elementName;

		/** The Element type. */
		public QName elementType;

		/**
		 * Instantiates a new index entry.
		 */
		public IndexEntry(QName elementName, QName elementType) {
			this.elementName = elementName;
			this.elementType = elementType;

		}

		/** The Properties. */
		public Properties properties = new Properties();

		/** The References. */
		public List<IndexEntry> references = new ArrayList<IndexEntry>();

		/* (non-Javadoc)
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		public boolean equals(Object o) {

			if (o instanceof IndexEntry) {
				IndexEntry entryToCompare = (IndexEntry) o;
				boolean isNameEqual = false, isTypeEqual = false;
				if (elementName == null) // in case there is not element name
				// defined
				{
					if (entryToCompare.elementName == null) {
						isNameEqual = true;
					} else {
						isNameEqual = false;
					}
				} else {
					isNameEqual = elementName
							.equals(entryToCompare.elementName);
				}
				if (elementType == null) {
					if (entryToCompare.elementType == null) {
						isTypeEqual = true;
					} else {
						isTypeEqual = false;
					}
				} else {
					isTypeEqual = elementType
							.equals(entryToCompare.elementType);
				}
				if (isNameEqual
						&& isTypeEqual) {
					return true;
				}
			}
			return false;
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#hashCode()
		 */
		public int hashCode() {
			// Unlike equals, which treats two null names or two null types as equal, this throws
			// NullPointerException when either field is null, so entries with a null name or type
			// must not be put in hash-based collections.
			return this.elementName.hashCode() ^ this.elementType.hashCode();
		}

		/* (non-Javadoc)
		 * @see java.lang.Object#toString()
		 */
		public String toString() {
			StringBuffer buf = new StringBuffer();
			buf.append(this.elementType + "::" + this.elementName + "\n");
			if (this.properties.getAll().length < 1) {
				buf.append("Properties: NONE\n");
			} else {
				buf.append("Properties:\n");
				for (Property property : this.properties.getAll()) {
					buf.append("\t" + property.name + " = " + property.value
							+ "\n");
				}
			}
			if (this.references.isEmpty()) {
				buf.append("References: NONE\n");
			} else {
				buf.append("References:\n");
				for (IndexEntry reference : this.references) {
					buf.append("\t[\n");
					buf.append(reference);
					buf.append("\t]\n");
				}
			}
			return buf.toString();
		}

	}

	/** The Prefix map. */
	protected HashMap<String, String> fPrefixMap = new HashMap<String, String>();

	/** The Target namespace. */
	protected String fTargetNamespace;

	/** The Level. */
	protected int fLevel;

	/** The Writer. */
	protected IIndexWriterDelegate fWriter;

	/** The File to index. */
	protected IFile fFileToIndex;

	/** The Index entry. */
	protected IndexEntry fIndexEntry;

	/** The Indexed data types. */
	protected List<IndexEntry> fIndexedDataTypes = new ArrayList<IndexEntry>();

	/** The TNS property. */
	protected Property fTNSProperty;
	
	/** The ASI namespace. */
	protected String fAsiNsUri;

	// If we are inside a message definition, keep track of it.
	/** The Message def referenced element. */
	protected QName fMsgDefReferencedElement = null;

	// Added a reference by reading an 'element ref='
	/** The Added reference. */
	protected boolean fAddedReference = false;

	// If we add a breadcrumb at a level, keep track of that.
	/** The Added bread crumbs. */
	protected Stack<String> fAddedBreadCrumbs = new Stack<String>();

	/** The Crumbs. */
	protected XSDSchemaBreadCrumb fCrumbs = new XSDSchemaBreadCrumb();

	/** Whether this is XML Schema that accompanies a COMMONJ connector ASI. */
	protected boolean fIsCommonjConnectorASI;

	/** The Constant PROPERTY_FLATTENABLE. */
	protected final static Property PROPERTY_FLATTENABLE = new Property(
			"com.ibm.wbit.index.flattenable", IIndexSearch.FLATTENABLE_TRUE);

	/** The Constant PROPERTY_SUPERTYPE. */
	protected final static Property PROPERTY_SUPERTYPE = new Property(
			"com.ibm.wbit.index.supertype", IIndexSearch.IS_SUPERTYPE_TRUE);

	/** The Constant PROPERTY_ANONYMOUS. */
	protected final static Property PROPERTY_ANONYMOUS = new Property(
	        "isAnonymous", "true");

	/** The Constant PROPERTY_LOCAL_VISIBILITY. */
	protected final static Property PROPERTY_LOCAL_VISIBILITY = new Property(
	        "visibility", "local");

	/** The Constant PROPERTY_SIMPLETYPE. */
    protected final static Property PROPERTY_SIMPLETYPE = new Property("typeKind",
            "simple");

	/** The Constant ATTR_NAME. */
	protected static final String ATTR_NAME = "name"; //$NON-NLS-1$

	/** The Constant ATTR_TYPE. */
	protected static final String ATTR_TYPE = "type"; //$NON-NLS-1$

	/** The Constant ATTR_REF. */
	protected static final String ATTR_REF = "ref"; //$NON-NLS-1$

	/** The Constant ATTR_BASE. */
	protected static final String ATTR_BASE = "base"; //$NON-NLS-1$

	/** The Constant ATTR_SUBSTITUITION. */
	protected static final String ATTR_SUBSTITUITION = "substitutionGroup"; //$NON-NLS-1$

	/** The Constant ELEM_NAME_EXTENSION. */
	protected static final String ELEM_NAME_EXTENSION = "extension"; //$NON-NLS-1$

	/** The Constant DEBUG. */
	protected static final boolean DEBUG = false;

	/**
	 * Instantiates a new schema content handler.
	 * 
	 * @param writer
	 *            the writer
	 * @param fileToIndex
	 *            the file to index
	 * @param parser
	 *            the parser
	 */
	public SchemaContentHandler(IIndexWriterDelegate writer, IFile fileToIndex,
			XMLReader parser) {

		if (writer == null) {
			throw new IllegalArgumentException("Index writer cannot be null");
		}
		
		this.fWriter = writer;
		this.fFileToIndex = fileToIndex;

		try {
			// ContentHandler needs to be told that it is dealing with Lexical
			// Events that can occur in an XML Schema doc.
			parser.setProperty("http://xml.org/sax/properties/lexical-handler",
					this);
			parser.setFeature("http://xml.org/sax/features/namespace-prefixes",
					true);
			parser.setFeature("http://xml.org/sax/features/namespaces", false);

			parser.setFeature(
					"http://apache.org/xml/features/nonvalidating/load-external-dtd",
					false);

		} catch (SAXNotSupportedException e) {
			// No worries, we'll manually handle everything we need.
		} catch (SAXNotRecognizedException e) {
			// No worries, we'll manually handle everything we need.
		}

	}

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#startElement(java.lang.String, java.lang.String, java.lang.String, org.xml.sax.Attributes)
	 */
	public void startElement(String uri, String localName, String qualifiedName,
			Attributes attributes) throws SAXException {

		// This can happen if there is a SAXNotRecognized exception.
		if (qualifiedName == null) {
			// Returning before the increment while endElement still decrements would unbalance
			// fLevel, so this path relies on a matching null name in endElement being impossible.
			return;
		}

		// fLevel counts open elements, so the root is 1 and its direct children are 2; isGlobal,
		// isGlobalAnonType and isGlobalBaseType all depend on this count, and endElement
		// decrements it again for every element, including those skipped here.
		fLevel++;

		// There is always a prefix before the element name.
		XMLQName q = parseXMLName(qualifiedName);
		String elementName = q.name;

		// Always respond to the 'schema' element first.
		if ("schema".equals(elementName)) { //$NON-NLS-1$
			parseSchema(q, attributes);
			return;
		}

		// A message definition was found on the last global element; turn
		// it into index entries now.
		if ("MRMessage".equals(elementName) //$NON-NLS-1$
				&& fMsgDefReferencedElement != null) {
			parseMsgDefAnnotation(attributes);
		}

		// This might not be an Schema document at all! This is obviously isn't
		// reducable to a simple prefix check.
		if (!isSchemaForSchemaNamespace(q.prefix)) {
			// If we actually have never parsed the schema element - then do it!
			if (fPrefixMap.isEmpty()) {
				parseSchema(q, attributes);
			}
			return;
		}

		boolean isGlobal = isGlobal();
		// An absent or empty target namespace becomes "[null]" so every index key has a non-empty
		// namespace.
		String tns = cleanNamespace(fTargetNamespace);

		if ("include".equals(elementName)) { //$NON-NLS-1$
			// Note: the TNS of an include has to match - so we'll
			// treat it here like the TNS is (not relative)
			indexDirective(elementName, fTargetNamespace, attributes);
		} else if ("import".equals(elementName)) { //$NON-NLS-1$
			indexDirective(elementName, fTargetNamespace, attributes);
		} else if ("redefine".equals(elementName)) { //$NON-NLS-1$
			indexDirective(elementName, fTargetNamespace, attributes);
		}
		// A global definition.
		else if ("complexType".equals(elementName)) { //$NON-NLS-1$
			// At level 2 a complexType is a named global type and becomes the current entry;
			// nested ones only add unnamed breadcrumbs so that endElement can pop them by
			// qualified name.
			if (isGlobal) {
				String name = getAttribute(attributes, ATTR_NAME);
				fIndexEntry = new IndexEntry(new QName(tns, name),
						INDEX_QNAME_XSD_TYPEDEF);
				fIndexedDataTypes.add(fIndexEntry);
				fCrumbs.addBreadCrumb(name, 1);
				fAddedBreadCrumbs.push(q.toString());
			} else {
				// At level 3 the complexType is the anonymous type of the current global
				// definition, so it marks that entry instead of creating one; fIndexEntry must
				// already be set or this throws.
				if (isGlobalAnonType()) {
					fIndexEntry.properties.addProperty(new Property("isAnonymous", "true")); //$NON-NLS-1$ //$NON-NLS-2$
					fCrumbs.addBreadCrumb(2);
					fAddedBreadCrumbs.push(q.toString());
				} else {
					fCrumbs.addBreadCrumb(2);
					fAddedBreadCrumbs.push(q.toString());
				}
			}
		} else if ("simpleType".equals(elementName)) { //$NON-NLS-1$
			if (isGlobal) {
				String name = getAttribute(attributes, ATTR_NAME);
				fIndexEntry = new IndexEntry(new QName(tns, name),
						INDEX_QNAME_XSD_TYPEDEF);
				fIndexEntry.properties.addProperty(new Property("typeKind", "simple")); //$NON-NLS-1$ //$NON-NLS-2$
				fIndexedDataTypes.add(fIndexEntry);
				fCrumbs.addBreadCrumb(name, 10);
				fAddedBreadCrumbs.push(q.toString());
			} else {
				if (isGlobalAnonType()) {
					fIndexEntry.properties.addProperty(new Property("isAnonymous", "true")); //$NON-NLS-1$ //$NON-NLS-2$
					fIndexEntry.properties.addProperty(new Property("typeKind", "simple")); //$NON-NLS-1$ //$NON-NLS-2$
					fCrumbs.addBreadCrumb(11);
					fAddedBreadCrumbs.push(q.toString());
				} else {
					fCrumbs.addBreadCrumb(11);
					fAddedBreadCrumbs.push(q.toString());
				}
			}
		}
		// An element.
		else if ("element".equals(elementName)) { //$NON-NLS-1$
			if (isGlobal) {
				String name = getAttribute(attributes, ATTR_NAME);
				// Remembered so that an MRMessage annotation inside this element can be attached
				// to it.
				fMsgDefReferencedElement = (new QName(tns, name));
				fIndexEntry = new IndexEntry(fMsgDefReferencedElement,
						INDEX_QNAME_XSD_ELEMENT);
				fIndexedDataTypes.add(fIndexEntry);
				parseGlobalElement(attributes, q);
			} else {
				parseLocalElement(attributes, q);
			}

		}
		// An attribute.
		else if ("attribute".equals(elementName)) { //$NON-NLS-1$
			if (isGlobal) {
				String name = getAttribute(attributes, ATTR_NAME);
				// Global attributes, groups and attribute groups are not added to
				// fIndexedDataTypes, unlike types and elements; they are still written when their
				// end tag closes at level 2.
				fIndexEntry = new IndexEntry(new QName(tns, name),
						INDEX_QNAME_XSD_ATTRIBUTE);
				parseGlobalAttribute(attributes, q);
			} else {
				parseLocalAttribute(attributes, q);
			}

		}
		// A group
		else if ("group".equals(elementName)) { //$NON-NLS-1$
			if (isGlobal) {
				String name = getAttribute(attributes, ATTR_NAME);
				fIndexEntry = new IndexEntry(new QName(tns, name),
						INDEX_QNAME_XSD_GROUP);
				fCrumbs.addBreadCrumb(name, 7);
				fAddedBreadCrumbs.push(q.toString());
			} else {
				String groupRef = getAttribute(attributes, ATTR_REF);
				if (groupRef != null) {
					parseReference(parseXMLName(groupRef),
							INDEX_QNAME_XSD_GROUP);
				}
				fCrumbs.addBreadCrumb(8);
				fAddedBreadCrumbs.push(q.toString());
			}
		}
		// A choice or a sequence
		else if ("choice".equals(elementName) //$NON-NLS-1$
				|| "sequence".equals(elementName)) { //$NON-NLS-1$
			fCrumbs.addBreadCrumb(8);
			fAddedBreadCrumbs.push(q.toString());
		}
		// An Attribute group
		else if ("attributeGroup".equals(elementName)) { //$NON-NLS-1$
			if (isGlobal) {
				String name = getAttribute(attributes, ATTR_NAME);
				fIndexEntry = new IndexEntry(new QName(tns, name),
						INDEX_QNAME_XSD_ATTRIBUTE_GROUP);
				fCrumbs.addBreadCrumb(name, 9);
				fAddedBreadCrumbs.push(q.toString());
			} else {
				String attGroupRef = getAttribute(attributes, ATTR_REF);
				if (attGroupRef != null) {
					parseReference(parseXMLName(attGroupRef),
							INDEX_QNAME_XSD_ATTRIBUTE_GROUP);
				}
				fCrumbs.addBreadCrumb(9);
				fAddedBreadCrumbs.push(q.toString());
			}

		}
		// base definitions
		else if (ELEM_NAME_EXTENSION.equals(elementName)
				|| "restriction".equals(elementName)) { //$NON-NLS-1$
			parseBaseType(elementName, attributes);
		}
		// Note: we aren't processing the annotations that way, the URI doesn't
		// enable us to define exactly 'which'
		// annotation it is.
		else if ("appinfo".equals(elementName)) { //$NON-NLS-1$
			// With no current entry the source value is read and discarded.
			if (fIndexEntry == null) {
				attributes.getValue("source"); //$NON-NLS-1$
			} else {
				// hasASI is added at most once per entry, however many appinfo blocks it holds.
				if ((fIndexEntry != null)
						&& (fIndexEntry.properties
								.getValue("hasASI") == null)) { //$NON-NLS-1$
					fIndexEntry.properties.addProperty(new Property(
							"hasASI", "true")); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}

	}

	/**
	 * Parses the xml name.
	 * 
	 * @param qualifiedName
	 *            the qualified name
	 * 
	 * @return the xML q name
	 */
	protected XMLQName parseXMLName(String qualifiedName) {
		if (qualifiedName == null) {
			return null;
		}
		// Only the first two parts are kept: "a:b:c" yields prefix "a" and name "b"; a name
		// without a colon gets a null prefix, which fPrefixMap stores as the default namespace.
		String[] components = qualifiedName.split(":"); //$NON-NLS-1$
		if ((components.length) == 1) {
			return new XMLQName(null, components[0]);
		}
		return new XMLQName(components[0], components[1]);
	}

	/**
	 * Parses the schema annotation.
	 * 
	 * @param q
	 *            the q
	 * @param attributes
	 *            the attributes
	 * 
	 * @return always false
	 */
	protected boolean parseAnnotationSet(XMLQName q, Attributes attributes) {
		boolean found = false;
		String ns = fPrefixMap.get(q.prefix);
		if (ns == null) {
		}
		return found;
	}

	/**
	 * Parses the schema.
	 * 
	 * @param q
	 *            the q
	 * @param attributes
	 *            the attributes
	 */
	protected void parseSchema(XMLQName q, Attributes attributes) {

		for (int i = 0; i < attributes.getLength(); i++) {
			XMLQName attName = parseXMLName(attributes.getQName(i));
			// xmlns:p declarations map p to its URI, a bare xmlns maps the null key to the default
			// namespace, and targetNamespace is taken as is; later schema elements overwrite
			// earlier entries.
			if ("xmlns".equals(attName.prefix)) { //$NON-NLS-1$
				fPrefixMap.put(attName.name, attributes.getValue(i));
			} else if ("xmlns".equals(attName.name)) { //$NON-NLS-1$
				fPrefixMap.put(null, attributes.getValue(i));
			} else if ("targetNamespace".equals(attName.name)) { //$NON-NLS-1$
				fTargetNamespace = attributes.getValue(i);
			}
		}
	}

	/* (non-Javadoc)
	 * @see org.xml.sax.helpers.DefaultHandler#endElement(java.lang.String, java.lang.String, java.lang.String)
	 */
	public void endElement(String uri, String localName, String qualifiedName)
			throws SAXException {

		XMLQName q = parseXMLName(qualifiedName);

		// endElement does not guard against a null qualified name, so q is assumed non-null here.
		if ("schema".equals(q.name) //$NON-NLS-1$
				&& isSchemaForSchemaNamespace(q.prefix)) {
			// fLevel is still the schema element's own depth here; 1 means a root schema whose
			// namespace is set, any other depth means an embedded schema reported as inlined.
			indexSchema(fTargetNamespace, fLevel != 1);
		}

		// If we are ending an element added in the bread cruymber
		if (fAddedBreadCrumbs.size() > 0
				&& q.toString().equals(fAddedBreadCrumbs.peek())) {
			fCrumbs.eatLastBreadCrumb();
			fAddedBreadCrumbs.pop();
		}

		// If we have created/found a complex/simpleType
		if (fIndexEntry != null) {
			// If we process a global element or attribute and we haven't read
			// in the type yet - that's where the following hack comes from.

			if ((isGlobal() || isGlobalAnonType())
					&& isSchemaForSchemaNamespace(q.prefix)) {
				if ("complexType".equals(q.name) //$NON-NLS-1$
						&& fIndexEntry.properties
								.getValue("typeKind") == null) { //$NON-NLS-1$

					fIndexEntry.properties.addProperty(new Property(
							"typeKind", //$NON-NLS-1$
							"complex")); //$NON-NLS-1$

				}
			}
			// All ended global definitions in the schema are finalized and
			// processed at this time.
			if (isGlobal()) {

				if (isSchemaForSchemaNamespace(q.prefix)) {
					if ("element".equals(q.name) //$NON-NLS-1$
							&& fIndexEntry.properties
									.getValue("typeKind") == null) { //$NON-NLS-1$
						fIndexEntry.properties
								.addProperty(new Property(
										"typeKind", //$NON-NLS-1$
										"simpleElement")); //$NON-NLS-1$
					} else if ("attribute".equals(q.name) //$NON-NLS-1$
							&& fIndexEntry.properties
									.getValue("typeKind") == null) { //$NON-NLS-1$
						fIndexEntry.properties
								.addProperty(new Property(
										"typeKind", //$NON-NLS-1$
										"primitive")); //$NON-NLS-1$
					}
				}

				// This ends the global definition that has been processed.
				addIndexEntry(fIndexEntry);
				// We can clear the internal references - now that they've been
				// added
				fIndexEntry.references.clear();
				this.fIndexEntry = null;
			}
		}

		fLevel--;
	}

	/**
	 * Adds the definition of an index entry to the writer, together with
	 * a reference for each of its references.
	 * 
	 * @param entry
	 *            the entry
	 */
	protected void addIndexEntry(IndexEntry entry) {
		fWriter.addElementDefinition(entry.elementType, entry.elementName,
				entry.properties);
		for (IndexEntry e : entry.references) {
			fWriter.addElementReference(e.elementType, e.elementName,
					entry.elementType, entry.elementName, e.properties);
		}
	}

	/**
	 * Checks if it is top level element (level 2). 
	 * 
	 * @return true, if is global
	 */
	protected boolean isGlobal() {
		// Level 2 is a direct child of the root schema element.
		if (fLevel == 2) {
			return true;
		}

		return false;
	}

	/**
	 * Returns true, if is global anon type bases.
	 * 
	 * @return true, if is global anon type bases
	 */
	protected boolean isGlobalAnonType() {
		if (fLevel == 3) {
			return true;
		}

		return false;
	}

	/**
	 * Returns true, if is global base type (level 4 or 5).
	 * @return true, if is global base type
	 */
	protected boolean isGlobalBaseType() {
		// Levels 4 and 5 are the extension or restriction inside a global type's content (for
		// example schema, complexType, complexContent, extension at level 4).
		if (fLevel == 5 || fLevel == 4) {
			return true;
		}

		return false;
	}

	/**
	 * Clean namespace.
	 * 
	 * @param toClean
	 *            the to clean
	 * 
	 * @return the string
	 */
	protected String cleanNamespace(String toClean) {

		// Null and empty namespaces both become "[null]", so they index identically.
		if (toClean == null || toClean.length() < 1) {
			return "[null]"; //$NON-NLS-1$
		}
		return toClean;
	}

	/**
	 * This is a helper method to collapse the index behavior of an Include and
	 * an Import
	 * 
	 * Import namespace="http://blabla" schemaLocation="blabla
	 * Include schemaLocation="blabla against the current TNS.
	 * 
	 * @param directive
	 *            the name
	 * @param TNS
	 *            the tns
	 * @param attributes
	 *            the attributes
	 */
	protected void indexDirective(String directive, String TNS,
			Attributes attributes) {

		boolean isImport = false;

		if ("import".equals(directive)) { //$NON-NLS-1$
			isImport = true;
		}

		// An include or redefine inherits the current target namespace; an import defaults to none
		// and takes its namespace attribute if present.
		String targetNS = isImport ? null : TNS;
		// Default to this if it isn't defined otherwise.
		String schemaLocation = null;

		for (int i = 0; i < attributes.getLength(); i++) {
			String attName = attributes.getQName(i);
			if ("schemaLocation".equals(attName)) { //$NON-NLS-1$
				schemaLocation = attributes.getValue(i);
			} else if (isImport) {
				// Imports have an extra namespace attribute.
				if ("namespace".equals(attName)) { //$NON-NLS-1$
					targetNS = attributes.getValue(i);
				}
			}
		}

		targetNS = cleanNamespace(targetNS);

		// File references are written only for a non-empty schemaLocation, but the namespace
		// reference below is written in every case.
		if ((schemaLocation != null && schemaLocation.length() > 0)) {
			
			Properties fileReferenceProps = new Properties();
			fWriter.addFileReference(
					"com.ibm.bpm.index.fileRelativeWithBuildPathRef", //$NON-NLS-1$
					schemaLocation, targetNS, fileReferenceProps);
			
			// Imports and includes may point into other projects.
			if (isImport || "include".equals(directive)) { //$NON-NLS-1$
				
				ProjectReferencesInImportsHelper helper = new ProjectReferencesInImportsHelper(
						directive, fFileToIndex) {

					@Override
					protected void notifyNewProjectDependency(
							String resolvedURI) {
						fWriter.addFileReference(
								"com.ibm.bpm.index.workspaceOrFileRelativeRef", //$NON-NLS-1$
								resolvedURI, null, null);
					}
				};

				// A failure while resolving cross-project references is only logged, so one bad
				// location does not stop indexing of the rest of the file.
				try {
					// New dependencies discovered here are reported through
					// notifyNewProjectDependency.
					helper.handleProjectReferences(schemaLocation);
				} catch (Exception e) {
					MBIndexPlugin.log(e);
				}
			}

		}

		// No matter what, the namespace exists!
        Properties p = new Properties();
		fWriter.addNamespaceReference(targetNS, p);

	}

	/**
	 * Index schema.
	 * 
	 * @param targetNamespace
	 *            the target namespace
	 */
	protected void indexSchema(String targetNamespace, boolean inclusive) {

		// Add a TNS = event.
		Properties p = new Properties();
		if (fTNSProperty != null) {
		    p.addProperty(fTNSProperty);
		}

		// A false inclusive flag marks the document's own target namespace; true adds an inlined
		// one.
		if (! inclusive) {
			fWriter.setTargetNamespace(cleanNamespace(targetNamespace), p);
		} else {
			fWriter.addInlinedTargetNamespace(cleanNamespace(targetNamespace), p);
		}

	}

	/**
	 * Gets the attribute.
	 * 
	 * @param attributes
	 *            the attributes
	 * @param name
	 *            the name
	 * 
	 * @return the attribute
	 */
	protected String getAttribute(Attributes attributes, String name) {

		if (attributes == null || name == null) {
			return null;
		}

		for (int i = 0; i < attributes.getLength(); i++) {
			// Attributes are matched by qualified name, so a prefixed attribute such as "x:name"
			// does not match "name".
			if (name.equals(attributes.getQName(i))) {
				return attributes.getValue(i);
			}
		}
		return null;
	}

	/**
	 * Parses the global element.
	 * 
	 * @param attributes
	 *            the attributes
	 * @param xmlName
	 *            the xml name
	 */
	protected void parseGlobalElement(Attributes attributes, XMLQName xmlName) {
		// A global element defines its Type to the XSD, defines the Name that
		// it has
		// And it defines a substitutes for - capability.

		String typeRef = getAttribute(attributes, ATTR_TYPE);
		String subClause = getAttribute(attributes, ATTR_SUBSTITUITION);

		// Reset for each global element
		this.fAddedReference = false;

		// Even if the type isn't there, we always assume there's a matching
		// complexType over there somewhere.
		fCrumbs.addBreadCrumb(getAttribute(attributes, ATTR_NAME), 3);
		fAddedBreadCrumbs.push(xmlName.toString());

		if (typeRef != null) {
			XMLQName q = parseXMLName(typeRef);
			// A built-in schema type makes the element a simple element with no type reference;
			// any other prefix is resolved through fPrefixMap, and an unknown prefix becomes
			// "[null]".
			if (isSchemaForSchemaNamespace(q.prefix)) {
				fIndexEntry.properties.addProperty(new Property(
						"typeKind", //$NON-NLS-1$
						"simpleElement")); //$NON-NLS-1$
			} else {

				fIndexEntry.properties.addProperty(new Property(
						"typeKind", //$NON-NLS-1$
						"namedTypeElement")); //$NON-NLS-1$
				QName qName = new QName(cleanNamespace(fPrefixMap.get(q.prefix)),
						q.name);
				IndexEntry reference = new IndexEntry(qName, INDEX_QNAME_XSD_TYPEDEF);
				reference.properties.addProperty(PROPERTY_FLATTENABLE);
				fIndexEntry.references.add(reference);
				fAddedReference = true;
			}
		}

		if (subClause != null) {
			XMLQName q = parseXMLName(subClause);
			QName qName = new QName(cleanNamespace(fPrefixMap.get(q.prefix)), q.name);
			
			// Sometimes, the substitution is in a different file, and then it
			// will be embedded. If the include occurs *before* the substituion
			// is encountered this will work - otherwise we'll need something
			// else.			
			IndexEntry entry = new IndexEntry(qName, INDEX_QNAME_XSD_ELEMENT);
			entry.properties.addProperty(new Property("isSubstitution", //$NON-NLS-1$
					"true")); //$NON-NLS-1$
			entry.properties.addProperty(PROPERTY_FLATTENABLE);
			fIndexEntry.references.add(entry);
			fAddedReference = true;

			// Also a reference from this element to the substitution group head.
			Properties p = new Properties();
			p.addProperty(PROPERTY_FLATTENABLE);
			// Written directly as well as queued on the entry, so the element-to-head link exists
			// in both directions.
			fWriter.addElementReference(INDEX_QNAME_XSD_ELEMENT, fIndexEntry.elementName,
					INDEX_QNAME_XSD_ELEMENT, qName, p);

		}
	}

	/**
	 * Parses the msg def annotation.
	 * 
	 * @param attributes
	 *            the attributes
	 */
	protected void parseMsgDefAnnotation(Attributes attributes) {
		// We just want to know that this 'Element' has a message Definition
		// associated. This is an important link between the mxsd and the xsd
		// when you are looking for the 'physical format' given a message
		// definition.

		String mdValue = getAttribute(attributes, "messageDefinition"); //$NON-NLS-1$

		String topNode = null;
		try {
			// The messageDefinition value is cut from index 3 up to the first ';'; a missing
			// attribute or a missing ';' throws, is logged, and leaves topNode null so no
			// message-definition entries are written.
			topNode = mdValue.substring(3, mdValue.indexOf(";")); //$NON-NLS-1$
		} catch (Exception e) {
			MBIndexPlugin.log(e);
		}

		// This indexed element might not 'really' have a message definition on it.
		// Right now we naively assume that it does!
	
		if (topNode != null) {
			
			// Index the message definition for the element, with a reference
			// to the element itself.
			IndexEntry mentry = new IndexEntry(fMsgDefReferencedElement,
					INDEX_QNAME_MXSD_MSGDEF);
			IndexEntry centry = new IndexEntry(fMsgDefReferencedElement,
					INDEX_QNAME_XSD_ELEMENT);
			mentry.references.add(centry);
			addIndexEntry(mentry);

			Properties p = new Properties();
			p.addProperty(PROPERTY_FLATTENABLE);
			fWriter.addElementReference(INDEX_QNAME_MXSD_MSGDEF, fMsgDefReferencedElement,
					INDEX_QNAME_XSD_ELEMENT, fMsgDefReferencedElement, p);
		}
		fMsgDefReferencedElement = null;
	}

	/**
	 * This method is processed when the parser encounters an element. It will
	 * be deployed when a contentHandle receives the callback
	 * 
	 * <xsd:element name="Element4" type="complexType4" <xsd:element ref="employee" />.
	 * When we see an element definition in a complex or simple Type add it as both a definition and a reference.
	 * When we get to the end of the complexType/SimpleType we can process TYPE based relationships correctly.
	 * @param attributes
	 *            the attributes
	 * @param xmlName
	 *            the xml name
	 */
	protected void parseLocalElement(Attributes attributes, XMLQName xmlName) {
		String elementType = getAttribute(attributes, ATTR_TYPE);
		String ref = getAttribute(attributes, ATTR_REF);
		Properties elementProperties = new Properties();
		// The enclosing named breadcrumb must be read before this element's crumb is added,
		// otherwise the parent would be the element itself.
		XSDSchemaBreadCrumb.XSDBreadCrumb lastBreadCrumb = fCrumbs.getLastBreadCrumbWithName();

		fCrumbs.addBreadCrumb(getAttribute(attributes, ATTR_NAME), 4);
		fAddedBreadCrumbs.push(xmlName.toString());

		String elementName = fCrumbs.getNamePath();
		// Local names are paths of breadcrumb names under the namespace of the current global
		// entry; fIndexEntry must be set or this throws.
		QName qname = new QName(fIndexEntry.elementName.getNamespace(), elementName);

		elementProperties.addProperty(PROPERTY_LOCAL_VISIBILITY);
		elementProperties.addProperty(new Property(
				"localConstructStructure", fCrumbs.getStructuralPath())); //$NON-NLS-1$

		// An element with ref is not defined locally; it only references the global element,
		// through parseReference.
		if (ref == null) {
			// e.g.:
			// <xsd:element name="employees">
			
			// Broad definitiion - I have a local element. Not sure if
			// it has a type, but we know it occurred in the XSD.
			// Index the occurence and a reference to the parent named
			// breadcrumb.
			fWriter.addElementDefinition(INDEX_QNAME_XSD_ELEMENT, qname, elementProperties);

			// <xsd:element name="Element4" type="complexType4"
			Properties mp = new Properties();
			mp.addProperty(PROPERTY_LOCAL_VISIBILITY);
			mp.addProperty(PROPERTY_FLATTENABLE);
			QName me = new QName(fIndexEntry.elementName.getNamespace(),
					fCrumbs.getNamePath(lastBreadCrumb));
			fWriter.addElementReference(INDEX_QNAME_XSD_ELEMENT, qname,
					XSDSchemaBreadCrumb.getIndexTypeOfBreadCrumb(lastBreadCrumb),
					me, mp);
		}

		if (elementType != null) {
			XMLQName q = parseXMLName(elementType);
			if (!isSchemaForSchemaNamespace(q.prefix)) {
				QName qname2 = new QName(cleanNamespace(fPrefixMap.get(q.prefix)), q.name);
				// Handle the element type relationship
				Properties p = new Properties();
				p.addProperty(PROPERTY_FLATTENABLE);
				
				// Built-in schema types are skipped; otherwise the local element is linked to its
				// global owner and its named type is linked back to the local element.
				fWriter.addElementReference(
						INDEX_QNAME_XSD_ELEMENT, qname, fIndexEntry.elementType, fIndexEntry.elementName, p);
				
				fWriter.addElementReference(INDEX_QNAME_XSD_TYPEDEF,
						qname2, INDEX_QNAME_XSD_ELEMENT, qname, p);
			}
		} else if (ref != null) {
			parseReference(parseXMLName(ref), INDEX_QNAME_XSD_ELEMENT);
		}
	}

	/**
	 * This is a *global* attribute.
	 * 
	 * @param attributes
	 *            the attributes
	 * @param xmlName
	 *            the xml name
	 */
	protected void parseGlobalAttribute(Attributes attributes, XMLQName xmlName) {
		String attrType = getAttribute(attributes, ATTR_TYPE);
		String attrRef = getAttribute(attributes, ATTR_REF);

		// Even if the type isn't there, we always assume there's a matching
		// complexType over there somewhere.
		fCrumbs.addBreadCrumb(getAttribute(attributes, ATTR_NAME), 5);
		fAddedBreadCrumbs.push(xmlName.toString());

		if (attrType != null) {
			XMLQName q = parseXMLName(attrType);
			if (isSchemaForSchemaNamespace(q.prefix)) {
				fIndexEntry.properties.addProperty(new Property(
						"typeKind", "primitive")); //$NON-NLS-1$ //$NON-NLS-2$
			} else {
				fIndexEntry.properties.addProperty(new Property(
						"typeKind", //$NON-NLS-1$
						"namedSimpleType")); //$NON-NLS-1$
				QName qName = new QName(cleanNamespace(fPrefixMap.get(q.prefix)),
						q.name);
				IndexEntry qel = new IndexEntry(qName, INDEX_QNAME_XSD_TYPEDEF);
				qel.properties.addProperty(PROPERTY_FLATTENABLE);
				fIndexEntry.references.add(qel);
			}
		} else if (attrRef != null) {
			XMLQName q = parseXMLName(attrRef);
			QName qName = new QName(cleanNamespace(fPrefixMap.get(q.prefix)),
					q.name);
			IndexEntry qel = new IndexEntry(qName, INDEX_QNAME_XSD_TYPEDEF);
			qel.properties.addProperty(PROPERTY_FLATTENABLE);
			fIndexEntry.references.add(qel);
		}
	}

	/**
	 * This is a local attribute. It is processed in a manner similar to an element.
	 * @param attributes
	 *            the attributes
	 * @param xmlName
	 *            the xml name
	 */
	protected void parseLocalAttribute(Attributes attributes, XMLQName xmlName) {
		String attrType= getAttribute(attributes, ATTR_TYPE);
		String ref = getAttribute(attributes, ATTR_REF);
		
		// Order is important - the last named breadcrumb must be taken
		// before the current one is added.
		Properties elementProperties = new Properties();
		XSDSchemaBreadCrumb.XSDBreadCrumb lastBreadCrumb = fCrumbs.getLastBreadCrumbWithName();

		// adding the name
		fCrumbs.addBreadCrumb(getAttribute(attributes, ATTR_NAME), 6);
		fAddedBreadCrumbs.push(xmlName.toString());

		String elementName = fCrumbs.getNamePath();
		QName qname = new QName(fIndexEntry.elementName.getNamespace(), elementName);

		elementProperties.addProperty(PROPERTY_LOCAL_VISIBILITY);
		elementProperties.addProperty(new Property("localConstructStructure", fCrumbs.getStructuralPath())); //$NON-NLS-1$
		
		if (ref == null) {
			// Broad definition - I have a local attribute. Not sure if it has a
			// type, but we know it occurred in the XSD.
			fWriter.addElementDefinition(INDEX_QNAME_XSD_ATTRIBUTE, qname, elementProperties);		

			Properties mp = new Properties();
			mp.addProperty(PROPERTY_LOCAL_VISIBILITY);
			mp.addProperty(PROPERTY_FLATTENABLE);
			QName me = new QName(fIndexEntry.elementName.getNamespace(), fCrumbs.getNamePath(lastBreadCrumb));
			fWriter.addElementReference(INDEX_QNAME_XSD_ATTRIBUTE, qname,
					XSDSchemaBreadCrumb.getIndexTypeOfBreadCrumb(lastBreadCrumb), me, mp);
		}

		if (attrType != null) {
			XMLQName q = parseXMLName(attrType);
			if (!isSchemaForSchemaNamespace(q.prefix)) {
				// Handle the element type relationship
				QName qname2 = new QName(cleanNamespace(fPrefixMap.get(q.prefix)), q.name);
				Properties p = new Properties();
				p.addProperty(PROPERTY_FLATTENABLE);
				fWriter.addElementReference(
						INDEX_QNAME_XSD_ATTRIBUTE, qname, fIndexEntry.elementType, fIndexEntry.elementName, p);
				
				Properties p2 = new Properties();
				// Copies the flattenable property and adds typeKind "simple", since an attribute's
				// named type is always a simple type.
				p2.addProperties(p);
				p2.addProperty(PROPERTY_SIMPLETYPE);
				fWriter.addElementReference(INDEX_QNAME_XSD_TYPEDEF, qname2, INDEX_QNAME_XSD_ATTRIBUTE,
						qname, p2);
			}
		} else if (ref != null) {
			parseReference(parseXMLName(ref), INDEX_QNAME_XSD_ATTRIBUTE);
		}
	}

	/**
	 * Parses the reference.
	 * Identify what the inverse type is :   A->B B->A is Flatten inverse
	 * @param q
	 *            the q
	 * @param indexType
	 *            the index type
	 */
	protected void parseReference(XMLQName q,
			QName indexType) {
		
		QName qname = new QName(cleanNamespace(fPrefixMap.get(q.prefix)), q.name);
		Properties p = new Properties();
		p.addProperty(PROPERTY_FLATTENABLE);
		

		// Keep a reference to the last name component ... the names that
		// understand themselves as children of the tail of the current breadcrumb.
		XSDSchemaBreadCrumb.XSDBreadCrumb lastComponent = fCrumbs.getLastBreadCrumbWithName();

		// Leaves need the name and type of the tail of the last navigable breadcrumb, or the XSD scheme itself. 
		QName sqname = new QName(qname.getNamespace(), fCrumbs.getNamePath());
		QName type = XSDSchemaBreadCrumb.getIndexTypeOfBreadCrumb(lastComponent);				
			
		fWriter.addElementReference(indexType, qname, type, sqname, p);
	}
				
	/**
	 * Checks if is schema for schema namespace.
	 * 
	 * @param prefix
	 *            the prefix
	 * 
	 * @return true, if is schema for schema namespace
	 */
	protected boolean isSchemaForSchemaNamespace(String prefix) {
		// Accepts either a prefix that is itself the schema namespace or a prefix mapped to it; an
		// unmapped prefix yields false.
		if (XSDConstants.isSchemaForSchemaNamespace(prefix)) {
			return true;
		} else {
			String xmlns = fPrefixMap.get(prefix);
			if (xmlns != null) {
				return XSDConstants.isSchemaForSchemaNamespace(xmlns);
			}
		}
		return false;
	}

	/**
	 * Handle the extension.
	 * 
	 * @param name
	 *            the name
	 * @param attributes
	 *            the attributes
	 */
	protected void parseBaseType(String name, Attributes attributes) {

		String baseType = getAttribute(attributes, ATTR_BASE);
		XMLQName baseQ = null;
		if (baseType != null) {
			baseQ = parseXMLName(baseType);
			// Derivation from a built-in schema type adds no references and no typeKind.
			if (isSchemaForSchemaNamespace(baseQ.prefix)) {
				return;
			}
		}

		if (isGlobalBaseType() && fIndexEntry.properties.getValue("typeKind") == null) { //$NON-NLS-1$
			// A global type derived from a non-schema base type is complex.
			if (baseQ != null) {
				fIndexEntry.properties.addProperty(new Property(
						"typeKind", "complex")); //$NON-NLS-1$ //$NON-NLS-2$
		    }
		}

		if (baseQ != null) {
			QName qName = new QName(cleanNamespace(fPrefixMap.get(baseQ.prefix)),
					baseQ.name);

			IndexEntry qel = new IndexEntry(qName, INDEX_QNAME_XSD_TYPEDEF);
			qel.properties.addProperty(PROPERTY_FLATTENABLE);
            // For a global type the base type is recorded as its supertype.
			if (isGlobalBaseType()) {
	            qel.properties.addProperty(PROPERTY_SUPERTYPE);
				// I have blindly added the reference from the element to the
				// superType.
				fIndexEntry.references.add(qel);
			} else {

				// Get a record of access for that last breadcrumb
				QName sqname = new QName(fIndexEntry.elementName.getNamespace(), 
				        fCrumbs.getNamePath(fCrumbs.getLastBreadCrumbWithName()));
				QName storedType = XSDSchemaBreadCrumb.getIndexTypeOfBreadCrumb(fCrumbs.getLastBreadCrumbWithName());
				//  We want the name/fType of the 'last active breadcrumb' as the reference in which to ask the base type references.
				//  Consider:
				//  xs:element name="Glue"  - the breadcrumb written as Glue/Listen
				//      xs:complexType  -  the breadcrumb written as :AImpl
				//          xs:sequence
				//          xs:sequence - no breadcrumb is added
				//              xs:element  AImpl/History nameBT:histStruct
				//                 xs:complexType -- no breadcrumb is added
				//					   xs:sequence - no breadcrumb
				//                       xs:element name="n"  AImpl/History/n
				// This ends correctly - when a breadcrumb is popped on the breadcumb set it frops the last breadcrumb
				// that adds a name
				Properties thisP = new Properties();
				thisP.addProperty(PROPERTY_FLATTENABLE);
				fWriter.addElementReference(INDEX_QNAME_XSD_TYPEDEF, qName,
						storedType, sqname, thisP);
			}

			// Only extension, not restriction, also links the current global entry to its base as
			// flattenable.
			if (ELEM_NAME_EXTENSION.equals(name)) {
				// We are discovering a base type - this basetype is flatten
				Properties thisP = new Properties();
				thisP.addProperty(PROPERTY_FLATTENABLE);
				fWriter.addElementReference(fIndexEntry.elementType, fIndexEntry.elementName,
						INDEX_QNAME_XSD_TYPEDEF, qName, thisP);
			}
		}
	}

	public void comment(char[] ch, int start, int length) throws SAXException {
	}

	public void endCDATA() throws SAXException {
	}

	public void endDTD() throws SAXException {
	}

	public void endEntity(String name) throws SAXException {
	}

	public void startCDATA() throws SAXException {
	}

	public void startDTD(String name, String publicId, String systemId)
			throws SAXException {
		// A DOCTYPE's public id is taken as the namespace and its system id as a file location.
		indexDocType(publicId, systemId);
	}

	public void startEntity(String name) throws SAXException {
	}

	/**
	 * Index doc type.
	 * 
	 * @param publicId
	 *            the public id
	 * @param systemId
	 *            the system id
	 */
	protected void indexDocType(String publicId, String systemId) {

		String targetNS = cleanNamespace(publicId);

		String schemaLocation = systemId;

		if ((schemaLocation != null && schemaLocation.length() > 0)) {
			fWriter.addFileReference(
					"com.ibm.bpm.index.fileRelativeWithBuildPathRef", //$NON-NLS-1$
					schemaLocation, targetNS);
		}
	}

}
