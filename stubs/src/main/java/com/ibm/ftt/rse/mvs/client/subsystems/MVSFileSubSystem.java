/*
 * Stand-in for the maker's z/OS remote systems MVS files subsystem (com.ibm.ftt.rse.mvs.client), the maker's
 * code, which no registry serves. Only the called members are present.
 */
package com.ibm.ftt.rse.mvs.client.subsystems;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.core.subsystems.IConnectorService;
import org.eclipse.rse.core.subsystems.SubSystem;

/** The MVS data set subsystem of a z/OS connection. No z/OS host is reachable here, so none is ever made. */
public abstract class MVSFileSubSystem extends SubSystem
{
    private final FileSystem fileSystem = new FileSystem();

    protected MVSFileSubSystem(IHost host, IConnectorService connectorService)
    {
        super(host, connectorService);
    }

    public FileSystem getFileSystem()
    {
        return fileSystem;
    }

    /** The subsystem's MVS file system and its settings. */
    public static class FileSystem
    {
        private boolean disableRemoteIndexSearch;

        public boolean getDisableRemoteIndexSearch()
        {
            return disableRemoteIndexSearch;
        }

        public void setDisableRemoteIndexSearch(boolean disable)
        {
            disableRemoteIndexSearch = disable;
        }
    }

    /** The system's default build properties; none without a host. */
    public java.util.Properties getSystemProperties()
    {
        java.util.Properties stored = STORED.get(getHost() == null ? "" : getHostAliasName());
        return stored == null ? new java.util.Properties() : (java.util.Properties) stored.clone();
    }

    private java.util.Properties systemProperties;

    /** Sets the system properties that storeIntoXML keeps. */
    public void setSystemProperties(java.util.Properties properties)
    {
        systemProperties = properties;
    }

    /** Keeps the properties set last; getSystemProperties of the stored subsystem answers them. */
    public void storeIntoXML()
    {
        STORED.put(getHost() == null ? "" : getHostAliasName(), systemProperties == null ? new java.util.Properties() : (java.util.Properties) systemProperties.clone());
    }

    private static final java.util.Map<String, java.util.Properties> STORED = new java.util.HashMap<String, java.util.Properties>();

    /** The paged view of a filter's data sets: none, as no host lists any here. */
    public com.ibm.ftt.resources.zos.model.ScrollableFilterReference getScrollable(org.eclipse.rse.core.filters.ISystemFilterReference filterRef)
    {
        return null;
    }

    /** The data set or member at that path (system-relative, as "HLQ.DATA(MEMBER)"), as the resource registry knows it; null for an unknown one. */
    public com.ibm.ftt.resources.zos.model.MVSFileResource getRemoteFileObject(String path)
            throws org.eclipse.rse.services.clientserver.messages.SystemMessageException
    {
        com.ibm.ftt.resources.zos.zosphysical.IZOSSystemImage system = com.ibm.ftt.resources.zos.PBResourceMvsUtils.findSystem(getHostAliasName());
        Object resource = system == null || path == null ? null
                : com.ibm.ftt.resources.zos.PBResourceMvsUtils.findResource(system, new org.eclipse.core.runtime.Path(path));
        return resource instanceof com.ibm.ftt.resources.zos.zosphysical.IZOSResource
                ? new com.ibm.ftt.resources.zos.model.MVSFileResource((com.ibm.ftt.resources.zos.zosphysical.IZOSResource) resource) : null;
    }

    /** The code page the subsystem of that configuration reads data sets in: the connection's default encoding. */
    public String getSubSystemEncoding(String configurationId)
    {
        return getHost() == null ? System.getProperty("file.encoding") : getHost().getDefaultEncoding(true); //$NON-NLS-1$
    }
}
