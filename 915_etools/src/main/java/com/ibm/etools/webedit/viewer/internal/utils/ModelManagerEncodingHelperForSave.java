package com.ibm.etools.webedit.viewer.internal.utils;

import com.ibm.etools.webedit.viewer.internal.utils.ModelManagerEncodingHelper.EncodingHolder;
import com.ibm.etools.webtools.webedit.common.WebToolsWebEditCommonPlugin;
import com.ibm.icu.text.BreakIterator;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.UnsupportedCharsetException;

import org.eclipse.core.filebuffers.FileBuffers;
import org.eclipse.core.filebuffers.ITextFileBuffer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.ui.actions.WorkspaceModifyOperation;
import org.eclipse.wst.sse.core.internal.FileBufferModelManager;
import org.eclipse.wst.sse.core.internal.document.DocumentReader;
import org.eclipse.wst.sse.core.internal.encoding.CodedStreamCreator;
import org.eclipse.wst.sse.core.internal.encoding.EncodingMemento;
import org.eclipse.wst.sse.core.internal.encoding.EncodingRule;
import org.eclipse.wst.sse.core.internal.encoding.IContentDescriptionExtended;
import org.eclipse.wst.sse.core.internal.exceptions.CharConversionErrorWithDetail;
import org.eclipse.wst.sse.core.internal.exceptions.MalformedInputExceptionWithDetail;
import org.eclipse.wst.sse.core.internal.exceptions.MalformedOutputExceptionWithDetail;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.text.IStructuredDocument;

/**
 * Helper for ModelManager save.<br/>
 * {@link #save(IStructuredModel, IFile, EncodingRule)} is main method to save model to the file with conversion.
 */
public class ModelManagerEncodingHelperForSave {
	/**
	 * save model instance with converting encoding.
	 * @param model
	 * @param rule
	 * @throws CoreException
	 * @throws IOException
	 * @throws UnsupportedCharsetException
	 */
	public static void save(IStructuredModel model, EncodingRule rule) throws CoreException, IOException, UnsupportedCharsetException {
		// The target file comes from the model's file buffer when one exists, otherwise from the
		// model's base location; it may be null if that location is outside the workspace.
		save(model, getFile(model), rule);
	}

	/**
	 * save model instance with converting encoding.
	 * @param model
	 * @param file
	 * @param rule
	 * @throws CoreException
	 * @throws IOException
	 * @throws UnsupportedCharsetException
	 */
	public static void save(IStructuredModel model, IFile file, EncodingRule rule) throws CoreException, IOException, UnsupportedCharsetException {
		// A buffer is used only when the model has a file buffer whose location matches the target
		// file; saving to any other file takes the plain model save path.
		ITextFileBuffer buffer = getBufferForSave(model, file);
		if (buffer == null) {
			// model is not managed, use default saving logic.
			model.save(file);
		} else {
			save(model, file, rule, new ModelDumper(), buffer);
		}
	}

	/**
	 * Each rule gets its own handler so that, on failure, the encoding used to locate the bad
	 * character matches the encoding the handler actually tried to write.
	 */
	private static void save(IStructuredModel model, IFile file, EncodingRule rule, ModelDumper dumper, final ITextFileBuffer buffer) throws CoreException, IOException, UnsupportedCharsetException {
		SaveHandler handler = null;
		if (rule == EncodingRule.FORCE_DEFAULT) {
			handler = new SaveHandlerForForceDefault(model, file, dumper, buffer);
		}
		else if (rule == EncodingRule.IGNORE_CONVERSION_ERROR) {
			handler = new SaveHandlerForIgnoreConversionError(model, file, dumper, buffer);
		}
		else {
			// rule = EncodingRule.CONTENT_BASED (default)
			handler = new SaveHandlerForContentBased(model, file, dumper, buffer);
		}
		try {
			handler.doSave();
		} catch (CoreException e) {
			// Translate charset exception
			IStatus status = e.getStatus();
			// An OK or missing status carries no charset cause, so the original exception is
			// rethrown unchanged.
			if (status != null && !status.isOK()) {
				if (status.getException() instanceof UnsupportedCharsetException) {
					throw (UnsupportedCharsetException) status.getException();
				}
				CharacterCodingException ce = null; 
				if (status.getException() instanceof CharacterCodingException) {
					ce = (CharacterCodingException) status.getException();
				}
				// A file buffer status with code 3 is treated as an encoding failure even when no
				// CharacterCodingException is attached, so it is reported with a position like the
				// others.
				if ("org.eclipse.core.filebuffers".equals(status.getPlugin()) && status.getCode() == 3) {
					ce = new CharacterCodingException();
				}
				
				// Exceptions that already carry detail are rethrown as they are; others are turned
				// into a MalformedOutputExceptionWithDetail giving the first character offset that
				// the chosen encoding cannot write.
				if (ce != null) {
					// check again problem is encoding ?
					if ((Object) ce instanceof CharConversionErrorWithDetail || (Object) ce instanceof MalformedInputExceptionWithDetail) {
						// encoding error is already reported.
						throw ce; // rethrow
					} else {
						// find the position in the model that cannot be encoded.
						IStructuredModel model2 = handler.getModel();
						// The encoding is asked for only after the failure, so for the
						// force-default handler it is the default encoding that was just tried.
						EncodingHolder enc = handler.getEncoding();
						// The position may be -1 if every character can be encoded, for example
						// when the failure came from something other than the text.
						int pos = findCharcterCodingExceptionPosition(model2, enc.java);
						throw new MalformedOutputExceptionWithDetail(enc.java, enc.iana, pos);
					}
				} else {
					throw e;
				}
			} else {
				throw e;
			}
		}
	}

	/**
	 * Writes the model with the strategy matching the rule; a null rule is treated as
	 * content-based, and any other rule writes nothing.
	 */
	private static class ModelDumper {
		public void dump(IStructuredModel model, IFile file, EncodingRule rule) throws CoreException, IOException, UnsupportedCharsetException {
			if (rule == null || rule == EncodingRule.CONTENT_BASED) {
				model.save(file);
			}
			else if (rule == EncodingRule.FORCE_DEFAULT) {
				model.save(file, rule);
			}
			else if (rule == EncodingRule.IGNORE_CONVERSION_ERROR) {
				// The ignore-conversion-error rule bypasses model.save and writes the coded stream
				// directly so the rule reaches the encoder.
				saveStructuredDocument(model.getStructuredDocument(), file, rule);
			}
		}
	}

	/**
	 * Strategy for one save rule: doSave writes the file, and getEncoding and getModel are used
	 * only to build the error report after a failed save.
	 */
	private static interface SaveHandler {
		void doSave() throws CoreException, IOException, UnsupportedCharsetException;
		EncodingHolder getEncoding();
		IStructuredModel getModel();
	}

	private static class SaveHandlerForContentBased implements SaveHandler {
		private ModelDumper dumper;
		private IStructuredModel model;
		private IFile file;
		private final ITextFileBuffer buffer;

		public SaveHandlerForContentBased(IStructuredModel model, IFile file, ModelDumper dumper, ITextFileBuffer buffer) {
			this.model = model;
			this.file = file;
			this.dumper = dumper;
			this.buffer = buffer;
		}
		/*
		 * @see com.ibm.etools.webedit.viewer.internal.utils.ModelManagerEncodingHelperForSave.SaveHandler#doSave()
		 */
		public void doSave() throws CoreException, IOException, UnsupportedCharsetException {
			dumper.dump(model, file, EncodingRule.CONTENT_BASED);
		}
		
		/*
		 * @see com.ibm.etools.webedit.viewer.internal.utils.ModelManagerEncodingHelperForSave.SaveHandler#getEncoding()
		 */
		public EncodingHolder getEncoding() {
			// The file's explicit charset is preferred only when it agrees with the buffer's
			// encoding; otherwise the encoding detected from the content is used.
			EncodingHolder enc = getExplicitEncodingForSave(model, file, buffer);
			if (enc == null) {
				enc = getDetectedEncodingForSave(model, file);
			}
			return enc;
		}
		/*
		 * @see com.ibm.etools.webedit.viewer.internal.utils.ModelManagerEncodingHelperForSave.SaveHandler#getModel()
		 */
		public IStructuredModel getModel() {
			return model;
		}
	}
	
	private static class SaveHandlerForForceDefault implements SaveHandler {
		private ModelDumper dumper;
		private IStructuredModel model;
		private IFile file;
		private ITextFileBuffer buffer;

		public SaveHandlerForForceDefault(IStructuredModel model, IFile file, ModelDumper dumper, ITextFileBuffer buffer) {
			this.model = model;
			this.file = file;
			this.dumper = dumper;
			this.buffer = buffer;
		}
		
		/*
		 * @see com.ibm.etools.webedit.viewer.internal.utils.ModelManagerEncodingHelperForSave.SaveHandler#doSave()
		 */
		public void doSave() throws CoreException, IOException, UnsupportedCharsetException {
			// Captured before the buffer encoding is switched so it can be restored if the write
			// fails.
			EncodingHolder explicitEncoding = getExplicitEncodingForSave(model, file, buffer);
			
			try {
				EncodingHolder defaultEncoding = getDefaultEncodingForSave(model, file);
				// temporary set to default encoding
				setEncodingForSave(model, file, defaultEncoding.java, null, buffer);
				
				// The default encoding is kept on success; the previous encoding is put back only
				// when the dump throws, and the exception still propagates.
				boolean done = false;
				try{
					dumper.dump(model, file, EncodingRule.FORCE_DEFAULT);
					done = true;
				}finally{
					if(!done){
						// restore encoding if dumping is faild.
						final String javaEncdoing = explicitEncoding == null ? null : explicitEncoding.java;
						setEncodingForSave(model, file, javaEncdoing, null, buffer);
					}
				}
			} catch (InterruptedException e) {
				// Interruption of the workspace operation is reported as a cancellation.
				throw new OperationCanceledException();
			} catch (InvocationTargetException e) {
				IStatus status = new Status(Status.ERROR, WebToolsWebEditCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, e.getLocalizedMessage(), e);
				throw new CoreException(status);
			}
		}
		
		/*
		 * @see com.ibm.etools.webedit.viewer.internal.utils.ModelManagerEncodingHelperForSave.SaveHandler#getEncoding()
		 */
		public EncodingHolder getEncoding() {
			return getDefaultEncodingForSave(model, file);
		}
		/*
		 * @see com.ibm.etools.webedit.viewer.internal.utils.ModelManagerEncodingHelperForSave.SaveHandler#getModel()
		 */
		public IStructuredModel getModel() {
			return model;
		}
	}
	
	private static class SaveHandlerForIgnoreConversionError implements SaveHandler {
		private ModelDumper dumper;
		private IStructuredModel model;
		private IFile file;
		private final ITextFileBuffer buffer;

		public SaveHandlerForIgnoreConversionError(IStructuredModel model, IFile file, ModelDumper dumper, ITextFileBuffer buffer) {
			this.model = model;
			this.file = file;
			this.dumper = dumper;
			this.buffer = buffer;
		}
		
		/*
		 * @see com.ibm.etools.webedit.viewer.internal.utils.ModelManagerEncodingHelperForSave.SaveHandler#doSave()
		 */
		public void doSave() throws CoreException, IOException, UnsupportedCharsetException {
			// This dump writes the file directly, so the buffer is reverted afterwards to reload
			// what was just written.
			dumper.dump(model, file, EncodingRule.IGNORE_CONVERSION_ERROR);
			// revert saved file. finally content is not saved.
			buffer.revert(null);
		}
		
		/*
		 * @see com.ibm.etools.webedit.viewer.internal.utils.ModelManagerEncodingHelperForSave.SaveHandler#getEncoding()
		 */
		public EncodingHolder getEncoding() {
			// Unlike the content-based handler, this looks the buffer up again from the model and
			// file instead of using the stored one.
			EncodingHolder enc = getExplicitEncodingForSave(model, file);
			if (enc == null) {
				enc = getDetectedEncodingForSave(model, file);
			}
			return enc;
		}
		/*
		 * @see com.ibm.etools.webedit.viewer.internal.utils.ModelManagerEncodingHelperForSave.SaveHandler#getModel()
		 */
		public IStructuredModel getModel() {
			return model;
		}
	}

	private static IFile getFile(IStructuredModel model) {
		// get target to save
		// use base location of model if the model has no file buffer.
		if (FileBufferModelManager.getInstance().isExistingBuffer(model.getStructuredDocument())) {
			ITextFileBuffer buffer = FileBufferModelManager.getInstance().getBuffer(model.getStructuredDocument());
			return FileBuffers.getWorkspaceFileAtLocation(buffer.getLocation());
		}
		return FileBuffers.getWorkspaceFileAtLocation(new Path(ModelManagerUtil.getBaseLocation(model)));
	}

	private static void saveStructuredDocument(IStructuredDocument structuredDocument, IFile file, EncodingRule rule) throws UnsupportedCharsetException, CoreException, IOException {
		// save CodedStream
		CodedStreamCreator codedStreamCreator = new CodedStreamCreator();
		// The document is read through a Reader so CodedStreamCreator can detect and apply the
		// encoding from the content.
		Reader reader = new DocumentReader(structuredDocument);
		codedStreamCreator.set(file, reader);

		// keep memento for later stage of save
		codedStreamCreator.setPreviousEncodingMemento(structuredDocument.getEncodingMemento());

		// update memento for the save
		EncodingMemento encodingMemento = codedStreamCreator.getCurrentEncodingMemento();
		// The document's memento is replaced before the bytes are produced, so it reflects the
		// encoding used for this save even if writing later fails.
		structuredDocument.setEncodingMemento(encodingMemento);

		// create coded byte stream from codedStreamCreator
		ByteArrayOutputStream codedByteStream = codedStreamCreator.getCodedByteArrayOutputStream(rule);
		// The whole document is encoded in memory first, so an encoding error is thrown before the
		// file is touched.
		InputStream codedStream = new ByteArrayInputStream(codedByteStream.toByteArray());

		// Create IFile
		if (file.exists()) {
			// setContents is called with force and keepHistory set to true; create is called
			// without force.
			file.setContents(codedStream, true, true, null);
		} else {
			file.create(codedStream, false, null);
		}

		// clean up
		codedByteStream.close();
		codedStream.close();
	}
	/**
	 * Subtract CharacterCodingException position if the exception occured.
	 * @param model
	 * @param javaEncoding
	 * @return the start position of CharacterCodingException. -1 is returned if no exception occured.
	 */
	public static int findCharcterCodingExceptionPosition(IStructuredModel model, String javaEncoding) {
		return findCharcterCodingExceptionPosition(model.getStructuredDocument().get(), javaEncoding);
	}
	/**
	 * Subtract CharacterCodingException position if the exception occured.
	 * @param content
	 * @param javaEncoding
	 * @return the start position of CharacterCodingException. -1 is returned if no exception occured.
	 */
	static int findCharcterCodingExceptionPosition(String content, String javaEncoding) {
		// Content must be non-null and the encoding name non-empty; an unknown name makes
		// Charset.forName throw.
		Assert.isNotNull(content);
		Assert.isLegal(javaEncoding != null && javaEncoding.length() > 0);
		CharsetEncoder encoder = Charset.forName(javaEncoding).newEncoder();
		// Quick check on the whole text first; the per-character scan runs only if this fails.
		if (encoder.canEncode(content)) {
			return -1;
		}
		
		String text = content;
		// The text is scanned one user-perceived character at a time so surrogate pairs and
		// combining sequences are tested as a unit; for "aé€" encoded in US-ASCII, the result is
		// 1.
		BreakIterator it = BreakIterator.getCharacterInstance();
		it.setText(text);
		int start = it.first();
		int end = it.next();
		while (end != BreakIterator.DONE) {
			String c = text.substring(start, end); 
			if (!encoder.canEncode(c)) {
				return start;
			}
			start = end;
			end = it.next();
		}
		return -1;
	}
	
	/**
	 * Get detected encoding. RuntimeEncoding for save and fallbackEncoding are not considered.
	 * @param model
	 * @param file
	 * @return
	 */
	public static EncodingHolder getDetectedEncodingForSave(IStructuredModel model, IFile file) {
		String javaEncoding = null;
		String iana = null;
	
		try {
			// Detection reads the current document text, not the file on disk, using the file name
			// to choose the content type.
			IContentDescription desc = Platform.getContentTypeManager().getDescriptionFor(new DocumentReader(model.getStructuredDocument()), file.getName(), IContentDescription.ALL);
			javaEncoding = desc.getCharset();
			iana = (String) desc.getProperty(IContentDescriptionExtended.DETECTED_CHARSET);
		} catch (IOException e) {
			// invalid content (somehow)
		}

		if (javaEncoding == null) {
			// If no charset is found, the model's default encoding is used.
			return ModelManagerEncodingHelper.getDefault(model, file);
		}
		if (iana == null) {
			// no detected IANA name, use the java name
			iana = javaEncoding;
		}
		return new EncodingHolder(javaEncoding, iana);
	}
	
	/**
	 * Get explicit encoding for save operation. Both encoding are obtained from resource.<br/>
	 * charset of {@link IFile#getCharset(boolean)} with <code>false</code> is used for both java and IANA name,
	 * only when it equals the encoding of the file buffer. <br/>
	 * <br/>
	 * Otherwise, <code>null</code> is returned.
	 * 
	 * @param model
	 * @param file
	 * @return
	 */
	public static EncodingHolder getExplicitEncodingForSave(IStructuredModel model, IFile file) {
		return getExplicitEncodingForSave(model, file, getBufferForSave(model, file));
	}

	private static EncodingHolder getExplicitEncodingForSave(IStructuredModel model, IFile file, ITextFileBuffer buffer) {
		String resourceCharset = null;
		try {
			resourceCharset = file.getCharset(false);
		} catch (CoreException e) {
		}
		// A charset set on the resource itself (getCharset(false) ignores inherited and detected
		// values) counts only if the buffer has the same encoding; buffer must not be null here.
		if (resourceCharset != null && resourceCharset.equals(buffer.getEncoding())) {
			return new EncodingHolder(resourceCharset, resourceCharset);
		}
		return null;
	}
	/**
	 * Get default encoding for save operation.
	 * @param model
	 * @param file
	 * @return
	 */
	public static EncodingHolder getDefaultEncodingForSave(IStructuredModel model, IFile file) {
		return ModelManagerEncodingHelper.getDefault(model, file);
	}
	
	/**
	 * Set encoding to the file buffer of the model.
	 * @param model target model
	 * @param target target file
	 * @param javaEncoding java encoding
	 * @param monitor
	 * @throws InvocationTargetException
	 * @throws InterruptedException
	 */
	public static void setEncodingForSave(final IStructuredModel model, final IFile target, final String javaEncoding, IProgressMonitor monitor) throws InvocationTargetException, InterruptedException {
		setEncodingForSave(model, target, javaEncoding, monitor, getBufferForSave(model, target));
	}
	
	private static void setEncodingForSave(final IStructuredModel model, final IFile target, final String javaEncoding, IProgressMonitor monitor, final ITextFileBuffer buffer) throws InvocationTargetException, InterruptedException {
		// Wrapping the change in a WorkspaceModifyOperation on the target runs it under that
		// file's scheduling rule.
		WorkspaceModifyOperation op = new WorkspaceModifyOperation(target) {
			protected void execute(IProgressMonitor monitor) throws CoreException, InvocationTargetException, InterruptedException {
				buffer.setEncoding(javaEncoding);
			}
		};
		op.run(monitor);
	}
	
	private static ITextFileBuffer getBufferForSave(IStructuredModel model, IFile file) {
		if (model == null || file == null) {
			return null;
		}
		if (FileBufferModelManager.getInstance().isExistingBuffer(model.getStructuredDocument())) {
			ITextFileBuffer buffer = FileBufferModelManager.getInstance().getBuffer(model.getStructuredDocument());
			// The file's workspace path is normalized before being compared with the buffer
			// location, so an equivalent path still matches.
			IPath fileLocation = FileBuffers.normalizeLocation(file.getFullPath());
			if (fileLocation.equals(buffer.getLocation())) {
				return buffer;
			}
		}
		return null;
	}

	/**
	 * Check whether encoding conflict checking can be ignored or not for model.
	 * @param model
	 * @return if this methods return <code>true</code>, the encoding conflict checking for model should be bypassed.
	 */
	public static boolean canIgnoreEncodingConflict(IStructuredModel model) {
		// An unknown content type id gives null, and the conflict check is then not bypassed.
		IContentType type = Platform.getContentTypeManager().getContentType(model.getContentTypeIdentifier());
		if (type == null) {
			return false;
		}
		IContentType fragment = Platform.getContentTypeManager().getContentType("org.eclipse.jst.jsp.core.jspfragmentsource"); //$NON-NLS-1$
		// The check is bypassed only for JSP fragment content types and their subtypes.
		return type.isKindOf(fragment);
	}
}
