package com.ibm.etools.mft.unittest.core.runtime.sim;

import com.ibm.wbit.comptest.common.framework.IRuntimeEnvType;
import com.ibm.wbit.comptest.common.framework.IRuntimeInstance;
import com.ibm.wbit.comptest.common.framework.IStateChangeListener;
import com.ibm.wbit.comptest.common.framework.ITestModule;

import java.util.List;

public class SimRuntimeInstance implements IRuntimeInstance {
    private static final String copyright = "Licensed Material - Property of Example Corp  5724-I66 (C) Copyright Example Corporation 2005, 2006 - All Rights Reserved. Note to U.S. Government Users "+ //$NON-NLS-1$
    "Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$ //$NON-NLS-2$
        

    private List _testModules;
    private String _name;
    private int _status;
    private IRuntimeEnvType _envType;
    private int _mode;
    
    
    /**
	 * Constructor
	 *	
	 */
	public SimRuntimeInstance() {   
		// Status encoding used here: 1 means stopped and 0 means started. A new instance begins
		// stopped.
		_status = 1; // stopped
		_mode = 0;
	}	
	
	
	/** (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IRuntimeInstance#getName()
	 */
	public String getName() {
		return _name;
	}

    
	/** (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IRuntimeInstance#setName(java.lang.String)
	 */
	public void setName(String name) {
        _name = name;
	}

    
	/** (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IRuntimeInstance#getDescription()
	 */
	public String getDescription() {
		return null;
	}

	/** (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IRuntimeInstance#setTestModules(java.util.List)
	 */
	public void setTestModules(List testModules) {
		_testModules = testModules;
	}

	/** (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IRuntimeInstance#getTestModules()
	 */
    public List getTestModules() {
        return _testModules;
    }

    /** (non-Javadoc)
     * @see com.ibm.wbit.comptest.common.framework.IRuntimeInstance#setTestMsgFlows(java.util.List)
     */
    public void setTestMsgFlows(List testMsgFlows) {
        
    }

    /** (non-Javadoc)
     * @see com.ibm.wbit.comptest.common.framework.IRuntimeInstance#getTestMsgFlows()
     */
    public List getTestMsgFlows() {
        // setTestMsgFlows discards its argument, so this always returns null.
        return null;
    }
    
	
	/** (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IRuntimeInstance#setRuntimeCommChannelArchives(java.util.List)
	 */
	public void setRuntimeCommChannelArchives(List commchannelArchive) {

	}

	/** (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IRuntimeInstance#setTestControllerArchives(java.util.List)
	 */
	public void setTestControllerArchives(List controllerArchive) {

	}
	/** (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IRuntimeInstance#setAdditionalModuleArchives(com.ibm.wbit.comptest.common.framework.ITestModule, java.util.List)
	 */
	public void setAdditionalModuleArchives(ITestModule module,List archive) {

	}

	/** (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IRuntimeInstance#startRuntime(java.lang.Object)
	 */
	public void startRuntime(Object options) throws Exception {
		// No process is started; only the reported status changes, and no listeners are notified.
		_status = 0; // started
	}

	/** (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IRuntimeInstance#stopRuntime(java.lang.Object)
	 */
	public void stopRuntime(Object options) throws Exception {
		_status = 1; // stopped
	}

	/** (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IRuntimeInstance#predeploy(java.lang.Object)
	 */
	public void predeploy(Object options) throws Exception {
		
	}

	/** (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IRuntimeInstance#systemDeploy(java.lang.Object)
	 */
	public void systemDeploy(Object options) throws Exception {

	}

	/** (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IRuntimeInstance#applicationDeploy(java.lang.Object)
	 */
	public void applicationDeploy(Object options) throws Exception {

	}

	/** (non-Javadoc)
     * @see com.ibm.wbit.comptest.common.framework.IRuntimeInstance#startModules(java.lang.Object)
     */
    public void startModules(Object options) throws Exception {
        
    }

 	
    /** (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IRuntimeInstance#stopModules(java.lang.Object)
	 */
	public void stopModules(Object options) throws Exception {

	}
    
    /** (non-Javadoc)
     * @see com.ibm.wbit.comptest.common.framework.IRuntimeInstance#startMsgFlows(java.lang.Object)
     */
    public void startMsgFlows(Object options) throws Exception {
        
    }
    
    /** (non-Javadoc)
     * @see com.ibm.wbit.comptest.common.framework.IRuntimeInstance#stopMsgFlows(java.lang.Object)
     */
    public void stopMsgFlows(Object options) throws Exception {
        
    }
	
	/** (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IRuntimeInstance#setRuntimeCommChannelClassName(java.lang.String)
	 */
	public void setRuntimeCommChannelClassName(String className) {

	}

	/** (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IRuntimeInstance#setRuntimeCommChannelPort(int)
	 */
	public void setRuntimeCommChannelPort(int port) {

	}

	/** (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IRuntimeInstance#getStatus()
	 */
	public int getStatus() {
		return _status;
	}

	/** (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IRuntimeInstance#getHostName()
	 */
	public String getHostName() {
		return null;
	}

	/** (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IRuntimeInstance#getPort()
	 */
	public int getPort() {
		// Port is fixed at 2809 and the host name is null. A caller that builds monitors from
		// these values gets the string "2809" and a null host.
		return 2809;
	}
	
	/** (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IRuntimeInstance#getEnvType()
	 */
	public IRuntimeEnvType getEnvType() {
		return _envType;
	}

	/** (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IRuntimeInstance#setEnvType(com.ibm.wbit.comptest.common.framework.IRuntimeEnvType)
	 */
	public void setEnvType(IRuntimeEnvType envType) {
		_envType = envType;

	}

	/** (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IRuntimeInstance#isAppStarted(java.lang.String) 
	 */
	public boolean isAppStarted(String appName) {
		// Always reports the application as started, whatever the name and whatever the status.
		return true;
	}

	/** (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IRuntimeInstance#isCommChannelStarted()
	 */
	public boolean isCommChannelStarted() {
		return true;
	}


	/** (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IRuntimeInstance#getMode()
	 */
	public int getMode() {
		return _mode;
	}

	/**
	 * Set test runtime mode.
	 * 
	 * @param mode - one of MODE_* constants
	 */
	public void setMode(int mode) {
		_mode = mode;
	}

	/** (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IRuntimeInstance#getServerType()
	 */
	public String getServerType() {
		return null;
	}

	/** (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IRuntimeInstance#addStateChangeListener(com.ibm.wbit.comptest.common.framework.IStateChangeListener)
	 */
	public void addStateChangeListener(IStateChangeListener sc) {

	}

	/** (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IRuntimeInstance#removeStateChangeListener(com.ibm.wbit.comptest.common.framework.IStateChangeListener)
	 */
	public void removeStateChangeListener(IStateChangeListener sc) {

	}
	
	/**
	 * isSecurityEnabled
	 *  
	 * @return - true if security is enabled, false if security is disabled.
	 */
	public boolean isSecurityEnabled() {
		return false;
	}

	/**
	 * Deregister test scope id with runtime server.
	 * 
	 * @param scopeId - test scope id string
	 * @param scopeType - scope type string
	 */
	public void deregisterTestScopeId(String scopeId, String scopeType) {
		// just a stub
	}

	/**
     * Determines if the userId and password being passed in is valid for the runtime
     * server when there is a security setting to enable global security on domain level.
     *
     * @param userID the user Id string
     * @param password the password capable of accessing this runtime sever securely ( global security enable = true )
     * @return return true if the userId and password is valid, otherwise return false
     */
	public boolean isLoginExpired(String userID, String password) {
		// Always returns false, so credentials are never reported as expired and are not checked.
		return false;
	}

	/**
	 * Register test scope id with runtime server.
	 * 
	 * @param scopeId - test scope id string
	 * @param scopeType - scope type string
	 */
	public void registerTestScopeId(String scopeId, String scopeType) {
		// just a stub
	}

	/**
	 * @return admin port number
	 */
	public int getServerAdminPortNum() {
		// -1 means no admin port is available.
		return -1;
	}
	
	/**
	 * Get connection type from the server object.
	 * 
	 * @return connection type string
	 */
	public String getServerConnectionType() {
		return null;
	}

	
}
