/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.subsystems.files.core;

import org.eclipse.rse.subsystems.files.core.ILanguageUtility;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;

/** Java knowledge of remote files. */
public interface IJavaLanguageUtility extends ILanguageUtility
{
    /** The qualified name of the class a class file holds; null when the file is no class file. */
    String getQualifiedClassName(IRemoteFile remoteFile);
}
