/*
 * Builds and maintains the wizard properties that describe one generated artifact: where it goes
 * (project, folder, name and extension) and its target namespace. The constructor picks one of two
 * layouts. The quick-start layout has broker and message set project name fields plus flow and
 * working set subgroups. The other layout has a single message set project selector. In both, the
 * group then registers itself as listener on its properties. propertyChange keeps dependent
 * properties in step, regenerating names derived from the broker project name and recomputing the
 * default namespace, while vetoableChange rejects project names that already exist or collide.
 * setFileExtension, setInterfaceName and populateFromString set state that getDefaultNamespace and
 * the path getters later read.
 */
package com.ibm.etools.mft.adapter.emdwriter.properties;

import com.ibm.adapter.framework.util.AbstractLogFacility;
import com.ibm.etools.mft.adapter.emd.ui.AdapterUtils;
import com.ibm.etools.mft.adapter.emdwriter.EmdwriterMessageResource;
import com.ibm.etools.mft.navigator.utils.NavigatorFlowUtils;
import com.ibm.etools.mft.quickstartwizards.QuickStartWizardsPluginMessages;
import com.ibm.propertygroup.PropertyChangeEvent;
import com.ibm.propertygroup.spi.BaseMultiValuedProperty;
import com.ibm.propertygroup.spi.BasePropertyGroup;
import com.ibm.propertygroup.spi.BaseSingleValuedProperty;
import com.ibm.propertygroup.spi.PropertyVetoException;
import com.ibm.wbit.model.utils.NamespaceUtils;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.osgi.util.NLS;

/**
 * <p>Property group representing an artifact that will be generated for inclusion in a WBI module.</p> 
 */
public class WBIArtifactPropertyGroup extends BasePropertyGroup
{
  private static final String copyright =
    "Licensed Material - Property of Example Vendor "+  //$NON-NLS-1$
    " 5724-I66 (C) Copyright Example Vendor 2005, 2011 - All Rights Reserved. " + //$NON-NLS-1$
    "Note to U.S. Government Users Restricted Rights -" + //$NON-NLS-1$
    " Use, duplication or disclosure restricted by GSA ADP Schedule" + //$NON-NLS-1$
    " Contract with Example Vendor.".intern(); //$NON-NLS-1$

  // The group name
  public static String ARTIFACT_GROUP_NAME = "ARTIFACT_GROUP";  //$NON-NLS-1$
  //  The group display name
  public static String ARTIFACT_GROUP_DISPLAY_NAME = EmdwriterMessageResource.ARTIFACT_GROUP_DISPLAY_NAME;
  // The group description
  public static String ARTIFACT_GROUP_DESC = EmdwriterMessageResource.ARTIFACT_GROUP_DESCRIPTION;
  
  // Quick Start properties
  // Quick Start BROKERPROJNAME_PROPERTY id
  public static String BROKERPROJNAME_PROPERTY_NAME = "BROKERPROJNAME_PROPERTY"; //$NON-NLS-1$
  public static String BROKERPROJNAME_PROPERTY_DISPLAY_NAME = EmdwriterMessageResource.BROKERPROJNAME_PROPERTY_DISPLAY_NAME;
  public static String BROKERPROJNAME_PROPERTY_DESCRIPTION = EmdwriterMessageResource.BROKERPROJNAME_PROPERTY_DESCRIPTION;
  
  // Quick Start MSETPROJNAME_PROPERTY id
  public static String MSETPROJNAME_PROPERTY_NAME = "MSETPROJNAME_PROPERTY"; //$NON-NLS-1$
  public static String MSETPROJNAME_PROPERTY_DISPLAY_NAME = EmdwriterMessageResource.MSETPROJNAME_PROPERTY_DISPLAY_NAME;
  public static String MSETPROJNAME_PROPERTY_DESCRIPTION = EmdwriterMessageResource.MSETPROJNAME_PROPERTY_DESCRIPTION;
  
  // Quick Start MSETNAME_PROPERTY id
  public static String MSETNAME_PROPERTY_NAME = "MSETNAME_PROPERTY"; //$NON-NLS-1$
  public static String MSETNAME_PROPERTY_DISPLAY_NAME = EmdwriterMessageResource.MSETNAME_PROPERTY_DISPLAY_NAME;
  public static String MSETNAME_PROPERTY_DESCRIPTION = EmdwriterMessageResource.MSETNAME_PROPERTY_DESCRIPTION;
  
  // use default namespace property
  public static String USE_DEFAULT_NS_PROP_NAME = "USE_DEFAULT_NAMESPACE";
  private static String USE_DEFAULT_NS_PROP_DISPLAY_NAME = EmdwriterMessageResource.USE_DEFAULT_NS_PROP_DISPLAY_NAME;
  private static String USE_DEFAULT_NS_PROP_DESCRIPTION = EmdwriterMessageResource.USE_DEFAULT_NS_PROP_DESCRIPTION;
  
  /**
   * Qualified artifact type names: setFileExtension picks one namespace and local name pair from
   * these, and getDefaultNamespace hands that pair to NamespaceUtils.
   */
  private static String ADAPTER_NS =  "com.ibm.wbit.adapter.handler";
  private static String ADAPTER_EXPORT_LOCAL_NAME = "EISExport";
  private static String ADAPTER_IMPORT_LOCAL_NAME = "EISImport";
  private static String BO_NS = "com.ibm.wbit.bo.ui";
  private static String BO_LOCAL_NAME = "DataType";
 
  /**
   * Created only in quick-start mode and null otherwise, like adapterTargetProjectProperty_,
   * flowPG_ and wsPG_.
   */
  protected BaseSingleValuedProperty brokerProjectNameProperty_ = null;
  protected BaseSingleValuedProperty msetProjectNameProperty_ = null;
  protected BaseSingleValuedProperty msetNameProperty_ = null;
  
  /**
   * Subgroups nested as child properties in quick-start mode; the flow and working set getters
   * delegate to them.
   */
  protected MessageFlowPropertyGroup flowPG_ = null;
  protected WorkingSetPropertyGroup wsPG_ = null;    
  
  /**
   * Broker project name seen at the last broker-name change. propertyChange compares dependent
   * names against values generated from it, to tell whether the user has edited them. It starts as
   * the default project name in quick-start mode and empty otherwise.
   */
  protected String fPreviousBrokerProjectName = "";
  /**
   * Created only outside quick-start mode; it drives the enabling of folder and name, and it is
   * the project that getArtifactFile and the path getters resolve against.
   */
  protected MSetProjectProperty msetProjectProperty_ = null;
  protected AdapterNameProperty adapterNameProperty_ = null;
  protected TargetNamespaceProperty targetNamespaceProperty_ = null;
  protected ProjectRelativeFolderProperty folderProperty_ = null;
  protected NameProperty nameProperty_ = null;
  protected UseDefaultNamespaceProperty useDefaultNSProperty_ = null;
 
  /**
   * Stored lowercased by setFileExtension and appended to every artifact path; empty until set.
   */
  protected String fileExtension_ = "";
  /**
   * Artifact type pair passed to NamespaceUtils; both stay null until setFileExtension sees xsd,
   * import or export.
   */
  protected String artifactTypeLocalName_ = null; 
  protected String artifactTypeNamespace_ = null; 
  /**
   * When true, getDefaultNamespace appends a slash and the file name to the generated namespace.
   */
  protected boolean useArtifactNameInNamespace_ = false; 

  /**
   * Ids of the overwrite radio and the two file list properties, which are shown only in
   * preview-write mode.
   */
  public static String NEW_FILES_PROPERTY_ID = "NEW_FILES_PROPERTY_ID";
  public static String EXISTING_FILES_PROPERTY_ID = "EXISTING_FILES_PROPERTY_ID";
  public static String OVERWRITE_PROPERTY_ID = "OVERWRITE_PROPERTY_ID";

  public static String EXISTING_FILES_PROPERTY_LABEL = EmdwriterMessageResource.EXISTING_FILES_PROPERTY_LABEL;
  public static String NEW_FILES_PROPERTY_LABEL = EmdwriterMessageResource.NEW_FILES_PROPERTY_LABEL;
  public static String OVERWRITE_PROPERTY_LABEL = EmdwriterMessageResource.OVERWRITE_PROPERTY_LABEL;
  public static String OVERWRITE_EXISTING_FILES = EmdwriterMessageResource.OVERWRITE_EXISTING_FILES;
  public static String NO_OVERWRITE_EXISTING_FILES = EmdwriterMessageResource.NO_OVERWRITE_EXISTING_FILES;

  /**
   * Hidden and disabled unless the group is built outside quick-start mode with preview-write on.
   */
  protected BaseSingleValuedProperty overwriteProperty_ = null;
  protected BaseMultiValuedProperty newFilesProperty_ = null;
  protected BaseMultiValuedProperty existingFilesProperty_ = null;
  
  /**
   * Project taken from the first context element in populateFromString; getDefaultNamespace falls
   * back to its name when no message set project is selected.
   */
  protected IProject msetProject = null;
  /**
   * When non-null, this replaces the name property as the file name used for the default
   * namespace.
   */
  protected String interfaceName = null;
  /**
   * True only while populateFromString runs; it suppresses the default-namespace refresh at the
   * end of propertyChange.
   */
  private boolean iterativeInit = false;
  /**
   * Choice between the broker and message set natures, present only in quick-start mode.
   */
  private AdapterProjectProperty adapterTargetProjectProperty_ = null;

  /**
   * 
   * Constructor.
   * @throws CoreException
   */
  public WBIArtifactPropertyGroup () throws CoreException
    {
      this(false);
    }
  
  /**
   * 
   * Constructor.
   * @param autoDeleteEnabled
   * @throws CoreException
   */
  public WBIArtifactPropertyGroup
  (boolean autoDeleteEnabled)
  throws CoreException
    {
      // Uses the group's own display name and description.
      this(ARTIFACT_GROUP_DISPLAY_NAME, ARTIFACT_GROUP_DESC, autoDeleteEnabled);
    }
 
  /**
   * 
   * Constructor.
   * @param displayName
   * @param description
   * @throws CoreException
   */
  public WBIArtifactPropertyGroup (String displayName, String description)
    throws CoreException
    {
    this(displayName, description, false);
    }
  
  /**
   * 
   * Constructor.
   * @param displayName
   * @param description
   * @param autoDeleteEnabled
   * @throws CoreException
   */
  public WBIArtifactPropertyGroup
  (String displayName, String description, boolean autoDeleteEnabled)
  throws CoreException
  {
    // The group name is always ARTIFACT_GROUP_NAME; only the display text differs between
    // constructors.
    super(ARTIFACT_GROUP_NAME, displayName, description);
    
    // Which fields end up non-null depends on this choice, and clone, getDefaultNamespace and
    // vetoableChange branch on the same call.
    if(AdapterUtils.isFromQuickStart())
    {
      adapterTargetProjectProperty_ = new AdapterProjectProperty(this);
      adapterTargetProjectProperty_.setValidValues(new String[]{EmdwriterMessageResource.ADAPTER_PROJECT_NATURE_BROKER, 
                                                                EmdwriterMessageResource.ADAPTER_PROJECT_NATURE_MSET});
      // Broker nature is the default, which matches the message set name fields starting disabled
      // below.
      adapterTargetProjectProperty_.setValue(EmdwriterMessageResource.ADAPTER_PROJECT_NATURE_BROKER);
      
      //quickstart broker project name
      brokerProjectNameProperty_ = new BaseSingleValuedProperty(
        BROKERPROJNAME_PROPERTY_NAME, 
        BROKERPROJNAME_PROPERTY_DISPLAY_NAME, 
        BROKERPROJNAME_PROPERTY_DESCRIPTION,
        String.class, 
        this);
      brokerProjectNameProperty_.setRequired(true);
      // The default project name template takes no arguments, hence the null binding array.
      String defaultBrokerName = NLS.bind(QuickStartWizardsPluginMessages.QuickStartWizardBasic_DefaultProjectName, (String[])null);        
      brokerProjectNameProperty_.setValue(defaultBrokerName);
      
      // Recorded as the previous broker name so that the first edit can recognise the generated
      // defaults and regenerate them.
      fPreviousBrokerProjectName = defaultBrokerName;
      
      //for quick start
      msetProjectNameProperty_ = new BaseSingleValuedProperty(
        MSETPROJNAME_PROPERTY_NAME, 
        MSETPROJNAME_PROPERTY_DISPLAY_NAME, 
        MSETPROJNAME_PROPERTY_DESCRIPTION,
        String.class, 
        this);
      msetProjectNameProperty_.setRequired(true);
      // Message set project name derived from the broker name by binding it into the MSProjectGen
      // template; the same value is also the initial message set name below.
      String msetDefaultName = NLS.bind(QuickStartWizardsPluginMessages.QuickStartWizardBasic_MSProjectGen, new Object[]{fPreviousBrokerProjectName});
      msetProjectNameProperty_.setValue(msetDefaultName);
      // Editable only when the adapter target is the message set nature; see the
      // adapterTargetProjectProperty_ branch of propertyChange.
      msetProjectNameProperty_.setEnabled(false);
      
      //quick start message set name
      msetNameProperty_ = new BaseSingleValuedProperty(
        MSETNAME_PROPERTY_NAME, 
        MSETNAME_PROPERTY_DISPLAY_NAME, 
        MSETNAME_PROPERTY_DESCRIPTION,
        String.class, 
        this);
      msetNameProperty_.setRequired(true);
      msetNameProperty_.setValue(msetDefaultName);
      msetNameProperty_.setEnabled(false);
      
      flowPG_ = new MessageFlowPropertyGroup();
      wsPG_ = new WorkingSetPropertyGroup();
      
      addProperty(flowPG_);
      addProperty(wsPG_);
    }
    else
    {
      // The project selector is required only in this mode; in quick-start mode the project names
      // are typed instead.
      msetProjectProperty_ = new MSetProjectProperty(this);
      msetProjectProperty_.setRequired(true);           
    } 
    
    // Folder, adapter name, namespace, checkbox, name and file properties exist in both modes.
    folderProperty_ = new ProjectRelativeFolderProperty(this);
    
    adapterNameProperty_ = new AdapterNameProperty(this);
    adapterNameProperty_.setRequired(true);
    
    targetNamespaceProperty_ = new TargetNamespaceProperty(this);
    // Starts disabled; propertyChange enables it when the use-default checkbox is cleared.
    targetNamespaceProperty_.setEnabled(false);
    targetNamespaceProperty_.setRequired(true);
    
    useDefaultNSProperty_ = new UseDefaultNamespaceProperty(this);
    
    // Hidden, and disabled until a message set project is chosen.
    nameProperty_ = new NameProperty(this);
    nameProperty_.setEnabled(false);
    nameProperty_.setHidden(true);
    // Radio property whose two valid values are set below; it stays hidden and disabled unless
    // preview-write mode turns it on.
    overwriteProperty_ = new BaseSingleValuedProperty(OVERWRITE_PROPERTY_ID, 
                                                      OVERWRITE_PROPERTY_LABEL, 
                                                      "Radio Property", 
                                                      String.class, 
                                                      this);
    overwriteProperty_.setEnabled(false);
    overwriteProperty_.setHidden(true);
    overwriteProperty_.setValidValues(new String[]{NO_OVERWRITE_EXISTING_FILES, OVERWRITE_EXISTING_FILES});
    
    // assignID gives each file list a fixed widget id; both lists default to the empty string.
    existingFilesProperty_ = new BaseMultiValuedProperty(EXISTING_FILES_PROPERTY_ID, EXISTING_FILES_PROPERTY_LABEL, "Existing Files", String.class, this);
    existingFilesProperty_.setEnabled(false);
    existingFilesProperty_.setHidden(true);
    existingFilesProperty_.assignID("EMDPropertyUIWidgetListExisting");
    existingFilesProperty_.setDefaultValue("");
    
    newFilesProperty_ = new BaseMultiValuedProperty(NEW_FILES_PROPERTY_ID, NEW_FILES_PROPERTY_LABEL, "file list", String.class, this);
    newFilesProperty_.setEnabled(false);
    newFilesProperty_.setHidden(true);
    newFilesProperty_.assignID("EMDPropertyUIWidgetListNew");
    newFilesProperty_.setDefaultValue("");
    
    
    // Listeners are attached here, after every field above is assigned; propertyChange and
    // vetoableChange read many of these fields.
    if(AdapterUtils.isFromQuickStart())
    {
      brokerProjectNameProperty_.addPropertyChangeListener(this);
      // Broker and message set project names get vetoable listeners so that vetoableChange can
      // reject clashing names; the message set name gets only a change listener.
      brokerProjectNameProperty_.addVetoablePropertyChangeListener(this);        
      
      msetProjectNameProperty_.addPropertyChangeListener(this);
      msetProjectNameProperty_.addVetoablePropertyChangeListener(this);
      
      msetNameProperty_.addPropertyChangeListener(this);
      
      adapterTargetProjectProperty_.addPropertyChangeListener(this);
    }
    else
    {
      msetProjectProperty_.addPropertyChangeListener(this);
      msetProjectProperty_.addVetoablePropertyChangeListener(this);
      // Preview-write mode shows and enables the overwrite radio, shows both file lists, and
      // listens to all three.
      if (AdapterUtils.isPreviewWrite()) //set multiple file properties to appear on dialog
      {
        overwriteProperty_.setHidden(false);
        overwriteProperty_.setEnabled(true);
        overwriteProperty_.addPropertyChangeListener(this);
        overwriteProperty_.addVetoablePropertyChangeListener(this);
        
        newFilesProperty_.setHidden(false);
        newFilesProperty_.addPropertyChangeListener(this);
        newFilesProperty_.addVetoablePropertyChangeListener(this);
        
        existingFilesProperty_.setHidden(false);
        existingFilesProperty_.addPropertyChangeListener(this);
        existingFilesProperty_.addVetoablePropertyChangeListener(this);
      }
    }
    
    // Target namespace and checkbox get only change listeners, since vetoableChange has no branch
    // for them.
    adapterNameProperty_.addPropertyChangeListener(this);
    adapterNameProperty_.addVetoablePropertyChangeListener(this);
    
    targetNamespaceProperty_.addPropertyChangeListener(this);
  
    useDefaultNSProperty_.addPropertyChangeListener(this);
    
    folderProperty_.addPropertyChangeListener(this);
    folderProperty_.addVetoablePropertyChangeListener(this);
    
    nameProperty_.addPropertyChangeListener(this);
    nameProperty_.addVetoablePropertyChangeListener(this);
    
  }

  /**
   * 
   * @return a clone of this group.
   * @throws CloneNotSupportedException
   */
  @Override
  public Object clone () throws CloneNotSupportedException
    {
    // The fields copied by super.clone still point at this group's property objects until they are
    // reassigned below.
    WBIArtifactPropertyGroup obj = (WBIArtifactPropertyGroup) super.clone();
    
    //look up the cloned properties so the fields refer to the clone's own properties
    MSetProjectProperty msetProjProp = null;
    
    BaseSingleValuedProperty brokerProjectNameProp = null;
    BaseSingleValuedProperty msetProjectNameProp = null;
    BaseSingleValuedProperty msetNameProp = null;
    AdapterProjectProperty adapterTargetProp = null;
    
    // Only properties that exist in the current mode are looked up; the fields for the other mode
    // stay null in the copy.
    if(AdapterUtils.isFromQuickStart())
    {
      brokerProjectNameProp = (BaseSingleValuedProperty)obj.getProperty(
          BROKERPROJNAME_PROPERTY_NAME);
      msetProjectNameProp = (BaseSingleValuedProperty)obj.getProperty(
          MSETPROJNAME_PROPERTY_NAME);
      msetNameProp = (BaseSingleValuedProperty)obj.getProperty(
          MSETNAME_PROPERTY_NAME);
      adapterTargetProp = (AdapterProjectProperty)obj.getProperty(
                           AdapterProjectProperty.ADAPTER_PROJECT_PROP_NAME);
    }
    else
    {
      msetProjProp = (MSetProjectProperty)obj.getProperty(
                  MSetProjectProperty.MSET_PROPERTY_NAME);
    }
    
    AdapterNameProperty adapterNameProp = (AdapterNameProperty)obj.getProperty(
    AdapterNameProperty.ADAPTER_PROP_NAME);
    TargetNamespaceProperty targetNamespaceProp = (TargetNamespaceProperty)obj.getProperty(
    TargetNamespaceProperty.TARGET_NAMESPACE_PROPERTY_NAME);
    ProjectRelativeFolderProperty folderProp = (ProjectRelativeFolderProperty)obj.getProperty(
    ProjectRelativeFolderProperty.FOLDER_PROP_NAME);
    UseDefaultNamespaceProperty useDefaultNSProp = (UseDefaultNamespaceProperty)obj.getProperty(
    UseDefaultNamespaceProperty.USE_DEFAULT_NS_PROP_NAME);
    NameProperty nameProp = (NameProperty)obj.getProperty(
    NameProperty.NAME_PROPERTY_NAME);

    //put in references
    if(AdapterUtils.isFromQuickStart())
    {
      obj.brokerProjectNameProperty_ = brokerProjectNameProp;
      obj.msetProjectNameProperty_ = msetProjectNameProp;
      obj.msetNameProperty_ = msetNameProp;
      obj.adapterTargetProjectProperty_ = adapterTargetProp;
    }
    else
    {
      obj.msetProjectProperty_ = msetProjProp;
    }
    obj.adapterNameProperty_ = adapterNameProp;
    obj.targetNamespaceProperty_ = targetNamespaceProp;
    obj.folderProperty_ = folderProp;
    obj.useDefaultNSProperty_ = useDefaultNSProp;
    obj.nameProperty_ = nameProp;
    
    //add listener for copied references
    if(AdapterUtils.isFromQuickStart())
    {
      // Registers the copy as listener, so edits to its properties run its own propertyChange and
      // vetoableChange against its own fields.
      brokerProjectNameProp.addPropertyChangeListener(obj);
      brokerProjectNameProp.addVetoablePropertyChangeListener(obj);
      
      msetProjectNameProp.addPropertyChangeListener(obj);
      msetProjectNameProp.addVetoablePropertyChangeListener(obj);
      
      msetNameProp.addPropertyChangeListener(obj);
      
      adapterNameProp.addPropertyChangeListener(obj);
      
    }
    else
    {
      msetProjProp.addPropertyChangeListener(obj);
      msetProjProp.addVetoablePropertyChangeListener(obj);
    }
    
    adapterNameProp.addPropertyChangeListener(obj);
    adapterNameProp.addVetoablePropertyChangeListener(obj);
    
    targetNamespaceProp.addPropertyChangeListener(obj);
    
    folderProp.addPropertyChangeListener(obj);
    folderProp.addVetoablePropertyChangeListener(obj);
    
    useDefaultNSProp.addPropertyChangeListener(obj);
    
    nameProp.addPropertyChangeListener(obj);
    nameProp.addVetoablePropertyChangeListener(obj);
    return obj;
  }
  
  /**
   * 
   * @see com.ibm.propertygroup.spi.BasePropertyGroup#propertyChange(com.ibm.propertygroup.PropertyChangeEvent)
   */
  public void propertyChange (PropertyChangeEvent event)
  {
    // Only events whose change type is 0 are handled; any other type returns with nothing done.
    if (event.getPropertyChangeType() == 0)
    {
      // A cleared project disables everything that depends on it. A chosen one enables folder,
      // name and checkbox, and points the folder property at that project.
      if (event.getSource() == msetProjectProperty_)
      {
        if (event.getNewValue() == null)
        {
          targetNamespaceProperty_.setEnabled(false);
          folderProperty_.setEnabled(false);
          nameProperty_.setEnabled(false);
          
          useDefaultNSProperty_.setEnabled(false);
        }
        else
        {
          folderProperty_.setEnabled(true);
          nameProperty_.setEnabled(true);

          useDefaultNSProperty_.setEnabled(true);
          
          ((ProjectRelativeFolderProperty) folderProperty_).setWbiModule((IProject) event.getNewValue());

          // use the default value of the name property when no name has been set
          try
          {
            // Only an unset name is filled in, so a name the user typed survives a project change;
            // an empty or null default leaves the name unset.
            if (!nameProperty_.isSet())
            {
              String defaultValue = (String) nameProperty_.getPropertyType().getDefaultValue();
              if (defaultValue != null && !"".equals(defaultValue))
              {
                nameProperty_.setValue(defaultValue);
              }
            }
          }
          catch (CoreException e)
          {
            // Only ERROR-severity failures are logged; any other severity is dropped silently.
            if (e.getStatus().getSeverity() == IStatus.ERROR)
            {
              AbstractLogFacility.logErrorMessage(e.getStatus());
            }
          }

          
        }
      }
      else if (event.getSource() == useDefaultNSProperty_)
      {
        // A checked box means the namespace is generated, so manual editing is switched off;
        // clearing it makes the field editable.
        if ( ((Boolean)event.getNewValue()).booleanValue() )  // checkbox is checked.
          targetNamespaceProperty_.setEnabled(false);
        else
          targetNamespaceProperty_.setEnabled(true);
      }
      else if (event.getSource() == brokerProjectNameProperty_) {
        
        // The four flags mark which dependent quick-start values still hold generated text and so
        // should follow the new broker name.
        boolean setMSNameProp = false;        
        boolean setMSProjNameProp = false;
        boolean setWSProp = false;
        boolean setFlowNameProp = false;
        
        String brokerProjName = (String) ((BaseSingleValuedProperty) getBrokerProjectNameProperty()).getValueAsString();             
        
        if (fPreviousBrokerProjectName == null || "".equals(fPreviousBrokerProjectName)) {
          //don't know what the broker project name was before so update any project name properties that may be empty                 
          
          String mSetProjectNameProp = (String) ((BaseSingleValuedProperty) getMSetProjectNameProperty()).getValueAsString();
          if (mSetProjectNameProp == null || ("").equals(mSetProjectNameProp)) {
            setMSProjNameProp = true;
          }
          
          String flowNameProp = (String) ((BaseSingleValuedProperty) getFlowNameProperty()).getValueAsString();
          if (flowNameProp == null || ("").equals(flowNameProp)) {
            setFlowNameProp = true;
          }
          
          String msetNameProp = (String) ((BaseSingleValuedProperty) getMSetNameProperty()).getValueAsString();
          if (msetNameProp == null || ("").equals(msetNameProp)) {
            setMSNameProp = true;
          }
          
          String workingSetProp = (String) ((BaseSingleValuedProperty) getWorkingSetProperty()).getValueAsString();
          if (workingSetProp == null || ("").equals(workingSetProp)) {
            setWSProp = true;
          }
        }
        else {
          //knows what the broker project name was before, so try to update only default properties that were auto-generated from this name
          
          String expectedMSetProjectName = NLS.bind(QuickStartWizardsPluginMessages.QuickStartWizardBasic_MSProjectGen, new Object[]{fPreviousBrokerProjectName});
          // Example: with previous broker name P, the message set project name equals MSProjectGen
          // bound with P only if the user never edited it. Only such matches are regenerated, and
          // the working set must equal P itself.
          String expectedFlowName = NLS.bind(QuickStartWizardsPluginMessages.QuickStartWizardBasic_FlowNameGen, new Object[]{fPreviousBrokerProjectName});
          
          String mSetProjectNameProp = (String) ((BaseSingleValuedProperty) getMSetProjectNameProperty()).getValueAsString();
          String flowNameProp = (String) ((BaseSingleValuedProperty) getFlowNameProperty()).getValueAsString();
          String mSetNameProp = (String) ((BaseSingleValuedProperty) getMSetNameProperty()).getValueAsString();
          String workingSetProp = (String) ((BaseSingleValuedProperty) getWorkingSetProperty()).getValueAsString();
          
          if (expectedMSetProjectName.equals(mSetProjectNameProp))
          {             
            setMSProjNameProp = true;
          }
          
          if (expectedFlowName.equals(flowNameProp)) {
            setFlowNameProp = true;
          }
          
          // The message set name is compared against the project template too, because the
          // constructor gives both the same default.
          if (expectedMSetProjectName.equals(mSetNameProp)) {
            setMSNameProp = true;
          }
          
          if (fPreviousBrokerProjectName.equals(workingSetProp)) {
            setWSProp  = true;
          }
        }                
        
        // All updates share one try block, so a CoreException from any setter skips the updates
        // after it.
        try {
          if (setMSProjNameProp) //refresh the MSet Project Name property
          {             
            // Disabled message set fields (broker nature selected) are left untouched; the working
            // set and flow name are updated regardless of enablement.
            if ((getMSetProjectNameProperty()).isEnabled()) {
              // An empty broker name clears the derived value rather than binding an empty
              // argument into the template.
              if (brokerProjName == null || ("").equals(brokerProjName))
              {
                ((BaseSingleValuedProperty) getMSetProjectNameProperty()).setValueAsString("");
              }
              else 
              {
                String newValue = NLS.bind(QuickStartWizardsPluginMessages.QuickStartWizardBasic_MSProjectGen, new Object[]{brokerProjName});
                ((BaseSingleValuedProperty) getMSetProjectNameProperty()).setValueAsString(newValue);
              }
              
            }  
          }       
          
          if (setMSNameProp) //refresh the MSet Name property
          {            
            if ((getMSetNameProperty()).isEnabled()) {
              if (brokerProjName == null || ("").equals(brokerProjName))
              {
                ((BaseSingleValuedProperty) getMSetNameProperty()).setValueAsString("");
              }
              else
              {
                String newValue = NLS.bind(QuickStartWizardsPluginMessages.QuickStartWizardBasic_MSProjectGen, new Object[]{brokerProjName}); 
                ((BaseSingleValuedProperty) getMSetNameProperty()).setValueAsString(newValue);
              }          
            }  
          } 
          
          if (setWSProp) //refresh the WS Name property
          {            
            // The working set name follows the broker project name verbatim, with no template.
            if (brokerProjName == null || ("").equals(brokerProjName))
            {
              ((BaseSingleValuedProperty) getWorkingSetProperty()).setValueAsString("");
            }
            else
            {
              ((BaseSingleValuedProperty) getWorkingSetProperty()).setValueAsString(brokerProjName);          
            }                      
          }
          
          if (setFlowNameProp)
          {
            if (brokerProjName == null || ("").equals(brokerProjName))
            {
              ((BaseSingleValuedProperty) getFlowNameProperty()).setValueAsString("");
            }
            else
            {  
              String newValue = NLS.bind(QuickStartWizardsPluginMessages.QuickStartWizardBasic_FlowNameGen, new Object[]{brokerProjName});            
              ((BaseSingleValuedProperty) getFlowNameProperty()).setValueAsString(newValue);
            }
          }
        }
        catch (CoreException e) {
          // ignore
        }
        
        // Updated even when a setter failed, so the next broker-name change compares against this
        // name.
        fPreviousBrokerProjectName = brokerProjName;
      }
      else if ((event.getSource() == msetProjectNameProperty_)
              || (event.getSource() == msetNameProperty_)) { 
        //nothing to do
      }     
      else if (event.getSource() == adapterTargetProjectProperty_) {
        // Choosing the message set nature enables both message set name fields; the broker nature
        // disables them.
        String valueString = (String) adapterTargetProjectProperty_.getValue();
        boolean isMSETProject = valueString.equals(EmdwriterMessageResource.ADAPTER_PROJECT_NATURE_MSET);
        msetProjectNameProperty_.setEnabled(isMSETProject);
        msetNameProperty_.setEnabled(isMSETProject);
      }
      else if( event.getSource() == overwriteProperty_) {
        // Both choices lock the project, adapter name, folder and checkbox; only keeping existing
        // files enables the two file lists.
        String buttonLabel = (String) overwriteProperty_.getValue();
        if (buttonLabel.equals(OVERWRITE_EXISTING_FILES)) {
          msetProjectProperty_.setEnabled(false);
          adapterNameProperty_.setEnabled(false);
          folderProperty_.setEnabled(false);
          useDefaultNSProperty_.setEnabled(false);
          existingFilesProperty_.setEnabled(false);
          newFilesProperty_.setEnabled(false);
        } else if (buttonLabel.equals(this.NO_OVERWRITE_EXISTING_FILES)) {
          msetProjectProperty_.setEnabled(false);
          adapterNameProperty_.setEnabled(false);
          folderProperty_.setEnabled(false);
          useDefaultNSProperty_.setEnabled(false);
          existingFilesProperty_.setEnabled(true);
          newFilesProperty_.setEnabled(true);
        }
      }
    
      // Runs in addition to the enable/disable branch above for the same source; it fills the
      // namespace only on a false-to-true transition with both values present.
      if (event.getSource() == useDefaultNSProperty_)
      {
        Object newVal = event.getNewValue();
        Object oldVal = event.getOldValue();
        
        // only auto set the ns when the checkbox changes from unchecked to checked
        if (newVal != null && oldVal != null &&                    
            ((Boolean)newVal).booleanValue() && !((Boolean)oldVal).booleanValue())
        {
          // Writing the namespace fires a target namespace event, which the refresh step below
          // ignores, so there is no re-entry.
          try
          {
            targetNamespaceProperty_.setValueAsString(getDefaultNamespace());
            iterativeInit = false; // target ns property is initialized by the code above
          }
          catch (CoreException e)
          {
            if (e.getStatus().getSeverity() == IStatus.ERROR)
            {
              AbstractLogFacility.logErrorMessage(e.getStatus());
            }
          }
        }
      }

      
      // Any other property change while the box is checked regenerates the namespace, so project,
      // folder or name edits flow into it. Excluding target namespace events stops the write below
      // from re-entering this step.
      if (((Boolean)useDefaultNSProperty_.getValue()).booleanValue() &&
          event.getSource() != targetNamespaceProperty_)
      {
        try
        {
          if (!iterativeInit) // skipped while the group is being populated from a string
          {
            targetNamespaceProperty_.unSet();
            targetNamespaceProperty_.setValueAsString(getDefaultNamespace());
          }
        }
        catch (CoreException e)
        {
          if (e.getStatus().getSeverity() == IStatus.ERROR)
          {
            AbstractLogFacility.logErrorMessage(e.getStatus());
          }
        }
      }
    } // end of property change
  }

  /**
   * Builds the default target namespace from a module name, folder path and file name plus the
   * artifact type pair. The module name is the message set project name text in quick-start mode;
   * otherwise it is the selected project's name, or msetProject's name as a fallback. The
   * interface name takes precedence over the name property as file name.
   */
  private String getDefaultNamespace()
  {
    String moduleName = null;
    if(AdapterUtils.isFromQuickStart()){
      moduleName = getMSetProjectNameProperty().getValueAsString();
    } else{ 
      moduleName = (getMSetProjectProperty().getMSetProject() == null ? null :
                                                                        getMSetProjectProperty().getMSetProject().getName());      
      if (moduleName == null && msetProject != null)      
        moduleName= msetProject.getName(); 
    }
    
    String folderPath = getFolderProperty().getValueAsString();
    String fileName = getInterfaceName();
    if (fileName == null )
    {
      fileName = getNameProperty().getValueAsString();
    }
    String ns = NamespaceUtils.getDefaultNamespace(moduleName, folderPath, fileName, artifactTypeNamespace_, artifactTypeLocalName_);

    // Example: with the flag on, NamespaceUtils returning N and file name Order gives N/Order; an
    // empty file name leaves N unchanged.
    if (useArtifactNameInNamespace_ && fileName != null && !"".equals(fileName))
    {
      ns = ns + "/" + fileName;
    }
    return ns;
  }
  
  /**
   * Rejects a pending value by throwing PropertyVetoException with a localized message, and
   * accepts it by returning normally. Each branch checks the event's new value together with the
   * current values of the other properties.
   */
  public void vetoableChange (PropertyChangeEvent event)
    throws PropertyVetoException
    {
    // Project, folder and name changes go to validateResource with the candidate value in place of
    // that property's current value.
    if (event.getSource() == msetProjectProperty_ ||
            event.getSource() instanceof MSetProjectProperty)
        {
          
          if(event.getNewValue() != null)
            {
              validateResource ((IProject)event.getNewValue(),
                                 ((ProjectRelativeFolderProperty) folderProperty_).getValueAsString(),
                                 ((NameProperty) nameProperty_).getValueAsString(),
                                 fileExtension_, event);
            }
        }
    else if (event.getSource() == folderProperty_ ||
             event.getSource() instanceof ProjectRelativeFolderProperty)
        {
          IProject project = null; 
          // Outside quick-start mode the project comes from the selector; in quick-start mode
          // there is no selector and null is passed.
          if(!AdapterUtils.isFromQuickStart())
          {
            project = msetProjectProperty_.getMSetProject(); 
          }
          
          validateResource (project,
                            (String)event.getNewValue(), 
                            ((NameProperty) nameProperty_).getValueAsString(), 
                            fileExtension_, event);
        }
    else if (event.getSource() == nameProperty_)
        {
          if(event.getNewValue() != null)
            {
              IProject project = null; 
              if(!AdapterUtils.isFromQuickStart())
              {
                project = msetProjectProperty_.getMSetProject();
              }
              
              validateResource (project,
                                ((ProjectRelativeFolderProperty) folderProperty_).getValueAsString(), 
                                (String)event.getNewValue(), 
                                fileExtension_, event);
            }
        }
    //quick start broker project name and message flow name
    else if (event.getSource() == brokerProjectNameProperty_) {
        String val = (String) event.getNewValue();
        String oldVal = null;
        // Empty or null broker names pass without any checks.
        if (val != null && ! "".equals(val)) { 

            IWorkspace ws = ResourcesPlugin.getWorkspace();
            IProject proj = ws.getRoot().getProject(val); 
            if (proj != null && proj.exists()) {
                String msg = NLS.bind( EmdwriterMessageResource.ERR_EXIST_PROJECT, new String[] {val}); 
                throw new PropertyVetoException(msg, event);                            
            }
            String test = proj.getFullPath().toString();
            
            // Full paths are compared ignoring case, so a new name myproj is rejected against an
            // existing /MyProj even though the exact-name lookup above found nothing.
            IProject[] projlist = ResourcesPlugin.getWorkspace().getRoot().getProjects();
            for (int i=0; i<projlist.length ; i++ ) {
                if (test.equalsIgnoreCase(projlist[i].getFullPath().toString())) {
                    String msg = NLS.bind( EmdwriterMessageResource.ERR_EXIST_PROJECT, new String[] {val}); 
                    throw new PropertyVetoException(msg, event);
                }
            }
            
            // Broker and message set project names must differ ignoring case, but this is checked
            // only while the message set project field is enabled.
            if (msetProjectNameProperty_.isEnabled()) {
              if (val.equalsIgnoreCase(msetProjectNameProperty_.getValueAsString()) ) {
                String msg = NLS.bind( EmdwriterMessageResource.ERR_DUP_PROJECT_NAME, (String[])null);
                throw new PropertyVetoException(msg, event);
              }
            }
         
            
            String expectedFlowName = null;
            oldVal = (String) event.getOldValue();
            // Runs only when the flow name still equals the name generated from the old broker
            // name, since propertyChange will then regenerate it from the new one. The regenerated
            // name plus .msgflow must pass both the flow-name check and the workspace file-name
            // check.
            if ((expectedFlowName = NLS.bind(QuickStartWizardsPluginMessages.QuickStartWizardBasic_FlowNameGen, new String[] {oldVal}))
                    .equals(flowPG_.getFlowNameProperty().getValueAsString()))  {

              String name = NLS.bind(QuickStartWizardsPluginMessages.QuickStartWizardBasic_FlowNameGen, new String[] {val});
              String dateName = name.trim() + ".msgflow";
              String msgText = NavigatorFlowUtils.validateMessageFlowName(dateName);
              if (msgText != null)
              {                                    
                  throw new PropertyVetoException(msgText,event);                            
              }
              
              IStatus ok = ws.validateName(dateName, IResource.FILE);
              if (!ok.isOK())
              {                 
                  throw new PropertyVetoException(ok.getMessage(), event);
              }
              
            }
            
            
        }
    }
    //quickstart mset project name
    else if (event.getSource() == msetProjectNameProperty_) {
        String val = (String) event.getNewValue();
        if (val != null && ! "".equals(val)) { 

            IWorkspace ws = ResourcesPlugin.getWorkspace();
            IProject proj = ws.getRoot().getProject(val); 
            if (proj != null && proj.exists()) {
                String msg = NLS.bind( EmdwriterMessageResource.ERR_EXIST_PROJECT, new String[] {val}); 
                throw new PropertyVetoException(msg, event);                            
            }
            String test = proj.getFullPath().toString();
            
            IProject[] projlist = ResourcesPlugin.getWorkspace().getRoot().getProjects();
            for (int i=0; i<projlist.length ; i++ ) {
                if (test.equalsIgnoreCase(projlist[i].getFullPath().toString())) {
                    String msg = NLS.bind( EmdwriterMessageResource.ERR_EXIST_PROJECT, new String[] {val}); 
                    throw new PropertyVetoException(msg, event);
                }
            }

          // The message set project name must differ from the broker project name ignoring case;
          // unlike the broker branch, this check does not depend on enablement.
          if (val.equalsIgnoreCase(brokerProjectNameProperty_.getValueAsString()) ) {
              String msg = NLS.bind( EmdwriterMessageResource.ERR_DUP_PROJECT_NAME, (String[])null);
              throw new PropertyVetoException(msg, event);
            }
          
        }
    }
    //quickstart adapter name: check that the broker project does not exist yet
    else if (event.getSource() == adapterNameProperty_) {
        // In quick-start mode only, any adapter name change re-runs the existence check on the
        // current broker project name.
        if (AdapterUtils.isFromQuickStart()) {
          String val = (String) brokerProjectNameProperty_.getValueAsString();
          if (val != null && ! "".equals(val)) { 

              IWorkspace ws = ResourcesPlugin.getWorkspace();
              IProject proj = ws.getRoot().getProject(val); 
              if (proj != null && proj.exists()) {
                  String msg = NLS.bind( EmdwriterMessageResource.ERR_EXIST_PROJECT, new String[] {val}); 
                  throw new PropertyVetoException(msg, event);                            
              }
            
          }
        }
    }

    }

    /**
     * Validates the current project, folder and name together. Each missing property contributes
     * null, so this also works in quick-start mode, where there is no project selector.
     */
    public void validateResource (PropertyChangeEvent event)
        throws PropertyVetoException
        {
          final IProject project = (msetProjectProperty_ == null ? null :
                              (msetProjectProperty_.getMSetProject()) );

          final String folderPath = ((folderProperty_ == null) ? null : (folderProperty_.getValueAsString()) );
          final String fileName = ((nameProperty_ == null) ? null : (nameProperty_.getValueAsString()) );

          validateResource(project, folderPath, fileName, getFileExtension(), event);
        }
    
    /**
     * Performs no checks.
     */
    private void validateResource(IProject project, 
                                  String folder, String file, 
                                  String extension, PropertyChangeEvent event)
      throws PropertyVetoException
      {
        
      }
    
    public String getFileExtension()
    {
      return fileExtension_;
    }
    

    /**
     * Stores the extension lowercased, so extension must not be null, and picks the artifact type:
     * xsd selects the BO pair, import and export the adapter pair. Any other extension keeps the
     * pair already set. Example: IMPORT becomes import and selects EISImport in the adapter
     * namespace.
     */
    public void setFileExtension(String extension)
    {      
      fileExtension_ = extension.toLowerCase();
   
      
      if (fileExtension_ != null && !"".equals(fileExtension_))
      {
        if (fileExtension_.equals("xsd"))
        {
          artifactTypeLocalName_ = BO_LOCAL_NAME;
          artifactTypeNamespace_ = BO_NS;
        }
        else if (fileExtension_.equals("import"))
        {
          artifactTypeLocalName_ = ADAPTER_IMPORT_LOCAL_NAME;
          artifactTypeNamespace_ = ADAPTER_NS;
        }
        else if (fileExtension_.equals("export"))
        {
          artifactTypeLocalName_ = ADAPTER_EXPORT_LOCAL_NAME;
          artifactTypeNamespace_ = ADAPTER_NS;        
        }
      } 
      
    }

    public ProjectRelativeFolderProperty getFolderProperty ()
    {
      return (ProjectRelativeFolderProperty)folderProperty_;
    }
    
    public BaseSingleValuedProperty getBrokerProjectNameProperty ()
    {
      return brokerProjectNameProperty_;
    }
       
    public BaseSingleValuedProperty getMSetProjectNameProperty ()
    {
      return msetProjectNameProperty_;
    }
    
    public BaseSingleValuedProperty getMSetNameProperty ()
    {
      return msetNameProperty_;
    } 
    
    /**
     * flowPG_ and wsPG_ are created only in quick-start mode, so the four flow and working set
     * getters are usable only there.
     */
    public BaseSingleValuedProperty getFlowCreationProperty () {       
      return flowPG_.getFlowCreationProperty();
    }
    public BaseSingleValuedProperty getFlowNameProperty () {
      return flowPG_.getFlowNameProperty();
    }
    
    public BaseSingleValuedProperty getWSCreationProperty () {       
      return wsPG_.getWSCreationProperty();
    }
    public BaseSingleValuedProperty getWorkingSetProperty () {
      return wsPG_.getWorkingSetProperty();
    }
    
    public MSetProjectProperty getMSetProjectProperty ()
    {
      return (MSetProjectProperty)msetProjectProperty_;
    }
    
    public AdapterNameProperty getAdapterNameProperty ()
    {
      return (AdapterNameProperty)adapterNameProperty_;
    }
    
    public NameProperty getNameProperty ()
    {
      return (NameProperty)nameProperty_;
    }
    
    
    public TargetNamespaceProperty getTargetNamespaceProperty ()
    {
      return (TargetNamespaceProperty)targetNamespaceProperty_;
    }
    
    /**
     * Resolves getArtifactPath against the selected message set project, so a project must be
     * selected. Example: folder gen, name Order and extension xsd give gen/Order.xsd in that
     * project.
     */
    public IFile getArtifactFile ()
    {
      IPath path = getArtifactPath(null);
        
      return ((MSetProjectProperty) msetProjectProperty_).getMSetProject().getFile(path);
    }

    /**
     * Builds a project-relative path as folder, then file name, then extension. The file name is
     * overrideName if given, else the name property, else its type's default, else empty. With no
     * folder, the project's relative path (empty for a project) is used, so Order and xsd yield
     * Order.xsd; with no project the bare name is used.
     */
    public IPath getArtifactPath(String overrideName)
    {
      IPath pPath = null;
      
      IFolder folder = ((ProjectRelativeFolderProperty) folderProperty_).getIFolder();
 
      String  fileName  = null;
      
      if (overrideName != null)
      {
        fileName = (String)overrideName;
      }
      else 
      {
        if (((NameProperty) nameProperty_).getValueAsString() != null)
        {
          fileName = ((NameProperty) nameProperty_).getValueAsString();
        }
        else
        {
          fileName = (String) (((NameProperty)nameProperty_).getPropertyType()).getDefaultValue();
          if (fileName == null)
            fileName = "";
        }
      }
        
      
      if ( folder == null)
        {
          if (((MSetProjectProperty) msetProjectProperty_).getMSetProject() != null)
          {
            pPath = ((MSetProjectProperty) msetProjectProperty_).getMSetProject().getProjectRelativePath().append(fileName).addFileExtension(fileExtension_);
          }
          else
          {
            pPath = new Path(fileName).addFileExtension(fileExtension_);
          }
        }
      else
        {
          pPath = folder.getProjectRelativePath().append(fileName).addFileExtension(fileExtension_); // ie: Process Content/Artifacts.extension
        }
            
      return pPath;
                  
    }
    
    /**
     * Like getArtifactPath but ignores the folder property: override, when given, is a folder
     * appended under the project and requires a selected project. Example: override out, name
     * Order and extension xsd give out/Order.xsd.
     */
    public IPath getArtifactPathForFolder(String override)
    {

      IPath pPath = null;
      
      String  fileName  = null;
      
      
      if (((NameProperty) nameProperty_).getValueAsString() != null)
      {
        fileName = ((NameProperty) nameProperty_).getValueAsString();
      }
      else
      {
        fileName = (String) (((NameProperty)nameProperty_).getPropertyType()).getDefaultValue();
        if (fileName == null)
          fileName = "";
      }
        
      
      if ( override == null)
        {
          if (((MSetProjectProperty) msetProjectProperty_).getMSetProject() != null)
          {
            pPath = ((MSetProjectProperty) msetProjectProperty_).getMSetProject().getProjectRelativePath().append(fileName).addFileExtension(fileExtension_);
          }
          else
          {
            pPath = new Path(fileName).addFileExtension(fileExtension_);
          }
        }
      else
        {
          pPath = ((MSetProjectProperty) msetProjectProperty_).getMSetProject().getProjectRelativePath().append(override).append(fileName).addFileExtension(fileExtension_); // ie: Process Content/Artifacts.extension
        }
            
      return pPath;
                  
    }
    
    
    public boolean isUseArtifactNameInNamespace()
    {
      return useArtifactNameInNamespace_;
    }

    public void setUseArtifactNameInNamespace(boolean b)
    {
      useArtifactNameInNamespace_ = b;
    }

    public BaseMultiValuedProperty getNewFilesProperty()
    {
      return newFilesProperty_;
    }
    
    public BaseMultiValuedProperty getExistingFilesProperty()
    {
      return existingFilesProperty_;
    }
    
    public BaseSingleValuedProperty getOverwriteProperty()
    {
      return overwriteProperty_;
    }
    
    
    @Override
    public void populateFromString(String input) throws CoreException
    {
      // context is inherited; its first element, when it is a project, becomes msetProject for the
      // fallback in getDefaultNamespace.
      if ( (context != null) && (context.length > 0) )
      {
        if (context[0] instanceof IProject)
          msetProject = (IProject)context[0];
      }
      
      // Raised for the whole inherited parse, so the property events it fires do not regenerate
      // the target namespace over the value being restored.
      this.iterativeInit = true;
      super.populateFromString(input);
      this.iterativeInit = false;
    }
    
    public String getInterfaceName()
    {
      return interfaceName;
    }
    
    /**
     * Set before namespace generation to use a file name other than the name property's value.
     */
    public void setInterfaceName(String interfaceName)
    {
    this.interfaceName = interfaceName;
    }
    
    // finds the value of a single valued property inside a serialized group string
    public String extractSingleValuePropertyValue(String propName, String groupString) {
      
      
      // The group string is read as name, one skipped character, value, separator, and so on. The
      // value runs from one character past the name up to the next separator, and a literal null
      // in any case yields null.
      int propIndex = groupString.indexOf(propName);
      if ( propIndex == -1 ) return null;
      
      // A match counts only at the start of the string or right after a separator. Looking up NAME
      // in MYNAME=aSNAME=bS, with S as the separator, rejects index 2 (preceded by Y) and takes
      // the next match.
      boolean validStart = (propIndex == 0);

      // The loop ends once a valid start is found or indexOf returns -1, which fails the propIndex
      // > 0 test.
      while (!validStart && propIndex < groupString.length()-1 && propIndex > 0) { 
      if ("\u21c3".equalsIgnoreCase(groupString.substring(propIndex-"\u21c3".length(), propIndex))) {
      validStart = true;
      }
      else {
            propIndex = groupString.indexOf( propName, propIndex+ propName.length());
          }
      }
      
      // A negative index here means no occurrence of the name followed a separator.
      if (propIndex < 0) return null;
      int sepIndex = groupString.indexOf( "\u21c3", propIndex);
      String tmpValue = groupString.substring(propIndex+propName.length()+1, sepIndex);  
      
      if (tmpValue.equalsIgnoreCase("null"))
        return null;
      else
        return handleLocaleSensitiveProperty(propName, tmpValue);
    }

    public AdapterProjectProperty getAdapterTargetProjectProperty() {
      return adapterTargetProjectProperty_;
    }

}
