/*
 * Compare element for a workspace file that, when visual, shows the file converted from logical to
 * visual format and saves edits back in logical format. The visual constructor writes converted
 * content into a temporary .brnh file, and getContents serves that file until setContent buffers
 * new text. commit converts the buffered bytes back and stores them in the IFile, creating the
 * file if it does not exist. When visual, name and type gain the smart logical suffix and the
 * charset becomes UTF8. The timestamp taken on read and after commit drives isSynchronized.
 */
package com.ibm.etools.wdz.common.bidi.history;

import com.ibm.etools.wdz.common.bidi.CommonBidiTools;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceStatus;
import org.eclipse.core.resources.IStorage;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.team.internal.ui.synchronize.LocalResourceTypedElement;

public class BidiLocalResourceTypedElement extends LocalResourceTypedElement {

	boolean isVisual;
	
    /**
     * Stays null when the element is not visual or when creating the temporary file throws.
     */
    File bidiFile = null;
    IResource bResource;
	/**
	 * Set only by setContent and cleared only after commit has written the file.
	 */
	private boolean fDirty = false;
	/**
	 * Local timestamp of the resource at the last stream creation or commit.
	 */
	private long timestamp;
	/**
	 * Once true, getContents stops serving bidiFile and reads through the superclass.
	 */
	private boolean isBuffered;

	public BidiLocalResourceTypedElement(IResource resource) {
		this(resource,false);
	}

	
	public BidiLocalResourceTypedElement(IResource resource,boolean isVisual) {
		super(resource);
		bResource = resource;
		this.isVisual = isVisual;
		if (isVisual) {
			try {
				// The resource name is the temp-file prefix; createTempFile rejects prefixes
				// shorter than three characters, and the catch below only logs that.
				bidiFile = File.createTempFile(resource.getName(), ".brnh");
				bidiFile.deleteOnExit();
				copyToVisual(bidiFile);
			} catch (Exception e) {
				CommonBidiTools.bidiLogError(e);
			}
		}
	}

	/**
	 * Only the visual constructor calls this, so the isVisual flag it passes on is true. A null
	 * stream or a null file raises a plain Exception, which the constructor logs.
	 */
	private void copyToVisual(File tmpFile) throws Exception {
		if (super.getContents() == null || tmpFile == null)
			throw new Exception();
		CommonBidiTools.copyFileFromLogicalToVisualFormat(super.getContents(), tmpFile,
				super.getCharset(), isVisual);
	}

	/**
	 * @return for visual "UTF8"
	 * @see org.eclipse.team.internal.ui.mapping.LocalResourceTypedElement#getCharset()
	 */
	public String getCharset() {
		if (isVisual)
			return "UTF8";
		return super.getCharset();
	}

	    /**
	     * Writes the edited content back to the file; visual content is
	     * converted to logical format first.
	     */
	    public void commit(IProgressMonitor monitor) throws CoreException {
	        // isConnected always returns false, so a dirty element always takes the direct-write
	        // branch.
	        if (isDirty()) {
	        	if (isConnected()) {
	        		saveDocument(true, monitor);
			    } else {
		            IResource resource = getResource();
			        if (resource instanceof IFile) {
			            try {
							// Writes the current superclass contents into the temporary copy. An
							// IO failure is only logged, and the write to the resource still
							// proceeds.
							if (isVisual && bidiFile != null)
								CommonBidiTools.streamToFile(super.getContents(), bidiFile);
						} catch (IOException ioex) {
							CommonBidiTools.bidiLogError(ioex);
						}
			            // In the visual case getCharset yields UTF8, and that is the charset the
			            // logical conversion receives.
			            byte[] bytes = !isVisual ? 
								           /* not visual case */
			            	                   getContent() : 
                                           /* visual case */
			            		CommonBidiTools.textArrayToLogicalFormat
			            		  ( getContent(), 
			            			getCharset(), 
			            			(IFile)resource, 
			            			isVisual
			            		  );
			            ByteArrayInputStream is = new ByteArrayInputStream(bytes);
			            	try {
			                    IFile file = (IFile) resource;
			                    if (file.exists()) {
			                        // force is false and keepHistory is true, so the replaced
			                        // state goes into local history.
			                        file.setContents(is, false, true, monitor);
			                    } else {
			                        file.create(is, false, monitor);
			                    }
			                    // Reached only after a successful write. The finally block still
			                    // notifies listeners and closes the stream when the write throws.
			                    fDirty = false;
			            	} finally {
			                    fireContentChanged();
			                    if (is != null)
									try {
										is.close();
									} catch (IOException e) {
				}
			            	}
			        }
				//	update timestamp after commit
			        timestamp = getResource().getLocalTimeStamp();

	        	}
	        }
	    }

	    /**
	     * Marks the element dirty and buffered when new content is set.
	     */
	    public void setContent(byte[] contents) {
	        fDirty = true;
	        super.setContent(contents);
	        // From here on getContents returns the buffered edit and not the original visual copy.
	        isBuffered = true;
	    }

	    /**
	     * Overriding to keep track of the resource's timestamp so that
	     * synchronization can be indicated in the UI.
	     * 
	     */
	    protected InputStream createStream() throws CoreException {
	        InputStream inputStream = super.createStream();
	        timestamp = getResource().getLocalTimeStamp();
	        return inputStream;
	    }

	    /**
	     * For a visual element that has not been edited, returns the converted
	     * temporary copy; otherwise returns the resource content, refreshing the
	     * resource once if it is out of sync.
	     */
		public InputStream getContents() throws CoreException {
			if (!exists()) {
				return null;
			}
			if (getResource() instanceof IStorage) {
				InputStream is = null;
				IStorage storage = (IStorage) getResource();
				// If the temporary file has disappeared, the FileNotFoundException is swallowed
				// and null is returned, with no fallback to the resource.
				if (isVisual && bidiFile != null && !isBuffered) {
					try {
						is = new FileInputStream(bidiFile);
					} catch (FileNotFoundException e) {

					}
					return is;
				}
				try {
					is = super.getContents();
				} catch (CoreException e) {
					// Only an out-of-sync error is retried: the resource is refreshed to full
					// depth and read directly from storage. Any other error propagates.
					if (e.getStatus().getCode() == IResourceStatus.OUT_OF_SYNC_LOCAL) {
						getResource().refreshLocal(IResource.DEPTH_INFINITE, null);
						is = storage.getContents();
					} else {
						throw e;
					}
				}
				if (is != null)
					return new BufferedInputStream(is);
			}
	    return null;
	    }

		public boolean isDirty() {
			return fDirty;
		}

		/**
		 * Returning false here and in isConnected keeps commit off the shared-document path.
		 */
		public boolean isSharedDocumentsEnable() {
			return false;
		}

		public boolean isConnected() {
			return false;
		}

		/**
		 * True only while no change has touched the file since the last read or commit.
		 */
		public boolean isSynchronized() {
			return timestamp == getResource().getLocalTimeStamp();
		}

		/**
		 * @return for visual files the base type with the smart logical suffix appended.
		 */
		public String getType() {
			if (getResource() instanceof IContainer)
				return super.getType();
			String baseType = super.getType();
			if (isVisual) {
				if (baseType != "???")
					return baseType + CommonBidiTools.SL_TYPE;
				return CommonBidiTools.SL_TYPE;
			}
			return super.getType();
		}

		public String getName() {
			String name = super.getName();
			// BidiCompareFileRevisionEditorInput labels the left side with getRealName, so that
			// label omits this suffix.
			return name + (isVisual ? CommonBidiTools.SL_TYPE : "");
		}

		/**
		 * @return the resource name without the smart logical suffix.
		 */
		public String getRealName() {
			return super.getName();
		}

} // class BidiLocalResourceTypedElement
