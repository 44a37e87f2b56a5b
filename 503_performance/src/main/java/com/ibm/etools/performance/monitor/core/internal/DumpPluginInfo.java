package com.ibm.etools.performance.monitor.core.internal;

import java.io.PrintWriter;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.internal.stats.BundleStats;
import org.eclipse.core.runtime.internal.stats.StatsManager;
import org.eclipse.osgi.util.NLS;

/**
 * Obtains bundle information from the OSGi StatsManager class and
 * converts the information into a string containing XML.
 */
public class DumpPluginInfo {
	
	private static final String pluginMonitor = "org.eclipse.osgi/monitor/activation"; //$NON-NLS-1$
	

	static String dumpPlugins(boolean required) throws UnsupportedOperationException {
		
		String msg = NLS.bind(PerfmsrMessages.Info5, pluginMonitor);
		
		if (required) {
			if (!"true".equals(Platform.getDebugOption(pluginMonitor))) //$NON-NLS-1$
				throw new UnsupportedOperationException(msg);
		}
		
		// Even when the debug option is on, no statistics yet is treated as unavailable: an
		// exception if required, otherwise null.
		BundleStats[] stats = StatsManager.getDefault().getBundles();
		if (stats == null || stats.length == 0) {
			if (required)
				throw new UnsupportedOperationException(msg);
			else
				return null;
		}

		return gatherPluginInfo(stats);
	}
		
	
	private static String gatherPluginInfo( BundleStats[] stats ) {
	
		String r = null;
		try {
			StringBuffer b = new StringBuffer(40000);
			b.append("<plugins>\n"); //$NON-NLS-1$
			
			for (BundleStats stat : stats) {
				
				b.append("<plugin label=\""); //$NON-NLS-1$
				String label = PerfmsrMessages.unknown;
				try {
					// A bundle that is no longer installed, or has no headers, makes this chain
					// throw a NullPointerException, so the label stays unknown.
					label = (String) Platform.getBundle(stat.getSymbolicName()).getHeaders().get("Bundle-Name"); //$NON-NLS-1$
				}
				catch (NullPointerException e) {}
				
				// Labels come from manifests and may contain quotes, so they are normalized before
				// going into the double-quoted attribute.
				b.append(HTMLHelper.normalize(label));
				
				b.append("\" id='"); //$NON-NLS-1$
				b.append(stat.getSymbolicName());
				b.append("' startup='"); //$NON-NLS-1$
				b.append(stat.isStartupBundle()?"true":"false");
				b.append("' classCount='"); //$NON-NLS-1$
				b.append(stat.getClassLoadCount());
				b.append("' startupTime='"); //$NON-NLS-1$
				b.append(stat.getStartupTime());
				
				b.append("' startupNetTime='"); //$NON-NLS-1$
				b.append(getNetTime(stat));

				b.append("' classLoadTime='"); //$NON-NLS-1$
				b.append(stat.getClassLoadTime());
				b.append("' activationOrder='"); //$NON-NLS-1$
				b.append(stat.activationOrder);
				
				b.append("' />\n"); //$NON-NLS-1$
			}
			b.append("</plugins>"); //$NON-NLS-1$
			
			r = b.toString();
		}
		catch (RuntimeException e) {
				
			e.printStackTrace();

			// Runtime failures while building the XML reach callers as
			// UnsupportedOperationException, the same type thrown for unavailable statistics.
			throw new UnsupportedOperationException(PerfmsrMessages.Exception + e.toString());
		}
		return r;
	}

	
	// Startup time of the bundle minus the startup time of the bundles it activated.
	private static final long getNetTime( BundleStats stat ) {
		if (stat.getBundlesActivated().isEmpty())
			return stat.getStartupTime();
		
		long nested = 0;
		
		for (Object name : stat.getBundlesActivated()) {
			BundleStats other = (BundleStats) name;
			nested += other.getStartupTime();
		}
		
		// Subtracts the full startup time of each bundle this one activated. For example, 500 ms
		// total with children of 200 and 100 ms gives 200 ms.
		return stat.getStartupTime() - nested;		
	}	
	
	/**
	 *  Dumps all information about the plugins registered in the running system.
	 *  
	 *  @param pw The PrintWriter to dump the information to.
	 *  @param required true if some statistics are required to be available.
	 *  
	 *  @throws UnsupportedOperationException if plugin statistics are required but not available.
	 */
	
	public static void dumpPlugins( PrintWriter pw, boolean required ) {
		
		// If statistics are not required and none exist, dumpPlugins returns null and print writes
		// the text "null".
		pw.print(dumpPlugins(required));		
	}

	
	/**
	 *  Tells whether the org.eclipse.osgi Bundle Stats system is enabled.
	 *  
	 *  @return True if the org.eclipse.osgi Bundle Stats system is turned on,
	 *  else false.
	 */
	
	public static boolean isDumpPluginsActive() {
		
		try {
			// Reading the flag can fail when the stats classes are absent at run time, so any
			// Throwable reports inactive.
			return StatsManager.MONITOR_ACTIVATION;
		} catch (Throwable e) {
			return false;
		}
	}

}
