/*
 * Decides whether a workspace project may be added to a broker archive, but adds nothing to the
 * archive itself. canAddToBarFile accepts only a resource that is a project and that
 * BrokerArchiveUtil reports as a pattern project. isValidResource runs the inherited validation
 * and then also rejects a project that references no other projects. addToBarFile writes to none
 * of its streams, and the entry name is just the resource name.
 */
package com.ibm.etools.mft.bar.compiler.pattern;

import com.ibm.etools.mft.bar.BARConstants;
import com.ibm.etools.mft.bar.compiler.BARCompilerMessages;
import com.ibm.etools.mft.bar.model.AbstractBarGeneratorDelegate;
import com.ibm.etools.mft.bar.model.IBarGeneratorDelegate;
import com.ibm.etools.mft.bar.util.BARTrace;
import com.ibm.etools.mft.bar.util.BrokerArchiveUtil;

import java.io.OutputStream;
import java.util.Properties;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.osgi.util.NLS;

public class PatternCompiler 
	extends AbstractBarGeneratorDelegate
	implements IBarGeneratorDelegate, BARConstants {
    /**
     * Returns OK for a pattern project and CANCEL for anything else.
     */
    public IStatus canAddToBarFile(IResource baseResource) {
	// The method name only labels the trace entry.
	String methodName = "canAddToBarFile"; //$NON-NLS-1$
	BARTrace.debug(getClass(), methodName,
		""); //$NON-NLS-1$

	// Verify that this resource is a Pattern Project.
	if ((baseResource.getType() == IResource.PROJECT)
		&& BrokerArchiveUtil.isPatternProject((IProject) baseResource)) {
	    String message = NLS.bind(BARCompilerMessages.BARCompiler_BAR_canAdd_success,baseResource.getName());
	    Status status = new Status(IStatus.OK,
		    "com.ibm.etools.mft.bar.compiler", IStatus.OK, //$NON-NLS-1$
		    message, null);
	    return status;
	}
	// A resource that is not a project, or a project that is not a pattern project, ends up here.
	String message = NLS.bind(BARCompilerMessages.BARCompiler_BAR_canAdd_error, baseResource.getName());
	// The severity is CANCEL while the code argument is IStatus.OK; callers act on the severity,
	// so this refuses the resource.
	Status status = new Status(IStatus.CANCEL, "com.ibm.etools.mft.bar.compiler", //$NON-NLS-1$
		IStatus.OK, message, null);
	return status;
    }

    /*
     * Reports an error when the project references no other projects.
     */
    @Override
    public IStatus isValidResource(IResource baseResource) {
        // The extra check runs only when the inherited validation passed, so an earlier error or
        // warning is returned as it is.
        IStatus status = super.isValidResource(baseResource);
        
        if (status.isOK()) {
            try {
                // The cast assumes the resource is a project, as canAddToBarFile requires before
                // anything is added.
                IProject project = (IProject) baseResource;
                // If getReferencedProjects throws a CoreException, the empty catch leaves the
                // inherited status unchanged.
                IProject [] referredProjects = project.getReferencedProjects();
                // A null array and an empty array both count as no references. A project that
                // references two others keeps its OK status.
                if ((referredProjects == null) || (referredProjects.length == 0)) {
                    String message = NLS.bind(BARCompilerMessages.PatternCompiler_projectIsPattern,new Object[] {project.getName()});
                    status = new Status(IStatus.ERROR,"com.ibm.etools.mft.bar",0,message,null); //$NON-NLS-1$
                }
            } catch (CoreException e) {
            }
        }

        return status;
    }

    public void addToBarFile(IResource baseResource, OutputStream barStream,
	   OutputStream interfaceMetadataStream, OutputStream serviceLogStream,
	   OutputStream userLogStream,Set includeFiles, Set includeResources,
	   IProgressMonitor monitor, Properties runtimeProperties) throws Exception {
	// no-op
    }
    
    public String getAddedBarEntryName(IResource baseResource,Properties runtimeProperties) {
	// The project name is used unchanged as the archive entry name.
	return baseResource.getName();
    }
}
