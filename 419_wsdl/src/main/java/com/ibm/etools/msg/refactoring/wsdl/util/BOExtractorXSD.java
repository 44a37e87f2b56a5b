package com.ibm.etools.msg.refactoring.wsdl.util;

import com.ibm.bpm.index.util.QName;
import com.ibm.etools.msg.refactor.MSGRefactorPlugin;
import com.ibm.etools.msg.refactor.MSGRefactorPluginMessages;
import com.ibm.icu.text.UTF16;
import com.ibm.lang.common.writer.NamingUtils;
import com.ibm.wbit.model.utils.resource.BaseURI;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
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
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;
import org.eclipse.xsd.impl.XSDSchemaImpl;
import org.eclipse.xsd.util.XSDConstants;
import org.eclipse.xsd.util.XSDResourceImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Utility used to extract Business Objects from a large XSD, into separate
 * files based on logical business object name.
 */
public class BOExtractorXSD {

  private final static String copyright = "Licensed Material - Property of Sample Vendor  5724-I66 (C) Copyright Sample Vendor 2006, 2012 - All Rights Reserved. " //$NON-NLS-1$
      + "Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
      + "restricted by GSA ADP Schedule Contract with Sample Vendor.".intern(); //$NON-NLS-1$

  /**
   * The SOAP Encoding URI which maps to the soap-enc prefix.
   */

  public final static String SOAP_ENCODING_URI = "http://schemas.xmlsoap.org/soap/encoding/"; //$NON-NLS-1$

  /**
   * The fake xsd type name for soapenc:Array type.
   */
  public final static String SOAP_ENCODING_ARRAY = SOAP_ENCODING_URI + "#Array"; //$NON-NLS-1$

  /**
   * The name of the soapenc:arrayType attribute.
   */
  public final static String SOAP_ARRAY_TYPE = "arrayType"; //$NON-NLS-1$

  public final static String XSD_FILE_EXT = ".xsd"; //$NON-NLS-1$

  private XSDResourceImpl xsdFileResource_ = null;

  private URI xsdResourceURI_ = null;

  private String xsdFileBaseName_ = null;

  private IPath workspacePath_ = null;

  private ResourceSet resourceSet_ = null;

  // namespace to container schema for components shared by several BOs
  private HashMap containerSchemaMap_ = new HashMap();

  // Schema reference to set of references used...
  private HashMap schemaReferenceToReferenceMap_ = new HashMap();

  // Map of qname to URI to hold BO location
  private Map qNameToBoURIMap_ = null;

  // Map of reference name to URI...
  private HashMap referenceToBoURIMap_ = new HashMap();

  // Map of reference to the set of references using it
  private Map referenceOccuranceMap_ = null;

  private HashMap URIToSchemaMap_ = new HashMap();

  private HashSet<Resource> resourcesToSave_ = new HashSet<Resource>();

  private HashMap soapEncodedArrayReferenceToPrefixMap_ = new HashMap();

  private HashMap targetNSToInlinedSchemaMap_ = new HashMap();

  // sorted list of names
  private TreeSet boNameList_ = new TreeSet(new Comparator() {
    // Case-insensitive ordering makes names differing only in case count as duplicates, so
    // generated files cannot collide on case-insensitive file systems.
    public int compare(Object o1, Object o2) {
      return ((String) o1).compareToIgnoreCase((String) o2);
    }
  });

  private String xmlEncoding_ = "UTF-8"; //$NON-NLS-1$

  private boolean useDirectories_ = false;

  private IProject containerProject_ = null;

  // list to store previously generated file names based on namespace..
  private HashMap baseFileNameNSToLocationMap_ = new HashMap();

  // resource utility
  private ResourceUtil resourceUtil;

  private interface Reference {

    public final static int TYPE = 1;
    public final static int ELEMENT = 2;
    public final static int GROUP = 3;
    public final static int ATTRIBUTE_GROUP = 4;
    public final static int ATTRIBUTE = 5;

    public QName getQName();

    public int getType();

  }

  /**
   * Base internal class for a reference to a schema object on disk
   */
  private abstract class SchemaReference implements Reference {

    protected QName qName_ = null;

    /**
     * no-arg constructor.
     */
    public SchemaReference() {
      super();
    }

    /**
     * constructor with qname.
     * 
     */
    public SchemaReference(QName qName) {
      super();
      qName_ = qName;
    }

    public QName getQName() {
      return qName_;
    }

    public void setQName(QName qName) {
      qName_ = qName;
    }

    public abstract int getType();

    /**
     * Hash is the QName hash plus the kind code, so equal references of the same subclass hash
     * alike; a null QName contributes only the kind code.
     */
    public int hashCode() {
      int hash = 0;
      if (qName_ != null) {
        hash += qName_.hashCode();
      }
      hash += this.getType();
      return hash;
    }
  }

  /**
   * internal class for a type reference.
   * 
   */
  private class TypeReference extends SchemaReference {
    public TypeReference(QName qName) {
      super(qName);
    }

    public TypeReference() {
      super();
    }

    public int getType() {
      return Reference.TYPE;
    }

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

      TypeReference ref = (TypeReference) obj;

      // check QName...
      if ((qName_ == null) ^ (ref.qName_ == null)) { // only 1 is null
        return false; // neither can be null if the other is...
      }

      if ((qName_ != null) && (!qName_.equals(ref.qName_))) {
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
   * internal class for a element reference.
   * 
   */
  private class ElementReference extends SchemaReference {
    public ElementReference(QName qName) {
      super(qName);
    }

    public ElementReference() {
      super();
    }

    /**
     * Returns TYPE rather than ELEMENT, so hashCode of an element and a type with the same QName
     * collide; equals still keeps them apart because it checks the concrete class.
     */
    public int getType() {
      return Reference.TYPE;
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

      ElementReference ref = (ElementReference) obj;

      // check QName...
      if ((qName_ == null) ^ (ref.qName_ == null)) { // only 1 is null
        return false; // neither can be null if the other is...
      }

      if ((qName_ != null) && (!qName_.equals(ref.qName_))) {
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
   * internal class for a Model Group reference.
   * 
   */
  private class GroupReference extends SchemaReference {
    public GroupReference(QName qName) {
      super(qName);
    }

    public GroupReference() {
      super();
    }

    public int getType() {
      return Reference.GROUP;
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

      GroupReference ref = (GroupReference) obj;

      // check QName...
      if ((qName_ == null) ^ (ref.qName_ == null)) { // only 1 is null
        return false; // neither can be null if the other is...
      }

      if ((qName_ != null) && (!qName_.equals(ref.qName_))) {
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
   * internal class for a Attribute Group reference.
   * 
   */
  private class AttributeGroupReference extends SchemaReference {
    public AttributeGroupReference(QName qName) {
      super(qName);
    }

    public AttributeGroupReference() {
      super();
    }

    public int getType() {
      return Reference.ATTRIBUTE_GROUP;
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

      AttributeGroupReference ref = (AttributeGroupReference) obj;

      // check QName...
      if ((qName_ == null) ^ (ref.qName_ == null)) { // only 1 is null
        return false; // neither can be null if the other is...
      }

      if ((qName_ != null) && (!qName_.equals(ref.qName_))) {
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
   * internal class for a Attribute reference.
   * 
   */
  private class AttributeReference extends SchemaReference {
    public AttributeReference(QName qName) {
      super(qName);
    }

    public AttributeReference() {
      super();
    }

    public int getType() {
      return Reference.ATTRIBUTE;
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

      AttributeReference ref = (AttributeReference) obj;

      // check QName...
      if ((qName_ == null) ^ (ref.qName_ == null)) { // only 1 is null
        return false; // neither can be null if the other is...
      }

      if ((qName_ != null) && (!qName_.equals(ref.qName_))) {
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

  @SuppressWarnings("unused")
  private BOExtractorXSD() {
  }

  /**
   * constructor with parameters.
   * 
   */
  public BOExtractorXSD(XSDResourceImpl xsdResource, Map qNameMap) {
    super();
    xsdFileResource_ = xsdResource;
    resourceSet_ = xsdResource.getResourceSet();

    qNameToBoURIMap_ = qNameMap;

    // collect the BO file names...
    boNameList_.addAll(qNameMap.values());

    // use directories if any BO name contains a path separator
    Iterator it = boNameList_.iterator();
    String bo;

    while (it.hasNext()) {
      bo = (String) it.next();
      // A path separator in any BO name makes every BO, and every namespace container, live under
      // the project root instead of beside the source XSD.
      if ((UTF16.indexOf(bo, "/") != -1) || (UTF16.indexOf(bo, "\\") != -1)) { //$NON-NLS-1$ //$NON-NLS-2$
        useDirectories_ = true;
        break;
      }

    }

    // compute proper location for remapped BO URI's...
    String uriString = xsdFileResource_.getURI().toFileString();

    xsdResourceURI_ = URI.createFileURI(uriString);

    // uriString is passed to createFileURI above before this null check, so the check does not
    // guard that call.
    if (uriString != null) {
      Path path = new Path(uriString);
      IFile wsfile = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);

      // set project information...
      containerProject_ = wsfile.getProject();

      xmlEncoding_ = WSDLRefactoringUtil.getFileEncoding(wsfile, xsdFileResource_.getSchema().getDocument());

      workspacePath_ = wsfile.getParent().getFullPath();

    }

    Iterator it1 = qNameMap.entrySet().iterator();
    while (it1.hasNext()) {
      Map.Entry entry = (java.util.Map.Entry) it1.next();
      String boLoc = (String) entry.getValue();
      URI fileURI = null;

      if (useDirectories_) {
        fileURI = URI.createFileURI(containerProject_.getLocation().toString());
      } else {
        fileURI = xsdResourceURI_.trimSegments(1);
      }

      StringBuffer newFileStrBuff = new StringBuffer(fileURI.toFileString());

      if (!fileURI.hasTrailingPathSeparator()) {
        newFileStrBuff.append(File.separator);
      }
      newFileStrBuff.append(boLoc);

      // Values of the caller's map are replaced in place: the BO name strings become absolute file
      // URIs, under the project root when directories are used and beside the XSD otherwise.
      entry.setValue(URI.createFileURI(newFileStrBuff.toString())); // replace
      // with
      // remapped
      // uri
    }

    resourcesToSave_.add(xsdFileResource_);

    xsdFileBaseName_ = xsdResourceURI_.lastSegment();
    // retrieve name without extension...
    int lastDot = UTF16.lastIndexOf(xsdFileBaseName_, "."); //$NON-NLS-1$
    if (lastDot != -1) {
      xsdFileBaseName_ = xsdFileBaseName_.substring(0, lastDot);
    }
  }

  /**
   * Moves the top level components of the inlined schema into separate XSD files, links them with includes and
   * imports, then saves and formats all changed resources.
   */
  public void externalizeInlinedXSDs(IProgressMonitor monitor) throws CoreException {

    if (monitor == null) {
      monitor = new NullProgressMonitor();
    }

    // The task total is far larger than the work reported, so the monitor never appears complete
    // before done().
    final int total = 1000000;

    monitor.beginTask(MSGRefactorPluginMessages.MOVE_BO_ELEMENT, total);
    HashMap localTypesMap = new HashMap();

    XSDSchema resourceSchema = null;

    int percentComplete = 100;

    if (monitor.isCanceled()) {
      return;
    }

    // Get the Schema Pointed to by the input...
    resourceSchema = xsdFileResource_.getSchema();

    // disable incremental update...
    resourceSchema.setIncrementalUpdate(false);

    // save it in the schema map...
    targetNSToInlinedSchemaMap_.put(resourceSchema.getTargetNamespace(), resourceSchema);

    // only top level components are picked up.

    monitor.subTask(NLS.bind(MSGRefactorPluginMessages.ANALYZING_XSD, resourceSchema.getTargetNamespace()));

    monitor.worked(percentComplete);

    // analyze also fills schemaReferenceToReferenceMap_, which the occurrence map below is
    // inverted from.
    localTypesMap.put(resourceSchema, (List) analyze(resourceSchema));

    // compute reference usage...
    referenceOccuranceMap_ = createReferenceOccuranceMap(schemaReferenceToReferenceMap_);

    // compute equivalence classes on primary resource
    HashMap equivalenceMap = new HashMap();
    // create the resources in a defined order...
    List orderedResourceList = new ArrayList();

    if (monitor.isCanceled()) {
      return;
    }

    Set namespacedSchemas = new HashSet();
    equivalenceMap.put(resourceSchema.getTargetNamespace(), namespacedSchemas);
    Iterator it = ((List) localTypesMap.get(resourceSchema)).iterator();
    XSDNamedComponent compo = null;

    while (it.hasNext()) {
      if (monitor.isCanceled()) {
        return;
      }
      compo = (XSDNamedComponent) it.next();
      monitor.subTask(NLS.bind(MSGRefactorPluginMessages.EXTRACTING_XSD_COMPONENT, compo.getName()));
      Resource res = processNamedComponent(compo, monitor);
      if (res != null) {
        namespacedSchemas.add(res);
      }
    }

    orderedResourceList.addAll(namespacedSchemas);

    monitor.worked(percentComplete);

    it = equivalenceMap.entrySet().iterator();

    XSDSchema currentSchema = null;
    String namespace = null;
    Resource res = null;
    Iterator resourceIt = null;
    URI fileLoc = null;
    XSDInclude xi = null;

    // Now that all resources are created, include them in the original schema...

    while (it.hasNext()) {

      if (monitor.isCanceled()) {
        return;
      }

      Map.Entry entry = (Map.Entry) it.next();
      namespace = (String) entry.getKey();
      namespacedSchemas = (Set) entry.getValue();

      // get current schema to add includes into...
      currentSchema = (XSDSchema) targetNSToInlinedSchemaMap_.get(namespace);

      // save current imports at top of list...
      List imports = new ArrayList();

      // remove them first if list is not empty...
      if (!namespacedSchemas.isEmpty()) {
        Iterator contentsIt = currentSchema.getContents().iterator();
        while (contentsIt.hasNext()) {
          Object o = contentsIt.next();
          if (o instanceof XSDImport) {
            imports.add(o);
          }
        }
        Iterator importsIt = imports.iterator();
        while (importsIt.hasNext()) {
          XSDImport xsdImport = (XSDImport) importsIt.next();
          currentSchema.getContents().remove(xsdImport);
        }
      }

      resourceIt = namespacedSchemas.iterator();
      while (resourceIt.hasNext()) {
        res = (Resource) resourceIt.next();

        fileLoc = res.getURI();

        String relPath = this.getRelativeFileLocation(xsdResourceURI_, fileLoc);

        xi = XSDFactory.eINSTANCE.createXSDInclude();

        xi.setSchemaLocation(relPath);

        // add first...
        currentSchema.getContents().add(0, xi);
      }

      // add imports in the front again...
      Iterator it3 = imports.iterator();
      while (it3.hasNext()) {
        // Inserting each import at index 0 reverses their original relative order.
        currentSchema.getContents().add(0, (XSDImport) it3.next());
      }

      currentSchema.setIncrementalUpdate(true);

    }

    // referenced components should be determined...
    // create a set for every namespace representing the references.
    // create a hash of imports that need to be added
    // based on the type of namespace we are dealing with.
    // Then do a pass for each schema to add appropriate
    // includes and imports...

    percentComplete = 70;

    it = orderedResourceList.iterator();
    while (it.hasNext()) {
      if (monitor.isCanceled()) {
        return;
      }
      // Check to see what external schemas are necessary for the resource.
      res = (Resource) it.next();

      monitor.subTask(NLS.bind(MSGRefactorPluginMessages.PROCESSING_SCHEMA, res.getURI().lastSegment()));

      // Each created resource holds exactly one XSDSchema as its first content (see
      // createSchemaResource).
      currentSchema = (XSDSchema) res.getContents().get(0);
      namespace = currentSchema.getTargetNamespace();
      fileLoc = res.getURI();

      // for all component, get the list of references excluding ones from
      // the current resource
      // group references and types by namespace also removing names from
      // current schema

      List components = gatherSchemaArtifactsInResource(currentSchema, res);

      Set referencesOfResource = new HashSet();
      XSDNamedComponent component = null;
      Set tempReferenceSet;
      Reference reference;

      // determine appropriate top level imports...

      Set soapArrayRefs = new HashSet();

      Iterator componentsIt = components.iterator();

      while (componentsIt.hasNext()) {

        component = (XSDNamedComponent) componentsIt.next();
        // gather references for each component in here...
        reference = createReference(component);
        // Records which components are SOAP encoded arrays.
        if (soapEncodedArrayReferenceToPrefixMap_.containsKey(reference)) {
          soapArrayRefs.add(reference);
        }

        tempReferenceSet = (Set) schemaReferenceToReferenceMap_.get(reference);
        if ((tempReferenceSet != null) && (!tempReferenceSet.isEmpty())) {
          referencesOfResource.addAll(tempReferenceSet);
        }
      }
      // referencesOfResource -> references of this resource as a whole
      // test to see if we need to add includes, imports etc...

      HashSet importableReferences = new HashSet();
      HashSet schemaLocationRefs = new HashSet();

      Iterator iter = referencesOfResource.iterator();
      while (iter.hasNext()) {

        reference = (Reference) iter.next();

        // A reference in the same namespace becomes an include of its BO file, at most once per
        // target URI and never of this file itself; references in other namespaces are grouped for
        // imports.
        if (namespace.equals(reference.getQName().getNamespace())) {
          URI boURI = getSchemaLocationForReference(reference);

          if (!(fileLoc.equals(boURI)) && (!schemaLocationRefs.contains(boURI))) {

            // add include...
            XSDInclude incl = XSDFactory.eINSTANCE.createXSDInclude();
            String relativePath = getRelativeFileLocation(fileLoc, boURI);

            incl.setSchemaLocation(relativePath);
            currentSchema.getContents().add(0, incl);
            schemaLocationRefs.add(boURI);

          }

        } else {
          importableReferences.add(reference);
        }

      }

      Map namespaceToReferenceSetMap = new HashMap();

      Set importableReferencesSubset = null;

      iter = importableReferences.iterator();
      while (iter.hasNext()) {
        reference = (Reference) iter.next();

        importableReferencesSubset = (HashSet) namespaceToReferenceSetMap.get(reference.getQName().getNamespace());

        if (importableReferencesSubset == null) {
          importableReferencesSubset = new HashSet();

          namespaceToReferenceSetMap.put(reference.getQName().getNamespace(), importableReferencesSubset);
        }

        importableReferencesSubset.add(reference);

      }

      // add one import per referenced namespace...

      Iterator it2 = namespaceToReferenceSetMap.values().iterator();

      while (it2.hasNext()) {
        tempReferenceSet = (Set) it2.next();

        addImportToSchema(currentSchema, namespace, fileLoc, tempReferenceSet, monitor);
      }
    }

    Map saveOptions = new HashMap();
    saveOptions.put(XSDResourceImpl.XSD_ENCODING, xmlEncoding_);

    // save all contained resources
    it = resourcesToSave_.iterator();

    String message = null;
    while (it.hasNext()) {

      // Cancelling during save throws, unlike the other cancellation points, which just return and
      // leave work partly done.
      if (monitor.isCanceled()) {
        throw new OperationCanceledException();
      }

      res = (Resource) it.next();
      message = null;

      if (res instanceof XSDResourceImpl) {
        message = NLS.bind(MSGRefactorPluginMessages.SAVING_XSD, res.getURI().lastSegment());
        XSDSchema sch = (XSDSchema) res.getContents().get(0);
        // Restores the schema-for-schema prefix on the root element before saving; the element is
        // created first if the model has none yet.
        String prefix = sch.getSchemaForSchemaQNamePrefix();
        if (prefix != null) {
          if (sch.getElement() == null) {
            sch.updateElement();
          }
          sch.getElement().setPrefix(prefix);
        }
      }

      monitor.subTask(message);

      try {
        res.save(saveOptions);

        // toFileString is null for non-file URIs, and then the workspace refresh is skipped.
        String fName = res.getURI().toFileString();
        if (fName != null) {
          IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(fName));
          file.refreshLocal(IResource.DEPTH_INFINITE, null);
        }
      } catch (Exception e) {
        String infoMsg = e.getLocalizedMessage();
        if (infoMsg == null) {
          infoMsg = e.getClass().getName();
        }
        // Any save failure is wrapped in an ERROR status, using the exception class name when
        // there is no message.
        Status status = new Status(IStatus.ERROR, MSGRefactorPlugin.getDefault().getBundle().getSymbolicName(), 0, infoMsg, e);

        throw new CoreException(status);
      }

    }

    percentComplete = 30;
    // Format all files created...
    it = resourcesToSave_.iterator();

    FormatProcessorXML formatter = null;
    String fileLocation = null;

    // Formatting runs in a second pass after every resource is saved, because it reads and
    // rewrites the workspace files rather than the EMF models.
    while (it.hasNext()) {
      if (monitor.isCanceled()) {
        return;
      }

      try {
        res = (Resource) it.next();
        if (res instanceof XSDResourceImpl) {
          message = NLS.bind(MSGRefactorPluginMessages.FORMATTING_XSD, res.getURI().lastSegment());
          monitor.subTask(message);
          monitor.worked(percentComplete);
          fileLocation = res.getURI().toFileString();
          IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(
              fileLocation));

          IModelManager model = StructuredModelManager.getModelManager();
          IStructuredDocument doc = model.createStructuredDocumentFor(file);

          formatter = new FormatProcessorXML();

          formatter.setProgressMonitor(monitor);

          doc.set(formatter.formatContent(doc.getText()));
          model.saveStructuredDocument(doc, file);

        }

      } catch (IOException e) {
        String infoMsg = e.getLocalizedMessage();
        if (infoMsg == null) {
          infoMsg = e.getClass().getName();
        }
        Status status = new Status(IStatus.ERROR, MSGRefactorPlugin.getDefault().getBundle().getSymbolicName(), 0, infoMsg, e);

        throw new CoreException(status);
      }

    }

    monitor.done();
  }

  /**
   * Adds an import for the namespace of the given references to the schema.
   * 
   * @param currentSchema
   * @param currentSchemaNS
   * @param fileLoc
   * @param importSet
   * @param monitor
   * @throws CoreException
   */
  @SuppressWarnings("unchecked")
  private void addImportToSchema(XSDSchema currentSchema, String currentSchemaNS, URI fileLoc, Set importSet,
      IProgressMonitor monitor) throws CoreException {
    Reference reference = null;

    // An empty set, or a set whose references all have no location, adds nothing.
    if (importSet.size() > 0) {

      // create an import to that particular namespace...
      // include contains resources for all includes needed...
      Set importableResources = new HashSet();
      Iterator it6 = importSet.iterator();

      URI uri = null;
      while (it6.hasNext()) {
        reference = (Reference) it6.next();
        uri = getSchemaLocationForReference(reference);
        if (uri != null) {
          importableResources.add(uri);
        }
      }

      if (importableResources.isEmpty()) {
        return;
      }

      URI resolvableLocation = null;

      if (importSet.size() > 0) {
        // just get the first reference...
        Iterator it5 = importSet.iterator();

        while (it5.hasNext()) {
          reference = (Reference) it5.next();
          break;
        }

        // With only one target resource the import points straight at it; with several, an
        // "_imports" container schema includes them all and the import points at the container.
        if (importableResources.size() == 1) {
          resolvableLocation = getSchemaLocationForReference(reference);
        } else {
          resolvableLocation = getImportContainerSchemaFile(importableResources, reference
              .getQName().getNamespace(), fileLoc, monitor);

        }

        {
          // add import...
          XSDImport xsdImp = null;
          xsdImp = XSDFactory.eINSTANCE.createXSDImport();
          xsdImp.setNamespace(reference.getQName().getNamespace());

          // Archive locations and the schema-for-schema namespace get an import with no
          // schemaLocation.
          if (!resolvableLocation.isArchive()
              && !XSDConstants.isSchemaForSchemaNamespace(reference.getQName().getNamespace())) {
            String relPath = getRelativeFileLocation(fileLoc, resolvableLocation);

            xsdImp.setSchemaLocation(relPath);
          }
          currentSchema.getContents().add(0, xsdImp);

          // add the required prefixes required to current schema.
          // so it can work...

          addPrefixes((XSDSchema) targetNSToInlinedSchemaMap_.get(currentSchemaNS), currentSchema,
              reference.getQName().getNamespace());

        }
      }
    }

  }

  private Resource processNamedComponent(XSDNamedComponent component, IProgressMonitor monitor)
      throws CoreException {
    URI namedComponentOwner = null;
    XSDSchema owningSchema = null;
    // typically entry is not null.
    Reference reference = createReference(component);
    namedComponentOwner = (URI) referenceToBoURIMap_.get(reference);

    Resource schemaResource = null;

    if (namedComponentOwner == null) {
      // the component exists in the initial schema only....
      Set references = (Set) referenceOccuranceMap_.get(reference);

      // Operator precedence makes this (references non-empty) OR (type or element reference):
      // types and elements are always extracted even when nothing refers to them, while
      // unreferenced groups, attribute groups and attributes fall through to the null return
      // below.
      if ((references != null) && (references.size() != 0)
          || ((reference instanceof TypeReference) || (reference instanceof ElementReference))) {
        Reference refComponent = null;
        if (component instanceof XSDElementDeclaration) {
          XSDElementDeclaration element = (XSDElementDeclaration) component;
          XSDTypeDefinition typeDef = element.getAnonymousTypeDefinition();

          if (typeDef == null) {

            // get the type definition from the element declaration...
            // now get reference
            typeDef = element.getTypeDefinition();
            refComponent = createReference(typeDef);
            if (reference.getQName().getNamespace().equals(
                (refComponent.getQName().getNamespace()))) {
              namedComponentOwner = (URI) referenceToBoURIMap_.get(refComponent);

            } else {
              namedComponentOwner = getUniqueURI(reference);

            }

          } else {
            namedComponentOwner = getUniqueURI(reference);
          }
        }

        // A component with no recorded referrers (null) or shared by several referrers cannot be
        // placed with one BO, so it gets its own file or the namespace container schema.
        if ((references == null) || (references.size() > 1)) {
          if (namedComponentOwner == null) {

            // Complex types and elements get a file of their own; simple types, groups and
            // attributes shared by several BOs go into one container schema per namespace.
            if (component instanceof XSDComplexTypeDefinition || component instanceof XSDElementDeclaration) {
              namedComponentOwner = getUniqueURI(reference);
            } else {
              owningSchema = getContainerSchemaForNamespace(reference.getQName()
                  .getNamespace(), monitor);
              namedComponentOwner = owningSchema.eResource().getURI();
            }
          }
          referenceToBoURIMap_.put(reference, namedComponentOwner);

        } else {

          // follow single same-namespace referrers until one with
          // a known location is found...
          Reference awReference = null;

          // Walks up a chain of single referrers in the same namespace, taking the first one whose
          // BO location is known; the walk stops at a referrer in another namespace, at a
          // component with zero or several referrers, or once an owner URI is found.
          while ((namedComponentOwner == null) && (references != null) && (references.size() == 1)) {
            awReference = (Reference) references.iterator().next();
            if (reference.getQName().getNamespace().equals(
                (awReference.getQName().getNamespace()))) {
              // same namespace...
              namedComponentOwner = (URI) referenceToBoURIMap_.get(awReference);

              if (namedComponentOwner == null) {
                references = (Set) referenceOccuranceMap_.get(awReference);
              }
            } else {
              break;
            }
          }

          if (namedComponentOwner == null) {
            if (component instanceof XSDComplexTypeDefinition
                || component instanceof XSDElementDeclaration) {
              namedComponentOwner = getUniqueURI(reference);
            } else {
              owningSchema = getContainerSchemaForNamespace(reference.getQName()
                  .getNamespace(), monitor);
              namedComponentOwner = owningSchema.eResource().getURI();
            }
          }
          referenceToBoURIMap_.put(reference, namedComponentOwner);

        }

      } else {
        // unreferenced component that is neither a type nor an element
        return null;
      }
    }

    if (owningSchema == null) {

      // URIToSchemaMap_ makes several components with the same owner URI share one schema resource
      // instead of overwriting each other's file.
      owningSchema = (XSDSchema) URIToSchemaMap_.get(namedComponentOwner);

      if (owningSchema == null) {
        // need to create the component on disk and
        // all intermediary folders...

        Path path = new Path(namedComponentOwner.toFileString());
        IFile file = ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(path);

        // Any existing file at the target location is deleted before the new schema resource is
        // created, so stale content is never merged.
        if (file.exists()) {
          file.delete(true, monitor);
        }

        schemaResource = createSchemaResource(component.getSchema(), file, monitor);
        owningSchema = (XSDSchema) schemaResource.getContents().get(0);

        URIToSchemaMap_.put(namedComponentOwner, owningSchema);

      } else {
        // schema already created for this location...
        schemaResource = owningSchema.eResource();
      }

    } else {
      schemaResource = owningSchema.eResource();
    }

    if (owningSchema.getElement() == null) {
      owningSchema.updateElement(true);
    }

    // Incremental update is off while the DOM is edited and the model is rebuilt by update(); it
    // is turned back on afterwards so later changes keep model and DOM in step.
    owningSchema.setIncrementalUpdate(false);

    // The component is copied into the owning schema at DOM level and then removed from the source
    // model; the copy must happen before EcoreUtil.remove, because removal detaches the element
    // being imported.
    Element oldElement = component.getElement();

    // create an element
    Document doc1 = owningSchema.getDocument();
    Node child = doc1.importNode(oldElement, true);

    owningSchema.getElement().appendChild(child);

    owningSchema.update();
    owningSchema.setIncrementalUpdate(true);

    EcoreUtil.remove(component);

    return schemaResource;

  }

  /**
   * Inverts a map of reference to used references into a map of used reference to the references using it.
   * 
   * @param refMap
   * @return
   */
  private Map createReferenceOccuranceMap(Map refMap) {
    // Example: {A -> {B, C}, D -> {B}} becomes {B -> {A, D}, C -> {A}}. A used reference with no
    // users never appears as a key.
    HashMap referenceToOccuranceMap = new HashMap();
    Reference reference = null;
    Set references = null;
    Set localSet = null;

    Iterator it = refMap.entrySet().iterator();
    Map.Entry entry = null;
    Iterator it2 = null;
    Reference innerReference = null;
    while (it.hasNext()) {
      entry = (java.util.Map.Entry) it.next();
      reference = (Reference) entry.getKey();
      references = (Set) entry.getValue();

      it2 = references.iterator();

      while (it2.hasNext()) {
        innerReference = (Reference) it2.next();
        localSet = (Set) referenceToOccuranceMap.get(innerReference);
        if (localSet != null) {
          localSet.add(reference);
        } else {
          localSet = new HashSet();
          localSet.add(reference);
          referenceToOccuranceMap.put(innerReference, localSet);
        }

      }

    }

    return referenceToOccuranceMap;
  }

  private List analyze(XSDSchema schema) {
    // now create references for every complex/simple type definition, or elements, groups, attribute groups

    List topLevelComponents = null;

    topLevelComponents = gatherSchemaArtifactsInResource(schema, xsdFileResource_);

    Iterator it = topLevelComponents.iterator();
    XSDNamedComponent component;
    Reference reference;
    HashSet set;
    XSDElementDeclaration element;

    while (it.hasNext()) {
      component = (XSDNamedComponent) it.next();

      // create base internal reference...
      reference = createReference(component);
      set = new HashSet();

      if (component instanceof XSDComplexTypeDefinition) {

        findReferences((XSDComplexTypeDefinition) component, set);
        schemaReferenceToReferenceMap_.put(reference, set);
      } else if (component instanceof XSDSimpleTypeDefinition) {

        findReferences((XSDSimpleTypeDefinition) component, set);
        schemaReferenceToReferenceMap_.put(reference, set);
      } else if (component instanceof XSDElementDeclaration) {
        element = ((XSDElementDeclaration) component);
        XSDTypeDefinition anonType = element.getAnonymousTypeDefinition();
        if ((anonType != null) && (anonType instanceof XSDComplexTypeDefinition)) {
          findReferences((XSDComplexTypeDefinition) anonType, set);
        } else {
          // store reference to the type

          XSDTypeDefinition typeNode = element.getTypeDefinition();

          // A type with no resource or container is still recorded; otherwise only top-level types
          // outside the global built-in resource set count as dependencies.
          if ((typeNode.eResource() == null) || (typeNode.eContainer() == null)) {
            set.add(createReference(typeNode));
          } else if ((typeNode.eResource().getResourceSet() != XSDSchemaImpl
              .getGlobalResourceSet())
              && (typeNode.eContainer() instanceof XSDSchema)) {
            set.add(createReference(typeNode));
          }

        }

        // set substitution group...
        XSDElementDeclaration substElem = element.getSubstitutionGroupAffiliation();
        // The substitution group head counts as a dependency, unless the element is its own head.
        if ((substElem != null) && (substElem != element)) {

          XSDElementDeclaration resolved = substElem.getResolvedElementDeclaration();

          set.add(createReference(resolved));
        }

        schemaReferenceToReferenceMap_.put(reference, set);

      } else if (component instanceof XSDModelGroupDefinition) {
        XSDModelGroupDefinition modeldef = (XSDModelGroupDefinition) component;

        findReferences(modeldef.getModelGroup(), set);
        schemaReferenceToReferenceMap_.put(reference, set);

      } else if (component instanceof XSDAttributeGroupDefinition) {
        EList contents = ((XSDAttributeGroupDefinition) component).getContents();
        findReferencesInAttributeContent(contents, set);
        schemaReferenceToReferenceMap_.put(reference, set);
      } else if (component instanceof XSDAttributeDeclaration) {
        XSDAttributeDeclaration attr = (XSDAttributeDeclaration) component;

        // determine whether there is an anonymous type...
        XSDSimpleTypeDefinition simpleType = attr.getAnonymousTypeDefinition();

        // getAnonymousTypeDefinition returns a simple type, so this branch cannot match; control
        // always falls through to the named-type case.
        if ((simpleType != null) && (simpleType instanceof XSDComplexTypeDefinition)) {
          findReferences((XSDComplexTypeDefinition) simpleType, set);
        } else {
          XSDTypeDefinition typeNode = attr.getTypeDefinition();
          // Unlike the element case, there is no null check on eResource here.
          if ((typeNode.eResource().getResourceSet() != XSDSchemaImpl.getGlobalResourceSet())
              && (typeNode.eContainer() instanceof XSDSchema)) {
            set.add(createReference(typeNode));
          }
        }

        schemaReferenceToReferenceMap_.put(reference, set);

      }
    }

    return topLevelComponents;
  }

  private void findReferencesInAttributeContent(EList contents, Set referenceSet) {

    List attributeUses = new ArrayList();
    List attributeGroups = new ArrayList();
    Iterator it1 = contents.iterator();
    while (it1.hasNext()) {
      XSDAttributeGroupContent awContent = (XSDAttributeGroupContent) it1.next();

      if (awContent instanceof XSDAttributeUse) {
        attributeUses.add(awContent);
      } else if (awContent instanceof XSDAttributeGroupDefinition) {
        XSDAttributeGroupDefinition attrDef = (XSDAttributeGroupDefinition) awContent;
        referenceSet.add(createReference(attrDef.getResolvedAttributeGroupDefinition()));
        // The resolved definitions are collected in attributeGroups, but that list is never read
        // afterwards.
        attributeGroups.add(attrDef.getResolvedAttributeGroupDefinition());
      }
    }

    findReferencesInAttributeUses(attributeUses, referenceSet);

  }

  private URI getImportContainerSchemaFile(Set importableResources, String namespace, URI fileLoc,
      IProgressMonitor monitor) throws CoreException {
    XSDSchema containerSchema = null;
    XSDInclude include = null;

    containerSchema = createContainerSchemaForImports(namespace, fileLoc, monitor);

    Iterator resourceIt = null;

    List includedResource = new ArrayList();

    resourceIt = containerSchema.getReferencingDirectives().iterator();
    while (resourceIt.hasNext()) {
      Object o = resourceIt.next();
      if (o instanceof XSDInclude) {
        includedResource.add(((XSDInclude) o).getResolvedSchema().eResource().getURI());
      }
    }

    resourceIt = importableResources.iterator();
    while (resourceIt.hasNext()) {
      fileLoc = (URI) resourceIt.next();

      // Only resources not already included in the container are added, so calling this twice for
      // one namespace adds no duplicate includes.
      if (!includedResource.contains(fileLoc)) {

        String relativePath = getRelativeFileLocation(containerSchema.eResource().getURI(),
            fileLoc);
        include = XSDFactory.eINSTANCE.createXSDInclude();

        include.setSchemaLocation(relativePath);

        containerSchema.getContents().add(0, include);
        includedResource.add(fileLoc);
      }

    }

    return containerSchema.eResource().getURI();
  }

  /**
   * @param monitor
   * @param namespace
   * @param fileLoc
   * @return
   * @throws CoreException
   */
  private XSDSchema createContainerSchemaForImports(String namespace, URI fileLoc,
      IProgressMonitor monitor) throws CoreException {
    // create schema...
    String baseFileName = fileLoc.lastSegment();
    // Cuts at the first dot, unlike the constructor, which cuts at the last dot; "a.b.xsd" becomes
    // "a" here, giving "a_imports".
    int lastDot = UTF16.indexOf(baseFileName, "."); //$NON-NLS-1$
    if (lastDot != -1) {
      baseFileName = baseFileName.substring(0, lastDot);
    }
    // modify container name...
    baseFileName = baseFileName + "_imports"; //$NON-NLS-1$

    XSDSchema containerSchema = (XSDSchema) createSchemaResource(namespace,
        generateContainerSchemaLocation(namespace, baseFileName), monitor).getContents().get(0);
    return containerSchema;
  }

  /**
   * @param reference
   * @return the BO location of the reference, or a new unique one
   */
  private URI getSchemaLocationForReference(Reference reference) {

    URI boURI = (URI) referenceToBoURIMap_.get(reference);

    if (boURI == null) {
      boURI = getUniqueURI(reference);
    }

    return boURI;
  }

  /**
   * @param namespace
   * @param monitor
   * @return the container schema for the namespace, created on first use
   * @throws CoreException
   */
  private XSDSchema getContainerSchemaForNamespace(String namespace, IProgressMonitor monitor)
      throws CoreException {

    XSDSchema containerSchema = (XSDSchema) containerSchemaMap_.get(namespace);

    if (containerSchema != null) {
      // already exists...
      return containerSchema;
    }

    String baseFileName = generateContainerSchemaLocation(namespace, xsdFileBaseName_);

    // Compute path for schema...
    IPath location = null;

    if (useDirectories_) {

      String packageName = NamingUtils.getPackageNameFromNamespaceURI(namespace);
      IPath packagePath = new Path(packageName.replace('.', '/'));
      location = containerProject_.getFullPath().append(packagePath);
    } else {
      location = new Path(workspacePath_.toString());
    }

    // apend filename
    location = location.append(baseFileName);

    IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(location);

    Resource schemaResource = createSchemaResource((XSDSchema) targetNSToInlinedSchemaMap_.get(namespace),
        file, monitor);
    containerSchema = (XSDSchema) schemaResource.getContents().get(0);

    containerSchemaMap_.put(namespace, containerSchema);

    return containerSchema;
  }

  /**
   * generate a container schema location for a particular namespace.
   * 
   * @param namespace
   * @param baseName
   * @return
   */
  private String generateContainerSchemaLocation(String namespace, String baseName) {

    StringBuffer buffer = new StringBuffer();
    String localName = null;

    localName = baseName;

    buffer = new StringBuffer(namespace).append(":").append(localName); //$NON-NLS-1$
    String nsKey = buffer.toString();
    // Keyed by "namespace:baseName", so repeated calls for the same pair return the same file name
    // without reserving another.
    String fileName = (String) baseFileNameNSToLocationMap_.get(nsKey);
    if (fileName != null) {
      return fileName;
    }

    int suffix = 1;

    buffer = new StringBuffer(localName);
    buffer.append("_");
    buffer.append(suffix);
    buffer.append(XSD_FILE_EXT);

    fileName = buffer.toString(); // initialize the bo location first...

    // boNameList_ compares names case-insensitively, so a name clashes even when only its case
    // differs. The first candidate is "base_1.xsd". If it is taken, the loop rebuilds with suffix
    // still 1 and then increments, so the next name tried is "base_1.xsd" again, then
    // "base_2.xsd", and so on.
    while (!boNameList_.add(fileName)) {
      buffer = new StringBuffer(localName);
      buffer.append("_");
      buffer.append(suffix);
      buffer.append(XSD_FILE_EXT);
      fileName = buffer.toString();
      suffix++;
    }

    baseFileNameNSToLocationMap_.put(nsKey, fileName);

    return fileName;

  }

  /**
   * create array of schema artifacts in resource
   * 
   * @param targetSchema
   * @param resource
   * @return
   */
  private List gatherSchemaArtifactsInResource(XSDSchema targetSchema, Resource resource) {
    ArrayList xsdNamedComponents = new ArrayList();

    String namespace = (targetSchema.getTargetNamespace() == null) ? "" : targetSchema
        .getTargetNamespace();

    gatherArtifacts(resource, xsdNamedComponents, namespace, targetSchema.getTypeDefinitions());

    gatherArtifacts(resource, xsdNamedComponents, namespace, targetSchema.getModelGroupDefinitions());

    gatherArtifacts(resource, xsdNamedComponents, namespace, targetSchema.getElementDeclarations());

    gatherArtifacts(resource, xsdNamedComponents, namespace, targetSchema
        .getAttributeGroupDefinitions());

    gatherArtifacts(resource, xsdNamedComponents, namespace, targetSchema.getAttributeDeclarations());

    return xsdNamedComponents;

  }

  private void gatherArtifacts(Resource resource, ArrayList xsdNamedComponents, String namespace,
      EList list) {
    Iterator it1 = list.iterator();
    XSDNamedComponent compo = null;
    URI fileloc = null;
    Reference reference = null;
    while (it1.hasNext()) {
      compo = (XSDNamedComponent) it1.next();
      // Create reference to the top level component...
      reference = createReference(compo);

      // Components of the target namespace from this resource are returned for extraction and
      // mapped to their BO file when one is listed in qNameToBoURIMap_. Components of the target
      // namespace from other resources are only mapped to the file they live in. Components of
      // other namespaces from other resources are mapped the same way, and those from this
      // resource are ignored.
      if (namespace.equals((compo.getTargetNamespace() == null) ? "" : compo.getTargetNamespace())) {

        // compare to see if element is in main resource passed in...
        if (compo.eResource() == resource) {
          xsdNamedComponents.add(compo);

          // for each component, save the fileloc of the schema it is contained in...

          fileloc = (URI) qNameToBoURIMap_.get(reference.getQName());
          if (fileloc != null) {
            referenceToBoURIMap_.put(reference, fileloc);
          }

        } else {
          // fileloc should be the file it is found in...
          fileloc = compo.eResource().getURI();

          referenceToBoURIMap_.put(reference, fileloc);
        }
      } else {
        // for each component, save the fileloc of the schema it is contained in...
        if (compo.eResource() != resource) {
          fileloc = compo.eResource().getURI();
          referenceToBoURIMap_.put(reference, fileloc);
        }
      }

    }
  }

  /**
   * @param targetSchema
   * @param file
   * @return
   */
  private Resource createSchemaResource(XSDSchema targetSchema, IFile file, IProgressMonitor monitor)
      throws CoreException {

    URI uri = null;
    if (file.exists()) {
      file.delete(true, monitor);
    }

    IFile newWsFile = getResourceUtil().createFoldersForFile(file);
    uri = URI.createFileURI(newWsFile.getLocation().toString());

    final Resource schemaResource = resourceSet_.createResource(uri);
    resourcesToSave_.add(schemaResource);

    XSDSchema xsdSchema = XSDFactory.eINSTANCE.createXSDSchema();

    schemaResource.getContents().add(xsdSchema);

    // first set up namespace...
    String namespace = targetSchema.getTargetNamespace();

    // set namespace and prefixes...
    xsdSchema.setTargetNamespace(namespace);
    xsdSchema.setAttributeFormDefault(targetSchema.getAttributeFormDefault());
    xsdSchema.setElementFormDefault(targetSchema.getElementFormDefault());
    xsdSchema.setSchemaForSchemaQNamePrefix(targetSchema.getSchemaForSchemaQNamePrefix());

    // The default namespace (null prefix) is copied as is, even when it is null.
    String value = (String) targetSchema.getQNamePrefixToNamespaceMap().get(null);

    xsdSchema.getQNamePrefixToNamespaceMap().put(null, value);

    // copy the relevant namespace to prefix mappings from the original schema
    // to this schema...
    String schemaForSchemaNS = targetSchema.getSchemaForSchemaNamespace();
    addPrefixes(targetSchema, xsdSchema, schemaForSchemaNS);
    addPrefixes(targetSchema, xsdSchema, namespace);
    return schemaResource;
  }

  /**
   * Add prefixes for a namespace from a source schema to a target schema.
   * 
   * @param source
   *          the source schema
   * @param target
   *          the target schema
   * @param namespace
   *          the namespace value.
   */
  private void addPrefixes(XSDSchema source, XSDSchema target, String namespace) {
    Set set = source.getQNamePrefixToNamespaceMap().entrySet();
    Iterator iter = set.iterator();
    Map.Entry entry;
    List prefixList = new ArrayList();
    while (iter.hasNext()) {
      entry = (Map.Entry) iter.next();
      Object value = entry.getValue();
      // A null namespace matches only entries whose value is null; the default (null) prefix is
      // never copied.
      if ((namespace == null && value == null) || (namespace != null && namespace.equals(value))) {
        if (entry.getKey() != null) {
          prefixList.add(entry.getKey());
        }
      }
    }

    Iterator iter2 = prefixList.iterator();
    while (iter2.hasNext()) {
      String prefix = (String) iter2.next();
      target.getQNamePrefixToNamespaceMap().put(prefix, namespace);
    }

  }

  /**
   * 
   * @param namespace
   * @param baseFileName
   * @return
   */
  private Resource createSchemaResource(String namespace, String baseFileName, IProgressMonitor monitor) throws CoreException {

    URI uri = null;

    // created schema for new namespace...
    // Compute path for schema...

    IPath location = null;

    if (useDirectories_) {
      String packageName = NamingUtils.getPackageNameFromNamespaceURI(namespace);
      IPath packagePath = new Path(packageName.replace('.', '/'));
      location = containerProject_.getFullPath().append(packagePath);
    } else {
      location = new Path(workspacePath_.toString());
    }

    // apend filename
    location = location.append(baseFileName);

    IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(location);

    if (file.exists()) {
      file.delete(true, monitor);
    }

    IFile newWsFile = getResourceUtil().createFoldersForFile(file);
    uri = URI.createFileURI(newWsFile.getLocation().toString());

    final Resource schemaResource = resourceSet_.createResource(uri);
    resourcesToSave_.add(schemaResource);

    XSDSchema xsdSchema = XSDFactory.eINSTANCE.createXSDSchema();

    schemaResource.getContents().add(xsdSchema);

    // set namespace and prefixes...
    xsdSchema.setTargetNamespace(namespace);
    // Unlike the other overload, form defaults and prefixes are fixed here rather than copied from
    // a source schema.
    xsdSchema.setAttributeFormDefault(XSDForm.UNQUALIFIED_LITERAL);
    xsdSchema.setElementFormDefault(XSDForm.QUALIFIED_LITERAL);

    // The schema-for-schema prefix is read from the freshly created schema and bound to the XML
    // Schema namespace.
    xsdSchema.getQNamePrefixToNamespaceMap().put(xsdSchema.getSchemaForSchemaQNamePrefix(),
        "http://www.w3.org/2001/XMLSchema"); //$NON-NLS-1$

    return schemaResource;
  }

  /**
   * @param complexType
   * @param set
   */
  public void findReferences(XSDComplexTypeDefinition complexType, Set set) {

    XSDTypeDefinition baseType = complexType.getBaseTypeDefinition();
    XSDTypeDefinition soapEncodedArrayType = getSOAPEncodingArrayItemType(complexType);

    // A SOAP encoded array depends only on its item type; its soapenc:Array base, attributes and
    // content are not scanned.
    if (soapEncodedArrayType != null) {

      if (soapEncodedArrayType instanceof XSDComplexTypeDefinition) {

        XSDTypeDefinition complexDef = soapEncodedArrayType;

        // get the item type from the attribute tag definition...

        if ((complexDef instanceof XSDComplexTypeDefinition) && (!XSDConstants.isAnyType(complexDef))
            && (complexDef != complexType)) {
          set.add(createReference(complexDef));
        }
      } else {
        if ((soapEncodedArrayType.eResource().getResourceSet() != XSDSchemaImpl
            .getGlobalResourceSet())
            && (soapEncodedArrayType.eContainer() instanceof XSDSchema)) {
          set.add(createReference(soapEncodedArrayType));
        }

      }
      // a SOAP encoded array only depends on its item type
      return;
    } else {

      // Only a user-defined complex base type counts; anyType and self-reference are excluded, and
      // a simple base type is not recorded here.
      if ((baseType instanceof XSDComplexTypeDefinition) && (!XSDConstants.isAnyType(baseType))
          && (baseType != complexType)) {
        set.add(createReference(baseType));
      }
    }

    EList attributeContents = complexType.getAttributeContents();

    findReferencesInAttributeContent(attributeContents, set);

    // now go through all the particles and create an entry for this
    // complex type.

    XSDParticle particle = null;
    XSDComplexTypeContent content = complexType.getContentType();
    XSDParticleContent pc = null; // particle content

    if (content instanceof XSDParticle) {
      particle = (XSDParticle) content;
      pc = particle.getContent();
      if (pc instanceof XSDModelGroupDefinition) {
        XSDModelGroupDefinition xsdDef = (XSDModelGroupDefinition) particle.getContent();
        set.add(createReference(xsdDef.getResolvedModelGroupDefinition()));
      } else {
        XSDTerm term = particle.getTerm();
        if (term instanceof XSDModelGroup) {
          findReferences((XSDModelGroup) term, set);
        }

      }
    } else if (content instanceof XSDSimpleTypeDefinition) {
      // an anonymous type can exist here...

      XSDSimpleTypeDefinition simpleDef = (XSDSimpleTypeDefinition) content;

      // only if simpleDef does not belong to the global resource set.
      if ((simpleDef.eResource().getResourceSet() != XSDSchemaImpl.getGlobalResourceSet())
          && (simpleDef.eContainer() instanceof XSDSchema)) {
        set.add(createReference(simpleDef));
      }
    }

  }

  /**
   * @param simpleType
   * @param set
   */
  public void findReferences(XSDSimpleTypeDefinition simpleType, Set set) {

    // what can a simple type contain?
    // 1. FacetContents
    // 2. AnnotationContents
    // 3. BaseType -
    // a. if simple type, go up the chain of this simple type
    // b. if predefined type, skip this base type since not in schema
    // 4. Item Type Definition - if list type, than simple type, if predef, skip, if higher up, resolve.
    // 5. Member types - if list, resolve

    // get the base type definition and see if it belongs to the current
    // schema...
    XSDSimpleTypeDefinition tempDef = simpleType.getBaseTypeDefinition();

    if ((tempDef.eResource().getResourceSet() != XSDSchemaImpl.getGlobalResourceSet())
        && (tempDef.eContainer() instanceof XSDSchema)) {
      set.add(createReference(tempDef));
    }

    // compute item type and member type references if they exist...

    XSDSimpleTypeDefinition itemType = simpleType.getItemTypeDefinition();

    if ((itemType != null)
        && (itemType.eResource().getResourceSet() != XSDSchemaImpl.getGlobalResourceSet())
        && (itemType.eContainer() instanceof XSDSchema)) {
      set.add(createReference(itemType));
    }

    List memberTypes = simpleType.getMemberTypeDefinitions();

    Iterator it = memberTypes.iterator();

    while (it.hasNext()) {
      XSDSimpleTypeDefinition memderDef = (XSDSimpleTypeDefinition) it.next();

      if ((memderDef.eResource().getResourceSet() != XSDSchemaImpl.getGlobalResourceSet())
          && (memderDef.eContainer() instanceof XSDSchema)) {
        set.add(createReference(memderDef));

      }
    }

  }

  /**
   * @param modelGroup
   * @param set
   */
  public void findReferences(XSDModelGroup modelGroup, Set set) {

    // search through all the particles.
    // the only dependencies possible are for particles that have
    // particle contents.
    // all other cases do not constitute a dependency.
    XSDParticle particle = null;

    Iterator it = modelGroup.getParticles().iterator();

    XSDParticleContent pc = null;
    while (it.hasNext()) {
      particle = (XSDParticle) it.next();
      pc = particle.getContent();
      if (pc instanceof XSDModelGroupDefinition) {
        XSDModelGroupDefinition xsdDef = (XSDModelGroupDefinition) pc;
        set.add(createReference(xsdDef.getResolvedModelGroupDefinition()));
      } else if (pc instanceof XSDElementDeclaration) {
        // element particle: a reference adds the referenced element,
        // otherwise the anonymous complex type is searched or the
        // named type is added.

        XSDElementDeclaration element = (XSDElementDeclaration) pc;

        XSDElementDeclaration definition = (XSDElementDeclaration) particle.getTerm();

        // For a ref= particle the resolved term is recorded. For a local element, the anonymous
        // complex type is searched instead, or else its named type is recorded.
        if (element.isElementDeclarationReference()) {
          set.add(createReference(definition));
        } else {
          XSDTypeDefinition td = definition.getAnonymousTypeDefinition();
          if ((td != null) && (td instanceof XSDComplexTypeDefinition)) {
            findReferences((XSDComplexTypeDefinition) td, set);
          } else {
            // store reference to the type

            XSDTypeDefinition typeNode = definition.getTypeDefinition();
            if ((typeNode.eResource().getResourceSet() != XSDSchemaImpl.getGlobalResourceSet())
                && (typeNode.eContainer() instanceof XSDSchema)) {
              set.add(createReference(typeNode));
            }
          }
        }
      } else if (pc instanceof XSDModelGroup) {
        // a model group can exist here.
        findReferences((XSDModelGroup) pc, set);
      }

    }
  }

  /**
   * @param attributeUses
   * @param set
   */
  public void findReferencesInAttributeUses(List attributeUses, Set set) {

    Iterator it = attributeUses.iterator();

    while (it.hasNext()) {
      XSDAttributeUse use = (XSDAttributeUse) it.next();

      if (use.getContent().isAttributeDeclarationReference()) {
        set.add(createReference(use.getContent().getResolvedAttributeDeclaration()));
      } else // local attribute declaration...
      {
        // the type of an attribute is always a simple type...

        XSDSimpleTypeDefinition typeNode = use.getAttributeDeclaration().getTypeDefinition();
        if ((typeNode.eResource().getResourceSet() != XSDSchemaImpl.getGlobalResourceSet())
            && (typeNode.eContainer() instanceof XSDSchema)) {

          set.add(createReference(typeNode));
        }
      }
    }

  }

  /**
   * gets the SOAPEncoding array item type if it is a soapEncoding complex type def and it has a base soapenc:Array
   * type with an attributeuse wsdl:arrayType, null otherwise.
   * 
   * @param complexType
   * @return
   */
  public XSDTypeDefinition getSOAPEncodingArrayItemType(XSDComplexTypeDefinition complexType) {
    XSDTypeDefinition type = null;

    /*
     * <complexType name="ArrayOfString_2"> <complexContent> <restriction base="soapenc:Array"> <attribute
     * ref="soapenc:arrayType" wsdl:arrayType="xsd:string[]"/> </restriction> </complexContent>
     * 
     * First verify that the base type is soapenc:Array, then get the item type from the array attribute use
     * wsdl:arrayType="xsd:string[]".
     */

    XSDTypeDefinition baseTypeDefinition = complexType.getBaseTypeDefinition();
    String baseTypeURI = baseTypeDefinition.getURI();

    // baseTypeDefinition is assumed non-null, and its URI is compared as namespace plus "#" plus
    // the local name.
    if (baseTypeURI.equals(SOAP_ENCODING_ARRAY)) {
      List attributeContents = complexType.getAttributeContents();

      Iterator iter = attributeContents.iterator();
      while (iter.hasNext()) {
        XSDAttributeUse attr = (XSDAttributeUse) iter.next();
        String ref = attr.getAttributeDeclaration().getURI();
        if (ref.equals(SOAP_ENCODING_URI + "#" + SOAP_ARRAY_TYPE)) //$NON-NLS-1$
        {
          Element proxyElement = attr.getElement();
          if (proxyElement != null) {
            if (proxyElement.hasAttributeNS("http://schemas.xmlsoap.org/wsdl/", SOAP_ARRAY_TYPE)) { //$NON-NLS-1$
              String arrayTypeAttValue = proxyElement.getAttributeNS("http://schemas.xmlsoap.org/wsdl/", SOAP_ARRAY_TYPE); //$NON-NLS-1$

              // now to resolve to the actual type....
              int lboxidx = UTF16.indexOf(arrayTypeAttValue, "["); //$NON-NLS-1$
              if (lboxidx != -1) {
                String ncname = arrayTypeAttValue.substring(0, lboxidx);
                String qname = XSDConstants.lookupQName(proxyElement, ncname);
                type = attr.resolveTypeDefinitionURI(qname);

                // remember the soap-enc and wsdl prefixes of the schema

                ArrayList list1 = new ArrayList();
                ArrayList list2 = new ArrayList();
                Set prefixSet = complexType.getSchema().getQNamePrefixToNamespaceMap().entrySet();
                Iterator it2 = prefixSet.iterator();

                String prefix;
                while (it2.hasNext()) {
                  Map.Entry entry = (Map.Entry) it2.next();

                  prefix = (String) entry.getKey();
                  String namespace = (String) entry.getValue();
                  if (SOAP_ENCODING_URI.equals(namespace)) {
                    list1.add(prefix);
                  } else if ("http://schemas.xmlsoap.org/wsdl/".equals(namespace)) { //$NON-NLS-1$
                    list2.add(prefix);
                  }

                }

                ArrayList list = new ArrayList();
                list.add(list1);
                list.add(list2);

                // Stores the schema's soapenc prefixes (index 0) and wsdl prefixes (index 1),
                // keyed by the array type; addSoapAndWSDLImports reads them back in that order.
                Reference internalRef = createReference(complexType);
                soapEncodedArrayReferenceToPrefixMap_.put(internalRef, list);
                return type;
              }
            }
          }
        }
      }
    }

    return type;
  }

  /**
   * adds the soap encoding and wsdl prefixes recorded for the given references to the schema, together with imports
   * of both namespaces.
   * 
   * @param owner
   * @param referenceSet
   */
  private void addSoapAndWSDLImports(XSDSchema owner, Set referenceSet) {

    /*
     * If a referenced type is a soapenc:Array type, the generated schema needs the soap encoding and wsdl prefixes of
     * the original schema as well as the appropriate prefix->namespace mappings.
     */

    HashSet soapPrefixList = new HashSet();
    HashSet wsdlPrefixList = new HashSet();

    Iterator iterator = referenceSet.iterator();

    while (iterator.hasNext()) {
      Reference ref = (Reference) iterator.next();

      List prefixLists = (List) soapEncodedArrayReferenceToPrefixMap_.get(ref);
      if (prefixLists == null) {
        continue;
      }

      List soapPrefixes = (List) prefixLists.get(0);
      List wsdlPrefixes = (List) prefixLists.get(1);

      soapPrefixList.addAll(soapPrefixes);
      wsdlPrefixList.addAll(wsdlPrefixes);

    }

    // now add prefix->namespace map to the schema as well as imports,
    // keeping prefixes that are already mapped.

    Map prefixMap = owner.getQNamePrefixToNamespaceMap();

    iterator = soapPrefixList.iterator();
    String prefix = null;
    while (iterator.hasNext()) {
      prefix = (String) iterator.next();

      // Prefixes already bound in the owner keep their binding.
      if (!prefixMap.containsKey(prefix)) {
        prefixMap.put(prefix, SOAP_ENCODING_URI);
      }
    }
    iterator = wsdlPrefixList.iterator();
    while (iterator.hasNext()) {
      prefix = (String) iterator.next();
      if (!prefixMap.containsKey(prefix)) {
        prefixMap.put(prefix, "http://schemas.xmlsoap.org/wsdl/"); //$NON-NLS-1$
      }

    }

    // now to add the new imports to the generated schema...

    XSDImport _soapImport = XSDFactory.eINSTANCE.createXSDImport();
    _soapImport.setNamespace(SOAP_ENCODING_URI);

    owner.getContents().add(0, _soapImport);

    _soapImport = XSDFactory.eINSTANCE.createXSDImport();
    _soapImport.setNamespace("http://schemas.xmlsoap.org/wsdl/"); //$NON-NLS-1$

    owner.getContents().add(0, _soapImport);

  }

  private Reference createReference(XSDNamedComponent component) {
    // Returns null for a null component, and also for any component kind not listed below.
    if (component == null) {
      return null;
    }

    Reference reference = null;
    // A missing target namespace is keyed as the literal "[null]". gatherSchemaArtifactsInResource
    // uses "" for the same case when it compares namespaces, so only these keys carry the marker.
    String namespace = (component.getTargetNamespace() == null) ? "[null]" : component //$NON-NLS-1$
        .getTargetNamespace();

    QName qName = new QName(namespace, component.getName());

    if (component instanceof XSDTypeDefinition) {
      reference = new TypeReference(qName);
    } else if (component instanceof XSDElementDeclaration) {
      reference = new ElementReference(qName);
    } else if (component instanceof XSDModelGroupDefinition) {
      reference = new GroupReference(qName);
    } else if (component instanceof XSDAttributeGroupDefinition) {
      reference = new AttributeGroupReference(qName);
    } else if (component instanceof XSDAttributeDeclaration) {
      reference = new AttributeReference(qName);
    }

    return reference;
  }

  /**
   * Compute the location of one URI relative to another.
   * 
   * @param from
   * @param to
   * @return
   */
  private String getRelativeFileLocation(URI from, URI to) {
    BaseURI baseURI = new BaseURI(from);
    String relLocation = baseURI.getRelativeURI(to.toString());
    return relLocation;
  }

  /**
   * gets a unique .xsd file URI for the reference next to the source XSD.
   * 
   * @return
   */
  private URI getUniqueURI(Reference reference) {
    String localname = reference.getQName().getLocalName();

    int suffix = 1;

    String fileName = localname + XSD_FILE_EXT; // initialize the bo
    // location first...

    while (!boNameList_.add(fileName)) {
      StringBuffer buffer = new StringBuffer(reference.getQName().getLocalName());
      buffer.append("_");
      buffer.append(suffix);
      buffer.append(XSD_FILE_EXT);
      fileName = buffer.toString();
      suffix++;
    }

    // Unique files always sit beside the source XSD, even when useDirectories_ is set.
    URI extDirURI = xsdResourceURI_.trimSegments(1);

    return extDirURI.appendSegment(fileName);

  }

  private ResourceUtil getResourceUtil() {
    if (resourceUtil == null) {
      resourceUtil = new ResourceUtil();
    }
    return resourceUtil;
  }

  /**
   * @return the list of generated resources that were created and updated.
   */
  public HashSet<Resource> getSavedResources() {
    // Returns the live set, not a copy; it holds the source XSD and every resource created.
    return resourcesToSave_;
  }

}
