package com.ibm.etools.mft.unittest.core.runtime;

import com.ibm.wbit.comptest.common.framework.IRuntimeEnvType;

import java.net.URL;

/**
 * Holds one runtimeEnvType extension declaration: its id, name, description, test controller id,
 * icon and the loaded environment implementation.
 */
public class RuntimeEnvDescription {

	public final static String copyright = "Licensed Material - Property of IBM  5724-I66 (C) Copyright IBM Corporation " + "2005, 2006" + //$NON-NLS-$
	" - All Rights Reserved. Note to U.S. Government Users Restricted Rights - Use, duplication or disclosure " +	 //$NON-NLS-$
	"restricted by GSA ADP Schedule Contract with IBM Corp.".intern();	
	
	/** the runtime environment plug in declares a unique identifier which can be used to 
	 * "deploy" against the runtime environment */  
	private String _id ; 
	private String _name;
   
    // these are set by the extension loader
    private String _desc;
    /** symbolic name for test controller that should run tests for this runtime */
    private String _testControllerId ;
    /** link to the icon image */ 
    private URL _iconurl;
    /** actual implementation of the runtime environment */
    private IRuntimeEnvType _env ;
    
    
    /**
     * Null when the declared class could not be loaded or instantiated; the description is still
     * registered in that case.
     */
    public IRuntimeEnvType getEnvType() {
        return _env;
    }
    
    /**
     * @param env The _env to set.
     */
    public void setEnvType(IRuntimeEnvType env) {
        this._env = env;
    }
    
    /**
     * @return Returns the _desc.
     */
    public String getDesc() {
        return _desc;
    }
    /**
     * @param desc The _desc to set.
     */
    public void setDesc(String desc) {
        this._desc = desc;
    }
    /**
     * @return Returns the _iconurl.
     */
    public URL getIconURL() {
        // Null when the extension declares no icon or the icon path is not found in the declaring
        // bundle.
        return _iconurl;
    }
    /**
     * @param iconurl The _iconurl to set.
     */
    public void setIconURL(URL iconurl) {
        this._iconurl = iconurl;
    }
    

	/**
	 * @return Returns the id.
	 */
	public String getId() {
		return _id;
	}
	/**
	 * @param id The id to set.
	 */
	public void setId(String id) {
		_id = id;
	}
	/**
	 * @return Returns the name.
	 */
	public String getName() {
		// Lookup by name in RuntimeLocator.getRuntimeEnvTypeNamed uses this value, so descriptions
		// without a name are never found that way.
		return _name;
	}
	/**
	 * @param name The name to set.
	 */
	public void setName(String name) {
		_name = name;
	}

	/**
	 * @return Returns the testControllerId.
	 */
	public String getTestControllerId() {
		return _testControllerId;
	}
	/**
	 * @param testControllerId The testControllerId to set.
	 */
	public void setTestControllerId(String testControllerId) {
		_testControllerId = testControllerId;
	}

}
