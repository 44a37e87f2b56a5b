package com.ibm.etools.systems.contexts.subsystems;

import org.eclipse.rse.core.subsystems.ISubSystem;

/**
 * The subsystem of a connection that keeps its remote contexts; RemoteContextUtil finds it among
 * the host's subsystems.
 */
public interface IRemoteContextSubSystem extends ISubSystem {
}
