/*
 * Finishes the creation of a JSF portlet page by updating the project around the new file, driven
 * only by properties of the wizard's IDataModel. shouldRun gates on the page type. execute then
 * runs up to three independent stages in this order: device-variant copies of the page plus edits
 * to the existing portlet class (MOBILE or TABLET), generation of a new portlet class
 * (GENERATE_CUSTOM), and registration of the page as a mode's default page in the portlet
 * descriptor (INITIAL_PAGE). Descriptor edits are built as EMF commands by two getCommand
 * overloads, one per descriptor model. isCCPPNeeded picks between template variants based on the
 * project's target runtime.
 */
package com.ibm.etools.portlet.jsp.internal.operations;

import com.ibm.etools.portal.model.app20.CustomPortletModeType;
import com.ibm.etools.portal.model.app20.InitParamType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.JSRPortlet20Package;
import com.ibm.etools.portal.model.app20.MimeTypeType;
import com.ibm.etools.portal.model.app20.NameType;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portal.model.app20.PortletModeType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portal.model.app20.SupportsType;
import com.ibm.etools.portal.model.app20.ValueType;
import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.ConfigParam;
import com.ibm.etools.portal.model.wps.Configure;
import com.ibm.etools.portal.model.wps.Edit;
import com.ibm.etools.portal.model.wps.Help;
import com.ibm.etools.portal.model.wps.Markup;
import com.ibm.etools.portal.model.wps.Portlet;
import com.ibm.etools.portal.model.wps.PortletAppDef;
import com.ibm.etools.portal.model.wps.PortletapplicationFactory;
import com.ibm.etools.portal.model.wps.PortletapplicationPackage;
import com.ibm.etools.portal.model.wps.Supports;
import com.ibm.etools.portal.model.wps.View;
import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.PortletModelPlugin;
import com.ibm.etools.portlet.designtime.utils.DesignTimeUtil;
import com.ibm.etools.portlet.ibm.util.Portlet20Util;
import com.ibm.etools.portlet.jsp.templates.BasicViewTemplate;
import com.ibm.etools.portlet.jsp.templates.FacesDoViewTemplate;
import com.ibm.etools.portlet.jsp.templates.FacesGetViewCCPPTemplate;
import com.ibm.etools.portlet.jsp.templates.FacesGetViewTemplate;
import com.ibm.etools.portlet.jsp.templates.IGenerationViewTemplate;
import com.ibm.etools.portlet.jsp.templates.PortletClass;
import com.ibm.etools.portlet.jsp.templates.PortletClassCCPP;
import com.ibm.etools.portlet.wizard.ext.FileUtil;
import com.ibm.etools.portlet.wizard.ext.PortletCreationResourceEntry;
import com.ibm.etools.portlet.wizard.ext.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.internal.PortalversionUtil;
import com.ibm.etools.webtools.webpage.core.IPostOperation;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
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
import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.common.command.CompoundCommand;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.AddCommand;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IMethod;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.Signature;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.jst.server.core.FacetUtil;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

/**
 * This is a post operation for the JSF portlet. It generates device specific pages and portlet
 * code, and registers the new page as the default page for the selected portlet mode.
 */
public class Faces20PostOperation implements IPostOperation {

	/**
	 * Runs only for the JSF page type; a missing TYPE property returns false instead of failing on
	 * the comparison.
	 */
	public boolean shouldRun(IDataModel model) {
		String type = model
				.getStringProperty("IPortletJspDataModelProperties.TYPE");
		if (type != null) {
			return type
					.equals("com.ibm.etools.portal.designtime.portlet.jsf");
		}
		return false;
	}

	/**
	 * Returns false only when the module is not a valid portlet module, a descriptor cannot be
	 * opened for write, or the target portlet is not found in the INITIAL_PAGE stage. Failures
	 * while copying files or editing Java source are caught and printed or ignored, so the method
	 * still returns true after them.
	 */
	public boolean execute(IDataModel model) {
		IProject project = (IProject) model
				.getProperty("IWebPageCreationDataModelProperties.PROJECT");
		String portletID = model
				.getStringProperty("IPortletJspDataModelProperties.PORTLET_ID");
		IVirtualComponent module = ComponentCore.createComponent(project);
		if (!PortletArtifactEdit.isValidPortletModule(module))
			return false;
		boolean isSmartPhone = model
				.getBooleanProperty("IPortletJspDataModelProperties.MOBILE");
		boolean isTablet = model
				.getBooleanProperty("IPortletJspDataModelProperties.TABLET");
		// Either device flag triggers both steps: the page is copied into device-named variants,
		// and the existing portlet class is rewritten. A CoreException from the Java rewrite is
		// printed, and execution goes on to the later stages.
		if (isSmartPhone || isTablet) {
			createDeviceSpecificJSP(model);
			try {
				generateJavaSource(model);
			} catch (CoreException e1) {
				e1.printStackTrace();
			}
		}

		// Points the portlet's class at package prefix plus class prefix and creates that class
		// from a template, or from the entry's source file when it has one.
		if (model
				.getBooleanProperty("IPortletJspDataModelProperties.GENERATE_CUSTOM")) {
			PortletArtifactEdit portletModel = PortletArtifactEdit
					.getPortletArtifactEditForWrite(module);

			if (portletModel == null) {
				return false;
			}

			// Looks up the portlet entry by portletID in the portlet 2.0 application model held by
			// the writable artifact edit.
			PortletType portlet = Portlet20Util.getPortlet(
					portletID, (PortletAppType) portletModel
							.getPortletAppModel());

			// create the new portlet class
			PortletCreationResourceEntry subclass = new PortletCreationResourceEntry(
					true);

			// Turns the dotted package into a folder path, for example "my.pkg" becomes "my/pkg".
			String pkgPath = PortletDataModelUtil
					.getStringProperty(model,
							"IPortletJspDataModelProperties.PACKAGE_PREFIX")
					.replace('.', '/');

			List entries = new ArrayList();

			String pkg = PortletDataModelUtil.getStringProperty(model,
					"IPortletJspDataModelProperties.PACKAGE_PREFIX");
			String classPfx = PortletDataModelUtil.getStringProperty(model,
					"IPortletJspDataModelProperties.CLASS_PREFIX");
			String portletClassName = null;
			// The class name is built only when both prefixes are set. For example, "my.pkg" and
			// "FooPortlet" give "my.pkg.FooPortlet". Otherwise null is passed to setPortletClass.
			if (pkg != null && classPfx != null) {
				portletClassName = new StringBuilder(String.valueOf(pkg))
						.append(".").append(classPfx).toString();
			}


			portlet.setPortletClass(portletClassName);
			
			// For the same example, the target path is "my/pkg/FooPortlet.java". It is resolved
			// against a Java source root when the entry is Java source, or against the module root
			// folder otherwise.
			subclass.setTargetFilePath(new StringBuilder(String.valueOf(pkgPath)).append('/')
					.append(classPfx).append(".java").toString());
			
			entries.add(subclass);
			
			boolean isJava = subclass.isJavaSource();	

			InputStream input = null;
			String javaSource = null;
			String contents = "";
			// When the entry has a source path, that file is streamed as is; a missing file leaves
			// input null. Otherwise the contents come from a template, the CCPP variant when the
			// runtime needs it, and only that generated text becomes javaSource.
			String sourceFilePath = subclass.getSourceFilePath();
			try {
				if (sourceFilePath != null) {
					File sourceFile = new File(sourceFilePath);
					input = new FileInputStream(sourceFile);
				} else {
					IGenerationViewTemplate template = null;
					if(!isCCPPNeeded(project)) {
						template = new PortletClass();
						contents = template.generate(model, classPfx);
					} else { 
						template = new PortletClassCCPP();
						contents = template.generate(model, classPfx);
					}
					if (isJava)
						javaSource = contents;
				}
			} catch (FileNotFoundException e) {
			}
			String targetPath = subclass.getTargetFilePath();
			IFile targetFile = null;
			if (isJava) {
				try {
					// The class is created in the first source container of the project; any
					// others are not considered.
					IPackageFragmentRoot root = J2EEProjectUtilities
							.getSourceContainers(module.getProject())[0];
					ICompilationUnit cu = FileUtil.createJavaResource(root,
							targetPath, javaSource, new NullProgressMonitor());
					IType type = cu.findPrimaryType();
					targetFile = (IFile) cu.getUnderlyingResource();
					// The constant fields and the javax.ccpp imports are added after the
					// compilation unit exists, because createField and createImport act on the
					// created type and unit. DEVICECLASS and both imports are added whether or not
					// isCCPPNeeded chose the CCPP template.
					if(model.getBooleanProperty("IPortletJspDataModelProperties.MOBILE")){
						String smartPhoneContent = "public static final String SMARTPHONE = \"smartphone\";";
						type.createField(smartPhoneContent,
								null, false, null);
					}
					if(model.getBooleanProperty("IPortletJspDataModelProperties.TABLET")){
						String tabletContent = "public static final String TABLET = \"tablet\";";
						type.createField(tabletContent,
								null, false, null);
					}
					String deviceClass = "public static final String DEVICECLASS = \"DeviceClass\";";
					type.createField(deviceClass,
							null, false, null);
					
					cu.createImport("javax.ccpp.Profile", null ,new NullProgressMonitor());
					cu.createImport("javax.ccpp.Attribute", null ,new NullProgressMonitor());					
				} catch (JavaModelException e) {
				}
			} else {
				// Non-Java entries are written under the module root. A stream from the source
				// file takes precedence; otherwise the template text is written in the user's
				// preferred JSP source charset.
				IContainer targetRootFolder = module.getRootFolder()
						.getUnderlyingFolder();
				targetFile = targetRootFolder.getFile(new Path(targetPath));
				try {
					if (input != null) {
						FileUtil.createFile(targetFile, input,
								new NullProgressMonitor());
					} else {
						FileUtil
								.createFile(
										targetFile,
										contents,
										FileUtil
												.getUserPreferredCharsetName("org.eclipse.jst.jsp.core.jspsource"), //$NON-NLS-1$
										new NullProgressMonitor());
					}

				} catch (CoreException e) {
				} finally {
					portletModel.dispose();
				}
			}
		}

		// Registers the new page as the default page of the selected mode, and adds the mode to
		// the portlet's supported html modes when it is absent.
		if (model
				.getBooleanProperty("IPortletJspDataModelProperties.INITIAL_PAGE")) {
			if (!PortletArtifactEdit.isValidPortletModule(module))
				return false;

			// Obtain the artifact edit. This API used will take care of
			// locking the resource if necessary.

			PortletArtifactEdit portletModel = PortletArtifactEdit
					.getPortletArtifactEditForWrite(module);
			if (portletModel == null) {
				return false;
			}

			try {

				// The projectModule contains a list of root folders, we
				// need to get the correct
				// one for the current file. The relative path is used
				// later for the command used
				// to set the view/edit/help default html to the markup.
				IContainer moduleRoot = module.getRootFolder()
						.getUnderlyingFolder();

				IFile newFile = (IFile) model
						.getProperty("IWebPageCreationDataModelProperties.FILE");
				IPath path = newFile.getProjectRelativePath();
				// Strips the module root prefix from the project-relative path. For example,
				// "WebContent/pages/a.jsp" with root "WebContent" matches one segment, giving
				// "pages/a.jsp", which the next step turns into "/pages/a.jsp".
				path = path.removeFirstSegments(path
						.matchingFirstSegments(moduleRoot
								.getProjectRelativePath()));

				String fileName = path.toString();
				if (fileName.indexOf('/') != 0)
					fileName = "/" + fileName; //$NON-NLS-1$

				// set the added file as the default edit/view/help
				// output page as set by the user.
				Command command = null;

				// Two descriptor models are handled. A WP portlet project uses PortletAppDef, with
				// concrete portlets and config params; any other project uses the portlet 2.0
				// PortletAppType, with init params and supports entries.
				if (DesignTimeUtil.isWPPortletProject(module)) {
					PortletAppDef appDef = (PortletAppDef) portletModel
							.getPortletAppModel();
					EObject targetPortlet = Portlet20Util.getConcretePortlet(
							portletID, appDef);
					if (targetPortlet == null) {
						return false;
					}
					command = getCommand((ConcretePortlet) targetPortlet,
							appDef,
							model.getStringProperty("IPortletJspDataModelProperties.MODE"),
							fileName);
				} else {
					PortletAppType appType = (PortletAppType) portletModel
							.getPortletAppModel();
					
					String mode = model.getStringProperty("IPortletJspDataModelProperties.MODE");
					// For the two custom modes, the app must declare a matching custom portlet
					// mode. The mode's suffix after the last dot, for example "config" from
					// "com.ibm.faces.portlet.page.config", is compared with each declared mode's
					// value.
					if (mode != null && (mode.equals("com.ibm.faces.portlet.page.edit_defaults") || 
							mode.equals("com.ibm.faces.portlet.page.config") )){
						EList customModes = appType.getCustomPortletMode();
						boolean found = false;
						Iterator iter = customModes.iterator();
						CustomPortletModeType customMode = null;
						while (iter.hasNext()) {
							customMode = (CustomPortletModeType) iter.next();
							PortletModeType portletType = customMode.getPortletMode();

							String mode1 = mode.substring(mode.lastIndexOf(".") + 1);
							if (mode1.equals(portletType.getValue()))
							{
								found = true;
								break;
							}
						}
						// When no declared mode matches, a new edit_defaults or config entry is
						// added straight to the model list rather than through a command. It is
						// saved by saveIfNecessary below, since the command built for this model
						// is never null.
						if (!found && customModes != null)
						{
							// create a new portlet mode
							PortletModeType newMode = JSRPortlet20Factory.eINSTANCE.createPortletModeType();
							if (mode.equals("com.ibm.faces.portlet.page.edit_defaults"))
								newMode.setValue("edit_defaults");
							else 
								newMode.setValue("config");

							CustomPortletModeType custMode = JSRPortlet20Factory.eINSTANCE.createCustomPortletModeType();
							custMode.setPortletMode(newMode);

							// add the new mode type
							customModes.add(custMode);
						}
					}
					EObject targetPortlet = Portlet20Util.getPortlet(portletID,
							appType);
					if (targetPortlet == null) {
						return false;
					}

					// The full mode string serves as the init-param name, while getCommand uses
					// its suffix as the portlet mode to support.
					command = getCommand((PortletType) targetPortlet, model
							.getStringProperty("IPortletJspDataModelProperties.MODE"),
							fileName);
				}

				// The command is executed directly, not through a command stack, and then saved.
				// The finally block disposes the artifact edit on every path, including the early
				// false returns inside the try.
				if (command != null) {
					command.execute();
					portletModel.saveIfNecessary(new NullProgressMonitor());
				}
			} finally {
				portletModel.dispose();
			}

			return true;
		}
		return true;
	}

	/**
	 * Returns the shell for the current activate workbench window.
	 * 
	 * @return shell the shell for the current activate workbench window
	 */
	protected Shell getShell() {
		// Returns null when there is no active workbench window, for example when called off the
		// UI thread.
		IWorkbenchWindow window = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow();
		Shell shell = null;
		if (window != null)
			shell = window.getShell();
		return shell;
	}

	/*
	 * Create Command to set the html page path as the config param for the
	 * given mode of the concrete portlet
	 */
	private Command getCommand(ConcretePortlet concretePortlet,
			PortletAppDef appDef, String key, String value) {
		// Builds at most two commands. The first sets or adds the config param named by the full
		// mode key, with the page path as its value. The second creates the mode element on a
		// markup when no html markup already has it.
		CompoundCommand compoundCommand = new CompoundCommand();
		EditingDomain ed = AdapterFactoryEditingDomain
				.getEditingDomainFor(concretePortlet);

		// Create the ConfigParam for the markup type (view, edit or help) if
		// one doesn't exist.
		// Set the value of the ConfigParam if it exists.
		EList elist = concretePortlet.getConfigParams();
		boolean set = false;
		// An existing param is reused only when the value is non-null and differs from the stored
		// one. In every other case, including an equal value, the loop finds nothing and an add
		// command is appended.
		for (int i = 0; i < elist.size(); i++) {
			ConfigParam p = (ConfigParam) elist.get(i);
			if (key.equals(p.getParamName())&& value != null && !value.equals(p.getParamValue())) {
				compoundCommand.append(getSetConfigParamCommand(ed, p, value));
				set = true;
				break;
			}
		}
		if (!set) {
			compoundCommand.append(getAddConfigParamCommand(ed,
					concretePortlet, key, value));
		}

		// If the markup for the portlet doesn't specify the markup type (edit,
		// view or help), add an entry.
		set = false;
		// The mode is the text after the last dot, for example "edit" from
		// "com.ibm.faces.portlet.page.edit". A key without a dot is used whole, because
		// lastIndexOf returns -1.
		String mode = key.substring(key.lastIndexOf(".") + 1);

		// The markups come from the abstract portlet that Portlet20Util resolves for this concrete
		// portlet in appDef.
		Portlet portlet = Portlet20Util.getPortlet(concretePortlet, appDef);

		Supports supports = portlet.getSupports();
		EList markups = supports.getMarkups();
		Markup markup = null;
		Iterator markupIter = markups.iterator();
		while (markupIter.hasNext()) {
			markup = (Markup) markupIter.next();
			if (markup == null)
				continue;

			// A match needs an html markup that already has the element for this mode. Modes other
			// than view, edit, config and help never match, so set stays false for them.
			if (markup.getName().equals("html")) {
				if (mode.equals("view")) {
					if (markup.getView() == null)
						continue;
					else {
						set = true;
						break;
					}
				} else if (mode.equals("edit")) {
					if (markup.getEdit() == null)
						continue;
					else {
						set = true;
						break;
					}
				} else if (mode.equals("config")) {
					if (markup.getConfigure() == null)
						continue;
					else {
						set = true;
						break;
					}
				} else if (mode.equals("help")) {
					if (markup.getHelp() == null)
						continue;
					else {
						set = true;
						break;
					}
				}
			}
		}

		// With no match, markup holds the last element the loop visited, and the set-mode command
		// targets it. getSetModeCommand returns null for unknown modes, and CompoundCommand.append
		// ignores null, so such modes add nothing here.
		if (!set) {
			compoundCommand.append(getSetModeCommand(ed, markup, mode));
		}

		return compoundCommand;
	}

	/*
	 * Create Command to set the html page path as the init param for the
	 * given mode of the portlet
	 */
	private Command getCommand(PortletType portlet, String key, String value) {
		// Builds commands that set or add the init param named by the full mode key with the page
		// path. It then adds the mode suffix to each text/html supports entry that lacks it.
		CompoundCommand compoundCommand = new CompoundCommand();
		EditingDomain ed = AdapterFactoryEditingDomain
				.getEditingDomainFor(portlet);

		// Create the init param for the markup type (view, edit or help) if
		// one doesn't exist.
		// Set the value of the init param if it exists.
		EList params = portlet.getInitParam();
		boolean set = false;
		Iterator ite = params.iterator();
		while (ite.hasNext()) {
			InitParamType param = (InitParamType) ite.next();
			NameType nameType = param.getName();
			if (nameType == null || !key.equals(nameType.getValue()))
				continue;
			
			ValueType valueType = param.getValue();
			// The new value is written into the existing ValueType immediately. The set command
			// then assigns that same object to the param's value feature, so the change appears
			// before the command runs.
			if (value != null && valueType != null && !value.equals(valueType.getValue())) {
				valueType.setValue(value);
				compoundCommand.append(getSetCommand(ed, param,
						JSRPortlet20Package.eINSTANCE.getInitParamType_Value(), valueType));
				set = true;
				break;
			}
		}
		
		if (!set) {
			compoundCommand.append(getAddInitParamCommand(ed,
					portlet, key, value));
		}

		// If the markup for the portlet doesn't specify the markup type (edit,
		// view or help), add an entry.
		EList supports = portlet.getSupports();
		set = false;
		String mode = key.substring(key.lastIndexOf(".") + 1); //$NON-NLS-1$

		Iterator ite1 = supports.iterator();
		while (ite1.hasNext()) {
			SupportsType type = (SupportsType) ite1.next();
			MimeTypeType mimeType = type.getMimeType();
			// set is not reset between supports entries, so once one text/html entry lists the
			// mode, later text/html entries get no add command. An entry whose MIME type is
			// missing is skipped.
			if (mimeType != null && mimeType.getValue().equals("text/html")) {
				EList modes = type.getPortletMode();
				Iterator modeIter = modes.iterator();
				while (modeIter.hasNext()) {
					PortletModeType modeType = (PortletModeType) modeIter
							.next();
					if (modeType != null && mode.equals(modeType.getValue())) {
						set = true;
						break;
					}
				}
				
				if(!set)
					compoundCommand.append(getAddModeCommand(ed, type, mode));
			}
		}

		return compoundCommand;
	}

	/*
	 * Create command to set the value of an existing configParam
	 */
	private Command getSetConfigParamCommand(EditingDomain domain,
			ConfigParam owner, String value) {
		// With an editing domain, SetCommand.create lets the domain build the command; without
		// one, a plain SetCommand is constructed. getAddCommand and getSetCommand follow the same
		// rule.
		if (domain != null)
			return SetCommand.create(domain, owner,
							PortletapplicationPackage.eINSTANCE.getConfigParam_ParamValue(), value);
		return new SetCommand(domain, owner,
				PortletapplicationPackage.eINSTANCE.getConfigParam_ParamValue(),
				value);
	}

	private Command getAddConfigParamCommand(EditingDomain domain,
			ConcretePortlet owner, String name, String value) {
		// The new ConfigParam is created detached and filled in first; it only joins the concrete
		// portlet when the returned add command runs.
		ConfigParam param = PortletapplicationFactory.eINSTANCE
				.createConfigParam();
		param.setParamName(name);
		param.setParamValue(value);
		return getAddCommand(domain, owner,
				PortletapplicationPackage.eINSTANCE
						.getConcretePortlet_ConfigParams(), param);
	}

	private Command getAddCommand(EditingDomain domain, EObject owner,
			EStructuralFeature feature, Object value) {
		if (domain != null)
			return AddCommand.create(domain, owner, feature, value);
		return new AddCommand(domain, owner, feature, value);
	}

	private Command getSetCommand(EditingDomain domain, EObject owner,
			EStructuralFeature feature, Object value) {
		if (domain != null)
			return SetCommand.create(domain, owner, feature, value);
		return new SetCommand(domain, owner, feature, value);
	}

	/*
	 * Create portlet initial param command
	 */
	private Command getAddInitParamCommand(EditingDomain domain,
			PortletType portlet, String name, String value) {
		// A portlet 2.0 init param wraps its name and value in NameType and ValueType objects, so
		// both wrappers are built before the param is added.
		InitParamType param = JSRPortlet20Factory.eINSTANCE
				.createInitParamType();
		NameType nameType = JSRPortlet20Factory.eINSTANCE.createNameType();
		nameType.setValue(name);
		param.setName(nameType);
		ValueType valueType = JSRPortlet20Factory.eINSTANCE.createValueType();
		valueType.setValue(value);
		param.setValue(valueType);
		
		return getAddCommand(domain, portlet,
				JSRPortlet20Package.eINSTANCE.getPortletType_InitParam(), param);
	}

	/*
	 * Create portlet mode command
	 */
	private Command getAddModeCommand(EditingDomain domain,
			SupportsType type, String mode) {
		PortletModeType modeType = JSRPortlet20Factory.eINSTANCE
				.createPortletModeType();
		// The new PortletModeType holds only the mode suffix, for example "edit".
		modeType.setValue(mode);
		
		return getAddCommand(domain, type,
				JSRPortlet20Package.eINSTANCE.getSupportsType_PortletMode(),
				modeType);
	}

	/**
	 * Maps the mode suffix to a new, empty View, Edit, Configure or Help element set on the
	 * markup. Any other suffix, such as "edit_defaults", yields null.
	 */
	private Command getSetModeCommand(EditingDomain domain, Markup markup,
			String mode) {
		if (mode.equals("view")) {
			View view = PortletapplicationFactory.eINSTANCE.createView();
			return getSetCommand(domain, markup,
							PortletapplicationPackage.eINSTANCE.getMarkup_View(),view);
		} else if (mode.equals("edit")) {
			Edit edit = PortletapplicationFactory.eINSTANCE.createEdit();
			return getSetCommand(domain, markup,
					PortletapplicationPackage.eINSTANCE.getMarkup_Edit(), edit);
		} else if (mode.equals("config")) {
			Configure configure = PortletapplicationFactory.eINSTANCE
					.createConfigure();
			return getSetCommand(domain, markup,
					PortletapplicationPackage.eINSTANCE.getMarkup_Configure(), configure);
		} else if (mode.equals("help")) {
			Help help = PortletapplicationFactory.eINSTANCE.createHelp();
			return getSetCommand(domain, markup,
					PortletapplicationPackage.eINSTANCE.getMarkup_Help(), help);
		}

		return null;
	}
	
	private boolean isCCPPNeeded(IProject project) {
		IRuntime target = null;
		try {
			target = ProjectFacetsManager.create(project).getPrimaryRuntime();
		} catch (CoreException e) {
			e.printStackTrace();
		}		
		boolean isPortal7002 = false;
		boolean isPortal8 = PortalversionUtil.isPortal80Project(target);
		if (PortalversionUtil.isPortal70Project(target) &&  !PortalversionUtil.isStub (target)) {		
			org.eclipse.wst.server.core.IRuntime targetRuntime = FacetUtil
					.getRuntime(target);
			WPSRuntime wpsRuntime = (WPSRuntime) targetRuntime
					.getAdapter(WPSRuntime.class);
			IPath portalPath = wpsRuntime.getWpsLocation();
			String portalVersion = null;
			try {
				FileInputStream fileIn = new FileInputStream(portalPath.append(
						"wps.properties").toFile());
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
		if (isPortal7002 || isPortal8 )
			return true;
		
		return false;
	}
	
	/**
	 * Rewrites the portlet class already registered for the portlet ID, found through its source
	 * file. A class that cannot be found ends the method without changes.
	 */
	private void generateJavaSource(IDataModel model) throws CoreException {
		IProject project = (IProject) model.getProperty("IWebPageCreationDataModelProperties.PROJECT");		
		IVirtualComponent module = ComponentCore.createComponent(project);
		String id = model.getStringProperty("IPortletJspDataModelProperties.PORTLET_ID");
		String portletClassName = Portlet20Util.getPortletClassName(module, id);
		model.getNestingModels();
		ICompilationUnit cu = getICompilationUtilForClass(module, portletClassName);
		if (cu == null)
			return;
		IType type = cu.findPrimaryType();
		IMethod getViewMethod = null;
		IMethod doViewMethod = null;

		// getMethod returns a handle even when no such method is declared, which is why getView is
		// also tested with exists() before its source is read.
		getViewMethod = type.getMethod("getView", new String[] {
				Signature.createTypeSignature("FacesContext", false),
				Signature.createTypeSignature("String", false) });

		doViewMethod = type.getMethod("doView", new String[] {
				Signature.createTypeSignature("RenderRequest", false),
				Signature.createTypeSignature("RenderResponse", false) });
		if (getViewMethod != null && getViewMethod.exists()) {
			String mode = model
					.getStringProperty("IPortletJspDataModelProperties.MODE");
			// An existing getView is extended only when the page is the initial page of the view
			// mode; otherwise it is left unchanged.
			if (model
					.getBooleanProperty("IPortletJspDataModelProperties.INITIAL_PAGE")
					&& mode.equals("com.ibm.faces.portlet.page.view")) {
				try {
					String source = getViewMethod.getSource();
					StringBuffer buf = new StringBuffer();
					IGenerationViewTemplate template = null;
					template = new BasicViewTemplate();

					if (template != null) {
						String sourceStr = new FacesGetViewTemplate().generate(
								model, null);
						buf.append(sourceStr);
						buf.append("\n");
						// Drops the last character, taken to be the method's closing brace, then
						// appends the template text and a new closing brace. For example, "String
						// getView(...) { a(); }" becomes "String getView(...) { a(); " plus the
						// template, "\n" and "}". The old method is then deleted and the new text
						// created in its place.
						StringBuffer newSource = new StringBuffer(source
								.substring(0, source.length() - 1));
						newSource.append(buf.toString());
						newSource.append("\n");
						newSource.append("}");
						getViewMethod.delete(true, new NullProgressMonitor());
						type.createMethod(newSource.toString(), null, true,
								new NullProgressMonitor());
					}
				} catch (JavaModelException e) {
					e.printStackTrace();
				}
			}

		} else {
			try {
				StringBuffer buf = new StringBuffer();
				String sourceStr = null;
				// Without a getView method, the template text must be a complete method
				// declaration, because it is passed straight to createMethod. The CCPP variant
				// also needs the device constants and javax.ccpp imports added here.
				if(isCCPPNeeded(project)){
					sourceStr = new FacesGetViewCCPPTemplate().generate(model, null);
					if(model.getBooleanProperty("IPortletJspDataModelProperties.MOBILE")){
						String smartPhoneContent = "public static final String SMARTPHONE = \"smartphone\";";
						type.createField(smartPhoneContent,
								null, false, null);
					}
					if(model.getBooleanProperty("IPortletJspDataModelProperties.TABLET")){
						String tabletContent = "public static final String TABLET = \"tablet\";";
						type.createField(tabletContent,
								null, false, null);
					}
					String deviceClass = "public static final String DEVICECLASS = \"DeviceClass\";";
					type.createField(deviceClass, null, false, null);
					cu.createImport("javax.ccpp.Profile", null ,new NullProgressMonitor());
					cu.createImport("javax.ccpp.Attribute", null ,new NullProgressMonitor());					
				}else {
					sourceStr = new FacesGetViewTemplate().generate(model, null);				
				}
				buf.append(sourceStr);
				buf.append("\n");
				type.createMethod(sourceStr.toString(), null, true, new NullProgressMonitor());
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
		}
		// doView is rewritten only when CCPP is not needed. A doView handle that does not exist
		// makes getSource throw, and the catch below ends the step.
		if (doViewMethod != null && !isCCPPNeeded(project) ) {
			try {
				String source = doViewMethod.getSource();
				// Everything up to and including the first "{" is dropped. The template output
				// therefore has to supply the method header and opening brace that the rebuilt
				// method starts with.
				int indSig = source.indexOf("{");
				source = source.substring(indSig + 1, source.length());
				StringBuffer buf = new StringBuffer();
				String sourceStr = new FacesDoViewTemplate().generate(model,
						null);

				buf.append(sourceStr);
				buf.append("\n");
				String[] arr = (String[]) model
						.getProperty("IPortletJspDataModelProperties.USER_AGENT_SUPPORT_LIST");
				List<String> agentList = new ArrayList<String>();
				String field = null;

				// Adds one constant per user agent, named in upper case, for example "agentx"
				// gives AGENTX="agentx". createField with force false throws a JavaModelException
				// when a field of that name already exists, which ends this block before doView is
				// replaced.
				for (String userAgent : arr) {
					field = new StringBuilder(
							"public static final String ").append(
							userAgent.toUpperCase()).append("=\"").append(
							userAgent).append("\";").toString();
					type.createField(field, null, false, null);
					agentList.add(userAgent);
				}

				String trueStr = "public static final String TRUE = \"true\";";
				type.createField(trueStr, null, false, null);
				String falseStr = "public static final String FALSE = \"false\";";
				type.createField(falseStr, null, false, null);
				
				boolean isSmartPhone = model.getBooleanProperty("IPortletJspDataModelProperties.MOBILE");
				String userAgt = "public static final String USER_AGENT\t= \"User-Agent\";";
				type.createField(userAgt, null, false, null);
				
				if (isSmartPhone) {
					String contents = "public static final String  IS_MOBILE=\"ismobile\";";
					type.createField(contents, null, false, null);	
				}
				
				boolean isTablet = model.getBooleanProperty("IPortletJspDataModelProperties.TABLET");				
				if (isTablet) {
					String contentsTab = "public static final String  IS_TABLET=\"istablet\";";
					type.createField(contentsTab, null, false, null);					
				}
						
				// The new doView is the template text and a newline, followed by the old body and
				// its closing brace. The old method is deleted before the new one is created.
				StringBuffer newSource = new StringBuffer(buf.toString());
				newSource.append(source);
				doViewMethod.delete(true, new NullProgressMonitor());
				type.createMethod(newSource.toString(), null, true,
						new NullProgressMonitor());

			} catch (JavaModelException e) {
				e.printStackTrace();
			}
		}
	}
	/*
	 * Creates the JSPs for Smartphones and Tablets
	 */
		private void createDeviceSpecificJSP(IDataModel model) {
		// Copies the bytes of the newly created page, read from its file-system location, into
		// sibling files named with "_Devices" or "_Tablets" before the extension. Each flag has
		// its own branch with its own input stream.
		boolean isSmartPhone = model
				.getBooleanProperty("IPortletJspDataModelProperties.MOBILE");
		boolean isTablet = model
				.getBooleanProperty("IPortletJspDataModelProperties.TABLET");
		IProject project = (IProject) model.getProperty("IWebPageCreationDataModelProperties.PROJECT");		
		IVirtualComponent module = ComponentCore.createComponent(project);
		
		IContainer moduleRoot = module.getRootFolder()
		.getUnderlyingFolder();
		IFile newFile = (IFile) model.getProperty("IWebPageCreationDataModelProperties.FILE");
		String fileExtension = newFile.getFileExtension();
		IPath filePath = newFile.getLocation();
		if (isSmartPhone) {	
			IFile targetFile = null;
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
			path = path.removeFirstSegments(path.matchingFirstSegments(moduleRoot
					.getProjectRelativePath()));
			String fileName = path.toString();
			if (fileName.indexOf('/') != 0) {
				fileName = new StringBuilder("/").append(fileName).toString();
			}
			try{			
			// For "/pages/a.jsp" with extension "jsp", substring(0, 12 - 3 - 1) gives "/pages/a",
			// and the target becomes "/pages/a_Devices.jsp" under the module root.
			IPath targetPath = new Path (new StringBuilder(String.valueOf(fileName.substring(0,fileName.length()-fileExtension.length()-1)))
					.append("_Devices").append(".").append(fileExtension).toString());
			IContainer moduleRootTest = module.getRootFolder()
			.getUnderlyingFolder();
			targetFile = moduleRootTest.getFile(targetPath);
			
			FileUtil.createFile(targetFile, input,
					new NullProgressMonitor());
			}catch(CoreException e){
				
			}			
		}	
		if (isTablet) {	
			IFile targetFile = null;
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
			path = path.removeFirstSegments(path.matchingFirstSegments(moduleRoot
					.getProjectRelativePath()));
			String fileName = path.toString();
			if (fileName.indexOf('/') != 0) {
				fileName = new StringBuilder("/").append(fileName).toString();
			}
			try{			
			// Same derivation as the smartphone copy, for example "/pages/a.jsp" becomes
			// "/pages/a_Tablets.jsp". A CoreException here is ignored.
			IPath targetPath = new Path (new StringBuilder(String.valueOf(fileName.substring(0,fileName.length()-fileExtension.length()-1)))
					.append("_Tablets").append(".").append(fileExtension).toString());
			IContainer moduleRootTest = module.getRootFolder()
			.getUnderlyingFolder();
			targetFile = moduleRootTest.getFile(targetPath);
			
			FileUtil.createFile(targetFile, input,
					new NullProgressMonitor());
			}catch(CoreException e){
				
			}
		}
	}	
	
	/**
	 * Maps a class name to a source path, for example "my.pkg.FooPortlet" becomes
	 * "my/pkg/FooPortlet.java". It returns the compilation unit from the first Java source folder
	 * that contains that file. It returns null when no folder has it or a JavaModelException
	 * occurs.
	 */
	protected ICompilationUnit getICompilationUtilForClass(IVirtualComponent module, String className)
	{
		IFile javaClass = null;
		ICompilationUnit cUtil = null;
		try {
			IFolder[] folders = PortletModelPlugin.getJavaSourceFolders(module);
			if(folders != null && folders.length > 0){
				String classPath = className.replace('.', '/');
				classPath = new StringBuilder(String.valueOf(classPath)).append(".java").toString();
				for(int j= 0; j < folders.length; j++){
					IFile temp = folders[j].getFile(classPath);
					if(temp.exists()){
						javaClass = temp;
						break;
					}
				}
			}
			if(javaClass != null)
				cUtil  = JavaCore.createCompilationUnitFrom(javaClass);
		}
		catch(JavaModelException je)
		{
			return null;
		}
		return cUtil;
	}
	
}
