/*
 * Keeps per-server metadata in memory and persists it to one XML file in the plugin's state
 * location. There are two maps keyed by server id: one holds a publish record for each module
 * (application id, deployment id, their timestamps and artifact records), the other holds the
 * server version. loadMetadata fills both maps from the file, setters and removeServerMetadata
 * change them and set the dirty flag, and saveMetadata writes them back only while that flag is
 * set. Every method that touches the maps locks the single shared instance. The getters never load
 * on their own, so loadMetadata must run first. Any change made before a successful load is wiped
 * by the load's clear.
 */
package com.ibm.etools.iwd.core.internal.server;

import com.ibm.etools.iwd.core.Activator;
import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.json.ApplicationArtifactMetadata;
import com.ibm.etools.iwd.core.internal.messages.Messages;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.wst.server.core.internal.IMemento;
import org.eclipse.wst.server.core.internal.XMLMemento;

/**
 * A generic metadata manager for pieces of data to be persisted about servers.
 */
public class MetadataManager {

    /**
     * Eagerly created shared instance. All state lives here, so all callers see the same maps.
     */
    private static final MetadataManager manager = new MetadataManager();

    /**
     * Server id, then module id, then that module's publish record.
     */
    private Map<String, Map<String, PublishInfo>> publishInfoStorage;
    /**
     * Server id, then a key/value map. The only key this class reads or writes is SERVER_VERSION.
     */
    private Map<String, Map<String, String>> metaStorage;
    private static final String SERVER_META_DATA_FILE = "IWD_servers_metadata.xml"; //$NON-NLS-1$
    /**
     * Set only after the file has been found and read. A missing file leaves it false, so a later
     * call checks the disk again.
     */
    private boolean metadataLoaded = false;
    /**
     * Set by every mutator and cleared only by a successful save. It lets saveMetadata skip
     * writing when nothing changed.
     */
    private boolean isDirty = false;

    /**
     * Element and attribute names of the XML file. Changing any of them stops existing files from
     * loading back into the maps.
     */
    private static final String SERVER = "server"; //$NON-NLS-1$
    private static final String ID = "id"; //$NON-NLS-1$
    private static final String PUBLISH_INFO = "publishInfo"; //$NON-NLS-1$
    private static final String MODULE_ID = "moduleID"; //$NON-NLS-1$
    private static final String APPLICATION_ID = "applicationID"; //$NON-NLS-1$
    private static final String DEPLOYMENT_ID = "deploymentID"; //$NON-NLS-1$
    private static final String DEPLOYMENT_LAST_MODIFIED = "deploymentLastModified"; //$NON-NLS-1$
    private static final String METADATA = "metadata"; //$NON-NLS-1$
    private static final String SERVER_VERSION = "server_version"; //$NON-NLS-1$
    private static final String META_INFO = "meta_info"; //$NON-NLS-1$
    private static final String APPLICATION_LAST_MODIFIED = "applicationLastModified"; //$NON-NLS-1$
    private static final String APPLICATION_ARTIFACTS = "application_artifacts";
    private static final String COMPONENT_NAME = "component_name";
    private static final String ARTIFACT_NAME = "artifact_name";
    private static final String LAST_MODIFIED = "last_modified";
    
    
    /**
     * Constructor
     */
    private MetadataManager() {
        publishInfoStorage = new HashMap<String, Map<String, PublishInfo>>();
        metaStorage = new HashMap<String, Map<String, String>>();
    }

    /**
     * Get the singleton instance
     * 
     * @return the singleton
     */
    public static MetadataManager getInstance() {
        return manager;
    }

    /**
     * Loads server metadata if needed. Multiple calls are harmless.
     */
    public void loadMetadata() {
        synchronized (this) {
            if (metadataLoaded)
                return;

            // Clears both maps before reading, so values set in memory before the first successful
            // load are dropped.
            publishInfoStorage.clear();
            metaStorage.clear();

            String filename = Activator.getDefault().getStateLocation().append(SERVER_META_DATA_FILE).toOSString();
            // With no file, both maps stay empty and metadataLoaded stays false.
            if (!(new File(filename)).exists())
                return;

            // load publish information
            try {
                // The file is parsed once per pass, and each pass has its own try. A failure in
                // the publish pass does not stop the version pass. Entries added before an
                // exception stay in the map.
                IMemento root = XMLMemento.loadMemento(filename);
                IMemento[] serverNodes = root.getChildren(SERVER);
                for (int i = 0; i < serverNodes.length; i++) {
                    String serverID = serverNodes[i].getString(ID);
                    Map<String, PublishInfo> serverMetadata = new HashMap<String, PublishInfo>();
                    // The map is stored before its children are read. A repeated server id
                    // replaces the earlier server's map.
                    publishInfoStorage.put(serverID, serverMetadata);

                    IMemento[] publishInfoNodes = serverNodes[i].getChildren(PUBLISH_INFO);
                    for (int j = 0; j < publishInfoNodes.length; j++) {
                        String moduleID = publishInfoNodes[j].getString(MODULE_ID);
                        PublishInfo info = new PublishInfo();
                        info.applicationID = publishInfoNodes[j].getString(APPLICATION_ID);
                        info.appLastModified = publishInfoNodes[j].getString(APPLICATION_LAST_MODIFIED);
                        info.deploymentID = publishInfoNodes[j].getString(DEPLOYMENT_ID);
                        info.deployLastModified = publishInfoNodes[j].getString(DEPLOYMENT_LAST_MODIFIED);

                        IMemento[] artifactNodes = publishInfoNodes[j].getChildren(APPLICATION_ARTIFACTS);
                        // With no artifact children, artifacts_ stays null rather than becoming an
                        // empty array.
                        if (artifactNodes != null && artifactNodes.length > 0) {
                            info.artifacts_ = new ApplicationArtifactMetadata[artifactNodes.length];
                            for (int k = 0; k < artifactNodes.length; k++) {
                                info.artifacts_[k] = new ApplicationArtifactMetadata(artifactNodes[k].getString(COMPONENT_NAME),
                                                                                artifactNodes[k].getString(ARTIFACT_NAME),
                                                                                artifactNodes[k].getString(LAST_MODIFIED));
                            }
                        }
                        
                        serverMetadata.put(moduleID, info);
                    }
                }
            } catch (Exception e) {
                CoreLogger.getDefault().logException(IStatus.ERROR, Messages.ERROR_CANNOT_LOAD_APP_ID_AND_DEPLOY_ID, e);
            }

            // load server information
            try {
                IMemento root = XMLMemento.loadMemento(filename);
                IMemento[] serverNodes = root.getChildren(SERVER);
                for (int i = 0; i < serverNodes.length; i++) {
                    String serverID = serverNodes[i].getString(ID);
                    Map<String, String> serverMetadata = new HashMap<String, String>();
                    // Creates a metadata map for every server node, even one with no meta_info
                    // child. saveMetadata then writes a server node back for it.
                    metaStorage.put(serverID, serverMetadata);

                    IMemento[] metaInfoNodes = serverNodes[i].getChildren(META_INFO);
                    for (int j = 0; j < metaInfoNodes.length; j++) {
                        String versionVal = metaInfoNodes[j].getString(SERVER_VERSION);
                        // Each meta_info child writes the same key, so when there are several, the
                        // last one read wins.
                        serverMetadata.put(SERVER_VERSION, versionVal);
                    }
                }
            } catch (Exception e) {
                CoreLogger.getDefault().logException(IStatus.ERROR, Messages.ERROR_CANNOT_LOAD_APP_ID_AND_DEPLOY_ID, e);
            }

            // Reached even if both passes threw, so an unreadable file is not read again on later
            // calls.
            metadataLoaded = true;
        }
    }

    /**
     * Saves metadata to disk
     */
    public void saveMetadata() {
        synchronized (this) {
            // A clean state writes nothing, even if the file does not exist yet.
            if (!isDirty)
                return;

            XMLMemento metadataNode = XMLMemento.createWriteRoot(METADATA);

            // Takes the union of server ids from both maps, so each server gets one node that
            // carries both its version and its publish records.
            Set<String> masterKeySet = new HashSet<String>();
            masterKeySet.addAll(metaStorage.keySet());
            masterKeySet.addAll(publishInfoStorage.keySet());
            for (String serverID : masterKeySet) {

                IMemento serverNode = null;

                Map<String, String> serverMetadata = metaStorage.get(serverID);
                // Any metaStorage entry creates a server node, even one holding no version.
                if (serverMetadata != null) {
                    serverNode = metadataNode.createChild(SERVER);
                    serverNode.putString(ID, serverID);

                    String serverVersion = serverMetadata.get(SERVER_VERSION);
                    if (serverVersion != null) {
                        IMemento metaInfoNode = serverNode.createChild(META_INFO);
                        metaInfoNode.putString(SERVER_VERSION, serverVersion);
                    }
                }

                Map<String, PublishInfo> publishMetadata = publishInfoStorage.get(serverID);
                // A server whose only entry is an empty publish map is not written. The setters
                // remove empty maps, so such entries come only from loading.
                if (publishMetadata != null && !publishMetadata.isEmpty()) {
                    if (serverNode == null) {
                        serverNode = metadataNode.createChild(SERVER);
                        serverNode.putString(ID, serverID);
                    }

                    for (String moduleID : publishMetadata.keySet()) {

                        PublishInfo publishInfo = publishMetadata.get(moduleID);
                        if (publishInfo != null) {
                            IMemento publishInfoNode = serverNode.createChild(PUBLISH_INFO);
                            publishInfoNode.putString(MODULE_ID, moduleID);
                            publishInfoNode.putString(APPLICATION_ID, publishInfo.applicationID);
                            publishInfoNode.putString(APPLICATION_LAST_MODIFIED, publishInfo.appLastModified);
                            publishInfoNode.putString(DEPLOYMENT_ID, publishInfo.deploymentID);
                            // The deployment timestamp is the only optional attribute here. The
                            // other fields are written as stored.
                            if (publishInfo.deployLastModified != null)
                                publishInfoNode.putString(DEPLOYMENT_LAST_MODIFIED, publishInfo.deployLastModified);
                            if (publishInfo.artifacts_ != null && publishInfo.artifacts_.length > 0) {
                                // Writes one child per artifact, in array order. loadMetadata
                                // reads them back into an array in the same order.
                                for (ApplicationArtifactMetadata aaData : publishInfo.artifacts_) {
                                    IMemento artifactNode = publishInfoNode.createChild(APPLICATION_ARTIFACTS);
                                    artifactNode.putString(COMPONENT_NAME, aaData.getComponentName());
                                    artifactNode.putString(ARTIFACT_NAME, aaData.getArtifactName());
                                    artifactNode.putString(LAST_MODIFIED, aaData.getLastModified());
                                }
                            }
                        }
                    }
                }
            }

            String filename = Activator.getDefault().getStateLocation().append(SERVER_META_DATA_FILE).toOSString();
            try {
                metadataNode.saveToFile(filename);
                // Cleared only after the write succeeds. After an IOException the state stays
                // dirty, so the next save tries again.
                isDirty = false;
            } catch (IOException e) {
                CoreLogger.getDefault().logException(IStatus.ERROR, Messages.ERROR_CANNOT_SAVE_APP_ID_AND_DEPLOY_ID, e);
            }
        }
    }

    /**
     * Removes metadata about the specified server
     * 
     * @param serverID
     *            the server id
     */
    public void removeServerMetadata(String serverID) {
        synchronized (this) {
            // Marks the state dirty even when the server had no entries.
            publishInfoStorage.remove(serverID);
            metaStorage.remove(serverID);
            isDirty = true;
        }
    }

    /**
     * Sets the application ID for a module on a server
     * 
     * @param serverID
     *            id of the server
     * @param id
     *            application id
     */
    public void setApplicationID(String serverID, String moduleID, String id, String lastModified) {
        setApplicationID(serverID, moduleID, id, lastModified,null);
    }
    
    public void setApplicationID(String serverID, String moduleID, String id, String lastModified,ApplicationArtifactMetadata[] aaData) {
        synchronized (this) {
            // A missing server map or record is created here but only stored at the end, and only
            // if it is not empty.
            Map<String, PublishInfo> IDs = publishInfoStorage.get(serverID);
            if (IDs == null)
                IDs = new HashMap<String, PublishInfo>();

            PublishInfo pair = IDs.get(moduleID);
            if (pair == null)
                pair = new PublishInfo();

            pair.applicationID = id;
            // Artifacts are replaced outright, while the timestamp below is kept when the new
            // value is null.
            pair.artifacts_ = aaData;
            if (lastModified != null) // do not overwrite if new value is null.
                pair.appLastModified = lastModified;

            // isEmpty looks only at the two ids. For example, a record with applicationID "a", no
            // deployment id and some artifacts: setting the application id to null makes it empty.
            // The record is removed with its timestamp and artifacts, and the server entry goes
            // too if this was its only module.
            if (pair.isEmpty())
                IDs.remove(moduleID);
            else
                IDs.put(moduleID, pair);

            if (IDs.isEmpty())
                publishInfoStorage.remove(serverID);
            else
                publishInfoStorage.put(serverID, IDs);

            isDirty = true;
        }
    }

    public void setDeploymentID(String serverID, String moduleID, String id) {
        setDeploymentID(serverID,moduleID,id,null);
    }
    
    /**
     * Sets the deployment ID for a module on a server
     * 
     * @param serverID
     *            id of the server
     * @param moduleID
     *            id of the module
     * @param id
     *            deployment id
     */
    public void setDeploymentID(String serverID, String moduleID, String id, String lastModified) {
        synchronized (this) {
            Map<String, PublishInfo> IDs = publishInfoStorage.get(serverID);
            if (IDs == null)
                IDs = new HashMap<String, PublishInfo>();

            PublishInfo pair = IDs.get(moduleID);
            if (pair == null)
                pair = new PublishInfo();

            pair.deploymentID = id;
            // Unlike appLastModified in setApplicationID, a null here overwrites the stored value.
            pair.deployLastModified = lastModified;
            
            if (pair.isEmpty())
                IDs.remove(moduleID);
            else
                IDs.put(moduleID, pair);

            if (IDs.isEmpty())
                publishInfoStorage.remove(serverID);
            else
                publishInfoStorage.put(serverID, IDs);

            isDirty = true;
        }
    }

    /**
     * Sets the server version
     * 
     * @param serverID
     *            the server id
     * @param version
     *            the server version
     */
    public void setServerVersion(String serverID, String version) {
        synchronized (this) {
            Map<String, String> IDs = metaStorage.get(serverID);
            if (IDs == null)
                IDs = new HashMap<String, String>();

            // A null version leaves any stored version in place. For a server with no entry, a
            // null version yields an empty map that is not stored, but the state is still marked
            // dirty.
            if (version != null)
                IDs.put(SERVER_VERSION, version);

            if (IDs.isEmpty())
                metaStorage.remove(serverID);
            else
                metaStorage.put(serverID, IDs);

            isDirty = true;
        }
    }

    /**
     * Gets the application ID for a module on a server
     * 
     * @param serverID
     *            the server id
     * @param moduleID
     *            the module id
     * @return the application id, or null if not found
     */
    public String getApplicationID(String serverID, String moduleID) {
        synchronized (this) {
            // Returns null for an unknown server, an unknown module, or a stored null. Callers
            // cannot tell these cases apart.
            Map<String, PublishInfo> IDs = publishInfoStorage.get(serverID);
            if (IDs == null)
                return null;

            PublishInfo pair = IDs.get(moduleID);
            if (pair == null)
                return null;

            return pair.applicationID;
        }
    }

    public String getApplicationLastModified(String serverID, String moduleID) {
        synchronized (this) {
            Map<String, PublishInfo> IDs = publishInfoStorage.get(serverID);
            if (IDs == null)
                return null;

            PublishInfo pair = IDs.get(moduleID);
            if (pair == null)
                return null;

            // The timestamp string is returned as it was stored or loaded. This class never parses
            // or compares it.
            return pair.appLastModified;
        }
    }
    
    public ApplicationArtifactMetadata[] getApplicationArtifactsMetadata(String serverID, String moduleID) {
        synchronized (this) {
            Map<String, PublishInfo> IDs = publishInfoStorage.get(serverID);
            if (IDs == null)
                return null;

            PublishInfo pair = IDs.get(moduleID);
            if (pair == null)
                return null;

            // Returns the stored array itself. Changing its elements alters the kept state without
            // setting the dirty flag.
            return pair.artifacts_;
        }
    }

    /**
     * Gets the deployment ID for a module on a server
     * 
     * @param serverID
     *            the server id
     * @param moduleID
     *            the module id
     * @return the deployment id, or null if not found
     */
    public String getDeploymentID(String serverID, String moduleID) {
        synchronized (this) {
            Map<String, PublishInfo> IDs = publishInfoStorage.get(serverID);
            if (IDs == null)
                return null;

            PublishInfo pair = IDs.get(moduleID);
            if (pair == null)
                return null;

            // A module can have a deployment id without an application id. Either id alone keeps
            // the record alive.
            return pair.deploymentID;
        }
    }

    
    public String getDeploymentLastModified(String serverID, String moduleID) {
        synchronized (this) {
            Map<String, PublishInfo> IDs = publishInfoStorage.get(serverID);
            if (IDs == null)
                return null;

            PublishInfo pair = IDs.get(moduleID);
            if (pair == null)
                return null;

            // Null when the last setDeploymentID call passed no timestamp, even if an earlier call
            // stored one.
            return pair.deployLastModified;
        }
    }
    /**
     * Gets the server version
     * 
     * @param serverID
     *            the server id
     * @return the server version, or null if not present
     */
    public String getServerVersion(String serverID) {
        synchronized (this) {
            Map<String, String> IDs = metaStorage.get(serverID);
            if (IDs == null)
                return null;

            // Only the SERVER_VERSION key is ever read back from a server's map.
            return IDs.get(SERVER_VERSION);
        }
    }

    /**
     * One module's publish state on one server. The fields are read and written directly by the
     * enclosing class.
     */
    private static class PublishInfo {
        String applicationID;
        String deploymentID;
        String appLastModified;
        String deployLastModified;
        ApplicationArtifactMetadata[] artifacts_;

        @Override
        public String toString() {
            // Shows the application id and the deployment id joined by '#'. For example, a record
            // with only applicationID "app1" prints "app1#null".
            return new StringBuilder(String.valueOf(applicationID)).append("#").append(deploymentID).toString(); //$NON-NLS-1$
        }

        /**
         * The timestamps and artifacts do not count, so a record that holds only those is treated
         * as empty and is dropped by the setters.
         */
        public boolean isEmpty() {
            if (applicationID == null && deploymentID == null)
                return true;
            else
                return false;
        }
    }
}
