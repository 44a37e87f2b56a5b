package com.ibm.etools.mvs.remote.search.util;

import com.ibm.recordio.FileInputRecordStream;
import com.ibm.recordio.IFileInputRecordStream;
import com.ibm.recordio.IRecordFile;
import com.ibm.recordio.RecordFile;

public class MVSFileReader
{
	public static String LINE_SEPARATOR = null;
	static
	{
		try
		{
			LINE_SEPARATOR = System.getProperty("line.separator");
		}
		catch (Exception e)
		{
			LINE_SEPARATOR = "\n";
		}
	}
	/**
	 * Maps a browsed path to its real member path, for example "A.B(SRC/PROG.cbl)" becomes
	 * "A.B(PROG)". A path is rebuilt only when the member name has a dot extension; otherwise it
	 * is returned unchanged.
	 */
	public static String getActualMemberPath(String path)
	{
		// find the dataset name and member name
		int braceIndex = path.indexOf('(');
		int endbraceIndex = path.indexOf(')');
		// Requires a non-empty data set name before "(" and a ")" after it.
		if (braceIndex > 0 && braceIndex < endbraceIndex)
		{
			String dataset = path.substring(0, braceIndex);
			String name = path.substring(braceIndex + 1, endbraceIndex);
			// remove information about the container from the file path
			int sepIndex = name.lastIndexOf('/');
			// Keeps only the text after the last "/" in the member name.
			if (sepIndex > 0)
			{
				String container = name.substring(0, sepIndex).replace('/', '.');
				// remove the container information from a browsed file name
				name = name.substring((sepIndex + 1));

			}
			// remove the . extension from the file name
			int dotIndex = name.lastIndexOf('.');
			if (dotIndex > 0)
			{
				name = name.substring(0, dotIndex);
				StringBuffer newName = new StringBuffer(dataset);
				newName.append('(');
				newName.append(name);
				newName.append(')');
				System.out.println("converted " + path + " to " +  newName.toString());
				return newName.toString();
			}
		}
		return path;
	}
	/**
	 * Returns the member text with trigraph lines blanked, or null when it cannot be opened or
	 * read.
	 */
	public static String getBufferFromMemberContents(String path)
	{
		// path could be a literal data set member path or data set
		// find the dataset name and member name
		path = getActualMemberPath(path);
		System.out.println("reading " + path);
		try
		{
			IRecordFile recordFile = RecordFile.getInstanceOf(path);
			IFileInputRecordStream firs = null;
			if (recordFile.exists())
			{
				firs = new FileInputRecordStream(recordFile);
			}
			else
			{
				// fall back to opening the stream by path
				firs = new FileInputRecordStream(path);
			}

			if (firs != null)
			{
				int recordLength = recordFile.getRecordLength();
				StringBuffer buf = new StringBuffer();
				boolean done = false;
				// The buffer is sized to the record length, so each read returns at most one
				// record.
				byte[] buffer = new byte[recordLength];
				while (!done)
				{
					int bytesRead = 0;
					try
					{
						bytesRead = firs.read(buffer);
						if (bytesRead != -1)
						{
							if (bytesRead > 0)
							{
								String bufStr = new String(buffer, 0, bytesRead);
								buf.append(bufStr);
								// Records without a line ending get "\n\r" so each record splits
								// into its own line later.
								if (!bufStr.endsWith("\n") && !bufStr.endsWith("\r"))
								{
									buf.append("\n\r");
								}
							}
							else
							{
								// problem reading
								done = true;
							}
						}
						else
						{
							done = true;
						}
					}
					catch (Exception e)
					{
						e.printStackTrace();
					}
				}
				firs.close();
				String cleanBuf = cleanBuffer(buf.toString());
				return cleanBuf;
			}
			else
			{
				System.out.println(path + " not found (according to JRIO IRecordFile)");
			}
		}
		catch (Exception e)
		{				
		}			
		return null;
	}
	// blanks out lines that start with a "??" trigraph or are continued by a "??/" trigraph
	public static String cleanBuffer(String buffer)
	{
		StringBuffer cleanBuffer = new StringBuffer();
		// The separator is used as a regular expression by split.
		String[] lines = buffer.split(LINE_SEPARATOR);
		String s = null;
		boolean skipNextLine = false;
		for (int i = 0; i < lines.length; i++)
		{
			s = lines[i];
			if (s == null)
				continue;
			if (skipNextLine || (s.indexOf("??") != -1 && (s.trim().startsWith("??") || s.trim().endsWith("??/"))))
			{
				// A line ending in "??/" continues onto the next line, so that line is blanked
				// too.
				if (s.trim().endsWith("??/"))
				{
					skipNextLine = true;
				}
				else
				{
					skipNextLine = false;
				}
				int noChars = s.length();
				for (int n = 0; n < noChars; n++)
				{
					cleanBuffer.append(' ');
				}
				cleanBuffer.append(LINE_SEPARATOR);
			}
			else
			{
				cleanBuffer.append(s).append(LINE_SEPARATOR);
			}
		}
		return cleanBuffer.toString();
	}
}
