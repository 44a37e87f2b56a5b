/*
 * Runs after a simple portlet page is created and, when the smartphone or tablet option is set,
 * copies the new page into device-specific variants and then adds device-detection members to the
 * portlet class. execute calls createDeviceSpecificJSP before generateJavaSource, and both take
 * the project and page file from the model. The Java step finds the portlet class source through
 * Portlet20Util and getICompilationUtilForClass, and isCCPPNeeded chooses between the CC/PP-based
 * and the plain getDevicesJsp template from the project's primary portal runtime.
 */
package com.ibm.etools.portlet.facelet.internal.operations;

import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.etools.portlet.PortletModelPlugin;
import com.ibm.etools.portlet.facelet.templates.BasicGetDevicesFaceletCCPPTemplate;
import com.ibm.etools.portlet.facelet.templates.BasicGetDevicesFaceletTemplate;
import com.ibm.etools.portlet.facelet.templates.IGenerationViewTemplate;
import com.ibm.etools.portlet.ibm.util.Portlet20Util;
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

public class Basic20PostOperation implements IPostOperation{

	public Basic20PostOperation() {
	}

	/**
	 * Always returns true; when neither MOBILE nor TABLET is set nothing happens, and failures
	 * inside either step are swallowed there, so the result never reports them.
	 */
	@Override
	public boolean execute(IDataModel model) {
		
		boolean isSmartPhone = model.getBooleanProperty("IPortletFaceletDataModelProperties.MOBILE");
		boolean isTablet = model.getBooleanProperty("IPortletFaceletDataModelProperties.TABLET");
		
		if (isSmartPhone || isTablet) {
			createDeviceSpecificJSP(model);
			generateJavaSource(model);
		}
		
		return true;
	}
	
	/**
	 * Only the simple portlet type qualifies; a missing TYPE gives false instead of a
	 * NullPointerException.
	 */
	public boolean shouldRun(IDataModel model) {
		String type = model.getStringProperty("IPortletFaceletDataModelProperties.TYPE");
		if (type != null) {
			return (type.equals("com.ibm.etools.portal.designtime.portlet.simple"));
		} else {
			return false;
		}
	}
	
	/**
	 * Edits the portlet class source in place, adding a getDevicesJsp method plus device,
	 * user-agent and view constants, but only when getDevicesJsp is not yet declared.
	 */
	private void generateJavaSource(IDataModel model) {
		IProject project = (IProject) model.getProperty("IWebPageCreationDataModelProperties.PROJECT");
		IVirtualComponent module = ComponentCore.createComponent(project);		
		
		String id = model.getStringProperty("IPortletFaceletDataModelProperties.PORTLET_ID");
		Portlet20Util.getPortlets(module);
		
		// If the class configured for PORTLET_ID has no source file in any Java source folder, cu
		// is null and no code is generated.
		String portletClassName = Portlet20Util.getPortletClassName(module, id);
		ICompilationUnit cu = this.getICompilationUtilForClass(module, portletClassName);
		if (cu != null) {
			IType type = cu.findPrimaryType();
			
			IMethod doViewMethod = type.getMethod("doView", new String[]{
					Signature.createTypeSignature("RenderRequest", false),
					Signature.createTypeSignature("RenderResponse", false)});
			IMethod getDevicesJspMethod = null;
			// The handle uses unqualified signatures, so it matches a declaration written with the
			// simple names RenderRequest and String.
			getDevicesJspMethod = type.getMethod("getDevicesJsp", new String[]{
					Signature.createTypeSignature("RenderRequest", false),
					Signature.createTypeSignature("String", false)});

			// JDT getMethod returns a handle even for absent methods, so exists() is what decides
			// whether generation runs.
			if ((getDevicesJspMethod == null) || (!getDevicesJspMethod.exists())) {
				try {
					StringBuffer buffer= new StringBuffer();
					IGenerationViewTemplate template = null;
					
					template = new BasicGetDevicesFaceletTemplate();
					
					// create the getDevicesJsp() method and the SMARTPHONE (and possibly TABLET) field(s)
					String sourceStr = null;
					if (template != null) {
						// CC/PP runtimes get the CC/PP template together with the SMARTPHONE,
						// TABLET and DEVICECLASS constants and the javax.ccpp imports; other
						// runtimes get the plain template and none of these.
						if ( this.isCCPPNeeded(project)) {
						 										
							sourceStr = new BasicGetDevicesFaceletCCPPTemplate().generate(model, null);
							
							if (model.getBooleanProperty("IPortletFaceletDataModelProperties.MOBILE")) {
								String smartPhoneContent = "public static final String SMARTPHONE = \"smartphone\";";
								// With force set to false, an existing field of the same name
								// makes createField throw, which jumps to the catch below and
								// skips every member not yet added.
								type.createField(smartPhoneContent, null, false, null);
							}
							if (model.getBooleanProperty("IPortletFaceletDataModelProperties.TABLET")) {
								String tabletContent = "public static final String TABLET = \"tablet\";";
								type.createField(tabletContent, null, false, null);
							}
							String deviceClass = "public static final String DEVICECLASS = \"DeviceClass\";";
							type.createField(deviceClass, null, false, null);
							cu.createImport("javax.ccpp.Profile", null, new NullProgressMonitor());
							cu.createImport("javax.ccpp.Attribute", null, new NullProgressMonitor());
							
						} else {
							sourceStr = new BasicGetDevicesFaceletTemplate().generate(model, null);
						}
						
						// force is true here, so the method is added even if a member with that
						// signature exists; a null sibling places it at the end of the type.
						type.createMethod(sourceStr, null, true, new NullProgressMonitor());
						
						
						// The agent list must be present: a null array raises NullPointerException
						// in the loop, which the JavaModelException catch does not cover.
						String[] arr = (String[]) model.getProperty("IPortletFaceletDataModelProperties.USER_AGENT_SUPPORT_LIST");	
						List<String> agentList = new ArrayList<String>();
						
						String field = null;
						for (String userAgent : arr) {
								// Each agent becomes a constant named by its upper-cased text,
								// e.g. mobile gives public static final String MOBILE="mobile";
								// text that is not a valid identifier makes createField throw.
								field = "public static final String " + userAgent.toUpperCase() + "=\"" +userAgent +"\";";
								type.createField(field, null, false, null);
								agentList.add(userAgent);	
						}
						
						//Create the View JSP constant
						IFile newFile = (IFile) model.getProperty("IWebPageCreationDataModelProperties.FILE");
						//get the portlet name
						IPath path = newFile.getProjectRelativePath();
						IContainer moduleRoot = module.getRootFolder().getUnderlyingFolder();
						// Strips the module root from the page path and then its extension, e.g.
						// WebContent/views/Main.xhtml under root WebContent gives
						// views/Main.xhtml, and substring(0, 16 - 5 - 1) gives views/Main; the
						// page needs an extension, as a null one throws here.
						path = path.removeFirstSegments(path.matchingFirstSegments(moduleRoot.getProjectRelativePath()));
						String fileExtension = newFile.getFileExtension();
						String portletName = path.toString();
						IPath targetPath = new Path(portletName.substring(0, portletName.length() - fileExtension.length() - 1));
						portletName = targetPath.toString();
						
						
						String userAgt = "public static final String USER_AGENT\t= \"User-Agent\";";
						type.createField(userAgt, null, false, null);
						
						if (model.getBooleanProperty("IPortletFaceletDataModelProperties.MOBILE")) {
							// With portletName views/Main this produces the constant value
							// /views/Main_Devices.jsp.
							String viewDevicesJSP = "public static final String " + "VIEW_JSP_DEVICES"+"\t=\"/" + portletName  + "_Devices" + ".jsp\";";
							type.createField(viewDevicesJSP, null, false, null);
						}
						
						if (model.getBooleanProperty("IPortletFaceletDataModelProperties.TABLET")) {
							String viewTabletJSP = "public static final String " + "VIEW_JSP_TABLETS"+"\t=\"/" + portletName  + "_Tablets" + ".jsp\";";
							type.createField(viewTabletJSP, null, false, null);							
						}
					}
				} catch (JavaModelException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Maps the qualified name to a relative path, e.g. com.x.MyPortlet to com/x/MyPortlet.java,
	 * and takes the first Java source folder holding that file; returns null when no folder has it
	 * or the source folders cannot be read.
	 */
	protected ICompilationUnit getICompilationUtilForClass(IVirtualComponent module, String className) {
		IFile javaClass = null;
		ICompilationUnit cUtil = null;
		try {
			IFolder[] folders = PortletModelPlugin.getJavaSourceFolders(module);
	
			if (folders != null && folders.length > 0) {
				String classPath = className.replace('.', '/');
				classPath += ".java";
				for (int j = 0; j < folders.length; j++) {
					IFile temp = folders[j].getFile(classPath);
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
	 * Copies the new page, read from its file system location, to siblings suffixed _Devices and
	 * _Tablets under the module root, e.g. /views/Main.xhtml gives /views/Main_Devices.xhtml. Each
	 * copy opens its own stream; if the page cannot be opened the stream stays null and is handed
	 * on as such, and creation failures are ignored.
	 */
	private void createDeviceSpecificJSP(IDataModel model) {
		boolean isSmartPhone = model.getBooleanProperty("IPortletFaceletDataModelProperties.MOBILE");
		boolean isTablet = model.getBooleanProperty("IPortletFaceletDataModelProperties.TABLET");
		IProject project = (IProject) model.getProperty("IWebPageCreationDataModelProperties.PROJECT");
		IVirtualComponent module = ComponentCore.createComponent(project);
		IContainer moduleRoot = module.getRootFolder().getUnderlyingFolder();
		
		IFile newFile = (IFile) model.getProperty("IWebPageCreationDataModelProperties.FILE");
		String fileExtension = newFile.getFileExtension();
		IPath filePath = newFile.getLocation();
		
		if (isSmartPhone) {
			IFile targetFile = null;
			String sourceFilePath = filePath.toString();
			InputStream in = null;
			try {
				if (sourceFilePath != null) {
					File sourceFile = new File(sourceFilePath);
					in = new FileInputStream(sourceFile);
				}
			} catch (FileNotFoundException e) {
			}
			IPath path = newFile.getProjectRelativePath();
			path = path.removeFirstSegments(path.matchingFirstSegments(moduleRoot.getProjectRelativePath()));
			String fileName = path.toString();
			// Adds a leading slash when missing, so views/Main.xhtml becomes /views/Main.xhtml
			// before the suffix is inserted.
			if (fileName.indexOf('/') != 0) {
				fileName = "/" + fileName;
			}
			try {
				// The suffix goes before the extension: /views/Main.xhtml cut at 17 - 5 - 1 = 11
				// gives /views/Main, then _Devices.xhtml is appended.
				IPath targetPath = new Path(fileName.substring(0, fileName.length() - fileExtension.length() - 1) + "_Devices" + "." +fileExtension );
				IContainer moduleRootTest = module.getRootFolder().getUnderlyingFolder();
				targetFile = moduleRootTest.getFile(targetPath);
				FileUtil.createFile(targetFile, in, new NullProgressMonitor());
			} catch (CoreException e) {
			}
		}
		
		if (isTablet) {
			IFile targetFile = null;
			String sourceFilePath = filePath.toString();
			InputStream in = null;
			try {
				if (sourceFilePath != null) {
					File sourceFile = new File(sourceFilePath);
					in = new FileInputStream(sourceFile);
				}
			} catch (FileNotFoundException e) {
			}
			IPath path = newFile.getProjectRelativePath();
			path = path.removeFirstSegments(path.matchingFirstSegments(moduleRoot.getProjectRelativePath()));
			String fileName = path.toString();
			if (fileName.indexOf('/') != 0) {
				fileName = "/" + fileName;
			}
			try {
				// Same derivation as the smartphone copy, with _Tablets as the suffix.
				IPath targetPath = new Path(fileName.substring(0, fileName.length() - fileExtension.length() - 1) + "_Tablets" + "." +fileExtension);
				IContainer moduleRootTest = module.getRootFolder().getUnderlyingFolder();
				targetFile = moduleRootTest.getFile(targetPath);
				FileUtil.createFile(targetFile, in, new NullProgressMonitor());
			} catch (CoreException e) {
			}
		}
	}
	
	/**
	 * Decides from the primary facet runtime whether the CC/PP template applies. If that runtime
	 * cannot be read, target stays null and is passed as is to the PortalversionUtil checks.
	 */
	private boolean isCCPPNeeded(IProject project){
		
		// check if Portal 7.0.0.2 or Portal 8 or Portal 8.5 and higher
		IRuntime target = null;
		try {
			target = ProjectFacetsManager.create(project)
					.getPrimaryRuntime();
		} catch (CoreException e) {
			e.printStackTrace();
		}

		boolean isPortal7002 = false;
		boolean isPortal8 = PortalversionUtil.isPortal80Project(target);
		
		boolean isPortal85andHigher = PortalversionUtil
				.isPortal80WAS85Project(target);

		// for Portal 7.0 the exact version is read from wps.properties
		if (PortalversionUtil.isPortal70Project(target)) {
			org.eclipse.wst.server.core.IRuntime targetRuntime = FacetUtil.getRuntime(target);
			WPSRuntime wpsRuntime = (WPSRuntime) targetRuntime.getAdapter(WPSRuntime.class);
			IPath portalPath = wpsRuntime.getWpsLocation();
			String portalVersion = null;

			FileInputStream fileIn;
			try {
				// For a 7.0 runtime the version comes from wps.properties in the runtime's WPS
				// location; an unreadable file leaves isPortal7002 false.
				fileIn = new FileInputStream(portalPath.append("wps.properties").toFile());
				Properties wpsProps = new Properties();
			    wpsProps.load(fileIn);
			    fileIn.close();
			    
			    portalVersion = wpsProps.getProperty("version");
	
			    if (portalVersion.equals("7.0.0.2")) {
			    	isPortal7002 = true;
			    }
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}
		}
		
		if( isPortal7002 || isPortal8 || isPortal85andHigher){
			return true;
		}
		
		return false;
		
		
	}	
}
