/*
 * Runs after a JSP page is created for a basic portlet and, when the data model asks for
 * smartphone or tablet support, adds device-specific variants. execute first copies the new JSP to
 * sibling files ending in _Devices or _Tablets. It then opens the portlet class from the Java
 * source folders and inserts a getDevicesJsp method, plus string constants for devices, user
 * agents and the variant JSP paths. The same module-relative path, stripped of its extension,
 * names both the copied files and the path constants.
 */
package com.ibm.etools.portlet.jsp.internal.operations;

import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.etools.portlet.PortletModelPlugin;
import com.ibm.etools.portlet.ibm.util.Portlet20Util;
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

public class Basic20PostOperation implements IPostOperation {
	public Basic20PostOperation() {
	}

	/**
	 * Always returns true, and changes nothing when neither MOBILE nor TABLET is set. The JSP
	 * copies are made before the Java edits, and a failure in the Java step does not remove them.
	 */
	public boolean execute(IDataModel model) {
		boolean isSmartPhone = model
				.getBooleanProperty("IPortletJspDataModelProperties.MOBILE");
		boolean isTablet = model
				.getBooleanProperty("IPortletJspDataModelProperties.TABLET");
		if (isSmartPhone || isTablet) {
			// create the jsp files of by context: smartphone, tablet
			createDeviceSpecificJSP(model);
			generateJavaSource(model);
		}
		return true;
	}

	/**
	 * The post-operation will run only when a user choose the portlet type:
	 * basic.
	 */
	public boolean shouldRun(IDataModel model) {
		String type = model
				.getStringProperty("IPortletJspDataModelProperties.TYPE");
		// A missing TYPE property means the operation does not run; otherwise the type id must
		// match the simple-portlet id exactly.
		if (type != null) {
			return type
					.equals("com.ibm.etools.portal.designtime.portlet.simple");
		}

		return false;
	}

	/**
	 * Adds a getDevicesJsp() method (from a template) and the device related
	 * constants to the portlet class if this portlet jsp page supports
	 * smartphone/tablet target devices.
	 * 
	 * @param model
	 */
	private void generateJavaSource(IDataModel model) {
		// Resolves the portlet class through the portlet ID in the model; when no source file for
		// that class is found in the module's Java source folders, nothing is generated.
		IProject project = (IProject) model
				.getProperty("IWebPageCreationDataModelProperties.PROJECT");
		IVirtualComponent module = ComponentCore.createComponent(project);
		String id = model
				.getStringProperty("IPortletJspDataModelProperties.PORTLET_ID");
		Portlet20Util.getPortlets(module);
		String portletClassName = Portlet20Util.getPortletClassName(module, id);
		ICompilationUnit cu = getICompilationUtilForClass(module,
				portletClassName);
		if (cu != null) {
			IType type = cu.findPrimaryType();
			IMethod doView = null;
			String renderRequest = Signature.createTypeSignature(
					"RenderRequest", false);
			doView = type.getMethod("doView", new String[] { renderRequest,
					Signature.createTypeSignature("RenderResponse", false) });

			// getMethod returns a handle even if the method is absent, so exists() below decides;
			// a class that already has getDevicesJsp(RenderRequest, String) is left untouched,
			// which keeps a second run from adding the method twice.
			doView = type
					.getMethod(
							"getDevicesJsp",
							new String[] {
									renderRequest,
									Signature.createTypeSignature("String",
											false) });
			if (doView == null || (doView != null && !doView.exists())) {
				try {
					StringBuffer sb = new StringBuffer();
					IGenerationViewTemplate viewTemplate = null;
					viewTemplate = new BasicGetDevicesJspTemplate();
					String sourceStr = null;
					if (viewTemplate != null) {
						// For the runtimes isCCPPNeeded accepts, the CCPP template is used, and
						// the class also gets SMARTPHONE and TABLET constants for the chosen
						// devices, a DEVICECLASS constant and imports of javax.ccpp.Profile and
						// Attribute; other runtimes get the plain template with none of these.
						if (isCCPPNeeded(project)) {
							sourceStr = new BasicGetDevicesJspCCPPTemplate()
									.generate(model, null);

							if (model
									.getBooleanProperty("IPortletJspDataModelProperties.MOBILE")) {
								String smartphoneField = "public static final String SMARTPHONE = \"smartphone\";";
								// With force false, createField throws JavaModelException when a
								// field of that name already exists; the catch at the end then
								// skips every step after it, including the getDevicesJsp method.
								type.createField(smartphoneField, null, false,
										null);
							}

							if (model
									.getBooleanProperty("IPortletJspDataModelProperties.TABLET")) {
								String cosmosField = "public static final String TABLET = \"tablet\";";
								type.createField(cosmosField, null, false, null);
							}

							String deviceClass = "public static final String DEVICECLASS = \"DeviceClass\";";
							type.createField(deviceClass, null, false, null);

							// import javax.ccpp.*
							cu.createImport("javax.ccpp.Profile",
									null, new NullProgressMonitor());
							cu.createImport(
									"javax.ccpp.Attribute", null,
									new NullProgressMonitor());

						} else {
							sourceStr = new BasicGetDevicesJspTemplate()
									.generate(model, null);
						}

						type.createMethod(sourceStr, null, true,
								new NullProgressMonitor());

						// Each user agent becomes a constant named by its upper-cased value, e.g.
						// "phone" gives PHONE="phone"; two entries that differ only in case map to
						// the same name, so the second createField fails.
						String[] arr = (String[]) model
								.getProperty("IPortletJspDataModelProperties.USER_AGENT_SUPPORT_LIST");
						List<String> attributes = new ArrayList<String>();
						String userAgentField = null;
						for (String userAgent : arr) {
							userAgentField = "public static final String "
									+ userAgent.toUpperCase()
									+ "=\"" + userAgent + "\";";
							type.createField(userAgentField, null, false, null);
							attributes.add(userAgent);
						}

						IFile newFile = (IFile) model
								.getProperty("IWebPageCreationDataModelProperties.FILE");

						// Turns the project-relative file path into a module-relative path: with
						// module root WebContent and file WebContent/jsp/view.jsp, one matching
						// segment is stripped, giving jsp/view.jsp. The constants below then
						// become "/jsp/view_Devices.jsp" and "/jsp/view_Tablets.jsp", the same
						// paths createDeviceSpecificJSP writes.
						IPath path = newFile.getProjectRelativePath();
						IContainer moduleRoot = module.getRootFolder()
								.getUnderlyingFolder();
						path = path
								.removeFirstSegments(path
										.matchingFirstSegments(moduleRoot
												.getProjectRelativePath()));
						String fileExtension = newFile.getFileExtension();
						String portletName = path.toString();
						// Drops the dot and the extension by length: for "jsp/view.jsp" (12
						// characters) and extension "jsp", substring(0, 12 - 3 - 1) keeps
						// "jsp/view".
						IPath targetPath = new Path(portletName.substring(0,
								portletName.length() - fileExtension.length()
										- 1));
						portletName = targetPath.toString();

						// Generate the String constants for the user agent
						// header and the device specific JSPs
						String userAgt = "public static final String USER_AGENT\t= \"User-Agent\";";

						type.createField(userAgt, null, false, null);

						if (model
								.getBooleanProperty("IPortletJspDataModelProperties.MOBILE")) {
							String viewDevicesJSP = "public static final String VIEW_JSP_DEVICES\t=\"/"
									+ portletName
									+ "_Devices"
									+ ".jsp"
									+ "\";";

							type.createField(viewDevicesJSP, null, false, null);
						}
						if (model
								.getBooleanProperty("IPortletJspDataModelProperties.TABLET")) {
							String viewTabletJSP = "public static final String VIEW_JSP_TABLETS\t=\"/"
									+ portletName
									+ "_Tablets"
									+ ".jsp"
									+ "\";";

							type.createField(viewTabletJSP, null, false, null);

						}

						// Leaves as soon as all members are written; a JavaModelException from any
						// earlier step is only printed, and members created before it are not
						// removed.
						return;
					}
				} catch (JavaModelException e) {

					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Maps the dotted class name to a relative source path, e.g. com.example.MyPortlet to
	 * com/example/MyPortlet.java, and returns a compilation unit for the first Java source folder
	 * that holds it. Returns null when no folder has the file or the source folders cannot be
	 * read.
	 */
	protected ICompilationUnit getICompilationUtilForClass(
			IVirtualComponent module, String className) {
		IFile javaClass = null;
		ICompilationUnit cUtil = null;
		try {
			IFolder[] folders = PortletModelPlugin
					.getJavaSourceFolders(module);
			if (folders != null && folders.length > 0) {
				String classPath = className.replace('.', '/') + ".java";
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

			return cUtil;
		} catch (JavaModelException e) {
			return null;
		}

	}

	/**
	 * Copies the new JSP once per selected device type into the same folder, named with _Devices
	 * or _Tablets before the extension. Each copy reads from its own stream opened on the file's
	 * location in the file system, and exceptions from opening the stream or creating the file are
	 * ignored.
	 */
	private void createDeviceSpecificJSP(IDataModel model) {
		boolean isSmartPhone = model
				.getBooleanProperty("IPortletJspDataModelProperties.MOBILE");
		boolean isTablet = model
				.getBooleanProperty("IPortletJspDataModelProperties.TABLET");

		IProject project = (IProject) model
				.getProperty("IWebPageCreationDataModelProperties.PROJECT");
		IVirtualComponent module = ComponentCore.createComponent(project);
		IContainer moduleRoot = module.getRootFolder().getUnderlyingFolder();

		IFile newFile = (IFile) model
				.getProperty("IWebPageCreationDataModelProperties.FILE");

		IFile targetFile = null;
		String fileExtension = newFile.getFileExtension();
		IPath filePath = newFile.getLocation();
		if (isSmartPhone) {
			String sourceFilePath = filePath.toString();
			InputStream input = null;
			try {
				if (sourceFilePath != null) {
					File sourceFile = new File(sourceFilePath);
					input = new FileInputStream(sourceFile);
				}
			} catch (FileNotFoundException e) {
			}

			IPath path = newFile.getProjectRelativePath();
			path = path.removeFirstSegments(path
					.matchingFirstSegments(moduleRoot.getProjectRelativePath()));
			String fileName = path.toString();

			// indexOf('/') != 0 means the path does not start with a slash, so one is added; the
			// target is then resolved against the module root, e.g. /jsp/view.jsp becomes
			// /jsp/view_Devices.jsp.
			if (fileName.indexOf('/') != 0) {
				fileName = "/" + fileName;
			}

			try {
				IPath targetPath = new Path(fileName.substring(0,
						fileName.length() - fileExtension.length() - 1)
						+ "_Devices" + "." + fileExtension);
				IContainer moduleRootTest = module.getRootFolder()
						.getUnderlyingFolder();
				targetFile = moduleRootTest.getFile(targetPath);
				FileUtil.createFile(targetFile, input, new NullProgressMonitor());

			} catch (CoreException e) {
			}
		}
		// Same steps as the smartphone branch, with the _Tablets suffix and a freshly opened
		// stream.
		if (isTablet) {
			String sourceFilePath = filePath.toString();
			InputStream input = null;
			try {
				if (sourceFilePath != null) {
					File sourceFile = new File(sourceFilePath);
					input = new FileInputStream(sourceFile);
				}
			} catch (FileNotFoundException e) {
			}

			IPath path = newFile.getProjectRelativePath();
			path = path.removeFirstSegments(path
					.matchingFirstSegments(moduleRoot.getProjectRelativePath()));
			String fileName = path.toString();

			if (fileName.indexOf('/') != 0) {
				fileName = "/" + fileName;
			}

			try {
				IPath targetPath = new Path(fileName.substring(0,
						fileName.length() - fileExtension.length() - 1)
						+ "_Tablets" + "." + fileExtension);
				IContainer moduleRootTest = module.getRootFolder()
						.getUnderlyingFolder();
				targetFile = moduleRootTest.getFile(targetPath);

				FileUtil.createFile(targetFile, input, new NullProgressMonitor());
			} catch (CoreException e) {
			}
		}

	}

	/**
	 * Returns true when PortalversionUtil reports an 8.0 runtime, or a 7.0 runtime whose
	 * wps.properties, read from the WPS location of the server runtime, has version exactly
	 * 7.0.0.2. Any other 7.0 version, or a missing or unreadable file, gives false.
	 */
	private boolean isCCPPNeeded(IProject project) {
		IRuntime targetPortalRuntime = null;
		try {
			targetPortalRuntime = ProjectFacetsManager.create(project)
					.getPrimaryRuntime();
		} catch (CoreException e) {
			e.printStackTrace();
		}

		boolean isPortal70_002 = false;

		boolean isPortal80 = PortalversionUtil
				.isPortal80Project(targetPortalRuntime);
		if (PortalversionUtil.isPortal70Project(targetPortalRuntime)) {
			org.eclipse.wst.server.core.IRuntime runtime2 = FacetUtil
					.getRuntime(targetPortalRuntime);
			WPSRuntime wpsRuntime = (WPSRuntime) runtime2
					.getAdapter(WPSRuntime.class);
			IPath wpsLocation = wpsRuntime.getWpsLocation();

			String portalVersion = null;
			try {

				FileInputStream fileIn = new FileInputStream(wpsLocation
						.append("wps.properties").toFile());

				Properties wpsProps = new Properties();
				wpsProps.load(fileIn);
				fileIn.close();

				portalVersion = wpsProps.getProperty("version");
				if (portalVersion.equals("7.0.0.2"))
					isPortal70_002 = true;
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}
		}
		if (!isPortal70_002 && !isPortal80)
			return false;

		return true;
	}

}
