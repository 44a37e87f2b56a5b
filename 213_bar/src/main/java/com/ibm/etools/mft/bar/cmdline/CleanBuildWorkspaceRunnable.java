package com.ibm.etools.mft.bar.cmdline;

import com.ibm.etools.mft.bar.BARPlugin;
import com.ibm.etools.mft.bar.trace.TraceFactory;
import com.ibm.etools.mft.util.UtilityPlugin;

import java.util.Iterator;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * 
 * This class is responsible for running a clean-build process over the workspace.
 * 
 */
public class CleanBuildWorkspaceRunnable implements IWorkspaceRunnable {

    private final Set fProjectsToClean; 
    private UtilityPlugin fUtilityPlugin;
    public final static String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2007 - All Rights Reserved. "
        + "US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

    /**
     * 
     * Constructor.
     * 
     * @param fProjectsToClean - set of projects to clean
     * 
     */
    public CleanBuildWorkspaceRunnable( Set fProjectsToClean ) {
        this.fUtilityPlugin = UtilityPlugin.getInstance();
        this.fProjectsToClean = fProjectsToClean;
    }

    /**
     * 
     * Clean build the workspace projects.
     * 
     * @param monitor - object used to report the progress of
     *        the operation. It may be used to indicate the progress of the
     *        operation and to detect if the operation has been cancelled.
     * 
     * @throws CoreException
     * 
     */
    public void run(IProgressMonitor monitor) throws CoreException {
        TraceFactory.eINSTANCE.entry(getClass(), "run");
        for(Iterator iter=fProjectsToClean.iterator();iter.hasNext();) {
            IProject project = (IProject) iter.next();
            try {
                // Console output appears only when command-line debugging is enabled in BARPlugin.
                if (BARPlugin.getInstance().isBARCmdLineDebugging()){
                    System.out.println("Building Project: " +
                            project);
                }                            
                // CLEAN_BUILD runs for every project in the set whether open or not, unlike the
                // incremental runnable, which checks isOpen first.
                project.build(IncrementalProjectBuilder.CLEAN_BUILD, monitor);                    
            } catch(CoreException ce) {
                // Message 962 is also used by the incremental build runnable. The first failing
                // project ends the loop and the remaining projects are not cleaned.
                fUtilityPlugin.postError(962, null, null, new Object[] {project.getName(),ce.getLocalizedMessage()}, null);
                TraceFactory.eINSTANCE.FFDC(getClass(), ce);
                // Exit is traced on the failure path too, so entry and exit trace records stay
                // paired when the exception propagates.
                TraceFactory.eINSTANCE.exit(getClass(), "run");
                throw ce;
            }
        }
        TraceFactory.eINSTANCE.exit(getClass(), "run");

    }
}
