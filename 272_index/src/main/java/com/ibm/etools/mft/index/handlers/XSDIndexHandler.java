/*
 * Builds search-index entries for XML Schema models: each schema's target namespace, its top-level
 * types, elements, attributes, groups and attribute groups, the links between them, and the files
 * and namespaces it imports or includes. addModelToIndex takes every XSDSchema in the model list
 * through addSchemaToIndex, which writes the namespace and then hands each top-level component to
 * a matching index method, and all of them write through getIndexWriter(). The two maps of group
 * and attribute-group references are rebuilt at the start of every addSchemaToIndex call and read
 * by the group and type methods, so those methods need that call to run first. After the EMF pass,
 * each distinct resource is parsed again with SAX, only far enough to record the system identifier
 * of a DOCTYPE as a file reference. The empty add*Properties methods receive each fresh property
 * bag just before it is written.
 */
package com.ibm.etools.mft.index.handlers;

import com.ibm.bpm.index.exception.IndexException;
import com.ibm.bpm.index.extension.IFileRefHandler;
import com.ibm.bpm.index.extension.IIndexSearch;
import com.ibm.bpm.index.extension.IIndexWriterDelegate;
import com.ibm.bpm.index.model.indexers.builtin.AbstractEMFModelIndexer;
import com.ibm.bpm.index.util.Properties;
import com.ibm.bpm.index.util.Property;
import com.ibm.bpm.index.util.QName;
import com.ibm.etools.mft.index.IndexConstantHelper;
import com.ibm.etools.mft.index.MBIndexConstants;
import com.ibm.etools.mft.index.MBIndexPlugin;
import com.ibm.wbit.model.utils.ProjectReferencesInImportsHelper;
import com.ibm.wbit.model.utils.xsd.XSDUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.xsd.XSDAnnotation;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFeature;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.util.XSDConstants;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.XMLReader;
import org.xml.sax.ext.LexicalHandler;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Gets the index-kind constants such as INDEX_QNAME_XSD_GROUP from MBIndexConstants, and gets
 * getIndexWriter() and getFileToIndex() from the EMF indexer base class.
 */
public class XSDIndexHandler extends AbstractEMFModelIndexer implements IFileRefHandler, MBIndexConstants {
	private static final String copyright = "Licensed Material - Property of Example Corp  0000-X00 (C) " //$NON-NLS-1$
		+ "Copyright Example Corp 2005, 2011 - All Rights Reserved." //$NON-NLS-1$
		+ "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+ "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

	/**
	 * Follows the plugin's debug switch and only controls the timing output in addFileToIndex.
	 */
	protected static final boolean DEBUG = MBIndexPlugin.DEBUG;

	/**
	 * Maps a schema to the model-group references found in it by XSDUtils.getModelGroupReferences.
	 * It is null until addSchemaToIndex first runs, and a schema missing from the map gets no
	 * group references written.
	 */
	protected HashMap<XSDSchema, List> fSchemaToGroupRefs;
	/**
	 * Same as the group map, but for attribute-group references. It is filled from
	 * XSDUtils.getAttributeGroupReferences and read with the same schema key.
	 */
	protected HashMap<XSDSchema, List<XSDAttributeGroupDefinition>> fSchemaToAttrGroupRefs;

	/**
	 * A single shared instance, added to base-type, content and named-element-type references.
	 */
	protected static final Property PROPERTY_FLATTENABLE = new Property("com.ibm.wbit.index.flattenable", IIndexSearch.FLATTENABLE_TRUE);
	/**
	 * Added only to base-type references, together with the flattenable marker.
	 */
	protected static final Property PROPERTY_SUPERTYPE = new Property("com.ibm.wbit.index.supertype", IIndexSearch.IS_SUPERTYPE_TRUE);

	protected boolean projectReferenced;

	/**
	 * A SAX handler whose only job is to catch the DOCTYPE. It throws at the first DTD start or at
	 * the first element, so a parse reads no more than the document prolog, and addModelToIndex
	 * swallows the resulting exception.
	 */
	protected class DTDHandler extends DefaultHandler implements LexicalHandler {
		protected DTDHandler(XMLReader reader) {
			try {
				// Registering as lexical handler is what makes startDTD fire. Turning off external
				// DTD loading keeps the referenced DTD from being fetched. A reader that rejects
				// any of these settings is used as it is, and without lexical support no doctype
				// reference gets recorded.
				reader.setProperty("http://xml.org/sax/properties/lexical-handler", this);
				reader.setFeature("http://xml.org/sax/features/namespace-prefixes", true);
				reader.setFeature("http://xml.org/sax/features/namespaces", false);
				reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			} catch (SAXNotSupportedException e) {
			} catch (SAXNotRecognizedException e) {
			}
		}

		/**
		 * The public identifier is passed as the namespace and the system identifier as the file
		 * path. Throwing right after stops the parse, since nothing later in the file is needed.
		 */
		public void startDTD(String name, String publicId, String systemId) throws SAXException {
			indexDocType(publicId, systemId);
			throw new SAXException();
		}
		/**
		 * Reaching an element means there was no DOCTYPE before it, so there is nothing more to
		 * record.
		 */
		public void startElement(String uri, String localName, String qName, Attributes atts) throws SAXException {
			// abort parsing
			throw new SAXException();
		}
		/**
		 * These remaining LexicalHandler callbacks are needed by the interface and do nothing.
		 */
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
		public void startEntity(String name) throws SAXException {
		}
	}

	/**
	 * Intercept so that we may compute statistics here
	 */
	public boolean addFileToIndex(IFile file, IIndexWriterDelegate indexWriterDelegate, ResourceSet resourceSet, IProgressMonitor monitor) throws IndexException {
		// The timing covers only the superclass call. The dirty flag it returns is passed back
		// unchanged.
		long startTime = System.currentTimeMillis();

		boolean dirty = super.addFileToIndex(file, indexWriterDelegate, resourceSet, monitor);

		long finishTime = System.currentTimeMillis();

		if (DEBUG) {
			String elementLabel;

			String fileExtension;
			elementLabel = "unknown";
			fileExtension = file.getFileExtension();

			// The extension is matched ignoring case, so "a.XSD" is labelled XSD_EMF. An "mxsd"
			// file, which isFileTypeSupported accepts, is printed as "unknown".
			if (fileExtension != null) {
				if (fileExtension.equalsIgnoreCase("xsd"))
					elementLabel = "XSD_EMF"; //$NON-NLS-1$
				else if (fileExtension.equalsIgnoreCase("wsdl"))
					elementLabel = "WSDL_EMF"; //$NON-NLS-1$
			}

			// Prints a line of the form "XSD_EMF /proj/a.xsd: 12 ms.".
			System.out.println(elementLabel + " " + file.getFullPath() + ": " + (finishTime - startTime) + " ms.");
		}

		return dirty;
	}

	/**
	 * A schema with no eContainer is a document of its own and sets the file's target namespace. A
	 * schema nested inside another model object is written as an inlined namespace instead.
	 * Because this method returns true, addSchemaToIndex always reports dirty.
	 */
	protected boolean indexSchema(XSDSchema schema) {
		Properties props = new Properties();

		addTNSProperties(props, schema);

		if (schema.eContainer() == null) {
			getIndexWriter().setTargetNamespace(cleanNamespace(schema.getTargetNamespace()), props);
		} else {
			getIndexWriter().addInlinedTargetNamespace(cleanNamespace(schema.getTargetNamespace()), props);
		}
		return true;
	}

	/**
	 * The namespace is cleaned, so a missing public identifier is stored as "[null]". An empty or
	 * null system identifier writes nothing.
	 */
	protected void indexDocType(String tns, String systemID) {
		tns = cleanNamespace(tns);
		String docTypeURI = systemID;
		if (docTypeURI != null && docTypeURI.length() > 0) {
			getIndexWriter().addFileReference("com.ibm.bpm.index.fileRelativeWithBuildPathRef",
																		docTypeURI,
																		tns);
		}
	}

	/**
	 * Called by indexSchema with the same bag that the namespace entry is written with.
	 */
	protected void addTNSProperties(Properties props, XSDSchema schema) {
		for (Iterator i = schema.getAnnotations().iterator(); i.hasNext();) {
			XSDAnnotation annot = (XSDAnnotation) i.next();
		}
	}

	/**
	 * Called only for directives that have a non-empty schemaLocation, just before the file
	 * reference is written.
	 */
	protected void addFileRefProperties(Properties props, XSDSchemaDirective schemaDirective) {

	}

	/**
	 * Called for every directive, just before its namespace reference is written.
	 */
	protected void addNSRefProperties(Properties props, XSDSchemaDirective schemaDirective) {

	}

	/**
	 * Called with a fresh bag just before the group definition is written.
	 */
	protected void addGroupProperties(Properties props, XSDModelGroupDefinition group) {

	}

	/**
	 * Called with a fresh bag just before the attribute-group definition is written.
	 */
	protected void addAttributeGroupProperties(Properties props, XSDAttributeGroupDefinition group) {

	}

	/**
	 * Sets typeKind to "simple" or "complex". Only complex types can also get hasASI, when
	 * XSDUtils.isBOWithASI says so. A type of any other class gets no properties.
	 */
	protected void addTypeProperties(Properties props, XSDTypeDefinition type) {
		if (type instanceof XSDSimpleTypeDefinition) {
			props.addProperty(new Property("typeKind", "simple"));
		} else if (type instanceof XSDComplexTypeDefinition) {
			XSDComplexTypeDefinition ctDef = (XSDComplexTypeDefinition) type;

			props.addProperty(new Property("typeKind", "complex"));

			if( XSDUtils.isBOWithASI(ctDef) ){
				props.addProperty(new Property("hasASI", "true"));
			}
		}
	}

	/*
	 * Records in the property bag which kind of type the element has
	 * (anonymous, schema-for-schema or named).
	 */
	protected void addElementProperties(Properties props, XSDElementDeclaration elem) {
		// The typeKind set here decides the branch in indexRootElement, so the order of these
		// checks matters: an anonymous type wins over a resolved one. For example,
		// type="xs:string" gives simpleElement and type="tns:Address" gives namedTypeElement. If
		// both types are null, nothing is added.
		XSDTypeDefinition myType = elem.getTypeDefinition();
		XSDTypeDefinition anonymousType = elem.getAnonymousTypeDefinition();

		// An anonymous type of either kind also gets isAnonymous=true.
		if (anonymousType != null) {
			if (anonymousType instanceof XSDComplexTypeDefinition) {
				props.addProperty(new Property("typeKind", "complex"));
			} else {
				props.addProperty(new Property("typeKind", "simple"));
			}
			props.addProperty(new Property("isAnonymous", "true"));
		} else if(myType != null && XSDConstants.isSchemaForSchemaNamespace(myType.getTargetNamespace())) {
			props.addProperty(new Property("typeKind", "simpleElement"));
		} else if(myType != null && !XSDConstants.isSchemaForSchemaNamespace(myType.getTargetNamespace())) {
			props.addProperty(new Property("typeKind", "namedTypeElement"));
		}
	}

	/**
	 * An anonymous type gives "simple", xs:int gives "primitive", and a user simple type gives
	 * "namedSimpleType", which is the value indexRootAttribute tests. If both types are null,
	 * nothing is added.
	 */
	protected void addAttributeProperties(Properties props, XSDAttributeDeclaration attr) {
		XSDSimpleTypeDefinition myType = attr.getTypeDefinition();
		XSDSimpleTypeDefinition anonymousType = attr.getAnonymousTypeDefinition();

		if (anonymousType != null) {
			props.addProperty(new Property("typeKind", "simple"));
		} else if(myType != null && XSDConstants.isSchemaForSchemaNamespace(myType.getTargetNamespace())) {
			props.addProperty(new Property("typeKind", "primitive"));
		} else if(myType != null && !XSDConstants.isSchemaForSchemaNamespace(myType.getTargetNamespace())) {
			props.addProperty(new Property("typeKind", "namedSimpleType"));
		}
	}

	/**
	 * This method will be called whenever adding a index reference entry for a reference from
	 * a type to its base type.
	 */
	protected void addParentRefProperties(Properties props, XSDTypeDefinition ref) {
		// Extended Types are flattenable
		props.addProperty(PROPERTY_FLATTENABLE);

		// If it's an extended type it's a supertype
		props.addProperty(PROPERTY_SUPERTYPE);
	}

	/**
	 * This method will be called whenever adding a index reference entry for a reference from
	 * a type to any other type.
	 */
	protected void addDataTypeRefProperties(Properties props, XSDTypeDefinition ref) {
		// indexDataTypeReferences builds this bag once per complex type and shares it across all
		// of that type's group, attribute-group, feature and type references.
		props.addProperty(PROPERTY_FLATTENABLE);
	}

	/**
	 * For an import, the namespace comes from its namespace attribute. Any other directive uses
	 * the enclosing schema's namespace, so an include of b.xsd inside a schema with namespace
	 * "urn:a" records b.xsd under urn:a. An import with no namespace records "[null]".
	 */
	protected boolean indexDirective(XSDSchemaDirective xsdDirect, XSDSchema top) {
		String fileURI;
		String ns;
		fileURI = xsdDirect.getSchemaLocation();

		if (xsdDirect instanceof XSDImport) {
			ns = ((XSDImport) xsdDirect).getNamespace();
		}
		else {
			ns = top.getTargetNamespace();
		}

		ns = cleanNamespace(ns);

		// A file reference needs a location. The namespace reference below is written either way.
		if (fileURI != null && fileURI.length() > 0) {
			Properties props = new Properties();
			addFileRefProperties(props, xsdDirect);
			getIndexWriter().addFileReference("com.ibm.bpm.index.fileRelativeWithBuildPathRef", fileURI, ns, props);
		}

		// Regardless if the directive's schemaLocation was specified, we store a namespace reference
		// in the index
		Properties props = new Properties();
		addNSRefProperties(props, xsdDirect);
		getIndexWriter().addNamespaceReference(ns, props);

		// Only imports and includes go through the project-dependency helper. Each project path
		// the helper reports becomes a workspace-or-file-relative reference with no namespace or
		// properties.
		if (xsdDirect instanceof XSDImport || xsdDirect instanceof XSDInclude) {
			ProjectReferencesInImportsHelper helper = new ProjectReferencesInImportsHelper(xsdDirect, getFileToIndex()) {
				protected void notifyNewProjectDependency(String projectPath) {
					getIndexWriter().addFileReference("com.ibm.bpm.index.workspaceOrFileRelativeRef", projectPath, null, null);
				}
			};
			// Helper failures are logged and not rethrown, so one bad location does not stop the
			// rest of the schema from being indexed.
			try {
				helper.handleProjectReferences(xsdDirect.getSchemaLocation());
			} catch (Exception e) {
				MBIndexPlugin.log(e);
			}
		}
		return true;
	}

	/**
	 * The group is keyed by its cleaned namespace and name. Its definition is written before the
	 * references it contains.
	 */
	protected boolean indexGroup(XSDModelGroupDefinition groupDef) {
		QName groupQName = new QName(cleanNamespace(groupDef.getTargetNamespace()), groupDef.getName());

		Properties props = new Properties();

		addGroupProperties(props, groupDef);

		getIndexWriter().addElementDefinition(INDEX_QNAME_XSD_GROUP, groupQName, props);

		indexGroupReferences(INDEX_QNAME_XSD_GROUP, groupQName, groupDef);

		return true;
	}

	/**
	 * Scans every recorded group reference of the group's schema and keeps those that parentGroup
	 * contains, as judged by EcoreUtil.isAncestor. Each match is written under the name of the
	 * group it resolves to. For example, if group A holds a ref to group B, then (group, B) is
	 * referenced from (type, qName) = (group, A).
	 */
	protected void indexGroupReferences(QName type, QName qName, XSDModelGroupDefinition parentGroup) {
		// A null list means the schema was not mapped by addSchemaToIndex, and no references are
		// written.
		List modelGroupRefs = (List) fSchemaToGroupRefs.get(parentGroup.getSchema());

		if (modelGroupRefs != null) {
			XSDModelGroupDefinition refGroup = null;

			int c = modelGroupRefs.size();

			for (int i = 0; i < c; i++) {
				refGroup = (XSDModelGroupDefinition) modelGroupRefs.get(i);

				if (EcoreUtil.isAncestor(parentGroup, refGroup)) {
					QName refGroupQName = new QName(cleanNamespace(refGroup.getResolvedModelGroupDefinition().getTargetNamespace()),
					refGroup.getResolvedModelGroupDefinition().getName());

					getIndexWriter().addElementReference(INDEX_QNAME_XSD_GROUP, refGroupQName, type, qName);
				}
			}
		}
	}

	/**
	 * Works like indexGroupReferences, but walks attribute-group references with an iterator and
	 * writes them under the attribute-group kind.
	 */
	protected void indexAttributeGroupReferences(QName type, QName qName, XSDAttributeGroupDefinition parentGroup) {
		List attrGroupRefs = (List) fSchemaToAttrGroupRefs.get(parentGroup.getSchema());

		if (attrGroupRefs != null){
			XSDAttributeGroupDefinition refGroup = null;
			Iterator i = attrGroupRefs.iterator();

			while (i.hasNext()){
				refGroup = (XSDAttributeGroupDefinition) i.next();

				if (EcoreUtil.isAncestor(parentGroup, refGroup)){
					QName refGroupQName = new QName(cleanNamespace(refGroup.getResolvedAttributeGroupDefinition().getTargetNamespace()),
					refGroup.getResolvedAttributeGroupDefinition().getName());

					getIndexWriter().addElementReference(INDEX_QNAME_XSD_ATTRIBUTE_GROUP, refGroupQName, type, qName);
				}
			}
		}
	}

	/**
	 * Writes the definition first, then the attribute groups this definition contains.
	 */
	protected boolean indexAttributeGroup(XSDAttributeGroupDefinition attrGroupDef) {
		QName qName = new QName(cleanNamespace(attrGroupDef.getTargetNamespace()), attrGroupDef.getName());

		Properties props = new Properties();

		addAttributeGroupProperties(props, attrGroupDef);

		getIndexWriter().addElementDefinition(INDEX_QNAME_XSD_ATTRIBUTE_GROUP, qName, props);

		indexAttributeGroupReferences(INDEX_QNAME_XSD_ATTRIBUTE_GROUP, qName, attrGroupDef);

		return true;
	}

	/**
	 * Writes the element definition, then links it to its type. A named user type gets one
	 * flattenable reference by the type's display name. Any other case (anonymous, built-in or no
	 * type) indexes the type's base and content as if the element owned them.
	 */
	protected boolean indexRootElement(XSDElementDeclaration elem) {
		Properties props = new Properties();

		addElementProperties(props, elem);

		XSDTypeDefinition typeDef = elem.getType();
		QName eleQName = new QName(cleanNamespace(elem.getTargetNamespace()), elem.getName());

		getIndexWriter().addElementDefinition(INDEX_QNAME_XSD_ELEMENT, eleQName, props);

		// addElementProperties must run before this test, because the typeKind it stored is what
		// picks the branch.
		if ("namedTypeElement".equals(props.getValue("typeKind"))) {
			Properties props1 = new Properties();
			props1.addProperty(PROPERTY_FLATTENABLE);

			QName typeQName = new QName(cleanNamespace(typeDef.getTargetNamespace()), XSDUtils.getDisplayName(typeDef));
			getIndexWriter().addElementReference(INDEX_QNAME_XSD_ELEMENT, typeQName, INDEX_QNAME_XSD_ELEMENT, eleQName, props1);
		} else {
			// For an anonymous complex type, its groups, attribute groups, features and referenced
			// types are all recorded as coming from this element.
			indexDataTypeParentReferences(INDEX_QNAME_XSD_ELEMENT, eleQName, typeDef);
			indexDataTypeReferences(INDEX_QNAME_XSD_ELEMENT, eleQName, typeDef);
		}

		return true;
	}

	/**
	 * Works like indexRootElement, but for top-level attributes.
	 */
	protected boolean indexRootAttribute(XSDAttributeDeclaration attr) {
		Properties props = new Properties();

		addAttributeProperties(props, attr);

		XSDTypeDefinition typeDef = attr.getType();
		QName eleQName = new QName(cleanNamespace(attr.getTargetNamespace()), attr.getName());

		getIndexWriter().addElementDefinition(INDEX_QNAME_XSD_ATTRIBUTE, eleQName, props);

		// A named simple type is referenced with no properties, under the kind computed for that
		// type. Otherwise only the base type is indexed, and a base in the schema-for-schema
		// namespace writes nothing.
		if ("namedSimpleType".equals(props.getValue("typeKind"))) {
			QName typeQName = new QName(cleanNamespace(typeDef.getTargetNamespace()), XSDUtils.getDisplayName(typeDef));

			getIndexWriter().addElementReference(IndexConstantHelper.determineXSDTypeDataQName(typeDef), typeQName, INDEX_QNAME_XSD_ATTRIBUTE, eleQName);
		} else {
			indexDataTypeParentReferences(INDEX_QNAME_XSD_ATTRIBUTE, eleQName, typeDef);
		}

		return true;
	}

	/**
	 * The type is keyed by its cleaned namespace and the display name from
	 * XSDUtils.getDisplayNameFromXSDType(typeDef, false). The kind from determineXSDTypeDataQName
	 * is computed again for each of the three writes.
	 */
	protected boolean indexTypeDefinition(XSDTypeDefinition typeDef) {
		Properties props = new Properties();

		addTypeProperties(props, typeDef);

		String baseTNS = cleanNamespace(typeDef.getTargetNamespace());
		String displayName = XSDUtils.getDisplayNameFromXSDType(typeDef, false);
		QName typeQName = new QName(baseTNS, displayName);

		getIndexWriter().addElementDefinition(IndexConstantHelper.determineXSDTypeDataQName(typeDef), typeQName, props);

		indexDataTypeParentReferences(IndexConstantHelper.determineXSDTypeDataQName(typeDef), typeQName, typeDef);

		indexDataTypeReferences(IndexConstantHelper.determineXSDTypeDataQName(typeDef), typeQName, typeDef);

		return true;
	}

	/**
	 * The second QName is the name of the item that does the referring. Built-in bases are
	 * skipped, so extending xs:string records nothing, while extending tns:Base writes a reference
	 * to (typedef, Base) marked flattenable and supertype.
	 */
	protected void indexDataTypeParentReferences(QName qname, QName parentQName, XSDTypeDefinition typeDef) {
		XSDTypeDefinition parentType = typeDef.getBaseType();

		if (parentType != null && !XSDConstants.isSchemaForSchemaNamespace(parentType.getTargetNamespace())) {
			QName parentTypeQName = new QName(cleanNamespace(parentType.getTargetNamespace()), XSDUtils.getDisplayName(parentType));

			Properties props = new Properties();
			addParentRefProperties(props, typeDef);

			getIndexWriter().addElementReference(INDEX_QNAME_XSD_TYPEDEF, parentTypeQName, qname, parentQName, props);
		}
	}

	/**
	 * Only complex types are handled. It makes four passes: contained model-group references,
	 * contained attribute-group references, referenced features, and referenced types. Each pass
	 * writes references from (qname, typeQName).
	 */
	protected void indexDataTypeReferences(QName qname, QName typeQName, XSDTypeDefinition typeDef) {
		if (typeDef instanceof XSDComplexTypeDefinition) {
			Properties props = new Properties();
			addDataTypeRefProperties(props, typeDef);

			// reference to any group definition this complex type might use
			List modelGroupRefs = (List) fSchemaToGroupRefs.get(typeDef.getSchema());

			XSDComplexTypeDefinition complexType = (XSDComplexTypeDefinition) typeDef;
			if (modelGroupRefs != null) {
				XSDModelGroupDefinition refGroup = null;

				int c = modelGroupRefs.size();

				for (int i = 0; i < c; i++) {
					refGroup = (XSDModelGroupDefinition) modelGroupRefs.get(i);

					if (EcoreUtil.isAncestor(complexType, refGroup)) {
						QName refGroupQName = new QName(cleanNamespace(refGroup.getResolvedModelGroupDefinition().getTargetNamespace()),
						refGroup.getResolvedModelGroupDefinition().getName());

						getIndexWriter().addElementReference(INDEX_QNAME_XSD_GROUP, refGroupQName, qname, typeQName, props);
					}
				}

			}

			// reference to any attribute group definition this complex type might use
			List attrGroupRefs = (List) fSchemaToAttrGroupRefs.get(typeDef.getSchema());

			if (attrGroupRefs != null) {
				XSDAttributeGroupDefinition refAttrGroup = null;
				Iterator i = attrGroupRefs.iterator();

				while (i.hasNext()) {
					refAttrGroup = (XSDAttributeGroupDefinition) i.next();

					if (EcoreUtil.isAncestor(complexType, refAttrGroup)) {
						QName refAttrGroupQName = new QName(cleanNamespace(refAttrGroup.getResolvedAttributeGroupDefinition().getTargetNamespace()),
						refAttrGroup.getResolvedAttributeGroupDefinition().getName());

						getIndexWriter().addElementReference(INDEX_QNAME_XSD_ATTRIBUTE_GROUP, refAttrGroupQName, qname, typeQName, props);
					}
				}
			}

			// now get all references to local features from this complex type
			HashSet refAttrs = new HashSet();
			HashSet refTypes = new HashSet();

			// The two sets are filled with features and with types, as the casts below show.
			// Because they are HashSets, each object is written at most once for this complex
			// type.
			XSDUtils.getAllReferencedObjectsRecursively(complexType, refAttrs, refTypes);

			for (Iterator i = refAttrs.iterator(); i.hasNext();) {
				XSDFeature refAttr = (XSDFeature) i.next();
				QName targetQName = null;
				QName targetTypeQName = null;

				// A named feature, that is a local declaration, is linked to its resolved type.
				// For example, a local element of type tns:Address gives one reference to Address,
				// while one of type xs:int is skipped by the continue below.
				if (refAttr.getName() != null) {
					targetTypeQName = IndexConstantHelper.determineXSDTypeDataQName(refAttr.getType());

					String targetTNS = ""; //$NON-NLS-1$
					String displayName = ""; //$NON-NLS-1$

					if (refAttr.getName() != null) {
						XSDTypeDefinition targetRefType = XSDUtils.getResolvedType(refAttr);
						if (XSDConstants.isSchemaForSchemaNamespace(targetRefType.getTargetNamespace())) {
							continue;
						}
						displayName = XSDUtils.getDisplayName(targetRefType);
						targetTNS = targetRefType.getTargetNamespace();
					} else {
						XSDFeature targetFeature = refAttr.getResolvedFeature();
						displayName = targetFeature.getName();
						targetTNS = targetFeature.getTargetNamespace();

						if (targetFeature instanceof XSDAttributeDeclaration) {
							targetTypeQName = INDEX_QNAME_XSD_ATTRIBUTE;
						}
					}

					// An empty or null namespace becomes "[null]" here.
					targetTNS = cleanNamespace(targetTNS);
					targetQName = new QName(targetTNS, displayName);
				} else {
					// feature is a reference, so it is indexed against the referenced
					// element or attribute declaration
					if (refAttr instanceof XSDElementDeclaration) {
						targetTypeQName = INDEX_QNAME_XSD_ELEMENT;
					} else {
						targetTypeQName = INDEX_QNAME_XSD_ATTRIBUTE;
					}

					XSDFeature targetFeature = refAttr.getResolvedFeature();
					String targetTNS = cleanNamespace(targetFeature.getTargetNamespace());

					targetQName = new QName(targetTNS, XSDUtils.getDisplayName(targetFeature));
				}

				// One reference is written for each feature, from the complex type, or from the
				// element that owns an anonymous type.
				getIndexWriter().addElementReference(targetTypeQName, targetQName, qname, typeQName, props);
			}

			for (Iterator i = refTypes.iterator(); i.hasNext();) {
				XSDTypeDefinition refType = (XSDTypeDefinition) i.next();
				// Built-in types, such as those in the xs namespace, are not indexed as
				// references.
				if (XSDConstants.isSchemaForSchemaNamespace(refType.getTargetNamespace())) {
					continue;
				}

				String targetTNS = cleanNamespace(refType.getTargetNamespace());

				QName targetQName = new QName(targetTNS, XSDUtils.getDisplayName(refType));
				QName targetTypeQName = IndexConstantHelper.determineXSDTypeDataQName(refType);

				getIndexWriter().addElementReference(targetTypeQName, targetQName, qname, typeQName, props);
			}
		}
	}

	/**
	 * Both maps are replaced before any index method runs, because the group, attribute-group and
	 * type methods read them. This also keeps one schema's references from leaking into the next.
	 * Only top-level contents are walked, and nested declarations reach the index through
	 * indexDataTypeReferences.
	 */
	protected boolean addSchemaToIndex(XSDSchema top1) {
		boolean dirty = false;
		projectReferenced = false;

		// construct groups to ref mapping
		fSchemaToGroupRefs = new HashMap<XSDSchema, List>();
		fSchemaToAttrGroupRefs = new HashMap<XSDSchema, List<XSDAttributeGroupDefinition>>();
		dirty |= indexSchema(top1);

		List groupRefs = XSDUtils.getModelGroupReferences(top1);
		fSchemaToGroupRefs.put(top1, groupRefs);

		List attributeGroupRefs = XSDUtils.getAttributeGroupReferences(top1);
		fSchemaToAttrGroupRefs.put(top1, attributeGroupRefs);

		// Each top-level component goes to one index method, chosen by its class. Contents that
		// match none of these classes are skipped.
		for (Iterator t1 = top1.getContents().iterator(); t1.hasNext();) {
			Object xsdEle = t1.next();

			if (xsdEle instanceof XSDSchemaDirective) {
				dirty |= indexDirective((XSDSchemaDirective) xsdEle, top1);
			} else if (xsdEle instanceof XSDTypeDefinition) {
				dirty |= indexTypeDefinition((XSDTypeDefinition) xsdEle);
			} else if (xsdEle instanceof XSDElementDeclaration) {
				dirty |= indexRootElement((XSDElementDeclaration) xsdEle);
			} else if (xsdEle instanceof XSDAttributeDeclaration) {
				dirty |= indexRootAttribute((XSDAttributeDeclaration) xsdEle);
			} else if (xsdEle instanceof XSDModelGroupDefinition) {
				dirty |= indexGroup((XSDModelGroupDefinition) xsdEle);
			} else if (xsdEle instanceof XSDAttributeGroupDefinition) {
				dirty |= indexAttributeGroup((XSDAttributeGroupDefinition) xsdEle);
			}
		}

		return dirty;
	}

	/**
	 * A null list returns false without doing anything.
	 */
	public boolean addModelToIndex(EList top) throws IndexException {
		boolean dirty = false;
		if (top == null)
			return dirty;

		SAXParser parser = null;
		// If the parser cannot be created, the failure is swallowed. Only the DOCTYPE pass is
		// skipped, and the EMF indexing still runs.
		try {
			parser = SAXParserFactory.newInstance().newSAXParser();
		} catch (Exception e) {}

		// URIs are collected without duplicates and in order of first appearance, so a resource
		// holding several schemas is parsed only once.
		List uris = new ArrayList();

		for (int i = 0; i < top.size(); i++) {
			// Entries that are not schemas are ignored.
			if (top.get(i) instanceof XSDSchema) {
				XSDSchema schema = (XSDSchema) top.get(i);
				String uri = schema.eResource().getURI().toString();
				if (!uris.contains(uri))
					uris.add(uri);
				dirty |= addSchemaToIndex(schema);
			}
		}

		// The DOCTYPE pass runs only after every schema has been indexed. The exception that
		// DTDHandler throws on purpose is swallowed here, together with any I/O or parse error.
		if (parser != null) {
			for (Iterator i = uris.iterator(); i.hasNext();) {
				String uri = (String) i.next();
				try {
					// A new handler is made for each parse, because its constructor is what
					// configures the parser's reader.
					parser.parse(uri, new DTDHandler(parser.getXMLReader()));
				} catch (Exception e3) {}
			}
		}

		return dirty;
	}

	/**
	 * The extension check ignores case and accepts "xsd" or "mxsd". A null file, or a file with no
	 * extension, gives false.
	 */
	public boolean isFileTypeSupported(IFile file) {
		if (file != null && (("xsd").equalsIgnoreCase(file.getFileExtension()) || ("mxsd").equalsIgnoreCase(file.getFileExtension())))
			return true;

		return false;
	}

	public IFile resolve(IFile referringFile, String rootElementNamespaceURI, String uri, IProgressMonitor monitor) throws IndexException {
		return null;
	}

	/**
	 * Null and "" both map to the single key "[null]". Any other namespace, such as "urn:a", is
	 * returned unchanged.
	 */
	protected String cleanNamespace(String ns) {
		if (ns == null || ns.length() < 1) {
			ns = "[null]";
		}
		return ns;
	}

	/**
	 * The assembly list and the exception argument are ignored, and indexing delegates to the
	 * single-list overload.
	 */
	protected boolean addModelToIndex(EList model, EList modelAssembly, IndexException exception) throws IndexException {
		return this.addModelToIndex(model);
	}
}
