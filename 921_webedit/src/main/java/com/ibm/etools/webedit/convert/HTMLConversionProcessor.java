/*
 * Converts an HTML structured model to XHTML, either a model passed in or one loaded from a
 * workspace file, after asking the user for a declaration and public id. The public convert
 * methods gather that info. runConversion stores the model, file and info in instance fields, and
 * the inner runnable reads them back through the no-argument convert. A file's model is read for
 * edit, converted, saved and then released, while a passed-in model is only changed in place. If
 * saving hits an encoding problem, the user is asked whether to save again with the default
 * encoding or to ignore conversion errors.
 */
package com.ibm.etools.webedit.convert;

import com.ibm.etools.webedit.common.utils.ValidateEditUtil;
import com.ibm.etools.webedit.core.WebEditCorePlugin;
import com.ibm.etools.webedit.nls.ResourceHandler;
import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.wst.html.core.internal.document.HTMLConverter;
import org.eclipse.wst.sse.core.StructuredModelManager;
import org.eclipse.wst.sse.core.internal.document.DocumentReader;
import org.eclipse.wst.sse.core.internal.encoding.EncodingRule;
import org.eclipse.wst.sse.core.internal.encoding.IContentDescriptionExtended;
import org.eclipse.wst.sse.core.internal.exceptions.CharConversionErrorWithDetail;
import org.eclipse.wst.sse.core.internal.exceptions.MalformedOutputExceptionWithDetail;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMModel;
import org.w3c.dom.Node;

public class HTMLConversionProcessor {

	/**
	 * These four fields hold the state of one conversion; runConversion sets them before the
	 * progress dialog runs and clears model, file and info afterwards.
	 */
	IDOMModel model = null;
	IFile file = null;
	HTMLConversionInfo info = null;
	ProgressMonitorDialog pmd = null;
	/**
	 * Target name of a processing instruction that counts as an existing XML declaration.
	 */
	private static final String XML = "xml";
	/**
	 * Passed to the dialog to set whether its WML choice is offered; the no-argument constructor
	 * sets it to true.
	 */
	private boolean needWML;

	public HTMLConversionProcessor() {
		this(true);
	}

	public HTMLConversionProcessor(boolean needWML) {
		this.needWML = needWML;
	}

	/**
	 * Returns null without showing anything if there is no display or no active shell; otherwise
	 * it opens the dialog and returns whatever info the dialog reports.
	 */
	public HTMLConversionInfo askInfo(String fileName) {
		HTMLConversionInfo info = null;
		Display display = Display.getCurrent();
		if (display == null) {
			display = Display.getDefault();
			if (display == null) {
				return null;
			}
		}

		Shell shell = display.getActiveShell();
		if (shell == null) {
			return null;
		}

		HTMLConversionDialog dialog = new HTMLConversionDialog(shell, fileName);
		dialog.needWML(needWML);
		dialog.open();
		info = dialog.getInfo();
		return info;
	}

	/**
	 * Reports 4 units of the task's total of 10, 2 after setting the declaration and 2 after
	 * cleanup.
	 */
	private void convert(IDOMModel model, String declaration, String publicId) {
		if (model == null)
			return;

		HTMLConverter converter = new HTMLConverter();
		// An existing declaration, or any JSP document, wins: the requested declaration is
		// dropped, but the public id is still passed on.
		if (declaration != null && hasDeclaration(model))
			declaration = null;

		converter.setDeclaration(model, declaration, publicId);

		pmd.getProgressMonitor().worked(2);

		converter.cleanupModel(model);

		pmd.getProgressMonitor().worked(2);
	}

	/**
	 * Together with the model conversion this reports 8 of the 10 units; if the file yields no DOM
	 * model, nothing is reported or changed.
	 */
	private void convert(IFile file, String declaration, String publicId) throws IOException, CoreException {
		IDOMModel model = readModel(file);
		if (model == null)
			return;
		pmd.getProgressMonitor().worked(2);

		try {
			convert(model, declaration, publicId);
			writeModel(model, file);
		}
		finally {
			if (model != null)
				model.releaseFromEdit();
		}

		pmd.getProgressMonitor().worked(2);
	}

	/**
	 * The true argument lets validateEdit prompt the user; any status that is not OK stops the
	 * conversion before the file is read.
	 */
	private boolean validateState(IFile file) {
		Shell shell = WebEditCorePlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();
		IStatus status = ValidateEditUtil.validateEdit(file, shell, true);
		return status.isOK();
	}

	/**
	 * Called from the progress runnable; when both fields are set, a model takes precedence over a
	 * file, and read or save failures are dropped here.
	 */
	private void convert() {
		String declaration = null;
		String publicId = null;

		if (info != null) {
			declaration = info.getDeclaration();
			publicId = info.getPublicId();
		}

		if (model != null) {
			convert(model, declaration, publicId);
		}
		else if (file != null) {
			try {
				convert(file, declaration, publicId);
			}
			catch (IOException e) {
			}
			catch (CoreException e) {
			}
		}
	}

	/**
	 * Passes a null file name to the dialog, since there is no file; a cancelled or missing dialog
	 * gives null info, which the next overload ignores.
	 */
	public void convert(IDOMModel model) {
		if (model == null)
			return;

		convert(model, askInfo(null));
	}

	public void convert(IDOMModel model, HTMLConversionInfo info) {
		if (model == null)
			return;

		if (info == null)
			return;

		runConversion(model, null, info);
	}

	/**
	 * The user is asked first and the file is validated only afterwards, so cancelling the dialog
	 * never triggers a validate-edit prompt.
	 */
	public void convert(IFile file) {
		if (file == null)
			return;

		HTMLConversionInfo info = null;
		info = askInfo(file.getName());

		if (info == null)
			return;

		if (!validateState(file))
			return;

		runConversion(null, file, info);
	}

	/**
	 * Only the document's top-level children are scanned, so an xml processing instruction nested
	 * deeper is not counted.
	 */
	private boolean hasDeclaration(IDOMModel model) {
		if (model == null)
			return false;

		IDOMDocument document = model.getDocument();
		if (document == null)
			return false;

		if (document.isJSPDocument())
			return true;

		for (Node child = document.getFirstChild(); child != null; child = child.getNextSibling()) {
			if (child.getNodeType() == Node.PROCESSING_INSTRUCTION_NODE) {
				String target = child.getNodeName();
				if (target == null)
					continue;

				if (target.equals(XML))
					return true;
			}
		}

		return false;
	}

	/**
	 * Fields are set before run because the runnable has no parameters and reads them from this
	 * object.
	 */
	private void runConversion(IDOMModel model, IFile file, HTMLConversionInfo info) {
		this.model = model;
		this.file = file;
		this.info = info;

		Shell shell = WebEditCorePlugin.getDefault().getWorkbench().getActiveWorkbenchWindow().getShell();
		pmd = new ProgressMonitorDialog(shell);
		try {
			// fork false runs the work in the UI thread, which the model and dialogs need;
			// cancelable false hides the cancel button, and exceptions are ignored.
			pmd.run(false, false, new RunnableWithProgress());
		}
		catch (Exception e) {
		}

		this.model = null;
		this.file = null;
		this.info = null;
	}

	/**
	 * Declares a task of 10 units; the file title includes the file name formatted into the
	 * message.
	 */
	class RunnableWithProgress implements IRunnableWithProgress {

		public void run(IProgressMonitor monitor) {
			Object[] args = null;
			if (file != null) {
				args = new Object[1];
				args[0] = file.getName();
				monitor.beginTask(MessageFormat.format(ResourceHandler.UI_Converting_to_XHTML, args), 10);
			}
			else {
				monitor.beginTask(ResourceHandler.UI_Converting_to_XHTML_2, 10);
			}

			convert();

			monitor.done();
		}

	}

	/**
	 * Returns null when the model manager yields a model that is not a DOM model.
	 */
	private IDOMModel readModel(IFile file) throws IOException, CoreException {
		if (file == null)
			return null;

		IStructuredModel model = null;

		IModelManager manager = StructuredModelManager.getModelManager();
		model = manager.getModelForEdit(file);
		if (model instanceof IDOMModel) {
			return (IDOMModel) model;
		}
		return null;
	}

	/**
	 * A missing model, file or structured document skips the save silently.
	 */
	private void writeModel(IDOMModel model, IFile file) throws IOException, CoreException {
		if (model == null || file == null) {
			return;
		}

		IStructuredDocument flatModel = model.getStructuredDocument();
		if (flatModel == null) {
			return;
		}

		ModelManagerUtil.updateEncodingMemento(model);

		try {
			try {
				// the save is skipped when it is left to the document provider
				String value = System.getProperty("save_by_document_provider");
				if (value == null || !value.equals("on")) {
					model.save(file);
				}
			}
			catch (CoreException exception) {
				IStatus status = exception.getStatus();

				// Only a single status caused by UnsupportedEncodingException gets the retry
				// prompt; any other failure is rethrown to the caller.
				if ((status == null) || (status instanceof MultiStatus)) {
					throw exception;
				}

				Throwable realexception = status.getException();
				if ((realexception == null) || !(realexception instanceof UnsupportedEncodingException)) {
					throw exception;
				}

				IContentDescription contentDescription;
				// The encoding is detected again from the current document text, preferring the
				// detected charset over the declared one.
				contentDescription = Platform.getContentTypeManager().getDescriptionFor(new DocumentReader(model.getStructuredDocument()), ModelManagerUtil.getBaseLocation(model), IContentDescription.ALL);
				String foundEncoding = null;
				String defaultToUse = null;
				boolean tryDefault = false;

				if (contentDescription != null) {
					foundEncoding = (String) contentDescription.getProperty(IContentDescriptionExtended.DETECTED_CHARSET);
					if (foundEncoding == null) {
						foundEncoding = (String) contentDescription.getProperty(IContentDescription.CHARSET);
					}
					defaultToUse = (String) contentDescription.getProperty(IContentDescriptionExtended.APPROPRIATE_DEFAULT);
					String dialogTitle = ResourceHandler.Save_problems_UI_;
					tryDefault = openUnsupportEncodingForSave(foundEncoding, defaultToUse, dialogTitle, Display.getCurrent().getActiveShell());
				}
				// If no content description was found, tryDefault stays false and the file is left
				// unsaved.
				if (tryDefault) {
					model.save(file, EncodingRule.FORCE_DEFAULT);
				}
				else {
					return;
				}
			}
		}
		catch (MalformedOutputExceptionWithDetail malformedException) {
			// Answering OK saves again, ignoring characters the target encoding cannot represent;
			// Cancel leaves the file unsaved.
			boolean userOK = openUnconvertableCharactersWarningForSave(malformedException, Display.getCurrent().getActiveShell());
			if (userOK) {
				model.save(file, EncodingRule.IGNORE_CONVERSION_ERROR);
			}
			else {
				return;
			}

		}
		catch (CharConversionErrorWithDetail charConversionException) {
			boolean userOK = openUnconvertableCharactersWarningForSave(charConversionException, Display.getCurrent().getActiveShell());
			if (userOK) {
				model.save(file, EncodingRule.IGNORE_CONVERSION_ERROR);
			}
			else {
				return;
			}
		}
	}

	private boolean openUnsupportEncodingForSave(String foundEncoding, String defaultEncodingToUse, String dialogTitle, Shell topshell) {
		// With no shell to ask, the save falls back to the default encoding without prompting.
		if (topshell == null) {
			return true;
		}

		Object[] args = {foundEncoding, defaultEncodingToUse};
		String msg = MessageFormat.format(ResourceHandler._UI_This_encoding___0___is_not_supported__Continue_the_save_using_the_default___1____1, args);

		// Button 0 is OK, so an open result of 0 means the user agreed.
		MessageDialog warning = new MessageDialog(topshell, dialogTitle, null, msg, MessageDialog.QUESTION, new String[]{IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL}, 0);

		// opens modal dialog
		if (warning.open() == 0) {
			return true;
		}
		return false;
	}

	private boolean openUnconvertableCharactersWarningForSave(MalformedOutputExceptionWithDetail outputException, Shell shell) {
		String title = ResourceHandler._UI_Encoding_warning;
		// The message is given the attempted encoding and the position of the first character that
		// failed.
		String msg = MessageFormat.format(ResourceHandler._UI_cannot_convert_some_characters, outputException.getAttemptedIANAEncoding(), Integer.toString(outputException.getCharPosition()));

		MessageDialog warning = new MessageDialog(shell, title, null, msg, MessageDialog.QUESTION, new String[]{IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL}, 0);

		// opens modal dialog
		if (warning.open() == 0) {
			return true;
		}
		return false;
	}

	private boolean openUnconvertableCharactersWarningForSave(CharConversionErrorWithDetail outputException, Shell shell) {
		String title = ResourceHandler._UI_Encoding_warning;
		// This variant's message names only the charset, since no character position is used.
		String msg = MessageFormat.format(ResourceHandler._UI_cannot_convert_some_characters2, outputException.getCharsetName());

		MessageDialog warning = new MessageDialog(shell, title, null, msg, MessageDialog.QUESTION, new String[]{IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL}, 0);

		// opens modal dialog
		if (warning.open() == 0) {
			return true;
		}
		return false;
	}

}
