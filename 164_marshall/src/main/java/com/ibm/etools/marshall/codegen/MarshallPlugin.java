package com.ibm.etools.marshall.codegen;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * Plugin class for the marshall code generation plugin
 * 
 *  
 * @generated
 */
public class MarshallPlugin extends Plugin {

  // Message keys	  
  public static final String MARSH_CG_AGGRTD_NOT_SET = "MARSH_CG_AGGRTD_NOT_SET";
	
	// the shared instance
	private static MarshallPlugin plugin;
	
	public MarshallPlugin() {
		super();
		plugin = this;
	}
	
	public static MarshallPlugin getDefault() {
		return plugin;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	@Override
	public void start(BundleContext bundleContext) throws Exception {
		super.start(bundleContext);
	}

}
