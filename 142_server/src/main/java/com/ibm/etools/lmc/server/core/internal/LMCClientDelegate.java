package com.ibm.etools.lmc.server.core.internal;

import com.ibm.etools.lmc.server.core.utils.CatalogXMLReader;
import com.ibm.etools.lmc.server.core.utils.CatalogXmlEntry;
import com.ibm.etools.lmc.server.core.utils.DeployedWidgetEntry;
import com.ibm.etools.lmc.server.core.utils.FileUtils;
import com.ibm.etools.lmc.server.core.utils.IMCMetadataFileUtil;
import com.ibm.etools.lmc.server.core.utils.XMLFileParser;
import com.ibm.etools.lmc.server.deployment.AbstractBuilderOperations;
import com.ibm.etools.lmc.server.deployment.AbstractHubOperations;
import com.ibm.etools.lmc.server.deployment.IWidgetPackageEntry;
import com.ibm.etools.webtools.gadgets.GadgetsActivator;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.http.HttpResponse;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.core.ILaunch;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.model.ClientDelegate;

public class LMCClientDelegate extends ClientDelegate {

	public LMCClientDelegate() {
		super();
	}
	/*
	 * This method is used to check if the given launchable is supported by this server
	 * 
	 * @param IServer instance of the current server runtime configuration
	 * 
	 * @param launchable Object The launchable(current LMCLaunchable)
	 * 
	 * @param launchMode The launched mode (run or Debug)
	 */
	public boolean supports(IServer server, Object launchable, String launchMode) {

		return launchable instanceof LMCLaunchable;
	}
	
	/*
	 * This method is used to handle the launching based on the content of the LMCLaunchable
	 * 
	 * @param IServer instance of the current server runtime configuration
	 * 
	 * @param launchable Object The launchable(current LMCLaunchable)
	 * 
	 * @param launchMode The launched mode (run or Debug)
	 * 
	 * @param launch ILaunch instance holding the current status of the debugging mode
	 */
	@SuppressWarnings("deprecation")
	public IStatus launch(IServer server, Object launchable, String launchMode, ILaunch launch) {
		
		LMCLaunchable launchableObject = (LMCLaunchable) launchable;
		
		IProject project = launchableObject.getContent().getProject();
		/*
		 * Retrieve the properties necessary for the IMC specific functions
		 */
		LMCServer lmcServer=(LMCServer) server.loadAdapter(LMCServer.class, null);
		// The version and hub operations come from the last publishStart; launching before any
		// publish leaves them null.
		AbstractLMCServerBehaviour lmcBehaviour=(AbstractLMCServerBehaviour ) server.loadAdapter(AbstractLMCServerBehaviour.class, null);
		String imcMajorVersion=lmcBehaviour.IMC_MAJOR_VERSION;
		
		String baseUrl=lmcServer.getLMCBaseUrl();
		String imcServer=lmcServer.getServer().getHost();
		int imcPort=lmcServer.getLMCPortNumber();
		
		// Create the wrapped zip version of the IWidget
		IFolder webContent=project.getFolder("WebContent");
		File file= new File(new StringBuilder(String.valueOf(LMCServerPlugin.getStateLocation()))
				.append("/").append(project.getName()).append(".zip").toString());
					
		try {
			if(!file.exists())
				file.createNewFile();
			
			FileUtils.createZipFile(file, webContent);
		
		} catch (Exception e) {
				e.printStackTrace();
				
		}
		
		// Form an IWidget Package to be passed as inputstream
		IWidgetPackageEntry entry= new IWidgetPackageEntry();
		entry.setFile(file);
		
		// Create the needed instances of the Builder and Hub deployers
	  	AbstractHubOperations hubDeployer=lmcBehaviour.getLMCOperationsObject();
		AbstractBuilderOperations builderDeployer=AbstractBuilderOperations.getBuilderDeployer(hubDeployer.
				getConnectionHandler(), imcMajorVersion);
		builderDeployer.setIwidget(entry);
		
		// store the xmlfiles in memory (avoid recursive file reading) and perform needed operations
		IFile catalogxml = FileUtils.getCatalogFile(project);
 		IFolder folder=project.getFolder(".settings");
 		
		// Error Status Message holder that may occur at different places in this code flow
		IStatus status = null;
		
		// properties file for .settings folder
		IFile properFile = folder.getFile("idlmcservermapping.xml");	
														
		// performing IMC version specific deployments
 		try
 		{
			//Catalog.xml File parser
			CatalogXMLReader catalogXMLReader=new CatalogXMLReader(catalogxml);
			//Properties File Parser
			IMCMetadataFileUtil imcMetadata=new IMCMetadataFileUtil(properFile, 
					imcServer, imcPort);
			//retrieving category name			
			String category=catalogXMLReader.getCategoryName();
			builderDeployer.setCategory(category);
			
			// Only major versions 2 and 3 are deployed; any other version leaves status null and
			// the launch goes on to open the browser.
			if(imcMajorVersion.equals("2"))
				status=IMCV2Deployment(catalogXMLReader, imcMetadata, builderDeployer);
			else if(imcMajorVersion.equals("3"))
				status=IMCV3Deployment(catalogXMLReader, imcMetadata, builderDeployer, hubDeployer, project);
 		}
 		catch (Exception e1) {
 			// Deployment exceptions are only printed, so the launch still reports success and
 			// opens the enabler page.
 			e1.printStackTrace();
 			
 		}
 		
 		// The temporary zip is removed whether or not deployment succeeded.
 		file.delete();
 		// Return a status from the deployment processes to stop the processing of launching mode
		if(status!=null)
			return status;
			
		/*
		 * open enable page after successful deployment to IMC
		 */
		try 
		{
			
			IWorkbenchBrowserSupport browserSupport = GadgetsActivator.getInstance()
			.getWorkbench().getBrowserSupport();
			IWebBrowser browser = browserSupport.createBrowser(IWorkbenchBrowserSupport.NAVIGATION_BAR, null, null,
					null);
			URL url = new URL(new StringBuilder(String.valueOf(baseUrl)).append("/mum/enabler").toString());
			browser.openURL(url);
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		// Null tells the caller that the launch succeeded.
		return null;
		
	}

	/**
	 * This method performs the deployment to IMC V3
	 * 
	 * @param catalogXMLReader	(CatalogXMLReader catalog.xml file object in memory)
	 * @param metadataFileUtil (IMCMetadataFileUtil represent file idlmcservermapping.xml object in memory)
	 * @param builderDeployer	(AbstractBuilder Operations object needed to perform builder deployment )
	 * @param hubDeployer		(AbstractHubOperations object needed to perform hub deployment)
	 * @param project	(the current project workspace)
	 * @return IStatus error status or null
	 */
	private Status IMCV3Deployment(CatalogXMLReader catalogXMLReader,
			IMCMetadataFileUtil metadataFileUtil,
			AbstractBuilderOperations builderDeployer,
			AbstractHubOperations hubDeployer,
			IProject project) 
	{
		HttpResponse response=null;
		
		String domain = new StringBuilder(String.valueOf(hubDeployer.getConnectionHandler()
				.getHost()))
				.append(":").append(hubDeployer.getConnectionHandler().getPort())
				.toString();

		
		// perform replace deployment to builder platform
		response=builderDeployer.deployToBuilder("replace");
		// Only a 500 from the builder stops the V3 deployment; other codes go on to the hub steps.
		if(response.getStatusLine().getStatusCode()==500)
		{
			return new Status(IStatus.ERROR, "com.ibm.etools.lmc.server.core", 
					LMCServerPlugin.getResourceStr("E-builderDeploymentError"));

		}
		
		
		// clean up entries that are not found in user workspace or in user IMC Widgets repository
		cleanUnusedWidgetEntries(hubDeployer, metadataFileUtil, project);
		
		// retrieve the list of the widget entries of the catalog
		ArrayList<CatalogXmlEntry> widgetIds=catalogXMLReader.getWidgetEntriesFromCatalog();

		// retrieve the deployed to hub iWidget entries from the properties file
		ArrayList<DeployedWidgetEntry> deployedWidgets=metadataFileUtil.deployedToHubWidgets();

		IFile widgetXMLFile=null;
		
		CatalogXmlEntry catalogEntry;
		boolean deploy;
		String definitionURL;
		for(int i=0; i<widgetIds.size(); ++i)
		{
			catalogEntry=widgetIds.get(i);
			// Catalog definitions are resolved relative to WebContent, matching the folder that
			// was zipped.
			widgetXMLFile= project.getFile(new StringBuilder("WebContent/").append(catalogEntry.getDefinition()).toString());
			// check if catalog entries point to existing widget XML's
			if(!widgetXMLFile.exists())
			{
				return new Status(IStatus.ERROR, "com.ibm.etools.lmc.server.core",
						new StringBuilder(String.valueOf(LMCServerPlugin.getResourceStr("E-InvalidPathCatalogEntry")))
						.append("\n\n")
						.append(catalogEntry.getDefinition()).toString());
			}
			
			// to deploy or not to deploy the instance
			deploy=checkToDeployWidgetToHub(hubDeployer, metadataFileUtil, catalogEntry, deployedWidgets, project);
			// form the definition url
			definitionURL=new StringBuilder("https://")
					.append(domain)
					.append("/mum/mycontenthandler/mm/dav/filestore//_users/").append(
							hubDeployer.getConnectionHandler()
									.getUsername())
					.append("/Widgets/").append(project.getName()).append(
							".zip/").append(catalogEntry.getDefinition())
					.toString();
			
			// iWidget deployment to hub
			if(deploy)
			{
				response=hubDeployer.addWidgetUrlToHub("widgets.iwidgetURL",
						definitionURL, // Definition url
						catalogEntry.getId(), // iWidget id 
						catalogEntry.getDescription(), // iWidget Description
						"public",
						"iwidget", // widget type
						"", // Authored by
						""); // Version
				if(response.getStatusLine().getStatusCode()==201) 
				{
					addWidgetEntryToMetadataFile(response, metadataFileUtil, catalogEntry);
				}
			}

			// When deploy is false this checks the builder response from before the loop or the
			// last hub post, so a skipped widget passes only if that earlier code was 200 or 201.
			int statusCode=response.getStatusLine().getStatusCode();
			// error in deployment
			if(statusCode!=200 && statusCode!=201)
			{
				return new Status(IStatus.ERROR,"com.ibm.etools.lmc.server.core",
						new StringBuilder(String.valueOf(LMCServerPlugin.getResourceStr("E-hubDeploymentError")))
						.append("\n\n")
						.append(widgetIds.get(i).getId()).toString());
			}
		}
		
		return null;
	}



	/**
	 * This method performs the deployment to IMC V2
	 * 
	 * @param catalogXMLReader	(CatalogXMLReader catalog.xml file object in memory)
	 * @param metadataFileUtil (IMCMetadataFileUtil represent file idlmcservermapping.xml object in memory)
	 * @param builderDeployer	(AbstractBuilder Operations object needed to perform builder deployment )
	 * @return IStatus error status or null
	 */
	private Status IMCV2Deployment(CatalogXMLReader catalogXMLReader,IMCMetadataFileUtil metadataFileUtil,
			AbstractBuilderOperations builderDeployer) {
		// reading the properties and catalog file
		ArrayList<CatalogXmlEntry> widgetIds=catalogXMLReader.getWidgetEntriesFromCatalog();
		ArrayList<DeployedWidgetEntry> deployedWidgets=metadataFileUtil.deployedToBuilderWidgets();
		//selecting the correct mode
		String mode=selectBuilderDeploymentMode(widgetIds, deployedWidgets, catalogXMLReader.getCategoryName());
		//Performing the Deployment
		HttpResponse response=builderDeployer.deployToBuilder(mode);
		// Checking for Error in Deployment
		Status status=processV2DeploymentError(builderDeployer, response.getStatusLine().getStatusCode());
			
		if(status==null)
		{
			// adding the deployed widgets to the metadata file
			for(CatalogXmlEntry widget: widgetIds)
			{
				// Widgets are recorded only in replace_add mode; a plain replace means they are
				// all already listed.
				if(mode.equals("replace_add"))
					metadataFileUtil.addDeployedtoBuilderWidget(widget.getDefinition(),
						widget.getId(), catalogXMLReader.getCategoryName());
				
			}
			
			metadataFileUtil.saveChanges();
			return status;
		}
		
		return status;
	}

	
	/**
	 * Selects The deployment mode to IMC
	 * 
	 * @param widgetIds	(List of catalog entries)
	 * @param deployedWidgets (list of previously deployed widgets retried from the properties file)
	 * @param currentBuilderCategory (the current workspace category)

	 * @return deployment mode (creating/replacing or replacing entries)
	 */
	private String selectBuilderDeploymentMode(
			ArrayList<CatalogXmlEntry> widgetIds,
			ArrayList<DeployedWidgetEntry> deployedWidgets,
			String currentBuilderCategory) {
		
		int intersectionCounter=0;
		
		for(int i=0;i<widgetIds.size();++i)
			for(int j=0;j<deployedWidgets.size();++j)
			{
				if(deployedWidgets.get(j).getiWidgetId().equalsIgnoreCase(widgetIds.get(i).getId()) &&
						currentBuilderCategory.equals(deployedWidgets.get(j).getEntryBuilderDrawer()))
					++intersectionCounter;
			}
		
			// For example, 3 catalog widgets with 3 matches in the same drawer give replace; 2
			// matches give replace_add. Duplicate metadata entries can push the count past the
			// size.
			if(intersectionCounter>=widgetIds.size())
				return "replace";
			else
				return "replace_add";
	}

	
	
	/**
	 * 
	 * @param hubDeployer
	 * @param metadataFileUtil
	 * @param catalogEntry
	 * @param deployedWidgets
	 * @return boolean value indicating if the current deployment instance need to be performed or skipped
	 */
	private boolean checkToDeployWidgetToHub(AbstractHubOperations hubDeployer,
				IMCMetadataFileUtil metadataFileUtil, CatalogXmlEntry catalogEntry, ArrayList<DeployedWidgetEntry> deployedWidgets, IProject project)
			 {
		Iterator<DeployedWidgetEntry> iterator;
		DeployedWidgetEntry widget;
		iterator=deployedWidgets.iterator();
		while(iterator.hasNext())
		{
			widget=iterator.next();
			// The match is case-sensitive here, unlike the case-insensitive match in
			// selectBuilderDeploymentMode.
			if(widget.getiWidgetId().equals(catalogEntry.getId()))
				return false;
		}		
			return true;
			
	}

	/**
	 * Process Error Status in IMCV2 Deployment
	 * @param builderDeployer (Builder Deployer Object)
	 * @param statusCode	Status code of the http responce of deployment
	 * @return IStatus error message or null if no error
	 */
	private Status processV2DeploymentError(
			AbstractBuilderOperations builderDeployer,int statusCode) {
		
		if(statusCode==500)
		{
			// The error message lists the builder categories separated by commas, for example "a,
			// b, c".
			ArrayList<String> availableCategories=builderDeployer.getAvailableCategories();
			
			String msgToDisplay=new StringBuilder(String.valueOf
					(LMCServerPlugin.getResourceStr("E-deploymentError")))
					.append("\n\n").toString();
			
			for(int i=0;i<availableCategories.size();++i)
			{
				msgToDisplay=new StringBuilder(String.valueOf(msgToDisplay))
						.append(availableCategories.get(i)).toString();
				
				if (i < availableCategories.size() - 1)
					msgToDisplay = new StringBuilder(String.valueOf(
							msgToDisplay)).append(", ").toString();
			}
			
			return new Status(IStatus.ERROR,"com.ibm.etools.lmc.server.core",msgToDisplay);
		}
		return null;
	}



	/*
	 * method used to retrieve the id of a newly added iWidget and add it to the properties file
	 */
	private void addWidgetEntryToMetadataFile(HttpResponse response,
			IMCMetadataFileUtil metadataFileUtil, CatalogXmlEntry catalogEntry)

	{
		XMLFileParser respDoc= null;
		try {
			respDoc = new XMLFileParser(response.getEntity().getContent());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Uses the same third colon-separated part as the hub id elsewhere.
		String id=respDoc.getElementsByTagName("id")[0].getTextContent().split(":")[2];
		metadataFileUtil.addDeployedToHubWidgetEntry(catalogEntry.getDefinition(), catalogEntry.getId(), 
				id);
		metadataFileUtil.saveChanges();
	}


	/**
	 * clean up entries that are not found in user workspace or in user IMC Widgets repository
	 * @param hubDeployer
	 * @param metadataFileUtil
	 * @param project (workspace project)
	 */
	private void cleanUnusedWidgetEntries(AbstractHubOperations hubDeployer,
			IMCMetadataFileUtil metadataFileUtil, IProject project) 
	{

		ArrayList<DeployedWidgetEntry> deployedWidgets=metadataFileUtil.deployedToHubWidgets();

		IFile widgetXMLFile=null;
		DeployedWidgetEntry widgetEntry;
		
		// Entries removed inside the loop shift the live list only if deployedToHubWidgets returns
		// it rather than a copy.
		for(int i=0;i<deployedWidgets.size();++i)
		{
			widgetEntry=deployedWidgets.get(i);
			widgetXMLFile= project.getFile(new StringBuilder("WebContent/").append(widgetEntry.getDefinitionFileName()).toString());
			// check if the entry exist in user workspace
			if(!widgetXMLFile.exists())
			{
				metadataFileUtil.removeDeployedToHubWidgetEntry(widgetEntry.getHubEntryId());
				metadataFileUtil.saveChanges();
			}
			// check if the entry exist in Hub
			if(!hubDeployer.checkIfHubEntryExist("20", widgetEntry.getHubEntryId()))
			{
				hubDeployer.deleteEntry("widgets.widgetURL",
										widgetEntry.getHubEntryId());
				metadataFileUtil.removeDeployedToHubWidgetEntry(widgetEntry.getHubEntryId());
				metadataFileUtil.saveChanges();
			}
		}
	}



	
}
