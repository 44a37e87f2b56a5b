/*
 * Runs the plugin's lifecycle, offers static workspace preference helpers, and manages numbered
 * temporary directories under the plugin state location. start stores the instance in a static
 * singleton and registers a server lifecycle listener. When a WDT server is removed, the listener
 * deletes it from its WDT runtime and sets a workspace flag. The temporary-directory map is read
 * once from an XML file in the state location and rewritten whenever an entry is added or its
 * recycle flag changes. The instance methods reach the state location through getInstance, which
 * is null before start and after stop, so they only work while the plugin is started.
 */
package com.ibm.etools.wdt.server.core;

import com.ibm.etools.wdt.server.core.internal.nls.Messages;
import com.ibm.etools.wdt.server.core.internal.persistance.IMemento;
import com.ibm.etools.wdt.server.core.internal.persistance.XMLMemento;
import com.ibm.etools.wdt.server.core.utils.Trace;
import com.ibm.etools.wdt.server.core.utils.WDTServerUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.PropertyResourceBundle;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.IPreferencesService;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerLifecycleListener;
import org.eclipse.wst.server.core.IServerType;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.core.util.ServerLifecycleAdapter;
import org.osgi.framework.BundleContext;
import org.osgi.service.prefs.BackingStoreException;

public class Activator extends Plugin {
    /**
     * Resolves to "com.ibm.etools.wdt.server.core" and is also the node name for every preference
     * read and written below.
     */
    public static final String PLUGIN_ID = WDTConstants.WDT_ID_PREFIX + ".server.core";
    
    protected static final String PLUGIN_PROPERTIES = "plugin.properties"; //$NON-NLS-1$
    
    /**
     * Filled on the first successful getProperties call; it stays null while loading fails, so
     * each later call tries again.
     */
    protected PropertyResourceBundle pluginProperties;
    
    // The singleton instance
    private static Activator singleton;
    

    /**
     * Kept so that stop can unregister the same listener object that start added.
     */
    private IServerLifecycleListener serverLifecycleListener;

    /**
     * Get the singleton instance.
     */
    public static Activator getInstance() {
        return singleton;
    }

    /**
     * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
     */
    @Override
    public void start(BundleContext context) throws Exception {
        super.start(context);
        singleton = this;
        // Tracing follows the plugin's debug option as read at start; it is not re-read later.
        Trace.ENABLED = isDebugging();
        //check if the server instance was erased
        serverLifecycleListener = new ServerLifecycleAdapter() {
            @Override
            public void serverRemoved(IServer server) {
                IServerType st = server.getServerType();
                // The id is matched with startsWith, so any server type id that begins with
                // SERVER_ID, including a longer one, is handled here.
                if (st != null && st.getId().startsWith(WDTConstants.SERVER_ID)) {
                    WDTServer serv = (WDTServer)server.loadAdapter(WDTServer.class, null);
                    if (serv != null) {
                        try {
                            // The flag is set only after deleteServer returns; if it throws a
                            // CoreException, the exception is printed and the flag stays
                            // unchanged.
                            serv.getWDTServerRuntime().deleteServer(serv.getServerName(), null);
                            setBooleanWorkspacePreference(WDTConstants.WDT_SERVER_WAS_DELETED, true);
                        } catch (CoreException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        };
        ServerCore.addServerLifecycleListener(serverLifecycleListener);
    }

    /**
     * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
     */
    @Override
    public void stop(BundleContext context) throws Exception {
        // The listener is removed before the singleton is cleared, so a removal event cannot run
        // against a stopped plugin through this listener.
        ServerCore.removeServerLifecycleListener(serverLifecycleListener);
        singleton = null;
        super.stop(context);
    }

    public static boolean getBooleanWorkspacePreference(String key, boolean defaultValue) {
        IPreferencesService service = Platform.getPreferencesService();
        // A null lookup order makes the preference service search its default scope order for the
        // plugin node, returning defaultValue when no scope has the key.
        return service.getBoolean(PLUGIN_ID, key, defaultValue, null);
    }

    public static String getPreference(String key, String defaultValue) {
        // Unlike getBooleanWorkspacePreference, this reads only the instance (workspace) scope.
        return new InstanceScope().getNode(PLUGIN_ID).get(key, defaultValue);
    }

    public static void setBooleanWorkspacePreference(String key, boolean value) {
        InstanceScope scope = new InstanceScope();
        IEclipsePreferences prefs = scope.getNode(PLUGIN_ID);
        prefs.putBoolean(key, value);
        try {
            // Flushing right away writes the value to disk; if the flush fails, the error is
            // logged and the value remains only in memory.
            prefs.flush();
        } catch (BackingStoreException e) {
            Trace.logError("Error saving a workspace preference: ", e); //$NON-NLS-1$
        }
    }

    /**
     * Stores a workspace preference; a null value removes the key.
     */
    public static void setPreference(String key, String value) {
        try {
            IEclipsePreferences prefs = new InstanceScope().getNode(PLUGIN_ID);
            if (value == null)
                prefs.remove(key);
            else
                prefs.put(key, value);
            // Any exception here, including one from flush, is printed and swallowed, so callers
            // cannot tell whether the value was stored.
            prefs.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public IPath getInstanceLocation() {
        // Uses a fixed key with recycle set to true; each call resets the entry's age, so the
        // directory is kept while it keeps being requested.
        return getInstance().getTempLocation(WDTConstants.WDT_RUNTIME_INSTANCE, true);
    }

    /**
     * Returns the temporary directory registered under the given key,
     * creating a new one in the state location if none exists yet.
     */
    public IPath getTempLocation(String key, boolean recycle) {
        if (key == null)
            return null;

        IPath stateLocation = getInstance().getStateLocation();
        TempDir dir = (TempDir) getTempDirs().get(key);
        if (dir != null) {
            // The age reset is not written out here; it reaches the file only at the next save,
            // which happens if recycle changed or a new key is added.
            dir.age = 0;
            if (dir.recycle != recycle) {
                dir.recycle = recycle;
                saveTempDirInfo();
            }
            return stateLocation.append(dir.path);
        }

        String path = null;
        File newDir = null;
        int count = 0;
        // Probes tmp0, tmp1, … on disk, ignoring the map. For example, if tmp0 and tmp1 exist, the
        // loop ends with count at 3 and path "tmp2".
        while (newDir == null || newDir.exists()) {
            path = "tmp"+count;
            newDir = stateLocation.append(path).toFile();
            count++;
        }
        // The result of mkdirs is not checked, so the path is registered and returned even if
        // creation failed.
        newDir.mkdirs();

        TempDir d = new TempDir();
        d.path = path;
        d.recycle = recycle;
        getTempDirs().put(key, d);
        saveTempDirInfo();
        return stateLocation.append(path);
    }

    private void saveTempDirInfo() {
        IPath stateLocation = getInstance().getStateLocation();
        String filename = stateLocation.append(WDTConstants.TEMP_DATA_FILE).toOSString();
        try {
            XMLMemento memento = XMLMemento.createWriteRoot(WDTConstants.TEMP_DIRECTORIES_TAG);
            for (String key : getTempDirs().keySet()) {
                TempDir d = getTempDirs().get(key);
                // Recyclable entries aged 5 or more are deleted from disk and left out of the
                // file, but they stay in the in-memory map. For example, an entry saved with age 4
                // is read back as 5 on the next load and is purged at the first save after that,
                // unless its key was requested first.
                if (d.recycle && d.age >= 5) {
                    deleteDirectory(stateLocation.append(d.path).toFile(), null);
                } else {
                    IMemento child = memento.createChild(WDTConstants.TEMP_DIRECTORY_TAG);
                    child.putString(WDTConstants.KEY_TAG, key);
                    child.putString(WDTConstants.PATH_TAG, d.path);
                    child.putInteger(WDTConstants.AGE_TAG, d.age);
                    child.putBoolean(WDTConstants.RECYCLE_TAG, d.recycle);
                }
            }
            memento.saveToFile(filename);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Recursively deletes the given directory, reporting progress to the monitor.
     */
    public static void deleteDirectory(File dir, IProgressMonitor monitor) {
        try {
            // Bail out.
            if (!(dir.exists() && dir.isDirectory()))
                return;

            File[] files = dir.listFiles();
            // Each entry is worth 10 work units. For example, 3 files and 1 subdirectory give 40
            // units: 10 per deleted file, and 10 handed to a sub-monitor for the subdirectory's
            // own recursive call.
            int size = files.length;
            monitor = WDTServerUtil.getMonitorFor(monitor);
            monitor.beginTask(NLS.bind(Messages.WDTServerTask_DeletingTask, new String[] { dir.getAbsolutePath() }), size * 10);
            for (int i = 0; i < size; i++) {
                File current = files[i];

                if (current.isFile()) {
                    current.delete();
                    monitor.worked(10);
                } else if (current.isDirectory()) {
                    monitor.subTask(NLS.bind(Messages.WDTServerTask_DeletingTask, new String[] { current.getAbsolutePath() }));
                    deleteDirectory(current, WDTServerUtil.getSubMonitorFor(monitor, 10));
                }
            }
            // Don't forget to delete the top dir.
            dir.delete();
            monitor.done();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Holds a path relative to the state location, an age that rises on each load of a recyclable
     * entry and is reset to 0 on use, and whether the entry may be purged.
     */
    class TempDir {
        String path;
        int age;
        boolean recycle = true;
    }

    /**
     * Null until getTempDirs first triggers loadTempDirInfo.
     */
    private Map<String, TempDir> tempDirHash;

    /**
     * Returns the map of temporary directories, loading it on first use.
     */
    private Map<String, TempDir> getTempDirs() {
        if (tempDirHash == null)
            loadTempDirInfo();

        return tempDirHash;
    }

    private void loadTempDirInfo() {
        IPath stateLocation = getInstance().getStateLocation();
        String filename = stateLocation.append(WDTConstants.TEMP_DATA_FILE).toOSString();
        File f = new File(filename);

        // The map is created before the existence check, so a missing data file yields an empty
        // map and is not looked for again.
        tempDirHash = new HashMap<String, TempDir>();

        if (!f.exists())
            return;

        try {
            IMemento memento = XMLMemento.loadMemento(filename);
            IMemento[] children = memento.getChildren(WDTConstants.TEMP_DIRECTORY_TAG);
            int size = children.length;
            for (int i = 0; i < size; i++) {
                String key = children[i].getString(WDTConstants.KEY_TAG);
                TempDir d = new TempDir();
                d.path = children[i].getString(WDTConstants.PATH_TAG);
                d.age = children[i].getInteger(WDTConstants.AGE_TAG);
                Boolean recycle = children[i].getBoolean(WDTConstants.RECYCLE_TAG);
                // A missing recycle attribute keeps the default of true.
                if (recycle != null)
                    d.recycle = recycle.booleanValue();
                // Only recyclable entries age, so entries with recycle false are never purged by
                // saveTempDirInfo.
                if (d.recycle)
                    d.age++;
                tempDirHash.put(key, d);
            }

        } catch (IOException e) {
            // A read failure is printed and leaves the map empty or holding only the entries read
            // before the error.
            e.printStackTrace();
        }
    }

    // Lazily loads plugin.properties.
    public PropertyResourceBundle getProperties() {
        if (pluginProperties == null) {
            try {
                // Reads plugin.properties from the bundle root; the false argument means the path
                // is not substituted with locale variants.
                pluginProperties = new PropertyResourceBundle(FileLocator.openStream(getBundle(), new Path(PLUGIN_PROPERTIES), false));
            } catch(IOException e) {
                Trace.logError("Error retrieving properties", e);
            }
        }
        return pluginProperties;
    }
}
