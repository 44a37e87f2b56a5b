/*
 * Wraps a workspace resource as an editable compare node that shows a smart logical file in visual
 * form and saves it in logical form. When visual, the constructor converts the resource's content
 * into a temporary file. getContents(false) serves that file, and getContents(true) reads the
 * stored bytes. setContent buffers an edit and marks the node dirty. commit converts visual bytes
 * back to logical form before writing, or deletes a file that replace marked for deletion.
 */
package com.ibm.etools.wdz.common.bidi.nodes;

import com.ibm.etools.wdz.common.bidi.CommonBidiTools;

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
import org.eclipse.compare.ResourceNode;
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

public class VisualResourceNode extends ResourceNode implements IPropertyChangeNotifier, com.ibm.ftt.bidi.extensions.IBidiStreamContentAccessor {
	
	/**
	 * Fixed at construction; it selects the temporary-file read and the logical conversion on
	 * commit.
	 */
	boolean isVisual;

	/**
	 * Stays null when the node is not visual or when creating the temporary file throws;
	 * getContents then reads the resource directly.
	 */
	File bidiFile = null;

	IResource bResource;

	// added for saving 
	boolean fDirty;

	/**
	 * Set by replace when the other side is null; commit then deletes this file instead of
	 * writing.
	 */
	IFile fDeleteFile;

	// listeners notified on content changes
	private ListenerList fListenerList= new ListenerList();
	
	public VisualResourceNode(IResource resource) {
		// Visual mode is decided per resource, so a tree built through createChild mixes visual
		// and plain nodes as CommonBidiTools.isSmartLogical decides.
		this(resource, CommonBidiTools.isSmartLogical(resource));
	}
	
	public VisualResourceNode(IResource resource, boolean visual) {
		super(resource);
		bResource = resource;
		isVisual = visual;
		if (isVisual) {
			try {
				// The ".bre" temporary file is removed at JVM exit. Failures are swallowed, so a
				// visual node may hold a temporary file that copyToVisual did not fill.
				bidiFile = File.createTempFile(resource.getName(), ".bre"); //$NON-NLS-1$
				bidiFile.deleteOnExit();
				copyToVisual(bidiFile);
			} catch (Exception ioex) {
			}
		}
	}

	public InputStream getContents() throws CoreException {
		return getContents(false);
	}

	/**
	 * If reading fails with status code 274, the resource is refreshed
	 * and read again; any other CoreException is re-thrown.
	 */
	public InputStream getContents(boolean savePipe) throws CoreException {
		if (bResource instanceof IStorage) {
			InputStream is= null;
			IStorage storage= (IStorage) bResource;
            // case of smart logical
			if (isVisual && bidiFile != null && !savePipe) {
				// not piped for save for smartlogical, get as visual
                
                try {
					// Only the constructor writes the temporary file, so this path returns the
					// visual form of the content as it was then; a missing file yields null.
					is= new FileInputStream(bidiFile);
				} catch (FileNotFoundException e) {
				}
                return is;
			} 
			// not smart logical/visual file
			try {
				// Save or pipe requests, and non-visual nodes, read the stored bytes straight from
				// IStorage.
				is= storage.getContents();
			} catch (CoreException e) {
				// Status code 274 triggers a full-depth refresh and one more read; a second
				// failure, or any other code, propagates.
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

	
	private void copyToVisual(File tmpFile) throws Exception {
		InputStream crs;
		// Calls the superclass read twice, first as a null test and then for the stream to copy,
		// so it never reads this class's temporary file. A null stream or target throws a bare
		// Exception, which the constructor swallows.
		if (super.getContents() != null && tmpFile != null) {
			crs = super.getContents();
			// getCharset is not overridden here, so this is the charset ResourceNode reports, and
			// the conversion flag passed is always true.
			String charSet = getCharset();
			CommonBidiTools.copyFileFromLogicalToVisualFormat(crs, tmpFile, charSet, true);
		} else { // edit mode on a folder?
			throw new Exception();
		}
	}

	protected IStructureComparator createChild(IResource child) {
		String name= child.getName();
		// Filtered names produce no child.
		if (CompareUIPlugin.getDefault().filter(name, child instanceof IContainer, false))
			return null;
		VisualResourceNode member = new VisualResourceNode(child);
		return member;
	}

	public String getType() {
		// Both branches return the superclass type.
		if (getResource() instanceof IContainer) // ResourceNode does this test, code duped here to implement virtual name
			return super.getType();
		else
			return super.getType();
	}
	
	/*
	 * @see org.eclipse.compare.IPropertyChangeNotifier#addPropertyChangeListener(org.eclipse.jface.util.IPropertyChangeListener)
	 */
	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		if (listener != null) {
			fListenerList.add(listener);
		}
	}

	/*
	 * @see org.eclipse.compare.IPropertyChangeNotifier#removePropertyChangeListener(org.eclipse.jface.util.IPropertyChangeListener)
	 */
	public void removePropertyChangeListener(IPropertyChangeListener listener) {
		if (listener != null) {
			fListenerList.remove(listener);
		}
	}

	/* 
	 * Marks the node dirty, then notifies listeners
	 */
	public void setContent(byte[] contents) {
		fDirty= true;
		super.setContent(contents);
		// Listeners receive a CommonBidiTools.SET_CONTENT event, with old value false and new
		// value true, after the bytes are stored.
		Utilities.firePropertyChange(fListenerList, this,
				CommonBidiTools.SET_CONTENT, new Boolean(false), new Boolean(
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
			// A pending deletion wins: the file is deleted and nothing is written.
			if (fDeleteFile != null) {
				fDeleteFile.delete(true, true, pm);
				return;
			}
			
            IResource resource= getResource();
			if (resource instanceof IFile) {
				
				byte[] bytes;
				// Visual bytes are turned back into logical form using getCharset; plain bytes are
				// written unchanged.
				if (!isVisual)
					bytes = getContent();
				else { 
					bytes = CommonBidiTools.textArrayToLogicalFormat(getContent(), 
							getCharset(), 
							(IFile) resource, isVisual);
				}
				ByteArrayInputStream is = new ByteArrayInputStream(bytes);
				try {
					IFile file= (IFile) resource;
					// setContents runs with force false and keepHistory true, and a missing file
					// is created. fDirty clears only if the write returns normally. No
					// content-change event is fired here.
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
	}

	/* 
	* Replaces the given child with the content of other;
	* a null other marks the child's file for deletion.
	*/
	public ITypedElement replace(ITypedElement child, ITypedElement other) {
		ITypedElement myChild = child;

		// With no existing child under a folder, a plain BufferedResourceNode named after other is
		// created to take the content.
		if (myChild == null) {
			IResource resource= getResource();
			if (resource instanceof IFolder) {
				IFolder folder= (IFolder) resource;
				IFile file= folder.getFile(other.getName());
				myChild= new BufferedResourceNode(file);
			}
		}

		// A null other marks the child's existing file for deletion at commit and returns null.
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
				//ignore
			}
		}
		return myChild;
	}
	
	public boolean isVisual() {
		return isVisual;
	}

}
