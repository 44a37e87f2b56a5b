/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core;

/** A kind of remote system (Local, Linux, Unix, IBM i, z/OS, ...), named by its id. */
public interface IRSESystemType
{
    String SYSTEMTYPE_LOCAL_ID = "org.eclipse.rse.systemtype.local"; //$NON-NLS-1$
    String SYSTEMTYPE_LINUX_ID = "org.eclipse.rse.systemtype.linux"; //$NON-NLS-1$
    String SYSTEMTYPE_UNIX_ID = "org.eclipse.rse.systemtype.unix"; //$NON-NLS-1$
    String SYSTEMTYPE_AIX_ID = "org.eclipse.rse.systemtype.aix"; //$NON-NLS-1$
    String SYSTEMTYPE_WINDOWS_ID = "org.eclipse.rse.systemtype.windows"; //$NON-NLS-1$
    String SYSTEMTYPE_ISERIES_ID = "org.eclipse.rse.systemtype.iseries"; //$NON-NLS-1$
    String SYSTEMTYPE_ZSERIES_ID = "org.eclipse.rse.systemtype.zseries"; //$NON-NLS-1$

    String getId();

    /** The name shown to the user. */
    String getLabel();

    /** Whether this is the local system (its files are this machine's). */
    boolean isLocal();

    /** Whether systems of this type run Windows (the Windows type, or the local system on Windows). */
    default boolean isWindows()
    {
        return SYSTEMTYPE_WINDOWS_ID.equals(getId()) || (isLocal() && java.io.File.separatorChar == '\\');
    }

    /** Whether the system type is offered (all are, unless the preferences disable one). */
    default boolean isEnabled()
    {
        return RSEPreferencesManager.getIsSystemTypeEnabled(this);
    }
}
