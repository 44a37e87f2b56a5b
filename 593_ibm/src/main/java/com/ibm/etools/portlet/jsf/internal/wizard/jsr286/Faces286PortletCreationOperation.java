/*
 * Finishes creating a JSF portlet for the portlet 2.0 API by editing the target web project's
 * faces-config.xml, web.xml and portlet.xml, copying runtime files out of this plugin's bundle,
 * and adding imports to the generated portlet class. execute drives every step and chooses between
 * two paths. The JSR 301 path removes the old bridge, copies the multiple-portlet bridge, strips
 * the variable resolver and rewrites the context factory. The default path copies the default
 * bridge jar, then adds listeners, context params, resolvers, handlers, components and render
 * kits. Every helper reads its settings from the IDataModel given to the constructor, and each
 * faces-config edit opens its own write edit, saves it and disposes it in a finally block.
 */
package com.ibm.etools.portlet.jsf.internal.wizard.jsr286;

import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigSchemeUtil;
import com.ibm.etools.jsf.pagecode.api.CodeBehindPreferences;
import com.ibm.etools.jsf.pagecode.api.CodeBehindUtil;
import com.ibm.etools.jsf.support.wizard.WizardUtil;
import com.ibm.etools.jsf.util.constants.JsfContextParams;
import com.ibm.etools.portal.model.app20.InitParamType;
import com.ibm.etools.portal.model.app20.JSRPortlet20Factory;
import com.ibm.etools.portal.model.app20.NameType;
import com.ibm.etools.portal.model.app20.PortletAppType;
import com.ibm.etools.portal.model.app20.PortletType;
import com.ibm.etools.portal.model.app20.ValueType;
import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.PortletModelPlugin;
import com.ibm.etools.portlet.credentialvault.jsf.FacesCredentialVaultEnableOperation;
import com.ibm.etools.portlet.credentialvault.model.ICVEntryInfo;
import com.ibm.etools.portlet.jsf.FacesPortletPlugin;
import com.ibm.etools.portlet.jsf.internal.util.FacesBridgeUtil;
import com.ibm.etools.portlet.jsf.nls.FacesUI;
import com.ibm.etools.portlet.wizard.ext.CommonPortletModeSupport;
import com.ibm.etools.portlet.wizard.ext.FileUtil;
import com.ibm.etools.portlet.wizard.ext.NamingConventions;
import com.ibm.etools.portlet.wizard.ext.PortletCreationResourceEntry;
import com.ibm.etools.portlet.wizard.ext.PortletDataModelUtil;
import com.ibm.etools.portlet.wizard.ext.PortletNameUtil;
import com.ibm.etools.portlet.wizard.ibm.ext.CVUtil;
import com.ibm.etools.portlet.wizard.ibm.ext.CredentialVaultEntryInfo;
import com.ibm.etools.portlet.wizard.internal.PortalversionUtil;
import com.ibm.etools.webtools.library.common.javaee.webxml.ContextParamDefinition;
import com.ibm.etools.webtools.library.common.javaee.webxml.WebXmlOperationUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.commands.operations.AbstractOperation;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.jsf.facesconfig.emf.ApplicationType;
import org.eclipse.jst.jsf.facesconfig.emf.ComponentClassType;
import org.eclipse.jst.jsf.facesconfig.emf.ComponentFamilyType;
import org.eclipse.jst.jsf.facesconfig.emf.ComponentType;
import org.eclipse.jst.jsf.facesconfig.emf.ComponentTypeType;
import org.eclipse.jst.jsf.facesconfig.emf.ELResolverType;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigFactory;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigPackage;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigType;
import org.eclipse.jst.jsf.facesconfig.emf.FacesContextFactoryType;
import org.eclipse.jst.jsf.facesconfig.emf.FactoryType;
import org.eclipse.jst.jsf.facesconfig.emf.PropertyResolverType;
import org.eclipse.jst.jsf.facesconfig.emf.RenderKitType;
import org.eclipse.jst.jsf.facesconfig.emf.RendererClassType;
import org.eclipse.jst.jsf.facesconfig.emf.RendererType;
import org.eclipse.jst.jsf.facesconfig.emf.RendererTypeType;
import org.eclipse.jst.jsf.facesconfig.emf.ResourceHandlerType;
import org.eclipse.jst.jsf.facesconfig.emf.VariableResolverType;
import org.eclipse.jst.jsf.facesconfig.emf.ViewHandlerType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;
import org.eclipse.jst.server.core.FacetUtil;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelOperation;
import org.eclipse.wst.common.frameworks.datamodel.IDataModel;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;
import org.eclipse.wst.common.project.facet.core.runtime.IRuntime;

public class Faces286PortletCreationOperation
		extends AbstractDataModelOperation {

	/**
	 * Listener that updateFacesConfig adds to web.xml only when the project is not JSF 2.0, not
	 * JSF 2.2 or higher, and neither Portal 8 check matches.
	 */
	private static final String LISTENER_CLASS = "com.sun.faces.config.ConfigureListener"; //$NON-NLS-1$

	/**
	 * Startup listener that updateFacesConfig registers for a JSF 2.0-or-higher project only when
	 * isPortal70Project or isWAS7Project also matches.
	 */
	private static final String JSF20LISTENER_CLASS = "org.apache.myfaces.webapp.StartupServletContextListener";

	/**
	 * Registered for every JSF 2.0-or-higher project on the default path, after the optional
	 * startup listener.
	 */
	private static final String JSF20_PORTLET_REQUEST_ATTRIBUTES_LISTENER_CLASS = "com.ibm.faces20.portlet.httpbridge.PortletRequestAttributesListener";

	private static final String PARAM_VALUE_CONTEXTFACTORY = "com.ibm.faces.context.PortletFacesContextFactoryImpl"; //$NON-NLS-1$

	/**
	 * Context factory text that updateContextFactory searches for and replaces; entries with any
	 * other text are left as they are.
	 */
	private static final String PARAM_VALUE_CONTEXTFACTORY_DEF = "com.ibm.faces.context.AjaxFacesContextFactory";

	/**
	 * Variable resolver that updateFacesConfig adds for pre-JSF 2 projects and that
	 * removeVariableResolverandUpdate removes on the JSR 301 path.
	 */
	private static final String PARAM_VALUE_VARIABLERESOLVER = "com.ibm.faces.portlet.PortletVariableResolver"; //$NON-NLS-1$

	/**
	 * The view handler, resource handler and EL resolver values are checked and added as one group
	 * by updateFacesConfig for JSF 2.0-or-higher projects.
	 */
	private static final String PARAM_VALUE_VIEWHANDLER = "com.ibm.faces20.portlet.FaceletPortletViewHandler";

	private static final String PARAM_VALUE_RESOURCEHANDLER = "com.ibm.faces20.portlet.httpbridge.PortletResourceHandler";

	private static final String PARAM_VALUE_ELRESOLVER = "com.ibm.faces20.portlet.PortletELResolver";

	/**
	 * Each of the six component values serves as both component type and component class when
	 * addComponent creates a missing entry.
	 */
	private static final String PARAM_VALUE_ACTIONURL = "com.ibm.faces20.portlet.component.PortletActionURL";

	private static final String PARAM_VALUE_RENDERURL = "com.ibm.faces20.portlet.component.PortletRenderURL";

	private static final String PARAM_VALUE_RESOURCEURL = "com.ibm.faces20.portlet.component.PortletResourceURL";

	private static final String PARAM_VALUE_PORTLETPARAM = "com.ibm.faces20.portlet.component.PortletParam";

	private static final String PARAM_VALUE_PORTLETPROPERTY = "com.ibm.faces20.portlet.component.PortletProperty";

	private static final String PARAM_VALUE_NAMESPACE = "com.ibm.faces20.portlet.component.PortletNameSpace";

	/**
	 * Component family given to every renderer that addRenderKit creates.
	 */
	private static final String PARAM_VALUE_COMPONENTFAMILY = "javax.faces.Output";

	/**
	 * Each of the four tag renderer values serves as both renderer type and renderer class in the
	 * render kits built by addRenderKit.
	 */
	private static final String PARAM_VALUE_ACTIONURLTAGRENDER = "com.ibm.faces20.portlet.tag.render.ActionURLTagRender";

	private static final String PARAM_VALUE_RENDERURLTAGRENDER = "com.ibm.faces20.portlet.tag.render.RenderURLTagRender";

	private static final String PARAM_VALUE_RESOURCEURLTAGRENDER = "com.ibm.faces20.portlet.tag.render.ResourceURLTagRender";

	private static final String PARAM_VALUE_NAMESPACETAGRENDER = "com.ibm.faces20.portlet.tag.render.PortletNameSpaceTagRender";

	/**
	 * Used three ways: as the bundle file to copy, as the file name written under the web library
	 * folder, and as the suffix updateContextFactory tests on the bridge property.
	 */
	private static final String JSF_PORTLET_RUNTIME_JAR_NAME = "jsf-portletbridge.jar"; //$NON-NLS-1$

	/**
	 * Folder inside this plugin's bundle, resolved by getRuntimeLocation, that holds both the
	 * bridge jar and the portlet taglib.
	 */
	private static final String JSF_PORTLET_RUNTIME_JAR_LOC = "runtime/"; //$NON-NLS-1$

	private static final String JSF20_PORTLET_TAGLIB_NAME = "portlet.taglib.xml";

	/**
	 * Web-root path registered as the facelets.LIBRARIES context param; it points at the same
	 * WEB-INF/portlet.taglib.xml file that copyPortletTaglib writes.
	 */
	private static final String JSF20_TAGLIB_FILE_NAME = "/WEB-INF/portlet.taglib.xml"; //$NON-NLS-1$

	/**
	 * The data model supplies the target project, runtime and every wizard property that the
	 * methods below read through PortletDataModelUtil.
	 */
	public Faces286PortletCreationOperation(IDataModel model) {
		super(model);
	}

	// ---------------------------------
	// IUndoableOperation implementation
	// ---------------------------------

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.commands.operations.IUndoableOperation#redo()
	 */

	@Override
	public IStatus redo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		// Neither redo nor undo repeats or reverts any workspace change; both return null.
		return null;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.core.commands.operations.IUndoableOperation#undo()
	 */

	@Override
	public IStatus undo(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		return null;
	}

	/**
	 * Runs the whole creation in a fixed order: page code, bridge and faces-config work for the
	 * chosen path, the taglib copy, device imports, then portlet.xml. Only OK_STATUS is returned;
	 * most failures in the helpers are logged or printed instead, while the portal facet lookups
	 * and the credential vault operation can throw ExecutionException out of here.
	 */
	@Override
	public IStatus execute(IProgressMonitor monitor, IAdaptable info)
			throws ExecutionException {
		// Page code is created before any configuration changes, and only for JSF files from the
		// model that already exist in the web root.
		createPageCodeFile();

		IVirtualComponent module = ComponentCore
				.createComponent(PortletDataModelUtil.getTargetProject(model));

		IProject project = PortletDataModelUtil.getTargetProject(model);
		// The JSR 301 path needs both one of the three server or portal checks and a JSR 301
		// bridge choice in the model. Otherwise the default path runs, and only that path adds
		// web.xml listeners and the JSF 2 faces-config entries.
		if ((PortalversionUtil.isWAS7Project(project)
				|| PortalversionUtil.isPortal617orWAS7Project(project) || PortalversionUtil
					.isPortal70Project(project))
				&& FacesBridgeUtil.isJSR301Project(model)) {
			FacesBridgeUtil.deleteJSFPortletBridge(monitor, model);
			FacesBridgeUtil.copyJSR301MultiplePortletBridge(monitor, model);
			//update faces-config.xml
			removeVariableResolverandUpdate(module, monitor);

			// Runs after removeVariableResolverandUpdate has saved and disposed its own edit, so
			// the two faces-config edits never overlap.
			updateContextFactory(monitor);
		} else {
			// copy the default portlet bridge jar
			copydefaultBridge(monitor, model);
			updateFacesConfig(monitor);
		}

		// The taglib copy runs on both paths for JSF 2.0-or-higher projects; on the default path,
		// defineContextParam points facelets.LIBRARIES at this file.
		if (FacesBridgeUtil.isJSF20OrHigherProject(model)) {
			copyPortletTaglib(monitor, model);
		}

		// whether smartphone support was requested
		boolean isSmartPhone = PortletDataModelUtil
				.getBooleanProperty(
						getDataModel(),
						"IPortletCreationDataModelProperties.MOBILE");

		// whether tablet support was requested
		boolean isTablet = PortletDataModelUtil
				.getBooleanProperty(
						getDataModel(),
						"IPortletCreationDataModelProperties.TABLET");
		IRuntime target = PortletDataModelUtil.getTargetRuntime(model);
		boolean isPortal7002 = false;

		// Portal 8 counts as true when either the project check or the runtime-based check
		// matches.
		boolean isLiberty = PortalversionUtil.isLibertyProject(project);
		boolean isPortal8 = PortalversionUtil.isPortal80Project(project);
		if (!isPortal8) {
			isPortal8 = PortalversionUtil
					.isPortal80WAS85AndHigherProject(target);
		}
		// Check if the target portal version is 7.0.0.2
		if (!PortalversionUtil.isStub(target)
				&& (isSmartPhone || isTablet)
				&& PortalversionUtil.isPortal70Project(project)) {
			org.eclipse.wst.server.core.IRuntime targetRuntime = FacetUtil
					.getRuntime(target);

			WPSRuntime wpsRuntime = (WPSRuntime) targetRuntime
					.getAdapter(WPSRuntime.class);

			IPath portalPath = wpsRuntime.getWpsLocation();
			String portalVersion = null;
			try {
				FileInputStream fileIn = new FileInputStream(
						portalPath.append("wps.properties").toFile()); //$NON-NLS-1$
				Properties wpsProps = new Properties();
				wpsProps.load(fileIn);
				fileIn.close();
				portalVersion = wpsProps.getProperty("version"); //$NON-NLS-1$
				if (portalVersion.equals("7.0.0.2")) //$NON-NLS-1$
				{
					isPortal7002 = true;
				}
			} catch (FileNotFoundException fnfe) {
				fnfe.printStackTrace();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}

		if ((isPortal7002 || isPortal8 || isLiberty)
				&& (isSmartPhone || isTablet)) {
			ICompilationUnit cu = getICompilationUtilForClass(
					module,
					PortletDataModelUtil
							.getStringProperty(
									getDataModel(),
									"IPortletAPIExtensionDataModelProperties.CLASSNAME"));
			try {
				if (cu != null) {
					cu.createImport("javax.ccpp.Profile", null, //$NON-NLS-1$
							new NullProgressMonitor());
					cu.createImport("javax.ccpp.Attribute", null, //$NON-NLS-1$
							new NullProgressMonitor());
					// Saving with force set to true writes the buffer even if the file on disk is
					// out of sync.
					cu.save(new NullProgressMonitor(), true);
				}
			} catch (JavaModelException e) {
				e.printStackTrace();
			}
		}
		// The portlet.xml edit is opened for write and is always disposed in the finally block,
		// even when the credential vault operation throws.
		PortletArtifactEdit artifact = PortletArtifactEdit
				.getPortletArtifactEditForWrite(module);
		try {
			// Null when no portlet in portlet.xml has the model's portlet name; init params, the
			// portlet class and vault enabling are then all skipped.
			PortletType targetPortlet = findTargetPortlet(artifact);

			// add the init-param tags to the portlet element of portlet.xml
			if (targetPortlet != null) {
				updateInitParams(targetPortlet);
				// Uses the same class name property that drove the import lookup above.
				targetPortlet.setPortletClass(PortletDataModelUtil
						.getStringProperty(
								getDataModel(),
								"IPortletAPIExtensionDataModelProperties.CLASSNAME"));
			}

			// Credential vault access
			if (PortletDataModelUtil
					.getBooleanProperty(
							model,
							"IPortletAPIExtensionDataModelProperties.CV_ENABLE")) {
				// Exactly one vault slot is passed, built from the slot name and slot type in the
				// model.
				ICVEntryInfo[] cvInfo = new ICVEntryInfo[1];
				String slotname = PortletDataModelUtil
						.getStringProperty(
								model,
								"IPortletAPIExtensionDataModelProperties.CV_SLOT_NAME");
				int type = PortletDataModelUtil
						.getIntProperty(
								model,
								"IPortletAPIExtensionDataModelProperties.CV_SLOT_TYPE");
				cvInfo[0] = new CredentialVaultEntryInfo(slotname, type);

				if (targetPortlet != null) {
					String namePfx = PortletDataModelUtil
							.getStringProperty(
									getDataModel(),
									"IPortletAPIExtensionDataModelProperties.PORTLET_NAME");
					// Normalized the same way updateInitParams does, so CVUtil.getJSPFiles
					// receives the same prefix that is used to build the page paths.
					namePfx = PortletNameUtil.getValidPortletIdentifier(namePfx);
					boolean password = PortletDataModelUtil
							.getBooleanProperty(
									model,
									"IPortletAPIExtensionDataModelProperties.CV_SHOW_PASSWORD");
					AbstractOperation op = new FacesCredentialVaultEnableOperation(
							FacesUI.FacesPortletCreationOperation_Enabling,
							cvInfo, null, CVUtil.getJSPFiles(model, namePfx),
							targetPortlet, module.getProject(), password);
					// Runs synchronously inside this operation with the same monitor and info,
					// before portlet.xml is saved.
					op.execute(monitor, info);
				}
			}
			artifact.saveIfNecessary(monitor);
		} finally {
			if (artifact != null) {
				artifact.dispose();
			}
		}
		return OK_STATUS;
	}

	/**
	 * Replaces a known context factory entry in faces-config.xml with the JSR 301 bridge factory,
	 * unless the bridge property names the default bridge jar. Example: a property ending in
	 * jsf-portletbridge.jar skips the whole rewrite and nothing is saved.
	 */
	@SuppressWarnings("unchecked")
	private void updateContextFactory(IProgressMonitor monitor)
			throws ExecutionException {
		IVirtualComponent comp = ComponentCore
				.createComponent(PortletDataModelUtil.getTargetProject(model));

		// Create the remaining parts of the faces-config EMF model
		final FacesConfigArtifactEdit facesConfigArtifactEdit = FacesConfigSchemeUtil
				.getFacesConfigArtifactEditOtherForWrite(comp.getProject());
		final FacesConfigType facesConfig = facesConfigArtifactEdit
				.getFacesConfig();

		try {
			// Holds the bridge property string, not a flag; only its suffix is tested.
			String isJSR301 = PortletDataModelUtil
					.getStringProperty(
							this.model,
							"IPortletTypeExtensionDataModelProperties.PORTLETBRIDGE");
			if (!isJSR301.endsWith(JSF_PORTLET_RUNTIME_JAR_NAME)) {
				EList factories = facesConfig.getFactory();
				for (Iterator iter = factories.iterator(); iter.hasNext();) {
					FactoryType factory = (FactoryType) iter.next();

					EList facescontextfactories = factory
							.getFacesContextFactory();
					for (Iterator iter2 = facescontextfactories.iterator(); iter2
							.hasNext();) {
						FacesContextFactoryType contextFactory = (FacesContextFactoryType) iter2
								.next();
						if (contextFactory != null
								&& contextFactory
										.getTextContent()
										.equals(PARAM_VALUE_CONTEXTFACTORY_DEF)) {
							contextFactory
									.setTextContent("org.apache.myfaces.portlet.faces.context.FacesContextFactoryImpl");
							// Stops after the first match within one factory element, but later
							// factory elements are still scanned.
							break;
						}
					}
				}
				facesConfigArtifactEdit.save(monitor);
			}
		} catch (Exception e) {
			// Any failure is logged and swallowed, so execute goes on to the taglib and
			// portlet.xml steps.
			FacesPortletPlugin.getLogger().log(e);
		} finally {
			facesConfigArtifactEdit.dispose();
		}

	}

	/**
	 * On the default path, first adds web.xml context params and listeners, then opens
	 * faces-config.xml and adds whatever resolver, handler, component and render kit entries are
	 * missing. Presence is checked by comparing text content, so running this twice on the same
	 * project adds nothing the second time.
	 */
	@SuppressWarnings("unchecked")
	private void updateFacesConfig(IProgressMonitor monitor)
			throws ExecutionException {
		IProject project = PortletDataModelUtil.getTargetProject(model);
		boolean isPortal8 = PortalversionUtil.isPortal80Project(project);
		boolean isPortal80WAS85AndAbove = PortalversionUtil
				.isPortal80WAS85AndHigherProject(project);

		// The web.xml changes are made through their own project lookups before faces-config.xml
		// is opened.
		if (FacesBridgeUtil.isJSF20OrHigherProject(project)) {
			this.defineContextParam();
			if (PortalversionUtil.isPortal70Project(project)
					|| PortalversionUtil.isWAS7Project(project)) {
				this.defineListener(JSF20LISTENER_CLASS);
			}
			this.defineListener(JSF20_PORTLET_REQUEST_ATTRIBUTES_LISTENER_CLASS);
		}

		// don't add the com.sun.faces.config.ConfigureListener for jsf 2.x
		if (!FacesBridgeUtil.isJSF20Project(project) && !isPortal8
				&& !isPortal80WAS85AndAbove
				&& !FacesBridgeUtil.isJSF22OrHigherProject(project)) {
			// Example: a JSF 1.2 project on a Portal 7.0 runtime gets this listener, while any JSF
			// 2.0 project does not.
			this.defineListener(LISTENER_CLASS);
		}

		IVirtualComponent comp = ComponentCore
				.createComponent(PortletDataModelUtil.getTargetProject(model));

		// Create the remaining parts of the faces-config EMF model
		final FacesConfigArtifactEdit facesConfigArtifactEdit = FacesConfigSchemeUtil
				.getFacesConfigArtifactEditOtherForWrite(comp.getProject());
		final FacesConfigType facesConfig = facesConfigArtifactEdit
				.getFacesConfig();

		try {
			FacesConfigFactory facesConfigFactory = FacesConfigPackage.eINSTANCE
					.getFacesConfigFactory();

			// Application
			EList applications = null;
			// Each flag is set if the matching entry exists in any application element, yet new
			// entries are always added to the first one.
			boolean found = false;
			boolean foundViewHandler = false;
			boolean foundResourceHandler = false;
			boolean foundELResolver = false;

			applications = facesConfig.getApplication();
			// The four scans below each break out of the inner loop on a match but keep going
			// through the remaining application elements.
			if (!applications.isEmpty()) {
				// we already have an application set so check if the PortletVariableResolver exists
				for (int i = 0; i < applications.size(); i++) {
					EList variableResolvers = ((ApplicationType) applications
							.get(i)).getVariableResolver();

					for (int j = 0; j < variableResolvers.size(); j++) {
						if ((variableResolvers.get(j) != null)
								&& PARAM_VALUE_VARIABLERESOLVER
										.equals(((VariableResolverType) variableResolvers
												.get(j)).getTextContent())) {
							found = true;
							break;
						}
					}
				}
				for (int i = 0; i < applications.size(); i++) {
					EList viewHandlers = ((ApplicationType) applications
							.get(i)).getViewHandler();

					for (int j = 0; j < viewHandlers.size(); j++) {
						if ((viewHandlers.get(j) != null)
								&& PARAM_VALUE_VIEWHANDLER
										.equals(((ViewHandlerType) viewHandlers
												.get(j)).getTextContent())) {
							foundViewHandler = true;
							break;
						}
					}
				}
				for (int i = 0; i < applications.size(); i++) {
					EList resourceHandler = ((ApplicationType) applications
							.get(i)).getResourceHandler();

					for (int j = 0; j < resourceHandler.size(); j++) {
						if ((resourceHandler.get(j) != null)
								&& PARAM_VALUE_RESOURCEHANDLER
										.equals(((ResourceHandlerType) resourceHandler
												.get(j)).getTextContent())) {
							foundResourceHandler = true;
							break;
						}
					}
				}
				for (int i = 0; i < applications.size(); i++) {
					EList elResolver = ((ApplicationType) applications.get(i))
							.getELResolver();

					for (int j = 0; j < elResolver.size(); j++) {
						if ((elResolver.get(j) != null)
								&& PARAM_VALUE_ELRESOLVER
										.equals(((ELResolverType) elResolver
												.get(j)).getTextContent())) {
							foundELResolver = true;
							break;
						}
					}
				}

			} else {
				// there was no application section so let's add one
				applications.add(facesConfigFactory.createApplicationType());
			}

			// Index 0 always exists here, because the else branch above adds an application
			// element when none was present.
			ApplicationType application = (ApplicationType) applications.get(0);

			// The variable resolver is added only for pre-JSF 2 projects; JSF 2 projects get the
			// handler group below instead.
			if (!found && !FacesBridgeUtil.isJSF20OrHigherProject(model)) {
				// add the PortletVariableResolver
				VariableResolverType variableResolver = facesConfigFactory
						.createVariableResolverType();
				variableResolver
						.setTextContent(PARAM_VALUE_VARIABLERESOLVER);
				application.getVariableResolver().add(variableResolver);
			}
			// The three JSF 2 entries are added together and only when none of them exists; if any
			// one is already present, none of them is added.
			if (!foundResourceHandler && !foundViewHandler && !foundELResolver
					&& FacesBridgeUtil.isJSF20OrHigherProject(model)) {
				ResourceHandlerType resourceHandler = facesConfigFactory
						.createResourceHandlerType();
				resourceHandler
						.setTextContent(PARAM_VALUE_RESOURCEHANDLER);
				application.getResourceHandler().add(resourceHandler);

				ViewHandlerType viewHandler = facesConfigFactory
						.createViewHandlerType();
				viewHandler.setTextContent(PARAM_VALUE_VIEWHANDLER);
				application.getViewHandler().add(viewHandler);

				ELResolverType elResolver = facesConfigFactory
						.createELResolverType();
				elResolver.setTextContent(PARAM_VALUE_ELRESOLVER);
				application.getELResolver().add(elResolver);
			}

			// Component
			if (FacesBridgeUtil.isJSF20OrHigherProject(model)) {
				// Example: a config that already holds only the action URL component gets the
				// other five appended, in the order action, resource, render, param, property,
				// namespace.
				EList componentEList = facesConfig.getComponent();

				boolean actionURLFound = false;
				boolean renderURLFound = false;
				boolean resourceURLFound = false;
				boolean portletParamFound = false;
				boolean portletPropertyFound = false;
				boolean nameSpaceFound = false;
				if (!componentEList.isEmpty()) {
					for (int i = 0; i < componentEList.size(); i++) {
						ComponentType compType = (ComponentType) componentEList
								.get(i);
						if (compType.getComponentType().getTextContent()
								.equals(PARAM_VALUE_ACTIONURL)) {
							actionURLFound = true;
						} else if (compType.getComponentType()
								.getTextContent().equals(PARAM_VALUE_RENDERURL)) {
							renderURLFound = true;
						} else if (compType.getComponentType()
								.getTextContent()
								.equals(PARAM_VALUE_RESOURCEURL)) {
							resourceURLFound = true;
						} else if (compType.getComponentType()
								.getTextContent()
								.equals(PARAM_VALUE_PORTLETPARAM)) {
							portletParamFound = true;
						} else if (compType.getComponentType()
								.getTextContent()
								.equals(PARAM_VALUE_PORTLETPROPERTY)) {
							portletPropertyFound = true;
						} else if (compType.getComponentType()
								.getTextContent().equals(PARAM_VALUE_NAMESPACE)) {
							nameSpaceFound = true;
						}
					}
				}
				if (!actionURLFound) {
					addComponent(facesConfigFactory, componentEList,
							PARAM_VALUE_ACTIONURL);
				}
				if (!resourceURLFound) {
					addComponent(facesConfigFactory, componentEList,
							PARAM_VALUE_RESOURCEURL);
				}
				if (!renderURLFound) {
					addComponent(facesConfigFactory, componentEList,
							PARAM_VALUE_RENDERURL);
				}
				if (!portletParamFound) {
					addComponent(facesConfigFactory, componentEList,
							PARAM_VALUE_PORTLETPARAM);
				}
				if (!portletPropertyFound) {
					addComponent(facesConfigFactory, componentEList,
							PARAM_VALUE_PORTLETPROPERTY);
				}
				if (!nameSpaceFound) {
					addComponent(facesConfigFactory, componentEList,
							PARAM_VALUE_NAMESPACE);
				}

				EList renderKitEList = facesConfig.getRenderKit();
				boolean actionURLTagRendererFound = false;
				boolean renderURLTagRendererFound = false;
				boolean resourceURLTagRendererFound = false;
				boolean nameSpaceTagRendererFound = false;

				if (!renderKitEList.isEmpty()) {
					for (int i = 0; i < renderKitEList.size(); i++) {
						// Only the first renderer of each render kit is inspected, which matches
						// the one-renderer kits that addRenderKit creates.
						RendererType rendererType = (RendererType) ((RenderKitType) renderKitEList
								.get(i)).getRenderer().get(0);
						if (rendererType.getRendererType().getTextContent()
								.equals(PARAM_VALUE_ACTIONURLTAGRENDER)) {
							actionURLTagRendererFound = true;
						} else if (rendererType.getRendererType()
								.getTextContent()
								.equals(PARAM_VALUE_RENDERURLTAGRENDER)) {
							renderURLTagRendererFound = true;
						} else if (rendererType.getRendererType()
								.getTextContent()
								.equals(PARAM_VALUE_RESOURCEURLTAGRENDER)) {
							resourceURLTagRendererFound = true;
						} else if (rendererType.getRendererType()
								.getTextContent()
								.equals(PARAM_VALUE_NAMESPACETAGRENDER)) {
							nameSpaceTagRendererFound = true;
						}
					}
				}
				// Render kits are appended in the order action, resource, render, namespace, each
				// in its own new render kit element.
				if (!actionURLTagRendererFound) {
					addRenderKit(facesConfigFactory, renderKitEList,
							PARAM_VALUE_ACTIONURLTAGRENDER);
				}
				if (!resourceURLTagRendererFound) {
					addRenderKit(facesConfigFactory, renderKitEList,
							PARAM_VALUE_RESOURCEURLTAGRENDER);
				}
				if (!renderURLTagRendererFound) {
					addRenderKit(facesConfigFactory, renderKitEList,
							PARAM_VALUE_RENDERURLTAGRENDER);
				}
				if (!nameSpaceTagRendererFound) {
					addRenderKit(facesConfigFactory, renderKitEList,
							PARAM_VALUE_NAMESPACETAGRENDER);
				}
			}

			// The SDO property resolver is added when BP_ENABLE is set and the project has a 6.1,
			// 6.1.7 or 7.0 portal facet. The found flag is reused here and reset first, so the
			// earlier variable resolver result does not leak into this check.
			if (PortletDataModelUtil
					.getBooleanProperty(
							model,
							"IPortletAPIExtensionDataModelProperties.BP_ENABLE")
					&& (isWP61() || isWP70())) {
				found = false;
				EList existing = application.getPropertyResolver();
				for (Iterator itr = existing.iterator(); itr.hasNext();) {
					PropertyResolverType one = (PropertyResolverType) itr
							.next();
					if (one != null
							&& one.getTextContent()
									.equals("com.ibm.faces.sdo.bp.SDOPropertyResolver")) { //$NON-NLS-1$
						found = true;
						break;
					}
				}
				if (!found) {
					// add the SDOPropertyResolver
					PropertyResolverType sdoResolver = facesConfigFactory
							.createPropertyResolverType();
					sdoResolver
							.setTextContent("com.ibm.faces.sdo.bp.SDOPropertyResolver"); //$NON-NLS-1$
					application.getPropertyResolver().add(sdoResolver);
				}
			}

			// The save happens only if every step above succeeded; the finally block disposes the
			// edit either way.
			facesConfigArtifactEdit.save(monitor);
		} finally {
			facesConfigArtifactEdit.dispose();
		}
	}

	/**
	 * Appends a new component element to the given list and sets both its type and its class to
	 * the same string.
	 */
	final private void addComponent(FacesConfigFactory facesConfigFactory,
			EList pComponentEList, String type) {
		ComponentType componentType = facesConfigFactory.createComponentType();
		pComponentEList.add(componentType);
		ComponentTypeType propertyComponentType = facesConfigFactory
				.createComponentTypeType();
		propertyComponentType.setTextContent(type);
		ComponentClassType propertyComponentClass = facesConfigFactory
				.createComponentClassType();
		propertyComponentClass.setTextContent(type);
		componentType.setComponentType(propertyComponentType);
		componentType.setComponentClass(propertyComponentClass);
	}

	/**
	 * Creates a new render kit holding one renderer and appends it to the given list. The
	 * renderer's family is the shared output family, and its type and class are both set to the
	 * given string.
	 */
	final private void addRenderKit(FacesConfigFactory facesConfigFactory,
			EList pRenderKitEList, String type) {

		RenderKitType tagRenderKit = facesConfigFactory.createRenderKitType();
		pRenderKitEList.add(tagRenderKit);

		RendererType tagRenderer = facesConfigFactory.createRendererType();
		tagRenderKit.getRenderer().add(tagRenderer);

		ComponentFamilyType componentFamily = facesConfigFactory
				.createComponentFamilyType();
		componentFamily.setTextContent(PARAM_VALUE_COMPONENTFAMILY);
		tagRenderer.setComponentFamily(componentFamily);

		RendererTypeType tagRendererType = facesConfigFactory
				.createRendererTypeType();
		tagRendererType.setTextContent(type);
		tagRenderer.setRendererType(tagRendererType);

		RendererClassType tagRendererClassType = facesConfigFactory
				.createRendererClassType();
		tagRendererClassType.setTextContent(type);
		tagRenderer.setRendererClass(tagRendererClassType);
	}

	/**
	 * Adds facelets.LIBRARIES pointing at the copied portlet taglib, then the predefined JSF 2.0
	 * context params, both to the project's web.xml.
	 */
	protected final void defineContextParam() {
		IProject project = PortletDataModelUtil.getTargetProject(this.model);
		WebXmlOperationUtils.defineContextParam(project, "facelets.LIBRARIES", //$NON-NLS-1$
				JSF20_TAGLIB_FILE_NAME, "Load custom tags.", //$NON-NLS-1$
				false);
		WebXmlOperationUtils.defineContextParams(project,
				(ContextParamDefinition[]) (Object) JsfContextParams.API_20_CONTEXT_PARAMS, false);
	}

	/**
	 * Registers one listener class in the target project's web.xml.
	 */
	protected final void defineListener(String listenerClassName) {
		IProject project = PortletDataModelUtil.getTargetProject(this.model);
		WebXmlOperationUtils.defineListener(project, listenerClassName);
	}

	/**
	 * True when the project has the jsr.portal facet at version 6.1 or 6.1.7. A facet lookup
	 * failure is rethrown as ExecutionException, which ends the calling faces-config edit after
	 * its finally block disposes it.
	 */
	private boolean isWP61() throws ExecutionException {
		IProject project = PortletDataModelUtil.getTargetProject(model);
		boolean isWP61project = false;
		try {
			IFacetedProject fProject = ProjectFacetsManager.create(project);
			if (fProject.hasProjectFacet(ProjectFacetsManager
					.getProjectFacet("jsr.portal").getVersion("6.1")) || fProject.hasProjectFacet(ProjectFacetsManager
							.getProjectFacet("jsr.portal").getVersion("6.1.7"))) { // $NON-NLS-1$
				isWP61project = true;
			}

		} catch (CoreException e) {
			throw new ExecutionException(
					"Failed to look up current installed project facets.", e);
		}

		return isWP61project;
	}

	/**
	 * True only when the project has the jsr.portal facet at version 7.0; a lookup failure is
	 * rethrown in the same way as in isWP61.
	 */
	private boolean isWP70() throws ExecutionException {
		IProject project = PortletDataModelUtil.getTargetProject(model);
		boolean isWP70project = false;
		try {
			IFacetedProject fProject = ProjectFacetsManager.create(project);
			if (fProject.hasProjectFacet(ProjectFacetsManager.getProjectFacet(
					"jsr.portal").getVersion("7.0"))) { // $NON-NLS-1$
				isWP70project = true;
			}

		} catch (CoreException e) {
			throw new ExecutionException(
					"Failed to look up current installed project facets.", e);
		}

		return isWP70project;
	}

	/**
	 * Returns the first portlet in portlet.xml whose name equals the model's portlet name, or null
	 * when none matches.
	 */
	private PortletType findTargetPortlet(PortletArtifactEdit artifact) {
		PortletAppType portletModel = (PortletAppType) artifact
				.getPortletAppModel();
		List portlets = portletModel.getPortlet();
		PortletType targetPortlet = null;
		String portletName = PortletDataModelUtil
				.getStringProperty(
						model,
						"IPortletAPIExtensionDataModelProperties.PORTLET_NAME");
		for (int i = 0; i < portlets.size(); i++) {
			PortletType onePortlet = (PortletType) portlets.get(i);
			// Compares against the raw name from the model, not the identifier that
			// PortletNameUtil produces.
			if (onePortlet.getPortletName().getValue().equals(portletName)) {
				targetPortlet = onePortlet;
				break;
			}
		}
		return targetPortlet;
	}

	/**
	 * Builds the wizard operation registered for the JSF HTML tag library namespace on the target
	 * project and runs it with null info; an ExecutionException is logged as text and not
	 * rethrown.
	 */
	@SuppressWarnings("unused")
	private void runBaseJSFOperation(IProgressMonitor monitor) {
		IVirtualComponent comp = ComponentCore
				.createComponent(PortletDataModelUtil.getTargetProject(model));
		AbstractDataModelOperation op = WizardUtil.buildWizardOperation(
				"http://java.sun.com/jsf/html", comp.getProject());
		try {
			op.execute(monitor, null);
		} catch (ExecutionException e) {
			FacesPortletPlugin.getLogger().log(e.toString());
		}
	}

	/**
	 * Skipped entirely when the code-behind preference suppresses generation. Otherwise, each
	 * entry in the model's jsfFiles list is resolved against the web root folder, and page code is
	 * created only for files that exist.
	 */
	@SuppressWarnings("unchecked")
	private void createPageCodeFile() {
		if (!CodeBehindPreferences.isSupressCodebehindGeneration()) {
			IVirtualComponent module = ComponentCore
					.createComponent(PortletDataModelUtil
							.getTargetProject(model));
			IContainer rootFolder = module.getRootFolder().getUnderlyingFolder();
			List jsfFiles = (List) model
					.getProperty("IFacesPortletCreationDataModelProperties.jsfFiles");
			for (int i = 0; i < jsfFiles.size(); i++) {
				PortletCreationResourceEntry entry = (PortletCreationResourceEntry) jsfFiles
						.get(i);
				IFile file = rootFolder.getFile(new Path(entry
						.getTargetFilePath()));
				if (file.exists()) {
					CodeBehindUtil.createPageCodeFile(file);
				}
			}
		}
	}

	/**
	 * Adds one init-param to the portlet for each mode supported for text/html. Example: modes
	 * view and edit on a JSF 2.0 project produce two params whose values are a slash, the name
	 * from NamingConventions.getJSPName for that mode, and .xhtml.
	 */
	private void updateInitParams(PortletType targetPortlet) {
		CommonPortletModeSupport modeSupport = (CommonPortletModeSupport) PortletDataModelUtil
				.getProperty(
						getDataModel(),
						"IPortletAPIExtensionDataModelProperties.MODES");
		// The model's MODES property must hold a CommonPortletModeSupport, or the cast fails.
		String[] modes = modeSupport.getSupportedModes("text/html"); //$NON-NLS-1$
		JSRPortlet20Factory factory = JSRPortlet20Factory.eINSTANCE;
		String namePfx = PortletDataModelUtil.getStringProperty(getDataModel(),
				"IPortletAPIExtensionDataModelProperties.PORTLET_NAME");
		namePfx = PortletNameUtil.getValidPortletIdentifier(namePfx);
		List initParams = targetPortlet.getInitParam();
		for (int i = 0; i < modes.length; i++) {
			InitParamType initParam = factory.createInitParamType();
			NameType name = factory.createNameType();
			// The defaultViewId name is used only for a JSR 301 project below JSF 2.0; a JSF
			// 2.0-or-higher project gets the page-based name even when it is also JSR 301.
			if (FacesBridgeUtil.isJSR301Project(model)
					&& !FacesBridgeUtil.isJSF20OrHigherProject(model)) {
				name.setValue("javax.portlet.faces.defaultViewId" + "." //$NON-NLS-1$ //$NON-NLS-2$
						+ modes[i]);
			} else {
				name.setValue("com.ibm.faces.portlet.page" + "." + modes[i]); //$NON-NLS-1$ //$NON-NLS-2$
			}
			ValueType value = factory.createValueType();
			// The suffix depends only on the JSF level, independent of the name choice above.
			if (FacesBridgeUtil.isJSF20OrHigherProject(model)) {
				value.setValue('/' + NamingConventions.getJSPName(namePfx,
						modes[i]) + ".xhtml"); //$NON-NLS-1$	
			} else {
				value.setValue('/' + NamingConventions.getJSPName(namePfx,
						modes[i]) + ".jsp"); //$NON-NLS-1$
			}
			initParam.setName(name);
			initParam.setValue(value);
			// Params are appended to the existing list, not replaced, so a second run on the same
			// portlet adds a duplicate set.
			initParams.add(initParam);
		}
	}

	/**
	 * Resolves a bundle-relative path in this plugin to a local file-system path through a file
	 * URL. Returns null only after logging an IOException.
	 */
	protected static String getRuntimeLocation(String jarPath) {
		try {
			return FileLocator.toFileURL(
					FileLocator.find(
							FacesPortletPlugin.getDefault().getBundle(),
							new Path(jarPath), null)).getPath().toString();
		} catch (IOException e) {
			FacesPortletPlugin.getLogger().log(e.toString());
		}
		return null;
	}
	
	/**
	 * For JSF 2.0-or-higher projects this does nothing. Otherwise it copies the bridge jar from
	 * the bundle's runtime folder to the web library folder under the web root.
	 */
	public static void copydefaultBridge(IProgressMonitor monitor, IDataModel model) {
		String sourceFilePath = null;
		String targetFilePath = null;

		if (FacesBridgeUtil.isJSF20OrHigherProject(model)) {
			// nothing to copy - portlet bridge not needed for JSF 2.0 or
			// higher
		} else {
			// copy the remaining jsf-portletbridge.jar
			sourceFilePath = getRuntimeLocation(JSF_PORTLET_RUNTIME_JAR_LOC
					+ JSF_PORTLET_RUNTIME_JAR_NAME);
			// The target is the web library path plus a slash and the jar name, which is resolved
			// against the web root folder below.
			targetFilePath = (new StringBuilder(
					String.valueOf(WebArtifactEdit.WEBLIB.toString())))
					.append('/').append(JSF_PORTLET_RUNTIME_JAR_NAME)
					.toString();
			InputStream input = null;
			try {

				// When the bundle path could not be resolved, or the file is missing, input stays
				// null and the missing file is only logged.
				if (sourceFilePath != null) {
					File sourceFile = new File(sourceFilePath);
					input = new FileInputStream(sourceFile);
				}
			} catch (FileNotFoundException e) {
				FacesPortletPlugin.getLogger().log(e.toString());
			}
			IFile targetFile = null;
			IContainer targetRootFolder = ComponentCore
					.createComponent(
							PortletDataModelUtil.getTargetProject(model))
					.getRootFolder().getUnderlyingFolder();
			try {
				if (targetRootFolder != null) {
					targetFile = targetRootFolder.getFile(new Path(
							targetFilePath));

					// Any CoreException from creating the file is logged, not rethrown, so execute
					// continues.
					FileUtil.createFile(targetFile, input, monitor);
				}
			} catch (CoreException e) {
				FacesPortletPlugin.getLogger().log(e.toString());
			}
		}
	}

	/**
	 * Copies portlet.taglib.xml from the bundle's runtime folder to WEB-INF under the web root,
	 * where facelets.LIBRARIES expects it; errors are logged, not thrown.
	 */
	public static void copyPortletTaglib(IProgressMonitor monitor,
			IDataModel model) {
		String sourceFilePath = null;
		String targetFilePath = null;

		// copy portlet taglib file
		sourceFilePath = getRuntimeLocation(JSF_PORTLET_RUNTIME_JAR_LOC
				+ JSF20_PORTLET_TAGLIB_NAME);
		// Builds WEB-INF/portlet.taglib.xml, relative to the web root folder.
		targetFilePath = (new StringBuilder(
				String.valueOf("WEB-INF"))).append('/').append(JSF20_PORTLET_TAGLIB_NAME)
				.toString();

		InputStream input = null;
		try {

			if (sourceFilePath != null) {
				File sourceFile = new File(sourceFilePath);
				input = new FileInputStream(sourceFile);
			}
		} catch (FileNotFoundException e) {
			FacesPortletPlugin.getLogger().log(e.toString());
		}
		IFile targetFile = null;
		IContainer targetRootFolder = ComponentCore.createComponent(
				PortletDataModelUtil.getTargetProject(model)).getRootFolder()
				.getUnderlyingFolder();
		try {
			if (targetRootFolder != null) {
				targetFile = targetRootFolder.getFile(new Path(targetFilePath));

				FileUtil.createFile(targetFile, input, monitor);
			}
		} catch (CoreException e) {
			FacesPortletPlugin.getLogger().log(e.toString());
		}

	}

	/**
	 * On the JSR 301 path, removes the variable resolver entry from each application element, then
	 * adds the SDO property resolver under the same conditions as updateFacesConfig, and saves.
	 */
	@SuppressWarnings("unchecked")
	private void removeVariableResolverandUpdate(IVirtualComponent comp, IProgressMonitor monitor) throws ExecutionException {
		// Create the remaining parts of the faces-config EMF model
		final FacesConfigArtifactEdit facesConfigArtifactEdit = FacesConfigSchemeUtil
				.getFacesConfigArtifactEditOtherForWrite(comp.getProject());
		final FacesConfigType facesConfig = facesConfigArtifactEdit
				.getFacesConfig();

		try {
			EList applications = facesConfig.getApplication();
			for (Iterator iter = applications.iterator(); iter.hasNext();) {
				ApplicationType application = (ApplicationType) iter.next();

				EList resolvers = application.getVariableResolver();
				for (Iterator iter2 = resolvers.iterator(); iter2.hasNext();) {
					VariableResolverType variableResolver = (VariableResolverType) iter2
							.next();
					if (variableResolver != null && variableResolver.getTextContent().equals(PARAM_VALUE_VARIABLERESOLVER)) {
						// The loop breaks right after removing, so the iterator is never advanced
						// over the changed list; at most one matching resolver per application is
						// removed.
						resolvers.remove( variableResolver);
						break;
					}
				}
			}
			// Application
			ApplicationType application = (ApplicationType) applications.get(0);
			// The SDO resolver is added to the first application element, so this path expects
			// faces-config.xml to hold at least one.
			if (PortletDataModelUtil
					.getBooleanProperty(
							model,
							"IPortletAPIExtensionDataModelProperties.BP_ENABLE")
					&& (isWP61() || isWP70())) {
				boolean found = false;
				EList existing = application.getPropertyResolver();
				for (Iterator itr = existing.iterator(); itr.hasNext();) {
					PropertyResolverType one = (PropertyResolverType) itr
							.next();
					if (one != null
							&& one.getTextContent()
									.equals("com.ibm.faces.sdo.bp.SDOPropertyResolver")) { //$NON-NLS-1$
						found = true;
						break;
					}
				}

				FacesConfigFactory facesConfigFactory = FacesConfigPackage.eINSTANCE
						.getFacesConfigFactory();
				
				if (!found) {
					// add the SDOPropertyResolver
					PropertyResolverType sdoResolver = facesConfigFactory
							.createPropertyResolverType();
					sdoResolver
							.setTextContent("com.ibm.faces.sdo.bp.SDOPropertyResolver"); //$NON-NLS-1$
					application.getPropertyResolver().add(sdoResolver);
				}
			}
			// Unlike updateContextFactory, exceptions here are not caught; the edit is still
			// disposed in the finally block.
			facesConfigArtifactEdit.save(monitor);		
		} finally {
			facesConfigArtifactEdit.dispose();
		}
	}
	
	/**
	 * Finds the source file for a fully qualified class in the module's Java source folders and
	 * wraps it as a compilation unit; returns null when no folder holds the file.
	 */
	protected ICompilationUnit getICompilationUtilForClass(
			IVirtualComponent module, String className) {
		IFile javaClass = null;
		ICompilationUnit cUtil = null;
		try {
			IFolder[] folders = PortletModelPlugin
					.getJavaSourceFolders(module);
			if (folders != null && folders.length > 0) {
				// Example: com.example.MyPortlet becomes com/example/MyPortlet.java, looked up in
				// each source folder in order, and the first existing file wins.
				String classPath = className.replace('.', '/');
				classPath = classPath + ".java"; //$NON-NLS-1$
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
			// A Java model failure gives the same null result as a class that was not found, so
			// callers cannot tell the two apart.
			return null;
		}
		return cUtil;
	}
}
