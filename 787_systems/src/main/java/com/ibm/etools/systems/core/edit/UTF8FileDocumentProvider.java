/*
 * Reads and writes workspace files for the text editor as UTF-8, regardless of any charset set on
 * the file. On open, setDocumentContent decodes the file stream into the document unless the
 * constructor flag turned loading off. On save, doSaveDocument encodes the whole document and
 * either replaces an existing file's contents or creates the file with its missing parent folders.
 * Other inputs get the inherited FileDocumentProvider handling.
 */
package com.ibm.etools.systems.core.edit;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jface.text.IDocument;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.dialogs.ContainerGenerator;
import org.eclipse.ui.editors.text.FileDocumentProvider;
import org.eclipse.ui.texteditor.ResourceMarkerAnnotationModel;

public class UTF8FileDocumentProvider extends FileDocumentProvider
{
	public static final String Copyright = "(C) Copyright Example Corp. 2002  All Rights Reserved."; //$NON-NLS-1$
	
	/**
	 * When false, setDocumentContent leaves the document untouched instead of filling it from the
	 * file.
	 */
	private boolean isSetContentFromFile;
	
	private static final int KB_IN_BYTES  = 1024;
	private static final int NUM_OF_KB    = 256;
	/**
	 * 1024 * 256 = 262144, used both as the byte buffer size of the input stream and as the number
	 * of chars read per call.
	 */
	private static final int BUFFER_SIZE  = (KB_IN_BYTES * NUM_OF_KB);
	private static final String UTF8_ENCODING = "UTF8"; //$NON-NLS-1$

	/**
	 * Constructor for UTF8FileDocumentProvider
	 */
	public UTF8FileDocumentProvider(boolean setContentFromFile) {
		super();
        isSetContentFromFile=setContentFromFile;;
	}

    /*
     * @see FileDocumentProvider#setDocumentContent(IDocument, InputStream)
     */
    protected void setDocumentContent(IDocument document, InputStream contentStream) throws CoreException 
    {
    	 if (!isSetContentFromFile)
    		return;

        Reader in= null;
        try {

            in= new InputStreamReader(new BufferedInputStream(contentStream, BUFFER_SIZE), UTF8_ENCODING);
            StringBuffer  buffer= new StringBuffer();
            char[]        readBuffer= new char[BUFFER_SIZE];
            int           n= in.read(readBuffer);
            // read returns -1 at end of stream; a Reader returns 0 only for a zero-length buffer,
            // so the loop ends at end of input.
            while (n > 0) {
                buffer.append(readBuffer, 0, n);
                n= in.read(readBuffer);                    
            }
            document.set(buffer.toString());

        } catch (IOException ex) {
            IStatus s= new Status(IStatus.ERROR, (String)null, 0, ex.getMessage(), ex);
            throw new CoreException(s);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException x) {
                    // An exception thrown here replaces one already leaving the try block.
                    IStatus s= new Status(IStatus.ERROR, (String)null, 0, x.getMessage(), x);
                    throw new CoreException(s);
                }
            }
        }
    }
	protected void doSaveDocument(IProgressMonitor monitor, Object element, IDocument document, boolean overwrite) throws CoreException 
	{
		try
		{
			if (element instanceof IFileEditorInput)
			{
				IFileEditorInput input = (IFileEditorInput) element;
				InputStream stream = null;
				
	            // The entire text is encoded before any file work starts.
	            stream = new ByteArrayInputStream(document.get().getBytes(UTF8_ENCODING));
	
				IFile file = input.getFile();
				
				if (file.exists())
				{
					FileInfo info = (FileInfo) getElementInfo(element);
					// Without overwrite, the save fails when the file's modification stamp no
					// longer matches the one recorded when it was read or last saved.
					if (info != null && !overwrite)
					{
						checkSynchronizationState(info.fModificationStamp, file);
					}
					file.setContents(stream, overwrite, true, monitor);
				
					if (info != null)
					{
			            // The annotation model is taken to be a ResourceMarkerAnnotationModel.
			            // After its markers are updated, the new stamp becomes the baseline for
			            // the next check above.
			            ResourceMarkerAnnotationModel model =(ResourceMarkerAnnotationModel)(Object)info.fModel;
			            model.updateMarkers(info.fDocument);
						info.fModificationStamp = computeModificationStamp(file);
					}
				}
				else
				{
					// Work of 2000 is split evenly: 1000 for creating missing parent folders and
					// 1000 for creating the file.
					monitor.beginTask("Saving", 2000); //$NON-NLS-1$
					ContainerGenerator gen= new ContainerGenerator(file.getParent().getFullPath());				
					gen.generateContainer(new SubProgressMonitor(monitor, 1000));
					file.create(stream, false, new SubProgressMonitor(monitor, 1000));
					monitor.done();
				}
			}
			else
				super.doSaveDocument(monitor, element, document, overwrite);
		}
		catch (UnsupportedEncodingException e)
		{
            IStatus s= new Status(IStatus.ERROR, (String)null, 0, e.getMessage(), e);
            throw new CoreException(s);
		}

	}	
}
