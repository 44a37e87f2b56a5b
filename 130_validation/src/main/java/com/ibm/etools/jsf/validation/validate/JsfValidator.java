/*
 * Validates JSF pages in JSF projects through two entry points. The resource-based validate takes
 * its reporter from a new ValidationResult and checks one file. The job-based validateInJob checks
 * each file the context lists, or the whole project when none are listed. Both paths store the
 * reporter in a field and then call validateFile. validateFile sets currentFile, loads the page's
 * DOM model and hands it to JsfFileValidator, which reports problems back through the addWarning
 * and addError methods. Those methods use the shared reporter and currentFile, so they work only
 * while a file is being validated.
 */
package com.ibm.etools.jsf.validation.validate;

import com.ibm.etools.jsf.util.JsfComponentUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.validation.internal.nls.Messages;

import java.io.IOException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.ISchedulingRule;
import org.eclipse.osgi.util.NLS;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.validation.AbstractValidator;
import org.eclipse.wst.validation.ValidationResult;
import org.eclipse.wst.validation.ValidationState;
import org.eclipse.wst.validation.internal.core.IFileDelta;
import org.eclipse.wst.validation.internal.core.ValidationException;
import org.eclipse.wst.validation.internal.operations.IWorkbenchContext;
import org.eclipse.wst.validation.internal.operations.LocalizedMessage;
import org.eclipse.wst.validation.internal.provisional.core.IMessage;
import org.eclipse.wst.validation.internal.provisional.core.IReporter;
import org.eclipse.wst.validation.internal.provisional.core.IValidationContext;
import org.eclipse.wst.validation.internal.provisional.core.IValidator;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;

public class JsfValidator extends AbstractValidator implements IValidator {	
	
	public static final String RELATIONAL_DATA_OBJECT_CLASS = "com.ibm.etools.webtools.wdo.rdb.internal.DataObjectAccessBeanImpl"; //$NON-NLS-1$
	public static final String RELATIONAL_DATA_LIST_CLASS   = "com.ibm.etools.webtools.wdo.rdb.internal.DataListAccessBeanImpl"; //$NON-NLS-1$

	/**
	 * Set by each validation entry point; message methods and isCancelled fail if it is still
	 * null.
	 */
	protected IReporter reporter     = null;
	/**
	 * The file whose messages are being reported; validateFile sets it before any message can be
	 * added.
	 */
	protected IFile currentFile		= null;

	/**
	 * Set only on the job path and by getSchedulingRule; the resource path leaves it as it was.
	 */
	protected IValidationContext helper;


	/* (non-Javadoc)
	 * @see org.eclipse.wst.validation.internal.provisional.core.IValidatorJob#cleanup(org.eclipse.wst.validation.internal.provisional.core.IReporter)
	 */
	public void cleanup(IReporter reporter) {
		reporter = null;
		// Clears per-file state between validation runs.
		currentFile = null;
		helper = null;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.wst.validation.AbstractValidator#validationFinishing(org.eclipse.core.resources.IProject, org.eclipse.wst.validation.ValidationState, org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void validationFinishing(IProject project, ValidationState state, IProgressMonitor monitor) {
		// Clears the shared state before the framework finishes the run, so no reporter or file
		// carries over to the next one.
		this.reporter = null;
		currentFile = null;
		helper = null;
		super.validationFinishing(project, state, monitor);
	}

	public ValidationResult validate(IResource resource, int kind, ValidationState state, IProgressMonitor monitor) {

		ValidationResult vr = new ValidationResult();

		// Verify parameters
		if( resource == null || !(resource instanceof IFile) ) {
			// Non-file resources such as folders and projects produce an empty result.
			return vr;
		}

		// Set the reporter
		this.reporter = vr.getReporter(monitor);
		
		IFile file = (IFile) resource;
		IProject project = file.getProject();

		// If project has a JSF nature and the resource is a JSF page, validate it
		if( JsfProjectUtil.isJsfProject( project ) ) {
			// Files outside JSF projects get an empty result without their models being read.
			validateFile( file );
		}
		
		return vr;		

	}

	public IStatus validateInJob(IValidationContext helper, IReporter reporter) throws ValidationException {

		this.helper = helper;
		this.reporter = reporter;
		
		// With no context there is nothing to validate, so the job reports cancellation instead of
		// success.
		if(helper == null) {
			return Status.CANCEL_STATUS;
		}
		else if(reporter != null && reporter.isCancelled() == true) {
			return Status.CANCEL_STATUS;
		}

		String[] fileUris = helper.getURIs();
		if(fileUris != null && fileUris.length != 0) {
	    	// The cancellation check runs before each file, so a cancelled job stops between
	    	// files. A non-null reporter is required here.
	    	for(int i = 0; i < fileUris.length && !reporter.isCancelled(); i++) {
	    		// Each URI is treated as a workspace-relative path and resolved against the
	    		// workspace root.
	    		IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(fileUris[i]));
	    		IProject project = file.getProject();
	    		if( JsfProjectUtil.isJsfProject( project ) ) {
	    			validateFile( file );
	    		}	    		
	    	}
		}else{
	    	// An empty or missing URI list means a full validation of the context's project.
	    	validateFull();
		}
		return Status.OK_STATUS;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.wst.validation.internal.provisional.core.IValidator#getSchedulingRule(org.eclipse.wst.validation.internal.provisional.core.IValidationContext)
	 */
	public ISchedulingRule getSchedulingRule(IValidationContext helper) {
		// Stores the context and returns no scheduling rule.
		this.helper = helper;
		return null;
	}

	public void validate(IValidationContext helper, IReporter reporter) throws ValidationException {
		validateInJob(helper, reporter);
	}
	

	/*
	 * Validate a JSF page file.
	 */
	private void validateFile( IFile file ) {
		currentFile = file;
		// Clears messages from an earlier run on this file first, so repeated validation does not
		// pile up duplicate markers.
		reporter.removeAllMessages(this, file);
		IFileValidator fileValidator = null;
		IStructuredModel model = null;
		try {
			// Is this a JSF page? If so, then validate it.
			if( JsfComponentUtil.isJsfPage( file ) ) {
				IModelManager manager = StructuredModelManager.getModelManager();
				// A model read this way holds a reference that must be released. The finally block
				// does that on every path, including exceptions.
				model = manager.getModelForRead( file );
				if( model != null && model instanceof IDOMModel ) {
					IDOMModel domModel = (IDOMModel) model;
					IDOMDocument document = domModel.getDocument();
					if( JsfComponentUtil.isJsfPage( document ) ) {
						// Shows a progress subtask naming the file's full path before its contents
						// are checked.
						IMessage message = new LocalizedMessage( IMessage.LOW_SEVERITY, NLS.bind(Messages.MESSAGE_JSF_VALIDATING_MESSAGE, new String[] {file.getFullPath().toString()}));
						reporter.displaySubtask(this, message);

						// Passes this validator as the sink for the file validator's warnings and
						// errors.
						fileValidator = new JsfFileValidator((IDOMModel)model, this);
						fileValidator.validate();
					}
				}
			}			
		}catch( IOException e ) {
			// Do nothing
		}catch (CoreException e) {
			// Do nothing
		}finally {
			if( model != null ) {
				model.releaseFromRead();
			}
		}
	}

	private void validateFull() {

		// A full project walk is possible only when the context can supply a project.
		if(helper instanceof IWorkbenchContext) {
			IProject project = ((IWorkbenchContext) helper).getProject();
			if (( project != null) && JsfProjectUtil.isJsfProject( project )) {
				validateContainer(project);	
			}			
		}
	}

	private void validateContainer(IContainer container) {

		try {
			// Recursion is depth-first: files are validated as found, and subfolders are visited
			// in place. A CoreException stops the walk of that container only.
			IResource[] resourceArray = container.members(false);
			for(int i=0; i<resourceArray.length; i++) {
				IResource resource = resourceArray[i];
				if(resource == null) {
					continue;
				}
				if (resource instanceof IFile) {					
		    		validateFile( (IFile) resource );
		    	}
				else if (resource instanceof IContainer) {
					validateContainer((IContainer)resource);
				}
			}
		}
		catch(CoreException exc) {
		}
	}

	public void addWarning(String message) {
		reporter.addMessage(this, new LocalizedMessage(IMessage.NORMAL_SEVERITY, message,
				currentFile));
	}
	
	public void addWarning(String message, com.ibm.etools.jsf.validation.internal.parser.TagLocation location) {
		// The line offset gets one added, treating it as zero-based, and length is the column
		// span. For example, columns 4 to 10 give offset 4 and length 6.
		addWarning(message, location.getLineOffset() + 1, location.getColumnStart(), location.getColumnEnd() - location.getColumnStart());
	}

	public void addWarning(String message, int lineNo, int offset, int length) {
		IMessage msg= new LocalizedMessage(IMessage.NORMAL_SEVERITY, message, currentFile);
		msg.setLineNo(lineNo);
		msg.setOffset(offset);
		msg.setLength(length);
		reporter.addMessage(this, msg);
	}

	/**
	 * Reports an error with only a line number, with no offset or length.
	 */
	public void addError(String message, int lineNumber) {
		IMessage msg= new LocalizedMessage(IMessage.HIGH_SEVERITY, message, currentFile);
		msg.setLineNo(lineNumber);
		reporter.addMessage(this, msg);
	}

	public void addError(String message, int lineNo, int offset, int length) {
		IMessage msg= new LocalizedMessage(IMessage.HIGH_SEVERITY, message, currentFile);
		msg.setLineNo(lineNo);
		msg.setOffset(offset);
		msg.setLength(length);
		reporter.addMessage(this, msg);
	}
	
	/**
	 * The cast requires the context to be a JsfValidationHelper. An Integer target gives its value
	 * as the line directly, and other objects fall back to the base lookup.
	 */
	public void addError(String message, Object targetObject) {
		IMessage msg= new LocalizedMessage(IMessage.HIGH_SEVERITY, message, currentFile);
		msg.setLineNo(((JsfValidationHelper)helper).getLineNo(targetObject));
		reporter.addMessage(this, msg);
	}

	/* Return the stripped tag name for the given path */
	public String getStrippedTagName(String tagPath) {
		// Returns the text after the last slash, so "a/b/h:form" gives "h:form"; with no slash,
		// lastIndexOf returns -1 and the whole string is returned.
		int index = tagPath.lastIndexOf("/");
		return tagPath.substring(index+1, tagPath.length()); 
	}

	public IResource getResource(IFileDelta delta) {

		IResource res = null;
		// A delta that is itself a resource is used directly; otherwise its file name is resolved
		// as a workspace file path.
		if(delta instanceof IResource) {
			res = (IResource) delta;
		}
		else {			
			res = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(delta.getFileName()));
		}
		return res;

	}
		
	public boolean hasCustomVariableResolver(IProject project) {
		return false;
	}

	public boolean hasCustomPropertyResolver(IProject project) {
		return false;
	}
	
	/**
	 * Needs a reporter already set by one of the validation entry points.
	 */
	public boolean isCancelled() {
		return reporter.isCancelled();
	}
}
