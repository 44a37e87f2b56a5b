package com.ibm.etools.mft.index;

import com.ibm.etools.mft.index.model.IndexTableSchema;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

public class MBIndexPlugin extends AbstractUIPlugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "com.ibm.etools.mft.index";
	/**
	 * Not final, so these flags can be switched at run time; the writer flags are final and fixed
	 * off.
	 */
	public static boolean DEBUG = false;
	public static boolean DEBUG_WSDL  = false;
	public static final boolean DEBUG_INDEX_WRITER  = false;
	public static final boolean DEBUG_INDEX_WRITER_VERBOSE  = false;
	public static boolean DEBUG_QUERY_PERFORMANCE  = false;
	
	//The shared instance
	private static MBIndexPlugin plugin;
	
	@Override
	public void start(BundleContext context) throws Exception {		
		super.start(context);
		// The shared instance is set before the schema loads so code reached during the load can
		// use getDefault().
		plugin = this;		
		getIndexTableSchema().loadState(); //synchronous load
	}
	
	@Override
	public void stop(BundleContext context) throws Exception {
		// State is saved before the shared instance is cleared, so log calls made while saving
		// still find the plug-in.
		getIndexTableSchema().saveState(); // Life cycle save
		plugin = null;
		super.stop(context);
	}
	
	/**
	 * Returns the shared instance
	 */
	public static MBIndexPlugin getDefault() {
		return plugin;
	}	
	
	public IndexTableSchema getIndexTableSchema()
	{
		return IndexTableSchema.getInstance();
	}
	
	/**
	 * Log the given throwable.  The log level is {@link IStatus#ERROR} by default.
	 * 
	 * @param t the throwable to log
	 */
	public static void log(Throwable t)
	{
		log(t, IStatus.ERROR);  // default logging level is error
	}
	
	/**
	 * Log the given throwable with the given level.
	 * The level should be one of the {@link IStatus} severities.
	 * 
	 * @param t the throwable to log
	 * @param level the severity level of the throwable
	 */
	public static void log(Throwable t, int level)
	{
		IStatus s = null;
		// A CoreException already carries a status, so it is logged as is and the level argument
		// is ignored.
		if (t instanceof CoreException)
			s = ((CoreException)t).getStatus();
		else
		{
			String msg = t.getMessage();
			// A throwable with no message is logged with a fixed placeholder text instead of a
			// null message.
			s = new Status(level, PLUGIN_ID, IStatus.OK, msg == null ? "<no message>" : msg, t);
		}
		// This needs the plug-in to be started; before start or after stop getDefault() returns
		// null.
		getDefault().getLog().log(s);
	}
	
	protected void initializeDefaultPreferences(IPreferenceStore store) {		
		// Indexing is disabled by default
		store.setDefault("_ENABLE_INDEX_", false); //$NON-NLS-1$
	}
}
