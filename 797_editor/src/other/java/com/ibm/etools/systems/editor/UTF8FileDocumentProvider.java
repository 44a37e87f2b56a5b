package com.ibm.etools.systems.editor;

import com.ibm.etools.systems.core.SystemIFileProperties;
import com.ibm.etools.systems.core.SystemPlugin;
import com.ibm.etools.systems.core.clientserver.SystemEncodingUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IStorageEditorInput;
import org.eclipse.ui.dialogs.ContainerGenerator;
import org.eclipse.ui.editors.text.FileDocumentProvider;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.ResourceMarkerAnnotationModel;

/**
 * Document provider that reads and writes file contents using the local encoding
 * stored in the file's system properties.
 */
public class UTF8FileDocumentProvider extends FileDocumentProvider {
    
    public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";
    
	/**
	 * When false, setDocumentContent(IDocument, InputStream, String) leaves the document
	 * unchanged.
	 */
	private boolean isSetContentFromFile;
	private static final int KB_IN_BYTES = 1024;
	private static final int NUM_OF_KB = 256;
	/**
	 * 256 * 1024 = 262144; used both as the byte buffer size and as the char array length when
	 * reading.
	 */
	private static final int BUFFER_SIZE = NUM_OF_KB*KB_IN_BYTES;
	private static final String UTF8_ENCODING = SystemEncodingUtil.ENCODING_UTF_8;
	private SystemTextEditor editor;

	/**
	 * Constructor for UTF8FileDocumentProvider.
	 * @param isSetContentFromFile true if the content of the file becomes the contents of the document.
	 */	
	public UTF8FileDocumentProvider(SystemTextEditor editor, boolean isSetContentFromFile) {
		super();
		this.isSetContentFromFile = isSetContentFromFile;
		this.editor = editor;
	}

	/**
	 * Uses the debugger marker annotation model of the editor's profile for a workspace file,
	 * if the profile provides one.<br>
	 * Otherwise, this method will revert back to the default implementation
	 * 
	 * {@inheritDoc}
	 */

	 protected IAnnotationModel createAnnotationModel(Object element) throws CoreException{

		   IFile file = null;
		   	// The test is on FileEditorInput but the cast is to the interface; a storage input is
		   	// mapped to a workspace file by its full path.
		   	if ( element instanceof FileEditorInput)			
				file = ((IFileEditorInput)element).getFile() ;
			else if (element instanceof IStorageEditorInput ){
			
				IPath path = ((IStorageEditorInput) element).getStorage().getFullPath();
				file = SystemPlugin.getWorkspaceRoot().getFile(path);
			}
			
			if (file != null) {
				// The profile is loaded on demand if the editor has none yet; a profile without a
				// debugger model falls back to the default model.
				if (editor._profile == null) editor.loadProfile();
				if (editor._profile != null){
					IAnnotationModel model = editor._profile.getDebuggerMarkerAnnotationModel(file, (IEditorInput)element);
					if ( model != null) return model;
				}
			}
			 return super.createAnnotationModel(element);
	 }
	
	/**
	 * Writes the document using the file's local encoding, falling back to the file's charset
	 * and then to the environment encoding. Uses code from FileDocumentProvider.doSaveDocument.
	 * 
	 * <br>When the element is not a file editor input, goes to the superclass's doSaveDocument
	 * {@inheritDoc}
	 */
	protected void doSaveDocument(IProgressMonitor monitor, Object element, IDocument document, boolean overwrite) throws CoreException {
		try {
			if (element instanceof IFileEditorInput) {
				IFileEditorInput input= (IFileEditorInput) element;
				IFile file= input.getFile();
				String encoding = new SystemIFileProperties(file).getLocalEncoding();
				// Encoding fallback: the stored local encoding, then the file charset, then the
				// environment encoding; null and empty both count as missing.
				if (encoding == null || encoding.equals(""))
					encoding = file.getCharset();
				if (encoding == null || encoding.equals(""))
					encoding = SystemEncodingUtil.getInstance().getEnvironmentEncoding();
				// Encoding happens before any write, so an unsupported encoding fails with nothing
				// changed and becomes a CoreException below.
				InputStream stream = new ByteArrayInputStream(document.get().getBytes(encoding));
				if (file.exists()) {
					FileInfo info= (FileInfo) getElementInfo(element);
					// The synchronization check is skipped when overwrite is requested.
					if (info != null && !overwrite)
						checkSynchronizationState(info.fModificationStamp, file);
					// Listeners are told the state is changing; on failure they get the failed
					// event before the exception is rethrown.
					fireElementStateChanging(element);
					
					try {
						file.setContents(stream, overwrite, true, monitor);
					} catch (CoreException x) {
						fireElementStateChangeFailed(element);
						throw x;
					} catch (RuntimeException x) {
						fireElementStateChangeFailed(element);
						throw x;
					}
					
					if (info != null) {
						ResourceMarkerAnnotationModel m= (ResourceMarkerAnnotationModel) info.fModel;
						m.updateMarkers(info.fDocument);
						// Refreshing the stamp keeps the next non-overwrite save from seeing this
						// write as an outside change.
						info.fModificationStamp= computeModificationStamp(file);
					}
					
				} else {
					// 2000 units: 1000 for creating parent folders, 1000 for creating the file.
					monitor.beginTask("Saving", 2000);
					ContainerGenerator generator= new ContainerGenerator(file.getParent().getFullPath());
					generator.generateContainer(new SubProgressMonitor(monitor, 1000));
					file.create(stream, false, new SubProgressMonitor(monitor, 1000));
					monitor.done();
				}
			} else
				super.doSaveDocument(monitor, element, document, overwrite);
		} catch (UnsupportedEncodingException e) {
			IStatus s= new Status(IStatus.ERROR, SystemEditorPlugin.getDefault().getSymbolicName(), IStatus.OK, e.getMessage(), e);
			throw new CoreException(s);
		}
	}
	
	/**
	 * Reads the document using the local encoding stored in the file's properties,
	 * or the given encoding if there is none.
	 * {@inheritDoc}
	 */
	protected boolean setDocumentContent(IDocument document, IEditorInput editorInput, String encoding) throws CoreException {
		
		String localEncoding = null;
		if (editorInput instanceof IFileEditorInput) {
			IFile file = ((IFileEditorInput) editorInput).getFile();
			localEncoding = new SystemIFileProperties(file).getLocalEncoding();
			// Only null falls back to the given encoding; an empty local encoding is passed on.
			if (localEncoding == null) 
				localEncoding = encoding;
			}
		return super.setDocumentContent(document, editorInput, localEncoding);
	}

	 /**
	  * Sets the given input stream's contents, read with the given encoding, as the document's
	  * content. Does nothing if content is not to be set from the file.
	  *
	  * @param document the jface text document
	  * @param contentStream the input stream to read the contents from
      * @param encoding the encoding of the input stream
	  */
	 protected void setDocumentContent(IDocument document, InputStream contentStream, String encoding) throws CoreException {
	 	if (!isSetContentFromFile) return;
		Reader reader = null;
		try {
			reader = new InputStreamReader(new BufferedInputStream(contentStream, BUFFER_SIZE), encoding);
			StringBuffer buffer= new StringBuffer();
			char[] content= new char[BUFFER_SIZE];
			int count= reader.read(content);
			// read returns -1 at end of stream, which ends the loop.
			while (count > 0) {
				buffer.append(content, 0, count);
				count= reader.read(content);
			}
			document.set(buffer.toString());
		} catch (IOException x) {
			IStatus s= new Status(IStatus.ERROR, SystemEditorPlugin.getDefault().getSymbolicName(), IStatus.OK, x.getMessage(), x);
			throw new CoreException(s);
		} finally {
			try {
				if (reader != null)
					reader.close();
			} catch (IOException x) {
				IStatus s= new Status(IStatus.ERROR, SystemEditorPlugin.getDefault().getSymbolicName(), IStatus.OK, x.getMessage(), x);
				throw new CoreException(s);
			}
	 	}
		
	 }

	/**
	 * Resets the document and marks the element as not savable.
	 */
	public void doResetDocument(Object element) throws CoreException {
		
		// The element must already be connected, as its file info is used without a null check.
		super.resetDocument(element);
		FileInfo fileInfo= (FileInfo) getElementInfo(element);
		fileInfo.fCanBeSaved = false;
	}
}
