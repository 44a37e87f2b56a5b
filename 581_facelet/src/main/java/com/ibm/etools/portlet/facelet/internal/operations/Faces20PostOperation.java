/*
 * Finishes the creation of a faces portlet page by changing the project after the page file
 * exists. It runs only for the JSF portlet type. It reads every input from the IDataModel and
 * keeps no state of its own. execute works in order: it checks the module, copies the page into
 * smartphone or tablet variants and edits the existing portlet class, generates a custom portlet
 * class and names it in the portlet definition, and registers the page for its mode. The WebSphere
 * descriptor model stores the page as a config param. The JSR 2.0 model stores it as an
 * init-param. isCCPPNeeded chooses between the CC/PP and plain templates from the portal runtime
 * version.
 */
package com.ibm.etools.portlet.facelet.internal.operations;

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
import com.ibm.etools.portlet.facelet.templates.BasicViewTemplate;
import com.ibm.etools.portlet.facelet.templates.FacesDoViewTemplate;
import com.ibm.etools.portlet.facelet.templates.FacesGetViewCCPPTemplate;
import com.ibm.etools.portlet.facelet.templates.FacesGetViewTemplate;
import com.ibm.etools.portlet.facelet.templates.IGenerationViewTemplate;
import com.ibm.etools.portlet.facelet.templates.PortletClass;
import com.ibm.etools.portlet.facelet.templates.PortletClassCCPP;
import com.ibm.etools.portlet.ibm.util.Portlet20Util;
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
 * Class that provides capabilities for creating any generated code or
 * configuration objects based on what options the user has selected for
 * creating a faces portlet
 * 
 */
public class Faces20PostOperation implements IPostOperation {
	/**
	 * @see com.ibm.etools.webtools.webpage.core.IPostOperation#shouldRun(org.eclipse.wst.common.frameworks.datamodel.IDataModel)
	 */
	public boolean shouldRun(IDataModel model) {
	    // A null type makes the method return false. Only the exact JSF designtime portlet
	    // identifier turns the operation on.
	    String type = model.getStringProperty("IPortletFaceletDataModelProperties.TYPE");//$NON-NLS-1$
	    if (type != null) {
	    	return type.equals("com.ibm.etools.portal.designtime.portlet.jsf"); //$NON-NLS-1$
	    }
	    return false;
	}

	/**
	 * @see com.ibm.etools.webtools.webpage.core.IPostOperation#execute(org.eclipse.wst.common.frameworks.datamodel.IDataModel)
	 */
	public boolean execute(IDataModel model) {
		// The project and portlet ID are used by every step below, and the module built from the
		// project is shared by all of them.
		IProject project = (IProject) model.getProperty("IWebPageCreationDataModelProperties.PROJECT"); //$NON-NLS-1$
		String portletID = model.getStringProperty("IPortletFaceletDataModelProperties.PORTLET_ID");//$NON-NLS-1$
		IVirtualComponent module = ComponentCore.createComponent(project);
	    // The method returns false before anything is written when the project is not a portlet
	    // module.
	    if (!PortletArtifactEdit.isValidPortletModule(module)) {
			return false;
		}
	    // Step1: Create any Device Specific JSP
		boolean isSmartPhone = model.getBooleanProperty("IPortletFaceletDataModelProperties.MOBILE");//$NON-NLS-1$
		boolean isTablet = model.getBooleanProperty("IPortletFaceletDataModelProperties.TABLET");//$NON-NLS-1$ 
		
		// Device copies and Java source edits happen when at least one of the two flags is set. A
		// CoreException from generateJavaSource is only printed, and execute goes on to the later
		// steps.
		if ((isSmartPhone) || (isTablet)){
			createDeviceSpecificJSP(model);
			
			// Step2: Add any specific Code to Java file
			try {
				generateJavaSource(model);
			} catch (CoreException e) {
				e.printStackTrace();
			}
		}
		// Step3: Generate custom portlet class and add it to the
		// portlet definition
		if(model.getBooleanProperty("IPortletFaceletDataModelProperties.GENERATE_CUSTOM")) { //$NON-NLS-1$
			// A write-access edit on the portlet deployment descriptor model is needed because the
			// portlet class is set on the model below. A null edit ends execute with false.
			PortletArtifactEdit portletModel = PortletArtifactEdit.getPortletArtifactEditForWrite(module);
			if (portletModel == null) {
			    return false;
			}
			// The portlet is looked up by ID in the JSR 2.0 application model. Its portlet class
			// is replaced at the next assignment.
			PortletType portlet = Portlet20Util.getPortlet(portletID, (PortletAppType)portletModel.getPortletAppModel());
			
		    final PortletCreationResourceEntry subclass = new PortletCreationResourceEntry(true);
			// The package prefix becomes a folder path. For example, "com.acme.portlet" with class
			// prefix "MyPortlet" gives the target "com/acme/portlet/MyPortlet.java" at the
			// setTargetFilePath call below.
			String pkgPath = PortletDataModelUtil.getStringProperty(model, "IPortletFaceletDataModelProperties.PACKAGE_PREFIX").replace('.', '/');//$NON-NLS-1$//$NON-NLS-2$
			List entries = new ArrayList();
			String pkg = PortletDataModelUtil.getStringProperty(model, "IPortletFaceletDataModelProperties.PACKAGE_PREFIX");//$NON-NLS-1$
			String classPfx = PortletDataModelUtil.getStringProperty(model, "IPortletFaceletDataModelProperties.CLASS_PREFIX");//$NON-NLS-1$
			String portletClassName = null;
			// The class name is set only when both prefixes are present, so "com.acme.portlet" and
			// "MyPortlet" give "com.acme.portlet.MyPortlet". Otherwise the portlet class is set to
			// null.
			if (pkg != null && classPfx != null){
				portletClassName = pkg + "." + classPfx; //$NON-NLS-1$
			}
			portlet.setPortletClass(portletClassName);
			subclass.setTargetFilePath(pkgPath + '/' + classPfx + ".java"); //$NON-NLS-1$
			entries.add(subclass);
			boolean isJava = subclass.isJavaSource();
			InputStream input = null;

			String javaSource = null;
			// contents stays empty when a source file path was given. The non-Java branch then
			// copies the input stream instead, and it falls back to this empty text only when the
			// stream could not be opened.
			String contents = "";//$NON-NLS-1$

			// If subclass source file path is not null we could
			// copy the contents of that file directly into target
			// otherwise we will generate the contents of java
			// source.
			String sourceFilePath = subclass.getSourceFilePath();
			// A given source file is copied as is. Without one, the class text comes from a
			// template. A missing source file is ignored and leaves input null.
			try {
				if (sourceFilePath != null) {
					File sourceFile = new File(sourceFilePath);
					input = new FileInputStream(sourceFile);
				} else {
					IGenerationViewTemplate template = null;
					if (!isCCPPNeeded(project)){
						template = new PortletClass();
						contents = template.generate(model, classPfx);
					} else {
						template = new PortletClassCCPP();
						contents = template.generate(model, classPfx);
					}					
					if (isJava) {
						javaSource = contents;
					}
				}
			} catch (FileNotFoundException e) {
			}
			String targetPath = subclass.getTargetFilePath();
			IFile targetFile = null;
			if (isJava) {
				try{
					// The Java file is written into the project's first source container. The new
					// compilation unit's primary type is what receives the constants below.
					IPackageFragmentRoot root = J2EEProjectUtilities.getSourceContainers(module.getProject())[0];
					ICompilationUnit cu = FileUtil.createJavaResource(root, targetPath, javaSource, new NullProgressMonitor());
					IType type = cu.findPrimaryType();
					targetFile = (IFile) cu.getUnderlyingResource();
					// Create static constants for SMARTPHONE, TABLET and DEVICECLASS in the Java File
					if (model.getBooleanProperty("IPortletFaceletDataModelProperties.MOBILE")){ //$NON-NLS-1$						
						String SMARTPHONE_CONSTANT = "public static final String SMARTPHONE = \"smartphone\";"; //$NON-NLS-1$ 
						type.createField(SMARTPHONE_CONSTANT, null, false, null);
					}
					if  (model.getBooleanProperty("IPortletFaceletDataModelProperties.TABLET")) { //$NON-NLS-1$						
						String TABLET_CONSTANT = "public static final String TABLET = \"tablet\";"; //$NON-NLS-1$ 
						type.createField(TABLET_CONSTANT, null, false, null);

					}
					String DEVICE_CONSTANT = "public static final String DEVICECLASS = \"DeviceClass\";"; //$NON-NLS-1$
					type.createField(DEVICE_CONSTANT, null, false, null);
					
					
					cu.createImport("javax.ccpp.Profile", null, new NullProgressMonitor()); //$NON-NLS-1$
					cu.createImport("javax.ccpp.Attribute", null, new NullProgressMonitor()); //$NON-NLS-1$
				}catch (JavaModelException e){
				}
			} else {
				// A non-Java entry is written as a plain file under the module's web content root.
				// It uses the user's preferred JSP charset when it is generated from text.
				IContainer targetRootFolder = module.getRootFolder().getUnderlyingFolder();
				targetFile = targetRootFolder.getFile(new Path(targetPath));
				try {
					if (input != null) {
						FileUtil.createFile(targetFile, input, new NullProgressMonitor());
					} else {
						FileUtil.createFile(targetFile, contents, FileUtil.getUserPreferredCharsetName("org.eclipse.jst.jsp.core.jspsource"), new NullProgressMonitor());
					}
				} catch (CoreException e) {
				} finally {
					// The descriptor edit obtained above is released here once the file has been
					// written or has failed.
					portletModel.dispose();
				}
			}
		}//end if
		// Registering the initial page revalidates the module and takes its own write edit. The
		// finally block disposes that edit on every exit, including the early false returns.
		if(model.getBooleanProperty("IPortletFaceletDataModelProperties.INITIAL_PAGE")) { //$NON-NLS-1$
			if (!PortletArtifactEdit.isValidPortletModule(module)) {
				return false;
			}
			PortletArtifactEdit portletModel = PortletArtifactEdit.getPortletArtifactEditForWrite(module);
			if (portletModel == null) {
				return false;
			}

			try {
				// Step4: Register the created page for the selected mode
			    IContainer moduleRoot = module.getRootFolder().getUnderlyingFolder();
			    IFile newFile = (IFile) model.getProperty("IWebPageCreationDataModelProperties.FILE"); //$NON-NLS-1$
			    IPath path = newFile.getProjectRelativePath();
			    // Segments shared with the module root are stripped so the path is relative to the
			    // web content root. For example, "WebContent/pages/view.xhtml" with root
			    // "WebContent" becomes "pages/view.xhtml", then "/pages/view.xhtml" after the
			    // slash check.
			    path = path.removeFirstSegments(path.matchingFirstSegments(moduleRoot.getProjectRelativePath()));
			    String fileName = path.toString();
			    if (fileName.indexOf('/') != 0) {
			        fileName = "/"+fileName; //$NON-NLS-1$
			    }
				Command command = null;
			    // WebSphere portlet projects carry a PortletAppDef model, which is why the cast
			    // goes through Object. The page is stored on the concrete portlet, and a missing
			    // one ends execute with false.
			    if (DesignTimeUtil.isWPPortletProject(module)) {
				    PortletAppDef appDef = (PortletAppDef) (Object) portletModel.getPortletAppModel();
				    EObject targetPortlet = Portlet20Util.getConcretePortlet(portletID, appDef);
				    if (targetPortlet == null) {
				        return false;
				    }
				    // The full mode identifier is the config param name and the module-relative
				    // file path is its value.
				    command = getCommand((ConcretePortlet) targetPortlet, appDef, model.getStringProperty("IPortletFaceletDataModelProperties.MODE"), fileName); //$NON-NLS-1$
			    } else {
				    PortletAppType appType = (PortletAppType)portletModel.getPortletAppModel();
					// Make sure that the custom mode has been added to the portlet.xml
					String mode = model.getStringProperty("IPortletFaceletDataModelProperties.MODE");//$NON-NLS-1$
					// Only the edit_defaults and config modes are custom portlet modes. They must
					// be declared at application level before a portlet can list them in its
					// supports.
					if (mode != null &&   // Check if the mode is edit_defaults or config
						(mode.equals("com.ibm.faces.portlet.page.edit_defaults") ||  //$NON-NLS-1$
								mode.equals("com.ibm.faces.portlet.page.config"))){ //$NON-NLS-1$
						EList customModes = appType.getCustomPortletMode(); //EList of CustomPortletModeType
						Iterator iter = customModes.iterator();
						boolean found = false;
						while (iter.hasNext()){
							CustomPortletModeType customMode = (CustomPortletModeType)iter.next();
							PortletModeType portletType = customMode.getPortletMode();
							
							// The mode name is the text after the last dot. For example,
							// "com.ibm.faces.portlet.page.config" gives "config", which is
							// compared with each declared custom mode.
							String modeName = mode.substring(mode.lastIndexOf(".")+1);//$NON-NLS-1$
							if (modeName.equals(portletType.getValue())) { //Check if the modename edit_defaults or config is found in portlet.xml
								found = true;
								break;
							}							
						}
						// The missing custom mode is added straight to the model list rather than
						// through a command. It is written to disk by the same saveIfNecessary
						// call as the command changes.
						if (!found) { //If not found, then add the mode to the portlet.xml
							
							if (customModes != null){ 
								PortletModeType newMode = JSRPortlet20Factory.eINSTANCE.createPortletModeType();
								if (mode.equals("com.ibm.faces.portlet.page.edit_defaults")){ //if edit_defaults create that mode //$NON-NLS-1$
									newMode.setValue("edit_defaults"); //$NON-NLS-1$
								} else { //if config create that mode
									newMode.setValue("config"); //$NON-NLS-1$
								}
								
								CustomPortletModeType custMode = JSRPortlet20Factory.eINSTANCE.createCustomPortletModeType();
								custMode.setPortletMode(newMode);
								customModes.add(custMode);
							}
						}
					}
				    EObject targetPortlet = Portlet20Util.getPortlet(portletID, appType);
				    if (targetPortlet == null) {
				        return false;
				    }
					// On this path the mode identifier becomes the init-param name and the file
					// path its value.
					command = getCommand((PortletType)targetPortlet, model.getStringProperty("IPortletFaceletDataModelProperties.MODE"), fileName);//$NON-NLS-1$
				}
			    // The command is executed directly, not through a command stack, so it cannot be
			    // undone. saveIfNecessary then writes the changed descriptor.
			    if (command != null) {
			    	command.execute();
					portletModel.saveIfNecessary(new NullProgressMonitor());
			    }
			} finally {
				portletModel.dispose();
			}
		}
		return true;
	}

	/**
	 * Returns the active shell.
	 * @return the current active shell
	 */
	protected Shell getShell() {
		// The shell is null when the workbench has no active window.
		IWorkbenchWindow window = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow();
		Shell shell = null;
		if (window != null)
			shell = window.getShell();

		return shell;
	}

	/**
	 * The config param change and the markup mode change are combined into one compound command.
	 * key is a full mode identifier such as "com.ibm.faces.portlet.page.view", and value is the
	 * page path.
	 */
	private Command getCommand(ConcretePortlet concretePortlet, PortletAppDef appDef, String key, String value) {
	    CompoundCommand compoundCommand = new CompoundCommand();
	    EditingDomain ed = AdapterFactoryEditingDomain.getEditingDomainFor(concretePortlet);
	    EList elist = concretePortlet.getConfigParams();
	    boolean set = false;
	    for (int i = 0; i < elist.size(); i++) {
	        ConfigParam p = (ConfigParam)elist.get(i);
	        // Only a param with the same name and a different non-null value gets a set command. A
	        // same-named param whose value already matches is not a match, so an add command is
	        // appended after the loop.
	        if (key.equals(p.getParamName()) && value != null && !value.equals(p.getParamValue())) {
	            compoundCommand.append(getSetConfigParamCommand(ed, p, value));
	            set = true;
	            break;
	        }
	    }
	    if (!set) {
	        compoundCommand.append(getAddConfigParamCommand(ed, concretePortlet, key, value));
	    }
	    
	    // Set according mode
	    set = false;
	    // The mode is the last segment of the key, so "com.ibm.faces.portlet.page.edit" gives
	    // "edit".
	    String mode = key.substring(key.lastIndexOf(".")+1);//$NON-NLS-1$
	    Portlet portlet = Portlet20Util.getPortlet(concretePortlet, appDef);
	    Supports supports = portlet.getSupports();
	    EList markups = supports.getMarkups();
	    Markup markup = null;
	    // The html markup counts as set when it already has the element for the mode. After a full
	    // pass without a match, markup holds the last element the loop visited, and that element
	    // is what getSetModeCommand receives.
	    for (Iterator markupIter = markups.iterator(); markupIter.hasNext();){
	    	markup = (Markup)markupIter.next();
	    	if (markup != null && markup.getName().equals("html")){ //$NON-NLS-1$
	    		if (mode.equals("view")){ //$NON-NLS-1$
	    			if (markup.getView() != null) {
	    				set = true;
	    				break;
	    			}
	    		} else if (mode.equals("edit")){ //$NON-NLS-1$
	    			if (markup.getEdit() != null) {
	    				set = true;
	    				break;
	    			}
	    		} else if (mode.equals("config")){ //$NON-NLS-1$
	    			if (markup.getConfigure() != null) {
	    				set = true;
	    				break;
	    			}
	    		} else if (mode.equals("help")){ //$NON-NLS-1$
	    			if (markup.getHelp() != null) {
	    				set = true;
	    				break;
	    			}
	    		}
	    	}
	    }
	    if (!set) {
	        // For a mode other than view, edit, config or help, getSetModeCommand returns null.
	        // CompoundCommand.append leaves a null command out, so only the config param change
	        // remains.
	        compoundCommand.append(getSetModeCommand(ed, markup, mode));
	    }
	    
	    return compoundCommand;
	}

	/**
	 * In the JSR 2.0 model, the page is stored as an init-param, and the mode is added to the
	 * text/html supports entries that lack it.
	 */
	private Command getCommand(PortletType portlet, String key, String value) {
		CompoundCommand compoundCommand = new CompoundCommand();
		EditingDomain ed = AdapterFactoryEditingDomain.getEditingDomainFor(portlet);
    	EList params = portlet.getInitParam();
    	boolean set = false;
    	for (Iterator paramIter = params.iterator(); paramIter.hasNext();){
    		InitParamType param = (InitParamType)paramIter.next();
    		NameType nameType = param.getName();
    		if (nameType != null && key.equals(nameType.getValue())) {
    			ValueType valueType = param.getValue();
    			// On a name match with a different value, the ValueType is changed in place at
    			// once. The set command then assigns that same object as the param's value again.
    			// A name match with an equal value falls through to the add below.
    			if (value != null && valueType != null && !value.equals(valueType.getValue())) {
    				valueType.setValue(value);
    				compoundCommand.append(getSetCommand(ed, param, JSRPortlet20Package.eINSTANCE.getInitParamType_Value(), valueType));
    				set = true;
    				break;
    			}
    		}
    	}
		if (!set) {
			compoundCommand.append(getAddInitParamCommand(ed, portlet, key, value));
		}

		EList supports = portlet.getSupports();
		set = false;
		// Set according mode
		
		String mode = key.substring(key.lastIndexOf(".")+1);//$NON-NLS-1$
		// set is not reset between supports entries. Once one text/html entry already lists the
		// mode, later text/html entries get no add command.
		for (Iterator supportsIter = supports.iterator(); supportsIter.hasNext();){
			SupportsType type = (SupportsType)supportsIter.next();
			MimeTypeType mimeType = type.getMimeType();
			if (mimeType != null && mimeType.getValue().equals("text/html")) { //$NON-NLS-1$
				EList modes = type.getPortletMode();
				for (Iterator modeIter = modes.iterator(); modeIter.hasNext();){
					PortletModeType modeType = (PortletModeType)modeIter.next();
					if (modeType != null && mode.equals(modeType.getValue())){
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
	 * With an editing domain, SetCommand.create lets the domain's item providers build the
	 * command. Without one, a plain SetCommand is constructed.
	 */
	private Command getSetConfigParamCommand(EditingDomain domain, ConfigParam owner, String value) {
	    if (domain != null) {
	    	return SetCommand.create(domain, owner, PortletapplicationPackage.eINSTANCE.getConfigParam_ParamValue(), value);
	    }
	    return new SetCommand(domain, owner, PortletapplicationPackage.eINSTANCE.getConfigParam_ParamValue(), value);
	}
	
	/**
	 * The new config param is filled in before the add command is built, so executing the command
	 * adds a complete element.
	 */
	private Command getAddConfigParamCommand(EditingDomain domain, ConcretePortlet owner, String name, String value) {
		ConfigParam param = PortletapplicationFactory.eINSTANCE.createConfigParam();
	    param.setParamName(name);
	    param.setParamValue(value);
	    return getAddCommand(domain, owner, PortletapplicationPackage.eINSTANCE.getConcretePortlet_ConfigParams(), param);
	}
	
	/**
	 * The add follows the same rule as the set helpers: it is built through the domain when one
	 * exists, and constructed directly otherwise.
	 */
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
	 * A JSR 2.0 init-param holds its name and value as separate NameType and ValueType objects,
	 * both created here.
	 */
	private Command getAddInitParamCommand(EditingDomain domain, PortletType portlet, String name, String value) {
		InitParamType param = JSRPortlet20Factory.eINSTANCE.createInitParamType();
		NameType nameType = JSRPortlet20Factory.eINSTANCE.createNameType();
		nameType.setValue(name);
		param.setName(nameType);
		ValueType valueType = JSRPortlet20Factory.eINSTANCE.createValueType();
		valueType.setValue(value);
		param.setValue(valueType);
		return getAddCommand(domain, portlet, JSRPortlet20Package.eINSTANCE.getPortletType_InitParam(), param);
	}
	
	/**
	 * The new portlet-mode element holds the short mode name, such as "edit", and is added to the
	 * supports entry's mode list.
	 */
	private Command getAddModeCommand(EditingDomain domain, SupportsType type, String mode) {
		PortletModeType modeType = JSRPortlet20Factory.eINSTANCE.createPortletModeType();
		modeType.setValue(mode);
		return getAddCommand(domain, type, JSRPortlet20Package.eINSTANCE.getSupportsType_PortletMode(), modeType);
	}
	
	/**
	 * Each known mode maps to its own markup element, which is set on the markup. Any other mode
	 * name gives null.
	 */
	private Command getSetModeCommand(EditingDomain domain, Markup markup, String mode) {
		if (mode.equals("view")){ //$NON-NLS-1$	
			View view = PortletapplicationFactory.eINSTANCE.createView();
			return getSetCommand(domain, markup, PortletapplicationPackage.eINSTANCE.getMarkup_View(), view);
		} else if (mode.equals("edit")){ //$NON-NLS-1$
			Edit edit = PortletapplicationFactory.eINSTANCE.createEdit();
			return getSetCommand(domain, markup, PortletapplicationPackage.eINSTANCE.getMarkup_Edit(), edit);
		} else if (mode.equals("config")){ //$NON-NLS-1$
			Configure configure = PortletapplicationFactory.eINSTANCE.createConfigure();
			return getSetCommand(domain, markup, PortletapplicationPackage.eINSTANCE.getMarkup_Configure(), configure);
		} else if (mode.equals("help")){ //$NON-NLS-1$
			Help help = PortletapplicationFactory.eINSTANCE.createHelp();
			return getSetCommand(domain, markup, PortletapplicationPackage.eINSTANCE.getMarkup_Help(), help);
		}
		return null;
	}
	
	private boolean isCCPPNeeded(IProject project){
		IRuntime target = null;
		try {
			target = ProjectFacetsManager.create(project).getPrimaryRuntime();
		} catch (CoreException e) {
			e.printStackTrace();
		}
		
		boolean isPortal7002 = false;
		boolean isPortal8 = PortalversionUtil.isPortal80Project(target);
		if (PortalversionUtil.isPortal70Project(target)&& !PortalversionUtil.isStub(target)){		
			org.eclipse.wst.server.core.IRuntime targetRuntime = FacetUtil.getRuntime(target);
			WPSRuntime wpsRuntime = (WPSRuntime)targetRuntime.getAdapter(WPSRuntime.class);
						
			// Get the version of the WPS server from wps.properties
		    IPath portalPath = wpsRuntime.getWpsLocation();
		    
		    String portalVersion = null; 
		    try {
		    	// The version is read from wps.properties in the server's WPS location. A missing
		    	// or unreadable file leaves isPortal7002 false.
		    	FileInputStream fileIn = new FileInputStream(portalPath.append("wps.properties").toFile());//$NON-NLS-1$
		    	Properties wpsProps = new Properties();
		    	wpsProps.load(fileIn);
		    	fileIn.close();
		    	portalVersion = wpsProps.getProperty("version");//$NON-NLS-1$
		    	if (portalVersion.equals("7.0.0.2")){ //$NON-NLS-1$
		    		isPortal7002 = true;
		    	}
		    } catch (FileNotFoundException e) {
		    } catch (IOException e) {       
		    }
		}
		if (!((isPortal7002) || (isPortal8))) {
			return false;
		}
		return true;
	}
	/* (non-Javadoc)
	 * Get the generated Java source and update it
	 * 
	 * Method looks for a generated method in the Java file. If found code 
	 * will be added to the method. If not generate the new code
	 * 	
	 *  
	 * @param model
	 */
	private void generateJavaSource(IDataModel model) throws CoreException{
		// Finds the portlet class already registered for the portlet ID and rewrites its getView
		// and doView methods in place through the Java model.
		IProject project = (IProject) model.getProperty("IWebPageCreationDataModelProperties.PROJECT"); //$NON-NLS-1$
		IVirtualComponent module = ComponentCore.createComponent(project);
		
		String id = model.getStringProperty("IPortletFaceletDataModelProperties.PORTLET_ID");//$NON-NLS-1$
		String portletClassName = Portlet20Util.getPortletClassName(module, id);
		model.getNestingModels();
		// Without a matching source file the method changes nothing.
		ICompilationUnit cu = getICompilationUtilForClass(module, portletClassName);
		if (cu!=null){
			IType type = cu.findPrimaryType();
			
			IMethod getViewMethod = null;
			IMethod doViewMethod = null;
			// getMethod only builds handles from unresolved simple type names. exists() on the
			// next check tells whether such a method is really in the source.
			getViewMethod = type.getMethod("getView", new String[] {Signature.createTypeSignature("FacesContext",  false), Signature.createTypeSignature("String",  false)} );//$NON-NLS-1$//$NON-NLS-2$
			doViewMethod = type.getMethod("doView", new String[] {Signature.createTypeSignature("RenderRequest", false), Signature.createTypeSignature("RenderResponse", false)} );//$NON-NLS-1$//$NON-NLS-2$

			// If there is a getView() method and we are creating the initial page, then add 
			// the code to the method
			if (getViewMethod != null && getViewMethod.exists()){
				String mode = model.getStringProperty("IPortletFaceletDataModelProperties.MODE");//$NON-NLS-1$
				// If the mode is not View or the user did not select to create initial page
				if ( (!(model.getBooleanProperty("IPortletFaceletDataModelProperties.INITIAL_PAGE")))  //$NON-NLS-1$
						|| !(mode.equals("com.ibm.faces.portlet.page.view")))	{ //$NON-NLS-1$
				} else {	
					try {
						String source =  getViewMethod.getSource();
						StringBuffer buf = new StringBuffer();
						IGenerationViewTemplate template = null;
							// Not CCPP
							template = new BasicViewTemplate();
						if (template !=null){
							String sourceStr = new FacesGetViewTemplate().generate(model, null);
							buf.append(sourceStr);
							buf.append("\n");//$NON-NLS-1$
							// The final character, taken to be the closing brace, is dropped, the
							// generated code is added, and the brace is put back. For example,
							// "void getView(...) { a; }" becomes "void getView(...) { a; " plus
							// the generated text, "\n}".
							StringBuffer newSource = new StringBuffer(source.substring(0, source.length()-1)); //remove the last brace
							newSource.append(buf.toString());
							newSource.append("\n");//$NON-NLS-1$
							newSource.append("}");//$NON-NLS-1$
	
							// JDT cannot edit a method body in place, so the old method is deleted
							// and the new text is created with force set. With a null sibling, the
							// method goes at the end of the type.
							getViewMethod.delete(true, new NullProgressMonitor());
							type.createMethod(newSource.toString(), null, true, new NullProgressMonitor());
						}
					} catch (JavaModelException e) {
						e.printStackTrace();
					}
				}
			}else {
						//No getView() method yet, so create it
							try {
								StringBuffer buf = new StringBuffer();
								String sourceStr = null;

								// A CC/PP getView also needs the device constants and the
								// javax.ccpp imports, so they are added together with the
								// generated method.
								if (isCCPPNeeded(project)) {
									sourceStr = new FacesGetViewCCPPTemplate().generate(model,null);
									
									//Add CCPP static constants to the Java Source File
									if (model.getBooleanProperty("IPortletFaceletDataModelProperties.MOBILE")){ //$NON-NLS-1$						
										String SMARTPHONE_CONSTANT = "public static final String SMARTPHONE = \"smartphone\";"; //$NON-NLS-1$ 
										type.createField(SMARTPHONE_CONSTANT, null, false, null);
									}
									if  (model.getBooleanProperty("IPortletFaceletDataModelProperties.TABLET")) { //$NON-NLS-1$						
										String TABLET_CONSTANT = "public static final String TABLET = \"tablet\";"; //$NON-NLS-1$ 
										type.createField(TABLET_CONSTANT, null, false, null);
									}
									String DEVICE_CONSTANT = "public static final String DEVICECLASS = \"DeviceClass\";"; //$NON-NLS-1$
									type.createField(DEVICE_CONSTANT, null, false, null);
									
									cu.createImport("javax.ccpp.Profile", null, new NullProgressMonitor()); //$NON-NLS-1$
									cu.createImport("javax.ccpp.Attribute", null, new NullProgressMonitor()); //$NON-NLS-1$
								} else {
									sourceStr = new FacesGetViewTemplate().generate(model,null);
								}
								buf.append(sourceStr);
								buf.append("\n");//$NON-NLS-1$
								// The new getView is created from the template text alone and
								// appended to the end of the type.
								type.createMethod(sourceStr.toString(),null,true, new NullProgressMonitor());
							} catch (JavaModelException e) {
								e.printStackTrace();
							}
						
				}
			// Get the doView method and add code to override the doView 
			// only if not CCPP
			if (doViewMethod != null && !(isCCPPNeeded(project)) ){	
				try {
					String source =  doViewMethod.getSource();
					// Everything after the first brace, the old body and its closing brace, is
					// kept. The result is the generated text followed by that body, so the
					// template output supplies the method header and opening.
					int indSig = source.indexOf("{");//$NON-NLS-1$
					source = source.substring(indSig + 1, source.length());
					StringBuffer buf = new StringBuffer();
					//Added code to override the doView() method
					String sourceStr = new FacesDoViewTemplate().generate(model,null);
					buf.append(sourceStr);
					buf.append("\n");//$NON-NLS-1$
					
					//Add the user agent constants to the java source
					String arr[] = (String[])model.getProperty("IPortletFaceletDataModelProperties.USER_AGENT_SUPPORT_LIST");//$NON-NLS-1$
					List<String> agentList = new ArrayList<String>();
					String field = null;
					for (String userAgent : arr) {
						field = "public static final String "+ userAgent.toUpperCase() + "=\"" + userAgent+ "\";"; //$NON-NLS-1$
						type.createField(field, null, false, null);
						agentList.add(userAgent);
					}
					String trueStr = "public static final String TRUE = \"true\";"; //$NON-NLS-1$
					type.createField(trueStr, null, false, null);
					String falseStr =  "public static final String FALSE = \"false\";"; //$NON-NLS-1$
					type.createField(falseStr, null, false, null);			
					String userAgt =  "public static final String USER_AGENT\t= \"User-Agent\";";//$NON-NLS-1$
					type.createField(userAgt, null, false, null);
					boolean isSmartPhone = model.getBooleanProperty("IPortletFaceletDataModelProperties.MOBILE"); //$NON-NLS-1$
					if (isSmartPhone){
						String contents = "public static final String  IS_MOBILE=\"ismobile\";"; //$NON-NLS-1$
						type.createField(contents,null,false, null);
					}
					
					boolean isTablet = model.getBooleanProperty("IPortletFaceletDataModelProperties.TABLET");//$NON-NLS-1$
					if (isTablet){
						String contentsTab = "public static final String  IS_TABLET=\"istablet\";";		//$NON-NLS-1$	
						type.createField(contentsTab, null, false, null);
					}
					//Add the rest of the doView() method to the doView() override
					StringBuffer newSource = new StringBuffer(buf.toString());
					newSource.append(source);
					doViewMethod.delete(true, new NullProgressMonitor());
					type.createMethod(newSource.toString(), null, true, new NullProgressMonitor());
					// The method ends here once doView has been replaced, so a failure is the only
					// way to reach its end after this block.
					return; //We are done all the Java source for Portlet has been updated
				} catch (JavaModelException e) {
					e.printStackTrace();
				}
			}
		}
	}


	/* (non-Javadoc)
	 * <p> Add the device specific jsp view files </p>
	 * 
	 * Create different view files for Smartphone and Tablet.
	 * 
	 * @param model
	 */
	private void createDeviceSpecificJSP(IDataModel model){
		// Copies the newly created page from its file system location to sibling files in the
		// module root. The flags choose a "_Devices" copy, a "_Tablets" copy, or both.
		boolean isSmartPhone = model.getBooleanProperty("IPortletFaceletDataModelProperties.MOBILE"); //$NON-NLS-1$
		boolean isTablet = model.getBooleanProperty("IPortletFaceletDataModelProperties.TABLET");//$NON-NLS-1$
		IProject project = (IProject) model.getProperty("IWebPageCreationDataModelProperties.PROJECT"); //$NON-NLS-1$
		IVirtualComponent module = ComponentCore.createComponent(project);
	    IContainer moduleRoot = module.getRootFolder().getUnderlyingFolder();
	    IFile newFile = (IFile) model.getProperty("IWebPageCreationDataModelProperties.FILE"); //$NON-NLS-1$
	    String fileExtension = newFile.getFileExtension();
	    IPath filePath = newFile.getLocation();
	    if(isSmartPhone){
	    	IFile targetFile = null;			
			String sourceFilePath = filePath.toString();
			InputStream input = null;
			try {
				if (sourceFilePath != null) {
					File sourceFile = new File(sourceFilePath);
					// A missing source file leaves input null, and the create call below gets no
					// stream.
					input = new FileInputStream(sourceFile);
				}
			} catch (FileNotFoundException e) {
			}
			
			// Get Path for new File
		    IPath path = newFile.getProjectRelativePath();
		    path = path.removeFirstSegments(path.matchingFirstSegments(moduleRoot.getProjectRelativePath()));
		    String fileName = path.toString();
		    if (fileName.indexOf('/') != 0) {
		        fileName = "/"+fileName; //$NON-NLS-1$
		    }
		    
		    try {
			    // The extension and its dot are cut off and the suffix is inserted. For example,
			    // "/pages/view.jsp" with extension "jsp" becomes "/pages/view_Devices.jsp".
			    IPath targetPath = new Path(fileName.substring(0,fileName.length()-(fileExtension.length()+1)) + "_Devices" + "." + fileExtension);//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$	
			    IContainer moduleRootTest = module.getRootFolder().getUnderlyingFolder();
			    targetFile = moduleRootTest.getFile(targetPath);
		    	// A CoreException, for example when the target already exists, is ignored and the
		    	// tablet copy is still tried.
		    	FileUtil.createFile(targetFile, input, new NullProgressMonitor());
		    } catch (CoreException e) {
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
			} catch (FileNotFoundException e) {
			}
			// Get Path for new File
		    IPath path = newFile.getProjectRelativePath();
		    path = path.removeFirstSegments(path.matchingFirstSegments(moduleRoot.getProjectRelativePath()));
		    String fileName = path.toString();
		    if (fileName.indexOf('/') != 0) {
		        fileName = "/"+fileName; //$NON-NLS-1$
		    }
		    try {
			    // The same derivation with "_Tablets" gives "/pages/view_Tablets.jsp". A separate
			    // stream is opened because the smartphone copy used up its own.
			    IPath targetPath = new Path(fileName.substring(0,fileName.length()-(fileExtension.length()+1)) + "_Tablets" + "." + fileExtension);//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			    IContainer moduleRootTest = module.getRootFolder().getUnderlyingFolder();
			    targetFile = moduleRootTest.getFile(targetPath);
			    FileUtil.createFile(targetFile, input, new NullProgressMonitor());
		    } catch (CoreException e) {
		    }
	    }
	}
	
	/* (non-Javadoc)
	 * <p> Get the Compilation unit</p>
	 * 
	 * 
	 * @param module
	 * @param className
	 */
	protected ICompilationUnit getICompilationUtilForClass(IVirtualComponent module, String className) {
		// The class name becomes a relative path, so "com.acme.MyPortlet" gives
		// "com/acme/MyPortlet.java". The first source folder holding that file wins, and null is
		// returned when none does or a JavaModelException occurs.
		IFile javaClass = null;
		ICompilationUnit cUtil = null;
		try{
			IFolder[] folders = PortletModelPlugin.getJavaSourceFolders(module);
			if (folders != null && folders.length > 0) {
				className = className.replace('.', '/');
				className += ".java"; //$NON-NLS-1$
				for (int j=0; j < folders.length; j++) {
					IFile temp = folders[j].getFile(className);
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
		}catch(JavaModelException e){
			return null;
		}
	}
}
