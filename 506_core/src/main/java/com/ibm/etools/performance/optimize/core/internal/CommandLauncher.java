package com.ibm.etools.performance.optimize.core.internal;

import com.ibm.etools.performance.optimize.core.FrameworkConstants;
import com.ibm.support.trace.core.InternalTrace;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.ISafeRunnable;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.SafeRunner;

/**
 * This class provides the helper methods to execute commands on the
 * underlying OS.
 *
 */
public class CommandLauncher {
	
	/**
	 * @param monitor - Instance of a IProgressMonitor.
	 * @param timeout - Number of milliseconds to wait for the command to finish; 0 or less waits without limit.
	 * @param redirect - Whether to merge stderr and stdout
	 * @param charsetName - The name of a requested charset
	 * @param command - The executable file and its arguments
	 * @return The output from the executable.
	 */
	
	public static final String executeCommand(final IProgressMonitor monitor, final long timeout, final boolean redirect, final String charsetName, final String... command) {
		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().traceEntry("/debug", new Object[] { InternalTrace.convertToString("Executing command", (Object[])command), charsetName}); //$NON-NLS-1$ //$NON-NLS-2$
		}
		final StringBuffer commandOutputBuffer = new StringBuffer();
		// These are one-element arrays so that the anonymous reader can write values that this
		// method's wait loop reads.
		final Process[] commandProcess = new Process[1];
		// The wait loop clears this flag on cancel, timeout or reader exit, which also stops the
		// reader after its current line.
		final boolean[] running = { true };
		
		Thread commandThread = new Thread(new Runnable() {
			public void run() {
				SafeRunner.run(new ISafeRunnable() {
					public void run() throws Exception {
						final ProcessBuilder processBuilder = new ProcessBuilder(command).redirectErrorStream(redirect);
						commandProcess[0] = processBuilder.start();
						InputStreamReader inReader = null;
						if (charsetName != null) {
							inReader = new InputStreamReader(commandProcess[0].getInputStream(), charsetName);
						} else {
							inReader = new InputStreamReader(commandProcess[0].getInputStream());
						}
						if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
							Activator.getTrace().trace("/debug", "Input stream reader encoding: " + inReader.getEncoding()); //$NON-NLS-1$ //$NON-NLS-2$
						}
						BufferedReader bufferedInStream = new BufferedReader(inReader);
						try {
							String input = bufferedInStream.readLine();
							while (input != null && running[0]) {
								if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
									Activator.getTrace().trace("/debug", "Read in line: " + input); //$NON-NLS-1$ //$NON-NLS-2$
								}
								commandOutputBuffer.append(input);
								commandOutputBuffer.append(FrameworkConstants.LINEFEED);
								input = bufferedInStream.readLine();
							}
							if (running[0] == false) {
								commandProcess[0].destroy();
								running[0] = false;
							}
						} finally {
							bufferedInStream.close();
						}
					}
					
					public void handleException(Throwable exception) {
						Activator.log(exception, IStatus.WARNING);
					}
				});
			}
		});

		commandThread.start();
		
		final long startTime = System.currentTimeMillis();
		// The loop polls once per second, so a timeout is only detected to the next second; for
		// example, a 2500 ms timeout ends after about 3 s.
		final long sleepTime =(long)1*1000;
		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().trace("/debug", "Waiting for command to finish.  Timeout in milliseconds: " + Long.toString(timeout)); //$NON-NLS-1$ //$NON-NLS-2$
		}
		while (running[0]) {
			try {
				Thread.sleep(sleepTime);
			} catch (InterruptedException ex) {
				// An interrupt of the waiting thread is turned into a cancellation of the monitor.
				monitor.setCanceled(true);
			}
			// While the process reference is still null, the process has not started or failed to
			// start, and that is treated as a cancel.
			if (commandProcess[0] == null) {
				//Maybe events have occurred, and the thread has been interrupted, effectively destroying the process. 
				monitor.setCanceled(true);
			}
			
			boolean hasTimedOut = false;
			if (timeout > 0) {
				// Elapsed time is measured from when waiting began, just after the reader thread
				// started.
				long executionTimeMS = Long.valueOf(System.currentTimeMillis()) - startTime;
				hasTimedOut = executionTimeMS >= timeout;
			}
			// Once the reader thread has ended, all of the output has been read, so the loop
			// exits. On cancel or timeout the process is destroyed and the output stays partial.
			if (monitor.isCanceled() || hasTimedOut || !commandThread.isAlive()) {
				if (commandProcess[0] != null) {
					commandProcess[0].destroy();
				}
				running[0] = false;
			}
		}
		
		// This is whatever lines were read, each followed by LINEFEED. It is empty if the command
		// produced nothing or could not start.
		String commandOutput = commandOutputBuffer.toString();
		if (Trace.OPTIMIZE_WORKSPACE_TRACE) {
			Activator.getTrace().traceExit("/debug", commandOutput); //$NON-NLS-1$
		}
		return commandOutput;
	}

}
