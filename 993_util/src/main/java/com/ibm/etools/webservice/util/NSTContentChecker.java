/*
 * Parses one .nst file against nst.xsd, builds an NST from it, and optionally confirms that each
 * mapped DTDID can be found on disk or in the DB2 DTD table, recording one result per DTDID. check
 * must run first: it fills fileResHandler and nst. checkDTDIDList and getNST yield nothing while
 * nst is null. The optional list argument of checkDTDIDList lets a caller verify only selected
 * DTDIDs.
 */
package com.ibm.etools.webservice.util;

import com.ibm.tools.BasicCheckerResult;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Document;

/**
 * The NSTContentChecker handles the whole set of checks for the file: <em>.nst</em>.
 * Associates with a GroupResourceLoader to resolve references against the local file system and DB2.
 */
public class NSTContentChecker
{
	public static final String TYPE = "nst";
	
	private String nstResource;
	private NST nst;
	private GroupResourceLoader resourceLoader;
	private FileResourceHandler fileResHandler;
	
	public NSTContentChecker(GroupResourceLoader resourceLoader, String nstResource)
	{
		this.nstResource = nstResource;
		this.resourceLoader = resourceLoader;
	}
		
	/**
	 * Parse failures are recorded and end the call with nst cleared, so no DTDID results follow. A
	 * null document without an exception leaves nst unchanged and still runs the DTDID pass.
	 */
	public void check(ArrayList allResults, boolean checkDtdidList)
	{
		try {
			Object[] arg = {nstResource};
			String checkingNSTFile = MessageFormat.format(DADXEnvChecker.msgResources.getString("checkingNSTFile"), arg);
			
			Check_install.printOutput("\n"+checkingNSTFile);

			Document doc = getDocument(allResults);
			
			if (doc != null)
			{
				// fileResHandler was assigned in getDocument, so NST can read element positions
				// through it.
				nst = new NST(doc, fileResHandler, allResults, nstResource);
			}
		}
		catch (Exception exp) {
			allResults.add(new BasicCheckerResult(nstResource, 8, 3, -1, -1, exp.toString()));
			Check_install.printOutput(exp.toString());
			nst = null;
			return;
		}
		
		if (!checkDtdidList) return;

		try {
			// A null filter checks every DTDID in the table.
			checkDTDIDList(allResults, null);
		}
		catch (Exception exp) {
			allResults.add(new BasicCheckerResult(nstResource, 8, 3, -1, -1, exp.toString()));
			Check_install.printOutput(exp.toString());
		}
	}
	
	private Document getDocument(ArrayList allResults) throws Exception
	{
		// false because nstResource is already an absolute path from getNSTResource, so it must
		// not be joined to the group directory again.
		File nstFile = resourceLoader.getResourceAsFile(nstResource, false);
			
		fileResHandler = new FileResourceHandler(nstFile, nstResource, allResults);
			
		String schemasDirectory = DADXEnvChecker.schemasDirectory;
			
		// Ensures a trailing separator before the file name, e.g. "schemas" gives
		// "schemas/nst.xsd", while a null directory gives just "nst.xsd".
		if (schemasDirectory == null ) schemasDirectory = "";
		else if (!schemasDirectory.endsWith("/") && !schemasDirectory.endsWith("\\")) schemasDirectory += "/";
        
		// Builds a space-separated namespace and location pair, with any extra configured schema
		// locations appended.
		String nstXSD = NST.U_NST+" "+schemasDirectory+"nst.xsd";
            
		if (DADXEnvChecker.schemaLocations != null) nstXSD += " "+DADXEnvChecker.schemaLocations;
        
		return fileResHandler.getDocumentFromResource(true, nstXSD);
	}

	/**
	 * When dtdidsList is non-null, DTDIDs not in it are skipped without a result. Results come out
	 * in Hashtable key order, not document order.
	 */
	public void checkDTDIDList(ArrayList allResults, ArrayList dtdidsList) throws Exception
	{
		if (nst == null) return;
			
		Hashtable dtdidTable = nst.getDTDIDTable();
			
		Enumeration keys = dtdidTable.keys();
			
		String dtdid = null;
			
		int[] bearings;
		
		Object[] arg = new Object[2];

		while (keys.hasMoreElements()) {
            
			dtdid = (String)keys.nextElement();
			
			// arg is reused on each pass: slot 1 holds the DTDID and slot 0 the mapping's line
			// number for the message patterns.
			arg[1] = dtdid;
            
            if (dtdidsList != null)
            {
                if (!dtdidsList.contains(dtdid)) continue;
            }

			bearings = (int[])dtdidTable.get(dtdid);
			
			arg[0] = new Integer(bearings[0]);
                
			if (!findDTDIDReference(dtdid)) {
					
				String fileIsNotAccessible = MessageFormat.format(DADXEnvChecker.msgResources.getString("fileIsNotAccessible"), arg);
					
				Check_install.printOutput(DADXEnvChecker.msgResources.getString("ERROR")+" "+fileIsNotAccessible);
					
				allResults.add(new BasicCheckerResult(nstResource, 2, 3, bearings[0], bearings[1], fileIsNotAccessible));
			}
			else {
				String fileIsAccessible = MessageFormat.format(DADXEnvChecker.msgResources.getString("fileIsAccessible"), arg);
					
				Check_install.printOutput(DADXEnvChecker.msgResources.getString("INFO")+" "+fileIsAccessible);
					
				allResults.add(new BasicCheckerResult(nstResource, 1, 1, bearings[0], bearings[1], fileIsAccessible));
			}	
		}
	}
	
	/**
	 * Attempt to find the reference to this DTDID in the following order: path as given, path relative to the group directory, DB2 DTD table
	 * @param dtdid
	 */
	private boolean findDTDIDReference(String dtdid) throws Exception
	{
		// Both file probes need an existing, readable regular file. The database probe runs only
		// if both fail, and it returns false unless the group's trial connection succeeded.
		if (resourceLoader.getResourceAsFile(dtdid, false) != null) return true;
		
		if (resourceLoader.getResourceAsFile(dtdid, true) != null) return true;
		
		return resourceLoader.isResourceInDatabase(dtdid, "DTD_REF");
	}
	
	/**
	 * Returns the parsed NST file analyzed here
	 */
	public NST getNST()
	{
		return nst;
	}
}
