/*
 * Generates a web-interaction application inside an Eclipse web project from a WTWebIntRegionData
 * model. The model comes either from the wizard or from the migration constructor, which rebuilds
 * it from an existing .wit file. createServletFiles only queues file descriptors (input and
 * results JSPs, action classes and form beans) and creates the package folders. execute then
 * writes the queued files in several createFiles passes, switching the region data's package
 * fragment and file list before each pass. After that it updates web.xml, fixes links and writes
 * the XML metadata file with its .wit pointer. run wraps execute in a workspace runnable. The
 * Struts helpers rewrite struts-config.xml mappings, forwards and form beans for the same wit
 * name.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.iseries.util.PluginUtil;
import com.ibm.etools.iseries.webtools.iwcl.IWCLPluginUtil;
import com.ibm.etools.iseries.webtools.template.commands.ApplyIWCLTemplateCommand;
import com.ibm.etools.iseries.webtools.template.commands.PageTemplateCommandInfoWrapper;
import com.ibm.etools.iseries.webtools.template.util.PageTemplateIWCLUtil;
import com.ibm.etools.iseries.webtools.template.wizard.IApplyTplConstant;
import com.ibm.etools.linksmanagement.util.FileURL;
import com.ibm.etools.struts.emf.strutsconfig.ActionMapping;
import com.ibm.etools.struts.emf.strutsconfig.FormBean;
import com.ibm.etools.struts.emf.strutsconfig.Forward;
import com.ibm.etools.struts.emf.strutsconfig.RequestScope;
import com.ibm.etools.struts.emf.strutsconfig.StrutsconfigFactory;
import com.ibm.etools.struts.strutsconfig.StrutsConfigFileCreator;
import com.ibm.etools.struts.util.StrutsArtifactEdit;
import com.ibm.etools.struts.wizards.wrf.WizardUtils;
import com.ibm.etools.webpage.template.FileTypeHandler;
import com.ibm.etools.webpage.template.TemplatePlugin;
import com.ibm.etools.webpage.template.wizards.pages.msg.IMsgComposer;
import com.ibm.etools.webpage.template.wizards.pages.operations.IApplyTemplateToMultipageOperation;
import com.ibm.etools.webpage.template.wizards.util.SelectRegionsUtil;
import com.ibm.etools.webpage.template.wizards.util.TemplateLastSelectionUtil;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.IWTJBFormFieldData;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.WTJBMethod;
import com.ibm.etools.webtools.pagedataview.javabean.jbdata.WTJBProperty;
import com.ibm.etools.webtools.wizards.cgen.IWebRegionCodeGenContrib;
import com.ibm.etools.webtools.wizards.cgen.impl.StructuredWebRegionCodeGenContrib;
import com.ibm.etools.webtools.wizards.regiondata.IWTFileData;
import com.ibm.etools.webtools.wizards.regiondata.impl.WTFieldData;
import com.ibm.etools.webtools.wizards.regiondata.impl.WTFileData;
import com.ibm.etools.webtools.wizards.templates.IWebRegionTemplate;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.jdt.core.IClassFile;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jem.internal.beaninfo.adapters.BeaninfoNature;
import org.eclipse.jem.java.JavaClass;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.Filter;
import org.eclipse.jst.j2ee.webapplication.FilterMapping;
import org.eclipse.jst.j2ee.webapplication.InitParam;
import org.eclipse.jst.j2ee.webapplication.Servlet;
import org.eclipse.jst.j2ee.webapplication.ServletMapping;
import org.eclipse.jst.j2ee.webapplication.ServletType;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.jst.j2ee.webapplication.WebapplicationFactory;
import org.eclipse.jst.j2ee.webapplication.internal.impl.WebapplicationFactoryImpl;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.dialogs.ContainerGenerator;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class CreateWebIntOperation extends StructuredWebRegionCodeGenContrib
		implements IWebRegionCodeGenContrib, IMsgComposer {

	public static final String Copyright = "\u00a9 Copyright Example Corp. 2002, 2004"
			+ ", 2005" + ", 2006" + "  All Rights Reserved."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

	/**
	 * Element 0 is the suffix that createServletWebXMLEntries passes with the wit prefix.
	 * removeV4ServletWebXMLEntry joins them into the servlet name, so prefix "order" gives
	 * "orderServlet".
	 */
	public static final String[] ServletFileList = { "Servlet" };

	private WebIntPlugin plugin = WebIntPlugin.getDefault();

	protected boolean bFirstWarning = true;

	/**
	 * Set once the user picks Yes To All in createFile's overwrite prompt. From then on, every
	 * existing file that createFile meets is overwritten without asking, for the rest of this
	 * operation's life.
	 */
	protected boolean bYesToAll = false;

	// support to migrate wti, wit
	protected boolean _bMigrate = false;

	/**
	 * When false, a migration run skips writing the metadata and .wit files in execute. The
	 * migration constructor clears it through migrateRegenWIT when an input page has duplicate
	 * component names.
	 */
	protected boolean _bRegenWIT = true;

	/**
	 * Set by the migration constructor when any input or output page's parser reports duplicate
	 * component names. It is read back through migrateJSPContainsDups.
	 */
	private boolean _bJSPNamesContainDups = false;

	/**
	 * The monitor handed to execute. getProgressMonitor returns it, so createMetaDataFile and
	 * upateFile only have a monitor once execute has started.
	 */
	private IProgressMonitor myMonitor;

	private static final String STRUTS_CONFIG_FILE = "struts-config.xml";

	private static final String STRUTS_ACTIONNAME = "action";

	/**
	 * Servlet class given to the "action" servlet when createStrutsWebXMLEntry has to create it.
	 */
	private static final String STRUTS_ACTIONCLASS = "org.apache.struts.action.ActionServlet";

	/**
	 * Path of the signon action mapping. checkForSignonMapping looks for it, and
	 * updateStrutsConfig creates it with this path when absent.
	 */
	private static final String STRUTS_SIGNON_PATH = "/webIntSignonPromptAction";

	private static final String STRUTS_CHANGPASSWORD_PATH = "/webIntChangePasswordAction";

	/**
	 * Monitor captured by createServletFiles. setupStrutsConfig passes it on together with
	 * _project, so that method depends on createServletFiles having run.
	 */
	private IProgressMonitor _monitor = null;

	/**
	 * Set by the migration constructor, by createServletFiles from the project name, and by
	 * execute from the container when not migrating.
	 */
	private IProject _project = null;

	/**
	 * Files that the multipage template operation reported as failures. processApplyTemplate
	 * stores them here and also hands them to the region data.
	 */
	private List errorList;

	/**
	 * Project-relative path of the template last applied by processApplyTemplate. execute reads it
	 * right after that call to record the last template selection.
	 */
	private String templateSRC = null;

	/**
	 * Set by the migration constructor when the wit's bean has no package. A true value stops
	 * execute from rewriting the metadata during migration.
	 */
	protected boolean _bE200 = false;

	/**
	 * web.xml edit model opened for write in createServletWebXMLEntries and disposed in that
	 * method's finally block.
	 */
	private WebArtifactEdit _editModel = null;

	/**
	 * Wizard entry point. Only the region data is kept; container and shell are not stored,
	 * because getContainer reads the destination folder from the region data.
	 */
	public CreateWebIntOperation(WTWebIntRegionData regionData,
			IContainer container, Shell shell) {
		setRegionData(regionData);
		_bMigrate = false;
	}

	/**
	 * Tells whether a bean member appears in the wit's Methods vector of selected names. A plain
	 * method matches on its display id unless that id starts with get or set; a property matches
	 * when its setter's or getter's display id is listed. Example with Methods = ["calc",
	 * "getTotal"]: method "calc" gives true, method "getTotal" gives false, and a property whose
	 * getter is getTotal gives true.
	 */
	protected boolean IsInWit(WTFieldData toCheck,
			WTWebIntRegionData wtRegionData) {
		for (int j = 0; j < wtRegionData.getWInt().Methods.size(); j++) {
			String selectedMethod = (String) wtRegionData.getWInt().Methods
					.elementAt(j);
			if (toCheck instanceof WTJBMethod) { // (method)
				if (selectedMethod.equals(toCheck.getDisplayId())
						&& !toCheck.getDisplayId().startsWith("get") //$NON-NLS-1$
						&& !toCheck.getDisplayId().startsWith("set")) //$NON-NLS-1$
				{
					return true;
				}
			} else if ((Object) toCheck instanceof WTJBProperty) {
				if (((WTJBProperty) (Object) toCheck).getSetterMethod() != null) {
					if (selectedMethod.equals(((WTJBProperty) (Object) toCheck)
							.getSetterMethod().getDisplayId())) // setter?
					{
						return true;
					}
				}
				if (((WTJBProperty) (Object) toCheck).getGetterMethod() != null) {
					if (selectedMethod.equals(((WTJBProperty) (Object) toCheck)
							.getGetterMethod().getDisplayId())) // getter?
					{
						return true;
					}
				}
			}
		}
		return false;
	}

	public void migrateRegenWIT(boolean regen) {
		_bRegenWIT = regen;
	}

	public boolean migrateJSPContainsDups() {
		return _bJSPNamesContainDups;
	}

	/**
	 * Migration entry point that rebuilds the region data from <witName>.wit in the project root.
	 * It reads the pointer, parses the WebInteraction and copies its page, error and session
	 * options. It then registers every input and output page, picks the program type and, for a
	 * bean, reselects the bean's methods. Any Exception resets setFromWIT(false) and is rethrown
	 * to the caller. The region data is installed with setRegionData only when every step
	 * succeeds.
	 */
	public CreateWebIntOperation(String witName, IProject project)
			throws Exception, Throwable {
		// this constructor is used for migration, so flag it
		_bMigrate = true;
		skipAll = true;
		WTWebIntRegionData wtRegionData = new WTWebIntRegionData();
		wtRegionData.setBMigrate(true);

		try {
			_project = project;
			wtRegionData.setFromWIT(true);
			wtRegionData.setWitPrefix(witName);
			wtRegionData.setPrefix(witName);

			String strWitFullPath = null;
			// the web content folder is used as the destination folder
			IContainer webModRoot = PluginUtil.getWebContentFolder(project);

			wtRegionData.setDestinationFolder(webModRoot);

			IFile ifWit = project.getFile(witName + ".wit");
			// Starts out as the .wit itself; it is replaced only when the first line points at an
			// existing XML file.
			strWitFullPath = ifWit.getLocation().toString();
			// the .wit may point to the transformed xml file
			IFile xmlFile = null;

			// read the contents of the .wit
			FileReader fr = new FileReader(strWitFullPath);
			BufferedReader reader = new BufferedReader(fr);
			String firstLine = ""; //$NON-NLS-1$
			// Only the first line is read. createMetaDataFile writes there the XML path relative
			// to the source folder, for example "com/acme/actions/order.xml".
			firstLine = reader.readLine();
			// check if the first line refers to an .xml file
			if (firstLine != null && firstLine.indexOf(".xml") != -1) //$NON-NLS-1$
			{
				IPath sourcePath;
				sourcePath = PluginUtil.getJ2EEProjectSourceFolder(project)
						.getFullPath();
				String pathStr = firstLine;
				// Example: source folder "/proj/src" and line "com/acme/actions/order.xml" give
				// the workspace-full path "/proj/src/com/acme/actions/order.xml".
				IPath fullXmlPath = new Path(sourcePath.toString() + "/"
						+ pathStr);
				// The project's parent is the workspace root, so a workspace-full path resolves
				// directly to the file.
				xmlFile = project.getParent().getFile(fullXmlPath);
				if (xmlFile.exists()) // if so, then we are good to migrate
				{
					strWitFullPath = xmlFile.getLocation().toString();
				}
			}
			reader.close();

			// Parses whichever file was chosen above: the XML the .wit points to, or the .wit
			// itself when no such XML exists.
			WebInteraction wi = new WebInteraction(strWitFullPath, witName);
			wtRegionData.setWInt(wi);
			wtRegionData.setPCMLConfigurator(); // may have PCML, get program
			// and parameter info
			if (wtRegionData.getWInt() != null) {
				String packagestring = wtRegionData.getWInt().packageName;

				// need to set package fragment for use later
				IPackageFragment temp = wtRegionData
						.getJavaPackageFragmentRoot().getPackageFragment(
						packagestring);
				wtRegionData.setJavaPackageFragment(temp);

				boolean useErrorPage = wtRegionData.getWInt().bUseErrorPage;
				wtRegionData.setHaveErrorPage(useErrorPage);
				String errorPage = wtRegionData.getWInt().errorPage;
				wtRegionData.setErrorPage(errorPage);
				boolean invalidate = wtRegionData.getWInt().bInvalidate;
				wtRegionData.setInvalidateSession(invalidate);
				boolean terminateConnection = wtRegionData.getWInt().bTerminateConnection;
				wtRegionData.setTerminateConnection(terminateConnection);
				String wtVersion = wtRegionData.getWInt().version;
				wtRegionData.setWitVersion(wtVersion);
			}

			// check all of the "InputPage"s
			// they must exist in this project
			// first, and then they get
			// placed in the Page data
			// object
			Vector in = wtRegionData.getWInt().inputPages;
			// Each listed input page must already exist under the destination folder. A missing
			// page throws, which aborts the whole migration through the outer catch.
			for (int i = 0; i < in.size(); i++) {
				String pageName = (String) in.elementAt(i);

				// Both the absolute file-system location and the workspace IFile of the page are
				// handed to addInputPage.
				String page = wtRegionData.getDestinationFolder()
						.getLocation().append(pageName).toString();

				IFile ifPage = wtRegionData.getDestinationFolder().getFile(
						new Path(pageName));
				if (!ifPage.exists()) {
					System.err.println(" input page = " + ifPage.toString()
							+ " does not exist."); //$NON-NLS-1$ //$NON-NLS-2$
					throw new Exception(" input page = " + ifPage.toString()
							+ " does not exist."); //$NON-NLS-1$ //$NON-NLS-2$
				}

				wtRegionData.getInputPagesData().addInputPage(
						wtRegionData.getVCTParser(pageName), page, pageName,
						ifPage, wtRegionData);
				// see if the jsp has duplicate input or output names-
				if (wtRegionData.getVCTParser(pageName).jspHasDuplicateComponentNames) {
					_bJSPNamesContainDups = true;
					migrateRegenWIT(false);
				}

			}

			wtRegionData.updateFormBeanScopeFromWInt();

			wtRegionData.setJavaPackagePrefix(wtRegionData.getWInt().javaPackagePrefix);

			// check all of the "OutputPage"s
			// they must exist in this project
			// first, and then they get
			// placed in the Page data
			// object
			in = wtRegionData.getWInt().outputPages;
			// Output pages get the same existence check as input pages; a missing one also aborts
			// the migration.
			for (int i = 0; i < in.size(); i++) {
				String pageName = (String) in.elementAt(i);

				String page = wtRegionData.getDestinationFolder()
						.getLocation().append(pageName).toString();

				IFile ifPage = wtRegionData.getDestinationFolder().getFile(
						new Path(pageName));

				if (!ifPage.exists()) {
					System.err.println(" output page = " + ifPage.toString()
							+ " does not exist."); //$NON-NLS-1$ //$NON-NLS-2$
					throw new Exception(" output page = " + ifPage.toString()
							+ " does not exist."); //$NON-NLS-1$ //$NON-NLS-2$
				}

				wtRegionData.getOutputPagesData().addOutputPage(
						wtRegionData.getVCTParser(pageName), page, pageName,
						ifPage, wtRegionData);
				// see if the jsp has duplicate input or output names-
				if (wtRegionData.getVCTParser(pageName).jspHasDuplicateComponentNames) {
					_bJSPNamesContainDups = true;
				}

			}

			// Precedence of the program type: the no-program flag first, then a non-empty PCML
			// program, then a non-empty bean class. When none applies, no setTo... call is made.
			if (wtRegionData.getWInt().bNoPgmCall) {
				wtRegionData.setToUseNoProgram();
			} else if (wtRegionData.getWInt().PCMLProgram.length() > 0) {
				// setup the PCML options: need to setToUsePCML()
				// then the CurrentProgram
				// and then the rest of the
				// parameters are not
				// relevant
				// since they are managed by
				// the PCMLConfigurator object
				wtRegionData.setToUsePCML();
				// With PCML, only the program name is copied; the PCMLConfigurator set up earlier
				// supplies the parameters, and resetParms clears the others.
				wtRegionData
						.setPCMLCurrentProgram(wtRegionData.getWInt().PCMLProgram);
				wtRegionData.resetParms();
			} else if (wtRegionData.getWInt().Bean.length() > 0) {
				wtRegionData.setToUseBean();

				String fullPath = wtRegionData.getWInt().Bean;

				// translate the "." to a path
				// char
				Path beanName = new Path(fullPath.replace('.', '/'));
				try {
					IJavaElement e = wtRegionData.getJavaProject()
							.findElement(beanName.addFileExtension("class")); //$NON-NLS-1$
					if (e != null) {
						if (e instanceof ICompilationUnit) {
							((ICompilationUnit) e).getType("class"); //$NON-NLS-1$
						} else if (e instanceof IClassFile) {
							((IClassFile) e).getType();
						}

						// invalidate the WIT
						// if the bean
						// resides in the
						// default
						// package
						String packageName = "";//$NON-NLS-1$
						String className = fullPath;
						if ((className != null)
								&& (!className.equalsIgnoreCase(""))) //$NON-NLS-1$
						{
							// A class name without any dot is in the default package. That case
							// sets _bE200 and throws, and the Throwable catch below logs and
							// rethrows it.
							int j = className.indexOf('.');
							// the default package is not allowed
							if (j == -1) {
								_bE200 = true;
								System.err
										.println(" java bean = " + className + " from default pacakge is not allowed."); //$NON-NLS-1$ //$NON-NLS-2$
								throw new Exception(
										" java bean = " + className + " from default pacakge is not allowed."); //$NON-NLS-1$ //$NON-NLS-2$

							}
						}

						// split the full name into package and class
						int l = fullPath.lastIndexOf('.');
						// Example: "com.acme.Calc" splits at the last dot into package "com.acme"
						// and class "Calc".
						if (l > 0) {
							packageName = fullPath.substring(0, l);
							className = fullPath.substring(l + 1);
						}

						// look up the JavaClass through the bean info
						// resource set of the project
						project = wtRegionData.getJavaProject().getProject();
						BeaninfoNature nature = BeaninfoNature
								.getRuntime(project);

						// need to create a
						// URI for
						// ResourceSet/JavaModelManager lookup
						ResourceSet rset = nature.getResourceSet();
						// Example: package "com.acme" and class "Calc" give the URI
						// "java:/com.acme#Calc", which the bean-info resource set resolves to a
						// JavaClass.
						URI uri = URI.createURI("java:/" + packageName + "#" + className); //$NON-NLS-1$ //$NON-NLS-2$

						JavaClass javaClass = (JavaClass) rset.getEObject(uri, true);

						if (javaClass != null) {
							wtRegionData.createModelFromJavaClass(javaClass);

							IWTJBFormFieldData[] methods = wtRegionData
									.getModelRoot().getChildren();
							// First pass: input mappings are migrated for every method child,
							// selected or not, before any selection state is applied.
							for (int j = 0; j < methods.length; j++) {
								// Migrate input
								// mapping per
								// method
								// here.
								WTFieldData current = (WTFieldData) methods[j];
								if (current instanceof WTJBMethod) {
									wi
											.migrateInputMappingsForJavaBeans((WTJBMethod) current);
								}
							}

							// Second pass: each child's selection is set from IsInWit;
							// updateModelFromMethodSelections then rebuilds the model from those
							// flags.
							for (int j = 0; j < methods.length; j++) {
								WTFieldData current = (WTFieldData) methods[j];

								// If this
								// method is
								// in WIT,
								// select it;
								// otherwise
								// deselect it
								if (IsInWit(current, wtRegionData)) {
									current.setSelected(true);
								} else {
									current.setSelected(false);
								}
							}

							wtRegionData.updateModelFromMethodSelections();

						}
					}// e != null
				} // try
				catch (Throwable ex) {
					// Logs and rethrows, so a bean lookup failure still reaches the outer catch
					// that resets setFromWIT.
					WebIntPlugin.logExceptionError("IWTL0006", ex); //$NON-NLS-1$
					throw (ex);
				}
			}// if (wtRegionData.getWInt().Bean..

			// Parameters and fields are refreshed only after the program type and bean model are
			// settled, since both depend on that choice.
			wtRegionData.UpdateParms();
			wtRegionData.updateParmsAndFieldsFromWInt();
			setRegionData(wtRegionData);

		}// try
		catch (Exception e) {
			wtRegionData.setFromWIT(false);
			throw (e);
		}
	}

	/**
	 * Leaves the region data unset. A caller has to supply it before execute, because nearly every
	 * method reads it through getWebIntRegionData.
	 */
	public CreateWebIntOperation() {
		_bMigrate = false;
	}

	public IProgressMonitor getProgressMonitor() {
		return myMonitor;
	}

	/**
	 * The region data must be a WTWebIntRegionData; any other type fails this cast.
	 */
	public WTWebIntRegionData getWebIntRegionData() {
		return (WTWebIntRegionData) super.getRegionData();
	}

	/**
	 * Writes the wit metadata as <prefix>.xml into the actions package folder, then writes
	 * <prefix>.wit in the project root containing only that XML's source-relative path. Example:
	 * actionPathStr "com.acme.actions" and prefix "order" give the .wit text
	 * "com/acme/actions/order.xml". It relies on actionPathStr having been set by
	 * createServletFiles. Failures are logged and not rethrown.
	 */
	protected void createMetaDataFile() {
		IFile newFile = null;
		String projectName = getWebIntRegionData().getProjectName();
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(
				projectName);
		IPath sourcePath = PluginUtil.getJ2EEProjectSourceFolder(project)
				.getFullPath();

		String pathStr = getWebIntRegionData().actionPathStr;

		String xmlPath = pathStr.replace('.', '/') + "/"
				+ getWebIntRegionData().getWitPrefix() + ".xml";
		// Makes sure the actions folder exists before the XML is created in it.
		IPath actionPath = createPackage(project, pathStr, sourcePath,
				getProgressMonitor());

		IPath xmlFullPath = actionPath.append(getWebIntRegionData()
				.getWitPrefix()
				+ ".xml");
		newFile = project.getParent().getFile(xmlFullPath);
		try {
			// createWITFile overwrites an existing file without prompting, unlike createFile.
			createWITFile(newFile, new WebIntMetaDataFile()
					.generate(getWebIntRegionData()), getProgressMonitor());
			// the .wit file only holds the path of the xml file
			newFile = project.getFile(getWebIntRegionData().getWitPrefix()
					+ ".wit");
			String contents = xmlPath;
			createWITFile(newFile, contents, getProgressMonitor());
		} catch (Exception ex) {
			WebIntPlugin.logExceptionError("IWTL0006", ex); //$NON-NLS-1$
		}

	}

	protected IContainer getContainer() {
		return getWebIntRegionData().getDestinationFolder();
	}

	/**
	 * Builds one descriptor with the generator in template slot 0, the filename as id, label and
	 * suffix, and both link fixup and formatting enabled.
	 */
	protected IWTFileData createNewFile(String path, String filename,
			IWebRegionTemplate contents, boolean isJSP) {
		WTFileData toReturn = new WTFileData();
		toReturn.setTemplate(0, contents);
		toReturn.setId(filename);
		toReturn.setLabel(filename);
		toReturn.setLinksFixup(true);
		toReturn.setCodeToBeFormatted(true);
		toReturn.setSuffix(filename);
		// JSPs outside the destination folder get a sub path
		// relative to it
		String destFolder = getWebIntRegionData().getDestinationFolder()
				.getFullPath().toString();
		// Only JSPs outside the destination folder get a sub path; the comparison ignores case.
		// Example: destination "/proj/WebContent" and path "/proj/WebContent/wit/order" give sub
		// path "/wit/order". The path is expected to begin with the destination folder's path.
		if ((isJSP == true) && (path != null) && (destFolder != null)
				&& (!path.equalsIgnoreCase(destFolder)))
			toReturn.setSubPath(path.substring(destFolder.length()));
		return toReturn;
	}

	/**
	 * Queues every file that execute will write, without writing any itself. It creates the beans,
	 * actions and forms package folders and stores their dotted names on the region data. It
	 * queues either tag updates for existing input and output pages or newly generated input and
	 * results pages. It also queues the action and form classes for the selected program type. It
	 * returns false after showing a message box if the project handle is null or a CoreException
	 * or IOException occurs; descriptors queued before the failure stay queued.
	 */
	protected boolean createServletFiles(IProgressMonitor monitor) {
		boolean ret = true;
		IWTFileData newFile = null;

		_monitor = monitor;
		String projectName = getWebIntRegionData().getProjectName();
		_project = ResourcesPlugin.getWorkspace().getRoot().getProject(
				projectName);
		// An empty prefix is required because getFileHandle builds names as prefix + suffix, and
		// each descriptor here already carries the full file name as its suffix.
		getWebIntRegionData().setPrefix("");
		// need to create .java file for each of output and input jsp
		if (_project == null) {
			MessageBox dialog = new MessageBox(getShell());
			dialog.setMessage(WebIntPlugin
					.getBinding(
							WebIntResources._59concat_ERROR_,
							new Object[] { projectName }));
			dialog.open();
			ret = false;
		} else {
			String pageName = null;
			String filePath = null;
			String actionClassName = getWebIntRegionData().getWitPrefix();
			// Upper-cases the first letter to get the action class name: "order" becomes "Order"
			// and "o" becomes "O". A non-empty wit prefix is expected. updateStrutsConfig applies
			// the same rule, so the two must stay in step.
			if (actionClassName.length() == 1) {
				actionClassName = actionClassName.toUpperCase();
			} else {
				actionClassName = actionClassName.toUpperCase().charAt(0)
						+ actionClassName.substring(1);
			}
			String inputFormBeanClassName = getWebIntRegionData()
					.getInputPageFormBeanName();
			String outputFormBeanClassName = getWebIntRegionData()
					.getOutputPageFormBeanName();

			try {
				// get source folder
				IPath sourcePath = PluginUtil.getJ2EEProjectSourceFolder(
						_project).getFullPath();

				// 1.construct a pacakge for beans
				String prefix = getWebIntRegionData().getJavaPackagePrefix();

				// Example: prefix "com.acme" gives "com.acme.beans"; a null or empty prefix gives
				// just "beans". The actions and forms packages below follow the same rule.
				String pathStr = "";
				if (prefix != null && !"".equals(prefix)) {
					pathStr = prefix + "." + "beans";
				} else {
					pathStr = "beans";
				}

				// execute reads beanPathStr, actionPathStr and formPathStr later to pick the
				// package fragment for each createFiles pass.
				getWebIntRegionData().beanPathStr = pathStr;

				// 1.1 construct bean package
				if (getWebIntRegionData().getProgramType() == 2) {
					createPackage(_project, pathStr, sourcePath, monitor);
				}

				// 2.construct a pacakge for action

				if (prefix != null && !"".equals(prefix)) {
					pathStr = prefix + "." + "actions";
				} else {
					pathStr = "actions";
				}

				getWebIntRegionData().actionPathStr = pathStr;
				IPath actionPath = createPackage(_project, pathStr, sourcePath,
						monitor);

				// 3.construct a pacakge for Form

				if (prefix != null && !"".equals(prefix)) {
					pathStr = prefix + "." + "forms";
				} else {
					pathStr = "forms";
				}

				getWebIntRegionData().formPathStr = pathStr;
				IPath formPath = createPackage(_project, pathStr, sourcePath,
						monitor);

				// update the plain HTML tags of existing input pages,
				// or generate a new input form
				if (!getWebIntRegionData().isInputFormToBeMade()) {

					Iterator pages = getWebIntRegionData()
							.getInputPagesData().getPageFields();
					// Existing input pages are rewritten in place, one full path at a time, rather
					// than regenerated.
					WebIntUpdateInputForm inputFormModifier = new WebIntUpdateInputForm();
					while (pages.hasNext()) {
						WTPage page = (WTPage) pages.next();
						pageName = page.getPageName();
						inputFormModifier.updatePlainHTMLTags(
								getWebIntRegionData(), page
										.getFullPathPageName(), // get the full
								// page path name
								pageName);
					}
				} else {

					ArrayList inputPageName = getWebIntRegionData()
							.getGenInputPageNames();

					// check for null and size before getting the name
					if (inputPageName != null && inputPageName.size() > 0) {
						pageName = WebIntUtils
								.getPageName((String) inputPageName.get(0));
						filePath = WebIntUtils.getFilePath(
								(String) inputPageName.get(0),
								getWebIntRegionData(), _project);
					}

					newFile = createNewFile(filePath, pageName,
							new WebIntInputForm(), true);

					// the input form is a web source, so it gets
					// processing like links fix up during create
					((WTFileData) newFile).setSourceType(1);
					((WTFileData) newFile).setCharacterEncoding(NLHelper
							.getCharset());
					getWebIntRegionData().addFile(newFile);

					String s = pageName;
				}

				// 4. create the action and form bean files
				if (getWebIntRegionData().getProgramType() == 2) {
					// switch to bean package
					IPackageFragment packageFragment = wtRegionData
							.getJavaPackageFragmentRoot().getPackageFragment(
							getWebIntRegionData().beanPathStr);
					wtRegionData.setJavaPackageFragment(
							packageFragment);
					// 1. create pcml file
					getWebIntRegionData().generatePCMLFiles(
							getWebIntRegionData().getPCMLProgramName());
					// 2. create Action.java
					WebIntGenAction wtAction = new WebIntGenAction();

					newFile = createNewFile(actionPath.toString(),
							actionClassName + "Action.java", //$NON-NLS-1$
							wtAction, false);
					((WTFileData) newFile).setSourceType(2);

					// 2.a) if it already exist, don't overwrite unless
					// this
					// is a migration
					IFile fileHandle = _project.getParent().getFile(
							actionPath.append(newFile.getSuffix()));
					// Parsed as (handle non-null and file missing) or migrating. A new file is
					// queued, while an existing one is left untouched unless this is a migration.
					if (fileHandle != null && !fileHandle.exists()
							|| _bMigrate) {
						getWebIntRegionData().addActionFile(newFile);
					}

					// 3. create ISeriesAction.java
					WebIntGenISeriesAction wtISerisAction = new WebIntGenISeriesAction();
					newFile = createNewFile(actionPath.toString(),
							"ISeriesAction.java", wtISerisAction, false); //$NON-NLS-1$
					((WTFileData) newFile).setSourceType(2);

					// 3.a) if it already exist, don't overwrite unless
					// this is a
					// migration
					fileHandle = _project.getParent().getFile(
							actionPath.append(newFile.getSuffix()));
					if (fileHandle != null && !fileHandle.exists()
							|| _bMigrate) {
						getWebIntRegionData().addActionFile(newFile);
					}

					// 4. create ISeriesPgmAction.java
					WebIntPCMLAction iSeriesPgmAction = new WebIntPCMLAction(
							this, getWebIntRegionData());
					newFile = createNewFile(actionPath.toString(),
							"ISeriesPgmAction.java", iSeriesPgmAction, false); //$NON-NLS-1$
					((WTFileData) newFile).setSourceType(2);
					// 4.a) if it already exist, don't overwrite unless
					// this is a
					// migration
					fileHandle = _project.getParent().getFile(
							actionPath.append(newFile.getSuffix()));
					if (fileHandle != null && !fileHandle.exists()
							|| _bMigrate) {
						getWebIntRegionData().addActionFile(newFile);
					}

					// create input bean
					WebIntInActionFormGen inBeanGen = new WebIntInActionFormGen(
							this, getWebIntRegionData());
					// create output bean
					WebIntOutActionFormGen outBeanGen = new WebIntOutActionFormGen(
							getWebIntRegionData());

					// In every branch the two form bean classes are queued without the existence
					// check that guards the action files, so they are regenerated on each run.
					if (inBeanGen != null) {
						newFile = createNewFile(formPath.toString(),
								inputFormBeanClassName + ".java", //$NON-NLS-1$
								inBeanGen, false);
						((WTFileData) newFile).setSourceType(2);
						getWebIntRegionData().addFormFile(newFile);
					}

					if (outBeanGen != null) {
						newFile = createNewFile(formPath.toString(),
								outputFormBeanClassName + ".java", outBeanGen, //$NON-NLS-1$
								false);
						((WTFileData) newFile).setSourceType(2);
						getWebIntRegionData().addFormFile(newFile);
					}

				}// WebIntRegionData.USE_PCML
				else if (getWebIntRegionData().getProgramType() == 1) // WebIntRegionData.USE_BEANS
				{
					// 2. create Action.java
					WebIntGenAction wtAction = new WebIntGenAction();

					newFile = createNewFile(actionPath.toString(),
							actionClassName + "Action.java", wtAction, false); //$NON-NLS-1$
					((WTFileData) newFile).setSourceType(2);
					// 2.a) if it already exist, don't overwrite unless
					// this is
					// a migration
					IFile fileHandle = _project.getParent().getFile(
							actionPath.append(newFile.getSuffix()));
					if (fileHandle != null && !fileHandle.exists()
							|| _bMigrate) {
						getWebIntRegionData().addActionFile(newFile);
					}

					// 3. create ISeriesAction.java
					WebIntGenISeriesAction wtISerisAction = new WebIntGenISeriesAction();
					newFile = createNewFile(actionPath.toString(),
							"ISeriesAction.java", wtISerisAction, false); //$NON-NLS-1$
					((WTFileData) newFile).setSourceType(2);

					// 3.a) if it already exist, don't overwrite unless
					// this is a
					// migration
					fileHandle = _project.getParent().getFile(
							actionPath.append(newFile.getSuffix()));
					if (fileHandle != null && !fileHandle.exists()
							|| _bMigrate) {
						getWebIntRegionData().addActionFile(newFile);
					}

					// 4. create ISeriesJBAction.java
					newFile = createNewFile(actionPath.toString(),
							"ISeriesJBAction.java", new WebIntJBAction(this, //$NON-NLS-1$
									getWebIntRegionData()), false);
					((WTFileData) newFile).setSourceType(2);

					// 4.a) if it already exist, don't overwrite unless
					// this is a
					// migration
					fileHandle = _project.getParent().getFile(
							actionPath.append(newFile.getSuffix()));
					if (fileHandle != null && !fileHandle.exists()
							|| _bMigrate) {
						getWebIntRegionData().addActionFile(newFile);
					}

					// create input bean
					WebIntInActionFormGen inBeanGen = new WebIntInActionFormGen(
							this, getWebIntRegionData());
					// create output bean
					WebIntOutActionFormGen outBeanGen = new WebIntOutActionFormGen(
							getWebIntRegionData());

					if (inBeanGen != null) {
						newFile = createNewFile(formPath.toString(),
								inputFormBeanClassName + ".java", //$NON-NLS-1$
								inBeanGen, false);
						((WTFileData) newFile).setSourceType(2);
						getWebIntRegionData().addFormFile(newFile);

					}

					if (outBeanGen != null) {
						newFile = createNewFile(formPath.toString(),
								outputFormBeanClassName + ".java", outBeanGen, //$NON-NLS-1$
								false);
						((WTFileData) newFile).setSourceType(2);
						getWebIntRegionData().addFormFile(newFile);

					}
				}// WebIntRegionData.USE_BEANS
				else if (getWebIntRegionData().getProgramType() == 0) // WebIntRegionData.NO_PGM_CALL
				{
					// 2. create Action.java
					WebIntGenAction wtAction = new WebIntGenAction();

					newFile = createNewFile(actionPath.toString(),
							actionClassName + "Action.java", //$NON-NLS-1$
							wtAction, false);
					((WTFileData) newFile).setSourceType(2);
					// 2.a) if it already exist, don't overwrite unless
					// this is a
					// migration
					IFile fileHandle = _project.getParent().getFile(
							actionPath.append(newFile.getSuffix()));
					if (fileHandle != null && !fileHandle.exists()
							|| _bMigrate) {
						getWebIntRegionData().addActionFile(newFile);
					}

					// 3. create ISeriesAction.java
					WebIntGenISeriesAction wtISerisAction = new WebIntGenISeriesAction();
					newFile = createNewFile(actionPath.toString(),
							"ISeriesAction.java", wtISerisAction, false); //$NON-NLS-1$
					((WTFileData) newFile).setSourceType(2);

					// 3.a) if it already exist, don't overwrite unless
					// this is a
					// migration
					fileHandle = _project.getParent().getFile(
							actionPath.append(newFile.getSuffix()));
					if (fileHandle != null && !fileHandle.exists()
							|| _bMigrate) {
						getWebIntRegionData().addActionFile(newFile);
					}

					// 4. create ISeriesNoPgmAction.java
					newFile = createNewFile(actionPath.toString(),
							"ISeriesNoPgmAction.java", //$NON-NLS-1$
							new WebIntNoProgramCallAction(this,
									getWebIntRegionData()), false);
					((WTFileData) newFile).setSourceType(2);
					// 4.a) if it already exist, don't overwrite unless
					// this is a
					// migration
					fileHandle = _project.getParent().getFile(
							actionPath.append(newFile.getSuffix()));
					if (fileHandle != null && !fileHandle.exists()
							|| _bMigrate) {
						getWebIntRegionData().addActionFile(newFile);
					}

					// create input bean
					WebIntInActionFormGen inBeanGen = new WebIntInActionFormGen(
							this, getWebIntRegionData());
					// create output bean
					WebIntOutActionFormGen outBeanGen = new WebIntOutActionFormGen(
							getWebIntRegionData());

					if (inBeanGen != null) {
						newFile = createNewFile(formPath.toString(),
								inputFormBeanClassName + ".java", //$NON-NLS-1$
								inBeanGen, false);
						((WTFileData) newFile).setSourceType(2);
						getWebIntRegionData().addFormFile(newFile);

					}

					if (outBeanGen != null) {
						newFile = createNewFile(formPath.toString(),
								outputFormBeanClassName + ".java", outBeanGen, //$NON-NLS-1$
								false);
						((WTFileData) newFile).setSourceType(2);
						getWebIntRegionData().addFormFile(newFile);
					}

				}// WebIntRegionData.NO_PGM_CALL

				// 5. create Results file
				// modification of the OutputForm will need
				// to check the type of form
				if (!getWebIntRegionData().isResultFormToBeMade()) {
					Iterator pages = getWebIntRegionData()
							.getOutputPagesData().getPageFields();
					while (pages.hasNext()) {
						WTPage page = (WTPage) pages.next();
						pageName = page.getPageName();
						updatePlainHTMLTags(getContainer().getFullPath()
								.toString(), pageName, page
								.getFullPathPageName(),// get the full page path
								// name
								new WebIntUpdateOutputForm());
					}
				} else {
					// generate a results page for each generated output page

					ArrayList pageNames = getWebIntRegionData()
							.getGenOutputPageNames();
					if (pageNames != null && pageNames.size() > 0) {
						Iterator it = pageNames.iterator();
						int idx = 0;
						while (it.hasNext()) {
							String strPage = (String) it.next();
							pageName = WebIntUtils.getPageName(strPage);
							filePath = WebIntUtils.getFilePath(strPage,
									getWebIntRegionData(), _project);

							// Each results page is built for its own page name and uses the same
							// WebContent source type and encoding as the input form.
							newFile = createNewFile(filePath, pageName,
									new WebIntResults(pageName,
											getWebIntRegionData()),true);

							((WTFileData) newFile).setSourceType(1);
							((WTFileData) newFile)
									.setCharacterEncoding(NLHelper.getCharset());
							getWebIntRegionData().addFile(newFile);
							idx++;
						}
					}
				}
			} // try
			catch (CoreException e) {
				// Logs the failure and shows the project error, then falls through to return
				// false.
				WebIntPlugin.logExceptionError("IWTL0006", e); //$NON-NLS-1$
				MessageBox dialog = new MessageBox(getShell());
				dialog.setMessage(WebIntPlugin.getBinding(
						WebIntResources._60concat_ERROR_,
						new Object[] { projectName }));
				dialog.open();
				ret = false;
			}// catch (CoreException
			catch (IOException e) {
				WebIntPlugin.logExceptionError("IWTL0006", e); //$NON-NLS-1$
				MessageBox dialog = new MessageBox(getShell());
				dialog.setMessage(WebIntPlugin.getBinding(
						WebIntResources._60concat_ERROR_,
						new Object[] { projectName }));
				dialog.open();
				ret = false;
			}// catch (*IOException e)
		}// The project exist
		return ret;
	}

	/**
	 * Converts a dotted package name into a workspace folder under the source folder, creating any
	 * missing folders with 10 ticks of the monitor. Dots become slashes only after the first
	 * occurrence of the project name. Example: "/my.proj/src" plus "com.acme.actions" gives
	 * "/my.proj/src/com/acme/actions", and the project name keeps its dot. If the name does not
	 * occur, every dot is replaced. Exceptions go to the generic handler, and whatever path was
	 * built is still returned.
	 */
	private IPath createPackage(IProject project, String pathStr,
			IPath sourcePath, IProgressMonitor monitor) {

		IPath ipath = null;
		try {

			pathStr = sourcePath.toString() + "/" + pathStr; //$NON-NLS-1$
			int idx = pathStr.indexOf(project.getName());
			if (idx >= 0) {
				String tempPath = pathStr.substring(idx
						+ project.getName().length());
				pathStr = pathStr.substring(0, idx + project.getName().length())
						+ tempPath.replace('.', '/');
			} else {
				pathStr = pathStr.replace('.', '/');
			}

			// check existence of the root path, if not exist, create one
			ipath = new Path(pathStr);
			IWorkspaceRoot myWorkspaceRoot = WebIntPlugin.getWorkspace()
					.getRoot();
			IFolder iFolder = myWorkspaceRoot.getFolder(ipath);
			if (!iFolder.exists()) {
				ContainerGenerator generator = new ContainerGenerator(ipath);
				generator.generateContainer(new SubProgressMonitor(monitor, 10));
			}

		} catch (Exception e) {
			WebIntPlugin.handleGenericException(e, "IWTL0006", getShell()); //$NON-NLS-1$
		}
		return ipath;

	}

	/**
	 * Opens web.xml for write and computes the default results page from the URL template without
	 * its first segment. Example: "/proj/wit" and prefix "order" give "/wit/orderResults.jsp". It
	 * then ensures the runtime filter. On migration it also drops the old prefix+Servlet,
	 * SFHandler and GenericDebugServlet entries. Any Throwable is shown in a warning box and
	 * logged instead of propagating. The edit model is always disposed.
	 */
	protected void createServletWebXMLEntries() {
		WebapplicationFactory waf = null;
		WebApp app = null;

		IContainer container = getContainer();

		if (container != null) {
			try {
				IProject project = container.getProject();
				_editModel = WebArtifactEdit.getWebArtifactEditForWrite(project);
				app = _editModel.getWebApp();
				waf = WebapplicationFactoryImpl.getActiveFactory();

				String internalURL = new Path(getWebIntRegionData()
						.getURLTemplate()).removeFirstSegments(1).toString();
				if (internalURL.length() != 0) {
					internalURL = "/" + internalURL;
				}
				String init_params[][] = {
						{
								"default_page", internalURL + "/" + getWebIntRegionData().getWitPrefix() + "Results.jsp" } //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				};
				createServletWebXMLEntry(container, waf, app,
						getWebIntRegionData().getWitPrefix(), ServletFileList[0], init_params);

				if (_bMigrate) {
					// need to remove V4 webXMl entries
					removeV4ServletWebXMLEntry(container, waf, app,
							getWebIntRegionData().getWitPrefix(), ServletFileList[0], init_params);
					removeV4WebXMLEntry(container, waf, app, "SFHandler"); //$NON-NLS-1$
					removeV4WebXMLEntry(container, waf, app,
							"GenericDebugServlet"); //$NON-NLS-1$

				}

				// Changes made to the WebApp reach web.xml only through this save; the dispose in
				// finally does not write them.
				_editModel.saveIfNecessary(null);
			} // try
			catch (Throwable e) {
				int iIconType = SWT.ICON_WARNING;
				MessageBox messageBox = new MessageBox(null, SWT.APPLICATION_MODAL | iIconType | SWT.OK);
				messageBox.setMessage(WebIntPlugin.getBinding(
						WebIntResources._58concat_ERROR_,
						new Object[] { e.getMessage() }));
				messageBox.open();
				WebIntPlugin.logExceptionError("IWTL0006", e); //$NON-NLS-1$
			} finally {
				if (_editModel != null)
					_editModel.dispose();

			}
		}
	}

	/**
	 * Only for projects whose J2EE version id is not 12. It finds or adds the filter with the
	 * fixed runtime filter name and class, then makes sure one mapping of that filter uses "*.do".
	 * The first matching mapping found has its pattern forced to "*.do". Otherwise a new mapping
	 * to the filter is appended. Mappings without a filter are skipped.
	 */
	protected void createServletWebXMLEntry(IContainer container,
			WebapplicationFactory waf, WebApp app, String prefix, String sufix,
			String[][] init_params) {
		IProject project = container.getProject();
		// 12 is the J2EE 1.2 version id
		if (PluginUtil.getWebProjectJ2EEVersion(project) != 12) {
			// always create the filter for more than J2EE
			// 1.2
			boolean bFound = false;
			Filter webintFilter = null;
			// check filter
			EList filters = app.getFilters();
			for (int i = 0; i < filters.size(); i++) {
				Filter filter = (Filter) filters.get(i);
				String filterName = filter.getName();
				if (filterName.compareTo("iSeriesWebToolingFilter") == 0) //$NON-NLS-1$
				{
					webintFilter = filter;
					bFound = true;
					break;
				}
			}

			if (!bFound) {
				Filter filter = waf.createFilter();
				filter.setName("iSeriesWebToolingFilter"); //$NON-NLS-1$
				filter.setDisplayName("iSeries WebTooling Filter"); //$NON-NLS-1$
				filter
						.setFilterClassName("com.ibm.iseries.webint.RuntimeFilter"); //$NON-NLS-1$
				filters.add(filter);
				webintFilter = filter;
			}

			bFound = false;
			EList filterMappings = app.getFilterMappings();
			for (Iterator iterator = filterMappings.iterator(); iterator
					.hasNext();) {
				FilterMapping filterMapping = (FilterMapping) iterator.next();
				Filter filter = filterMapping.getFilter();
				if (filter == null) {
					continue;
				}
				String filterName = filter.getName();
				if (filterName.compareTo("iSeriesWebToolingFilter") != 0) //$NON-NLS-1$
				{
					continue;
				}

				Servlet serv = filterMapping.getServlet();
				String strPattern = filterMapping.getUrlPattern();
				if ((strPattern == null)
						|| (strPattern.compareTo("*.do") != 0)) //$NON-NLS-1$
				{
					filterMapping.setUrlPattern("*.do"); //$NON-NLS-1$

				}
				bFound = true;
				break;
			}
			if (!bFound) {
				FilterMapping newMapping = waf.createFilterMapping();
				newMapping.setFilter(webintFilter);
				newMapping.setUrlPattern("*.do"); //$NON-NLS-1$
				filterMappings.add(newMapping);
			}
		}
	}

	/**
	 * Removes every servlet named prefix + suffix, every mapping bound to such a servlet, and
	 * every unbound mapping whose URL pattern is exactly "/" plus that name. Example:
	 * "orderServlet" also removes a servlet-less mapping with pattern "/orderServlet".
	 */
	protected void removeV4ServletWebXMLEntry(IContainer container,
			WebapplicationFactory waf, WebApp app, String prefix, String sufix,
			String[][] init_params) {
		String servletName = prefix + sufix;
		EList servlets = app.getServlets();
		EList servletMappings = app.getServletMappings();

		String internalURL = new Path(getWebIntRegionData().getURLTemplate())
				.removeFirstSegments(1).toString();
		if (internalURL.length() != 0) {
			internalURL = "/" + internalURL;
		}
		// check for servlet existence
		String id = servletName;

		// Matches are collected first and removed after the scan. Removing inside the index loop
		// would shift the next element into the current slot, and the loop would skip it.
		ArrayList removalList = new ArrayList();
		// remove any servlets with the same servlet name (the id)
		for (int i = 0; i < servlets.size(); i++) {
			String name = ((Servlet) servlets.get(i)).getServletName();
			if (name.compareTo(id) == 0) {
				removalList.add(servlets.get(i));
			}
		}
		for (int i = 0; i < removalList.size(); i++) {
			servlets.remove(removalList.get(i));
		}
		removalList.clear();
		// Now remove the mappings with the same servlet name,
		// or, for mappings without a servlet, those whose
		// URL Pattern EQUALS "/"+servletName
		ServletMapping mapping = null;
		String pattern_id = "/" + id; //$NON-NLS-1$
		for (int i = 0; i < servletMappings.size(); i++) {
			Servlet serv = ((ServletMapping) servletMappings.get(i))
					.getServlet();
			if (serv != null) {
				String name = serv.getServletName();
				if (name.compareTo(id) == 0) {
					mapping = (ServletMapping) servletMappings.get(i);
					removalList.add(mapping);
				}
			} else {
				String pattern = ((ServletMapping) servletMappings.get(i))
						.getUrlPattern();
				if ((pattern != null) && (pattern_id.compareTo(pattern) == 0)) {
					mapping = (ServletMapping) servletMappings.get(i);
					removalList.add(mapping);
				}
			}
		}
		for (int i = 0; i < removalList.size(); i++) {
			servletMappings.remove(removalList.get(i));
		}

	}

	/**
	 * Same removal rules as removeV4ServletWebXMLEntry, except that unbound mappings match the
	 * bare servlet name with no leading slash. Example: "SFHandler" removes a servlet-less mapping
	 * whose pattern is "SFHandler".
	 */
	protected void removeV4WebXMLEntry(IContainer container,
			WebapplicationFactory waf, WebApp app, String servletName) {

		EList servlets = app.getServlets();
		EList servletMappings = app.getServletMappings();

		String internalURL = new Path(getWebIntRegionData().getURLTemplate())
				.removeFirstSegments(1).toString();
		if (internalURL.length() != 0) {
			internalURL = "/" + internalURL;
		}
		// check for servlet existence
		String id = servletName;

		ArrayList removalList = new ArrayList();
		// remove any servlets with the same servlet name (the id)
		for (int i = 0; i < servlets.size(); i++) {
			String name = ((Servlet) servlets.get(i)).getServletName();
			if (name.compareTo(id) == 0) {
				removalList.add(servlets.get(i));
			}
		}
		for (int i = 0; i < removalList.size(); i++) {
			servlets.remove(removalList.get(i));
		}
		removalList.clear();
		// Now remove the mappings with the same servlet name,
		// or, for mappings without a servlet, those whose
		// URL Pattern EQUALS the servlet name
		ServletMapping mapping = null;
		String pattern_id = servletName;
		for (int i = 0; i < servletMappings.size(); i++) {
			Servlet serv = ((ServletMapping) servletMappings.get(i))
					.getServlet();
			if (serv != null) {
				String name = serv.getServletName();
				if (name.compareTo(id) == 0) {
					mapping = (ServletMapping) servletMappings.get(i);
					removalList.add(mapping);
				}
			} else {
				String pattern = ((ServletMapping) servletMappings.get(i))
						.getUrlPattern();
				if ((pattern != null) && (pattern_id.compareTo(pattern) == 0)) {
					mapping = (ServletMapping) servletMappings.get(i);
					removalList.add(mapping);
				}
			}
		}
		for (int i = 0; i < removalList.size(); i++) {
			servletMappings.remove(removalList.get(i));
		}

	}

	/**
	 * Ensures a servlet named "action" running the Struts ActionServlet with load-on-startup 1,
	 * plus a mapping to it. The mapping's pattern is set to "*.do" whether it was found or just
	 * created. The five init parameters are written only when the servlet is new, so the settings
	 * of an existing servlet are kept.
	 */
	protected void createStrutsWebXMLEntry(IContainer container,
			WebapplicationFactory waf, WebApp app) {

		String servletName = STRUTS_ACTIONNAME;

		EList servlets = app.getServlets();
		EList servletMappings = app.getServletMappings();

		String id = servletName;
		boolean bFound = false;
		boolean bExistingServlet = false;
		Servlet actionServlet = null;

		// Create the Action Servlet entry
		for (int i = 0; i < servlets.size(); i++) {
			String Name = ((Servlet) servlets.get(i)).getServletName();
			if (Name.compareTo(id) == 0) {
				actionServlet = (Servlet) servlets.get(i);
				bExistingServlet = true;
				break;
			}
		}

		// Only a servlet created here gets the class, names and startup order; an existing one is
		// reused as found.
		if (!bExistingServlet) {
			actionServlet = waf.createServlet();
			servlets.add(actionServlet);
			ServletType type = waf.createServletType();
			type.setClassName(STRUTS_ACTIONCLASS);

			actionServlet.setServletName(id);
			actionServlet.setDisplayName(id);
			actionServlet.setWebType(type);
			actionServlet.setLoadOnStartup(new Integer(1));
		}

		// Create the servlet mapping to the Struts Action Servlet
		// if there is none yet, then map it to *.do.
		bFound = false;
		ServletMapping mapping = null;
		for (int i = 0; i < servletMappings.size(); i++) {
			String Name = ((ServletMapping) servletMappings.get(i))
					.getServlet().getServletName();
			if (Name.compareTo(id) == 0) {
				mapping = (ServletMapping) servletMappings.get(i);
				bFound = true;
				break;
			}
		}
		if (!bFound) {
			mapping = waf.createServletMapping();
			mapping.setServlet(actionServlet);
			servletMappings.add(mapping);
		}
		mapping.setUrlPattern("*.do"); //$NON-NLS-1$
		// Finally create init parameters for
		// specifc settings necessary to configure
		// the struts servlet
		if (!bExistingServlet)// skip it if already there
		{
			EList params = actionServlet.getParams();
			params.clear();
			InitParam param = waf.createInitParam();
			param.setParamName("config"); //$NON-NLS-1$
			param.setParamValue("WEB-INF/struts-config.xml"); //$NON-NLS-1$
			params.add(param);

			param = waf.createInitParam();
			param.setParamName("debug"); //$NON-NLS-1$
			param.setParamValue("2"); //$NON-NLS-1$
			params.add(param);

			param = waf.createInitParam();
			param.setParamName("detail"); //$NON-NLS-1$
			param.setParamValue("2"); //$NON-NLS-1$
			params.add(param);

			param = waf.createInitParam();
			param.setParamName("validate"); //$NON-NLS-1$
			param.setParamValue("true"); //$NON-NLS-1$
			params.add(param);

			param = waf.createInitParam();
			param.setParamName("application"); //$NON-NLS-1$
			param.setParamValue("ApplicationResources"); //$NON-NLS-1$
			params.add(param);
		}
	}

	/**
	 * The while loop makes a single pass. The inner for either returns on the first servlet named
	 * SFHandler, after giving it the fixed class and resetting its mapping pattern to "SFHandler",
	 * or ends with i equal to the list size, which ends the loop. Only then is a new servlet with
	 * its own "SFHandler" mapping created. The existing servlet's mapping is expected to exist.
	 */
	protected void createSFHandlerXMLEntry(IContainer container,
			WebapplicationFactory waf, WebApp app, String prefix, String sufix,
			String[][] init_params) {
		String servletName = "SFHandler"; //$NON-NLS-1$
		EList servlets = app.getServlets();
		EList servletMappings = app.getServletMappings();

		String internalURL = new Path(getWebIntRegionData().getURLTemplate())
				.removeFirstSegments(1).toString();
		if (internalURL.length() != 0) {
			internalURL = "/" + internalURL;
		}

		// check for servlet existence
		String id = servletName;
		int i;
		boolean unique = false;
		while (unique != true) {
			for (i = 0; i < servlets.size(); i++) {
				String Name = ((Servlet) servlets.get(i)).getServletName();
				if (Name.compareTo(id) == 0) {
					ServletType type = waf.createServletType();
					type.setClassName("com.ibm.webtools.as400.SFHandler"); //$NON-NLS-1$
					Servlet existingServ = (Servlet) servlets.get(i);
					existingServ.setWebType(type);
					ServletMapping mapping = null;
					mapping = app.getServletMapping(existingServ);
					mapping.setUrlPattern(null);
					mapping.setUrlPattern("SFHandler"); //$NON-NLS-1$
					return; // the servlet has already been added so bail.
				}
			}// for i....
			if (i >= servlets.size()) {
				unique = true;
				break;
			}

		}

		Servlet newServlet = waf.createServlet();
		// Create the servlet class type itself
		ServletType type = waf.createServletType();
		type.setClassName("com.ibm.webtools.as400.SFHandler"); //$NON-NLS-1$
		newServlet.setServletName(id);
		newServlet.setDisplayName(id);
		newServlet.setWebType(type);
		servlets.add(newServlet);
		// create the servlet mapping
		ServletMapping mapping = waf.createServletMapping();
		mapping.setServlet(newServlet);
		mapping.setUrlPattern("SFHandler"); //$NON-NLS-1$
		servletMappings.add(mapping);

	}

	/**
	 * Same single-pass find-or-create logic as createSFHandlerXMLEntry, for the
	 * GenericDebugServlet name, class and pattern.
	 */
	protected void createGenericDebuggerXMLEntry(IContainer container,
			WebapplicationFactory waf, WebApp app, String prefix, String sufix,
			String[][] init_params) {
		String servletName = "GenericDebugServlet"; //$NON-NLS-1$
		EList servlets = app.getServlets();
		EList servletMappings = app.getServletMappings();

		String internalURL = new Path(getWebIntRegionData().getURLTemplate())
				.removeFirstSegments(1).toString();
		if (internalURL.length() != 0) {
			internalURL = "/" + internalURL;
		}

		// check for servlet existence
		String id = servletName;
		int i;
		boolean unique = false;
		while (unique != true) {
			for (i = 0; i < servlets.size(); i++) {
				String Name = ((Servlet) servlets.get(i)).getServletName();
				if (Name.compareTo(id) == 0) {
					ServletType type = waf.createServletType();
					type
							.setClassName("com.ibm.webtools.as400.GenericDebugServlet"); //$NON-NLS-1$
					Servlet existingServ = (Servlet) servlets.get(i);
					existingServ.setWebType(type);
					ServletMapping mapping = null;
					mapping = app.getServletMapping(existingServ);
					mapping.setUrlPattern(null);
					mapping.setUrlPattern("GenericDebugServlet"); //$NON-NLS-1$
					return; // the servlet has already been added so bail.
				}
			}// for i....
			if (i >= servlets.size()) {
				unique = true;
				break;
			}

		}

		Servlet newServlet = waf.createServlet();
		// Create the servlet class type itself
		ServletType type = waf.createServletType();
		type.setClassName("com.ibm.webtools.as400.GenericDebugServlet"); //$NON-NLS-1$
		newServlet.setServletName(id);
		newServlet.setDisplayName(id);
		newServlet.setWebType(type);
		servlets.add(newServlet);
		// create the servlet mapping
		ServletMapping mapping = waf.createServletMapping();
		mapping.setServlet(newServlet);
		mapping.setUrlPattern("GenericDebugServlet"); //$NON-NLS-1$
		servletMappings.add(mapping);

	}

	/**
	 * Runs the whole generation in a fixed order. First destination folders and setup files, then
	 * createServletFiles to queue the descriptors. Then either the template path or a plain
	 * createFiles pass writes the web pages, and the page models are saved. Next come the beans,
	 * actions and forms passes, then web.xml entries and link fixup. Last come the metadata and
	 * resource bundle updates. Each later step needs the earlier ones: the Java passes use the
	 * package names and file lists that createServletFiles stored.
	 */
	protected void execute(final IProgressMonitor monitor)
			throws OperationCanceledException {
		WTWebIntRegionData wtRegionData = getWebIntRegionData();
		myMonitor = monitor;
		// Marks the region data for overwrite; isOverwrite reads this property back.
		getRegionData().setProperty(
				"IViewBeanConstants.Overwrite", //$NON-NLS-1$
				new Boolean(true));

		monitor.beginTask(WebIntResources.Create_WebInt_UI_, 100);
		try {
			// A migration already set _project in its constructor from the project it was given,
			// so it is taken from the container only otherwise.
			if (!_bMigrate) {
				_project = getContainer().getProject();
			}
		} catch (Exception ex) {
			WebIntPlugin.logExceptionError("IWTL0006", ex); //$NON-NLS-1$
		}

		IPath containerPath = getContainer().getFullPath();

		monitor.subTask(WebIntResources.Create_Container_UI_);
		if (containerPath == null) {
			int iIconType = SWT.ICON_WARNING;
			MessageBox messageBox = new MessageBox(null, SWT.APPLICATION_MODAL | iIconType | SWT.OK);
			messageBox.setMessage(" container:" //$NON-NLS-1$
					+ containerPath.toString());
			messageBox.open();
		}

		createDestinationFolders(monitor);
		monitor.worked(1);

		monitor.subTask(WebIntResources.Copy_Setup_Files_UI_);
		copySetupFiles();

		monitor.worked(1);

		monitor.subTask(WebIntResources.Create_Files_UI_);

		// Must run before any createFiles pass, because it fills the file lists and the bean,
		// action and form package names used below.
		createServletFiles(monitor);
		monitor.worked(1);

		// On the template path the web pages are not written by createFiles here; the template is
		// applied only to generated page models marked for it.
		if (getWebIntRegionData().isUseTemplate()) {// create from template
			try {
				TemplatePlugin.getDefault().addTemplateFacetAndNature(
						getProject(), monitor);

				IApplyTemplateToMultipageOperation applyTemplate = getWebIntRegionData()
						.getTemplateDataModel().getMultiPageOperation();

				// If any page model is generated
				// apply template on these new pages
				if (getWebIntRegionData().getPageModels().size() > 0) {
					processApplyTemplate(applyTemplate, monitor);
				}

				// remember the applied template as the last selection;
				// an htpl template is remembered for jtpl too
				IFile tplFile = WebIntFileUtils
						.fileForProjectRelative(getProject(), templateSRC);
				// An htpl template is recorded as the last choice for both htpl and jtpl, a jtpl
				// only for jtpl. templateSRC keeps its earlier value when no page models were
				// generated.
				if (FileTypeHandler.getFileType(tplFile)
						.equalsIgnoreCase("htpl")) {
					TemplateLastSelectionUtil.setLastSelection(tplFile, "htpl");
					TemplateLastSelectionUtil.setLastSelection(tplFile, "jtpl");
				} else if (FileTypeHandler.getFileType(tplFile)
						.equalsIgnoreCase("jtpl")) {
					TemplateLastSelectionUtil.setLastSelection(tplFile, "jtpl");
				}
			} // ends try
			catch (CoreException e) {
				WebIntPlugin.logExceptionError("IWTL0006", e); //$NON-NLS-1$
			} // ends catch
			finally {
				monitor.worked(1);
			}
		}// ends if block
		else {// create not from template
			super.createFiles(monitor);
			monitor.worked(1);
		}
		try {
			// Save failures become an Error. The Exception handler in run does not catch an Error,
			// so it leaves the workspace run unchanged.
			getWebIntRegionData().savePageModels();
		} catch (IOException e) {
			throw new Error(
					e.fillInStackTrace().toString()
							+ " in com.ibm.etools.iseries.webtools."
							+ "WebInt.CreateWebIntOperation trying"
							+ " to save JSP page");
		}

		catch (CoreException e) {
			throw new Error(e.fillInStackTrace().toString() + " in "
					+ "com.ibm.etools.iseries.webtools."
					+ "WebInt.CreateWebIntOperation trying"
					+ " to save JSP page");
		}

		// now create the beans packag
		IPackageFragment packageFragment = wtRegionData
				.getJavaPackageFragmentRoot().getPackageFragment(
						wtRegionData.beanPathStr);
		// Each createFiles pass writes whatever file list is current, into the package fragment
		// that is current. The beans, actions and forms lists are swapped in one at a time with
		// their fragment, so for example OrderAction.java lands in <prefix>.actions.
		wtRegionData.setJavaPackageFragment(packageFragment);

		// reset files
		wtRegionData.setFiles(wtRegionData.beanFiles);

		super.createFiles(monitor);
		monitor.worked(1);

		// create action package
		packageFragment = wtRegionData.getJavaPackageFragmentRoot()
				.getPackageFragment(wtRegionData.actionPathStr);
		wtRegionData.setJavaPackageFragment(packageFragment);

		// reset files
		wtRegionData.setFiles(wtRegionData.actionFiles);
		super.createFiles(monitor);
		monitor.worked(1);

		// now create the form bena packag
		packageFragment = wtRegionData.getJavaPackageFragmentRoot()
				.getPackageFragment(wtRegionData.formPathStr);
		wtRegionData.setJavaPackageFragment(packageFragment);

		// reset files
		wtRegionData.setFiles(wtRegionData.formFiles);
		super.createFiles(monitor);
		monitor.worked(1);

		monitor.subTask(WebIntResources.Create_web_xml_entries_UI_);
		createServletWebXMLEntries();
		monitor.worked(1);

		monitor.subTask(WebIntResources.Convert_Links_UI_);
		super.linkfixup(monitor);
		monitor.worked(1);

		// Because && binds tighter than ||, a normal run always writes the metadata. A migration
		// writes it only when regeneration is on and _bE200 is false.
		if (!_bMigrate || (_bMigrate && _bRegenWIT) && !_bE200) {
			monitor.subTask(WebIntResources.Write_WIT_UI_);
			createMetaDataFile();
		}
		// update property resource bundle file
		updatePropertyResourceBundle();
		monitor.done();
	}

	/**
	 * The region data's property resource handler does the update of the resource bundle file.
	 */
	private void updatePropertyResourceBundle() {
		WTWebIntRegionData wdata = getWebIntRegionData();
		PropertyResourceHandler prh = wdata.getPropertyResourceHandler();
		prh.updateResourceBundle();

	}

	/**
	 * The page template computes the new content from the existing page at fullPathFileName.
	 * upateFile then writes that content under filename in getContainer(), whatever container
	 * string is passed.
	 */
	public IFile updateFile(String container, String filename,
			String fullPathFileName, WebIntUpdatePageTemplate template)
			throws CoreException {

		return upateFile(
				container,
				filename,
				template.updateFile(getWebIntRegionData(), fullPathFileName,
						filename));

	}

	public void updatePlainHTMLTags(String container, String filename,
			String fullPathFileName, WebIntUpdateOutputForm outputForm)
			throws CoreException, IOException {
		outputForm.updatePlainHTMLTags(getWebIntRegionData(), fullPathFileName,
				filename);
	}

	/**
	 * Creates the destination folders if needed, then writes content to filename under
	 * getContainer() through createFile, which may prompt before overwriting. A CoreException is
	 * logged, not rethrown, so the returned handle may point to a file that was not written. A
	 * progress monitor must be set, so this has to be called during execute.
	 */
	public IFile upateFile(String container, String filename, String content)
			throws CoreException {
		// to create the folder if not exists
		createDestinationFolders(getProgressMonitor());
		IFile newFileHandle = getContainer()
				.getFile(new Path(filename));
		String contents = content;
		try {
			getProgressMonitor().subTask(
					WebIntPlugin.getBinding(WebIntResources._38concat_UI_,
							new Object[] { newFileHandle.getName() }));
			createFile(newFileHandle, contents, getProgressMonitor());
		} catch (CoreException ex) {
			WebIntPlugin.logExceptionError("IWTL0006", ex); //$NON-NLS-1$
		}
		return newFileHandle;
	}

	/**
	 * Writes metadata without any prompt: an existing file is replaced (forced, with history kept)
	 * and recorded as overwritten. The text is encoded with the platform default charset of
	 * String.getBytes(). Only the create branch checks for cancellation afterwards.
	 */
	protected void createWITFile(IFile fileHandle, String contents,
			IProgressMonitor monitor) throws CoreException,
			UnsupportedEncodingException {
		if (fileHandle.exists()) {
			// if the file exists, modify the contents
			// regardless of the prompting
			fileHandle.setContents(
					new ByteArrayInputStream(contents.getBytes()), true, true,
					monitor);

			getResourcesOverwritten().add(fileHandle);

		} else {
			fileHandle.create(new ByteArrayInputStream(contents.getBytes()),
					true, monitor);

			if (monitor.isCanceled()) {
				throw new OperationCanceledException();
			}
		}

	}

	private void updateURLTemplate(String container, String filename) {
	}// end of updateURLTemplate

	/**
	 * Copies the setup files in wit mode, and only when the setup check on the project passes.
	 */
	private void copySetupFiles() {

		WdtWebProjectSetup prj = new WdtWebProjectSetup(getContainer()
				.getProject());
		prj.setForWit(true);
		// check if we have required permissions on current project
		if (prj.isSetupValid()) {
			prj.setupWdtFiles();
		}

	}// end of copySetupFiles

	/**
	 * Creates a missing file outright, then checks for cancellation. For an existing file it asks
	 * with Yes To All, Yes and No unless Yes To All was already chosen. The result is the button
	 * index: 0 also sets bYesToAll, 1 overwrites once, and anything else leaves the file untouched
	 * and unrecorded. Overwritten files are added to the overwritten-resources list.
	 */
	protected void createFile(IFile fileHandle, String contents,
			IProgressMonitor monitor) throws CoreException {

		if (fileHandle.exists()) {

			// ask the user before overwriting an existing file,
			// unless "yes to all" was already chosen
			boolean bOverwrite = false; // assume false
			if (!bYesToAll) {

				String buttonStrings[] = {
						IDialogConstants.YES_TO_ALL_LABEL,
						IDialogConstants.YES_LABEL,
						IDialogConstants.NO_LABEL };
				MessageDialog dialog = new MessageDialog(
						getShell(),
						WebIntResources.Question_UI_,
						null,
						WebIntPlugin.getBinding(
								WebIntResources._57concat_WARN_,
								new Object[] { fileHandle.getFullPath() }),
						MessageDialog.QUESTION, buttonStrings, 0);
				dialog.setBlockOnOpen(true);
				int ret = dialog.open();
				if (ret == 0) {
					bYesToAll = true;
					bOverwrite = true;
				} else if (ret == 1) {
					bOverwrite = true;
				}
			} else {
				bOverwrite = true;
			}

			if (bOverwrite) {
				fileHandle.setContents(new ByteArrayInputStream(contents
						.getBytes()), true, true, monitor);

				// add to overwrite resource list
				getResourcesOverwritten().add(fileHandle);

			}

		} else {
			fileHandle.create(
					new ByteArrayInputStream(contents.getBytes()), true,
					monitor);

			if (monitor.isCanceled()) {
				throw new OperationCanceledException();
			}
		}
	}// end of createFile

	/**
	 * Ignores its argument; nothing is stored.
	 */
	public void setWebRegionCodeGenContrib(IWebRegionCodeGenContrib aContrib) {
	}

	/**
	 * Uses the project and monitor captured in createServletFiles, so it has to run after that
	 * method.
	 */
	protected void setupStrutsConfig() {
		setupStrutsCfg(_project, _monitor);

	}

	/**
	 * Touches struts-config.xml only when it already exists in WEB-INF, the project has the
	 * "web.struts" facet and the file lies under the web content folder. The write model is saved
	 * after updateStrutsConfig and disposed in every case. Exceptions are logged.
	 */
	private void setupStrutsCfg(IProject project, IProgressMonitor monitor) {
		StrutsArtifactEdit model = null;
		try {
			IPath webinfPath = PluginUtil.getWEBINF_RootFolder(project)
					.getFullPath();
			IFile file = project.getParent().getFolder(webinfPath).getFile(
					STRUTS_CONFIG_FILE);
			// Check if the struts-config file exists and if
			// the struts facet is applied to this project.
			if (file.exists()) {
				// Also check if it exists in the Web Content folder
				String fullPath = file.getFullPath().toString();
				if (IWCLPluginUtil.isFacetDefinedOnProject(project,
						"web.struts")) {
					String webModulePath = PluginUtil.getWebContentFolder(
							project).getFullPath().toString();
					// Now check to see if the path starts with the
					// web module path
					if (fullPath.startsWith(webModulePath)) {
						fullPath = fullPath.substring(webModulePath.length());
						model = WebIntUtils.getStrutsEditModelForWrite(file);
						if (model != null) {
							updateStrutsConfig(model, monitor);
							model.save(monitor);
						}
					}
				}
			}
		} catch (Exception ex) {
			WebIntPlugin.logExceptionError("IWTL0006", ex); //$NON-NLS-1$
		} finally {
			if (model != null)
				model.dispose();
		}
	}

	/**
	 * Rebuilds the wit's Struts entries. It finds the first /wcl, signon, change-password and
	 * "/"+wit mappings, and ensures the two global prompt forwards. It removes the wit mapping,
	 * the /wcl mapping and the wit's form beans, then recreates them. The new wit mapping gets
	 * forwards for the input, output, error and timeout pages. The four mappings are appended at
	 * the end. Example: wit "order" and prefix "com.acme" give path "/order" and type
	 * "com.acme.actions.OrderAction".
	 */
	private void updateStrutsConfig(StrutsArtifactEdit model,
			IProgressMonitor monitor) {
		String witName = getWebIntRegionData().getWitPrefix();

		String packageName = getWebIntRegionData().getJavaPackagePrefix();

		if ((packageName != null) && !("".equals(packageName))) //$NON-NLS-1$
		{
			packageName = packageName + "."; //$NON-NLS-1$
		}

		// helper variables for tracking down existing
		// action/form mappings
		ActionMapping wclam = null;
		ActionMapping signon_am = null;
		ActionMapping chgPW_am = null;
		ActionMapping newam = null;
		EList ams = model.getStrutsConfig().getActionMappings();
		Iterator it = ams.iterator();
		while (it.hasNext()) {
			ActionMapping am = (ActionMapping) it.next();
			// Each helper returns the mapping or null; the null guards keep the first match found
			// for each kind.
			if (wclam == null) {
				wclam = checkForWCLMapping(am);
			}
			if (signon_am == null) {
				signon_am = checkForSignonMapping(am);
			}
			if (chgPW_am == null) {
				chgPW_am = checkForChangePasswordMapping(am);
			}
			if (newam == null) {
				// Check if the action path is associated with
				// the current wit,
				// if so, we need to remove and then
				// recreate.
				String path = am.getPath();
				if ((path != null) && (path.length() >= 0)) {
					if (path.equals("/" + witName)) {
						newam = am;
					}
				}
			}
		}

		// Did user already update global forwards?
		Forward fwdSignon = null;
		Forward fwdChgPwd = null;
		EList elist = model.getStrutsConfig().getGlobalForwards();
		Iterator iterator = elist.iterator();
		while (iterator.hasNext()) {
			Forward element = (Forward) iterator.next();
			if (element.getName().equals("webint.signon.prompt"))
				fwdSignon = element;
			if (element.getName().equals("webint.changePassword.prompt"))
				fwdChgPwd = element;
		}
		// Global forwards for the signon and change-password prompts are added only when absent,
		// so user edits to existing ones survive.
		if (fwdSignon == null) {
			Forward forward = WizardUtils.createBlankForward();
			forward.setName("webint.signon.prompt");
			forward.setPath("/logon.jsp");
			addForwardUnique(elist, forward);
		}
		if (fwdChgPwd == null) {
			Forward forward = WizardUtils.createBlankForward();
			forward.setName("webint.changePassword.prompt");
			forward.setPath("/changePassword.jsp");
			addForwardUnique(elist, forward);
		}

		// remove the existing wit and WCL action mappings;
		// they are recreated below
		if (newam != null) {
			ams.remove(newam);
		}

		// The /wcl mapping is removed here and appended again at the end, which places it after
		// the new wit mapping.
		if (wclam != null) {
			ams.remove(wclam);
		}

		// Find any matching form beans
		FormBean fb = null;
		EList formBeans = model.getStrutsConfig().getFormBeans();
		ArrayList foundFB = new ArrayList();
		// Holds the input and output form bean names. Existing beans with these names are removed
		// and then recreated below as "<prefix>.forms.<name>".
		ArrayList witFormBeans = new ArrayList();
		witFormBeans.add(getWebIntRegionData().getInputPageFormBeanName());
		witFormBeans.add(getWebIntRegionData().getOutputPageFormBeanName());
		Iterator it1 = formBeans.iterator();
		while (it1.hasNext()) {
			fb = (FormBean) it1.next();
			String fbname = fb.getName();
			if ((fbname != null) && (fbname.length() >= 0)) {
				if (witFormBeans.contains(fbname)) {
					foundFB.add(fb);
				}
			}

		}

		// Now remove existing matching
		// form beans, if any.
		Iterator it2 = foundFB.iterator();
		while (it2.hasNext()) {
			fb = (FormBean) it2.next();
			formBeans.remove(fb);
		}

		// Create the action mapping for the wit

		StrutsconfigFactory factory = WebIntUtils.getStrutsconfigFactory();
		newam = factory.createActionMapping();
		newam.setPath("/" + witName); //$NON-NLS-1$

		// the action class name starts with an upper case letter
		String wname = witName;
		// Same first-letter capitalisation as createServletFiles, so the type names the action
		// class generated there.
		if (wname.length() == 1) {
			wname = wname.toUpperCase();
		} else {
			wname = wname.toUpperCase().charAt(0) + wname.substring(1);
		}
		newam.setType(packageName + "actions" + "." + wname + "Action"); //$NON-NLS-1$ //$NON-NLS-2$

		newam.setName(getWebIntRegionData().getInputPageFormBeanName());

		// The scope comes from the region data: request when isFormBeanRequestScope is true,
		// session otherwise.
		if (getWebIntRegionData().isFormBeanRequestScope())
			newam.setScope(RequestScope.REQUEST_LITERAL);
		else
			newam.setScope(RequestScope.SESSION_LITERAL);

		// Created only when no /wcl mapping existed; otherwise the removed one is reused
		// unchanged.
		if (wclam == null) {
			wclam = factory.createActionMapping();
			wclam.setPath("/wcl"); //$NON-NLS-1$
			wclam.setType("com.ibm.iseries.webint.wcl.WebIntTriggerAction"); //$NON-NLS-1$
		}
		if (signon_am == null) {
			signon_am = factory.createActionMapping();
			signon_am.setPath(STRUTS_SIGNON_PATH);
			signon_am.setType("com.ibm.iseries.webint.WebIntSignonPromptAction");
			signon_am.setName("webIntSignonPromptForm");
			signon_am.setScope(RequestScope.REQUEST_LITERAL);
			signon_am.setInput("/logon.jsp");
			signon_am.setValidate(true);
		}
		if (chgPW_am == null) {
			chgPW_am = factory.createActionMapping();
			chgPW_am.setPath(STRUTS_CHANGPASSWORD_PATH);
			chgPW_am.setType("com.ibm.iseries.webint.WebIntChangePasswordAction");
			chgPW_am.setName("webIntChangePasswordform");
			chgPW_am.setScope(RequestScope.REQUEST_LITERAL);
			chgPW_am.setInput("/changePassword.jsp");
			chgPW_am.setValidate(true);
		}

		Iterator pages = null;
		String pageName = null;

		List forwards = newam.getForwards();

		// Existing input pages each get a forward. A generated input form gets one forward, for
		// the first generated input page only.
		if (!getWebIntRegionData().isInputFormToBeMade()) {

			pages = getWebIntRegionData().getInputPagesData()
					.getPageFields();
			forwards.clear();
			while (pages.hasNext()) {
				WTPage page = (WTPage) pages.next();
				// figure out the forwarding file and
				// set up output
				// Forwarding
				pageName = page.getPageName();
				Forward forward = WizardUtils.createBlankForward();
				forward.setName(WebIntUtils
						.stripLeadingSlashAndExt(pageName));
				// Forward paths are made absolute: "in/order.jsp" becomes "/in/order.jsp", and a
				// path that already starts with "/" is kept.
				if (pageName.charAt(0) != '/') {
					forward.setPath("/" + pageName); //$NON-NLS-1$
				} else {
					forward.setPath(pageName);
				}

				// if the forward already exists,
				// replace it instead of just
				// adding
				addForwardUnique(forwards, forward);
			}

		} else {

			ArrayList inPages = getWebIntRegionData()
					.getGenInputPageNames();
			if ((inPages != null) && (inPages.size() > 0)) {
				pageName = WebIntUtils.stripLeadingSlash((String) inPages
						.get(0));
			}

			Forward forward = WizardUtils.createBlankForward();
			forward.setName(WebIntUtils
					.stripLeadingSlashAndExt(pageName));
			if (pageName.charAt(0) != '/') {
				forward.setPath("/" + pageName); //$NON-NLS-1$
			} else {
				forward.setPath(pageName);
			}
			// if the forward already exists,
			// replace it instead of just
			// adding
			addForwardUnique(forwards, forward);
		}

		// Let's add our output forwards for
		// the generated results pages
		// or select outputs
		WTWebIntRegionData regionData = getWebIntRegionData();

		if (!regionData.isResultFormToBeMade()) {
			pages = regionData.getOutputPagesData().getPageFields();
			while (pages.hasNext()) {
				WTPage page = (WTPage) pages.next();
				// figure out the forwarding file and
				// set up output
				// Forwarding
				pageName = page.getPageName();
				Forward forward = WizardUtils.createBlankForward();
				String tPageName = WebIntUtils
						.stripLeadingSlash(pageName);

				// use the paired forward name for the page, if any
				ArrayList allOutputPagePair = getWebIntRegionData()
						.getAllOutputPair();
				boolean found = false;

				if (allOutputPagePair.size() > 0) {
					for (int i = 0; i < allOutputPagePair.size(); i++) {
						WTPair p = (WTPair) allOutputPagePair.get(i);
						String tPage = p.getP2();
						tPage = WebIntUtils.stripLeadingSlash(tPage);
						if (tPage.equalsIgnoreCase(tPageName)) {
							forward.setName(p.getP1());
							found = true;
							break;
						}
					}
				}

				if (!found) {
					forward.setName(WebIntUtils
							.stripLeadingSlashAndExt(pageName));
				}

				if (pageName.charAt(0) != '/') {
					forward.setPath("/" + pageName); //$NON-NLS-1$
				} else {
					forward.setPath(pageName);
				}
				addForwardUnique(forwards, forward);
			}
		} else {
			// forwards for the generated output pages

			ArrayList outPages = regionData.getGenOutputPageNames();
			if ((outPages != null) && (outPages.size() > 0)) {
				for (int idx = 0; idx < outPages.size(); idx++) {
					pageName = (String) outPages.get(idx);
					String tPageName = WebIntUtils.stripLeadingSlash(pageName);
					Forward forward = WizardUtils.createBlankForward();
					// Generated results pages use the generated-output pairs, with the same
					// matching rule as the selected pages above.
					ArrayList genOutputPagePair = getWebIntRegionData()
							.getGenOutputPair();
					boolean found = false;

					// use the paired forward name for the page, if any
					if (genOutputPagePair.size() > 0) {
						for (int i = 0; i < genOutputPagePair.size(); i++) {
							WTPair p = (WTPair) genOutputPagePair.get(i);
							String page = WebIntUtils
									.stripLeadingSlash(p.getP2());

							if (page.equalsIgnoreCase(tPageName)) {
								forward.setName(p.getP1());
								found = true;
								break;
							}
						}
					}

					if (!found) {
						forward.setName(WebIntUtils
								.stripLeadingSlashAndExt(pageName));
					}
					if (pageName.charAt(0) != '/') {
						forward.setPath(new StringBuffer("/").append(pageName) //$NON-NLS-1$
								.toString());
					} else {
						forward.setPath(pageName);
					}
					addForwardUnique(forwards, forward);
				}
			}
		}

		// set up the error page forward if we have one
		if (regionData.isHaveErrorPage()) {
			// The error page is trimmed; a blank value adds no "wdt_error" forward.
			String errorPage = regionData.getErrorPage().trim();

			if ((errorPage != null) && (!errorPage.equals(""))) {//$NON-NLS-1$
				Forward forward = WizardUtils.createBlankForward();
				forward.setName("wdt_error");
				if (errorPage.charAt(0) != '/') {
					forward.setPath("/" + errorPage); //$NON-NLS-1$
				} else {
					forward.setPath(errorPage);
				}
				addForwardUnique(forwards, forward);
			}
		}

		// The session timeout forward is added on every run.
		Forward forward = WizardUtils.createBlankForward();
		forward.setName("session_error");
		forward.setPath("/timeout.jsp");
		addForwardUnique(forwards, forward);

		// Now let's create the form beans

		String strFormName = null;
		// The wit's form beans are re-added with types under the forms package, matching the
		// classes queued in createServletFiles.
		Iterator it3 = witFormBeans.iterator();
		while (it3.hasNext()) {
			strFormName = (String) it3.next();
			fb = WizardUtils.createBlankFormBean();
			fb.setName(strFormName);
			fb.setType(packageName + "forms" + "." + strFormName);
			formBeans.add(fb);
		}
		FormBean fbSignon = null;
		FormBean fbChgPwd = null;
		Iterator it4 = formBeans.iterator();
		while (it4.hasNext()) {
			fb = (FormBean) it4.next();
			String name = fb.getName();
			if ((name != null) && (name.equals("webIntSignonPromptForm"))) {
				fbSignon = fb;
			}
			if ((name != null) && (name.equals("webIntChangePasswordform"))) {
				fbChgPwd = fb;
			}
		}
		// The signon and change-password form beans are added only when missing, mirroring their
		// action mappings.
		if (fbSignon == null) {
			fbSignon = WizardUtils.createBlankFormBean();
			fbSignon.setName("webIntSignonPromptForm");
			fbSignon.setType("com.ibm.iseries.webint.WebIntSignonPromptForm");
			formBeans.add(fbSignon);
		}
		if (fbChgPwd == null) {
			fbChgPwd = WizardUtils.createBlankFormBean();
			fbChgPwd.setName("webIntChangePasswordform");
			fbChgPwd
					.setType("com.ibm.iseries.webint.WebIntChangePasswordForm");
			formBeans.add(fbChgPwd);
		}
		// The append order puts the wit mapping first, then /wcl, signon and change password.
		ams.add(newam);
		ams.add(wclam);
		ams.add(signon_am);
		ams.add(chgPW_am);

	}

	/**
	 * Matches on the trimmed forward name. If a forward with that name exists, the first one found
	 * gets the new path and the trimmed name; otherwise the new forward is appended. Example: an
	 * existing "success" to "/a.jsp" plus a new "success " to "/b.jsp" leaves one "success"
	 * pointing to "/b.jsp". A null list or a null forward changes nothing.
	 */
	private void addForwardUnique(List forwards, Forward newForward) {
		boolean bFound = false;
		// check for null
		if (forwards == null || newForward == null) {
			return;
		}

		Forward fw = null;
		String pname = null;
		String pnameNewFW = newForward.getName().trim();
		for (Iterator it = forwards.iterator(); it.hasNext();) {
			fw = (Forward) it.next();
			pname = fw.getName().trim();
			if (pname.equals(pnameNewFW)) {
				bFound = true;
				break;
			}
		}

		if (bFound) {
			// update the path
			fw.setName(pnameNewFW);
			fw.setPath(newForward.getPath());
		} else {
			// if not already there, add a new one
			forwards.add(newForward);
		}

	}

	/**
	 * Rewrites the Struts entries from _strutsInputPage and _strutsOutputPages. Form bean names
	 * are derived from the page names, and the wit mapping uses request scope with input
	 * "/<inputPage>.jsp". The mapping type is the package prefix plus the wit name and "Action",
	 * without the capitalisation or actions package used by updateStrutsConfig.
	 */
	private void updateStrutsConfig_old(StrutsArtifactEdit model,
			IProgressMonitor monitor) {

		String inputPage = getWebIntRegionData()._strutsInputPage;
		String strFormName = null;

		ArrayList outputPages = getWebIntRegionData()._strutsOutputPages;
		ArrayList outputFormBeans = new ArrayList();
		// Find all the output pages, names
		// so we can later remove
		// all of their associates, if any
		Iterator it = outputPages.iterator();
		while (it.hasNext()) {
			String outputPage = (String) it.next();
			strFormName = WTField.getFormBeanNameFromPage(outputPage);
			outputFormBeans.add(strFormName);
		}

		String witName = getWebIntRegionData().getWitPrefix();

		String packageName = "";//$NON-NLS-1$
		// The prefix ends in a dot only when the region data does not use the default Java
		// package.
		if (!getWebIntRegionData().usesDefaultJavaPackage()) {
			packageName = getWebIntRegionData().getJavaPackagePrefix() + "."; //$NON-NLS-1$
		}

		// helper variables for tracking down existing
		// action/form mappings
		ActionMapping wclam = null;
		ActionMapping newam = null;
		EList ams = model.getStrutsConfig().getActionMappings();
		Iterator it1 = ams.iterator();
		while (it1.hasNext()) {
			ActionMapping am = (ActionMapping) it1.next();
			if (wclam == null) {
				wclam = checkForWCLMapping(am);
			}
			if (newam == null) {
				// Check if the action path is associated with
				// the current wit,
				// if so, we need to remove and then
				// recreate.
				String path = am.getPath();
				if ((path != null) && (path.length() >= 0)) {
					if (path.equals("/" + witName)) //$NON-NLS-1$
					{
						newam = am;
					}
				}
			}
		}

		// Remove the wit and WCL action mappings;
		// they are recreated below
		if (newam != null) {
			ams.remove(newam);
		}
		if (wclam != null) {
			ams.remove(wclam);
		}

		// Find any matching form beans
		FormBean fb = null;
		EList formBeans = model.getStrutsConfig().getFormBeans();
		ArrayList foundFB = new ArrayList();
		// check for a form bean for the input page
		strFormName = WTField.getFormBeanNameFromPage(inputPage);
		Iterator it2 = formBeans.iterator();
		while (it2.hasNext()) {
			fb = (FormBean) it2.next();
			String name = fb.getName();
			if ((name != null) && (name.length() >= 0)) {
				if ((name.equals(strFormName))
						|| outputFormBeans.contains(name)) {
					foundFB.add(fb);
				}
			}

		}

		// Now remove existing matching
		// form beans, if any.
		Iterator it3 = foundFB.iterator();
		while (it3.hasNext()) {
			fb = (FormBean) it3.next();
			formBeans.remove(fb);
		}

		// Create the action mapping for the wit

		StrutsconfigFactory factory = WebIntUtils.getStrutsconfigFactory();
		newam = factory.createActionMapping();
		newam.setPath("/" + witName); //$NON-NLS-1$
		newam.setType(packageName + witName + "Action"); //$NON-NLS-1$
		newam.setName(strFormName);
		newam.setAttribute("webIntForm"); //$NON-NLS-1$
		newam.setScope(RequestScope.REQUEST_LITERAL);
		newam.setInput("/" + inputPage + ".jsp");//$NON-NLS-1$ //$NON-NLS-2$

		if (wclam == null) {
			wclam = factory.createActionMapping();
			wclam.setPath("/wcl"); //$NON-NLS-1$
			wclam.setType("com.ibm.iseries.webint.wcl.WebIntTriggerAction"); //$NON-NLS-1$
		}

		Forward forward = WizardUtils.createBlankForward();
		forward.setName(inputPage);
		forward.setPath("/" + inputPage + ".jsp");//$NON-NLS-1$ //$NON-NLS-2$
		List forwards = newam.getForwards();
		forwards.clear();
		forwards.add(forward);

		// add the input form bean
		fb = WizardUtils.createBlankFormBean();
		fb.setName(strFormName);
		fb.setType(packageName + strFormName);
		formBeans.add(fb);

		String pageName = ""; //$NON-NLS-1$
		Iterator it4 = getWebIntRegionData()._strutsOutputPages.iterator();
		while (it4.hasNext()) {
			WTPage page = (WTPage) it4.next();
			pageName = (String) it4.next();

			// Now set up the output Forward
			strFormName = WTField.getFormBeanNameFromPage(pageName);
			forward = WizardUtils.createBlankForward();
			forward.setName(pageName);
			forward.setPath("/" + pageName + ".jsp"); //$NON-NLS-1$ //$NON-NLS-2$
			forwards.add(forward);

			strFormName = WTField.getFormBeanNameFromPage(pageName);
			fb = WizardUtils.createBlankFormBean();
			fb.setName(strFormName);
			fb.setType(packageName + strFormName);
			formBeans.add(fb);
		}

		ams.add(newam);
		ams.add(wclam);
	}

	/**
	 * Returns am when its path is exactly "/wcl", otherwise null. Callers stop asking once they
	 * get a non-null value.
	 */
	private ActionMapping checkForWCLMapping(ActionMapping am) {
		ActionMapping amRet = null;
		String path = am.getPath();
		if ((path != null) && (path.length() >= 0)) {
			if (path.equals("/wcl")) //$NON-NLS-1$
			{
				amRet = am;
			}
		}
		return amRet;
	}

	/**
	 * Returns am when its path equals STRUTS_SIGNON_PATH, otherwise null.
	 */
	private ActionMapping checkForSignonMapping(ActionMapping am) {
		ActionMapping amRet = null;
		String path = am.getPath();
		if ((path != null) && (path.length() >= 0)) {
			if (path.equals(STRUTS_SIGNON_PATH)) {
				amRet = am;
			}
		}
		return amRet;
	}

	/**
	 * Returns am when its path equals STRUTS_CHANGPASSWORD_PATH, otherwise null.
	 */
	private ActionMapping checkForChangePasswordMapping(ActionMapping am) {
		ActionMapping amRet = null;
		String path = am.getPath();
		if ((path != null) && (path.length() >= 0)) {
			if (path.equals(STRUTS_CHANGPASSWORD_PATH)) {
				amRet = am;
			}
		}
		return amRet;
	}

	/**
	 * Resolves the project handle by the region data's project name; the handle is returned
	 * whether or not the project exists.
	 */
	private IProject getProject() {

		IProject project = null;
		String projectName = getWebIntRegionData().getProjectName();
		project = ResourcesPlugin.getWorkspace().getRoot().getProject(
				projectName);

		return project;
	}

	/**
	 * Returns WEB-INF/struts-config.xml of the project when it exists, otherwise null.
	 */
	private IFile getStrutsConfigFile() {

		IPath webinfPath = PluginUtil.getWEBINF_RootFolder(getProject())
				.getFullPath();
		IFile file = getProject().getParent().getFolder(webinfPath).getFile(
				STRUTS_CONFIG_FILE);

		if (file.exists()) {
			return file;
		}
		return null;
	}

	/**
	 * Writes default contents through StrutsConfigFileCreator, and only when struts-config.xml
	 * already exists, since getStrutsConfigFile returns null otherwise. Failures are logged.
	 */
	private void createStrutsConfigFile() {

		IFile strutsConfigFile = getStrutsConfigFile();
		if (strutsConfigFile != null) {
			try {
				StrutsConfigFileCreator scfCreator = new StrutsConfigFileCreator(
						1,
						null /* default contents */);
				scfCreator.writeTo(strutsConfigFile, getProgressMonitor());
			} catch (Exception e) {
				WebIntPlugin.logExceptionError("IWTL0006", e); //$NON-NLS-1$
			}
		}
	}

	/**
	 * Synchronized, so one instance runs one generation at a time. execute runs inside a workspace
	 * runnable. An Exception from execute is logged and turned into OperationCanceledException,
	 * which reaches the caller as InterruptedException. A CoreException from the workspace run
	 * becomes InvocationTargetException.
	 */
	public final synchronized void run(final IProgressMonitor monitor)
			throws InvocationTargetException, InterruptedException {
		final InvocationTargetException[] iteHolder = new InvocationTargetException[1];
		try {
			IWorkspaceRunnable workspaceRunnable = new IWorkspaceRunnable() {
				public void run(IProgressMonitor pm) throws CoreException {
					try {
						execute(pm);
					} catch (Exception e) {
						WebIntPlugin.logExceptionError("IWTL0006", e); //$NON-NLS-1$
						throw new OperationCanceledException(e.getMessage());
					}
				}
			};
			ResourcesPlugin.getWorkspace().run(workspaceRunnable, monitor);
		} catch (CoreException e) {
			throw new InvocationTargetException(e);
		} catch (OperationCanceledException e) {
			throw new InterruptedException(e.getMessage());
		}

		if (iteHolder[0] != null)
			throw (iteHolder[0]);
	}

	/**
	 * Returns the Boolean set by execute under the overwrite key; a missing property counts as
	 * false.
	 */
	private boolean isOverwrite() {
		Object property = getRegionData().getProperty(
				"IViewBeanConstants.Overwrite"); //$NON-NLS-1$
		boolean overwrite = false;
		if (property != null) {
			overwrite = ((Boolean) property).booleanValue();
		}
		return overwrite;
	}

	/**
	 * Resolves a descriptor to its target file from the region-data prefix + suffix. Type 1 goes
	 * under the destination folder plus the sub path without its leading slash: sub path
	 * "/wit/order" and "orderResults.jsp" give "wit/order/orderResults.jsp". Type 2 goes into the
	 * current Java container, which execute points at the right package. Type 3 goes into the meta
	 * container, or a sub folder of it. Any other type yields null.
	 */
	protected IFile getFileHandle(IWTFileData fileData) {
		String fileName = getRegionData().getPrefix() + fileData.getSuffix();
		IFile ret = null;
		if (fileData.getSourceType() == 1) {
			// WebContent
			String subPath = fileData.getSubPath();
			String strFileName = fileName;
			if ((subPath != null)
					&& (!subPath.equalsIgnoreCase(""))) //$NON-NLS-1$
			{
				strFileName = WebIntUtils.stripLeadingSlash(subPath) + "/" + fileName; //$NON-NLS-1$
			}
			ret = getRegionData().getDestinationFolder().getFile(
					new Path(strFileName));
		}
		else if (fileData.getSourceType() == 2) { // java
			ret = getRegionData().getJavaContainer().getFile(new Path(fileName));
		} else if (fileData.getSourceType() == 3) // meta
		{
			IContainer metaConatiner = getRegionData().getMetaContainer();

			if (fileData.getSubPath() != null) {
				metaConatiner = metaConatiner.getFolder(new Path(fileData
						.getSubPath()));
			}

			ret = metaConatiner.getFile(new Path(fileName));
		}

		return ret;
	}

	/**
	 * Collects the distinct existing files of page models marked doApply and runs the multipage
	 * template operation on them. It then applies the IWCL template to each file and writes the
	 * saved model back. At the end it records the template's project-relative path and the
	 * operation's error file list.
	 */
	private void processApplyTemplate(
			IApplyTemplateToMultipageOperation applyTemplate,
			IProgressMonitor monitor) {
		// Collect the files of the generated pages that
		// the template is to be applied to
		ArrayList selectedFiles = new ArrayList(0);
		ArrayList generatedPages = this.getWebIntRegionData()
				.getPageModels();
		for (Iterator it = generatedPages.iterator(); it.hasNext();) {
			Object obj = it.next();
			IDOMModel pageModel = (IDOMModel) obj;

			Map doApplyFrag = getWebIntRegionData()
					.getDoApplyTemplateFrag();

			if (doApplyFrag.containsKey(pageModel)) {
				if (doApplyFrag.get(pageModel)
						.equals(IApplyTplConstant.doApply)) {
					IFile file = WebIntFileUtils.getModelFileHandle(
							getProject(), pageModel);
					if (file != null && file.exists()
							&& (!selectedFiles.contains(file))) {
						selectedFiles.add(file);
					}
				}
			}
		}

		int applyingFileSize = selectedFiles.size();

		if (applyingFileSize < 0) {
			return;
		}

		// Takes 10 ticks of the parent monitor and splits them over the number of selected files.
		SubProgressMonitor subMonitor = new SubProgressMonitor(
				monitor, 10);
		try {

			subMonitor.beginTask(PROGRESS_STATE_APPLY_TEMPLATE,
					applyingFileSize);
			// The multipage apply runs first. The IWCL pass below reopens each file, so it works
			// on content that already has the template applied.
			applyTemplate.doApplyTemplate(PluginUtil
					.getProjectVirtualComponent(getProject()),
					selectedFiles, PlatformUI.getWorkbench()
							.getActiveWorkbenchWindow().getShell(),
					subMonitor);

			// After we apply template, we
			// apply IWCL template extra
			IDOMModel newModel = null;
			ApplyIWCLTemplateCommand applyIWCLTemplate = new ApplyIWCLTemplateCommand();
			String templateType = PageTemplateIWCLUtil
					.getTemplateType(getWebIntRegionData()
							.getTemplateDataModel().getTemplateModel()
							.getLocation());

			for (int i = 0; i < selectedFiles.size(); i++) {

				try {
					IFile targetFile = (IFile) selectedFiles.get(i);
					newModel = SelectRegionsUtil.getModelForEdit(targetFile);

					// Command info is looked up by file name alone, so files with the same name in
					// different folders share one entry.
					PageTemplateCommandInfoWrapper cmdInfo = (PageTemplateCommandInfoWrapper) getWebIntRegionData()
							.getJSPTemplateInfoTable().get(
									targetFile.getFullPath().lastSegment());

					applyIWCLTemplate.setCommandInfo(cmdInfo);
					applyIWCLTemplate.doApplyIWCLTemplate(newModel,
							templateType);

					// update the file with
					// apply-template
					ByteArrayOutputStream os = new ByteArrayOutputStream(
							newModel.getStructuredDocument().getLength());

					try {
						try {
							// A failed save is logged, and the bytes written so far are still
							// copied back to the file.
							newModel.save(os);
						} catch (CoreException e) {
							WebIntPlugin.logExceptionError("IWTL0006", e); //$NON-NLS-1$
						}

						ByteArrayInputStream is = new ByteArrayInputStream(
								os.toByteArray());

						os.close();

						if (targetFile.exists()) {
							// Written with force on and local history off.
							targetFile.setContents(is, true, false, null);
						} else {
							targetFile.create(is, true, null);
						}
						is.close();

					} catch (Exception e) {
						WebIntPlugin.logExceptionError("IWTL0006", e); //$NON-NLS-1$
					}

				} finally {
					// The model is released only while it is still held for edit, so a failed open
					// or apply does not release it twice.
					if ((newModel != null)
							&& (newModel.getReferenceCountForEdit() > 0)) {
						newModel.releaseFromEdit();
						newModel = null;
					}
				}
			}

			// remember the applied template and the files that failed
			IPath templatePath = getWebIntRegionData()
					.getTemplateDataModel().getTemplateLocation();
			if (templatePath != null) {
				FileURL fileURL = new FileURL(templatePath);
				// Stores the template path relative to the project; execute reads it right after
				// this method returns.
				templateSRC = WebIntFileUtils.getProjectRelativeString(
						getProject(), fileURL);
			}

			errorList = applyTemplate.getErrorFileList();
			getWebIntRegionData().setApplyErrorFiles(errorList);

		} finally {
			subMonitor.done();
		}

	}

}
