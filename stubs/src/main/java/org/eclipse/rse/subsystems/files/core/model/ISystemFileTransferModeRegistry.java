/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.subsystems.files.core.model;

/** Which files are transferred as bytes (binary) or as XML rather than as text, by name. */
public interface ISystemFileTransferModeRegistry extends org.eclipse.rse.services.clientserver.ISystemFileTypes
{
    boolean isBinary(String fileName);

    boolean isXML(String fileName);
}
