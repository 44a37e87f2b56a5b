package com.ibm.etools.iseries.core.server.rmtshell;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * Class used to handle output of the remote shell process. Created by RmtShellThread.
 */
public class RmtShellOutputHandler extends Thread
{
	public static final String Copyright = "(C) Copyright Sample Vendor 2003  All Rights Reserved.";//$NON-NLS-1$
	
	/**
	 * The incoming shell process.
	 */
	private InputStream _inputStream;
	
	/**
	 * The output stream.
	 */
	private PrintStream _outStream;
	
	/**
	 * The time period to sleep between reads.
	 */
	protected int _waitIncrement;
	
	/**
	 * The while condition for the thread's while loop.
	 */
	private boolean _keepRunning;
	
	/**
	 * The list of regular expressions that filter the remote UNIX output.
	 */
	private ArrayList _expressions;
	
	/**
	 * The counter for how often we should refresh the filters.
	 */
	private int _refreshThreshold;
	
	private int _outputIndex;
	
	private boolean _isError;
	
	private boolean _isLSHandling;
	
	/**
	 * Object that owns this handler.
	 */
   private RmtShellThread _thread;
   
    /**
     * Buffer variables used for reading the Input Stream.
     */
   private char [] _byteArray;
   private static int MAX_OFFSET = 10000;
   
   /**
    * The encodings used to read output.
    */
   private List _encodings;

	/**
	 * Constructor.
	 */
	public RmtShellOutputHandler(
		InputStream qshInputStream,
		PrintStream outStream,
		RmtShellThread cmdThread,
		boolean isQShError,
		String encoding)
	{
		_inputStream = qshInputStream;
		_thread = cmdThread;
		_outStream = outStream;
		_keepRunning = true;
		_isLSHandling = false;
		_waitIncrement = 0;		
		_refreshThreshold = 10;
		_outputIndex = 0;
		_byteArray = new char[MAX_OFFSET];
		_isError = isQShError;
	   _encodings = new ArrayList();
	   _encodings.add(encoding);
	}
	
	private void resetReader(InputStream in)
	{
		_inputStream = in;
		_keepRunning = true;		
	}
	
	public void setLSHandling(boolean doLS)
	{
		_isLSHandling = doLS;
	}

    public void setWaitTime(int waitMilli)
    {
        _waitIncrement = waitMilli;
    }
    
    private int getWaitTime()
    {
        return _waitIncrement;
    }
	
	/**
	 * Reads the pending output and finishes once the stream ends or fails.
	 */
	private void handle()
	{
		if (!readOutput())
		{
			finish();
		}
	}
	
	/**
	 * Message pump used to read from the process stream and write each line to the output stream.
	 * @return true if the process was not stopped or an error did not occur.
	 */
	private boolean readOutput()
	{
	   if (isFinished())
	   {
	      return false;
	   }
		
		int offset = 0;
		String cmdLine = null;
		byte [] byteArray = null;
		try
		{
		   // available() sizes the read, so one chunk may hold part of a line and a later chunk
		   // the rest, splitting that line across two println calls.
		   int bytesToRead = _inputStream.available();
		   if (bytesToRead <= 0)
		   {
		      // Polls every 100 ms while no output is pending.
		      sleep(100);
		      return true;
		   }
		   byteArray = new byte[bytesToRead];
		   offset = _inputStream.read(byteArray, 0, byteArray.length);		   
		   
		   // A -1 means end of stream, so the handler then stops via finish.
		   if (offset == -1)
		   {
		      return false;
		   }
		   
		   boolean foundString = false;
		   // Try each encoding until we find a match...
		   for (int e=0; e<_encodings.size(); e++)
		   {
		      String encoding = (String)_encodings.get(e);
		      
		      // The String constructor never returns null and throws UnsupportedEncodingException,
		      // an IOException, for an unknown name, so the first encoding always wins or the
		      // handler stops.
		      cmdLine = new String(byteArray, 0, offset, encoding);
		      if (cmdLine != null)
		      {
		         foundString = true;
		         break;
		      }		      
		   }
		   if (!foundString)
		   {
		      return true;
		   }
		}
		catch (IOException e)
		{
			return false;
		}
		catch (InterruptedException ie)
		{
			return false;
		}
		
		if (cmdLine == null)
		{
		   return true;
		}
		String str = null;
		// Both CR and LF separate tokens and empty tokens are dropped, so blank output lines never
		// reach _outStream.
		StringTokenizer tokenizer = new StringTokenizer(cmdLine, "\n\r"); //$NON-NLS-1$
		while (tokenizer.hasMoreTokens())
		{		
			String lineValue = tokenizer.nextToken();
			if (lineValue != null)
			{
			   if (!_isError)
			   {
			      // Update the current working directory...
			      if (lineValue.endsWith(">"))
			      {
			         String newCWD = lineValue.substring(0, lineValue.length()-1);
			         _thread.setCWD(newCWD);
			      }
			      
			      else if (_isLSHandling && _thread.getCWD() != null && lineValue.length() > 0)
			      {
			         String fullPath = new StringBuffer(_thread.getCWD()).append(File.separator).append(lineValue).toString();
			        
			         File file = new File(fullPath);
			         if (file.isDirectory())
			         {
			            lineValue = new StringBuffer(lineValue).append("@").toString(); //$NON-NLS-1$
			         }
			      }
			   }
			   _outStream.println(lineValue);
			}
		}

		return true;
	}

   /**
    *  Check to see if the process is terminated.
    */
   public boolean isFinished()
   {
      return _keepRunning ? false : true;
   }	
	
   /**
    *  Set the finished flag so that the reading loop stops.
    */
   public void finish()
   {
      if (_keepRunning)
      {
         // Only the first call has effect, so repeated finish calls are harmless.
         _waitIncrement = 0;
         _keepRunning = false;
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
                sleep(_waitIncrement);
                yield();
            }
            catch(InterruptedException e)
            {
                finish();
                return;
            }
            
            handle();
		}
	}
}
