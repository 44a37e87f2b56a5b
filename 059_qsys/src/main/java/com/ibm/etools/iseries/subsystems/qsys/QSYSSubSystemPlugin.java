/*
 * Plug-in class of the QSYS subsystem, kept as a static singleton between start and stop. Start
 * first runs the base start, then stores the instance and checks the license. It then makes sure
 * that each QSYS object subsystem configuration for the IBM i system type has a configuration
 * adapter, loading one through the adapter manager where needed. Last, it registers the default
 * preference values for commands, compiles, jobs, files and the cache. Stop clears the singleton
 * before the base stop runs.
 */
package com.ibm.etools.iseries.subsystems.qsys;

import com.ibm.cic.licensing.common.LicenseCheck;
import com.ibm.etools.iseries.subsystems.qsys.objects.QSYSObjectSubSystemConfiguration;

import java.io.File;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.core.subsystems.ISubSystemConfiguration;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.subsystems.ISubSystemConfigurationAdapter;
import org.osgi.framework.BundleContext;

public class QSYSSubSystemPlugin extends SystemBasePlugin
{

    public static String copyright = "© Copyright IBM Corp 2008.";                                                                           

    /**
     * The plug-in's identifier, taken to match the bundle's symbolic name.
     */
    public static final String PLUGIN_ID = "com.ibm.etools.iseries.subsystems.qsys"; 

    
    /**
     * Prefix help
     */
	public static final String HELPPREFIX = "com.ibm.etools.iseries.subsystems.qsys."; 
    /**
     * Set in start and cleared in stop; getDefault returns whatever value it holds at the time of
     * the call.
     */
    private static QSYSSubSystemPlugin plugin;
    
	@Override
	public void start(BundleContext context)  throws Exception 
	{                                                                    
		// The base start runs first, so state such as the preference store is ready before
		// anything below uses it.
		super.start(context);
		// Must come before the getDefault call further down, or that call would return null and
		// setting the defaults would fail.
		plugin = this;
		
		// Make sure the license is valid
		LicenseCheck.requestLicense(this, "com.ibm.iseries.rse","8.0.0"); //$NON-NLS-1$ //$NON-NLS-2$;
	
		// Load the adapter for QSYS object subsystem configurations that have none yet
		
		ISystemRegistry sr = RSECorePlugin.getTheSystemRegistry();
		// Looks up the system type by its identifier string; the configurations are then fetched
		// for this one type only.
		IRSESystemType systemType = RSECorePlugin.getTheCoreRegistry()
		.getSystemTypeById("org.eclipse.rse.systemtype.iseries");
		
		ISubSystemConfiguration[] factories = sr.getSubSystemConfigurationsBySystemType(systemType, true);
		for (int idx = 0; idx < factories.length; idx++)
		{
			ISubSystemConfigurationAdapter adapter = 
				(ISubSystemConfigurationAdapter) factories[idx].getAdapter(ISubSystemConfigurationAdapter.class);
			
			// A configuration that already answers with an adapter is left alone.
			if (adapter == null)
			{
				if (factories[idx] instanceof QSYSObjectSubSystemConfiguration)
				{
					// Asks the adapter manager to load the factory that provides the adapter, so
					// later getAdapter calls on this configuration can return one; configurations
					// of other classes are skipped.
					Platform.getAdapterManager().loadAdapter(factories[idx],ISubSystemConfigurationAdapter.class.getName());
				}
			}
		}

    

        // setDefault only sets fallback values, so a value the user has already stored for a key
        // stays in effect.
        IPreferenceStore store = getDefault().getPreferenceStore();
        store.setDefault("com.ibm.etools.iseries.subsystems.qsys.commanddoubleclick", true);
        store.setDefault("com.ibm.etools.iseries.subsystems.qsys.commandmessagehelp", true);
        store.setDefault("com.ibm.etools.iseries.subsystems.qsys.jobd", "*LIBL/*USRPRF");       
        store.setDefault("com.ibm.etools.iseries.subsystems.qsys.sbmjob.parms", "");       
        store.setDefault("com.ibm.etools.iseries.subsystems.qsys.run.batch", false);       
        store.setDefault("com.ibm.etools.iseries.subsystems.qsys.compile.batch", true);       
        store.setDefault("com.ibm.etools.iseries.subsystems.qsys.compile.replace", true);       
        store.setDefault("com.ibm.etools.iseries.subsystems.qsys.compile.target", "*SRCLIB");       
        store.setDefault("com.ibm.etools.iseries.subsystems.qsys.showview.", false);       
        store.setDefault("com.ibm.etools.iseries.subsystems.qsys.batchcompile.jobmonitor", false);       
        store.setDefault("com.ibm.etools.iseries.subsystems.qsys.batchpgm.jobmonitor", false);    
        store.setDefault("com.ibm.etools.iseries.subsystems.qsys.files.strip", "*.txt");  
        store.setDefault("com.ibm.etools.iseries.subsystems.qsys.filesshowextension", true);        
        store.setDefault("com.ibm.etools.iseries.subsystems.qsys.mbrSave", "com.ibm.etools.iseries.subsystems.qsys.2phaseSave");        
        store.setDefault("com.ibm.etools.iseries.subsystems.qsys.showjobsubsystems", true);        
        store.setDefault("com.ibm.etools.iseries.subsystems.qsys.fileshowexpprocsonly", false);       
        store.setDefault("com.ibm.etools.iseries.subsystems.qsys.expandoncreate", true);        
        store.setDefault("com.ibm.etools.iseries.subsystems.qsys.files.strip", "*.txt");     
        store.setDefault("com.ibm.etools.iseries.subsystems.qsys.jpnConvToYen", true);
        
        // Caching page settings
        store.setDefault("CachePage.location", getDefaultLocation() );
        // The size and interval defaults are stored as strings and the cache file count as an int,
        // so callers must read each key with the matching getter.
        store.setDefault("CachePage.maxSizeOption", false);
        store.setDefault("CachePage.maxSize", "50");
        store.setDefault("CachePage.cl", "CachePage.cl.host");
        store.setDefault("CachePage.disableCache", false);
        store.setDefault("cache.maxInMemoryFiles", 10);
        store.setDefault("CachePage.invalidInterval", "12");
		
	}  
	  
	@Override
	public void stop(BundleContext context) throws Exception
	{
		// Cleared before the base stop, so callers that ask getDefault during or after shutdown
		// get null.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns null before start has run and after stop.
	 */
	public static QSYSSubSystemPlugin getDefault()
	{
		return plugin;
	}	

    /**
     * Empty: this plug-in registers no images.
     */
    protected void initializeImageRegistry() {
    }
    

	/**
	 * Builds the default cache folder for the cache page: the plug-in's state location with a
	 * "cache" part added, e.g. state location X becomes X/cache where the separator is "/".
	 */
	private String getDefaultLocation() {
		String location = getStateLocation().toOSString();
		location = location + File.separator + "cache"; //$NON-NLS-1$
		return location;
	}


}

// end of QSYSSubSystemPlugin class def
