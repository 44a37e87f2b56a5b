/*
 * Sets up a JSF web project with an extended runtime. The constructor registers copy mappings for
 * two runtime jars into WEB-INF/lib and for a resources folder into the project root, all taken
 * from one runtime bundle. After the copy, doAfterResourceCopy defines context params and a
 * resource servlet. It then edits faces-config.xml to add a phase listener, resolvers, a state
 * manager and two Ajax factories, each only when not already declared, and finally marks both jars
 * in the ignore-scanning list.
 */
package com.ibm.etools.jsf.extended.wizard;

import com.ibm.etools.jsf.support.wizard.JsfWizardOperationBase;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.constants.JsfContextParams;

import java.io.IOException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jst.jsf.facesconfig.emf.ApplicationType;
import org.eclipse.jst.jsf.facesconfig.emf.FacesConfigFactory;
import org.eclipse.jst.jsf.facesconfig.emf.FacesContextFactoryType;
import org.eclipse.jst.jsf.facesconfig.emf.FactoryType;
import org.eclipse.jst.jsf.facesconfig.emf.LifecycleType;
import org.eclipse.jst.jsf.facesconfig.emf.PhaseListenerType;
import org.eclipse.jst.jsf.facesconfig.emf.PropertyResolverType;
import org.eclipse.jst.jsf.facesconfig.emf.RenderKitFactoryType;
import org.eclipse.jst.jsf.facesconfig.emf.StateManagerType;
import org.eclipse.jst.jsf.facesconfig.emf.VariableResolverType;
import org.eclipse.jst.jsf.facesconfig.util.FacesConfigArtifactEdit;

public class ExtendedWizardOperation extends JsfWizardOperationBase {
	private static final String JSF_IBM_JAR = "jsf-ibm.jar"; //$NON-NLS-1$
	private static final String ICU4J_JAR = "icu4j_3_4_1.jar"; //$NON-NLS-1$
	/**
	 * Bundle-relative entry, so JSF_IBM_PATH resolves to "/runtime/jsf-ibm.jar" inside the runtime
	 * bundle; ICU4J_PATH follows the same pattern.
	 */
	private static final String JSF_IBM_PATH = "/runtime/" + JSF_IBM_JAR; //$NON-NLS-1$
	private static final String ICU4J_PATH = "/runtime/" + ICU4J_JAR; //$NON-NLS-1$
	/**
	 * Whole directory mapped to an empty target, so its contents land at the project's root rather
	 * than under WEB-INF.
	 */
	private static final String RES_DIR = "/resources"; //$NON-NLS-1$

	private static final String JSRESOURCE_SERVLET_NAME = "JavaScript Resource Servlet"; //$NON-NLS-1$
	private static final String JSRESOURCE_SERVLET_CLASS = "com.ibm.faces.webapp.JSResourceServlet"; //$NON-NLS-1$
	private static final String JSRESOURCE_SERVLET_MAPPING = "/.ibmjsfres/*"; //$NON-NLS-1$
	private static final String VALUE_RESOURCE_PHASE_LISTENER = "com.ibm.faces.webapp.ValueResourcePhaseListener"; //$NON-NLS-1$
	private static final String SI_VAR_RESOLVER = "com.ibm.faces.databind.SelectItemsVarResolver"; //$NON-NLS-1$
	private static final String SI_PROP_RESOLVER = "com.ibm.faces.databind.SelectItemsPropResolver"; //$NON-NLS-1$
	private static final String DEVELOPMENT_STATE_MANAGER = "com.ibm.faces.application.DevelopmentStateManager"; //$NON-NLS-1$
	private static final String AJAX_FACES_CONTEXT_FACTORY = "com.ibm.faces.context.AjaxFacesContextFactory"; //$NON-NLS-1$
	private static final String AJAX_RENDERKIT_FACTORY = "com.ibm.faces.renderkit.AjaxRenderKitFactory"; //$NON-NLS-1$
	
	/**
	 * Bundle symbolic name used both to locate the jars and resources and to read the runtime
	 * version set at the end of the constructor.
	 */
	private static final String RUNTIME_PLUGIN = "com.ibm.etools.jsf.jwl.resources"; //$NON-NLS-1$
	
	/**
	 * Default constructor
	 */
	public ExtendedWizardOperation() {
		super();
		try {
			// FileLocator.find yields a URL inside the bundle and toFileURL turns it into a local
			// file URL, whose path is the source registered for copying.
			String sourceDir = FileLocator.toFileURL(FileLocator.find(Platform.getBundle(RUNTIME_PLUGIN), new Path(JSF_IBM_PATH), null)).getPath().toString();
			addWizardDirectoryMapping(sourceDir, "/WEB-INF/lib"); //$NON-NLS-1$

			sourceDir = FileLocator.toFileURL(FileLocator.find(Platform.getBundle(RUNTIME_PLUGIN), new Path(ICU4J_PATH), null)).getPath().toString();
			addWizardDirectoryMapping(sourceDir, "/WEB-INF/lib"); //$NON-NLS-1$

			sourceDir = FileLocator.toFileURL(FileLocator.find(Platform.getBundle(RUNTIME_PLUGIN), new Path(RES_DIR), null)).getPath().toString();
			addWizardDirectoryMapping(sourceDir, ""); //$NON-NLS-1$ 
		} catch (IOException e) {
		}
		// Reached even if a mapping above threw IOException; the empty catch skips the remaining
		// mappings in the try but lets construction finish with the version set.
		setRuntimeVersion(getPluginVersion(RUNTIME_PLUGIN));
	}

	protected void doAfterResourceCopy(IProgressMonitor monitor) {
		super.doAfterResourceCopy(monitor);
		defineContextParams(JsfContextParams.JWL_CONTEXT_PARAMS);
		defineServlet(JSRESOURCE_SERVLET_NAME, JSRESOURCE_SERVLET_CLASS,
				JSRESOURCE_SERVLET_MAPPING, "-1"); //$NON-NLS-1$
		IProject project = getTargetProject();
		FacesConfigArtifactEdit edit = null;
		try {
			// The finally block disposes the edit even when a step throws, but save is reached
			// only if every edit step succeeds.
			edit = FacesConfigArtifactEdit.getFacesConfigArtifactEditForWrite(project, "WEB-INF/faces-config.xml"); //$NON-NLS-1$
			addPhaseListener(edit);
			// The resolvers are added only when the project has no JSF 1.2 facet, and the state
			// manager only when it has no JSF 2.0 facet.
			if (!JsfProjectUtil.hasJsf12Facet(project)) {
				addResolvers(edit);
			}
			if (!JsfProjectUtil.hasJsf20Facet(project)) {
				addStateManager(edit);
			}
			addAjaxFactories(edit);
			edit.save(null);
		} finally {
			if (edit != null) edit.dispose();
		}
		// Both jar names are passed so the project's ignore-scanning list covers the two copied
		// runtime jars.
		updateIgnoreScanningArchives(project, JSF_IBM_JAR);
		updateIgnoreScanningArchives(project, ICU4J_JAR);
	}

	/**
	 * Returns true only when the base resources are present and a servlet with this class and
	 * mapping already exists; either missing check gives false.
	 */
	protected boolean isWizardResourcesAlreadyPresent() {
		if (!super.isWizardResourcesAlreadyPresent())
			return false;
		if (!isDuplicateServlet(JSRESOURCE_SERVLET_CLASS, JSRESOURCE_SERVLET_MAPPING))
			return false;
		return true;
	}

	
	/**
	 * Searches every lifecycle element and returns at the first matching listener, so repeated
	 * runs add nothing. Otherwise the listener goes into the first lifecycle, which is created
	 * when faces-config has none.
	 */
	private void addPhaseListener(FacesConfigArtifactEdit edit) {
		EList<LifecycleType> lifecycles = edit.getFacesConfig().getLifecycle();
		for (LifecycleType lifecycle : lifecycles) {
			EList<PhaseListenerType> listeners = lifecycle.getPhaseListener();
			for (PhaseListenerType listener : listeners) {
				// Null entries are skipped, and matching compares the element's text content with
				// the class name exactly.
				if (listener != null && VALUE_RESOURCE_PHASE_LISTENER.equals(listener.getTextContent())) {
					return;
				}
			}
		}
		LifecycleType lifecycle;
		if (lifecycles.isEmpty()) {
			lifecycle = FacesConfigFactory.eINSTANCE.createLifecycleType();
			lifecycles.add(lifecycle);
		} else {
			lifecycle = lifecycles.get(0);
		}
		EList<PhaseListenerType> phaseListeners = lifecycle.getPhaseListener();
		PhaseListenerType phaseListener = FacesConfigFactory.eINSTANCE.createPhaseListenerType();
		phaseListener.setTextContent(VALUE_RESOURCE_PHASE_LISTENER);
		phaseListeners.add(phaseListener);
	}
	
	/**
	 * Same find-or-append pattern as addPhaseListener, applied to state managers across all
	 * application elements, appending to the first application or a new one.
	 */
	private void addStateManager(FacesConfigArtifactEdit edit) {
		EList<ApplicationType> applications = edit.getFacesConfig().getApplication();
		for (ApplicationType application : applications) {
			EList<StateManagerType> stateManagers = application.getStateManager();
			for (StateManagerType stateManager : stateManagers) {
				if (stateManager != null && DEVELOPMENT_STATE_MANAGER.equals(stateManager.getTextContent())) {
					return;
				}	
			}
		}
		ApplicationType application;
		if (applications.isEmpty()) {
			application = FacesConfigFactory.eINSTANCE.createApplicationType();
			applications.add(application);
		} else {
			application = applications.get(0);
		}
		EList<StateManagerType> stateManagers = application.getStateManager();
		StateManagerType stateManager = FacesConfigFactory.eINSTANCE.createStateManagerType();
		stateManager.setTextContent(DEVELOPMENT_STATE_MANAGER);
		stateManagers.add(stateManager);
	}
	
	/**
	 * Tracks the two factories separately, and each may be found in any factory element. The inner
	 * breaks end only the current inner loop, so the scan still visits every factory element.
	 * Example: if factory A holds the context factory and factory B the render kit factory, both
	 * flags end true and nothing is added.
	 */
	private void addAjaxFactories(FacesConfigArtifactEdit edit) {
		boolean foundFacesContextFactory = false;
		boolean foundRenderKitFactory = false;
		EList<FactoryType> factories = edit.getFacesConfig().getFactory();
		for (FactoryType factory : factories) {
			EList<FacesContextFactoryType> contextFactories = factory.getFacesContextFactory();
			for (FacesContextFactoryType facesContextFactory : contextFactories) {
				if (facesContextFactory != null && AJAX_FACES_CONTEXT_FACTORY.equals(facesContextFactory.getTextContent())) {
					foundFacesContextFactory = true;
					break;
				}	
			}
			EList<RenderKitFactoryType> renderKitFactories = factory.getRenderKitFactory();
			for (RenderKitFactoryType renderKitFactory : renderKitFactories) {
				if (renderKitFactory != null && AJAX_RENDERKIT_FACTORY.equals(renderKitFactory.getTextContent())) {
					foundRenderKitFactory = true;
					break;
				}	
			}

		}
		// Returns early only when both are present. If just one is found, for example the context
		// factory, only the render kit factory is appended to the first factory element.
		if (foundFacesContextFactory && foundRenderKitFactory) {
			return;
		}
		FactoryType factory;
		if (factories.isEmpty()) {
			factory = FacesConfigFactory.eINSTANCE.createFactoryType();
			factories.add(factory);
		} else {
			factory = factories.get(0);
		}
		if (!foundFacesContextFactory) {
			EList<FacesContextFactoryType> facesContextFactories = factory.getFacesContextFactory();
			FacesContextFactoryType fcFactory = FacesConfigFactory.eINSTANCE.createFacesContextFactoryType();
			fcFactory.setTextContent(AJAX_FACES_CONTEXT_FACTORY);
			facesContextFactories.add(fcFactory);
		}
		if (!foundRenderKitFactory) {
			EList<RenderKitFactoryType> renderKitFactories = factory.getRenderKitFactory();
			RenderKitFactoryType rkFactory = FacesConfigFactory.eINSTANCE.createRenderKitFactoryType();
			rkFactory.setTextContent(AJAX_RENDERKIT_FACTORY);
			renderKitFactories.add(rkFactory);
		}
	}
	
	/**
	 * Same two-flag approach as addAjaxFactories, but over application elements; once a flag is
	 * true, later applications skip that resolver scan.
	 */
	private void addResolvers(FacesConfigArtifactEdit edit) {
		boolean hasSIVarResolver = false;
		boolean hasSIPropResolver = false;
		EList<ApplicationType> applications = edit.getFacesConfig().getApplication();
		for (ApplicationType application : applications) {
			EList<VariableResolverType> varResolvers = application.getVariableResolver();
			if (!hasSIVarResolver) {
				for (VariableResolverType varResolver : varResolvers) {
					if (varResolver != null && SI_VAR_RESOLVER.equals(varResolver.getTextContent())) {
						hasSIVarResolver = true;
					}
				}
			}
			EList<PropertyResolverType> propResolvers = application.getPropertyResolver();
			if (!hasSIPropResolver) {
				for (PropertyResolverType propResolver : propResolvers) {
					if (propResolver != null && SI_PROP_RESOLVER.equals(propResolver.getTextContent())) {
						hasSIPropResolver = true;
					}
				}
			}	
		}
		if (hasSIVarResolver && hasSIPropResolver) {
			return;
		}
		// Both missing resolvers are added to the same application element, the first one, or a
		// newly created one if faces-config has none.
		ApplicationType application;
		if (applications.isEmpty()) {
			application = FacesConfigFactory.eINSTANCE.createApplicationType();
			applications.add(application);
		} else {
			application = applications.get(0);
		}
		if (!hasSIVarResolver) {
			EList<VariableResolverType> varResolvers = application.getVariableResolver();
			VariableResolverType varResolver = FacesConfigFactory.eINSTANCE.createVariableResolverType();
			varResolver.setTextContent(SI_VAR_RESOLVER);
			varResolvers.add(varResolver);
		}
		if (!hasSIPropResolver) {
			EList<PropertyResolverType> propResolvers = application.getPropertyResolver();
			PropertyResolverType propResolver = FacesConfigFactory.eINSTANCE.createPropertyResolverType();
			propResolver.setTextContent(SI_PROP_RESOLVER);
			propResolvers.add(propResolver);
		}
	}
	
	/**
	 * Always returns true, with no check of the target project.
	 */
	public boolean isCorrectOperation() {
		return true;
	}
}
