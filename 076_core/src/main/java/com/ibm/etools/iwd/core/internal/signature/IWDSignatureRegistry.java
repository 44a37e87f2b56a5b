package com.ibm.etools.iwd.core.internal.signature;

import com.ibm.etools.iwd.core.Activator;
import com.ibm.etools.iwd.core.internal.common.IIWDConstants;
import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.debug.CoreTracer;
import com.ibm.etools.iwd.core.internal.extensibility.IWDTypeRegistry;
import com.ibm.etools.iwd.core.internal.json.IWDJSONModelHelper;
import com.ibm.etools.iwd.core.internal.json.IWDJSONObject;
import com.ibm.etools.iwd.core.internal.json.JSONModelProperties;
import com.ibm.etools.iwd.core.internal.messages.Messages;
import com.ibm.etools.iwd.core.internal.operations.core.GetApplianceVersionOperation;
import com.ibm.etools.iwd.core.internal.operations.core.GetPluginInformationOperation;
import com.ibm.etools.iwd.core.internal.operations.core.GetPluginMetadataOperation;
import com.ibm.etools.iwd.core.internal.operations.core.ListPatternTypePluginsOperation;
import com.ibm.etools.iwd.core.internal.operations.core.ListPatternTypesOperation;
import com.ibm.etools.iwd.core.internal.server.connection.ConnectionManager;
import com.ibm.etools.iwd.core.internal.server.connection.IWDConnection;
import com.ibm.etools.iwd.core.internal.servercom.HTTPResponse;
import com.ibm.etools.performance.monitor.core.IDynamicPerformanceMonitor;
import com.ibm.etools.performance.monitor.core.PerformanceMonitorFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.server.core.IServer;
import org.eclipse.wst.server.core.IServerType;
import org.eclipse.wst.server.core.ServerCore;
import org.eclipse.wst.server.core.internal.IMemento;
import org.eclipse.wst.server.core.internal.XMLMemento;

/**
 * The IWDSignatureRegistry class provides the single place to add, remove,
 * and list signature profiles.
 */
public class IWDSignatureRegistry
{
    private static final String IWD_SIGNATURE_EXTENSION_ID = "com.ibm.etools.iwd.core.iwdSignatures";

    private static final String IWD_PATTERN_TYPE_EXTENSION_ID = "com.ibm.etools.iwd.core.iwdPatternTypeProvider";

    private static final String IWD_PLUGIN_EXTENSION_ID = "com.ibm.etools.iwd.core.iwdPluginProvider";

    private static final String IWD_SIGNATURE_METADATA_FILE = "IWD_Configuration_Metadata.xml";

    protected static class InternalProviderInfo
    {
        String version_;

        String name_;

        Object provider_;

        public String toString()
        {
            return version_;
        }
    }

    protected static class SignatureProviderInfo
    {
        String id_;

        String name_;

        String desc_;

        IConfigurationElement provider_;
    }

    // The single global registry
    private static final IWDSignatureRegistry registry_ = new IWDSignatureRegistry();

    private Map<String, Object> signatures_ = null; // Containing either IWDSignature objects or SignatureProviderInfo objects

    private Map<String, List<InternalProviderInfo>> ptProviders_ = null; // Pattern type providers

    private Map<String, List<InternalProviderInfo>> pluginProviders_ = null; // Plugin providers

    private boolean arePersistedSignaturesLoaded_ = false;

    protected IWDSignatureRegistryChangeHandler registryChanges_ = new IWDSignatureRegistryChangeHandler();

    private IWDSignatureRegistry()
    {
    }

    /**
     * Get the global instance of the signature registry.
     *
     * @return an instance of the global signature registry.
     */
    public static IWDSignatureRegistry getInstance()
    {
        return registry_;
    }

    /**
     * Initialize the list of registered signatures with the help of the current installed signature
     * extensions.
     */
    private void initList()
    {
        // Extension-declared signatures go in first, as SignatureProviderInfo entries. When two
        // extensions declare the same ID, the first one returned by the extension registry wins.
        signatures_ = new HashMap<String, Object>(6);

        IExtensionRegistry registry = Platform.getExtensionRegistry();
        IConfigurationElement[] signatures = registry.getConfigurationElementsFor(IWD_SIGNATURE_EXTENSION_ID);

        SignatureProviderInfo info = null;
        for (int i = 0; i < signatures.length; i++)
        {
            IConfigurationElement signature = signatures[i];

            String sID = signature.getAttribute("id");
            if (!isIDInUse(sID))
            {
                info = new SignatureProviderInfo();
                info.id_ = sID;
                info.name_ = signature.getAttribute("name");
                info.desc_ = signature.getAttribute("description");
                info.provider_ = signature;

                signatures_.put(sID, info);
            }
        }
    }

    /**
     * Load pattern type providers.
     */
    private void loadPatternTypeProviders()
    {
        ptProviders_ = new HashMap<String, List<InternalProviderInfo>>(6);

        IExtensionRegistry registry = Platform.getExtensionRegistry();
        IConfigurationElement[] providers = registry.getConfigurationElementsFor(IWD_PATTERN_TYPE_EXTENSION_ID);

        InternalProviderInfo info;
        for (int i = 0; i < providers.length; i++)
        {
            IConfigurationElement provider = providers[i];

            info = new InternalProviderInfo();
            info.name_ = provider.getAttribute("name");
            // Providers are grouped by their name attribute, and each group may hold several
            // versions. getBestMatchedInternalProviderInfo later picks one version from the group.
            List<InternalProviderInfo> infos = ptProviders_.get(info.name_);
            if (infos == null)
            {
                infos = new ArrayList<InternalProviderInfo>(3);
                ptProviders_.put(info.name_, infos);
            }
            info.version_ = provider.getAttribute("version");
            info.provider_ = provider;

            infos.add(info);
        }
    }

    /**
     * Load plugin providers.
     */
    private void loadPluginProviders()
    {
        pluginProviders_ = new HashMap<String, List<InternalProviderInfo>>(6);

        IExtensionRegistry registry = Platform.getExtensionRegistry();
        IConfigurationElement[] providers = registry.getConfigurationElementsFor(IWD_PLUGIN_EXTENSION_ID);

        InternalProviderInfo info;
        for (int i = 0; i < providers.length; i++)
        {
            IConfigurationElement provider = providers[i];

            info = new InternalProviderInfo();
            info.name_ = provider.getAttribute("name");
            // Plugin providers are grouped by name in the same way as pattern type providers.
            List<InternalProviderInfo> infos = pluginProviders_.get(info.name_);
            if (infos == null)
            {
                infos = new ArrayList<InternalProviderInfo>(3);
                pluginProviders_.put(info.name_, infos);
            }
            info.version_ = provider.getAttribute("version");
            info.provider_ = provider;

            infos.add(info);
        }
    }

    private boolean isIDInUse(String id)
    {
        Set<String> keys = signatures_.keySet();
        // keySet() of a HashMap never returns null. A null map, however, would fail here, so
        // callers must run initList first.
        if (keys != null)
        {
            return keys.contains(id);
        } else
        {
            return false;
        }
    }

    /**
     * Add a change listener to the registry.
     *
     * @param listener a listener interested in changes to the signature registry.
     * @see IIWDSignatureRegistryChangeListener
     */
    public void addRegistryChangeListener(IIWDSignatureRegistryChangeListener listener)
    {
        registryChanges_.addRegistryChangeListener(listener);
    }

    /**
     * Remove a change listener from the registry.
     *
     * @param listener a listener interested in changes to the signature registry.
     * @see IIWDSignatureRegistryChangeListener
     */
    public void removeRegistryChangeListener(IIWDSignatureRegistryChangeListener listener)
    {
        registryChanges_.removeRegistryChangeListener(listener);
    }

    /**
     * Check if a signature is already registered under the specified signature ID.
     *
     * @param id Signature ID to check for registration.
     */
    public boolean isIDRegistered(String id)
    {
        // Only the lazy creation of the map is synchronized. Reads and writes of the map after
        // this point happen outside the lock.
        synchronized (this)
        {
            if (signatures_ == null)
            {
                initList();
            }
        }

        return isIDInUse(id);
    }

    /**
     * Check if persisted signatures have been loaded or was attempted to do so.
     *
     * @return boolean if persisted signatures have been loaded
     */
    public boolean arePersistedSignaturesLoaded()
    {
        return arePersistedSignaturesLoaded_;
    }

    /**
     * Add a signature to this registry. It can be either a user-defined signature to connect to a real
     * web server or a simulated signature provided by a signature extension or manually created using
     * this registry.
     *
     * @return boolean true if the signature has been added successfully; false if another signature has
     *         already been registered under the same id.
     */
    public boolean addSignature(IWDSignature signature, boolean replace)
    {
        synchronized (this)
        {
            if (signatures_ == null)
            {
                initList();
            }
        }

        String sID = signature.getID();
        // Without replace, an ID that is already present is rejected and no event is fired. This
        // covers extension entries that have not been materialized yet.
        if (!isIDInUse(sID) || replace)
        {
            Object oldObj = signatures_.get(sID);
            signatures_.put(sID, signature);
            // Event type 1 is a replacement of an existing signature. Type 2 is an addition, which
            // also covers the case where an extension placeholder is replaced.
            if (oldObj != null)
            {
                if (oldObj instanceof IWDSignature)
                {
                    registryChanges_.fireRegistryChange(new IWDSignatureRegistryChangeEvent(
                        this, oldObj, signature, 1));
                } else
                {
                    registryChanges_.fireRegistryChange(new IWDSignatureRegistryChangeEvent(
                        this, null, signature, 2));
                }
            } else
            {
                registryChanges_.fireRegistryChange(new IWDSignatureRegistryChangeEvent(
                    this, null, signature, 2));
            }
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Removes a user-defined signature from the registry. Extension provided signatures can't be removed.
     *
     * @param id ID of the signature to remove.
     */
    public boolean removeSignature(String id)
    {
        synchronized (this)
        {
            if (signatures_ == null)
            {
                initList();
            }
        }

        if (isIDInUse(id))
        {
            Object oldSig = signatures_.get(id);
            if (oldSig instanceof IWDSignature)
            {
                IWDSignature sig = (IWDSignature) oldSig;
                // Signatures of kind 1 cannot be removed and make this method return false.
                // Unmaterialized extension entries are not IWDSignature objects, so they fall
                // through to false as well.
                if (sig.getKind() != 1)
                {
                    signatures_.remove(id);

                    registryChanges_.fireRegistryChange(new IWDSignatureRegistryChangeEvent(
                        this, oldSig, null, 3));

                    return true;
                } else
                {
                    return false; // Can not remove extension defined signatures
                }
            }
        }

        return false;
    }

    /**
     * Get a signature from the registry.
     *
     * @param id ID of the signature to retrieve.
     * @return The signature if found; null otherwise.
     */
    public IWDSignature getSignature(String id)
    {
        synchronized (this)
        {
            if (signatures_ == null)
            {
                initList();
            }
        }

        IWDSignature sig = null;
        Object oSig = signatures_.get(id);
        if (oSig instanceof IWDSignature)
        {
            sig = (IWDSignature) oSig;
        } else if (oSig instanceof SignatureProviderInfo)
        {
            SignatureProviderInfo info = (SignatureProviderInfo) oSig;
            sig = new IWDSignature(info.id_, info.name_, info.desc_);
            try
            {
                // Extension-declared signatures are materialized lazily on first access. The
                // SignatureProviderInfo entry is then replaced by the initialized IWDSignature, so
                // later lookups skip the provider.
                IWDSignatureProvider provider = (IWDSignatureProvider) info.provider_.createExecutableExtension("class");
                provider.initializeSignature(sig);

                addSignature(sig, true);
            } catch (Exception e)
            {
                // A provider that fails to load makes this ID resolve to null. The
                // SignatureProviderInfo stays in the map, so the next lookup tries again.
                sig = null;
                if (CoreTracer.getDefault().ErrorTracingEnabled)
                {
                    CoreTracer.getDefault().traceMethod(4,
                        "IWDSignatureRegistry",
                        "getSignature()",
                        "Exception when creating IWDSignatureProvider class.",
                        e);
                }
            }
        }

        // A connected signature (kind 4) is kept only while a server of the expected type with the
        // same host still exists. Otherwise it is dropped from the registry and null is returned.
        if (sig != null && sig.getKind() == 4 && !iwdInstanceExists(id))
        {
            // If the corresponding server instance of the connected signature has been deleted,
            // remove the signature as well and do not return it.
            removeSignature(id);
            sig = null;
        }

        return sig;
    }

    private boolean iwdInstanceExists(String host)
    {
        IServer[] servers = ServerCore.getServers();
        for (IServer currentServer : servers)
        {
            IServerType serverType = currentServer.getServerType();
            if ("com.ibm.iwd.v10.server.base".equals(serverType.getId()))
            {
                if (currentServer.getHost().equals(host))
                    return true;
            }
        }
        return false;
    }

    /**
     * Get all signatures from the registry.
     *
     * @return IWDSignature[] an array of all registered signatures.
     */
    public IWDSignature[] getSignatures()
    {
        synchronized (this)
        {
            if (signatures_ == null)
            {
                initList();
            }
        }

        List<IWDSignature> sigList = new ArrayList<IWDSignature>(6);

        IWDSignature sig;
        // Iterates over a snapshot of the keys. getSignature can add or remove entries while the
        // loop runs (materializing extensions, dropping orphaned connected signatures), and
        // iterating the live key set would then throw ConcurrentModificationException.
        List<String> keys = new ArrayList<String>(signatures_.keySet());
        for (String key : keys)
        {
            sig = getSignature(key);
            if (sig != null)
            {
                sigList.add(sig);
            }
        }

        IWDSignature[] sigs = new IWDSignature[sigList.size()];
        sigList.toArray(sigs);

        return sigs;
    }

    /**
     * Get all signatures from the registry, sorted.
     *
     * @return IWDSignature[] a sorted array of all registered signatures.
     */
    public IWDSignature[] getSortedSignatures()
    {
        IWDSignature[] sigs = getSignatures();

        Arrays.sort(sigs, new Comparator<IWDSignature>() {
            public int compare(IWDSignature o1, IWDSignature o2)
            {
                // Sorts the signatures in descending order of their kind followed by their name
                String one = new StringBuilder(String.valueOf(o2.getKind())).append(o2.getName()).toString();
                String two = new StringBuilder(String.valueOf(o1.getKind())).append(o1.getName()).toString();
                return one.compareTo(two);
            }
        });

        return sigs;
    }

    /**
     * Create an empty signature object with the specified signature ID.
     *
     * @param id Signature ID.
     * @return A new instance of signature; or null if input id is null.
     */
    public IWDSignature createIWDSignature(String id)
    {
        if (id == null)
            return null;

        IWDSignature sig = new IWDSignature();
        sig.setID(id);
        // A temporary name based on the host. It is replaced once the build reads the version.
        // Stage 3 marks the signature as not yet built.
        String sName = NLS.bind(Messages.IWD_SIGNATURE_CONNECTED_NAME1, id);
        sig.setName(sName); // Set to a temp name
        sig.setKind(4);
        sig.setSignatureStage(3);

        return sig;
    }

    /**
     * Register an IWD signature from this appliance. The signature will include
     * all supported virtual appliance capability levels and type, as well as
     * version, and plugins installed.
     *
     * @param server the server as the target for signiature registration
     * @return the existing signature if it has been built and refresh is not
     *         forced; otherwise the newly built signature.
     * @throws Exception
     */
    public IWDSignature registerIWDSignature(IServer server, boolean forceRegister, IProgressMonitor monitor)
        throws Exception
    {
        return registerIWDSignature(server, forceRegister, false, monitor);
    }

    /**
     * Register an IWD signature from this appliance. The signature will include
     * all supported virtual appliance capability levels and type, as well as
     * version, and plugins installed.
     *
     * @param server the server as the target for signiature registration
     * @param forceRegister boolean; set to true to force build of the signature.
     * @param measurePerformance boolean; set to true if want to measure performance
     * @param monitor the progress monitor
     * @return the existing signature if it has been built and refresh is not
     *         forced, or if it is being built; otherwise the newly built signature.
     * @throws Exception
     */
    public IWDSignature registerIWDSignature(IServer server, boolean forceRegister, boolean measurePerformance, IProgressMonitor monitor)
        throws Exception
    {
        IWDConnection connection = ConnectionManager.getInstance().getConnection(server);
        String host = connection.getHostname();

        IWDSignature sig = getSignature(host);
        if (sig != null)
        {
            // Stage 3: not started, stage 2: in progress
            if (sig.getSignatureStage() != 3 && (!forceRegister || sig.getSignatureStage() == 2))
            {
                return sig;
            }
            // Do Nothing and continue building the signature
        } else
        {
            // A placeholder is registered before the build starts. Concurrent callers then see
            // stage 2 instead of starting a build of their own.
            sig = createIWDSignature(host);
            addSignature(sig, true);
        }

        int oldStage = 3;
        if (sig != null)
        {
            oldStage = sig.getSignatureStage();
        }

        try
        {
            // Marks the registered signature as in progress. If the build is cancelled, produces
            // nothing or throws, the previous stage is put back.
            sig.setSignatureStage(2);

            IWDSignature tempSig = buildSignatureFromServer(server, measurePerformance, monitor);
            if (tempSig != null)
            {
                // The freshly built signature replaces the placeholder under the same host ID.
                // Replacing an IWDSignature fires a change event of type 1.
                addSignature(tempSig, true);
                sig = tempSig;
            } else
            {
                sig.setSignatureStage(oldStage);
            }
        } catch (Exception e)
        {
            sig.setSignatureStage(oldStage);
            throw e;
        }

        return sig;
    }

    /**
     * Build a new signature from a real IWD appliance.
     *
     * @param server the target server
     * @param pm the progress monitor used
     */
    public IWDSignature buildSignatureFromServer(IServer server, boolean measurePerformance, IProgressMonitor pm)
        throws Exception
    {
        IWDConnection connection = ConnectionManager.getInstance().getConnection(server);
        return buildSignatureFromConnection(connection, measurePerformance, pm);
    }

    /**
     * Build a new signature from a real IWD appliance.
     *
     * @param connection the IWDConnection to the target appliance
     * @param pm the progress monitor used
     */
    public IWDSignature buildSignatureFromConnection(IWDConnection connection, boolean measurePerformance, IProgressMonitor pm)
        throws Exception
    {
        String host = connection.getHostname();

        if (pm != null && pm.isCanceled())
            return null;

        IDynamicPerformanceMonitor dpm = null;
        if (measurePerformance)
        {
            dpm = PerformanceMonitorFactory.getDefault().getDynamicPerformanceMonitor(
                "com.ibm.etools.iwd.core/perf/cputest", this); //$NON-NLS-1$
            dpm.startRun("Start to build a descriptor for host: " + host);
        }

        IWDSignature sig = createIWDSignature(host);

        IProgressMonitor monitor = pm == null ? new NullProgressMonitor() : pm;

        monitor.beginTask("", 3);

        GetApplianceVersionOperation getVersionOp = new GetApplianceVersionOperation(connection);
        getVersionOp.execute(monitor, null);

        HTTPResponse response = getVersionOp.getResponse();

        IWDTypeRegistry typeRegistry = IWDTypeRegistry.getInstance();
        JSONModelProperties jProperties = typeRegistry.getJSONProperties(connection.getVersion());

        // If the version request fails, or no JSON properties are known for this connection's
        // version, the signature is returned in stage 3 with its placeholder name. All three work
        // units are then reported at once.
        if (response.isGood() && jProperties != null)
        {
            // Update the version
            IPath versionPath = new Path(jProperties.getProperty("paths/version"));
            IWDJSONModelHelper modelHelper = new IWDJSONModelHelper(response.getContent(), "JSONArray");
            IWDJSONObject[] jObjects = modelHelper.getIWDJSONObjects();
            // Only the first element of the response array is read. An empty array throws
            // ArrayIndexOutOfBoundsException.
            String version = jObjects[0].getPropertyStringValue(versionPath);
            if (version != null)
            {
                int index = version.indexOf('-');
                if (index != -1)
                {
                    version = version.substring(0, index).trim();
                }
            }
            sig.setVersion(version);

            // Look for additional capabilities
            IWDJSONObject[] capabilities = jObjects[0].getPropertyJSONObjectValues(new Path(
                jProperties.getProperty("paths/capabilities")));
            if (capabilities.length > 0)
            {
                String sValue = capabilities[0].getPropertyStringValue(new Path(
                    jProperties.getProperty("paths/virtual_application_deployment_with_cloud_group")));
                if (sValue != null)
                {
                    sig.setSupportCloudGroup(Boolean.valueOf(sValue));
                }

                sValue = capabilities[0].getPropertyStringValue(new Path(
                    jProperties.getProperty("paths/virtual_application_deployment_with_environment_profile")));
                if (sValue != null)
                {
                    sig.setSupportEnvironmentProfile(Boolean.valueOf(sValue));
                }

                Object oLanguages = capabilities[0].getPropertyObjectValue(new Path(
                    jProperties.getProperty("paths/supported_languages")));
                if (oLanguages instanceof Object[])
                {
                    List<String> aLangs = sig.getSupportedLanguages();
                    if (aLangs == null)
                    {
                        aLangs = new ArrayList<String>(((Object[]) oLanguages).length);
                        sig.setSupportedLanguages(aLangs);
                    }

                    // The list is cleared and then refilled, so a reused list does not keep
                    // languages from an earlier build.
                    aLangs.clear();
                    for (Object oLanguage : (Object[]) oLanguages)
                    {
                        aLangs.add(oLanguage.toString());
                    }
                }
            }

            String sName = sig.getName();
            if (version != null)
            {
                sName = NLS.bind(Messages.IWD_SIGNATURE_CONNECTED_NAME, version, host);
            }
            sig.setName(sName);
            sig.setDescription(sName); // Use the same as name

            sig.kind_ = 4;

            Map<String, IWDPlugin> plugins = sig.plugins_;
            if (plugins == null)
            {
                plugins = new HashMap<String, IWDPlugin>(3);
                sig.plugins_ = plugins;
            }
            // The plugin map is shared across all pattern types of this signature. A plugin listed
            // by several pattern types is fetched only once.
            plugins.clear();

            // Cancellation at any check returns null. The caller then restores the previous stage
            // and keeps the old signature.
            if (monitor.isCanceled())
                return null;

            monitor.worked(1);

            IDynamicPerformanceMonitor dpPts = null;
            if (measurePerformance)
            {
                dpPts = PerformanceMonitorFactory.getDefault().getDynamicPerformanceMonitor(
                    "com.ibm.etools.iwd.core/perf/cputest", this); //$NON-NLS-1$
                dpPts.startRun("Start to list pattern types.");
            }

            // Request the pattern types supported by this appliance
            ListPatternTypesOperation ptsOperation = new ListPatternTypesOperation(connection);
            ptsOperation.execute(monitor, null);
            response = ptsOperation.getResponse();
            if (response.isGood())
            {
                IPath pathName = new Path(jProperties.getProperty("paths/name"));
                IPath pathShortName = new Path(jProperties.getProperty("paths/shortname"));
                IPath pathDescription = new Path(jProperties.getProperty("paths/description"));
                IPath pathStatus = new Path(jProperties.getProperty("paths/status"));
                IPath pathID = new Path(jProperties.getProperty("paths/id"));
                IPath pathPluginEnabled = new Path(jProperties.getProperty("paths/enabled"));
                // This key uses the prefix "path/" where the other keys use "paths/".
                IPath pathCanDeprecate = new Path(jProperties.getProperty("path/can_deprecate"));
                IPath pathPatternTypePackage = new Path(jProperties.getProperty("paths/patterntype_package"));
                IPath pathApplicationLastModified = new Path(jProperties.getProperty("paths/applicationLastModified"));

                // Values needed in navigating the JSON data
                String typeMetadataComponent = jProperties.getProperty("values/plugin/metadata/component");
                String statusAvail = jProperties.getProperty("values/status/avail");
                String sMetadataType = jProperties.getProperty("paths/type");
                // A single leading '/' is stripped, so the value can be used as a property name in
                // getIWDJSONObjects.
                sMetadataType = (sMetadataType.indexOf('/') == 0) ? sMetadataType.substring(1) : sMetadataType;

                modelHelper = new IWDJSONModelHelper(response.getContent(), "JSONArray");
                jObjects = modelHelper.getIWDJSONObjects();
                Map<String, List<IWDPatternType>> allPatternTypes = new HashMap<String, List<IWDPatternType>>(6);
                IWDPatternType patternType;
                monitor.worked(1);
                for (IWDJSONObject object : jObjects)
                {
                    if (monitor.isCanceled())
                    {
                        return null;
                    }

                    String status = object.getPropertyStringValue(pathStatus);
                    // Pattern types whose status is not 'avail' are skipped entirely and do not
                    // appear in the signature.
                    if (status != null && status.equals(statusAvail)) // Only use pattern types that are 'avail'
                    {
                        String typeShortName = object.getPropertyStringValue(pathShortName);
                        String ptVersion = object.getPropertyStringValue(versionPath);

                        String strCanDeprecate = object.getPropertyStringValue(pathCanDeprecate);

                        IWDPatternTypeProvider ptp = getSupportedPatternTypeProviders(typeShortName, ptVersion);
                        // The full listing runs only when a provider exists and the can_deprecate
                        // field is absent. Otherwise the else branch builds a bare pattern type
                        // with no supported plugins.
                        if (ptp != null && strCanDeprecate == null)
                        {
                            IDynamicPerformanceMonitor dpmPlugins = null;
                            if (measurePerformance)
                            {
                                dpmPlugins = PerformanceMonitorFactory.getDefault().getDynamicPerformanceMonitor(
                                    "com.ibm.etools.iwd.core/perf/cputest", this); //$NON-NLS-1$
                                dpmPlugins.startRun("Start to list plugins for pattern type: " + typeShortName + " " + ptVersion);
                            }

                            patternType = ptp.createIWDPatternType(typeShortName, object.getPropertyStringValue(pathName),
                                object.getPropertyStringValue(pathDescription), ptVersion, status);

                            // List plugins supported by this pattern type
                            List<String> supportedPlugins = patternType.getSupportedPlugins();
                            // Assumes the provider-created pattern type returns a non-null,
                            // mutable list. Both the clear and the later add calls rely on this.
                            supportedPlugins.clear();
                            ListPatternTypePluginsOperation pluginsOp = new ListPatternTypePluginsOperation(
                                connection, patternType.shortName_, patternType.version_);

                            pluginsOp.execute(monitor, null);
                            response = pluginsOp.getResponse();
                            if (response.isGood())
                            {
                                IWDJSONModelHelper helper2 = new IWDJSONModelHelper(
                                    response.getContent(), "JSONArray");

                                IWDPlugin plugin;
                                for (Object oPluginName : helper2.getObjects())
                                {
                                    if (monitor.isCanceled())
                                        return null;

                                    String pluginFullName = oPluginName.toString();
                                    // A plugin already fetched for another pattern type is only
                                    // linked by name (see the else branch), and no further
                                    // requests are sent for it.
                                    if (!plugins.containsKey(pluginFullName))
                                    {
                                        IWDPluginProvider provider = getSupportedPluginProviders(pluginFullName);
                                        // Plugins with no installed provider are left out of both
                                        // the plugin map and this pattern type's supported list.
                                        if (provider == null)
                                            continue;

                                        // The same name/version split as in
                                        // getSupportedPluginProviders. That method has already
                                        // parsed this name successfully by the time this line
                                        // runs.
                                        int index = pluginFullName.indexOf('/');
                                        String pluginName = pluginFullName.substring(0, index);
                                        String pluginVersion = pluginFullName.substring(index + 1);

                                        plugin = null;
                                        GetPluginInformationOperation infoOp = new GetPluginInformationOperation(connection, pluginName, pluginVersion);
                                        infoOp.execute(monitor, null);
                                        response = infoOp.getResponse();
                                        if (response.isGood())
                                        {
                                            helper2 = new IWDJSONModelHelper(response.getContent(), "JSONArray");
                                            // This reuses jObjects from the outer scope. The
                                            // for-each loop over the pattern types keeps its own
                                            // iterator, so overwriting the variable does not
                                            // affect which pattern types are visited.
                                            jObjects = helper2.getIWDJSONObjects();

                                            // One plugin for each name/version, so the array shall contain only one element

                                            String pluginStatus = jObjects[0].getPropertyStringValue(pathStatus);
                                            String enabled = jObjects[0].getPropertyStringValue(pathPluginEnabled);

                                            // Only returns enabled and available plugins
                                            if (pluginStatus == null || pluginStatus.equals(statusAvail))
                                            {
                                                if (enabled == null || enabled.equalsIgnoreCase("true")) //$NON-NLS-1$
                                                {
                                                    plugin = provider.createIWDPlugin(pluginFullName, pluginStatus,
                                                        jObjects[0].getPropertyStringValue(pathPatternTypePackage));
                                                    if (plugin != null)
                                                    {
                                                        if (enabled != null)
                                                        {
                                                            plugin.setEnabled(Boolean.parseBoolean(enabled));
                                                        }
                                                        plugin.setLastModified(jObjects[0].getPropertyStringValue(pathApplicationLastModified));
                                                    }
                                                }
                                            }
                                        }

                                        if (monitor.isCanceled())
                                            return null;

                                        if (plugin != null)
                                        {
                                            // Get detailed metadata for this plugin
                                            GetPluginMetadataOperation metadataOp = new GetPluginMetadataOperation(connection, pluginName, pluginVersion);
                                            metadataOp.execute(monitor, null);
                                            response = metadataOp.getResponse();
                                            // A plugin is registered only if its metadata request
                                            // also succeeds. If that request fails, the plugin is
                                            // dropped even though its information was read.
                                            if (response.isGood())
                                            {
                                                IWDJSONModelHelper helper3 = new IWDJSONModelHelper(
                                                    response.getContent(), "JSONArray");

                                                // Collect the IDs of the component entries in the plugin metadata
                                                jObjects = helper3.getIWDJSONObjects(sMetadataType, typeMetadataComponent);
                                                ArrayList<String> components = new ArrayList<String>(jObjects.length);
                                                for (IWDJSONObject component : jObjects)
                                                {
                                                    String id = component.getPropertyStringValue(pathID);
                                                    if (id != null)
                                                        components.add(id);
                                                }

                                                List<String> comps = plugin.getComponents();
                                                // The component list is replaced, not appended to,
                                                // so a rebuild does not duplicate IDs.
                                                comps.clear();
                                                comps.addAll(components);

                                                // Add the plugin to the plugins map
                                                plugins.put(pluginFullName, plugin);

                                                // Add the plugin name to the list in the pattern type instance
                                                patternType.getSupportedPlugins().add(pluginFullName);
                                            }
                                        }
                                    } else
                                    {
                                        // The plugins map of this signature already contains it.
                                        patternType.getSupportedPlugins().add(pluginFullName);
                                    }

                                }
                            }

                            if (dpmPlugins != null)
                            {
                                dpmPlugins.endRun();
                            }
                        } else
                        {
                            patternType = new IWDPatternType();
                            patternType.setFullName(object.getPropertyStringValue(pathName));
                            patternType.setShortName(typeShortName);
                            patternType.setVersion(ptVersion);
                            patternType.setDescription(object.getPropertyStringValue(pathDescription));
                            patternType.setStatus(status);
                            if (strCanDeprecate != null)
                            {
                                patternType.setCanDeprecate(true);
                            }
                        }

                        List<IWDPatternType> ppTypes = allPatternTypes.get(patternType.shortName_);
                        if (ppTypes == null)
                        {
                            ppTypes = new ArrayList<IWDPatternType>(3);
                            allPatternTypes.put(patternType.shortName_, ppTypes);
                        }

                        ppTypes.add(patternType);
                    }
                }

                sig.setPatternTypes(allPatternTypes);
            }

            if (dpPts != null)
            {
                dpPts.endRun();
            }

            // Stage 1 marks a completed build. isIWDSignatureInSync rejects results in any other
            // stage.
            sig.setSignatureStage(1);

            monitor.worked(1);
        } else
        {
            monitor.worked(3);
        }

        if (dpm != null)
        {
            dpm.endRun();
        }

        return sig;
    }

    /**
     * Checks if the signature is still in sync with its corresponding appliance server.
     *
     * @param server the server as the target for signiature verification
     * @return the newly built signature if it differs from the registered one; null if they are
     *         in sync or the new signature could not be built completely.
     */
    public IWDSignature isIWDSignatureInSync(IServer server, IProgressMonitor monitor)
        throws Exception
    {
        IWDConnection connection = ConnectionManager.getInstance().getConnection(server);
        String host = connection.getHostname();

        IWDSignature cSig = getSignature(host);

        // Build a new signature
        IWDSignature nSig = buildSignatureFromServer(server, true, monitor);
        // A new signature that is incomplete or was cancelled gives no answer, rather than
        // reporting a difference.
        if (nSig == null || nSig.getSignatureStage() != 1)
        {
            return null;
        }

        if (cSig == null)
        {
            return nSig;
        } else
        {
            String cValue = cSig.getLastUpdateInfo();
            String nValue = nSig.getLastUpdateInfo();
            // When either side has last-update info, comparing that info alone decides the result.
            // The field-by-field comparison that follows runs only when both values are null.
            if (cValue != null)
            {
                if (cValue.equals(nValue))
                {
                    return null;
                } else
                {
                    return nSig;
                }
            } else if (nValue != null)
            {
                return nSig;
            } else
            {
                int cStage = cSig.getSignatureStage();
                int nStage = nSig.getSignatureStage();
                if (cStage != nStage)
                {
                    return nSig;
                } else
                {
                    cValue = cSig.getName();
                    nValue = nSig.getName();
                    if (cValue != null)
                    {
                        if (!cValue.equals(nValue))
                        {
                            return nSig;
                        }
                    } else if (nValue != null)
                    {
                        return nSig;
                    }

                    cValue = cSig.getVersion();
                    nValue = nSig.getVersion();
                    if (cValue != null)
                    {
                        if (!cValue.equals(nValue))
                        {
                            return nSig;
                        }
                    } else if (nValue != null)
                    {
                        return nSig;
                    }

                    boolean cSupport = cSig.supportCloudGroup();
                    boolean nSupport = nSig.supportCloudGroup();
                    if (cSupport != nSupport)
                    {
                        return nSig;
                    }

                    cSupport = cSig.supportEnvironmentProfile();
                    nSupport = nSig.supportEnvironmentProfile();
                    if (cSupport != nSupport)
                    {
                        return nSig;
                    }

                    cValue = cSig.getLowestVersion();
                    nValue = nSig.getLowestVersion();
                    if (cValue != null)
                    {
                        if (!cValue.equals(nValue))
                        {
                            return nSig;
                        }
                    } else if (nValue != null)
                    {
                        return nSig;
                    }

                    if (monitor != null && monitor.isCanceled())
                        return null;

                    if (monitor != null)
                    {
                        monitor.subTask(Messages.IWD_SIGNATURE_CHECKING_PATTERN_TYPES);
                    }

                    Map<String, List<IWDPatternType>> cPatternTypes = cSig.getPatternTypes();
                    Map<String, List<IWDPatternType>> nPatternTypes = nSig.getPatternTypes();

                    if (cPatternTypes != null && nPatternTypes != null)
                    {
                        if (!comparePatternTypes(cPatternTypes, nPatternTypes))
                        {
                            return nSig;
                        }
                    } else if (cPatternTypes != null || nPatternTypes != null)
                    {
                        return nSig;
                    }

                    if (monitor != null && monitor.isCanceled())
                        return null;

                    if (monitor != null)
                    {
                        monitor.subTask(Messages.IWD_SIGNATURE_CHECKING_PLUGINS);
                    }

                    Map<String, IWDPlugin> cPlugins = cSig.getPlugins();
                    Map<String, IWDPlugin> nPlugins = nSig.getPlugins();

                    if (cPlugins != null && nPlugins != null)
                    {
                        if (!comparePlugins(cPlugins, nPlugins))
                        {
                            return nSig;
                        }
                    } else if (cPlugins != null || nPlugins != null)
                    {
                        return nSig;
                    }

                    // This repeats the capability checks done earlier in the method, so the result
                    // at this point is always a match.
                    cSupport = cSig.supportCloudGroup();
                    nSupport = nSig.supportCloudGroup();
                    if (cSupport != nSupport)
                    {
                        return nSig;
                    }

                    cSupport = cSig.supportEnvironmentProfile();
                    nSupport = nSig.supportEnvironmentProfile();
                    if (cSupport != nSupport)
                    {
                        return nSig;
                    }

                    List<String> cLanguages = cSig.getSupportedLanguages();
                    List<String> nLanguages = nSig.getSupportedLanguages();
                    if (cLanguages != null)
                    {
                        if (nLanguages == null)
                        {
                            return nSig;
                        } else
                        {
                            // Languages are compared as a set of the same size, so order is
                            // ignored.
                            if (cLanguages.size() != nLanguages.size())
                            {
                                return nSig;
                            }

                            for (String sLanguage : cLanguages)
                            {
                                if (!nLanguages.contains(sLanguage))
                                {
                                    // a new language is found
                                    return nSig;
                                }
                            }
                        }
                    } else
                    {
                        if (nLanguages != null)
                        {
                            return nSig;
                        }
                    }
                }
            }
        }

        return null; // All checking match
    }

    protected boolean comparePatternTypes(Map<String, List<IWDPatternType>> cPatternTypes, Map<String, List<IWDPatternType>> nPatternTypes)
    {
        // The map sizes are compared before the unsupported-type skip below. A difference in
        // pattern types without providers still counts as a change.
        if (cPatternTypes.size() != nPatternTypes.size())
        {
            return false;
        }

        IWDPatternType npt;
        boolean matchedPatternType;
        Set<String> ptKinds = cPatternTypes.keySet();
        for (String ptKind : ptKinds)
        {
            // Only the contents of types with an installed provider are compared. For the other
            // types, only the key count matters.
            if (!isPatternTypeSupported(ptKind))
                continue; // Only care about pattern types with installed providers

            List<IWDPatternType> cpts = cPatternTypes.get(ptKind);
            List<IWDPatternType> npts = nPatternTypes.get(ptKind);

            // Validate that each pattern type supported by the current list is also
            // found in the new list
            if (npts == null || cpts.size() != npts.size())
            {
                return false;
            }

            for (IWDPatternType cipt : cpts)
            {
                matchedPatternType = false;
                for (Iterator<IWDPatternType> iterator = npts.iterator(); iterator.hasNext();)
                {
                    npt = iterator.next();
                    if (cipt.equals(npt))
                    {
                        matchedPatternType = true;
                        break;
                    }
                }

                if (!matchedPatternType) // pattern type has changed
                {
                    return false;
                }
            }
        }

        return true; // Nothing different (to care about) found
    }

    protected boolean comparePlugins(Map<String, IWDPlugin> cPlugins, Map<String, IWDPlugin> nPlugins)
    {
        // Plugins are matched by equals() across all values, ignoring the map keys. Each
        // comparison is a nested linear scan.
        if (cPlugins.size() != nPlugins.size())
        {
            return false;
        }

        IWDPlugin nPlugin;
        boolean matchedPlugin;
        Collection<IWDPlugin> cplgs = cPlugins.values();
        Collection<IWDPlugin> nplgs = nPlugins.values();
        for (IWDPlugin cPlugin : cplgs)
        {
            matchedPlugin = false;
            for (Iterator<IWDPlugin> iteratorPlg = nplgs.iterator(); iteratorPlg.hasNext();)
            {
                nPlugin = iteratorPlg.next();
                if (cPlugin.equals(nPlugin))
                {
                    matchedPlugin = true;
                    break;
                }
            }

            if (!matchedPlugin) // plugin has changed
            {
                return false;
            }
        }

        return true; // Nothing different (to care about) found
    }

    /**
     * Checks if the specified pattern type is supported in this IWD version. By supported, we mean an
     * associated installed pattern type provider has been found so when in use, a pattern can be created.
     *
     * @param ptName the pattern type name to check.
     * @return boolean true if there is an installed pattern type provider; false otherwise.
     */
    protected boolean isPatternTypeSupported(String ptName)
    {
        if (ptProviders_ == null)
        {
            loadPatternTypeProviders();
        }

        List<InternalProviderInfo> infos = ptProviders_.get(ptName);
        if (infos != null)
        {
            return true;
        }

        return false;
    }

    /**
     * Checks if the specified pattern type is supported in the IWD signature.
     *
     * @param signature IWSignature the IWDSignature to check against.
     * @param patternTypeShortName the PatterType short name to check.
     * @param version version of the pattern type; can be null if check for signature only.
     * @return boolean true if the signature contains the pattern type; false otherwise.
     */
    public boolean isPatternTypeSupported(IWDSignature signature, String patternTypeShortName, String version)
    {
        Map<String, List<IWDPatternType>> map = signature.getPatternTypes();
        if (map != null && !map.isEmpty())
        {
            List<IWDPatternType> pTypes = map.get(patternTypeShortName);
            if (pTypes != null && !pTypes.isEmpty())
            {
                for (IWDPatternType pType : pTypes)
                {
                    if (pType.getShortName().equals(patternTypeShortName))
                    {
                        if (version != null)
                        {
                            if (version.equals(pType.getVersion()))
                            {
                                return true;
                            }
                        } else
                        {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Checks if there is an installed pattern type provider for the specified pattern type.
     *
     * @param patternTypeShortName the PatterType short name to check.
     * @param version version of the pattern type; not used.
     * @return boolean true if there is an installed pattern type provider; false otherwise.
     */
    public boolean isPatternTypeSupported(String patternTypeShortName, String version)
    {
        return isPatternTypeSupported(patternTypeShortName);
    }

    /**
     * Get the pattern type provider for the pattern type of the specified name and version.
     *
     * @param name Name of the pattern type.
     * @param version Version of the pattern type.
     * @return IWDPatternTypeProvider installed pattern type provider that matches the name and version.
     */
    public IWDPatternTypeProvider getSupportedPatternTypeProviders(String name, String version)
    {
        if (ptProviders_ == null)
        {
            loadPatternTypeProviders();
        }

        List<InternalProviderInfo> infos = ptProviders_.get(name);
        if (infos != null)
        {
            InternalProviderInfo info = getBestMatchedInternalProviderInfo(infos, version);
            try
            {
                IWDPatternTypeProvider provider = null;
                if (info.provider_ instanceof IWDPatternTypeProvider)
                {
                    provider = (IWDPatternTypeProvider) info.provider_;
                } else if (info.provider_ instanceof IConfigurationElement)
                {
                    // The configuration element is replaced by the instance it creates. Later
                    // lookups then reuse that provider instead of instantiating the class again.
                    info.provider_ = ((IConfigurationElement) info.provider_).createExecutableExtension(
                        "class");
                    provider = (IWDPatternTypeProvider) info.provider_;
                }

                return provider;
            } catch (Exception e)
            {
                if (CoreTracer.getDefault().ErrorTracingEnabled)
                {
                    CoreTracer.getDefault().traceMethod(4,
                        "IWDSignatureRegistry",
                        "getSupportedPatternTypeProviders()",
                        "Exception when creating IWDPatternTypeProvider calss.",
                        e);
                }
            }
        }

        return null;
    }

    /**
     * Get a plugin provider for the specified plugin that supports the plugin.
     *
     * @param fullName full name of plugin, which includes both name and version separated by /
     * @return IWDPluginProvider installed plugin provider that supports the plugin.
     */
    public IWDPluginProvider getSupportedPluginProviders(String fullName)
    {
        // The full name must contain '/'. Without it, indexOf returns -1 and substring(0, -1)
        // throws StringIndexOutOfBoundsException. For example, "webapp/2.0.1" splits into "webapp"
        // and "2.0.1".
        int index = fullName.indexOf('/');
        String sName = fullName.substring(0, index);
        String sVersion = fullName.substring(index + 1);

        return getSupportedPluginProviders(sName, sVersion);
    }

    /**
     * Get a plugin provider for the specified plugin that supports the plugin.
     *
     * @param name name of the plugin
     * @param version version of the plugin
     * @return IWDPluginProvider installed plugin provider that supports the plugin.
     */
    public IWDPluginProvider getSupportedPluginProviders(String name, String version)
    {
        if (pluginProviders_ == null)
        {
            loadPluginProviders();
        }

        List<InternalProviderInfo> infos = pluginProviders_.get(name);
        if (infos != null && !infos.isEmpty())
        {
            InternalProviderInfo info = getBestMatchedInternalProviderInfo(infos, version);

            try
            {
                IWDPluginProvider result = null;
                if (info.provider_ instanceof IWDPluginProvider)
                {
                    result = (IWDPluginProvider) info.provider_;
                } else if (info.provider_ instanceof IConfigurationElement)
                {
                    // Caches the created plugin provider in place of its configuration element,
                    // the same way as for pattern type providers.
                    info.provider_ = ((IConfigurationElement) info.provider_).createExecutableExtension(
                        "class");
                    result = (IWDPluginProvider) info.provider_;
                }

                return result;
            } catch (Exception e)
            {
                if (CoreTracer.getDefault().ErrorTracingEnabled)
                {
                    CoreTracer.getDefault().traceMethod(4,
                        "IWDSignatureRegistry",
                        "getSupportedPluginProviders()",
                        "Exception when creating IWDPatternTypeProvider calss.",
                        e);
                }
            }
        }

        return null;
    }

    /**
     * Get an InternalProviderInfo object from the list of specified InternalProviderInfo objects
     * that has the provider with the best matched version match the input.
     *
     * @param infos the List of InternalProviderInfo objects to search.
     * @param version the version that the returned InternalProviderInfo best matches.
     * @return InternalProviderInfo
     */
    protected InternalProviderInfo getBestMatchedInternalProviderInfo(List<InternalProviderInfo> infos, String version)
    {
        // Sorts the shared provider list in place, so later lookups see it already ordered. The
        // first entry is the fallback when the requested version is lower than every provider
        // version.
        Collections.sort(infos, IIWDConstants.IWD_VERSION_COMPARATOR);

        // An empty list throws here. Only the plugin lookup checks for emptiness before calling
        // this method. The lists built by the provider loaders always hold at least one entry.
        InternalProviderInfo bestInfo = infos.get(0);
        // Walks the sorted list and keeps the last provider whose version compares strictly below
        // the requested one. The loop stops at the first version that is equal or greater. With
        // providers "1.0", "2.0" and "3.0" and a request for "2.5", the result is "2.0". With a
        // request for "2.0", the result is "1.0", because an equal version ends the walk before it
        // is taken. The comparison is plain String.compareTo, not the version comparator used for
        // the sort.
        for (InternalProviderInfo info : infos)
        {
            int i = info.version_.compareTo(version);
            if (i >= 0)
                break;
            bestInfo = info;
        }

        return bestInfo;
    }

    /**
     * Get an array of all pattern types supported by the provided IWD signature for which
     * installed providers have been found.
     *
     * @param IWDSignature the IWD signature which wants to get selectable pattern types.
     * @return pattern types
     */
    public IWDPatternType[] getSelectablePatternTypes(IWDSignature signature)
    {
        if (ptProviders_ == null)
        {
            loadPatternTypeProviders();
        }

        Map<String, List<IWDPatternType>> allPatternTypes = signature.getPatternTypes();
        if (allPatternTypes != null && !allPatternTypes.isEmpty())
        {
            Set<String> typeNames = allPatternTypes.keySet();
            ArrayList<IWDPatternType> result = new ArrayList<IWDPatternType>(3);
            for (String typeName : typeNames)
            {
                List<InternalProviderInfo> infos = ptProviders_.get(typeName);
                if (infos == null)
                    continue;

                List<IWDPatternType> allTypes = allPatternTypes.get(typeName);
                for (IWDPatternType pType : allTypes)
                {
                    // Pattern types marked as deprecatable are never offered for selection.
                    if (pType.canDeprecate())
                        continue;

                    result.add(pType);
                }
            }

            // Duplicates are removed before sorting. The final order is by version, highest first.
            if (result.size() > 1)
            {
                removeSameVersionPatternTypes(result);
            }

            if (result.size() > 1)
            {
                Collections.sort(result, new Comparator<IWDPatternType>() {
                    public int compare(IWDPatternType o1, IWDPatternType o2)
                    {
                        return IIWDConstants.IWD_VERSION_COMPARATOR.compare(o2.getVersion(), o1.getVersion());
                    }
                });
            }

            IWDPatternType[] pTypes = new IWDPatternType[result.size()];
            result.toArray(pTypes);
            return pTypes;
        }

        return new IWDPatternType[0];
    }

    /**
     * Removes pattern types that duplicate another pattern type with the same short name,
     * a version that is a prefix of their own, and the same supported plugins.
     *
     * @param pts
     */
    protected void removeSameVersionPatternTypes(ArrayList<IWDPatternType> pts)
    {
        String shortName;
        String version;
        IWDPatternType pt;
        IWDPatternType otherPt;

        // The inner loop scans a separate copy, so removing from pts does not shift the indexes it
        // uses. The removed entry is taken out of the copy as well.
        ArrayList<IWDPatternType> copy = new ArrayList<IWDPatternType>(pts);

        for (int i = 0; i < pts.size(); i++)
        {
            pt = pts.get(i);
            shortName = pt.getShortName();
            version = pt.getVersion();
            for (int j = 0; j < copy.size(); j++)
            {
                otherPt = copy.get(j);
                if (pt != otherPt
                    && shortName.equals(otherPt.getShortName())
                    && version.startsWith(otherPt.getVersion()))
                {
                    boolean equal = true;
                    List<String> plugins = pt.getSupportedPlugins();
                    List<String> otherPlugins = otherPt.getSupportedPlugins();
                    if (plugins != null)
                    {
                        if (otherPlugins != null && plugins.size() == otherPlugins.size())
                        {
                            for (String plugin : plugins)
                            {
                                if (!otherPlugins.contains(plugin))
                                {
                                    equal = false;
                                    break;
                                }
                            }
                        } else
                        {
                            equal = false;
                        }
                    } else if (otherPlugins != null)
                    {
                        equal = false;
                    }

                    if (equal)
                    {
                        pts.remove(pt);
                        --i;
                        copy.remove(pt);
                        break;
                    }
                }
            }
        }
    }

    /**
     * Get an array of component IDs that the provided IWD signature's pattern type uses
     * to add and deploy deployment targets.
     *
     * @param IWDSignature the IWD signature
     * @param patternTypeShortName the pattern type's short name
     * @param patternTypeVersion the pattern type's version
     * @return component IDs
     */
    public String[] getSupportedComponents(IWDSignature signature, String patternTypeShortName, String patternTypeVersion)
    {
        Map<String, List<IWDPatternType>> map = signature.getPatternTypes();
        if (map != null && !map.isEmpty())
        {
            if (patternTypeShortName != null && !patternTypeShortName.isEmpty()
                && patternTypeVersion != null && !patternTypeVersion.isEmpty())
            {
                List<IWDPatternType> pTypes = map.get(patternTypeShortName);
                if (pTypes != null && !pTypes.isEmpty())
                {
                    for (IWDPatternType pType : pTypes)
                    {
                        if (pType.getShortName().equals(patternTypeShortName)
                            && pType.getVersion().equals(patternTypeVersion))
                        {
                            return getSupportedComponents(signature, pType);
                        }
                    }
                }
            }
        }
        return new String[0];
    }

    /**
     * Get an array of component IDs that the provided IWD signature's pattern type uses
     * to add and deploy deployment targets.
     *
     * @param IWDSignature the IWD signature
     * @param pattremType the pattern type
     * @return component IDs
     */
    public String[] getSupportedComponents(IWDSignature signature, IWDPatternType patternType)
    {
        Map<String, IWDPlugin> plugins = signature.getPlugins();
        if (plugins != null && !plugins.isEmpty())
        {
            List<String> pluginNames = patternType.getSupportedPlugins();
            if (pluginNames != null && !pluginNames.isEmpty())
            {
                ArrayList<String> components = new ArrayList<String>(6);
                IWDPlugin plugin;
                List<String> comps;
                for (String pluginName : pluginNames)
                {
                    plugin = plugins.get(pluginName);
                    // Assumes every supported plugin name has an entry in the plugin map. A
                    // missing entry makes plugin null, and the next call throws
                    // NullPointerException.
                    comps = plugin.getComponents();
                    if (comps != null && !comps.isEmpty())
                    {
                        for (String comp : comps)
                        {
                            // Component IDs are deduplicated across plugins while keeping their
                            // first-seen order.
                            if (!components.contains(comp))
                            {
                                components.add(comp);
                            }
                        }
                    }
                }

                String[] compArray = new String[components.size()];
                components.toArray(compArray);
                return compArray;
            }
        }
        return new String[0];
    }

    /**
     * Persist the available connected signatures by using an XMLMemento object.
     *
     * @return boolean true if successful; false otherwise.
     */
    public synchronized boolean persistSignatures()
    {
        synchronized (this)
        {
            if (signatures_ == null)
            {
                initList();
            }
        }

        XMLMemento metadataNode = XMLMemento.createWriteRoot("iwd_metadata");
        String filename = Activator.getDefault().getStateLocation().append(IWD_SIGNATURE_METADATA_FILE).toOSString();

        // Persist the connected signatures, including the pattern type(s) and plugin(s)
        // supported by the appliance.
        for (Object obj : signatures_.values())
        {
            // Only connected signatures (kind 4) are written. Extension signatures are rebuilt
            // from the extension registry on the next start.
            if (obj instanceof IWDSignature)
            {
                IWDSignature sig = (IWDSignature) obj;
                if (sig.getKind() == 4)
                {
                    // A single failed persist call aborts the whole save, and the file on disk
                    // stays unchanged.
                    if (!persistSignature(sig, metadataNode))
                    {
                        return false;
                    }
                }
            }
        }

        try
        {
            metadataNode.saveToFile(filename);
            return true;
        } catch (IOException e)
        {
            CoreLogger.getDefault().logException(
                4,
                Messages.ERROR_IWD_SIGNATURE_CANNOT_SAVE_SIGNATURE,
                e);
            return false;
        }
    }

    /**
     * Load previously persisted signatures from the file using the IMemento interface.
     *
     * @return boolean true if successful; false otherwise.
     */
    public synchronized boolean loadPersistedSignatures()
    {
        // The flag is set before the read starts, so it stays true even when the file is missing
        // or fails to load ("attempted" in the accessor's sense).
        arePersistedSignaturesLoaded_ = true;

        String filename = Activator.getDefault().getStateLocation().append(IWD_SIGNATURE_METADATA_FILE).toOSString();
        if (new File(filename).exists())
        {
            try
            {
                IMemento root = XMLMemento.loadMemento(filename);
                IMemento[] serverNodes = root.getChildren("server");
                for (IMemento serverNode : serverNodes)
                {
                    IWDSignature sig = new IWDSignature();
                    if (loadPersistedSignature(sig, serverNode))
                    {
                        // Persisted signatures replace any entries with the same ID, and each one
                        // fires an added or replaced event.
                        addSignature(sig, true);
                    }
                }

                return true;
            } catch (Exception e)
            {
                CoreLogger.getDefault().logException(
                    4,
                    Messages.ERROR_IWD_SIGNATURE_CANNOT_LOAD_SIGNATURE,
                    e);
            }
        }

        return false;
    }

    /**
     * Persist the IWD signature by using an XMLMemento object.
     *
     * @param sig IWDSignature the IWD signature to persist.
     * @param fileMetadataNode the metadata node in the file.
     * @return boolean true if successful; false otherwise.
     */
    protected boolean persistSignature(IWDSignature sig, IMemento fileMetadataNode)
    {
        IMemento sigNode = fileMetadataNode.createChild("server");

        sigNode.putString("id", sig.getID());
        sigNode.putString("name", sig.getName());
        if (sig.getDescription() != null)
        {
            sigNode.putString("description", sig.getDescription());
        }
        if (sig.getVersion() != null)
        {
            sigNode.putString("version", sig.getVersion());
        }
        if (sig.getLowestVersion() != null)
        {
            sigNode.putString("lowest_version", sig.getLowestVersion());
        }
        sigNode.putInteger("kind", sig.getKind());
        if (sig.getLastUpdateInfo() != null)
        {
            sigNode.putString("last_modified", sig.getLastUpdateInfo());
        }
        sigNode.putInteger("stage", sig.getSignatureStage());
        sigNode.putBoolean("deployment_with_cloud_group", sig.supportCloudGroup());
        // The key is spelled "enviornment". Loading reads the same spelling, and the two must stay
        // identical for existing files to load.
        sigNode.putBoolean("deployment_with_enviornment_profile", sig.supportEnvironmentProfile());

        List<String> languages = sig.getSupportedLanguages();
        if (languages != null)
        {
            IMemento languageNode;
            for (String language : languages)
            {
                languageNode = sigNode.createChild("language");
                languageNode.putString("name", language);
            }
        }

        Map<String, List<IWDPatternType>> allPatternTypes = sig.getPatternTypes();
        if (allPatternTypes != null && !allPatternTypes.isEmpty())
        {
            IWDPatternType patternType;
            IWDPatternTypeProvider pProvider;
            Set<String> patternTypeNames = allPatternTypes.keySet();
            for (String patternTypeName : patternTypeNames)
            {
                List<IWDPatternType> patternTypes = allPatternTypes.get(patternTypeName);
                for (IWDPatternType pt : patternTypes)
                {
                    patternType = pt;
                    String shortName = patternType.getShortName();
                    String version = patternType.getVersion();
                    // The provider is chosen by short name and version, both here and on load, so
                    // a type is written and read by the same provider.
                    pProvider = getSupportedPatternTypeProviders(shortName, version);
                    if (pProvider != null)
                    {
                        if (!pProvider.persistPatternType(patternType, sigNode))
                        {
                            return false;
                        }
                    } else
                    {
                        // Persist pattern type using default implementation
                        if (!persistPatternType(patternType, sigNode))
                        {
                            return false;
                        }
                    }
                }
            }
        }

        Map<String, IWDPlugin> allPlugins = sig.getPlugins();
        if (allPlugins != null && !allPlugins.isEmpty())
        {
            IWDPlugin plugin;
            IWDPluginProvider pProvider;
            Set<String> pluginNames = allPlugins.keySet();
            for (String pluginName : pluginNames)
            {
                plugin = allPlugins.get(pluginName);
                String fullName = plugin.getFullName();
                pProvider = getSupportedPluginProviders(fullName);
                if (pProvider != null)
                {
                    if (!pProvider.persistPlugin(plugin, sigNode))
                    {
                        return false;
                    }
                } else
                {
                    // Persist plugin using default implementation
                    if (!persistPlugin(plugin, sigNode))
                    {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Load previously persisted IWD signature from the file by using the IMemento interface.
     *
     * @param sig IWDSignature the IWD signature to load into.
     * @param serverNode the metadata node of the server in file.
     * @return boolean true if successful; false otherwise.
     */
    protected boolean loadPersistedSignature(IWDSignature sig, IMemento serverNode)
    {
        String sValue = serverNode.getString("id");
        if (sValue == null)
        {
            return false;
        }
        sig.setID(sValue);

        sValue = serverNode.getString("name");
        if (sValue == null)
        {
            return false;
        }
        sig.setName(sValue);

        sig.setDescription(serverNode.getString("description"));
        sig.setVersion(serverNode.getString("version"));
        sig.setLowestVersion(serverNode.getString("lowest_version"));

        Integer iValue = serverNode.getInteger("kind");
        if (iValue == null)
        {
            return false;
        }
        sig.setKind(iValue.intValue());

        sig.setLastUpdateInfo(serverNode.getString("last_modified"));

        iValue = serverNode.getInteger("stage");
        if (iValue != null)
        {
            sig.setSignatureStage(iValue.intValue());
        }

        Boolean bValue = serverNode.getBoolean("deployment_with_cloud_group");
        if (bValue != null)
        {
            sig.setSupportCloudGroup(bValue);
        }
        bValue = serverNode.getBoolean("deployment_with_enviornment_profile");
        if (bValue != null)
        {
            sig.setSupportEnvironmentProfile(bValue);
        }

        IMemento[] nodes = serverNode.getChildren("language");
        if (nodes != null && nodes.length > 0)
        {
            List<String> languages = new ArrayList<String>(nodes.length);
            sig.setSupportedLanguages(languages);

            for (IMemento langNode : nodes)
            {
                sValue = langNode.getString("name");
                if (sValue != null)
                {
                    languages.add(sValue);
                }
            }
        }

        nodes = serverNode.getChildren("pattern_type");
        // getChildren returns an empty array rather than null, so a loaded signature always has a
        // pattern type map, possibly empty.
        if (nodes != null)
        {
            Map<String, List<IWDPatternType>> allPatternTypes = new HashMap<String, List<IWDPatternType>>(6);
            sig.setPatternTypes(allPatternTypes);

            IWDPatternType patternType;
            IWDPatternTypeProvider pProvider;
            for (IMemento ptNode : nodes)
            {
                String sShortName = ptNode.getString("short_name");
                if (sShortName == null || sShortName.isEmpty())
                {
                    // A pattern type without a short name or version rejects the whole server
                    // entry.
                    return false;
                }
                String sVersion = ptNode.getString("version");
                if (sVersion == null || sVersion.isEmpty())
                {
                    return false;
                }

                patternType = new IWDPatternType();
                pProvider = getSupportedPatternTypeProviders(sShortName, sVersion);
                if (pProvider != null)
                {
                    if (!pProvider.loadPersistedPatternType(patternType, ptNode))
                    {
                        return false;
                    }
                } else
                {
                    // Load pattern type using default implementation
                    if (!loadPersistedPatternType(patternType, ptNode))
                    {
                        return false;
                    }
                }

                List<IWDPatternType> ppTypes = allPatternTypes.get(sShortName);
                if (ppTypes == null)
                {
                    ppTypes = new ArrayList<IWDPatternType>(3);
                    allPatternTypes.put(sShortName, ppTypes);
                }
                ppTypes.add(patternType);
            }
        }

        nodes = serverNode.getChildren("plugin");
        if (nodes != null)
        {
            Map<String, IWDPlugin> allPlugins = new HashMap<String, IWDPlugin>(nodes.length);
            sig.setPlugins(allPlugins);

            IWDPlugin plugin;
            IWDPluginProvider pProvider;
            for (IMemento pluginNode : nodes)
            {
                String sFullName = pluginNode.getString("name");
                if (sFullName == null || sFullName.isEmpty())
                {
                    return false;
                }

                plugin = new IWDPlugin();
                pProvider = getSupportedPluginProviders(sFullName);
                if (pProvider != null)
                {
                    if (!pProvider.loadPersistedPlugin(plugin, pluginNode))
                    {
                        return false;
                    }
                } else
                {
                    // Load plugin using default implementation
                    if (!loadPersistedPlugin(plugin, pluginNode))
                    {
                        return false;
                    }
                }

                // Plugins are keyed by the full name set during load. Providers are expected to
                // set it as well.
                allPlugins.put(plugin.getFullName(), plugin);
            }
        }

        return true;
    }

    /**
     * Persist the IWD pattern type.
     *
     * @param pt the pattern type to persist.
     * @param parentNode the parent metadata node of the server in file.
     * @return boolean true if successful; false otherwise.
     */
    public boolean persistPatternType(IWDPatternType pt, IMemento parentNode)
    {
        IMemento ptNode = parentNode.createChild("pattern_type");

        ptNode.putString("short_name", pt.getShortName());
        ptNode.putString("full_name", pt.getFullName());
        ptNode.putString("version", pt.getVersion());

        String sValue = pt.getDescription();
        if (sValue != null)
        {
            ptNode.putString("description", sValue);
        }

        sValue = pt.getStatus();
        if (sValue != null)
        {
            ptNode.putString("status", sValue);
        }

        sValue = pt.getLastModified();
        if (sValue != null)
        {
            ptNode.putString("last_modified", sValue);
        }

        List<String> plugins = pt.getSupportedPlugins();
        // can_deprecate is always written. Loading accepts its absence and then leaves the
        // default.
        ptNode.putBoolean("can_deprecate", pt.canDeprecate());
        if (plugins != null && !plugins.isEmpty())
        {
            IMemento pluginNode;
            for (String plugin : plugins)
            {
                pluginNode = ptNode.createChild("plugin");
                pluginNode.putString("name", plugin);
            }
        }

        return true;
    }

    /**
     * Load IWD pattern type from previously persisted file.
     *
     * @param pt the pattern type to load into.
     * @param ptNode the metadata node of the pattern type in file.
     * @return boolean true if successful; false otherwise.
     */
    public boolean loadPersistedPatternType(IWDPatternType pt, IMemento ptNode)
    {
        String sValue = ptNode.getString("short_name");
        if (sValue == null) { return false; }
        pt.setShortName(sValue);
        sValue = ptNode.getString("full_name");
        if (sValue == null) { return false; }
        pt.setFullName(sValue);
        sValue = ptNode.getString("version");
        if (sValue == null) { return false; }
        pt.setVersion(sValue);

        pt.setDescription(ptNode.getString("description"));
        pt.setStatus(ptNode.getString("status"));
        pt.setLastModified(ptNode.getString("last_modified"));

        Boolean bValue = ptNode.getBoolean("can_deprecate");
        if (bValue != null)
        {
            pt.setCanDeprecate(bValue);
        }

        IMemento[] nodes = ptNode.getChildren("plugin");
        if (nodes != null && nodes.length > 0)
        {
            List<String> plugins = new ArrayList<String>(nodes.length);
            pt.setSupportedPlugins(plugins);
            for (IMemento pluginNode : nodes)
            {
                sValue = pluginNode.getString("name");
                if (sValue != null)
                {
                    plugins.add(sValue);
                }
            }
        }

        return true;
    }

    /**
     * Persist the IWD plugin.
     *
     * @param plugin the plugin to persist.
     * @param parentNode the parent metadata node of the server in file.
     * @return boolean true if successful; false otherwise.
     */
    public boolean persistPlugin(IWDPlugin plugin, IMemento parentNode)
    {
        IMemento pluginNode = parentNode.createChild("plugin");

        // The full "name/version" string is stored. Loading splits it on the first '/'.
        pluginNode.putString("name", plugin.getFullName());

        String sValue = plugin.getStatus();
        if (sValue != null)
        {
            pluginNode.putString("status", sValue);
        }

        sValue = plugin.getPatternTypePackage();
        if (sValue != null)
        {
            pluginNode.putString("pattern_type_package", sValue);
        }

        sValue = plugin.getLastModified();
        if (sValue != null)
        {
            pluginNode.putString("last_modified", sValue);
        }

        pluginNode.putBoolean("enabled", plugin.isEnabled());

        List<String> components = plugin.getComponents();
        if (components != null && !components.isEmpty())
        {
            IMemento compNode;
            for (String component : components)
            {
                compNode = pluginNode.createChild("component");
                compNode.putString("name", component);
            }
        }

        List<String> vms = plugin.getVMs();
        if (vms != null && !vms.isEmpty())
        {
            IMemento vmNode;
            for (String vm : vms)
            {
                vmNode = pluginNode.createChild("vm");
                vmNode.putString("name", vm);
            }
        }

        return true;
    }

    /**
     * Load IWD plugin from previously persisted file.
     *
     * @param plugin the plugin to load into.
     * @param pluginNode the metadata node of the plugin in file.
     * @return boolean true if successful; false otherwise.
     */
    public boolean loadPersistedPlugin(IWDPlugin plugin, IMemento pluginNode)
    {
        String sValue = pluginNode.getString("name");
        if (sValue == null) { return false; }
        plugin.setFullName(sValue);

        int index = sValue.indexOf('/');
        // A stored plugin name without '/' is rejected, because the short name and version cannot
        // be derived from it.
        if (index == -1)
        {
            return false;
        }

        plugin.setShortName(sValue.substring(0, index));
        plugin.setVersion(sValue.substring(index + 1));

        plugin.setStatus(pluginNode.getString("status"));
        plugin.setPatternTypePackage(pluginNode.getString("pattern_type_package"));
        plugin.setLastModified(pluginNode.getString("last_modified"));

        Boolean bValue = pluginNode.getBoolean("enabled");
        if (bValue != null)
        {
            plugin.setEnabled(bValue);
        }

        IMemento[] nodes = pluginNode.getChildren("component");
        if (nodes != null && nodes.length > 0)
        {
            List<String> components = new ArrayList<String>(nodes.length);
            plugin.setComponents(components);
            for (IMemento compNode : nodes)
            {
                sValue = compNode.getString("name");
                if (sValue != null)
                {
                    components.add(sValue);
                }
            }
        }

        nodes = pluginNode.getChildren("vm");
        if (nodes != null && nodes.length > 0)
        {
            List<String> vms = new ArrayList<String>(nodes.length);
            plugin.setVMs(vms);
            for (IMemento vmNode : nodes)
            {
                sValue = vmNode.getString("name");
                if (sValue != null)
                {
                    vms.add(sValue);
                }
            }
        }

        return true;
    }

}
