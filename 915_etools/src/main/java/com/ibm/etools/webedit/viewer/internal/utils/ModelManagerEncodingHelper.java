package com.ibm.etools.webedit.viewer.internal.utils;

import com.ibm.etools.webtools.webedit.common.WebToolsWebEditCommonPlugin;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.CharConversionException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.UnmappableCharacterException;
import java.nio.charset.UnsupportedCharsetException;

import org.eclipse.core.filebuffers.FileBuffers;
import org.eclipse.core.filebuffers.ITextFileBuffer;
import org.eclipse.core.filebuffers.LocationKind;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.content.IContentDescription;
import org.eclipse.core.runtime.content.IContentType;
import org.eclipse.wst.sse.core.internal.encoding.EncodingRule;
import org.eclipse.wst.sse.core.internal.encoding.IContentDescriptionExtended;
import org.eclipse.wst.sse.core.internal.exceptions.MalformedInputExceptionWithDetail;
import org.eclipse.wst.sse.core.internal.provisional.IModelManager;
import org.eclipse.wst.sse.core.internal.provisional.IStructuredModel;
import org.eclipse.wst.sse.core.internal.provisional.exceptions.ResourceAlreadyExists;
import org.eclipse.wst.sse.core.internal.provisional.exceptions.ResourceInUse;

/**
 * <p>
 * This helper class to get IStructuredModel with corresponding encoding rule.
 * This is an enhanced API of IModelManager based on the definition of EncodingRule.
 * </p>
 * 
 * @see IModelManager
 * @see EncodingRule
 */
public class ModelManagerEncodingHelper {

	/**
	 * This is used by findCharcterCodingExceptionPosition method to match behavior of
	 * FileBuffer.
	 *  true  : different character detection from FileBuffer
	 *  false : replacement-character detection only
	 */
	private static final boolean USE_STRICT_ERROR_DETECTION = true;
	
	/** ContentType ID of JSP fragment. */
	static final String CONTENTTYPE_ID_JSPFRAGMENT = "org.eclipse.jst.jsp.core.jspfragmentsource";

	/** Bundle ID of the file buffers plug-in. */
	static final String FILE_BUFFER_BUNDLE_ID = "org.eclipse.core.filebuffers";
	
	/**
	 * getModel function of SSE use just IFile.getCharset() have to IANA name
	 * for I/O by default java encoding. And it uses following logic to check encoding error:
	 * 1. check encoding error when loading file to a structuredDocument
	 * 2. check encoding error when saving structuredDocument to a file
	 * This class implements original behavior of getModel for following encoding rule:
	 * 1. EncodingRule.NULL (normal use)
	 * 	 1.1. check encoding error when loading file to a structuredDocument
	 *   1.2. check encoding error when saving structuredDocument to a file
	 */
	public static IStructuredModel getModelForRead(IModelManager mm, IFile file)
			throws UnsupportedCharsetException, IOException, CoreException
	{
		return getModelForRead(mm, file, null);
	}

	public static IStructuredModel getModelForEdit(IModelManager mm, IFile file)
			throws UnsupportedCharsetException, IOException, CoreException
	{
		return getModelForEdit(mm, file, null);
	}

	public static IStructuredModel getNewModelForEdit(IModelManager mm, IFile file, final boolean force)
			throws UnsupportedCharsetException, IOException, CoreException, ResourceAlreadyExists, ResourceInUse
	{
		return getModelFor(mm, file, null, new ModelHandler() {
			@Override
			public IStructuredModel get() throws UnsupportedCharsetException, IOException, CoreException, ResourceAlreadyExists, ResourceInUse {
				return mm.getNewModelForEdit(file, force);
			}
			@Override
			public void release(IStructuredModel model) {
				model.releaseFromEdit();
			}
		});
	}

	public static IStructuredModel getNewModelForRead(IModelManager mm, IFile file, final boolean force)
			throws UnsupportedCharsetException, IOException, CoreException, ResourceAlreadyExists, ResourceInUse
	{
		return getModelFor(mm, file, null, new ModelHandler() {
			@Override
			public IStructuredModel get() throws UnsupportedCharsetException, IOException, CoreException, ResourceAlreadyExists, ResourceInUse {
				return mm.getNewModelForRead(file, force);
			}
			@Override
			public void release(IStructuredModel model) {
				model.releaseFromRead();
			}
		});
	}
	
	/**
	 * <p>
	 * This is original getModelForRead method to use encoding control.
	 * </p>
	 * <p>
	 * This method depends EncodingRule.
	 * </p>
	 * 
	 * @param mm
	 * @param file
	 * @param rule
	 * @return
	 * @throws UnsupportedCharsetException
	 * @throws IOException
	 * @throws CoreException
	 */
	public static IStructuredModel getModelForRead(IModelManager mm, IFile file, EncodingRule rule)
			throws UnsupportedCharsetException, IOException, CoreException
	{
		// These catches exist only to satisfy getModelFor's throws clause. This handler's get()
		// declares neither exception, so the method either returns a model or propagates one of
		// its declared exceptions.
		try {
			return getModelFor(mm, file, rule, new ModelHandler() {
				@Override
				public IStructuredModel get() throws UnsupportedCharsetException, IOException, CoreException {
					return mm.getModelForRead(file);
				}
				@Override
				public void release(IStructuredModel model) {
					model.releaseFromRead();
				}
			});
		} catch (ResourceAlreadyExists exc) {
			/* no operation */
		} catch (ResourceInUse exc) {
			/* no operation */
		}
		
		throw new RuntimeException("Program Error."); /* this must be unreachable */
	}

	/**
	 * <p>
	 * This is original getModelForEdit method to use encoding control.
	 * </p>
	 * <p>
	 * This method depends EncodingRule.
	 * </p>
	 * 
	 * @param mm
	 * @param file
	 * @param rule
	 * @return
	 * @throws UnsupportedCharsetException
	 * @throws IOException
	 * @throws CoreException
	 */
	public static IStructuredModel getModelForEdit(IModelManager mm, IFile file, EncodingRule rule)
			throws UnsupportedCharsetException, IOException, CoreException
	{		
		try {
			return getModelFor(mm, file, rule, new ModelHandler() {
				@Override
				public IStructuredModel get() throws UnsupportedCharsetException, IOException, CoreException {
					return mm.getModelForEdit(file);
				}
				@Override
				public void release(IStructuredModel model) {
					model.releaseFromEdit();
				}
			});
		} catch (ResourceAlreadyExists exc) {
			/* no operation */
		} catch (ResourceInUse exc) {
			/* no operation */
		}
		
		throw new RuntimeException("Program Error."); /* this must be unreachable */
	}

	private static interface ModelHandler {
		IStructuredModel get() throws UnsupportedCharsetException, IOException, CoreException, ResourceAlreadyExists, ResourceInUse;
		void release(IStructuredModel model);
	}
	
	/**
	 * Holds at most one model and releases it only while it owns it. delegateOwner hands the model
	 * to the caller so the closing release() in getModelFor leaves it alone.
	 */
	private static class ModelHolder {
		private final ModelHandler handler;
		private boolean hasOwnership;
		private IStructuredModel model;
		
		public ModelHolder(ModelHandler theHandler) {
			handler = theHandler;
		}
		
		public void loadModel(IFile file, String encoding)
				throws UnsupportedCharsetException, IOException, CoreException, ResourceAlreadyExists, ResourceInUse
		{
			// Releasing first means a second load never leaves the earlier model unreleased.
			release();									/* release current */
			// Ownership is set before get(). If get() throws, model is still null, so release()
			// does nothing.
			hasOwnership = true;
			
			try {
				model = handler.get();
			} catch (CoreException exc) {
				// The encoding is used only here, to report errors. An encoding problem in the
				// status becomes UnsupportedCharsetException or MalformedInputExceptionWithDetail;
				// any other CoreException is rethrown unchanged.
				throwEncodingExceptionForLoadFromStatus(exc.getStatus(), file, encoding);
				throw exc; /* if no exception */
			}
		}
		
		public IStructuredModel getModel() {
			return model;
		}
		
		public IStructuredModel delegateOwner() {
			hasOwnership = false;
			return model;
		}
		
		public void release() {
			if (hasOwnership && model != null) {
				handler.release(model);
			}
			
			model = null;
			hasOwnership = false;
		}
	}
	
	/**
	 * <p>
	 * This is a common implementation of get/Model*.
	 * </p>
	 * <p>
	 * When this method throws exception UnsupportedCharsetException, it means the
	 * file charset specified by IFile.getCharset() is not supported java.nio.charset.
	 * </p>
	 * 
	 * @param file
	 * 			A file from which to load model.
	 * @param rule
	 * 			Encoding rule which this file should be loaded with.
	 * 			If this value is <code>null</code>, the file is loaded
	 * 			as with EncodingRule.CONTENT_BASED.
	 */
	private static IStructuredModel getModelFor(IModelManager mm, IFile file, EncodingRule rule, ModelHandler handler)
			throws UnsupportedCharsetException, IOException, CoreException, ResourceAlreadyExists, ResourceInUse
	{
		ModelHolder holder = new ModelHolder(handler);
		
		try {
			// A null rule is handled as CONTENT_BASED. A rule matching none of these branches
			// loads nothing and returns null.
			if (rule == null || rule == EncodingRule.CONTENT_BASED) {
				holder.loadModel(file, file.getCharset());
				checkModelEncodingError(holder.getModel(), file, rule);
			} else if (rule == EncodingRule.FORCE_DEFAULT) {
				// The order matters. The buffer is reverted with the default encoding before the
				// check, so the check sees the re-decoded content.
				holder.loadModel(file, getDefaultEncoding(file).java);
				refreshContentByEncoding(file, rule);
				checkModelEncodingError(holder.getModel(), file, rule);	
			} else if (rule == EncodingRule.IGNORE_CONVERSION_ERROR) {
				// There is no encoding check here because undecodable bytes were already dropped
				// during the refresh.
				holder.loadModel(file, file.getCharset());
				refreshContentByEncoding(file, rule);
			}
			
			// Ownership passes to the caller before the finally block runs. If any step above
			// throws, the finally block releases the model instead.
			return holder.delegateOwner();
		} finally {
			holder.release();
		}
	}

	/**
	 * <p>
	 * Check if character conversion exception occurs when this structuredModel encoded and saved to file.
	 * </p>
	 * 
	 * @param model
	 * 			A structuredModel to check its conversion exceptions.
	 * @param file
	 * 			A file assosited with structuredModel.
	 * @param rule
	 * 			The encoding rule.
	 * @exception IOException
	 * 			This method detects and occurs conversion error by file buffer.
	 * @exception UnsupportedCharsetException
	 * 			When file encoding isn't supoorted.
	 */
	private static void checkModelEncodingError(IStructuredModel model, IFile file,
												EncodingRule rule) throws IOException, UnsupportedCharsetException
	{
	    // Each early return skips the check when there is nothing to compare, or when the content
	    // may differ from the file because of unsaved edits.
	    if (model == null)
	     	return;

		// if dirty, we will do our best but may fail to
		// convert
		if (model.isDirty()) {
			return;
		}

		if (file == null || !file.isAccessible()) {
			return;
		}

		ITextFileBuffer buf = FileBuffers.getTextFileBufferManager().getTextFileBuffer(file.getFullPath(), LocationKind.IFILE);
		if (buf == null || buf.isDirty()) {
			return;
		}
		
		// throw exception, if the file buffer can't resolve
		// encoding for some reason.
		throwEncodingExceptionForLoadFromStatus(buf.getStatus(), file, buf.getEncoding());
		
		// FIXME: following code is not enough to check, but better than
		// nothing.

		// For a shared object like ITextFileBuffer, SED does not use its
		// saveas facility, I will not not handle it either.
		// So, here is only partial handling.
		if (buf.isShared())
			return;

		// The document text is re-encoded with the buffer's encoding. A result of -1 means every
		// character can be written back.
		String	content	= buf.getDocument().get();
		int badChar = ModelManagerEncodingHelperForSave.findCharcterCodingExceptionPosition(content, buf.getEncoding());

		if (badChar != -1) {				
			// Under FORCE_DEFAULT, characters that cannot be encoded are tolerated instead of
			// being reported.
			if (rule == EncodingRule.FORCE_DEFAULT) {	
				// FileBufferManager convert content by the save default encoding when save the document to file. 
				// Model set the default encoding. So no error occured.
				return;
				
			}
			throw new CharacterCodingException();
		}
	}
	
	/**
	 * <p>
	 * Thrown an exception with regard to charcter coding, if there is a character which ITextFileBuffer can't resolve its encoding.
	 * </p>
	 * 
	 * @param status
	 * 			to check
	 * @throws CharacterCodingException
	 */
	private static void throwEncodingExceptionForLoadFromStatus(IStatus status, IFile file, String javaEncoding)
			throws UnsupportedCharsetException, CharacterCodingException
	{
		if (status == null || status.isOK()) {
			return;
		}

		// An unsupported charset propagates as is, keeping its own type for callers.
		if (status.getException() instanceof UnsupportedCharsetException) {
			throw (UnsupportedCharsetException) status.getException();
		}
		
		CharacterCodingException	ce = null;
		if (status.getException() instanceof CharacterCodingException) {
			ce = (CharacterCodingException) status.getException();
		}
		if (status.getException() instanceof CharConversionException) {
			// WorkbenchEncoding of SSEAF that treat UTF's definition casually is OK. 
			// FileBuffers do not accept the code. So we promote it to CharacterCodingException.
			ce = new CharacterCodingException();
		}
		
		// A status from the file buffers bundle with code 3 is also treated as a coding error,
		// even without an attached exception.
		if (FILE_BUFFER_BUNDLE_ID.equals(status.getPlugin()) && status.getCode() == 3) {
			ce = new CharacterCodingException();
		}
		if (ce != null) {
			// An exception that already carries detail is rethrown as is. Otherwise the position
			// is found by re-decoding the file, and it is -1 when none is found.
			if (ce instanceof MalformedInputExceptionWithDetail) {
				throw ce;
			}
			int pos = findCharcterCodingExceptionPosition(file, javaEncoding);
			throw new MalformedInputExceptionWithDetail(javaEncoding, javaEncoding, pos);
		}

		return;
	}
	
	/**
	 * <p>
	 * Refresh and reload the current content by specify encoding.
	 * </p>
	 * <p>
	 * This required to replace content of current file buffer.
	 * </p>
	 * 
	 * @param file
	 * @param rule
	 * @throws UnsupportedCharsetException
	 * @throws CharacterCodingException
	 * @throws CoreException
	 */
	private static void refreshContentByEncoding(IFile file, EncodingRule rule)
			throws UnsupportedCharsetException, CharacterCodingException, CoreException
	{
		ITextFileBuffer	buffer	= FileBuffers.getTextFileBufferManager().getTextFileBuffer(file.getFullPath(), LocationKind.IFILE);	
		if (buffer == null) {
			return; // unsupported
		}
				
		// Since the code change the contents of file buffer, check the condition which is refreshing is permitted.
		if (buffer.isDirty()) {
			return;
		}
		if (buffer.isShared()) {
			return;
		}

	    CodingErrorAction		malform	= CodingErrorAction.REPORT;
		CodingErrorAction		unmap	= CodingErrorAction.REPORT;
		
		if (rule == EncodingRule.FORCE_DEFAULT) {
			// Use the contents of the file interpreted with the default encoding.
			String encoding = buffer.getContentType().getDefaultCharset();
			// If the content type has no default charset, the parent container's default is used.
			if (encoding == null) {
				encoding = file.getParent().getDefaultCharset();
			}
			
			// In this case, I also have to change the encoding of the document buffer and save by the encoding.
			buffer.setEncoding(encoding);
			// Reverting re-reads the file using the encoding just set, which discards the current
			// document text.
			buffer.revert(new NullProgressMonitor());
			/* FileBuffers.canonicalizeDocument will be invoke at this revert method and the canonical document is set.
			 * There already is FileBuffer's original behavior encoding the document with the default encoding
			 * when exporting the file.
			 */
			return;

		} else if (rule == EncodingRule.IGNORE_CONVERSION_ERROR) {
			// in this case, the file's content buffer has an encoding
			// issue
			// such that any characters which can't properly be
			// round-tripped
			// with the current I/O encoding will be wrongly
			// represented in
			// the StructuredDocument.
			// For an tricky example, if the current default encoding
			// were
			// Shift-JIS, and our the file content's are Shift-JIS,
			// then issues
			// with conversion of 0x5c (logically '\', but in some
			// fonts,
			// displayed as 'Y') will not accurately show on the
			// screen.

			// So, here, we recompute a Document for the structured
			// model, but
			// using lower level codec services. But important
			// part is that
			// we will IGNORE any problems during decoding, which
			// will
			// drop characters that can't be decoded. It isn't perfect.
			String encoding = buffer.getEncoding();

			// With IGNORE, bad input bytes are dropped silently instead of raising an error.
			malform = CodingErrorAction.IGNORE;
			unmap = CodingErrorAction.IGNORE;

			String content = readFileWithEncoding(file, encoding, malform, unmap);
			buffer.getDocument().set(content);
			// The replaced text must not count as an unsaved edit, or the buffer would appear
			// modified.
			buffer.setDirty(false);

		} else {
			buffer.getEncoding();
		}
	}

	/**
	 * <p>
	 * Read a file with its encoding which is inputed.
	 * </p>
	 * 
	 * @param file
	 * @param encoding
	 * @param malform
	 * @param unmap
	 * @return
	 * @throws UnsupportedCharsetException
	 * @throws CharacterCodingException
	 * @throws CoreException
	 */
	private static String readFileWithEncoding(IFile file, String encoding, CodingErrorAction malform, CodingErrorAction unmap)
			throws UnsupportedCharsetException, CharacterCodingException, CoreException
	{
		Charset		charset = Charset.forName(encoding);
		
		CharsetDecoder	decoder = charset.newDecoder();
		decoder.onMalformedInput(malform);
		decoder.onUnmappableCharacter(unmap);
		
		byte[] content = getContent(file);

		// With REPORT actions, bad input throws a CharacterCodingException subclass from this
		// call.
		CharBuffer result = decoder.decode(ByteBuffer.wrap(content));
		
		// verify we can convert it back
		CharsetEncoder	encoder = charset.newEncoder();
		
		// Every decoded character must be encodable again. Otherwise an
		// UnmappableCharacterException of length 1 is thrown, whatever the position or count of
		// the bad characters.
		if (!encoder.canEncode(result.toString())) {				
			// this is intended to catch the case where there is
			// actual incoming data that could be mapped, but
			// the character is simply not available on the output
			// encoding and also not representable in the Document
			// set.
			// legit ex: non-JIS encodable euro symbol when decoding
			// in from
			// EUC-JP.
			throw new UnmappableCharacterException(1);
		}

		return result.toString();
	}

	 /**
	  * <p>
	  * Get the content and byte order mark of the file and put it to an input model buffer.
	  * </p>
	 * 
	 * @param file The source file.
	 * @return The inputed content of the file (the byte order mark is cut.)
	 * @throws CoreException
	 */
	private static byte[] getContent(IFile file) throws CoreException
	{
		// This is the byte order mark length to skip. It stays 0 if there is no mark or the
		// content description cannot be read.
		int skip = 0;
	
		//
		// Read Unicode Byte Order Mark (BOM)
		//
		try {
			IContentDescription desc = file.getContentDescription();
			Object bom = desc.getProperty(IContentDescription.BYTE_ORDER_MARK);
			if (bom instanceof byte[]) {
				skip = ((byte[]) bom).length;
			}
		}
		catch (CoreException e) {
			/* if content type closed, cont. with skip 0 bytes */
		}
		
		InputStream is = new BufferedInputStream(file.getContents());
	
		try {
			//
			// Read the contents of the stream, skipping BOM (if any)
			//
			ByteArrayOutputStream	baos = new ByteArrayOutputStream();
			try {
				if (skip > 0) {
					is.skip(skip);
				}
				
				byte[] buf = new byte[2048];
				int nRead;

				// read all contents
				while ((nRead = is.read(buf)) != -1)
					baos.write(buf, /*offset*/0, nRead); 
				
				baos.close(); // clean up
			} catch (IOException e) {
				// I/O failures are reported as CoreException under this plugin's bundle id.
				throw new CoreException(new Status(IStatus.ERROR,
						WebToolsWebEditCommonPlugin.getDefault().getBundle().getSymbolicName(), 0, e.getMessage(), e));
			}
			
			return baos.toByteArray();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				// ignore
			}
		}
	}

	/**
	 * Returns a character index into the decoded text, not a byte offset. Returns -1 when no
	 * problem is found or when anything fails, including an unknown charset.
	 */
	public static int findCharcterCodingExceptionPosition(IFile file, String encoding) {
		try {
			Charset charset = Charset.forName(encoding);
			
			CharsetDecoder	decoder = charset.newDecoder();
			// Replacing instead of reporting lets the whole file decode, so the first bad spot can
			// be located. For example, with two valid ASCII bytes followed by an invalid byte, the
			// result is 2.
			decoder.onMalformedInput(CodingErrorAction.REPLACE);
			decoder.onUnmappableCharacter(CodingErrorAction.REPLACE);
			String replacement = "\uFFEF";
			decoder.replaceWith(replacement);
			
			byte[] content = getContent(file);
			String result = decoder.decode(ByteBuffer.wrap(content)).toString();
			int pos = result.indexOf(replacement);
			if (pos >= 0) {
				return pos;
			}

			// If decoding finds no problem, the position of the first character that cannot be
			// encoded back is used instead.
			if (USE_STRICT_ERROR_DETECTION) {
				return ModelManagerEncodingHelperForSave.findCharcterCodingExceptionPosition(result, encoding);
			}
		} catch (Exception exc) {
			/* no operation */
		}
		
		return -1;
	}
	
	/**
	 * Equality uses the canonical Java name plus the IANA name, so aliases compare equal. For
	 * example, "UTF8" and "UTF-8" both canonicalize to "UTF-8".
	 */
	public static class EncodingHolder {
		public final String java;
		public final String canonicalJava;
		public final String iana;
		EncodingHolder(String javaEncoding, String iana) {
			java = javaEncoding;
			canonicalJava = getCanonical(javaEncoding);
			this.iana = iana;
		}
		
		private String getCanonical(String javaEncoding) {
			try {
				return Charset.forName(javaEncoding).name();
			} catch (Exception exc) {
				// A name the JVM does not know is kept verbatim and compared as a plain string.
				return javaEncoding;
			}
		}
		
		@Override
		public int hashCode() {
			return canonicalJava.hashCode() + iana.hashCode();
		}
		
		@Override
		public boolean equals(Object o) {
			if (o == this) {
				return true;
			}

			if (!(o instanceof EncodingHolder)) {
				return false;
			}
			
			EncodingHolder b = (EncodingHolder) o;
			if (canonicalJava.equals(b.canonicalJava) && iana.equals(b.iana)) {
				return true;
			}
			return false;
		}
		
		/**
		 * This compares only the Java side and ignores the IANA name.
		 */
		public boolean equalsJavaEncoding(EncodingHolder detectedEncoding) {
			return canonicalJava.equals(detectedEncoding.canonicalJava);
		}
	}
	
	public static EncodingHolder getDetectedEncoding(IFile file) {
		// if not detected, default value will be returned.
		
		String javaEncoding = null;
		String iana = null;
		
		try {
			IContentDescription	desc = file.getContentDescription();
			javaEncoding = desc.getCharset();
			iana = (String) desc.getProperty(IContentDescriptionExtended.DETECTED_CHARSET);
		} catch (CoreException e) {
			/* no operation */
		}
		
		// If no charset was detected, or the description could not be read, the result falls back
		// to the defaults.
		if (javaEncoding == null) {
			return getDefault(null, file);
		}
		// Without a detected IANA name, the Java name is used for both fields.
		if (iana == null) {
			iana = javaEncoding;
		}
		return new EncodingHolder(javaEncoding, iana);
	}
	
	public static EncodingHolder getDefaultEncoding(IFile file) {
		return getDefault(null, file);
	}
	
	static EncodingHolder getDefault(IStructuredModel model, IFile file)
	{
		String	javaEncoding = null;
		String	iana = null;
		
		IContentType	type = null;
		// A given model's content type takes precedence over the file's own content description.
		if (model != null) {
			type = Platform.getContentTypeManager().getContentType(model.getContentTypeIdentifier());
		} else {
			try {
				type = file.getContentDescription().getContentType();
			} catch (CoreException exc) {
				/* no operation */
			}
		}
		
		if (type != null) {
			javaEncoding = type.getDefaultCharset();
			iana = (String) type.getDefaultDescription().getProperty(IContentDescriptionExtended.DETECTED_CHARSET);
		}
		// The fallback order is the content type default, then the parent container's default,
		// then the workspace encoding, so javaEncoding is never null afterwards.
		if (javaEncoding == null) {
			try {
				javaEncoding = file.getParent().getDefaultCharset();
			} catch (CoreException exc) {
				/* no operation */
			}
		}		
		if (javaEncoding == null) {
			javaEncoding = ResourcesPlugin.getEncoding();
		}

		if (iana == null) {
			iana = javaEncoding;
		}
		return new EncodingHolder(javaEncoding, iana);
	}
}
