package com.ibm.etools.webfacing.migrate;

import com.ibm.etools.webfacing.WFTrace;
import com.ibm.etools.webfacing.core.FileSysUtilities;

import java.io.File;

/***
 * Delete all structure under the old install except for webfacing.exe.
 * Only webfacing.exe needs to be kept, not the rest of the itp directory or any of the tmp folder.
 */
public class DeleteOldInfo 
{
	private String wdtRoot;
	/**
	 * Matched with endsWith, so any file whose name ends in webfacing.exe is kept.
	 */
	private String KEEPER=new String("webfacing.exe");
	private FileSysUtilities util;
	
	/**
	 * Constructor for DeleteOldInfo.
	 */
	public DeleteOldInfo(String wdt) 
	{
		super();
		this.wdtRoot = wdt;
		util = new FileSysUtilities();
		System.out.println("ready");
	}

	public static void main (String [] args)
	{
		DeleteOldInfo d = new DeleteOldInfo("d:\\gawork\\");
		d.run();
	}
	
	/**
	 * Remove all of files in the tmp\xml directory.
	 * Also delete the .metadata, jre and plugins directories below the itp directory and
	 * every file directly in itp except webfacing.exe.
	 */
	public void run()
	{	// delete xml area
		// wdtRoot must end with a separator, since names are appended directly, e.g. "d:\gawork\"
		// + "tmp".
		String xml = wdtRoot + "tmp" + File.separator + "xml";
		util.deleteSubStructure(xml, false);		
		
		// Rather than delete itp directory, clear out actual directories and files
		String d = wdtRoot + "Webfacing" + File.separator + "itp" + File.separator + ".metadata";
		util.deleteSubStructure(d, true);
		
		d = wdtRoot + "Webfacing" + File.separator + "itp" + File.separator + "jre";
		util.deleteSubStructure(d, true);
		
		d = wdtRoot + "Webfacing" + File.separator + "itp" + File.separator + "plugins";
		util.deleteSubStructure(d, true);

		// Runs after the subdirectories are emptied. File.delete removes no directory that still
		// has contents, so project directories under itp survive.
		deleteSpecifics(wdtRoot + "Webfacing" + File.separator + "itp");
	}
	
	private void deleteSpecifics(String dir)
	{
		try
		{
			File f = new File(dir);
			File [] list = f.listFiles();
			// listFiles gives null if itp is missing; the exception is caught and logged.
			for( int i = 0; i < list.length; i++)
			{
				if( ! list[i].getName().endsWith(KEEPER))
				{
					list[i].delete();
				}
			}
		} catch(Exception exc)
		{
			WFTrace.logError("DeleteOldInfo.deleteSpecifics()", exc);
		}
	}
	
}
