package com.ibm.etools.wdz.common.bidi.history;

import com.ibm.etools.wdz.common.bidi.CommonBidiTools;

import java.io.InputStream;

import org.eclipse.compare.ITypedElement;
import org.eclipse.core.resources.IStorage;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.team.core.history.IFileRevision;
import org.eclipse.team.internal.ui.history.FileRevisionTypedElement;
import org.eclipse.ui.IEditorInput;

public class BidiFileRevisionTypedElement extends FileRevisionTypedElement {
	boolean isVisual;

	/**
	 * One-argument constructor.
	 * @param fileRevision <code>IFileRevision</code>
	 */
	public BidiFileRevisionTypedElement(IFileRevision fileRevision) {
		// Defaults: no charset and logical, not visual, contents.
		this(fileRevision,null,false);
    }

	/**
	 * Three arguments constructor.
	 * @param fileRevision <code>IFileRevision</code>
	 * @param charset <code>String</code>
	 * @param isVisual whether the contents are shown in visual format
	 */
    public BidiFileRevisionTypedElement(IFileRevision fileRevision, String charset, boolean isVisual) {
    	super(fileRevision,charset);
    	this.isVisual = isVisual;
    }
    
    /**
     * Returns <code>null</code>.
     * @see org.eclipse.compare.ITypedElement#getDocumentKey(java.lang.Object)
     */
    public IEditorInput getDocumentKey(Object element) {
    	// A null key means no shared document is used for this element.
    	return null;
    }
    
    /**
     * Delegates to the superclass implementation.
     */
    protected IStorage fetchContents(IProgressMonitor monitor)
            throws CoreException {
        IStorage storage = super.fetchContents(monitor);    
        return storage;
    }


  	/**
  	 * @return the base type, with the smart logical suffix appended for visuals.
  	 */
  	public String getType() {
  		String type = super.getType();
  		
  		// FOLDER_TYPE is compared by reference; folders keep their type without the suffix.
  		if (type == ITypedElement.FOLDER_TYPE)
  			return type;
  		
  		return (type + (isVisual ? CommonBidiTools.SL_TYPE : ""));
  	}

	/**
	 * @return for visual getContents of the visual format equivalent to the repository logical one.
	 * @see org.eclipse.team.internal.ui.history.FileRevisionTypedElement#getContents()
	 */
	public InputStream getContents() throws CoreException {
		InputStream logStream = super.getContents();

		if (logStream == null)
			return null;

		if (!isVisual)
			return logStream;

		// The logical stream is decoded with the revision's own charset from super.getCharset, not
		// the "UTF8" this class reports.
		return CommonBidiTools.copyStreamFromLogicalToVisualFormat(logStream,super.getCharset(), true);
	}

/**
 * @return "UTF8" for visual element.
 * @see org.eclipse.team.internal.ui.history.FileRevisionTypedElement#getCharset()
 */
	public String getCharset() throws CoreException {
		// Visual elements report UTF8 for the converted stream. getContents still reads the
		// original with the revision charset.
		if (isVisual)
			return "UTF8";
		return super.getCharset(); 
	}
	
	/**
	 * The repository content as stored, without visual conversion.
	 */
	public InputStream getRealContents() throws CoreException {
		return super.getContents();
	}

}
