/*
 * Polls a child process's output or error stream on its own thread, decodes whatever bytes are
 * ready, and prints each non-empty line to a print stream. On the output side, a line ending in
 * '>' is taken as the prompt echo and updates the owning RmtShellThread's working directory. When
 * ls handling is on, entries that name directories under that directory get "@" appended. The loop
 * runs until finish() clears the running flag, which happens at end of stream, on a read error or
 * on interrupt.
 */
package com.ibm.etools.iseries.core.server.rmtshell;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class RmtShellOutputHandler extends Thread {
	
	public final static String Copyright = "(C) Copyright Example Corp. 2003  All Rights Reserved.";

	private InputStream _inputStream;	
	private PrintStream _outStream;
	
	protected int _waitIncrement;
	private boolean _keepRunning;
	private ArrayList _expressions; 
	private int _refreshThreshold;
	private int _outputIndex;
	private boolean _isError;
	private boolean _isLSHandling;
	private RmtShellThread _thread;
	
	private char[] _byteArray;
	private static int MAX_OFFSET = 10000;
	
    /**
     * Encodings are tried in order and the first decoding is used; the constructor adds only one.
     */
    private List _encodings;
	
	public RmtShellOutputHandler(InputStream inputStream, PrintStream outStream, RmtShellThread thread, boolean error, String encoding) {		
		_inputStream = inputStream;
		_thread = thread;
		_outStream = outStream;
		
		_keepRunning = true;
		_isLSHandling = false;
		_waitIncrement = 0;
		_refreshThreshold = 10;
		_outputIndex = 0;
		_byteArray = new char[MAX_OFFSET];
		_isError = error;
	
		_encodings = new ArrayList();
		_encodings.add(encoding);
	}

	private void resetReader(InputStream inputStream) {
		_inputStream = inputStream;
		_keepRunning = true;
	}

	public void setLSHandling( boolean flag ) {
		_isLSHandling = flag;		
	}
	
	
	/**
	 * Milliseconds that run() sleeps before each poll; with 0 it polls back to back, and
	 * readOutput sleeps 100 ms only when no bytes are ready.
	 */
	public void setWaitTime(int value) {
		_waitIncrement = value;
	}

	private int getWaitTime() {
		return _waitIncrement;
	}

	/**
	 * A false result from readOutput means end of stream or failure, so the run loop is stopped.
	 */
	private void handle() {		
		if (!readOutput())
			finish();
	}

	private boolean readOutput() {

		boolean retVal = true;
		
		if (isFinished())
			return false;
		
		String output = null;
		
		try {
				// Reading just the available count keeps read from blocking; when nothing is ready
				// the thread naps instead.
				int availableCount = _inputStream.available();
				if (availableCount > 0) {
						byte[] byteArray = new byte[availableCount];
						int lastRead = _inputStream.read(byteArray, 0, availableCount);
						if (lastRead == -1) 
							return false;
					
						for (int i=0; i < _encodings.size(); i++) {
						    String encoding = (String) _encodings.get(i);
						    output = new String(byteArray, 0, lastRead, encoding);
						    if (output != null)
						        break;
						}
						if (output != null) {
							// Both CR and LF are delimiters, so CRLF pairs and blank lines produce
							// no empty tokens, e.g. "a\r\n\r\nb" yields "a" and "b".
							StringTokenizer tokenizer = new StringTokenizer(output, "\n\r");		
							while (tokenizer.hasMoreTokens()) {
							    String lineOutput = (String) tokenizer.nextToken();
							    if (lineOutput != null) {
							        if (!_isError) {
									    // this is not really an output error
							            if (lineOutput.endsWith(">")) {
							                // a line ending in '>' is the prompt echoing the current directory
							                String cwd = lineOutput.substring(0,lineOutput.length() - 1);
							                // The prompt line is still printed below; the stored
							                // directory is later used to resolve ls entries.
							                _thread.setCWD(cwd);
							            }
									    // hack to support ls command
									    else if (_isLSHandling && _thread.getCWD() != null && (lineOutput.length() > 0)) {
										    // Example: with directory "/home" and entry "src"
										    // being a directory, "src@" is printed.
										    String path = _thread.getCWD() + File.separator + lineOutput;
										    File file = new File(path);
										    if (file.isDirectory()) {
											    lineOutput += "@";
										    }
									    }
								    }
								    _outStream.println(lineOutput);
							    }
							}
						}
			} else {
				try {
					sleep(100);
				} catch (InterruptedException ie) {
					retVal = false;
				}
			}
		} catch (IOException ioe) {
			retVal = false;
		} catch (InterruptedException ie) {
			retVal = false;
		}
		return retVal;
	}


	public boolean isFinished() {
		return !_keepRunning;
	}
	
	/**
	 * Clearing the wait lets the run loop exit without a further sleep; repeated calls change
	 * nothing.
	 */
	public void finish() {
		if (_keepRunning) {
 		    _waitIncrement = 0;
			_keepRunning = false;
		}
	}
	
	@Override
	public void run() {		
		
		while (_keepRunning) {
			try {
				// An interrupt during this sleep ends the handler at once.
				Thread.sleep(_waitIncrement);
				Thread.yield();
			}  catch (InterruptedException ie) {
				finish();
				break;
			}
			handle();
		}		
	}	
}
