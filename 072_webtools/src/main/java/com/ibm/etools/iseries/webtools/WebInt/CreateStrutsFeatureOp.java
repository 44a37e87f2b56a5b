/*
 * Wraps the Struts feature operation so that it does nothing on a project that already has the
 * Struts nature. The constructor makes that check once and records the result in bNoOp. Otherwise
 * it builds a WebProjectInfo for the project, sets the Struts version on the configuration model
 * to "0" and attaches the model to the info. execute then runs the inherited operation only when
 * bNoOp is false.
 */
package com.ibm.etools.iseries.webtools.WebInt;

import com.ibm.etools.struts.wizards.project.StrutsFeatureModel;
import com.ibm.etools.struts.wizards.project.StrutsFeatureOperation;
import com.ibm.iwt.webproject.WebProjectInfo;
import com.ibm.wtp.common.operation.WTPOperationDataModel;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

class CreateStrutsFeatureOp extends StrutsFeatureOperation
{
    /**
     * Set once by the constructor and read only by execute.
     */
    private boolean bNoOp = false;

    /**
     * Constructor for CreateStrutsFeatureOp.
     * @param project
     * @param dataModel
     */
    public CreateStrutsFeatureOp(IProject project, WTPOperationDataModel dataModel)
    {
        super(dataModel);
        
        try
        {
            // If this check throws CoreException, the exception is logged below, bNoOp keeps its
            // default of false, and no WebProjectInfo is set.
            if (project.hasNature("com.ibm.etools.struts.StrutsNature"))
            {
                bNoOp = true;
            }
            else
            {
                bNoOp = false;
                WebProjectInfo info = new WebProjectInfo();
                info.setProject(project);
                setWebProjectInfo(info);
                // The configuration comes from the superclass and is cast to StrutsFeatureModel.
                // Integer.toString(0) yields the string "0".
                StrutsFeatureModel sfm = (StrutsFeatureModel) getConfiguration();
                sfm.setStrutsVersion(Integer.toString(0));
                // The model is stored on info after info has already been passed to
                // setWebProjectInfo, so the property is set on that same instance.
                info.setProperty("StrutsFeatureModel", sfm); //$NON-NLS-1$

            }
        }
        catch (CoreException e) 
        {
            WebIntPlugin.logExceptionError("IWTL0006",e); //$NON-NLS-1$
        }
    }

    public void execute(IProgressMonitor monitor)
        throws CoreException, InvocationTargetException, InterruptedException
    {
        // When bNoOp is true, the monitor is not used at all.
        if (!bNoOp)
            super.execute(monitor);
    }
}
