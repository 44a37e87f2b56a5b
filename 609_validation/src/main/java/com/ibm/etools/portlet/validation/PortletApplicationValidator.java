/*
 * Runs as a validation job for one project. It checks that the project is a portlet module and
 * opens read-only artifact edits on the web app and the portlet deployment descriptor. It then
 * chooses a JSR 286 or a standard document validator by portlet type and passes it both models.
 * Document validators report back through the add methods, which wrap each message in a
 * LocalizedMessage of matching severity and send it to the reporter stored for the run. _target is
 * set only while validateAppModel runs, so the one-argument add methods attach to the descriptor
 * file only then.
 */
package com.ibm.etools.portlet.validation;

import com.ibm.etools.portal.model.PortletAppModel;
import com.ibm.etools.portal.model.app10.PortletAppType;
import com.ibm.etools.portlet.PortletArtifactEdit;
import com.ibm.etools.portlet.validation.jsr286.AbstractPortlet20DocumentValidator;
import com.ibm.etools.portlet.validation.jsr286.StdPortlet20DocumentValidator;

import java.util.ConcurrentModificationException;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;
import org.eclipse.jst.j2ee.webapplication.WebApp;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;
import org.eclipse.wst.common.internal.emfworkbench.WorkbenchResourceHelper;
import org.eclipse.wst.validation.internal.core.ValidationException;
import org.eclipse.wst.validation.internal.operations.LocalizedMessage;
import org.eclipse.wst.validation.internal.provisional.core.IMessage;
import org.eclipse.wst.validation.internal.provisional.core.IReporter;
import org.eclipse.wst.validation.internal.provisional.core.IValidationContext;
import org.eclipse.wst.validation.internal.provisional.core.IValidatorJob;

/**
 * Validator for validating portlet application resources
 */
public class PortletApplicationValidator implements IValidatorJob
{
	protected PortletApplicationContext _helper = null;
	protected IReporter _reporter = null;
	/**
	 * Default target for the one-argument add methods. It holds the descriptor file during
	 * validateAppModel and null after each run.
	 */
	protected Object _target = null;
	protected IVirtualComponent _component = null;
    /**
     * validateAppModel reads the portlet type from this field, so validateInJob must set it before
     * that call.
     */
    protected PortletArtifactEdit portletArtifactEdit = null;
	

	public void cleanup(IReporter reporter) 
	{
	}

	/**
	 * Validates the portlet deployment descriptor of the context's project.
	 */
	public IStatus validateInJob(IValidationContext context, IReporter reporter) throws ValidationException 
	{
		// The framework must pass a PortletApplicationContext; any other context makes this cast
		// throw ClassCastException.
		_helper = (PortletApplicationContext) context;
		_reporter = reporter;
		// Clears messages from earlier runs before any new ones are added.
		_reporter.removeAllMessages(this, null);
		LocalizedMessage msg = new LocalizedMessage(IMessage.NORMAL_SEVERITY, "Portlet Application");
	    if (reporter.isCancelled()) {
	        msg.setLocalizedMessage("Cancelling");
	        reporter.displaySubtask(this, msg);
	        return Status.CANCEL_STATUS;
	    }
	    reporter.displaySubtask(this, msg);
		
		_component = ComponentCore.createComponent(_helper.getProject());
		// A non-portlet project ends the job as cancelled rather than OK, and no messages are
		// added.
		if (!PortletArtifactEdit.isValidPortletModule(_component))
			return Status.CANCEL_STATUS;
			
		WebArtifactEdit webArtifactEdit = null;
	    try
	    {
		    webArtifactEdit = WebArtifactEdit.getWebArtifactEditForRead(_component);
		    if (webArtifactEdit != null)
		    {
		      WebApp webApp = webArtifactEdit.getWebApp();
		      if (webApp != null)
		      {
		    	portletArtifactEdit = PortletArtifactEdit.getPortletArtifactEditForRead(_component);
		        if (portletArtifactEdit != null) 
		        {
		        	PortletAppModel pa = portletArtifactEdit.getPortletAppModel();
		    		if (pa != null)
		    		{
		    			// A second cancellation check, made after both models are loaded. The
		    			// finally block still disposes both edits on this return.
		    			if (reporter.isCancelled()) 
		    			{
		    			    msg.setLocalizedMessage("Cancelling");
		    			    reporter.displaySubtask(this, msg);
		    			    return Status.CANCEL_STATUS;
		    			}
		        		// Set before validation so that one-argument add calls point at the
		        		// deployment descriptor file.
		        		_target = WorkbenchResourceHelper.getFile(portletArtifactEdit.getDeploymentDescriptorResource());
		    			validateAppModel(pa, webApp);
		        	}

		      	}
		      }
		    }
		}
		catch (ConcurrentModificationException e) 
		{ 
			// The model changed while it was being read, so the run is reported as cancelled
			// rather than failed.
			msg.setLocalizedMessage("Concurrent Modification Exception");
  			reporter.displaySubtask(this, msg);
		    return Status.CANCEL_STATUS; 
		}
		catch (Exception e)
		{
			// Any other exception is printed, and the method goes on to return OK_STATUS.
			e.printStackTrace();	
		}
		finally
		{
		    if (webArtifactEdit != null) 
		    {
		    	// Runs on every exit path, including the early returns inside the try block, so
		    	// both edits are always released.
		    	webArtifactEdit.dispose();
		    }
	        if (portletArtifactEdit != null) 
	        {
	        	portletArtifactEdit.dispose();
	        }  
	        _target = null;
		}
		return Status.OK_STATUS;
	}

    public void validate(IValidationContext context, IReporter reporter) throws ValidationException
    {
    	// validation is done in validateInJob
    }
    
    public void validateAppModel(PortletAppModel portletAppModel, WebApp webApp) throws ValidationException
    {
    	// Only the two listed model types are validated. Any other model returns without adding a
    	// message.
    	if (portletAppModel instanceof PortletAppType || portletAppModel instanceof com.ibm.etools.portal.model.app20.PortletAppType)
    	{
    		// pick the document validator by the project's portlet type
	        if (portletArtifactEdit.getPortletType().equals("JSR286"))
	        {
	        	// JSR286 projects use the 2.0 validator, and every other portlet type uses the
	        	// standard one. Each validator is created fresh per call and reports through this
	        	// object.
	        	AbstractPortlet20DocumentValidator docValidator = new StdPortlet20DocumentValidator();
	        	docValidator.init(this, portletAppModel, webApp);
	        	docValidator.validate();
	        }
	        else
	        {
		    	AbstractPortletDocumentValidator docValidator = new StdPortletDocumentValidator();
		    	docValidator.init(this, portletAppModel, webApp);
		    	docValidator.validate();
	        }
    	}
    }
    
    public void addError(String msg) 
    {
    	addError(msg, _target);
    }
    
    /**
     * Errors, infos and warnings map to high, low and normal severity respectively.
     */
    public void addError(String msg, Object target)
    {
    	addMessage(IMessage.HIGH_SEVERITY, msg, target);
    }
    
    public void addInfo(String msg)
    {
    	addInfo(msg, _target);
    }
    
    public void addInfo(String msg, Object target) 
    {
    	addMessage(IMessage.LOW_SEVERITY, msg, target);
    }
    
    public void addWarning(String msg)
    {
    	addWarning(msg, _target);
    }
    
    public void addWarning(String msg, Object target)
    { 
    	addMessage(IMessage.NORMAL_SEVERITY, msg, target);
    }
    
    public void addMessage(int severity, String msg, Object target)
    {
    	// Needs _reporter from validateInJob. A call before the first run dereferences null.
    	_reporter.addMessage(this, new LocalizedMessage(severity, msg, target));
    }
    
	public ISchedulingRule getSchedulingRule(IValidationContext helper) 
	{
		return null;
	}
}
