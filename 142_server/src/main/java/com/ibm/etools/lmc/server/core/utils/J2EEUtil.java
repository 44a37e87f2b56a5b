package com.ibm.etools.lmc.server.core.utils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jst.server.core.IApplicationClientModule;
import org.eclipse.jst.server.core.IConnectorModule;
import org.eclipse.jst.server.core.IEnterpriseApplication;
import org.eclipse.jst.server.core.IJ2EEModule;
import org.eclipse.jst.server.core.IWebModule;
import org.eclipse.wst.server.core.IModule;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.ServerUtil;

/**
 * Provides some common J2EE methods that are expanded methods to that provided by the WTP J2EEUtil class.
 * 
 */
public class J2EEUtil {
	public static final String EAR_MODULE_ID = "jst.ear"; //$NON-NLS-1$

	public static final String WEB_MODULE_ID = "jst.web"; //$NON-NLS-1$

	public static final String WEB_FRAGMENT_MODULE_ID = "jst.webfragment"; //$NON-NLS-1$

	public static final String EJB_MODULE_ID = "jst.ejb"; //$NON-NLS-1$

	public static final String UTILITY_MODULE_ID = "jst.utility"; //$NON-NLS-1$
	
	public static final String APPCLIENT_MODULE_ID = "jst.appclient"; //$NON-NLS-1$
		
	public static final String CONNECTOR_MODULE_ID = "jst.connector"; //$NON-NLS-1$
	
	private J2EEUtil() {
    	//Do not instantiate this class because all of its methods are static
    }

	/**
	 * Provides the same functionality as J2EEUtil.isApplicationClientModule(IModule) with the exception that no dependency on the
	 * WebSphere profile is required.
	 * 
	 * @param module  an IModule object
	 * @return  true if the module is an ApplicationClient and false otherwise
	 */
	public static boolean isApplicationClientModule(IModule module) {
		if (module == null) {
			return false;
		}
		return APPCLIENT_MODULE_ID.equals(module.getModuleType().getId());
	}

	/**
	 * Determines if the input module is a child module of the server configuration. The method
	 * will search the supplied server configuration for the module supplied. If the module is
	 * an EAR module, it will also check if that EAR module is part of the server configuration.
	 * If the module is nested in an EAR module that is part of the server configuration, it will
	 * be found.
	 * 
	 * 	Does not do anything crazy like checking for nested EAR modules since the standard run via does
	 * not support this anyhow.
	 * 
	 * @param _svr  an IServer object representing the currently instantiated server
	 * @param _mod  an IModule object that is to be located in the server configuration
	 * @return  true if the module is contained within the server configuration and false otherwise
	 */
	public static boolean isContainModule(IServer _svr, IModule _mod) {
		if (_svr == null || _mod == null) {
			return false;
		}
		
		//Used to indicate if the supplied module was found within the server configuration
		boolean found = false;
		
		//Obtains all of the modules within the server configuration
		IModule[] curModules = _svr.getModules();
		
		//Will scan all of the module until the module is found
		for (int i = curModules.length; !found && --i >= 0;) {
			if (_mod.equals(curModules[i])) {
				found = true;
			}
			else {
				IEnterpriseApplication curEar = (IEnterpriseApplication) curModules[i].loadAdapter(IEnterpriseApplication.class, null);
				if (curEar != null) {
					//Once the module has been identified as being an EAR, start scanning the child modules
					IModule[] curChildModules = curEar.getModules();

					//Will scan all of the modules in the EAR until the module is found
					for (int j = curChildModules.length; !found && --j >= 0;) {
						IModule curChildModule = curChildModules[j];
						if (_mod.equals(curChildModule)) {
							found = true;
						}
						else if (isWebModule(curChildModule)) {
							IWebModule curWebModule = (IWebModule) curChildModule.loadAdapter(IWebModule.class, null);
							if (curWebModule != null) {
								IModule[] curUtilModules = curWebModule.getModules();
								
								//Scan all of the utility JAR children for the inputed module
								for (int k = curUtilModules.length; !found && --k >= 0;) {
									if (_mod.equals(curUtilModules[k])) {
										found = true;
									}
								}
							}
						}
					}
				}
			}
		}
		return found;
	}
	
	/**
	 * Provides the same functionality as J2EEUtil.isConnectorModule(IModule) with the exception that no dependency on the
	 * WebSphere profile is required.
	 * @param _mod - an IModule object
	 * @return - true if the module is an Connector and false otherwise
	 */
	public static boolean isConnectorModule(IModule _mod) {
		if(_mod == null)
			return false;
		return CONNECTOR_MODULE_ID.equals(_mod.getModuleType().getId());
	}
	
	/**
	 * Provides the same functionality as J2EEUtil.isEnterpriseApplication(IModule) with the exception
	 * that no dependency on the WebSphere profile is required.
	 * 
	 * @param _mod  an IModule object to be checked
	 * @return  true if the module is a IEnterpriseApplication and false otherwise
	 */
	public static boolean isEnterpriseApplication(IModule _mod) {
		if (_mod == null) {
			return false;
		}
		return EAR_MODULE_ID.equals(_mod.getModuleType().getId());
	}

	/**
	 * <p>Provides the ability to determine if the input module is a J2EE module. However, this method
	 * is more specific that the standard IModule object type and module type ID. Some specific requirements
	 * are as follows:<br>
	 *</p>
	 * <ul>
	 * 	<li>The module must be of the type EJB, web, connector, ApplicationClient, or web fragment.</li>
	 * 	<li>The module must have an associated J2EE module adapter</li>
	 * </ul>
	 * 
	 * @param _mod  an IModule object that is to be interrogated
	 * @return  true if the module has satisfy the above listed requirements and return false otherwise
	 */
	public static boolean isJ2EEModule(IModule _mod) {
		if (_mod == null) {
			return false;
		}
		String typeID = _mod.getModuleType().getId();
		
		//Ensures that the module is an EJB, web, connector, application client or web fragment
		if (!(typeID.equals(EJB_MODULE_ID)
				|| typeID.equals(WEB_MODULE_ID)
				|| typeID.equals(CONNECTOR_MODULE_ID)
				|| typeID.equals(APPCLIENT_MODULE_ID)
				|| typeID.equals(WEB_FRAGMENT_MODULE_ID))) {
			return false;
		}
		IJ2EEModule module = (IJ2EEModule) _mod.loadAdapter(IJ2EEModule.class, null);
		if (module != null) {
			return true;
		}
		return false;
	}
	
	/**
	 * Provides the same functionality as J2EEUtil.isServerStarted(IServer) with the exception that no dependency on the
	 * WebSphere profile is required.
	 * @param serverState  the server to check
	 * @return  true if the server is in a started state and false otherwise
	 */
	public static boolean isServerStarted(IServer serverState) {
		if (serverState == null) {
			return false;
		}
		if (serverState.getServerState() == IServer.STATE_STARTED) {
			return true;
		}
		return false;
	}
	
	/**
	 * Determines if the given server is in a stopping state.
	 */
	public static boolean isServerStopping(IServer serverState) {
		if (serverState == null) {
			return false;
		}
		if (serverState.getServerState() == IServer.STATE_STOPPING) {
			return true;
		}
		return false;
	}
	
	/**
	 * <p>Determines if the given module is a utility module.<br></p>
	 * 
	 * @param _mod  an IModule object that is to be interrogated
	 * @return  true if the module is a utility module and false otherwise
	 */
	public static boolean isUtilityModule(IModule _mod) {
		if (_mod == null) {
			return false;
		}
		return UTILITY_MODULE_ID.equals(_mod.getModuleType().getId());
	}

	/**
	 * <p>Determines if the given module is a web module.<br></p>
	 * 
	 * <p>Provides the same functionality as J2EEUtil.isWebModule(IModule) with the exception that no
	 * dependency on the WebSphere profile is required.</p>
	 * 
	 * @param _mod  an IModule object that is to be interrogated
	 * @return  true if the module is a web module and false otherwise
	 */
	public static boolean isWebModule(IModule _mod) {
		if (_mod == null) {
			return false;
		}
		return WEB_MODULE_ID.equals(_mod.getModuleType().getId());
	}
	
	//Runtime also fragment	
	public static boolean isWebFragmentModule(IModule _mod) {
		if (_mod == null) {
			return false;
		}
		return WEB_FRAGMENT_MODULE_ID.equals(_mod.getModuleType().getId());
	}
	
	/**
	 * Will retrieve the associated IApplicationClientModule object associated with the supplied IModule object. This method
	 * is provided as a convenience but will also check to see if the input module is a ApplicationClient module.
	 * 
	 * @param module  an IModule object
	 * @return  the IApplicationClientModule object that is associated with the input module and null if unable to calculate
	 */
	public static IApplicationClientModule getApplicationClientModule(IModule module) {
		return isApplicationClientModule(module) ? (IApplicationClientModule) module.loadAdapter(IApplicationClientModule.class, null) : null;
	}
	
	/**
	 * Will retrieve the associated IApplicationClient object associated with the supplied project. This method
	 * is provided as a convenience but will also check to see if the input project is a ApplicationClient project.
	 * 
	 * @param project  an IProject object
	 * @return  the IApplicationClientModule object that is associated with the input project and null if unable to calculate
	 */
	public static IApplicationClientModule getApplicationClientModule(IProject project) {
		return (IApplicationClientModule) getModuleObjectFromType(project, IApplicationClientModule.class, APPCLIENT_MODULE_ID);
	}
	
	/**
	 * Will retrieve the associated IConnectorModule object associated with the supplied IModule object. This method
	 * is provided as a convenience but will also check to see if the input module is a Connector module.
	 * 
	 * @param module  an IModule object
	 * @return  the IConnectorModule object that is associated with the input module and null if unable to calculate
	 */
	public static IConnectorModule getConnectorModule(IModule module) {
		return isConnectorModule(module) ? (IConnectorModule) module.loadAdapter(IConnectorModule.class, null) : null;
	}
	
	/**
	 * <p>Determines if the configuration associated with the input module is a valid EAR module. In
	 * addition to the project having an EAR flag, the project must also have a valid 
	 * IEnterpriseApplication adapter.</p>
	 * 
	 * <p>Provides the same functionality as J2EEUtil.getEnterpriseApplication(IModule) with the exception
	 * that no dependency on the WebSphere profile is required.</p>
	 * 
	 * @param mod  an IModule object
	 * @return  the IEnterpriseApplication object that is associated with the input module and null if unable to calculate
	 */
	public static IEnterpriseApplication getEnterpriseApplication(IModule mod) {
		return isEnterpriseApplication(mod) ? (IEnterpriseApplication) mod.loadAdapter(IEnterpriseApplication.class, null) : null;	
	}
	
	/**
	 * Will calculate the IEnterpriseApplication object for the input IProject object if and only if the IProject is
	 * a valid EAR project. The method will get the associated IModule object for the IProject and chek to ensure that
	 * the module has a IEnterpriseApplication adapter.
	 * 
	 * Provides the same functionality as J2EEUtil.getEnterpriseApplication(IProject) with the exception
	 * that no dependency on the WebSphere profile is required.
	 * 
	 * @param project  an IProject object
	 * @return  the IEnterpriseApplication object that is associated with the input project and null if unable to calculate
	 */
	public static IEnterpriseApplication getEnterpriseApplication(IProject project) {
		return (IEnterpriseApplication) getModuleObjectFromType(project, IEnterpriseApplication.class, EAR_MODULE_ID);
	}
	
	/**
	 * Will provide a array inputed J2EE module. The module must also have an associated IJ2EEModule adapter.
	 * 
	 * Provides the same functionality as J2EEUtil.getEnterpriseApplications(IJ2EEModule) with the exception
	 * that no dependency on the WebSphere profile is required.
	 * 
	 * @param curModule  an IJ2EEModule that is part of an EAR module
	 * @return  an array that represents the EAR modules that the input module belongs to
	 */
	public static IModule[] getEnterpriseApplications(IJ2EEModule curModule) {
		return org.eclipse.jst.server.core.internal.J2EEUtil.getEnterpriseApplications(curModule, null);
	}
	
	/**
	 * Will provide a array inputed module. The module must also have an associated IJ2EEModule adapter.
	 * Provides the same functionality as J2EEUtil.getEnterpriseApplications(IProgressMonitor, IModule) with the exception
	 * that no dependency on the WebSphere profile is required.
	 * 
	 * @param curModule  an IModule that is part of an EAR module
	 * @param monitor  a progress monitor, or null
	 * @return  an array that represents the EAR modules that the input module belongs to
	 */
	public static IModule[] getEnterpriseApplications(IModule curModule, IProgressMonitor monitor) {
		return org.eclipse.jst.server.core.internal.J2EEUtil.getEnterpriseApplications(curModule, monitor);
	}
	
	/**
	 * Provides a list of enterprise applications associated with the given module.
	 * 
	 * @param childModule
	 *            the J2EE module to search for.
	 * @return An array of IEnterpriseApplication associated with the module.
	 */
	public static IEnterpriseApplication[] getEnterpriseApplications(IModule childModule) {
		List list = new ArrayList();
		//Must check that the module is actually set
		if (childModule != null) {
			IModule[] earModules = ServerUtil.getModules(J2EEUtil.EAR_MODULE_ID);
			if (earModules != null) {
				for (int i = 0; i < earModules.length; i++) {
					IModule earModule = earModules[i];
					IEnterpriseApplication curEar = (IEnterpriseApplication) earModule.loadAdapter(IEnterpriseApplication.class, null);
					if (curEar != null) {
						IModule childModules[] = curEar.getModules();
						if (childModules != null) {
							int size = childModules.length;
							// we'll check the modules contained in this ear against the input module
							for (int v = 0; v < size; v++) {
								IModule curChildModule = (IModule) childModules[v].loadAdapter(IModule.class, null);
								if (childModule.equals(curChildModule)) {
									list.add(curEar);
								}
							}
						}
					}
				}
			}
		}
		IEnterpriseApplication[] result = new IEnterpriseApplication[list.size()];
		list.toArray(result);
		return result;
	}
	
	/**
	 * Will retrieve the associated IJ2EEModule object associated with the supplied IProject object. This method
	 * is provided as a convenience but will also check to see if the input project is a J2EE project.
	 * 
	 * @param project  an IProject object
	 * @return  the IJ2EEModule object that is associated with the input project and null if unable to calculate
	 */
	public static IJ2EEModule getJ2EEModule(IProject project) {
		return (IJ2EEModule) getModuleObjectFromType(project, IJ2EEModule.class, null);
	}
	
	/**
	 * This is a convenience method that will facilitate the calculation of the module adaptation type. Several methods
	 * within the class are provided for convenience and do not provide a wide range of functionality (i.e. can change
	 * all module adaptation). This method will allow then user to provide a module adaptation class and a module type ID
	 * that can customize the way that the module is handled. For example, if the user is looking for the IWebModule adapter
	 * they can provide a module type ID for the web module and the IWebModule class and have this method return the module or null.
	 * 
	 * @param project  an IProject object
	 * @param curClass  the adapter class to load for the module
	 * @param moduleTypeID  a string representing a module type ID, or null to accept any type
	 * @return  the Object specified if and only if it is valid for the type ID specified and null otherwise
	 */
	private static Object getModuleObjectFromType(IProject project, Class curClass, String moduleTypeID) {
		if (project == null || curClass == null) {
			return null;
		}
		IModule module = ServerUtil.getModule(project);
		if (module != null && (moduleTypeID == null || moduleTypeID.equals(module.getModuleType().getId()))) {
			Object curModuleObj = module.loadAdapter(curClass, null);
			if (curModuleObj != null) {
				return curModuleObj;
			}
		}
		return null;
	}
}
