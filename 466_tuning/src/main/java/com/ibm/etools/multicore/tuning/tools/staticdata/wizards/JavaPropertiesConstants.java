package com.ibm.etools.multicore.tuning.tools.staticdata.wizards;

/**
 * Constants used for Java properties.
 *  
 */
public class JavaPropertiesConstants {
	
    /** Version of the current java in used. */
    public static final String VERSION    = "java.version"; //$NON-NLS-1$

    /** Vendor of the current java in used. */
    public static final String VENDOR     = "java.vendor"; //$NON-NLS-1$
    
    /** The directory where java is installed. */
    public static final String HOME       = "java.home"; //$NON-NLS-1$
    
    /** The bit mode for IBM JVMs */
    public static final String IBM_VM_BITS = "com.ibm.vm.bitmode"; //$NON-NLS-1$
    
    /** JVM bits. */
    public static final String VM_BITS    = "sun.arch.data.model"; //$NON-NLS-1$
    
    /** Not to be instantiated */
    private JavaPropertiesConstants() {
        // Nothing to do
    }
}
