/*
 * Reads a stream line by line on its own thread and forwards each line to the owning step's log.
 * Reading stops at end of stream or on an IOException.
 */
package com.ibm.etools.mft.broker.repository.wizards.steps;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class StreamHandler extends Thread {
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
		}
		catch (IOException ioe)
		{
			
		}
	}
}
