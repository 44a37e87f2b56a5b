/*
 * Holds one shared, eagerly built description of this consumer that is passed along on every
 * producer call. It carries a fixed agent string and uses the local host name as the consumer
 * name. GET is marked as not supported, user scopes and custom profile data are null, and the
 * consumer offers only the view mode and the normal window state.
 */
package com.ibm.etools.portal.internal.wsrp;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;

public class ConsumerEnvironmentImpl extends GenericConsumerEnvironment {

	/**
	 * Built when the class loads, so the host lookup runs once, and every caller of getInstance
	 * shares and can change the same object.
	 */
	private static final ConsumerEnvironmentImpl instance = new ConsumerEnvironmentImpl( );

	public static ConsumerEnvironmentImpl getInstance( ) {
		return instance;
	}

	/**
	 * Create a default implementation of the consumer environment
	 */
	private ConsumerEnvironmentImpl( ) {
		setConsumerAgent( "consumer.1.0" ); //$NON-NLS-1$
		setConsumerName( getHostName( ) );
		setIsMethodGetSupported( false );
		setCustomUserProfileData( null );
		setUserScopes( null );
		setSupportedModes( new String[] { "wsrp:view" } ); //$NON-NLS-1$
		setSupportedWindowStates( new String[] { "wsrp:normal" } ); //$NON-NLS-1$
	}
	
	/**
	 * Asks the JVM for the local host name first. Only when that lookup fails does it walk the
	 * network interfaces, and it returns "localhost" when neither step yields a name.
	 */
	private String getHostName( ) {
		String hostName;
		try {
			hostName = InetAddress.getLocalHost( ).getHostName( );
		} catch ( UnknownHostException e ) {
			hostName = null;
		}
		if ( hostName == null ) {
			try {
				Enumeration interfaces = NetworkInterface.getNetworkInterfaces( );
				while ( interfaces.hasMoreElements( ) ) {
					Enumeration addresses = ( (NetworkInterface) interfaces.nextElement( ) ).getInetAddresses( );
					while ( addresses.hasMoreElements( ) ) {
						InetAddress address = (InetAddress) addresses.nextElement( );
						hostName = address.getHostName( );
						if ( "localhost".equals( hostName ) ) //$NON-NLS-1$
							hostName = null;
					}
				}
			} catch ( SocketException e ) {
				hostName = null;
			}
		}
		return ( hostName == null ) ? "localhost" : hostName; //$NON-NLS-1$
	}

}
