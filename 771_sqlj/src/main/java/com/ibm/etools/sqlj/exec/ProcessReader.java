package com.ibm.etools.sqlj.exec;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads a process's standard output/error.
 * 
 * A private thread reads from the designated InputStream and passes all read lines
 * to the tool's console (or an instance of ITextPrinter implementation) as they come in.
 * All errors during stream reading are passed to "output".
 * @see ITextPrinter
 *
 */
public class ProcessReader implements Runnable {
	
	public static final String copyright = "(c) Copyright Sample Software Ltd. 2003."; //$NON-NLS-1$

	private ITextPrinter fOut;
	private boolean anyOutput = false;
	
	private BufferedReader fReader;
	private Thread fThread;
	private boolean isBufferEmpty = true;
	/**
	 * Lines longer than this are split into 200-character chunks, each printed as a separate line.
	 */
	private int MAX_BUFFER_SIZE = 200;  //max length of buffer (which will contain the 'chopped' line).
	private StringBuffer buffer = new StringBuffer(MAX_BUFFER_SIZE);
	
	public ProcessReader(InputStream is, ITextPrinter out) {
		fOut= out;
		fReader= new BufferedReader(new InputStreamReader(is));
		// Reading starts in the constructor, so output may begin before the caller holds the
		// reference.
		fThread= new Thread(this);
		fThread.start();
	}
	
	public boolean isAlive() {
		return fThread.isAlive();
	}
	
	// synch since we could possibly get a line from each reader...
	private synchronized void output(String line) {
		anyOutput = true;
		fOut.print(line);
	}
	
	public boolean anyOutput()
	{
		return anyOutput;
	}
	

	public void run() {
		char ch = '0';  //char received from file read.
		// keep reading after a read error
		while (true) {
		// After an IOException the message is printed and reading resumes; only end of stream ends
		// the thread.
		try {
			//go through all the lines if necessary
			while (true) {
				int ival = fReader.read();

				//entire file has been read
				if (ival == -1) {
								
					//last line terminated by EOF (not with a newline),
					//output the last line
					if (!isBufferEmpty) {
						output(buffer.toString());
						isBufferEmpty = true;
					}
					//all done, quit
					return;
				}
				// Reset so a character skipped by a full buffer is not mistaken for a newline.
				ch = '0';
				
				if (buffer.length() < MAX_BUFFER_SIZE)
				{
	
					ch = (char) ival;
				
					// Ignore carriage return character for an easier cross platform effort.
					if (ch != '\r')
					{
						if (isBufferEmpty)
						{
							isBufferEmpty = false;
						}
						//append read char to buffer
						buffer.append(ch);
					}
				}

				//we have either brought the buffer to it's max capacity, or we have a full
				//line... so send it along!
				if ((buffer.length() == MAX_BUFFER_SIZE) || 
					(ch == '\n'))
				{
					//print out to ITextPrinter (probably be console)
					output(buffer.toString());
					//reset buffer
					buffer = new StringBuffer(MAX_BUFFER_SIZE);
					isBufferEmpty = true;
				}

			}
			
		
		} catch (IOException e) {
			output(e.toString());
		}
		}
	}
	
	public void stop()
	{
		//have to make sure the thread of the reader quits
		if(fThread.isAlive())
			fThread.interrupt();
		// Flushes a partial last line; this runs on the caller's thread and may race with run().
		if(!isBufferEmpty)
		{
			output(buffer.toString());
			isBufferEmpty = true;
		}
	}

}
