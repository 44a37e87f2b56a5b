/*
 * Starts a qsh process in a given directory, either to run one command or as an interactive shell,
 * and attaches two output handler threads, one for stdout and one for stderr. sendInput writes
 * lines to the process's stdin. In shell mode, once the stdout handler exists, each line is
 * followed by an echo of $PWD ending in '>' so that handler can track the working directory. The
 * constructor does all setup; start() then runs a loop that waits until both handlers finish.
 * Cleanup then sends exit if needed, closes the streams, ends the process and exits the JVM.
 */
package com.ibm.etools.iseries.core.server.rmtshell;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

public class RmtShellThread extends Thread {
		
	public final static String Copyright = "(C) Copyright Example Corp. 2003  All Rights Reserved.";
	/**
	 * Holds the thread executing run(); setting it to null ends that loop.
	 */
	private volatile Thread _commandThread;	
	protected boolean _isCancelled = false;
	private boolean _isShell;
	private boolean _isDone;
	/**
	 * Records that "exit" was already sent, so cleanup does not send it again.
	 */
	private boolean _didExit;
	private String _cwd;
	
	private Process _theProcess;	
	private BufferedInputStream 		_stdInputStream;
	private BufferedInputStream 		_stdErrorStream;
	private RmtShellOutputHandler 	_stdOutputHandler;
	private RmtShellOutputHandler 	_stdErrorHandler;	

	private String _invocation;

	private String _encoding;
	
	public RmtShellThread(String cwd, String invocation, String encoding) {
		
		_invocation = invocation;
		_encoding = encoding;
		_didExit = false;
		// Set before init so handlers started there can read a directory when resolving ls
		// entries.
		setCWD(cwd);		
		
		init(cwd);
		
	}

	private boolean isShell() {
		return _isShell;
	}
	
	private boolean isDone() {
		if (_isDone || _isCancelled )
			return true;
		return false;
	}
	
	private String getInvocation() {
    	return _invocation;
	}
	
	public String getCWD() {
		return _cwd;
	}

	public void setCWD(String cwd) {
		_cwd = cwd;
	}
	
	private void init(String cwd) {
//		  	Create the java.lang.Process object for the
//		    requested invocation or an interactive qsh shell.
			try { 
				File theDirectory = new File(cwd);
				String osName = System.getProperty("os.name");
				// Only ">" or "shell" selects interactive mode; anything else runs as one command,
				// e.g. "ls -l" becomes "qsh -c ls -l", which the single-string exec splits on
				// whitespace.
				if (!_invocation.equals(">") && !_invocation.equals("shell")) {
				    _invocation = "qsh -c " + _invocation;
					_isShell = false;
					_theProcess = Runtime.getRuntime().exec(_invocation, null, theDirectory);
				} else {
					String[] args = new String[3];
					args[0] = "qsh";
					args[1] = "-c";
					args[2] = "qsh";
					_isShell = true; 	
					_theProcess = Runtime.getRuntime().exec(args, null, theDirectory); 
				}	
				// Runs after the process exists because sendInput writes to its stdin; the
				// handlers are still null here, so no prompt echo follows these lines.
				initEnvironment();

				_stdInputStream = new BufferedInputStream(_theProcess.getInputStream());
				_stdErrorStream = new BufferedInputStream(_theProcess.getErrorStream());
			} catch (IOException ioe) {
				_theProcess = null;
				ioe.printStackTrace();
				return;
			}

			_stdOutputHandler = new RmtShellOutputHandler(_stdInputStream, System.out, this, false, _encoding);
			_stdOutputHandler.setWaitTime(0);
			_stdOutputHandler.start();
			
			System.out.println();
			// Prints the first prompt, e.g. "/home/me>", before any echo arrives.
			System.out.println(cwd + ">");
			_stdErrorHandler = new RmtShellOutputHandler(_stdErrorStream, System.err, this, true, _encoding);
			_stdErrorHandler.setWaitTime(0);
			_stdErrorHandler.start();

	}
	
	private void initEnvironment() {
		
		sendInput("export QIBM_JAVA_STDIO_CONVERT=Y");
		sendInput("export QIBM_USE_DESCRIPTOR_STDIO=I"); 
	}
	
	private synchronized void stopThread()
	{
		if( _commandThread != null)
		{
			_isCancelled = true;
			try {
				
				_commandThread = null;
			} catch (Exception e) {
				System.out.println(e);
			}
		}
		notify();
	}
	
	public void sendInput(String input) {
		// Once cleanup has set _isDone, input is dropped.
		if (!_isDone) {
			if (input.equals("exit"))
				_didExit = true;
			
			OutputStream output = _theProcess.getOutputStream();				
			BufferedWriter writer;
	        // U.S. EBCDIC
			try {
				// A new writer wraps stdin on each call; flushing pushes each line to the process
				// immediately.
				writer = new BufferedWriter(new OutputStreamWriter(output, "Cp037"));								
				// Directory marking is enabled only for the exact input "ls"; "ls -l" or any other
				// input turns it off.
				if (_isShell) {
				    // Mark directories in the output only for a plain ls.
					if (input.equals("ls") && _stdOutputHandler != null)
						_stdOutputHandler.setLSHandling( true );
					else if (_stdOutputHandler != null)
						_stdOutputHandler.setLSHandling( false );
				}
				writer.write(input);
				writer.newLine();
				writer.flush();
				// The echoed line ends in '>', which the stdout handler reads as the new working
				// directory.
				if( _isShell ) {
					// echo the working directory so the output handler can track it
					if (_stdOutputHandler != null)
					    writer.write(getPrompt());
					writer.newLine();
					writer.flush();
				}
			} catch (IOException ioe) {
				System.out.println(ioe);
			}
		}
	}
	
	private String getPrompt() {
		return "echo $PWD'>'";
	}
	
	@Override
	public void run() {
		Thread thisThread = Thread.currentThread();
		_commandThread = thisThread;
		// Continues only while this thread is still the recorded command thread and no cancel has
		// been set.
		while (_commandThread != null && (_commandThread == thisThread)
				&& _commandThread.isAlive() && !_isCancelled)
		{
			try {
				sleep(1);
			} catch (InterruptedException ie) {
				System.out.println(ie);
			}
			// Once both handlers report finished, clearing the command thread ends the loop and
			// leads to cleanup.
			if(doThreadedWork()) {
			}
			else 
			{
				try {
					_commandThread = null;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}			
		}
		cleanupThread();
	}	
	
	private boolean doThreadedWork() {
		// A handler that was never created counts as finished.
		if ((_stdOutputHandler != null && !_stdOutputHandler.isFinished()) ||
				(_stdErrorHandler != null && !_stdErrorHandler.isFinished()))
			return true;				
		return false;
	}	
	
	private void cleanupThread() {
		// The exit must be sent before _isDone is set, since sendInput ignores input afterwards.
		if (_isShell && !_didExit)
			sendInput("exit");
		_isDone = true;
		try {
			_stdOutputHandler.finish();
			_stdErrorHandler.finish();
			_stdInputStream.close();
			_stdErrorStream.close();
		
						
			if (_theProcess != null) {
				try {
					// exitValue throws IllegalThreadStateException while the process still runs,
					// so a live process is destroyed in both paths.
					if (_isCancelled)
						_theProcess.destroy();
					else
						_theProcess.exitValue();					
				} catch (IllegalThreadStateException itse) {					
					_theProcess.destroy();
				}				
				_theProcess = null;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Ends the whole JVM with status 0 whatever the process's result.
		System.exit(0);
	}
}
