/*
 * Binds the DADX web service type to the wizard command framework. It supplies display labels,
 * holds server and runtime labels and two module flags, and registers the DADX property page. It
 * also records data mappings that carry values between wizard widgets and commands, resolving each
 * class by name on first use and caching it in a static field. The fragment factory it returns
 * builds a plain SimpleFragment, and it returns null for both the web service and the client.
 */
package com.ibm.etools.webservice.dadxtools.ui.wizard.webservice;

import com.ibm.etools.webservice.dadxtools.ui.nls.DadxtoolsUIMessages;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jst.ws.internal.common.ResourceUtils;
import org.eclipse.wst.command.internal.env.core.data.DataMappingRegistry;
import org.eclipse.wst.command.internal.env.core.fragment.CommandFragment;
import org.eclipse.wst.command.internal.env.core.fragment.CommandFragmentFactory;
import org.eclipse.wst.command.internal.env.core.fragment.SimpleFragment;
import org.eclipse.wst.command.internal.env.ui.widgets.CanFinishRegistry;
import org.eclipse.wst.command.internal.env.ui.widgets.CommandWidgetBinding;
import org.eclipse.wst.command.internal.env.ui.widgets.WidgetContributor;
import org.eclipse.wst.command.internal.env.ui.widgets.WidgetContributorFactory;
import org.eclipse.wst.command.internal.env.ui.widgets.WidgetRegistry;
import org.eclipse.wst.ws.internal.wsrt.IWebService;
import org.eclipse.wst.ws.internal.wsrt.IWebServiceClient;
import org.eclipse.wst.ws.internal.wsrt.WebServiceClientInfo;
import org.eclipse.wst.ws.internal.wsrt.WebServiceInfo;

/**
 * This class represents a type of Web services implementation.
 */
public class WebServiceDadxType implements CommandWidgetBinding 
{

	public static final String copyright = "(c) Copyright IBM Corporation 2000, 2002.";

	private String serverName_;
	private String runtimeName_;
	private boolean isWebModuleRequired_;
	private boolean isEJBModuleRequired_;

	public WebServiceDadxType()
	{}

	public String getName() 
	{
		return DadxtoolsUIMessages.WEBSERVICETYPE_NAME_DADX;
	}

	public String getDescription() 
	{
		return DadxtoolsUIMessages.WEBSERVICETYPE_DESC_DADX;
	}

	public String getServerLabel() 
	{
		return serverName_;
	}

	public void setServerLabel(String serverLabel) 
	{
		serverName_ = serverLabel;
	}

	public String getRuntimeLabel() 
	{
		return runtimeName_;
	}

	public void setRuntimeLabel(String runtimeLabel) 
	{
		runtimeName_ = runtimeLabel;
	}

	public String getWebServiceTypeLabel() 
	{
		return DadxtoolsUIMessages.WEBSERVICETYPE_NAME_DADX;
	}

	public boolean isWebModuleRequired() 
	{
		return isWebModuleRequired_;
	}

	public void setWebModuleRequired(boolean requireWebModule) 
	{
		isWebModuleRequired_ = requireWebModule;
	}

	public boolean isEJBModuleRequired() 
	{
		return isEJBModuleRequired_;
	}

	public void setEJBModuleRequired(boolean requireEJBModule) 
	{
		isEJBModuleRequired_ = requireEJBModule;
	}


	/**
	 * Ignores the selection and returns every project in the workspace root.
	 */
	public IProject[] getProjects(IStructuredSelection selection)
	{
		return ResourceUtils.getWorkspaceRoot().getProjects();
	}

	/**
	 * Each create call on the returned factory builds a new SimpleFragment with no arguments.
	 */
	public CommandFragmentFactory create()
	{
		return
		new CommandFragmentFactory()
		{
			public CommandFragment create()
			{
				return new SimpleFragment();
			}
		};
	}

	/**
	 * Class objects looked up by name in registerDataMappings. Each stays null until its first
	 * lookup and is then shared by every instance.
	 */
	static Class cachedObjectSelectionWidget;
	static Class cachedDefaultsCommand;
	static Class cachedDadxSelectionWidget;
	static Class cachedBuildModelCommand;
	static Class cachedPropertyPage;
	static Class cachedPrepareServiceCommand;
	static Class cachedCreateWSDLCommand;

	public void registerDataMappings(DataMappingRegistry dataRegistry)
	{
		// Each block reads the cache and loads the class with Class.forName on a miss. A
		// ClassNotFoundException becomes a NoClassDefFoundError, so callers see an Error instead
		// of a checked exception.
		Class objectSelectionWidget = cachedObjectSelectionWidget;
		if (objectSelectionWidget == null) {
			try {
				objectSelectionWidget = Class.forName("org.eclipse.jst.ws.internal.consumption.ui.widgets.object.ObjectSelectionWidget");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedObjectSelectionWidget = objectSelectionWidget;
		}
		Class defaultsCommand = cachedDefaultsCommand;
		if (defaultsCommand == null) {
			try {
				defaultsCommand = Class.forName("com.ibm.etools.webservice.dadxtools.admin.commands.DefaultsForDadxWebServiceCommand");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedDefaultsCommand = defaultsCommand;
		}
		// The widget's ObjectSelection value feeds the defaults command's InitialSelection, with
		// no transformer passed.
		dataRegistry.addMapping(objectSelectionWidget,"ObjectSelection",defaultsCommand,"InitialSelection",null);
		Class dadxSelectionWidget = cachedDadxSelectionWidget;
		if (dadxSelectionWidget == null) {
			try {
				dadxSelectionWidget = Class.forName("com.ibm.etools.webservice.dadxtools.ui.wizard.webservice.DadxSelectionWidget");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedDadxSelectionWidget = dadxSelectionWidget;
		}
		// This reread always finds the cache set, because the first block has already stored
		// defaultsCommand.
		defaultsCommand = cachedDefaultsCommand;
		if (defaultsCommand == null) {
			try {
				defaultsCommand = Class.forName("com.ibm.etools.webservice.dadxtools.admin.commands.DefaultsForDadxWebServiceCommand");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedDefaultsCommand = defaultsCommand;
		}
		// The DADX selection widget's Project becomes the defaults command's ServiceProject.
		dataRegistry.addMapping(dadxSelectionWidget,"Project",defaultsCommand,"ServiceProject",null);
		Class buildModelCommand = cachedBuildModelCommand;
		if (buildModelCommand == null) {
			try {
				buildModelCommand = Class.forName("com.ibm.etools.webservice.dadxtools.admin.commands.BuildModelFromProjectsCommand");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedBuildModelCommand = buildModelCommand;
		}
		Class propertyPage = cachedPropertyPage;
		if (propertyPage == null) {
			try {
				propertyPage = Class.forName("com.ibm.etools.webservice.dadxtools.ui.wizard.webservice.DadxWebServicePropertyPage");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedPropertyPage = propertyPage;
		}
		// The three-argument form maps the build command's Model to the property page without
		// naming a separate target property.
		dataRegistry.addMapping(buildModelCommand,"Model",propertyPage);
		propertyPage = cachedPropertyPage;
		if (propertyPage == null) {
			try {
				propertyPage = Class.forName("com.ibm.etools.webservice.dadxtools.ui.wizard.webservice.DadxWebServicePropertyPage");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedPropertyPage = propertyPage;
		}
		Class prepareServiceCommand = cachedPrepareServiceCommand;
		if (prepareServiceCommand == null) {
			try {
				prepareServiceCommand = Class.forName("com.ibm.etools.webservice.dadxtools.admin.commands.DadxPrepareServiceCommand");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedPrepareServiceCommand = prepareServiceCommand;
		}
		// The page passes Model on to DadxPrepareServiceCommand, so the model travels from the
		// build command through the page to the prepare command.
		dataRegistry.addMapping(propertyPage,"Model",prepareServiceCommand);
		buildModelCommand = cachedBuildModelCommand;
		if (buildModelCommand == null) {
			try {
				buildModelCommand = Class.forName("com.ibm.etools.webservice.dadxtools.admin.commands.BuildModelFromProjectsCommand");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedBuildModelCommand = buildModelCommand;
		}
		Class createWSDLCommand = cachedCreateWSDLCommand;
		if (createWSDLCommand == null) {
			try {
				createWSDLCommand = Class.forName("com.ibm.etools.webservice.dadxtools.admin.commands.CreateDadxWSDLFilesCommand");
			} catch (ClassNotFoundException e) {
				throw new NoClassDefFoundError(e.getMessage());
			}
			cachedCreateWSDLCommand = createWSDLCommand;
		}
		// The same built Model also feeds CreateDadxWSDLFilesCommand, so both the property page
		// and WSDL creation receive it.
		dataRegistry.addMapping(buildModelCommand,"Model",createWSDLCommand);
	}

  public void registerWidgetMappings(WidgetRegistry 
                                         widgetRegistry )
  { 
    
    // Registers the page under the id DadxWebServicePropertyPage with a localized title and
    // description. The factory builds a new DadxWebServicePropertyPage on every create call.
    widgetRegistry.add( "DadxWebServicePropertyPage" ,
                        DadxtoolsUIMessages.PAGE_TITLE_DADX_PROPERTY,
                        DadxtoolsUIMessages.PAGE_DESC_DADX_PROPERTY,
                        
                        new WidgetContributorFactory()
                        { 
                          public WidgetContributor create()
                          { 
                            return  new DadxWebServicePropertyPage();
                          }
                        } 
                        );
   

  }

  

  /**
   * Registers no can-finish conditions.
   */
  public void registerCanFinish( CanFinishRegistry canFinishRegistry )
  { 

  }

	/**
	 * String conversion yields the localized type name.
	 */
	public String toString()
	{
		return getName();
	}

  /**
   * Both methods return null, so this type yields no web service or client object.
   */
  public IWebService getWebService(WebServiceInfo webServiceInfo){return null;}
  public IWebServiceClient getWebServiceClient(WebServiceClientInfo webServiceClientInfo){return null;}

}
