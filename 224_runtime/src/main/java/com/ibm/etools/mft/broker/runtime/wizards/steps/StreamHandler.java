/*
 * Drains an input stream on its own thread, such as a child process's output, and passes each line
 * to the owning Step's log, which forwards it to the step's listener. Reading ends at end of
 * stream, and an IOException ends it silently.
 */
package com.ibm.etools.mft.broker.runtime.wizards.steps;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Helper class used by steps to output process responses
 * 
 */
public class StreamHandler extends Thread
{
	InputStream is;
	private Step owner;
	

	public StreamHandler(InputStream is, Step owner)
	{
		this.is = is;
		this.owner = owner;
	}
	public void run()
	{
		try
		{
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(isr);
			String line=null;

			while ( (line = br.readLine()) != null)
				owner.log(line);

			br.close();
			isr.close();

		} catch (IOException ioe)
		{
		}
	}
}
