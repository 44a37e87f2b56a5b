/*
 * Runs after a JSF/Facelet portlet page has been created, and only when shouldRun accepts the data
 * model's type. execute may copy the new page into device variants and patch the existing portlet
 * class for smartphone or tablet support, may generate a custom portlet class, and may register
 * the page as the initial page for a portlet mode. Registration uses EMF commands built by two
 * getCommand overloads: one for the WebSphere Portal descriptor model (concrete portlets, config
 * params, markups) and one for the JSR descriptor model (init params, supports). isCCPPNeeded
 * inspects the project's primary runtime to choose between the CCPP and plain code templates.
 */
package com.ibm.etools.portlet.facelet.internal.operations;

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
import com.ibm.etools.portlet.facelet.templates.BasicViewTemplate;
import com.ibm.etools.portlet.facelet.templates.FacesDoViewTemplate;
import com.ibm.etools.portlet.facelet.templates.FacesGetViewCCPPTemplate;
import com.ibm.etools.portlet.facelet.templates.FacesGetViewTemplate;
import com.ibm.etools.portlet.facelet.templates.IGenerationViewTemplate;
import com.ibm.etools.portlet.facelet.templates.PortletClass;
import com.ibm.etools.portlet.facelet.templates.PortletClassCCPP;
import com.ibm.etools.portlet.ibm.util.PortletUtil;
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

public class FacesPostOperation implements IPostOperation {

	
	/**
	 * Returns true only when the model's TYPE property equals the JSF portlet service id; a null
	 * type yields false.
	 */
	public boolean shouldRun(IDataModel dataModel) {
		String serviceID = dataModel.getStringProperty("IPortletFaceletDataModelProperties.TYPE");
		
		if (serviceID != null) {
			return serviceID.equals("com.ibm.etools.portal.designtime.portlet.jsf");	
		}
		
		return false;
		
	}

	/**
	 * Works in a fixed order: device copies and class patching, then custom class generation, then
	 * initial-page registration. Returns false when the module is not a portlet module, when a
	 * write edit cannot be opened, or when the target portlet is missing; otherwise returns true.
	 */
	public boolean execute(IDataModel model) {
	
		// The MODE key is read once here and reused in the JSR branch to decide whether a custom
		// portlet mode must be declared.
		String initialPage = model.getStringProperty("IPortletFaceletDataModelProperties.MODE");
	
		// Create device-specific JSP page
		boolean isSmartPhone = model.getBooleanProperty("IPortletFaceletDataModelProperties.MOBILE");
		boolean isTablet = model.getBooleanProperty("IPortletFaceletDataModelProperties.TABLET");
		// Device work runs when either flag is set. A CoreException from class patching is only
		// printed, so the descriptor steps below still run.
		if (isSmartPhone || isTablet){
			createDeviceSpecificJSP(model);
			//Generate the Java source entries
			try {
			generateJavaSource(model);
			} catch (CoreException e) {
			
				e.printStackTrace();
			}
		}
		IProject project = (IProject)model.getProperty("IWebPageCreationDataModelProperties.PROJECT");
		String portletID = model.getStringProperty("IPortletFaceletDataModelProperties.PORTLET_ID");
		
		// The virtual component is used for every descriptor lookup and web-root folder lookup
		// that follows.
		IVirtualComponent module = ComponentCore.createComponent(project);
		
		if (PortletArtifactEdit.isValidPortletModule(module)) {

			// Create the custom portlet
			if (model.getBooleanProperty("IPortletFaceletDataModelProperties.GENERATE_CUSTOM")) {
				// A null edit means the descriptor cannot be opened for writing, so the method
				// returns false before any class is generated.
				PortletArtifactEdit portletModel = PortletArtifactEdit.getPortletArtifactEditForWrite(module);
				
				if (portletModel == null) {
					return false;
				}
				PortletType portlet = PortletUtil.getPortlet(portletID, (PortletAppType)portletModel.getPortletAppModel());

				PortletCreationResourceEntry subclass = new PortletCreationResourceEntry(true);
				
				// Turns the package prefix into a folder path. For example, package "foo.bar" with
				// class prefix "Main" gives the target "foo/bar/Main.java".
				String pkgPath = PortletDataModelUtil.getStringProperty(
						model, "IPortletFaceletDataModelProperties.PACKAGE_PREFIX")
						.replace('.', '/');
				List entries = new ArrayList();
				String pkg = PortletDataModelUtil.getStringProperty(model, "IPortletFaceletDataModelProperties.PACKAGE_PREFIX");
				String classPfx = PortletDataModelUtil.getStringProperty(model, "IPortletFaceletDataModelProperties.CLASS_PREFIX");
				String portletClassName = null;
				// The qualified class name is built only when both prefixes are present; otherwise
				// null is written as the portlet class.
				if(pkg != null && classPfx != null){
					portletClassName = pkg + "."+ classPfx;
				}
				// Records the generated class name in the descriptor model held by this write
				// edit.
				portlet.setPortletClass(portletClassName);
				subclass.setTargetFilePath(pkgPath + '/'
						+ classPfx + ".java");
				
		
				entries.add(subclass);
				
				// isJava decides whether the entry becomes a compilation unit in a source folder
				// or a plain file under the web root.
				boolean isJava = subclass.isJavaSource();
				
				InputStream input = null;
				String javaSource = null;
				String contents = "";
				// An entry with a source path streams that file's content; otherwise a template
				// generates the text. A missing source file is ignored and leaves input null.
				String sourceFilePath = subclass.getSourceFilePath();
				try {
					if (sourceFilePath != null) {
						File sourceFile = new File(sourceFilePath);
						input = new FileInputStream(sourceFile);
					} else { // Generate the source
						IGenerationViewTemplate template = null;
						if(!isCCPPNeeded(project)){
							template = new PortletClass();
							contents = template.generate(model, classPfx);
						}else{
							template = new PortletClassCCPP();
							contents = template.generate(model, classPfx);
						}
						if (isJava) {
							javaSource = contents;
						}
					}
				} catch (FileNotFoundException ex) {
					// ignore
				}
	
				// Copy the source file to the target location with the appropriate name
				String targetPath = subclass.getTargetFilePath();
				IFile targetFile = null;
	
				if (isJava) {
					try {
						// The class goes into the project's first source container, with
						// targetPath relative to it, so the package folders come from pkgPath.
						IPackageFragmentRoot root = J2EEProjectUtilities.getSourceContainers(module.getProject())[0];
	
						ICompilationUnit cu = FileUtil.createJavaResource(root, targetPath, javaSource, new NullProgressMonitor());
						// The primary type of the new unit receives the extra constants, and its
						// underlying resource becomes targetFile.
						IType type = cu.findPrimaryType();
						targetFile = (IFile)cu.getUnderlyingResource();
						
						//if it's a smartphone, add SMARTPHONE constant to PortletClass
						if (model.getBooleanProperty("IPortletFaceletDataModelProperties.MOBILE")){
							String smartPhoneContent = "public static final String SMARTPHONE = \"smartphone\";";
							type.createField(smartPhoneContent, null, false, null);
						}
					
						//if it's a tablet, add TABLET constant to PortletClass
						if (model.getBooleanProperty("IPortletFaceletDataModelProperties.TABLET")){
							String tabletContent = "public static final String TABLET = \"tablet\";";
							type.createField(tabletContent, null, false, null);
						}
							// DEVICECLASS and the two javax.ccpp imports are added whatever the
							// device flags are; SMARTPHONE and TABLET are added only per flag.
							String deviceClass = "public static final String DEVICECLASS = \"DeviceClass\";";
							type.createField(deviceClass, null, false, null);
							
							cu.createImport("javax.ccpp.Profile", null, new NullProgressMonitor());
							cu.createImport("javax.ccpp.Attribute", null, new NullProgressMonitor());
				
					} catch (JavaModelException ex) {
						// ignore
					}
	
				} else {
					// Non-Java entries are written under the module's web root. Streamed input
					// takes precedence; generated text is written in the user's preferred JSP
					// source charset.
					IContainer targetRootFolder = (IContainer) module.getRootFolder().getUnderlyingFolder();
					targetFile = targetRootFolder.getFile(new Path(targetPath));
	
					try {
						if (input != null) {
							FileUtil.createFile(targetFile, input, new NullProgressMonitor());
						} else {
							FileUtil.createFile(targetFile, contents, FileUtil.getUserPreferredCharsetName("org.eclipse.jst.jsp.core.jspsource"), new NullProgressMonitor());
						}
	
					} catch (CoreException ex) {
						// ignore
					} finally {
						// Releases this write edit once the file has been written.
						portletModel.dispose();
					}
				}
			}
			// Page registration runs only when INITIAL_PAGE is set, and it opens its own write
			// edit.
			if (model.getBooleanProperty("IPortletFaceletDataModelProperties.INITIAL_PAGE")) {
				if (PortletArtifactEdit.isValidPortletModule(module)) {
					PortletArtifactEdit portletModel = PortletArtifactEdit.getPortletArtifactEditForWrite(module);
					if (portletModel == null) {
						return false;
					}
					
					PortletUtil.getPortlet(portletID, (PortletAppType)portletModel.getPortletAppModel());

					if (portletModel == null) {
						return false;
					}
					try {
						// The page path is made relative to the web root with a leading slash. For
						// example, "WebContent/pages/a.xhtml" with root "WebContent" shares 1
						// segment, and dropping it gives "/pages/a.xhtml".
						IContainer moduleRoot = (IContainer) module.getRootFolder().getUnderlyingFolder();
						
						IFile newFile = (IFile)model.getProperty("IWebPageCreationDataModelProperties.FILE");
						IPath path = newFile.getProjectRelativePath();
						path = path.removeFirstSegments(path.matchingFirstSegments(moduleRoot.getProjectRelativePath()));
						String fileName = path.toString();
						if(fileName.indexOf('/') != 0)
							fileName = "/"+fileName;
						
						Command command = null;

						String wpPortletID = portletID;	
						// WebSphere Portal API projects store the page in a config param of the
						// concrete portlet; other projects store it in a JSR init param.
						if (DesignTimeUtil.isWPPortletProject(module)) {
							PortletAppDef appDef = (PortletAppDef)portletModel.getPortletAppModel();
							EObject targetPortlet = (EObject)PortletUtil.getConcretePortlet(wpPortletID, (PortletAppDef)appDef);
							if (targetPortlet == null) {
								return false;
							}
		
							// The config param name is the MODE key and its value is the
							// web-root-relative page path.
							command = getCommand((ConcretePortlet)targetPortlet,	appDef, model.getStringProperty("IPortletFaceletDataModelProperties.MODE"), fileName);
						} else {
							PortletAppType appType = (PortletAppType)portletModel.getPortletAppModel();
							// The edit_defaults and config keys map to custom modes, so the
							// application's custom-portlet-mode list is searched for the mode name
							// and extended when the name is absent.
							if (initialPage!= null && (initialPage.equals("com.ibm.faces.portlet.page.edit_defaults")|| initialPage.equals("com.ibm.faces.portlet.page.config"))){
								EList customModes = appType.getCustomPortletMode();
								boolean found = false;
								for (Iterator iter = customModes.iterator();iter.hasNext();){
									CustomPortletModeType customMode = (CustomPortletModeType)iter.next();
									PortletModeType portletType1 = customMode.getPortletMode();
									// Takes the text after the last dot; for example,
									// "com.ibm.faces.portlet.page.config" gives "config".
									String modeName = initialPage.substring(initialPage.lastIndexOf(".") + 1);
									if(modeName.equals(portletType1.getValue())){
										found = true;
										break;
									}
								}
								if(!found){
									if(customModes != null){
										PortletModeType newMode = JSRPortletFactory.eINSTANCE.createPortletModeType();
										
										if (initialPage.equals("com.ibm.faces.portlet.page.edit_defaults")){
											newMode.setValue("edit_defaults");
										}else{
											newMode.setValue("config");
										}
										CustomPortletModeType custMode = JSRPortletFactory.eINSTANCE.createCustomPortletModeType();
										custMode.setPortletMode(newMode);
										customModes.add(custMode);
									}
								}
							}
							// The JSR portlet is looked up by id; if it is missing, the method
							// returns false, and the finally block still disposes the edit.
							EObject targetPortlet = (EObject)PortletUtil.getPortlet(portletID, (PortletAppType)appType);
							if (targetPortlet == null) {
								return false;
							}
							command = getCommand((PortletType)targetPortlet, model.getStringProperty("IPortletFaceletDataModelProperties.MODE"),fileName);
						}
		
						// The command is executed directly rather than through an editing domain's
						// stack, and the descriptor is then saved if it changed.
						if(command != null){
							command.execute();
							portletModel.saveIfNecessary(new NullProgressMonitor());
						}
					} finally {
						// The finally block disposes the edit on every exit from the try block,
						// including the early false returns.
						portletModel.dispose();
					}
					return true;
				}
				return false;
			}

			// Reached when no initial page was requested, so creation counts as successful.
			return true;
		}
		
		return false;
	}
	
	/**
	 * Returns the shell of the active workbench window, or null when no window is active.
	 */
	protected Shell getShell() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		Shell shell = null;
		if (window != null) {
			shell = window.getShell();
		}
		return shell;
	}

	/**
	 * Builds a compound command for the WebSphere Portal model. It first sets or adds the config
	 * param named key to the page path, then makes sure the portlet's html markup declares the
	 * mode.
	 */
	private Command getCommand(ConcretePortlet concretePortlet, PortletAppDef appDef, String key, String value) {
		
		CompoundCommand compoundCommand = new CompoundCommand();
		
		EditingDomain ed = AdapterFactoryEditingDomain.getEditingDomainFor(concretePortlet);
		EList elist = concretePortlet.getConfigParams();
	
		
		boolean set = false;
		for (int i=0;i<elist.size();i++) {
			ConfigParam p = (ConfigParam)elist.get(i);
			// set becomes true only when a param with this name exists and holds a different,
			// non-null value. In every other case an add command for a new param is appended.
			if (key.equals(p.getParamName())) {
				if ((value != null) && (!value.equals(p.getParamValue()))) {
					// command to change value
					compoundCommand.append(getSetConfigParamCommand(ed, p, value));
					set = true;
					break;
				}
			}
		}
		
		if (!set) {
			// Add config param
			compoundCommand.append(getAddConfigParamCommand(ed, concretePortlet, key, value));
			
		}
		
		// Check supports to make sure it supports the appropriate modes
		set = false;
		// Derives the mode from the key's last segment; for example,
		// "com.ibm.faces.portlet.page.edit" gives "edit".
		String mode = key.substring(key.lastIndexOf(".")+1);
		Portlet portlet = PortletUtil.getPortlet(concretePortlet, appDef);
		Supports supports = (Supports)portlet.getSupports();
		EList markups = supports.getMarkups();
		Iterator markupIter = markups.iterator();
		Markup markup = null;
		// Scans the markups and skips any that are not html. The loop stops at the first html
		// markup that already has the mode's element; otherwise markup is left holding the last
		// entry visited.
		while (markupIter.hasNext()) {
			markup = (Markup)markupIter.next();
			if (markup == null || !markup.getName().equals("html")) {
				continue;
			}
			if (mode.equals("view")) {
				if (markup.getView() != null) {
					set = true;
					break;
				}
			}
			else
			if (mode.equals("edit")) {
				if (markup.getEdit() != null) {
					set = true;
					break;
				}
			}
			else
			if (mode.equals("config")) {
				if (markup.getConfigure() != null) {
					set = true;
					break;
				}
			}else
			if (mode.equals("help")) {
				if (markup.getHelp() != null) {
					set = true;
					break;
				}
			}
			
		}
		
		// When no html markup declares the mode, a command sets the mode's element on the markup
		// the loop ended on.
		if (!set) {
			// Check to see if we need to add this mode
			compoundCommand.append(getSetModeCommand(ed, markup, mode));		
		}
		
		return compoundCommand;
	}
	
	
	/**
	 * Builds a compound command for the JSR model. It first sets or adds the init param named key
	 * to the page path, then adds the mode to text/html supports entries that lack it.
	 */
	private Command getCommand(PortletType portlet, String key, String value) {		
		
		CompoundCommand compoundCommand = new CompoundCommand(); 
		EditingDomain ed = AdapterFactoryEditingDomain.getEditingDomainFor(portlet);
		EList params = portlet.getInitParam();
		boolean set = false;
	 
		for (Iterator paramIter = params.iterator();paramIter.hasNext();) {
			InitParamType param = (InitParamType) paramIter.next();
			NameType nameType = param.getName();
			
			// Params without a name element, or with a different name, are passed over.
			if ((nameType == null) || (!key.equals(nameType.getValue()))) {
				continue;
			}
			
			ValueType valueType = param.getValue();
				
			if ((value != null) && (valueType != null) && (!value.equals(valueType.getValue()))) {
				// command to change value
				valueType.setValue(value);
				compoundCommand.append(getSetCommand(ed, param, JSRPortletPackage.eINSTANCE.getInitParamType_Value(), valueType));
				set = true;
				break;
			}	
							
		}
		
		if(!set) {
			compoundCommand.append(getAddInitParamCommand(ed, portlet, key, value));
		}
		
		// Check supports to make sure it supports the appropriate modes
		EList supports = portlet.getSupports();
		set = false;
		String mode = key.substring(key.lastIndexOf(".")+1);
	
		for (Iterator supportsIter = supports.iterator();supportsIter.hasNext();) {
			SupportsType type = (SupportsType)supportsIter.next();
			MimeTypeType mimeType = type.getMimeType();
			// Only supports entries whose MIME type is text/html are checked for the mode.
			if (mimeType != null && mimeType.getValue().equals("text/html")) {
				EList modes = type.getPortletMode();
	
				for (Iterator modeIter = modes.iterator();modeIter.hasNext();) {
					PortletModeType modeType = (PortletModeType)modeIter.next();
					if (modeType != null && mode.equals(modeType.getValue())) {
						set = true;
						break;
					}
				}
				
				// set is not reset between supports entries, so once the mode is found, later
				// entries get no add command.
				if (!set) {
					// Check to see if we need to add this mode
					compoundCommand.append(getAddModeCommand(ed, type, mode));		
				}
			}
		}
		
		return compoundCommand;
	}
	
	/**
	 * With an editing domain, SetCommand.create lets the domain build the command; without one, a
	 * plain SetCommand is constructed. getAddCommand and getSetCommand follow the same pattern.
	 */
	private Command getSetConfigParamCommand(EditingDomain domain, ConfigParam owner, String value) {
		if (domain != null) {
			return SetCommand.create(domain, owner, PortletapplicationPackage.eINSTANCE.getConfigParam_ParamValue(), value);
		}
		return new SetCommand(domain, owner, PortletapplicationPackage.eINSTANCE.getConfigParam_ParamValue(), value);
	}
	
	/**
	 * Creates a ConfigParam holding the name and value and appends it to the concrete portlet's
	 * config params.
	 */
	private Command getAddConfigParamCommand(EditingDomain domain, ConcretePortlet owner, String name, String value) {
		ConfigParam param = PortletapplicationFactory.eINSTANCE.createConfigParam();
		param.setParamName(name);
		param.setParamValue(value);
		return getAddCommand(domain, owner, PortletapplicationPackage.eINSTANCE.getConcretePortlet_ConfigParams(), param);
	}
	
	private Command getAddCommand(EditingDomain domain, EObject owner, EStructuralFeature feature, Object value) {
		if (domain != null) {
			return AddCommand.create(domain, owner, feature, value);
		}
		return new AddCommand(domain, owner, feature, value);
	}
	
	private Command getSetCommand(EditingDomain domain, EObject owner, EStructuralFeature feature, Object value) {
		if (domain != null) {
			return SetCommand.create(domain, owner, feature, value);
		}
		return new SetCommand(domain, owner, feature, value);
	}

	/**
	 * Wraps the name and value in NameType and ValueType objects, as the JSR model requires, then
	 * adds the new init param to the portlet.
	 */
	private Command getAddInitParamCommand(EditingDomain domain, PortletType portlet, String name, String value) {
		InitParamType param = JSRPortletFactory.eINSTANCE.createInitParamType();
		NameType nameType = JSRPortletFactory.eINSTANCE.createNameType();
		nameType.setValue(name);
		param.setName(nameType);
		
		ValueType valueType = JSRPortletFactory.eINSTANCE.createValueType();
		valueType.setValue(value);
		param.setValue(valueType);
		
		return getAddCommand(domain, portlet, JSRPortletPackage.eINSTANCE.getPortletType_InitParam(), param);
	}
	
	/**
	 * Creates a portlet-mode element with the mode name and appends it to the supports entry's
	 * mode list.
	 */
	private Command getAddModeCommand(EditingDomain domain, SupportsType type, String mode) {
		PortletModeType modeType = JSRPortletFactory.eINSTANCE.createPortletModeType();
		modeType.setValue(mode);
		return getAddCommand(domain, type, JSRPortletPackage.eINSTANCE.getSupportsType_PortletMode(), modeType);
	}	

	/**
	 * Maps view, edit, config and help to the matching markup child element; any other mode
	 * returns null.
	 */
	private Command getSetModeCommand(EditingDomain domain, Markup markup, String mode) {
		if (mode.equals("view")) {
			View view = PortletapplicationFactory.eINSTANCE.createView();
			return getSetCommand(domain, markup, PortletapplicationPackage.eINSTANCE.getMarkup_View(), view);
		}else
		if (mode.equals("edit")) {
			Edit edit = PortletapplicationFactory.eINSTANCE.createEdit();
			return getSetCommand(domain, markup, PortletapplicationPackage.eINSTANCE.getMarkup_Edit(), edit);
		}else
		if (mode.equals("config")) {
			Configure configure = PortletapplicationFactory.eINSTANCE.createConfigure();
			return getSetCommand(domain, markup, PortletapplicationPackage.eINSTANCE.getMarkup_Configure(), configure);
		}else
		if (mode.equals("help")) {
			Help help = PortletapplicationFactory.eINSTANCE.createHelp();
			return getSetCommand(domain, markup, PortletapplicationPackage.eINSTANCE.getMarkup_Help(), help);
		}
		
		return null;
	}

	/**
	 * Generates the getView method and, for non-CCPP portals, the
	 * device-aware doView method and constants in the portlet class.
	 * @param model the page creation data model
	 * @throws CoreException 
	 */
	private void generateJavaSource(IDataModel model) throws CoreException {
		IProject project = (IProject)model.getProperty("IWebPageCreationDataModelProperties.PROJECT");
		IVirtualComponent module = ComponentCore.createComponent(project);
		String id = model.getStringProperty("IPortletFaceletDataModelProperties.PORTLET_ID");
		// The portlet class name comes from the descriptor entry for this portlet id; its source
		// file is then searched for in the module's Java source folders.
		String portletClassName = PortletUtil.getPortletClassName(module, id);
		
		model.getNestingModels();
		ICompilationUnit cu = getICompilationUtilForClass(module, portletClassName);
		IType type = null;
		// cu is null when no source folder contains the class, and then nothing is changed.
		if (cu != null) {
			type = (IType) cu.findPrimaryType();
			IMethod getViewMethod = null;
			IMethod doViewMethod = null;
			// Both method handles use unresolved simple type names, so exists() matches only
			// methods declared with those simple parameter types.
			getViewMethod = type.getMethod("getView", new String[]{Signature.createTypeSignature("FacesContext",false), Signature.createTypeSignature("String", false)});
			doViewMethod  = type.getMethod("doView", new String[]{Signature.createTypeSignature("RenderRequest", false),Signature.createTypeSignature("RenderResponse", false)});
			
			if (getViewMethod != null && getViewMethod.exists()) {
				String mode = model.getStringProperty("IPortletFaceletDataModelProperties.MODE");
				// An existing getView is extended only when this page is the initial page for view
				// mode.
				if (model.getBooleanProperty("IPortletFaceletDataModelProperties.INITIAL_PAGE") && mode.equals("com.ibm.faces.portlet.page.view")) {
					try {						
						String source = getViewMethod.getSource();
						StringBuffer buf = new StringBuffer();
						IGenerationViewTemplate template = null;
						template = new BasicViewTemplate();
						if (template != null) {
							String sourceStr = new FacesGetViewTemplate().generate(model, null);
							buf.append(sourceStr);
							buf.append("\n");
							// Drops the method's final "}", appends the generated text and a
							// newline, and closes the method again. Deleting and recreating the
							// method replaces it in the type.
							StringBuffer newSource = new StringBuffer(source.substring(0, source.length()-1));
							newSource.append(buf.toString());
							newSource.append("\n");
							newSource.append("}");
							getViewMethod.delete(true, new NullProgressMonitor());
							type.createMethod(newSource.toString(), null, true, new NullProgressMonitor());
						}
					} catch (JavaModelException ex) { 
						ex.printStackTrace();
					}
				}
					
			}
			else {
				try {						
					
					StringBuffer buf = new StringBuffer();
					String sourceStr = null;
					if(isCCPPNeeded(project)){
						sourceStr = new FacesGetViewCCPPTemplate().generate(model, null);
						//if it's a smartphone, add SMARTPHONE constant to PortletClass
						if (model.getBooleanProperty("IPortletFaceletDataModelProperties.MOBILE")){
							String smartPhoneContent = "public static final String SMARTPHONE = \"smartphone\";";
							type.createField(smartPhoneContent, null, false, null);
						}
					
						//if it's a tablet, add TABLET constant to PortletClass
						if (model.getBooleanProperty("IPortletFaceletDataModelProperties.TABLET")){
							String tabletContent = "public static final String TABLET = \"tablet\";";
							type.createField(tabletContent, null, false, null);
						}
							String deviceClass = "public static final String DEVICECLASS = \"DeviceClass\";";
							type.createField(deviceClass, null, false, null);
							
							cu.createImport("javax.ccpp.Profile", null, new NullProgressMonitor());
							cu.createImport("javax.ccpp.Attribute", null, new NullProgressMonitor());
					
					}else{
						sourceStr = new FacesGetViewTemplate().generate(model, null);
					}
					buf.append(sourceStr);
					buf.append("\n");
																	
					// A null sibling with force true appends the method at the end of the type.
					type.createMethod(sourceStr.toString(), null, true, new NullProgressMonitor());
				} catch (JavaModelException ex) {
					ex.printStackTrace();
				}
			}
			
			// doView is rewritten only for runtimes that need no CCPP support. Everything up to
			// and including the first "{" is replaced by the template output, and the old body,
			// with its closing brace, follows.
			if (doViewMethod != null && !isCCPPNeeded(project)) {
				try {			
					String source = doViewMethod.getSource();
					int indSig = source.indexOf("{");
					source = source.substring(indSig+1, source.length());
					StringBuffer buf = new StringBuffer();
					String sourceStr = new FacesDoViewTemplate().generate(model, null);
					buf.append(sourceStr);
					buf.append("\n");
					
					// Each user agent string becomes a constant named by its upper-case form; for
					// example, "android" gives ANDROID="android".
					String [] arr = (String []) model.getProperty("IPortletFaceletDataModelProperties.USER_AGENT_SUPPORT_LIST");
					List<String> agentList = new ArrayList<String>();
					
					String field = null;
					for (String userAgent : arr) {
						field = "public static final String " + userAgent.toUpperCase() + "=\"" + userAgent + "\";";
						type.createField(field, null, false, null); 
						agentList.add(userAgent);
					}
					
					// The TRUE, FALSE and USER_AGENT constants are always added; IS_MOBILE and
					// IS_TABLET are added only when their flag is set.
					String trueStr = "public static final String TRUE = \"true\";";
					type.createField(trueStr, null, false, null); 
					
					String falseStr = "public static final String FALSE = \"false\";";
					type.createField(falseStr, null, false, null);
					
					String userAgt = "public static final String USER_AGENT\t= \"User-Agent\";";
					type.createField(userAgt, null, false, null); 
					
					boolean isSmartPhone = model.getBooleanProperty("IPortletFaceletDataModelProperties.MOBILE");
					if(isSmartPhone){
						String contents = "public static final String  IS_MOBILE=\"ismobile\";";
						type.createField(contents, null, false, null);
					}
					
					boolean isTablet = model.getBooleanProperty("IPortletFaceletDataModelProperties.TABLET");
					if(isTablet){
						String contentsTab = "public static final String  IS_TABLET=\"istablet\";";
						type.createField(contentsTab, null, false, null);
					}
										
					
					StringBuffer newSource = new StringBuffer(buf.toString());
					newSource.append(source);
					
					// The old doView is deleted before the rebuilt text is inserted, so only one
					// doView remains.
					doViewMethod.delete(true, new NullProgressMonitor());
					type.createMethod(newSource.toString(), null, true, new NullProgressMonitor());		
										
				} catch(JavaModelException ex) {
					
					ex.printStackTrace();
				}	
				
			}
			
		}
			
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
		if(PortalversionUtil.isPortal70Project(target) && !PortalversionUtil.isStub(target)){
			org.eclipse.wst.server.core.IRuntime targetRuntime = FacetUtil.getRuntime(target);
			WPSRuntime wpsRuntime = (WPSRuntime) targetRuntime.getAdapter(WPSRuntime.class);
			IPath portalPath = wpsRuntime.getWpsLocation();
			String portalVersion = null;
			FileInputStream fileIn;
			try {
				// The version is read from wps.properties in the portal install location. A
				// missing or unreadable file leaves the flag false.
				fileIn = new FileInputStream(portalPath.append("wps.properties").toFile());
				Properties wpsProps = new Properties();
				 
				wpsProps.load(fileIn);
				fileIn.close();
				portalVersion = wpsProps.getProperty("version");
				if("7.0.0.2".equals(portalVersion)){
					isPortal7002 = true;
				}
	
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}
		}
		
		 if(!isPortal7002 && !isPortal8){
				return false;
			}
		return true;
	}
	
	/**
	 * Copies the newly created page, read from its file-system location, into siblings with
	 * "_Devices" or "_Tablets" inserted before the extension, one copy per set flag. Each copy
	 * opens its own input stream.
	 */
	private void createDeviceSpecificJSP(IDataModel model) {
		boolean isSmartPhone = model.getBooleanProperty("IPortletFaceletDataModelProperties.MOBILE");
		boolean isTablet = model.getBooleanProperty("IPortletFaceletDataModelProperties.TABLET");
		IProject project = (IProject)model.getProperty("IWebPageCreationDataModelProperties.PROJECT");
		IVirtualComponent module = ComponentCore.createComponent(project);
		IContainer moduleRoot = (IContainer) module.getRootFolder().getUnderlyingFolder();
		IFile newFile = (IFile)model.getProperty("IWebPageCreationDataModelProperties.FILE");
		String fileExtension = newFile.getFileExtension();
		IPath filePath = newFile.getLocation();
		if(isSmartPhone){
			IFile targetFile = null;
			String sourceFilePath = filePath.toString();
			
			
			
			InputStream input = null;
			
			try {
				if (sourceFilePath != null) {
					File sourceFile = new File(sourceFilePath);
					input = new FileInputStream(sourceFile);
				}      
				
            } catch (FileNotFoundException ex) {
				// ignore
			}
		IPath path = newFile.getProjectRelativePath();
		path = path.removeFirstSegments(path.matchingFirstSegments(moduleRoot.getProjectRelativePath()));
		String fileName = path.toString();
		if(fileName.indexOf('/') != 0)
			fileName = "/"+fileName;
			try {
				// Removes the extension and its dot and then appends the suffix; for example,
				// "/pages/a.xhtml" gives "/pages/a_Devices.xhtml".
				IPath targetPath = new Path(fileName.substring(0, fileName.length()-fileExtension.length() - 1) + "_Devices" + "."+ fileExtension);
				
				IContainer moduleRootTest = (IContainer) module.getRootFolder().getUnderlyingFolder();
				targetFile = moduleRootTest.getFile(targetPath);
				
				
				FileUtil.createFile(targetFile, input, new NullProgressMonitor());
				
			} catch (CoreException ex) {
				// ignore
			}
			
		}
		if (isTablet){
			IFile targetFile = null;
			String sourceFilePath = filePath.toString();
			
			
			InputStream input = null;
			
			try {
				if (sourceFilePath != null) {
					File sourceFile = new File(sourceFilePath);
					input = new FileInputStream(sourceFile);
				}      
			
            } catch (FileNotFoundException ex) {
				// ignore
			}
		IPath path = newFile.getProjectRelativePath();
		path = path.removeFirstSegments(path.matchingFirstSegments(moduleRoot.getProjectRelativePath()));
		String fileName = path.toString();
		if(fileName.indexOf('/') != 0)
			fileName = "/"+fileName;
			try {
				// Uses the same derivation as the smartphone copy, with the "_Tablets" suffix.
				IPath targetPath = new Path(fileName.substring(0, fileName.length()-fileExtension.length() - 1) + "_Tablets" + "."+ fileExtension);
				IContainer moduleRootTest = (IContainer) module.getRootFolder().getUnderlyingFolder();
				targetFile = moduleRootTest.getFile(targetPath);
				
				FileUtil.createFile(targetFile, input, new NullProgressMonitor());
				
			} catch (CoreException ex) {
				// ignore
			}
			
		}
	}
	
	/**
	 * Turns the class name into "a/b/C.java" and takes the first Java source folder that contains
	 * that file. Returns null when no folder contains it or when the source folders cannot be
	 * listed.
	 */
	protected ICompilationUnit getICompilationUtilForClass(IVirtualComponent module, String className) {
		    
			IFile javaClass = null;
		    
		    ICompilationUnit cUtil = null;
		    
			try {
				IFolder[] folders = PortletModelPlugin.getJavaSourceFolders(module);
				if(folders != null && folders.length > 0){
					String classPath = className.replace('.', '/');
					classPath = classPath+".java";
					for (int  j = 0; j < folders.length; j++) {
						IFile temp = folders[j].getFile(classPath);
						if (temp.exists()) {
							javaClass = temp;
							break;
						}
					}
				}
				
				if(javaClass != null){
					cUtil = JavaCore.createCompilationUnitFrom(javaClass);
				}
				
			} catch (JavaModelException ex) {
				return null;
			}
			
			return cUtil;
	}
	

}
