/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.core;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.rse.core.model.SystemSignonInformation;

/** Saved passwords, by system type, host name and user id (here in memory only, so none is saved). */
public class PasswordPersistenceManager
{
    private static final PasswordPersistenceManager INSTANCE = new PasswordPersistenceManager();

    private final Map<String, SystemSignonInformation> saved = new HashMap<String, SystemSignonInformation>();

    public static PasswordPersistenceManager getInstance()
    {
        return INSTANCE;
    }

    /** The saved sign-on for the host and user id, or null when none is saved. */
    public synchronized SystemSignonInformation find(IRSESystemType systemtype, String hostname, String userid)
    {
        return saved.get((systemtype == null ? "" : systemtype.getId()) + '/' + hostname + '/' + userid); //$NON-NLS-1$
    }
}
