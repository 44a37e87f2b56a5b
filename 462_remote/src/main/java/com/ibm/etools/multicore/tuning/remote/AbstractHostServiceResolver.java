package com.ibm.etools.multicore.tuning.remote;

import com.ibm.etools.unix.core.execute.IRemoteCommandInvoker;
import com.ibm.etools.unix.internal.core.subsystems.ExecuteSubSystem;

import org.eclipse.rse.core.model.IHost;

/**
 * A host service is similar to a context service, but is used when the service is required to
 * run the command on a specific host. Which this SPI should be used when there is no context
 * information or you know the command should execute over the specified host.
 * 
 */
public abstract class AbstractHostServiceResolver<T> implements IHostServiceResolver<T> {

    @Override
    public T resolve(IHost host) {
        // A null host resolves to null; callers must treat null as "no service".
        if (host == null) {
            return null;
        }

        // Local host
        if (host.getSystemType().isLocal()) {
            // Local Linux?
            if (RemoteUtils.isLocalLinux(host)) {
                // Local hosts never consult the command invoker; Linux versus non-Linux is decided
                // from the local JVM's os.name.
                return getLocalLinuxService();
            } else {
                return getLocalNonLinuxService();
            }
        } else {
            // Remote

            IRemoteCommandInvoker remoteCommandInvoker = ExecuteSubSystem.getRemoteCommandInvoker(host);
            // A remote host with no execute subsystem invoker falls through to null instead of
            // calling getRemoteService.
            if (remoteCommandInvoker != null) {
                return getRemoteService(remoteCommandInvoker);
            }
        }

        return null;
    }

    /**
     * Returns the service to be returned when resolving against a local Linux host.
     * 
     * @return
     */
    public abstract T getLocalLinuxService();

    /**
     * Returns the service to be returned when resolving against a local non-Linux host.
     * 
     * @return
     */
    public abstract T getLocalNonLinuxService();

    /**
     * Returns the service to be returned when resolving against a remote host.
     * 
     * @param remoteCommandInvoker
     * @return
     */
    public abstract T getRemoteService(IRemoteCommandInvoker remoteCommandInvoker);

}
