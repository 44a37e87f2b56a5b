package com.ibm.etools.systems.app.model.internal;

import com.ibm.etools.systems.application.util.AbstractRuntimeProxy;

/**
 * The ModelRuntimeProxy is a singleton that provides runtime-only support about the model.
 * 
 * This implementation is based on the AbstractRuntimeProxy provided in the application plug-in. 
 *
 */
public class ModelRuntimeProxy extends AbstractRuntimeProxy {

    public static final String copyright = "(c) Copyright IBM Corporation 2006.";

    /**
     * Created on first call to getInstance and kept for the life of the class loader.
     */
    private static ModelRuntimeProxy instance;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private ModelRuntimeProxy() {
    	super();
    }
    
    /**
     * Lazily creates the single instance with no synchronization, so two threads calling this at
     * the same moment could each create one.
     */
    public static ModelRuntimeProxy  getInstance() {
        if (instance== null)
            instance= new ModelRuntimeProxy();
        return instance;
    }
}
