/*
 * Defines the wizard data model for creating JSF portlets. It decides which files are generated:
 * an optional custom portlet class, plus one page per supported HTML mode with optional smartphone
 * and tablet variants. It also sets the portlet superclass, a default, and one validation rule.
 * getPortletResourceEntries reads wizard choices from the shared model and picks Facelet (.xhtml)
 * or JSP templates by the project's JSF level. It then stores the page entries back into the model
 * under INTERNAL_JSF_FILES, which getPropertyNames registers.
 * isGenerateCustomPortletClassByDefault writes the GENERATECUST flag that
 * getPortletResourceEntries later reads to decide whether a class entry is produced.
 */
package com.ibm.etools.portlet.jsf.internal.wizard;

import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.etools.portlet.jsf.FacesPortletPlugin;
import com.ibm.etools.portlet.jsf.internal.util.FacesBridgeUtil;
import com.ibm.etools.portlet.jsf.internal.wizard.templates.FacesPortletConfigFacelet;
import com.ibm.etools.portlet.jsf.internal.wizard.templates.FacesPortletConfigJSP;
import com.ibm.etools.portlet.jsf.internal.wizard.templates.FacesPortletEditDefaultsFacelet;
import com.ibm.etools.portlet.jsf.internal.wizard.templates.FacesPortletEditDefaultsJSP;
import com.ibm.etools.portlet.jsf.internal.wizard.templates.FacesPortletEditFacelet;
import com.ibm.etools.portlet.jsf.internal.wizard.templates.FacesPortletEditJSP;
import com.ibm.etools.portlet.jsf.internal.wizard.templates.FacesPortletHelpFacelet;
import com.ibm.etools.portlet.jsf.internal.wizard.templates.FacesPortletHelpJSP;
import com.ibm.etools.portlet.jsf.internal.wizard.templates.FacesPortletViewFacelet;
import com.ibm.etools.portlet.jsf.internal.wizard.templates.FacesPortletViewJSP;
import com.ibm.etools.portlet.jsf.internal.wizard.templates.PortletClass;
import com.ibm.etools.portlet.jsf.internal.wizard.templates.PortletClassCCPP;
import com.ibm.etools.portlet.jsf.nls.FacesMsg;
import com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport;
import com.ibm.etools.portlet.wizard.ext.NamingConventions;
import com.ibm.etools.portlet.wizard.ext.PortletCreationResourceEntry;
import com.ibm.etools.portlet.wizard.ext.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.ext.PortletNameUtil;
import com.ibm.etools.portlet.wizard.ext.PortletTypeExtensionDataModelProvider;
import com.ibm.etools.portlet.wizard.internal.PortalversionUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.server.core.FacetUtil;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class FacesPortletCreationDataModelProvider extends PortletTypeExtensionDataModelProvider implements
		IFacesPortletCreationDataModelProperties {

	/**
	 * Jar name that marks a project using the older JSF portlet runtime;
	 * getDefaultPortletSuperClass switches to the legacy superclass when hasOldRuntimeJAR finds it
	 * in the web library folder.
	 */
	private static final String OLD_JSF_PORTLET_RUNTIME_JAR_NAME = "jsf-portlet.jar";//$NON-NLS-1$


	/**
	 * Only cvHandling gets a local default (off); every other property keeps the superclass
	 * default.
	 */
	public Object getDefaultProperty(String propertyName) {
		if ("IPortletTypeExtensionDataModelProperties.cvHandling".equals(propertyName)) //$NON-NLS-1$
			return Boolean.FALSE;
		return super.getDefaultProperty(propertyName);
	}

	/**
	 * Entry order in the result is the custom class first (if requested), then for each mode its
	 * main page followed by any smartphone and tablet variants.
	 */
	protected PortletCreationResourceEntry[] getPortletResourceEntries() {
		List entries = new ArrayList();

		// GENERATECUST defaults to true when mobile or tablet output is chosen, because
		// isGenerateCustomPortletClassByDefault writes that value into the model.
		if (PortletDataModelUtil.getBooleanProperty(model, "IPortletTypeExtensionDataModelProperties.GENERATECUST")) { //$NON-NLS-1$
			PortletCreationResourceEntry subclass = new PortletCreationResourceEntry(true);

			boolean isSmartPhone = PortletDataModelUtil.getBooleanProperty(getDataModel(),
					"IPortletCreationDataModelProperties.MOBILE"); //$NON-NLS-1$
			boolean isTablet = PortletDataModelUtil.getBooleanProperty(getDataModel(),
					"IPortletCreationDataModelProperties.TABLET"); //$NON-NLS-1$

			IRuntime target = PortletDataModelUtil.getTargetRuntime(model);
			if (isSmartPhone || isTablet) {
				boolean isPortal7002 = false;
				boolean isLiberty = PortalversionUtil.isLibertyProject(target);
				boolean isWAS9 = PortalversionUtil.isWAS9orHigher(target);
				boolean isPortal8 = PortalversionUtil.isPortal80Project(target);
				if (!isPortal8) {
					isPortal8 = PortalversionUtil.isPortal80WAS85AndHigherProject(target);
				}
				if (!PortalversionUtil.isStub(target) && PortalversionUtil.isPortal70Project(target)) {
					org.eclipse.wst.server.core.IRuntime targetRuntime = FacetUtil.getRuntime(target);

					WPSRuntime wpsRuntime = (WPSRuntime) targetRuntime.getAdapter(WPSRuntime.class);
					IPath portalPath = wpsRuntime.getWpsLocation();
					String portalVersion = null;
					try {
						FileInputStream fileIn = new FileInputStream(portalPath.append("wps.properties").toFile()); //$NON-NLS-1$
						Properties wpsProps = new Properties();
						wpsProps.load(fileIn);
						fileIn.close();
						portalVersion = wpsProps.getProperty("version"); //$NON-NLS-1$
						if (portalVersion.equals("7.0.0.2")) { //$NON-NLS-1$
							isPortal7002 = true;
						}
					} catch (FileNotFoundException fnfe) {
						fnfe.printStackTrace();
					} catch (IOException ioe) {
						ioe.printStackTrace();
					}
				}
				if (isPortal7002 || isPortal8 || isLiberty || isWAS9) {
					subclass.setSourceContentTemplate(new PortletClassCCPP());
				} else {
					subclass.setSourceContentTemplate(new PortletClass());
				}
			} else {
				subclass.setSourceContentTemplate(new PortletClass());
			}
			// Package dots become folder separators: package a.b.c with prefix MyPortlet gives the
			// target path a/b/c/MyPortlet.java.
			String pkgPath = PortletDataModelUtil.getStringProperty(getDataModel(),
					"IPortletAPIExtensionDataModelProperties.PACKAGE").replace('.', '/'); //$NON-NLS-1$
			String classPfx = PortletDataModelUtil.getStringProperty(getDataModel(),
					"IPortletAPIExtensionDataModelProperties.CLASSPFX"); //$NON-NLS-1$
			subclass.setTargetFilePath(pkgPath + '/' + classPfx + ".java"); //$NON-NLS-1$
			entries.add(subclass);
		}

		CommonPortletModeSupport modeSupport = (CommonPortletModeSupport) PortletDataModelUtil.getProperty(
				getDataModel(), "IPortletAPIExtensionDataModelProperties.MODES"); //$NON-NLS-1$
		// Only modes supported for text/html markup produce pages.
		String[] modes = modeSupport.getSupportedModes("text/html"); //$NON-NLS-1$
		String namePfx = PortletDataModelUtil.getStringProperty(getDataModel(),
				"IPortletAPIExtensionDataModelProperties.PORTLET_NAME"); //$NON-NLS-1$

		// The portlet name is turned into a valid identifier before any page name is derived from
		// it.
		namePfx = PortletNameUtil.getValidPortletIdentifier(namePfx);

		boolean isSmartPhone = PortletDataModelUtil.getBooleanProperty(getDataModel(),
				"IPortletCreationDataModelProperties.MOBILE"); //$NON-NLS-1$
		boolean isTablet = PortletDataModelUtil.getBooleanProperty(getDataModel(),
				"IPortletCreationDataModelProperties.TABLET"); //$NON-NLS-1$


		// Collects only the page entries, never the portlet class entry, for publishing into the
		// model.
		List jsfFiles = new ArrayList(1);
		for (int i = 0; i < modes.length; i++) {
			// All three entries are built for every mode, but the variants are added to the lists
			// only under the checks after the mode branches.
			PortletCreationResourceEntry jsp = new PortletCreationResourceEntry(false);
			PortletCreationResourceEntry smartPhoneJsp = new PortletCreationResourceEntry(false);
			PortletCreationResourceEntry tabletJsp = new PortletCreationResourceEntry(false);
			if (modes[i].equals("view")) { //$NON-NLS-1$
				// JSF 2.0 or higher projects get Facelet templates with .xhtml names, and older
				// projects get JSP templates with .jsp names. Each variant gets its own template
				// instance with setSmartPhone or setTablet set and a _Devices or _Tablets suffix.
				// For example, a view page name V yields V.xhtml, V_Devices.xhtml and
				// V_Tablets.xhtml.
				if (FacesBridgeUtil.isJSF20OrHigherProject(model)) {
					FacesPortletViewFacelet facesPortletViewFacelet = new FacesPortletViewFacelet();
					jsp.setSourceContentTemplate(facesPortletViewFacelet);
					// The view page is the only entry flagged with setRevealOnFinish.
					jsp.setRevealOnFinish(true);
					jsp.setTargetFilePath(NamingConventions.getViewJSPName(namePfx) + ".xhtml"); //$NON-NLS-1$
					if (isSmartPhone) {
						facesPortletViewFacelet = new FacesPortletViewFacelet();
						facesPortletViewFacelet.setSmartPhone(true);
						smartPhoneJsp.setSourceContentTemplate(facesPortletViewFacelet);
						smartPhoneJsp.setTargetFilePath(NamingConventions.getViewJSPName(namePfx) + "_Devices" + ".xhtml"); //$NON-NLS-1$ //$NON-NLS-2$
					}
					if (isTablet) {
						facesPortletViewFacelet = new FacesPortletViewFacelet();
						facesPortletViewFacelet.setTablet(true);
						tabletJsp.setSourceContentTemplate(facesPortletViewFacelet);
						tabletJsp.setTargetFilePath(NamingConventions.getViewJSPName(namePfx) + "_Tablets" + ".xhtml"); //$NON-NLS-1$ //$NON-NLS-2$
					}
				} else {
					FacesPortletViewJSP facesPortletViewJSP = new FacesPortletViewJSP();
					jsp.setSourceContentTemplate(facesPortletViewJSP);
					jsp.setRevealOnFinish(true);
					jsp.setTargetFilePath(NamingConventions.getViewJSPName(namePfx) + ".jsp"); //$NON-NLS-1$
					if (isSmartPhone) {
						facesPortletViewJSP = new FacesPortletViewJSP();
						facesPortletViewJSP.setSmartPhone(true);
						smartPhoneJsp.setSourceContentTemplate(facesPortletViewJSP);
						smartPhoneJsp.setTargetFilePath(NamingConventions.getViewJSPName(namePfx) + "_Devices" + ".jsp"); //$NON-NLS-1$ //$NON-NLS-2$
					}
					if (isTablet) {
						facesPortletViewJSP = new FacesPortletViewJSP();
						facesPortletViewJSP.setTablet(true);
						tabletJsp.setSourceContentTemplate(facesPortletViewJSP);
						tabletJsp.setTargetFilePath(NamingConventions.getViewJSPName(namePfx) + "_Tablets" + ".jsp"); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
			} else if (modes[i].equals("edit")) { //$NON-NLS-1$
				if (FacesBridgeUtil.isJSF20OrHigherProject(model)) {
					FacesPortletEditFacelet facesPortletEditFacelet = new FacesPortletEditFacelet();
					jsp.setSourceContentTemplate(facesPortletEditFacelet);
					jsp.setTargetFilePath(NamingConventions.getEditJSPName(namePfx) + ".xhtml"); //$NON-NLS-1$
					if (isSmartPhone) {
						facesPortletEditFacelet = new FacesPortletEditFacelet();
						facesPortletEditFacelet.setSmartPhone(true);
						smartPhoneJsp.setSourceContentTemplate(facesPortletEditFacelet);
						smartPhoneJsp.setTargetFilePath(NamingConventions.getEditJSPName(namePfx) + "_Devices" + ".xhtml"); //$NON-NLS-1$ //$NON-NLS-2$
					}
					if (isTablet) {
						facesPortletEditFacelet = new FacesPortletEditFacelet();
						facesPortletEditFacelet.setTablet(true);
						tabletJsp.setSourceContentTemplate(facesPortletEditFacelet);
						tabletJsp.setTargetFilePath(NamingConventions.getEditJSPName(namePfx) + "_Tablets" + ".xhtml"); //$NON-NLS-1$ //$NON-NLS-2$
					}
				} else {
					FacesPortletEditJSP facesPortletEditJSP = new FacesPortletEditJSP();
					jsp.setSourceContentTemplate(facesPortletEditJSP);
					jsp.setTargetFilePath(NamingConventions.getEditJSPName(namePfx) + ".jsp"); //$NON-NLS-1$
					if (isSmartPhone) {
						facesPortletEditJSP = new FacesPortletEditJSP();
						facesPortletEditJSP.setSmartPhone(true);
						smartPhoneJsp.setSourceContentTemplate(facesPortletEditJSP);
						smartPhoneJsp.setTargetFilePath(NamingConventions.getEditJSPName(namePfx) + "_Devices" + ".jsp"); //$NON-NLS-1$ //$NON-NLS-2$
					}
					if (isTablet) {
						facesPortletEditJSP = new FacesPortletEditJSP();
						facesPortletEditJSP.setTablet(true);
						tabletJsp.setSourceContentTemplate(facesPortletEditJSP);
						tabletJsp.setTargetFilePath(NamingConventions.getEditJSPName(namePfx) + "_Tablets" + ".jsp"); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
			} else if (modes[i].equals("help")) { //$NON-NLS-1$
				if (FacesBridgeUtil.isJSF20OrHigherProject(model)) {
					FacesPortletHelpFacelet facesPortletHelpFacelet = new FacesPortletHelpFacelet();
					jsp.setSourceContentTemplate(new FacesPortletHelpFacelet());
					jsp.setTargetFilePath(NamingConventions.getHelpJSPName(namePfx) + ".xhtml"); //$NON-NLS-1$
					if (isSmartPhone) {
						facesPortletHelpFacelet = new FacesPortletHelpFacelet();
						facesPortletHelpFacelet.setSmartPhone(true);
						smartPhoneJsp.setSourceContentTemplate(facesPortletHelpFacelet);
						smartPhoneJsp.setTargetFilePath(NamingConventions.getHelpJSPName(namePfx) + "_Devices" + ".xhtml"); //$NON-NLS-1$ //$NON-NLS-2$
					}
					if (isTablet) {
						facesPortletHelpFacelet = new FacesPortletHelpFacelet();
						facesPortletHelpFacelet.setTablet(true);
						tabletJsp.setSourceContentTemplate(facesPortletHelpFacelet);
						tabletJsp.setTargetFilePath(NamingConventions.getHelpJSPName(namePfx) + "_Tablets" + ".xhtml"); //$NON-NLS-1$ //$NON-NLS-2$
					}
				} else {
					FacesPortletHelpJSP facesPortletHelpJSP = new FacesPortletHelpJSP();
					jsp.setSourceContentTemplate(facesPortletHelpJSP);
					jsp.setTargetFilePath(NamingConventions.getHelpJSPName(namePfx) + ".jsp"); //$NON-NLS-1$
					if (isSmartPhone) {
						facesPortletHelpJSP = new FacesPortletHelpJSP();
						facesPortletHelpJSP.setSmartPhone(true);
						smartPhoneJsp.setSourceContentTemplate(facesPortletHelpJSP);
						smartPhoneJsp.setTargetFilePath(NamingConventions.getHelpJSPName(namePfx) + "_Devices" + ".jsp"); //$NON-NLS-1$ //$NON-NLS-2$
					}
					if (isTablet) {
						facesPortletHelpJSP = new FacesPortletHelpJSP();
						facesPortletHelpJSP.setTablet(true);
						tabletJsp.setSourceContentTemplate(facesPortletHelpJSP);
						tabletJsp.setTargetFilePath(NamingConventions.getHelpJSPName(namePfx) + "_Tablets" + ".jsp"); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
			} else if (modes[i].equals("config")) { //$NON-NLS-1$
				// Config mode builds no smartphone or tablet variant; the variant checks below
				// skip it as well.
				if (FacesBridgeUtil.isJSF20OrHigherProject(model)) {
					jsp.setSourceContentTemplate(new FacesPortletConfigFacelet());
					jsp.setTargetFilePath(NamingConventions.getConfigJSPName(namePfx) + ".xhtml"); //$NON-NLS-1$
				} else {
					jsp.setSourceContentTemplate(new FacesPortletConfigJSP());
					jsp.setTargetFilePath(NamingConventions.getConfigJSPName(namePfx) + ".jsp"); //$NON-NLS-1$
				}
			} else if (modes[i].equals("edit_defaults")) { //$NON-NLS-1$
				
				// This branch tests isJSF20Project rather than isJSF20OrHigherProject, and takes
				// its page name from the ibm.ext NamingConventions class.
				if(FacesBridgeUtil.isJSF20Project(model)){
					jsp.setSourceContentTemplate(new FacesPortletEditDefaultsFacelet());
					jsp.setTargetFilePath(com.ibm.etools.portlet.wizard.ibm.ext.NamingConventions.getEditDefaultsJSPName(namePfx) + ".xhtml");	 //$NON-NLS-1$
				}else{
					jsp.setSourceContentTemplate(new FacesPortletEditDefaultsJSP());
					jsp.setTargetFilePath(com.ibm.etools.portlet.wizard.ibm.ext.NamingConventions.getEditDefaultsJSPName(namePfx) + ".jsp");	 //$NON-NLS-1$
				}
				
			}
			// The main page entry is added for every mode, whether or not a branch above
			// configured it.
			entries.add(jsp);
			jsfFiles.add(jsp);
			// Variants are added only when their device flag is set and the mode is neither config
			// nor edit_defaults.
			if (isSmartPhone && !modes[i].equals("config") && !modes[i].equals("edit_defaults")) { //$NON-NLS-1$ //$NON-NLS-2$
				entries.add(smartPhoneJsp);
				jsfFiles.add(smartPhoneJsp);
			}
			if (isTablet && !modes[i].equals("config") && !modes[i].equals("edit_defaults")) { //$NON-NLS-1$ //$NON-NLS-2$
				entries.add(tabletJsp);
				jsfFiles.add(tabletJsp);
			}
		}

		// Each call rebuilds the page list and replaces whatever list an earlier call stored under
		// this property.
		model.setProperty(INTERNAL_JSF_FILES, jsfFiles);

		// The raw list is copied into a typed array sized to the entry count.
		return (PortletCreationResourceEntry[]) entries.toArray(new PortletCreationResourceEntry[entries.size()]);
	}

	/**
	 * Returns a new creation operation bound to this provider's data model on each call.
	 */
	public IDataModelOperation getDefaultOperation() {
		IDataModelOperation op = new FacesPortletCreationOperation(getDataModel());
		return op;
	}

	/**
	 * Adds INTERNAL_JSF_FILES to the inherited names so the model accepts the value set in
	 * getPortletResourceEntries.
	 */
	public Set getPropertyNames() {
		Set propertyNames = super.getPropertyNames();
		propertyNames.add(INTERNAL_JSF_FILES);
		return propertyNames;
	}

	/**
	 * Only the J2EE version property gets an extra check: values below 13 (for example 12) return
	 * an error status, while 13 and above fall through to the superclass validation.
	 */
	public IStatus validate(String name) {
		if ("IJ2EEProjectServerTargetDataModelProperties.J2EE_VERSION_ID".equals(name)) { //$NON-NLS-1$
			if (PortletDataModelUtil.getIntProperty(getDataModel(), name) < 13) {
				return new Status(IStatus.ERROR, FacesPortletPlugin.getDefault().getBundle().getSymbolicName(), -1,
						FacesMsg.Error_NotJ2EE13, null);
			}
		}
		return super.validate(name);
	}

	/**
	 * Resolves a path inside this plugin's bundle to a local file-system path. On IOException, it
	 * logs the exception text and returns null.
	 */
	protected String getRuntimeLocation(String jarPath) {
		try {
			return FileLocator.toFileURL(
					FileLocator.find(FacesPortletPlugin.getDefault().getBundle(), new Path(jarPath), null)).getPath()
					.toString();
		} catch (IOException e) {
			FacesPortletPlugin.getLogger().log(e.toString());
			return null;
		}
	}

	/**
	 * Besides returning the result, this writes it into GENERATECUST, so choosing mobile or tablet
	 * forces custom class generation. For example, MOBILE true and TABLET false stores true.
	 */
	protected boolean isGenerateCustomPortletClassByDefault() {
		boolean generateCustomPortletClass = PortletDataModelUtil.getBooleanProperty(getDataModel(),
				"IPortletCreationDataModelProperties.MOBILE") //$NON-NLS-1$
				|| PortletDataModelUtil.getBooleanProperty(getDataModel(), "IPortletCreationDataModelProperties.TABLET"); //$NON-NLS-1$
		model.setBooleanProperty("IPortletTypeExtensionDataModelProperties.GENERATECUST", generateCustomPortletClass); //$NON-NLS-1$
		return generateCustomPortletClass;
	}

	/**
	 * JSR 301 bridge projects take precedence. Without the old runtime jar, the IBM FacesPortlet
	 * package depends on the JSF level. With the jar, the legacy FacesGenericPortlet is returned.
	 */
	protected String getDefaultPortletSuperClass() {
		if (FacesBridgeUtil.isJSR301Project(model)) {
			return "javax.portlet.faces.GenericFacesPortlet"; //$NON-NLS-1$
		} else if (!hasOldRuntimeJAR()) {
			if (FacesBridgeUtil.isJSF20OrHigherProject(model)) {
				return "com.ibm.faces20.portlet.FacesPortlet"; //$NON-NLS-1$
			} else {
				return "com.ibm.faces.portlet.FacesPortlet"; //$NON-NLS-1$
			}
		} else {
			return "com.ibm.faces.webapp.FacesGenericPortlet"; //$NON-NLS-1$
		}
	}

	/**
	 * Returns true only when the target project exists, has a virtual component, and its root
	 * folder and web library folder both exist and contain the old runtime jar; any missing step
	 * yields false.
	 */
	protected boolean hasOldRuntimeJAR() {
		IProject project = PortletDataModelUtil.getTargetProject(model);
		if (project != null && project.exists()) {
			IVirtualComponent component = ComponentCore.createComponent(project);
			if (component == null) {
				return false;
			}
			
			IContainer rootFolder = component.getRootFolder().getUnderlyingFolder();
			if (rootFolder != null && rootFolder.exists()) {
				IFolder libFolder = rootFolder.getFolder(WebArtifactEdit.WEBLIB);
				if (libFolder != null && libFolder.exists()) {
					IFile jarFile = libFolder.getFile(new Path(OLD_JSF_PORTLET_RUNTIME_JAR_NAME));
					if (jarFile != null && jarFile.exists()) {
						return true;
					}
				} else {
					return false;
				}
			} else {
				return false;
			}
		} else {
			return false;
		}
		// Reached when the library folder exists but the jar is absent.
		return false;
	}

}
