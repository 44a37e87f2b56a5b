package com.ibm.etools.mft.bpm.model.twx;

import com.ibm.etools.mft.bpm.integration.BPMIntegrationMessages;
import com.ibm.etools.mft.bpm.integration.model.EnvironmentVariableSet;
import com.ibm.etools.mft.bpm.integration.model.IntegrationService;
import com.ibm.etools.mft.bpm.integration.twx.impexp.ExportImportPackageReader;
import com.ibm.etools.mft.bpm.integration.twx.impexp.ExportImportPackageWriter;
import com.ibm.etools.mft.bpm.integration.twx.impexp.TWXException;
import com.ibm.etools.mft.bpm.model.TWClass;
import com.ibm.etools.mft.bpm.model.TWEnvironmentVariableSet;
import com.ibm.etools.mft.bpm.model.TWObject;
import com.ibm.etools.mft.bpm.model.TWProcess;
import com.ibm.etools.mft.bpm.utils.TWXJDOMUtils;
import com.lombardisoftware.client.persistence.common.ID;
import com.lombardisoftware.client.persistence.common.POType;
import com.lombardisoftware.schema.teamworks.x700.xpackage.ArrayOfPackageDependency;
import com.lombardisoftware.schema.teamworks.x700.xpackage.PackageDependency;
import com.lombardisoftware.schema.teamworks.x700.xpackage.PackageDescriptor;
import com.lombardisoftware.schema.teamworks.x700.xpackage.PackageObject;
import com.lombardisoftware.schema.teamworks.x700.xpackage.Project;
import com.lombardisoftware.schema.teamworks.x700.xpackage.Snapshot;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.osgi.util.NLS;
import org.jdom.Element;

public class TWXPackage
{
	public static final String NL = "\n";
    public static final String SPACE_DASH_SPACE = " - ";

	public static final String OBJECT_TYPE_PROCESS = "process";
    public static final String OBJECT_TYPE_PROJECT_DEFAULTS = "projectDefaults";
    public static final String OBJECT_TYPE_ENV_VAR_SET = "environmentVariableSet";
    public static final String TAG_NAMESPACE = "namespace";



    public enum DependencyType{ALL, SYSTEM, NON_SYSTEM};

    // Indicates whether the descriptor, objects and toolkits of this
    // package have been loaded. The objects themselves are read lazily
    // through the reader.
    protected boolean isLoaded = false;

    // TWXPackage object containing this TWXPackage object
    // set by constructor
    protected TWXPackage parentPackage = null;

    // reader for this package project & toolkits
    // initialized on demand to keep the overall memory footprint down
    protected ExportImportPackageReader reader = null;
    protected ExportImportPackageWriter writer = null;


    // package descriptor
    // loaded once only when the object is first loaded
    private PackageDescriptor descriptor = null;


    // version identifier for the package - from TWX file
    private String buildVersion =  null;


    // snapshot of the package and its unique id
    private Snapshot snapshot = null;
    private ID<POType.Snapshot> snapshotId = null;


    // name of the namespace associated with the package
    // loaded on demand from the project defaults object
    // and cached afterwards
    private String namespace = null;


    // environment variable set associated with the package
    // loaded on demand and cached afterwards
    private TWEnvironmentVariableSet envVarSet = null;



    // ids of the objects in this package grouped by object type
    // smart folders are not included
    private Map<String, List<ID<?>>> idsByTypeMap = new HashMap<String, List<ID<?>>>();

    // Map of the objectId:versionId of all the objects in the project
    private Map<String, String> idToVersionIdMap = new HashMap<String, String>();

    // collection of TWXObjects loaded for this package
    // keyed by object id
    private Map<ID<?>, TWObject> objectIdToTWXObjectMap = new HashMap<ID<?>, TWObject>();


    // Map between project dependency ids and the snapshot ids in the
    // dependency block of the descriptor
    // This map is primed by loadToolkits() so that we do not need
    // to scan the descriptor every time we're asked for a TWClass definition
    private Map<String, ID<POType.Snapshot>> depIdToSnapshotIdMap = new HashMap<String, ID<POType.Snapshot>>();


    // map containing snapshotId:TWXPackage mapping
    // this map is primed by the loadToolkits method
    private Map<ID<POType.Snapshot>, TWXPackage> snapshotIdToTWXPackageMap = new HashMap<ID<POType.Snapshot>, TWXPackage>();


    // list of objectids to avoid circular references from infecting the loading
    // algorithm
    private List<String> resolvingTWClasses = new ArrayList<String>();
    
    TWXPackage(){
        idsByTypeMap.clear();
        idToVersionIdMap.clear();
        objectIdToTWXObjectMap.clear();
        depIdToSnapshotIdMap.clear();
        snapshotIdToTWXPackageMap.clear();
    }

    public TWXPackage(TWXPackage parentPackage, ID<POType.Snapshot> snapshotId) throws TWXException
    {
        this();
        this.parentPackage = parentPackage;
        this.snapshotId = snapshotId;

    }

    public TWXPackage getRootPackage()
    {
        // Starts from the parent, so a TWXProject itself gets null unless it sits under another
        // project; getReader and getWriter on a non-project package need a root.
        TWXPackage tmpPackage = this.parentPackage;
        while ((tmpPackage != null) &&
               !(tmpPackage instanceof TWXProject)) {

            tmpPackage = tmpPackage.getParentPackage();
        }
        return tmpPackage;

    }

    public TWXPackage getParentPackage()
    {
        return this.parentPackage;
    }

    public PackageDescriptor getPackageDescriptor()
    {
        return this.descriptor;
    }

    ExportImportPackageReader getReader() throws TWXException
    {
        if (reader == null) {
            // Toolkit readers come from the root project's reader, keyed by this package's
            // snapshot id, so the snapshot id must be set before the first read.
            reader = getRootPackage().getReader().getToolkitReader(snapshotId);
        }
        return reader;
    }

    ExportImportPackageWriter getWriter() throws TWXException
    {
        if (writer == null) {
            writer = getRootPackage().getWriter().getToolkitWriter(snapshotId);
        }
        return writer;
    }

    public void load() throws TWXException
    {
        // Makes load idempotent; getToolkits, getToolkit and getTWClass call it on every use.
        if (isLoaded) {

            return;
        }

        descriptor = getReader().getDescriptor();

        // cache the build version for later use
        buildVersion = descriptor.getBuildVersion();

        // cache project & snapshot info
        snapshot = descriptor.getTarget().getSnapshot();
        // Overwrites the snapshot id passed to the constructor with the one the descriptor
        // declares.
        snapshotId = POType.Snapshot.cast(ID.fromExternalString(snapshot.getId()));


        // load the objects
        loadObjects();

        // load the toolkits
        loadToolkits();

        // done
        isLoaded = true;

    }

    public void loadObjects()
    {
        // load the objects for this package first
        // toolkits lower level is loaded on demand
        for (PackageObject obj : descriptor.getObjects().getObjectList()) {
            String objectId = obj.getId();
            ID objId = ID.fromExternalString(objectId);
            String objectVersionId = obj.getVersionId();
            String objectType = obj.getType();

            // map of objectId:versionId
            idToVersionIdMap.put(objectId, objectVersionId);


            // skipping smart folders only
            if(!objectType.equals("SmartFolder")){

                // map of ids-by-type
                List<ID<?>> values = idsByTypeMap.get(objectType);
                if(values==null){
                    values = new ArrayList<ID<?>>();
                    idsByTypeMap.put(objectType, values);
                }
                values.add(objId);
            }
        }
    }
   
    public void loadToolkits() throws TWXException 
    {
        // get the project object
        Project targetProject = descriptor.getTarget().getProject();

        // get the root package - if any
        TWXPackage parentTwxPackage = getRootPackage();

        try {
            // retrieve the dependency block of the project
            // and create a twxpackage for each dependency
            ArrayOfPackageDependency deps = descriptor.getDependencies();
            if (deps != null && deps.sizeOfDependencyArray() > 0) {

                for (PackageDependency dep : deps.getDependencyList()) {

                    // snapshot object identifies uniquely
                    String snapshotIdxString = dep.getSnapshot().getId();
                    ID depSnapshotId = POType.Snapshot.cast(ID.fromExternalString(snapshotIdxString));

                    // store this in the map for quick lookup
                    // mapping between project dependency id and
                    // snapshot id
                    String projDepIdxString = dep.getId();
                    ID projDepId = POType.ProjectDependency.cast(ID.fromExternalString(projDepIdxString));

                    // Recorded for every dependency, including ones skipped below, so getTWClass
                    // can still map a project name to a snapshot.
                    depIdToSnapshotIdMap.put(projDepId.toString(), depSnapshotId);


                    // two conditions prevent us from creating a new TWXPackage object
                    // corresponding to this dependency
                    // the first is that the dep and the target both point to the
                    // same project

                    if (dep.getProject().getId().equals(targetProject.getId()))   continue;


                    // the second is that the root package already has a TWXPackage
                    // for this snapshot
                    if (parentTwxPackage != null &&
                        parentTwxPackage.getToolkit(depSnapshotId) != null) continue;

                    // create a toolkit package corresponding to the dependency
                    // and add it to our map
                    TWXPackage twxPackage = new TWXPackage(this, depSnapshotId);
                    // Only the package object is created here; it reads its descriptor the first
                    // time load is called on it.
                    snapshotIdToTWXPackageMap.put(depSnapshotId, twxPackage);

                    // don't load it right away - it is loaded when needed
                }


            }
        } catch (TWXException e) {
            e.setDetailedMessage(NLS.bind(BPMIntegrationMessages.TWXError_UnableToResolveToolkitDependencies,
                                          getProjectName()));
            throw e;
        }
    }


    public void loadIntegrationServices() throws TWXException
    {
        try
        {
            // Throws NullPointerException if the package has no objects of type process, since the
            // map then has no list for that key.
            for(ID id: idsByTypeMap.get(OBJECT_TYPE_PROCESS))
            {
                // check if we already have this object loaded
                if(objectIdToTWXObjectMap.containsKey(id) ) continue;
                Element processElement = getReader().getObjectXml(id);
                if(processElement!=null) // means we were able to read something
                {
                    // only integration services are kept
                    if( TWProcess.isIntegratedService(processElement) )
                    {
                        // Non-integration processes are never cached, so they are read again on
                        // each call.
                        IntegrationService is = new IntegrationService(this, processElement);
                        objectIdToTWXObjectMap.put(id, is);
                    }
                }
            }
        }
        catch(TWXException e){
            e.setDetailedMessage(NLS.bind(BPMIntegrationMessages.TWXError_UnableToResolveProcess,
                getProjectName()));
            throw e;
        }
    }
    
    public TWEnvironmentVariableSet getEnvironmentVariableSet() throws TWXException 
    {
        // do we have an environment variable set already?
        if(envVarSet==null)
        {
            try
            {
                // find the environment variable set in the list of objects
                List<ID<?>> list = idsByTypeMap.get(OBJECT_TYPE_ENV_VAR_SET);

                // there must not be more than one object
                if(list.size()>1){
                    TWXException e = new TWXException();
                    e.setDetailedMessage(NLS.bind(BPMIntegrationMessages.TWXError_ResolvedMoreThanOneEnvVarSet,
                                                  getProjectName()));
                    throw e;
                }

                // get its objectId
                ID id = list.get(0);

                // get the objectxml for this object
                Element varXml=getReader().getObjectXml(id);
                if(varXml!=null) // means we were able to read something
                {
                    // create the environment variable set from it
                    envVarSet = new EnvironmentVariableSet(this,varXml);
                }
            }
            catch(TWXException e){

                // drop anything we loaded
                envVarSet=null;
                e.setDetailedMessage(NLS.bind(BPMIntegrationMessages.TWXError_UnableToResolveEnvVarSet,
                                             getProjectName()));
                throw e;
            }
        }

        return envVarSet;
    }

    public String getNamespace() throws TWXException
    {
        // do we have a namespace already?
        if(namespace==null)
        {
            try
            {
                // find the project defaults element in list of objects we got from the toolkit
                List<ID<?>> list = idsByTypeMap.get(OBJECT_TYPE_PROJECT_DEFAULTS);
                // With several project-defaults objects the last readable one wins.
                for(ID id: list)
                {
                    // get the objectxml for this object
                    Element projectDefaultsXml=getReader().getObjectXml(id);
                    if(projectDefaultsXml!=null) // means we were able to read something
                    {
                        // if yes, get the namespace from there
                        namespace = TWXJDOMUtils.getString(projectDefaultsXml, TAG_NAMESPACE);
                    }

                }
            }
            catch(TWXException e){

                // drop anything we loaded
                namespace=null;
                e.setDetailedMessage(NLS.bind(BPMIntegrationMessages.TWXError_NoAcronym,
                                             getProjectName()));
                throw e;
            }
        }

        return namespace;
    }

    public void dispose()
    {
        if (reader != null) {
            reader.close();
        }
    }

    public List<Object> getContents()
    {
        List<Object> list = new ArrayList<Object>();
        try
        {
            
            // Any TWXException is swallowed, so a failing toolkit yields a partial or empty list
            // instead of an error.
            list.addAll(getIntegrationServices());
            list.addAll(getToolkits(DependencyType.NON_SYSTEM)); // if there are any
        }
        catch(TWXException e){

        }
        return list;
    }

    public boolean hasContents()
    {
        // Triggers a full load of services and toolkits, so it can be costly on first use.
        if(getContents().size()>0){
            return true;
        }
        return false;
    }

    public List<TWXPackage> getToolkits(DependencyType dt) throws TWXException
    {
        // make sure the package has been loaded
        load();

        // list holding the return
        List<TWXPackage> twxPackages = new ArrayList<TWXPackage>();

        // load the dependencies
        ArrayOfPackageDependency deps = descriptor.getDependencies();
        if (deps !=null && deps.sizeOfDependencyArray() > 0) {

            for (PackageDependency dep : deps.getDependencyList()) {

                // filter by system / non-system as requested
                boolean isSystem = dep.getProject().getIsSystem();
                if (DependencyType.NON_SYSTEM == dt && isSystem) continue;
                if (DependencyType.SYSTEM == dt && !isSystem) continue;

                ID id = ID.fromExternalString(dep.getSnapshot().getId());
                ID<POType.Snapshot> snapshotId = POType.Snapshot.cast(id);
                TWXPackage twxPackage = snapshotIdToTWXPackageMap.get(snapshotId);

                // Toolkits skipped in loadToolkits are not in this map and so never appear here.
                if (twxPackage != null && twxPackage.hasContents())
                {
                    twxPackages.add(twxPackage);
                }

            }
        }

        return twxPackages;
    }

    public TWXPackage getToolkit(ID<POType.Snapshot> snapshotId) throws TWXException
    {
        // make sure we're loaded
        load();

        // return the corresponding package - may be null if
        // that toolkit isn't required by this package
        return snapshotIdToTWXPackageMap.get(snapshotId);
    }

    public TWClass getTWClass(String path) throws TWXException  
    {
        // make sure we're loaded
        load();

        // the path will be in the form
        // /objectId
        // projectName/objectid
        // projectName/remote packageid/objectid
        int indexOfSlash = path.indexOf('/');

        // no slash - not a path we can resolve
        if(indexOfSlash==-1) return null;


        // starts with a / - means it's somewhere inside this project
        if(indexOfSlash==0)
        {
            String objectId = path.substring(1);

            int slashPortion = objectId.indexOf('/');

            if(slashPortion != -1){

                // Path like "/x/y" is re-resolved as "x/y", treating x as a project name.
                return getTWClass(objectId);
            }


            ID id = ID.fromExternalString(objectId);

            TWClass twClass = (TWClass) objectIdToTWXObjectMap.get(id);

            // if not in the map, look it up and create a new one for it
            if(twClass==null){

                try{

                    // stop recursion here - may be infinite otherwise
                    if(this.resolvingTWClasses.contains(objectId)) { return null; }
                    this.resolvingTWClasses.add(objectId);


                    // create the class for this object
                    Element objectXmlRoot = getReader().getObjectXml(objectId);

                    // this may recursively trigger more objects to be loaded
                    twClass = new TWClass(this, objectXmlRoot);

                    objectIdToTWXObjectMap.put(id, twClass);

                }finally{

                    // remove this from list of pending tries
                    // irrespective of the condition
                    this.resolvingTWClasses.remove(objectId);
                }
            }

            return twClass;
        }


        // starts with a projectName - means it's from a toolkit
        // explicit toolkit dependency

        String projName = path.substring(0, indexOfSlash);

        // create the matching key for the projName
        // this is the kind of id we would use in the package descriptor

        String projectNameKey = POType.ProjectDependency.getName() + "." + projName;

        // see if we declared such a dependency in the package descriptor
        ID projectDepId = this.depIdToSnapshotIdMap.get(projectNameKey);
        if(projectDepId!=null){


            // find the package for the snapshot in this package or its parents
            TWXPackage twxPackage = getTWXPackage(projectDepId);

            if(twxPackage != null){

                // resolve the remaining portion of path
                return twxPackage.getTWClass(path.substring(indexOfSlash));
            }
            else{
                // must be corrupt
                throw new TWXException(NLS.bind(BPMIntegrationMessages.TWXError_UnableToResolveObjectId, path));
            }
        }else{

            // the package doesn't contain such a reference
            // if we have a parent, ask the parent to resolve this twclass
            if(parentPackage != null){

                // Unknown project names are passed up the chain; at the top the result is null.
                return parentPackage.getTWClass(path);
            }
            else{

                return null;
            }
        }
    }

    public String getSnapshotId()
    {
        return snapshotId.toString();
    }

    public String getSnapshotName()
    {
        return this.snapshot.getName();
    }

    public String getSnapshotDescription()
    {
        return this.snapshot.getDescription();
    }

    public String getProjectName()
    {
        return this.descriptor.getTarget().getProject().getName();
    }

    public String getProjectShortName()
    {
        return this.descriptor.getTarget().getProject().getShortName();
    }

    public String getDisplayName(){
        return this.getProjectName() + SPACE_DASH_SPACE + this.getSnapshotName();
    }

    public String getProjectDescription()
    {
        return this.descriptor.getTarget().getProject().getDescription();
    }

    public String getProjectObjectId()
    {
        return this.descriptor.getTarget().getProject().getId();
    }

    public boolean isSystem()
    {
        return this.descriptor.getTarget().getProject().getIsSystem();
    }

    public boolean isToolkit()
    {
        return this.descriptor.getTarget().getProject().getIsToolkit();
    }

    public List<Object> getIntegrationServices() throws TWXException
    {
        // load the package
        load();
        
        // load the services
        loadIntegrationServices();

        // return in list
        List<Object> list = new ArrayList<Object>();
        Collection<TWObject> objects = objectIdToTWXObjectMap.values();
        for (TWObject object : objects) {

            if (object instanceof IntegrationService) {

                list.add(object);
            }
        }
        return list;
    }

    public TWObject findObjectById(String id) throws TWXException 
    {
        // make sure we're loaded
        load();

        // load the services
        loadIntegrationServices();

        // get ID
        ID objectId = ID.fromExternalString(id);

        // see if we already have the object
        TWObject twObject = objectIdToTWXObjectMap.get(objectId);
        if(twObject!=null)
        {
            return twObject;
        }


        // search the non-system toolkits
        List<TWXPackage> toolkits = getToolkits(DependencyType.NON_SYSTEM);
        TWObject object = null;
        // Searches toolkits depth-first and returns the first match.
        for(TWXPackage pkg: toolkits)
        {
            object = pkg.findObjectById(id);
            if(object!=null) return object;
        }

        return null;
    }

    public TWXPackage getTWXPackage(ID<POType.Snapshot> snapshotId)
    {
        // check if the snapshot belongs to us
        if (this.snapshotId.equals(snapshotId)) return this;


        TWXPackage twxPackage = snapshotIdToTWXPackageMap.get(snapshotId);
        if (twxPackage != null) { return twxPackage; }

        // give the parent a chance
        if(this.parentPackage != null){

            return this.parentPackage.getTWXPackage(snapshotId);

        }else{
            
            // nothing found
            return null;
        }
    }

    public String getDetails(){

	    // Null descriptions are shown with the None text; each section ends with a newline.
	    StringBuffer buffer = new StringBuffer();
	    buffer.append(BPMIntegrationMessages.Description);

	    String projectDescription = getProjectDescription();
	    buffer.append(projectDescription==null?BPMIntegrationMessages.None:projectDescription);

	    buffer.append(NL);

	    buffer.append(BPMIntegrationMessages.Snapshot);
	    buffer.append(getSnapshotName());

	    buffer.append(NL);

	    buffer.append(BPMIntegrationMessages.SnapshotDescription);
	    String snapshotDescription = getSnapshotDescription();
	    buffer.append(snapshotDescription==null?BPMIntegrationMessages.None:snapshotDescription);
	    buffer.append(NL);
	    
	    return buffer.toString();
    }

    public String getBuildVersion()
    {
        return this.buildVersion;
    }
}
