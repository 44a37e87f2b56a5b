/*
 * Wraps an editor document and its workspace file as a compare element. The element's name and
 * type come from the file, and its content is the document text encoded as UTF-8. When the file is
 * not smart logical and logical form is not requested, the raw text is streamed. Otherwise the
 * bytes first pass through CommonBidiTools.textArrayToVisualFormat.
 */
package com.ibm.etools.wdz.common.bidi.nodes;

import com.ibm.etools.wdz.common.bidi.CommonBidiTools;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.eclipse.compare.IEncodedStreamContentAccessor;
import org.eclipse.compare.ITypedElement;
import org.eclipse.compare.internal.Utilities;
import org.eclipse.core.resources.IFile;
import org.eclipse.jface.text.IDocument;
import org.eclipse.swt.graphics.Image;

public class VisualDocumentBufferNode implements ITypedElement,
		IEncodedStreamContentAccessor, com.ibm.ftt.bidi.extensions.IBidiStreamContentAccessor {

	/** The bidi document */
	private IDocument fDocument;
	/** The file. */
	private IFile fFile;
	/** Encoding */
	private static final String UTF_8= "UTF-8"; //$NON-NLS-1$


	public VisualDocumentBufferNode(IDocument document, IFile file) {
		fDocument= document;
		fFile = file;
	}

	/*
	 * @see org.eclipse.compare.ITypedElement#getName()
	 */
	public String getName() {
		return fFile.getName();
	}

	/*
	 * @see org.eclipse.compare.ITypedElement#getType()
	 */
	public String getType() {
		return fFile.getFileExtension();
	}

	/*
	 * @see org.eclipse.compare.ITypedElement#getImage()
	 */
	public Image getImage() {
		return null;
	}

	/*
	 * @see org.eclipse.compare.IStreamContentAccessor#getContents()
	 */
	public InputStream getContents() {
		// The no-argument accessor is the ordinary display path, so it never sets lsFormat.
		return getContents(false);
	}

	public InputStream getContents(boolean lsFormat) {
        // Only a plain file read for display skips conversion; a smart logical file, or any call
        // with lsFormat set, takes the conversion below.
        if (!CommonBidiTools.isSmartLogical(fFile) && !lsFormat)
            // was not converted to visual ..
    		return new ByteArrayInputStream(Utilities.getBytes(fDocument.get(), "UTF-8")); //$NON-NLS-1$
		byte bytesOut[] = 
            CommonBidiTools.textArrayToVisualFormat(Utilities.getBytes(fDocument.get(), "UTF-8"), "UTF-8", true, true); //$NON-NLS-1$ //$NON-NLS-2$
		return new ByteArrayInputStream(bytesOut);
	}

	/**
	 * Always UTF-8, matching the encoding both branches of getContents use to turn the document
	 * text into bytes.
	 */
	public String getCharset() {
		return UTF_8;
	}

}
