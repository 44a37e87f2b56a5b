package com.ibm.etools.mdl.egl.codegen.base;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

/**
 * MdlService is the base class for common services.
 * 
*/
public abstract class MdlService {


	public final static String copyright =
		"(c) Copyright Example Vendor 2003.";
        
        
    /**
     * Set by MdlGenerator.setGeneratorCenter, so both classes see the same center.
     */
    private static MdlGeneratorCenter generatorCenter;


    /**
     * Constructor for MdlService.
     * 
     */    
    public MdlService() {
        
    }   

    /**
     * Declares the generator center to be used for the duration of the build.
     */
    static public void setGeneratorCenter(MdlGeneratorCenter ctx) {
        generatorCenter = ctx;
    }
    
    static public MdlGeneratorCenter getGeneratorCenter() {
        return generatorCenter;
    }
    
    public static NameService getNameService() {
        return generatorCenter.getNameService();    
    }
    
    /**
     * Logs to the plugin log at warning level with a "DEBUG::" prefix and also prints the plain
     * message to standard output.
     */
    public final void debug(String msg) {
        CodegenPlugin.getDefault().getLog().log(new Status(IStatus.WARNING,org.eclipse.core.runtime.Platform.PI_RUNTIME, 0,"DEBUG::" + msg, null));
        System.out.println(msg);
    }
}
