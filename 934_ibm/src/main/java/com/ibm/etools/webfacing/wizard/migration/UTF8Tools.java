/*
 * Guesses whether a file is UTF-8 from its first read of up to 8 KB. A UTF-8 byte order mark is
 * accepted straight away. Otherwise each lead byte must match a UTF-8 pattern and must be followed
 * by the right number of continuation bytes of the form 10xxxxxx. An I/O error gives false.
 */
package com.ibm.etools.webfacing.wizard.migration;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class UTF8Tools {
	// COPYRIGHT STATEMENT
    public static final String COPYRIGHT = new String( "\u00a9 Copyright IBM Corporation 2009.  All rights reserved." ); 
    
	public static final String UTF8 = "UTF-8"; //$NON-NLS-1$
	
	public static boolean readAsUTF8(File file)
	{
		boolean rv = true;

		FileInputStream fis = null;
		try
		{
			fis = new FileInputStream(file);
			byte[] b = new byte[8*1024];
			int rc = fis.read(b);
			// A read of three bytes or fewer, including an empty file where read returns -1, skips
			// all checks, so the method returns true.
			if(rc > 3)
			{
				// UTF-8 byte order mark
				if(0xEF == (b[0] & 0xFF)
					&& 0xBB == (b[1] & 0xFF)
					&& 0xBF == (b[2] & 0xFF))
					rv = true;
				else {
					int b0	= 0;
					int b0m	= 0x80;
					int b10	= 0xC0;
					int b10m= 0xE0;
					int b20	= 0xE0;
					int b20m= 0xF0;
					int b30	= 0xF0;
					int b30m= 0xF1;
					int bn	= 0x80;
					int bnm = 0xC0;
					boolean	firstByte = true;
					int remaining = 0;
					// The loop stops at the first bad byte. A multi-byte sequence cut off at the
					// end of the buffer is not rejected.
					for(int i = 0; i < rc && rv; i++)
					{
							if(firstByte)
							{
								if((b[i] & b0m) == b0)
								{
									
								}
								else if((b[i] & b10m) == b10)
								{
									firstByte = false;
									remaining = 1;
								}
								else if((b[i] & b20m) == b20)
								{
									firstByte = false;
									remaining = 2;
								}
								else if((b[i] & b30m) == b30)
								{
									firstByte = false;
									remaining = 3;
								}
								else
									rv = false;
							}
							else
							{
								if((b[i] & bnm) == bn)
								{
									remaining--;
									if(remaining == 0)
										firstByte = true;
								}
								else
									rv = false;	// malformed
							}
					}
				}
			}
		}
		catch(IOException e)
		{
			rv = false;						// doesnt look like it is UTF8
		}
		finally
		{
			try{
				if(fis != null)
					fis.close();
			}catch(IOException e){}
		}

		return rv;
	}
}
