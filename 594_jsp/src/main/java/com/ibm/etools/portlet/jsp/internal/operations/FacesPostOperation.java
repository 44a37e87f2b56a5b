/*
 * Runs after a JSF portlet page is created, updating the portlet's Java class and deployment
 * descriptor to match the new page. shouldRun admits only the JSF portlet page type, and execute
 * then does up to three things in order: copy the page into device variants and patch the portlet
 * class, generate a new portlet class from templates, and, for an initial page, record the page
 * path under its mode key in the descriptor. Descriptor edits are built as EMF command chains by
 * the two getCommand overloads, one for the WebSphere concrete-portlet model and one for the
 * portlet.xml model, and are then executed and saved. isCCPPNeeded picks between CCPP-aware and
 * plain templates from the project's primary runtime.
 */
package com.ibm.etools.portlet.jsp.internal.operations;

import com.ibm.etools.portal.model.app10.CustomPortletModeType;
import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.JSRPortletPackage;
import com.ibm.etools.portal.model.app10.MimeTypeType;
import com.ibm.etools.portal.model.app10.NameType;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletModeType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.SupportsType;
import com.ibm.etools.portal.model.app10.ValueType;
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
import com.ibm.etools.portlet.ibm.util.PortletUtil;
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
 * Post operations for JSF portlet page.
 * 
 */
public class FacesPostOperation implements IPostOperation {

	public FacesPostOperation() {
		super();
	}

	/**
	 * Gate for execute: returns true only when the TYPE property equals the JSF portlet page type
	 * id, and false when the property is null or names any other page type.
	 */
	public boolean shouldRun(IDataModel ajsDataModel) {
		String type = ajsDataModel
				.getStringProperty("IPortletJspDataModelProperties.TYPE");
		if (type != null) {
			return type.equals("com.ibm.etools.portal.designtime.portlet.jsf");
		}
		return false;
	}

	/**
	 * Returns false when the project is not a portlet module, the artifact edit cannot be opened
	 * for writing, or the target portlet cannot be found in the descriptor; otherwise returns
	 * true, including the early exit for a page that is not the initial page. Java model and file
	 * creation exceptions raised along the way are printed or ignored and do not change the
	 * result.
	 */
	public boolean execute(IDataModel ajsDataModel) {

		// MODE holds a key such as "com.ibm.faces.portlet.page.view"; the part after the last dot
		// is used later as the portlet mode name.
		String mode = ajsDataModel
				.getStringProperty("IPortletJspDataModelProperties.MODE");

		boolean isSmartPhone = ajsDataModel
				.getBooleanProperty("IPortletJspDataModelProperties.MOBILE");

		boolean isTablet = ajsDataModel
				.getBooleanProperty("IPortletJspDataModelProperties.TABLET");

		//generate device specific JSP's
		if (isSmartPhone || isTablet) {

			// Device copies and class patching happen before the portlet module check below, so
			// they run whenever either the MOBILE or the TABLET flag is set.
			createDeviceSpecificJSP(ajsDataModel);

			try {

				// Patches getView and doView in the portlet class that the descriptor already
				// names; a CoreException is printed and the descriptor update still proceeds.
				generateJavaSource(ajsDataModel);

			} catch (CoreException e) {
				e.printStackTrace();
			}
		}

		IProject project = (IProject) ajsDataModel
				.getProperty("IWebPageCreationDataModelProperties.PROJECT");

		String portletID = ajsDataModel
				.getStringProperty("IPortletJspDataModelProperties.PORTLET_ID");

		// The virtual component gives access to both the web content root and the portlet
		// descriptor models used in the rest of this method.
		IVirtualComponent module = ComponentCore.createComponent(project);

		// If not a portlet project, return
		if (!PortletArtifactEdit.isValidPortletModule(module))
			return false;

		// Generate portlet class
		if (ajsDataModel.getBooleanProperty("IPortletJspDataModelProperties.GENERATE_CUSTOM")) {
			
			// Write access is needed because setPortletClass below changes the portlet entry in
			// the descriptor model.
			PortletArtifactEdit portletModel = PortletArtifactEdit
					.getPortletArtifactEditForWrite(module);

			if (portletModel == null)
				return false;

			PortletType portlet = PortletUtil.getPortlet(portletID,
					(PortletAppType) portletModel.getPortletAppModel());

			PortletCreationResourceEntry subclass = new PortletCreationResourceEntry(
					true);

			// The package prefix becomes a folder path, so "com.example.portlets" with class
			// prefix "MyPortlet" gives the target "com/example/portlets/MyPortlet.java".
			String pkgPath = PortletDataModelUtil.getStringProperty(
					ajsDataModel, "IPortletJspDataModelProperties.PACKAGE_PREFIX")
					.replace('.', '/');

			List entries = new ArrayList();

			String pkg = PortletDataModelUtil.getStringProperty(ajsDataModel,
					"IPortletJspDataModelProperties.PACKAGE_PREFIX");
			String classPfx = PortletDataModelUtil
					.getStringProperty(ajsDataModel,
							"IPortletJspDataModelProperties.CLASS_PREFIX");

			// The descriptor gets the fully qualified name, for example
			// "com.example.portlets.MyPortlet"; if either part is null, null is written as the
			// portlet class.
			String portletClassName = null;
			if (pkg != null && classPfx != null)
				portletClassName = pkg + "." + classPfx;
			portlet.setPortletClass(portletClassName);

			subclass.setTargetFilePath(pkgPath + '/' + classPfx + ".java");

			entries.add(subclass);

			// Decides how the result is written: Java sources go through the Java model into the
			// first source container, while other entries are written as plain files under the
			// module root.
			boolean isJava = subclass.isJavaSource();

			InputStream input = null;
			String javaSource = null;
			String contents = "";

			// When the entry names a source file, that file is streamed as is; otherwise the class
			// text is generated from the PortletClassCCPP template if the runtime needs CCPP, or
			// from the PortletClass template if not. A missing source file is ignored and leaves
			// the stream null.
			String sourceFilePath = subclass.getSourceFilePath();
			try {
				if (sourceFilePath != null) {
					File sourceFile = new File(sourceFilePath);
					input = new FileInputStream(sourceFile);
				} else {
					IGenerationViewTemplate template = null;
					if (!isCCPPNeeded(project)) {
						template = new PortletClass();
						contents =template.generate(ajsDataModel, classPfx);
					} else {

						template = new PortletClassCCPP();
						contents = template.generate(ajsDataModel, classPfx);

					}

					// Only generated text reaches javaSource; on the streamed path javaSource
					// stays null.
					if (isJava)
						javaSource = contents;
				}
			} catch (FileNotFoundException fe) {
			}

			String targetPath = subclass.getTargetFilePath();
			IFile targetFile = null;
			if (isJava) {
				try {
					// Uses the first source container of the project, so in a project with several
					// source folders the class always lands in the first one.
					IPackageFragmentRoot root = J2EEProjectUtilities
							.getSourceContainers(module.getProject())[0];

					ICompilationUnit cu = FileUtil.createJavaResource(root,
							targetPath, javaSource,
							new org.eclipse.core.runtime.NullProgressMonitor());
					IType type = cu.findPrimaryType();
					targetFile = (IFile) cu.getUnderlyingResource();

					// SMARTPHONE and TABLET follow their flags, but DEVICECLASS and the two
					// javax.ccpp imports are added even when the plain PortletClass template was
					// used. With force set to false, an existing field of the same name makes
					// createField throw JavaModelException, and the empty catch below then skips
					// every later field and import.
					if (ajsDataModel
							.getBooleanProperty("IPortletJspDataModelProperties.MOBILE")) {
						// add a SmartPhone field
						String smartPhoneContent = "public static final String SMARTPHONE = \"smartphone\";";
						type.createField(smartPhoneContent, null, false, null);
					}

					// add a Tablet field
					if (ajsDataModel
							.getBooleanProperty("IPortletJspDataModelProperties.TABLET")) {

						String tabletContent = "public static final String TABLET = \"tablet\";";
						type.createField(tabletContent, null, false, null);

					}

					String deviceClass = "public static final String DEVICECLASS = \"DeviceClass\";";
					type.createField(deviceClass, null, false, null);

					// add import Profile
					cu.createImport("javax.ccpp.Profile", null,
							new org.eclipse.core.runtime.NullProgressMonitor());

					// add import for Attribute
					cu.createImport("javax.ccpp.Attribute", null,
							new org.eclipse.core.runtime.NullProgressMonitor());
				} catch (org.eclipse.jdt.core.JavaModelException e) {
				}
			} else {
				// Non-Java entries are written relative to the module's root folder. The stream
				// takes precedence over generated text, and generated text is written in the
				// user's preferred JSP charset.
				IContainer targetRootFolder = module.getRootFolder()
						.getUnderlyingFolder();
				targetFile = targetRootFolder.getFile(new Path(targetPath));

				try {
					// Stream
					if (input != null)
						FileUtil.createFile(targetFile, input,
								new org.eclipse.core.runtime.NullProgressMonitor());
					// Contents
					else
						FileUtil
								.createFile(
										targetFile,
										contents,
										FileUtil
												.getUserPreferredCharsetName("org.eclipse.jst.jsp.core.jspsource"),
										new org.eclipse.core.runtime.NullProgressMonitor());
				} catch (CoreException e) {
				} finally {
					portletModel.dispose();
				}
			}

		}

		// If not the initial page, return
		if (!ajsDataModel.getBooleanProperty("IPortletJspDataModelProperties.INITIAL_PAGE"))
			return true;

		// If not a portlet project, return
		if (!PortletArtifactEdit.isValidPortletModule(module))
			return false;

		// A second writable artifact edit is opened for the mode update; the finally block below
		// disposes it on every path that reaches the try.
		PortletArtifactEdit portletModel = PortletArtifactEdit
				.getPortletArtifactEditForWrite(module);

		if (portletModel == null)
			return false;

		PortletType portlet = PortletUtil.getPortlet(portletID,
				(PortletAppType) portletModel.getPortletAppModel());

		if (portletModel == null)
			return false;

		// Set portlet mode
		try {
			// Get the project relative references
			IContainer moduleRoot = (IContainer) module.getRootFolder()
					.getUnderlyingFolder();
			// Converts the project-relative page path into a path relative to the web content
			// root: "WebContent/pages/View.jsp" under root "WebContent" drops one matching
			// segment, giving "pages/View.jsp", and the leading slash makes "/pages/View.jsp".
			IFile newFile = (IFile) ajsDataModel
					.getProperty("IWebPageCreationDataModelProperties.FILE");
			IPath path = newFile.getProjectRelativePath();
			path = path.removeFirstSegments(path
					.matchingFirstSegments(moduleRoot.getProjectRelativePath()));
			String fileName = path.toString();
			if (fileName.indexOf('/') != 0)
				fileName = "/" + fileName;

			Command command = null;

			// WebSphere portlet projects store the page as a config param on the concrete portlet
			// and declare modes on html markup; other projects use init params and text/html
			// supports entries.
			if (DesignTimeUtil.isWPPortletProject(module)) {

				PortletAppDef appDef = (PortletAppDef) portletModel
						.getPortletAppModel();
				EObject targetPortlet = PortletUtil.getConcretePortlet(
						portletID, appDef);
				if (targetPortlet == null)
					return false;

				command = getCommand((ConcretePortlet) targetPortlet, appDef,
						ajsDataModel
								.getStringProperty("IPortletJspDataModelProperties.MODE"),
						fileName);
			} else {

				PortletAppType appType = (PortletAppType) portletModel
						.getPortletAppModel();

				// The edit_defaults and config pages need a custom portlet mode declared at
				// application level before a portlet can support it. The mode name is the suffix
				// after the last dot, so "com.ibm.faces.portlet.page.config" must match an
				// existing "config" entry.
				if (mode != null
						&& (mode
								.equals("com.ibm.faces.portlet.page.edit_defaults") || mode
								.equals("com.ibm.faces.portlet.page.config"))) {

					EList customModes = appType.getCustomPortletMode();
					boolean found = false;
					Iterator iter = customModes.iterator();
					while (iter.hasNext()) {
						CustomPortletModeType customMode = (CustomPortletModeType) iter
								.next();
						PortletModeType portletType = (PortletModeType) customMode
								.getPortletMode();

						String modeName = mode.substring(mode.lastIndexOf(".") + 1);
						if (modeName.equals(portletType.getValue())) {
							found = true;
							break;
						}
					}
					// The new custom mode is added directly to the model list, not through a
					// command, so it is stored only by the save below.
					if (!found) {
						if (customModes != null) {
							PortletModeType newMode = JSRPortletFactory.eINSTANCE
									.createPortletModeType();
							if (mode
									.equals("com.ibm.faces.portlet.page.edit_defaults"))
								newMode.setValue("edit_defaults");
							else
								newMode.setValue("config");

							CustomPortletModeType custMode = JSRPortletFactory.eINSTANCE
									.createCustomPortletModeType();
							custMode.setPortletMode(newMode);
							customModes.add(custMode);
						}
					}
				}

				EObject targetPortlet = PortletUtil
						.getPortlet(portletID, appType);
				if (targetPortlet == null)
					return false;

				command = getCommand((PortletType) targetPortlet, ajsDataModel
						.getStringProperty("IPortletJspDataModelProperties.MODE"),
						fileName);
			}

			// The command is executed directly rather than through the editing domain's command
			// stack, so it cannot be undone from the editor; saveIfNecessary then writes the
			// changed descriptor.
			if (command != null) {
				command.execute();
				portletModel.saveIfNecessary(new NullProgressMonitor());
			}
		} finally {
			portletModel.dispose();

		}
		return true;
	}


	/**
	 * Returns the active workbench window's shell, or null when the workbench reports no active
	 * window.
	 */
	protected Shell getShell() {
		IWorkbenchWindow window = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow();
		Shell shell = null;

		if (window != null)
			shell = window.getShell();

		return shell;
	}

	/**
	 * Builds the WebSphere-model edits. key is the full mode key and value is the page path; the
	 * first config param named key whose value differs is updated, and otherwise a new config
	 * param is appended. Then, if the portlet's html markup does not yet carry the mode element, a
	 * command to create it is appended.
	 */
	private Command getCommand(ConcretePortlet concretePortlet,
			PortletAppDef appDef, String key, String value) {
		CompoundCommand compoundCommand = new CompoundCommand();

		EditingDomain ed = AdapterFactoryEditingDomain
				.getEditingDomainFor(concretePortlet);

		// Set config param view
		EList elist = concretePortlet.getConfigParams();

		boolean set = false;
		for (int i = 0; i < elist.size(); i++) {
			ConfigParam p = (ConfigParam) elist.get(i);
			if ((key.equals(p.getParamName())) && (value != null)
					&& (!value.equals(p.getParamValue()))) {
				compoundCommand.append(getSetConfigParamCommand(ed, p, value));
				set = true;
				break;
			}
		}
		if (!set) {
			compoundCommand.append(getAddConfigParamCommand(ed,
					concretePortlet, key, value));
		}

		// Set supports edit|view|help mode
		set = false;
		// Extracts the mode name: "com.ibm.faces.portlet.page.view" gives "view". Only view, edit,
		// config and help are checked below, so "edit_defaults" never sets the flag.
		String mode = key.substring(key.lastIndexOf(".") + 1);
		Portlet portlet = PortletUtil.getPortlet(concretePortlet, appDef);
		Supports supports = portlet.getSupports();
		// We only support html markup.
		EList markups = supports.getMarkups();
		// markup keeps the last element the loop visited; after a break, that is the html markup
		// that already holds the mode.
		Markup markup = null;
		Iterator markupIter = markups.iterator();
		while (markupIter.hasNext()) {
			markup = (Markup) markupIter.next();

			// Look for the mode content in html markup
			if ((markup != null) && (markup.getName().equals("html"))) {

				if (mode.equals("view")) {
					if (markup.getView() != null) {
						set = true;
						break;
					}
				} else if (mode.equals("edit")) {
					if (markup.getEdit() != null) {
						set = true;
						break;
					}
				} else if (mode.equals("config")) {
					if (markup.getConfigure() != null) {
						set = true;
						break;
					}
				} else if (mode.equals("help")) {
					if (markup.getHelp() != null) {
						set = true;
						break;
					}
				}
			}
		}

		if (!set) {
			// getSetModeCommand returns null for mode names other than the four it knows.
			compoundCommand.append(getSetModeCommand(ed, markup, mode));
		}

		return compoundCommand;
	}

	/**
	 * Builds the portlet.xml-model edits. The init param named key is pointed at the page path, or
	 * a new one is added, and each text/html supports entry that does not list the mode gets an
	 * add-mode command.
	 */
	private Command getCommand(PortletType portlet, String key, String value) {
		CompoundCommand compoundCommand = new CompoundCommand();

		EditingDomain ed = AdapterFactoryEditingDomain
				.getEditingDomainFor(portlet);

		// Set init param view
		EList params = portlet.getInitParam();

		boolean set = false;
		Iterator paramIter = params.iterator();
		while (paramIter.hasNext()) {
			InitParamType param = (InitParamType) paramIter.next();
			NameType nameType = param.getName();
			if ((nameType != null) && (key.equals(nameType.getValue()))) {
				ValueType valueType = param.getValue();

				if ((value != null) && (valueType != null)
						&& (!value.equals(valueType.getValue()))) {
					// The new value is written into the existing ValueType right away, and the
					// SetCommand then assigns that same object back to the param's value feature.
					valueType.setValue(value);
					compoundCommand.append(getSetCommand(ed, param,
							JSRPortletPackage.eINSTANCE
									.getInitParamType_Value(), valueType));
					set = true;
					break;
				}
			}
		}
		if (!set) {
			compoundCommand.append(getAddInitParamCommand(ed, portlet, key,
					value));
		}

		// Set supports edit|view|help mode
		EList supports = portlet.getSupports();

		set = false;
		// Same suffix rule as the WebSphere variant: "com.ibm.faces.portlet.page.help" becomes the
		// portlet mode "help".
		String mode = key.substring(key.lastIndexOf(".") + 1);
		Iterator supportsIter = supports.iterator();
		while (supportsIter.hasNext()) {
			SupportsType type = (SupportsType) supportsIter.next();
			MimeTypeType mimeType = type.getMimeType();
			if ((mimeType != null) && (mimeType.getValue().equals("text/html"))) {
				// Find the edit|view|help mode
				EList modes = type.getPortletMode();
				Iterator modeIter = modes.iterator();
				while (modeIter.hasNext()) {
					PortletModeType modeType = (PortletModeType) modeIter.next();
					if ((modeType != null) && (mode.equals(modeType.getValue()))) {
						set = true;
						break;
					}

				}
				if (!set) {
					compoundCommand.append(getAddModeCommand(ed, type, mode));
				}
			}
		}

		return compoundCommand;
	}

	/**
	 * With an editing domain, SetCommand.create lets the domain's command factory build the
	 * command; without one, a plain SetCommand is constructed directly. The same pattern is used
	 * in getAddCommand and getSetCommand.
	 */
	private Command getSetConfigParamCommand(EditingDomain domain,
			ConfigParam owner, String value) {
		if (domain != null) {
			return SetCommand.create(domain, owner,
					PortletapplicationPackage.eINSTANCE
							.getConfigParam_ParamValue(), value);
		}

		return new SetCommand(domain, owner,
				PortletapplicationPackage.eINSTANCE
						.getConfigParam_ParamValue(), value);
	}

	/**
	 * Creates a detached ConfigParam holding the key and page path and wraps it in an add to the
	 * concrete portlet's config params list.
	 */
	private Command getAddConfigParamCommand(EditingDomain domain,
			ConcretePortlet owner, String name, String value) {
		ConfigParam param = PortletapplicationFactory.eINSTANCE
				.createConfigParam();
		param.setParamName(name);
		param.setParamValue(value);

		return getAddCommand(domain, owner,
				PortletapplicationPackage.eINSTANCE
						.getConcretePortlet_ConfigParams(), param);
	}

	/**
	 * Shared factory for every add command in this class: it goes through the domain when one
	 * exists and falls back to a direct AddCommand otherwise.
	 */
	private Command getAddCommand(EditingDomain domain, EObject owner,
			EStructuralFeature feature, Object value) {
		if (domain != null) {
			return AddCommand.create(domain, owner, feature, value);
		}

		return new AddCommand(domain, owner, feature, value);
	}

	private Command getSetCommand(EditingDomain domain, EObject owner,
			EStructuralFeature feature, Object value) {
		if (domain != null) {
			return SetCommand.create(domain, owner, feature, value);
		}

		return new SetCommand(domain, owner, feature, value);
	}

	/**
	 * In the portlet.xml model the init param's name and value are wrapper objects, so both are
	 * created and filled before the param is added to the portlet.
	 */
	private Command getAddInitParamCommand(EditingDomain domain,
			PortletType portlet, String name, String value) {
		InitParamType param = JSRPortletFactory.eINSTANCE
				.createInitParamType();

		// Add name
		NameType nameType = JSRPortletFactory.eINSTANCE.createNameType();
		nameType.setValue(name);
		param.setName(nameType);

		// Add value
		ValueType valueType = JSRPortletFactory.eINSTANCE.createValueType();
		valueType.setValue(value);
		param.setValue(valueType);

		return getAddCommand(domain, portlet,
				JSRPortletPackage.eINSTANCE.getPortletType_InitParam(), param);
	}

	/**
	 * Wraps the mode name in a new PortletModeType and appends it to the supports entry's portlet
	 * mode list.
	 */
	private Command getAddModeCommand(EditingDomain domain, SupportsType type,
			String mode) {
		PortletModeType modeType = JSRPortletFactory.eINSTANCE
				.createPortletModeType();
		modeType.setValue(mode);

		return getAddCommand(domain, type,
				JSRPortletPackage.eINSTANCE.getSupportsType_PortletMode(),
				modeType);
	}

	/**
	 * The WebSphere model marks a supported mode by the presence of an empty View, Edit, Configure
	 * or Help child on the markup; setting that child is all the command does.
	 */
	private Command getSetModeCommand(EditingDomain domain, Markup markup,
			String mode) {
		if (mode.equals("view")) {
			View view = PortletapplicationFactory.eINSTANCE.createView();
			return getSetCommand(domain, markup,
					PortletapplicationPackage.eINSTANCE.getMarkup_View(), view);
		} else if (mode.equals("edit")) {
			Edit edit = PortletapplicationFactory.eINSTANCE.createEdit();
			return getSetCommand(domain, markup,
					PortletapplicationPackage.eINSTANCE.getMarkup_Edit(), edit);
		} else if (mode.equals("config")) {
			Configure configure = PortletapplicationFactory.eINSTANCE
					.createConfigure();
			return getSetCommand(domain, markup,
					PortletapplicationPackage.eINSTANCE.getMarkup_Configure(),
					configure);
		} else if (mode.equals("help")) {
			Help help = PortletapplicationFactory.eINSTANCE.createHelp();
			return getSetCommand(domain, markup,
					PortletapplicationPackage.eINSTANCE.getMarkup_Help(), help);
		}

		return null;
	}

	/**
	 * Locates the existing portlet class through the class name recorded in the descriptor and
	 * rewrites it in place. If getView(FacesContext, String) exists and this is the initial view
	 * page, template code is appended inside it; if it does not exist, a whole getView is created
	 * from the CCPP or plain template. doView is then rebuilt only when CCPP is not needed, and
	 * nothing happens when the class file is not found.
	 */
	private void generateJavaSource(IDataModel dataModel) throws CoreException {
		IProject project = (IProject) dataModel
				.getProperty("IWebPageCreationDataModelProperties.PROJECT");

		IVirtualComponent module = ComponentCore.createComponent(project);

		String id = dataModel
				.getStringProperty("IPortletJspDataModelProperties.PORTLET_ID");
		String portletClassName = PortletUtil.getPortletClassName(module, id);

		dataModel.getNestingModels();

		ICompilationUnit cu = getICompilationUtilForClass(module,
				portletClassName);

		IType type = null;
		if (cu != null) {
			type = cu.findPrimaryType();

			IMethod getViewMethod = null;
			IMethod doViewMethod = null;

			// Method handles use unresolved simple-name signatures, so they match methods whose
			// source declares FacesContext, String, RenderRequest and RenderResponse by simple
			// name.
			getViewMethod = type.getMethod("getView", new String[] {
					Signature.createTypeSignature("FacesContext", false),
					Signature.createTypeSignature("String", false) });

			doViewMethod = type.getMethod("doView", new String[] {
					Signature.createTypeSignature("RenderRequest", false),
					Signature.createTypeSignature("RenderResponse", false) });

			// Check if method exists
			if (getViewMethod != null && getViewMethod.exists()) {
				String mode = dataModel
						.getStringProperty("IPortletJspDataModelProperties.MODE");
				// if it is the edit or help page then don't change anything
				if(dataModel.getBooleanProperty("IPortletJspDataModelProperties.INITIAL_PAGE") && mode.equals("com.ibm.faces.portlet.page.view")) {
					// method already exists. Find out what we want to add to
					// the method
					try {
						String source = getViewMethod.getSource();

						StringBuffer buf = new StringBuffer();
						IGenerationViewTemplate template = null;
						template = new BasicViewTemplate();

						if (template != null) {
							String newContent = "";
							String sourceStr = new FacesGetViewTemplate()
									.generate(dataModel, null);
							newContent = sourceStr;
							buf.append(newContent);
							buf.append("\n");

							// Drops the last character of the method source, the closing brace,
							// then appends the template text and a new "}", so the generated
							// statements run after the existing body.
							StringBuffer newSource = new StringBuffer(source
									.substring(0, source.length() - 1));
							newSource.append(buf.toString());
							newSource.append("\n");
							newSource.append("}");

							// JDT cannot edit a method body in place, so the old method is deleted
							// and the rebuilt text is inserted with force set to true.
							getViewMethod.delete(true,
									new NullProgressMonitor());
							type.createMethod(newSource.toString(), null,
									true, new NullProgressMonitor());
						}
					} catch (JavaModelException e) {
						e.printStackTrace();
					}
				}

			} else {
				try {
					// Method does not exists
					StringBuffer buf = new StringBuffer();

					// Now the getView method
					String newMethod = "";
					String sourceStr = null;
					// With CCPP the new getView reads device data, so the matching constants and
					// javax.ccpp imports are added together with the method.
					if (isCCPPNeeded(project)) {
						/** CCPP should be handle here * */
						sourceStr = new FacesGetViewCCPPTemplate().generate(
								dataModel, null);
						// add a SmartPhone field
						if (dataModel
								.getBooleanProperty("IPortletJspDataModelProperties.MOBILE")) {
							String smartPhoneContent = "public static final String SMARTPHONE = \"smartphone\";";
							type.createField(smartPhoneContent, null, false,
									null);
						}

						// add a Tablet field
						if (dataModel
								.getBooleanProperty("IPortletJspDataModelProperties.TABLET")) {
							String tabletContent = "public static final String TABLET = \"tablet\";";
							type.createField(tabletContent, null, false, null);
						}

						// add classname field to check the ccpp context

						String deviceClass = "public static final String DEVICECLASS = \"DeviceClass\";";
						type.createField(deviceClass, null, false, null);

						// add import Profile
						cu.createImport("javax.ccpp.Profile", null,
								new org.eclipse.core.runtime.NullProgressMonitor());

						// add import for Attribute
						cu.createImport("javax.ccpp.Attribute", null,
								new org.eclipse.core.runtime.NullProgressMonitor());

					} else {
						sourceStr = new FacesGetViewTemplate().generate(
								dataModel, null);
					}

					newMethod = sourceStr;

					buf.append(newMethod);
					buf.append("\n");

					type.createMethod(sourceStr.toString(), null, true,
							new NullProgressMonitor());
				} catch (JavaModelException e) {
					e.printStackTrace();
				}

			}

			if (doViewMethod != null) {
				if (!isCCPPNeeded(project)) {
					// method already exists. Find out what we want to add to
					// the method
					try {
						String source = doViewMethod.getSource();
						// Find the first "{"
						int indSig = source.indexOf("{");
						source = source.substring(indSig + 1, source.length());

						StringBuffer buf = new StringBuffer();

						String sourceStr = new FacesDoViewTemplate().generate(
								dataModel, null);

						buf.append(sourceStr);
						buf.append("\n");

						// Add USER AGENT fields
						String[] userAgents = (String[]) dataModel
								.getProperty("IPortletJspDataModelProperties.USER_AGENT_SUPPORT_LIST");
						List<String> agentList = new ArrayList<String>();
						String field = null;
						for (String userAgent : userAgents) {
							field = "public static final String "
									+ userAgent.toUpperCase() + "=\""
									+ userAgent + "\";";

							type.createField(field, null, false, null);

							agentList.add(userAgent);
						}
						String trueStr = "public static final String TRUE = \"true\";";
						type.createField(trueStr, null, false, null);
						String falseStr = "public static final String FALSE = \"false\";";
						type.createField(falseStr, null, false, null);

						boolean isSmartPhone = dataModel
								.getBooleanProperty("IPortletJspDataModelProperties.MOBILE");

						String userAgt = "public static final String USER_AGENT\t= \"User-Agent\";";
						type.createField(userAgt, null, false, null);

						if (isSmartPhone) {
							String contents;
							contents = "public static final String  IS_MOBILE=\"ismobile\";";
							type.createField(contents, null, false, null);
						}

						boolean isTablet = dataModel
								.getBooleanProperty("IPortletJspDataModelProperties.TABLET");

						if (isTablet) {
							String contentsTab;
							contentsTab = "public static final String  IS_TABLET=\"istablet\";";
							type.createField(contentsTab, null, false, null);
						}

						// The field additions above happen before doView is deleted, so a
						// JavaModelException from a duplicate field leaves the original doView in
						// place.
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

		}

	}

	private boolean isCCPPNeeded(IProject project) {

		IRuntime target = null;
		try {
			target = ProjectFacetsManager.create(project).getPrimaryRuntime();
		} catch (CoreException e1) {

			e1.printStackTrace();
		}

		boolean isPortal7002 = false;
		boolean isPortal8 = PortalversionUtil.isPortal80Project(target);

		if (PortalversionUtil.isPortal70Project(target)
				&& !PortalversionUtil.isStub(target)) {

			// get Runtime registered to the project
			org.eclipse.wst.server.core.IRuntime targetRuntime = FacetUtil
					.getRuntime(target);

			WPSRuntime wpsRuntime = (WPSRuntime) targetRuntime
					.getAdapter(WPSRuntime.class);

			// Get the Wps Home directory
			IPath portalPath = wpsRuntime.getWpsLocation();

			String portalVersion = null;
			try {
				// Read the wps.properties to get the version number
				FileInputStream fileIn = new FileInputStream(
						portalPath
								.append("wps.properties").toFile());
				Properties wpsProps = new Properties();
				wpsProps.load(fileIn);
				fileIn.close();
				portalVersion = (String) wpsProps
						.getProperty("version");
				if (portalVersion.equals("7.0.0.2")) {

					isPortal7002 = true;

				}
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}

		}
		if (!isPortal7002 && !isPortal8)
			return false;
		else
			return true;
	}

	/**
	 * Copies the new page, read from its file system location, into siblings named with _Devices
	 * and _Tablets, depending on the MOBILE and TABLET flags. The page's contents are read again
	 * for each copy, and a missing source or a CoreException skips that copy.
	 */
	private void createDeviceSpecificJSP(IDataModel dataModel) {
		boolean isSmartPhone = dataModel
				.getBooleanProperty("IPortletJspDataModelProperties.MOBILE");
		boolean isTablet = dataModel
				.getBooleanProperty("IPortletJspDataModelProperties.TABLET");

		IProject project = (IProject) dataModel
				.getProperty("IWebPageCreationDataModelProperties.PROJECT");

		IVirtualComponent module = ComponentCore.createComponent(project);

		// Get the project relative references

		IContainer moduleRoot = (IContainer) module.getRootFolder()
				.getUnderlyingFolder();

		IFile newFile = (IFile) dataModel
				.getProperty("IWebPageCreationDataModelProperties.FILE");

		String fileExtension = newFile.getFileExtension();

		// need to get the path of the file with the actual file name and
		// extension and copy the input with differnt name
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
			} catch (FileNotFoundException fe) {

			}

			// get the relative file path for the portal
			IPath path = newFile.getProjectRelativePath();

			path = path.removeFirstSegments(path
					.matchingFirstSegments(moduleRoot.getProjectRelativePath()));
			String fileName = path.toString();
			if (fileName.indexOf('/') != 0) {
				fileName = "/" + fileName;
			}

			try {

				// Removes the extension and its dot, then adds the suffix: "/pages/View.jsp" with
				// extension "jsp" keeps the first 11 characters, "/pages/View", and becomes
				// "/pages/View_Devices.jsp".
				IPath targetPath = new Path(fileName.substring(0,
						fileName.length() - fileExtension.length() - 1)
						+ "_Devices" + "." + fileExtension);

				IContainer moduleRootTest = (IContainer) module.getRootFolder()
						.getUnderlyingFolder();

				targetFile = moduleRootTest.getFile(targetPath);

				FileUtil.createFile(targetFile, input,
						new org.eclipse.core.runtime.NullProgressMonitor());

			} catch (CoreException e) {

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
			} catch (FileNotFoundException fe) {

			}

			// get the relative file path for the portal
			IPath path = newFile.getProjectRelativePath();

			path = path.removeFirstSegments(path
					.matchingFirstSegments(moduleRoot.getProjectRelativePath()));
			String fileName = path.toString();
			if (fileName.indexOf('/') != 0) {
				fileName = "/" + fileName;
			}
			try {

				// Same derivation as the device copy, with the _Tablets suffix: "/pages/View.jsp"
				// becomes "/pages/View_Tablets.jsp".
				IPath targetPath = new Path(fileName.substring(0,
						fileName.length() - fileExtension.length() - 1)
						+ "_Tablets" + "." + fileExtension);
				IContainer moduleRootTest = (IContainer) module.getRootFolder()
						.getUnderlyingFolder();

				targetFile = moduleRootTest.getFile(targetPath);

				FileUtil.createFile(targetFile, input,
						new org.eclipse.core.runtime.NullProgressMonitor());

			} catch (CoreException e) {

			}

		}

	}

	/**
	 * Turns the class name into a file path, for example "com.example.MyPortlet" into
	 * "com/example/MyPortlet.java", and returns the compilation unit from the first Java source
	 * folder that contains it. Returns null when no folder has the file or when a
	 * JavaModelException occurs.
	 */
	protected ICompilationUnit getICompilationUtilForClass(
			IVirtualComponent module, String className) {
		IFile javaClass = null;
		ICompilationUnit cUtil = null;
		try {
			// Find javaClass
			IFolder[] folders = PortletModelPlugin
					.getJavaSourceFolders(module);
			if (folders != null && folders.length > 0) {
				String classPath = className.replace('.', '/');
				classPath = classPath + ".java";
				for (int j = 0; j < folders.length; j++) {
					IFile temp = folders[j].getFile(classPath);

					if (temp.exists()) {
						javaClass = temp;
						break;
					}
				}
			}
			if (javaClass != null)
				cUtil = JavaCore.createCompilationUnitFrom(javaClass);
		} catch (JavaModelException e) {
			cUtil = null;
		}

		return cUtil;
	}


	}
