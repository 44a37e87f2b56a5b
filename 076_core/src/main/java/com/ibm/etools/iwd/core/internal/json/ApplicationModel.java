package com.ibm.etools.iwd.core.internal.json;

import com.ibm.etools.iwd.core.Activator;
import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.extensibility.IApplicationTypeCoreProvider;
import com.ibm.etools.iwd.core.internal.extensibility.IWDTypeRegistry;
import com.ibm.etools.iwd.core.internal.messages.Messages;
import com.ibm.etools.iwd.core.internal.util.IWDCoreUtil;
import com.ibm.json.java.JSONArray;
import com.ibm.json.java.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

public class ApplicationModel
{
  // Application model properties. In particular, permit overriding for specific version.
  private static String ID ;
  private static String TYPE ;
  private static String ARCHIVE ;
  private static String ATTRIBUTES ;

  private static String PROJECT_ASSOCIATION = "projectAssociation"; //$NON-NLS-1$
  private static String COMPONENT_ARTIFACT = "artifact";//$NON-NLS-1$
  private static String JSON_FILE_LOCATION_ATTRIBUTE = "/model/jsonFileLocation"; //$NON-NLS-1$
  private static String SIGNATURE_ID_ATTRIBUTE = "/model/signatureId"; //$NON-NLS-1$
  
  private static String APPLICATION_NAME_ATTRIBUTE ;
  private static String APPLICATION_VERSION_ATTRIBUTE ; 
  private static String APPLICATION_APP_TYPE_ATTRIBUTE ;
  private static String APPLICATION_PATTERNTYPE_ATTRIBUTE ;
  private static String APPLICATION_MODEL_NODES ;

  // The application model file and its helper contents.
  private IFile appFile ;
  private String appContents ;
  private IWDJSONModelHelper psApplicationModelJSONModel ;

  // The IWD metadata model file and its helper contents.
  private IFile metaFile ;
  private String metaContents ;
  private IWDJSONModelHelper psMetaJSONModel;

  // The IWD layout model file and its helper contents.
  private IFile layoutFile ;
  private String layoutContents ;
  private IWDJSONModelHelper psLayoutJSONModel;

  // The application model API version.
  private String apiVersion_ ;
  
  // Creates the model from the given metadata and application model files.
  public ApplicationModel(IFile theMetaJSONFile, IFile appModelFile)
  {
    this(theMetaJSONFile, appModelFile, (String)null, (String)null) ;
  }

  public ApplicationModel(String metaFileContents, String appFileContents)
  {
    this(null, null, metaFileContents, appFileContents);
  }

  public ApplicationModel(IFile theMetaJSONFile, IFile appModelFile, String metaFileContents, String appFileContents)
  {
    this(theMetaJSONFile, appModelFile, null, metaFileContents, appFileContents, null);
  }

  public ApplicationModel(IFile theMetaJSONFile, IFile appModelFile, IFile appLayoutFile, String metaFileContents, String appFileContents,
      String appLayoutContents)
  {
    metaFile = theMetaJSONFile;
    appFile = appModelFile;
    metaContents = metaFileContents;
    appContents = appFileContents;
    layoutFile = appLayoutFile;
    layoutContents = appLayoutContents;

    // Initialize needed properties.
    this.init(new JSONModelProperties());

    // Ensure that if metadata model file exists, we use the application file location if present
    if (metaFile != null && metaFile.exists())
    {
      // If we haven't been given an application model, see if we can get it from the metadata model
      if (appFile == null || !appFile.exists())
      {
        // This early parse of the metadata is only used to read the JSON file location. It is
        // replaced by the final helper built from metaContents at the end of the constructor.
        psMetaJSONModel = new IWDJSONModelHelper(ApplicationModelUtil.getFileContents(theMetaJSONFile));
        // Check for a JSON file location
        String jsonFileLocation = psMetaJSONModel.getStringValue(new Path(JSON_FILE_LOCATION_ATTRIBUTE));
        // A present but empty location still reaches Path and getFile. Only null takes the else
        // branch, which derives the app file name from the metadata file name.
        if (jsonFileLocation != null)
        {
          try
          {
            IFile json = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(jsonFileLocation));
            // When the referenced file does not exist, appFile stays null or nonexistent, so
            // neither the derived-name fallback nor the sibling meta and layout lookups below take
            // place for it.
            if (json.exists())
            {

              appFile = json;
            }
          }
          catch (Exception e)
          {
            // Fall back
            CoreLogger.getDefault().logException(e);
          }
        }
        else
        {
          // Set up file location based on the metadata host
          IPath appPath = ApplicationModelUtil.getCorrespondingAppModelFileName(metaFile.getFullPath());
          // The derived file may not exist yet; it is kept anyway so that the skeleton name and
          // later saves use this location.
          appFile = ResourcesPlugin.getWorkspace().getRoot().getFile(appPath);
        }
      }
    }
    else
    // file doesn't exist
    {
      // If we haven't been given an application model, see if we are using
      // customized metadata that points to the appmodel correctly
      if (appModelFile == null || !appModelFile.exists())
      {
        if (metaFileContents != null)
        {
          psMetaJSONModel = new IWDJSONModelHelper(metaFileContents);
          String jsonFileLocation = psMetaJSONModel.getStringValue(new Path(JSON_FILE_LOCATION_ATTRIBUTE));
          // Unlike the file-based branch above, an empty location is ignored here, and there is no
          // derived-name fallback because there is no metadata file path to derive from.
          if (jsonFileLocation != null && !jsonFileLocation.isEmpty())
          {
            try
            {
              IFile json = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(jsonFileLocation));
              if (json.exists())
              {
                appFile = json;
              }
            }
            catch (Exception e)
            {
              // Fall back
              CoreLogger.getDefault().logException(e);
            }
          }
        }
      }
    }

    // Only a known app file can supply sibling meta and layout paths. An existing meta or layout
    // file that was passed in is never replaced.
    if (appFile != null)
    {
      // Get meta model location.
      if (metaFile == null || !metaFile.exists())
      {
        IPath metaPath = ApplicationModelUtil.getCorrespondingMetadataFileName(appFile.getFullPath());
        metaFile = ResourcesPlugin.getWorkspace().getRoot().getFile(metaPath);
      }

      // Get layout file location.
      if (layoutFile == null || !layoutFile.exists())
      {
        IPath layoutPath = ApplicationModelUtil.getCorrespondingLayoutFileName(appFile.getFullPath());
        layoutFile = ResourcesPlugin.getWorkspace().getRoot().getFile(layoutPath);
      }
    }

    // Get the app model contents.
    if (appContents == null || appContents.isEmpty())
    {
      if (appFile != null && appFile.exists())
      {
        appContents = ApplicationModelUtil.getFileContents(appFile);
      }
      else
      {
        // it didn't exist so generate a new skeleton with a dummy
        // application name
        String applicationName = computeNewApplicationModelName();
        appContents = ApplicationModelUtil.getApplicationModelSkeleton(applicationName);
      }
    }

    // Get the meta model contents
    if (metaContents == null || metaContents.isEmpty())
    {
      if (metaFile != null && metaFile.exists())
      {
        metaContents = ApplicationModelUtil.getFileContents(metaFile);
      }
      else if (appFile != null)
      {
        String applicationName = computeNewApplicationModelName();
        metaContents = ApplicationModelUtil.getApplicationModelMetadataSkeleton(appFile.getFullPath(), applicationName);
      }
    }

    // Get the layout model contents.
    if (layoutContents == null || layoutContents.isEmpty())
    {
      if (layoutFile != null && layoutFile.exists())
      {
        layoutContents = ApplicationModelUtil.getFileContents(layoutFile);
      }
    }

    // Create JSON Model Helpers for each type of model
    psMetaJSONModel = new IWDJSONModelHelper(metaContents);

    psApplicationModelJSONModel = new IWDJSONModelHelper(appContents);
    // The layout helper is optional. It stays null when there is no layout text, and the layout
    // serializers check for that.
    if (layoutContents != null && !layoutContents.isEmpty())
    {
      psLayoutJSONModel = new IWDJSONModelHelper(layoutContents);
    }
  }
  
  /**
   * Initialize the application model for the given Application Model version. 
   */
  public void initializeApplicationModel(String apiVersion)
  {
    // A null or empty version leaves both apiVersion_ and the current static paths unchanged. An
    // unregistered version still records apiVersion_ but keeps the old paths.
    if ( apiVersion == null || apiVersion.isEmpty())
      return ;
    
    apiVersion_ = apiVersion;
    JSONModelProperties properties = IWDTypeRegistry.getInstance().getJSONProperties(apiVersion);
    if ( properties != null )
      this.init(properties);    
  }
  
  /**
   * Initialize the properties from the given JSONModelProperties. 
   */
  private void init(JSONModelProperties properties)
  {
    // Initialize static properties.
    APPLICATION_NAME_ATTRIBUTE = properties.getProperty("paths/modelName") ;
    APPLICATION_VERSION_ATTRIBUTE = properties.getProperty("paths/modelVersion") ; 
    APPLICATION_APP_TYPE_ATTRIBUTE = properties.getProperty("paths/modelApp_type") ;
    APPLICATION_PATTERNTYPE_ATTRIBUTE = properties.getProperty("paths/modelPatterntype") ;
    APPLICATION_MODEL_NODES = properties.getProperty("paths/modelNodes") ;
    
    // Set last constant segments.
    ID = properties.getPropertyLastSegment("paths/modelNodeID") ;
    TYPE = properties.getPropertyLastSegment("paths/modelNodeType") ;
    ARCHIVE = properties.getPropertyLastSegment("paths/modelNodeAttributesArchive") ;
    ATTRIBUTES = properties.getPropertyLastSegment("paths/modelNodeAttributes") ; 
  }

  /**
   * Set value of signatureId
   * 
   * @param signatureId
   */
  public void setSignatureId(String signatureId)
  {
    // The final true argument lets the update create the key, and any missing parents, when the
    // metadata does not have them yet.
    psMetaJSONModel.updateStringValue(new Path(SIGNATURE_ID_ATTRIBUTE), signatureId, true);
  }
  
  /**
   * Retrieve value of signatureId
   * 
   * @return
   */
  public String getSignatureId()
  {
    return psMetaJSONModel.getStringValue(new Path(SIGNATURE_ID_ATTRIBUTE ));
  }
  /**
   * Get the IWD application model JSON file location
   * 
   * @return
   */
  public String getApplicationModelJSONFileLocation()
  {
    return psMetaJSONModel.getStringValue(new Path(JSON_FILE_LOCATION_ATTRIBUTE));
  }

  /**
   * Set the IWD application model JSON file location in the metadata
   * 
   */

  public void setMetadataApplicationModelJSONFileLocation(String JSONFileLocation)
  {
    // Create the JsonFileLocation key if needed and set its value so that it is in the metadata always
    psMetaJSONModel.updateStringValue(new Path(JSON_FILE_LOCATION_ATTRIBUTE), JSONFileLocation, true);
  }

  /**
   * Set an application name in the metadata
   * 
   * @param applicationName
   */
  public void setMetadataApplicationName(String applicationName)
  {
    psMetaJSONModel.updateStringValue(new Path(APPLICATION_NAME_ATTRIBUTE), applicationName, true);
  }
  
  /**
   * Get the IWD application name
   * 
   * @return
   */
  public String getApplicationName()
  {
    String appName = psApplicationModelJSONModel.getStringValue(new Path(APPLICATION_NAME_ATTRIBUTE ));
    // The application model's name is preferred; the metadata name is used only when the model has
    // none at the same path.
    if (appName == null)
    {
      return psMetaJSONModel.getStringValue(new Path(APPLICATION_NAME_ATTRIBUTE));
    }
    else
    {
      return appName;
    }
  }

  /**
   * Determine which components are in the application.
   * 
   * @return list of component ids.
   */
  public List<String> getComponents()
  {
    return getComponents(false);
  }

  /**
   * Determine which components are in the IWD application.
   * 
   * @param withType if true, the component type will be returned as well as the id.
   * @return Each item in the list will be a string in the form of <id>#/#<type> if true was passed on the withType
   *         argument, or <id> if false.
   */
  public List<String> getComponents(boolean withType)
  {
    // With withType, each entry reads "id#/#type", for example "web1#/#WAR". An entry without a
    // string type is just "id".
    List<String> componentIdList = withType ? getComponents(psApplicationModelJSONModel, new String[] { TYPE }) : getComponents(
        this.psApplicationModelJSONModel, null);

    return componentIdList;
  }

  /**
   * Adds a component to application with given id and type.
   * <p>
   * Note this doesn't persist the change to the JSONModel file.
   * </p>
   * <p>
   * This doesn't allow user to set the properties of the new component, but gives the option to associated a workspace
   * project using API below this one.
   * </p>
   * 
   * @param id
   * @param type
   */
  public void addComponent(String id, String type)
  {
    // The nodes array is created in the application model when missing, so that a first component
    // can be added to an empty model.
    JSONArray jsonArray = getComponentAssociationList(this.psApplicationModelJSONModel, true);
    if (jsonArray != null)
    {
      // Create skeleton given an extension point. We cannot just construct
      // skeleton basic json, because there are properties specific to the provider
      // that are reflected in the array as well.
      IApplicationTypeCoreProvider coreProvider = Activator.getDefault().getApplicationTypeCoreProviderRegistry().getApplicationTypeCoreProviderForTypeAttributeString(type);
      if (coreProvider != null)
      {
        // apiVersion_ is null unless initializeApplicationModel was called with a non-empty
        // version, so the provider receives null in that case.
        JSONObject newJSONObject = coreProvider.getComponentSkeleton(id, this.apiVersion_);
        jsonArray.add(newJSONObject);
      }
      else
      {
        CoreLogger.getDefault().logMessage(Messages.bind(Messages.NO_PROVIDER_FOUND_TO_ADD_COMPONENT, id));
      }
    }
  }

  /**
   * Removes component from application.
   * <p>
   * Note this doesn't persist the change to the JSONModel file.
   * </p>
   * <p>
   * This also removes the associated workspace project association.
   * </p>
   * 
   * @param id
   */
  public void removeComponent(String id)
  {
    JSONArray jsonArray = getComponentAssociationList(this.psApplicationModelJSONModel);
    if (jsonArray != null)
    {
      for (int i = 0; i < jsonArray.size(); i++)
      {
        Object o = jsonArray.get(i);
        if (o instanceof JSONObject)
        {
          JSONObject jsonObject = (JSONObject) o;
          if (jsonObject.containsKey(ID))
          {
            if (jsonObject.get(ID).equals(id))
            {
              // Removing at index i shifts the next element into slot i, and the loop then
              // increments past it, so two adjacent entries with the same id leave the second one
              // in place.
              jsonArray.remove(i);
            }
          }
        }
      }

    }

    // Remove the association as well.
    removeAssociationForComponent(id);
  }

  /**
   * Given a list of the associated components for the application that lists the original flat name if they were
   * imported or otherwise the generated component id.
   * 
   * @return list of component ids.
   */
  public List<String> getAssociatedComponents()
  {
    return getAssociatedComponents(false);
  }

  /**
   * Given a list of the associated components for the application that lists the original flat name if they were
   * imported or otherwise the generated component id.
   * 
   * @param withArchive if true, the component archive location will be returned as well as the id.
   * @return list of component ids. Each item in the list will be a string in the form of <id>#/#<archive> if true was
   *         passed on the withArchive argument, or <id> if false.
   */
  public List<String> getAssociatedComponents(boolean withArchive)
  {
    // This lists the metadata's component entries rather than the application model's. With
    // withArchive, each entry is "id#/#archive" when the archive value is a string.
    List<String> componentIdList = withArchive ? getComponents(this.psMetaJSONModel, new String[] { ARCHIVE }) : getComponents(
        this.psMetaJSONModel, null);

    return componentIdList;
  }
   
  public String getAssociationStringValueForComponent(String id)
  {
    JSONArray metaJSONArray = getComponentAssociationList(this.psMetaJSONModel);
    if (metaJSONArray != null)
    {
      for (int i = 0; i < metaJSONArray.size(); i++)
      {
        Object o = metaJSONArray.get(i);
        if (o instanceof JSONObject)
        {
          JSONObject jsonObject = ((JSONObject) o);

          // The first entry whose id matches decides the result. If that entry's association is
          // not a String, the search continues with later entries.
          if (jsonObject.containsKey(ID) && jsonObject.get(ID).equals(id))
          {
            Object association = jsonObject.get(PROJECT_ASSOCIATION);
            if (association instanceof String)
            {
              return (String) association;
            }
          }
        }
      }
      return null;
    }
    return null;
  }
  
  public IResource getAssociationForComponent(String id)
  {
    JSONArray metaJSONArray = getComponentAssociationList(this.psMetaJSONModel);
    if (metaJSONArray != null)
    {
      for (int i = 0; i < metaJSONArray.size(); i++)
      {
        Object o = metaJSONArray.get(i);
        if (o instanceof JSONObject)
        {
          JSONObject jsonObject = ((JSONObject) o);

          if (jsonObject.containsKey(ID) && jsonObject.get(ID).equals(id))
          {
            Object association = jsonObject.get(PROJECT_ASSOCIATION);
            if (association instanceof String && !((String)association).isEmpty())
            {
              try
              {
                IProject p = ResourcesPlugin.getWorkspace().getRoot().getProject((String)association);
                // A missing project moves on to later entries, so a duplicate id entry whose
                // project does exist can still be returned.
                if ( !p.exists())
                  // Skip associations to projects that don't exist in this workspace.
                  continue;
                return p;
              }
              catch(Exception e)
              {
                CoreLogger.getDefault().logException(e);
              }
            }
          }
        }
      }
      return null;
    }
    return null;
  }
  
  /**
   * Get the existing Association Information for a component.
   * 
   * @param id
   * @return array of returned info elements: [0] - IResource : the associated resource; [1] - Object : the app compiler
   *         artifact name
   */
  public Object[] getAssociationInfoForComponent(String id)
  {
    // Slot 0 holds the existing associated project or null; slot 1 holds the raw artifact value or
    // null. The array is always returned, never null.
    Object[] retInfo = new Object[2];
    JSONArray metaJSONArray = getComponentAssociationList(this.psMetaJSONModel);
    if (metaJSONArray != null)
    {
      for (int i = 0; i < metaJSONArray.size(); i++)
      {
        Object o = metaJSONArray.get(i);
        if (o instanceof JSONObject)
        {
          JSONObject jsonObject = ((JSONObject) o);

          if (jsonObject.containsKey(ID) && jsonObject.get(ID).equals(id))
          {
            Object association = jsonObject.get(PROJECT_ASSOCIATION);
            if (association instanceof String && !((String)association).isEmpty())
            {
              try
              {
                IProject p = ResourcesPlugin.getWorkspace().getRoot().getProject((String)association);
                if ( p.exists())
                  retInfo[0] = p;
              }
              catch(Exception e)
              {
                CoreLogger.getDefault().logException(e);
              }
            }
            
            Object artifact = jsonObject.get(COMPONENT_ARTIFACT);
            if (artifact != null)
            {
              retInfo[1] = artifact ;
            }
            
            // Only the first entry with a matching id is used, even when both of its slots are
            // still null.
            return retInfo;
          }
        }
      }
      return retInfo;
    }
    return retInfo;
  }
  
  /**
   * Get the Application Compiler artifact names for the given workspace resources.
   * @param resources - The resources to be used to query their corresponding artifact names.
   * @return The artifact names that correspond to the given resources in the same order. 
   */
  public String[] getArtifactNameForResources(IResource[] resources)
  {
    // Slots for resources that have no match stay null. When several entries match the same
    // resource, the later entry overwrites the earlier one.
    String[] names = new String[resources.length];
    
    JSONArray metaJSONArray = getComponentAssociationList(this.psMetaJSONModel);
    if (metaJSONArray != null)
    {
      for(Iterator it = metaJSONArray.iterator(); it.hasNext(); )
      {
        Object o = it.next() ;
        if (o instanceof JSONObject)
        {
          JSONObject jsonObject = ((JSONObject) o);

          Object association = jsonObject.get(PROJECT_ASSOCIATION);
          Object artifName = jsonObject.get(COMPONENT_ARTIFACT);
          if (association == null || artifName == null)
            continue ;

          // Only the first segment of the association path is compared, with the resource name.
          // For example, "/proj/sub" matches a resource named "proj".
          IPath path = new Path(association.toString()) ;          
          for(int i = 0; i < resources.length; i++)
          {
            if ( path.segment(0).equals(resources[i].getName()) )
            {
              names[i] = artifName.toString();
              break ;
            }
          }
        }
      }
    }
    return names ;
  }
  
  /**
   * Get the existing Application Compiler artifact name for a component.
   * @param id
   * @return the existing artifact name, or null if none
   */
  public String getComponentArtifactName(String id)
  {
    String result = null;
    JSONArray metaJSONArray = getComponentAssociationList(this.psMetaJSONModel);
    if (metaJSONArray != null)
    {
      for (int i = 0; i < metaJSONArray.size(); i++)
      {
        Object o = metaJSONArray.get(i);
        if (o instanceof JSONObject)
        {
          JSONObject jsonObject = ((JSONObject) o);

          if (jsonObject.containsKey(ID) && jsonObject.get(ID).equals(id))
          {
            // An entry with a matching id but no artifact does not stop the loop, so a later
            // duplicate entry can still supply the name.
            Object artifact = jsonObject.get(COMPONENT_ARTIFACT);
            if (artifact != null)
            {
              result = artifact.toString() ;
              break;
            }
          }
        }
      }
    }
    return result;
  }

  /**
   * For a provided IWD Component Id, set the associated workspace resource path
   * 
   * @param id
   * @param resource
   */
  public void setAssociationForComponent(String id, IResource resource)
  {
    setAssociationForComponent(id, resource.getFullPath());    
  }
  
  /**
   * For a provided IWD Component Id, set the associated workspace resource path
   * 
   * @param id
   * @param associationPath
   */
  public void setAssociationForComponent(String id, IPath associationPath)
  {
    // Passing true creates the metadata nodes array if it is missing, so the array used in the
    // else branch below is not null.
    JSONObject object = this.getCorrespondingApplicationJSONObject(id, this.psMetaJSONModel, true);
    if (object != null)
    {
      object.put(PROJECT_ASSOCIATION, associationPath.toString());
    }
    else
    {
      // Create object for first time if it doesn't exist
      JSONObject newObject = new JSONObject();
      newObject.put(ID, id);
      newObject.put(PROJECT_ASSOCIATION, associationPath.toString());

      JSONArray array = getComponentAssociationList(this.psMetaJSONModel);
      array.add(newObject);
    }
  }

  /**
   * For a provided IWD Component Id, set the associated (java) artifact name from the app compiler. A null name
   * removes the artifact name.
   * 
   * @param id IWD component id
   * @param name associated app compiler artifact name
   */
  public void setComponentArtifactName(String id, String name)
  {
    // A null name for an unknown id does nothing; no empty entry is created.
    JSONObject object = this.getCorrespondingApplicationJSONObject(id, this.psMetaJSONModel, true);
    if (object == null)
    {
      // Create object for first time if it doesn't exist
      if (name != null)
      {
        object = new JSONObject();
        object.put(ID, id);
        JSONArray array = getComponentAssociationList(this.psMetaJSONModel);
        array.add(object);
        object.put(COMPONENT_ARTIFACT, name);
      }
    }
    else
    {
      // Add or remove the artifact name in the existing JSON object from the app metadata
      if (name != null)
      {
        object.put(COMPONENT_ARTIFACT, name);
      }
      else
      {
        object.remove(COMPONENT_ARTIFACT);
      }        
    }
  }

  /**
   * For a provided IWD Component Id, set the associated (java) artifact name from the app compiler. A null name
   * removes the artifact name.
   * 
   * @param id IWD component id
   * @param name associated app compiler artifact name
   * @return true if the artifact name is modified, false otherwise
   */
  public boolean modifyComponentArtifactName(String id, String name)
  {
    boolean modified = false;
    JSONObject object = this.getCorrespondingApplicationJSONObject(id, this.psMetaJSONModel, true);
    if (object == null)
    {
      // Create object for first time if it doesn't exist
      if (name != null)
      {
        object = new JSONObject();
        object.put(ID, id);
        JSONArray array = getComponentAssociationList(this.psMetaJSONModel);
        array.add(object);
        object.put(COMPONENT_ARTIFACT, name);
        modified = true;
      }
    }
    else
    {
      // Add or remove the artifact name in the existing JSON object from the app metadata
      if (name != null)
      {
        Object value = object.get(COMPONENT_ARTIFACT);
        String oldName = null;
        if (value != null)
          oldName = value.toString();
        // Comparing against the old value keeps an unchanged name from being reported as a
        // modification.
        if (!name.equals(oldName))
        {
          object.put(COMPONENT_ARTIFACT, name);
          modified = true;
        }
      }
      else
      {
        // Removal never sets modified, so clearing an existing name still returns false.
        object.remove(COMPONENT_ARTIFACT);
      }        
    }
    
    return modified;
  }

  /**
   * Given an IWD component id, remove the corresponding IWD component JSON object from the associated resources array.
   * 
   * @param id
   */
  public void removeAssociationForComponent(String id)
  {
    JSONArray metaJSONArray = getComponentAssociationList(this.psMetaJSONModel);
    if (metaJSONArray != null)
    {
      for (int i = 0; i < metaJSONArray.size(); i++)
      {
        Object o = metaJSONArray.get(i);
        if (o instanceof JSONObject)
        {
          JSONObject jsonObject = ((JSONObject) o);

          if (jsonObject.containsKey(ID))
          {
            if (jsonObject.get(ID).equals(id))
            {
              // Same index shift as in removeComponent: after a removal the following element
              // moves into slot i and is skipped by i++, so consecutive duplicate ids are not all
              // removed.
              metaJSONArray.remove(i);
            }
          }
        }
      }
    }
  }

  /**
   * @param id
   * @return the archive location of the component, or null if none
   */
  public IPath getIWDArchiveLocation(String id)
  {
    JSONObject object = getCorrespondingApplicationAttributesJSONObject(id, this.psApplicationModelJSONModel);

    if (object != null)
    {
      Object value = object.get(ARCHIVE);
      if (value instanceof String)
      {
        return new Path((String) value);
      }
    }

    return null;
  }
  
  /**
   * Set value for the Archive entry
   * @param id
   * @param location
   */
  public void setIWDArchiveLocation(String id, IPath location)
  {
    // This creates the attributes object on demand, but only for a component that already exists.
    // An unknown id is silently ignored.
    JSONObject object = getCorrespondingApplicationAttributesJSONObject(id, true, psApplicationModelJSONModel);
    if (object != null)
    {
      String path = location.toString();
      // The path is stored URI-encoded, and getIWDArchiveLocation reads it back without decoding
      // it.
      object.put(ARCHIVE, IWDCoreUtil.encodeToURIString(path));
    }
  }


  /**
   * Sets cloudmodel version
   * @param newVersion
   */

  public void setCloudAppModelVersion(String newVersion)
  {
    IPath path = new Path(APPLICATION_VERSION_ATTRIBUTE);

    // Passing true creates the parent object of the version key when it is missing; the key itself
    // is the last path segment.
    Object object = this.psApplicationModelJSONModel.getJSONObject(path.removeLastSegments(1), true);
    if (object != null)
    {
      ((JSONObject) object).put(path.lastSegment().toString(), newVersion);
    }
  }

  /**
   * Returns cloudmodel version
   * @return String
   */
  public String getCloudAppModelVersion()
  {
    IPath path = new Path(APPLICATION_VERSION_ATTRIBUTE);
    // This reads without creating anything, so a model that lacks the parent object returns null
    // and is left unchanged.
    Object object = this.psApplicationModelJSONModel.getJSONObject(path.removeLastSegments(1));
    if (object != null && object instanceof JSONObject)
    {
      Object value = ((JSONObject) object).get(path.lastSegment());
      if (value instanceof String)
      {
        return (String) value;
      }
    }
    return null;
  }

  /**
   * Sets cloudmodel apptype
   * @param appType
   */

  public void setCloudAppModelAppType(String appType)
  {
    IPath path = new Path(APPLICATION_APP_TYPE_ATTRIBUTE);

    Object object = this.psApplicationModelJSONModel.getJSONObject(path.removeLastSegments(1), true);
    if (object != null)
    {
      ((JSONObject) object).put(path.lastSegment().toString(), appType);
    }
  }

  /**
   * Sets cloudmodel patterntype
   * @param patternType
   */

  public void setCloudAppModelPatterntype(String patternType)
  {
    IPath path = new Path(APPLICATION_PATTERNTYPE_ATTRIBUTE);

    Object object = this.psApplicationModelJSONModel.getJSONObject(path.removeLastSegments(1), true);
    if (object != null)
    {
      ((JSONObject) object).put(path.lastSegment().toString(), patternType);
    }
  }

  /**
   * Returns cloudmodel patterntype
   * @return String
   */
  public String getCloudAppModelPatterntype()
  {
    IPath path = new Path(APPLICATION_PATTERNTYPE_ATTRIBUTE);

    // Unlike getCloudAppModelVersion, this getter passes true, so reading the pattern type can
    // create the parent object in the model.
    Object object = this.psApplicationModelJSONModel.getJSONObject(path.removeLastSegments(1), true);
    if (object != null)
    {
      Object value = ((JSONObject) object).get(path.lastSegment());
      if (value instanceof String)
      {
        return (String) value;
      }
    }
    return null;
  }

  /**
   * Sets cloudmodel name
   * @param name
   */

  public void setCloudAppModelName(String name)
  {
    IPath path = new Path(APPLICATION_NAME_ATTRIBUTE);

    Object object = this.psApplicationModelJSONModel.getJSONObject(path.removeLastSegments(1), true);
    if (object != null)
    {
      ((JSONObject) object).put(path.lastSegment().toString(), name);
    }
  }

  /**
   * Get all attributes for given component in the Application Model JSON (e.g. url, alias).
   * <p>
   * Note: to access Metadata based attributes such as archive, use getIWDArchiveLocation.
   * </p>
   * 
   * @param id
   * @return the map of attributes names in key and value in value.
   */
  public Map<Object, Object> getAttributes(String id)
  {
    Map<Object, Object> map = new HashMap<Object, Object>();
    // For an unknown component, or one without an attributes object, jsonObject is null and the
    // loop below throws NullPointerException.
    JSONObject jsonObject = this.getCorrespondingApplicationAttributesJSONObject(id, this.psApplicationModelJSONModel);
    for (Object key : jsonObject.keySet())
    {
      map.put(key, jsonObject.get(key));
    }

    return map;
  }

  /**
   * For a provided node with a given Id, set the value for the provided attribute.
   * 
   * @param id
   * @param attribute
   * @param value
   */
  public void setAttribute(String id, String attribute, String value)
  {
    Object o = getCorrespondingApplicationAttributesJSONObject(id, true, psApplicationModelJSONModel);

    if (o != null)
    {
      ((JSONObject) o).put(attribute, value);
    }
  }

  /**
   * For a provided node's ID as a replacement for flat name, set the new ID value.
   * 
   * @param id
   * @param newId
   */
  public void setId(String id, String newId)
  {
    // The id is renamed in both the application model and the metadata, so that associations and
    // artifact names still follow the component.
    JSONObject object = this.getCorrespondingApplicationJSONObject(id, this.psApplicationModelJSONModel);
    if (object != null)
    {
      object.put(ID, newId);
    }
    JSONObject metaObject = this.getCorrespondingApplicationJSONObject(id, this.psMetaJSONModel);
    if (metaObject != null)
    {
      metaObject.put(ID, newId);
    }
  }

  /**
   * For a provided node's ID, set the new TYPE value.
   * 
   * @param id
   * @param newType
   */
  public void setType(String id, String newType)
  {
    JSONObject object = this.getCorrespondingApplicationJSONObject(id, this.psApplicationModelJSONModel);
    if (object != null)
    {
      object.put(TYPE, newType);
    }
  }

  /**
   * For a provided node's ID, get the TYPE value.
   * 
   * @param id unique (within the application) id for the node.
   * @return the string value of the type found in the model (normally this should be the URI string).
   */
  public String getType(String id)
  {
    Object value = null;
    JSONObject object = this.getCorrespondingApplicationJSONObject(id, this.psApplicationModelJSONModel);
    if (object != null)
    {
      value = object.get(TYPE);
    }
    if (value != null)
    {
      return value.toString();
    }
    return null;
  }

  /**
   * @return the current contents of the application model JSON.
   */
  public String getApplicationModelContents()
  {
    String contents = this.psApplicationModelJSONModel.serializeToString();
    // Unescape forward slashes in the serialized contents
    String expr = "\\\\/"; //$NON-NLS-1$
    String replace = "/"; //$NON-NLS-1$ 
    contents = contents.replaceAll(expr, replace);
    return contents;
  }

  /**
   * @return the current contents of the metadata, which contains the associated resources, archive locations, etc
   */
  public String getMetadataModelContents()
  {
    String contents = this.psMetaJSONModel.serializeToString();
    // Unescape forward slashes in the serialized contents
    String expr = "\\\\/"; //$NON-NLS-1$
    String replace = "/"; //$NON-NLS-1$ 
    contents = contents.replaceAll(expr, replace);
    return contents;
  }

  /**
   * Persist the application model file to the workspace at saved location.
   * 
   * @return status.
   */
  public IStatus serializeApplicationModelToWorkspaceFile(Object context)
  {
    IStatus status = Status.CANCEL_STATUS;
    // Use the application model path instance variable rather than assuming the path
    IPath path = this.appFile.getFullPath();

    // Make sure the full set of directories exist in the target application model
    // project, not just in the particular resource
    if (path.segmentCount() > 1)
    {
      // Paths with a single segment, or projects that do not exist, are never written, and the
      // initial CANCEL_STATUS is returned.
      IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(path.segment(0));
      try
      {
        if (null != project && project.exists())
        {
          // Create all directories for the path which might be required for the application model file
          IPath runningPath = new Path(""); //$NON-NLS-1$
          IPath containerPath = path.removeLastSegments(1);
          // Index 0 is the project itself, so folder creation starts at segment 1. For
          // "/p/a/b/app.json" the folders "a" and then "a/b" are created.
          for (int i = 1; i < containerPath.segmentCount(); i++)
          {
            runningPath = runningPath.append(containerPath.segment(i));
            IFolder folder = project.getFolder(runningPath);
            if (!folder.exists())
            {
              folder.create(true, true, null);
            }
          }
        }

        IFile iFile = ResourcesPlugin.getWorkspace().getRoot().getFile(path);

        if (this.appFile != null)
        {
          // Unescape forward slashes in the serialized contents
          String contents = this.psApplicationModelJSONModel.serializeToString();
          String expr = "\\\\/"; //$NON-NLS-1$
          String replace = "/"; //$NON-NLS-1$ 
          contents = contents.replaceAll(expr, replace);
          status = IWDCoreUtil.writeContentsToWorkspaceFile(iFile, contents, context);
        }
      }
      catch (Exception e)
      {
        CoreLogger.getDefault().logException(e);
      }
    }
    return status;
  }

  /**
   * Persist the application model to the given external file.
   * 
   * @param path the external file path
   */
  public void serializeApplicationModelToExternalFile(IPath path)
  {
    if (this.psApplicationModelJSONModel != null)
    {
      // Unescape forward slashes in the serialized contents
      String contents = this.psApplicationModelJSONModel.serializeToString();
      String expr = "\\\\/"; //$NON-NLS-1$
      String replace = "/"; //$NON-NLS-1$ 
      contents = contents.replaceAll(expr, replace);
      IWDCoreUtil.writeContentsToExternalFile(path.toFile(), contents);
    }
  }

  /**
   * Persist the layout model to the given external file.
   * 
   * @param path the external file path
   */
  public void serializeLayoutModelToExternalFile(IPath path)
  {
    if (this.psLayoutJSONModel != null)
    {
      // Unescape forward slashes in the serialized contents
      String contents = this.psLayoutJSONModel.serializeToString();
      String expr = "\\\\/"; //$NON-NLS-1$
      String replace = "/"; //$NON-NLS-1$ 
      contents = contents.replaceAll(expr, replace);
      IWDCoreUtil.writeContentsToExternalFile(path.toFile(), contents);
    }
  }
  
  /**
   * Persist the metadata model file to the workspace at saved location.
   * 
   * @param context
   * @return status.
   */
  public IStatus serializeMetadataModelToWorkspaceFile(Object context)
  {
    if (this.metaFile != null)
    {
      return serializeMetadataModelToWorkspaceFile(this.metaFile.getFullPath(), context);
    }
    return Status.CANCEL_STATUS;
  }

  /**
   * Persist the metadata model file to the workspace at specific location.
   * 
   * @parm destinationPath the path of the workspace file to be created
   * @return status.
   */
  public IStatus serializeMetadataModelToWorkspaceFile(IPath destinationPath, Object context)
  {
    if (this.psMetaJSONModel != null)
    {
      // Unescape forward slashes in the serialized contents
      String contents = this.psMetaJSONModel.serializeToString();
      String expr = "\\\\/"; //$NON-NLS-1$
      String replace = "/"; //$NON-NLS-1$ 
      contents = contents.replaceAll(expr, replace);
      IFile iFile = ResourcesPlugin.getWorkspace().getRoot().getFile(destinationPath);
      IStatus status = IWDCoreUtil.writeContentsToWorkspaceFile(iFile, contents, context);
      return status;
    }
    return Status.CANCEL_STATUS;
  }

  /**
   * Persist the layout model file to the workspace at saved location.
   * 
   * @param context
   * @return status.
   */
  public IStatus serializeLayoutModelToWorkspaceFile(Object context)
  {
    if (this.layoutFile != null)
    {
      return serializeLayoutModelToWorkspaceFile(this.layoutFile.getFullPath(), context);
    }
    // A missing layout file counts as success (OK), while a missing layout model at a given
    // destination returns CANCEL.
    return Status.OK_STATUS;
  }

  /**
   * Persist the layout model file to the workspace at specific location.
   * 
   * @parm destinationPath the path of the workspace file to be created
   * @return status.
   */
  public IStatus serializeLayoutModelToWorkspaceFile(IPath destinationPath, Object context)
  {
    if (this.psLayoutJSONModel != null)
    {
      // Unescape forward slashes in the serialized contents
      String contents = this.psLayoutJSONModel.serializeToString();
      String expr = "\\\\/"; //$NON-NLS-1$
      String replace = "/"; //$NON-NLS-1$ 
      contents = contents.replaceAll(expr, replace);
      IFile iFile = ResourcesPlugin.getWorkspace().getRoot().getFile(destinationPath);
      IStatus status = IWDCoreUtil.writeContentsToWorkspaceFile(iFile, contents, context);
      return status;
    }
    return Status.CANCEL_STATUS;
  }

  /**
   * @param psModel -
   *            model to get the component array from
   * @return
   */
  private JSONArray getComponentAssociationList(IWDJSONModelHelper psModel)
  {
    return getComponentAssociationList(psModel, false);
  }

  /**
   * @param psModel -
   *            model to get the component array from
   * @param create -
   *            true to create the array if necessary
   * @return
   */
  private JSONArray getComponentAssociationList(IWDJSONModelHelper psModel, boolean create)
  {
    return psModel.getJSONArray(new Path(APPLICATION_MODEL_NODES), create);
  }

  /**
   * Given an IWD component id, get the corresponding IWD component metadata JSON object.
   * 
   * @param id
   * @return
   */
  private JSONObject getCorrespondingApplicationJSONObject(String id, IWDJSONModelHelper psModel)
  {
    return getCorrespondingApplicationJSONObject(id, psModel, false);
  }

  /**
   * Given an IWD component id, get the corresponding IWD component metadata JSON object.
   * 
   * @param id
   * @param create
   *            true to create the component array if it doesn't exist
   * @return
   */
  private JSONObject getCorrespondingApplicationJSONObject(String id, IWDJSONModelHelper psModel, boolean create)
  {
    JSONArray array = getComponentAssociationList(psModel, create);
    if (array == null)
    {
      return null;
    }
    for (Iterator iterator = array.iterator(); iterator.hasNext();)
    {
      Object o = iterator.next();
      if (o instanceof JSONObject)
      {
        JSONObject jsonObject = ((JSONObject) o);

        if (jsonObject.containsKey(ID))
        {
          if (jsonObject.get(ID).equals(id))
          {
            return jsonObject;
          }
        }
      }
    }
    return null;
  }

  /**
   * Given an IWD component id, get the corresponding IWD component topology ATTRIBUTES JSON object.
   * 
   * @param id
   * @return
   */
  private JSONObject getCorrespondingApplicationAttributesJSONObject(String id, IWDJSONModelHelper psModel)
  {
    return getCorrespondingApplicationAttributesJSONObject(id, false, psModel);
  }

  /**
   * Given an IWD component id, get the corresponding IWD component topology ATTRIBUTES JSON object, optionally creating
   * it if it doesn't exist.
   * 
   * @param id
   * @param createAttributesIfNecessary
   *            true to create the object if it doesn't exist
   * @return
   */
  private JSONObject getCorrespondingApplicationAttributesJSONObject(String id, boolean createAttributesIfNecessary,
      IWDJSONModelHelper psModel)
  {
    JSONObject object = getCorrespondingApplicationJSONObject(id, psModel);
    if (object != null)
    {
      Object attributes = object.get(ATTRIBUTES);

      // If the object is missing and we are allowed to create it
      if (attributes == null && createAttributesIfNecessary)
      {
        JSONObject newAttributes = new JSONObject();
        object.put(ATTRIBUTES, newAttributes);
        return newAttributes;
      }
      if (attributes instanceof JSONObject)
      {
        return (JSONObject) attributes;
      }
    }
    return null;
  }

  /**
   * @param psModel
   *            model to parse
   * @param extraAttributes
   *            - if non-null, one (or more) extra attributes whose values are appended to the id, formatted like id#/#value_of_extraAttribute
   * @return list of component ids from the JSON combined with optional extra attribute values from the same JSON object
   */
  private List<String> getComponents(IWDJSONModelHelper psModel, String[] extraAttributes)
  {
    List<String> list = new ArrayList<String>();
    JSONArray jsonArray = getComponentAssociationList(psModel);
    if (jsonArray != null)
    {
      for (Iterator iterator = jsonArray.iterator(); iterator.hasNext();)
      {
        Object item = iterator.next();
        if (item instanceof JSONObject)
        {
          JSONObject jsonItem = (JSONObject) item;
          StringBuffer str = new StringBuffer();
          // An entry with a non-string id still contributes its extra values, producing text such
          // as "#/#type" with no leading id.
          if (jsonItem.get(ID) instanceof String)
          {
            str.append(jsonItem.get(ID));
          }
          if (extraAttributes != null)
          {
            for (String extraAttribute : extraAttributes)
            {
              Object value = jsonItem.get(extraAttribute);
              if (value instanceof String)
              {
                str.append("#/#").append(value); //$NON-NLS-1$
              }
            }
          }
          // Entries that contribute no id and no extra values are left out instead of being added
          // as empty strings.
          if (str.length() > 0)
          {
            list.add(str.toString());
          }
        }
      }
      return list;
    }
    return list;
  }

  /**
   * @return a new name for the application model name - based on the application model file name, or the
   *         associated metadata file name.
   */
  private String computeNewApplicationModelName()
  {
    if (this.appFile != null)
    {
      return this.appFile.getFullPath().removeFileExtension().lastSegment();
    }
    else if (this.metaFile != null)
    {
      return ApplicationModelUtil.getCorrespondingAppModelFileName(this.metaFile.getFullPath()).removeFileExtension()
          .lastSegment();
    }

    // We cannot compute the name, return default.
    return "NewApplication"; //$NON-NLS-1$
  }
}
