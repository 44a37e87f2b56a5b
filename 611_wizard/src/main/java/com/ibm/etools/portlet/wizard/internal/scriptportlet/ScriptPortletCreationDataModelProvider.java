/*
 * Builds the list of files the script portlet wizard generates and supplies the operation that
 * runs after creation. getPortletResourceEntries reads the class name, portlet name, device flags
 * and supported markups and modes from the nested portlet creation data model. It then adds one
 * entry per file, each with a content template and a target path under "/_<portlet id>/" in an
 * html, js, css or wml folder. Device flags add "_Devices" and "_Tablets" copies. The custom-class
 * option adds a Java source entry and, when a device flag is set, adds CC/PP imports to that class
 * if it already exists.
 */
package com.ibm.etools.portlet.wizard.internal.scriptportlet;

import com.ibm.etools.portlet.PortletModelPlugin;
import com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport;
import com.ibm.etools.portlet.wizard.internal.NamingConventions;
import com.ibm.etools.portlet.wizard.internal.PortletCreationResourceEntry;
import com.ibm.etools.portlet.wizard.internal.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.internal.util.PortletNameUtil;
import com.ibm.etools.portlet.wizard.ext.PortletTypeExtensionDataModelProvider;
import com.ibm.etools.portlet.wizard.ibm.internal.templates.DefaultWMLJSPTemplate;
import com.ibm.etools.portlet.wizard.internal.scriptportlet.templates.ScriptPortletCSSTemplate;
import com.ibm.etools.portlet.wizard.internal.scriptportlet.templates.ScriptPortletClassTemplate;
import com.ibm.etools.portlet.wizard.internal.scriptportlet.templates.ScriptPortletConfigTemplate;
import com.ibm.etools.portlet.wizard.internal.scriptportlet.templates.ScriptPortletEditDefaultsTemplate;
import com.ibm.etools.portlet.wizard.internal.scriptportlet.templates.ScriptPortletEditTemplate;
import com.ibm.etools.portlet.wizard.internal.scriptportlet.templates.ScriptPortletHelpTemplate;
import com.ibm.etools.portlet.wizard.internal.scriptportlet.templates.ScriptPortletJSTemplate;
import com.ibm.etools.portlet.wizard.internal.scriptportlet.templates.ScriptPortletViewJSPTemplate;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.j2ee.internal.project.J2EEProjectUtilities;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;

public class ScriptPortletCreationDataModelProvider extends PortletTypeExtensionDataModelProvider {
	@Override
	public IDataModelOperation getDefaultOperation() {
		// The operation reads the same model, so the entries built here are what it scans for the
		// reveal-on-finish page.
		return new ScriptPortletCreationDataModelOperation(model);
	}
	
	@Override
	protected PortletCreationResourceEntry[] getPortletResourceEntries() {
		// Walks two levels down, taking the first nesting model at each level; if either level has
		// no nesting model, the array index throws.
		IDataModel portletAPIDataModel = (IDataModel) (model.getNestingModels()
				.toArray())[0];
		IDataModel portletCreationDataModel = (IDataModel) (portletAPIDataModel
				.getNestingModels().toArray())[0];
		// Used as the base for every generated file name; fullClassName is read again before the
		// Java entry is built.
		String className = portletCreationDataModel
				.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSPFX"); //$NON-NLS-1$
		String fullClassName = portletCreationDataModel
				.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSNAME"); //$NON-NLS-1$

		// Each device flag independently adds a variant of the view, edit and help files.
		boolean isSmartPhone = portletCreationDataModel.getBooleanProperty("IPortletCreationDataModelProperties.MOBILE"); //$NON-NLS-1$
		boolean isTablet = portletCreationDataModel.getBooleanProperty("IPortletCreationDataModelProperties.TABLET"); //$NON-NLS-1$
		// The capacity is only an initial size; the list grows to as many entries as the flags and
		// modes require.
		List ret = new ArrayList(2);
		String portletName = portletCreationDataModel
				.getStringProperty("IPortletAPIExtensionDataModelProperties.PORTLET_NAME"); //$NON-NLS-1$
		// The normalized identifier forms the folder segment "/_<id>/" of every non-Java target
		// path.
		portletName = PortletNameUtil.getValidPortletIdentifier(portletName);
		// view
		CommonPortletModeSupport modeSupport =
                (CommonPortletModeSupport) portletCreationDataModel
				    .getProperty("IPortletAPIExtensionDataModelProperties.MODES"); //$NON-NLS-1$
		// All entries except the WML view depend on "text/html" being supported; without it,
		// neither mode pages nor the Java class are produced.
		String[] markups = modeSupport.getSupportedMarkupTypes();
		List markupList = Arrays.asList(markups);
		if (markupList.contains("text/html")) { //$NON-NLS-1$
			PortletCreationResourceEntry one = new PortletCreationResourceEntry(false);
			// This HTML view is the first entry flagged to reveal, so it becomes the default page
			// when HTML is supported.
			one.setRevealOnFinish(true);
			one.setSourceContentTemplate(new ScriptPortletViewJSPTemplate());
			// Example: with an id "p1" and a view name "V", the path is "/_p1/html/V.html"; the js
			// and css entries below follow the same shape.
			one.setTargetFilePath("/_" //$NON-NLS-1$
					+ portletName + "/html/" //$NON-NLS-1$ //$NON-NLS-2$
							+ NamingConventions.getViewJSPName(className) + ".html"); //$NON-NLS-1$ 
			ret.add(one);

			one = new PortletCreationResourceEntry(false);
			one.setSourceContentTemplate(new ScriptPortletJSTemplate());
			one.setTargetFilePath("/_" //$NON-NLS-1$
					+ portletName + "/js/" //$NON-NLS-1$ //$NON-NLS-2$
							+ NamingConventions.getViewJSPName(className) + ".js"); //$NON-NLS-1$ 
			ret.add(one);

			one = new PortletCreationResourceEntry(false);
			one.setSourceContentTemplate(new ScriptPortletCSSTemplate());
			one.setTargetFilePath("/_" //$NON-NLS-1$
					+ portletName + "/css/" //$NON-NLS-1$ //$NON-NLS-2$
							+ NamingConventions.getViewJSPName(className) + ".css"); //$NON-NLS-1$ 
			ret.add(one);

			//create SmartPhone files
			if(isSmartPhone) {
				// Only the HTML variant gets a view template switched to smart-phone output; its
				// js and css companions use the plain templates.
				PortletCreationResourceEntry smartPhoneResource = new PortletCreationResourceEntry(false);
				// Kept false so this variant never competes with the main view as the default
				// page.
				smartPhoneResource.setRevealOnFinish(false);
				ScriptPortletViewJSPTemplate scriptPortletViewJSPTemplateMobile = new ScriptPortletViewJSPTemplate();
				scriptPortletViewJSPTemplateMobile.setSmartPhone(true);
				smartPhoneResource.setSourceContentTemplate(scriptPortletViewJSPTemplateMobile);
				smartPhoneResource.setTargetFilePath("/_" //$NON-NLS-1$
						+ portletName + "/html/" //$NON-NLS-1$ //$NON-NLS-2$
								+ NamingConventions.getViewJSPName(className) + "_Devices" + ".html"); //$NON-NLS-1$ 
				ret.add(smartPhoneResource);

				smartPhoneResource = new PortletCreationResourceEntry(false);
				smartPhoneResource.setSourceContentTemplate(new ScriptPortletJSTemplate());
				smartPhoneResource.setTargetFilePath("/_" //$NON-NLS-1$
						+ portletName + "/js/" //$NON-NLS-1$ //$NON-NLS-2$
								+ NamingConventions.getViewJSPName(className) + "_Devices" + ".js"); //$NON-NLS-1$ 
				ret.add(smartPhoneResource);

				smartPhoneResource = new PortletCreationResourceEntry(false);
				smartPhoneResource.setSourceContentTemplate(new ScriptPortletCSSTemplate());
				smartPhoneResource.setTargetFilePath("/_" //$NON-NLS-1$
						+ portletName + "/css/" //$NON-NLS-1$ //$NON-NLS-2$
								+ NamingConventions.getViewJSPName(className) + "_Devices" + ".css"); //$NON-NLS-1$ 
				ret.add(smartPhoneResource);
			}

			//create Tablet files
			if(isTablet) {
				// Mirrors the smart-phone block, with the template switched to tablet output and
				// the suffix "_Tablets".
				PortletCreationResourceEntry tabletResource = new PortletCreationResourceEntry(false);
				tabletResource.setRevealOnFinish(false);
				ScriptPortletViewJSPTemplate scriptPortletViewJSPTemplateTablet = new ScriptPortletViewJSPTemplate();
				scriptPortletViewJSPTemplateTablet.setTablet(true);
				tabletResource.setSourceContentTemplate(scriptPortletViewJSPTemplateTablet);
				tabletResource.setTargetFilePath("/_" //$NON-NLS-1$
						+ portletName + "/html/" //$NON-NLS-1$ //$NON-NLS-2$
								+ NamingConventions.getViewJSPName(className) + "_Tablets" + ".html"); //$NON-NLS-1$ 
				ret.add(tabletResource);

				tabletResource = new PortletCreationResourceEntry(false);
				tabletResource.setSourceContentTemplate(new ScriptPortletJSTemplate());
				tabletResource.setTargetFilePath("/_" //$NON-NLS-1$
						+ portletName + "/js/" //$NON-NLS-1$ //$NON-NLS-2$
								+ NamingConventions.getViewJSPName(className) + "_Tablets" + ".js"); //$NON-NLS-1$ 
				ret.add(tabletResource);

				tabletResource = new PortletCreationResourceEntry(false);
				tabletResource.setSourceContentTemplate(new ScriptPortletCSSTemplate());
				tabletResource.setTargetFilePath("/_" //$NON-NLS-1$
						+ portletName + "/css/" //$NON-NLS-1$ //$NON-NLS-2$
								+ NamingConventions.getViewJSPName(className) + "_Tablets" + ".css"); //$NON-NLS-1$ 
				ret.add(tabletResource);
			}

			// This is the only place an entry is constructed with true, so it is the only entry
			// treated as Java source.
			if (PortletDataModelUtil
					.getBooleanProperty(
							model,
							"IPortletTypeExtensionDataModelProperties.GENERATECUST")) { //$NON-NLS-1$
				fullClassName = portletCreationDataModel
						.getStringProperty("IPortletAPIExtensionDataModelProperties.CLASSNAME"); //$NON-NLS-1$
				// Example: "com.example.MyPortlet" becomes "com/example/MyPortlet", which gets
				// ".java" appended for both the lookup and the target path.
				String fullClassPath = fullClassName.replace('.', '/');
				one = new PortletCreationResourceEntry(true);
				one.setSourceContentTemplate(new ScriptPortletClassTemplate());
				PortletDataModelUtil.getTargetRuntime(model);

				// Device variants need the CC/PP Profile and Attribute types in the portlet class.
				// The imports are added only to a class file that already exists in a source
				// folder, and are saved at once.
				if(isSmartPhone || isTablet) {
					IPackageFragmentRoot root = J2EEProjectUtilities.getSourceContainers(PortletDataModelUtil.getTargetProject(model))[0];
					IVirtualComponent module = ComponentCore.createComponent(PortletDataModelUtil.getTargetProject(model));
					// The ".java" suffix is already appended here because the helper uses its
					// argument directly as a folder-relative file path.
					ICompilationUnit cu = getICompilationUtilForClass(module, fullClassPath + ".java"); //$NON-NLS-1$

					try {
						if (cu!=null) { 
							cu.createImport("javax.ccpp.Profile", null, new NullProgressMonitor());
							cu.createImport(	"javax.ccpp.Attribute", null, new NullProgressMonitor());
							
							cu.save(new NullProgressMonitor(), true);
						}
					} catch (JavaModelException e) {
						// A failed import or save is only printed; entry building continues and
						// the Java entry is still added.
						e.printStackTrace();
					}
				}
				one.setTargetFilePath(fullClassPath + ".java"); //$NON-NLS-1$

				ret.add(one);
			}

			// Mode pages are looked up only for HTML markup, and each one is added only if that
			// mode is supported.
			List modes = Arrays.asList(modeSupport.getSupportedModes("text/html")); //$NON-NLS-1$
			if (modes.contains("edit")) { //$NON-NLS-1$
				one = new PortletCreationResourceEntry(false);
				one.setSourceContentTemplate(new ScriptPortletEditTemplate());
				one.setTargetFilePath("/_" //$NON-NLS-1$
						+ portletName + "/html/" //$NON-NLS-1$ //$NON-NLS-2$
								+ NamingConventions.getEditJSPName(className) + ".html"); //$NON-NLS-1$ 
				ret.add(one);

				// Edit and help pages get "_Devices" and "_Tablets" copies, using the same
				// template as the base page.
				if(isSmartPhone) {
					PortletCreationResourceEntry smartPhoneResource = new PortletCreationResourceEntry(false);
					smartPhoneResource.setSourceContentTemplate(new ScriptPortletEditTemplate());
					smartPhoneResource.setTargetFilePath("/_" //$NON-NLS-1$
							+ portletName + "/html/" //$NON-NLS-1$ //$NON-NLS-2$
									+ NamingConventions.getEditJSPName(className) + "_Devices" + ".html"); //$NON-NLS-1$ 
					ret.add(smartPhoneResource);
				}

				if(isTablet) {
					PortletCreationResourceEntry tabletResource = new PortletCreationResourceEntry(false);
					tabletResource.setSourceContentTemplate(new ScriptPortletEditTemplate());
					tabletResource.setTargetFilePath("/_" //$NON-NLS-1$
							+ portletName + "/html/" //$NON-NLS-1$ //$NON-NLS-2$
									+ NamingConventions.getEditJSPName(className) + "_Tablets" + ".html"); //$NON-NLS-1$ 
					ret.add(tabletResource);
				}
			}

			if (modes.contains("help")) { //$NON-NLS-1$
				one = new PortletCreationResourceEntry(false);
				one.setSourceContentTemplate(new ScriptPortletHelpTemplate());
				one.setTargetFilePath("/_" //$NON-NLS-1$
						+ portletName + "/html/" //$NON-NLS-1$ //$NON-NLS-2$
								+  NamingConventions.getHelpJSPName(className) + ".html"); //$NON-NLS-1$
				ret.add(one);

				if(isSmartPhone) {
					PortletCreationResourceEntry smartPhoneResource = new PortletCreationResourceEntry(false);
					smartPhoneResource.setSourceContentTemplate(new ScriptPortletHelpTemplate());
					smartPhoneResource.setTargetFilePath("/_" //$NON-NLS-1$
							+ portletName + "/html/" //$NON-NLS-1$ //$NON-NLS-2$
									+ NamingConventions.getHelpJSPName(className) + "_Devices" + ".html"); //$NON-NLS-1$ 
					ret.add(smartPhoneResource);
				}

				if(isTablet) {
					PortletCreationResourceEntry tabletResource = new PortletCreationResourceEntry(false);
					tabletResource.setSourceContentTemplate(new ScriptPortletHelpTemplate());
					tabletResource.setTargetFilePath("/_" //$NON-NLS-1$
							+ portletName + "/html/" //$NON-NLS-1$ //$NON-NLS-2$
									+ NamingConventions.getHelpJSPName(className) + "_Tablets" + ".html"); //$NON-NLS-1$ 
					ret.add(tabletResource);
				}
			}

			// Config and edit-defaults pages get no device variants.
			if (modes.contains("config")) { //$NON-NLS-1$
				one = new PortletCreationResourceEntry(false);
                one.setSourceContentTemplate(new ScriptPortletConfigTemplate());
                one.setTargetFilePath("/_" + portletName + "/html/" + NamingConventions.getConfigJSPName(className) + ".html");
                ret.add(one);
			}

			if (modes.contains("edit_defaults")) { //$NON-NLS-1$
                one = new PortletCreationResourceEntry(false);
                one.setSourceContentTemplate(new ScriptPortletEditDefaultsTemplate());
                // The edit-defaults name comes from the NamingConventions class in the ibm.ext
                // package, not the one imported at the top.
                one.setTargetFilePath("/_"+ portletName + "/html/" + 
                    com.ibm.etools.portlet.wizard.ibm.ext.NamingConventions.getEditDefaultsJSPName(className) + ".html");
                ret.add(one);
			}
		}
		
		// Checked independently of HTML, so a portlet supporting both markups gets two
		// reveal-flagged views. The operation picks whichever comes first, which is the HTML one.
		if (markupList.contains("text/vnd.wap.wml")){ //$NON-NLS-1$
			PortletCreationResourceEntry one = new PortletCreationResourceEntry(false);
            one.setRevealOnFinish(true);
			one.setSourceContentTemplate(new DefaultWMLJSPTemplate());
			// Stored under a wml folder but still given an ".html" extension.
			one.setTargetFilePath("/_" //$NON-NLS-1$
					+ portletName + "/wml/" //$NON-NLS-1$ //$NON-NLS-2$
							+ NamingConventions.getViewJSPName(className) + ".html"); //$NON-NLS-1$ 
			ret.add(one);
		}

		// Example count: HTML with both device flags, custom class, and edit and help modes gives
		// 3+3+3+1+3+3 = 16 entries.
		return (PortletCreationResourceEntry[]) ret
				.toArray(new PortletCreationResourceEntry[0]);
	}

	/**
	 * Returns the compilation unit for the first source folder that contains the given relative
	 * path. It returns null when no folder has it, when the module reports no source folders, or
	 * when a JavaModelException occurs.
	 */
	protected ICompilationUnit getICompilationUtilForClass(IVirtualComponent module, String className) {
		IFile javaClass = null;
		ICompilationUnit cUtil = null;
		try {
			IFolder[] folders = PortletModelPlugin.getJavaSourceFolders(module);
			if (folders != null && folders.length > 0) {
				String classPath = className.replace('.', '/');
				classPath += ".java"; //$NON-NLS-1$
				for (int j=0; j<folders.length; j++) {
					// The first folder whose file exists wins, and later folders are not checked.
					IFile temp = folders[j].getFile(className);
					if (temp.exists())
					{
						javaClass = temp;
						break;
					}
				}
			}
			if(javaClass != null)
				cUtil = JavaCore.createCompilationUnitFrom(javaClass);
		} catch (JavaModelException e) {
			// DO nothing if failed
			return null;
		}
		return cUtil;
	}

	/**
	 * Makes the custom portlet class option on by default, which enables the Java entry above.
	 */
	protected boolean isGenerateCustomPortletClassByDefault() {
		return true;
	}

	/**
	 * Superclass used for the generated portlet class unless the user picks another.
	 */
	protected String getDefaultPortletSuperClass() {
		return "javax.portlet.GenericPortlet"; //$NON-NLS-1$
	}
	
	@Override
	protected boolean shouldAddEditMode() {
		return super.shouldAddEditMode();
	}
}
