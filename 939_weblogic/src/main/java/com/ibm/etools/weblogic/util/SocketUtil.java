package com.ibm.etools.weblogic.util;

import java.io.IOException;
import java.net.Socket;
import java.net.SocketException;
import java.util.Random;

/**
 * Utility class that provides methods for finding unused local ports.
 */
public class SocketUtil
{
	private static final Random fgRandom= new Random(System.currentTimeMillis());

	/**
	 * Finds a local port that is not currently in use.
	 *
	 * @param host the name of the local host
	 * @param fromPort the port to scan from
	 * @param toPort the upper bound of the ports to be considered (exclusive)
	 * 
	 * @return the available port value or <code>-1</code> if none could be found
	 */
	public static int findUnusedLocalPort(String host, int fromPort, int toPort)
	{
		for (int i = 0; i < 10; i++)
		{
			int port= getRandomPort(fromPort, toPort);
			try
			{
				// A successful connection means something listens there, so the port counts as
				// taken.
				new Socket(host, port);
			}
			catch (SocketException e)
			{
				// Available!
				return port;
			}
			catch (IOException e)
			{
				//Ignore because the port must be taken
			}
		}

		// Returns -1 after ten random tries, so callers must check for it.
		return -1;
	}

    /**
     * Helper method for finding an unused local port
     */
	private static int getRandomPort(int fromPort, int toPort)
	{
		// Result lies in [fromPort, toPort); equal bounds always give fromPort.
		return (int) (fgRandom.nextFloat() * (toPort - fromPort)) + fromPort;
	}
}
