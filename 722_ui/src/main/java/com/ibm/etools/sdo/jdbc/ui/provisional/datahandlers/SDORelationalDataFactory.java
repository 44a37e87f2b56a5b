/*
 * Builds the EMF schema for relational SDO data. It finds a metadata file inside an Eclipse
 * project and loads it, or falls back to an empty Metadata, then turns that into a JDBC mediator
 * and uses the mediator's schema as the root EClass. The root EClass and the model derived from it
 * by the sub path are cached in fields until clearModel resets both, so getModel runs createModel,
 * getRootModel and createRootModel only when the cache is empty. File names are stripped of
 * project prefixes and passed through every project facet's SDO resolvers before becoming a
 * project file. Saving writes the metadata object to a new XMI resource.
 */
package com.ibm.etools.sdo.jdbc.ui.provisional.datahandlers;

import com.ibm.etools.sdo.ui.internal.util.SDOResolversUtil;
import com.ibm.etools.sdo.ui.provisional.datahandlers.MediatorException;
import com.ibm.etools.sdo.ui.provisional.datahandlers.SDOResolver;
import com.ibm.etools.sdo.ui.provisional.datahandlers.SDOToolsFactory;
import com.ibm.etools.sdo.ui.provisional.datahandlers.SaveHelper;
import com.ibm.icu.util.StringTokenizer;
import com.ibm.websphere.sdo.access.util.FilesPreferenceUtil;
import com.ibm.websphere.sdo.datahandlers.SDOCommonFactoryImpl;
import com.ibm.websphere.sdo.mediator.JDBCMediator;
import com.ibm.websphere.sdo.mediator.jdbc.JDBCMediatorFactory;
import com.ibm.websphere.sdo.mediator.jdbc.exception.InvalidMetadataException;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.Metadata;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.MetadataFactory;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.MetadataPackage;
import com.ibm.websphere.sdo.mediator.jdbc.metadata.impl.MetadataFactoryImpl;
import com.ibm.ws.sdo.mediator.jdbc.JDBCMediatorResourceImpl;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.impl.EcoreFactoryImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Provisional API: This class/interface is part of an interim API that is still under development and expected to change significantly before reaching stability. 
 * It is available at this early stage to solicit feedback from pioneering adopters on the understanding that any code that uses this API will almost certainly be broken 
 * (repeatedly) as the API evolves.
 */
public class SDORelationalDataFactory extends SDOCommonFactoryImpl implements SDOToolsFactory {

 /**
  * Reading MetadataPackage.eINSTANCE when the class loads makes sure the EMF metadata package is
  * initialized before any metadata object is created or loaded.
  */
 static MetadataPackage initPack = MetadataPackage.eINSTANCE;

 /**
  * Shared by all instances and used to create the empty default Metadata for both the data object
  * and the data list models.
  */
 private static MetadataFactory fMetadataFactory = MetadataFactoryImpl.eINSTANCE;

 /**
  * Holds "NONE" until setAction is called; this class only stores and returns it.
  */
 private String fAction = "NONE";

 public SDORelationalDataFactory() {
  super();

 }

 public String getAdapterID() {
  return "SDORelational";
 }

 /**
  * Cached result of createModel, which is the root model narrowed by the sub path; null means it
  * has not been built yet or was cleared.
  */
 private EClass model;

 /**
  * Cached mediator schema that model is derived from, so clearModel resets both together.
  */
 private EClass rootModel;

 protected IProject project;

 protected IProject getProject() {
  return project;
 }

 protected String getResolvedFilename() {
  // The result is never null, because a missing metadata file name becomes the literal "default"
  // before it is normalized through Path.
  String metadataName = this.getMetadataFileName() != null ? this.getMetadataFileName() : "default";
  IPath filepath = new Path(metadataName);
  return filepath.toString();
 }

 protected IFile getResolvedFile() {
  String metadataName = this.getMetadataFileName() != null ? this.getMetadataFileName() : "default";
  IPath filepath = new Path(metadataName);

  IFile resolvedFile = null;

  IProject proj = this.getProject();

  // Handles absolute file-system names. With the project at C:/ws/proj,
  // C:/ws/proj/WebContent/a.xml matches two segments and becomes WebContent/a.xml with no device,
  // which is project-relative.
  if (proj != null && proj.getLocation().isPrefixOf(filepath)) {
   //strip off workspace location portion of the full path
   int segments = proj.getLocation().matchingFirstSegments(filepath);

   //Trim off the project location segments since we are pretty sure that these were part of the project location.
   filepath = filepath.removeFirstSegments(segments);
   filepath = filepath.setDevice(null);
  }

  // Handles workspace-relative names: /proj/WebContent/a.xml matches the one project segment and
  // becomes WebContent/a.xml.
  if (proj != null && proj.getFullPath().isPrefixOf(filepath)) {
   //strip off workspace location portion of the full path
   int segments = proj.getFullPath().matchingFirstSegments(filepath);

   //Trim off the project segments since we are pretty sure that these were part of the project path.
   //the resource location is relative to the project, not to the workspace.
   filepath = filepath.removeFirstSegments(segments);
   filepath = filepath.setDevice(null);
  }

  // make sure the facets get a chance to resolve the name

  // only done when a metadata filename was given
  if (metadataName != null && !metadataName.equals("default") && proj != null) {
   try {
    IFacetedProject facetedProject = ProjectFacetsManager.create(proj);
    Set facets = facetedProject.getProjectFacets();

    Iterator iter = facets.iterator();
    while (iter.hasNext()) {
     IProjectFacetVersion element = (IProjectFacetVersion) iter.next();

     // find the SDOResolver for that facet
     String id = element.getProjectFacet().getId();
     SDOResolver[] resolvers = SDOResolversUtil.getResolvers(id);
     for (int i = 0; i < resolvers.length; i++) {
      SDOResolver resolver = resolvers[i];
      filepath = resolver.resolvePath(proj, filepath);
     }

    }
   }
   catch (CoreException e) {
    // A facet lookup failure is only printed, and the path as stripped so far is still used.
    e.printStackTrace();
   }
  }

  // The path is taken relative to the project. The returned handle may name a file that does not
  // exist, which createMetaDataModel checks.
  resolvedFile = getProject().getFile(filepath);
  return resolvedFile;
 }

 @Override
 public void setProject(IProject proj) {
  this.project = proj;
 }

 @Override
 public void saveMetaData(Object metadata, URI uri) throws IOException {
  save(uri, metadata);

 }

 protected Object createDefaultMetaDataModel() {
  return createDefaultDataObjectMetaDataModel();
 }

 public EClass getModel() throws MediatorException {
  if (model == null) {
   model = createModel();
  }
  return model;
 }

 @Override
 public void clearModel() {
  model = null;
  rootModel = null;
 }

 /**
  * Loads the resolved file when it exists. If the file is missing, loading throws a runtime
  * exception, or the file has no content, it falls back to createDefaultMetaDataModel.
  */
 protected Object createMetaDataModel() {

  Object retMetaData = null;
  try {

   IFile f = getResolvedFile();
   if (f != null && f.exists()) {
    // The resource is addressed by the file's OS location rather than by a workspace URI.
    URI uri = URI.createFileURI(f.getLocation().toOSString());
    retMetaData = load(uri);
   } else {
    retMetaData = null;
   }

  }
  catch (RuntimeException e) {
   retMetaData = null;

  }

  if (retMetaData == null) {
   retMetaData = this.createDefaultMetaDataModel();
  }

  return retMetaData;
 }

 public IRunnableWithProgress getSaveOperation(SaveHelper helper) {

  // The helper picks the save operation from this factory's data type.
  return helper.getSaveOperation(getDataType());
 }

 public String getAction() {
  return fAction;
 }

 public void setAction(String action) {
  fAction = action;
 }

 public Object createDefaultDataObjectMetaDataModel() {

  return fMetadataFactory.createMetadata();
 }

 @Override
 public Object createDefaultDataListMetaDataModel() {

  return fMetadataFactory.createMetadata();
 }

 /**
  * Only Metadata instances produce a mediator; any other object gives null, which createRootModel
  * treats as having no schema.
  */
 protected JDBCMediator createMediator(Object metadata) throws MediatorException {
  JDBCMediator ret = null;

  if (metadata instanceof Metadata) {
   try {
    ret = JDBCMediatorFactory.soleInstance.createMediator((Metadata) metadata);
   }
   catch (InvalidMetadataException e) {
    throw new MediatorException(e);
   }
  }

  return ret;
 }

 @Override
 public EClass getRootModel() throws MediatorException {

  if (rootModel == null) {

   rootModel = createRootModel();

  }
  return rootModel;
 }

 /**
  * Returns null when there is no metadata model or no mediator could be built. Before the schema
  * is returned, its package is renamed by initMediator from the resolved file name.
  */
 public EClass createRootModel() throws MediatorException {

  EClass eClass = null;
  Object mdModel = this.getMetaDataModel();
  if (mdModel != null) {
   try {

    JDBCMediator mediator = createMediator(mdModel);
    if (mediator != null) {
     if (mdModel instanceof Metadata) {
      String sdoName = this.getResolvedFilename() != null ? this.getResolvedFilename() : ((Metadata) mdModel).getRootTable().getName();
      SDORelationalDataFactory.initMediator(sdoName, mediator);
     }
     eClass = mediator.getSchema();
    }
   }
   catch (com.ibm.websphere.sdo.mediator.exception.MediatorException e) {
    eClass = EcoreFactoryImpl.eINSTANCE.createEClass();
    // Mediator failures are rethrown as the tools MediatorException, so rootModel stays null and
    // the next getRootModel call tries again.
    throw new MediatorException(e);
   }
  }

  return eClass;
 }

 /**
  * Names the mediator's schema package after the last segment of the file name
  * and derives its namespace URI from the preceding segments.
  */
 public static void initMediator(String fileName, JDBCMediator mediator) throws MediatorException {
  try {

   EPackage myPackage = mediator.getSchema().getEPackage();

   // Splits on slash, backslash, space and hyphen, so WEB-INF yields two tokens.
   StringTokenizer uriTokenizer = new StringTokenizer(fileName, "/\\ -");
   StringBuffer packName = new StringBuffer("datagraph.ecore");

   // For "WebContent/WEB-INF/wdo/cust.xml", every token except the last is appended, giving nsURI
   // "datagraph.ecore.WebContent.WEB.INF.wdo", and the last token "cust.xml" gives the package
   // name.
   while (uriTokenizer.hasMoreTokens()) {
    String element = uriTokenizer.nextToken();
    if (uriTokenizer.hasMoreElements()) {
     packName.append('.');
     packName.append(element);
    } else {
     if (element != null) {
      if (element.indexOf('.') != -1) {
       // Everything from the first dot is dropped, so "cust.v2.xml" becomes "cust".
       element = element.substring(0, element.indexOf('.'));
      }
      myPackage.setName(element);
     }
    }

   }

   // The nsURI is set even when there were no tokens, and then it is just "datagraph.ecore" while
   // the package name stays unchanged.
   myPackage.setNsURI(packName.toString());
  }
  catch (Exception e) {
   throw new MediatorException(e.getLocalizedMessage(), e);
  }
  catch (Throwable t) {
   // Non-Exception throwables are wrapped with their message only.
   throw new MediatorException(t.getLocalizedMessage());
  }
 }

 @Override
 public EClass createModel() throws MediatorException {

  // The root schema is built or fetched from the cache first, and the sub path then narrows it.
  EClass rootSchema = getRootModel();

  return applySubPath(rootSchema);

 }

 protected XMLResource createResource(URI filename) {
  return createResource(filename, true);
 }

 protected XMLResource createResource(URI filename, boolean forLoad) {

  Object resource;

  // Loading uses the JDBC mediator resource type, and saving uses a plain XMI resource.
  if (forLoad) {
   resource = new JDBCMediatorResourceImpl();
  } else {
   resource = new XMIResourceImpl();
  }

  ((XMLResource) resource).setURI(filename);
  return (XMLResource) resource;
 }

 protected EClass applySubPath(EClass root) {
  return (EClass) findSubPath(root, this.getSubPath());
 }

 static public EClass findSubPath(EClass root, String subPath) {
  EClass ret = root;

  // With no sub path, the result is the type of the root's first reference. A root without
  // references yields a new, empty EClass rather than null.
  if (subPath == null || subPath.equals("")) {
   EList list = root.getEReferences();
   if (!list.isEmpty()) {
    EReference ref = (EReference) list.get(0);
    ret = ref.getEReferenceType();
   } else {
    ret = EcoreFactoryImpl.eINSTANCE.createEClass();
   }
  } else {
   // A non-empty sub path is resolved by the superclass's static lookup.
   ret = SDOCommonFactoryImpl.findSubPath(root, subPath);
  }

  return ret;

 }

 protected Object load(URI filename) {
  Resource input = createResource(filename);
  try {
   // An IOException is ignored here, and the result depends only on what the contents then hold,
   // with an empty list giving null.
   input.load(null);
  }
  catch (IOException e) {
  }

  Object metadata = null;
  if (!input.getContents().isEmpty()) {
   // Only the first root object of the resource is taken as the metadata.
   metadata = input.getContents().get(0);
  }

  return metadata;
 }

 protected XMLResource save(URI filename, Object metadata) {
  XMLResource resource = createResource(filename, false);
  // The encoding comes from the file preferences and must be set before saving.
  FilesPreferenceUtil.setEncoding(resource);

  // The metadata must be an EObject, or this cast throws ClassCastException.
  resource.getContents().add((EObject) metadata);

  try {
   resource.save(Collections.EMPTY_MAP);
  }
  catch (IOException e) {
   // Write failures are only printed, and the resource is returned either way, so callers cannot
   // detect them from the result.
   e.printStackTrace();
  }
  return resource;
 }

}
