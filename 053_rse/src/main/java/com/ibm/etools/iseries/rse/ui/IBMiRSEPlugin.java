/*
 * Activator for the RSE UI bundle. OSGi calls start and stop. start keeps a static singleton,
 * registers adapter factories, sets connection-daemon preference defaults, and then, if a
 * workspace exists, hooks workspace and system-registry listeners, may start the communications
 * daemon, schedules an introduction job and forces an adapter to load. initializeImageRegistry
 * maps icon IDs to file paths under the plugin's icon folder. The singleton is non-null only
 * between start and stop, so callers of getDefault must run inside that window.
 */
package com.ibm.etools.iseries.rse.ui;

import com.ibm.etools.iseries.rse.ui.intro.DisplayRSEIntroductionJob;
import com.ibm.etools.iseries.rse.ui.resources.QSYSTempFileListener;
import com.ibm.etools.iseries.rse.ui.search.SearchResultAdapterFactory;
import com.ibm.etools.iseries.rse.ui.view.SystemViewQSYSAdapterFactory;
import com.ibm.etools.iseries.rse.ui.view.errorlist.QSYSErrorListTriggerListener;
import com.ibm.etools.iseries.subsystems.ifs.files.IFSFileSubSystemConfiguration;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.api.SystemCommunicationsDaemon;

import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.runtime.IAdapterManager;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.rse.core.IRSECoreRegistry;
import org.eclipse.rse.core.IRSESystemType;
import org.eclipse.rse.core.RSECorePlugin;
import org.eclipse.rse.core.RSEPreferencesManager;
import org.eclipse.rse.core.events.SystemResourceChangeEvent;
import org.eclipse.rse.core.model.ISystemRegistry;
import org.eclipse.rse.ui.SystemBasePlugin;
import org.eclipse.rse.ui.subsystems.ISubSystemConfigurationAdapter;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;

/**
 * Activator class of the IBM i RSE UI plugin.
 */
public class IBMiRSEPlugin extends SystemBasePlugin {
	
	public static final String Copyright = "(C) Copyright IBM Corp. 2008.  All Rights Reserved."; //$NON-NLS-1$
	
    /**
     * The plugin ID - must match the plugin ID in plugin.xml unless this is not
     * a plugin based product.
     */
    public static final String PLUGIN_ID = "com.ibm.etools.iseries.rse.ui"; //$NON-NLS-1$

    /**
     * Prefix for every help context ID specific to this plugin
     */
    public static final String HELPPREFIX = "com.ibm.etools.iseries.rse.ui" + "."; //$NON-NLS-1$ //$NON-NLS-2$

    // --------------------------------
    // CLASS DATA MEMBERS...
    // --------------------------------
    private static IBMiRSEPlugin plugin;

    /**
     * Built when the class is initialised, not in start, so getSystemViewQSYSAdapterFactory
     * returns the same non-null instance before start, after stop and across every caller.
     */
    private static SystemViewQSYSAdapterFactory systemViewQSYSAdapterFactory = new SystemViewQSYSAdapterFactory();

    // Adapter factory to adapt a Search Result to certain interfaces
    private SearchResultAdapterFactory sraf;

    /**
     * Returns the singleton instance of this plugin
     * 
     * @return The plugin
     */
    public static IBMiRSEPlugin getDefault()
    {
        // Holds null until start has assigned it and again once stop has cleared it, so a caller
        // running outside the bundle's active period must cope with null.
        return plugin;
    }

    /**
     * Return the System view Adapter Factory.
     * 
     * @return SystemViewQSYSAdapterFactory
     */
	public static SystemViewQSYSAdapterFactory getSystemViewQSYSAdapterFactory() {
		// Needs no started plugin, because the factory comes from the static field rather than
		// from the singleton.
		return systemViewQSYSAdapterFactory;
	}

    /**
     * Override to do your own startup work.
     * <p>
     * If you override, be sure to call super.start()!
     */
    @Override
    public void start(BundleContext context) throws Exception
    {
        // The base class initialises first; only after that is the instance published for
        // getDefault.
        super.start(context);
        // Code started from the steps below can reach the plugin through getDefault, because it is
        // assigned before any of them run.
        plugin = this;

        // Get the Adapter manager
        IAdapterManager manager = Platform.getAdapterManager();

        // Get a new SRFactory and register it with the manager
        sraf = new SearchResultAdapterFactory();
        // Registered before the workspace check, so search results adapt even when the rest of
        // startup is skipped.
        sraf.registerWithManager(manager);
    
        // The defaults go into the store of another bundle, so that bundle is touched and must
        // resolve at this point.
        IPreferenceStore prefStore = QSYSSubSystemPlugin.getDefault().getPreferenceStore();
        // setDefault fills only the default layer, so a value the user has stored still wins. With
        // nothing stored, reading this key gives true.
        prefStore.setDefault("com.ibm.etools.iseries.subsystems.qsys.daemon.autostart", true); //$NON-NLS-1$
        // With no stored value, reading the port key gives 4300.
        prefStore.setDefault("com.ibm.etools.iseries.subsystems.qsys.daemonPort", 4300); //$NON-NLS-1$
        
        // The plugin is already published and the search adapter already registered by now. An
        // early return therefore leaves those in effect and skips only the steps below.
        IWorkspace wsRoot = getWorkspace();
        // Without a workspace the rest of the startup work is skipped
        if (wsRoot == null) {
        	// The failure is only logged. start still completes normally, so the bundle stays
        	// active but has no listeners and no daemon.
        	logError("IBMiRSEPlugin#start(): workspace is null!"); //$NON-NLS-1$
        	return;
        }
        // POST_CHANGE makes the workspace notify this listener once per finished change batch,
        // after the resource tree is updated, not during the change.
        wsRoot.addResourceChangeListener(
            QSYSTempFileListener.getListener(), IResourceChangeEvent.POST_CHANGE);
        
	    // The daemon object is fetched whether or not it gets started, but only the auto-start
	    // branch uses it.
	    SystemCommunicationsDaemon daemon = SystemCommunicationsDaemon.getInstance();
	    if (SystemCommunicationsDaemon.isAutoStart()) {
		    // After a successful start, the daemon is flagged as started by startup. If
		    // startDaemon throws, start ends here and none of the later steps run.
		    daemon.startDaemon(false);
		    daemon.setStartedByStartup(true);
	    }
	    
	    // schedule only queues the job, so start returns without waiting for the introduction to
	    // appear.
	    new DisplayRSEIntroductionJob().schedule();
	    
		// The returned adapter is thrown away. The call is made so the adapter manager loads the
		// adapter registered for that configuration type, activating its contributing bundle if
		// needed.
		Platform
				.getAdapterManager()
				.loadAdapter(new IFSFileSubSystemConfiguration(), ISubSystemConfigurationAdapter.class.getName());
		
	    // Attached to the system registry rather than the workspace, so this listener receives RSE
	    // system resource events, not file changes.
	    RSECorePlugin.getTheSystemRegistry().addSystemResourceChangeListener(QSYSErrorListTriggerListener.getListener());
	    	
		// getBundle returns null when the bundle is not installed, in which case nothing is
		// logged.
		Bundle bundle = Platform.getBundle("com.ibm.rational.developer.ibmi.product"); //$NON-NLS-1$
		if (bundle != null) {			
			// The entry is written at INFO severity under this plugin's ID, with the installed
			// bundle's version appended to the text.
			getLog().log(new Status(IStatus.INFO, PLUGIN_ID, "Rational Developer for i product plugin version " + bundle.getVersion())); //$NON-NLS-1$
		}
    }

    /**
     * Override to do your own shutdown work.
     * <p>
     * If you override this, be sure to call super.stop()!
     */
    @Override
    public void stop(BundleContext context) throws Exception
    {
        // Cleared before the base class shuts down, so getDefault already returns null during the
        // rest of shutdown.
        plugin = null;
        // Only the singleton is cleared here; listeners, adapters and the daemon set up in start
        // are left untouched.
        super.stop(context);
    }

    /**
     * Our implementation of the abstract method declared by the abstract
     * parent.
     */
    protected void initializeImageRegistry()
    {
        // Every path below is this folder joined to a file name by plain concatenation, with no
        // separator added. The folder string or the file constants must therefore carry the
        // separator themselves.
        String iconPath = getIconPath();

        // Each call pairs a lookup ID with one icon file. Views fetch the image by the ID, so
        // changing an ID constant breaks the lookup while changing a file constant only swaps the
        // picture.
        putImageInRegistry(
            IIBMiConstants.ICON_NFS_FILTER_LIBRARY_ID, iconPath + IIBMiConstants.ICON_NFS_FILTER_LIBRARY);
        putImageInRegistry(
            IIBMiConstants.ICON_NFS_FILTER_LIBLIST_ID, iconPath + IIBMiConstants.ICON_NFS_FILTER_LIBLIST);
        putImageInRegistry(
            IIBMiConstants.ICON_NFS_FILTER_OBJECT_ID, iconPath + IIBMiConstants.ICON_NFS_FILTER_OBJECT);
        putImageInRegistry(
            IIBMiConstants.ICON_NFS_FILTER_MEMBER_ID, iconPath + IIBMiConstants.ICON_NFS_FILTER_MEMBER);
        // Same pattern as the filter icons above, written on one line. The ID and the file name
        // come from paired constants in IIBMiConstants.
        putImageInRegistry(IIBMiConstants.ICON_CMD_FILTER_CMD_ID, iconPath + IIBMiConstants.ICON_CMD_FILTER_CMD);
        putImageInRegistry(
            IIBMiConstants.ICON_SYSTEM_FILTER_WWLIBS_ID, iconPath + IIBMiConstants.ICON_SYSTEM_FILTER_WWLIBS);
        putImageInRegistry(
            IIBMiConstants.ICON_SYSTEM_FILTER_WWOBJS_ID, iconPath + IIBMiConstants.ICON_SYSTEM_FILTER_WWOBJS);
        putImageInRegistry(
            IIBMiConstants.ICON_SYSTEM_FILTER_WWMBRS_ID, iconPath + IIBMiConstants.ICON_SYSTEM_FILTER_WWMBRS);

        putImageInRegistry(IIBMiConstants.ICON_JOB_FILTER_JOB_ID, iconPath + IIBMiConstants.ICON_JOB_FILTER_JOB);

        // Object types
        putImageInRegistry(
            IIBMiConstants.ICON_NFS_OBJ_TYPE_CURRLIB_ID, iconPath + IIBMiConstants.ICON_NFS_OBJ_TYPE_CURRLIB);
        putImageInRegistry(
            IIBMiConstants.ICON_NFS_OBJ_TYPE_LIBRARY_ID, iconPath + IIBMiConstants.ICON_NFS_OBJ_TYPE_LIBRARY);
        putImageInRegistry(
            IIBMiConstants.ICON_NFS_OBJ_TYPE_PFSRC_ID, iconPath + IIBMiConstants.ICON_NFS_OBJ_TYPE_PFSRC);
        putImageInRegistry(
            IIBMiConstants.ICON_NFS_OBJ_TYPE_PHYSICALFILE_ID, iconPath + IIBMiConstants.ICON_NFS_OBJ_TYPE_PHYSICALFILE);
        putImageInRegistry(
            IIBMiConstants.ICON_NFS_OBJ_TYPE_DISPLAYFILE_ID, iconPath + IIBMiConstants.ICON_NFS_OBJ_TYPE_DISPLAYFILE);
        // Short object-type entries like this one differ from the wrapped ones only in layout. The
        // registration order has no effect, since each image is found by its own ID.
        putImageInRegistry(IIBMiConstants.ICON_NFS_OBJ_TYPE_LF_ID, iconPath + IIBMiConstants.ICON_NFS_OBJ_TYPE_LF);
        putImageInRegistry(IIBMiConstants.ICON_NFS_OBJ_TYPE_SAVF_ID, iconPath + IIBMiConstants.ICON_NFS_OBJ_TYPE_SAVF);
        putImageInRegistry( 
            IIBMiConstants.ICON_NFS_OBJ_TYPE_MESSAGEFILE_ID, iconPath + IIBMiConstants.ICON_NFS_OBJ_TYPE_MESSAGEFILE);
        putImageInRegistry( 
            IIBMiConstants.ICON_NFS_OBJ_TYPE_PROGRAM_ID, iconPath + IIBMiConstants.ICON_NFS_OBJ_TYPE_PROGRAM);
        putImageInRegistry( 
            IIBMiConstants.ICON_NFS_OBJ_TYPE_SERVICEPGM_ID, iconPath + IIBMiConstants.ICON_NFS_OBJ_TYPE_SERVICEPGM);
        putImageInRegistry(IIBMiConstants.ICON_NFS_OBJ_TYPE_CMD_ID, iconPath + IIBMiConstants.ICON_NFS_OBJ_TYPE_CMD);
        putImageInRegistry( 
            IIBMiConstants.ICON_NFS_OBJ_TYPE_BNDDIR_ID, iconPath + IIBMiConstants.ICON_NFS_OBJ_TYPE_BNDDIR);
        putImageInRegistry( 
            IIBMiConstants.ICON_NFS_OBJ_TYPE_DATAAREA_ID, iconPath + IIBMiConstants.ICON_NFS_OBJ_TYPE_DATAAREA);
        putImageInRegistry( 
            IIBMiConstants.ICON_NFS_OBJ_TYPE_DATAQUEUE_ID, iconPath + IIBMiConstants.ICON_NFS_OBJ_TYPE_DATAQUEUE);
        putImageInRegistry( 
            IIBMiConstants.ICON_NFS_OBJ_TYPE_DDMF_ID, iconPath + IIBMiConstants.ICON_NFS_OBJ_TYPE_DDMF);
        putImageInRegistry( 
            IIBMiConstants.ICON_NFS_OBJ_TYPE_ISERIESOBJ_ID, iconPath + IIBMiConstants.ICON_NFS_OBJ_TYPE_ISERIESOBJ);
        putImageInRegistry( 
            IIBMiConstants.ICON_NFS_OBJ_TYPE_JOBDESCRIPTION_ID, iconPath
                + IIBMiConstants.ICON_NFS_OBJ_TYPE_JOBDESCRIPTION);
        putImageInRegistry( 
            IIBMiConstants.ICON_NFS_OBJ_TYPE_JOBQ_ID, iconPath + IIBMiConstants.ICON_NFS_OBJ_TYPE_JOBQ);
        putImageInRegistry( 
            IIBMiConstants.ICON_NFS_OBJ_TYPE_MODULE_ID, iconPath + IIBMiConstants.ICON_NFS_OBJ_TYPE_MODULE);
            
        // This entry sits among the object-type icons but uses a system constant pair rather than
        // an object-type pair.
        putImageInRegistry(IIBMiConstants.ICON_SYSTEM_ASUBPROC_ID, iconPath+IIBMiConstants.ICON_SYSTEM_ASUBPROC);
        putImageInRegistry( 
            IIBMiConstants.ICON_NFS_OBJ_TYPE_MSGQ_ID, iconPath + IIBMiConstants.ICON_NFS_OBJ_TYPE_MSGQ);
        putImageInRegistry( 
            IIBMiConstants.ICON_NFS_OBJ_TYPE_OUTQ_ID, iconPath + IIBMiConstants.ICON_NFS_OBJ_TYPE_OUTQ);
        putImageInRegistry( 
            IIBMiConstants.ICON_NFS_OBJ_TYPE_PNLGRP_ID, iconPath + IIBMiConstants.ICON_NFS_OBJ_TYPE_PNLGRP);
        putImageInRegistry( 
            IIBMiConstants.ICON_NFS_OBJ_TYPE_PRINTERFILE_ID, iconPath
                + IIBMiConstants.ICON_NFS_OBJ_TYPE_PRINTERFILE);
        putImageInRegistry( 
            IIBMiConstants.ICON_NFS_OBJ_TYPE_SQLPKG_ID, iconPath + IIBMiConstants.ICON_NFS_OBJ_TYPE_SQLPKG);
        putImageInRegistry( 
            IIBMiConstants.ICON_NFS_OBJ_TYPE_TBL_ID, iconPath + IIBMiConstants.ICON_NFS_OBJ_TYPE_TBL);
        putImageInRegistry( 
            IIBMiConstants.ICON_NFS_OBJ_TYPE_USRQ_ID, iconPath + IIBMiConstants.ICON_NFS_OBJ_TYPE_USRQ);
        putImageInRegistry( 
            IIBMiConstants.ICON_NFS_OBJ_TYPE_USRSPC_ID, iconPath + IIBMiConstants.ICON_NFS_OBJ_TYPE_USRSPC);

        // other object-related stuff
        putImageInRegistry( 
            IIBMiConstants.ICON_NFS_OBJ_MSGF_MESSAGE_ID, iconPath + IIBMiConstants.ICON_NFS_OBJ_MSGF_MESSAGE);

        // Stuff within File members
        putImageInRegistry( 
            IIBMiConstants.ICON_NFS_MBR_TYPE_DTA_ID, iconPath + IIBMiConstants.ICON_NFS_MBR_TYPE_DTA);
        putImageInRegistry( 
            IIBMiConstants.ICON_NFS_MBR_TYPE_SRC_ID, iconPath + IIBMiConstants.ICON_NFS_MBR_TYPE_SRC);
        putImageInRegistry( 
            IIBMiConstants.ICON_NFS_RCD_TYPE_NORMAL_ID, iconPath + IIBMiConstants.ICON_NFS_RCD_TYPE_NORMAL);
        putImageInRegistry( 
            IIBMiConstants.ICON_NFS_FLD_TYPE_BIN_ID, iconPath + IIBMiConstants.ICON_NFS_FLD_TYPE_BIN);
        putImageInRegistry( 
            IIBMiConstants.ICON_NFS_FLD_TYPE_CHAR_ID, iconPath + IIBMiConstants.ICON_NFS_FLD_TYPE_CHAR);
        putImageInRegistry( 
            IIBMiConstants.ICON_NFS_FLD_TYPE_DATE_ID, iconPath + IIBMiConstants.ICON_NFS_FLD_TYPE_DATE);
        putImageInRegistry( 
            IIBMiConstants.ICON_NFS_FLD_TYPE_FLOAT_ID, iconPath + IIBMiConstants.ICON_NFS_FLD_TYPE_FLOAT);
        putImageInRegistry( 
            IIBMiConstants.ICON_NFS_FLD_TYPE_HEX_ID, iconPath + IIBMiConstants.ICON_NFS_FLD_TYPE_HEX);
        putImageInRegistry( 
            IIBMiConstants.ICON_NFS_FLD_TYPE_PACKED_ID, iconPath + IIBMiConstants.ICON_NFS_FLD_TYPE_PACKED);
        putImageInRegistry( 
            IIBMiConstants.ICON_NFS_FLD_TYPE_TIME_ID, iconPath + IIBMiConstants.ICON_NFS_FLD_TYPE_TIME);
        putImageInRegistry( 
            IIBMiConstants.ICON_NFS_FLD_TYPE_TIMESTAMP_ID, iconPath
                + IIBMiConstants.ICON_NFS_FLD_TYPE_TIMESTAMP);
        putImageInRegistry( 
            IIBMiConstants.ICON_NFS_FLD_TYPE_ZONED_ID, iconPath + IIBMiConstants.ICON_NFS_FLD_TYPE_ZONED);

        // For messages
        putImageInRegistry( 
            IIBMiConstants.ICON_SYSTEM_MESSAGE_ID, iconPath + IIBMiConstants.ICON_NFS_OBJ_TYPE_SYSTEM400_MESSAGE);
        // Here the ID and file constants do not share a name stem, so the message images are found
        // under the system message IDs while the files come from the object-type constants.
        putImageInRegistry( 
            IIBMiConstants.ICON_SYSTEM_MESSAGESEVERE_ID, iconPath
                + IIBMiConstants.ICON_NFS_OBJ_TYPE_SYSTEM400_MESSAGESEVERE);

        // For actions
        putImageInRegistry(IIBMiConstants.ICON_SYSTEM_RUN_ID, iconPath + IIBMiConstants.ICON_SYSTEM_RUN);
        putImageInRegistry( 
            IIBMiConstants.ICON_ACTION_NEWOBJ_WIZ_ID, iconPath + IIBMiConstants.ICON_ACTION_NEWOBJ_WIZ);
        putImageInRegistry( 
            IIBMiConstants.ICON_ACTION_NEWLIB_WIZ_ID, iconPath + IIBMiConstants.ICON_ACTION_NEWLIB_WIZ);
        putImageInRegistry( 
            IIBMiConstants.ICON_SYSTEM_NEWLIBRARY_ID, iconPath + IIBMiConstants.ICON_SYSTEM_NEWLIBRARY);
        putImageInRegistry( 
            IIBMiConstants.ICON_ACTION_NEWSRCFILE_WIZ_ID, iconPath + IIBMiConstants.ICON_ACTION_NEWSRCFILE_WIZ);
        putImageInRegistry( 
            IIBMiConstants.ICON_SYSTEM_NEWSRCFILE_ID, iconPath + IIBMiConstants.ICON_SYSTEM_NEWSRCFILE);
        putImageInRegistry( 
            IIBMiConstants.ICON_SYSTEM_NEWMEMBER_ID, iconPath + IIBMiConstants.ICON_SYSTEM_NEWMEMBER);
        putImageInRegistry( 
            IIBMiConstants.ICON_ACTION_NEWMBR_WIZ_ID, iconPath + IIBMiConstants.ICON_ACTION_NEWMBR_WIZ);
        putImageInRegistry( 
            IIBMiConstants.ICON_SYSTEM_NEWMSGFILE_ID, iconPath + IIBMiConstants.ICON_SYSTEM_NEWMSGFILE);
        putImageInRegistry( 
            IIBMiConstants.ICON_SYSTEM_NEWMSG_ID, iconPath + IIBMiConstants.ICON_SYSTEM_NEWMSG);
        putImageInRegistry( 
            IIBMiConstants.ICON_SYSTEM_NEWDTAQ_ID, iconPath + IIBMiConstants.ICON_SYSTEM_NEWDTAQ);
        putImageInRegistry( 
            IIBMiConstants.ICON_SYSTEM_NEWDTAARA_ID, iconPath + IIBMiConstants.ICON_SYSTEM_NEWDTAARA);
        putImageInRegistry( 
            IIBMiConstants.ICON_ACTION_NEWMSGFILE_WIZ_ID, iconPath + IIBMiConstants.ICON_ACTION_NEWMSGFILE_WIZ);
        putImageInRegistry( 
            IIBMiConstants.ICON_ACTION_NEWMSG_WIZ_ID, iconPath + IIBMiConstants.ICON_ACTION_NEWMSG_WIZ);
        putImageInRegistry( 
            IIBMiConstants.ICON_ACTION_NEWDTAQ_WIZ_ID, iconPath + IIBMiConstants.ICON_ACTION_NEWDTAQ_WIZ);
        putImageInRegistry( 
            IIBMiConstants.ICON_ACTION_NEWDTAARA_WIZ_ID, iconPath + IIBMiConstants.ICON_ACTION_NEWDTAARA_WIZ);
        putImageInRegistry( 
            IIBMiConstants.ICON_JOBSUBSYSTEM_ID, iconPath+IIBMiConstants.ICON_JOBSUBSYSTEM);
        putImageInRegistry( 
            IIBMiConstants.ICON_SYSTEM_JOB_ID, iconPath+IIBMiConstants.ICON_SYSTEM_JOB);
        putImageInRegistry( 
            IIBMiConstants.ICON_SYSTEM_JOBACTIVE_ID, iconPath+IIBMiConstants.ICON_SYSTEM_JOBACTIVE);
        putImageInRegistry( 
            IIBMiConstants.ICON_SYSTEM_JOBQUEUED_ID, iconPath+IIBMiConstants.ICON_SYSTEM_JOBQUEUED);
        putImageInRegistry( 
            IIBMiConstants.ICON_SYSTEM_SERVERJOB_ID, iconPath+IIBMiConstants.ICON_SYSTEM_SERVERJOB);
        putImageInRegistry( 
            IIBMiConstants.ICON_SYSTEM_INTERJOB_ID, iconPath+IIBMiConstants.ICON_SYSTEM_INTERJOB);

        // For table view buttons
        putImageInRegistry( 
            IIBMiConstants.ICON_NFS_ACTION_REFRESH_ID, iconPath + IIBMiConstants.ICON_NFS_ACTION_REFRESH);
        // Enabled and disabled variants are separate registry entries, so code that greys out a
        // button must look up the disabled ID itself.
        putImageInRegistry( 
            IIBMiConstants.ICON_NFS_ACTION_REFRESH_DISABLE_ID, iconPath
                + IIBMiConstants.ICON_NFS_ACTION_REFRESH_DISABLE);
        
        // For the error list view
        putImageInRegistry( 
        	IIBMiConstants.ICON_ERRORLIST_SEVERITY_INFORMATION_ID, iconPath + IIBMiConstants.ICON_ERRORLIST_SEVERITY_INFORMATION);
        // The severity icons for the error list are registered one per level, each under its own
        // ID.
        putImageInRegistry( 
        	IIBMiConstants.ICON_ERRORLIST_SEVERITY_WARNING_ID, iconPath + IIBMiConstants.ICON_ERRORLIST_SEVERITY_WARNING);
        putImageInRegistry( 
        	IIBMiConstants.ICON_ERRORLIST_SEVERITY_ERROR_ID, iconPath + IIBMiConstants.ICON_ERRORLIST_SEVERITY_ERROR);
        putImageInRegistry( 
        	IIBMiConstants.ICON_ERRORLIST_SEVERITY_SEVERE_ID, iconPath + IIBMiConstants.ICON_ERRORLIST_SEVERITY_SEVERE);
        putImageInRegistry( 
        	IIBMiConstants.ICON_ERRORLIST_SEVERITY_TERMINATING_ID, iconPath + IIBMiConstants.ICON_ERRORLIST_SEVERITY_TERMINATING);  
        
        // Icons for modified and deleted lines in the error list, each under its own ID, follow
        // the severity icons.
        putImageInRegistry( 
        	IIBMiConstants.ICON_ERRORLIST_MODIFIED_LINE_ID, iconPath + IIBMiConstants.ICON_ERRORLIST_MODIFIED_LINE);        
        
        putImageInRegistry( 
        	IIBMiConstants.ICON_ERRORLIST_DELETED_LINE_ID, iconPath + IIBMiConstants.ICON_ERRORLIST_DELETED_LINE);        
        
        // For error list buttons
        putImageInRegistry( 
        		IIBMiConstants.ICON_ERRORLIST_GO_BACK_ID, iconPath + IIBMiConstants.ICON_ERRORLIST_GO_BACK);
            
        putImageInRegistry( 
        		IIBMiConstants.ICON_ERRORLIST_GO_FORWARD_ID, iconPath + IIBMiConstants.ICON_ERRORLIST_GO_FORWARD);

        putImageInRegistry( 
        		IIBMiConstants.ICON_ERRORLIST_REMOVE_ID, iconPath + IIBMiConstants.ICON_ERRORLIST_REMOVE);
        
        putImageInRegistry( 
        		IIBMiConstants.ICON_ERRORLIST_REMOVE_ALL_ID, iconPath + IIBMiConstants.ICON_ERRORLIST_REMOVE_ALL);
        
        // Disabled twins of the error-list navigation and removal buttons, each under an ID
        // distinct from its enabled form.
        putImageInRegistry( 
        		IIBMiConstants.ICON_ERRORLIST_GO_BACK_DISABLE_ID, iconPath + IIBMiConstants.ICON_ERRORLIST_GO_BACK_DISABLE);
            
        putImageInRegistry( 
        		IIBMiConstants.ICON_ERRORLIST_GO_FORWARD_DISABLE_ID, iconPath + IIBMiConstants.ICON_ERRORLIST_GO_FORWARD_DISABLE);

        putImageInRegistry( 
        		IIBMiConstants.ICON_ERRORLIST_REMOVE_DISABLE_ID, iconPath + IIBMiConstants.ICON_ERRORLIST_REMOVE_DISABLE);

        putImageInRegistry( 
        		IIBMiConstants.ICON_ERRORLIST_REMOVE_ALL_DISABLE_ID, iconPath + IIBMiConstants.ICON_ERRORLIST_REMOVE_ALL_DISABLE);
        
        putImageInRegistry( 
                IIBMiConstants.ICON_NFS_ACTION_TABLEVIEW_UP_ID, iconPath + IIBMiConstants.ICON_NFS_ACTION_TABLEVIEW_UP);
        // The table-view up action gets a separate disabled image here, following the same pattern
        // as refresh.
        putImageInRegistry( 
                IIBMiConstants.ICON_NFS_ACTION_TABLEVIEW_UP_DISABLED_ID, 
                iconPath + IIBMiConstants.ICON_NFS_ACTION_TABLEVIEW_UP_DISABLED);
        
        putImageInRegistry( 
                IIBMiConstants.ICON_SYSTEM_KEYFIELD_ID, iconPath + IIBMiConstants.ICON_SYSTEM_KEYFIELD);
        
        putImageInRegistry( 
            IIBMiConstants.ICON_NULL_FIELD_ID, iconPath + IIBMiConstants.ICON_NULL_FIELD);
        putImageInRegistry( 
                IIBMiConstants.ICON_NULL_FIELD_OBJ_ID, iconPath + IIBMiConstants.ICON_NULL_FIELD_OBJ);
        
        putImageInRegistry( 
                IIBMiConstants.ICON_SYSTEM_CODE_ID, iconPath + IIBMiConstants.ICON_SYSTEM_CODE);
        putImageInRegistry( 
                IIBMiConstants.ICON_SYSTEM_CODEDSU_ID, iconPath + IIBMiConstants.ICON_SYSTEM_CODEDSU);

        // Spooled-file filter, object and viewer icons close the registry, each under its own ID.
        putImageInRegistry( 
                IIBMiConstants.ICON_SPLF_FILTER_ID, iconPath + IIBMiConstants.ICON_SPLF_FILTER);
        putImageInRegistry( 
                IIBMiConstants.ICON_SPLF_OBJ_ID, iconPath + IIBMiConstants.ICON_SPLF_OBJ);
        putImageInRegistry( 
                IIBMiConstants.ICON_SPLF_VIEW_IMAGE_ID, iconPath + IIBMiConstants.ICON_SPLF_VIEW_IMAGE);
        // The last entry, for the text viewer. The registry holds exactly the pairs listed in this
        // method.
        putImageInRegistry( 
                IIBMiConstants.ICON_SPLF_VIEW_TEXT_ID, iconPath + IIBMiConstants.ICON_SPLF_VIEW_TEXT);
    }
    
    /* 
     * Disable the z/OS system type once, remembering that in the preferences.
     */
    private void disableConfusingSystemTypes() 
    {
    	// The once-only marker lives in this plugin's own preference store, unlike the daemon
    	// defaults, which go to the subsystem plugin's store.
    	IPreferenceStore store = getPreferenceStore();
	    // getBoolean yields false when the key was never stored and has no default, so a fresh
	    // workspace enters the branch below.
	    Boolean doneThis = store.getBoolean("com.ibm.etools.iseries.rse.ui.preferences.has.disabled.confusing.system.types"); //$NON-NLS-1$
	    if (!doneThis)
	    {   
	        IRSECoreRegistry sr = RSECorePlugin.getTheCoreRegistry();
	        // The lookup returns null when no system type with this ID is installed, and the check
	        // below then skips the disable.
	        IRSESystemType zsys = sr.getSystemTypeById("com.ibm.etools.zos.system"); //$NON-NLS-1$
	        if ((zsys != null) && (zsys.isEnabled()))
	        {
	        	// The type is disabled only when it exists and is currently enabled, so a type
	        	// already disabled is left alone.
	        	RSEPreferencesManager.setIsSystemTypeEnabled(zsys, false);
	        }
	        // The marker is set even when the type was missing or already disabled, so the branch
	        // runs at most once per preference store. A later re-enable by the user is therefore
	        // not undone.
	        store.setValue("com.ibm.etools.iseries.rse.ui.preferences.has.disabled.confusing.system.types", true); //$NON-NLS-1$
	        // The marker is saved to disk at once; without this, a crash before a normal save
	        // would let the branch run again next session.
	        savePreferenceStore();
	        ISystemRegistry sysReg = RSECorePlugin.getTheSystemRegistry();
	        // The event uses the registry as both source and parent, so listeners on the system
	        // registry are told that system-type settings may have changed.
	        sysReg.fireEvent(new SystemResourceChangeEvent(sysReg, 82, sysReg));
	    }
    }
}
