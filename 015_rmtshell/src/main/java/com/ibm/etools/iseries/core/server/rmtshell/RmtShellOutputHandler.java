package com.ibm.etools.iseries.core.server.rmtshell;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads one process stream on its own thread and prints each decoded line, updating the shell
 * thread's current directory whenever a line ends with ">".
 */
public class RmtShellOutputHandler extends Thread 
{

	public static final String Copyright = "(C) Copyright Example Vendor 2003  All Rights Reserved.";
	
	// A reference to the reader over which the process output
	// is received
	private BufferedReader _reader;
	
	// A reference to the output stream on which the command's
	// output will be displayed
	private PrintStream _outStream;
	
	// Time to wait before reading the output from the input (receive) stream
	protected int _waitIncrement;
	
	// Indicator of whether this handler thread should be
	// still running.  If set to false, the thread will finish
	private boolean _keepRunning;

	/**
	 * Never assigned or read in the code shown.
	 */
	private ArrayList _expressions;

	private int _refreshThreshold;

	private int _outputIndex;

	private boolean _isError;
	
	private boolean _isLSHandling;

	// The shell thread whose output this handler displays.
	private RmtShellThread _thread;

	// A working area for the bytes of the line being read.
	private byte[] _byteArray;
	
	/**
	 * Capacity of the line buffer; readLine stops collecting once this many bytes are stored.
	 */
	private static int MAX_OFFSET = 10000;
	
	private List _encodings;

	//--------------------------------------------------------------------------------
	//-- Constructors 
	//--------------------------------------------------------------------------------

	public RmtShellOutputHandler(BufferedReader reader, PrintStream stream, RmtShellThread thread, boolean isError)
	{

		_reader = reader;
		_thread = thread;
		_outStream = stream;

		// Tell ourself to keep running, until someone tells
		// us to stop
		_keepRunning = true;
		_isLSHandling = false;
		_waitIncrement = 0;
		_refreshThreshold = 10;
		_outputIndex = 0;
		_byteArray = new byte[MAX_OFFSET];
		_isError = isError;
		
		_encodings = new ArrayList();
		// Tried in this order; the first encoding that decodes to exactly one char per collected
		// byte is used.
		_encodings.add("UTF8");
		_encodings.add("Cp037");
		_encodings.add("console");
		_encodings.add("file");
		_encodings.add("Cp1252");
		_encodings.add("Cp850");
		_encodings.add("SJIS");
		
	}

	//--------------------------------------------------------------------------------
	//-- Methods 
	//--------------------------------------------------------------------------------

	private void resetReader(BufferedReader reader)
	{

		_reader = reader;
		_keepRunning = true;

	}

	public void setLSHandling(boolean enabled)
	{
		_isLSHandling = enabled;
	}

	public void setWaitTime(int waitTime)
	{
		
		_waitIncrement = waitTime;

	}

	private int getWaitTime()
	{

		return _waitIncrement;

	}

	private void handle()
	{

		// Did we fail to read bytes?  This could indicate
		// the thread wants to end.
		if (!readLine() )
			// We're good and done.
			finish();

	}

	
	private boolean readLine()
	{

		int index = 0;
		boolean keepReading = true;

		// A tab adds five bytes in one pass, so a tab arriving with fewer than five slots left
		// overruns the buffer.
		while ( (keepReading) && (isFinished()==false) && (index < MAX_OFFSET )) {

			try {

				// Is the line not ready yet?
				if (!_reader.ready())
					// Print an empty line
					_outStream.println("");

				// The reader has already decoded the stream, so each char is narrowed to a byte
				// below and re-decoded later; chars above 255 lose their high bits.
				int ch = _reader.read();

				switch (ch) {

					case -1: 
					// 65535 is -1 after a cast to char, so it is treated as end of stream too.
					case 65535:
					
						// End of stream with nothing collected makes handle() finish the handler;
						// with bytes pending, they are printed first.
						if (index==0) {
							_outStream.println();
							return false;
						}
						keepReading = false;
						break;

					case '\t':
						// A tab is equivalent to five spaces on our output
						_byteArray[index++] = ' ';
						_byteArray[index++] = ' ';
						_byteArray[index++] = ' ';
						_byteArray[index++] = ' ';
						_byteArray[index++] = ' ';
						break;

					case '\n':
					case '\r':

						// The line is done
						keepReading = false;
						break;

					default:
						_byteArray[index++] = (byte)ch;
						break;
					
				}

				// Stop once no more data is ready to read
				if (_reader.ready() == false) {
					keepReading = false;
				}

			} catch (IOException exc) {
				// A read failure drops any collected bytes and keeps the handler running.
				return true;
			}


		}

		// Decode the collected bytes and display the line
		if (index > 0) {			
			
			if (_isError == false) {
				
				String line = null;
				int i = 0;
		
				while (line == null && i < _encodings.size()) {
					line = getEncodedLine(_byteArray, 0, index, (String)_encodings.get(i));
					i++;
				}
				
				if (line == null)
					line = new String(_byteArray, 0, index);
				
				// The prompt command sent after each shell command prints $PWD followed by '>', so
				// such a line carries the new working directory. For "/home/u>" the directory
				// becomes "/home/u".
				if (line.endsWith(">")) {
					
					String cwd = line.substring(0, line.length() - 1);
					_thread.setCWD(cwd);					
					_outStream.println(line);
					
				} else if (_isLSHandling && _thread.getCWD() != null && line.length() > 0) {
	
					try {
						String cwd = _thread.getCWD() + File.separator + line;
						File file = new File(cwd);
						if (file.isDirectory()) {
							line = line + "@";
						}
						_outStream.println(line);
				
					} catch (Exception e) {
						_outStream.println("NOT GOOD");
						_outStream.println(line);
					}
					
				} else {
					_outStream.println(line);
				}
				
			} else {

				String line = null;
				int i = 0;
		
				while (line == null && i < _encodings.size()) {
					line = getEncodedLine(_byteArray, 0, index, (String)_encodings.get(i));
					i++;
				}
				
				if (line == null)
					line = new String(_byteArray, 0, index);
				
				_outStream.println(line);
				
			}
			
		}

		return true;
		
	}

	private String getEncodedLine(byte[] byteArray, int off, int len, String enc) {
		
		try {
			
			String rc = new String(_byteArray, off, len, enc);
			// A length mismatch means a multi-byte decode, which is rejected so the next encoding
			// is tried.
			if (rc.length() == len)
				return rc;
			
		} catch (IOException e) {
			// An unknown encoding name is printed and skipped; the list includes names that may
			// not be charsets.
			_outStream.println(e);
		}
		
		return null;
		
	}

	public boolean isFinished()
	{

		return !_keepRunning;

    }

	/**
	 * Idempotent: only the first call prints the closing blank line.
	 */
	public void finish()
	{

		if ( _keepRunning ) {

			_waitIncrement = 0;
			_keepRunning = false;
			_outStream.println("");
			
		}

	}
	
	public void run()
	{

		// A wait time of 0 gives a busy loop that only yields between reads.
		while (_keepRunning) {

			try {
				
				// Wait a bit of time
				Thread.sleep(_waitIncrement);
				Thread.yield();
				
			} catch (InterruptedException exc) {
				
				// Interruption ends the handler the same way as end of stream.
				exc.printStackTrace();
				finish();
				break;
			
			} 
			
			handle();

		}

	}

}
