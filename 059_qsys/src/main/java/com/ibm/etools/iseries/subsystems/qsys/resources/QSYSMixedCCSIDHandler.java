package com.ibm.etools.iseries.subsystems.qsys.resources;

import com.ibm.etools.iseries.services.qsys.api.IQSYSMember;
import com.ibm.etools.iseries.subsystems.qsys.QSYSResources;
import com.ibm.etools.iseries.subsystems.qsys.QSYSSubSystemPlugin;
import com.ibm.etools.iseries.subsystems.qsys.objects.IRemoteObjectContextProvider;
import com.ibm.etools.iseries.subsystems.qsys.resources.dialogs.QSYSSystemMessageDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.osgi.util.NLS;
import org.eclipse.rse.services.clientserver.messages.SimpleSystemMessage;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

/**
 * A helper class for processing mixed CCSID files
 */
public class QSYSMixedCCSIDHandler 
{
	public static String copyright = "© Copyright IBM Corp 2008."; //$NON-NLS-1$


	/**
	 * Shift-In character for EBCDIC / DBCS conversions
	 */
    private static final byte SHIFT_IN = 0x0F; 
    
    /**
     * Shift-Out character for EBCDIC / DBCS conversions
     */
    private static final byte SHIFT_OUT = 0x0E; 
    
    /**
     * Space in EBCDIC
     */
    private static final byte EBCDIC_SPACE = 0x40; 
    

    
   /**
    * Runnable for querying the user for an answer to the "consecutive SOSI" question
    *
    */
	private class ISeriesSOSIQueryClass implements Runnable
	{
		/**
		 * Key for getting the answer from a property field
		 */
		private String ANSWER_KEY = "answer"; //$NON-NLS-1$
		
		/**
		 * Member to process
		 */
		private IQSYSMember mbr;

		/**
		 * File where results are stored
		 */
		private File file;
		
		/**
		 * The answer
		 */
		private boolean answer;
		
		/**
		 * Method should only be called within this class
		 */
		private ISeriesSOSIQueryClass(IQSYSMember mbr, File file)
		{
			this.mbr = mbr;
			this.file = file;
		}
		
		/**
		 * Called when the runnable is executed
		 */
		public void run()
		{
			query();
		}
		
		/**
		 * Query the user for the answer if we haven't already stored it
		 */
		protected void query()
		{			
			// A stored file means the user chose not to be asked again, and its saved answer is
			// used without a dialog.
			File propFile = getPropertiesFile();
			
			if (propFile == null)
			{
				String msgText = NLS.bind(QSYSResources.MSG_CONSECUTIVE_SOSI, mbr.getAbsoluteName(), file.getAbsolutePath());
				String msgDetails = NLS.bind(QSYSResources.MSG_CONSECUTIVE_SOSI_DETAILS, 
													mbr.getAbsoluteName(), file.getAbsolutePath());
				
				SystemMessage msg = new SimpleSystemMessage("com.ibm.etools.iseries.subsystems.qsys", "EVFC9601", 
														IStatus.OK, msgText, msgDetails); 
				msg.setIndicator('Q');
				
				Shell shell = QSYSSubSystemPlugin.getActiveWorkbenchShell();
				QSYSSystemMessageDialog dialog = new QSYSSystemMessageDialog(shell, msg, true);
				
				// The dialog asks its question on every call until "do not show again" has been
				// chosen.
				answer = dialog.openQuestion();
				
				boolean noShowMessageAgain = dialog.getNoShowAgainSelection();
				if (noShowMessageAgain)
				{
					try
					{
						propFile = createPropertiesFile();
						Properties props = new Properties();
						String val = String.valueOf(answer);
						props.setProperty(ANSWER_KEY, val);
						// If createPropertiesFile returns null because the file already exists,
						// the store fails and only the error is logged.
						props.store(new FileOutputStream(propFile), null);
					}
					catch (FileNotFoundException e)
					{
						QSYSSubSystemPlugin.logError("Error trying to store properties", e); //$NON-NLS-1$
					}
					catch (IOException e)
					{
						QSYSSubSystemPlugin.logError("Error trying to create log file", e); //$NON-NLS-1$
					}
				}
			}
			else
			{
				try
				{
					Properties props = new Properties();
					props.load(new FileInputStream(propFile));
					String s = props.getProperty(ANSWER_KEY);
					// A missing or unreadable value reads as false, which keeps the original
					// bytes.
					answer = Boolean.valueOf(s).booleanValue();					
				}
				catch (FileNotFoundException e)
				{
					QSYSSubSystemPlugin.logError("Error trying to retrieve properties", e); //$NON-NLS-1$
					// On a read failure the answer falls back to false so the original records are
					// kept.
					answer = false;
				}
				catch (IOException e)
				{
					QSYSSubSystemPlugin.logError("Error trying to retrieve properties", e); //$NON-NLS-1$
					answer = false;
				}
			}
		}
		
		/**
		 * Create a file in the plugin state location
		 */
		protected File createPropertiesFile() throws IOException
		{
			IPath path = getPropertiesFilePath();
			File file = path.toFile();	
			boolean success = file.createNewFile();
			if (success)
			{
				return file;
			}
			else
			{
				return null;
			}
		}
		
		protected File getPropertiesFile()
		{
			IPath path = getPropertiesFilePath();
			File file = path.toFile();
			if (file.exists())
			{
				return file;
			}
			else
			{
				return null;
			}
		}
		
		protected IPath getPropertiesFilePath()
		{
			IPath path = QSYSSubSystemPlugin.getDefault().getStateLocation();
			path = path.append("sosi.properties"); //$NON-NLS-1$
			return path;
		}
		
		public boolean getAnswer()
		{
			return this.answer;
		}
	}
 
    /**
     * Make sure that all shift-ins and shift-outs are properly accounted for in the bytes 
     * we read from the iSeries
     * @param member member that we are parsing
     * @param bytesList list of array bytes
     * @return results of parsing 
     * @throws IOException
     */
    public List process(IQSYSMember member, List bytesList) throws IOException
    {
        // Records are copied rather than changed in place, so the caller can still get back the
        // original bytes if the user declines the change.
        List newList = new ArrayList();
        File file = null;
        FileWriter writer = null;
        boolean found = false;
              
        for (int i=0; i < bytesList.size(); i++) 
        {
            byte[] recordBytes = (byte[])bytesList.get(i);
        	byte[] newBytes = new byte[recordBytes.length];
        	
            // Stops one byte early because each check reads j+1; the last byte is copied after the
            // loop.
            for (int j=0; j < recordBytes.length-1; j++) {
                // A shift-in next to a shift-out, in either order, encloses no DBCS data, and both
                // bytes become EBCDIC spaces.
                if ( (recordBytes[j] == SHIFT_IN && recordBytes[j+1] == SHIFT_OUT) ||
                     (recordBytes[j] == SHIFT_OUT && recordBytes[j+1] == SHIFT_IN) ) {
                    newBytes[j] = EBCDIC_SPACE;                        
                    newBytes[j+1] = EBCDIC_SPACE;
                    // The log file and its header are created only once, at the first pair found,
                    // so members without pairs leave no log behind.
                    if (!found) {
                        found = true;
                        file = createFile(member);
                        writer = new FileWriter(file);
                        writeHeader(writer, member);
                    }

                    // column is reported without the 12 leading prefix characters of the record
                    writePosition(writer, i+1, (j + 1 - 12));
                    // Skips the second byte of the pair so it is neither copied back over the
                    // space nor counted as the start of another pair.
                    j = j + 1;
                } else {
                    newBytes[j] = recordBytes[j];
                }
            } 
            // Copies the final byte the loop never reaches. A record of length zero makes this
            // index -1 and throws.
            newBytes[recordBytes.length-1] = recordBytes[recordBytes.length-1];
            newList.add(newBytes);
        }
       
        // The writer must be flushed and closed before the question is asked, because the dialog
        // message points the user at this file.
        if (found) { // close the new file and launch a window to give user choice
            writer.flush();
            writer.close();
            ISeriesSOSIQueryClass queryRun = new ISeriesSOSIQueryClass(member, file);
            // syncExec runs the query on the UI thread and blocks until the user has answered, so
            // getAnswer is set when read.
            Display.getDefault().syncExec(queryRun);
            // true returns the records with spaces in place of the pairs; false returns the
            // untouched originals.
            if (queryRun.getAnswer()) {
                return newList;
            } else {
                return bytesList;
            }
        }        
        return bytesList;
    }

    /**
      * Create the file to fill information
      */
    protected File createFile(IQSYSMember mbr) throws IOException
    {
        IPath path = QSYSSubSystemPlugin.getDefault().getStateLocation();
        IRemoteObjectContextProvider cp = (IRemoteObjectContextProvider)mbr;
		String hostname = cp.getRemoteObjectContext().getObjectSubsystem().getHostName();
		
        // One log per host, library, file and member; the same member on another host gets its own
        // log.
        path = path.append(hostname + "_" + //$NON-NLS-1$
                        mbr.getLibrary() + "_" + //$NON-NLS-1$
                        mbr.getFile() + "_" + //$NON-NLS-1$
                        mbr.getName() + "_" +   //$NON-NLS-1$
                        "sosi.log");   //$NON-NLS-1$
        File file = path.toFile();

        // An older log for the same member is removed so that it holds only the positions from
        // this download.
        if (file.exists()) {
            file.delete();
        }
        boolean success = file.createNewFile();
        if (success) {
            return file;
        } else {
            return null;
        }
    }    


   /**
     * Write the header. It contains the name of the member that was copied to
     * be read by mixedCCSID parser.
     */
    protected void writeHeader(Writer writer, IQSYSMember mbr)
      throws IOException
    {
        String header = NLS.bind(
            QSYSResources.RESID_DBCS_SOSI_MBR_NAME,
            mbr.getAbsoluteName());
       
        StringBuffer result = new StringBuffer();
        result.append(header);
        result.append(sep);
        writer.write(result.toString());
    }

    protected void writePosition(Writer writer, int line, int column)
    	  throws IOException 
    {
    	    		
        String position = NLS.bind(
            QSYSResources.RESID_DBCS_SOSI_MBR_POS,
            String.valueOf(line),
            String.valueOf(column));
            
        writer.write(position + sep);
    }

    private String sep = System.getProperty("line.separator"); //$NON-NLS-1$
}
