package com.ibm.etools.portlet.jsp.internal.operations;

import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.etools.portlet.PortletModelPlugin;
import com.ibm.etools.portlet.ibm.util.PortletUtil;
import com.ibm.etools.portlet.jsp.templates.BasicGetDevicesJspCCPPTemplate;
import com.ibm.etools.portlet.jsp.templates.BasicGetDevicesJspTemplate;
import com.ibm.etools.portlet.jsp.templates.IGenerationViewTemplate;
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

/**
 * Post operation for simple portlet JSPs. When smartphone and/or tablet
 * support is selected, it creates device specific copies of the new JSP and
 * generates Java code in the portlet class that is used at portal runtime to
 * pick the JSP for the requesting device.
 */
public class BasicPostOperation implements IPostOperation {

	/**
	 * Always returns true, because failures inside the helpers are printed or swallowed rather
	 * than reported. With neither flag set, nothing is touched. The copies are made before the
	 * Java edit, and both steps derive their paths from the same FILE property.
	 */
	public boolean execute(IDataModel model) {
		boolean isSmartPhone = model
				.getBooleanProperty("IPortletJspDataModelProperties.MOBILE");
		boolean isTablet = model
				.getBooleanProperty("IPortletJspDataModelProperties.TABLET");
		if(isSmartPhone || isTablet){
			//Create smartphone JSP and tablet JSP file(s)
			createDeviceSpecificJSP(model);
			// Add the getDevicesJsp method and the fields it needs to the
			// portlet class to route output to Smart Phone and Tablets.
			generateJavaSource(model);
		}

		return true;
	}
	

	/**
	 * A null TYPE gives false. Any value other than the exact simple-portlet id also gives false,
	 * so the operation is skipped for other portlet kinds.
	 */
	public boolean shouldRun(IDataModel model) {
		String type = model
				.getStringProperty("IPortletJspDataModelProperties.TYPE");
		if (type != null) {
			return type.equals("com.ibm.etools.portal.designtime.portlet.simple");
		}
		return false;
	}

	/**
	 * Accepts the model object as input parameter and converts bits into Java
	 * source code.
	 */
	private void generateJavaSource(IDataModel model) {
		IProject project = (IProject) model
				.getProperty("IWebPageCreationDataModelProperties.PROJECT");
		IVirtualComponent module = ComponentCore.createComponent(project);				
		String id = model
				.getStringProperty("IPortletJspDataModelProperties.PORTLET_ID");
		PortletUtil.getPortlets(module);
		String portletClassName = PortletUtil.getPortletClassName(module, id);
		// Returns null when no source folder holds the class's .java file; in that case no Java
		// code is generated and the JSP copies still remain.
		ICompilationUnit cu = getICompilationUtilForClass(
				module, portletClassName);

		if (cu != null) {
			IType type = cu.findPrimaryType();
			IMethod doView = type
					.getMethod(
							"doView",
							new String[] {
									Signature.createTypeSignature("RenderRequest", false), Signature.createTypeSignature("RenderResponse", false) });
			IMethod getDevicesJspMethod = null;
			// JDT returns a handle whether or not the method exists, so the exists() check is what
			// stops a second run from adding the method and every field again.
			getDevicesJspMethod = type
					.getMethod(
							"getDevicesJsp",
							new String[] {
									Signature.createTypeSignature("RenderRequest", false), Signature.createTypeSignature("String", false) });
			

			if (getDevicesJspMethod == null || !getDevicesJspMethod.exists()) {

				try {
					StringBuffer replacementSource = new StringBuffer();

					// Get the type of JSP we need to use and set it
					IGenerationViewTemplate serviceMethodGenerator = null;
					serviceMethodGenerator = new BasicGetDevicesJspTemplate( );

					String methodSrc = null;
					if (serviceMethodGenerator != null) {
						
						final boolean isCCPPNeeded = isCCPPNeeded(project);
						
						// The CC/PP branch also adds SMARTPHONE and TABLET constants for the
						// selected devices, plus DEVICECLASS and the two javax.ccpp imports,
						// before the method itself is inserted.
						if(isCCPPNeeded){
							methodSrc = new BasicGetDevicesJspCCPPTemplate( ).generate(
									model, null);
							
							//Add SMARTPHONE FIELD
							if (model
									.getBooleanProperty("IPortletJspDataModelProperties.MOBILE")) {
								String separator = "public static final String SMARTPHONE = \"smartphone\";";
								type
										.createField(separator, null, false, null);

							}
							
							//Add TABLET FIELD
							if (model
									.getBooleanProperty("IPortletJspDataModelProperties.TABLET")) {
								String separator = "public static final String TABLET = \"tablet\";";
								type
										.createField(separator, null, false, null);

							}
							
							//Add DEVICECLASS Field
							String deviceClassFieldDefinition = "public static final String DEVICECLASS = \"DeviceClass\";";
							type
									.createField(deviceClassFieldDefinition, null, false, null);
							
							//Add CCPP IMPORTS 
							cu
							.createImport("javax.ccpp.Profile", null, new NullProgressMonitor());
							cu
							.createImport("javax.ccpp.Attribute", null, new NullProgressMonitor());
						}else {
							methodSrc = new BasicGetDevicesJspTemplate( ).generate(
									model, null);
						}
						// A null sibling places the method at the end of the type. Passing force
						// as true lets JDT replace a member with the same signature instead of
						// failing.
						type.createMethod(methodSrc, null, true, new NullProgressMonitor());	
						
						//ADD user agent specific fields
						String userAgentArray[] = (String[]) model.getProperty("IPortletJspDataModelProperties.USER_AGENT_SUPPORT_LIST");
						List<String> userAgentList = new ArrayList<String>();
						String fieldDefnition= null;
						for(String userAgent : userAgentArray){
							//create user agent field
							fieldDefnition = "public static final String "+userAgent.toUpperCase()+"=\""+userAgent+"\";";
							type
							.createField(fieldDefnition, null, false, null);
							userAgentList.add(userAgent);
						}
						
						//ADD VIEW JSP fields
						IFile file = (IFile) model
								.getProperty("IWebPageCreationDataModelProperties.FILE");
						// Strips the module root's leading segments from the project-relative
						// path. For example, "WebContent/jsp/html/View.jsp" with root "WebContent"
						// becomes "jsp/html/View.jsp".
						IPath filePath = file.getProjectRelativePath();
						IContainer moduleRoot = module.getRootFolder()
						.getUnderlyingFolder();
						filePath = filePath.removeFirstSegments(filePath
								.matchingFirstSegments(moduleRoot
										.getProjectRelativePath()));
						String fileExt = file.getFileExtension();
						String portletFilePath = filePath.toString();
						// Removes the extension and its dot, so "jsp/html/View.jsp" becomes
						// "jsp/html/View". The file must have an extension here.
						portletFilePath = portletFilePath.substring(0,
								portletFilePath.length() - fileExt.length() - 1);
						IPath resourcePath = new Path(portletFilePath);
						portletFilePath = resourcePath.toString();
						
						// Added in both branches, alongside the per-device path constants below.
						String userAgentFieldDefinition = "public static final String USER_AGENT\t= \"User-Agent\";";
						type
						.createField(userAgentFieldDefinition, null, false, null);
						
						//ADD VIEW JSP FOR SMARTPHONE
						if (model.getBooleanProperty("IPortletJspDataModelProperties.MOBILE")) {
							// With the example above, this yields VIEW_JSP_DEVICES =
							// "/jsp/html/View_Devices.jsp". The ".jsp" suffix is fixed here rather
							// than taken from fileExt.
							fieldDefnition = "public static final String VIEW_JSP_DEVICES\t=\"/"
									+ portletFilePath + "_Devices" + ".jsp" + "\";";
							type
							.createField(fieldDefnition, null, false, null);

						}
						
						//ADD VIEW JSP FOR TABLET
						if (model.getBooleanProperty("IPortletJspDataModelProperties.TABLET")) {
							fieldDefnition = "public static final String VIEW_JSP_TABLETS\t=\"/"
									+ portletFilePath + "_Tablets" + ".jsp" + "\";";
							type
							.createField(fieldDefnition, null, false, null);

						}

					}
				} catch (JavaModelException e) {
					// Members created before the failure stay in the class; nothing is rolled
					// back.
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 
	 * @param module
	 *            the component whose Java source folders are searched.
	 * @param className
	 *            fully qualified name of the class
	 * @return Returns the ICompilationUtil for the given Java class resource. If there is not ICompilationUtil
	 * returns null
	 */
	protected ICompilationUnit getICompilationUtilForClass(
			IVirtualComponent module, String className) {
		// Source folders are searched in order and the first match wins. For example,
		// "com.example.MyPortlet" is looked for as "com/example/MyPortlet.java". A null or empty
		// folder list returns null.
		IFile javaClass = null;
		ICompilationUnit cUtil = null;
		try {
			IFolder[] resourceList = PortletModelPlugin
			.getJavaSourceFolders(module);
			if (resourceList != null && resourceList.length > 0) {
				String classPath = className.replace('.', '/');
				classPath += ".java";

				for (int j = 0; j < resourceList.length; j++) {
					// Determine if there is a matching java class
					IFile temp = resourceList[j].getFile(classPath);
					if (temp.exists()) {
						javaClass = temp;
						break;
					}
				}

			}

			if (javaClass != null) {
				cUtil = JavaCore.createCompilationUnitFrom(javaClass);
			}
		} catch (JavaModelException e) {
			return null;
		}
		return cUtil;
	}
	
	/**
	 * Copies the JSP's bytes from its local file-system location, so the JSP must already be
	 * written to disk. The smartphone and tablet blocks each open their own stream, because each
	 * copy reads its input to the end. A CoreException from either copy is ignored.
	 */
	private void createDeviceSpecificJSP(IDataModel model) {
		//Variables
		boolean isSmartPhone = model
				.getBooleanProperty("IPortletJspDataModelProperties.MOBILE");
		boolean isTablet = model
				.getBooleanProperty("IPortletJspDataModelProperties.TABLET");
		IProject project = (IProject) model
				.getProperty("IWebPageCreationDataModelProperties.PROJECT");
		IVirtualComponent module = ComponentCore.createComponent(project);
		IContainer moduleRoot = module.getRootFolder()
		.getUnderlyingFolder();
		IFile file = (IFile) model
								.getProperty("IWebPageCreationDataModelProperties.FILE");
		String fileExt = file.getFileExtension();
		IPath fullPath = (file).getLocation();
		
		if (isSmartPhone) {
			IFile newFile = null;
			String inputName = fullPath.toString();
			InputStream input1 = null;

			try {// Set up InputStream
				if (inputName != null) {
					File inFile = new File(inputName);
					// If the file cannot be opened, input1 stays null and is still handed to
					// FileUtil.createFile.
					input1 = new FileInputStream(inFile);
				}
			} catch (FileNotFoundException ex) {
			}
			
			
			IPath filePath = file.getProjectRelativePath();
			filePath = filePath.removeFirstSegments(filePath
					.matchingFirstSegments(moduleRoot
							.getProjectRelativePath()));
			String tempFilePath = filePath.toString();
			// Ensures a leading slash. For example, "jsp/View.jsp" becomes "/jsp/View.jsp", and
			// the copy is then created at "/jsp/View_Devices.jsp" relative to the module root
			// folder.
			if(tempFilePath.indexOf('/') != 0) {
				tempFilePath = ("/" + tempFilePath);
			}	
			
			try {
				// Here the original extension is kept, unlike the generated constants.
				IPath tempPath = new Path(tempFilePath.substring(0,
						tempFilePath.length()  - fileExt.length() - 1)
						+ "_Devices" + "." + fileExt);
				IContainer moduleRootTest = module.getRootFolder()
						.getUnderlyingFolder();
				newFile = moduleRootTest.getFile(tempPath);
				FileUtil.createFile(newFile, input1, new NullProgressMonitor());
			} catch (CoreException e) {
			}
		}
		
		// The tablet block mirrors the smartphone one with the "_Tablets" suffix, so both copies
		// can exist side by side when both flags are set.
		if (isTablet) {
			IFile newFile = null;
			String inputName = fullPath.toString();
			InputStream input1 = null;

			try {// Set up InputStream
				if (inputName != null) {
					File inFile = new File(inputName);
					input1 = new FileInputStream(inFile);
				}
			} catch (FileNotFoundException ex) {
			}
			
			
			IPath filePath = file.getProjectRelativePath();
			filePath = filePath.removeFirstSegments(filePath
					.matchingFirstSegments(moduleRoot
							.getProjectRelativePath()));
			String tempFilePath = filePath.toString();
			if(tempFilePath.indexOf('/') != 0) {
				tempFilePath = ("/" + tempFilePath);
			}	
			
			try {
				IPath tempPath = new Path(tempFilePath.substring(0,
						tempFilePath.length()  - fileExt.length() - 1)
						+ "_Tablets" + "." + fileExt);
				IContainer moduleRootTest = module.getRootFolder()
						.getUnderlyingFolder();
				newFile = moduleRootTest.getFile(tempPath);
				FileUtil.createFile(newFile, input1, new NullProgressMonitor());
			} catch (CoreException e) {
			}
		}		
	}

	
	/**
	 * When the facet lookup fails, the error is printed and a null runtime is passed on to the
	 * version checks.
	 */
	private boolean isCCPPNeeded(final IProject project)
	{
		IRuntime target = null;
		try {
			target = ProjectFacetsManager.create(project).getPrimaryRuntime();
		} catch (CoreException e) {
			e.printStackTrace();
		}

		boolean isCCPPNeeded = false;
		boolean isPortal7002 = false;
		boolean isPortal8 = PortalversionUtil.isPortal80Project(target);
		
		if(PortalversionUtil.isPortal70Project(target)){
			
			final org.eclipse.wst.server.core.IRuntime targetRuntime = FacetUtil.getRuntime(target);
			final WPSRuntime wpsRuntime = (WPSRuntime) targetRuntime.getAdapter(WPSRuntime.class);
			final IPath portalPath = wpsRuntime.getWpsLocation();
			String version = null;
			FileInputStream fileIn;
			try {
				fileIn = new FileInputStream(portalPath.append("wps.properties").toFile());
				Properties wpsProps = new Properties();
				wpsProps.load(fileIn);
				fileIn.close();
				version = wpsProps.getProperty("version");
				if (version.equals("7.0.0.2")) {
					isPortal7002 = true;
				}

			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}
		}
		
		if(isPortal8 || isPortal7002)
			isCCPPNeeded = true;
		return isCCPPNeeded;

	}
	
}
