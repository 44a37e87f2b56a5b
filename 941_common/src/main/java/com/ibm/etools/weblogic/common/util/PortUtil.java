package com.ibm.etools.weblogic.common.util;

import com.ibm.etools.weblogic.common.internal.Log;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.SocketException;
import java.util.Random;

public class PortUtil
	{
	//
	// Class constants
	//
	public static int MIN_PORT = 1;
	/**
	 * These bounds are public and not final, so other code can change the range used by
	 * isValidPort.
	 */
	public static int MAX_PORT = 65535;
	private static final Random fgRandom = new Random(System.currentTimeMillis());
	
	
	/**
	 * Checks if port is within allowed range
	 * 
	 * @param port (String) port to check
	 * @return (boolean) true = valid, false= not valid
	 **/
	public static boolean isValidPort(String port)
	{
		boolean isValid = true;
		int portNumber = 0;
		
		try
		{
			// Text that is not a number, including null, is reported as invalid rather than
			// thrown.
			portNumber = Integer.parseInt(port);	
		} //'try'
		catch(NumberFormatException nfe)
		{
			isValid = false;
		} //'catch(NumberFormatException ...'
		
		if (isValid)
			{
			isValid = isValidPort(portNumber);
			} //'if (isValid)'
		
		return isValid;
	} //'isValidPort(String)'
				
	
	/**
	 * Checks if port is within allowed range
	 * 
	 * @param port (int) port to check
	 * @return (boolean) true = valid, false= not valid
	 **/
	public static boolean isValidPort(int port)
		{
		if ((port>=MIN_PORT) && (port<=MAX_PORT))
			{
			return true;
			} // if
		
		return false;	
		
		} // function


	/**
	 * Check for an unused local port by trying up to 10 randomly generated port numbers
	 * within the range of searchFrom to searchTo
	 * 
	 * @param host (String) hostname to check
	 * @param searchFrom (int) range of valid numbers to randomly search in, low end
	 * @param searchTo (int) range of valid numbers to randomly search in, high end
	 * @return (int) returns a valid port or -1
	 **/
	public static int findUnusedLocalPort(String host, int searchFrom, int searchTo)
	{
		// At most 10 random tries are made, so -1 can come back even when free ports exist in the
		// range.
		for( int i = 0; i < 10; i++ )
		{
			// Generate a random port number
		    int port = getRandomPort( searchFrom, searchTo );
	
			// Test it
			if( !isPortInUse( host, port ) )
			{
				return port;
			}
		}
	
		// Couldn't find a valid port
	    return -1;
	}


	/**
	 * Tests if a port is in use locally; if it is it will not be possible to create 
	 * a server socket on this same port. The host is not used.
	 * 
	 * @param host (String) host to test
	 * @param port (int) port to test
	 * @return (boolean) true => in use, false => not in use
	 **/
	public static boolean isPortInUse( String host, int port )
	{
		ServerSocket s = null;
	
		try
		{
			Log.trace( "Checking if port " + port + " is in use" );
			// The port is bound on all local interfaces, so the host argument has no effect.
			s = new ServerSocket( port );
		}
		catch( SocketException cceCCE )
		{
			// Port is in use
		    Log.trace( "Port is in use: " + cceCCE.getMessage() );
			return true;
		}
		catch( IOException ioe )
		{
			Log.trace( "IOException: " + ioe.getMessage() );
			// Any other I/O failure is also treated as in use, so an uncertain port is never
			// returned as free.
			return true;
		}
		finally
		{
			if( s != null )
			{
				// Close check port
		        Log.trace( "Closing check port" );
	
				try
				{
					s.close();
				}
				catch( Exception e )
				{
					Log.trace( "Could not close check port" );
				}
			}
		}
	
		return false;
	}

	/**
	 * Generate a random number within a range (inclusive of low)
	 * 
	 * @param low (int) low end of the range
	 * @param high (int) high end of the range
	 * @return (int) randomly generated number in range
	 **/
	private static int getRandomPort( int low, int high )
	{
		// The result lies in [low, high): high itself is never produced, because nextFloat is
		// below 1. For low 8000 and high 8100, it gives 8000 to 8099.
		return (int)( fgRandom.nextFloat() * ( high-low ) ) + low;
	}

}
