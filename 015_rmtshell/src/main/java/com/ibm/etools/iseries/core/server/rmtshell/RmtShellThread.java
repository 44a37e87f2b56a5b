package com.ibm.etools.iseries.core.server.rmtshell;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

/**
 * Runs the command under qsh and waits until both output handlers finish, then cleans up and exits
 * the JVM.
 */
public class RmtShellThread extends Thread 
{

	public static final String Copyright = "(C) Copyright Example Vendor 2003  All Rights Reserved.";

	// A reference to the running thread.
	private volatile Thread _commandThread;
	
	// Indicator that the work the command thread is doing should be cancelled.
	protected boolean _isCancelled = false;

	// Are we running a shell?
	private boolean _isShell;

	private boolean _isDone;

	private boolean _didExit;

	private String _cwd;

	private Process _theProcess;

	// A reference to the standard output of the process
	private BufferedReader _stdInput;

	// A reference to the error messages coming from
	// the standard error of the process.
	private BufferedReader _stdError;

	private RmtShellOutputHandler _stdOutputHandler;
	private RmtShellOutputHandler _stdErrorHandler;

	// The command the Client wants the handler to run
	// on the server.
	private String _invocation;

	//--------------------------------------------------------------------------------
	//-- Constructors 
	//--------------------------------------------------------------------------------

	public RmtShellThread(String cwd, String invocation)
	{

		_invocation = invocation;
		_didExit = false;
		// Set before init so the first prompt and ls handling see the starting directory.
		setCWD(cwd);
		init(cwd);

	}

	//--------------------------------------------------------------------------------
	//-- Methods 
	//--------------------------------------------------------------------------------

	private boolean isShell()
	{
		return _isShell;
	}

	private boolean isDone()
	{
		return ((_isDone) || (_isCancelled));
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

	private void init(String cwd)
	{
		try {

			File dir = new File(cwd);

			String os = System.getProperty("os.name");
			String qsh = "qsh";
			
			// Are we trying to open a shell instance?
			if (_invocation.equals(">") || _invocation.equals("shell")) {
				
				_invocation = qsh;
				_isShell    = true;

				_theProcess = Runtime.getRuntime().exec(_invocation, null, dir);
				
			} else {
								
				_invocation = qsh + " -c " + _invocation;
				_isShell    = false;

				_theProcess = Runtime.getRuntime().exec(_invocation, null, dir);
				
			} 

			// Runs before the output handlers exist, so these exports get no prompt echo.
			initEnvironment();

			// Standard output is read as EBCDIC Cp037, matching the encoding used to write input;
			// standard error uses the platform default.
			_stdInput = new BufferedReader(new InputStreamReader(_theProcess.getInputStream(), "Cp037"));
			_stdError = new BufferedReader(new InputStreamReader(_theProcess.getErrorStream()));

		} catch (IOException exception) {
			// On failure no handlers are created, so cleanupThread would fail on the null
			// handlers.
			_theProcess = null;
			exception.printStackTrace();
			return;
		}

		_stdOutputHandler = new RmtShellOutputHandler(_stdInput, System.out, this, false);
		_stdOutputHandler.setWaitTime(0);
		_stdOutputHandler.start();

		
		// Show the initial prompt for the current working directory.
		System.out.println();
		System.out.println(cwd + ">");
		
		// Create a thread to grab the stderr contents being sent from the
		// process on the host.
		_stdErrorHandler = new RmtShellOutputHandler(_stdError, System.err, this, true);
		_stdErrorHandler.setWaitTime(0);
		_stdErrorHandler.start();
		
		
	}
	
	private void initEnvironment()
	{
		sendInput("export QIBM_JAVA_STDIO_CONVERT=Y");
		sendInput("export QIBM_USE_DESCRIPTOR_STDIO=I");
	}

	private synchronized void stopThread()
	{

		// Stop running the thread
		if (_commandThread != null) {

			_isCancelled = true;
			try {
				_commandThread = null;
			} catch (Exception exc) {
				System.out.println(exc);
			}

		}

		// Tell the world to proceed
		notify();

	}

	public void sendInput(String command)
	{
		
		// Once cleanup sets _isDone, further input is ignored; that flag is set only after the
		// final "exit".
		if (_isDone == false) {
			
			if (command.equals("exit"))
				_didExit = true;
				
			byte[] bytes = command.getBytes();
			OutputStream os = _theProcess.getOutputStream();

			try {
				
				// A new writer per call is fine because it is flushed before returning.
				BufferedWriter out = new BufferedWriter(new OutputStreamWriter(os, "Cp037"));
				
				// Are we running a Commands on a shell?
				if (_isShell) {
					
					// Only a bare "ls" turns on the directory marking; any other command turns it
					// off.
					if (command.equals("ls") && _stdOutputHandler != null) 
						_stdOutputHandler.setLSHandling(true);
					else if (_stdOutputHandler != null)
						_stdOutputHandler.setLSHandling(false);
				}
					
				out.write(command);
				out.newLine();
				out.flush();

				// In a shell, an echo of $PWD follows each command so the output handler can pick
				// up directory changes.
				if (_isShell) {
					
					// Echo the prompt after the command.
					if (_stdOutputHandler != null) 
						out.write(getPrompt());

					out.newLine();
					out.flush();
					
				}

			} catch (IOException exc) {
				System.out.println(exc);
			}

		}

	}

	private String getPrompt()
	{
		return "echo $PWD'>'";
	}

	public void run()
	{

		Thread thisThread = Thread.currentThread();
		_commandThread = thisThread;  // Assign ourself into the temp command thread.

		// Loops until both handlers finish, stopThread clears _commandThread, or cancellation is
		// set.
		while ((_commandThread != null)
		&&	   (_commandThread == thisThread)
		&&	   (_commandThread.isAlive())
		&&	   (_isCancelled == false)) {

			try {

				Thread.sleep(1);

			} catch (InterruptedException exc) {
				System.out.println(exc);
			}

			// Both output handlers have finished.
			if (!doThreadedWork()) {

				try {
					_commandThread = null;    // Stop the loop
				} catch (Exception exc) {
					exc.printStackTrace();
				}

			}

		}

		cleanupThread();

	}

	private boolean doThreadedWork()
	{
		
		if ( 
		  ( (_stdOutputHandler!=null) && (_stdOutputHandler.isFinished()==false) )
		||( ( (_stdErrorHandler!=null) && (_stdErrorHandler.isFinished()==false) ))
		)
			return true;
		else
			return false;


	}
	
	private void cleanupThread()
	{
		
		// Sends "exit" only if the user has not already, so the shell is asked to end before its
		// streams close.
		if (_isShell && _didExit==false) {
			sendInput("exit");
		}
		
		_isDone = true;

		try {
								
			_stdOutputHandler.finish();
			_stdErrorHandler.finish();
				
			_stdInput.close();
			_stdError.close();

			if (_theProcess != null) {
				try {
					
					if (_isCancelled) 
						_theProcess.destroy();
					else {
						// Throws IllegalThreadStateException if the process is still running,
						// which leads to destroy below.
						int rc = _theProcess.exitValue();
					}
					
				} catch(IllegalThreadStateException exc) {
					
					// The process has not exited yet, so it is destroyed.
					int rc = -1; // Signify brute force
					_theProcess.destroy();				
				} 
			
				_theProcess = null;
				
			}
			
		} catch (IOException exc) {
			exc.printStackTrace();
		}	
		
		// Ends the whole JVM, including the input handler thread, once the command is done.
		System.exit(0);
		
	}

}
