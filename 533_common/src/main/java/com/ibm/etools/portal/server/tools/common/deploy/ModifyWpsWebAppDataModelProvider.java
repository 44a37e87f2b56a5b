package com.ibm.etools.portal.server.tools.common.deploy;

import com.ibm.etools.portal.runtime.core.internal.WPSRuntime;
import com.ibm.etools.portal.server.tools.common.IWPServer;

import java.util.Set;

import org.eclipse.wst.common.frameworks.datamodel.AbstractDataModelProvider;
import org.eclipse.wst.common.frameworks.datamodel.IDataModelOperation;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerCore;

/**
 * Data model of the operation that adapts a portal project's deployment descriptor (web.xml) to a portal: its default
 * and personalized home and its install location. Unless set, these come from the local runtime of the server named
 * by SERVER_ID (LOCAL_RUNTIME, the default: the homes "portal" and "myportal" and the runtime's portal location) or
 * from the server's own portal settings.
 */
public class ModifyWpsWebAppDataModelProvider extends AbstractDataModelProvider {

	/** Name of the portal project (String). */
	public static final String PROJECT_NAME = "ModifyWpsWebAppDataModel.PROJECT_NAME"; //$NON-NLS-1$
	/** Id of the portal server (String). */
	public static final String SERVER_ID = "PortalServerDataModel.SERVER_ID"; //$NON-NLS-1$
	/** Whether the local runtime's values are used rather than the server's (Boolean, default true). */
	public static final String LOCAL_RUNTIME = "ModifyWpsWebAppDataModel.LOCAL_RUNTIME"; //$NON-NLS-1$
	/** Whether the temporary copy (tempWebInf/web.xml beside the web content folder) is changed instead of the project's web.xml (Boolean, default false). */
	public static final String USE_TEMPORARY_WEBAPP = "ModifyWpsWebAppDataModel.USE_TEMPORARY_WEBAPP"; //$NON-NLS-1$
	public static final String WPS_DEFAULT_HOME = "ModifyWpsWebAppDataModel.WPS_DEFAULT_HOME"; //$NON-NLS-1$
	public static final String WPS_PERSONALIZED_HOME = "ModifyWpsWebAppDataModel.WPS_PERSONALIZED_HOME"; //$NON-NLS-1$
	public static final String WPS_INSTALL_LOCATION = "ModifyWpsWebAppDataModel.WPS_INSTALL_LOCATION"; //$NON-NLS-1$

	// the homes of a local runtime
	private static final String LOCAL_RUNTIME_WPS_DEFAULT_HOME = "portal"; //$NON-NLS-1$
	private static final String LOCAL_RUNTIME_WPS_PERSONALIZED_HOME = "myportal"; //$NON-NLS-1$

	public Set getPropertyNames() {
		Set names = super.getPropertyNames();
		names.add(PROJECT_NAME);
		names.add(SERVER_ID);
		names.add(LOCAL_RUNTIME);
		names.add(USE_TEMPORARY_WEBAPP);
		names.add(WPS_DEFAULT_HOME);
		names.add(WPS_PERSONALIZED_HOME);
		names.add(WPS_INSTALL_LOCATION);
		return names;
	}

	public Object getDefaultProperty(String propertyName) {
		if (LOCAL_RUNTIME.equals(propertyName))
			return Boolean.TRUE;
		if (USE_TEMPORARY_WEBAPP.equals(propertyName))
			return Boolean.FALSE;
		boolean local = getBooleanProperty(LOCAL_RUNTIME);
		if (WPS_DEFAULT_HOME.equals(propertyName)) {
			IWPServer server = local ? null : getServer();
			return local ? LOCAL_RUNTIME_WPS_DEFAULT_HOME : server == null ? null : server.getPortalDefaultHome();
		}
		if (WPS_PERSONALIZED_HOME.equals(propertyName)) {
			IWPServer server = local ? null : getServer();
			return local ? LOCAL_RUNTIME_WPS_PERSONALIZED_HOME : server == null ? null : server.getPortalPersonalisedHome();
		}
		if (WPS_INSTALL_LOCATION.equals(propertyName)) {
			IWPServer server = getServer();
			if (server == null)
				return null;
			if (!local)
				return server.getPortalInstallLocation();
			WPSRuntime runtime = server.getIServer().getRuntime() == null ? null
					: (WPSRuntime) server.getIServer().getRuntime().loadAdapter(WPSRuntime.class, null);
			return runtime == null || runtime.getWpsLocation() == null ? null : runtime.getWpsLocation().toString();
		}
		return super.getDefaultProperty(propertyName);
	}

	/** The portal server named by SERVER_ID, or null. */
	private IWPServer getServer() {
		String id = getStringProperty(SERVER_ID);
		IServer server = id == null || id.length() == 0 ? null : ServerCore.findServer(id);
		return server == null ? null : (IWPServer) server.loadAdapter(IWPServer.class, null);
	}

	public IDataModelOperation getDefaultOperation() {
		return new ModifyWpsWebAppOperation(model);
	}
}
