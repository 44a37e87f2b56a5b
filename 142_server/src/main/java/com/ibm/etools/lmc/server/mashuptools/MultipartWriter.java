/*
 * Adds the named parts of a widget deploy request to a multipart entity, reading each value from
 * the LMCBuilderOperations object passed in. Each writer adds at most one part. The boundary
 * string here must match the one in the request's Content-Type header, which the caller sets.
 */
package com.ibm.etools.lmc.server.mashuptools;

import java.io.IOException;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;

public class MultipartWriter {
	
	/**
	 * LMCBuilderOperations uses this value both for the entity and for the Content-Type header, so
	 * the two stay in step.
	 */
	public static String boundaryString = "------------------------7d01ecf406a6--";

	public static void writeCategory(MultipartEntity mpEntity, LMCBuilderOperations deployer) throws IOException {
		String category = deployer.getCategory();
		// A null or empty category adds no part at all.
		if ((category != null) && (!"".equals(category))) {
			StringBody categoryBody = new StringBody(category);
			mpEntity.addPart("category", categoryBody);			
		}
		
	}
	
	public static void writeForceDeploy(MultipartEntity mpEntity, LMCBuilderOperations deployer) throws IOException {
		// fixed value - always true
		StringBody forceDeployBody = new StringBody("true");
		mpEntity.addPart("forceDeploy", forceDeployBody);
		
		
	}
	
	public static void writeOnlyDeploy(MultipartEntity mpEntity, LMCBuilderOperations deployer) throws IOException {
		// fixed value - always true
		StringBody forceDeployBody = new StringBody("true");
		mpEntity.addPart("onlyDeploy", forceDeployBody);		
	}
	
	public static void writeComponentType(MultipartEntity mpEntity, LMCBuilderOperations deployer) throws IOException {
		String componentType = deployer.getIwidget().getComponentType();
		// Unlike the category, an empty component type is still sent; only a null one is skipped.
		// The deployer must already hold a widget entry, because getIwidget's result is
		// dereferenced without a check.
		if (componentType != null) {
			StringBody componentTypeBody = new StringBody(componentType);
			mpEntity.addPart("componentType", componentTypeBody);	
		}
	}
	
	public static void writeComponentName(MultipartEntity mpEntity, LMCBuilderOperations deployer) throws IOException {
		String componentName = deployer.getIwidget().getComponentName();
		if ((componentName != null) && (!"".equals(componentName))) {
			StringBody componentNameBody = new StringBody(componentName);
			mpEntity.addPart("componentName", componentNameBody);		
		}
	}


	public static void writeFile(MultipartEntity mpEntity, LMCBuilderOperations deployer) throws IOException {
		IWidgetPackageEntry iwdget = deployer.getIwidget();		
		// The widget entry's file is sent under the part name widget with content type
		// application/zip.
		FileBody fbody = new FileBody(iwdget.getFile(), "application/zip"); //$NON-NLS-1$
		mpEntity.addPart("widget", fbody);
	}
}
