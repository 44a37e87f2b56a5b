/*
 * Stand-in for the Remote System Explorer (RSE, org.eclipse.rse.*), an Eclipse project that
 * neither Debian nor Maven Central serves. Only the members the project calls are present.
 */
package org.eclipse.rse.internal.connectorservice.dstore;

/** The DataStore connector service's texts (English; {0}, {1} filled by NLS.bind). */
public class ConnectorServiceResources
{
    public static String DStore_ConnectorService_Label = "DStore Connector Service"; //$NON-NLS-1$
    public static String DStore_ConnectorService_Description = "The DStore Connector Service connects to a remote RSE DStore server"; //$NON-NLS-1$
    public static String MSG_CONNECTING_TO_SERVER = "Connecting to {0}..."; //$NON-NLS-1$
    public static String MSG_COMM_CONNECT_FAILED = "Connect to {0} failed."; //$NON-NLS-1$
}
