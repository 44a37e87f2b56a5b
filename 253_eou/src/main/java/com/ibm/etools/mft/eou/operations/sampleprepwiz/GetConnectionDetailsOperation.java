/*
 * Reads connection settings from a file in the workspace and stores them on the wizard, which must
 * be a SamplePrepWiz. The project and file names come from wizard resource strings. Each line is
 * searched for host=, listenerPort= and queueManager= entries, and the text between the quote
 * after each key and the next quote is handed to the wizard's setters, so a later line with the
 * same key overwrites an earlier value. Interruption is checked per line and rethrown unchanged;
 * other failures reach the caller wrapped in InvocationTargetException.
 */
package com.ibm.etools.mft.eou.operations.sampleprepwiz;

import com.ibm.etools.mft.eou.wizards.EouWizard;
import com.ibm.etools.mft.eou.wizards.sampleprepwiz.SamplePrepWiz;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.operation.IRunnableWithProgress;

/*-----------------------------------------------------------------------*
 * Description: Get Connection values from the connection file.
 *------------------------------------------------------------------------*/
public class GetConnectionDetailsOperation implements IRunnableWithProgress {
    public static final String copyright = "Licensed Material - Property of Sample Vendor 5724-E11, 5724-E26 " //$NON-NLS-1$
            + "(c)Copyright Sample Vendor 2002, 2015 - All Rights Reserved. " //$NON-NLS-1$
            + "US Government Users Restricted Rights - Use," //$NON-NLS-1$
            + "duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor."; //$NON-NLS-1$


        private EouWizard wizard;
        /**
         * Kept as a field so the finally block can close it.
         */
        private BufferedReader fin;
        
        public GetConnectionDetailsOperation(EouWizard wizard) {
            super();
            this.wizard = wizard;
        }
        
        public void run(IProgressMonitor pm) throws InvocationTargetException, InterruptedException {
            if (pm == null) {
                pm = new NullProgressMonitor();
            }
    
            pm.beginTask("", 1); //$NON-NLS-1$
    
            try {
                getConnectionValues();
                
            } catch (InterruptedException e) {
                throw e;
            } catch (Exception e) {
                throw new InvocationTargetException(e);
            } finally {
                pm.done();
            }
        }
        
        /**
         * Read the connection file and get host, port, queueManagerName
         * @throws Exception
         */
        
        private void getConnectionValues() throws Exception {
    
           
            // Get the file and open the data file.
            IFile xmlResource =
                ResourcesPlugin.getWorkspace().getRoot().getProject(
                        wizard.getResourceString("SamplePrepWizPgThree.connectionFile.projectName")) //$NON-NLS-1$
                        .getFile(wizard.getResourceString("SamplePrepWizPgThree.connectionFile.configMgrFileName")); //$NON-NLS-1$            
            // first check that the connection file exists
            
            if (!xmlResource.exists()) {            
                // A missing file ends the operation with a localized message before anything is
                // read.
                throw new Exception(wizard.getResourceString("SamplePrepWizPgThree.connectionFile.noConfigMgrFileMsg")); //$NON-NLS-1$                    
            }
            
            try {
                // prime for the first read.
                this.fin = new BufferedReader(new InputStreamReader(xmlResource.getContents(true)));
                String line = fin.readLine();
                int startOfValueHost = 0;
                int endOfValueHost = 0;
                int startOfValuePort = 0;
                int endOfValuePort = 0;
                int startOfValueQM = 0;
                int endOfValueQM = 0;   
    
                while (line != null) {
                    
                    if (Thread.interrupted()) {
                        throw new InterruptedException();
                    }
                    // The value starts 6 characters after the key, the length of host= plus the
                    // opening quote; for host="localhost" the value runs from index 6 to the
                    // closing quote at 15, giving localhost. A missing closing quote makes indexOf
                    // return -1 and substring throw.
                    startOfValueHost = line.indexOf("host="); //$NON-NLS-1$
                    if (startOfValueHost > -1) {
                        endOfValueHost = line.indexOf("\"", startOfValueHost + 6); //$NON-NLS-1$
                        ((SamplePrepWiz)wizard).setHostName(line.substring(startOfValueHost+6, endOfValueHost));                        
                    }
                    
                    // Offset 14 covers listenerPort= (13 characters) and its quote;
                    // listenerPort="1414" yields 1414, and a non-numeric value throws
                    // NumberFormatException.
                    startOfValuePort = line.indexOf("listenerPort="); //$NON-NLS-1$
                    if (startOfValuePort > -1) {
                        endOfValuePort = line.indexOf("\"", startOfValuePort + 14); //$NON-NLS-1$
                        ((SamplePrepWiz)wizard).setHostPort((Integer.parseInt(line.substring(startOfValuePort+14, endOfValuePort))));
                    }
                    
                    // Offset 14 covers queueManager= (13 characters) and its quote.
                    startOfValueQM = line.indexOf("queueManager="); //$NON-NLS-1$
                    if (startOfValueQM > -1) {
                        endOfValueQM = line.indexOf("\"", startOfValueQM + 14); //$NON-NLS-1$
                        ((SamplePrepWiz)wizard).setQueueManagerName(line.substring(startOfValueQM+14, endOfValueQM));                        
                    }
                    
                    line = fin.readLine();
                }                
                            
            } catch (InterruptedException e) {
                throw e;
            } catch (CoreException e) {
                throw e;
            } catch (IOException e) {
                throw e;
            } finally {
                try {
                    // Exceptions from close are ignored so they cannot replace an exception
                    // already thrown from the read loop.
                    fin.close();
                } catch (IOException e) {
                    // ignore this error
                }
            }
        }
    }
