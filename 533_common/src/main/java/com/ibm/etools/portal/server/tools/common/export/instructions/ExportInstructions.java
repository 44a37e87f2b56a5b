/*
 * Writes a plain-text file of export instructions for a portal project. writeFile opens the target
 * and calls the section writers in a fixed order: header, step one, the optional portlet steps,
 * the project step, the optional property-file step, a closing step, then notes and references.
 * Step numbers are passed along as an int. Each optional writer takes the next free number and
 * returns the one after the last it used, and getStepString turns a number into a localized
 * heading. All wording comes from Messages by key.
 */
package com.ibm.etools.portal.server.tools.common.export.instructions;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.runtime.IPath;

/**
 * Holds no state; every writer is static and shares only the PrintWriter and the step counter
 * passed between them.
 */
public class ExportInstructions 
{
	
	/** The writer for the given portal version; every version writes the same steps. */
	public static ExportInstructions getInstance(String version)
	{
		return new ExportInstructions();
	}
	
	/**
	 * Writes the instructions file into the given location, giving the user
	 * step-by-step hints for exporting the project.
	 * @param location
	 * @param projectName
	 * @param portletNames
	 * @param createPortletNotes
	 * @param portletsAreAvailable
	 * @param engines paths of the property files to list
	 * @return false if the file could not be written
	 */
	public static boolean writeFile(IPath location, 
									String projectName, 
									List portletNames, 
									boolean createPortletNotes, 
									boolean portletsAreAvailable,									 
				                    List engines)
	{
		int currentStep = 1;
		// The file name is itself read from the message bundle.
		IPath instructionsFilePath = location.append(Messages.getString("ExportInstructions.28"));
		
		if(instructionsFilePath.toFile().exists())
		{
			instructionsFilePath.toFile().delete();
		}
				
		File targetFile = instructionsFilePath.toFile();
		try 
		{
			FileWriter writer = new FileWriter(targetFile);
			PrintWriter printer = new PrintWriter(writer);
							
			writeHeader(printer, projectName);
			writeStep1(printer);
			
			// Step 1 is always written, so the remaining steps are numbered from 2.
			currentStep++;
			
			// Portlet steps need both flags; when written they use two numbers, e.g. 2 and 3, and
			// return 4.
			if(createPortletNotes && portletsAreAvailable)
			{
				currentStep = writePortlets(printer, portletNames, currentStep);
			}
			
			writeProjectInstructions(printer, currentStep);
							
			// writeProjectInstructions returns nothing, so the caller moves past its step here.
			currentStep++;
			
			// Trace with portlets and property files: project step 4, properties 5, and the
			// closing step gets 6. With neither, the project step is 2 and the closing step is 3.
			currentStep = writePropertiesInstruction(printer, currentStep, engines);
										
			printer.println(getStepString(currentStep));
			printer.println(Messages.getString("ExportInstructions.27"));
			printer.println();
			
			writeFinalNote(printer);
			writeReferences(printer);
			
			// Closing the PrintWriter flushes buffered text into the file.
			printer.close();
			writer.close();
		} 
		catch (FileNotFoundException e) 
		{ 
			// Open or write failures are reported as false, not thrown.
			return false;
		} 
		catch (IOException e) 
		{
			return false;
		}
		return true;		
	}
			
	protected static void writeHeader(PrintWriter printer, String projectName)
	{
		// projectName is substituted wherever the pattern uses argument 0.
		String nameOfHeader1 = MessageFormat.format(Messages.getString("ExportInstructions.1"), projectName);
		String nameOfHeader2 = MessageFormat.format(Messages.getString("ExportInstructions.2"), projectName);
		
		printer.println(Messages.getString("ExportInstructions.29"));
		printer.println();
		printer.println(Messages.getString("ExportInstructions.0"));
		printer.println();
		printer.println(nameOfHeader1);
		printer.println(nameOfHeader2);
		printer.println(Messages.getString("ExportInstructions.38"));
		printer.println();
		printer.println(Messages.getString("ExportInstructions.3"));
		printer.println();		
	}
	
	protected static void writeStep1(PrintWriter printer)
	{
		// Always headed as step 1, whatever counter the caller holds.
		printer.println(getStepString(1));
		printer.println(Messages.getString("ExportInstructions.4"));
		printer.println(Messages.getString("ExportInstructions.5"));
		printer.println(Messages.getString("ExportInstructions.6"));
		printer.println(Messages.getString("ExportInstructions.7"));
		printer.println();
		printer.println(Messages.getString("ExportInstructions.8"));
		printer.println();
		printer.println(Messages.getString("ExportInstructions.9"));
		printer.println();
		printer.println(Messages.getString("ExportInstructions.10"));
		printer.println();		
		printer.println(Messages.getString("ExportInstructions.11"));
		printer.println(Messages.getString("ExportInstructions.12"));
		printer.println();
		printer.println(Messages.getString("ExportInstructions.13"));
		printer.println();
		printer.println(Messages.getString("ExportInstructions.14"));
		printer.println();
	}
	
	protected static int writePortlets(PrintWriter printer, List portletNames, int step)
	{
		printer.println(getStepString(step));
		printer.println(Messages.getString("ExportInstructions.16"));
		printer.println();
		printer.println(Messages.getString("ExportInstructions.17"));
		// Elements are cast to String, so the list must hold only strings; an empty list prints
		// the heading with no names.
		ListIterator iterator = portletNames.listIterator();
		while (iterator.hasNext()) 
		{
			printer.println("       " + (String) iterator.next());									
		}				
		printer.println();
		// The second portlet step takes the following number, so the method returns step plus two.
		step++;
		
		printer.println(getStepString(step));
		printer.println(Messages.getString("ExportInstructions.19"));
		printer.println();
		printer.println(Messages.getString("ExportInstructions.20"));
		printer.println();
		printer.println(Messages.getString("ExportInstructions.21"));
		printer.println();	
		step++;	
						
		return step;
	}
		
	protected static void writeProjectInstructions(PrintWriter printer, int step)
	{
		printer.println(getStepString(step));
		printer.println(Messages.getString("ExportInstructions.23"));
		printer.println();
		printer.println(Messages.getString("ExportInstructions.24"));
		printer.println();
		printer.println(Messages.getString("ExportInstructions.25"));
		printer.println();
	}
		
	protected static int writePropertiesInstruction(PrintWriter printer, int step, List propertyFilePaths)
	{
		// A null or empty list writes nothing and returns step unchanged, so the closing step
		// reuses this number.
		if (propertyFilePaths == null || propertyFilePaths.size() <= 0)
			return step;
		
		printer.println(getStepString(step));
		printer.println(Messages.getString("ExportInstructions.31"));
		printer.println(Messages.getString("ExportInstructions.32"));
		
		ListIterator iterator = propertyFilePaths.listIterator();
		while (iterator.hasNext()) 
		{
			// Elements must be IPath; only the last path segment is printed.
			IPath path = (IPath) iterator.next();
			printer.println("       " + path.lastSegment());								
		}
		printer.println();
		step++;				
		return step;
	}
	
	protected static void writeFinalNote(PrintWriter printer)
	{
		// The blank line separates the notes from the closing step printed just before.
		printer.println();
		printer.println(Messages.getString("ExportInstructions.35"));
		printer.println(Messages.getString("ExportInstructions.36"));
		printer.println(Messages.getString("ExportInstructions.37"));
	}
	
	protected static void writeReferences(PrintWriter printer)
	{
		// References are always written last, after the final note.
		printer.println();
		printer.println(Messages.getString("ExportInstructions.39"));
		printer.println(Messages.getString("ExportInstructions.40"));
		printer.println(Messages.getString("ExportInstructions.41"));
		printer.println(Messages.getString("ExportInstructions.42"));
	}
		
	private static String getStepString(int stepNum)
	{
		String result = null;
		
		// Only 1 through 6 have a heading, and writeFile's longest sequence ends at 6; any other
		// number leaves result null.
		switch (stepNum)
		{
		case 1:
			result = Messages.getString("ExportInstructions.51");  //$NON-NLS-1$
			break;
		case 2:
			result = Messages.getString("ExportInstructions.52");  //$NON-NLS-1$
			break;
		case 3:
			result = Messages.getString("ExportInstructions.53");  //$NON-NLS-1$
			break;
		case 4:
			result = Messages.getString("ExportInstructions.54");  //$NON-NLS-1$
			break;
		case 5:
			result = Messages.getString("ExportInstructions.55"); //$NON-NLS-1$
			break;
		case 6:
			result = Messages.getString("ExportInstructions.56");  //$NON-NLS-1$
			break;
		}
		
		return result;
	}
}
