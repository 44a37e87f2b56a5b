/*
 * Runs after a facelet portlet page is created, and only does work when smartphone or tablet
 * output is selected. It first copies the new page into sibling files with a _Devices or _Tablets
 * suffix, then edits the portlet's Java class through the JDT model. That edit adds a
 * getDevicesJsp method built from a template, using the CCPP variant when the target portal
 * runtime qualifies. It also adds string constants for device names, user agents and device page
 * paths. All inputs come from the IDataModel properties on each call; the class keeps no state
 * between calls.
 */
package com.ibm.etools.portlet.facelet.internal.operations;

import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.etools.portlet.PortletModelPlugin;
import com.ibm.etools.portlet.facelet.templates.BasicGetDevicesFaceletCCPPTemplate;
import com.ibm.etools.portlet.facelet.templates.BasicGetDevicesFaceletTemplate;
import com.ibm.etools.portlet.facelet.templates.IGenerationViewTemplate;
import com.ibm.etools.portlet.ibm.util.PortletUtil;
import com.ibm.etools.portlet.wizard.ext.FileUtil;
import com.ibm.etools.portlet.wizard.internal.PortalversionUtil;
import com.ibm.etools.webtools.webpage.core.IPostOperation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jst.server.core.FacetUtil;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class BasicPostOperation implements IPostOperation{

	/**
	 * Page copies are made before the Java edits, and neither step runs unless MOBILE or TABLET is
	 * set.
	 */
	public boolean execute(IDataModel model) {
		boolean isSmartPhone = model.getBooleanProperty("IPortletFaceletDataModelProperties.MOBILE");
		boolean isTablet = model.getBooleanProperty("IPortletFaceletDataModelProperties.TABLET");
	
		if(isSmartPhone || isTablet){
			createDeviceSpecificJSP(model);
			generateJavaSource(model);
		}
		
		// Returns true whatever happened, because failures inside both steps are caught and not
		// reported back.
		return true;
	}

	public boolean shouldRun(IDataModel model) {
		// A null TYPE returns false; otherwise only an exact match with the simple portlet type id
		// lets the operation run.
		String type = model.getStringProperty("IPortletFaceletDataModelProperties.TYPE");
		if (type != null){
			return type.equals("com.ibm.etools.portal.designtime.portlet.simple");
		}
		else{
			return false;
		}
	}
	
	/**
	 * Looks up the portlet class by PORTLET_ID, finds its source file, and edits the primary type
	 * only when that type has no getDevicesJsp(RenderRequest, String) yet.
	 */
	private void generateJavaSource(IDataModel model) {
		IProject project = (IProject)model.getProperty("IWebPageCreationDataModelProperties.PROJECT");
		IVirtualComponent module = ComponentCore.createComponent(project);
		String id = model.getStringProperty("IPortletFaceletDataModelProperties.PORTLET_ID");
		PortletUtil.getPortlets(module);

		String javaSourceClassName = null;

			javaSourceClassName = PortletUtil.getPortletClassName(module, id);

		// Null here, meaning the class source file was not found in any Java source folder, skips
		// every Java edit.
		ICompilationUnit cUtil = getICompilationUtilForClass(module, javaSourceClassName);
						if(cUtil != null){
							IType type = cUtil.findPrimaryType();
							IMethod method = null; 
							IMethod getDevicesJspMethod = null;
							method = type.getMethod("doView", new String[]{Signature.createTypeSignature("RenderRequest", false), Signature.createTypeSignature("RenderResponse", false)});
							// Unresolved signatures such as QRenderRequest; match the simple type
							// names as written in source, so the lookup works without resolving
							// imports.
							getDevicesJspMethod = type.getMethod("getDevicesJsp", new String[]{Signature.createTypeSignature("RenderRequest", false), Signature.createTypeSignature("String", false)});
							// only generate getDevicesJsp when the portlet class does not have it yet
							if (getDevicesJspMethod == null || !getDevicesJspMethod.exists())
							{
					            try {
					                StringBuffer sb = new StringBuffer();
					                IGenerationViewTemplate generationView = null;
					                    generationView = new BasicGetDevicesFaceletTemplate();
					                String sourceStr = null;
					                
					                if(generationView != null){
				                		// The CCPP template also needs the SMARTPHONE or TABLET
				                		// constants that match the selected flags, a DEVICECLASS
				                		// constant, and the javax.ccpp imports; the non-CCPP path
				                		// adds none of these.
				                		if (isCCPPNeeded(project))
				                		{
				                			generationView = new BasicGetDevicesFaceletCCPPTemplate();
				                			sourceStr = generationView.generate(model, null);
				                			if(model.getBooleanProperty("IPortletFaceletDataModelProperties.MOBILE")){
				                				String content = "public static final String SMARTPHONE = \"smartphone\";";
				                				// Because force is false, a field that already has
				                				// this name raises JavaModelException, which jumps
				                				// to the catch below and leaves any remaining edits
				                				// undone.
				                				type.createField(content, null, false, null);
				                			}
				                			if(model.getBooleanProperty("IPortletFaceletDataModelProperties.TABLET")){
				                				String content = "public static final String TABLET = \"tablet\";";
				                				type.createField(content, null, false, null);
				                			}
			                				String content = "public static final String DEVICECLASS = \"DeviceClass\";";
			                				type.createField(content, null, false, null);
				                			cUtil.createImport("javax.ccpp.Profile", null, new NullProgressMonitor());
				                			cUtil.createImport("javax.ccpp.Attribute", null, new NullProgressMonitor());
				                		}
				                		else
				                		{
				                			sourceStr = new BasicGetDevicesFaceletTemplate().generate(model, null);; 
				                		}
					                	
							    		// With force true, a method of the same signature is
							    		// replaced rather than causing an error.
							    		method = type.createMethod(sourceStr, null, true, new NullProgressMonitor());	               
							    	
							    		// Each entry becomes a constant named by its upper-case
							    		// form; for example, "iphone" gives IPHONE="iphone". A
							    		// null array would throw NullPointerException here, which
							    		// the JavaModelException catch does not handle.
							    		String[] userAgentSupportList = (String[])model.getProperty("IPortletFaceletDataModelProperties.USER_AGENT_SUPPORT_LIST");
						                   List<String> userAgentList = new ArrayList<String>();
											   
						                    String content = null;
						                    for(String ua : userAgentSupportList){
						                    	StringBuilder sbd = new StringBuilder();
						            			sbd.append("public static final String ");
						            			sbd.append(ua.toUpperCase());
						            			sbd.append("=\"");
						            			sbd.append(ua);
						            			sbd.append("\";");
						            			content = sbd.toString();
						            			type.createField(content,null, false, null);	
						            			
						            			userAgentList.add(ua);
						                    }

												IFile newFile = (IFile)model.getProperty("IWebPageCreationDataModelProperties.FILE");
												IPath targetPath = newFile.getProjectRelativePath();
												IContainer moduleRoot = module.getRootFolder().getUnderlyingFolder();
												// Drops the leading segments shared with the module
												// root folder. For example,
												// WebContent/pages/view.xhtml under root WebContent
												// becomes pages/view.xhtml.
												targetPath = targetPath.removeFirstSegments(targetPath.matchingFirstSegments(moduleRoot.getProjectRelativePath()));
												
												String fileExtension = newFile.getFileExtension();
												String targetFileNameMinusExtension = targetPath.toString();
												// Removes the dot and the extension, so
												// pages/view.xhtml becomes pages/view. The new file
												// must have an extension, or getFileExtension
												// returns null and this line fails.
												targetFileNameMinusExtension = targetFileNameMinusExtension.substring(0, targetFileNameMinusExtension.length() - (fileExtension.length() + 1));
												IPath targetFaceletFile = new Path(targetFileNameMinusExtension);
												targetFileNameMinusExtension = targetFaceletFile.toString();
												
												// Added after the method and the user agent
												// constants, so it is skipped if any earlier
												// createField fails on a duplicate name.
												content = "public static final String USER_AGENT\t= \"User-Agent\";";
		 										type.createField(content, null, false, null);
		 										
		 										//Add JSP fields
		 										if(model.getBooleanProperty("IPortletFaceletDataModelProperties.MOBILE")){
		 											
		 											// Builds a path relative to the module root with a
		 											// leading slash and always a .jsp suffix. For
		 											// example, pages/view gives
		 											// VIEW_JSP_DEVICES="/pages/view_Devices.jsp",
		 											// whatever the page's own extension.
		 											StringBuilder jspString = new StringBuilder();
		 											jspString.append("public static final String VIEW_JSP_DEVICES\t=\"/");
		 											jspString.append(targetFileNameMinusExtension);
		 											jspString.append("_Devices");
		 											jspString.append(".jsp");
		 											jspString.append("\";");
		 											type.createField(jspString.toString(), null, false, null);
		 										}
		 										
		 										if(model.getBooleanProperty("IPortletFaceletDataModelProperties.TABLET")){
		 											
		 											// Same construction as the devices path, for example
		 											// "/pages/view_Tablets.jsp".
		 											StringBuilder jspString = new StringBuilder();
		 											jspString.append("public static final String VIEW_JSP_TABLETS\t=\"/");
		 											jspString.append(targetFileNameMinusExtension);
		 											jspString.append("_Tablets");
		 											jspString.append(".jsp");
		 											jspString.append("\";");
		 											type.createField(jspString.toString(), null, false, null);
		 										}
							    	}
					                	
					                }

					            catch (JavaModelException e) {
					                // Edits already applied to the type before the failure are
					                // kept; only a stack trace is printed.
					                e.printStackTrace();
		
					            }
							}
						}
		
				}
		
	

	/**
	 * Find the java source class for the portlet class name
	 * @param module
	 * @param portletClass
	 * 
	 * @return
	 */
	protected ICompilationUnit getICompilationUtilForClass(IVirtualComponent module, String portletClass)
	{
		IFile javaClass = null;			
			
	
		ICompilationUnit cUtil = null;
		try {		
			// Folders are checked in the order returned and the first one that has the file wins.
			// For example, com.x.MyPortlet maps to com/x/MyPortlet.java. If there are no folders
			// or no match, the method returns null, and it also returns null on
			// JavaModelException. A null portletClass would fail at the replace call.
			IFolder[] folders = PortletModelPlugin.getJavaSourceFolders(module);
			if (folders != null && folders.length > 0)
			{
			    String classPath = portletClass.replace('.', '/');
				//classfile for java source is signaled by '*.java'
				classPath = classPath + ".java";
				
				for (int j = 0; j < folders.length; j++)
				{
					IFile temp = folders[j].getFile(classPath);
					if (temp.exists())
					{
						javaClass = temp;
						break;
					}
				}
			}
						

			if (javaClass != null)
			{
				cUtil =  JavaCore.createCompilationUnitFrom(javaClass);
			}
			return cUtil;
		} catch (JavaModelException e) {		
			return null;
		}
	
	}
	
	/**
	 * Each selected device gets a copy of the new page's current contents, read from its file
	 * system location and written beside it under the module root.
	 */
	private void createDeviceSpecificJSP(IDataModel model) {
		boolean isSmartPhone = model.getBooleanProperty("IPortletFaceletDataModelProperties.MOBILE");
		boolean isTablet = model.getBooleanProperty("IPortletFaceletDataModelProperties.TABLET");
		IProject project = (IProject)model.getProperty("IWebPageCreationDataModelProperties.PROJECT");
		IVirtualComponent module = ComponentCore.createComponent(project);
		IContainer moduleRoot = module.getRootFolder().getUnderlyingFolder();
		IFile newFile = (IFile)model.getProperty("IWebPageCreationDataModelProperties.FILE");
		String fileExtension = newFile.getFileExtension();
		IPath filePath = newFile.getLocation();
	
		if(isSmartPhone){
			IFile  targetFile = null;
			
			String targetFilePath = filePath.toString();
			
			InputStream in = null;
	        try {
				if(targetFilePath != null)
				{
					// If the file cannot be opened, the exception is swallowed and in stays null
					// when it is passed to FileUtil.createFile.
					File targetFile1 = new File(targetFilePath);
					in = new FileInputStream(targetFile1);
				}
			} catch (FileNotFoundException e) {
				
			}
	        
	        IPath targetPath = newFile.getProjectRelativePath();
			// Makes the path relative to the module root in the same way as generateJavaSource, so
			// the copy lands in the same folder as the original page.
			targetPath = targetPath.removeFirstSegments(targetPath.matchingFirstSegments(moduleRoot.getProjectRelativePath()));
			String targetFileName = targetPath.toString();
			// Adds a leading slash when missing. For example, pages/view.xhtml becomes
			// /pages/view.xhtml and then /pages/view_Devices.xhtml, keeping the original
			// extension.
			if(targetFileName.indexOf('/')!=0){
	            targetFileName = "/" + targetFileName;
	        }
			
			try {
				targetFileName = targetFileName.substring(0, targetFileName.length() - (fileExtension.length() + 1));
				targetPath = new Path(targetFileName + "_Devices" + "." + fileExtension);
				IContainer moduleRootTest = module.getRootFolder().getUnderlyingFolder();
				targetFile = (IFile)moduleRootTest.getFile(targetPath);
				// A CoreException, for example when the target file cannot be created, is silently
				// ignored, and the tablet copy still runs.
				FileUtil.createFile(targetFile, in, new NullProgressMonitor()); 
			} catch (CoreException e) {
				
			} 
		}
		    
		// Mirrors the smartphone block with the _Tablets suffix. Each block opens its own stream,
		// so the two copies do not share a read position.
		if(isTablet){
			IFile  targetFile = null;
			
			String targetFilePath = filePath.toString();
			
			InputStream in = null;
	        try {
				if(targetFilePath != null)
				{
					File targetFile1 = new File(targetFilePath);
					in = new FileInputStream(targetFile1);
				}
			} catch (FileNotFoundException e) {
				
			}
	        
	        IPath targetPath = newFile.getProjectRelativePath();
			targetPath = targetPath.removeFirstSegments(targetPath.matchingFirstSegments(moduleRoot.getProjectRelativePath()));
			String targetFileName = targetPath.toString();
			if(targetFileName.indexOf('/')!=0){
	            targetFileName = "/" + targetFileName;
	        }
			
			try {
				targetFileName = targetFileName.substring(0, targetFileName.length() - (fileExtension.length() + 1));
				targetPath = new Path(targetFileName + "_Tablets" + "." + fileExtension);
				IContainer moduleRootTest = module.getRootFolder().getUnderlyingFolder();
				targetFile = (IFile)moduleRootTest.getFile(targetPath);
				FileUtil.createFile(targetFile, in, new NullProgressMonitor()); 
			} catch (CoreException e) {
				
			} 
		}
	}
	
	private boolean isCCPPNeeded(IProject project)
	{
		IRuntime targetRuntime = null;
		try {
			// If the faceted project cannot be created, targetRuntime stays null and is still
			// passed to the PortalversionUtil checks below.
			targetRuntime = ProjectFacetsManager.create(project).getPrimaryRuntime();
		}
		catch (CoreException ce) {
			ce.printStackTrace();
		}
		
		boolean isProject70200 = false;
		boolean isProject80 = PortalversionUtil.isPortal80Project(targetRuntime);
		boolean isProject85andHigher = PortalversionUtil.isPortal80WAS85Project(targetRuntime);
		
		if (PortalversionUtil.isPortal70Project(targetRuntime))
		{
			org.eclipse.wst.server.core.IRuntime runtime = FacetUtil.getRuntime(targetRuntime);
			WPSRuntime wRuntime = (WPSRuntime)runtime.getAdapter(WPSRuntime.class);
			IPath wpsLocation = wRuntime.getWpsLocation();
			FileInputStream fis = null;
			String version = null;
			try {
				fis = new FileInputStream(wpsLocation.append("wps.properties").toFile());
				Properties wpsProperties = new Properties();
				wpsProperties.load(fis);
				fis.close();
				version = wpsProperties.getProperty("version");
				if ("7.0.0.2".equals(version)) //$NON-NLS-1$
				{ 
					isProject70200 = true;
				}
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}
		}
		
		// All three checks must be false for the plain template to be chosen; any single true
		// check selects CCPP.
		if ( (!isProject70200) && (!isProject80) && (!isProject85andHigher))
			return false;
		
		return true;
	}
}
