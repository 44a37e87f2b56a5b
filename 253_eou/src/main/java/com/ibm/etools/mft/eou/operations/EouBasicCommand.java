/*
 * Runs an external command as a child process and returns its exit code, standard output and
 * standard error as an EouCommandLineResult. Two reader threads drain the output streams while the
 * caller waits for the process to exit. The caller then polls until both readers finish. If either
 * wait is interrupted, destroy keeps the partial text and closes both streams on a separate thread
 * before the interruption is rethrown.
 */
package com.ibm.etools.mft.eou.operations;

import java.io.IOException;
import java.io.InputStream;

public class EouBasicCommand {
	
	/**
	 * Text from the latest run, or the partial text kept by destroy after an interruption; each
	 * batchCommand call first resets it to empty.
	 */
	private String stdOut;
	private String stdErr;
	
	public EouCommandLineResult batchCommand(
		final String command) throws IOException, InterruptedException, EouCommandExecuteException { 
		// The whole string becomes the single program element, so it is not split into arguments
		// here.
		String[] chp = { command };
		return batchCommand(chp);
	}


	public EouCommandLineResult batchCommand(
		final String[] command) throws IOException, InterruptedException, EouCommandExecuteException {

		stdOut = "";
		stdErr = "";
		int commandIndex = 0;

		Runtime runtime = Runtime.getRuntime();
		
		// Execute the command itself
		Process cmdProcess = null;
		try {
			// A launch failure reaches the caller as EouCommandExecuteException rather than as a
			// plain IOException.
			cmdProcess = runtime.exec(command);
		} catch (IOException e) {
			throw new EouCommandExecuteException(e);
		}
		
		InputStream inStderr = cmdProcess.getErrorStream();
		InputStream inStdout = cmdProcess.getInputStream();
		EouStreamReader readerStdout = new EouStreamReader(inStdout);
		EouStreamReader readerStderr = new EouStreamReader(inStderr);
		// Both readers start before waitFor so the child's pipes keep draining; a child that fills
		// an unread pipe can block and never exit.
		readerStdout.start();
		readerStderr.start();

		
		try {
			cmdProcess.waitFor();
		} catch (InterruptedException e) {
			destroy(readerStdout, readerStderr);
			throw e;
		}

		// The process can exit before the readers have consumed everything, so both complete flags
		// are checked every 500 ms before the text is read.
		while (!readerStdout.complete  || !readerStderr.complete) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				destroy(readerStdout, readerStderr);
				throw e;
			}
		}

		stdOut = readerStdout.getText();
		stdErr = readerStderr.getText();
		
		int exitVal = cmdProcess.exitValue();
		
		return new EouCommandLineResult(exitVal, stdOut, stdErr);
	}

	
	public void destroy(EouStreamReader stdoutReader, EouStreamReader stderrReader) {
		
		stdOut = stdoutReader.getText();
		stdErr = stderrReader.getText();
		
		KillCommand t = new KillCommand(stdoutReader, stderrReader);
		new Thread(t).start();
	}

	private class KillCommand implements Runnable {
		EouStreamReader stdoutReader;
		EouStreamReader stderrReader;
		public KillCommand(EouStreamReader stdoutReader, EouStreamReader stderrReader) {
			this.stdoutReader = stdoutReader;
			this.stderrReader = stderrReader;
		}
		
		public void run() {
			try {
				this.stdoutReader.instream.close();
				this.stderrReader.instream.close();
			} catch (IOException e1) {
				// Nothing.
			}
		}
	}

	/**
	 * Runs one command line and prints its result.
	 * @param commandLine the command and its arguments
	 */
	private static void testOnce(String[] commandLine) {
		EouBasicCommand cmd = new EouBasicCommand();
		
		try {
			EouCommandLineResult res = cmd.batchCommand(commandLine);
			System.out.println(res);
			
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (EouCommandExecuteException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Runs a few sample command lines.
	 */
	public static void main(String[] args) {
		String[][] testCases = {
				{"echo", "hello"},
				{"/home/user/play/list-db2-instances.sh"},
				{"/edev/T6001_plugins/com.ibm.etools.mft.eou.linux/list-db2-instances.sh", "/edev/runtime-workspace/"}
		};
		
		for (int i = 0; i < testCases.length; i++) {
			testOnce(testCases[i]);
		}
	}
}
