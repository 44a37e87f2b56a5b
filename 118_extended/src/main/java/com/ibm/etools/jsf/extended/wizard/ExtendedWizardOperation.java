/*
 * Sets up the extended JSF runtime in a target web project: the constructor registers bundle
 * resources for copying, and doAfterResourceCopy then edits web.xml and faces-config.xml. After
 * the copy, the faces-config.xml file is created from a bundle template if it is missing. One
 * write edit is then opened on it, and four add steps run in turn on that same edit before one
 * save. Each add step first searches every existing matching element for its exact class name and
 * returns or skips when found. New entries always go into the first element of their kind, which
 * is created only when the list is empty. This lets the operation run again on a project without
 * duplicating entries.
 */
package com.ibm.etools.jsf.extended.wizard;

import com.ibm.etools.jsf.facesconfig.emf.ApplicationType;
import com.ibm.etools.jsf.facesconfig.emf.FacesConfigFactory;
import com.ibm.etools.jsf.facesconfig.emf.FacesContextFactoryType;
import com.ibm.etools.jsf.facesconfig.emf.FactoryType;
import com.ibm.etools.jsf.facesconfig.emf.LifecycleType;
import com.ibm.etools.jsf.facesconfig.emf.PhaseListenerType;
import com.ibm.etools.jsf.facesconfig.emf.PropertyResolverType;
import com.ibm.etools.jsf.facesconfig.emf.RenderKitFactoryType;
import com.ibm.etools.jsf.facesconfig.emf.StateManagerType;
import com.ibm.etools.jsf.facesconfig.emf.VariableResolverType;
import com.ibm.etools.jsf.facesconfig.util.FacesConfigArtifactEdit;
import com.ibm.etools.jsf.support.wizard.JsfWizardOperationBase;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.constants.JsfContextParams;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.EList;

public class ExtendedWizardOperation extends JsfWizardOperationBase
{    
	/**
	 * Bundle-relative paths that the constructor resolves against the RUNTIME_PLUGIN bundle and
	 * maps into the target project.
	 */
	private static final String JSF_IBM = "/runtime/jsf-ibm.jar";
		
	private static final String ICU4J = "/runtime/icu4j_3_4_1.jar";
	
	private static final String RES_DIR = "/resources";

	/**
	 * Name, class and URL pattern of the servlet passed to defineServlet, and also checked by
	 * isWizardResourcesAlreadyPresent to decide whether setup is already done.
	 */
	private static final String JSRESOURCE_SERVLET_NAME = "JavaScript Resource Servlet";

	private static final String JSRESOURCE_SERVLET_CLASS = "com.ibm.faces.webapp.JSResourceServlet";

	private static final String JSRESOURCE_SERVLET_MAPPING = "/.ibmjsfres/*";

	/**
	 * Class names written into faces-config.xml; the add methods match them with equals against
	 * each element's value.
	 */
	static final private String VALUE_RESOURCE_PHASE_LISTENER = "com.ibm.faces.webapp.ValueResourcePhaseListener";

	static final private String SI_VAR_RESOLVER = "com.ibm.faces.databind.SelectItemsVarResolver";

	static final private String SI_PROP_RESOLVER = "com.ibm.faces.databind.SelectItemsPropResolver";

    static final private String DEVELOPMENT_STATE_MANAGER = "com.ibm.faces.application.DevelopmentStateManager";

	static final private String AJAX_FACES_CONTEXT_FACTORY = "com.ibm.faces.context.AjaxFacesContextFactory";
	
	static final private String AJAX_RENDERKIT_FACTORY = "com.ibm.faces.renderkit.AjaxRenderKitFactory";

    /**
     * Bundle symbolic name used both to locate the jars, resources and template and to read the
     * runtime version.
     */
    private static final String RUNTIME_PLUGIN = "com.ibm.etools.jsf.extended";

    public ExtendedWizardOperation()
    {
        super();

        try {
	    	// jwl jsf jar file
			IPath path = new Path(JSF_IBM);
			// Each resource is resolved in two steps: find gives a bundle URL, and toFileURL turns
			// it into a local file URL whose path becomes the copy source.
			URL url = FileLocator.find(Platform.getBundle(RUNTIME_PLUGIN), path, null);
			url = FileLocator.toFileURL(url);
			String sourceDir = url.getPath().toString();
			
			// Both jars target /WEB-INF/lib, while the resources directory maps to the empty
			// target path, meaning the project's content root.
			addWizardDirectoryMapping(sourceDir, "/WEB-INF/lib");

			// icu4j jar file
			path = new Path(ICU4J);
			url = FileLocator.find(Platform.getBundle(RUNTIME_PLUGIN), path, null);
			url = FileLocator.toFileURL(url);
			sourceDir = url.getPath().toString();
			
			addWizardDirectoryMapping(sourceDir, "/WEB-INF/lib");

			// resources directory, copied to the web content root
			path = new Path(RES_DIR);
			url = FileLocator.find(Platform.getBundle(RUNTIME_PLUGIN), path, null);
			url = FileLocator.toFileURL(url);
			sourceDir = url.getPath().toString();
			
			addWizardDirectoryMapping(sourceDir, "");
        } catch (IOException e) {
        }
        // Runs outside the try, so the runtime version is set even when an IOException has cut the
        // mapping sequence short and later mappings were never added.
        setRuntimeVersion(getPluginVersion(RUNTIME_PLUGIN));
    }
    
    protected void doAfterResourceCopy(IProgressMonitor monitor)
    {
		// Runs before the write edit is opened so that faces-config.xml exists in WEB-INF when the
		// edit is obtained for the project.
		checkAndAddFacesConfig();

        defineContextParams(JsfContextParams.JWL_CONTEXT_PARAMS);

    	defineServlet(JSRESOURCE_SERVLET_NAME, JSRESOURCE_SERVLET_CLASS, JSRESOURCE_SERVLET_MAPPING,"-1");


   		IProject project = getTargetProject();
		FacesConfigArtifactEdit edit = null;
		// All four add methods share this one edit. Save is reached only if none of them throws,
		// while the finally block disposes the edit in every case once it was obtained.
		try {
			edit =
				FacesConfigArtifactEdit.getFacesConfigArtifactEditForWrite(
					project);
			    
			addPhaseListener(edit);
			addResolvers(edit);
            addStateManager(edit);
            addAjaxFactories(edit);
                
            edit.save(null);
		} finally {
			if (edit != null)
				edit.dispose();
		}
    }

    /**
     * Reports present only when the base class reports its resources present and the resource
     * servlet with this exact class and mapping is already defined. Either check failing means
     * setup must run.
     */
    protected boolean isWizardResourcesAlreadyPresent()
	{
		if (!super.isWizardResourcesAlreadyPresent())
			return false;
		
		if (!isDuplicateServlet(JSRESOURCE_SERVLET_CLASS, JSRESOURCE_SERVLET_MAPPING))
			return false;

		return true;
	}

	/**
	 * Returns at the first lifecycle anywhere that already lists the listener. Otherwise the
	 * listener goes into lifecycles.get(0). For example, with two lifecycles and neither holding
	 * it, the listener is added to the first one only.
	 */
	private void addPhaseListener(FacesConfigArtifactEdit edit) {
		EList lifecycles = edit.getFacesConfig().getLifecycle();
		for( Iterator iter = lifecycles.iterator();iter.hasNext();){
			LifecycleType lifecycle = (LifecycleType)iter.next();
			EList listeners = lifecycle.getPhaseListener();
			for(Iterator lIter = listeners.iterator(); lIter.hasNext();){
				PhaseListenerType listener = (PhaseListenerType)lIter.next();
				if(VALUE_RESOURCE_PHASE_LISTENER.equals(listener.getValue())){
					return;
				}
			}
		}
		
		LifecycleType lifecycle = null;
		// A faces-config with no lifecycle element gets a new one, so the listener always has a
		// parent.
		if(lifecycles.isEmpty()){
			lifecycle = FacesConfigFactory.eINSTANCE.createLifecycleType();
			lifecycles.add(lifecycle);
		} else {
			lifecycle = (LifecycleType)lifecycles.get(0);
		}
		
		EList phaseListeners = lifecycle.getPhaseListener();
		PhaseListenerType phaseListener = FacesConfigFactory.eINSTANCE.createPhaseListenerType();
		phaseListener.setValue(VALUE_RESOURCE_PHASE_LISTENER);
		phaseListeners.add(phaseListener);
	}
	
    /**
     * Same search-then-add pattern as addPhaseListener, but over application elements. The
     * development state manager is appended to the first application unless any application
     * already names it.
     */
    private void addStateManager(FacesConfigArtifactEdit edit) {
		EList applications = edit.getFacesConfig().getApplication();
		for (Iterator iter = applications.iterator(); iter.hasNext();) {
			ApplicationType application = (ApplicationType) iter.next();
			EList stateManagers = application.getStateManager();
			for (Iterator mIter = stateManagers.iterator(); mIter.hasNext();) {
				StateManagerType stateManager = (StateManagerType) mIter.next();
				if (DEVELOPMENT_STATE_MANAGER.equals(stateManager.getValue())) {
					return;
				}
			}
		}

		ApplicationType application2 = null;
		if (applications.isEmpty()) {
			application2 = FacesConfigFactory.eINSTANCE.createApplicationType();
			applications.add(application2);
		} else {
			application2 = (ApplicationType) applications.get(0);
		}

		EList stateManagers2 = application2.getStateManager();
		StateManagerType stateManager2 = FacesConfigFactory.eINSTANCE.createStateManagerType();
		stateManager2.setValue(DEVELOPMENT_STATE_MANAGER);
		stateManagers2.add(stateManager2);
	}

	/**
	 * Tracks the two factory classes independently across every factory element; each break leaves
	 * only the inner loop, so scanning continues through the other list and later factories.
	 * Example: the context factory is found in the second factory and the render kit factory
	 * nowhere, so only the render kit factory is added, to factories.get(0).
	 */
	private void addAjaxFactories(FacesConfigArtifactEdit edit) {
		EList factories = edit.getFacesConfig().getFactory();
		
		boolean foundFacesContextFactory = false;
        boolean foundRenderKitFactory = false;
        
        for (Iterator iter = factories.iterator(); iter.hasNext();) {
			FactoryType factory = (FactoryType) iter.next();
			
			EList contextFactories = factory.getFacesContextFactory();
            for (Iterator cIter = contextFactories.iterator(); cIter.hasNext();) {
                FacesContextFactoryType facesContextFactory = (FacesContextFactoryType) cIter.next();
                if (AJAX_FACES_CONTEXT_FACTORY.equals(facesContextFactory.getValue()))
                {
                	foundFacesContextFactory = true;
                	break;
                }
            }
            
			EList renderKitFactories = factory.getRenderKitFactory();
			for (Iterator rIter = renderKitFactories.iterator(); rIter.hasNext();) {
				RenderKitFactoryType renderKitFactory = (RenderKitFactoryType) rIter.next();
				if (AJAX_RENDERKIT_FACTORY.equals(renderKitFactory.getValue()))
				{
					foundRenderKitFactory = true;
					break;
				}
			}
        }
        
        // When both are found nothing is created, so no empty factory element is added.
        if (foundFacesContextFactory && foundRenderKitFactory)
        {
        	return;
        }
        
        FactoryType factory = null;
        if (factories.isEmpty()) {
            factory = FacesConfigFactory.eINSTANCE.createFactoryType();
            factories.add(factory);
		} else {
			factory = (FactoryType)factories.get(0);
		}
        
        if (!foundFacesContextFactory)
        {
	        EList contextFactories = factory.getFacesContextFactory();
	        FacesContextFactoryType fcFactory = FacesConfigFactory.eINSTANCE.createFacesContextFactoryType();
	        fcFactory.setValue(AJAX_FACES_CONTEXT_FACTORY);
	        contextFactories.add(fcFactory);
        }
        
        if (!foundRenderKitFactory)
        {
	        EList renderKitFactories = factory.getRenderKitFactory();
	        RenderKitFactoryType rkFactory = FacesConfigFactory.eINSTANCE.createRenderKitFactoryType();
	        rkFactory.setValue(AJAX_RENDERKIT_FACTORY);
	        renderKitFactories.add(rkFactory);
        }
	}

	/**
	 * Shares application elements with addStateManager. Each flag stops its own scan once set, and
	 * only the missing resolvers are added to the first application, which is created if none
	 * exist.
	 */
	private void addResolvers(FacesConfigArtifactEdit edit) {
		EList applications = edit.getFacesConfig().getApplication();
		boolean hasSIVarResolver = false;
		boolean hasSIPropResolver = false;
		
		Iterator iter = applications.iterator();
		while (iter.hasNext()) {
			ApplicationType application = (ApplicationType) iter.next();
            EList varResolvers = application.getVariableResolver();
            EList propResolvers = application.getPropertyResolver();
            
            // The inner loop does not break on a match, so it finishes the current list, but later
            // applications skip this scan.
            if (!hasSIVarResolver) {
                for (Iterator varIter = varResolvers.iterator(); varIter.hasNext();) {
                    VariableResolverType varResolver = (VariableResolverType) varIter.next();
                    if (SI_VAR_RESOLVER.equals(varResolver.getValue())) {
                    	hasSIVarResolver = true;
                    }
                }
            }
            
            if (!hasSIPropResolver) {
            	for (Iterator propIter = propResolvers.iterator(); propIter.hasNext();) {
					PropertyResolverType propResolver = (PropertyResolverType) propIter.next();
					if (SI_PROP_RESOLVER.equals(propResolver.getValue())) {
						hasSIPropResolver = true;
					}
				}
            }
		}
		
		if (hasSIVarResolver && hasSIPropResolver) {
			return;
		}
		
		ApplicationType application = null;
		if (applications.isEmpty()) {
			application = FacesConfigFactory.eINSTANCE.createApplicationType();
			applications.add(application);
		} else {
			application = (ApplicationType)applications.get(0);
		}
		
		if (!hasSIVarResolver) {
			EList varResolvers = application.getVariableResolver();
			VariableResolverType varResolver = FacesConfigFactory.eINSTANCE.createVariableResolverType();
			varResolver.setValue(SI_VAR_RESOLVER);
			varResolvers.add(varResolver);
		}

		if (!hasSIPropResolver) {
			EList propResolvers = application.getPropertyResolver();
			PropertyResolverType propResolver = FacesConfigFactory.eINSTANCE.createPropertyResolverType();
			propResolver.setValue(SI_PROP_RESOLVER);
			propResolvers.add(propResolver);
		}
	}
	
	/**
	 * Resolves WEB-INF/faces-config.xml through the project's web-inf folder. When the file
	 * exists, it is left untouched.
	 */
	private void checkAndAddFacesConfig(){
		
		IFile facesConfigFile = ResourcesPlugin.getWorkspace().getRoot()
			.getFile(JsfProjectUtil.getWebInfFolder(getTargetProject()).getFullPath().append(new Path("faces-config.xml")));
		
		if(facesConfigFile.exists()){
			return;
		}
		
		IPath path = new Path("/template/faces-config.xml");
		try {
			// Copies the bundle's template into the workspace file. The force flag is true, and
			// any IOException or CoreException is caught here, so doAfterResourceCopy goes on
			// whether or not the file was created.
			URL url = FileLocator.find(Platform.getBundle(RUNTIME_PLUGIN), path, null);
			URL fileUrl = FileLocator.toFileURL(url);
			String sourceFile = fileUrl.getPath().toString();
			
			File f = new File(sourceFile);
			FileInputStream sourceStream = new FileInputStream(f);
			facesConfigFile.create(sourceStream, true, null);
			sourceStream.close();
			
		} catch (IOException e) {
		    
        } catch (CoreException e) {
        }
	}

	/**
	 * Returns true with no check on the project.
	 */
	public boolean isCorrectOperation() {
	    return true;
	}
}
