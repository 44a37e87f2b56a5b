/*
 * Holds the properties for the operation that edits a portal project's web.xml: portal default
 * home, personalized home and install location, plus a nested PortalServerDataModel selected by
 * server id. The three portal values come either from fixed local-runtime defaults or from the
 * nested server model, depending on LOCAL_RUNTIME, and doSetProperty recomputes them whenever
 * SERVER_ID or LOCAL_RUNTIME changes. The edit model id follows the target project's J2EE nature
 * unless setUseTemporaryWebApp switches it to a temporary web.xml. getDefaultOperation builds a
 * ModifyWpsWebAppOperation over this model.
 */
package com.ibm.etools.portal.serverattach.v5.internal.deploy;

import com.ibm.etools.j2ee.j2eeproject.J2EENature;
import com.ibm.etools.websphere.runtime.core.WASRuntimeLocator;
import com.ibm.itp.wt.nature.WebNatureRuntimeUtilities;
import com.ibm.wtp.common.operation.WTPOperation;
import com.ibm.wtp.emf.workbench.operation.EditModelOperationDataModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * Data model for the operation that modifies the portal web app.
 *
 */
public class ModifyWpsWebAppDataModel extends EditModelOperationDataModel {

	/**
	 * Set as a side effect of each getEditModelKey call; it holds the nature found for the most
	 * recent target project, or null.
	 */
	protected J2EENature j2eeNature;

	//-- Property IDs ---------------
	// if the local runtime properties should be used, or the server's
	public static final String LOCAL_RUNTIME = "ModifyWpsWebAppDataModel.LOCAL_RUNTIME"; //$NON-NLS-1$
	// nested WPS server config model
	public static final String NESTED_MODEL_PORTAL_SERVER = "ModifyWpsWebAppDataModel.NESTED_MODEL_PORTAL_SERVER"; //$NON-NLS-1$
	// WPS default home page
	public static final String WPS_DEFAULT_HOME =  "ModifyWpsWebAppDataModel.WPS_DEFAULT_HOME"; //$NON-NLS-1$
	// WPS personalized home page
	public static final String WPS_PERSONALIZED_HOME = "ModifyWpsWebAppDataModel.WPS_PERSONALIZED_HOME"; //$NON-NLS-1$
	// WPS install location
	public static final String WPS_INSTALL_LOCATION = "ModifyWpsWebAppDataModel.WPS_INSTALL_LOCATION"; //$NON-NLS-1$
	// WPS server id for NESTED_MODEL_PORTAL_SERVER
	public static final String SERVER_ID = "PortalServerDataModel.SERVER_ID"; //$NON-NLS-1$

	// local runtime config default values
	private static String LOCAL_RUNTIME_WPS_DEFAULT_HOME = "portal";	 //$NON-NLS-1$
	private static String LOCAL_RUNTIME_WPS_PERSONALIZED_HOME = "myportal"; //$NON-NLS-1$
	/**
	 * Joined onto the parent of the runtime install root, not onto the root itself, in
	 * getLocalWpsInstallLocation.
	 */
	private static String LOCAL_RUNTIME_WPS_INSTALL_PATH = "portal_v50"; //$NON-NLS-1$
	
	/**
	 * edit model id used to modify a temporary web app
	 */
	public static final String TEMP_WEB_XML_ID = "TemporaryWebXml_ID"; //$NON-NLS-1$

	//-- members ---------------
	protected PortalServerDataModel portalServerDataModel;
	/**
	 * Turned on only by setUseTemporaryWebApp and never turned off; getWebAppFile uses it to
	 * choose which web.xml to return.
	 */
	private boolean useTemporaryWebApp = false;
	
	/**
	 * Registers the ids so the base model accepts them as properties; the superclass then adds its
	 * own.
	 */
	protected void initValidBaseProperties() {
		addValidBaseProperty(LOCAL_RUNTIME);
		addValidBaseProperty(WPS_DEFAULT_HOME);
		addValidBaseProperty(WPS_PERSONALIZED_HOME);
		addValidBaseProperty(WPS_INSTALL_LOCATION);
		addValidBaseProperty(SERVER_ID);		
		super.initValidBaseProperties();
	}

	/**
	 * The listener registration means changes in the nested server model notify this model;
	 * setServerConfiguration reads values by the nested model's property names.
	 */
	protected void initNestedModels() {
		super.initNestedModels();
		
		portalServerDataModel = new PortalServerDataModel();
		portalServerDataModel.addListener(this);
		addNestedModel(NESTED_MODEL_PORTAL_SERVER, portalServerDataModel);		
	}

	/**
	 * Because LOCAL_RUNTIME defaults to true, an untouched model reports local-runtime values. The
	 * install location is recomputed on each call and is null when no runtime is found.
	 */
	protected Object getDefaultProperty(String propertyName) {
		if (propertyName.equals(LOCAL_RUNTIME)) {
			return Boolean.TRUE;
		}
		if (propertyName.equals(WPS_DEFAULT_HOME)) {
			return LOCAL_RUNTIME_WPS_DEFAULT_HOME; 
		}
		if (propertyName.equals(WPS_PERSONALIZED_HOME)) {
			return LOCAL_RUNTIME_WPS_PERSONALIZED_HOME; 
		}
		if (propertyName.equals(WPS_INSTALL_LOCATION)) {
			return getLocalWpsInstallLocation();
		}
		return super.getDefaultProperty(propertyName);
	}
	    
	/**
	 * The superclass stores the value first, so the getBooleanProperty(LOCAL_RUNTIME) check below
	 * sees it. On SERVER_ID the id is passed to the nested model before any values are copied from
	 * it. For example, with LOCAL_RUNTIME true, changing the server keeps "portal" and "myportal";
	 * with it false, the new server's pages are copied in.
	 */
	protected boolean doSetProperty(String propertyName, Object propertyValue) {
		boolean result = super.doSetProperty(propertyName, propertyValue);
		
		if (propertyName.equals(SERVER_ID)) {
			portalServerDataModel.setProperty(SERVER_ID, propertyValue);
			if (getBooleanProperty(LOCAL_RUNTIME)) {
				setLocalRuntimeConfiguration();
			} else {				
				setServerConfiguration();	
			}				
		} else if (propertyName.equals(LOCAL_RUNTIME)) {
			if (propertyValue.equals(Boolean.TRUE)) {
				setLocalRuntimeConfiguration();
			} else {				
				setServerConfiguration();	
			}										
		}
		else if (propertyName.equals("EditModelOperationDataModel.PROJECT_NAME")) {
			// update the resourceID of the editmodel since the project has changed
			setProperty("EditModelOperationDataModel.EDIT_MODEL_ID", getEditModelKey());
		}
		return result;
	}

	/**
	 * When no edit model id has been stored, it is derived from the project's nature on each read.
	 */
	protected Object doGetProperty(String propertyName) {
		Object value = super.doGetProperty(propertyName);
		if (propertyName.equals("EditModelOperationDataModel.EDIT_MODEL_ID") && value == null) {
			value = getEditModelKey();
		} 
		return value;
	}

	/**
	 * Returns null when the target project has no registered J2EE nature.
	 */
	String getEditModelKey() {
		String modelKey = null;
		j2eeNature = J2EENature.getRegisteredRuntime(getTargetProject());
		if (j2eeNature != null) {
			modelKey = j2eeNature.getEditModelKey();
		} 	
		return modelKey;

	}
	
	private void setLocalRuntimeConfiguration() {
		setProperty(WPS_DEFAULT_HOME, LOCAL_RUNTIME_WPS_DEFAULT_HOME);
		setProperty(WPS_PERSONALIZED_HOME, LOCAL_RUNTIME_WPS_PERSONALIZED_HOME);
		setProperty(WPS_INSTALL_LOCATION, getLocalWpsInstallLocation());
	}

	private void setServerConfiguration() {
		setProperty(WPS_DEFAULT_HOME, getProperty("PortalServerDataModel.WPS_DEFAULT_HOME"));
		setProperty(WPS_PERSONALIZED_HOME, getProperty("PortalServerDataModel.WPS_PERSONALIZED_HOME"));
		setProperty(WPS_INSTALL_LOCATION, getProperty("PortalServerDataModel.WPS_INSTALL_LOCATION"));
	}

	public WTPOperation getDefaultOperation() {
		return new ModifyWpsWebAppOperation(this);
	}

	public PortalServerDataModel getPortalServerDataModel() {
		return portalServerDataModel;
	}
	
	public String getPortalServerWpsDefaultHome() {
		return (String) getStringProperty(WPS_DEFAULT_HOME);
	}

	public String getPortalServerWpsPersonalizedHome() {
		return (String) getStringProperty(WPS_PERSONALIZED_HOME);
	}

	public String getPortalServerWpsInstallLocation() {
		return (String) getStringProperty(WPS_INSTALL_LOCATION);
	}

	
	/**
	 * Example: a runtime root of /rt/base gives /rt/portal_v50. The compatible-runtime lookup is
	 * tried only when the first lookup returns null; if both fail, the method returns null.
	 */
	private String getLocalWpsInstallLocation() {
		// look up the runtime location, falling back to a compatible runtime
		IPath wasInstallRoot = WASRuntimeLocator.getRuntimeLocation((byte)17);
		if (wasInstallRoot == null) {
			wasInstallRoot = WASRuntimeLocator.getCompatibleRuntimeLocation((byte)3);
			if (wasInstallRoot == null) {
				return null;
			}
		}
		IPath wpsLocation = wasInstallRoot.removeLastSegments(1);
		wpsLocation = wpsLocation.append(LOCAL_RUNTIME_WPS_INSTALL_PATH);
		return wpsLocation.toString();
	}
	
	/**
	 * Call this after the project name is set: setting the project name afterwards makes
	 * doSetProperty replace this id with the nature's key.
	 */
	public void setUseTemporaryWebApp() {
		useTemporaryWebApp = true;
		setProperty("EditModelOperationDataModel.EDIT_MODEL_ID", TEMP_WEB_XML_ID);
	}

	public boolean getUseTemporaryWebApp() {
		return useTemporaryWebApp;
	}

	public IFile getWebAppFile() {
		IProject project = getTargetProject();

		if( useTemporaryWebApp ) {
			// The temporary file is always taken from the fixed tempWebInf folder under the
			// project root, whatever the web module path.
			return project.getFile("tempWebInf/web.xml");
		}
		
		IPath contentRootPath = WebNatureRuntimeUtilities.getJ2EERuntime(project).getBasicWebModulePath();
		// Falls back to PortalContent when the runtime gives no module path. Example: a module
		// path of WebContent yields WebContent/WEB-INF/web.xml.
		if (contentRootPath == null) {
			contentRootPath = new Path("PortalContent");
		}
		return project.getFile(contentRootPath.append("WEB-INF/web.xml"));		
	}

}
