package com.ibm.etools.mft.runtime.server;

import com.ibm.etools.mft.bar.util.ProgressUtil;
import com.ibm.etools.mft.bar.util.WorkbenchUtil;

import java.io.ByteArrayInputStream;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class CreateQueueCreationFileOperation
{
    /**
     * {@link Set} of queue names to create
     * */
   private Set            fQueues;
   /**
    * Queue creation file
    * */
   private IFile          fQueueFile;

    /**
     * Constructor
     * 
     * @param queueFile
     *           File to write the queue definitions to
     * @param queues
     *           A {@link Set} of Queue names to be added to the configuration
     * */
   public CreateQueueCreationFileOperation(IFile queueFile, Set queues)
   {
      super();
      // A null set is replaced by an empty one, so execute writes just the header block.
      fQueues = queues != null?queues:new HashSet();
      fQueueFile = queueFile;
   }

   /**
    * Runs the operation, which creates a text file that holds all of the defined queues
    *    
    * @throws CoreException
    * */
   public void execute() throws CoreException
   {
      StringBuffer buffer = new StringBuffer();
      buffer.append("***************************************************\n");
      buffer.append("*  Run the following command to create the queues *\n");
      // The header names the target file so the user knows which file to pass to runmqsc.
      buffer.append("*  runmqsc <queue manager name> <" + fQueueFile.getName() + " *\n");
      buffer.append("***************************************************\n");
      
      Iterator queueIter = fQueues.iterator();
      
      while (queueIter.hasNext())
      {
         Object next = queueIter.next();
         // Non-String entries in the set are skipped silently.
         if (next instanceof String)
         {
            // REPLACE lets the script be run again over queues that already exist.
            buffer.append("DEFINE QL('" + (String)next + "')  REPLACE" + "\n");
         }
      }
      
      IProgressMonitor monitor = ProgressUtil.getMonitorFor(null);
      if (null != fQueueFile)
      {
         // setContents needs an existing file, so an empty one is created first.
         if(!fQueueFile.exists())
         {
        	 WorkbenchUtil.createEmptyNewFile(monitor, fQueueFile);
         }        
         // The bytes use the platform default encoding.
         fQueueFile.setContents(new ByteArrayInputStream(buffer.toString().getBytes()), true, true, monitor);
      }          
   }
}
