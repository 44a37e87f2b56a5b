/*
 * A thread that collects the files in one directory whose names fully match a regex and copies
 * them into one shared RandomAccessFile. init must run before run, hasNext or getNext, because it
 * builds the ordered list. run first appends each file whole and records its length in fileSize.
 * It then loops forever, and every timeout seconds it copies each file's bytes past that recorded
 * length and sets appendComplete.
 */
package com.ibm.etools.logging.adapter.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class MultipleFilesReader extends Thread {

	private String dirName;
	private String fileName_regex;
	private Vector files = null;
	private int index;
	private static int timeout = 5;
	private static int MAX_CHAR = 1024;
	private RandomAccessFile tmpLog = null;
	/**
	 * Bytes already copied per file, indexed like files; allocated in run.
	 */
	int fileSize[];
	
	protected String EOL_CHARS = System.getProperty("line.separator"); //$NON-NLS-1$
	public boolean appendComplete = false;
	
	/**
	 * Last character of the line separator, or 0x15 when os.name is z/OS or OS/390; a missing
	 * os.name counts as "Windows".
	 */
	protected char EOL_LAST_CHAR = !System.getProperty("os.name", "Windows").equals("z/OS") && !System.getProperty("os.name", "Windows").equals("OS/390") ? EOL_CHARS.charAt(EOL_CHARS.length() - 1) : (char)0x15;

	public MultipleFilesReader(String dir, String f, RandomAccessFile tfile) {
		dirName = dir;
		// A trailing separator lets file names be appended straight onto dirName.
		if(!dirName.endsWith(File.separator))
			dirName += File.separator;
		tmpLog = tfile;
		fileName_regex = f;
		
		setName("MultipleFilesReader");
	}


	public void init() {
		if(dirName != null) {
			File dir = new File(dirName);
			if(!dir.isDirectory()) {
				reset();
				return;
			}
			
			File[] allFiles = dir.listFiles();	
			if(fileName_regex != null) {
				files = new Vector();
				Pattern pat;
				try {
					pat = Pattern.compile(fileName_regex);
				}
				catch(PatternSyntaxException pse) {
					reset();
					return;
				}
				
				// Keep the matching files ordered by modification time, oldest first
				for (int i = 0; i < allFiles.length; i++) {
					Matcher mat = pat.matcher(allFiles[i].getName());					
					// Insertion sort by modification time: each match goes before the first entry
					// that is strictly newer. For times 30, 10, 20 the lists go [30], [10,30],
					// [10,20,30]. Ties go after existing entries.
					if (mat.matches()) {
						boolean added = false;
						for (int j = 0; j < files.size() && !added; j ++) {
							File f = new File((String) files.elementAt(j));
							if(allFiles[i].lastModified() < f.lastModified()) {
								files.insertElementAt(dirName + File.separator+ allFiles[i].getName(), j);
								added = true;
							}
						}
						if(!added) 
							files.add(dirName +allFiles[i].getName());
					}
				}
			}
		}
		// Every path out of init rewinds the iteration index.
		reset();
	}

	public void reset() {
		index = 0;
	}

	public int size() {
		if(files == null)
			return 0;
		return files.size();
	}

	public boolean hasNext() {
		if(index < files.size()) {
			return true;
		}
		else {
			return false;
		}
	}

	public String getNext() {
		if(index < files.size()) {
			return (String) files.elementAt(index++);
		}
		else {
			return null;
		}
	}

	public void loadConsolidatedFile()
	{
		if	(tmpLog != null) 
		{
			for (int i = 0; i < files.size(); i++)
			{
				fileSize[i] = appendToTempFile ((String) files.elementAt(i));			
			}
		}
	}
	
	public void run() {
		
		String currentFileName = null;
		fileSize = new int[files.size()];
		
		if	(tmpLog != null) 
		{		
			try 
			{	
				int fNum = 0;
			
				while (hasNext()) {
					currentFileName = getNext();
					// The recorded length is where the polling loop will resume for that file.
					fileSize[fNum] = appendToTempFile(currentFileName);
					fNum ++;
				}
			
				// Periodically copy whatever was appended to the source files since the last pass
				while(true) {	
					for (int i = 0; i < files.size(); i++)
					{
						// copyContents returns the file's current length, which becomes the next
						// pass's starting offset.
						fileSize[i] = copyContents((String) files.elementAt(i), fileSize[i]);			
					}				
							
					try {
						// Set after every pass, including the first, so a reader can tell that at
						// least one full copy has happened.
						appendComplete = true;
						Thread.sleep(timeout * 1000);	
					} catch(InterruptedException ie) {}

				}
			} catch(Exception ie)
			{
			}
		}
	}
	private void bzero(byte b[]) {
		for(int i = 0; i < b.length; i++){
			b[i] = 0;
		}
	}

	private int copyContents(String fileName, int byteCopied) {
		RandomAccessFile in;
		int len = 0;
	
		try {
			in = new RandomAccessFile(fileName,"r");
		
			len = (int) in.length();
			// An unchanged length means nothing is copied; new bytes are written at tmpLog's
			// current position, one byte at a time.
			if	(byteCopied != len) 
			{
				in.seek(byteCopied);
			
				for (int i = byteCopied; i < in.length(); i++) 
					tmpLog.write(in.readByte());
			}
			try {
				in.close();
			} catch(IOException ie) {}		
		} catch(Exception e) {
		}

	
		return len;
	}

	/**
	 * Seeks tmpLog to its end, reads the whole source into a buffer of its length and writes that
	 * buffer. It returns the byte count read, or 0 if anything throws. It is synchronized on this
	 * reader.
	 */
	private synchronized int appendToTempFile(String src) {
		int len = 0;
		RandomAccessFile in;
		byte[] buf = (byte[])null;
	
		if	(tmpLog != null)
		{
		try {
			in = new RandomAccessFile(src,"r");
			tmpLog.seek(tmpLog.length());
			len = (int) in.length();
			buf = new byte[len];
			len = in.read(buf, 0, len);
			tmpLog.write(buf);
		} catch(Exception e) {
			return 0;
			}
			try {
			in.close();
			} catch(IOException ie) {}
		}
		return len;	
	}		
}
