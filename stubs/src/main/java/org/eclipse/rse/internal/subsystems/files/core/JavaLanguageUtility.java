/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.subsystems.files.core;

import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;

/** Reads the class name from the classification of a class file ("[executable(]java:name[)]"). */
public class JavaLanguageUtility implements IJavaLanguageUtility
{
    public String getQualifiedClassName(IRemoteFile remoteFile)
    {
        String classification = remoteFile.getClassification();
        int at = classification.indexOf("java:"); //-NLS-1$
        if (at < 0)
            return null;
        String name = classification.substring(at + 5);
        return name.endsWith(")") ? name.substring(0, name.length() - 1) : name; //-NLS-1$
    }
}
