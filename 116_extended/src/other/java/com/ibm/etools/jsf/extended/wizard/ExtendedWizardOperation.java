/*
 * Adds a JSF extension runtime to a web project. The constructor maps the runtime plugin's jar and
 * resource folders into the web project and records that plugin's version. doAfterResourceCopy
 * creates faces-config.xml from the plugin template if it is missing, defines two context params
 * and the resource servlet, then opens the faces-config edit model for write. It adds the phase
 * listener and the resolvers, saves the model and releases it. isWizardResourcesAlreadyPresent
 * also requires the resource servlet mapping to count the extensions as installed.
 */
package com.ibm.etools.jsf.extended.wizard;

import com.ibm.etools.jsf.facesconfig.FacesConfigEditModel;
import com.ibm.etools.jsf.facesconfig.model.ApplicationType;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigFactory;
import com.ibm.etools.jsf.facesconfig.model.LifecycleType;
import com.ibm.etools.jsf.facesconfig.model.PhaseListenerType;
import com.ibm.etools.jsf.facesconfig.model.PropertyResolverType;
import com.ibm.etools.jsf.facesconfig.model.VariableResolverType;
import com.ibm.etools.jsf.nature.IJSFNature;
import com.ibm.etools.jsf.nature.JSFNature;
import com.ibm.etools.jsf.support.wizard.JsfWizardOperationBase;
import com.ibm.itp.wt.nature.J2EEWebNatureRuntime;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Iterator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.common.util.EList;

/**
 * Data model operation object for adding the JSF extensions.
 */
public class ExtendedWizardOperation extends JsfWizardOperationBase {

	/**
	 * Folders inside the runtime plugin bundle, resolved to local paths in the constructor.
	 */
	private static final String JARS_DIR = "/runtime";
	private static final String RES_DIR = "/resources";

	// servlet for serving JSF runtime resources (JS files etc):
	private static final String JSRESOURCE_SERVLET_NAME = "JS Resource Servlet";
	private static final String JSRESOURCE_SERVLET_CLASS = "com.ibm.faces.webapp.JSResourceServlet";
	/**
	 * Also used by isWizardResourcesAlreadyPresent to detect an existing setup.
	 */
	private static final String JSRESOURCE_SERVLET_MAPPING = "/.ibmjsfres/*";

	// JSF phase and resolver definitions and params:
	private static final String VALUE_RESOURCE_PHASE_LISTENER = "com.ibm.faces.webapp.ValueResourcePhaseListener";
	private static final String SI_VAR_RESOLVER = "com.ibm.faces.databind.SelectItemsVarResolver";
	private static final String SI_PROP_RESOLVER = "com.ibm.faces.databind.SelectItemsPropResolver";
	/**
	 * Only looked for by addResolvers; with both SI resolvers it lets that method return early.
	 */
	private static final String SDO_PROP_RESOLVER = "com.ibm.faces.sdo.SdoPropertyResolver";

	// JSP update check param:
	private static final String FACES_UPDATE_CHECK_PARAM = "com.ibm.ws.jsf.JSP_UPDATE_CHECK";
	private static final String FACES_UPDATE_CHECK_VALUE = "true";
	private static final String FACES_UPDATE_CHECK_DESC = 
		"Monitors Faces JSP files for modifications and synchronizes a running server with\n" +
		"the changes without restarting the server.  If this parameter is set to false or\n" +
		"removed from the deployment descriptor, any changes made to Faces JSP files may\n" +
		"not be seen by the server until it is restarted.  This parameter is usually set\n" +
		"to true while the Faces JSP files are being developed and debugged in order to\n" +
		"improve the performance of the development environment.";

	// load faces-config at server startup:
	private static final String FACES_CONFIG_LOAD_AT_STARTUP_PARAM = "com.ibm.ws.jsf.LOAD_FACES_CONFIG_AT_STARTUP";
	private static final String FACES_CONFIG_LOAD_AT_STARTUP_VALUE = "true";
	private static final String FACES_CONFIG_LOAD_AT_STARTUP_DESC = "";
	
	/**
	 * Bundle name of the plugin supplying the jars, resources, faces-config template and runtime
	 * version.
	 */
	private static final String RUNTIME_PLUGIN = "com.ibm.etools.jsf.runtime.ibm";
	
	/**
	 * Constructor
	 */
	public ExtendedWizardOperation() {
		super();
		try {
			// Platform.find locates the folder in the bundle and asLocalURL turns it into a
			// file-system path. Jars go to /WEB-INF/lib and resources go to the web root (empty
			// target). If this line throws, the second mapping is skipped, but the version is
			// still set below.
			addWizardDirectoryMapping(Platform.asLocalURL(Platform.find(Platform.getBundle(RUNTIME_PLUGIN), new Path(JARS_DIR))).getPath().toString(), "/WEB-INF/lib");	
			addWizardDirectoryMapping(Platform.asLocalURL(Platform.find(Platform.getBundle(RUNTIME_PLUGIN), new Path(RES_DIR))).getPath().toString(), "");	
		} catch (IOException e) {}
		setRuntimeVersion(getPluginVersion(RUNTIME_PLUGIN));
	}

	/**
	 * Adds faces-config, context params, the resource servlet, the phase
	 * listener and the resolvers after the resources have been copied.
	 */
	protected void doAfterResourceCopy(IProgressMonitor monitor) {
		// Runs first, so a missing faces-config.xml is created before the edit model below is
		// obtained.
		checkAndAddFacesConfig();
		defineContextParam(FACES_UPDATE_CHECK_PARAM, FACES_UPDATE_CHECK_VALUE, FACES_UPDATE_CHECK_DESC);
		defineContextParam(FACES_CONFIG_LOAD_AT_STARTUP_PARAM, FACES_CONFIG_LOAD_AT_STARTUP_VALUE, FACES_CONFIG_LOAD_AT_STARTUP_DESC);	
		defineServlet(JSRESOURCE_SERVLET_NAME, JSRESOURCE_SERVLET_CLASS, JSRESOURCE_SERVLET_MAPPING, "-1");
		// With no JSF nature, the faces-config edits are skipped, but the context params and
		// servlet above are still defined.
		IJSFNature nature = JSFNature.getJSFNature(getTargetProject());
		if (nature != null) {
			FacesConfigEditModel editModel = null;
			try {
				// The finally block releases the model even if adding or saving throws. It
				// releases only when a model was actually obtained.
				editModel = nature.getFacesConfigEditModelForWrite(this);
				addPhaseListener(editModel);
				addResolvers(editModel);
				// Saves while the write model is still held, before the finally releases it.
				editModel.save(this);
			} finally {
				if (editModel != null) {
					nature.releaseFacesConfigEditModel(editModel, this);
				}
			}
		}
	}
	
	/**
	 * @see com.ibm.etools.jsf.support.wizard.JsfWizardOperationBase#isWizardResourcesAlreadyPresent()
	 */
	protected boolean isWizardResourcesAlreadyPresent() {
		if (! super.isWizardResourcesAlreadyPresent()) {
			return false;
		}
		// Both checks must pass: the base resources must exist and the resource servlet class must
		// already be mapped at its pattern.
		if (! isDuplicateServlet(JSRESOURCE_SERVLET_CLASS, JSRESOURCE_SERVLET_MAPPING)) {
			return false;
		}
		return true;
	}

	/**
	 * Defines phase listener in facesconfig.
	 */
	private void addPhaseListener(FacesConfigEditModel editModel) {
		// Searches every lifecycle element and returns unchanged if the listener is anywhere, so
		// repeated runs add no duplicate.
		EList lifecycles = editModel.getFacesConfig().getLifecycle();
		PhaseListenerType phaseListener = null;
		for (Iterator lculter = lifecycles.iterator(); lculter.hasNext(); ) {
			LifecycleType lc = (LifecycleType)lculter.next();
			for (Iterator pculter = lc.getPhaseListener().iterator(); pculter.hasNext(); ) {
				phaseListener = (PhaseListenerType)pculter.next();
				if (VALUE_RESOURCE_PHASE_LISTENER.equals(phaseListener.getValue())) {
					return;
				}
			}
		}
		LifecycleType lc;
		// A new listener goes into the first lifecycle, which is created when faces-config has
		// none.
		if (lifecycles.isEmpty()) {
			lc = FacesConfigFactory.eINSTANCE.createLifecycleType();
			lifecycles.add(lc);
		}
		else {
			lc = (LifecycleType)lifecycles.get(0);
		}
		EList phaseListeners = lc.getPhaseListener();
		phaseListener = FacesConfigFactory.eINSTANCE.createPhaseListenerType();
		phaseListener.setValue(VALUE_RESOURCE_PHASE_LISTENER);
		phaseListeners.add(phaseListener);
	}
	
	/**
	 * Adds the SI variable and property resolver entries to the first
	 * <application> element in facesconfig (creating it if needed),
	 * unless they are already present.  Nothing is added when the SI
	 * resolvers and the SDO property resolver are all present.
	 */
	private void addResolvers(FacesConfigEditModel editModel) {
		// The three flags are accumulated across all application elements, not only the first.
		EList applications = editModel.getFacesConfig().getApplication();
		boolean foundSIVarResolver = false;
		boolean foundSIPropResolver = false;
		boolean foundSDOPropResolver = false;
		for (Iterator aculter = applications.iterator(); aculter.hasNext(); ) {
			ApplicationType a = (ApplicationType)aculter.next();
			EList varResolvers = a.getVariableResolver();
			EList propResolvers = a.getPropertyResolver();
			// Once the variable resolver is found, later applications skip this scan.
			if (! foundSIVarResolver) {
				for (Iterator vculter = varResolvers.iterator(); vculter.hasNext(); ) {
					VariableResolverType vr = (VariableResolverType)vculter.next();
					if (SI_VAR_RESOLVER.equals(vr.getValue())) {
						foundSIVarResolver = true;
					}
				}
			}
			// Property resolvers are scanned until both the SI and SDO entries have been seen.
			// Each is tracked separately, since one entry can match only one of them.
			if (! (foundSIPropResolver && foundSDOPropResolver)) {
				for (Iterator pculter = propResolvers.iterator(); pculter.hasNext(); ) {
					PropertyResolverType pr = (PropertyResolverType)pculter.next();
					if (SI_PROP_RESOLVER.equals(pr.getValue())) {
						foundSIPropResolver = true;
					}
					else if (SDO_PROP_RESOLVER.equals(pr.getValue())) {
						foundSDOPropResolver = true;
					}
				}
			}
		}
		// Example: with no application element, all three flags stay false. A new application is
		// then created and gets the SI variable and SI property resolvers.
		if (foundSIVarResolver && foundSIPropResolver && foundSDOPropResolver) {
			return;
		}
		ApplicationType a;
		// Additions go to the first application, created when the list is empty. Resolvers already
		// found in other application elements are not added again.
		if (applications.isEmpty()) {
			a = FacesConfigFactory.eINSTANCE.createApplicationType();
			applications.add(a);
		}
		else {
			a = (ApplicationType)applications.get(0);
		}
		if (! foundSIVarResolver) {
			EList varResolvers = a.getVariableResolver();
			VariableResolverType vr = FacesConfigFactory.eINSTANCE.createVariableResolverType();
			vr.setValue(SI_VAR_RESOLVER);
			varResolvers.add(vr);
		}
		if (! (foundSIPropResolver && foundSDOPropResolver)) {
			EList propResolvers = a.getPropertyResolver();
			if (! foundSIPropResolver) {
				PropertyResolverType pr = FacesConfigFactory.eINSTANCE.createPropertyResolverType();
				pr.setValue(SI_PROP_RESOLVER);
				propResolvers.add(pr);
			}
		}
	}

	/**
	 * Creates faces-config.xml from template if not already present in webapp
	 */
	private void checkAndAddFacesConfig() {
		IProject tgtProj = getTargetProject();
		J2EEWebNatureRuntime runtime = WebNatureRuntimeUtilities.getJ2EERuntime(tgtProj);
		// Builds the workspace path from the project path, the WEB-INF path and faces-config.xml.
		IFile facesConfigFile = 
				ResourcesPlugin.getWorkspace().getRoot()
					.getFile(runtime.getProjectPath().append(
					runtime.getWEBINFPath().append(new Path("faces-config.xml"))));
		// An existing faces-config.xml is left untouched.
		if (facesConfigFile.exists()) {
			return;
		}
		try {
			Path fcTemplatePath = new Path("/template/faces-config.xml");
			// The template comes from the runtime plugin's /template folder, resolved to a local
			// file path.
			String path = Platform.asLocalURL(Platform.find(Platform.getBundle(RUNTIME_PLUGIN), fcTemplatePath)).getPath().toString();
			File srcFile = new File(path);
			FileInputStream is = new FileInputStream(srcFile);
			// Creates the file with force set and no progress monitor. An IOException or
			// CoreException is caught below and ignored, and doAfterResourceCopy goes on with its
			// remaining steps.
			facesConfigFile.create(is, true, null);
			is.close();
		} catch (IOException e) {
		} catch (CoreException e) {
		}
	}
}
