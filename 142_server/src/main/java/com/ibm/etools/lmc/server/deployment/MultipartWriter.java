package com.ibm.etools.lmc.server.deployment;

import java.io.IOException;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public class MultipartWriter 
{
	public static String boundaryString =  "------------------------7d01ecf406a6--";
	
	/**
	 * This writes the category  value.
	 * @param mpEntity or BoDYENTITY
	 * @param deployer
	 * @throws IOException
	 */
	public static void writeCategory(MultipartEntity mpEntity, AbstractBuilderOperations deployer) throws IOException
	{
		String category = deployer.getCategory();
		if(category != null && !"".equals(category))
		{
			mpEntity.addPart("category",new StringBody(category));
		}
	}
	
	/**
	 * This write the force deploy parameter value.
	 * @param mpEntity
	 * @param deployer
	 * @throws IOException
	 */
	public static void writeForceDeploy(MultipartEntity mpEntity, AbstractBuilderOperations deployer) throws IOException
	{
		mpEntity.addPart("forceDeploy",new StringBody("true"));
	}
	
	/**
	 * This sets the only deploy parameter to true.
	 * @param mpEntity
	 * @param deployer
	 * @throws IOException
	 */
	public static void writeOnlyDeploy(MultipartEntity mpEntity, AbstractBuilderOperations deployer) throws IOException
	{
		mpEntity.addPart("onlyDeploy",new StringBody("true"));
	}
	
	/**
	 * This gets the component type which is being written to the multi part entity.
	 * @param mpEntity
	 * @param deployer
	 * @throws IOException
	 */
	public static void writeComponentType(MultipartEntity mpEntity, AbstractBuilderOperations deployer) throws IOException
	{
		String componentType = deployer.getIwidget().getComponentType();
		
		if(componentType != null)
		{
			mpEntity.addPart("componentType",new StringBody(componentType));
		}
	}
	
	/**
	 * This sets the component name  to the multi part entity.
	 * @param mpEntity
	 * @param deployer
	 * @throws IOException
	 */
	public static void writeComponentName(MultipartEntity mpEntity, AbstractBuilderOperations deployer) throws IOException
	{
		String componentName = deployer.getIwidget().getComponentName();
		if(componentName != null && !"".equals(componentName))
			mpEntity.addPart("componentName",new StringBody(componentName));
	}
	
	/**
	 * THis adds teh file that is the widget to the multi part entity.
	 * @param mpEntity
	 * @param deployer
	 * @throws IOException
	 */
	public static void writeFile(MultipartEntity mpEntity, AbstractBuilderOperations deployer) throws IOException
	{
		IWidgetPackageEntry iwdget = deployer.getIwidget();
		FileBody fbody = new FileBody(iwdget.getFile(),"application/zip");
		mpEntity.addPart("widget",fbody);
	}
}
