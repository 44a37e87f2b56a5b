/*
 * Implements the framework's runtime environment type for a simulated runtime. Each
 * createRuntimeInstance call builds a new SimRuntimeInstance that points back to this type, and
 * the two-argument form discards the name and delegates. No instance list is kept and instances
 * are reported as non-persistent, so the type's only state is its name.
 */
package com.ibm.etools.mft.unittest.core.runtime.sim;

import com.ibm.wbit.comptest.common.framework.IRuntimeEnvType;
import com.ibm.wbit.comptest.common.framework.IRuntimeInstance;

import java.util.List;

/**
 * The business integration runtime environment type.
 */

public class SimRuntimeEnvType implements IRuntimeEnvType {
    private static final String copyright = "Licensed Material - Property of Example Corp  5724-I66 (C) Copyright Example Corporation 2005, 2006 - All Rights Reserved. Note to U.S. Government Users "+ //$NON-NLS-1$
    "Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$ //$NON-NLS-2$
    
    /** runtime environment type name */
    private String _name;
    
    
    /**
	 * Constructor
	 *
	 */
	public SimRuntimeEnvType() {
	}
	

	/** (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IRuntimeEnvType#getRuntimeInstances()
	 */
	public List getRuntimeInstances() {
		// Returns null rather than a list, since this type tracks none of the instances it
		// creates.
		return null;
	}

	/** (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IRuntimeEnvType#createRuntimeInstance(java.lang.Object)
	 */
	public IRuntimeInstance createRuntimeInstance(Object args) {
		SimRuntimeInstance rti = new SimRuntimeInstance();
		// The new instance's environment type is set to this type, so getEnvType on the instance
		// returns the creating type.
		rti.setEnvType(this);
		return rti;
	}

	/** (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IRuntimeEnvType#createRuntimeInstance(java.lang.Object, java.lang.Object)
	 */
	public IRuntimeInstance createRuntimeInstance(Object name, Object args) {
		// The name argument is dropped, so the returned instance's name stays unset until setName
		// is called on it.
		return this.createRuntimeInstance(args);
	}

	
	/** (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IRuntimeEnvType#isPersistantInstances()
	 */
	public boolean isPersistantInstances() {
		return false;
	}

	/** (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IRuntimeEnvType#getName()
	 */
	public String getName() {
		return _name;
	}

	/** (non-Javadoc)
	 * @see com.ibm.wbit.comptest.common.framework.IRuntimeEnvType#setName(java.lang.String)
	 */
	public void setName(String name) {
		_name = name;
	}
	
	
}
