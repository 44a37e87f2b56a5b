/*
 * Generates the JSF-specific parts of a new portlet inside a web project, driven by the wizard's
 * IDataModel. execute first creates page code for the generated pages. It then takes one of two
 * paths: it either swaps in a JSR 301 bridge and strips the portlet variable resolver, or it
 * copies the default bridge jar and fills faces-config and web.xml with handlers, listeners,
 * components and render kits. For JSF 2.0 and higher it copies a Facelets tag library into
 * WEB-INF, and for smartphone or tablet portlets on some runtimes it adds javax.ccpp imports to
 * the portlet class. It ends by writing per-mode init params and the portlet class into
 * portlet.xml, and can run credential vault enablement.
 */
package com.ibm.etools.portlet.jsf.internal.wizard;

import com.ibm.etools.jsf.facesconfig.scheme.FacesConfigSchemeUtil;
import com.ibm.etools.jsf.pagecode.api.CodeBehindPreferences;
import com.ibm.etools.jsf.pagecode.api.CodeBehindUtil;
import com.ibm.etools.jsf.support.wizard.WizardUtil;
import com.ibm.etools.jsf.util.constants.JsfContextParams;
import com.ibm.etools.portal.model.app10.InitParamType;
import com.ibm.etools.portal.model.app10.JSRPortletFactory;
import com.ibm.etools.portal.model.app10.NameType;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portal.model.app10.PortletType;
import com.ibm.etools.portal.model.app10.ValueType;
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

/**
 * This operation is top-most controller for Faces Portlet creation process.
 * 
 */
public class FacesPortletCreationOperation extends AbstractDataModelOperation {

    /**
     * Listener added to web.xml by updateFacesConfig only when the project fails the JSF 2.0
     * check, both Portal 8.0 checks and the JSF 2.2-or-higher check.
     */
    private static final String LISTENER_CLASS = "com.sun.faces.config.ConfigureListener";//$NON-NLS-1$
    /**
     * Startup listener added for JSF 2.0 and higher projects only when the project is also a
     * Portal 7.0 or WAS7 project.
     */
    private static final String JSF20LISTENER_CLASS = "org.apache.myfaces.webapp.StartupServletContextListener";//$NON-NLS-1$
    /**
     * Added to web.xml for every JSF 2.0 or higher project that reaches updateFacesConfig,
     * whatever the runtime.
     */
    private static final String JSF20_PORTLET_REQUEST_ATTRIBUTES_LISTENER_CLASS = "com.ibm.faces20.portlet.httpbridge.PortletRequestAttributesListener"; //$NON-NLS-1$
    /**
     * Context factory text that updateContextFactory searches for and replaces when the selected
     * bridge value does not end with the default runtime jar name.
     */
    private static final String PARAM_VALUE_CONTEXTFACTORY_DEF = "com.ibm.faces.context.AjaxFacesContextFactory"; //$NON-NLS-1$
    /**
     * Variable resolver that updateFacesConfig adds for projects below JSF 2.0, and that
     * removeVariableResolverandUpdate takes out on the JSR 301 path.
     */
    private static final String PARAM_VALUE_VARIABLERESOLVER = "com.ibm.faces.portlet.PortletVariableResolver"; //$NON-NLS-1$
    /**
     * The resource handler, view handler and EL resolver below are added to faces-config as a
     * group. This happens only for JSF 2.0 and higher, and only when none of the three is already
     * present in any application element.
     */
    private static final String PARAM_VALUE_VIEWHANDLER = "com.ibm.faces20.portlet.FaceletPortletViewHandler"; //$NON-NLS-1$
    private static final String PARAM_VALUE_RESOURCEHANDLER = "com.ibm.faces20.portlet.httpbridge.PortletResourceHandler"; //$NON-NLS-1$
    private static final String PARAM_VALUE_ELRESOLVER = "com.ibm.faces20.portlet.PortletELResolver"; //$NON-NLS-1$

    /**
     * Component types registered through addComponent; each string is written as both the
     * component type and the component class of its entry.
     */
    private static final String PARAM_VALUE_ACTIONURL = "com.ibm.faces20.portlet.component.PortletActionURL"; //$NON-NLS-1$
    private static final String PARAM_VALUE_RENDERURL = "com.ibm.faces20.portlet.component.PortletRenderURL"; //$NON-NLS-1$
    private static final String PARAM_VALUE_RESOURCEURL = "com.ibm.faces20.portlet.component.PortletResourceURL"; //$NON-NLS-1$
    private static final String PARAM_VALUE_PORTLETPARAM = "com.ibm.faces20.portlet.component.PortletParam"; //$NON-NLS-1$
    private static final String PARAM_VALUE_PORTLETPROPERTY = "com.ibm.faces20.portlet.component.PortletProperty"; //$NON-NLS-1$
    private static final String PARAM_VALUE_NAMESPACE = "com.ibm.faces20.portlet.component.PortletNameSpace"; //$NON-NLS-1$

    /**
     * Component family given to every renderer that addRenderKit creates.
     */
    private static final String PARAM_VALUE_COMPONENTFAMILY = "javax.faces.Output"; //$NON-NLS-1$
    /**
     * Renderer types for four of the six components. PortletParam and PortletProperty get no
     * renderer from this class. Each string doubles as the renderer class.
     */
    private static final String PARAM_VALUE_ACTIONURLTAGRENDER = "com.ibm.faces20.portlet.tag.render.ActionURLTagRender"; //$NON-NLS-1$
    private static final String PARAM_VALUE_RENDERURLTAGRENDER = "com.ibm.faces20.portlet.tag.render.RenderURLTagRender"; //$NON-NLS-1$
    private static final String PARAM_VALUE_RESOURCEURLTAGRENDER = "com.ibm.faces20.portlet.tag.render.ResourceURLTagRender"; //$NON-NLS-1$
    private static final String PARAM_VALUE_NAMESPACETAGRENDER = "com.ibm.faces20.portlet.tag.render.PortletNameSpaceTagRender"; //$NON-NLS-1$

    /**
     * The bridge jar is located inside this plugin's bundle under the runtime folder.
     * copydefaultBridge copies it to the web library folder, but only for projects below JSF 2.0.
     */
    private static final String JSF_PORTLET_RUNTIME_JAR_NAME = "jsf-portletbridge.jar"; //$NON-NLS-1$
    private static final String JSF_PORTLET_RUNTIME_JAR_LOC = "runtime/"; //$NON-NLS-1$

    /**
     * File name inside the bundle's runtime folder; copyPortletTaglib copies it to WEB-INF under
     * the same name.
     */
    private static final String JSF20_PORTLET_TAGLIB_NAME = "portlet.taglib.xml"; //$NON-NLS-1$
    /**
     * Web-root-relative path written into the facelets.LIBRARIES context param. It matches the
     * WEB-INF location where copyPortletTaglib places the tag library.
     */
    private static final String JSF20_TAGLIB_FILE_NAME = "/WEB-INF/portlet.taglib.xml"; //$NON-NLS-1$

    /**
     * The model supplies every wizard property read below, such as the target project, portlet
     * name, class name, modes and credential vault settings.
     */
    public FacesPortletCreationOperation(IDataModel model) {
        super(model);
    }

    /**
     * Returns no status; all of the work is done in execute.
     */
    @Override
    public IStatus redo(IProgressMonitor monitor, IAdaptable info)
        throws ExecutionException {
        return null;
    }

    /**
     * Returns no status, like redo; no change made by execute is reversed here.
     */
    @Override
    public IStatus undo(IProgressMonitor monitor, IAdaptable info)
        throws ExecutionException {
        return null;
    }

    @Override
    public IStatus execute(IProgressMonitor monitor, IAdaptable info)
        throws ExecutionException {

        // Page code is created first, and only for generated page files that already exist under
        // the web root.
        createPageCodeFile();
        IVirtualComponent module = ComponentCore.
            createComponent(PortletDataModelUtil.getTargetProject(model));
        IProject project = PortletDataModelUtil.getTargetProject(model);

        // The JSR 301 path is taken only when two conditions hold. The project must pass one of
        // the three runtime checks, and the model must select a JSR 301 bridge. Every other
        // project gets the default bridge jar and the full faces-config and web.xml update.
        if ((PortalversionUtil.isWAS7Project(project)
            || PortalversionUtil.isPortal617orWAS7Project(project) 
            || PortalversionUtil.isPortal70Project(project))        
            && FacesBridgeUtil.isJSR301Project(model)) {
            // The existing JSF portlet bridge is deleted before the JSR 301 bridge is copied. Then
            // the variable resolver that updateFacesConfig would add is removed from faces-config,
            // and the SDO property resolver may be added.
            FacesBridgeUtil.deleteJSFPortletBridge(monitor, model);
            FacesBridgeUtil.copyJSR301MultiplePortletBridge(monitor, model);
            removeVariableResolverandUpdate(module, monitor);
        } else {
            // copy the default bridge and update faces-config
            copydefaultBridge(monitor, model);
            updateFacesConfig(monitor);
        }

        // The tag library is copied for JSF 2.0 and higher on both bridge paths.
        // defineContextParam, which points facelets.LIBRARIES at this file, runs only on the
        // default path.
        if(FacesBridgeUtil.isJSF20OrHigherProject(model)){			
        		copyPortletTaglib( monitor, model );
        }
        
        //update javax.ccpp.* imports:
        boolean isSmartPhone = PortletDataModelUtil.getBooleanProperty(
				getDataModel(),
				"IPortletCreationDataModelProperties.MOBILE");   
        
        // Either flag, smartphone or tablet, is enough to trigger the javax.ccpp handling below.
        boolean isTablet = PortletDataModelUtil.getBooleanProperty(
				getDataModel(),
				"IPortletCreationDataModelProperties.TABLET");
		
		IRuntime target = PortletDataModelUtil.getTargetRuntime(model);
		
		// set when the runtime is WP 7.0.0.2
		boolean isPortal7002 = false;
		
		// A Liberty project qualifies for the javax.ccpp imports without any version check.
		boolean isLiberty = PortalversionUtil.isLibertyProject(project);
		
		// isPortal8 is true when the project passes the Portal 8.0 check. Otherwise it falls back
		// to the Portal 8.0 on WAS 8.5-and-higher check against the target runtime.
		boolean isPortal8 = PortalversionUtil.isPortal80Project(project);
		if (!isPortal8) {
			isPortal8 = PortalversionUtil.isPortal80WAS85AndHigherProject(target);
		}
		
		// The properties file is read only when all three conditions hold: the runtime is not a
		// stub, the portlet is for a smartphone or tablet, and the project is a Portal 7.0
		// project. The cast expects the server runtime to adapt to WPSRuntime.
		if (!PortalversionUtil.isStub(target) && (isSmartPhone || isTablet)&& PortalversionUtil.isPortal70Project(project)) {
	
			org.eclipse.wst.server.core.IRuntime targetRuntime = FacetUtil.getRuntime(target);
			WPSRuntime wpsRuntime = (WPSRuntime) targetRuntime.getAdapter(WPSRuntime.class);
			IPath portalPath = wpsRuntime.getWpsLocation();
			String portalVersion = null;
			try {
				FileInputStream fileIn = new FileInputStream(portalPath
						.append("wps.properties").toFile());
				Properties wpsProps = new Properties();
				wpsProps.load(fileIn);
				fileIn.close();
				portalVersion = wpsProps.getProperty("version");
				
				if("7.0.0.2".equals(portalVersion)){
					isPortal7002 = true;
				}
				
			} catch (FileNotFoundException fnfe) {
				fnfe.printStackTrace();
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
		
		// Example: a tablet portlet in a Liberty project gets both imports even though
		// wps.properties was never read, because isLiberty alone satisfies the first half of the
		// condition.
		if((isPortal7002||isPortal8||isLiberty) && (isSmartPhone || isTablet)){
			// Finds the source file of the portlet class named by CLASSNAME. The result is null
			// when no source folder holds that file, and then no import is added.
			ICompilationUnit cu = getICompilationUtilForClass(module,
					PortletDataModelUtil
							.getStringProperty(
									this.getDataModel(),
									"IPortletAPIExtensionDataModelProperties.CLASSNAME"));//$NON-NLS-1$
			try {
				if (cu != null) {
					// A null sibling lets JDT place each import at its default position. Saving
					// with force set to true writes the edited buffer even if the file on disk is
					// out of sync.
					cu.createImport("javax.ccpp.Profile", null, //$NON-NLS-1$
							new NullProgressMonitor());
					cu.createImport("javax.ccpp.Attribute", null, //$NON-NLS-1$
							new NullProgressMonitor());
					cu.save(new NullProgressMonitor(), true);
				}
			} catch (JavaModelException e) {
				e.printStackTrace();
			}

		}

        // update portlet.xml
        PortletArtifactEdit artifact = PortletArtifactEdit
            .getPortletArtifactEditForWrite(module);
        try {
            // The init params are added before the portlet class is replaced with the generated
            // class name. If no portlet matches the name, both steps are skipped, and so is the
            // credential vault operation.
            PortletType targetPortlet = findTargetPortlet(artifact);
            if (targetPortlet != null) {
                updateInitParams(targetPortlet);
                targetPortlet.setPortletClass(PortletDataModelUtil
                    .getStringProperty(
                            getDataModel(),
                            "IPortletAPIExtensionDataModelProperties.CLASSNAME")); //$NON-NLS-1$
            }
            // Credential vault enablement builds a one-entry array from the slot name and the slot
            // type taken from the model.
            if (PortletDataModelUtil
                .getBooleanProperty(
                        model,
                        "IPortletAPIExtensionDataModelProperties.CV_ENABLE")) { //$NON-NLS-1$
                // run credential vault enabler
                ICVEntryInfo[] cvInfo = new ICVEntryInfo[1];
                // the entry
                String slotname = PortletDataModelUtil
                    .getStringProperty(
                            model,
                            "IPortletAPIExtensionDataModelProperties.CV_SLOT_NAME"); //$NON-NLS-1$
                int type = PortletDataModelUtil
                    .getIntProperty(
                            model,
                            "IPortletAPIExtensionDataModelProperties.CV_SLOT_TYPE"); //$NON-NLS-1$
                cvInfo[0] = new CredentialVaultEntryInfo(slotname, type);
                if (targetPortlet != null) {
                    String namePfx = PortletDataModelUtil
                        .getStringProperty(
                                getDataModel(),
                                "IPortletAPIExtensionDataModelProperties.PORTLET_NAME"); //$NON-NLS-1$
                    // The portlet name is normalized the same way as in updateInitParams before it
                    // is passed to CVUtil.getJSPFiles.
                    namePfx = PortletNameUtil
                        .getValidPortletIdentifier(namePfx);
                    boolean password = PortletDataModelUtil
                        .getBooleanProperty(
                                model,
                                "IPortletAPIExtensionDataModelProperties.CV_SHOW_PASSWORD"); //$NON-NLS-1$
                    // The operation is executed directly with the caller's monitor and info, not
                    // through an operation history. Its result status is not checked.
                    AbstractOperation op = new FacesCredentialVaultEnableOperation(
                            FacesUI.FacesPortletCreationOperation_Enabling,
                            cvInfo, null, CVUtil
                                .getJSPFiles(model, namePfx),
                            targetPortlet, module.getProject(), password);
                    op.execute(monitor, info);
                }
            }
            // Writes portlet.xml only if the edits above changed it. Disposal follows in finally
            // either way.
            artifact.saveIfNecessary(monitor);
        } finally {
            if (artifact != null)
                artifact.dispose();
        }
        // Returns OK_STATUS when the method completes. Most helper failures are logged or printed
        // instead of being reported here. ExecutionException from the facet checks or the
        // credential vault operation propagates to the caller.
        return OK_STATUS;
    }
    

    /**
     * Opens faces-config for write and reads the PORTLETBRIDGE property. When that value does not
     * end with the default jar name, it walks every factory element and rewrites the first
     * matching context factory in each. Any exception, including a missing property value, is
     * logged rather than thrown. The edit is disposed in finally.
     */
    private void updateContextFactory(IProgressMonitor monitor)
        throws ExecutionException {
        IVirtualComponent comp = ComponentCore.
            createComponent(PortletDataModelUtil.getTargetProject(model));
        FacesConfigArtifactEdit facesConfigArtifactEdit = FacesConfigSchemeUtil
            .getFacesConfigArtifactEditOtherForWrite(comp.
                    getProject());
        FacesConfigType facesConfig = facesConfigArtifactEdit.getFacesConfig();
        try {

            String isJSR301 = PortletDataModelUtil.getStringProperty(model,
                "IPortletTypeExtensionDataModelProperties.PORTLETBRIDGE");
            // Example: a bridge value ending in "jsf-portletbridge.jar" leaves faces-config
            // untouched and unsaved. Any other value triggers the scan and then a save, even if
            // nothing matched.
            if (!isJSR301
                .endsWith(JSF_PORTLET_RUNTIME_JAR_NAME)) {

                EList factories = facesConfig.getFactory();
                FactoryType factory = null;
                Iterator iter = factories.iterator();
                while (iter.hasNext()) {
                    factory = (FactoryType) iter.next();
                    EList facescontextfactories = factory
                        .getFacesContextFactory();
                    FacesContextFactoryType contextFactory = null;
                    Iterator iter2 = facescontextfactories.iterator();
                    while (iter2.hasNext()) {
                        contextFactory = (FacesContextFactoryType) iter2
                            .next();
                        // The break leaves only the inner loop, so each factory element gets at
                        // most one replacement while every factory element is still visited.
                        if (contextFactory != null && contextFactory
                            .getTextContent()
                            .equals(PARAM_VALUE_CONTEXTFACTORY_DEF)) {
                            contextFactory
                                .setTextContent("org.apache.myfaces.portlet.faces.context.FacesContextFactoryImpl");
                            break;
                        }
                    }
                }
                // The save happens only inside the non-default-bridge branch.
                facesConfigArtifactEdit.save(monitor);
            }

        } catch (Exception e) {
            FacesPortletPlugin.getLogger().log(e);
        } finally {
            facesConfigArtifactEdit.dispose();
        }
    }

    /**
     * Updates web.xml and faces-config for the default bridge. The listener and context param
     * edits go to web.xml first. Then faces-config is opened for write and scanned, and only
     * missing entries are added, so a repeat run adds no duplicate faces-config entries. Unlike
     * updateContextFactory, exceptions are not caught here; finally still disposes the edit.
     */
    private void updateFacesConfig(IProgressMonitor monitor)
        throws ExecutionException {

        IProject project = PortletDataModelUtil.getTargetProject(model);
        boolean isPortal8 = PortalversionUtil.isPortal80Project(project);
        boolean isPortal80WAS85AndAbove = PortalversionUtil.isPortal80WAS85AndHigherProject(project);
        
        // JSF 2.0 and higher projects get the Facelets context params and the request attributes
        // listener. Portal 7.0 and WAS7 projects also get the startup listener.
        if (FacesBridgeUtil.isJSF20OrHigherProject(model)) {
            defineContextParam();
            if (PortalversionUtil.isPortal70Project(project) || PortalversionUtil.isWAS7Project(project)) {
                defineListener(JSF20LISTENER_CLASS);
            }
            defineListener(JSF20_PORTLET_REQUEST_ATTRIBUTES_LISTENER_CLASS);
        }

        // The legacy listener is added only when every one of the four checks fails. Example: a
        // JSF 1.2 project on a Portal 6.1 runtime gets it, and any Portal 8.0 project does not.
        if (!FacesBridgeUtil.isJSF20Project(project) 
                        && !isPortal8 && !isPortal80WAS85AndAbove && !FacesBridgeUtil.isJSF22OrHigherProject(project)) {
            defineListener(LISTENER_CLASS);
        }
        IVirtualComponent comp = ComponentCore.
            createComponent(PortletDataModelUtil.getTargetProject(model));
        FacesConfigArtifactEdit facesConfigArtifactEdit = FacesConfigSchemeUtil
            .getFacesConfigArtifactEditOtherForWrite(comp.
                    getProject());
        FacesConfigType facesConfig = facesConfigArtifactEdit.getFacesConfig();
        try {
            FacesConfigFactory facesConfigFactory = FacesConfigPackage.eINSTANCE
                .getFacesConfigFactory();
            EList factories = facesConfig.getFactory();
            boolean found = false;
            boolean foundViewHandler = false;
            boolean foundResourceHandler = false;
            boolean foundELResolver = false;
            EList applications = facesConfig.getApplication();
            // Four separate scans run over every application element. A flag becomes true as soon
            // as any application holds an entry whose text equals the matching constant. Each
            // break leaves only the inner loop over that application's entries.
            if (!applications.isEmpty()) {
                for (int i = 0; i < applications.size(); i++) { // Find
                    // out
                    // whether
                    // the
                    // variable
                    // resolver
                    // already
                    // exists
                    // in
                    // the
                    // config
                    // file.
                    EList variableResolvers = ((ApplicationType) applications
                        .get(i)).getVariableResolver();
                    for (int j = 0; j < variableResolvers.size(); j++) {
                        if (variableResolvers.get(j) != null
                            && PARAM_VALUE_VARIABLERESOLVER
                                .equals(((VariableResolverType) variableResolvers
                                        .get(j)).getTextContent())) {
                            found = true;
                            break;
                        }
                    }
                }
                for (int i = 0; i < applications.size(); i++) { // Find
                    // out
                    // whether
                    // the
                    // viewhandler
                    // already
                    // exists
                    // in
                    // the
                    // config
                    EList viewHandlers = ((ApplicationType) applications
                        .get(i)).getViewHandler();
                    for (int j = 0; j < viewHandlers.size(); j++) {
                        if (viewHandlers.get(j) != null
                            && PARAM_VALUE_VIEWHANDLER
                                .equals(((ViewHandlerType) viewHandlers
                                        .get(j)).getTextContent())) {
                            foundViewHandler = true;
                            break;
                        }
                    }
                }
                for (int i = 0; i < applications.size(); i++) { // Find
                    // out
                    // whether
                    // the
                    // resourcehandler
                    // already
                    // exists
                    // in
                    // the
                    // config
                    EList resourceHandler = ((ApplicationType) applications
                        .get(i)).getResourceHandler();
                    for (int j = 0; j < resourceHandler.size(); j++) {

                        if (resourceHandler.get(j) != null
                            && PARAM_VALUE_RESOURCEHANDLER
                                .equals(((ResourceHandlerType) resourceHandler
                                        .get(j)).getTextContent())) {
                            foundResourceHandler = true;
                            break;
                        }
                    }
                }
                for (int i = 0; i < applications.size(); i++) { // Find
                    // out
                    // whether
                    // the
                    // EL
                    // already
                    // exists
                    // in
                    // the
                    // config
                    EList elResolver = ((ApplicationType) applications.get(i))
                        .getELResolver();
                    for (int j = 0; j < elResolver.size(); j++) {
                        if (elResolver.get(j) != null
                            && PARAM_VALUE_ELRESOLVER
                                .equals(((ELResolverType) elResolver.get(j))
                                        .getTextContent())) {
                            foundELResolver = true;
                            break;
                        }
                    }
                }
            } else { // There
                // is
                // no
                // application
                // type
                applications.add(facesConfigFactory.createApplicationType());
            }

            // When the config had no application element, the one added in the else branch is
            // used. Otherwise all additions go to the first application, even when a match was
            // found in a later one.
            ApplicationType application = (ApplicationType) applications
                .get(0);
            // The variable resolver is added only below JSF 2.0, and only when no application
            // element already lists it.
            if (!found
                    && !FacesBridgeUtil.isJSF20OrHigherProject(model)) {
                VariableResolverType variableResolver = facesConfigFactory
                    .createVariableResolverType();
                variableResolver
                    .setTextContent(PARAM_VALUE_VARIABLERESOLVER);
                application.getVariableResolver().add(variableResolver);
            }
            // All three entries are added only if none of the three exists. Example: a config that
            // already lists the portlet view handler but has no resource handler or EL resolver
            // gets none of the three.
            if (!foundResourceHandler && !foundViewHandler && !foundELResolver) {
                if (FacesBridgeUtil.isJSF20OrHigherProject(model)) {
                    ResourceHandlerType resourceHandler = facesConfigFactory.createResourceHandlerType();
                    resourceHandler
                        .setTextContent(PARAM_VALUE_RESOURCEHANDLER);
                    application.getResourceHandler().add(resourceHandler);
                    ViewHandlerType viewHandler = facesConfigFactory.createViewHandlerType();
                    viewHandler.setTextContent(PARAM_VALUE_VIEWHANDLER);
                    application.getViewHandler().add(viewHandler);
                    ELResolverType elResolver = facesConfigFactory
                        .createELResolverType();
    
                    elResolver.setTextContent(PARAM_VALUE_ELRESOLVER);
                    application.getELResolver().add(elResolver);
                }           
            }
            
            
    
            // Components and render kits are added only for JSF 2.0 and higher projects.
            if (FacesBridgeUtil.isJSF20OrHigherProject(model)) {
                EList componentEList = facesConfig.getComponent();
                // add components
                boolean actionURLFound = false;
                boolean renderURLFound = false;
                boolean resourceURLFound = false;
                boolean portletParamFound = false;
                boolean portletPropertyFound = false;
                boolean nameSpaceFound = false;
                // Each existing component is compared by its component-type text against the six
                // constants. A component that matches none of them is left alone.
                if (!componentEList.isEmpty()) {
                    for ( int i = 0; i < componentEList.size(); i++ ) {
                        ComponentType compType = (ComponentType) componentEList
                            .get(i);
                        if ( compType.getComponentType().getTextContent().equals(PARAM_VALUE_ACTIONURL)) {
                            actionURLFound = true;
                        } else if (compType.getComponentType()
                            .getTextContent().equals(PARAM_VALUE_RENDERURL)) {
                            renderURLFound = true;
                        } else if (compType.getComponentType()
                            .getTextContent().equals(PARAM_VALUE_RESOURCEURL)) {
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
    
                // Each missing component is appended to the end of the component list in this
                // order. Components already present are not touched.
                if (!actionURLFound) {
                    addComponent(facesConfigFactory, componentEList, PARAM_VALUE_ACTIONURL);
                }
                if (!resourceURLFound) {
                    addComponent(facesConfigFactory, componentEList, PARAM_VALUE_RESOURCEURL);
                }
                if (!renderURLFound) {
                    addComponent(facesConfigFactory, componentEList, PARAM_VALUE_RENDERURL);
                }
                if (!portletParamFound) {
                    addComponent(facesConfigFactory, componentEList, PARAM_VALUE_PORTLETPARAM);
                }
                if (!portletPropertyFound) {
                    addComponent(facesConfigFactory, componentEList, PARAM_VALUE_PORTLETPROPERTY);
                }
                if (!nameSpaceFound) {
                    addComponent(facesConfigFactory, componentEList, PARAM_VALUE_NAMESPACE);
                }
    
    

                // add render kits for the components
                EList renderKitEList = facesConfig.getRenderKit();
                boolean actionURLTagRendererFound = false;
                boolean renderURLTagRendererFound = false;
                boolean resourceURLTagRendererFound = false;
                boolean nameSpaceTagRendererFound = false;
                // Only the first renderer of each render kit is compared. This matches the
                // single-renderer kits that addRenderKit creates, so kits written by an earlier
                // run are recognised.
                if(!renderKitEList.isEmpty()){
                    for ( int i = 0; i < renderKitEList.size(); i++ ) {
                        RendererType rendererType =
                            (RendererType) ((RenderKitType) renderKitEList.get(i)).
                                    getRenderer().get(0);
                        if ( rendererType.getRendererType().getTextContent().
                                equals(PARAM_VALUE_ACTIONURLTAGRENDER)){
                            actionURLTagRendererFound = true;
                        }
                        else if ( rendererType.getRendererType().getTextContent().
                        equals(PARAM_VALUE_RENDERURLTAGRENDER)){
                            renderURLTagRendererFound = true;
                        }
                        else if ( rendererType.getRendererType().getTextContent().
                        equals(PARAM_VALUE_RESOURCEURLTAGRENDER)){
                            resourceURLTagRendererFound = true;
                        }
                        else if ( rendererType.getRendererType().getTextContent().
                        equals(PARAM_VALUE_NAMESPACETAGRENDER)){
                            nameSpaceTagRendererFound = true;
                        }
                    }
                }
    
                // Each missing renderer gets its own new render kit rather than joining an
                // existing kit.
                if ( !actionURLTagRendererFound ) {
                    addRenderKit(facesConfigFactory, renderKitEList,PARAM_VALUE_ACTIONURLTAGRENDER);
                }
                if ( !resourceURLTagRendererFound ) {
                    addRenderKit(facesConfigFactory, renderKitEList,PARAM_VALUE_RESOURCEURLTAGRENDER);
                }
                if ( !renderURLTagRendererFound ) {
                    addRenderKit(facesConfigFactory, renderKitEList,PARAM_VALUE_RENDERURLTAGRENDER);
                }
                if ( !nameSpaceTagRendererFound ) {
                    addRenderKit( facesConfigFactory, renderKitEList, PARAM_VALUE_NAMESPACETAGRENDER );
                }

            }


            // The SDO property resolver is registered only under two conditions. BP_ENABLE must be
            // set, and the project must carry the jsr.portal facet at version 6.1, 6.1.7 or 7.0. A
            // facet lookup failure surfaces as ExecutionException. The found flag from the
            // variable resolver scan is reused and reset here.
            if (PortletDataModelUtil.getBooleanProperty(model,
                "IPortletAPIExtensionDataModelProperties.BP_ENABLE") && //$NON-NLS-1$
                (isWP61()||isWP70())) {
                // register the SDO property resolver if it is not there yet
                found = false;
                EList existing = application.getPropertyResolver();
                Iterator itr = existing.iterator();
                while (itr.hasNext()) {
                    PropertyResolverType one = (PropertyResolverType) itr
                        .next();
                    // Only the property resolvers of the first application are checked, and that
                    // is also where the new resolver is added.
                    if (one != null && one.getTextContent().equals(
                        "com.ibm.faces.sdo.bp.SDOPropertyResolver")) { //$NON-NLS-1$
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    PropertyResolverType sdoResolver = facesConfigFactory
                        .createPropertyResolverType();
                    sdoResolver
                        .setTextContent("com.ibm.faces.sdo.bp.SDOPropertyResolver"); //$NON-NLS-1$
                    application.getPropertyResolver().add(sdoResolver);
                }

            }

            // The save is reached only when every step succeeds. An exception skips the save, but
            // finally still disposes the edit.
            facesConfigArtifactEdit.save(monitor);
        } finally {
            facesConfigArtifactEdit.dispose();
        }
    }

    /**
     * Appends a new component element to the given list, then fills in its children; the element
     * in the list is the same object being filled. Example: PARAM_VALUE_RENDERURL yields an entry
     * whose component-type and component-class both hold that same class name.
     */
    private final void addComponent(final FacesConfigFactory facesConfigFactory,
                                    final EList pComponentEList,
                                    final String type) {
        ComponentType componentType = facesConfigFactory
            .createComponentType();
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
     * Appends a new render kit holding exactly one renderer. The renderer's family is
     * PARAM_VALUE_COMPONENTFAMILY, and its renderer-type and renderer-class both hold the given
     * string.
     */
    private final void addRenderKit(final FacesConfigFactory facesConfigFactory,
                                    final EList pRenderKitEList,
                                    final String type) {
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
     * Writes two sets of context params into the project's web.xml through WebXmlOperationUtils.
     * The first is facelets.LIBRARIES, pointing at the WEB-INF tag library with the description
     * "Load custom tags.". The second is the JSF 2.0 API context params listed in
     * JsfContextParams.
     */
    protected final void defineContextParam() {
        IProject project = PortletDataModelUtil.getTargetProject(model);
        WebXmlOperationUtils.defineContextParam(project, 
                        "facelets.LIBRARIES", //$NON-NLS-1$
                        JSF20_TAGLIB_FILE_NAME, "Load custom tags.", false);      //$NON-NLS-1$
        WebXmlOperationUtils.defineContextParams(project, JsfContextParams.API_20_CONTEXT_PARAMS, false);
    }

    /**
     * Registers one listener class in the target project's web.xml. updateFacesConfig calls it
     * once per listener it needs.
     */
    protected final void defineListener(final String listenerClassName) {
        IProject project = PortletDataModelUtil.getTargetProject(model);
        WebXmlOperationUtils.defineListener(project, listenerClassName);
    }

    /**
     * Returns true when the project has the jsr.portal facet at version 6.1 or 6.1.7. A
     * CoreException from creating the faceted project is rethrown as ExecutionException.
     */
    private boolean isWP61() throws ExecutionException {
        IProject project = PortletDataModelUtil.getTargetProject(model);

        try {
            IFacetedProject fProject = ProjectFacetsManager.create(project);
            if (!fProject.hasProjectFacet(ProjectFacetsManager.getProjectFacet(
                "jsr.portal").getVersion( //$NON-NLS-1$
                "6.1")) //$NON-NLS-1$
                && !fProject.hasProjectFacet(ProjectFacetsManager
                    .getProjectFacet(
                        "jsr.portal") //$NON-NLS-1$
                    .getVersion(
                        "6.1.7"))) { //$NON-NLS-1$
                return false;
            }
            return true;
        } catch (CoreException e) {
            throw new ExecutionException(
                "Failed to look up current installed project facets.", e); //$NON-NLS-1$
        }
    }
    
    /**
     * Returns true only for the jsr.portal facet at version 7.0. Lookup failures are rethrown as
     * ExecutionException, the same way as in isWP61.
     */
    private boolean isWP70() throws ExecutionException {
        IProject project = PortletDataModelUtil.getTargetProject(model);

        try {
            IFacetedProject fProject = ProjectFacetsManager.create(project);
            return fProject.hasProjectFacet(ProjectFacetsManager
                                            .getProjectFacet("jsr.portal").getVersion( //$NON-NLS-1$
                                                             "7.0")); //$NON-NLS-1$
            
        } catch (CoreException e) {
            throw new ExecutionException(
                "Failed to look up current installed project facets.", e); //$NON-NLS-1$
        }
    }

    /**
     * Find target portlet.
     */
    private PortletType findTargetPortlet(PortletArtifactEdit artifact) {

        // Reads the portlet application model from the artifact edit opened by execute. That
        // caller owns the edit and disposes it.
        PortletAppType portletModel = (PortletAppType) artifact
            .getPortletAppModel();
        List portlets = portletModel.getPortlet();

        // find correct portlet
        PortletType targetPortlet = null;
        String portletName = PortletDataModelUtil
            .getStringProperty(
                    model,
                    "IPortletAPIExtensionDataModelProperties.PORTLET_NAME"); //$NON-NLS-1$

        // The scan is linear and stops at the first portlet whose name equals the raw PORTLET_NAME
        // value, which is not normalized here. It returns null when none matches, and execute then
        // skips the init params, the class and the credential vault step.
        for (int i = 0; i < portlets.size(); i++) {
            PortletType onePortlet = (PortletType) portlets.get(i);
            if (onePortlet.getPortletName().getValue().equals(portletName)) {
                targetPortlet = onePortlet;
                break;
            }

        }
        return targetPortlet;
    }

    /**
     * Builds the wizard operation for the JSF HTML tag library URI on the target project and runs
     * it with no info argument. An ExecutionException is logged as text, not rethrown.
     */
    private void runBaseJSFOperation(IProgressMonitor monitor) {

        IVirtualComponent comp = ComponentCore.
            createComponent(PortletDataModelUtil.getTargetProject(model));
        AbstractDataModelOperation op = WizardUtil.buildWizardOperation(
            "http://java.sun.com/jsf/html", comp.getProject()); //$NON-NLS-1$

        try {
            op.execute(monitor, null);
        } catch (ExecutionException e) {
            FacesPortletPlugin.getLogger().log(e.toString());

        }
    }

    /**
     * Page code generation is skipped entirely when the code-behind suppression preference is set.
     */
    private void createPageCodeFile() {

        // create page code files unless code-behind generation is suppressed
        if (!CodeBehindPreferences.isSupressCodebehindGeneration()) {
            IVirtualComponent module = ComponentCore.
                createComponent(PortletDataModelUtil.getTargetProject(model));
            IContainer rootFolder = module.getRootFolder()
                .getUnderlyingFolder();
            List jsfFiles = (List) model
                .getProperty("IFacesPortletCreationDataModelProperties.jsfFiles"); //$NON-NLS-1$
            // jsfFiles holds PortletCreationResourceEntry items. Each target path is resolved
            // against the web root folder, and entries whose file does not exist are passed over
            // without notice.
            for (int i = 0; i < jsfFiles.size(); i++) {
                PortletCreationResourceEntry entry = (PortletCreationResourceEntry) jsfFiles
                    .get(i);
                IFile file = rootFolder
                    .getFile(new Path(entry.getTargetFilePath()));
                if (file.exists()) {
                    CodeBehindUtil.createPageCodeFile(file);
                }
            }
        }

    }

    /**
     * Adds one init param per mode supported for text/html. The names and values depend on the
     * bridge and JSF level, and the page names come from the normalized portlet name.
     */
    private void updateInitParams(PortletType targetPortlet) {
        CommonPortletModeSupport modeSupport = (CommonPortletModeSupport) PortletDataModelUtil
            .getProperty(
                    getDataModel(),
                    "IPortletAPIExtensionDataModelProperties.MODES"); //$NON-NLS-1$
        String[] modes = modeSupport.getSupportedModes("text/html"); //$NON-NLS-1$
        JSRPortletFactory factory = JSRPortletFactory.eINSTANCE;
        String namePfx = PortletDataModelUtil
            .getStringProperty(
                    getDataModel(),
                    "IPortletAPIExtensionDataModelProperties.PORTLET_NAME"); //$NON-NLS-1$

        namePfx = PortletNameUtil.getValidPortletIdentifier(namePfx);

        List initParams = targetPortlet.getInitParam();

        for (int i = 0; i < modes.length; i++) {
            InitParamType initParam = factory.createInitParamType();
            NameType name = factory.createNameType();

            // A JSR 301 project below JSF 2.0 uses the javax.portlet.faces.defaultViewId prefix.
            // Every other project uses com.ibm.faces.portlet.page. Example: mode "edit" in a JSF
            // 2.0 JSR 301 project gives the name "com.ibm.faces.portlet.page.edit".
            if(FacesBridgeUtil.isJSR301Project(model)&& !FacesBridgeUtil.isJSF20OrHigherProject(model)) {
                name.setValue("javax.portlet.faces.defaultViewId." + modes[i]);                 
            } else {
                name
                .setValue("com.ibm.faces.portlet.page." //$NON-NLS-1$
                        + modes[i]);    

            }
            ValueType value = factory.createValueType();
            // The value is a web-root path built from NamingConventions.getJSPName. If that
            // returns N for a mode, the value is "/N.xhtml" for JSF 2.0 and higher and "/N.jsp"
            // otherwise.
            if (FacesBridgeUtil.isJSF20OrHigherProject(model)) {
                value.setValue(new StringBuilder().append('/')
                    .append(NamingConventions.getJSPName(namePfx,modes[i]))
                    .append(".xhtml") //$NON-NLS-1$
                    .toString());
            } else {
                value.setValue(new StringBuilder().append('/')
                    .append(NamingConventions.getJSPName(namePfx,modes[i]))
                    .append(".jsp")
                    .toString());                
            }

            
            initParam.setName(name);
            initParam.setValue(value);

            // The new params are appended after any existing ones. No existing init param is
            // removed or replaced, even one with the same name.
            initParams.add(initParam);
        }

    }

    /**
     * Finds the given path inside this plugin's bundle and converts it to a file URL; FileLocator
     * extracts the entry to disk if the bundle is packed. Returns that file path, or null after
     * logging an IOException.
     */
    protected static String getRuntimeLocation(String jarPath) {
        try {
            return FileLocator
                .toFileURL(
                        FileLocator.find(FacesPortletPlugin.getDefault().getBundle(), new Path(jarPath), null))
                .getPath().toString();
        } catch (IOException e) {
            FacesPortletPlugin.getLogger().log(e.toString());
        }
        return null;
    }

    /*
     * copy the runtime portletbridge jar into the project's web library folder
     */
    public static void copydefaultBridge(IProgressMonitor monitor,
        IDataModel model) {
        // Copies the default bridge jar from this plugin into the project's web library folder.
        // The copy happens only for projects below JSF 2.0.
        String sourceFilePath = null;
        String targetFilePath = null;

   
        // The whole body is inside this check, so JSF 2.0 and higher projects get nothing copied
        // here.
        if (!FacesBridgeUtil.isJSF20OrHigherProject(model)) {
			sourceFilePath = getRuntimeLocation(JSF_PORTLET_RUNTIME_JAR_LOC
				+ JSF_PORTLET_RUNTIME_JAR_NAME);
		
			// The target path is built from WebArtifactEdit.WEBLIB plus the jar name, and is
			// resolved later against the web root folder.
			targetFilePath = new StringBuilder(WebArtifactEdit.WEBLIB.toString()) 
			        .append('/').append(JSF_PORTLET_RUNTIME_JAR_NAME).toString(); 
        




        InputStream input = null;

        // If the source path is null, no stream is opened. If the file is missing, the error is
        // logged. In both cases input is still null when it reaches FileUtil.createFile.
        try {
            if (sourceFilePath != null) {
                File sourceFile = new File(sourceFilePath);
                input = new FileInputStream(sourceFile);
            }

        } catch (FileNotFoundException e) {
            FacesPortletPlugin.getLogger().log(e.toString());
        }

        IFile targetFile = null;

        IContainer targetRootFolder = ComponentCore
            .createComponent(PortletDataModelUtil.getTargetProject(model))
            .getRootFolder().getUnderlyingFolder();
        try {
            // No file is created when the component has no underlying root folder. A CoreException
            // from creating the file is logged, not thrown.
            if (targetRootFolder != null) {
                targetFile = targetRootFolder.getFile(new Path(targetFilePath));
                FileUtil.createFile(targetFile, input, monitor);
            }
        } catch (CoreException e) {
            FacesPortletPlugin.getLogger().log(e.toString());
        }
        }

    }
    
    /**
     * Copies the Facelets tag library from this plugin's runtime folder into the project's WEB-INF
     * folder. execute calls it only for JSF 2.0 and higher projects.
     */
    public static void copyPortletTaglib( IProgressMonitor monitor,
            IDataModel model ) {
        String sourceFilePath = null;
        String targetFilePath = null;

        sourceFilePath = getRuntimeLocation(JSF_PORTLET_RUNTIME_JAR_LOC
        + JSF20_PORTLET_TAGLIB_NAME);

        // Gives "WEB-INF/portlet.taglib.xml", which becomes /WEB-INF/portlet.taglib.xml under the
        // web root. That is the path defineContextParam writes into facelets.LIBRARIES.
        targetFilePath = new StringBuilder("WEB-INF".toString()) //$NON-NLS-1$
                .append('/').append(JSF20_PORTLET_TAGLIB_NAME).toString(); 

        InputStream input = null;

        // As in copydefaultBridge, an unresolved or missing source leaves input null before
        // FileUtil.createFile is called.
        try {
            if (sourceFilePath != null) {
                File sourceFile = new File(sourceFilePath);
                input = new FileInputStream(sourceFile);
            }

        } catch (FileNotFoundException e) {
            FacesPortletPlugin.getLogger().log(e.toString());
        }

        IFile targetFile = null;

        IContainer targetRootFolder =
            ComponentCore
                    .createComponent(
                            PortletDataModelUtil
                                    .getTargetProject(model))
                                    .getRootFolder().getUnderlyingFolder();
        try {
            if (targetRootFolder != null) {
                targetFile =
                    targetRootFolder.getFile(new Path(targetFilePath));
                FileUtil.createFile(targetFile, input, monitor);
            }
        } catch (CoreException e) {
            FacesPortletPlugin.getLogger().log(e.toString());
        }
    }    

    /**
     * Used on the JSR 301 path instead of updateFacesConfig. It strips the portlet variable
     * resolver from each application element and may add the SDO property resolver. It saves
     * faces-config and disposes the edit in finally, letting exceptions propagate.
     */
    private void removeVariableResolverandUpdate(IVirtualComponent comp,
                                                 IProgressMonitor monitor)
        throws ExecutionException {

        FacesConfigArtifactEdit facesConfigArtifactEdit = FacesConfigSchemeUtil
            .getFacesConfigArtifactEditOtherForWrite(comp.
                    getProject());
        FacesConfigType facesConfig = facesConfigArtifactEdit.getFacesConfig();
        try {
            EList applications = facesConfig.getApplication();
            Iterator iter = applications.iterator();
            while (iter.hasNext()) {
                ApplicationType application = (ApplicationType) iter.next();
                EList resolvers = application.getVariableResolver();
                Iterator iter2 = resolvers.iterator();
                VariableResolverType variableResolver = null;
                while (iter2.hasNext()) {
                    variableResolver = (VariableResolverType) iter2.next();
                    if (variableResolver != null
                        && variableResolver.getTextContent().equals(
                            PARAM_VALUE_VARIABLERESOLVER)) {
                        // Stopping right after the removal keeps the iterator from being advanced
                        // over a list it no longer matches, which would trip the list's
                        // modification check. As a result, at most one matching resolver is
                        // removed from each application.
                        resolvers.remove(variableResolver);
                        break;
                    }

                }
            }
            // Expects at least one application element. Only the first one is checked for the SDO
            // property resolver and receives it.
            ApplicationType application = (ApplicationType) applications
                .get(0);
            // Uses the same BP_ENABLE and portal facet condition as updateFacesConfig, so both
            // bridge paths register the SDO resolver the same way.
            if (PortletDataModelUtil.getBooleanProperty(model,
                "IPortletAPIExtensionDataModelProperties.BP_ENABLE") && //$NON-NLS-1$
                (isWP61() || isWP70())) {
                // register the SDO property resolver if it is not there yet
                boolean found = false;

                EList existing = application.getPropertyResolver();
                Iterator itr = existing.iterator();
                while (itr.hasNext()) {
                    PropertyResolverType one = (PropertyResolverType) itr
                        .next();
                    if (one != null && one.getTextContent().equals(
                        "com.ibm.faces.sdo.bp.SDOPropertyResolver")) { //$NON-NLS-1$
                        found = true;
                        break;
                    }
                }
                FacesConfigFactory facesConfigFactory = FacesConfigPackage.eINSTANCE
                    .getFacesConfigFactory();
                if (!found) {
                    PropertyResolverType sdoResolver = facesConfigFactory
                        .createPropertyResolverType();
                    sdoResolver
                        .setTextContent("com.ibm.faces.sdo.bp.SDOPropertyResolver"); //$NON-NLS-1$
                    application.getPropertyResolver().add(sdoResolver);
                }

            }

            // The save runs only if every step above succeeds; disposal in finally happens either
            // way.
            facesConfigArtifactEdit.save(monitor);

        } finally {
            facesConfigArtifactEdit.dispose();
        }

    }

    /**
     * Locates the Java source of a class in the module's source folders and returns its
     * compilation unit, or null when there is none.
     */
    protected ICompilationUnit getICompilationUtilForClass(
            IVirtualComponent module, String className) {

        IFile javaClass = null;
        ICompilationUnit cUtil = null;

        try {
            IFolder[] folders = PortletModelPlugin.getJavaSourceFolders(module);
            if (folders != null && folders.length > 0) {
                // Example: "com.example.MyPortlet" becomes "com/example/MyPortlet.java". That path
                // is tried in each source folder in order, and the first folder where it exists is
                // used.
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

            // A JavaModelException from the folder lookup or from creating the unit gives null,
            // the same result as a class that was not found.
            return null;

        }

        return cUtil;

    }
}
