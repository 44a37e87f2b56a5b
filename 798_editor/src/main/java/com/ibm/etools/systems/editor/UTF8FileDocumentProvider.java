/*
 * Document provider that reads and writes workspace files using the encoding stored in their
 * remote-file properties. On load, setDocumentContent prefers the stored local encoding over the
 * one passed in. The stream overload then reads the whole stream in that encoding, but only when
 * the provider was built with isSetContentFromFile true. On save, doSaveDocument encodes the text
 * with the local encoding, else the file's charset, else the environment encoding. It then either
 * replaces an existing file's contents or creates the file and any missing parent folders.
 * Annotation models come from the editor's profile when it supplies one.
 */
package com.ibm.etools.systems.editor;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IStorage;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.text.IDocument;
import org.eclipse.jface.text.source.IAnnotationModel;
import org.eclipse.rse.services.clientserver.SystemEncodingUtil;
import org.eclipse.rse.subsystems.files.core.SystemIFileProperties;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IStorageEditorInput;
import org.eclipse.ui.dialogs.ContainerGenerator;
import org.eclipse.ui.editors.text.FileDocumentProvider;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.texteditor.ResourceMarkerAnnotationModel;

/**
 * 
 * File Document Provider with UTF-8 support added
 */
public class UTF8FileDocumentProvider extends FileDocumentProvider {
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved."; //$NON-NLS-1$

	// check against setDocumentContent, not for saving
	private boolean isSetContentFromFile = false;
	/**
	 * Reads use a buffer of 256 × 1024 = 262144 bytes on the input stream, and the same number of
	 * chars per read call.
	 */
	private final static int KB_IN_BYTES = 1024;
 	private final static int NUM_OF_KB = 256;
 	private final static int BUFFER_SIZE = NUM_OF_KB * KB_IN_BYTES; // 262144

	private static final String UTF8_ENCODING = SystemEncodingUtil.ENCODING_UTF_8;
	/**
	 * Editor whose profile supplies annotation models; its profile is loaded on demand in
	 * createAnnotationModel.
	 */
	private SystemTextEditor editor = null;
	public UTF8FileDocumentProvider(SystemTextEditor editor,
			boolean isSetContentFromFile) {
		super();
		this.isSetContentFromFile = isSetContentFromFile;
		this.editor = editor;
	}

	@Override
	protected IAnnotationModel createAnnotationModel(Object element) throws CoreException {
		IResource resource = null;
		// FileEditorInput is checked and then cast to its interface; storage inputs are mapped to
		// a workspace file handle by full path, and that file need not exist.
		if (element instanceof FileEditorInput) {			
			resource = ((IFileEditorInput) element).getFile();
		}
		else if (element instanceof IStorageEditorInput) {
			IStorage storage = ((IStorageEditorInput) element).getStorage();
			IPath path = storage.getFullPath();
			resource = RSEUIPlugin.getWorkspaceRoot().getFile(path);
		}
		
		if (resource != null) {

			// The profile may not be loaded yet when the annotation model is first requested, so
			// it is loaded here.
			if (editor._profile == null) {
				editor.loadProfile();
			}
	
			if (editor._profile != null) {
				IAnnotationModel model = editor._profile.getDebuggerMarkerAnnotationModel(resource, (IEditorInput)element);
				if (model != null) {
					return model;
				}
			}
		}
		
		// Used when no resource was found or the profile returned no model.
		return super.createAnnotationModel(element);
	}
	
	/**
	 * 
	 * override
	 * so we can support UTF-8 encoding
	 */
	@Override
	protected void doSaveDocument(IProgressMonitor monitor, Object element,
			IDocument document, boolean overwrite) throws CoreException {
		// Only file editor inputs are saved here; other inputs go to the default implementation
		if (element instanceof IFileEditorInput)
		 {
			try {
				// OK, this is the target
				IFileEditorInput input = (IFileEditorInput) element;
				InputStream stream = null;
				 
				// set the encoding
				IFile file = input.getFile();
				SystemIFileProperties properties = new SystemIFileProperties(file);

				// Encoding order is the stored local encoding, then the file's charset, then the
				// environment encoding; an empty string counts as unset at each step.
				String encoding = properties.getLocalEncoding();
				if (encoding == null || encoding.equals("")) {//$NON-NLS-1$
					encoding = file.getCharset();
				}
				 if (encoding == null || encoding.equals("")) {//$NON-NLS-1$
					 encoding = SystemEncodingUtil.getInstance().getEnvironmentEncoding();
				 }
				
				// The whole document is encoded in memory before writing; an unsupported encoding
				// name raises UnsupportedEncodingException, which becomes a CoreException below.
				stream = new ByteArrayInputStream(document.get().getBytes(encoding));
					 
				if (file.exists()) {
					// update existing file
					FileDocumentProvider.FileInfo info = (FileDocumentProvider.FileInfo) getElementInfo(element);
					// Unless overwriting, the modification stamp recorded at load is checked
					// against the file first, so a file changed elsewhere can stop the save before
					// anything is written.
					if (info != null && !overwrite) {
						checkSynchronizationState(info.fModificationStamp, file);
					}
					
					// Listeners are told a change is starting; any failure in setContents is
					// reported to them as failed before it is rethrown.
					fireElementStateChanging(element);
					try {
						file.setContents(stream, overwrite, true, monitor);
					} catch (CoreException x) {
						fireElementStateChangeFailed(element);
						throw x;
					}
					catch (RuntimeException x) {
						fireElementStateChangeFailed(element);
						throw x;
					}

					if (info != null) {
						// The cast assumes the element's model is a ResourceMarkerAnnotationModel.
						// Markers are updated to the saved document, and the new stamp is recorded
						// so later saves pass the synchronization check.
						ResourceMarkerAnnotationModel model = (ResourceMarkerAnnotationModel) info.fModel;
						model.updateMarkers(info.fDocument);
						info.fModificationStamp = computeModificationStamp(file);
					}

				} else {
					// Create a new file, generating missing parent containers
					monitor.beginTask("Saving", 2000); //$NON-NLS-1$
					// Missing parent folders use half of the 2000 monitor units, and creating the
					// file uses the other half.
					IContainer parent = file.getParent();
					if (!parent.exists()) {
						ContainerGenerator generator = new ContainerGenerator(
								file.getParent().getFullPath());
						generator.generateContainer(new SubProgressMonitor(
								monitor, 1000));
					}
					file.create(stream, false, new SubProgressMonitor(monitor,
							1000));
					monitor.done();
				}
			} catch (UnsupportedEncodingException e) {
				// An unsupported encoding is reported as an error status under this plugin's
				// symbolic name.
				IStatus s = new Status(
						IStatus.ERROR,
						SystemEditorPlugin.getDefault().getSymbolicName(),
						0, e.getMessage(), e);
				throw new CoreException(s);
			}
		} else {
			super.doSaveDocument(monitor, element, document, overwrite);
		}
	}
	
	@Override
	protected boolean setDocumentContent(IDocument document, IEditorInput editorInput, String encoding) throws CoreException {
		String enc = null;
		if (editorInput instanceof IFileEditorInput) {
			IFile file = ((IFileEditorInput)editorInput).getFile();
			SystemIFileProperties properties = new SystemIFileProperties(file);

			enc = properties.getLocalEncoding();
			// Only a null local encoding falls back to the caller's encoding, so an empty stored
			// value is passed on as is; for non-file inputs enc stays null.
			if (enc == null) {
				enc = encoding;
			}
		}
		return super.setDocumentContent(document, editorInput, enc);
	}
	/*
	 * Reads the stream in the given encoding and sets it as the document content.
	 */

	protected void setDocumentContent(IDocument document, InputStream contentStream, String strEncoding) throws CoreException {
		// check against setDocumentContent, not for saving
		if (!isSetContentFromFile) return;
		// When isSetContentFromFile is false, the return above has already left the document
		// unchanged.
		Reader in = null;
		try // to exception-protect Reader I/O operations
		{

			in = new InputStreamReader(new BufferedInputStream(contentStream, BUFFER_SIZE), strEncoding);

			// the whole input is buffered before it is set on the document
			StringBuffer buffer = new StringBuffer();
			// Characters are appended up to 262144 at a time until read reports no more, then set
			// on the document in a single call.
			char[] readBuffer = new char[BUFFER_SIZE];
			int n = in.read(readBuffer);
			while (n > 0) {
				buffer.append(readBuffer, 0, n);
				n = in.read(readBuffer);
			}
			document.set(buffer.toString());
			 
		} catch (IOException e) {
			IStatus s = new Status(IStatus.ERROR, SystemEditorPlugin
					.getDefault().getSymbolicName(), 0, e.getMessage(), e);
			throw new CoreException(s);
		} finally {
			// A failure while closing also becomes a CoreException; because it is thrown from
			// finally, it replaces any exception raised by the read.
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {					
					IStatus s = new Status(IStatus.ERROR, SystemEditorPlugin
							.getDefault().getSymbolicName(), 0, e.getMessage(),
							e);
					throw new CoreException(s);
				}
			}
		}
	}

	/**
	 * Resets the document by re-reading the contents of its file.
	 */
	public void doResetDocument(Object element) throws CoreException {
		// The element must already be connected, because its element info is read right after the
		// inherited reset.
		super.resetDocument(element);
		// A freshly reset document has nothing to save
		getElementInfo(element).fCanBeSaved = false;
	}
}
