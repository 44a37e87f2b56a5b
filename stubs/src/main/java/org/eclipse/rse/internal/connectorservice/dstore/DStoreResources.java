/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.connectorservice.dstore;

/** The DataStore connector's preference texts (English). */
public class DStoreResources
{
    public static String RESID_PREFERENCE_CONNECTION_TIMEOUT_LABEL = "Timeout (in milliseconds)"; //$NON-NLS-1$
}
