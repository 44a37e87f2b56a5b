package com.ibm.etools.iseries.core.server.rmtshell;

import java.io.BufferedInputStream;
import java.io.IOException;

/**
 * Class that handles asynchronous input from the user. Input is handled as lines
 * of input, each of which is passed to RmtShellThread.
 */
public class RmtShellInputHandler extends Thread
{
	public static final String Copyright = "(C) Copyright Sample Vendor 2003  All Rights Reserved."; //$NON-NLS-1$
	
	/**
	 * Controls the loop.
	 */
	private boolean _keepRunning;
	
    /**
     * The wait time between checks.
     */
	private int _waitIncrement;
	
	/**
	 * The InputStream object that reads the client input.
	 */
	private BufferedInputStream _input;
	
    /**
     * The byte array used to read input.
     */
	private byte[] _byteBuffer;
	
    /**
     * The maximum buffer size for input.
     */
	private int _maxBuffer;
	
	private RmtShellThread _cmdThread; 
	
	/**
	 * Constructor.
	 */
	public RmtShellInputHandler(RmtShellThread newCmdThread)
	{
		_keepRunning = true;
		_waitIncrement = 0;
		_maxBuffer = 100000;
		_byteBuffer = new byte[_maxBuffer];
		_cmdThread = newCmdThread;

		try
		{
			_input = new BufferedInputStream(System.in);
		}
		catch(Exception e) {
		}
	}
	
    /**
     * Called when this thread is interrupted; does nothing.
     */    
	public void finish()
	{
	}
	
	/**
	 * Read a line from the input stream.
	 */
	public String readLine()
	{
		// The buffer is shared across calls, so only one thread may call readLine at a time.
		BufferedInputStream input = _input;
		byte [] byteBuffer = _byteBuffer;
	
		boolean done = false;
		int bytesRead = 0;
		int offset = 0;
		while (!done)
		{
			try
			{
				bytesRead = input.read();
			}
			catch(IOException e)
			{
				return null;
			}

			if (bytesRead == -1)
			{
				done = true;
				continue;
			}

			byte b = (byte)bytesRead;
			// Only CR, LF or NUL end a line, so CRLF input yields an empty second line, which
			// comes back as null and is not sent.
			if (bytesRead <= 0 || b == ( byte )'\n' || b == 0 || b == ( byte )'\r')
			{
				// Some sort of termination character...
				done = true;
			}
			else
			{
				// Nothing bounds offset, so a line longer than 100000 bytes overruns the buffer
				// and throws ArrayIndexOutOfBoundsException.
				byteBuffer[offset] = b;
				offset ++;
			}			
		}

		// Returns null at end of input, on an empty line, or if decoding fails; handle sends
		// nothing in those cases.
		if (offset > 0)
		{
			// If user input was received...
			
			String cmdLine = null;
			try
			{
				cmdLine = new String(byteBuffer, 0, offset, "UTF-8");
			}
			catch (IOException e)
			{
			}
			return cmdLine;
		}		
		return null;
	}	
	
   /**
     * Method to handle the input.
     */
	public void handle()
	{
		String cmdLine = readLine();
		
		if (cmdLine != null)
		{
		    _cmdThread.sendInput(cmdLine);
		}
	}

	/**
	 * The run method for the Runnable interface.
	 */
	public void run()
	{
		while (_keepRunning)
		{
			try
			{
				// With a wait of 0 this loop rests only in the blocking read of System.in.
				sleep(_waitIncrement);			
				yield();
			}
			catch(InterruptedException e)
			{
				// An interrupt ends the loop for good; finish does no cleanup.
				e.printStackTrace();
				finish();
				return;
			}
			
            handle();
		}    	
	}
}
