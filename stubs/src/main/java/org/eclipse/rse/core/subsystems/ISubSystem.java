/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core.subsystems;

/** One service of a connection (files, commands, ...). */
public interface ISubSystem
{
    String getSystemProfileName();

    String getHostAliasName();

    /** The id of the subsystem configuration that made this subsystem. */
    String getConfigurationId();

    /** The connector service of the subsystem's connection; none where the subsystem has no connection. */
    default IConnectorService getConnectorService()
    {
        return null;
    }

    /** Connected when its connector service is (a subsystem without one needs no connection). */
    default boolean isConnected()
    {
        IConnectorService service = getConnectorService();
        return service == null || service.isConnected();
    }

    /** Working offline: never here, every subsystem reaches its host or fails. */
    default boolean isOffline()
    {
        return false;
    }

    /** The remote object of an absolute name: a file subsystem's file; null for others. */
    default Object getObjectWithAbsoluteName(String key) throws Exception
    {
        return getObjectWithAbsoluteName(key, null);
    }

    default Object getObjectWithAbsoluteName(String key, org.eclipse.core.runtime.IProgressMonitor monitor) throws Exception
    {
        if (this instanceof org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem)
            return ((org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFileSubSystem) this).getRemoteFileObject(key, monitor);
        return null;
    }

    /** Connects the subsystem's connector service when it has one and it is not connected. */
    default void connect(org.eclipse.core.runtime.IProgressMonitor monitor, boolean forcePrompt) throws Exception
    {
        IConnectorService service = getConnectorService();
        if (service != null && !service.isConnected())
            service.connect(monitor);
    }

    /** Connects the subsystem, then tells the callback (when given) how it went. */
    default void connect(boolean forcePrompt, org.eclipse.rse.core.model.IRSECallback callback) throws Exception
    {
        org.eclipse.core.runtime.IStatus status = org.eclipse.core.runtime.Status.OK_STATUS;
        try
        {
            connect(new org.eclipse.core.runtime.NullProgressMonitor(), forcePrompt);
        }
        catch (Exception e)
        {
            status = new org.eclipse.core.runtime.Status(org.eclipse.core.runtime.IStatus.ERROR, "org.eclipse.rse.core", e.getMessage(), e); //$NON-NLS-1$
            if (callback == null)
                throw e;
        }
        if (callback != null)
            callback.done(status, null);
    }

    /** The profile of the subsystem's connection (by its profile name). */
    default org.eclipse.rse.core.model.ISystemProfile getSystemProfile()
    {
        return org.eclipse.rse.core.RSECorePlugin.getTheSystemRegistry().getSystemProfile(getSystemProfileName());
    }

    /** The subsystem's children in the tree (its filter pool references); a subsystem without filter pools has none. */
    default Object[] getChildren()
    {
        return new Object[0];
    }

    /** The connection of the subsystem: the subsystems that have one answer it. */
    default org.eclipse.rse.core.model.IHost getHost()
    {
        return null;
    }

    /** The configuration that made the subsystem; none here. */
    default ISubSystemConfiguration getSubSystemConfiguration()
    {
        return null;
    }

    /** A property the subsystem keeps for a vendor; none here. */
    default String getVendorAttribute(String vendor, String attributeName)
    {
        return null;
    }

    default void setVendorAttribute(String vendor, String attributeName, String attributeValue)
    {
    }

    /** Saves the subsystem's properties. */
    default boolean commit()
    {
        return true;
    }

    /** The remote object a filter resolves to; none here. */
    default Object getTargetForFilter(org.eclipse.rse.core.filters.ISystemFilterReference filterRef)
    {
        return null;
    }

    /** Moves the subsystem to another connector service; subsystems without one ignore it. */
    default void setConnectorService(IConnectorService connectorService)
    {
    }

    /** The service interface the subsystem is built on (IFileService, IShellService, ...); none here. */
    default Class getServiceType()
    {
        return null;
    }

    /** Connects when not connected; a failed connect becomes a SystemMessageException. */
    default void checkIsConnected(org.eclipse.core.runtime.IProgressMonitor monitor) throws org.eclipse.rse.services.clientserver.messages.SystemMessageException
    {
        if (isConnected())
            return;
        try
        {
            connect(monitor, false);
        }
        catch (Exception e)
        {
            throw new org.eclipse.rse.services.clientserver.messages.SystemMessageException(e.getMessage());
        }
    }

    /**
     * The remote objects a filter string lists. The subsystem connects first; no remote system is
     * reachable here, so for a remote host the connect fails and its error is thrown.
     */
    default Object[] resolveFilterString(String filterString, org.eclipse.core.runtime.IProgressMonitor monitor) throws Exception
    {
        connect(monitor == null ? new org.eclipse.core.runtime.NullProgressMonitor() : monitor, false);
        return new Object[0];
    }

    /** The user id of the connection's connector service; null when there is none. */
    default String getUserId()
    {
        IConnectorService service = getConnectorService();
        return service == null ? null : service.getUserId();
    }

    /** Whether any filter string of the filter matches the remote object (case-insensitive). */
    default boolean doesFilterMatch(org.eclipse.rse.core.filters.ISystemFilter filter, String remoteObjectAbsoluteName)
    {
        String[] strings = filter.getFilterStrings();
        for (int i = 0; strings != null && i < strings.length; i++)
            if (doesFilterStringMatch(strings[i], remoteObjectAbsoluteName, false))
                return true;
        return false;
    }

    /** Whether the filter string (with * wildcards) matches the remote object's absolute name. */
    default boolean doesFilterStringMatch(String filterString, String remoteObjectAbsoluteName, boolean caseSensitive)
    {
        if (filterString == null || remoteObjectAbsoluteName == null)
            return false;
        String regex = java.util.Arrays.stream(filterString.split("\\*", -1)).map(java.util.regex.Pattern::quote)
            .collect(java.util.stream.Collectors.joining(".*")); //$NON-NLS-1$ //$NON-NLS-2$
        return java.util.regex.Pattern.compile(regex, caseSensitive ? 0 : java.util.regex.Pattern.CASE_INSENSITIVE)
            .matcher(remoteObjectAbsoluteName).matches();
    }
}
