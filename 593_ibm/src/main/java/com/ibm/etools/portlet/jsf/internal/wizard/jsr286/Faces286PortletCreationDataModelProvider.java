/*
 * Supplies the wizard data model for creating a JSR 286 Faces portlet: property defaults,
 * validation, the list of files to generate and the operation that generates them.
 * getPortletResourceEntries reads the model's package, class prefix, portlet name, supported modes
 * and smartphone and tablet flags. From these it builds an optional custom portlet Java class plus
 * one page per supported text/html mode, with device variants for view, edit and help. Pages are
 * Facelets (.xhtml) in JSF 2.0 or higher projects, otherwise JSPs, and the page entries are also
 * stored in the model's jsfFiles property, which getPropertyNames declares.
 * isGenerateCustomPortletClassByDefault writes the GENERATECUST flag that
 * getPortletResourceEntries reads, and getDefaultPortletSuperClass chooses the portlet super class
 * from the bridge type and whether an older runtime JAR sits in the project's web library folder.
 */
package com.ibm.etools.portlet.jsf.internal.wizard.jsr286;

import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.etools.portlet.jsf.FacesPortletPlugin;
import com.ibm.etools.portlet.jsf.internal.util.FacesBridgeUtil;
import com.ibm.etools.portlet.jsf.internal.wizard.IFacesPortletCreationDataModelProperties;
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

public class Faces286PortletCreationDataModelProvider extends PortletTypeExtensionDataModelProvider implements
		IFacesPortletCreationDataModelProperties {

	/**
	 * File name that hasOldRuntimeJAR looks for in the project's web library folder; finding it
	 * switches the default super class to the legacy generic portlet.
	 */
	private static final String OLD_JSF_PORTLET_RUNTIME_JAR_NAME = "jsf-portlet.jar"; //$NON-NLS-1$

	private static final String JSF_PORTLET_RUNTIME_JAR_NAME = "jsf-portletbridge.jar"; //$NON-NLS-1$

	public Faces286PortletCreationDataModelProvider() {
		super();
	}

	/**
	 * Only the cvHandling property gets a local default, false; every other name falls through to
	 * the superclass default.
	 */
	public Object getDefaultProperty(String propertyName) {
		if ("IPortletTypeExtensionDataModelProperties.cvHandling".equals(propertyName)) { //$NON-NLS-1$
			return Boolean.FALSE;
		} else {
			return super.getDefaultProperty(propertyName);
		}

	}

	/**
	 * Builds the entries in a fixed order: the custom class first when requested, then for each
	 * mode its main page followed by its smartphone and tablet variants when those flags are set.
	 */
	protected PortletCreationResourceEntry[] getPortletResourceEntries() {

		// Start out with the subclass for a custom portlet
		List entries = new ArrayList();

		// The Java class entry is produced only when GENERATECUST is true;
		// isGenerateCustomPortletClassByDefault may have set that flag from the mobile and tablet
		// choices.
		if (PortletDataModelUtil.getBooleanProperty(model, "IPortletTypeExtensionDataModelProperties.GENERATECUST")) { //$NON-NLS-1$
			PortletCreationResourceEntry subclass = new PortletCreationResourceEntry(true);
			subclass.setSourceContentTemplate(new PortletClass());
			// get package name
			String pkgPath = PortletDataModelUtil.getStringProperty(getDataModel(),
					"IPortletAPIExtensionDataModelProperties.PACKAGE"); //$NON-NLS-1$
			// Turns the package into a source path, so package "com.example.portlets" with prefix
			// "MyPortlet" gives the target "com/example/portlets/MyPortlet.java".
			pkgPath = pkgPath.replace('.', '/');
			String classPfx = PortletDataModelUtil.getStringProperty(getDataModel(),
					"IPortletAPIExtensionDataModelProperties.CLASSPFX"); //$NON-NLS-1$

			subclass.setTargetFilePath(pkgPath + '/' + classPfx + ".java"); //$NON-NLS-1$
			entries.add(subclass);
			boolean isSmartPhone = PortletDataModelUtil.getBooleanProperty(getDataModel(),
					"IPortletCreationDataModelProperties.MOBILE"); //$NON-NLS-1$
			boolean isTablet = PortletDataModelUtil.getBooleanProperty(getDataModel(),
					"IPortletCreationDataModelProperties.TABLET"); //$NON-NLS-1$
			IRuntime target = PortletDataModelUtil.getTargetRuntime(model);

			// Without a device flag the plain class template is kept; with one, the CCPP template
			// is used only when the runtime checks below find a recognised runtime.
			if (!isSmartPhone && !isTablet) {
				subclass.setSourceContentTemplate(new PortletClass());
			} else {

				boolean isPortal7002 = false;
				boolean isLiberty = PortalversionUtil.isLibertyProject(target);
				boolean isWAS9 = PortalversionUtil.isWAS9orHigher(target);
				boolean isPortal8 = PortalversionUtil.isPortal80Project(target);
				// A second, broader check also counts the later 8.0 runtimes as Portal 8.
				if (!isPortal8) {
					isPortal8 = PortalversionUtil.isPortal80WAS85AndHigherProject(target);
				}
				// Stub runtimes are not probed; for a 7.0 runtime the installed version is read
				// from wps.properties in the runtime's install location.
				if (!PortalversionUtil.isStub(target)) {
					if (PortalversionUtil.isPortal70Project(target)) {
						org.eclipse.wst.server.core.IRuntime targetRuntime = FacetUtil.getRuntime(target);
						WPSRuntime wpsRuntime = (WPSRuntime) targetRuntime.getAdapter(WPSRuntime.class);
						IPath portalPath = wpsRuntime.getWpsLocation();

						String portalVersion = null;

						try {
							FileInputStream fileIn;
							fileIn = new FileInputStream(portalPath.append("wps.properties").toFile()); //$NON-NLS-1$

							Properties wpsProps = new Properties();
							wpsProps.load(fileIn);

							fileIn.close();

							portalVersion = wpsProps.getProperty("version"); //$NON-NLS-1$
							if ("7.0.0.2".equals(portalVersion)) { //$NON-NLS-1$
								isPortal7002 = true;
							}
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}

				}
				if (isPortal7002 || isPortal8 || isLiberty || isWAS9) {
					subclass.setSourceContentTemplate(new PortletClassCCPP());
				} else {
					subclass.setSourceContentTemplate(new PortletClass());
				}

			}
		}

		// Only the modes supported for the text/html markup drive page generation; each such mode
		// yields one main page entry.
		CommonPortletModeSupport modeSupport = (CommonPortletModeSupport) PortletDataModelUtil.getProperty(
				getDataModel(), "IPortletAPIExtensionDataModelProperties.MODES"); //$NON-NLS-1$

		String[] modes = modeSupport.getSupportedModes("text/html"); //$NON-NLS-1$

		String namePfx = PortletDataModelUtil.getStringProperty(getDataModel(),
				"IPortletAPIExtensionDataModelProperties.PORTLET_NAME"); //$NON-NLS-1$
		// The portlet name is turned into a valid identifier before it becomes the base of every
		// page file name.
		namePfx = PortletNameUtil.getValidPortletIdentifier(namePfx);

		boolean isSmartPhone = PortletDataModelUtil.getBooleanProperty(getDataModel(),
				"IPortletCreationDataModelProperties.MOBILE"); //$NON-NLS-1$
		boolean isTablet = PortletDataModelUtil.getBooleanProperty(getDataModel(),
				"IPortletCreationDataModelProperties.TABLET"); //$NON-NLS-1$
		// Collects only page entries, never the Java class entry, for storing in the jsfFiles
		// property.
		List jsfFiles = new ArrayList(1);

		for (int i = 0; i < modes.length; i++) {
			// Three entries are made for every mode, but the device entries are added only when
			// their flag is set and the mode is neither config nor edit_defaults.
			PortletCreationResourceEntry jsp = new PortletCreationResourceEntry(false);
			PortletCreationResourceEntry smartPhoneJsp = new PortletCreationResourceEntry(false);
			PortletCreationResourceEntry tabletJsp = new PortletCreationResourceEntry(false);

			if (modes[i].equals("view")) { //$NON-NLS-1$
				// The JSF level picks both template kind and extension: Facelet templates with
				// .xhtml for JSF 2.0 or higher, JSP templates with .jsp otherwise.
				if (FacesBridgeUtil.isJSF20OrHigherProject(model)) {
					FacesPortletViewFacelet facesPortletViewFacelet = new FacesPortletViewFacelet();

					jsp.setSourceContentTemplate(facesPortletViewFacelet);
					// Only the main view page is marked to be revealed when the wizard finishes;
					// device variants and other modes are not.
					jsp.setRevealOnFinish(true);
					jsp.setTargetFilePath(NamingConventions.getViewJSPName(namePfx) + ".xhtml"); //$NON-NLS-1$
					if (isSmartPhone) {
						// Each variant gets its own template instance, so setting the smartphone
						// or tablet flag does not alter the template already assigned to the main
						// page.
						facesPortletViewFacelet = new FacesPortletViewFacelet();
						facesPortletViewFacelet.setSmartPhone(true);

						smartPhoneJsp.setSourceContentTemplate(facesPortletViewFacelet);
						// Device variants share the main page's base name with "_Devices" or
						// "_Tablets" inserted before the extension.
						smartPhoneJsp.setTargetFilePath(NamingConventions.getViewJSPName(namePfx) + "_Devices" + ".xhtml"); //$NON-NLS-1$
					}
					if (isTablet) {
						facesPortletViewFacelet = new FacesPortletViewFacelet();
						facesPortletViewFacelet.setTablet(true);
						tabletJsp.setSourceContentTemplate(facesPortletViewFacelet);
						tabletJsp.setTargetFilePath(NamingConventions.getViewJSPName(namePfx) + "_Tablets" + ".xhtml"); //$NON-NLS-1$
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
						smartPhoneJsp.setTargetFilePath(NamingConventions.getViewJSPName(namePfx) + "_Devices" + ".jsp"); //$NON-NLS-1$
					}
					if (isTablet) {
						facesPortletViewJSP = new FacesPortletViewJSP();
						facesPortletViewJSP.setTablet(true);
						tabletJsp.setSourceContentTemplate(facesPortletViewJSP);
						tabletJsp.setTargetFilePath(NamingConventions.getViewJSPName(namePfx) + "_Tablets" + ".jsp"); //$NON-NLS-1$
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
						smartPhoneJsp.setTargetFilePath(NamingConventions.getEditJSPName(namePfx) + "_Devices" + ".xhtml"); //$NON-NLS-1$
					}
					if (isTablet) {
						facesPortletEditFacelet = new FacesPortletEditFacelet();
						facesPortletEditFacelet.setTablet(true);

						tabletJsp.setSourceContentTemplate(facesPortletEditFacelet);
						tabletJsp.setTargetFilePath(NamingConventions.getEditJSPName(namePfx) + "_Tablets" + ".xhtml"); //$NON-NLS-1$
					}
				} else {
					FacesPortletEditJSP facesPortletEditJSP = new FacesPortletEditJSP();

					jsp.setSourceContentTemplate(facesPortletEditJSP);
					jsp.setTargetFilePath(NamingConventions.getEditJSPName(namePfx) + ".jsp"); //$NON-NLS-1$
					if (isSmartPhone) {
						facesPortletEditJSP = new FacesPortletEditJSP();
						facesPortletEditJSP.setSmartPhone(true);

						smartPhoneJsp.setSourceContentTemplate(facesPortletEditJSP);
						smartPhoneJsp.setTargetFilePath(NamingConventions.getEditJSPName(namePfx) + "_Devices" + ".jsp"); //$NON-NLS-1$
					}
					if (isTablet) {
						facesPortletEditJSP = new FacesPortletEditJSP();
						facesPortletEditJSP.setTablet(true);

						tabletJsp.setSourceContentTemplate(facesPortletEditJSP);
						tabletJsp.setTargetFilePath(NamingConventions.getEditJSPName(namePfx) + "_Tablets" + ".jsp"); //$NON-NLS-1$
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
						smartPhoneJsp.setTargetFilePath(NamingConventions.getHelpJSPName(namePfx) + "_Devices" + ".xhtml"); //$NON-NLS-1$
					}
					if (isTablet) {
						facesPortletHelpFacelet = new FacesPortletHelpFacelet();
						facesPortletHelpFacelet.setTablet(true);

						tabletJsp.setSourceContentTemplate(facesPortletHelpFacelet);
						tabletJsp.setTargetFilePath(NamingConventions.getHelpJSPName(namePfx) + "_Tablets" + ".xhtml"); //$NON-NLS-1$
					}
				} else {
					FacesPortletHelpJSP facesPortletHelpJSP = new FacesPortletHelpJSP();
					jsp.setSourceContentTemplate(facesPortletHelpJSP);
					jsp.setTargetFilePath(NamingConventions.getHelpJSPName(namePfx) + ".jsp"); //$NON-NLS-1$
					if (isSmartPhone) {
						facesPortletHelpJSP = new FacesPortletHelpJSP();
						facesPortletHelpJSP.setSmartPhone(true);

						smartPhoneJsp.setSourceContentTemplate(facesPortletHelpJSP);
						smartPhoneJsp.setTargetFilePath(NamingConventions.getHelpJSPName(namePfx) + "_Devices" + ".jsp"); //$NON-NLS-1$
					}
					if (isTablet) {
						facesPortletHelpJSP = new FacesPortletHelpJSP();
						facesPortletHelpJSP.setTablet(true);

						tabletJsp.setSourceContentTemplate(facesPortletHelpJSP);
						tabletJsp.setTargetFilePath(NamingConventions.getHelpJSPName(namePfx) + "_Tablets" + ".jsp"); //$NON-NLS-1$
					}
				}
			} else if (modes[i].equals("config")) { //$NON-NLS-1$
				if (FacesBridgeUtil.isJSF20OrHigherProject(model)) {
					jsp.setSourceContentTemplate(new FacesPortletConfigFacelet());
					jsp.setTargetFilePath(NamingConventions.getConfigJSPName(namePfx) + ".xhtml"); //$NON-NLS-1$
				} else {
					jsp.setSourceContentTemplate(new FacesPortletConfigJSP());
					jsp.setTargetFilePath(NamingConventions.getConfigJSPName(namePfx) + ".jsp"); //$NON-NLS-1$
				}
			} else if (modes[i].equals("edit_defaults")) { //$NON-NLS-1$
				if (FacesBridgeUtil.isJSF20OrHigherProject(model)) {
					jsp.setSourceContentTemplate(new FacesPortletEditDefaultsFacelet());
					// The edit_defaults base name comes from a different NamingConventions class,
					// written fully qualified because the imported one has the same simple name.
					jsp.setTargetFilePath(com.ibm.etools.portlet.wizard.ibm.ext.NamingConventions
							.getEditDefaultsJSPName(namePfx) + ".xhtml"); //$NON-NLS-1$
				} else {

					jsp.setSourceContentTemplate(new FacesPortletEditDefaultsJSP());
					jsp.setTargetFilePath(com.ibm.etools.portlet.wizard.ibm.ext.NamingConventions
							.getEditDefaultsJSPName(namePfx) + ".jsp"); //$NON-NLS-1$
				}
			}
			// The main entry is added for each mode, then the device entries it qualifies for.
			entries.add(jsp);
			jsfFiles.add(jsp);
			// Config and edit_defaults modes have no device-specific pages
			if (isSmartPhone && !modes[i].equals("config") //$NON-NLS-1$
					&& !modes[i].equals("edit_defaults")) { //$NON-NLS-1$
				entries.add(smartPhoneJsp);
				jsfFiles.add(smartPhoneJsp);

			}
			if (isTablet && !modes[i].equals("config") //$NON-NLS-1$
					&& !modes[i].equals("edit_defaults")) { //$NON-NLS-1$
				entries.add(tabletJsp);
				jsfFiles.add(tabletJsp);

			}

		}
		// Replaces any earlier jsfFiles value on each run with the page entries built this time.
		model.setProperty("IFacesPortletCreationDataModelProperties.jsfFiles", jsfFiles); //$NON-NLS-1$

		return (PortletCreationResourceEntry[]) entries.toArray(new PortletCreationResourceEntry[entries.size()]);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.wst.common.frameworks.internal.datamodel.IDataModelProvider#getDefaultOperation
	 * ()
	 */
	public IDataModelOperation getDefaultOperation() {
		// Creates a new creation operation over this provider's data model on each call.
		IDataModelOperation op = new Faces286PortletCreationOperation(getDataModel());
		return op;
	}

	public Set getPropertyNames() {
		Set propertyNames = super.getPropertyNames();
		// Declares jsfFiles as a model property, which the setProperty call in
		// getPortletResourceEntries relies on.
		propertyNames.add("IFacesPortletCreationDataModelProperties.jsfFiles"); //$NON-NLS-1$
		return propertyNames;
	}

	public IStatus validate(String name) {
		// A J2EE version id below 13 fails with an error status carrying code -1, so 12 is
		// rejected while 13 and any other property go on to the superclass validation.
		if ("IJ2EEProjectServerTargetDataModelProperties.J2EE_VERSION_ID".equals(name) //$NON-NLS-1$
				&& PortletDataModelUtil.getIntProperty(getDataModel(), name) < 13) {
			return new Status(IStatus.ERROR, FacesPortletPlugin.getDefault().getBundle().getSymbolicName(), -1,
					FacesMsg.Error_NotJ2EE13, null);
		}
		return super.validate(name);
	}

	/**
	 * Resolves a path inside this plug-in's bundle to a file-system path; on an IOException the
	 * message is logged and null is returned, so callers must handle null.
	 */
	protected String getRuntimeLocation(String jarPath) {
		try {
			return FileLocator.toFileURL(
					FileLocator.find(FacesPortletPlugin.getDefault().getBundle(), new Path(jarPath), null)).getPath()
					.toString();

		} catch (IOException ioe) {
			FacesPortletPlugin.getLogger().log(ioe.toString());
			return null;
		}
	}

	/**
	 * Subclass can override this to determine whether a custom portlet class is generated by default
	 * 
	 * @return boolean
	 */
	protected boolean isGenerateCustomPortletClassByDefault() {
		// Defaults to generating the custom class when either the smartphone or tablet page option
		// is on.
		boolean generateCustomPortletClass = PortletDataModelUtil.getBooleanProperty(getDataModel(),
				"IPortletCreationDataModelProperties.MOBILE") //$NON-NLS-1$
				|| PortletDataModelUtil.getBooleanProperty(getDataModel(), "IPortletCreationDataModelProperties.TABLET"); //$NON-NLS-1$

		// Also stores the result in GENERATECUST, so calling this method changes the model as well
		// as answering it.
		model.setBooleanProperty("IPortletTypeExtensionDataModelProperties.GENERATECUST", generateCustomPortletClass); //$NON-NLS-1$
		return generateCustomPortletClass;
	}

	/**
	 * Subclass can override this to determine the default portlet super class on the creation wizard page
	 * 
	 * @return String
	 */
	protected String getDefaultPortletSuperClass() {
		// Checks run in order: a JSR 301 bridge wins outright, then without the old runtime JAR
		// the JSF level picks between the two FacesPortlet classes, and only when that JAR is
		// present is the legacy generic portlet returned.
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
	 * Check if the old portlet runtime JAR is packaged with the application.
	 * 
	 * @return boolean
	 */
	protected boolean hasOldRuntimeJAR() {

		// Returns true only if the project, its virtual component, its root folder, the web
		// library folder and the old JAR all exist; any missing step yields false.
		IProject project = PortletDataModelUtil.getTargetProject(model);
		if (project != null && project.exists()) {
			IVirtualComponent component = ComponentCore.createComponent(project);
			if (component == null) {
				return false;
			}

			IContainer rootFolder = component.getRootFolder().getUnderlyingFolder();
			if (rootFolder != null && rootFolder.exists()) {

				// WEBLIB is resolved relative to the component's root folder, so the JAR is looked
				// up in the web library folder under the web content root.
				IFolder libFolder = rootFolder.getFolder(WebArtifactEdit.WEBLIB);
				if (libFolder != null && libFolder.exists()) {

					IFile jarFile = libFolder.getFile(new Path(OLD_JSF_PORTLET_RUNTIME_JAR_NAME));
					if (jarFile != null && jarFile.exists()) {
						return true;
					} else {
						return false;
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

	}

}
