/*
 * Prints the JVM system properties in Properties file format after setting each name/value
 * argument pair; an odd last name gets the empty string.
 */
package com.ibm.etools.multicore.tuning.remote.miner.javascorecard;

import java.io.IOException;
import java.util.Properties;

public class DumpProperties 
{
	public static void main(String[] args) throws IOException
	{	
		Properties properties = System.getProperties();
		
		if (args.length > 0)
		{
			for(int i = 0; i < args.length; i += 2)
			{
				String attribute = args[i];
				String value = "";
				if ((i + 1) < args.length)
					value = args[i + 1];
				properties.setProperty(attribute, value);
			}
		}
		
		properties.store(System.out,null);
	}
}
