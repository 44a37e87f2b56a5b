/*
 * Defines the data model for importing a portal server's configuration, and optionally its files,
 * into a workspace project. It extends the inherited portal server properties with import options
 * and builds two nested models in init: one for creating the portal facet project and one for
 * modifying the web app. When a project name is set, it is forwarded to both nested models, and
 * the overwrite flags are raised if the name belongs to an existing portal module. Validation
 * checks the server, shared-copy and FTP settings, the project choices are limited to valid portal
 * modules, and the default operation is an ImportPortalOperation that reads this same model.
 */
package com.ibm.etools.portal.server.tools.common.operations;

import com.ibm.etools.portal.internal.project.PortalArtifactEdit;
import com.ibm.etools.portal.internal.project.PortalFacetProjectCreationDataModelProvider;
import com.ibm.etools.portal.internal.utils.VersionUtil;
import com.ibm.etools.portal.server.tools.common.WPSDebugUtil;
import com.ibm.etools.portal.server.tools.common.deploy.ModifyWpsWebAppDataModelProvider;
import com.ibm.etools.portal.server.tools.common.deploy.PortalServerDataModelProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.jst.j2ee.internal.archive.operations.IOverwriteHandler;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.UnresolveableURIException;
import org.eclipse.wst.common.componentcore.datamodel.properties.IFacetProjectCreationDataModelProperties;
import org.eclipse.wst.common.componentcore.internal.util.ComponentUtilities;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.DataModelFactory;
import org.eclipse.wst.common.frameworks.datamodel.DataModelPropertyDescriptor;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.frameworks.internal.plugin.WTPCommonPlugin;

public class ImportPortalDataModelProvider extends PortalServerDataModelProvider
{
  public static final String PROJECT_NAME = "ImportPortalDataModel.PROJECT_NAME";
  public static final String SILENT = "ImportPortalDataModel.SILENT"; 
  public static final String UI_SHOW_IMPORT_ARTIFACTS = "ImportPortalDataModel.UI_SHOW_IMPORT_ARTIFACTS";
  public static final String IMPORT_CONFIG_AND_FILES = "ImportPortalDataModel.IMPORT_CONFIG_AND_FILES";
  public static final String IMPORT_CONFIG_ONLY      = "ImportPortalDataModel.IMPORT_CONFIG_ONLY";
  public static final String OVERWRITE_COMPONENT = "ImportPortalDataModel.OVERWRITE_PROJECT";
  public static final String DELETE_BEFORE_OVERWRITE_PROJECT = "ImportPortalDataModel.DELETE_BEFORE_OVERWRITE_PROJECT";
  public static final String OVERWRITE_HANDLER = "ImportPortalDataModel.OVERWRITE_HANDLER";
  public static final String NESTED_MODEL_PORTAL_FACET_PROJECT_CREATION = "ImportPortalDataModel.NESTED_MODEL_PORTAL_FACET_PROJECT_CREATION";
  public static final String NESTED_MODEL_MODIFY_WPS_WEBAPP = "ImportPortalDataModel.NESTED_MODEL_MODIFY_WPS_WEBAPP";
  public static final String SHELL = "ImportPortalDataModel.SHELL"; 
  /**
   * Subfolder that validate requires inside the shared directory when a shared copy is used. It is
   * public and not final, so its value can be reassigned from outside.
   */
  public static String WPS_WAR_FOLDER = "wps.war";
  
  protected Shell parentShell;

    @SuppressWarnings("unchecked")
	@Override
    public Set getPropertyNames() 
    {
        // Adds to the set that super returns, so the inherited property names stay declared. The
        // server id key is added here as a literal so that validate can check it under that name.
        Set props = super.getPropertyNames();
        props.add(PROJECT_NAME);
        props.add(UI_SHOW_IMPORT_ARTIFACTS);
        props.add(IMPORT_CONFIG_AND_FILES);
        props.add(IMPORT_CONFIG_ONLY);
        props.add(OVERWRITE_COMPONENT);
        props.add(DELETE_BEFORE_OVERWRITE_PROJECT); 
        props.add(OVERWRITE_HANDLER);
        props.add(SILENT); 
        props.add("PortalServerDataModel.SERVER_ID");
        props.add(SHELL);
        return props;
    }
    
   
    @Override
    public void init()
    {
      super.init();
      // The nested models are added only after super.init has set up the model. propertySet,
      // getPortalEARComponent and the code below all reach them by these keys, so they must exist
      // before any property is set.
      model.addNestedModel(NESTED_MODEL_PORTAL_FACET_PROJECT_CREATION, DataModelFactory.createDataModel(new PortalFacetProjectCreationDataModelProvider()));
      model.addNestedModel(NESTED_MODEL_MODIFY_WPS_WEBAPP, DataModelFactory.createDataModel(new ModifyWpsWebAppDataModelProvider()));
      // The map is keyed by facet id. The code below assumes it holds entries for jst.web,
      // jst.java and web.portal, because each get result is used without a null check.
      IFacetProjectCreationDataModelProperties.FacetDataModelMap map = (IFacetProjectCreationDataModelProperties.FacetDataModelMap) getDataModel().getNestedModel(NESTED_MODEL_PORTAL_FACET_PROJECT_CREATION).getProperty("IFacetProjectCreationDataModelProperties.FACET_DM_MAP");
      //set the config folder property...
      IDataModel webFacetModel = (IDataModel) map.get("jst.web");
      webFacetModel.setProperty("IJ2EEFacetInstallDataModelProperties.CONFIG_FOLDER","PortalContent");
      webFacetModel.setProperty("IJ2EEFacetInstallDataModelProperties.ADD_TO_EAR",Boolean.TRUE);
      webFacetModel.setProperty("IWebFacetInstallDataModelProperties.CONTEXT_ROOT","wps");
      webFacetModel.setProperty("IJ2EEFacetInstallDataModelProperties.RUNTIME_TARGET_ID", "wps.base.v60");
      IDataModel javaFacetModel = (IDataModel) map.get("jst.java");
      javaFacetModel.setProperty("IJavaFacetInstallDataModelProperties.SOURCE_FOLDER_NAME","JavaSource");
      IDataModel portalFacetDataModel = (IDataModel) map.get("web.portal");
      // Marks the portal facet to install into an empty project.
      portalFacetDataModel.setBooleanProperty("PortalFacetInstallDataModel.EMPTY_PROJECT", true);
    }
    
    @Override
    public Object getDefaultProperty(String propertyName)
    {
        // Both overwrite flags start false. propertySet turns them on when the chosen project is
        // an existing portal module.
        if (propertyName.equals(OVERWRITE_COMPONENT) || propertyName.equals(DELETE_BEFORE_OVERWRITE_PROJECT))
        {
            return Boolean.FALSE;
        }
        else if (propertyName.equals(UI_SHOW_IMPORT_ARTIFACTS))
        {
            return Boolean.TRUE;
        }
        else if( propertyName.equals( IMPORT_CONFIG_AND_FILES ) )
        {
          return Boolean.TRUE;
        }
        else if( propertyName.equals( IMPORT_CONFIG_ONLY ) )
        {
          return Boolean.FALSE;
        }  
        else if( propertyName.equals( SILENT ) )
        {
          return Boolean.FALSE;
        } 
        else if( propertyName.equals(PROJECT_NAME))
        {
          // An empty default name makes validate report an error until a name is entered.
          return "";
        }
        return super.getDefaultProperty(propertyName);
    }
    
  @Override
  public boolean propertySet( String propertyName, Object propertyValue )
  {
    // Super is called first, and its return value is passed back unchanged whatever the extra
    // settings below do.
    boolean doSet = super.propertySet(propertyName, propertyValue);
    if( propertyName.equals( PROJECT_NAME ) )
    {
      // The same name is pushed into both nested models so that the project creation and web app
      // modification steps act on one project.
      IDataModel nestedModel = model.getNestedModel( NESTED_MODEL_PORTAL_FACET_PROJECT_CREATION );
      nestedModel.setProperty( "IFacetDataModelProperties.FACET_PROJECT_NAME", propertyValue );
      IDataModel nestedModel2 = model.getNestedModel( NESTED_MODEL_MODIFY_WPS_WEBAPP );
      nestedModel2.setProperty( "ModifyWpsWebAppDataModel.PROJECT_NAME", propertyValue );
      // Example: naming an existing portal project sets OVERWRITE_COMPONENT and
      // DELETE_BEFORE_OVERWRITE_PROJECT to true, and a later IMPORT_CONFIG_ONLY set to true turns
      // the delete flag back off. A name that matches no portal module leaves both flags as they
      // were.
      IVirtualComponent component = ComponentUtilities.getComponent( (String) propertyValue );
      if( component != null && component.exists() && WPSDebugUtil.isPortalModule( component ) )
      {
        setBooleanProperty( OVERWRITE_COMPONENT, true );
        setBooleanProperty( DELETE_BEFORE_OVERWRITE_PROJECT, true );
      }
    }
    else if( (propertyName.equals( IMPORT_CONFIG_ONLY)) && ((Boolean)propertyValue))
    {
      //turn off delete before overwrite.
      setBooleanProperty( DELETE_BEFORE_OVERWRITE_PROJECT, false );
    }
    return doSet;
    
  }
  
    @Override
    public IStatus validate(String propertyName)
    {
        // Checks run in order and the first failure is returned: an empty or blank server id
        // first, then an empty or blank host name.
        if ("PortalServerDataModel.SERVER_ID".equals(propertyName))
        {
                String id = getStringProperty(propertyName);
                if( id == null || id.trim().length() == 0 )
                {
                    String message = Messages._UI_ImportPortalDataModel_2;                                
                    return WTPCommonPlugin.createErrorStatus( message );                
                }
                
                String hostName = getStringProperty( "PortalServerDataModel.WPS_HOST_NAME" );
                if( hostName == null || hostName.trim().length() == 0 )
                {
                    String message = Messages._UI_ImportPortalDataModel_6 + Messages._UI_ImportPortalDataModel_7;                                
                    return WTPCommonPlugin.createErrorStatus( message );                
                }
        }
        else if( IMPORT_CONFIG_AND_FILES.equals( propertyName ) )
        {
          // Location checks apply only when files are imported along with the configuration. A
          // false value skips straight to super.
          if( getBooleanProperty( propertyName ) ) 
              
          {
              String version = getStringProperty( "PortalServerDataModel.WPS_VERSION" );
              // Only versions that VersionUtil reports as compatible with 5.1 go through the
              // shared-copy and FTP checks.
              if( VersionUtil.isCompatible( version, "5.1" ) )
              {
                // A shared directory must be non-blank, must exist, and must contain the wps.war
                // subfolder. For example, "/shared" passes only if "/shared/wps.war" exists, and a
                // missing subfolder reuses the blank-name message.
                if( getBooleanProperty( "PortalServerDataModel.SHARED_COPY" ) )
                {
                   String dirName = getStringProperty( "PortalServerDataModel.SHARED_DIRECTORY_NAME" );
                   
                   if( dirName == null || dirName.trim().length() == 0 )
                   {
                       String message = Messages._UI_ImportPortalDataModel_8 + Messages._UI_ImportPortalDataModel_9;                                
                       return WTPCommonPlugin.createErrorStatus( message );                
                   }
                   if( new File( dirName ).exists() == false )
                   {
                       String message = Messages._UI_ImportPortalDataModel_10 + Messages._UI_ImportPortalDataModel_11;                                
                       return WTPCommonPlugin.createErrorStatus( message  );   
                   }
                   
                   if( new Path( dirName ).append(WPS_WAR_FOLDER).toFile().exists() == false )
                   {
                       String message = Messages._UI_ImportPortalDataModel_8 + Messages._UI_ImportPortalDataModel_9;                                
                       return WTPCommonPlugin.createErrorStatus( message );   
                   }
                }
                // This check is independent of the shared copy, so both can apply, but a
                // shared-copy error is returned first. For FTP only the directory name and user id
                // are checked for blankness; nothing is checked on disk.
                if( getBooleanProperty( "PortalServerDataModel.FTP_COPY" ))
                {
                    String dirName = getStringProperty( "PortalServerDataModel.FTP_DIRECTORY_NAME" );
                    
                    if( dirName == null || dirName.trim().length() == 0 )
                    {
                        String message = Messages._UI_ImportPortalDataModel_12 + Messages._UI_ImportPortalDataModel_13;                                
                        return WTPCommonPlugin.createErrorStatus( message );                
                    }
                    String userId = getStringProperty( "PortalServerDataModel.FTP_USER_ID" );
                    
                    
                    if( userId == null || userId.trim().length() == 0 )
                    {
                        String message = Messages._UI_ImportPortalDataModel_14 + Messages._UI_ImportPortalDataModel_15;                                
                        return WTPCommonPlugin.createErrorStatus( message );                
                    }
                }
              }
          }
        }
        else if( PROJECT_NAME.equals( propertyName ) )
        {
          // Only null or an exact empty string is rejected here; a name made of spaces passes.
          if( getStringProperty(PROJECT_NAME) == null || getStringProperty(PROJECT_NAME).equals("") ) 
          {
              String message = Messages._UI_ImportPortalDataModel_3;                                
              return WTPCommonPlugin.createErrorStatus( message );                
          }
        }
        // Reached when no check above failed, so super's validation still runs for every property.
        return super.validate( propertyName );
    }
    
  
    /**
     * Returns null when the given model has no project name. Otherwise it uses the existing
     * component of that name, or creates a component from the workspace project handle. getProject
     * returns a handle even for a project that does not exist yet.
     */
    public static IVirtualComponent getComponent( IDataModel model )
    {
      String componentName = model.getStringProperty( PROJECT_NAME );
      IVirtualComponent component;
      if( componentName == null || componentName.length() == 0 ) 
      {
        return null;
      }
      else
      {
        component = ComponentUtilities.getComponent( componentName );
        if( component == null )
        {
          IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( model.getStringProperty( PROJECT_NAME ) );
          component = ComponentCore.createComponent( project );
        }
      }
      return component;
    }

    /**
     * Reads the EAR name from the nested facet creation model, so the given model must have that
     * nested model, which init adds. The lookup and creation follow the same steps as
     * getComponent, and the method returns null when no EAR name is set.
     */
    public static IVirtualComponent getPortalEARComponent( IDataModel model )
    {
      IVirtualComponent ret = null;
      
      IDataModel portalModel = model.getNestedModel( NESTED_MODEL_PORTAL_FACET_PROJECT_CREATION );
      String earName = portalModel.getStringProperty( "IJ2EEFacetInstallDataModelProperties.EAR_PROJECT_NAME" );
      if( earName != null && earName.length() != 0 )
      {
        ret =  ComponentUtilities.getComponent( earName );
        if( ret == null )
        {
          IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject( earName );
          ret = ComponentCore.createComponent( project );
        }
        return ret;
      }
      return null;
    }

    public IOverwriteHandler getOverwriteHandler()
    {
      
      // Returns whatever object was stored under OVERWRITE_HANDLER, cast to the handler type.
      return (IOverwriteHandler) getProperty( OVERWRITE_HANDLER );
    }
    
    @Override
    public DataModelPropertyDescriptor[] getValidPropertyDescriptors(String propertyName) 
    {
        DataModelPropertyDescriptor[] ret = null;
        if (propertyName.equals(PROJECT_NAME)) 
        {
            // The choices are the names of the workbench components that PortalArtifactEdit
            // accepts as portal modules. A component whose check throws UnresolveableURIException
            // is left out rather than failing the whole list.
            IVirtualComponent[] comps = ComponentUtilities.getAllWorkbenchComponents();
            ArrayList projectList = new ArrayList();
            for( int i=0; i< comps.length; i++ )
            {
              try
              {
                if( PortalArtifactEdit.isValidPortalModule( comps[ i ] ) )
                {
                  projectList.add( comps[ i ].getName() );
                }
              }
              catch( UnresolveableURIException e )
              {
                //ignore;
              }
            }
            // Copies the collected names into an array, in the order the components were returned,
            // for the descriptors.
            String[] projectNames = new String[ projectList.size() ];
            for( int i=0; i< projectNames.length; i++ ) projectNames[ i ] = (String) projectList.get( i );
            ret = DataModelPropertyDescriptor.createDescriptors( projectNames );
        } 
        else 
        {
            ret = super.getValidPropertyDescriptors(propertyName);
        }
        return ret;
    }
    
    @Override
    public IDataModelOperation getDefaultOperation()
    {
      // The operation is given this same model instance, so it works from the property values as
      // they stand when it runs.
      return new ImportPortalOperation( model );
    }
    


}
