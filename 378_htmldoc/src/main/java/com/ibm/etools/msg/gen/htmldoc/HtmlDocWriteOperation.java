package com.ibm.etools.msg.gen.htmldoc;

import com.ibm.etools.msg.coremodel.MRMessageSet;
import com.ibm.etools.msg.coremodel.utilities.BaseOperation;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelCoreException;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Runs HtmlDocWriteHelper as an operation over a fixed gen folder, message set and report.
 */
public class HtmlDocWriteOperation extends BaseOperation {
	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2005 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private IContainer fGenFolder;
	private MRMessageSet fMessageSet;

	/**
	 * Constructor that MUST have the following args passed in
	 * @param genFolder folder under which the documentation is generated
	 * @param ms message set to document
	 * @param report report to log progress to
	 */
	public HtmlDocWriteOperation(IContainer genFolder, MRMessageSet ms, IMSGReport report) {
		super();
		fGenFolder = genFolder;
		fMessageSet = ms;
		fReport = report;
		
		// get the MessageBundle related to this operation.
		fOperationBundle = DocumentationPlugin.getPlugin().getResourceBundle();
				
	}
	
	/**
	 * Passes CoreExceptions through unchanged and wraps everything else, including cancellation,
	 * in an MSGModelCoreException, because the signature allows only CoreException.
	 */
	public void commandLineInvokeOperation(IProgressMonitor pm) throws CoreException {
        /* CoreExceptions are passed on unchanged; any other exception is
         * wrapped in an MSGModelCoreException. */
        try{
        executeOperation(pm);
        }
        catch(CoreException e)
        {
          throw e;
        }
        catch(Exception e)
        {
          throw new MSGModelCoreException(e);
        }
    
	}
	
	protected void executeOperation(IProgressMonitor pm)
		throws CoreException, InvocationTargetException, InterruptedException {

        try{
        	// The helper itself absorbs a cancellation, so an InterruptedException rarely gets
        	// this far.
        	HtmlDocWriteHelper.writeMessageSetHTMLDocumentation(fGenFolder, fMessageSet, fReport, pm);
        	}
        catch(Exception e)
        {
          if (e instanceof CoreException)
          {
            throw (CoreException)e;
          }
          else
          	if(e instanceof InvocationTargetException)
           	{
            	throw (InvocationTargetException)e;
           	}
           	else
           		if(e instanceof InterruptedException)
           		{
           			throw (InterruptedException)e;
           		}
           		else
           		{
           			//All exceptions other than InvocationTargetException, InterruptedException must be converted into
           			//CoreException before throwing.
           			throw new MSGModelCoreException(e);
           		}
        }	    
    }  	
}
