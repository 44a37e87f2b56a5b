/*
 * Plugin activator that ties the workbench preference store to a shared PerformanceMonitor. It
 * supplies default preference values. On start it configures the monitor from stored values (share
 * flag, log file, test number, variation, driver info file), attaches a status-line listener,
 * turns the snapshot preferences into a bit mask held in a static field, and then registers itself
 * for preference changes. propertyChange keeps the monitor, the display-results flag and the mask
 * in step with later edits, and stop undoes both registrations. Static getters give the rest of
 * the UI the plugin instance, the monitor, the mask and the flag.
 */
package com.ibm.etools.performance.devui.ui;

import com.ibm.etools.performance.monitor.core.IPerformanceMonitor;
import com.ibm.etools.performance.monitor.core.PerformanceMonitorFactory;
import com.ibm.etools.performance.monitor.core.PerformanceMonitorListener;
import com.ibm.etools.performance.monitor.core.internal.PerformanceMonitor;
import com.ibm.etools.performance.monitor.core.internal.PropertyHolder;

import java.io.File;
import java.net.URL;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.osgi.service.datalocation.Location;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * This is the UI for the Performance Measurement Agent
 * for parts common with a Workbench.
 */
public final class PerformanceIUActivator
extends AbstractUIPlugin
implements IPropertyChangeListener
{
	/**
	 * Set by the constructor, so getDefault returns null until the activator has been
	 * instantiated.
	 */
	private static PerformanceIUActivator _plugin;
	/**
	 * Bit mask built by updateDefaultSnapshot from the snapshot preferences.
	 */
	private static int _defaultSnapshot;
	private static boolean _displayResults;
	/**
	 * Created lazily on the first request and then reused, whatever the share flag later becomes.
	 */
	private static PerformanceMonitor _perfmon;
	/**
	 * Copied from the share-timer preference in startupTimerStep. It only affects which monitor is
	 * created on the first call.
	 */
	private static boolean _useSingletonTimer;
	public static final String ID = "com.ibm.etools.performance.devui.ui";//$NON-NLS-1$
	private BundleContext _context;
	/**
	 * Registered with the monitor in startupTimerStep and removed from it in stop.
	 */
	private PerformanceMonitorListener _listener;
	/**
	 * Returns this plugin's bundle context.
	 * 
	 * @return bundle context
	 */
	public BundleContext getContext()
	{
		return _context;
	}
	/**
	 * Get a PerformanceMonitor.
	 * 
	 * @return the PerformanceMonitor
	 */
	synchronized public static PerformanceMonitor getPerformanceMonitor()
	{
		return getPerformanceMonitor( _useSingletonTimer );
	}
	/**
	 * Get a PerformanceMonitor.
	 * 
	 * @param useSingleton
	 * @return the PerformanceMonitor
	 */
	synchronized private static PerformanceMonitor getPerformanceMonitor( boolean useSingleton )
	{
		// The check and the assignment run under the class lock, so concurrent first callers get
		// the same monitor. When useSingleton is true the factory's
		// createPrivatePerformanceMonitor result is cached, otherwise its getPerformanceMonitor
		// result. Either one is cast to the concrete PerformanceMonitor type.
		if ( _perfmon == null )
		{
			IPerformanceMonitor pm = useSingleton ? PerformanceMonitorFactory.getDefault()
					.createPrivatePerformanceMonitor() : PerformanceMonitorFactory.getDefault()
					.getPerformanceMonitor();
			_perfmon = (PerformanceMonitor)pm;
		}
		return _perfmon;
	}
	/**
	 * Create new PerformanceIUActivator
	 */
	public PerformanceIUActivator()
	{
		_plugin = this;
	}
	/**
	 * Get the plugin instance.
	 * 
	 * @return The plugin
	 */
	public static PerformanceIUActivator getDefault()
	{
		return _plugin;
	}
	/**
	 * Display an exception.
	 * 
	 * @param e  Exception to display
	 */
	public void handleException( Exception e )
	{
		// The error is always logged, but the message box opens only when the workbench display
		// has an active shell.
		Status status = new Status( IStatus.ERROR,ID,0,e.toString(),e );
		getLog().log( status );
		Shell shell = getWorkbench().getDisplay().getActiveShell();
		if ( shell != null )
		{
			MessageBox mb = new MessageBox( Display.getCurrent().getActiveShell(),SWT.ICON_ERROR | SWT.CANCEL );
			mb.setMessage( e.toString() );
			mb.open();
		}
	}
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#initializeDefaultPluginPreferences()
	 */
	@Override
	protected void initializeDefaultPluginPreferences()
	{
		IPreferenceStore store = getPreferenceStore();
		store.setDefault( ExtConstants.PREF_PERF_DISPLAY_RESULTS,false );
		store.setDefault( ExtConstants.PREF_PERF_UPLOAD_HOST,"upload-host.example" );//$NON-NLS-1$
		store.setDefault( ExtConstants.PREF_PERF_UPLOAD_PORT,9080 );
		store.setDefault( ExtConstants.PREF_PERF_DRIVER_INFO,"DriverInfo.properties" ); //$NON-NLS-1$
		/*
		 * Setup default file directory
		 */
		String ds = System.getProperty( "user.home" ) + File.separator + ExtConstants.TIMER_FILE; //$NON-NLS-1$
		// The default measurement file is the timer file in the user's home directory.
		store.setDefault( ExtConstants.PREF_PERF_DATA_FILE,ds );
		/*
		 * Setup default sysout directory
		 */
		String so = System.getProperty( "java.io.tmpdir" ); //$NON-NLS-1$
		// This avoids a doubled separator: a temp directory of /tmp/ or /tmp both give
		// /tmp/wsad-sysout.log.
		if ( so.endsWith( File.separator ) )
		{
			so += ExtConstants.SYSOUT_FILE;
		}
		else
		{
			so += File.separator + ExtConstants.SYSOUT_FILE;
		}
		store.setDefault( ExtConstants.PREF_PERF_SYSOUT_FILE,so );
		store.setDefault( ExtConstants.PREF_PERF_SHARE_TIMER,false );
		/*
		 * Enable Processes by default
		 */
		store.setDefault( ExtConstants.PREF_PERF_DFT_PROCESS,true );
		/*
		 * Enable Heap by default.
		 */
		store.setDefault( ExtConstants.PREF_PERF_DFT_HEAP_TOTAL,true );
		store.setDefault( ExtConstants.PREF_PERF_DFT_HEAP_USED,true );
		// Only process, heap total and heap used default to on. With elapsed off and no other
		// stored values, updateDefaultSnapshot yields 0x1 | 0x4 | 0x8 | 0x100 = 0x10D.
		store.setDefault( ExtConstants.PREF_PERF_DFT_HEAP_USED_LITE,false );
		/*
		 * Disable Elapsed by default.
		 */
		store.setDefault( ExtConstants.PREF_PERF_DFT_ELAPSED,false );
	}
	/*
	 * (non-Javadoc)
	 * @see AbstractUIPlugin#start(BundleContext)
	 */
	@Override
	public void start( BundleContext context )
	throws Exception
	{
		super.start( context );
		// startupTimerStep runs first so the share-timer flag is set before this class first asks
		// for the monitor.
		_context = context;
		IPreferenceStore store = getPreferenceStore();
		/*
		 * Set up the PerformanceMonitor from the preferences.
		 */
		startupTimerStep( store );
		_displayResults = store.getBoolean( ExtConstants.PREF_PERF_DISPLAY_RESULTS );
		/*
		 * Update the snapshot default information
		 */
		initializeDefaultSnapshot( store );
		// The property listener is added only after the mask is computed, so the setValue calls in
		// initializeDefaultSnapshot do not re-enter propertyChange.
		updateDefaultSnapshot();
		/*
		 * Listen for preference changes
		 */
		store.addPropertyChangeListener( this );
	}
	/**
	 * Initialize the default snapshot.
	 * Make sure that the preferences are valid.
	 * i.e. if using a release without Perform Stats All or plugins they get disabled.
	 * 
	 * @param store
	 */
	private void initializeDefaultSnapshot( IPreferenceStore store )
	{
		// A stored true value for either option is turned off when PerformancePreferencePage
		// reports it unavailable, so the mask computed at start leaves out 0x400 or 0x10 for it.
		if ( store.getBoolean( ExtConstants.PREF_PERF_DFT_PS_ALL ) )
		{
			if ( !PerformancePreferencePage.perfStatsAllEnabled() )
			{
				store.setValue( ExtConstants.PREF_PERF_DFT_PS_ALL,false );
			}
		}
		if ( store.getBoolean( ExtConstants.PREF_PERF_DFT_PLUGIN ) )
		{
			if ( !PerformancePreferencePage.pluginsEnabled() )
			{
				store.setValue( ExtConstants.PREF_PERF_DFT_PLUGIN,false );
			}
		}
	}
	/**
	 * Read the preferences and update the snapshot type default
	 */
	private void updateDefaultSnapshot()
	{
		IPreferenceStore store = getPreferenceStore();
		// Each true preference ORs in its own bit, so the order of the checks does not change the
		// result. Elapsed is inverted: 0x100 is set when its preference is false.
		int type = 0;
		if ( store.getBoolean( ExtConstants.PREF_PERF_DFT_PROCESS ) )
		{
			type |= 0x1;
		}
		if ( store.getBoolean( ExtConstants.PREF_PERF_DFT_GLOBAL ) )
		{
			type |= 0x2;
		}
		if ( store.getBoolean( ExtConstants.PREF_PERF_DFT_HEAP_TOTAL ) )
		{
			type |= 0x4;
		}
		if ( store.getBoolean( ExtConstants.PREF_PERF_DFT_HEAP_USED ) )
		{
			type |= 0x8;
		}
		if ( store.getBoolean( ExtConstants.PREF_PERF_DFT_HEAP_USED_LITE ) )
		{
			type |= 0x1000;
		}
		if ( store.getBoolean( ExtConstants.PREF_PERF_DFT_JOBS ) )
		{
			type |= 0x200;
		}
		if ( store.getBoolean( ExtConstants.PREF_PERF_DFT_PS_ALL ) )
		{
			type |= 0x400;
		}
		if ( store.getBoolean( ExtConstants.PREF_PERF_DFT_PLUGIN ) )
		{
			type |= 0x10;
		}
		if ( store.getBoolean( ExtConstants.PREF_PERF_DFT_JMX_MEMORY ) )
		{
			type |= 0x20;
		}
		if ( store.getBoolean( ExtConstants.PREF_PERF_DFT_JMX_OTHER ) )
		{
			type |= 0x40;
		}
		if ( store.getBoolean( ExtConstants.PREF_PERF_DFT_DETAILED_MEMORY ) )
		{
			type |= 0x80;
		}
		if ( store.getBoolean( ExtConstants.PREF_PERF_DFT_JAVACORE ) )
		{
			type |= 0x800;
		}
		if ( !store.getBoolean( ExtConstants.PREF_PERF_DFT_ELAPSED ) )
		{
			/*
			 * Note inverse logic
			 */
			type |= 0x100;
		}
		setDefaultSnapshot( type );
	}
	private void startupTimerStep( IPreferenceStore store )
	{
		/*
		 * Get PerformanceMonitor
		 */
		_useSingletonTimer = store.getBoolean( ExtConstants.PREF_PERF_SHARE_TIMER );
		// This call comes after the flag is assigned, so the flag decides which monitor is created
		// if none exists yet.
		PerformanceMonitor pm = getPerformanceMonitor();
		/*
		 * Make sure it is on
		 */
		pm.setIsOn( true );
		// Kept in a field so stop removes the same instance.
		_listener = new PerfStatusLineManager();
		pm.addListener( _listener );
		/*
		 * Setup other preference based options
		 */
		String logFile = store.getString( ExtConstants.PREF_PERF_DATA_FILE );
		if ( logFile != null )
		{
			// Values set here carry the preference priority, while propertyChange's edits during
			// setup pass the ui priority.
			pm.setLogFile( logFile,PropertyHolder.Priorities.preference );
		}
		int testd = store.getInt( ExtConstants.PREF_PERF_TESTD );
		// Only -1 counts as no test number. Configure stores a test number only after parsing one
		// from a file name.
		if ( testd != -1 )
		{
			pm.setTestd( testd,PropertyHolder.Priorities.preference );
		}
		String var = store.getString( ExtConstants.PREF_PERF_VAR );
		if ( var != null )
		{
			pm.setVar( var,PropertyHolder.Priorities.preference );
		}
		// The driver info file is read only when the preference priority overrides the priority
		// the driver info already holds, and only when the preference names a file.
		if ( PropertyHolder.Priorities.preference.overrides( pm.getDriverInfo().getPriority() ) )
		{
			if ( store.getString( ExtConstants.PREF_PERF_DRIVER_INFO ).length() > 0 )
			{
				/*
				 * Driver Info file is in installed location
				 */
				Location locn = Platform.getInstallLocation();
				if ( locn != null )
				{
					URL url = locn.getURL();
					if ( url != null )
					{
						if ( "file".equals( url.getProtocol() ) ) { //$NON-NLS-1$
							// The path is the file part of the install-location URL with the
							// preference value appended directly. It is processed only for a file
							// URL whose target exists; otherwise nothing happens and no error is
							// reported.
							String driverInfo = url.getFile() + store.getString( ExtConstants.PREF_PERF_DRIVER_INFO );
							File f = new File( driverInfo );
							if ( f.exists() )
							{
								pm.processDriverInfo( driverInfo );
							}
						}
					}
				}
			}
		}
	}
	/*
	 * (non-Javadoc)
	 * @see AbstractUIPlugin#stop(BundleContext)
	 */
	@Override
	public void stop( BundleContext context )
	throws Exception
	{
		// A failure in either removal is logged and skips the rest of the try block, and the
		// finally block makes sure super.stop still runs.
		try
		{
			/*
			 * Stop listening to changes for the preference store.
			 */
			getPreferenceStore().removePropertyChangeListener( this );
			/*
			 * Remove Status Line listener
			 */
			getPerformanceMonitor().removeListener( _listener );
		}
		catch ( Exception e )
		{
			getLog().log( new Status( IStatus.ERROR,getBundle().getSymbolicName(),0,e.toString(),e ) );
		}
		finally
		{
			super.stop( context );
		}
	}
	/*
	 * (non-Javadoc)
	 * @see IPropertyChangeListener#propertyChange(PropertyChangeEvent)
	 */
	public void propertyChange( final PropertyChangeEvent event )
	{
		// When called as the store's listener, this returns the monitor cached during start,
		// because start creates it before registering.
		String prop = event.getProperty();
		PerformanceMonitor pm = getPerformanceMonitor();
		IPreferenceStore store = getPreferenceStore();
		/*
		 * Handle changes made to the preference store.
		 * Handle any property changes that is presented at any time.
		 */
		if ( ExtConstants.PREF_PERF_DISPLAY_RESULTS.equals( prop ) )
		{
			_displayResults = store.getBoolean( ExtConstants.PREF_PERF_DISPLAY_RESULTS );
		}
		else if ( ExtConstants.PREF_PERF_UPLOAD_HOST.equals( prop ) )
		{
			// The host comes straight from the event, while the port below is re-read from the
			// store through getInt.
			pm.setUploadHost( (String)event.getNewValue(),PropertyHolder.Priorities.preference );
		}
		else if ( ExtConstants.PREF_PERF_UPLOAD_PORT.equals( prop ) )
		{
			pm.setUploadPort( store.getInt( ExtConstants.PREF_PERF_UPLOAD_PORT ),PropertyHolder.Priorities.preference );
		}
		else if ( ExtConstants.PREF_PERF_DFT_GLOBAL.equals( prop ) )
		{
			// Any snapshot preference recomputes the whole mask from the store instead of flipping
			// a single bit.
			updateDefaultSnapshot();
		}
		else if ( ExtConstants.PREF_PERF_DFT_PROCESS.equals( prop ) )
		{
			updateDefaultSnapshot();
		}
		else if ( ExtConstants.PREF_PERF_DFT_PLUGIN.equals( prop ) )
		{
			updateDefaultSnapshot();
		}
		else if ( ExtConstants.PREF_PERF_DFT_JMX_MEMORY.equals( prop ) )
		{
			updateDefaultSnapshot();
		}
		else if ( ExtConstants.PREF_PERF_DFT_JMX_OTHER.equals( prop ) )
		{
			updateDefaultSnapshot();
		}
		else if ( ExtConstants.PREF_PERF_DFT_DETAILED_MEMORY.equals( prop ) )
		{
			updateDefaultSnapshot();
		}
		else if ( ExtConstants.PREF_PERF_DFT_JAVACORE.equals( prop ) )
		{
			updateDefaultSnapshot();
		}
		else if ( ExtConstants.PREF_PERF_DFT_VMMAP_MEMORY.equals( prop ) )
		{
			updateDefaultSnapshot();
		}
		else if ( ExtConstants.PREF_PERF_DFT_HEAP_USED.equals( prop ) )
		{
			updateDefaultSnapshot();
		}
		else if ( ExtConstants.PREF_PERF_DFT_HEAP_USED_LITE.equals( prop ) )
		{
			updateDefaultSnapshot();
		}
		else if ( ExtConstants.PREF_PERF_DFT_JOBS.equals( prop ) )
		{
			updateDefaultSnapshot();
		}
		else if ( ExtConstants.PREF_PERF_DFT_PS_ALL.equals( prop ) )
		{
			updateDefaultSnapshot();
		}
		else if ( ExtConstants.PREF_PERF_DFT_HEAP_TOTAL.equals( prop ) )
		{
			updateDefaultSnapshot();
		}
		else if ( ExtConstants.PREF_PERF_DFT_ELAPSED.equals( prop ) )
		{
			updateDefaultSnapshot();
		}
		else if ( pm.inSetup() )
		{
			/*
			 * Changes when in setup
			 */
			if ( ExtConstants.PREF_PERF_DATA_FILE.equals( prop ) )
			{
				// These three settings are forwarded only while the monitor is in setup; edits
				// made at other times are not passed on here.
				pm.setLogFile( (String)event.getNewValue(),PropertyHolder.Priorities.ui );
			}
			else if ( ExtConstants.PREF_PERF_TESTD.equals( prop ) )
			{
				// Null, empty or non-numeric values give 0, so "12" sets 12 and "abc" sets 0.
				int testd = 0;
				String value = (String)event.getNewValue();
				if ( value != null )
				{
					if ( value.length() > 0 )
					{
						try
						{
							testd = Integer.parseInt( value );
						}
						catch ( NumberFormatException e )
						{
							// Default to 0
						}
					}
				}
				pm.setTestd( testd,PropertyHolder.Priorities.ui );
			}
			else if ( ExtConstants.PREF_PERF_VAR.equals( prop ) )
			{
				pm.setVar( (String)event.getNewValue(),PropertyHolder.Priorities.ui );
			}
		}
	}
	/**
	 * Write an object to stderr and the plugin log.
	 * 
	 * @param o  Object to log
	 */
	public void writeLog( Object o )
	{
		/*
		 * Write to stderr
		 */
		System.err.println( PerformanceUIMessages.writeLog + " " + o.toString() ); //$NON-NLS-1$
		// A Throwable argument is attached to the log status so its stack trace is kept; any other
		// object is logged only by its toString text.
		Throwable t = null;
		if ( o instanceof Throwable )
		{
			t = (Throwable)o;
		}
		Status status = new Status( IStatus.ERROR,getBundle().getSymbolicName(),0,o.toString(),t );
		getLog().log( status );
	}
	/**
	 * Return true if results should be automatically displayed.
	 * 
	 * @return value of displayResults property.
	 */
	public static boolean isDisplayResults()
	{
		// Read from the store at start and refreshed in propertyChange.
		return _displayResults;
	}
	/**
	 * Get the defaultSnapshot.
	 * 
	 * @return defaultSnapshot
	 */
	public static int getDefaultSnapshot()
	{
		return _defaultSnapshot;
	}
	/**
	 * Set the defaultSnapshot.
	 * 
	 * @param defaultSnapshot The defaultSnapshot to set
	 */
	public static void setDefaultSnapshot( int defaultSnapshot )
	{
		// updateDefaultSnapshot writes this, but it is also public, so any caller can replace the
		// mask until the next snapshot preference change recomputes it.
		_defaultSnapshot = defaultSnapshot;
	}
}
