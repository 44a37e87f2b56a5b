/*
 * Wraps a workspace resource as an editable, buffered compare node that can show a smart logical
 * file in visual form. In visual mode the constructor converts the resource's content into a
 * temporary file. getContents serves that file until setContent stores an edit, and after that the
 * superclass read is used. commit writes the buffered bytes back to the file, converting them to
 * logical form first when visual, or deletes a file that replace marked for deletion. Listeners
 * registered here hear of each setContent.
 */
package com.ibm.etools.wdz.common.bidi.nodes;

import com.ibm.etools.wdz.common.bidi.CommonBidiTools;
import com.ibm.ftt.bidi.extensions.ui.IVisualBufferedResourceNode;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import org.eclipse.compare.IEditableContent;
import org.eclipse.compare.IPropertyChangeNotifier;
import org.eclipse.compare.IStreamContentAccessor;
import org.eclipse.compare.ITypedElement;
import org.eclipse.compare.internal.BufferedResourceNode;
import org.eclipse.compare.internal.CompareUIPlugin;
import org.eclipse.compare.internal.Utilities;
import org.eclipse.compare.structuremergeviewer.IStructureComparator;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IStorage;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.IPropertyChangeListener;

public class VisualBufferedResourceNode extends BufferedResourceNode implements
		IPropertyChangeNotifier, IVisualBufferedResourceNode {
	
	/**
	 * Fixed at construction; it selects the temporary-file read, the "UTF8" charset, the name
	 * suffix, the special type and the logical conversion on commit.
	 */
	boolean isVisual;

	/**
	 * Stays null when the node is not visual or when creating the temporary file throws, which
	 * sends getContents to the superclass path.
	 */
	File bidiFile = null;

	IResource bResource;

	// added for saving 
	boolean fDirty;

	/**
	 * Set by replace when the other side is null; commit then deletes this file and writes
	 * nothing.
	 */
	IFile fDeleteFile;

	/**
	 * Becomes true on the first setContent and is never cleared, so from then on getContents stops
	 * reading the temporary file.
	 */
	boolean isBuffered;
	
	// listeners notified on content changes
	private ListenerList fListenerList= new ListenerList();

	/**
	 * Toggled by switchToRealName; when true, a visual node shows its plain resource name.
	 */
	boolean isRealName;
    
	/**
	 * Defaults to not visual
	 */
	public VisualBufferedResourceNode(IResource resource) {
		// createChild uses this constructor, so child nodes are never visual.
		this(resource, false);
	}
	
	public VisualBufferedResourceNode(IResource resource, boolean visual) {
		super(resource);
		bResource = resource;
		isVisual = visual;
		if (isVisual) {
			try {
				// The ".brn" temporary file is removed at JVM exit. Failures are swallowed, so a
				// visual node may hold a temporary file that copyToVisual did not fill.
				bidiFile = File.createTempFile(resource.getName(), ".brn"); //$NON-NLS-1$
				bidiFile.deleteOnExit();
				copyToVisual(bidiFile);
			} catch (Exception ioex) {
			}
		}
	}

	@Override
	public String getName() {
		// For a visual resource named a.txt the result is a.txt followed by
		// CommonBidiTools.SL_NAME_SUF, unless switchToRealName(true) was called.
		if (isVisual) {
			if (isRealName)
				return super.getName();
			else
				return super.getName() + CommonBidiTools.SL_NAME_SUF; 
		} else
			return super.getName();
	}
	
	/**
	 * If reading fails with status code 274, the resource is refreshed
	 * and read again; any other CoreException is re-thrown.
	 */
	public InputStream getContents() throws CoreException {
		if (bResource instanceof IStorage) {
			InputStream is= null;
			IStorage storage= (IStorage) bResource;
            // case of smart logical, read the visual temp file until buffered
			if (isVisual && bidiFile != null && !isBuffered) {
                // A missing temporary file yields null rather than an exception.
                try {
					is= new FileInputStream(bidiFile);
				} catch (FileNotFoundException e) {
				}
                return is;
			} 
			// not smart logical/visual file, read normal from resource manager
			try {
				is= super.getContents();
			} catch (CoreException e) {
				// Status code 274 triggers a full-depth refresh and a direct read from the
				// IStorage; a second failure, or any other code, propagates.
				if (e.getStatus().getCode() == 274) {
					bResource.refreshLocal(IResource.DEPTH_INFINITE, null);
					is= storage.getContents();
				} else {
					throw e;
				}
			}
			// A non-storage resource, such as a folder, yields null.
			if (is != null)
				return new BufferedInputStream(is);
		}
		return null;
	}

	/**
	 * Visual content is held in UTF8
	 */
	public String getCharset() {
		String charset;
		// Visual content is held in UTF8 whatever the resource's own charset is.
		if (isVisual)
			charset = "UTF8"; //$NON-NLS-1$
		else
			charset = super.getCharset();
		return charset;
	}
	
	public String getType() {
		// Containers keep the superclass type; a visual file reports "_" followed by
		// CommonBidiTools.SL_TYPE.
		if (getResource() instanceof IContainer) // ResourceNode does this test, code duped here to implement virtual name
			return super.getType();
		else {
			if (isVisual)
				return "_" + CommonBidiTools.SL_TYPE; //$NON-NLS-1$
			else
				return super.getType();
		}
	}
	
	private void copyToVisual(File tmpFile) throws Exception {
		InputStream crs;
		// Calls the superclass read twice: first as a null test, then for the stream to copy. It
		// therefore never reads this class's temporary file. A null stream or target throws a bare
		// Exception, which the constructor swallows.
		if (super.getContents() != null && tmpFile != null) {
			crs = super.getContents();
			// Taken from the superclass because this class's getCharset reports "UTF8" in visual
			// mode, while the source bytes are in the resource's own charset.
			String charSet = super.getCharset();
			CommonBidiTools.copyFileFromLogicalToVisualFormat(crs, tmpFile, charSet, isVisual);
		} else { // edit mode on a folder?
			throw new Exception();
		}
	}

	protected IStructureComparator createChild(IResource child) {
		String name= child.getName();
		// Names rejected by the compare plugin's filter produce no child.
		if (CompareUIPlugin.getDefault().filter(name, child instanceof IContainer, false))
			return null;
		VisualBufferedResourceNode member = new VisualBufferedResourceNode(child);
		return member;
	}	
	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		if (listener != null) {
			fListenerList.add(listener);
		}
	}

	public void removePropertyChangeListener(IPropertyChangeListener listener) {
		if (listener != null) {
			fListenerList.remove(listener);
		}
	}

	/* 
	 * Marks the node dirty and buffered, then notifies listeners
	 */
	public void setContent(byte[] contents) {
		// The superclass stores the bytes before isBuffered is set, so getContents switches away
		// from the temporary file only once the new content is held.
		fDirty= true;
		super.setContent(contents);
		isBuffered= true;
		// Listeners receive a "SET_CONTENT" event with old value false and new value true.
		Utilities.firePropertyChange(fListenerList, this,
				"SET_CONTENT", new Boolean(false), new Boolean( //$NON-NLS-1$
						true));
	}

	
	/**
	 * Returns true if this buffered document must be saved.
	 */
	public boolean isDirty() {
		return fDirty;
	}

	// save with progress, as in editor
	public void commit(IProgressMonitor pm) throws CoreException {
		if (fDirty) {
			// A pending deletion wins: the file is deleted and the method returns before any write
			// and before fireContentChanged.
			if (fDeleteFile != null) {
				fDeleteFile.delete(true, true, pm);
				return;
			}
			IResource resource= getResource();
			if (resource instanceof IFile) {
				
				// copy the updated buffered (visual) content back
				// to the bidi buffer file
				if (isVisual && bidiFile != null) {
					// Copies the buffered edit into the temporary visual copy; an IOException is
					// logged and the save continues.
					InputStream crs;
					try {
						crs = super.getContents();
						CommonBidiTools.streamToFile(crs, bidiFile);
					} catch (IOException ioex) {
						CommonBidiTools.bidiLogError(ioex);
					}
				}
				byte[] bytes;
				// In the visual branch the ternary always selects "UTF8", and those bytes are
				// turned back into logical form; non-visual bytes are written unchanged.
				if (!isVisual)
					bytes = getContent();
				else { 
					bytes = CommonBidiTools.textArrayToLogicalFormat(getContent(), 
							isVisual ? "UTF8" : super.getCharset(),  //$NON-NLS-1$
							(IFile) resource, isVisual);
				}
				ByteArrayInputStream is = new ByteArrayInputStream(bytes);
				try {
					IFile file= (IFile) resource;
					// setContents runs with force false and keepHistory true, and a missing file
					// is created. fDirty clears only if the write returns normally, so a thrown
					// CoreException leaves the node dirty.
					if (file.exists())
						file.setContents(is, false, true, pm);
					else
						file.create(is, false, pm);
					fDirty= false;		
				} finally {
					if (is != null) {
						try {
							is.close();
						} catch (IOException ex) {
							// ignore
						}
					}
				}
			}
		}
		// Runs on every commit that did not delete a file, including when nothing was dirty.
		fireContentChanged();
	}

	/* 
	* Replaces the given child with the content of other;
	* a null other marks the child's file for deletion.
	*/
	public ITypedElement replace(ITypedElement child, ITypedElement other) {
		ITypedElement myChild = child;

		// With no existing child under a folder, a plain, non-visual BufferedResourceNode named
		// after other is made to receive the content.
		if (myChild == null) {
			IResource resource= getResource();
			if (resource instanceof IFolder) {
				IFolder folder= (IFolder) resource;
				IFile file= folder.getFile(other.getName());
				myChild= new BufferedResourceNode(file);
			}
		}

		// A null other means removal: if the child's file exists, it is recorded and the node is
		// marked dirty, and commit performs the deletion.
		if (other == null) {
			IResource resource= getResource();
			if (resource instanceof IFolder) {
				IFolder folder= (IFolder) resource;
				IFile file= folder.getFile(myChild.getName());
				if (file != null && file.exists()) {
					fDeleteFile= file;
					fDirty= true;
				}
			}
			return null;
		} else if (other instanceof IStreamContentAccessor && myChild instanceof IEditableContent) {
			// Content is copied only from a readable source into an editable target; read errors
			// are ignored and leave the target unchanged.
			IEditableContent dst= (IEditableContent) myChild;
			try {
				InputStream is = ((IStreamContentAccessor) other).getContents();
				byte[] bytes = is.readAllBytes();
				 if (bytes != null) {
				 	dst.setContent(bytes);
				 }
			} catch (CoreException e) {
				// ignore
			} catch (IOException ioex) {
				// ignore
			}
		}
		return myChild;
	}
	
	public boolean isVisual() {
		return isVisual;
	}

	/**
	 * True makes getName drop the suffix; false restores it.
	 */
	public void switchToRealName(boolean flip_flop) {
		isRealName = flip_flop;
	}

}
