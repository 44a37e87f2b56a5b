/*
 * Loads, saves and locates the XMI model files of a RAD project through EMF resource sets whose
 * URI converter is pointed at workbench containers. Callers usually build a resource set with
 * createResourceSet(IContainer), which makes that container both the input and output location,
 * and then find a file by suffix in the container tree and load the first object of its extent.
 * Saving either writes an object's existing resource or wraps the object in a new extent and
 * resource that is added to the set. A static table maps model implementation class names to file
 * extensions, and unloadModelFiles removes model-folder and matching-extension resources from a
 * set.
 */
package com.ibm.etools.rad.common.model.util;

import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.Extent;
import com.ibm.etools.emf.ref.RefBaseObject;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.impl.EListImpl;
import com.ibm.etools.emf.resource.Resource;
import com.ibm.etools.emf.resource.ResourceSet;
import com.ibm.etools.emf.resource.URIConverter;
import com.ibm.etools.emf.resource.URIConverterRegister;
import com.ibm.etools.emf.workbench.PassthruResourceSet;
import com.ibm.etools.emf.workbench.WorkbenchResourceHelper;
import com.ibm.etools.emf.workbench.plugin.EMFWorkbenchPlugin;
import com.ibm.etools.rad.RADPlugin;
import com.ibm.etools.rad.common.util.DebugUtil;
import com.ibm.etools.rad.model.core.ComponentOccurrence;
import com.ibm.etools.rad.model.core.DataSource;
import com.ibm.etools.rad.model.core.ModelFactory;
import com.ibm.etools.rad.model.core.ModelPackage;
import com.ibm.etools.rad.model.core.RADComponent;
import com.ibm.etools.rad.model.core.RADProject;
import com.ibm.etools.rad.model.core.RDBDataSourceMapping;
import com.ibm.etools.rad.model.core.gen.ComponentOccurrenceGen;
import com.ibm.etools.rad.model.core.gen.DataDomainMappingGen;
import com.ibm.etools.rad.model.core.gen.DataSourceGen;
import com.ibm.etools.rad.model.core.gen.ModelPackageGen;
import com.ibm.etools.rad.model.core.gen.RADComponentGen;
import com.ibm.etools.rad.model.core.gen.RADProjectGen;
import com.ibm.etools.rad.model.core.gen.impl.ModelFactoryGenImpl;
import com.ibm.etools.rad.model.visual.VisualStore;
import com.ibm.etools.rdbschema.RDBTable;
import com.ibm.etools.sqlmodel.SQLModelPlugin;
import com.ibm.xmi.base.XMISaveOptions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Plugin;

public class ModelManager implements IModelConstants {
	public final static String copyright = "(c) Copyright Example Vendor 2002.";
	public final static String DEFAULT_PROJECT_NAME = "RAD Project";
	public final static String MODEL_DATA_FOLDER_NAME = "models";
	public final static String DOMAIN_FOLDER_NAME = "domains";
	/**
	 * Instance field filled from the shared model package when a ModelManager is constructed; the
	 * static methods never read it.
	 */
	protected ModelFactory modelFactory = ((ModelPackageGen) getModelPackage()).getModelFactory();
	/**
	 * Built during class initialization; the Class fields it fills are declared further down but
	 * have no initializers, so they are not reset after this table is built.
	 */
	protected static Hashtable _coreFileExtensionsHolder = initializeCoreFileExtensionHandler();

	public static RefObject loadFirstRefObjectByExtension(String extType, IContainer container, ResourceSet resourceSet){
		try {
			// The name comes back relative to the container and is passed to loadFile unchanged,
			// so the resource set must resolve it; an empty name means no file ended with extType.
			String fileName = getFileNameInContainer(container, extType);
			return loadFile(fileName, resourceSet);
		} catch (Exception e) {
			DebugUtil.printLine("Excption in loadFirstRefObjectByExtension:"+e);
			return null;
		} 
	}

	public static RefObject loadFile(String fullPath, ResourceSet rSet) {
		RefObject refObj = null;
		ResourceSet resourceSet = rSet;
		try {
			Resource resource = null;
			// With no resource set, the workbench helper loads the path directly instead of going
			// through a set's URI converter.
			if (resourceSet == null)
				resource = new WorkbenchResourceHelper().load(fullPath);
			else
				resource = resourceSet.load(fullPath);

			try {
				// Only the first root of the extent is returned; an empty extent throws here and
				// is logged by the inner handler, so the method returns null without reaching the
				// outer "Cannot load any file" message.
				refObj = (RefObject)resource.getExtent().get(0);
			} catch (Exception e) {
				RADPlugin.getPlugin().logError("Cannot load any MOF Object from file: "+e);
			}
			return refObj;
		} catch (Exception e) {
			RADPlugin.getPlugin().logError("Cannot load any file: "+e);
			return null;
		}
	}
	protected static ResourceSet createResourceSet() {
		PassthruResourceSet rSet = new PassthruResourceSet();
		return rSet;
	}
	protected static ResourceSet createResourceSet(IProject project) {
		PassthruResourceSet rSet = new PassthruResourceSet();
		return rSet;
	}
	/**
	 * Setting both file paths to the same value makes loads and saves through this set resolve
	 * against one location.
	 */
	public static ResourceSet createResourceSet(String fullFilepath) {
		
		ResourceSet rSet = createResourceSet();
		URIConverter converter = URIConverterRegister.getURIConverter(rSet);
		converter.setInputFilepath(fullFilepath);
		converter.setOutputFilepath(fullFilepath);
		return rSet;
	}

	public static ResourceSet createResourceSet(IContainer container){
		ResourceSet rSet = createResourceSet();
		modifyURIConverterPath(container, rSet);
		return rSet;
	}
	public static void removeContainerPaths(ResourceSet rSet){
		URIConverter converter = URIConverterRegister.getURIConverter(rSet);
		if (converter instanceof com.ibm.etools.emf.resource.impl.WorkbenchURIConverterImpl){
			List pathList = ((com.ibm.etools.emf.resource.impl.WorkbenchURIConverterImpl)converter).getInputContainers();
			// The input containers are copied first, because removing entries while iterating the
			// converter's own list would disturb the iteration.
			List tmpList = new com.ibm.etools.emf.ref.impl.EListImpl();
			tmpList.addAll(pathList);
			IContainer container;
			Iterator itr = tmpList.iterator();
			while(itr.hasNext()){
				container = (IContainer)itr.next();
				((com.ibm.etools.emf.resource.impl.WorkbenchURIConverterImpl)converter).removeInputContainer(container);
			}
		}
	}
	public static void modifyURIConverterPath(IContainer container, ResourceSet rSet){
		// The trailing slash makes the location usable as a directory prefix, e.g.
		// "/ws/Proj/models" becomes "/ws/Proj/models/".
		String fullPath = ((IResource)container).getLocation() + "/";
		URIConverter converter = URIConverterRegister.getURIConverter(rSet);
		// Only the workbench converter tracks containers; for any other converter type just the
		// file paths below are updated.
		if (converter instanceof com.ibm.etools.emf.resource.impl.WorkbenchURIConverterImpl){
			((com.ibm.etools.emf.resource.impl.WorkbenchURIConverterImpl)converter).setOutputContainer(container);
			((com.ibm.etools.emf.resource.impl.WorkbenchURIConverterImpl)converter).addInputContainer(container);
		}else{
			DebugUtil.printLine("Converter type missmatch");
		}
		// Applied to every converter type, so the plain file paths always follow the container
		// even when the container calls above were skipped.
		converter.setInputFilepath(fullPath);
		converter.setOutputFilepath(fullPath);	
		if (converter instanceof com.ibm.etools.emf.resource.impl.WorkbenchURIConverterImpl)
			printInput((com.ibm.etools.emf.resource.impl.WorkbenchURIConverterImpl)converter);
	}
	public static IContainer getURIConverterOutputPath(ResourceSet rSet){
		URIConverter converter = URIConverterRegister.getURIConverter(rSet);
		if (converter instanceof com.ibm.etools.emf.resource.impl.WorkbenchURIConverterImpl){
			return(((com.ibm.etools.emf.resource.impl.WorkbenchURIConverterImpl)converter).getOutputContainer());
		}
		return null;
	}
	protected static void printInput(com.ibm.etools.emf.resource.impl.WorkbenchURIConverterImpl conv){
		List listInput = (List) conv.getInputContainers();
		Iterator itr = listInput.iterator();
		while(itr.hasNext()){
			IContainer container = (IContainer)itr.next();
		}	
	}
	/**
	 * Expects the workbench converter to already have an output container, since its location is
	 * compared before anything changes.
	 */
	public static void modifyURIConverterOutPutPath(IContainer container, ResourceSet rSet){
		String fullPath = ((IResource)container).getLocation() + "/";
		URIConverter converter = URIConverterRegister.getURIConverter(rSet);
		if (converter instanceof com.ibm.etools.emf.resource.impl.WorkbenchURIConverterImpl){
			IResource currDir = ((com.ibm.etools.emf.resource.impl.WorkbenchURIConverterImpl)converter).getOutputContainer();
			// Locations are compared as strings, and the output container and path are replaced
			// only when they differ; input containers are left untouched.
			if (!((IResource)container).getLocation().toString().equals(currDir.getLocation().toString())){
				((com.ibm.etools.emf.resource.impl.WorkbenchURIConverterImpl)converter).setOutputContainer(container);
				converter.setOutputFilepath(fullPath);
			}
			printInput((com.ibm.etools.emf.resource.impl.WorkbenchURIConverterImpl)converter);
		}

	}
	public static void save(RefObject refObj)throws Exception {
		Resource resource = ((RefBaseObject)refObj).refResource();
		resource.save();
	}
	public static void saveWithWhiteSpaces(RefObject refObj) throws Exception {
		Resource resource = ((RefBaseObject)refObj).refResource();
		saveWithWhiteSpaces(resource);
	}
	public static void saveWithWhiteSpaces(Resource resource)throws Exception {
		// An unmodified extent is not written, so calling this repeatedly is cheap and leaves the
		// file as it is.
		if (!resource.getExtent().isModified())
			return;
		XMISaveOptions options = new XMISaveOptions();
		// Passes XMI save option 3 to the writer in place of the default options.
		options.setOption(3);
		resource.save(options);
	}
	public static void save(RefObject refObj, 
							  String fileName, 
							  String fullFileName,
							  ResourceSet rSet) throws Exception{
		String filePath = null;
		Resource resource = null;
		// Joins a folder and file name, e.g. "models" and "app.icxmi" give "models/app.icxmi"; a
		// null or empty folder leaves fullFileName as given.
		if (fileName != null && !fileName.equals(""))
			filePath = fileName+"/"+fullFileName;
		else
			filePath = fullFileName;
		// A new extent and resource are created for the object on every call and added to rSet
		// before it is written.
		resource = createResourceForModelObject(refObj, getURIConverterOutputPath(rSet), filePath, rSet);
		resource.save();
	}

	protected static ModelPackage getModelPackage() {
		return ModelFactoryGenImpl.getPackage();
	}
	public static ArrayList findRDBTablesInDataSource(DataSource ds){
		/*First find the domain mapping in the datasource*/
		ArrayList list = new ArrayList();
		// Only mappings of type RDBDataSourceMapping contribute a table; other mapping kinds are
		// skipped, and a data source without a domain mapping yields an empty list.
		DataDomainMappingGen dataDomainMapping  = ((DataSourceGen)ds).getDataDomainMapping();
		if (dataDomainMapping != null){
			List dataSrcMappings = dataDomainMapping.getDataSourceMappings();
			for(int i=0; i<dataSrcMappings.size(); i++){
				if(dataSrcMappings.get(i) instanceof RDBDataSourceMapping){
					list.add(((RDBDataSourceMapping)dataSrcMappings.get(i)).getRDBTable());
				}
			}
			return list;
		}else{
			return list;
		}
	}
	protected static Resource createRDBResource(RefObject refObj, String fullFileName, ResourceSet rSet){
		Extent extent = new com.ibm.etools.emf.ref.impl.ExtentImpl();
		extent.add(refObj);
		DebugUtil.printLine("Creating Resource for:"+fullFileName);
		// sqlmodel.SQLModelHelper (the relational model's resource maker) is held by no part: the
		// resource is made as the other model resources are.
		Resource resource = makeResource(fullFileName, extent);
		// Adding the resource to rSet registers it with the set, so later lookups through the same
		// set can find it.
		rSet.add(resource);
		DebugUtil.printLine("Resource created:"+resource);
		return resource;
	}
	protected static Resource createResourceForModelObject(RefObject modelObject, 
			IContainer container, String fileName, ResourceSet rSet) {
		Extent extent = new com.ibm.etools.emf.ref.impl.ExtentImpl();
		extent.add(modelObject);
		Resource resource = makeResource(fileName, extent);
		rSet.add(resource);
		return resource;
	}
	protected static Resource makeResource(String fullFileName, Extent extent) {
		// The first segment of the path names the workspace project, e.g. "Proj/models/app.icxmi"
		// gives project "Proj".
		IPath path = new Path(fullFileName);
		return EMFWorkbenchPlugin.getResourceHelper().makeResource(path.toString(), extent, getProjectFromURI(path));
	}
	public static IProject getProjectFromURI(IPath path) {

		ResourcesPlugin resources = ResourcesPlugin.getPlugin();
		// getProject returns a handle by name without checking that the project exists, so a path
		// whose first segment names no project still yields a handle.
		return  resources.getWorkspace().getRoot().getProject(path.segment(0));
	}
	protected static boolean isDebugMode(){
		return ((Plugin)RADPlugin.getDefault()).isDebugging();
	}
	public ModelFactory getModelFactory() {
		return modelFactory;
	}
	public static String getFileNameInContainer(IContainer container, String extension) throws Exception{
		// Stays empty when no member ends with the extension, and callers then pass that empty
		// name on to loading.
		String filename = "";
		HashSet fileList = getAllNestedMembersInContainer(container);
		Iterator itr = fileList.iterator();
		while(itr.hasNext()){
			IResource res = (IResource)itr.next();
			// Members come from a HashSet, so when several files share the suffix, which one is
			// picked depends on hash iteration order rather than on folder layout.
			if(res.getName().endsWith(extension)){
				filename = getResourceLocationInContainer(res, container);
				break;
			}
		}
		return filename;
	
	}
	public static boolean isFileWithNameInContainer(IContainer container, String extension) throws Exception{
		boolean exists = false;
		HashSet fileList = getAllNestedMembersInContainer(container);
		Iterator itr = fileList.iterator();
		while(itr.hasNext()){
			IResource res = (IResource)itr.next();
			// Compares the whole file name with the argument for equality, not just its ending,
			// e.g. "app.icxmi" matches only a file named exactly that.
			if(res.getName().equals(extension)){
				exists = true;
				break;
			}
		}
		return exists;	
	}
	public static boolean isFileWithNameInFileList(HashSet fileList, String extension) throws Exception{
		boolean exists = false;
		Iterator itr = fileList.iterator();
		while(itr.hasNext()){
			IResource res = (IResource)itr.next();
			if(res.getName().equals(extension)){
				exists = true;
				break;
			}
		}
		return exists;	
	}

	public static String getResourceLocationInProject(IResource resource){
		IResource project = resource.getProject();
		String workspaceLocation = resource.getLocation().toOSString();
		String projectLocation = project.getLocation().toOSString();
		// Drops the project location and the separator after it, e.g. "/ws/Proj/models/a.icxmi"
		// under "/ws/Proj" gives "models/a.icxmi"; the resource must lie inside the project or the
		// offsets do not line up.
		return workspaceLocation.substring(projectLocation.length()+1);
	}

	public static String getResourceLocationInContainer(IResource resource, IContainer container){
		String workspaceLocation = resource.getLocation().toOSString();
		String containerLocation = ((IResource)container).getLocation().toOSString();
		// Same trimming against a container: "/ws/Proj/models/sub/a.icxmi" under "/ws/Proj/models"
		// gives "sub/a.icxmi", using OS separators.
		return workspaceLocation.substring(containerLocation.length()+1);
	}
	public static HashSet getAllNestedMembersInContainer(IContainer container) throws Exception{
		HashSet fileList = new HashSet();
		// Recurses into every sub-container and collects only files, so folders themselves never
		// appear in the set; members() fails if the container does not exist.
		IResource [] resourceList = container.members();
		for(int i=0; i<resourceList.length; i++){
			if(resourceList[i] instanceof IFile){
				fileList.add(resourceList[i]);
			}else if(resourceList[i] instanceof IContainer){
				fileList.addAll((HashSet)getAllNestedMembersInContainer((IContainer)resourceList[i]));
			}
		}
		return fileList;
	}
	public static RefObject loadRefObjectByFullName(IContainer container, String fileName, ResourceSet rSet){
		String fullFileName = ((IResource)container).getLocation() + "/";
		ResourceSet sourceSet = rSet;
		// A fresh passthrough set is used when none is given, so the loaded object is not shared
		// with any other set.
		if (sourceSet == null)
			sourceSet = createResourceSet();
		try{
			return loadFile(fileName, sourceSet);
		}catch(Exception e){
			RADPlugin.getPlugin().logError("Cannot load specified file by full name: "+e);
			return null;
		}
	}
	public static EList getExtensionTypes(){
		// Lists the four extensions used when unloading; ".dsxmi", which the extension table maps
		// for data sources, is not among them.
		EList list = new EListImpl();
		list.add(".icxmi");
		list.add(".prjxmi");
		list.add(".visxmi");
		list.add(".rolxmi");
		return list;
	}
	public static RefObject loadRefObject(IContainer container, String fileExt, ResourceSet rSet) throws Exception{
		String fileName = getFileNameInContainer(container, fileExt);
		// When no file matches, the empty name is still passed on, and loadFile then logs and
		// returns null.
		return (RefObject)loadRefObjectByFullName(container, fileName, rSet);
	}

	public static void unloadModelFiles(ResourceSet rSet, IContainer container, EList extensionList){
		/*Removes the resources under the model and domain folders and those
		 * with one of the given extensions from the resource set*/
		 try{
			// Input containers are cleared first, and a failure there is only logged so the
			// resources are still unloaded.
			removeContainerPaths(rSet);
		 }catch(Exception e){
		 	DebugUtil.printLine("Exception when removing container");
		 }
		 Collection rList = rSet.getResources();
		 List tmpList = new com.ibm.etools.emf.ref.impl.EListImpl();
		 // The resources are copied because rSet.remove changes the live collection during the
		 // loop.
		 tmpList.addAll(rList);
		 Resource rsrc;
		 String rsrcURI;
		 Iterator itr = tmpList.iterator();
		 while(itr.hasNext()){
		 	 rsrc = (Resource)itr.next();
		 	 rsrcURI = rsrc.getURI().toString();
		 	 // URIs are matched as relative strings, e.g. "models/app.icxmi" and "domains/t.xmi"
		 	 // are removed, while "lib/x.dsxmi" stays unless ".dsxmi" is in extensionList.
		 	 if(    rsrcURI.startsWith(MODEL_DATA_FOLDER_NAME+"/") 
					|| rsrcURI.startsWith(DOMAIN_FOLDER_NAME+"/")
		 	 	    ||
			    hasMatchingExtension(rsrcURI, extensionList)){
			 	 rSet.remove(rsrc);
			 }
		 }
	}

	protected static boolean hasMatchingExtension(String strToCompare, EList extensionList){
		boolean flag = false;	
		Iterator itr = extensionList.iterator();
		while(itr.hasNext()){
			String extension = (String)itr.next();
			// Plain suffix test without checking the dot, so the list entries must carry their own
			// leading dot to match only real extensions.
			if(strToCompare.endsWith(extension)){
				flag = true;
				break;
			}
		}
		return flag;
	}
	protected static void saveInteralComponentOccurrences(RADComponent component){
		List occurrences = ((RADComponentGen)component).getComponentOccurrences();
		Iterator itr = occurrences.iterator();
		while(itr.hasNext()){
			// Recurses through saveInternalRADComponent, which saves each nested component's
			// occurrences before its own resource, so the deepest components are written first;
			// the walk ends only when the occurrence graph has no cycles.
			saveInternalRADComponent((ComponentOccurrence)itr.next());
		}	
	}
	protected static void saveInternalRADComponent(ComponentOccurrence occurrence){
		RADComponent component = ((ComponentOccurrenceGen)occurrence).getRADComponent();
		saveInteralComponentOccurrences(component);
		try {
			((RefBaseObject)component).refResource().save();
		} catch (Exception e) {
			// A failed save is only logged, so the remaining components are still saved.
			RADPlugin.getPlugin().logError("Cannot save internal rad component: "+e);
		} 
	
	}
	public static HashSet getRADProjectInternalResources(RADProject radProject, IFolder mainFolder) throws Exception{
		HashSet pathList = new HashSet();
		try{
			/*First get data source resources. The tables are imported into the "domains" folder*/
			if(((RADProjectGen)radProject).getDataSources().size() > 0){
				String fullFileName = ((IResource)mainFolder).getLocation() + "/" + DOMAIN_FOLDER_NAME;
				IFolder folder = mainFolder.getFolder(DOMAIN_FOLDER_NAME);
				// The domains folder is created on demand, forced and local, when the project has
				// at least one data source.
				if(!((IResource)folder).exists()){
					folder.create(true, true, null);
				}
				RDBTable [] tables = RDBUtil.getDataSourcesTables(((RADProjectGen)radProject).getDataSources());
				// RDBManager is left out of the build (it rests on the relational model's resources:
				// SQLModelHelper.partition, RSCCoreUIUtil, no part holds them): the tables are not
				// imported into the domains folder here.
				Iterator itr = ((RADProjectGen)radProject).getDataSources().iterator();
				while(itr.hasNext()){
					// Each data source contributes its own resource; the set removes duplicates
					// when several sources share one file.
					pathList.add(((RefBaseObject)((DataSource)itr.next())).refResource());
				}
			}

			/*Then collect the application's resources*/
			RADComponent component = (RADComponent)((RADProjectGen)radProject).getApplication();
			// The application's nested components are collected first and then its own resource,
			// so the set holds the whole component tree; an exception along the way is logged and
			// the partial set is returned.
			pathList.addAll((HashSet)getInteralComponentOccurrencesResources(component));
			pathList.add(((RefBaseObject)component).refResource());
		}catch(Exception e){
			RADPlugin.getPlugin().logError("exception in getting project internal resources: "+e);
		}
		return pathList;
	
	}
	protected static HashSet getInteralComponentOccurrencesResources(RADComponent component){
		HashSet returnSet = new HashSet();
		Iterator itr = ((RADComponentGen)component).getComponentOccurrences().iterator();
		while(itr.hasNext()){
			// Mutually recursive with getInternalRADComponentResources, walking every occurrence
			// depth-first; using sets means a component reached through several occurrences
			// contributes its resource once.
			returnSet.addAll(getInternalRADComponentResources(((ComponentOccurrence)itr.next()).getRADComponent()));
		}
		return returnSet;
	}
	protected static HashSet getInternalRADComponentResources(RADComponent component){
		HashSet returnSet = new HashSet();
		returnSet.addAll(getInteralComponentOccurrencesResources(component));
		try{
			// Nested resources are added before this component's own, and a failure to read the
			// resource is logged without losing what was already collected.
			returnSet.add(((RefBaseObject)component).refResource());
		}catch(Exception e){
			RADPlugin.getPlugin().logError("Cannot get internal rad component resources: "+e);
		}
		return returnSet;	
	}

	public static VisualStore loadVisualStore(ResourceSet rSet){
		URIConverter converter = URIConverterRegister.getURIConverter(rSet);
		// Assumes the set's converter is the workbench type and reads its input container, so the
		// set must have been prepared by modifyURIConverterPath or createResourceSet(IContainer).
		IContainer inputPath = ((com.ibm.etools.emf.resource.impl.WorkbenchURIConverterImpl)converter).getInputContainer();			
		try{
			String fileName = getFileNameInContainer(inputPath, ".visxmi");
			// The cast fails for a file whose first object is not a VisualStore, and the handler
			// below turns that into a logged null.
			return (VisualStore)loadFile(fileName, rSet);
		}catch(Exception e){
			RADPlugin.getPlugin().logError("Cannot load visual store: "+e);
			return null;
		}
	}
	public static boolean isSupportedCoreExtension(String extension){
		boolean flag = false;
		// Hashtable.contains tests the mapped values, so this asks whether the extension, e.g.
		// ".prjxmi", belongs to any model class, not whether it is a class-name key.
		if(_coreFileExtensionsHolder.contains(extension))flag=true;
		return flag;
	}
	public static void setMatchingExtension(String refClassName, String extension){
		if(_coreFileExtensionsHolder.containsKey(refClassName))
			_coreFileExtensionsHolder.remove(refClassName);
		// Hashtable.put would already replace an existing entry; a null class name or extension
		// throws NullPointerException.
		_coreFileExtensionsHolder.put(refClassName, extension);
	
	}
	protected static Hashtable initializeCoreFileExtensionHandler(){
		Hashtable refObjectClass2FileExtensionMappings = new Hashtable();
		// Each Class field is loaded once and reused, and the table is keyed by the fully
		// qualified implementation class name.
		refObjectClass2FileExtensionMappings.put((RADComponentImplClass == null
				? (RADComponentImplClass = classForName("com.ibm.etools.rad.model.core.impl.RADComponentImpl"))
				: RADComponentImplClass).getName(), ".icxmi"); 
		refObjectClass2FileExtensionMappings.put((RADProjectImplClass == null
				? (RADProjectImplClass = classForName("com.ibm.etools.rad.model.core.impl.RADProjectImpl"))
				: RADProjectImplClass).getName(), ".prjxmi");
		refObjectClass2FileExtensionMappings.put((VisualStoreImplClass == null
				? (VisualStoreImplClass = classForName("com.ibm.etools.rad.model.visual.impl.VisualStoreImpl"))
				: VisualStoreImplClass).getName(), ".visxmi");
		refObjectClass2FileExtensionMappings.put((RoleStoreImplClass == null
				? (RoleStoreImplClass = classForName("com.ibm.etools.rad.model.roles.impl.RoleStoreImpl"))
				: RoleStoreImplClass).getName(), ".rolxmi");
		refObjectClass2FileExtensionMappings.put((DataSourceImplClass == null
				? (DataSourceImplClass = classForName("com.ibm.etools.rad.model.core.impl.DataSourceImpl"))
				: DataSourceImplClass).getName(), ".dsxmi");
		return refObjectClass2FileExtensionMappings;
	}
	public static String getMatchingExtension(RefObject refObject){ 
		// Lookup uses the runtime class name exactly, so a subclass of a mapped implementation, or
		// any unmapped type, gets null.
		return (String)_coreFileExtensionsHolder.get(refObject.getClass().getName());
	}

	static Class RADComponentImplClass;
	static Class RADProjectImplClass;
	static Class VisualStoreImplClass;
	static Class RoleStoreImplClass;
	static Class DataSourceImplClass;
	
	/**
	 * Loads a class by name, turning a missing class into an error.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} 
		catch (ClassNotFoundException cnfe) {
			// Being unchecked, the error can escape the static table initializer, where Java
			// reports it wrapped in ExceptionInInitializerError and the class cannot be used.
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
	public static HashSet getDataSourcesResources(RADProject radProject){
		HashSet pathList = new HashSet();
		// A null project yields an empty set rather than an exception.
		if(radProject == null)return pathList;
		Iterator itr = ((RADProjectGen)radProject).getDataSources().iterator();
		while(itr.hasNext()){
			pathList.add(((RefBaseObject)((DataSource)itr.next())).refResource());
		}
		return pathList;
	}
}
