package com.ibm.etools.webtools.generation.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Resource Handling 
 */
public final class ResourceHandler extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.webtools.generation.nls.generation";	
	
	//Compiler Message 
	public static String E_Compiling;
	
	//JETTemplate
	public static String E_Compile_JET;
	//Java Compilation
	public static String E_cpRef;
	
	// Progress monitor Message
	public  static String Gen_Template;	
	
	public static String E_IANAName;
	
	//Classpath entries of plug-ins
	public static String E_plugin;
	public static String E_rt_libs;
	
	
	static {
		// Runs once at class load and fills each public static String field from the bundle key of
		// the same name.
		NLS.initializeMessages(BUNDLE_NAME, ResourceHandler.class);
	}
	/**
	 * Private because the class is used only through its static fields.
	 */
	private ResourceHandler()
	{}
}
