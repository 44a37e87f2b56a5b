package com.ibm.etools.lmc.server.deployment;

import com.ibm.etools.lmc.server.core.utils.XMLFileParser;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.entity.mime.MultipartEntity;
import org.w3c.dom.Element;

/**
 * This class sets the different values of the multi part entity/ In addition it also places the multielemnt in the post request.
 *
 */
public abstract class AbstractBuilderOperations
{
	private String category;
	private String deployServiceUrl;
	private IWidgetPackageEntry iwidget;
	private String acceptLanguage;
	public static final String REPLACE_ADD = "replace_add";
	public static final String REPLACE= "replace";
	public static final String DEPLOY_ADD = "deploy_add";
	IMCConnectionHandler handler;
		
	
	
	/**
	 * This is a constructor that sets up the default values for the http handler and the url for service
	 * @param handler : This is a http connection handle with the http request.
	 */
	public AbstractBuilderOperations(IMCConnectionHandler handler)
	{
		this.handler = handler;
		String host =  handler.getHost() + ":" + handler.getPort();
		setDeployServiceUrl("https://" + host + "/mum/mycontenthandler?uri=deploy:widget");
	}
	public AbstractBuilderOperations()
	{
		
	}
	/**
	 *	Deploys the widget to the builder using the given mode.
	 * @return : the http response of the deployment
	 */
	public abstract HttpResponse deployToBuilder(String mode);
	/**
	 * Get all catagoiries.
	 * @return the names of the available categories
	 */
	public ArrayList<String> getAvailableCategories()
	{
		ArrayList<String> availableCategories = new ArrayList<String>();
		if ( handler.webFormLogin().getStatusLine().getStatusCode() == 200 )
		{
			HttpResponse response = null;
			String host =  handler.getHost() + ":" + handler.getPort();
			String categoryURL = "https://" + host + "/mum/mycontenthandler?uri=catalog:collection";
			HttpGet get = new HttpGet(categoryURL);
			try
			{
				response  = handler.getHttpClient().execute(get);
				XMLFileParser feed = new XMLFileParser(response.getEntity().getContent());
				Element[] elements = feed.getElementsByTagName("atom:id");
				for(Element e : elements)
				{
					Element parent = (Element)e.getParentNode();
					if(parent.getTagName().equals("atom:entry"))
					{
						String toAdd = e.getTextContent().trim().split(":")[2];
						availableCategories.add(toAdd);
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}	
		return availableCategories;
	}
	
	/**
	 * Sets the widget package to deploy.
	 * @param iwidget
	 */
	public void setIwidget(IWidgetPackageEntry iwidget) {
		this.iwidget = iwidget;
	}
	public IWidgetPackageEntry getIwidget() {
		return iwidget;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public String getCategory() {
		return category;
	}
	public void setDeployServiceUrl(String deployServiceUrl) {
		this.deployServiceUrl = deployServiceUrl;
	}
	public String getDeployServiceUrl() {
		return deployServiceUrl;
	}
	public void setAcceptLanguage(String acceptLanguage) {
		this.acceptLanguage = acceptLanguage;
	}
	public String getAcceptLanguage() {
		return acceptLanguage;
	}
	
	/**
	 * This class writes the data in  the multi part entity the correct ordering has to bemaintained.
	 * @param entity
	 * @param mode
	 * @throws IOException
	 */
	
	protected void fillMultipartEntity(MultipartEntity entity, String mode) throws IOException
	{
		if (AbstractBuilderOperations.REPLACE_ADD.equals(mode))
		{
			MultipartWriter.writeCategory(entity, this);
			MultipartWriter.writeForceDeploy(entity,this);
			MultipartWriter.writeComponentType(entity,this);
			MultipartWriter.writeFile(entity,this);
		}
		else if (AbstractBuilderOperations.REPLACE.equals(mode))
		{
			MultipartWriter.writeOnlyDeploy(entity,null);
			MultipartWriter.writeComponentType(entity,this);
			MultipartWriter.writeForceDeploy(entity,this);
			MultipartWriter.writeFile(entity,this);	
		}
		else if (AbstractBuilderOperations.DEPLOY_ADD.equals(mode))
		{
			MultipartWriter.writeCategory(entity, this);
			MultipartWriter.writeComponentType(entity,this);
			MultipartWriter.writeFile(entity,this);
		}
	}
	
	
	public static AbstractBuilderOperations getBuilderDeployer(IMCConnectionHandler handler, String machineInfo)
	{
		if("2".equals(machineInfo))
		{
			return new V2BuilderDeployer(handler);
		}
		else if("3".equals(machineInfo))
		{
			return new V3BuilderDeployer(handler,new V3HubDeployer(handler));
		}
		return null;
	}

	public IMCConnectionHandler getConnectionHandler() {
		return handler;
	}

	public void setConnectionHandler(IMCConnectionHandler handler) {
		this.handler = handler;
	}
}
