package com.ibm.etools.iseries.core.server.rmtshell;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 * Thread that runs commands, and maintains input to the active command.
 */
public class RmtShellThread extends Thread
{
	public static final String Copyright = "(C) Copyright Sample Vendor 2003  All Rights Reserved.";//$NON-NLS-1$
	
	private volatile Thread _commandThread;
	
	/**
	 * The cancellation flag.
	 */
	protected boolean _isCancelled = false;

	/**
	 * Determines if this is shell process or not.
	 */
	private boolean _isShell;
	
	/**
	 * Flag that indicates a shell command is done.
	 */
	private boolean _isDone;
	
	/**
	 * Did the user actually exit (performed by this class)?
	 */
	private boolean _didExit;
	
	/**
	 * The client's current working directory.
	 */
	private String _cwd;
	
	/**
	 * The command-based process.
	 */
	private Process _theProcess;
	
	/**
	 * The output stream of the shell process.
	 */
	private BufferedInputStream _stdInputStream;
	
   /**
    * The error stream of the shell process.
    */
	private BufferedInputStream _stdErrorStream;
	
	private RmtShellOutputHandler _stdOutputHandler;
	private RmtShellOutputHandler _stdErrorHandler;
	
	private String _invocation;
	
	private String _encoding;
		
	public RmtShellThread(
		String workingDir, String invocation, String encoding)
	{
		_invocation = invocation;
		_encoding = encoding;
		_didExit = false;
		setCWD(workingDir);
		init(workingDir);
	}
		
	private boolean isShell()
	{
		return _isShell;
	}
	
	private boolean isDone()
	{
		return _isDone || _isCancelled;
	}
	
	private String getInvocation()
	{
		return _invocation;
	}
	
	
	public String getCWD()
	{
	    return _cwd;
	}
	
	public void setCWD(String cwd)
	{
	    _cwd = cwd;
	}
	
	private void init(String workingDir)
	{
		try
		{		
			File cwdFile = new File(workingDir);
	        String osName = System.getProperty("os.name"); //$NON-NLS-1$
	        String shell = "qsh"; //$NON-NLS-1$
	        
	        // Both ">" and "shell" start an interactive qsh session and enable the prompt echo and
	        // ls handling in sendInput.
	        if (_invocation.equals(">") || _invocation.equals("shell")) //$NON-NLS-1$ //$NON-NLS-2$
			{				// Run as a shell process.
	             
				String [] array = new String[3];
				array[0] = shell;
					array[1] = "-c"; //$NON-NLS-1$
					array[2] = "qsh"; //$NON-NLS-1$
				_isShell = true;
				_theProcess = Runtime.getRuntime().exec(array, null, cwdFile);
			}
			else     
			{
				// Any other invocation runs once as "qsh -c <command>", e.g. "ls" becomes "qsh -c
				// ls".
				_invocation = new StringBuffer("qsh -c ").append(_invocation).toString(); //$NON-NLS-1$
				_isShell = false;
			 
				_theProcess = Runtime.getRuntime().exec(_invocation, null, cwdFile);
			}	
			// This has to run after exec, since sendInput writes to _theProcess's stdin.
			initEnvironment();
			
	      
	        // The STD output of the client's process.
			_stdInputStream = new BufferedInputStream(_theProcess.getInputStream());
	      
	        // The STD error of the client's process.
			_stdErrorStream = new BufferedInputStream(_theProcess.getErrorStream());
		}
		catch(IOException ioe)
		{
			// On exec failure the handlers are never created, and later sendInput calls would fail
			// on the null process.
			_theProcess = null;
			ioe.printStackTrace();
			return;
		}

	
		_stdOutputHandler = new RmtShellOutputHandler(_stdInputStream, 
      System.out, this, false, _encoding 
		);
		_stdOutputHandler.setWaitTime(0);			
		_stdOutputHandler.start();
      System.out.println();
		// Prints the first prompt; later prompts come from the shell echoing $PWD'>'.
		System.out.println(new StringBuffer().append(workingDir).append(">").toString()); //$NON-NLS-1$
		
		_stdErrorHandler = new RmtShellOutputHandler(
			_stdErrorStream,
			System.err,
			this,
			true,
	      _encoding 
		);
		_stdErrorHandler.setWaitTime(0);
		_stdErrorHandler.start();
	}
	
	private void initEnvironment()
	{
		// Set the Java stdio conversion variables for the shell.
		sendInput("export QIBM_JAVA_STDIO_CONVERT=Y"); //$NON-NLS-1$
	   sendInput("export QIBM_USE_DESCRIPTOR_STDIO=I"); //$NON-NLS-1$
	}
	
	/**
	 * Stop this command thread.
	 */
	private synchronized void stopThread()
	{
		if (_commandThread != null)
		{
			_isCancelled = true;			
			try
			{
				_commandThread = null;
			}
			catch(Exception e)
			{
				System.out.println(e);
			}
		}
		// Wakes any thread waiting on this object even when no command thread is set.
		notify();
	}
	
	/**
	 * Delegate for sending an OS/400 command to the shell process.
	 */
	public void sendInput(String cmd)
	{
		 // Input is ignored once cleanup has begun.
		 if (!_isDone)
	     {   
			// Recording exit stops cleanupThread from sending a second exit.
			if (cmd.equals("exit")) //$NON-NLS-1$
			{
			// The user input shell exit...
				_didExit = true;
			}
			
			// A new writer wraps the same process stdin on each call; each write is flushed so qsh
			// gets it at once.
			OutputStream stdIn = _theProcess.getOutputStream();
			try
			{
				BufferedWriter writer = new BufferedWriter(
					new OutputStreamWriter(stdIn, "Cp037")); //$NON-NLS-1$
				
				if (_isShell)
				{
				   
					if (cmd.equals("ls")) //$NON-NLS-1$
					{
					   // Special handling for ls commands...
					   if (_stdOutputHandler != null)
					   {
					      _stdOutputHandler.setLSHandling(true);
					   }
					}
					else if (_stdOutputHandler != null)
					{
					   _stdOutputHandler.setLSHandling(false);
					}
					
					writer.write(cmd);
					writer.newLine();
					writer.flush();
					
					// Write the prompt after the user command here...
					if (_stdOutputHandler != null)
					{
						// Having the shell echo $PWD with '>' appended lets the stdout handler
						// track the working directory and show a prompt after each command.
						writer.write(getPrompt());
					}
					writer.newLine();
					writer.flush();
				 }
				else
				{
					writer.write(cmd);
					writer.newLine();
					writer.flush();
				}
			}
			catch (IOException e)
			{
				System.out.println(e);
			}
		}   		
	}	
	
	private String getPrompt()
	{
		return "echo $PWD'>'";     //$NON-NLS-1$
	}
		
	/**
	 * The message pump for the thread. Waits 1 ms at a time and keeps running while
	 * either output handler of the QSH process is still active.
	 */
	public void run()
	{
		Thread thisThread = Thread.currentThread();
		_commandThread = thisThread;
		
		// The loop ends on cancel or once doThreadedWork reports both handlers finished.
		while (_commandThread != null && _commandThread == thisThread && _commandThread.isAlive() && !_isCancelled)
		{
			try
			{
				sleep(1);
			}
			catch(InterruptedException e)
			{
				System.out.println(e);
			}
			
			if (!doThreadedWork())
			{
				try
				{
					_commandThread = null;
				}
				catch(Exception e2)
				{
					e2.printStackTrace();
				}
			}
		}
		cleanupThread();
	}	
	
	private boolean doThreadedWork()
	{
		// Work remains while either the stdout or the stderr handler is still running...
		if ((_stdOutputHandler != null && !_stdOutputHandler.isFinished() ||
			(_stdErrorHandler != null && !_stdErrorHandler.isFinished())))
		{
			return true;
		}
		
		return false;
	}	
	
	/**
	 * Performs cleanup after the thread finishes. Disposes of the
	 * InputStream objects, and lets the Process objects complete.
	 * Then exits the VM.
	 */
	private void cleanupThread()
	{
		// An interactive shell is sent exit so qsh can end before its streams are closed.
		if (_isShell && !_didExit)
		{
			sendInput("exit"); //$NON-NLS-1$
		}
		
		_isDone = true;
		try
		{
			_stdOutputHandler.finish();
			_stdErrorHandler.finish();
			
			_stdInputStream.close();
			_stdErrorStream.close();
			
			if (_theProcess != null)
			{				
				try
				{
					if (_isCancelled)
					{
						// If user cancelled, then kill process.
						_theProcess.destroy();
					}
					else
					{
						// exitValue throws IllegalThreadStateException while the process still
						// runs, which leads to destroy below.
						_theProcess.exitValue();
					}
				}
				catch(IllegalThreadStateException ise)
				{
					// The process is still running...
                    int returnCode = -1;
					_theProcess.destroy();
				}
				_theProcess= null;
			}
		}		
		catch (IOException e)
		{
			e.printStackTrace();
		}
		
		// Ends the whole VM, including the input handler still blocked on System.in.
		System.exit(0);
	}	
}
