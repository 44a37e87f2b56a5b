package com.ibm.etools.sfm.importers;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.beans.HOD.MacroScreen;
import com.ibm.eNetwork.beans.HOD.MacroScreens;
import com.ibm.eNetwork.xml.xmlScreen;
import com.ibm.etools.terminal.hod.NEOECLScreenReco;
import com.ibm.hats.common.SFMHMacro;
import com.ibm.hats.common.SFMResourceLoader;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringWriter;
import java.util.Enumeration;
import java.util.Hashtable;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.w3c.dom.Document;

/**
 * Driver for importing a Hats Macro file into SFM.  The class first parses the HMA file into an SFMHMacro.  The class
 * uses the HOD MacroScreen to get the screen names from the Macro and tries to match the Screen descriptions to
 * descriptions that were generated during the import of the HOD Map file. 
 *  
 *
 */

public class MacroImporter {
	/**
	 * The file name fields are static, so concurrent imports overwrite each other.
	 */
	public static final String copyright = "Licensed Materials - Property of Example Corp AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";	
	//the file name that corresponds to the HMA file
	private static String hmaFullFileName = null;
	private static String hmaFileName = null;
	
	public MacroImporter()
	{		
	}

	
	/**
	 * Kicks off the conversion process for importing the HMA file.  
	 * 
	 * Reads the HMA file and parses it into an SFMHMacro. Returns null when the file has no
	 * extension or cannot be parsed.
	 *  
	 */
	public static SFMHMacro loadAndConvertHMAFile(File macroFile, IProject aProject) throws CoreException, IOException
	{

    	hmaFullFileName = macroFile.getCanonicalPath();
        String extension = null;
        
        
        // Same extension rule as host import: the last dot must come after the last separator;
        // otherwise null is returned.
        if(hmaFullFileName.indexOf(".") >= 0 && (hmaFullFileName.lastIndexOf(".") > hmaFullFileName.lastIndexOf(File.separator)))
            extension = hmaFullFileName.substring(hmaFullFileName.lastIndexOf(".") + 1);
            
        if (extension != null)
        {
            FileReader fileReader = new FileReader(hmaFullFileName);
            
            StringWriter stringWriter = new StringWriter();
            
            int c = 0;
    		// Reads one character at a time with the platform default encoding.
    		while ((c = fileReader.read()) != -1) 
    		{
    			stringWriter.write(c);
    		}
    		fileReader.close();
    		
    		String inputTranslatedHODXML = stringWriter.toString();
    		
            // The result of this substring is discarded, so the line has no effect.
            hmaFullFileName.substring(0,hmaFullFileName.lastIndexOf("."));
            
            try 
            {
            	Document   anHMADocument = SFMResourceLoader.convertStringToDocument(inputTranslatedHODXML);
                SFMHMacro aSFMHMacro = new SFMHMacro(anHMADocument);
         		System.out.println("Imported Macro " + aSFMHMacro.getHODParsedMacro().getName());
         		return aSFMHMacro;
            } 
            catch (Exception e1) 
            {
            	e1.printStackTrace();
            	return null;
            }
        }
        return null;
    }
	
	

	/**
	 * Loops through the screens in the macro and tries to match the screen descriptions to the ones
	 * that were generated during import of the MFP file. 
	 * 
	 * @param theSFMHMacro - the HMA representation
	 * @param screenNames - the HOD description from the MFP file to compare the screen desription to
	 */
	
	public static void analyzeMacro(SFMHMacro theSFMHMacro, Hashtable screenNames)
	{

		MacroScreens theMacroScreens = theSFMHMacro.getHODParsedMacro();

		int zSize = theMacroScreens.size();

		for (int z = 0; z < zSize; z++) 
		{	
			//get the next macro screen
			MacroScreen nextScreen = (MacroScreen) theMacroScreens.get(z);
			//try and match the HOD screen description to screen from the MFP file
			Hashtable matchFound = getMatch(screenNames, nextScreen.getDescription());
			// Prints every matching screen name comma separated on one line, the last one ending
			// the line.
			if(!matchFound.isEmpty())
			{
				int hashSize = matchFound.size();
				System.out.print("Found matches for screen " + nextScreen.getName() + ":");
				Enumeration e = matchFound.keys();
				int i = 0;
				while(e.hasMoreElements())
				{
					String name = (String) e.nextElement();
					if(i == hashSize-1)
             			System.out.println(name);
             		else System.out.print(name + ",");
             		i++;
				}
			}
			else
				System.out.println("Did not find a match for screen desc for screen " + nextScreen.getName());
				
		} 
		
	}
	
				
							
	/* Collects the screens whose recognition matches the given description, keyed by screen name */
	private static Hashtable getMatch(Hashtable screenNames, ECLScreenDesc theHostScreenDesc) 
	{
		xmlScreen xmlScrn = null;
		Hashtable matches = new Hashtable();
		// Every value in the table must be an xmlScreen or the cast throws.
		Enumeration e = screenNames.elements();
		
		
		while (e.hasMoreElements()) 
		{				
			xmlScrn = (xmlScreen) e.nextElement();		
		boolean bMatch = false;
		
			try 
			{
				bMatch = NEOECLScreenReco.IsMatch(xmlScrn, theHostScreenDesc);
			} catch (ECLErr er) 
			{
				// A recognition error counts as no match, so one bad screen does not stop the
				// search.
				bMatch = false;
			}
			catch(Error err)
			{
				err.printStackTrace();
				// Errors are printed but still rethrown.
				throw err;
			}

			if (bMatch) 
			{
				// Matches are keyed by screen name, so two screens with the same name keep only
				// the last.
				matches.put(xmlScrn.getName(), xmlScrn);    
			}
		}  

		return matches;

	}
	



}
