package com.ibm.etools.validate.xml;

import com.ibm.etools.b2b.util.SourceLocationHelper;
import com.ibm.etools.logging.util.AbstractMessageLogger;
import com.ibm.etools.validate.LocalizedMessage;
import com.ibm.etools.validate.WorkbenchReporter;
import com.ibm.etools.validation.IReporter;
import com.ibm.etools.validation.IValidator;
import com.ibm.etools.validation.MessageLimitException;
import com.ibm.etools.xml.tools.validation.Helper;
import com.ibm.etools.xmlutility.uri.URIHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.widgets.Display;

/**
 * Perform simple xml validation
 * Errors and warnings are populated as markers on the OS Task List
 *
 */
public class ValidateAction extends Action {
	public static final String copyright = "(c) Copyright Acme Tools 2002.";
	
	protected boolean showDialog;
	protected ValidatorInput validatorInput;

	// used to store all the error/warning messages
	// as loops through the various files are processed
	protected IReporter reporter;
	protected IValidator validator;

	/**
	 * Constructor
	 * @param validatorInput
	 * @param showDialog if true show a popup dialog with pass/fail results, if false dont show anything
	 */
	public ValidateAction(ValidatorInput validatorInput, boolean showDialog) {
		// Runs the no-arg constructor first so the icon, tooltip and label are set before the
		// fields.
		this();
		this.showDialog = showDialog;
		this.validatorInput = validatorInput;
	}

	public ValidateAction() {
		super();
		setImageDescriptor(
			ImageDescriptor.createFromFile(
				ValidateXMLPlugin.getInstance().getClass(),
				"icons/validate.gif"));
		setToolTipText(
			ValidateXMLPlugin.getInstance().getString(
				"_UI_VALIDATE_ACTION_DESCRIPTION"));

		setText(
			ValidateXMLPlugin.getInstance().getString(
				"_UI_MNEMONIC_VALIDATE_ACTION_DESCRIPTION"));

	}

	/** 
	 * Sets the fileValidationInput 
	 * @param validatorInput the data to validate 
	 */
	public void setValidatorInput(ValidatorInput validatorInput){
		this.validatorInput = validatorInput;
	}
	
	/**
	 * Set flag to show dialog
	 * @param flag if true a dialog with pass/fail result shows, if false no dialog
	 */
	public void setShowDialog(boolean flag) {
		showDialog = flag;
	}
	/** 
	 * Create a temporary file on the filesystem
	 *  @param inStream the stream data to send to the temp file
	 *  @param path the path of the temp file
	 *  @return File the new temp file
	 */
	protected File createTempXMLFile(InputStream inStream, String path)
			throws Exception {
		File tmpFile = new File(path);
		// Has no effect if the file already exists; setContent then overwrites its contents.
		tmpFile.createNewFile();
		setContent(inStream, tmpFile);
		return tmpFile;
	}
	/**
	 *  Writes text into the specified file
	 *  @param in the data to write
	 *  @param f the file to write to
	 */
	protected void setContent(InputStream in, File f) {
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(f);
			int read = 0;
			byte[] bytes = new byte[1024];
			// Loops until read returns -1; a zero-length read just continues.
			while ((read = in.read(bytes)) >= 0)
				out.write(bytes, 0, read);
		} catch (Exception e) {

		}
		finally { 
			// Closes the caller's input stream as well as the output file.
			try { out.close(); in.close(); } catch (Exception e) {}
		}
	}
	/** 
	 *  Removes the temporary file from the file system
	 *  @param path the path of the temp file
	 */
	protected void deleteTempFile(String path) {
		File f = new File(path);
		if (f != null)
			f.delete();
	}

	/**
	 * Perform the validation on the xml data
	 * @param uri the path to the temporary xml file
	 * @param text the xml data of the temp file (this is passed to help 
	 * determine the column and line number to create the marker in 
	 * the task list 
	 * @param file the file resource whose source is being validated
	 */
	protected void validate(final String uri, final String text, final IFile file)
			throws Exception {
		
		final Validator validator = new Validator();

		// Running inside a workspace runnable batches the marker changes. Old markers are cleared
		// before validating, and warnings are added before errors.
		IWorkspaceRunnable r = new IWorkspaceRunnable() {
			public void run(IProgressMonitor pm) throws CoreException {
				
				validator.setIdResolver(validatorInput.getIdResolver());
				clearMarkers(file);
				validator.validate(uri);
				createMarkers(file, uri, text, validator.getWarningList());
				createMarkers(file, uri, text, validator.getErrorList());		// parse errors 
			} // this is a runnable
		}; 
			
		try {
			ResourcesPlugin.getWorkspace().run(r, null);
			
			String intstr = null;
			// The internal error is appended to the failure dialog, or shown on its own when there
			// are no errors.
			if (validator.getInternalError() != null) {
				String ttl = ValidateXMLPlugin.getInstance().getString("_UI_VALIDATION_INTERNAL_ERROR");
				intstr = ttl + " : " + validator.getInternalError();
			}
				
			if (showDialog) {
				// Only errors decide pass or fail; warnings never do.
				boolean ok = validator.getErrorList().size() == 0;		
				String m = null;
				if (!ok) {
					m = ValidateXMLPlugin.getInstance().getString("_UI_THE_XML_FILE_IS_NOT_VALID");
					if (intstr != null)
						m += "\n" + intstr;

					MessageDialog.openError(
						Display.getDefault().getActiveShell(),
						ValidateXMLPlugin.getInstance().getString("_UI_VALIDATION_FAILED"),
						m);
				}
				else if (intstr != null) {
					String ttl = ValidateXMLPlugin.getInstance().getString("_UI_VALIDATION_INTERNAL_ERROR");
					MessageDialog.openInformation(Display.getDefault().getActiveShell(),
						ttl,
						intstr);
				}
				else {
					m = ValidateXMLPlugin.getInstance().getString("_UI_VALIDATION_SUCEEDED");
					String p = null;
					// Without a grammar the file can only be reported well-formed, with an added
					// no-grammar warning.
					if(validator.isGrammarEncountered()){
						p = ValidateXMLPlugin.getInstance().getString("_UI_THE_XML_FILE_IS_VALID");		
					}
					else{
					    p = ValidateXMLPlugin.getInstance().getString("_UI_THE_XML_FILE_IS_WELL_FORMED") 
								+ ValidateXMLPlugin.getInstance().getString("_UI_NO_GRAMMAR_WARNING");					
					}
					MessageDialog.openInformation(Display.getDefault().getActiveShell(),
						m,
						p);
				}
			}
		} catch (MessageLimitException e){
			// The limit exception is rethrown only when no dialog is shown; otherwise it is
			// reported to the user and absorbed here.
			if (!showDialog){
				// make sure the exception makes it back to the reporter
				// if the dialog is not to be shown
				throw e;
			}
			String ttl = ValidateXMLPlugin.getInstance().getString("_UI_VALIDATION_FAILED");
			String desc = ValidateXMLPlugin.getInstance().getString("_UI_MESSAGE_LIMITE_EXCEEDED");			
			MessageDialog.openError(Display.getDefault().getActiveShell(),ttl,desc);
		} catch (CoreException e){
			// if a message limit exception was not involved
			// then this error is to be ignored
		}		
	}
	/**
	 * @see createMarkers(IResource, String, String, List)
	 */
	public void createMarkers(IResource resource, String text, List messages) {
		createMarkers(resource,null, text, messages);
	}
	/** 
	 * Create markers on the OS task list
	 * Mark each line of the document in which the error occurs as determined using the text 
	 * @param resource the resource which has the error 
	 * @param text the contents of the document being validated
	 * @param uri the path to the temporary xml file
	 * @param messages the list of error messages parsed from the document
	 */
	public void createMarkers(IResource resource, String uri, String text, List messages) {
		Vector uriList = new Vector();
		// When the input also modifies errors, every line number is remapped through it before the
		// offset is computed.
		ValidatorErrorModifier modifier = validatorInput instanceof ValidatorErrorModifier 
										  ?(ValidatorErrorModifier)validatorInput:null;
		int lineNo;
		for (Iterator i = messages.iterator(); i.hasNext();) {		
			ValidationMessage vdMessage = (ValidationMessage) i.next();
		
			lineNo = vdMessage.getLineNumber();
			if (modifier != null){
				lineNo = modifier.getLineNumber(lineNo);
			}
			
			String messageURI = vdMessage.getUri();			
			
			// A message belongs to this document when there is no URI filter, the message has no
			// URI, or the URIs match. Anything else came from a referenced file.
			if(uri==null || messageURI == null || uri.equals(messageURI)){		
				// Text must be the same content that was validated, or line and column map to the
				// wrong offset.
				int offset = SourceLocationHelper.lineColumnToOffset(text, lineNo,vdMessage.getColumnNumber());			
			
				// Warnings and errors are reported with the same severity.
				LocalizedMessage vMessage = new LocalizedMessage( Helper.getValidationFrameworkSeverity(2), vdMessage.getMessage(), resource);											
				vMessage.setLineNo(lineNo);
				vMessage.setOffset(offset);
				vMessage.setLength(1);
				getOrCreateReporter().addMessage(getValidator(),vMessage );
			}
			else if(!contains(uriList, messageURI)){
				String shortName = URIHelper.getLastSegment(messageURI);
				LocalizedMessage vMessage = new LocalizedMessage( Helper.getValidationFrameworkSeverity(2),
																ValidateXMLPlugin.getInstance().getString("_UI_PROBLEMS_VALIDATING_REFERENCED_FILE",shortName),
																resource);				
				vMessage.setLineNo(1);
				vMessage.setOffset(0);
				vMessage.setLength(1);
				getOrCreateReporter().addMessage(getValidator(),vMessage );	
				uriList.add(messageURI);				
			}									
		}
	}

	/** 
	 * Clear all tasks from the task list
	 * @param resource the resource who's tasks are being cleared
	 */
	public void clearMarkers(IResource resource) {
		// Removes every message this validator reported for the resource.
		getOrCreateReporter().removeAllMessages(getValidator(), resource);
	}

	/** 
	 * Run action for the XML file being validated
	 * 1 - check to see if validation is available and if not throw a dialog with an error message
	 * 		else perform validation
	 */
	public void run() {		
		// Copies the input to a temporary file, validates that file's URI, and maps the messages
		// back onto the original resource.
		String tmpName = null;
		InputStream in  =null;
		try {
			if(validatorInput.isValidationAvailable()){
				IFile resource =  validatorInput.getFile();
				
				// The temporary file sits in the resource's own folder, so relative references
				// resolve as they would from the original.
				IPath path = resource.getLocation().removeLastSegments(1);
				// The name is fixed; an existing file of that name in the folder is overwritten
				// and later deleted.
				IPath f_path = path.append("__temp_xml__.xml");
	
				tmpName = f_path.toOSString();
				
				in = validatorInput.getInputStream();
				createTempXMLFile(in, tmpName);
	
				// Passing the temp file's URI makes messages carrying that URI count as the
				// document's own.
				validate(URIHelper.getURIForFilePath(f_path.toString()),validatorInput.getText(), resource);
				in.close();
			}
			else{
				if(showDialog){
					String ttl = ValidateXMLPlugin.getInstance().getString("_UI_VALIDATION_ERROR");
					String desc = ValidateXMLPlugin.getInstance().getString("_UI_VALIDATE_NOT_AVAILABLE");
					MessageDialog.openError(Display.getDefault().getActiveShell(),ttl,desc);
				}
			}
		} catch (MessageLimitException e){
			
			// Rethrown so the caller's reporter sees the limit; all other exceptions are only
			// logged.
			throw e;
		}
		catch (Exception e) {
			AbstractMessageLogger logger = (AbstractMessageLogger) ValidateXMLPlugin.getInstance().getMsgLogger();
			logger.writeCurrentThread();
		} 
		finally {
			// delete the temporary file
			if (tmpName != null)
				deleteTempFile(tmpName);
			try { in.close(); } catch (Exception e){}
		}
	}
	public IReporter getReporter() {
		return reporter;
	}

	public void setReporter(IReporter reporter) {
		this.reporter = reporter;
	}

	public IValidator getValidator() {
		return validator;
	}

	public void setValidator(IValidator validator) {
		this.validator = validator;
	}
	
	
	/**
	 * Linear scan; a null list or null URI yields false.
	 */
	protected boolean contains( List list, String uri ) {
		boolean retVal = false;
		if( list == null || uri == null ) 
			return retVal;
		
		for( int i = 0; i < list.size(); i++) {
			if( uri.equals( (String)(list.get(i) ) ) ) {
				retVal = true;
			}
		}
		return retVal;
	}
	
	protected IReporter getOrCreateReporter() {
	
			// Creates a reporter for the input's project with a no-op monitor only when none was
			// set, so validatorInput must already be set.
			if (reporter == null) {
				Helper helper = new Helper();
				reporter =
					new WorkbenchReporter(
						helper,
						new NullProgressMonitor(),
						validatorInput.getFile().getProject());
			}

		return reporter;
	}
}
