/*
 * Presents a remote command as a java.lang.Process by using piped streams. Text passed to
 * appendOutput and appendError flows through two PipedOutputStreams into the input streams that
 * callers get from getInputStream and getErrorStream. Bytes written to getOutputStream arrive in
 * the stream returned by getPipedInputStream. Completion is read from the launcher given to the
 * constructor, and destroy closes every pipe and stops that launcher if it is still running.
 */
package com.ibm.etools.systems.launch;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;

public class RemoteProcess extends Process {
	private InputStream stdout = null;
	private InputStream stderr = null;
	private OutputStream stdin = null;
	
	private PipedOutputStream out = null;
	private PipedOutputStream err = null;
	private PipedInputStream in = null;
	
	private PipedInputStream pipedOutputTarget = null;
	private PipedInputStream pipedErrTarget = null;
	
	private IRemoteCommandLauncher remoteCommandLauncher = null;
	
	private boolean processCompleted = false;
	
	public RemoteProcess(IRemoteCommandLauncher remoteCommandLauncher) {
		super();
		this.remoteCommandLauncher = remoteCommandLauncher;
		// Pipes are connected here, so the stream getters return null if connecting fails.
		createIOStreams();
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Process#exitValue()
	 */
	public int exitValue() {
		if (null == remoteCommandLauncher) return 0;
		// Follows the Process contract: asking for the exit value while the command runs throws,
		// and once it completes the value is 0.
		if (!remoteCommandLauncher.isCommandCompleted()) throw new IllegalThreadStateException();
		return 0;
	}

	/* (non-Javadoc)
	 * @see java.lang.Process#waitFor()
	 */
	public int waitFor() throws InterruptedException {
		if (null == remoteCommandLauncher) return 0;
		// Poll until the launcher reports the command as completed.
	    while(!remoteCommandLauncher.isCommandCompleted()) {
	    	try {
				// Polls every 2 ms and swallows sleep exceptions, so interrupting the waiting
				// thread does not end the loop.
				Thread.sleep(2);
			} catch (Exception e) {
			}
	    }
	    // Returns 0 only if destroy has already run on this object, for example through the
	    // launcher's cleanup(true); otherwise throws InterruptedException.
	    if (!processCompleted) 
	    	throw new InterruptedException();
		return 0;
	}

	/* (non-Javadoc)
	 * @see java.lang.Process#destroy()
	 */
	public void destroy() {
		try {
			out.flush();	
			err.flush();
			try {
				// Pauses after flushing and before closing the pipes; an IOException in any close
				// skips the closes after it.
				Thread.sleep(10);
			} catch (Exception e) {
					
			}
			in.close();
			stdin.close();
			
			out.close();
			stdout.close();
			
			err.close();
			stderr.close();
		} catch (IOException e) {
			
		}
		
		// Passes false, so the launcher marks itself completed and cleans up without calling
		// destroy here again.
		if (!remoteCommandLauncher.isCommandCompleted()) {
			remoteCommandLauncher.destory(false);
		}
		processCompleted = true;
	}

	/* (non-Javadoc)
	 * @see java.lang.Process#getErrorStream()
	 */
	public InputStream getErrorStream() {
		return stderr;
	}

	/* (non-Javadoc)
	 * @see java.lang.Process#getInputStream()
	 */
	public InputStream getInputStream() {
		return stdout;
	}

	/* (non-Javadoc)
	 * @see java.lang.Process#getOutputStream()
	 */
	public OutputStream getOutputStream() {
		return stdin;
	}

	public void appendOutput(String str) {
		try {
			// The write blocks while the pipe buffer is full, until a reader drains
			// getInputStream; an IOException, as when the reading side is closed, drops the text.
			out.write(str.getBytes());
			out.flush();
		} catch (IOException e) {		
		}		
	}

	public void appendError(String str) {
		try {
			err.write(str.getBytes());
			err.flush();
		} catch (IOException e) {		
		}		
	}

	private boolean createIOStreams() {
		out = new PipedOutputStream();
		err = new PipedOutputStream();
		in = new PipedInputStream();
						
		try {
			//wire output to input
			pipedOutputTarget = new PipedInputStream(out);
			pipedErrTarget = new PipedInputStream(err);
			
			//set the inputstreams
			stdout = pipedOutputTarget;
			stderr = pipedErrTarget;
			
			//create outputstream
			stdin = new PipedOutputStream(in);
			
		} catch (IOException e) {
			stdout = null;
			stderr = null;
			stdin = null;
			return false;
		}

		return true;
	}
	
	public PipedInputStream getPipedInputStream() {
		return in;
	}
}
