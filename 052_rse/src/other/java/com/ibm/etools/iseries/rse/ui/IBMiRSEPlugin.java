/*
 * Sets up the plug-in at activation and supplies its images. start runs in a fixed order. It
 * publishes the shared instance, registers the search adapter factory, sets the daemon preference
 * defaults, adds a workspace listener, binds the daemon command handler, starts the daemon when
 * auto-start is on, schedules the introduction job, loads the IFS adapter and adds a registry
 * listener. A null workspace ends start early and skips everything after that check. stop clears
 * the shared instance, and initializeImageRegistry maps each icon ID constant to a file under the
 * plug-in's icon path.
 */
package com.ibm.etools.iseries.rse.ui;

import com.ibm.etools.iseries.rse.ui.actions.SystemStartCommunicationsDaemonHandler;
import com.ibm.etools.iseries.rse.ui.intro.DisplayRSEIntroductionJob;
import com.ibm.etools.iseries.rse.ui.resources.QSYSTempFileListener;
import com.ibm.etools.iseries.rse.ui.search.SearchResultAdapterFactory;
import com.ibm.etools.iseries.rse.ui.view.SystemViewQSYSAdapterFactory;
import com.ibm.etools.iseries.rse.ui.view.errorlist.QSYSErrorListTriggerListener;
import com.ibm.etools.iseries.subsystems.ifs.files.IFSFileSubSystemConfiguration;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.api.SystemCommunicationsDaemon;

import org.eclipse.core.commands.Command;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.IAdapterManager;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.subsystems.ISubSystemConfigurationAdapter;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.commands.ICommandService;
import org.osgi.framework.BundleContext;

/**
 * The main plugin class to be used in the desktop.
 */
public class IBMiRSEPlugin extends SystemBasePlugin
{
	public static final String Copyright = "(C) Copyright Sample Vendor 2008.  All Rights Reserved.";

  /**
   * HELPPREFIX is built from this value plus a dot, so changing the ID also changes every help ID
   * built from that prefix.
   */
  public static final String PLUGIN_ID = "com.ibm.etools.iseries.rse.ui";
 
  // Help IDs
  public static final String HELPPREFIX = PLUGIN_ID + ".";
	    
  //The shared instance.
  private static IBMiRSEPlugin plugin;
  /**
   * Created once when the class loads, not in start, so the static getter returns the same
   * non-null factory before activation, after stop and across restarts of the bundle.
   */
  private static SystemViewQSYSAdapterFactory systemViewQSYSAdapterFactory = new SystemViewQSYSAdapterFactory();
  /**
   * Instance field that start fills with a new factory each time it runs. The factory is
   * registered with the platform adapter manager there.
   */
  private SearchResultAdapterFactory sraf;

  /**
   * Constructor for IBMiRSEPlugin.
   */
  public IBMiRSEPlugin()
  {
  	super();
  }

  /**
   * This method is called upon plug-in activation
   */
  public void start(BundleContext context) throws Exception
  {
    // The base class starts first, and only then is the shared instance published, so getDefault
    // cannot hand out this object before base initialization has finished.
    super.start(context);
    // From here until stop, getDefault returns this object; before this line it returns null or a
    // previous instance.
    plugin = this;

    //register with adapter manager
    IAdapterManager adapterMgr = Platform.getAdapterManager();
    // The factory is registered before the workspace check, so search result adapters are in place
    // even when start returns early below.
    sraf = new SearchResultAdapterFactory(); 
    sraf.registerWithManager(adapterMgr);

    // The defaults go into the QSYS subsystem plug-in's preference store, not this plug-in's own
    // store. setDefault changes only the fallback value, so a value the user has already stored
    // still wins.
    IPreferenceStore store = QSYSSubSystemPlugin.getDefault().getPreferenceStore();
    // Start daemon by default
    store.setDefault("com.ibm.etools.iseries.subsystems.qsys.daemon.autostart", true); //$NON-NLS-1$
    // Port 4300 is used only while no explicit port value is stored under this key.
    store.setDefault("com.ibm.etools.iseries.subsystems.qsys.daemonPort", 4300); //$NON-NLS-1$

    IWorkspace workspace = getWorkspace();
    // When the workspace is null, the error is logged and start returns at once. The temp-file
    // listener, command handler, daemon auto-start, introduction job, IFS adapter load and
    // registry listener then never happen. The preference defaults and search adapter factory set
    // above stay in effect.
    if (workspace == null)
    {
    	logError("IBMiRSEPlugin#start(): workspace is null!"); //$NON-NLS-1$
    	return;
    }
    // The listener is added with the POST_CHANGE mask, so it hears about resource changes only
    // after they have been applied to the workspace, not during the change.
    workspace.addResourceChangeListener(QSYSTempFileListener.getListener(), IResourceChangeEvent.POST_CHANGE);

    IWorkbench workbench = PlatformUI.getWorkbench();
    // Each missing piece from here down (workbench, command service, command) is logged on its own
    // and start moves on. A failure here therefore never blocks the daemon start or the steps
    // after it.
    if (workbench == null)
    {
    	logError("IBMiRSEPlugin#start(): active workbench is null!"); //$NON-NLS-1$
    }
    else
    {
    	// The command service is looked up from the workbench and used only to find the daemon
    	// command by ID below.
    	ICommandService commandService = (ICommandService)workbench.getService(ICommandService.class);
    	if (commandService == null)
    	{
    		logError("IBMiRSEPlugin#start(): command service is null!"); //$NON-NLS-1$
    	}
    	else
    	{
    		// The ID string must match the command declared for the plug-in exactly. With any
    		// other string, the handler below is attached to a command that no menu or key binding
    		// uses.
    		Command startCommunicationsDaemonCommand = commandService.getCommand("com.ibm.etools.iseries.subsystems.qsys.comm.SystemStartCommunicationsDaemonHandler"); //$NON-NLS-1$
    		if (startCommunicationsDaemonCommand == null)
    		{
       			logError("IBMiRSEPlugin#start(): start communication daemon handler command is null!"); //$NON-NLS-1$
    		}
    		else
    		{
    			// The handler is set in code rather than declared, so running the command invokes
    			// a new SystemStartCommunicationsDaemonHandler instance created here.
    			startCommunicationsDaemonCommand.setHandler(new SystemStartCommunicationsDaemonHandler());
    		}
    	}
    }

    // The daemon singleton is fetched every time this point is reached, but it is started only
    // when isAutoStart reports true. This sits after the early return, so a null workspace means
    // no auto-start at all.
    SystemCommunicationsDaemon daemon = SystemCommunicationsDaemon.getInstance();
    if (SystemCommunicationsDaemon.isAutoStart())
    {
      // The false argument is passed to startDaemon as is; the handler bound above provides a
      // separate, command-driven way to start the daemon.
      daemon.startDaemon(false);
    }
    
    // Display the introduction
    DisplayRSEIntroductionJob introJob = new DisplayRSEIntroductionJob();
    // schedule hands the job to the Eclipse job manager and returns at once, so start does not
    // wait for the introduction to be shown.
    introJob.schedule();
    
    // loadAdapter asks the adapter manager for a subsystem configuration adapter for a new IFS
    // configuration. This activates the contributing plug-in if needed, and the returned adapter
    // is discarded, so the call is made only for that effect.
    Platform.getAdapterManager().loadAdapter(new IFSFileSubSystemConfiguration(),
    			ISubSystemConfigurationAdapter.class.getName());
    
    // The error-list trigger listener is added to the system registry last, after all other setup
    // in start has run.
    RSECorePlugin.getTheSystemRegistry().addSystemResourceChangeListener(QSYSErrorListTriggerListener.getListener());
  }

  /**
   * Clears the shared instance before the base class stops, so callers of getDefault see null
   * throughout shutdown and afterwards.
   */
  public void stop (BundleContext context) throws Exception 
  {
      // release the plugin
      plugin = null;
      super.stop(context);
  }

  /**
   * Returns the shared instance.
   */
  public static IBMiRSEPlugin getDefault()
  {
  	// Returns null before start has run and after stop, so callers that may run outside the
  	// plug-in's active period must check for null.
  	return plugin;
  }

  public static SystemViewQSYSAdapterFactory getSystemViewQSYSAdapterFactory()
  {
      // Never null, because the field is set when the class loads and nothing shown assigns it
      // again.
      return systemViewQSYSAdapterFactory;
  }

    /**
     * Add a set of images to the image registry
     */
	protected void initializeImageRegistry() {

		// Each path is this prefix joined directly to a file-name constant with no separator
		// added. Either the prefix must end with one or the constants must begin with one, or the
		// image paths come out wrong.
		String PATH_ICONS_WVC = getIconPath();

		// filters library
		putImageInRegistry(IIBMiConstants.ICON_NFS_FILTER_LIBRARY_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_FILTER_LIBRARY);
		//filters liblist
		putImageInRegistry(IIBMiConstants.ICON_NFS_FILTER_LIBLIST_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_FILTER_LIBLIST);
		//filters object
		putImageInRegistry(IIBMiConstants.ICON_NFS_FILTER_OBJECT_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_FILTER_OBJECT);
		//filters member 
		putImageInRegistry(IIBMiConstants.ICON_NFS_FILTER_MEMBER_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_FILTER_MEMBER);
		//filters command
		putImageInRegistry(IIBMiConstants.ICON_CMD_FILTER_CMD_ID,      PATH_ICONS_WVC + IIBMiConstants.ICON_CMD_FILTER_CMD);
		//ww filters library
		putImageInRegistry(IIBMiConstants.ICON_SYSTEM_FILTER_WWLIBS_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_SYSTEM_FILTER_WWLIBS);
		//ww filters object
		putImageInRegistry(IIBMiConstants.ICON_SYSTEM_FILTER_WWOBJS_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_SYSTEM_FILTER_WWOBJS);
		//ww filters member 
		putImageInRegistry(IIBMiConstants.ICON_SYSTEM_FILTER_WWMBRS_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_SYSTEM_FILTER_WWMBRS);
		//job filters job
		putImageInRegistry(IIBMiConstants.ICON_JOB_FILTER_JOB_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_JOB_FILTER_JOB);
		
		// Object type icons
		// nfs objects
		putImageInRegistry(IIBMiConstants.ICON_NFS_OBJ_TYPE_CURRLIB_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_OBJ_TYPE_CURRLIB);
		// Lookups elsewhere go by the ID constant, never by the file name. Two IDs may therefore
		// share one file, but the same ID should not be given two files.
		putImageInRegistry(IIBMiConstants.ICON_NFS_OBJ_TYPE_LIBRARY_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_OBJ_TYPE_LIBRARY);
		putImageInRegistry(IIBMiConstants.ICON_NFS_OBJ_TYPE_PFSRC_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_OBJ_TYPE_PFSRC);
		putImageInRegistry(IIBMiConstants.ICON_NFS_OBJ_TYPE_PHYSICALFILE_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_OBJ_TYPE_PHYSICALFILE);
		putImageInRegistry(IIBMiConstants.ICON_NFS_OBJ_TYPE_DISPLAYFILE_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_OBJ_TYPE_DISPLAYFILE);
		putImageInRegistry(IIBMiConstants.ICON_NFS_OBJ_TYPE_LF_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_OBJ_TYPE_LF);
		putImageInRegistry(IIBMiConstants.ICON_NFS_OBJ_TYPE_SAVF_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_OBJ_TYPE_SAVF);
		putImageInRegistry(IIBMiConstants.ICON_NFS_OBJ_TYPE_MESSAGEFILE_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_OBJ_TYPE_MESSAGEFILE);
		putImageInRegistry(IIBMiConstants.ICON_NFS_OBJ_TYPE_PROGRAM_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_OBJ_TYPE_PROGRAM);
		putImageInRegistry(IIBMiConstants.ICON_NFS_OBJ_TYPE_SERVICEPGM_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_OBJ_TYPE_SERVICEPGM);
		putImageInRegistry(IIBMiConstants.ICON_NFS_OBJ_TYPE_CMD_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_OBJ_TYPE_CMD);
		
		// Further object-type icons follow the same pattern: each object type has its own ID and
		// file constant.
		putImageInRegistry(IIBMiConstants.ICON_NFS_OBJ_TYPE_BNDDIR_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_OBJ_TYPE_BNDDIR);
		putImageInRegistry(IIBMiConstants.ICON_NFS_OBJ_TYPE_DATAAREA_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_OBJ_TYPE_DATAAREA);
		putImageInRegistry(IIBMiConstants.ICON_NFS_OBJ_TYPE_DATAQUEUE_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_OBJ_TYPE_DATAQUEUE);
		putImageInRegistry(IIBMiConstants.ICON_NFS_OBJ_TYPE_DDMF_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_OBJ_TYPE_DDMF);
		putImageInRegistry(IIBMiConstants.ICON_NFS_OBJ_TYPE_ISERIESOBJ_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_OBJ_TYPE_ISERIESOBJ);
		putImageInRegistry(IIBMiConstants.ICON_NFS_OBJ_TYPE_JOBDESCRIPTION_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_OBJ_TYPE_JOBDESCRIPTION);
		putImageInRegistry(IIBMiConstants.ICON_NFS_OBJ_TYPE_JOBQ_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_OBJ_TYPE_JOBQ);
		putImageInRegistry(IIBMiConstants.ICON_NFS_OBJ_TYPE_MODULE_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_OBJ_TYPE_MODULE);
		// This entry uses the ICON_SYSTEM prefix in the middle of the object-type group, so its ID
		// and file constant are named differently from those around it.
		putImageInRegistry(IIBMiConstants.ICON_SYSTEM_ASUBPROC_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_SYSTEM_ASUBPROC);		
		putImageInRegistry(IIBMiConstants.ICON_NFS_OBJ_TYPE_MSGQ_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_OBJ_TYPE_MSGQ);
		putImageInRegistry(IIBMiConstants.ICON_NFS_OBJ_TYPE_OUTQ_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_OBJ_TYPE_OUTQ);
		putImageInRegistry(IIBMiConstants.ICON_NFS_OBJ_TYPE_PNLGRP_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_OBJ_TYPE_PNLGRP);
		putImageInRegistry(IIBMiConstants.ICON_NFS_OBJ_TYPE_PRINTERFILE_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_OBJ_TYPE_PRINTERFILE);
		putImageInRegistry(IIBMiConstants.ICON_NFS_OBJ_TYPE_SQLPKG_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_OBJ_TYPE_SQLPKG);
		putImageInRegistry(IIBMiConstants.ICON_NFS_OBJ_TYPE_TBL_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_OBJ_TYPE_TBL); 
		putImageInRegistry(IIBMiConstants.ICON_NFS_OBJ_TYPE_USRQ_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_OBJ_TYPE_USRQ);
		putImageInRegistry(IIBMiConstants.ICON_NFS_OBJ_TYPE_USRSPC_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_OBJ_TYPE_USRSPC);
		
		// Message icons
		putImageInRegistry(IIBMiConstants.ICON_NFS_OBJ_MSGF_MESSAGE_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_OBJ_MSGF_MESSAGE);

		// nfs member Type
		putImageInRegistry(IIBMiConstants.ICON_NFS_MBR_TYPE_DTA_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_MBR_TYPE_DTA);
		// Source and data member types get separate IDs, so code choosing a member icon must pick
		// between these two keys.
		putImageInRegistry(IIBMiConstants.ICON_NFS_MBR_TYPE_SRC_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_MBR_TYPE_SRC);
		
		// nfs record type
		putImageInRegistry(IIBMiConstants.ICON_NFS_RCD_TYPE_NORMAL_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_RCD_TYPE_NORMAL);

		// nfs field type
		putImageInRegistry(IIBMiConstants.ICON_NFS_FLD_TYPE_BIN_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_FLD_TYPE_BIN);
		// One ID per field data type is registered here; a field type with no entry in this list
		// has no registered image.
		putImageInRegistry(IIBMiConstants.ICON_NFS_FLD_TYPE_CHAR_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_FLD_TYPE_CHAR);
		putImageInRegistry(IIBMiConstants.ICON_NFS_FLD_TYPE_DATE_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_FLD_TYPE_DATE);
		putImageInRegistry(IIBMiConstants.ICON_NFS_FLD_TYPE_FLOAT_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_FLD_TYPE_FLOAT);
		putImageInRegistry(IIBMiConstants.ICON_NFS_FLD_TYPE_HEX_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_FLD_TYPE_HEX);
		putImageInRegistry(IIBMiConstants.ICON_NFS_FLD_TYPE_PACKED_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_FLD_TYPE_PACKED);
		putImageInRegistry(IIBMiConstants.ICON_NFS_FLD_TYPE_TIME_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_FLD_TYPE_TIME);
		putImageInRegistry(IIBMiConstants.ICON_NFS_FLD_TYPE_TIMESTAMP_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_FLD_TYPE_TIMESTAMP);
		putImageInRegistry(IIBMiConstants.ICON_NFS_FLD_TYPE_ZONED_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_FLD_TYPE_ZONED );		
		
        // message icons
  		putImageInRegistry(IIBMiConstants.ICON_SYSTEM_MESSAGE_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_OBJ_TYPE_SYSTEM400_MESSAGE);
  		// The keys here use the ICON_SYSTEM message prefix, while the file constants use the
  		// object-type message names. Code must look the image up by the ICON_SYSTEM ID, not by the
  		// file constant's name.
  		putImageInRegistry(IIBMiConstants.ICON_SYSTEM_MESSAGESEVERE_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_OBJ_TYPE_SYSTEM400_MESSAGESEVERE);
      
        // run icon
        putImageInRegistry(IIBMiConstants.ICON_SYSTEM_RUN_ID, PATH_ICONS_WVC+IIBMiConstants.ICON_SYSTEM_RUN);		

    		//wizard pages images
		putImageInRegistry(IIBMiConstants.ICON_ACTION_NEWOBJ_WIZ_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_ACTION_NEWOBJ_WIZ);
		// Wizard-page images and ICON_SYSTEM images for the same new-object action are registered
		// under different IDs. Both keys stay in the registry and each must keep its own entry.
		putImageInRegistry(IIBMiConstants.ICON_ACTION_NEWLIB_WIZ_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_ACTION_NEWLIB_WIZ);
		putImageInRegistry(IIBMiConstants.ICON_SYSTEM_NEWLIBRARY_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_SYSTEM_NEWLIBRARY );
		putImageInRegistry(IIBMiConstants.ICON_ACTION_NEWSRCFILE_WIZ_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_ACTION_NEWSRCFILE_WIZ);
		putImageInRegistry(IIBMiConstants.ICON_SYSTEM_NEWSRCFILE_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_SYSTEM_NEWSRCFILE );
		putImageInRegistry(IIBMiConstants.ICON_SYSTEM_NEWMEMBER_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_SYSTEM_NEWMEMBER );
		putImageInRegistry(IIBMiConstants.ICON_ACTION_NEWMBR_WIZ_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_ACTION_NEWMBR_WIZ );
        // The new message file, message, data queue and data area entries repeat the same split:
        // one ICON_SYSTEM key and one wizard key for each.
        putImageInRegistry(IIBMiConstants.ICON_SYSTEM_NEWMSGFILE_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_SYSTEM_NEWMSGFILE );
        putImageInRegistry(IIBMiConstants.ICON_SYSTEM_NEWMSG_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_SYSTEM_NEWMSG );		
        putImageInRegistry(IIBMiConstants.ICON_SYSTEM_NEWDTAQ_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_SYSTEM_NEWDTAQ );
		putImageInRegistry(IIBMiConstants.ICON_SYSTEM_NEWDTAARA_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_SYSTEM_NEWDTAARA );
        putImageInRegistry(IIBMiConstants.ICON_ACTION_NEWMSGFILE_WIZ_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_ACTION_NEWMSGFILE_WIZ );
        putImageInRegistry(IIBMiConstants.ICON_ACTION_NEWMSG_WIZ_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_ACTION_NEWMSG_WIZ );		
        putImageInRegistry(IIBMiConstants.ICON_ACTION_NEWDTAQ_WIZ_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_ACTION_NEWDTAQ_WIZ );
        putImageInRegistry(IIBMiConstants.ICON_ACTION_NEWDTAARA_WIZ_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_ACTION_NEWDTAARA_WIZ );
        
        // job icons
        putImageInRegistry(IIBMiConstants.ICON_JOBSUBSYSTEM_ID, PATH_ICONS_WVC +IIBMiConstants.ICON_JOBSUBSYSTEM);
		// Each job state (plain, active, queued, server, interactive) has its own key, so code
		// choosing a job icon picks by state from these IDs.
		putImageInRegistry(IIBMiConstants.ICON_SYSTEM_JOB_ID, PATH_ICONS_WVC +IIBMiConstants.ICON_SYSTEM_JOB);				
		putImageInRegistry(IIBMiConstants.ICON_SYSTEM_JOBACTIVE_ID, PATH_ICONS_WVC +IIBMiConstants.ICON_SYSTEM_JOBACTIVE);				
		putImageInRegistry(IIBMiConstants.ICON_SYSTEM_JOBQUEUED_ID, PATH_ICONS_WVC +IIBMiConstants.ICON_SYSTEM_JOBQUEUED);				
		putImageInRegistry(IIBMiConstants.ICON_SYSTEM_SERVERJOB_ID, PATH_ICONS_WVC +IIBMiConstants.ICON_SYSTEM_SERVERJOB);				
		putImageInRegistry(IIBMiConstants.ICON_SYSTEM_INTERJOB_ID, PATH_ICONS_WVC +IIBMiConstants.ICON_SYSTEM_INTERJOB);				

		// action icons
		putImageInRegistry(IIBMiConstants.ICON_NFS_ACTION_REFRESH_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_ACTION_REFRESH);					
		// Disabled images are registered as separate entries from the enabled ones, so an action
		// can show its disabled look without changing the image at run time.
		putImageInRegistry(IIBMiConstants.ICON_NFS_ACTION_REFRESH_DISABLE_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_ACTION_REFRESH_DISABLE);					
		// Five severity levels are registered, from information through terminating, each with its
		// own key for error-list entries.
		putImageInRegistry(IIBMiConstants.ICON_ERRORLIST_SEVERITY_INFORMATION_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_ERRORLIST_SEVERITY_INFORMATION);
		putImageInRegistry(IIBMiConstants.ICON_ERRORLIST_SEVERITY_WARNING_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_ERRORLIST_SEVERITY_WARNING);
		putImageInRegistry(IIBMiConstants.ICON_ERRORLIST_SEVERITY_ERROR_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_ERRORLIST_SEVERITY_ERROR);
		putImageInRegistry(IIBMiConstants.ICON_ERRORLIST_SEVERITY_SEVERE_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_ERRORLIST_SEVERITY_SEVERE);
		putImageInRegistry(IIBMiConstants.ICON_ERRORLIST_SEVERITY_TERMINATING_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_ERRORLIST_SEVERITY_TERMINATING);
		putImageInRegistry(IIBMiConstants.ICON_ERRORLIST_MODIFIED_LINE_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_ERRORLIST_MODIFIED_LINE);
		putImageInRegistry(IIBMiConstants.ICON_ERRORLIST_DELETED_LINE_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_ERRORLIST_DELETED_LINE);
		putImageInRegistry(IIBMiConstants.ICON_ERRORLIST_GO_BACK_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_ERRORLIST_GO_BACK);
		putImageInRegistry(IIBMiConstants.ICON_ERRORLIST_GO_FORWARD_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_ERRORLIST_GO_FORWARD);
		putImageInRegistry(IIBMiConstants.ICON_ERRORLIST_REMOVE_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_ERRORLIST_REMOVE);
		putImageInRegistry(IIBMiConstants.ICON_ERRORLIST_REMOVE_ALL_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_ERRORLIST_REMOVE_ALL);
		// The disabled versions of the error-list navigation and remove actions pair with the
		// enabled ones registered just above.
		putImageInRegistry(IIBMiConstants.ICON_ERRORLIST_GO_BACK_DISABLE_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_ERRORLIST_GO_BACK_DISABLE);
		putImageInRegistry(IIBMiConstants.ICON_ERRORLIST_GO_FORWARD_DISABLE_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_ERRORLIST_GO_FORWARD_DISABLE);
		putImageInRegistry(IIBMiConstants.ICON_ERRORLIST_REMOVE_DISABLE_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_ERRORLIST_REMOVE_DISABLE);
		putImageInRegistry(IIBMiConstants.ICON_ERRORLIST_REMOVE_ALL_DISABLE_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_ERRORLIST_REMOVE_ALL_DISABLE);
		// The table-view up action has an enabled and a disabled image, following the same pairing
		// as the refresh action.
		putImageInRegistry(IIBMiConstants.ICON_NFS_ACTION_TABLEVIEW_UP_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_ACTION_TABLEVIEW_UP);
		putImageInRegistry(IIBMiConstants.ICON_NFS_ACTION_TABLEVIEW_UP_DISABLED_ID, PATH_ICONS_WVC + IIBMiConstants.ICON_NFS_ACTION_TABLEVIEW_UP_DISABLED);

		// key field
		putImageInRegistry(IIBMiConstants.ICON_SYSTEM_KEYFIELD_ID,  PATH_ICONS_WVC + IIBMiConstants.ICON_SYSTEM_KEYFIELD);
		// null field icons
		putImageInRegistry(IIBMiConstants.ICON_NULL_FIELD_ID,  PATH_ICONS_WVC + IIBMiConstants.ICON_NULL_FIELD);
		// Two separate keys are used for null-field images: one plain and one object variant.
		putImageInRegistry(IIBMiConstants.ICON_NULL_FIELD_OBJ_ID,  PATH_ICONS_WVC + IIBMiConstants.ICON_NULL_FIELD_OBJ);		

		// coded
		putImageInRegistry(IIBMiConstants.ICON_SYSTEM_CODE_ID,  PATH_ICONS_WVC + IIBMiConstants.ICON_SYSTEM_CODE);
		// The two coded-image keys sit next to each other and each needs its own file constant.
		putImageInRegistry(IIBMiConstants.ICON_SYSTEM_CODEDSU_ID,  PATH_ICONS_WVC + IIBMiConstants.ICON_SYSTEM_CODEDSU);

		// spooled file icons
		putImageInRegistry(IIBMiConstants.ICON_SPLF_FILTER_ID,  PATH_ICONS_WVC + IIBMiConstants.ICON_SPLF_FILTER);
		// The spooled-file filter, object and two view-mode images are registered last, each under
		// its own ID.
		putImageInRegistry(IIBMiConstants.ICON_SPLF_OBJ_ID,  PATH_ICONS_WVC + IIBMiConstants.ICON_SPLF_OBJ);
		putImageInRegistry(IIBMiConstants.ICON_SPLF_VIEW_IMAGE_ID,  PATH_ICONS_WVC + IIBMiConstants.ICON_SPLF_VIEW_IMAGE);
		putImageInRegistry(IIBMiConstants.ICON_SPLF_VIEW_TEXT_ID,  PATH_ICONS_WVC + IIBMiConstants.ICON_SPLF_VIEW_TEXT);
				
		}

 }
