/*
 * Moves the top-level schema components that sit inline in a WSDL's types section into separate
 * XSD files, then links those files back with includes and imports. The constructor records which
 * file each preset business-object QName goes to, and rewrites the caller's map values into
 * absolute file URIs. externalizeInlinedXSDs then works in phases. It analyzes each inline schema
 * into a map from each component to the top-level components it references, and inverts that map.
 * It moves each component into its chosen file, adds includes to the WSDL schemas, adds includes
 * and imports between the new files, and finally saves and reformats the resources collected in
 * resourcesToSave_. The reference maps and boNameList_, which keeps generated file names unique
 * ignoring case, are shared by all phases, so one instance serves one run.
 */
package com.ibm.etools.msg.refactoring.wsdl.util;

import com.ibm.bpm.index.util.QName;
import com.ibm.etools.msg.refactor.MSGRefactorPlugin;
import com.ibm.etools.msg.refactor.MSGRefactorPluginMessages;
import com.ibm.icu.text.UTF16;
import com.ibm.lang.common.writer.NamingUtils;
import com.ibm.wbit.model.utils.resource.BaseURI;
import com.ibm.wbit.model.utils.wsdl.WSDLUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.wsdl.util.WSDLResourceImpl;
import org.eclipse.wst.xml.core.internal.provisional.format.FormatProcessorXML;
import org.eclipse.xsd.XSDAttributeDeclaration;
import org.eclipse.xsd.XSDAttributeGroupContent;
import org.eclipse.xsd.XSDAttributeGroupDefinition;
import org.eclipse.xsd.XSDAttributeUse;
import org.eclipse.xsd.XSDComplexTypeContent;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDForm;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDInclude;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDModelGroupDefinition;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDParticleContent;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDSchemaDirective;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.impl.XSDSchemaImpl;
import org.eclipse.xsd.util.XSDConstants;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class BOExtractor {

	private static final String copyright = "Licensed Material - Property of Example Corp  5724-I66 (C) Copyright Example Corp 2006, 2012. - All Rights Reserved. " + "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Corp."
			.intern();

	private WSDLResourceImpl wsdlFileResource_ = null;
	/**
	 * File URI of the WSDL; its parent folder, from trimSegments(1), is where getUniqueURI places
	 * new XSD files.
	 */
	private URI wsdlResourceURI_ = null;
	/**
	 * Last segment of the WSDL file name with its final extension cut off, e.g. "Orders.wsdl"
	 * becomes "Orders"; it is the base name for per-namespace container schemas.
	 */
	private String wsdlFileBaseName_ = null;
	/**
	 * Workspace path of the folder holding the WSDL; parent folder for container schemas when
	 * useDirectories_ is false.
	 */
	private IPath workspacePath_ = null;
	private ResourceSet resourceSet_ = null;
	/**
	 * Target namespace to the container schema made by getContainerSchemaForNamespace, so each
	 * namespace gets at most one such container.
	 */
	private HashMap containerSchemaMap_ = new HashMap();
	/**
	 * For each analyzed top-level component, the set of top-level components its definition refers
	 * to directly; filled by analyze before any component is moved.
	 */
	private HashMap<Reference, Set<Reference>> schemaReferenceToReferenceMap_ = new HashMap<Reference, Set<Reference>>();
	/**
	 * The caller's map from QName to business-object file name; the constructor replaces its
	 * values with file URIs in place, so the caller's map is changed too.
	 */
	private Map qNameToBoURIMap_ = null;
	/**
	 * Reference to the URI of the file where that component already lives or has been assigned;
	 * read by every placement decision.
	 */
	private HashMap referenceToBoURIMap_ = new HashMap();
	/**
	 * Inverse of schemaReferenceToReferenceMap_: a referenced component maps to the set of
	 * components that refer to it. Components that nothing refers to have no entry.
	 */
	private Map referenceOccuranceMap_ = null;
	/**
	 * File URI to the schema created for it in processNamedComponent, so later components assigned
	 * to the same file are appended to the same schema.
	 */
	private HashMap URIToSchemaMap_ = new HashMap();
	/**
	 * Resources written at the end of the run: the WSDL plus each schema resource created by
	 * either createSchemaResource overload.
	 */
	private HashSet<Resource> resourcesToSave_ = new HashSet<Resource>();
	/**
	 * Reference to a SOAP-encoded array type, mapped to a two-element list: the source schema's
	 * prefixes for the SOAP encoding namespace, then its prefixes for the WSDL namespace.
	 */
	private HashMap soapEncodedArrayReferenceToPrefixMap_ = new HashMap();
	/**
	 * Target namespace to the inline schema in the WSDL; if two inline schemas share a namespace,
	 * the later one replaces the earlier.
	 */
	private HashMap targetNSToInlinedSchemaMap_ = new HashMap();
	/**
	 * File names already taken; the comparator ignores case, so "Order.xsd" and "order.xsd" clash,
	 * and add returning false is how name generators detect a clash.
	 */
	private TreeSet boNameList_ = new TreeSet(new Comparator() {

		public int compare(Object arg0, Object arg1) {
			return ((String) arg0).compareToIgnoreCase((String) arg1);
		}
	});
	/**
	 * Default encoding; the constructor replaces it with the WSDL file's own encoding when the
	 * WSDL has a file location.
	 */
	private String xmlEncoding_ = "UTF-8";
	/**
	 * Set when any preset file name holds a slash or backslash; then preset files resolve under
	 * the project root and container schemas go under a namespace-derived folder.
	 */
	private boolean useDirectories_ = false;
	private IProject containerProject_ = null;
	/**
	 * Doc-literal wrapper elements of the WSDL definition; analyze also adds plain elements here,
	 * which affects which unreferenced elements stay in the WSDL.
	 */
	private Collection<XSDElementDeclaration> wrapperElements_ = null;
	/**
	 * Key "namespace:baseName" to the file name generated for it, so the same pair always gets the
	 * same container file name.
	 */
	private HashMap baseFileNameNSToLocationMap_ = new HashMap();
	private ResourceUtil resourceUtil;

	public static final String SOAP_ENCODING_URI = "http://schemas.xmlsoap.org/soap/encoding/"; //$NON-NLS-1$
	public static final String SOAP_ENCODING_ARRAY = "http://schemas.xmlsoap.org/soap/encoding/#Array"; //$NON-NLS-1$
	public static final String SOAP_ARRAY_TYPE = "arrayType"; //$NON-NLS-1$
	public static final String XSD_FILE_EXT = ".xsd"; //$NON-NLS-1$

	/*
	 * Interface for representing References
	 */
	private static interface Reference {
		/**
		 * Kind codes returned by getType; SchemaReference.hashCode adds them to the QName hash.
		 */
		int TYPE = 1;
		int ELEMENT = 2;
		int GROUP = 3;
		int ATTRIBUTE_GROUP = 4;
		int ATTRIBUTE = 5;

		QName getQName();

		int getType();
	}

	/**
	 * Base for the reference keys: it holds the QName, while each subclass supplies the kind code
	 * and an equals that demands the same subclass and an equal QName.
	 */
	private abstract class SchemaReference implements Reference {

		protected QName qName_ = null;

		public SchemaReference() {
			super();
		}

		public SchemaReference(QName qname) {
			qName_ = qname;
		}

		public QName getQName() {
			return qName_;
		}

		public void setQName(QName qname) {
			qName_ = qname;
		}

		public abstract int getType();

		/**
		 * A null QName contributes 0, so a null-named key hashes to its kind code alone.
		 */
		public int hashCode() {
			int result = 0;
			if (qName_ != null) {
				result += qName_.hashCode();
			}
			return result + getType();
		}

	}

	/**
	 * Key for a type definition, simple or complex alike, since createReference maps every
	 * XSDTypeDefinition here.
	 */
	private class TypeReference extends SchemaReference {

		@SuppressWarnings("unused")
		public TypeReference() {
			super();
		}

		public TypeReference(QName qname) {
			super(qname);
		}

		public int getType() {
			return TYPE;
		}

		/**
		 * The XOR rejects the case where exactly one QName is null; two null QNames compare equal.
		 */
		public boolean equals(Object obj) {
			if (obj == null) {
				return false;
			}
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof TypeReference)) {
				return false;
			}
			TypeReference other = (TypeReference) obj;
			if ((qName_ == null) ^ (other.qName_ == null)) {
				return false;
			}
			if (qName_ != null && !qName_.equals(other.qName_)) {
				return false;
			}
			return true;
		}

		public int hashCode() {
			return super.hashCode();
		}

		public String toString() {
			return "Type: " + qName_.toString(); //$NON-NLS-1$
		}

	}

	/**
	 * Key for an element declaration; equals accepts only another ElementReference, so an element
	 * and a type with the same QName are different keys.
	 */
	private class ElementReference extends SchemaReference {

		@SuppressWarnings("unused")
		public ElementReference() {
			super();
		}

		public ElementReference(QName qname) {
			super(qname);
		}

		public int getType() {
			return TYPE;
		}

		public boolean equals(Object obj) {
			if (obj == null) {
				return false;
			}
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof ElementReference)) {
				return false;
			}
			ElementReference other = (ElementReference) obj;
			if ((qName_ == null) ^ (other.qName_ == null)) {
				return false;
			}
			if (qName_ != null && !qName_.equals(other.qName_)) {
				return false;
			}
			return true;
		}

		public int hashCode() {
			return super.hashCode();
		}

		public String toString() {
			return "Element: " + qName_.toString(); //$NON-NLS-1$
		}

	}

	/**
	 * Key for a named model group definition.
	 */
	private class GroupReference extends SchemaReference {

		@SuppressWarnings("unused")
		public GroupReference() {
			super();
		}

		public GroupReference(QName qname) {
			super(qname);
		}

		public int getType() {
			return GROUP;
		}

		public boolean equals(Object obj) {
			if (obj == null) {
				return false;
			}
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof GroupReference)) {
				return false;
			}
			GroupReference other = (GroupReference) obj;
			if ((qName_ == null) ^ (other.qName_ == null)) {
				return false;
			}
			if (qName_ != null && !qName_.equals(other.qName_)) {
				return false;
			}
			return true;
		}

		public int hashCode() {
			return super.hashCode();
		}

		public String toString() {
			return "Group: " + qName_.toString(); //$NON-NLS-1$
		}
	}

	/**
	 * Key for a named attribute group definition.
	 */
	private class AttributeGroupReference extends SchemaReference {
		@SuppressWarnings("unused")
		public AttributeGroupReference() {
			super();
		}

		public AttributeGroupReference(QName qname) {
			super(qname);
		}

		public int getType() {
			return ATTRIBUTE_GROUP;
		}

		public boolean equals(Object obj) {
			if (obj == null) {
				return false;
			}
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof AttributeGroupReference)) {
				return false;
			}
			AttributeGroupReference other = (AttributeGroupReference) obj;
			if ((qName_ == null) ^ (other.qName_ == null)) {
				return false;
			}
			if (qName_ != null && !qName_.equals(other.qName_)) {
				return false;
			}
			return true;
		}

		public int hashCode() {
			return super.hashCode();
		}

		public String toString() {
			return "AttributeGroup: " + qName_.toString(); //$NON-NLS-1$
		}
	}

	/**
	 * Key for a top-level attribute declaration.
	 */
	private class AttributeReference extends SchemaReference {
		@SuppressWarnings("unused")
		public AttributeReference() {
			super();
		}

		public AttributeReference(QName qname) {
			super(qname);
		}

		public int getType() {
			return ATTRIBUTE;
		}

		public boolean equals(Object obj) {
			if (obj == null) {
				return false;
			}
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof AttributeReference)) {
				return false;
			}
			AttributeReference other = (AttributeReference) obj;
			if ((qName_ == null) ^ (other.qName_ == null)) {
				return false;
			}
			if (qName_ != null && !qName_.equals(other.qName_)) {
				return false;
			}
			return true;
		}

		public int hashCode() {
			return super.hashCode();
		}

		public String toString() {
			return "Attribute: " + qName_.toString(); //$NON-NLS-1$
		}
	}

	/**
	 * Private no-argument constructor, so instances come only from the constructor that takes the
	 * WSDL resource.
	 */
	@SuppressWarnings("unused")
	private BOExtractor() {
	}

	/**
	 * Needs a WSDL resource that belongs to a resource set; new schema resources are created in
	 * that same set. The constructor also precomputes the target file URI of each preset business
	 * object.
	 */
	public BOExtractor(WSDLResourceImpl wsdlFileResource, Map qNameToBoURIMap) {
		wsdlFileResource_ = wsdlFileResource;
		resourceSet_ = wsdlFileResource.getResourceSet();
		qNameToBoURIMap_ = qNameToBoURIMap;
		// Seeds the taken-name set with the caller's file names, so generated names never reuse
		// them.
		boNameList_.addAll(qNameToBoURIMap_.values());
		wrapperElements_ = WSDLUtils.getDocLitWrappers(wsdlFileResource.getDefinition());

		// If the BO name list contains any /'s then we need to use the project namespace to determine the location of the BO's.
		for (Iterator iter = boNameList_.iterator(); iter.hasNext();) {
			String element = (String) iter.next();
			if (UTF16.indexOf(element, "/") != -1 || UTF16.indexOf(element, "\\") != -1) { //$NON-NLS-1$ //$NON-NLS-2$
				useDirectories_ = true;
				break;
			}
		}
		// toFileString returns null for a non-file URI; then the project, encoding and workspace
		// path stay unset.
		String fileLoc = wsdlFileResource_.getURI().toFileString();
		wsdlResourceURI_ = URI.createFileURI(fileLoc);
		if (fileLoc != null) {
			Path tmpPath = new Path(fileLoc);
			IWorkspace ws = ResourcesPlugin.getWorkspace();
			// Maps the operating-system path back to the workspace file, which supplies the
			// project, the encoding and the parent folder.
			IFile wsdlFile = ws.getRoot().getFileForLocation(tmpPath);

			containerProject_ = wsdlFile.getProject();
			xmlEncoding_ = WSDLRefactoringUtil.getWsdlFileEncoding(wsdlFile, wsdlFileResource);
			workspacePath_ = wsdlFile.getParent().getFullPath();
		}

		// Makes each preset file name absolute. For example, with directories off and the WSDL at
		// /ws/p/a/S.wsdl, "Order.xsd" becomes /ws/p/a/Order.xsd. With directories on,
		// "com/x/Order.xsd" becomes the project location plus com/x/Order.xsd.
		for (Iterator iter = qNameToBoURIMap_.entrySet().iterator(); iter.hasNext();) {
			Map.Entry entry = (Map.Entry) iter.next();
			String fileName = (String) entry.getValue();
			URI uri = null;
			if (useDirectories_) {
				uri = URI.createFileURI(containerProject_.getLocation().toString());
			} else {
				uri = wsdlResourceURI_.trimSegments(1);
			}
			StringBuffer fileLocBuffer = new StringBuffer(uri.toFileString());
			// Adds a separator only when the base lacks one, so no doubled separator appears.
			if (!uri.hasTrailingPathSeparator()) {
				fileLocBuffer.append(File.separator);
			}
			fileLocBuffer.append(fileName);
			uri = URI.createFileURI(fileLocBuffer.toString());
			entry.setValue(uri);
		}

		// The WSDL is saved along with the new files because its inline schemas lose components
		// and gain includes.
		resourcesToSave_.add(wsdlFileResource);

		// determine basename for wsdl file
		wsdlFileBaseName_ = wsdlResourceURI_.lastSegment();
		// lastIndexOf strips only the final extension, so "a.b.wsdl" becomes "a.b".
		int dotIndex = UTF16.lastIndexOf(wsdlFileBaseName_, "."); //$NON-NLS-1$
		if (dotIndex != -1) {
			wsdlFileBaseName_ = wsdlFileBaseName_.substring(0, dotIndex);
		}
	}

	/**
	 * Runs the whole extraction. It analyzes the inline schemas, moves components into files,
	 * links the files and saves them. A null monitor is replaced by a no-op one. Cancelling during
	 * analysis, moving or linking returns early without saving; cancelling during the save loop
	 * throws OperationCanceledException. Save or format failures are rethrown as CoreException.
	 */
	public void externalizeInlinedXSDs(IProgressMonitor monitor) throws CoreException {

		if (monitor == null) {
			monitor = new NullProgressMonitor();
		}

		// The 1,000,000 work units are split as 300,000 for analysis, 200,000 for linking and
		// 100,000 for formatting, each divided among the items of its phase.
		monitor.beginTask(MSGRefactorPluginMessages.MOVE_BO_ELEMENT, 1000000);
		int totalWork = 0;

		// Analyze all inline schemas
		HashMap schemaToNamedComponentMap = new HashMap();
		List schemas = wsdlFileResource_.getDefinition().getETypes().getSchemas();
		// Per-schema share of the analysis budget; with 3 inline schemas each reports 100,000
		// units.
		totalWork = 300000 / schemas.size();
		for (Iterator iterator = schemas.iterator(); iterator.hasNext();) {

			if (monitor.isCanceled()) {
				return;
			}

			XSDSchema schema = (XSDSchema) iterator.next();
			// Incremental model update stays off for the inline schema while its components are
			// read and removed; it is turned back on after its includes are added below.
			schema.setIncrementalUpdate(false);
			targetNSToInlinedSchemaMap_.put(schema.getTargetNamespace(), schema);
			monitor.subTask(NLS.bind(MSGRefactorPluginMessages.ANALYZING_XSD, schema.getTargetNamespace()));
			monitor.worked(totalWork);

			// analyze fills schemaReferenceToReferenceMap_ and returns this schema's own top-level
			// components in processing order.
			schemaToNamedComponentMap.put(schema, analyze(schema));

		}
		// Inverted only after every inline schema is analyzed, so the occurrence map sees
		// references coming from all schemas; processNamedComponent relies on it.
		referenceOccuranceMap_ = createReferenceOccuranceMap(schemaReferenceToReferenceMap_);

		// For each top-level declaration
		HashMap localSchemaMap = new HashMap();
		ArrayList schemaList = new ArrayList();
		for (Iterator iterator = schemas.iterator(); iterator.hasNext();) {

			if (monitor.isCanceled()) {
				return;
			}

			XSDSchema schema = (XSDSchema) iterator.next();
			HashSet schemaSet = new HashSet();
			localSchemaMap.put(schema.getTargetNamespace(), schemaSet);
			for (Iterator iterator2 = ((List) schemaToNamedComponentMap.get(schema)).iterator(); iterator2.hasNext();) {

				if (monitor.isCanceled()) {
					return;
				}

				XSDNamedComponent namedComponent = (XSDNamedComponent) iterator2.next();
				monitor.subTask(NLS.bind(MSGRefactorPluginMessages.EXTRACTING_XSD_COMPONENT, namedComponent.getName()));
				// Null means the component was left in the WSDL schema; otherwise it is the
				// resource it was moved into.
				Resource sr = processNamedComponent(namedComponent, monitor);
				if (sr != null) {
					schemaSet.add(sr);
				}

			}
			schemaList.addAll(schemaSet);
			monitor.worked(totalWork);
		}

		Map.Entry tparamEntry = null;
		String lschemaNS = null;
		Set<Resource> lschemaSet;
		XSDSchema wsdlschema = null;
		ArrayList<XSDImport> importsToTransfer = null;

		// For each inline schema, adds one include per file that received its components. Imports
		// are taken out first and put back at the front, so the schema ends up with its imports,
		// then the includes, then the remaining content.
		for (Iterator<Map.Entry<String, HashSet<Resource>>> iter = localSchemaMap.entrySet().iterator(); iter.hasNext();) {

			if (monitor.isCanceled()) {
				return;
			}

			tparamEntry = iter.next();
			lschemaNS = (String) tparamEntry.getKey();
			lschemaSet = (HashSet<Resource>) tparamEntry.getValue();

			wsdlschema = (XSDSchema) targetNSToInlinedSchemaMap_.get(lschemaNS);

			importsToTransfer = new ArrayList<XSDImport>();

			if (!lschemaSet.isEmpty()) {

				for (Iterator itx = wsdlschema.getContents().iterator(); itx.hasNext();) {
					XSDSchemaContent schemaContent = (XSDSchemaContent) itx.next();

					if (schemaContent instanceof XSDImport) {
						importsToTransfer.add((XSDImport) schemaContent);
					}

				}

				for (Iterator impI = importsToTransfer.iterator(); impI.hasNext();) {
					XSDImport xsdImport = (XSDImport) impI.next();
					// Removing the imports lets the includes, which are inserted at index 0, land
					// behind them once the imports are put back.
					wsdlschema.getContents().remove(xsdImport);
				}

			}
			// Add includes to wsdl schema
			for (Iterator<Resource> setI = lschemaSet.iterator(); setI.hasNext();) {

				Resource sr = setI.next();
				String relativePath = getRelativeFileLocation(wsdlResourceURI_, sr.getURI());
				XSDInclude include = XSDFactory.eINSTANCE.createXSDInclude();
				include.setSchemaLocation(relativePath);
				// Each include goes to index 0, so includes appear in the reverse of the set's
				// iteration order.
				wsdlschema.getContents().add(0, include);

			}

			// re-add any imports that we transfered
			for (Iterator tmpI = importsToTransfer.iterator(); tmpI.hasNext();) {
				// Re-inserting each import at index 0 puts the imports first again, in the reverse
				// of their earlier order.
				wsdlschema.getContents().add(0, (XSDImport) tmpI.next());

			}

			wsdlschema.setIncrementalUpdate(true);

		}

		// Second phase, applied to each extracted file: adds the includes and imports its moved
		// components need.
		totalWork = 200000 / schemaList.size();
		for (Iterator iterator = schemaList.iterator(); iterator.hasNext();) {

			if (monitor.isCanceled()) {
				return;
			}

			Resource resource = (Resource) iterator.next();
			monitor.subTask(NLS.bind(MSGRefactorPluginMessages.PROCESSING_SCHEMA, resource.getURI().lastSegment()));

			// Each resource made by createSchemaResource holds its XSDSchema as its first content.
			XSDSchema schema = (XSDSchema) resource.getContents().get(0);
			String namespace = schema.getTargetNamespace();
			URI fileURI = resource.getURI();

			// For each schema artifact, find all references to other top-level declarations
			List artifacts = gatherSchemaArtifactsInResource(schema, resource);
			Set references = new HashSet();
			Set soapEncodingArrayItemReferences = new HashSet();
			for (Iterator iterator2 = artifacts.iterator(); iterator2.hasNext();) {
				Reference ref = createReference((XSDNamedComponent) iterator2.next());

				// Check if ref is SOAP Encoded Array type
				if (soapEncodedArrayReferenceToPrefixMap_.containsKey(ref)) {
					soapEncodingArrayItemReferences.add(ref);
				}

				Set futureRefs = (Set) schemaReferenceToReferenceMap_.get(ref);
				if (futureRefs != null && !futureRefs.isEmpty()) {
					references.addAll(futureRefs);
				}
			}

			// Add includes for top-level objects that are referenced from the same
			// target namespace
			HashSet externalRef = new HashSet();
			HashSet locRef = new HashSet();
			for (Iterator iterator2 = references.iterator(); iterator2.hasNext();) {

				Reference ref = (Reference) iterator2.next();
				// Same-namespace targets are included, since an include requires a matching target
				// namespace, while other namespaces are imported. The fileURI check skips
				// self-includes, and locRef stops a file from being included twice.
				if (namespace.equals(ref.getQName().getNamespace())) {
					URI boURI = getSchemaLocationForReference(ref);
					if (!fileURI.equals(boURI) && !locRef.contains(boURI)) {
						XSDInclude include = XSDFactory.eINSTANCE.createXSDInclude();
						String relativePath = getRelativeFileLocation(fileURI, boURI);
						include.setSchemaLocation(relativePath);
						schema.getContents().add(0, include);
						locRef.add(boURI);
					}
				} else {
					externalRef.add(ref);
				}
			}

			// Sort references by namespace
			HashMap sortedByNamespace = new HashMap();
			for (Iterator iterator2 = externalRef.iterator(); iterator2.hasNext();) {
				Reference ref = (Reference) iterator2.next();
				HashSet set = (HashSet) sortedByNamespace.get(ref.getQName().getNamespace());
				if (set == null) {
					set = new HashSet();
					sortedByNamespace.put(ref.getQName().getNamespace(), set);
				}
				set.add(ref);
			}

			// One xsd:import per namespace
			for (Iterator iterator2 = sortedByNamespace.values().iterator(); iterator2.hasNext();) {
				Set namedReferences = (Set) iterator2.next();
				addImportToSchema(schema, namespace, fileURI, namedReferences, monitor);
			}

			// add if the SOAP Encoding arrays were referenced
			if (soapEncodingArrayItemReferences.size() != 0) {
				addSoapAndWSDLImports(schema, soapEncodingArrayItemReferences);
			}

		}

		// Both resource kinds are saved with the WSDL's encoding, so the new XSDs match the WSDL
		// file.
		Map saveOptions = new HashMap();
		saveOptions.put(XSDResourceImpl.XSD_ENCODING, xmlEncoding_);
		saveOptions.put("WSDL_ENCODING", xmlEncoding_); //$NON-NLS-1$

		for (Iterator iter = resourcesToSave_.iterator(); iter.hasNext();) {

			if (monitor.isCanceled()) {
				throw new OperationCanceledException();
			}

			Resource sr = (Resource) iter.next();
			String progressMessage = null;
			if (sr instanceof WSDLResourceImpl) {
				progressMessage = NLS.bind(MSGRefactorPluginMessages.SAVING_WSDL, sr.getURI().lastSegment());
			} else {
				progressMessage = NLS.bind(MSGRefactorPluginMessages.SAVING_XSD, sr.getURI().lastSegment());
				XSDSchema srSchema = (XSDSchema) sr.getContents().get(0);
				// Builds the DOM if it is missing, then gives the root element the
				// schema-for-schema prefix copied from the source schema, so the saved file uses
				// that prefix.
				String xsdPrefix = srSchema.getSchemaForSchemaQNamePrefix();
				if (xsdPrefix != null) {
					if (srSchema.getElement() == null) {
						srSchema.updateElement();
					}
					srSchema.getElement().setPrefix(xsdPrefix);
				}
			}
			monitor.subTask(progressMessage);
			try {
				sr.save(saveOptions);
				String fileLocation = sr.getURI().toFileString();
				if (fileLocation != null) {
					IWorkspace ws = ResourcesPlugin.getWorkspace();
					Path tmpPath = new Path(fileLocation);
					IFile srFile = ws.getRoot().getFileForLocation(tmpPath);
					// Refreshes the workspace copy after writing straight to disk, so the
					// workspace sees the new content.
					srFile.refreshLocal(IResource.DEPTH_INFINITE, null);
				}

			} catch (Exception e) {
				// Any failure is wrapped in a CoreException under this plugin's id; when the
				// exception has no message, its class name is used instead.
				String errorMessage = e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.getClass().getName();
				IStatus status = new Status(Status.ERROR, MSGRefactorPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMessage, e);
				throw new CoreException(status);
			}
		}

		// Third phase, applied to XSD resources only: each saved file is reloaded as a structured
		// document, run through the XML formatter and written back. The WSDL is not reformatted.
		totalWork = 100000 / resourcesToSave_.size();
		for (Iterator saveI = resourcesToSave_.iterator(); saveI.hasNext();) {

			if (monitor.isCanceled()) {
				return;
			}

			try {
				Resource sr = (Resource) saveI.next();
				if (sr instanceof XSDResourceImpl) {
					monitor.subTask(NLS.bind(MSGRefactorPluginMessages.FORMATTING_XSD, sr.getURI().lastSegment()));
					monitor.worked(totalWork);
					IWorkspace ws = ResourcesPlugin.getWorkspace();
					Path tmpPath = new Path(sr.getURI().toFileString());
					IFile srFile = ws.getRoot().getFileForLocation(tmpPath);
					IModelManager mgr = StructuredModelManager.getModelManager();
					IStructuredDocument doc = mgr.createStructuredDocumentFor(srFile);
					FormatProcessorXML formatter = new FormatProcessorXML();
					formatter.setProgressMonitor(monitor);
					doc.set(formatter.formatContent(doc.getText()));
					mgr.saveStructuredDocument(doc, srFile);
				}
			} catch (IOException e) {
				String errorMessage = e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.getClass().getName();
				IStatus status = new Status(Status.ERROR, MSGRefactorPlugin.getDefault().getBundle().getSymbolicName(), 0, errorMessage, e);
				throw new CoreException(status);
			}
		}

		monitor.done();

	}

	/**
	 * Adds one xsd:import to schema for the namespace shared by references. When all referenced
	 * components sit in one file, the import points there. When they span several files, an
	 * "_imports" container that includes them all is built and imported instead. Empty input, or a
	 * set that yields no locations, adds nothing.
	 */
	private void addImportToSchema(XSDSchema schema, String schemaTNS, URI schemaRescURI, Set references, IProgressMonitor monitor) throws CoreException {
		if (!(references.size() > 0)) {
			return;
		}

		HashSet locationSet = new HashSet();

		// Determine location for import
		URI location = null;

		Reference ref = null;
		for (Iterator iterator3 = references.iterator(); iterator3.hasNext();) {

			ref = (Reference) iterator3.next();
			location = getSchemaLocationForReference(ref);
			if (location != null) {
				locationSet.add(location);
			}

		}

		// check for status of referenced object
		if (locationSet.isEmpty()) {
			// no referenced objects found
			return;
		}

		location = null;
		// Get reference from first item in Set
		ref = (Reference) references.iterator().next();
		if (locationSet.size() == 1) {
			// With one location, the first reference's location is looked up again rather than
			// read from locationSet.
			location = getSchemaLocationForReference(ref);
		} else {
			// Example: references to types of namespace B held in B1.xsd and B2.xsd give two
			// locations, so a container such as Order_imports_1.xsd including both becomes the
			// import target.
			location = getImportContainerSchemaFile(locationSet, ref.getQName().getNamespace(), schemaRescURI, monitor);
		}
		XSDImport xsdImport = XSDFactory.eINSTANCE.createXSDImport();
		xsdImport.setNamespace(ref.getQName().getNamespace());
		// Archive locations, and imports of the XML Schema namespace itself, get no schemaLocation
		// attribute.
		if (!location.isArchive()) {
			if (!XSDConstants.isSchemaForSchemaNamespace(ref.getQName().getNamespace())) {
				String relativeURI = getRelativeFileLocation(schemaRescURI, location);
				xsdImport.setSchemaLocation(relativeURI);
			}
		}
		schema.getContents().add(0, xsdImport);
		// Copies the prefixes that the inline schema bound to the imported namespace, so QName
		// references in the moved content still resolve.
		addPrefixes((XSDSchema) targetNSToInlinedSchemaMap_.get(schemaTNS), schema, ref.getQName().getNamespace());
	}

	/**
	 * Moves one top-level component out of its WSDL schema and returns the resource that received
	 * it, or null when it stays. The target URI comes first from preset or earlier assignments,
	 * then from the reference graph. The component's DOM element is deep-copied into the target
	 * schema, after which it is removed from the source model.
	 */
	private Resource processNamedComponent(XSDNamedComponent namedComponent, IProgressMonitor monitor) throws CoreException {
		Reference ref = createReference(namedComponent);
		// A URI recorded by gatherArtifacts, from the preset business-object map, wins over every
		// rule below.
		URI resourceURI = (URI) referenceToBoURIMap_.get(ref);
		XSDSchema containerSchema = null;
		if (resourceURI == null) {
			Set referredBy = (Set) referenceOccuranceMap_.get(ref);
			if (referredBy == null || referredBy.size() == 0) {
				// Check for complexType or globalElement
				if (ref instanceof TypeReference || (ref instanceof ElementReference && !wrapperElements_.contains(namedComponent))) {
					// Unreferenced types and non-wrapper elements are still extracted
				} else {
					return null;
				}
			}
			// An element with a named type in its own namespace follows that type's assigned file,
			// if one is recorded yet. An element with an anonymous type, or a type from another
			// namespace, gets its own uniquely named file.
			if (namedComponent instanceof XSDElementDeclaration) {
				XSDElementDeclaration element = (XSDElementDeclaration) namedComponent;
				if (element.getAnonymousTypeDefinition() == null) {
					Reference typeRef = createReference(element.getTypeDefinition());
					if (ref.getQName().getNamespace().equals(typeRef.getQName().getNamespace())) {
						resourceURI = (URI) referenceToBoURIMap_.get(typeRef);
					} else {
						resourceURI = getUniqueURI(ref);
					}
				} else {
					resourceURI = getUniqueURI(ref);
				}
			}
			// Components with no referrers, or with several, get their own file when they are
			// complex types or elements. Other kinds go into the namespace's container schema.
			if (referredBy == null || referredBy.size() > 1) {
				if (resourceURI == null) {
					if (namedComponent instanceof XSDComplexTypeDefinition || namedComponent instanceof XSDElementDeclaration) {
						resourceURI = getUniqueURI(ref);
					} else {
						containerSchema = getContainerSchemaForNamespace(ref.getQName().getNamespace(), monitor);
						resourceURI = containerSchema.eResource().getURI();
					}
				}
				referenceToBoURIMap_.put(ref, resourceURI);
			} else {
				// A component used by exactly one other follows that user's file. When the user
				// has no file yet, the chain continues through single users in the same namespace.
				// For example, simple type S used only by C, and C used only by E, lands in E.xsd.
				// Only files recorded before this call count, so processing order matters.
				while (resourceURI == null && referredBy != null && referredBy.size() == 1) {
					Reference ref2 = (Reference) referredBy.iterator().next();
					if (ref.getQName().getNamespace().equals(ref2.getQName().getNamespace())) {
						resourceURI = (URI) referenceToBoURIMap_.get(ref2);
						if (resourceURI == null) {
							referredBy = (Set) referenceOccuranceMap_.get(ref2);
						}
					} else {
						break;
					}
				}
				if (resourceURI == null) {
					if (namedComponent instanceof XSDComplexTypeDefinition || namedComponent instanceof XSDElementDeclaration) {
						resourceURI = getUniqueURI(ref);
					} else {
						containerSchema = getContainerSchemaForNamespace(ref.getQName().getNamespace(), monitor);
						resourceURI = containerSchema.eResource().getURI();
					}
				}
				referenceToBoURIMap_.put(ref, resourceURI);
			}
		}

		Resource namedComponentResource = null;
		// A null containerSchema means the target is not the namespace container. The schema
		// already made for that URI is reused; otherwise any existing file is deleted and a fresh
		// schema is created that copies settings from the source schema.
		if (containerSchema == null) {
			containerSchema = (XSDSchema) URIToSchemaMap_.get(resourceURI);
			if (containerSchema == null) {
				Path tmpPath = new Path(resourceURI.toFileString());
				IWorkspace ws = ResourcesPlugin.getWorkspace();
				IFile file = ws.getRoot().getFileForLocation(tmpPath);
				if (file.exists()) {
					file.delete(true, monitor);
				}
				namedComponentResource = createSchemaResource(namedComponent.getSchema(), file, monitor);
				containerSchema = (XSDSchema) namedComponentResource.getContents().get(0);
				URIToSchemaMap_.put(resourceURI, containerSchema);
			} else {
				namedComponentResource = containerSchema.eResource();
			}
		} else {
			namedComponentResource = containerSchema.eResource();
		}

		// Update EDOM on containerSchema
		if (containerSchema.getElement() == null) {
			// The target needs a DOM root element before a node can be appended to it.
			containerSchema.updateElement(true);
		}
		containerSchema.setIncrementalUpdate(false);

		// Import namedComponent
		Element oldElement = namedComponent.getElement();
		// importNode deep-copies the node into the target document, because a DOM node cannot be
		// appended to a different document directly.
		Node newElement = containerSchema.getDocument().importNode(oldElement, true);
		containerSchema.getElement().appendChild(newElement);
		// Rebuilds the schema model from the changed DOM while incremental update is off, then
		// switches incremental update back on.
		containerSchema.update();
		containerSchema.setIncrementalUpdate(true);

		// Delete element declaration from source XSD
		EcoreUtil.remove(namedComponent);
		return namedComponentResource;

	}

	/**
	 * Inverts a component-to-references map. For example, {C to {S, T}, D to {S}} becomes {S to
	 * {C, D}, T to {C}}. Only referenced components appear as keys.
	 */
	private Map createReferenceOccuranceMap(Map inputMap) {
		HashMap occuranceMap = new HashMap();

		Map.Entry entry = null;
		Reference ref = null;
		Reference occuranceRef = null;
		Set occurances = null;
		for (Iterator iterator = inputMap.entrySet().iterator(); iterator.hasNext();) {

			entry = (Map.Entry) iterator.next();
			ref = (Reference) entry.getKey();
			for (Iterator ocurranceI = ((Set) entry.getValue()).iterator(); ocurranceI.hasNext();) {

				occuranceRef = (Reference) ocurranceI.next();

				occurances = (Set) occuranceMap.get(occuranceRef);
				if (occurances != null) {
					occurances.add(ref);
				} else {
					occurances = new HashSet();
					occurances.add(ref);
					occuranceMap.put(occuranceRef, occurances);
				}

			}

		}

		return occuranceMap;
	}

	/**
	 * Records, for each top-level component of this inline schema, the direct references to other
	 * named components. It returns the components in the order that
	 * gatherSchemaArtifactsInResource yields them.
	 */
	private List analyze(XSDSchema schema) {

		List namedComponentList = gatherSchemaArtifactsInResource(schema, wsdlFileResource_);

		// Find references for each list item
		Reference ref = null;
		HashSet refSet = null;

		for (Iterator iterator = namedComponentList.iterator(); iterator.hasNext();) {
			XSDNamedComponent namedComponent = (XSDNamedComponent) iterator.next();
			ref = createReference(namedComponent);
			refSet = new HashSet();
			// Find references for namedComponent
			if (namedComponent instanceof XSDComplexTypeDefinition) {
				findReferences((XSDComplexTypeDefinition) namedComponent, refSet);
				schemaReferenceToReferenceMap_.put(ref, refSet);
			} else if (namedComponent instanceof XSDSimpleTypeDefinition) {
				findReferences((XSDSimpleTypeDefinition) namedComponent, refSet);
				schemaReferenceToReferenceMap_.put(ref, refSet);
			} else if (namedComponent instanceof XSDElementDeclaration) {
				XSDElementDeclaration elementDecl = (XSDElementDeclaration) namedComponent;
				XSDTypeDefinition anonTypeDefn = elementDecl.getAnonymousTypeDefinition();
				if (anonTypeDefn != null && anonTypeDefn instanceof XSDComplexTypeDefinition) {
					findReferences((XSDComplexTypeDefinition) anonTypeDefn, refSet);
				} else {
					// Elements without an anonymous complex type join wrapperElements_, so
					// processNamedComponent leaves them in the WSDL when nothing refers to them.
					wrapperElements_.add(elementDecl);

					// Treat element declarations with simple types as a reference
					XSDTypeDefinition typeDefn = elementDecl.getTypeDefinition();
					// A type with no resource or container is counted as a reference. Otherwise
					// only top-level types outside the XSD library's global resource set, which
					// holds the built-in schema types, are counted.
					if (typeDefn.eResource() == null || typeDefn.eContainer() == null) {
						refSet.add(createReference(typeDefn));
					} else if (typeDefn.eResource().getResourceSet() != XSDSchemaImpl.getGlobalResourceSet() && typeDefn.eContainer() instanceof XSDSchema) {
						refSet.add(createReference(typeDefn));
					}

				}
				// The head of a substitution group counts as a reference, unless the element is
				// its own head.
				XSDElementDeclaration headElementDeclaration = elementDecl.getSubstitutionGroupAffiliation();
				if (headElementDeclaration != null && headElementDeclaration != elementDecl) {
					headElementDeclaration = headElementDeclaration.getResolvedElementDeclaration();
					refSet.add(createReference(headElementDeclaration));
				}
				schemaReferenceToReferenceMap_.put(ref, refSet);
			} else if (namedComponent instanceof XSDModelGroupDefinition) {
				XSDModelGroupDefinition modelGroupDefn = (XSDModelGroupDefinition) namedComponent;
				findReferences(modelGroupDefn.getModelGroup(), refSet);
				schemaReferenceToReferenceMap_.put(ref, refSet);
			} else if (namedComponent instanceof XSDAttributeGroupDefinition) {
				XSDAttributeGroupDefinition attributeGroupDefn = (XSDAttributeGroupDefinition) namedComponent;
				findReferencesInAttributeContent(attributeGroupDefn.getContents(), refSet);
				schemaReferenceToReferenceMap_.put(ref, refSet);
			} else if (namedComponent instanceof XSDAttributeDeclaration) {
				XSDAttributeDeclaration attributeDecl = (XSDAttributeDeclaration) namedComponent;
				XSDSimpleTypeDefinition anonTypeDefn = attributeDecl.getAnonymousTypeDefinition();
				if (anonTypeDefn != null && anonTypeDefn instanceof XSDComplexTypeDefinition) {
					findReferences((XSDComplexTypeDefinition) anonTypeDefn, refSet);
				} else {
					// Handle simple type reference
					XSDTypeDefinition typeDefn = attributeDecl.getTypeDefinition();
					// Only a named top-level type outside the global resource set is recorded, so
					// built-in types such as xsd:string are ignored.
					if (typeDefn.eResource().getResourceSet() != XSDSchemaImpl.getGlobalResourceSet() && typeDefn.eContainer() instanceof XSDSchema) {
						refSet.add(createReference(typeDefn));
					}
				}
				schemaReferenceToReferenceMap_.put(ref, refSet);
			}

		}

		return namedComponentList;
	}

	/**
	 * Sends attribute uses on to findReferencesInAttributeUses, and records each attribute group
	 * reference as its resolved definition.
	 */
	private void findReferencesInAttributeContent(EList attributeGroupDefinitionContent, Set references) {
		ArrayList attributeList = new ArrayList();
		ArrayList attributGroupList = new ArrayList();
		for (Iterator iterator = attributeGroupDefinitionContent.iterator(); iterator.hasNext();) {
			XSDAttributeGroupContent agc = (XSDAttributeGroupContent) iterator.next();
			if (agc instanceof XSDAttributeUse) {
				attributeList.add(agc);
			} else if (agc instanceof XSDAttributeGroupDefinition) {
				XSDAttributeGroupDefinition resolvedAttributeGroup = (XSDAttributeGroupDefinition) agc;
				references.add(createReference(resolvedAttributeGroup.getResolvedAttributeGroupDefinition()));
				attributGroupList.add(resolvedAttributeGroup.getResolvedAttributeGroupDefinition());
			}
		}
		findReferencesInAttributeUses(attributeList, references);
	}

	/**
	 * Builds an "_imports" container schema for the namespace and adds one include, at the front,
	 * for each location in containers. Locations already reached through include directives that
	 * reference the container are skipped. It returns the container's URI for use as the import
	 * target.
	 */
	private URI getImportContainerSchemaFile(Set containers, String namespace, URI schemaFileURI, IProgressMonitor monitor) throws CoreException {

		XSDSchema containerSchema = createContainerSchemaForImports(namespace, schemaFileURI, monitor);
		ArrayList locations = new ArrayList();
		for (Iterator iterator = containerSchema.getReferencingDirectives().iterator(); iterator.hasNext();) {
			XSDSchemaDirective sd = (XSDSchemaDirective) iterator.next();
			if (sd instanceof XSDInclude) {
				XSDInclude inc = (XSDInclude) sd;
				locations.add(inc.getResolvedSchema().eResource().getURI());
			}
		}

		for (Iterator iterator = containers.iterator(); iterator.hasNext();) {
			URI location = (URI) iterator.next();
			if (!locations.contains(location)) {
				XSDInclude include = XSDFactory.eINSTANCE.createXSDInclude();
				String relativePath = getRelativeFileLocation(containerSchema.eResource().getURI(), location);
				include.setSchemaLocation(relativePath);
				containerSchema.getContents().add(0, include);
				locations.add(location);
			}
		}

		return containerSchema.eResource().getURI();
	}

	private XSDSchema createContainerSchemaForImports(String targetNamespace, URI schemaFileURI, IProgressMonitor monitor) throws CoreException {
		String baseName = schemaFileURI.lastSegment();
		// indexOf cuts at the first dot, so "Order.v1.xsd" gives "Order" and a container named
		// like Order_imports_1.xsd.
		int dotIndex = UTF16.indexOf(baseName, "."); //$NON-NLS-1$
		if (dotIndex != -1) {
			baseName = baseName.substring(0, dotIndex);
		}
		StringBuffer containerName = new StringBuffer(baseName);
		containerName.append("_imports"); //$NON-NLS-1$
		String containerLocation = generateContainerSchemaLocation(targetNamespace, containerName.toString());
		return (XSDSchema) createSchemaResource(targetNamespace, containerLocation, monitor).getContents().get(0);
	}

	/**
	 * Returns the recorded URI, or a freshly reserved unique URI in the WSDL folder; the fresh URI
	 * is not stored in referenceToBoURIMap_.
	 */
	private URI getSchemaLocationForReference(Reference ref) {
		URI location = (URI) referenceToBoURIMap_.get(ref);
		if (location == null) {
			location = getUniqueURI(ref);
		}
		return location;
	}

	/**
	 * Returns the cached container schema for namespace, or creates one. It is named after the
	 * WSDL base name, for example Orders_1.xsd, and takes its settings from the inline schema of
	 * that namespace. It goes under the namespace's package-name folder when useDirectories_ is
	 * set, otherwise into the WSDL folder.
	 */
	private XSDSchema getContainerSchemaForNamespace(String namespace, IProgressMonitor monitor) throws CoreException {
		XSDSchema schema = (XSDSchema) containerSchemaMap_.get(namespace);
		if (schema != null) {
			return schema;
		}
		String containerLocation = generateContainerSchemaLocation(namespace, wsdlFileBaseName_);

		IPath parentDirectory = workspacePath_;
		if (useDirectories_) {
			parentDirectory = containerProject_.getFullPath().append(NamingUtils.getPackageNameFromNamespaceURI(namespace).replace('.', '/'));
		} else {
			parentDirectory = new Path(workspacePath_.toString());
		}
		IPath fileLocation = parentDirectory.append(containerLocation);
		IWorkspace ws = ResourcesPlugin.getWorkspace();
		IFile containerFile = ws.getRoot().getFile(fileLocation);

		XSDSchema inlinedSchema = (XSDSchema) targetNSToInlinedSchemaMap_.get(namespace);

		schema = (XSDSchema) createSchemaResource(inlinedSchema, containerFile, monitor).getContents().get(0);
		containerSchemaMap_.put(namespace, schema);
		return schema;
	}

	/**
	 * Names stay stable per namespace and base name. A new name tries baseName_1.xsd, then _2 and
	 * so on until boNameList_ accepts it; for example, with Orders_1.xsd taken, it yields
	 * Orders_2.xsd.
	 */
	private String generateContainerSchemaLocation(String namespace, String baseName) {
		StringBuffer nsKeyBuffer = new StringBuffer();
		nsKeyBuffer.append(namespace);
		nsKeyBuffer.append(":");
		nsKeyBuffer.append(baseName);

		String fileName = (String) baseFileNameNSToLocationMap_.get(nsKeyBuffer.toString());
		if (fileName != null) {
			return fileName;
		}

		int fileNameIndex = 1;
		StringBuffer fileNameBuffer = new StringBuffer(baseName);
		fileNameBuffer.append("_");
		fileNameBuffer.append(fileNameIndex++);
		fileNameBuffer.append(XSD_FILE_EXT);
		fileName = fileNameBuffer.toString();

		while (!boNameList_.add(fileName)) {
			fileNameBuffer = new StringBuffer(baseName);
			fileNameBuffer.append("_");
			fileNameBuffer.append(fileNameIndex++);
			fileNameBuffer.append(XSD_FILE_EXT);
			fileName = fileNameBuffer.toString();
		}

		baseFileNameNSToLocationMap_.put(nsKeyBuffer.toString(), fileName);
		return fileName;
	}

	/**
	 * Collects the top-level components owned by parentResource, in the order types, model groups,
	 * elements, attribute groups, attributes; a null target namespace is treated as "".
	 */
	private List gatherSchemaArtifactsInResource(XSDSchema schema, Resource parentResource) {
		// Gather all schema artifacts
		ArrayList namedComponents = new ArrayList();
		String namespace = schema.getTargetNamespace() == null ? "" : schema.getTargetNamespace(); //$NON-NLS-1$
		gatherArtifacts(parentResource, namedComponents, namespace, schema.getTypeDefinitions());
		gatherArtifacts(parentResource, namedComponents, namespace, schema.getModelGroupDefinitions());
		gatherArtifacts(parentResource, namedComponents, namespace, schema.getElementDeclarations());
		gatherArtifacts(parentResource, namedComponents, namespace, schema.getAttributeGroupDefinitions());
		gatherArtifacts(parentResource, namedComponents, namespace, schema.getAttributeDeclarations());
		return namedComponents;
	}

	private void gatherArtifacts(Resource parentResource, ArrayList components, String schemaNamespace, EList contents) {
		for (Iterator iterator = contents.iterator(); iterator.hasNext();) {
			XSDNamedComponent namedComponent = (XSDNamedComponent) iterator.next();
			Reference ref = createReference(namedComponent);
			String ns = namedComponent.getTargetNamespace() == null ? "" : namedComponent.getTargetNamespace(); //$NON-NLS-1$
			// Components of the same namespace and resource are returned, and get their preset
			// business-object URI if one exists. Same-namespace components from another resource
			// only record that resource's URI. Components from another namespace and another
			// resource also record their URI, while those from another namespace in this resource
			// are ignored.
			if (schemaNamespace.equals(ns)) {
				if (namedComponent.eResource() == parentResource) {
					components.add(namedComponent);

					URI boURI = (URI) qNameToBoURIMap_.get(ref.getQName());
					if (boURI != null) {
						referenceToBoURIMap_.put(ref, boURI);
					}
				} else {
					referenceToBoURIMap_.put(ref, namedComponent.eResource().getURI());
				}
			} else {
				if (namedComponent.eResource() != parentResource) {
					referenceToBoURIMap_.put(ref, namedComponent.eResource().getURI());
				}
			}
		}
	}

	/**
	 * Creates the folders, registers a new resource for saving and adds an empty schema. The
	 * schema copies the source's target namespace, form defaults, schema-for-schema prefix,
	 * default namespace, and the prefixes bound to the XML Schema namespace and the target
	 * namespace.
	 */
	private Resource createSchemaResource(XSDSchema schema, IFile file, IProgressMonitor monitor) throws CoreException {
		if (file.exists()) {
			file.delete(true, monitor);
		}

		URI schemaURI = URI.createFileURI(getResourceUtil().createFoldersForFile(file).getLocation().toString());

		Resource r = resourceSet_.createResource(schemaURI);
		resourcesToSave_.add(r);
		XSDSchema newSchema = XSDFactory.eINSTANCE.createXSDSchema();
		r.getContents().add(newSchema);
		String ns = schema.getTargetNamespace();
		newSchema.setTargetNamespace(ns);
		newSchema.setAttributeFormDefault(schema.getAttributeFormDefault());
		newSchema.setElementFormDefault(schema.getElementFormDefault());
		newSchema.setSchemaForSchemaQNamePrefix(schema.getSchemaForSchemaQNamePrefix());
		// The null key stands for the default namespace, which is copied as it is.
		newSchema.getQNamePrefixToNamespaceMap().put(null, schema.getQNamePrefixToNamespaceMap().get(null));
		// Make sure that prefix for schema for schema namespace is valid
		addPrefixes(schema, newSchema, schema.getSchemaForSchemaNamespace());
		// Make sure that prefix for target namespace is valid
		addPrefixes(schema, newSchema, ns);

		return r;
	}

	/**
	 * Copies into newSchema each non-null prefix that inputSchema binds to ns, overwriting any
	 * existing binding of that prefix. A null ns matches prefixes bound to null, and the
	 * default-namespace entry is never copied.
	 */
	private void addPrefixes(XSDSchema inputSchema, XSDSchema newSchema, String ns) {

		ArrayList prefixes = new ArrayList();
		String pNs = null;

		for (Iterator it = inputSchema.getQNamePrefixToNamespaceMap().entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			pNs = (String) entry.getValue();
			if (ns == null && pNs == null || ns != null && ns.equals(pNs)) {
				if (entry.getKey() != null) {
					prefixes.add(entry.getKey());
				}
			}
		}

		for (Iterator iterator = prefixes.iterator(); iterator.hasNext();) {
			String prefix = (String) iterator.next();
			newSchema.getQNamePrefixToNamespaceMap().put(prefix, ns);
		}
	}

	/**
	 * Creates an empty schema file at containerLocation, in the namespace folder or the WSDL
	 * folder, after deleting any existing file. Attributes are unqualified and elements qualified
	 * by default, and the schema-for-schema prefix is bound to the XML Schema namespace.
	 */
	private Resource createSchemaResource(String namespace, String containerLocation, IProgressMonitor monitor) throws CoreException {
		IPath directoryLocation = null;
		if (useDirectories_) {
			directoryLocation = containerProject_.getFullPath().append(NamingUtils.getPackageNameFromNamespaceURI(namespace).replace('.', '/'));
		} else {
			directoryLocation = new Path(workspacePath_.toString());
		}

		IPath fileLocation = directoryLocation.append(containerLocation);

		IWorkspace ws = ResourcesPlugin.getWorkspace();
		IFile containerFile = ws.getRoot().getFile(fileLocation);

		if (containerFile.exists()) {
			containerFile.delete(true, monitor);
		}
		URI containerURI = URI.createFileURI(getResourceUtil().createFoldersForFile(containerFile).getLocation().toString());

		Resource r = resourceSet_.createResource(containerURI);
		resourcesToSave_.add(r);
		XSDSchema schema = XSDFactory.eINSTANCE.createXSDSchema();
		r.getContents().add(schema);
		schema.setTargetNamespace(namespace);
		schema.setAttributeFormDefault(XSDForm.UNQUALIFIED_LITERAL);
		schema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);
		schema.getQNamePrefixToNamespaceMap().put(schema.getSchemaForSchemaQNamePrefix(), "http://www.w3.org/2001/XMLSchema");

		return r;
	}

	/**
	 * Adds to references the top-level components that this complex type uses. A SOAP-encoded
	 * array type contributes only its item type, and returns early. Other types contribute a
	 * non-anyType complex base type, attribute references, a group reference or nested model group
	 * content, and a user-defined simple content type.
	 */
	public void findReferences(XSDComplexTypeDefinition complexTypeDef, Set references) {

		// Check superclass
		XSDTypeDefinition baseType = complexTypeDef.getBaseTypeDefinition();

		XSDTypeDefinition sobtt = null;
		if ((sobtt = getSOAPEncodingArrayItemType(complexTypeDef)) != null) {
			if (sobtt instanceof XSDComplexTypeDefinition) {
				if (!XSDConstants.isAnyType(sobtt) && sobtt != complexTypeDef) {
					references.add(createReference(sobtt));
				}
				return;
			} else {
				// add simple type reference
				if (sobtt.eResource().getResourceSet() != XSDSchemaImpl.getGlobalResourceSet() && sobtt.eContainer() instanceof XSDSchema) {
					references.add(createReference(sobtt));
				}
				return;
			}
		}

		if (baseType instanceof XSDComplexTypeDefinition) {
			if (!XSDConstants.isAnyType(baseType) && baseType != complexTypeDef) {
				references.add(createReference(baseType));
			}
		}

		// Check for attributes
		EList attributes = complexTypeDef.getAttributeContents();
		findReferencesInAttributeContent(attributes, references);

		// Check for particle/groups
		XSDComplexTypeContent complexTypeContent = complexTypeDef.getContentType();
		if (complexTypeContent instanceof XSDParticle) {
			XSDParticle particle = (XSDParticle) complexTypeContent;
			if (particle.getContent() instanceof XSDModelGroupDefinition) {
				XSDModelGroupDefinition groupRef = (XSDModelGroupDefinition) particle.getContent();
				references.add(createReference(groupRef.getResolvedModelGroupDefinition()));
			} else {
				XSDTerm content = particle.getTerm();
				if (content instanceof XSDModelGroup) {
					findReferences((XSDModelGroup) content, references);
				}
			}
		} else if (complexTypeContent instanceof XSDSimpleTypeDefinition) {
			// handle simple content
			XSDSimpleTypeDefinition simpleTypeDefn = (XSDSimpleTypeDefinition) complexTypeContent;
			if (simpleTypeDefn.eResource().getResourceSet() != XSDSchemaImpl.getGlobalResourceSet() && simpleTypeDefn.eContainer() instanceof XSDSchema) {
				references.add(createReference(simpleTypeDefn));
			}
		}

	}

	/**
	 * Records the restriction base type, the list item type and each union member type, but only
	 * those that are top-level types outside the global resource set.
	 */
	public void findReferences(XSDSimpleTypeDefinition simpleTypeDefn, Set references) {
		// Handle restriction reference
		XSDSimpleTypeDefinition baseType = simpleTypeDefn.getBaseTypeDefinition();
		if (baseType.eResource().getResourceSet() != XSDSchemaImpl.getGlobalResourceSet() && baseType.eContainer() instanceof XSDSchema) {
			references.add(createReference(baseType));
		}

		// Handle itemtype reference
		XSDSimpleTypeDefinition itemType = simpleTypeDefn.getItemTypeDefinition();
		if (itemType != null) {
			if (itemType.eResource().getResourceSet() != XSDSchemaImpl.getGlobalResourceSet() && itemType.eContainer() instanceof XSDSchema) {
				references.add(createReference(itemType));
			}
		}

		// handle Union types
		for (Iterator iter = simpleTypeDefn.getMemberTypeDefinitions().iterator(); iter.hasNext();) {
			XSDSimpleTypeDefinition type = (XSDSimpleTypeDefinition) iter.next();
			if (type.eResource().getResourceSet() != XSDSchemaImpl.getGlobalResourceSet() && type.eContainer() instanceof XSDSchema) {
				references.add(createReference(type));
			}
		}

	}

	/**
	 * Walks the particles of a model group, recursing into nested groups. Group references and
	 * element references are recorded by name. Local elements add the references of their
	 * anonymous complex type, or their named user type.
	 */
	public void findReferences(XSDModelGroup modelGroup, Set references) {
		// find references in modelGroup
		for (Iterator iterator = modelGroup.getParticles().iterator(); iterator.hasNext();) {
			XSDParticle particle = (XSDParticle) iterator.next();
			XSDParticleContent particleContent = particle.getContent();
			if (particleContent instanceof XSDModelGroupDefinition) {
				XSDModelGroupDefinition mgd = (XSDModelGroupDefinition) particleContent;
				mgd = mgd.getResolvedModelGroupDefinition();
				references.add(createReference((mgd)));
			} else if (particleContent instanceof XSDElementDeclaration) {
				XSDElementDeclaration elementContent = (XSDElementDeclaration) particleContent;
				// getTerm resolves an element reference to its target declaration, so the recorded
				// reference names the referenced element.
				XSDElementDeclaration elementDeclaration = (XSDElementDeclaration) particle.getTerm();
				// Get referenced element
				if (elementContent.isElementDeclarationReference()) {
					references.add(createReference(elementDeclaration));
				} else {
					XSDTypeDefinition anonType = elementDeclaration.getAnonymousTypeDefinition();
					if (anonType != null && anonType instanceof XSDComplexTypeDefinition) {
						findReferences((XSDComplexTypeDefinition) anonType, references);
					} else {
						// handle simple type reference
						XSDTypeDefinition typeDefn = elementDeclaration.getTypeDefinition();
						if (typeDefn.eResource().getResourceSet() != XSDSchemaImpl.getGlobalResourceSet() && typeDefn.eContainer() instanceof XSDSchema) {
							references.add(createReference(typeDefn));
						}
					}
				}
			} else if (particleContent instanceof XSDModelGroup) {
				findReferences((XSDModelGroup) particleContent, references);
			}
		}
	}

	/**
	 * Attribute references are recorded as their resolved declarations. Local attributes
	 * contribute their named type when it is a top-level type outside the global resource set.
	 */
	public void findReferencesInAttributeUses(List attributes, Set references) {
		for (Iterator iterator = attributes.iterator(); iterator.hasNext();) {
			XSDAttributeUse attributeUse = (XSDAttributeUse) iterator.next();
			XSDAttributeDeclaration attributeDecl = attributeUse.getContent();
			if (attributeDecl.isAttributeDeclarationReference()) {
				attributeDecl = attributeDecl.getResolvedAttributeDeclaration();
				references.add(createReference(attributeDecl));
			} else {
				// handle simple type declaration
				attributeDecl = attributeUse.getAttributeDeclaration();
				XSDSimpleTypeDefinition typeDefn = attributeDecl.getTypeDefinition();
				if (typeDefn.eResource().getResourceSet() != XSDSchemaImpl.getGlobalResourceSet() && typeDefn.eContainer() instanceof XSDSchema) {
					references.add(createReference(typeDefn));
				}
			}
		}
	}

	/**
	 * Recognizes a type derived from the SOAP-encoding Array that carries a wsdl:arrayType value
	 * on its arrayType attribute use. The text before "[" is resolved as the item type, so
	 * "tns:Item[]" resolves "tns:Item". The source schema's SOAP-encoding and WSDL prefixes are
	 * recorded, and the item type is returned; otherwise the result is null.
	 */
	public XSDTypeDefinition getSOAPEncodingArrayItemType(XSDComplexTypeDefinition complexTypeDef) {

		if (complexTypeDef.getBaseTypeDefinition().getURI().equals(SOAP_ENCODING_ARRAY)) {

			for (Iterator ait = complexTypeDef.getAttributeContents().iterator(); ait.hasNext();) {
				XSDAttributeUse at = (XSDAttributeUse) ait.next();
				if (at.getAttributeDeclaration().getURI().equals(SOAP_ENCODING_URI + '#' + SOAP_ARRAY_TYPE)) {
					Element attEle = at.getElement();
					if (attEle != null && attEle.hasAttributeNS("http://schemas.xmlsoap.org/wsdl/", BOExtractor.SOAP_ARRAY_TYPE)) { //$NON-NLS-1$
						String typeStr = attEle.getAttributeNS("http://schemas.xmlsoap.org/wsdl/", BOExtractor.SOAP_ARRAY_TYPE); //$NON-NLS-1$
						int bracIndex = UTF16.indexOf(typeStr, "[");
						if (bracIndex != -1) {
							XSDTypeDefinition retTypDef = at.resolveTypeDefinitionURI(XSDConstants.lookupQName(attEle, typeStr.substring(0, bracIndex)));
							Set prefixSet = complexTypeDef.getSchema().getQNamePrefixToNamespaceMap().entrySet();
							ArrayList soapPrefixList = new ArrayList();
							ArrayList wsdlPrefixList = new ArrayList();
							String prefix = null;
							String value = null;
							for (Iterator it = prefixSet.iterator(); it.hasNext();) {
								Map.Entry entry = (Map.Entry) it.next();
								prefix = (String) entry.getKey();
								value = (String) entry.getValue();
								if (SOAP_ENCODING_URI.equals(value)) {
									soapPrefixList.add(prefix);
								} else if ("http://schemas.xmlsoap.org/wsdl/".equals(value)) { //$NON-NLS-1$
									wsdlPrefixList.add(prefix);
								}
							}

							ArrayList prefixes = new ArrayList();
							prefixes.add(soapPrefixList);
							prefixes.add(wsdlPrefixList);

							soapEncodedArrayReferenceToPrefixMap_.put(createReference(complexTypeDef), prefixes);

							return retTypDef;

						}
					}
				}
			}
		}

		return null;

	}

	/**
	 * Merges the prefix lists recorded for the given array types and binds each prefix not already
	 * bound in schema. It then adds imports, without schemaLocation, of the SOAP-encoding and WSDL
	 * namespaces; the WSDL import ends up first.
	 */
	private void addSoapAndWSDLImports(XSDSchema schema, Set references) {

		HashSet soapPrefixSet = new HashSet();
		HashSet wsdlPrefixSet = new HashSet();

		List prefixes = null;
		List soapPrefixes = null;
		List wsdlPrefixes = null;

		for (Iterator I = references.iterator(); I.hasNext();) {
			Reference ref = (Reference) I.next();

			prefixes = (List) soapEncodedArrayReferenceToPrefixMap_.get(ref);

			if (prefixes == null) {
				continue;
			}

			soapPrefixes = (List) prefixes.get(0);

			wsdlPrefixes = (List) prefixes.get(1);

			soapPrefixSet.addAll(soapPrefixes);
			wsdlPrefixSet.addAll(wsdlPrefixes);

		}

		String prefix = null;
		Map qNameToPrefixMap = schema.getQNamePrefixToNamespaceMap();

		for (Iterator it = soapPrefixSet.iterator(); it.hasNext();) {

			prefix = (String) it.next();
			if (!qNameToPrefixMap.containsKey(prefix)) {
				qNameToPrefixMap.put(prefix, SOAP_ENCODING_URI);
			}
		}

		for (Iterator it = wsdlPrefixSet.iterator(); it.hasNext();) {

			prefix = (String) it.next();
			if (!qNameToPrefixMap.containsKey(prefix)) {
				qNameToPrefixMap.put(prefix, "http://schemas.xmlsoap.org/wsdl/"); //$NON-NLS-1$
			}
		}

		XSDImport xsdImport = XSDFactory.eINSTANCE.createXSDImport();
		xsdImport.setNamespace(SOAP_ENCODING_URI);
		schema.getContents().add(0, xsdImport);

		xsdImport = XSDFactory.eINSTANCE.createXSDImport();
		xsdImport.setNamespace("http://schemas.xmlsoap.org/wsdl/"); //$NON-NLS-1$
		schema.getContents().add(0, xsdImport);

	}

	/**
	 * Returns null for null input and for component kinds other than types, elements, groups,
	 * attribute groups and attributes. A null target namespace becomes the literal "[null]", so
	 * the QName always carries a namespace string.
	 */
	private Reference createReference(XSDNamedComponent namedComponent) {
		if (namedComponent == null) {
			return null;
		}

		String ns = namedComponent.getTargetNamespace() == null ? "[null]" : namedComponent.getTargetNamespace(); //$NON-NLS-1$
		QName qname = new QName(ns, namedComponent.getName());

		if (namedComponent instanceof XSDTypeDefinition) {
			return new TypeReference(qname);
		}
		if (namedComponent instanceof XSDElementDeclaration) {
			return new ElementReference(qname);
		}
		if (namedComponent instanceof XSDModelGroupDefinition) {
			return new GroupReference(qname);
		}
		if (namedComponent instanceof XSDAttributeGroupDefinition) {
			return new AttributeGroupReference(qname);
		}
		if (namedComponent instanceof XSDAttributeDeclaration) {
			return new AttributeReference(qname);
		}
		return null;
	}

	private String getRelativeFileLocation(URI src, URI dest) {
		// The relative path from src to dest, computed by BaseURI; it is used as include and
		// import schemaLocation values.
		return new BaseURI(src).getRelativeURI(dest);
	}

	/**
	 * Reserves localName.xsd, or localName_1.xsd, _2 and so on after a case-insensitive clash; for
	 * example, with "Order.xsd" taken, it returns Order_1.xsd. The file always goes in the WSDL
	 * folder, whatever useDirectories_ is.
	 */
	private URI getUniqueURI(Reference ref) {
		int fileNameIndex = 1;
		String fileName = ref.getQName().getLocalName() + XSD_FILE_EXT;
		while (!boNameList_.add(fileName)) {
			StringBuffer fileNameBuffer = new StringBuffer(ref.getQName().getLocalName());
			fileNameBuffer.append("_");
			fileNameBuffer.append(fileNameIndex++);
			fileNameBuffer.append(XSD_FILE_EXT);
			fileName = fileNameBuffer.toString();
		}
		URI containerFolderURI = wsdlResourceURI_.trimSegments(1);
		return containerFolderURI.appendSegment(fileName);
	}

	private ResourceUtil getResourceUtil() {
		if (resourceUtil == null) {
			resourceUtil = new ResourceUtil();
		}

		return resourceUtil;
	}

	/**
	 * @return Returns the resources to save.
	 */
	public HashSet<Resource> getSavedResources() {
		// Returns the field itself, not a copy: the WSDL resource plus each schema resource
		// created during the run.
		return resourcesToSave_;
	}

}
