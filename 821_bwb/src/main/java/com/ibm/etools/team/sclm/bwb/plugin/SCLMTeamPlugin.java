package com.ibm.etools.team.sclm.bwb.plugin;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction;
import com.ibm.etools.team.sclm.bwb.autorefresh.AutoRefreshThread;
import com.ibm.etools.team.sclm.bwb.batch.BatchBuildCheckThread;
import com.ibm.etools.team.sclm.bwb.bidi.BidiTools;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMConnections;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMConnectorPlugin;
import com.ibm.etools.team.sclm.bwb.connection.ISCLMLocation;
import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.operations.DialogThread;
import com.ibm.etools.team.sclm.bwb.operations.LogonOperation;
import com.ibm.etools.team.sclm.bwb.operations.SCLMOperation;
import com.ibm.etools.team.sclm.bwb.pages.BatchMonitorOnPage;
import com.ibm.etools.team.sclm.bwb.preferences.ScriptParameterOptionPage;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;
import com.ibm.etools.team.sclm.bwb.util.SCLMLog;
import com.ibm.etools.team.sclm.bwb.util.ThreadSafeProgressMonitor;
import com.ibm.etools.team.sclm.bwb.util.TraceHelper;
import com.ibm.etools.team.sclm.bwb.view.SCLMViewPart;
import com.ibm.ftt.common.logging.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableContext;
import org.eclipse.jface.preference.PreferenceStore;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.team.core.RepositoryProvider;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.ui.activities.ActivityManagerEvent;
import org.eclipse.ui.activities.IActivityManagerListener;
import org.eclipse.ui.internal.WorkbenchPlugin;
import org.eclipse.ui.internal.progress.ProgressMonitorJobsDialog;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * This class is the main plugin class.
 */
public class SCLMTeamPlugin extends AbstractUIPlugin implements
        IResourceChangeListener {

    public static final String copyright = "Licensed Materials - Property of Example Vendor 5724-T07(C) Copyright Example Vendor 2009 All Rights Reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    public final static String SCLM_VERSION_STRING = "9.0.0.0"; //$NON-NLS-1$

    public static String ID = "com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin"; //$NON-NLS-1$
    private static final String PREFERENCE_FILE = "sclm.data"; //$NON-NLS-1$

    public final static String TMP_DIR = "tmp"; //$NON-NLS-1$
    public final static String DEL_TMP_DIR = "deltmp"; //$NON-NLS-1$
    public final static String LOGS_DIR = "SCLMLogs"; //$NON-NLS-1$
    public final static String DEFAULT_SCLM_CONFIGURATION_PROJECT_NAME = "SCLMConfigProject"; //$NON-NLS-1$

    private static SCLMTeamPlugin plugin = null;
    private static PreferenceStore sclmPreferences = null;

    /* Each connection plugin is registered during Team Plugin start up process */
    private static HashMap<String, ISCLMConnectorPlugin> connectionPluginMap = new HashMap<String, ISCLMConnectorPlugin>();

    private AutoRefreshThread autoRefreshJob;

    private static ISCLMConnections sclmConnections = null;
    private static boolean changeListenerEnabled = true;
    private boolean firstTimeInfoGathered = false;
    private Thread updateProjInfoThread;
    private static int characterWidth = 0;
    private static IProject configProject = null;
    private static Thread batchBuildThread = null;
    private static String transportId = "rse"; //$NON-NLS-1$
    private static String oldtransportId = transportId;
    /* The progress dialog is reused across multiple operations */
    private static ProgressMonitorDialog progressDialog = null;

    private static boolean DEBUG = false;

    /* Listen for BIDI being enabled after initialization */
    private IActivityManagerListener activityManagerListener;
    private boolean isBidiEnabled;

    /**
     * The constructor.
     */
    public SCLMTeamPlugin() {
        super();
        plugin = this;

        if (DEBUG) {
            setDebugging(true);
        }
    }

    /**
     * Called when the plugin is started.
     */
    private void doStartup() {
        TraceHelper.trace(ID, this, 3, ID + " " //$NON-NLS-1$
                + NLS.getString("TraceHelper.PluginStart")); //$NON-NLS-1$

        firstTimeInfoGathered = false;
        ResourcesPlugin.getWorkspace().addResourceChangeListener(this,
                IResourceChangeEvent.PRE_CLOSE | IResourceChangeEvent.PRE_DELETE
                        | IResourceChangeEvent.PRE_BUILD
                        | IResourceChangeEvent.POST_BUILD
                        | IResourceChangeEvent.POST_CHANGE);
    }

    /**
     * Gather any info required by plugin, such as information about projects
     * under SCLM control.
     * 
     * <p>When the plugin starts, it checks to see whether the preference for
     * project refresh is enabled. If so, the SCLM projects cached for proposals
     * are tagged for a refresh.</p>
     */
    public static void gatherFirstTimeInfo() {
        SCLMTeamPlugin activePlugin = SCLMTeamPlugin.getDefault();
        // The flag keeps this from running twice, so only one batch monitor thread is started
        // through this path.
        if (!activePlugin.firstTimeInfoGathered) {
            activePlugin.firstTimeInfoGathered = true;

            // The interval preference is in seconds and is stored as a string, so "60" becomes
            // 60000 ms. A non-numeric value throws NumberFormatException here.
            if (getSCLMData().getBoolean("enable batch build monitor")) { //$NON-NLS-1$
                // create a batch build thread after plugin is loaded
                batchBuildThread = new Thread(new BatchBuildCheckThread(
                        Integer.parseInt(getSCLMData().getString(
                                "batch build monitor interval")) * 1000)); //$NON-NLS-1$
                batchBuildThread.start();
            }

            if (getSCLMData()
                    .getBoolean("enable project information refresh")) { //$NON-NLS-1$
                // Now do this for all SCLM projects
                SclmResourceManager.markAllProjectsForRefresh();
            }
        }
    }

    /**
     * This method is called upon plug-in activation
     */
    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);

        doStartup();

        // Listen for BIDI being enabled or disabled dynamically
        activityManagerListener = new IActivityManagerListener() {
            public void activityManagerChanged(ActivityManagerEvent e) {
                if (e.haveEnabledActivityIdsChanged()) {
                    PreferenceStore store = getSCLMData();
                    Set enabledActs = e.getActivityManager()
                            .getEnabledActivityIds();
                    Set prevEnabledActs = e.getPreviouslyEnabledActivityIds();
                    boolean isChanged = false;
                    String bidiDevAct = BidiTools.BIDI_GENERAL_ACTIVITY;

                    // Only a transition counts: BIDI turned on when it was off, or off when it was
                    // on. Events about other activities leave the flag and the store untouched.
                    if (enabledActs.contains(bidiDevAct)
                            && !prevEnabledActs.contains(bidiDevAct)) {
                        isBidiEnabled = true;
                        System.setProperty("sclm.bidi.enabled.system.property", //$NON-NLS-1$
                                "Enabled"); //$NON-NLS-1$
                        isChanged = true;
                    } else if (!enabledActs.contains(bidiDevAct)
                            && prevEnabledActs.contains(bidiDevAct)) {
                        isBidiEnabled = false;
                        System.setProperty("sclm.bidi.enabled.system.property", //$NON-NLS-1$
                                "Disabled"); //$NON-NLS-1$
                        isChanged = true;
                    }

                    if (isChanged) {
                        store.setValue("sclm bidi enabled", isBidiEnabled); //$NON-NLS-1$

                        try {
                            store.save();
                        } catch (IOException ee) {
                            /* Nothing we can do about it, must be read-only. */
                        }
                    }
                }
            }
        };

        // Failing to register is logged and startup goes on, so BIDI changes made later are then
        // not tracked.
        try {
            PlatformUI.getWorkbench().getActivitySupport()
                    .getActivityManager()
                    .addActivityManagerListener(activityManagerListener);
        } catch (Exception e) {
            log(IStatus.ERROR, e.toString(), e.getLocalizedMessage());
        }

        /* Start the autorefresh job, whether it is running or not */
        int intervalMinutes = getSCLMData()
                .getInt("auto refersh interval"); //$NON-NLS-1$
        autoRefreshJob = new AutoRefreshThread(
                NLS.getString("SCLMMainPrefPage.AutoRefresh"), //$NON-NLS-1$
                getSCLMData().getBoolean("enable auto refresh"), //$NON-NLS-1$
                intervalMinutes);
        autoRefreshJob.start();
    }

    /**
     * Sets the autorefresh interval
     * 
     * @param intervalMinutes
     */
    public void setIntervalMinutes(int intervalMinutes) {
        if (autoRefreshJob != null) {
            autoRefreshJob.setIntervalMinutes(intervalMinutes);
        }
    }

    /**
     * Enable this option to enable autorefresh of opened remote files.
     * 
     * @param enableAutoRefresh
     */
    public void enableAutoRefresh(boolean enableAutoRefresh) {
        if (autoRefreshJob != null) {
            autoRefreshJob.setAutoRefreshEnabled(enableAutoRefresh);
        }
    }

    /**
     * @return current active instance of this plugin.
     */
    public static SCLMTeamPlugin getDefault() {
        return plugin;
    }

    /**
     * @return the current version.
     */
    public static String getVersion() {
        return SCLM_VERSION_STRING;
    }

    /**
     * @return the plugin path.
     */
    public static IPath getPath() {
        return plugin.getStateLocation();
    }

    /**
     * @return a handle of temporary directory in plugin directory.
     */
    public static IPath getTmpPath() {
        IPath path = getPath().append(TMP_DIR);
        File dir = path.toFile();
        if (!dir.exists()) {
            dir.mkdir();
        }
        return path;
    }

    /**
     * This method creates/loads a preference file which stores all SCLM
     * settings in the plugin directory if not existing.
     * 
     * @return the SCLM setting file.
     */
    public static PreferenceStore getSCLMData() {
        // The store is loaded once and cached. A load failure, for example a missing file in a new
        // workspace, fills in defaults in memory only, and nothing here saves them.
        if (sclmPreferences == null) {
            sclmPreferences = new PreferenceStore(getPath().append(
                    PREFERENCE_FILE).toOSString());

            try {
                sclmPreferences.load();
            } catch (IOException e) {
                // Set default values on file not found, since we could be
                // running with a clean workspace
                sclmPreferences.setValue("enable RC dialog", true); //$NON-NLS-1$
                sclmPreferences.setValue("log location", getPath().append( //$NON-NLS-1$
                        LOGS_DIR).toString());
                sclmPreferences.setValue("log max age", 0); //$NON-NLS-1$
                sclmPreferences.setValue("log max size", 0); //$NON-NLS-1$
                sclmPreferences.setValue("enable log", true); //$NON-NLS-1$
                sclmPreferences.setValue("check perspective", true); //$NON-NLS-1$
                sclmPreferences.setValue("Zip File Size", "20"); //$NON-NLS-1$ //$NON-NLS-2$
                sclmPreferences.setValue("Config Proj Name", //$NON-NLS-1$
                        DEFAULT_SCLM_CONFIGURATION_PROJECT_NAME);
                sclmPreferences.setValue(
                        "batch build monitor interval", "60"); //$NON-NLS-1$ //$NON-NLS-2$
                sclmPreferences.setValue(
                        "enable batch build monitor", false); //$NON-NLS-1$
                sclmPreferences.setValue("batch montor prompt", true); //$NON-NLS-1$
                sclmPreferences.setValue("enable project information refresh", //$NON-NLS-1$
                        false);
                sclmPreferences.setValue("persistSession", true); //$NON-NLS-1$
                sclmPreferences.setValue("loginShell", true); //$NON-NLS-1$
                sclmPreferences.setValue(
                        "build script mode", 1); //$NON-NLS-1$

                // Defaults prefer rse when a contribution for it exists, otherwise http. Value 1
                // means rse and 0 means http, matching getConnectionPlugin.
                if (isTransportInstalled("rse")) { //$NON-NLS-1$
                    sclmPreferences.setValue(
                            "transport mechanism", 1); //$NON-NLS-1$
                }
                else {
                    sclmPreferences.setValue(
                            "transport mechanism", 0); //$NON-NLS-1$
                }

                sclmPreferences
                        .setValue(
                                "javaScriptName", //$NON-NLS-1$
                                ScriptParameterOptionPage
                                        .getDefaultJavaScriptName(1));
                sclmPreferences
                        .setValue(
                                "webScriptName", //$NON-NLS-1$
                                ScriptParameterOptionPage
                                        .getDefaultWebScriptName(1));
                sclmPreferences
                        .setValue(
                                "ejbScriptName", //$NON-NLS-1$
                                ScriptParameterOptionPage
                                        .getDefaultEjbScriptName(1));
                sclmPreferences
                        .setValue(
                                "earScriptName", //$NON-NLS-1$
                                ScriptParameterOptionPage
                                        .getDefaultEarScriptName(1));
                sclmPreferences.setValue(
                        "deployScriptName", "BWBDEPLA"); //$NON-NLS-1$ //$NON-NLS-2$
                sclmPreferences
                        .setValue(
                                "jaclLocation", //$NON-NLS-1$
                                "/etc/SCLMDT/CONFIG/scripts/deploy.jacl"); //$NON-NLS-1$
                sclmPreferences.setValue(
                        "jarsLocation", //$NON-NLS-1$
                        "/var/SCLMDT/CLASSPATH"); //$NON-NLS-1$
                sclmPreferences
                        .setValue(
                                "wsadminLocation", //$NON-NLS-1$
                                "/u/WebSphere/V5R1M0/AppServer/bin/wsadmin.sh"); //$NON-NLS-1$

                sclmPreferences
                        .setValue(
                                "sourceEncoding", //$NON-NLS-1$
                                "EBCDIC"); //$NON-NLS-1$

                // Default to false for new installations
                sclmPreferences.setValue(
                        "sclm bidi enabled", false); //$NON-NLS-1$

                // Default BIDI language settings
                sclmPreferences.setValue(
                        "sclm bidi languages", "DEFAULT=2"); //$NON-NLS-1$ //$NON-NLS-2$
                // Internal, undocumented
                sclmPreferences.setValue(
                        "sclm_bidi_test", false); //$NON-NLS-1$

                // SCLM data view member fields preferences
                String iu = String
                        .format(
                                "%d:%d:%d:%d:%d", Integer.valueOf(0), Integer.valueOf(2), //$NON-NLS-1$
                                Integer.valueOf(3), Integer.valueOf(9),
                                Integer.valueOf(12));
                sclmPreferences.setValue("member fields", iu); //$NON-NLS-1$

                // SCLM data view filter fields preferences
                String iu2 = String
                        .format(
                                "%d:%d:%d:%d:%d", Integer.valueOf(1), Integer.valueOf(2), //$NON-NLS-1$
                                Integer.valueOf(3), Integer.valueOf(4),
                                Integer.valueOf(5));
                sclmPreferences.setValue("filter fields", //$NON-NLS-1$
                        iu2);
            }
        }

        // Set system property for BIDI enable state.
        if (sclmPreferences.getBoolean("sclm bidi enabled")) { //$NON-NLS-1$
            System.setProperty("sclm.bidi.enabled.system.property", "Enabled"); //$NON-NLS-1$ //$NON-NLS-2$
        } else {
            System.setProperty("sclm.bidi.enabled.system.property", "Disabled"); //$NON-NLS-1$ //$NON-NLS-2$
        }

        return sclmPreferences;
    }

    /**
     * Gets the connections to the SCLMConnector that has been selected.
     * 
     * @return ISCLMConnections.
     */
    public static ISCLMConnections getConnections() {
        // if we switch the transport,
        // we need new sclmConnections
        if (!oldtransportId.equals(transportId)) {
            sclmConnections = null;
        }
        oldtransportId = transportId;
        ISCLMConnectorPlugin conPlugin = getConnectionPlugin();

        // When no connection plugin is available, the previously cached connections are returned,
        // which may be null.
        if (conPlugin != null) {
            sclmConnections = conPlugin.getConnections();
        }

        return sclmConnections;
    }

    /**
     * The location part of a key of the project information (location/project/definition, see
     * projectInformationKey); null when the key has no such part.
     */
    public static String getLocationFromKey(String key) {
        if (key == null)
            return null;
        int definitionStart = key.lastIndexOf('/');
        int nameStart = definitionStart <= 0 ? -1 : key.lastIndexOf('/', definitionStart - 1);
        return nameStart < 0 ? null : key.substring(0, nameStart);
    }

    /** Project information already read from the host, by location, project and project definition. */
    private static final java.util.Map<String, com.ibm.etools.team.sclm.bwb.util.ProjectInformation> projectInformation =
        new HashMap<String, com.ibm.etools.team.sclm.bwb.util.ProjectInformation>();

    private static String projectInformationKey(String name, String definition, ISCLMLocation location) {
        if (definition == null || definition.length() == 0)
            definition = name;
        return String.valueOf(location) + '/' + String.valueOf(name).toUpperCase() + '/' + definition.toUpperCase();
    }

    /** The project's information, read from the host (PrjValuesOperation) when not known yet; null when it cannot be had. */
    public static com.ibm.etools.team.sclm.bwb.util.ProjectInformation getProjectInformation(String name, String definition, ISCLMLocation location) {
        return getProjectInformation(name, definition, location, true);
    }

    /** As above; without fetchFromHost only what is already known is returned. */
    public static com.ibm.etools.team.sclm.bwb.util.ProjectInformation getProjectInformation(String name, String definition,
            ISCLMLocation location, boolean fetchFromHost) {
        if (name == null || location == null)
            return null;
        String key = projectInformationKey(name, definition, location);
        synchronized (projectInformation) {
            com.ibm.etools.team.sclm.bwb.util.ProjectInformation info = projectInformation.get(key);
            if (info != null || !fetchFromHost)
                return info;
        }
        com.ibm.etools.team.sclm.bwb.actions.SCLMCoreActions delegate = new com.ibm.etools.team.sclm.bwb.actions.SCLMCoreActions(null);
        if (delegate.noLogon(location))
            return null;
        com.ibm.etools.team.sclm.bwb.operations.PrjValuesOperation operation =
            new com.ibm.etools.team.sclm.bwb.operations.PrjValuesOperation(name, definition == null || definition.length() == 0 ? name : definition, location);
        if (!delegate.executeOperation(operation))
            return null;
        com.ibm.etools.team.sclm.bwb.util.ProjectInformation info = new com.ibm.etools.team.sclm.bwb.util.ProjectInformation(operation, location);
        setProjectInformation(info, location);
        return info;
    }

    /** Keeps (or replaces) the project's information for the location. */
    public static void setProjectInformation(com.ibm.etools.team.sclm.bwb.util.ProjectInformation info, ISCLMLocation location) {
        if (info == null)
            return;
        synchronized (projectInformation) {
            projectInformation.put(projectInformationKey(info.getProjectName(), info.getProjectDefinition(), location), info);
        }
    }

    /**
     * Gets the connection plugin of the SCLMConnector that has been selected.
     * 
     * @return ISCLMConnectorPlugin
     */
    public static ISCLMConnectorPlugin getConnectionPlugin() {
        // Only value 1 selects "rse". Any other stored value, including a missing one read as 0,
        // selects "http". As a side effect this overwrites transportId, so a value set through
        // setTransportId lasts only until the next call.
        int connectionType = getSCLMData().getInt(
                "transport mechanism"); //$NON-NLS-1$
        transportId = (connectionType == 1) ? "rse" //$NON-NLS-1$
                : "http"; //$NON-NLS-1$

        // This may activate the connector through the extension registry. A connector is expected
        // to register itself through setConnectionPlugin while it starts, otherwise the map lookup
        // below still returns null.
        if (!isConnectionPluginAvailable(transportId)) {
            log(IStatus.WARNING, NLS.getString("SCLMTeamPlugin.noCon"), //$NON-NLS-1$
                    "transport: " + transportId); //$NON-NLS-1$
            return null;
        }
        return (ISCLMConnectorPlugin) connectionPluginMap.get(transportId);
    }

    /**
     * Set the connection plugin found during Team Plugin plugin start up
     * process.
     * 
     * @param plugin
     *            ISCLMConnectorPlugin
     */
    public static void setConnectionPlugin(ISCLMConnectorPlugin plugin,
            String pluginKey) {
        log(IStatus.INFO,
                "setConnectionPlugin", "Registering for transport: " + pluginKey); //$NON-NLS-1$ //$NON-NLS-2$
        connectionPluginMap.put(pluginKey, plugin);
    }

    /**
     * Return true if transport installed, false otherwise.
     * 
     * @param xportId
     * @return boolean
     */
    public static boolean isTransportInstalled(String xportId) {
        // Unlike isConnectionPluginAvailable, this only looks for a declared contribution and
        // never activates it, so it can run while default preferences are being built.
        boolean transportFound = false;
        ISCLMConnectorPlugin connectionPlugin = (ISCLMConnectorPlugin) connectionPluginMap
                .get(xportId);

        if (connectionPlugin != null) {
            transportFound = true;
        } else {
            IExtensionRegistry registry = Platform.getExtensionRegistry();
            IExtensionPoint point = registry
                    .getExtensionPoint(
                            "com.ibm.etools.team.sclm.bwb.SCLMTeamPlugin", "SCLMConnectorPlugins"); //$NON-NLS-1$ //$NON-NLS-2$
            if (point != null) {
                IConfigurationElement[] ce = point
                        .getConfigurationElements();
                for (int j = 0; j < ce.length; j++) {
                    IConfigurationElement elt = ce[j];
                    if (elt.getName().equalsIgnoreCase("connectionPlugin") //$NON-NLS-1$
                            && xportId.equalsIgnoreCase(elt
                                    .getAttribute("transport"))) { //$NON-NLS-1$
                        transportFound = true;
                        break;
                    }
                }
            }
        }
        return transportFound;
    }

    /**
     * Determine if the currently selected SCLMConnector is active.
     * 
     * @return boolean true - if active
     */
    public static boolean isConnectionPluginActive() {
        int connectionType = getSCLMData().getInt(
                "transport mechanism"); //$NON-NLS-1$
        String id = (connectionType == 1) ? "rse" //$NON-NLS-1$
                : "http"; //$NON-NLS-1$

        boolean pluginFound = false;
        ISCLMConnectorPlugin connectionPlugin = (ISCLMConnectorPlugin) connectionPluginMap
                .get(id);
        if (connectionPlugin != null) {
            pluginFound = true;
        }
        return pluginFound;
    }

    /**
     * Returns true if the ISCLMConnectorPlugin specified is active or could be
     * activated, false otherwise.
     * 
     * @param id
     * @return boolean
     */
    public static boolean isConnectionPluginAvailable(String id) {
        boolean pluginFound = false;
        ISCLMConnectorPlugin connectionPlugin = (ISCLMConnectorPlugin) connectionPluginMap
                .get(id);
        if (connectionPlugin != null) {
            pluginFound = true;
        } else {
            pluginFound = activateConnectionPlugin(id);
        }
        return pluginFound;
    }

    /**
     * Activate the ISCLMConnectPlugin
     * 
     * @param transport
     * @return boolean
     */
    private static boolean activateConnectionPlugin(String transport) {
        boolean result = false;
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        IExtensionPoint point = registry
                .getExtensionPoint(
                        "com.ibm.etools.team.sclm.bwb.SCLMTeamPlugin", "SCLMConnectorPlugins"); //$NON-NLS-1$ //$NON-NLS-2$
        if (point != null) {
            IConfigurationElement[] ce = point
                    .getConfigurationElements();
            try {
                for (int j = 0; j < ce.length; j++) {
                    IConfigurationElement elt = ce[j];
                    if (elt.getName().equalsIgnoreCase("connectionPlugin") //$NON-NLS-1$
                            && transport.equalsIgnoreCase(elt
                                    .getAttribute("transport"))) { //$NON-NLS-1$
                        // Creating the extension instance is what activates the connector bundle.
                        // Success is judged only by a non-null object, not by whether the
                        // connector registered itself.
                        Object obj = WorkbenchPlugin.createExtension(
                                elt, "class"); //$NON-NLS-1$
                        if (obj != null) {
                            result = true;
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                log(IStatus.WARNING,
                        NLS.getFormattedString("SCLM.TransportError", //$NON-NLS-1$
                                transport), e);
            }
        }
        return result;
    }

    /**
     * This method will write the input status into internal SCLM log file.
     * 
     * @param type
     *            Status type, such as ERROR, WARNING, etc.
     * @param error
     *            Error message.
     * @param detail
     *            Error detail description.
     */
    public static void log(int type, String error, String detail) {
        log(type, error, detail, false);
    }

    /**
     * This method will write the input status into internal SCLM log file.
     * 
     * @param type
     *            Status type, such as ERROR, WARNING, etc.
     * @param error
     *            Error message.
     * @param detail
     *            Error detail description.
     * @param show
     *            true - display a modal error dialog with the
     *            <code>error</code> and <code>detail</code> strings.
     */
    public static void log(int type, String error, String detail, boolean show) {
        // The error part carries its own trailing newline, so the logged text is "error\ndetail".
        // When both are null the message is empty and gets replaced below.
        final String Ferror = error == null ? "" : error + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
        final String Fdetail = detail == null ? "" : detail; //$NON-NLS-1$

        String message = Ferror + Fdetail;

        // With neither text usable, the calling method's name becomes the message. Index 1 of a
        // fresh stack is the direct caller of this method.
        if (!isNonEmptyString(message)) {
            Exception e = new Exception();
            StackTraceElement[] stack = e.getStackTrace();
            message = stack[1].getMethodName();

        }
        final String msgString = message;

        Status status = new Status(type, ID,
                8, message, null);

        try {
            LogUtil.log(status);
        } catch (Exception e) {
            // The SCLM log is the fallback only when the platform log call throws. Otherwise the
            // error text goes there only as part of the detail write below.
            if (error != null) {
                SCLMLog.getLog().println(error);
            }
        }

        /* Record the error in the SCLM log */
        if (detail != null) {
            SCLMLog.getLog().println(Ferror + Fdetail);
            SCLMLog.getLog().flush();
        }

        /* Pop up an error dialog */
        if (show && PlatformUI.isWorkbenchRunning() && type == IStatus.ERROR) {
            popupErrorMsg(msgString);
        }

        /* When running with DEBUG on, echo errors to standard error. */
        if (DEBUG && type == IStatus.ERROR) {
            if (isNonEmptyString(error)) {
                System.err.println("SCLMTeamPlugin: " + error); //$NON-NLS-1$
            }

            if (isNonEmptyString(detail)) {
                System.err.println("SCLMTeamPlugin: " + detail); //$NON-NLS-1$
            }
        }
    }

    /**
     * This method will write the input exception into internal SCLM log file
     * and optionally display a modal dialog with a brief error message.
     * 
     * @param type
     *            Status type, such as ERROR, WARNING, etc.
     * @param error
     *            The text to display in the error dialog.
     * @param e
     *            The details of the exception.
     */
    public static void log(int type, String error, Exception e) {
        log(type, error, e, false);
    }

    /** As above, for any throwable (an error is logged wrapped in an exception). */
    public static void log(int type, String error, Throwable e) {
        log(type, error, e instanceof Exception ? (Exception) e : new Exception(e), false);
    }

    /**
     * This method will write the input exception into internal SCLM log file
     * and optionally display a modal dialog with a brief error message.
     * 
     * @param type
     *            Status type, such as ERROR, WARNING, etc.
     * @param error
     *            The text to display in the error dialog.
     * @param e
     *            The details of the exception.
     * @param show
     *            if true display a modal error dialog.
     */
    public static void log(int type, String error, Exception e, boolean show) {
        String message = error;
        // Without a message, the name of the method that threw is used. Index 0 of the exception's
        // own stack is where it was created.
        if (!isNonEmptyString(message)) {
            // Without a message, use the name of the method that threw
            StackTraceElement[] stack = e.getStackTrace();
            message = stack[0].getMethodName();
        }
        final String msgString = message;

        Status status = new Status(type, ID,
                8, message, e);

        // Check if the exception is within an exception
        Throwable t = null;
        // The inner cause is unwrapped because the outer message of these wrapper types is often
        // uninformative.
        if (e instanceof InvocationTargetException) {
            t = ((InvocationTargetException) e).getCause();
        } else if (e instanceof SCLMException) {
            IStatus stat = ((SCLMException) e).getStatus();
            t = stat.getException();
        }

        // If the platform log fails, the message and the wrapped cause are written to the SCLM log
        // instead. The cause's stack trace, though, goes to standard error.
        try {
            LogUtil.log(status);
        } catch (Exception e1) {
            String msg = e.getMessage();
            if (msg != null) {
                SCLMLog.getLog().println(msg);
            }

            if (t != null) {
                // Special log output for InvocationTargetException
                // or SCLMException where message might not be that useful
                SCLMLog.getLog().println(
                        "----------- Caused by: ------------"); //$NON-NLS-1$
                msg = t.getMessage();
                if (msg != null) {
                    SCLMLog.getLog().println(msg);
                }
                t.printStackTrace();
            }
            SCLMLog.getLog().flush();
        }

        /* Pop up an error dialog */
        if (show && PlatformUI.isWorkbenchRunning() && type == IStatus.ERROR) {

            Shell shell = getActiveWorkbenchShell();
            if (shell != null) {
                try {
                    shell.getDisplay().syncExec(new Runnable() {
                        public void run() {

                            String errMsg = NLS.getString("SCLMTeamPlugin.ErrorMsg") //$NON-NLS-1$
                                    + "\n" + msgString; //$NON-NLS-1$
                            if (e.getMessage() != null) {
                                errMsg = errMsg + "  :  " + e.getMessage(); //$NON-NLS-1$
                            }
                            MessageDialog.openError(shell, NLS
                                    .getString("SCLMTeamPlugin.ErrorTitle"), //$NON-NLS-1$
                                    errMsg);
                        }
                    });
                } catch (Exception e1) {
                }
            }
        }

        /* When running with DEBUG on, echo errors to standard error. */
        if (DEBUG) {
            if (isNonEmptyString(error)) {
                System.err.println("SCLMTeamPlugin: " + error); //$NON-NLS-1$
            }

            if (e.getMessage() != null) {
                System.err.println("SCLMTeamPlugin: " + e.getMessage()); //$NON-NLS-1$
            }
        }
    }

    /**
     * This method will also write the input log into internal SCLM log file.
     * 
     * @param status
     */
    public void log(IStatus status) {
        try {
            LogUtil.log(status);
        } catch (Exception e) {
            String msg = status.getMessage();

            // The message is printed once unconditionally and again when non-null, so a non-null
            // message appears twice in the SCLM log.
            SCLMLog.getLog().println(msg);
            if (msg != null) {
                SCLMLog.getLog().println(msg);
            }

            Throwable e1 = status.getException();
            if (e1 instanceof InvocationTargetException) {
                // Special log output for InvocationTargetException where
                // message might not be that useful
                Throwable t = ((InvocationTargetException) e1).getCause();
                if (t != null) {
                    SCLMLog.getLog().println(
                            "----------- Caused by: ------------"); //$NON-NLS-1$
                    t.printStackTrace();
                }
            }
        }
    }

    /**
     * @param message
     */
    public static void popupErrorMsg(final String message) {
        Shell shell = getActiveWorkbenchShell();
        if (shell != null) {

            final String errMsg = NLS.getString("SCLMTeamPlugin.ErrorMsg") //$NON-NLS-1$
                    + "\n" + message; //$NON-NLS-1$

            final String titleString = NLS.getString("SCLMTeamPlugin.ErrorTitle"); //$NON-NLS-1$

            try {
                shell.getDisplay().syncExec(new Runnable() {
                    public void run() {

                        MessageDialog.openError(shell, titleString, errMsg);
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    /**
     * This method is called when the plug-in is stopped
     */
    @Override
    public void stop(BundleContext context) throws Exception {

        // The order matters. Disable, then request a stop, then interrupt to wake any sleep, and
        // join last so that no refresh runs after the plugin stops.
        if (autoRefreshJob != null && autoRefreshJob.isAlive()) {
            // Disable
            autoRefreshJob.setAutoRefreshEnabled(false);
            // Request shutdown of thread
            autoRefreshJob.stopThread();
            // Wake thread so it notices
            autoRefreshJob.interrupt();
            // Wait for thread to exit
            autoRefreshJob.join();
        }

        // These threads are only interrupted, not joined, so they may still be finishing when stop
        // returns.
        if (batchBuildThread != null && batchBuildThread.isAlive()) {
            batchBuildThread.interrupt();
        }

        if (updateProjInfoThread != null && updateProjInfoThread.isAlive()) {
            updateProjInfoThread.interrupt();
        }

        // The listener is removed only if the flag is on. If it was switched off at stop time, the
        // registration made at startup stays in place.
        if (isChangeListenerEnabled()) {
            ResourcesPlugin.getWorkspace().removeResourceChangeListener(
                    getDefault());
        }

        /* Clean up the progress dialog */
        if (getProgressDialog() != null) {
            if (getProgressDialog().getProgressMonitor() != null) {
                getProgressDialog().getProgressMonitor().done();
            }

            getProgressDialog().close();
        }

        // The connections are fetched only if the connector is already registered, so shutdown
        // never activates a connector bundle.
        if (isConnectionPluginActive()) {
            ISCLMConnections cnxns = getConnections();
            if (cnxns != null) {
                cnxns.clearRunnableContext();
            }
        }

        deleteTemporaryFiles(); // tmp dir in plugin data
        deleteTemporaryIFiles(); // deltmp folder in SCLMConfigProject
        if (SCLMLog.getLog() != null) {
            SCLMLog.getLog().store();
        }

        FileOutputStream fos = null;

        TraceHelper.trace(ID, this, 3, ID + " " //$NON-NLS-1$
                + NLS.getString("TraceHelper.PluginEnd")); //$NON-NLS-1$

        if (fos != null) {
            try {
                fos.close();
            } catch (Exception e) {
            }
        }
        IWorkbench wb = PlatformUI.getWorkbench();
        // Each link is checked because during shutdown the workbench may no longer provide
        // activity support.
        if (wb != null && wb.getActivitySupport() != null && wb.getActivitySupport().getActivityManager() != null)
        {
            wb.getActivitySupport().getActivityManager().removeActivityManagerListener(activityManagerListener);
        }
        super.stop(context);
    }

    /**
     * Run a SCLM operation in the progress dialog
     */
    public static boolean executeOperation(final SCLMOperation operation) {
        // A cancelled operation is not run, and end() is not called for it.
        if (operation.isCancelled())
            return false;

        WorkspaceModifyOperation runnable = new WorkspaceModifyOperation() {
            @Override
            protected void execute(IProgressMonitor monitor1)
                    throws CoreException, InvocationTargetException,
                    InterruptedException {
                TraceHelper
                        .trace(ID, this, 3, NLS
                                .getFormattedString(
                                        "TraceHelper.OperationBegin", operation.getName())); //$NON-NLS-1$

                // The dialog's monitor is wrapped so that the operation's worker threads can
                // report progress through it.
                IProgressMonitor monitor = new ThreadSafeProgressMonitor(
                        monitor1);

                try {
                    operation.setMonitor(monitor);
                    operation.execute(monitor);
                } finally {
                    monitor.done();
                }
            }
        };

        // The dialog is shared between operations and is created on the display thread if missing
        // or disposed.
        final ProgressMonitorDialog progressDialog = getOrCreateProgressDialog();

        try {
            // syncExec blocks the caller until the dialog run finishes. A failure sets RC 8, and
            // an interrupt counts as a cancel.
            Display.getDefault().syncExec(new Runnable() {

                public void run() {
                    try {
                        progressDialog.run(true, true, runnable);
                    } catch (InvocationTargetException ite) {
                        SCLMTeamPlugin.log(IStatus.ERROR, NLS
                                .getString("SCLM.Failed"), ite); //$NON-NLS-1$

                        operation.setRC(8);
                    } catch (InterruptedException e) {
                        operation.setCancelled(true);
                    }
                }

            });
            // operation completed but with warnings or error messages
            if ((operation.getRC() != 0) && (operation.getRC() < 8))
            {
                addEntryToTaskList(
                        null,
                        operation.getName()
                                + ": " + NLS.getString("SCLMOperation.WithWarningsMsg"), IMarker.SEVERITY_WARNING); //$NON-NLS-1$ //$NON-NLS-2$
            } else if (operation.getRC() >= 8) {
                addEntryToTaskList(
                        null,
                        operation.getName()
                                + ": " + NLS.getString("SCLMOperation.FailureMsg"), IMarker.SEVERITY_WARNING); //$NON-NLS-1$ //$NON-NLS-2$
            }
            // Only tell callers operation executed if it didn't abort
            // abort here means either we directly abort due to RC check,
            // or saw a cancel
            if (operation.getRC() >= 8 || operation.isCancelled()) {
                operation.setSuccess(false);
            } else {
                operation.setSuccess(true);
                return true;
            }
        } finally {
            operation.end();
        }

        return false;
    }

    /**
     * Clear the cached project data used for proposals.
     */
    public static void clearProjectData() {
        SclmResourceManager.clear();
    }

    /**
     * Delete all temporary files.
     */
    private void deleteTemporaryFiles() {
        File tmpDir = getTmpPath().toFile();
        if (tmpDir.exists()) {
            File[] files = tmpDir.listFiles();
            // listFiles returns null on an I/O error. Only plain files are removed, and
            // subdirectories and their contents stay.
            for (int i = 0; i < files.length; i++) {
                files[i].delete();
            }
        }
    }

    /**
     * Delete Temporary files saved in the delTmp folder.
     */
    private void deleteTemporaryIFiles() {

        try {
            NullProgressMonitor monitor = new NullProgressMonitor();
            IProject tmpProj = getConfigProject();
            IFolder delTmpFolder = tmpProj.getFolder(DEL_TMP_DIR);
            if (delTmpFolder.exists()) {
                deleteIFilesWithinIFolder(monitor, delTmpFolder);
                delTmpFolder.refreshLocal(IResource.DEPTH_INFINITE, monitor);
            }
        } catch (CoreException e) {
            log(
                    IStatus.WARNING,
                    NLS.getString("SCLMTeamPlugin.TmpFileDelFailure"), e); //$NON-NLS-1$
        }

    }

    private void deleteIFilesWithinIFolder(NullProgressMonitor monitor,
            IFolder delTmpFolder) throws CoreException {
        // delete every file and subfolder
        IResource[] resources = delTmpFolder.members();
        for (int i = 0; i < resources.length; i++) {
            IResource currentResource = resources[i];
            if (currentResource instanceof IFile) {
                IFile fileToDelete = (IFile) currentResource;
                // The read-only flag is cleared first because a read-only file can fail to delete
                // even with force.
                ResourceAttributes attributes = fileToDelete
                        .getResourceAttributes();
                attributes.setReadOnly(false);
                fileToDelete.setResourceAttributes(attributes);
                // force to delete
                fileToDelete.delete(true, monitor);
            } else if (currentResource instanceof IFolder) {
                // The folder is emptied recursively before it is deleted itself.
                deleteIFilesWithinIFolder(monitor, (IFolder) currentResource);
                ((IFolder) currentResource).delete(true, monitor);
            }
        }
    }

    /**
     * Returns the active workbench shell
     * 
     * @return Shell or null
     */
    public static Shell getActiveWorkbenchShell() {
        Shell result = null;

        // workaround SWT problem which does not allow non-owner thread to set
        // the composite parents.

        if (SCLMTeamPlugin.isDisplayThread()) {
            Display display = SCLMTeamPlugin.getDisplay();
            if (display != null) {
                result = display.getActiveShell();
            }
        } else {
            IWorkbench workBench = PlatformUI.getWorkbench();

            IWorkbenchWindow activeWorkbenchWindow = workBench
                    .getActiveWorkbenchWindow();
            if (activeWorkbenchWindow == null) {
                IWorkbenchWindow[] workbenchWindows = workBench
                        .getWorkbenchWindows();
                for (IWorkbenchWindow windowElement : workbenchWindows) {
                    if (windowElement != null) {
                        result = windowElement.getShell();
                        break;
                    }
                }
            } else {
                result = activeWorkbenchWindow.getShell();
            }
        }

        return result;
    }

    /**
     * Get active workbench's display
     * 
     * @return Display or null
     */
    public static Display getDisplay() {

        Display display = Display.getDefault();

        if (Thread.currentThread() == display.getThread()) {
            display = Display.getCurrent();
        }

        return display;
    }

    /**
     * Returns true if it's display thread
     * 
     * @return boolean
     */
    public static boolean isDisplayThread() {

        if (Thread.currentThread() == Display.getDefault().getThread()) {
            return true;
        }

        return false;
    }

    /**
     * Get the SCLM config project. If it doesn't exist, create a new config
     * project. This method checks whether the preference setting of the config
     * project name matches the default name of the config project, and renames
     * the project if they do not match.
     * 
     * @return SCLM config project
     */
    public static IProject getConfigProject() {
        // The cached project is reused only while it still exists. Otherwise it is looked up or
        // created again inside a workspace operation.
        if (configProject != null && configProject.exists()) {
            return configProject;
        }

        WorkspaceModifyOperation operation = new WorkspaceModifyOperation() {
            @Override
            protected void execute(IProgressMonitor monitor)
                    throws CoreException, InvocationTargetException,
                    InterruptedException {
                configProject = getConfigProject(monitor);
            }
        };
        try {
            operation.run(new NullProgressMonitor());
        } catch (InvocationTargetException e) {
            log(IStatus.ERROR, NLS
                    .getString("SCLMTeamPlugin.ConfigProjFailure"), e); //$NON-NLS-1$
            return null;
        } catch (InterruptedException e) {
            log(IStatus.ERROR, NLS
                    .getString("SCLMTeamPlugin.ConfigProjFailure"), e); //$NON-NLS-1$
            return null;
        }

        return configProject;
    }

    private static IProject getConfigProject(IProgressMonitor monitor) {
        try {

            // Check if the preference setting of the config project name matches
            // the default name of the config project. If they do not match, rename
            // the config project
            String oldProjectName = getSCLMData().getString(
                    "Config Proj Name"); //$NON-NLS-1$

            // A stored name other than the default is reset to the default, and the project is
            // moved to the default name. A failed move is logged and the default-named project is
            // then used or created.
            if (!oldProjectName.equals(DEFAULT_SCLM_CONFIGURATION_PROJECT_NAME)) {

                // reseting the preference variable to the default value
                getSCLMData().putValue("Config Proj Name", //$NON-NLS-1$
                        DEFAULT_SCLM_CONFIGURATION_PROJECT_NAME);

                IProject oldConfigProject = ResourcesPlugin.getWorkspace()
                        .getRoot().getProject(oldProjectName);
                IProject newConfigProject = ResourcesPlugin.getWorkspace()
                        .getRoot().getProject(
                                DEFAULT_SCLM_CONFIGURATION_PROJECT_NAME);
                try {
                    if (oldConfigProject.exists()) {
                        oldConfigProject.move(newConfigProject.getFullPath(),
                                true, monitor);
                    }
                } catch (Exception e) {
                    log(IStatus.ERROR, NLS
                            .getString("SCLMTeamPlugin.ConfigProjFailure"), e); //$NON-NLS-1$
                }
            }

            // get config proj
            configProject = ResourcesPlugin.getWorkspace().getRoot().getProject(
                    getSCLMData().getString("Config Proj Name")); //$NON-NLS-1$

            if (!configProject.exists()) { // if config project doesn't exist
                configProject.create(monitor);
            }

            // Mapping to the repository provider happens only when the project was closed, so a
            // project that is already open keeps its current mapping.
            if (!configProject.isOpen()) { // if config project isn't open, then
                // open it.
                configProject.open(monitor);
                RepositoryProvider.map(configProject,
                        "com.ibm.etools.team.sclm.bwb.provider.SCLMProvider"); //$NON-NLS-1$
            }

        } catch (Exception e) {
            log(IStatus.ERROR, NLS.getString("SCLMTeamPlugin.ConfigProjFailure"), e); //$NON-NLS-1$
            return null;
        }

        return configProject;
    }

    /**
     * Get a hashtable of available batch build jobs.
     * 
     * @return Hashtable
     */
    public static Hashtable getBatchBuildKeys() {
        ISCLMConnections connections = getConnections();
        if (connections != null) {
            return connections.loadBuildKeys();
        }

        return null;
    }

    /**
     * Save a new build key when a new job is created.
     * 
     * @param key
     */
    public static void addNewBatchJob(ISCLMLocation location, String key) {
        ISCLMConnections connections = getConnections();
        if (connections != null) {
            connections.addNewBatchJob(location, key);
        }
    }

    /**
     * Build batch job key based on the job name and job ID.
     * 
     * @param jobName
     * @param jobID
     * @return String
     */
    public static String buildBatchBuildKey(String jobName, String jobID) {
        // Keys look like "NAME:ID" with both parts trimmed. For example " JOB1 " and "J123" give
        // "JOB1:J123".
        return jobName.trim()
                + ":" + jobID.trim(); //$NON-NLS-1$
    }

    /**
     * Get job name from build job key.
     * 
     * @param key
     *            String
     * @return String job name
     */
    public static String getJobName(String key) {
        // This splits at the first ':' and throws when the key has none.
        String jobName = key.substring(0, key.indexOf(':'));
        return jobName.trim();
    }

    /**
     * Get job ID from the build job key.
     * 
     * @param key
     *            String
     * @return String job number
     */
    public static String getJobID(String key) {
        String jobID = key.substring(key.indexOf(':') + 1,
                key.length());
        return jobID.trim();
    }

    /**
     * Remove a job key.
     * 
     * @param location
     * @param key
     */
    public static void removeBatchJob(ISCLMLocation location, String key) {
        ISCLMConnections connections = getConnections();
        if (connections != null) {
            connections.removeBatchJob(location, key);
        }
    }

    /**
     * Remove all job keys
     */
    public static void removeAllBatchJob() {
        ISCLMConnections connections = getConnections();
        if (connections != null) {
            connections.removeAllBatchJob();
        }
    }

    /**
     * Get all job keys
     * 
     * @return String
     */
    public static String getAllBatchJobKeys() {
        ISCLMConnections connections = getConnections();
        if (connections != null) {
            return connections.getAllBatchBuildKeys();
        }

        return ""; //$NON-NLS-1$
    }

    /**
     * Start a batch build job check thread.
     * 
     * @param interval
     *            Integer in seconds
     */
    public void startBatchJobCheckThread(int interval) {
        // The old thread is only interrupted, not joined, so the old and new threads may overlap
        // briefly. The interval is in seconds.
        stopBatchJobCheckThread();

        batchBuildThread = new Thread(new BatchBuildCheckThread(interval * 1000));
        batchBuildThread.start();
    }

    /**
     * Stop batch job check thread.
     */
    public void stopBatchJobCheckThread() {
        if (batchBuildThread != null && batchBuildThread.isAlive()) {
            batchBuildThread.interrupt();
        }
    }

    /**
     * Add an entry in the Tasks view.
     * 
     * @param inputResource
     * @param message
     * @param priority
     */
    public static void addEntryToTaskList(IResource inputResource,
            String message, int priority) {
        Object o = inputResource;

        try {
            if (o == null) {
                o = ResourcesPlugin.getWorkspace().getRoot();
            }
            // A null resource files the task on the workspace root. The marker priority value is
            // also passed to log as a status type.
            IMarker marker = ((IResource) o).createMarker(IMarker.TASK);
            marker.setAttribute(IMarker.PRIORITY, priority);
            marker.setAttribute(IMarker.MESSAGE, message);
            log(priority, "addEntryToTaskList", marker.getType() + ": " + //$NON-NLS-1$ //$NON-NLS-2$
                    ((IResource) o).getName() + "  --  " + message); //$NON-NLS-1$
        } catch (Exception e)
        // markers would not be created if resource does not exist.
        {
            log(IStatus.WARNING, NLS.getString("SCLMTeamPlugin.TaskListFailure"), e); //$NON-NLS-1$
        }
    }

    /**
     * @return the transportId
     */
    public static String getTransportId() {
        return transportId;
    }

    /**
     * @param transportId
     *            the transportId to set
     */
    public static void setTransportId(String transportId) {
        SCLMTeamPlugin.transportId = transportId;
        getConnections();
    }

    /**
     * Returns true if param {@code str} is not null and not empty, false
     * otherwise
     * 
     * @param str
     *            to checked
     * @return boolean
     */
    public static final boolean isNonEmptyString(String str) {
        if ((str == null) || (str.trim().length() <= 0)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Gets the authorization codes
     * 
     * @param resource
     * @return String array of authcodes
     */
    public static String[] getAuthcodes(IResource resource) {
        if (resource == null) {
            return new String[0];
        }

        String projectName = PrptyMng.getPersistentProperty(
                resource.getProject(), PrptyMng.QprojectName);
        String projectDefinition = PrptyMng.getPersistentProperty(resource
                .getProject(), PrptyMng.Qprojdef);
        String devgroup = PrptyMng.getPersistentProperty(resource.getProject(),
                PrptyMng.QdevGroup);

        // This throws NullPointerException when no connector is available, because
        // getConnectionPlugin then returns null.
        ISCLMLocation location = getConnectionPlugin().getSCLMLocation(
                resource.getProject());

        // get authcodes from project and devgroup
        SclmProject projInfo = SclmResourceManager.getProjectInformation(
                projectName, projectDefinition, location);

        List<String> codes = projInfo.getGroupByName(devgroup)
                .getAuthorizationCodes();
        String[] authcodes = codes.toArray(new String[codes.size()]);

        if (authcodes == null) {
            authcodes = new String[0];
        }

        return authcodes;
    }

    /**
     * Get whether the plugin's resourceChangeListener is enabled
     * 
     * @return true or false
     */
    public static boolean isChangeListenerEnabled() {
        return changeListenerEnabled;
    }

    /**
     * Set the plugin's resourceChangeListener enabled param
     * 
     * @param changeListenerEnabled
     */
    public static void setChangeListenerEnabled(boolean changeListenerEnabled) {
        SCLMTeamPlugin.changeListenerEnabled = changeListenerEnabled;
    }

    /**
     * Detects change events from the Eclipse workspace
     */
    public void resourceChanged(IResourceChangeEvent event) {
        // While disabled, workspace events are ignored entirely, including timestamp bookkeeping.
        // Files changed in that window are compared against their last stored stamp when they next
        // change.
        if (!changeListenerEnabled) {
            return;
        }

        IResourceDelta delta = event.getDelta();
        if (event.getType() == IResourceChangeEvent.POST_CHANGE) {
            try {
                // parse the event delta using the provided visitor
                delta.accept(new IResourceDeltaVisitor() {

                    public boolean visit(IResourceDelta delta)
                            throws CoreException {
                        IResource res = null;
                        int kind = delta.getKind();
                        res = delta.getResource();

                        // if a file is added or changed and it's not from
                        // SCLMConfigProject
                        if ((kind == IResourceDelta.ADDED || kind == IResourceDelta.CHANGED)
                                && res.getType() == IResource.FILE) {
                            String fullPath = res.getFullPath().toString();
                            int index = fullPath
                                    .indexOf(DEFAULT_SCLM_CONFIGURATION_PROJECT_NAME);
                            // don't update any property if it's under
                            // SCLMConfigProject
                            if (index != 1) {
                                // The resource is checked if changed local
                                // or remotely.
                                String currentTimeStamp = Long.toString(res
                                        .getModificationStamp());
                                String savedTimeStamp = PrptyMng
                                        .getPersistentProperty(res,
                                                PrptyMng.QlocalTimeStamp);
                                String sclmName = PrptyMng
                                        .getPersistentProperty(res,
                                                PrptyMng.Qmember);
                                // A non-empty member property marks the file as SCLM-controlled.
                                // Only such files get the modified flag and a decorator update,
                                // but every added or changed file still has its timestamp stored
                                // below.
                                if (sclmName.length() > 0) {
                                    if (!currentTimeStamp
                                            .equals(savedTimeStamp)) {
                                        PrptyMng.setPersistentProperty(res,
                                                PrptyMng.Qmodified, "true"); //$NON-NLS-1$
                                    }
                                    PrptyMng.updateDecorator(res);
                                }
                                // The timestamp is written after the comparison so that the next
                                // change compares against this one. Writing it first would make
                                // the file never look modified.
                                PrptyMng.setPersistentProperty(res,
                                        PrptyMng.QlocalTimeStamp,
                                        currentTimeStamp);
                            }
                        }

                        // an added resource whose stored long name doesn't
                        // match its own name loses its SCLM properties
                        if (kind == IResourceDelta.ADDED) {
                            String longName = PrptyMng.getPersistentProperty(
                                    res, PrptyMng.QlongName);
                            if (longName != null && longName.length() > 0) {
                                // Both '/' and '\\' separators are accepted. With neither, pos
                                // becomes 0, so the substring below starts at 1 and drops the
                                // first character, unless the name is one character long, where
                                // pos + 1 reaches the length and the whole name is kept.
                                int pos = longName.lastIndexOf('/');
                                if (pos == -1) {
                                    pos = longName.lastIndexOf('\\');
                                }
                                if (pos == -1) {
                                    pos = 0;
                                }
                                String fileName = longName
                                        .substring(pos + 1 >= longName.length() ? pos
                                                : pos + 1);
                                String resName = res.getFullPath()
                                        .lastSegment();
                                // A mismatch means the resource was copied or renamed from a
                                // tracked file, so its inherited SCLM properties no longer
                                // describe it and are all dropped.
                                if (!fileName.equals(resName)) {
                                    PrptyMng.removeAllProperties(res);
                                }
                            }
                        }
                        return true;
                    }
                });
            } catch (CoreException e) {
            }
        }
    }

    /**
     * Create batch job and optionally offer to turn on the batch monitor
     * 
     * @param location
     * @param jobName
     * @param jobID
     * @return boolean
     */
    public static boolean createBatchJob(final ISCLMLocation location, String jobName,
            String jobID) {
        if (jobName != null && jobID != null) {
            addNewBatchJob(location, buildBatchBuildKey(jobName, jobID));
            // The prompt appears only when the monitor preference is off, no monitor thread is
            // alive, and prompting is enabled. Accepting starts the monitor and saves that choice.
            if (!getSCLMData().getBoolean(
                    "enable batch build monitor")) { //$NON-NLS-1$
                if ((batchBuildThread == null || !batchBuildThread.isAlive())
                        && getSCLMData().getBoolean(
                                "batch montor prompt")) { //$NON-NLS-1$
                    BatchMonitorOnPage batchMonitorPage = new BatchMonitorOnPage();
                    SCLMDialog batchMonitorDialog = new SCLMDialog(
                            getActiveWorkbenchShell(), batchMonitorPage);
                    if (batchMonitorDialog.open() == Window.OK) {
                        // Clearing previous jobs also removes the job just added, so it is added
                        // again.
                        if (batchMonitorPage.clearPreviousJob()) {
                            removeAllBatchJob();
                            addNewBatchJob(location, buildBatchBuildKey(
                                    jobName, jobID));
                        }
                        getDefault().startBatchJobCheckThread(
                                Integer
                                        .parseInt(getSCLMData()
                                                .getString(
                                                        "batch build monitor interval"))); //$NON-NLS-1$
                        getSCLMData().setValue(
                                "enable batch build monitor", true); //$NON-NLS-1$

                        try {
                            getSCLMData().save();
                        } catch (Exception e) {
                            log(IStatus.ERROR, e.getLocalizedMessage(), e);
                            // Only a failed save returns false. Every other path returns true,
                            // even when the job name or id is null and nothing is added.
                            return false;
                        }
                    }
                }
                return true;
            }
        }
        return true;
    }

    /***
     * Open a Yes/No question dialog.
     * 
     * @param shell
     *            the parent shell
     * @param title
     *            the dialog's title, or <code>null</code> if none
     * @param message
     *            the message
     * @return <code>true</code> if the user presses the Yes button,
     *         <code>false</code> otherwise
     */
    public static boolean openQuestionWithWarning(Shell shell, final String title,
            final String message) {

        // A one-element array carries the answer out of the display-thread runnable. Only the
        // first button, Yes, yields true, and closing the dialog yields false.
        final boolean[] answer = new boolean[1];
        shell.getDisplay().syncExec(new Runnable() {
            public void run() {
                MessageDialog dialog = new MessageDialog(shell, title, null,
                        message, MessageDialog.WARNING, new String[] {
                                IDialogConstants.YES_LABEL,
                                IDialogConstants.NO_LABEL }, 0);
                int result = dialog.open();
                if (result == 0) {
                    answer[0] = true;
                }
            }
        });
        return answer[0];
    }

    /** 
     * get the firstTimeInfoGathered flag.
     * 
     * @return flag
     */
    public static boolean isFirstTimeInfoGathered() {
        return getDefault().firstTimeInfoGathered;
    }

    /** 
     * set the firstTimeInfoGathered flag.
     * 
     * @param firstTimeInfoGathered
     */
    public static void setFirstTimeInfoGathered(boolean firstTimeInfoGathered) {
        getDefault().firstTimeInfoGathered = firstTimeInfoGathered;
    }

    /**
     * Retrieves the default local bidi attributes from the preference store
     * 
     * @param lang
     *            is the target platform language
     * @return default local bidi attributes
     */
    public static int getDefaultLocalBidiAttributes(String lang) {
        int flags = 0;
        int defFlags = 0;
        boolean isFound = false;

        String pattern = getSCLMData().getString(
                "sclm bidi languages"); //$NON-NLS-1$

        // Language pairs are delimited by "|"
        StringTokenizer tz = new StringTokenizer(pattern, "|"); //$NON-NLS-1$
        while (tz.hasMoreTokens()) {
            // Read each language pair
            String langAttrs = tz.nextToken().trim();
            // Split the pair into line1=line2
            StringTokenizer tz1 = new StringTokenizer(langAttrs, "="); //$NON-NLS-1$
            // DEFAULT or platform language
            String line1 = tz1.nextToken().trim();
            // Combination of Bidi attributes
            String line2 = tz1.nextToken().trim();
            if (line1.equalsIgnoreCase("DEFAULT")) { //$NON-NLS-1$
                defFlags = (new Integer(line2)).intValue();
            } else if (line1.equalsIgnoreCase(lang) && !isFound) {
                flags = (new Integer(line2)).intValue();
                isFound = true;
            }
        }
        if (!isFound) // return default attributes
        {
            return defFlags;
        } else {
            return flags;
        }
    }

    /**
     * get the character width.
     * 
     * @return twice the average character width, at least 10
     */
    public static int getCharacterWidth() {
        // The width is computed once and cached as twice the average character width, never below
        // 10. An average of 7 gives 14. Any failure, such as no active shell, falls back to 10.
        if (characterWidth == 0) {
            try {
                characterWidth = Math.max(10, (new GC(SCLMTeamPlugin
                        .getActiveWorkbenchShell().getDisplay())).getFontMetrics()
                        .getAverageCharWidth() * 2);
            } catch (Exception e) { characterWidth = 10; }
        }
        return characterWidth;
    }

    /**
     * helper function to return date/time.
     * 
     * @return date string
     */
    public static String formatDate() {
        return DateFormat.getDateTimeInstance(
                DateFormat.MEDIUM, DateFormat.MEDIUM).format(new Date());
    }

    public static ProgressMonitorDialog getProgressDialog() {
        // A dialog whose shell was never created or has been disposed is dropped, so callers build
        // a new one.
        if (progressDialog != null)
            if (progressDialog.getShell() == null
                    || progressDialog.getShell().isDisposed()) {
                progressDialog = null;
            }
        return progressDialog;
    }

    public static void setProgressDialog(
            ProgressMonitorDialog newProgressDialog) {

        System.out.println("setProgressDialog()"); //$NON-NLS-1$
        progressDialog = newProgressDialog;
    }

    /**
     * Create progress dialog and set as current dialog.
     * 
     * @return ProgressMonitorDialog
     */
    public static synchronized ProgressMonitorDialog getOrCreateProgressDialog(
            Shell shell) {
        final Shell parentShell = shell;
        // This method is synchronized so that concurrent callers create only one shared dialog.
        // The dialog is built on the display thread because SWT requires it.
        if (getProgressDialog() == null) {
            getDisplay().syncExec(new Runnable() {
                public void run() {
                    Shell dlgShell = parentShell != null ? parentShell
                            : getActiveWorkbenchShell();

                    progressDialog = new ProgressMonitorJobsDialog(dlgShell);
                    progressDialog.setOpenOnRun(true);
                    progressDialog.setCancelable(true);
                    progressDialog.create();
                }
            });
        }

        return progressDialog;
    }

    /**
     * @return the progress dialog, created on the active workbench shell if
     *         needed
     **/
    public static ProgressMonitorDialog getOrCreateProgressDialog() {
        return getOrCreateProgressDialog(getActiveWorkbenchShell());
    }

    public static IWorkbenchWindow getActiveWorkbenchWindow() {

        IWorkbench wb = null;
        try {
            wb = getDefault().getWorkbench();
        } catch (Exception e) {
            wb = null;
        }

        // Off the display thread there is no active window, so the first open window is returned
        // instead.
        if (wb != null)
            if (Display.getCurrent() != null) {
                if (wb.isClosing())
                    return null;
                return wb.getActiveWorkbenchWindow();
            } else {
                IWorkbenchWindow[] windows = PlatformUI.getWorkbench()
                        .getWorkbenchWindows();
                if (windows != null && windows.length > 0)
                    return windows[0];
                else
                    return null;
            }
        else
            return null;
    }

    public static boolean noLogon(ISCLMLocation location) {
        ISCLMConnections connections = getConnections();

        /* If we have a logon for this account, return false meaning OK */
        if (connections.hasLogon(location)) {
            return false;
        }

        PreferenceStore prop = getSCLMData();
        int transport = prop.getInt("transport mechanism"); //$NON-NLS-1$

        boolean getLogonResult = connections.getLogon(location, false);
        boolean noRetry = false;

        /*
         * If we are HTTP, loop until we are logged on, user cancels or server
         * goes down
         */
        while (getLogonResult && !noRetry) {

            if (SCLMTeamPlugin.getDefault().isDebugging()) {
                log(IStatus.INFO, "RefreshingProjectInformationThread", "Getting logon for " //$NON-NLS-1$ //$NON-NLS-2$
                        + (location != null ? location.toString()
                                : "empty location") //$NON-NLS-1$
                );
            }

            /* Create logon operation */

            final LogonOperation operation = new LogonOperation(location);
            operation.getMessage().append(
                    "\n" + NLS.getString("RefreshingCachedProjectInfo") //$NON-NLS-1$ //$NON-NLS-2$
                            + "\n"); //$NON-NLS-1$

            boolean rc = false;

            try {
                IRunnableContext context = SCLMViewPart.getWorkbenchWindowContext();
                rc = SCLMUIAction.executeOperationInWorkbench(operation, false,
                        context);
            } finally {
                operation.end();
            }

            /* If user cancelled, stop retrying */
            if (operation.isCancelled()) {

                noRetry = true;

                // close connection
                if (connections != null && location != null) {
                    connections.remove(location);
                }
                // A cancel closes the connection and returns true, meaning no logon.
                return true;
            }

            /* If we logged on, check the server version */
            if (rc) {
                // We successfully logged on, so check our levels of
                // code against the server.
                String versionInfo = operation.getInfo().toString().trim();
                if (versionInfo.indexOf("SCLM Developer") != -1) { //$NON-NLS-1$

                    String pluginVersion = SCLMTeamPlugin.getVersion();

                    // Remove trailing ".0" - not to be checked
                    pluginVersion = pluginVersion.substring(0, pluginVersion.lastIndexOf('.'));

                    // Get the server's version string (V.R.M.F)
                    String serverVersion = versionInfo
                            .substring(versionInfo
                                    .indexOf("=") + 1, versionInfo.length()); //$NON-NLS-1$

                    // Remove trailing ".0"
                    serverVersion = serverVersion.substring(0, serverVersion
                            .lastIndexOf('.'));

                    if (!serverVersion.equals(pluginVersion)) {
                        String message = NLS
                                .getString("WrongVersion.message") //$NON-NLS-1$
                                + "\n" //$NON-NLS-1$
                                + NLS.getString("PluginVer") //$NON-NLS-1$
                                + " " + pluginVersion + ".*\n" //$NON-NLS-1$//$NON-NLS-2$
                                + NLS.getString("ServerVer") //$NON-NLS-1$
                                + " " + serverVersion + ".*"; //$NON-NLS-1$//$NON-NLS-2$

                                DialogThread dialogThread = new DialogThread(
                                        NLS.getString("WrongVersion.title"), //$NON-NLS-1$
                                        message, 1);
                        Display.getDefault().syncExec(dialogThread);

                    }
                }
                // A successful logon returns false even when the versions differ, because the
                // mismatch dialog is only a warning.
                return false;
            }

            /* Only HTTP retries the logon */
            if (transport != 0) {
                noRetry = true;
                break; // exit from while
            }

            /* If this is http and there was password expiration */
            if ((operation.getMessage().toString()
                    .indexOf(NLS.getString("SCLMConnector.ExpiredPassword"))) != -1) { //$NON-NLS-1$
                getLogonResult = connections.getLogon(location, true); // password
                // expired
            } else {
                getLogonResult = connections.getLogon(location, false);
            }

        }

        // If the user fails logon, close the connection
        if (connections != null && location != null) {
            connections.remove(location);
        }

        return true;
    }

    public boolean isBidiEnabled() {
        return isBidiEnabled;
    }


}
