package com.ibm.etools.iwd.core.internal.server;

import com.ibm.etools.iwd.core.internal.debug.CoreTracer;
import com.ibm.etools.iwd.core.internal.messages.Messages;
import com.ibm.etools.iwd.core.internal.preferences.IWDPreferenceStore;
import com.ibm.etools.iwd.core.internal.server.connection.ConnectionManager;
import com.ibm.etools.iwd.core.internal.server.util.IWDServerUtil;
import com.ibm.etools.iwd.core.internal.server.validator.ISupportedModuleValidator;
import com.ibm.etools.iwd.core.internal.server.validator.SupportedModuleValidatorFactory;

import java.util.HashMap;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IModuleType;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerWorkingCopy;
import org.eclipse.wst.server.core.internal.Server;
import org.eclipse.wst.server.core.internal.ServerWorkingCopy;
import org.eclipse.wst.server.core.model.ModuleDelegate;
import org.eclipse.wst.server.core.model.ServerDelegate;

/**
 * Definition for the IWD server connections.
 * 
 */
public class IWDServer extends ServerDelegate {
	/** Property name for the user id associated with the connection. */
	public static final String PROPERTY_SECURITY_USER_ID = "securityUserId"; //$NON-NLS-1$
	/** Property name for the password associated with the {@link #PROPERTY_SECURITY_USER_ID}. */
	public static final String PROPERTY_SECURITY_PASSWD = "securityPasswd"; //$NON-NLS-1$
	/** Id used to store the number of times the password has been changed. */
	public static final String PROPERTY_SECURITY_PASSWD_CHANGE_COUNT = "securityPasswdChangeCount"; //$NON-NLS-1$
	
	public static final String PROPERTY_CLOUD_GROUP_NAME = "cloudGroupName"; //$NON-NLS-1$
	public static final String PROPERTY_CLOUD_GROUP_ID = "cloudGroupID"; //$NON-NLS-1$
	
	public static final String PROPERTY_ENVIRONMENT_PROFILE_NAME = "environmentProfileName"; //$NON-NLS-1$
	public static final String PROPERTY_ENVIRONMENT_PROFILE_ID = "environmentProfileID"; //$NON-NLS-1$
	
	/** Id used to store the start application on publish preference */
	public static final String PROPERTY_START_APP_IN_PUBLISH = "startAppInPublish"; //$NON-NLS-1$

	/** Id used to store the server ping timeout preference */
	public static final String PROPERTY_SERVER_PING_TIMEOUT = "serverPingTimeout"; //$NON-NLS-1$

	/** Id used to store the server ping interval preference */
	public static final String PROPERTY_SERVER_PING_INTERVAL = "serverPingInterval"; //$NON-NLS-1$
	
	/** Id used to store the application synchronization check interval */
	public static final String PROPERTY_APPLICATION_SYNCHRONIZATION_CHECK_INTERVAL = "applicationSynchronizationCheckInterval"; //$NON-NLS-1$
	
	/** Id used to store the server auto connect preference */
	public static final String PROPERTY_SERVER_AUTO_CONNECT = "serverAutoConnect"; //$NON-NLS-1$
	
	public static final String PROPERTY_ENVIRONMENT_PROFILE_CONSTRAINED_CLOUD_GROUP_NAME = "environmentProfileConstrainedCloudGroupName"; //$NON-NLS-1$
	public static final String PROPERTY_ENVIRONMENT_PROFILE_CONSTRAINED_CLOUD_GROUP_ID = "environmentProfileConstrainedCloudGroupID"; //$NON-NLS-1$

	public static final String PROPERTY_IP_VERSION = "ipVersion"; //$NON-NLS-1$
	/** the target to deploy the app to */
	public static final String PROPERTY_DEPLOY_TO = "deployTo";	 //$NON-NLS-1$
	
	public static final String PROPERTY_IP_GROUP_NAME = "ipGroupName"; //$NON-NLS-1$
	public static final String PROPERTY_IP_GROUP_ID = "ipGroupID"; //$NON-NLS-1$
	/** the timeout used for HTTP operations */
	public static final String PROPERTY_HTTP_OPERATION_TIMEOUT = "httpOperationTimeout"; //$NON-NLS-1$
	
	
	@Override
	public IModule[] getChildModules(IModule[] module) {
		if(module == null) return null;
		
		// Only the first module's type is checked, and a module with no type is let through.
		IModuleType type = module[0].getModuleType();
		if(type != null && !"iwd.app".equals(type.getId())) return new IModule[0]; //$NON-NLS-1$
		
		if(module.length > 0){
			// The last module in the path supplies the children through its delegate, which for
			// modules from CloudAppModuleFactoryDelegate is a CloudAppModule.
			IModule m = module[module.length - 1];
			Object delegate = m.loadAdapter(ModuleDelegate.class, null);
			if(delegate != null) return ((ModuleDelegate)delegate).getChildModules();
		}
		return new IModule[0];
	}

	@Override
	public IModule[] getRootModules(IModule module) throws CoreException {
		// Application modules are their own root. Other types get no root here, so their modules
		// cannot be added alone.
		if("iwd.app".equals(module.getModuleType().getId())) //$NON-NLS-1$
			return new IModule[]{ module };
		return new IModule[0];
	}

	/**
	 * Indicates whether the modules can be added: only application modules whose child modules
	 * are accepted by a supported module validator.
	 * @param add
	 * @param remove
	 * @return an OK status iff this server can add the requested module. otherwise, non-OK status is returned
	 */
	@Override
	public IStatus canModifyModules(IModule[] add, IModule[] remove) {
		// Removals are never checked, so they are always allowed. Null entries in add are traced
		// and skipped rather than rejected.
		if(add != null){
			for(IModule m : add){
				if(m != null){
					if(!"iwd.app".equals(m.getModuleType().getId())) //$NON-NLS-1$
						return new Status(IStatus.ERROR, "com.ibm.etools.iwd.core", NLS.bind(Messages.IWD_SERVER_MODULE_NOT_SUPPORTED, m.getName(), //$NON-NLS-1$
								m.getModuleType().getName()));
					// Every child component must pass validation, and the first failing child's
					// status is returned.
					IModule[] childModules = getChildModules(new IModule[]{m});
					for(IModule child : childModules){ 
						IStatus status = validate(child);
						if(!status.isOK()) {
							return status;
						}
					}
					
				} else{
					if(CoreTracer.getDefault().ErrorTracingEnabled)
						CoreTracer.getDefault().traceMessage(4, "Module is null"); //$NON-NLS-1$
				}
				
			}
		}
		return Status.OK_STATUS;		
	}

	private IStatus validate(IModule module){
		// Validators are asked in order. The first OK accepts and the first ERROR rejects, while
		// warnings and infos fall through to the next one. If none decides, including when there
		// are no validators, the module is rejected.
		ISupportedModuleValidator[] validators = SupportedModuleValidatorFactory.getInstance().getValidators();
		for(ISupportedModuleValidator validator : validators){
			IStatus status = validator.validate(module);
			if(status.isOK()) {
				return status;
			}
			if(status.getSeverity() == IStatus.ERROR) {
				return status;
			}
		}
		return new Status(IStatus.ERROR, "com.ibm.etools.iwd.core", NLS.bind(Messages.IWD_SERVER_MODULE_NOT_SUPPORTED, module.getName(), //$NON-NLS-1$
				module.getModuleType().getName()));
	}
	
	@Override
	public void modifyModules(IModule[] add, IModule[] remove, IProgressMonitor monitor) throws CoreException {
		// Only validation happens here and no server state changes. Any non-OK status is thrown as
		// a CoreException.
		IStatus status = canModifyModules(add, remove);
		if(status != null && status.isOK()) return;
		throw new CoreException(status);
	}
	
	@Override
	public String toString() {
		return Messages.IWD_SERVER_NAME;
	}
	@Override
	public void saveConfiguration(IProgressMonitor monitor) throws CoreException {
		// The heartbeat is restarted only when a password is stored, the connection changed and
		// the behaviour adapter is present.
		Object delegate = getServer().loadAdapter(IWDServerBehaviour.class, monitor);
		if(getSecurityPassword() != null) {
			// get the original server if we're working with a working copy
			IServer server = getServer();
			// Connection changes are compared against the original server, not the working copy
			// being saved.
			if(server.isWorkingCopy())
				server = ((IServerWorkingCopy)server).getOriginal();
			
			// restart the heartbeat if the connection changed
			if(ConnectionManager.getInstance().connectionChanged(server) && delegate instanceof IWDServerBehaviour)
				((IWDServerBehaviour)delegate).restartHeartbeat();
		}		
	}
	@Override
	public void setDefaults(IProgressMonitor monitor) {
			// Defaults are written into a new working copy, not through this delegate's setters.
			ServerWorkingCopy server = (ServerWorkingCopy) getServer().createWorkingCopy();
			String publishSettingStr = null;
			// The system property overrides the auto publish setting, and a missing or non-integer
			// value gives 1.
			String sAutoPublishSetting = System.getProperty("IWD.AutoPublishSetting"); //$NON-NLS-1$
			if(sAutoPublishSetting != null)
			{
				try{
					publishSettingStr = sAutoPublishSetting;
					int publicSetting = Integer.parseInt(publishSettingStr);
					server.setAutoPublishSetting(publicSetting);
				}
				catch (NumberFormatException e){
					server.setAutoPublishSetting(1);
				}
			}else
				server.setAutoPublishSetting(1);

			// The start and stop timeouts are unboxed to int, so "start.timeout" and
			// "stop.timeout" must hold Integer values.
			HashMap<String, Object> prefsValues = IWDPreferenceStore.getValues();
			server.setAttribute(IWDServer.PROPERTY_SERVER_PING_INTERVAL, (Integer) prefsValues.get("ping.interval")); //$NON-NLS-1$
			server.setAttribute(IWDServer.PROPERTY_SERVER_PING_TIMEOUT, (Integer) prefsValues.get("ping.timeout")); //$NON-NLS-1$
			server.setAttribute(IWDServer.PROPERTY_APPLICATION_SYNCHRONIZATION_CHECK_INTERVAL, (Integer) prefsValues.get("app.sync.check.interval")); //$NON-NLS-1$
			server.setAttribute(IWDServer.PROPERTY_START_APP_IN_PUBLISH, (Boolean) prefsValues.get("start.app.on.publish")); //$NON-NLS-1$
			server.setAttribute("start-timeout", (int) (Integer) prefsValues.get("start.timeout")); //$NON-NLS-1$
			server.setAttribute("stop-timeout", (int) (Integer) prefsValues.get("stop.timeout")); //$NON-NLS-1$
			server.setAttribute(IWDServer.PROPERTY_SERVER_AUTO_CONNECT, (Boolean) prefsValues.get("connect.after.workbench.starts.up")); //$NON-NLS-1$
			server.setAttribute(IWDServer.PROPERTY_HTTP_OPERATION_TIMEOUT, (Integer) prefsValues.get("operation.timeout")); //$NON-NLS-1$
		
	}
	
	/** @return the password for the user associated with this server definition. */
	public String getSecurityPassword(){
		// The stored value is encoded and is decoded only when non-empty. An unset attribute comes
		// back as an empty string.
		String password = ((Server) getServer()).getAttribute(IWDServer.PROPERTY_SECURITY_PASSWD, ""); //$NON-NLS-1$
		if(!password.isEmpty())
			password = IWDServerUtil.getDecodedPassword(password);
		return password;
	}
}
