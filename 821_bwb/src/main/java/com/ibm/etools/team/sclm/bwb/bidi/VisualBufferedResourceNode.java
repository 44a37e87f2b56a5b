package com.ibm.etools.team.sclm.bwb.bidi;

import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.ftt.bidi.extensions.Activator;
import com.ibm.ftt.bidi.extensions.IBIDIHandler;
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
import org.eclipse.core.resources.IResourceStatus;
import org.eclipse.core.resources.IStorage;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.util.IPropertyChangeListener;

/** 
 * 	Extends the BufferedResourceNode with bidi support. In visual mode the resource content is shown
 * from a temporary copy in visual format, and the name gets a suffix to mark the visual view.
 */
public class VisualBufferedResourceNode extends BufferedResourceNode implements IPropertyChangeNotifier, IVisualBufferedResourceNode {
	boolean isVisual;
	File bidiFile = null;
	IResource bResource;
	boolean fDirty;
	IFile fDeleteFile;
	boolean isBuffered;
	private ListenerList fListenerList = new ListenerList();
	/**
	 * Set through switchToRealName; it only has an effect while isVisual is true.
	 */
	boolean isRealName; // If true, the name is returned without the visual suffix.

	/*
	 * Creates a node without visual transformation.
	 */
	public VisualBufferedResourceNode(IResource resource) {
		this(resource,false);
	}

	public VisualBufferedResourceNode(IResource resource, boolean visual) {
		super(resource);
		bResource = resource;
		isVisual = visual;
		/*
		 * Copies the resource content into a temp file in visual format.
		 */
		if (visual) {
			// Failure to create or fill the temp file is swallowed and bidiFile may stay null or
			// hold partial data; getContents then falls back to the resource only when bidiFile is
			// null.
			try {
				bidiFile = File.createTempFile(resource.getName(), ".brn");//$NON-NLS-1$
				bidiFile.deleteOnExit();
				copyToVisual(bidiFile);
			}
			catch (Exception ex) {
			}
		}
	}

	/*
	 * Returns the name with an appended defined name suffix.
	 */
	@Override
	public String getName() {
		if (isVisual) {
			if (isRealName)
				return super.getName();
			else
				return super.getName() + BidiTools.SL_NAME_SUF;
		}
		else
			return super.getName();
	}

	/**
	 * Returns the content of the file. In visual mode, as long as no new content was set, this returns the content
	 * of the visual temp file; otherwise the content of the resource.
	 */
	@Override
	public InputStream getContents() throws CoreException {
		if (bResource instanceof IStorage) {
			InputStream result = null;
			IStorage storage = (IStorage) bResource;
			// The visual temp copy is served only until setContent buffers new bytes; after that
			// the buffered content from the superclass is returned.
			if (isVisual && (bidiFile != null) && (!isBuffered)) {
				try {
					result = new FileInputStream(bidiFile);
				}
				catch (FileNotFoundException ex) {
				}
				return result;
			}
			// Refresh and retry if the resource is out of sync
			try {
				result = super.getContents();
			}
			catch (CoreException e) {
				// Only an out-of-sync error is retried, after a refresh, and then read straight
				// from the storage; every other error is rethrown.
				if (e.getStatus().getCode() == IResourceStatus.OUT_OF_SYNC_LOCAL) {
					bResource.refreshLocal(IResource.DEPTH_INFINITE, null);
					result = storage.getContents();
				}
				else
					throw e;
			}
			if (result != null)
				return new BufferedInputStream(result);
		}
		return null;
	}

	@Override
	public String getCharset() {
		// Visual content is written to the temp file as UTF8, so the charset must match that file,
		// not the resource.
		if (isVisual)
			return "UTF8";//$NON-NLS-1$
		else
			return super.getCharset();
	}

	@Override
	public String getType() {
		if (getResource() instanceof IContainer) {
			return super.getType();
		}
		if (isVisual) {
			return "_" + BidiTools.SL_TYPE;//$NON-NLS-1$
		}
		return super.getType();
	}

	private void copyToVisual(File bfile) throws Exception {
		// fail if stream of contents or target file is null
		if (super.getContents() == null || bfile == null) {
			throw new Exception();
		}
		// The contents are read a second time here because the stream opened by the null check is
		// used only for that check.
		BidiTools.copyFileFromLogicalToVisualFormat(super.getContents(), bfile, super.getCharset(), isVisual);
	}

	/*
	 * Create and return a child of this element for the given resource.
	 */
	protected IStructureComparator createChild(IResource child) {
		final String ignore = child.getName();
		if (CompareUIPlugin.getDefault().filter(ignore, child instanceof IContainer, false))
			return null;
		// Children are always created in non-visual mode, whatever this node's mode is.
		return new VisualBufferedResourceNode(child);
	}

	/*
	 * Registers a property change listener.
	 */
	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		if (listener != null)
			fListenerList.add(listener);
	}

	/**
	 * Removes a property change listener.
	 */
	public void removePropertyChangeListener(IPropertyChangeListener listener) {
		if (listener != null)
			fListenerList.remove(listener);
	}

	/*
	 * Sets the new content and sets the dirty value to true.
	 */
	@Override
	public void setContent(byte[] newContent) {
		fDirty = true;
		super.setContent(newContent);
		isBuffered = true;
		Utilities.firePropertyChange(fListenerList, this, "SET_CONTENT", new Boolean(false), new Boolean(true));//$NON-NLS-1$
	}

	/*
	 * Returns the dirty value.
	 */
	public boolean isDirty() {
		return fDirty;
	}

	/*
	 * Writes the content back to the file.
	 */
	public void commit(IProgressMonitor monitor) throws CoreException {

		if (fDirty) {
			// A pending delete set by replace takes precedence over any buffered content and
			// returns without firing a content change.
			if (fDeleteFile != null) {
				fDeleteFile.delete(true, true, monitor);
				return;
			}
			else {
				IResource resource = getResource();
				if (resource instanceof IFile) {
					/*
					 * Writes the new changes into our own temp file (to buffer the data). 
					 */
					try {
						// The buffered content is written to the temp file before conversion so
						// that the visual view shows the edited text.
						if (isVisual && (bidiFile != null))
							BidiTools.streamToFile(super.getContents(), bidiFile);
					}
					catch (IOException ex) {
						IStatus status = new Status(IStatus.ERROR, SCLMTeamPlugin.ID, ex.getMessage(), ex);
						SCLMTeamPlugin.getDefault().log(status);
					}
					/*
					 * Get the bidi plugin
					 */
					IBIDIHandler bidiHandler = Activator.getBIDIHandler();
					byte[] data = null;
					// In visual mode, content is written back only when a bidi handler is
					// available; otherwise data stays null, the file is untouched and fDirty stays
					// true.
					if (!isVisual)
						data = getContent();
					else {
						if (bidiHandler != null) {
							/*
							 * from visual to logical
							 */
							data = bidiHandler.textArrayToLogicalFormat(getContent(), isVisual ? "UTF8" : super.getCharset(), (IFile) resource, isVisual);//$NON-NLS-1$
						}
					}
					if (data != null) {
						ByteArrayInputStream in = new ByteArrayInputStream(data);
						try {
							IFile file = (IFile) resource;
							if (file.exists())
								file.setContents(in, false, true, monitor);
							else
								file.create(in, false, monitor);
							// fDirty is cleared only after a successful write, so a failed write
							// can be committed again.
							fDirty = false;
						}
						finally {
							if (in != null) {
								try {
									in.close();
								}
								catch (IOException ex) {
									// ignore
								}
							}
						}
					}
				}
			}
		}
		fireContentChanged();
	}

	/*
	 * Inserts the changes to the resource.
	 */
	public ITypedElement replace(ITypedElement dst, ITypedElement src) {
		ITypedElement result= dst;
		if (result == null) {
			IResource resource = getResource();
			if (resource instanceof IFolder) {
				IFolder folder= (IFolder) resource;
				IFile file = folder.getFile(src.getName());
				result = new BufferedResourceNode(file);
			}
		}
		// A null source marks the existing file in the folder for deletion on the next commit, and
		// no node is returned.
		if (src == null) {
			IResource resource = getResource();
			if (resource instanceof IFolder) {
				IFolder folder= (IFolder) resource;
				IFile file = folder.getFile(result.getName());
				if (file != null && file.exists()) {
					fDeleteFile= file;
					fDirty = true;
				}
			}
			return null;
		}
		// Read errors are ignored, leaving the destination unchanged.
		if (src instanceof IStreamContentAccessor && result instanceof IEditableContent) {
			IEditableContent dstEditable= (IEditableContent) result;
			try {
				InputStream is= ((IStreamContentAccessor) src).getContents();
				byte[] bytes= Utilities.readBytes(is);
				if (bytes != null)
					dstEditable.setContent(bytes);
			}
			catch (CoreException ex) {
			}
		}
		return result;
	}

	public boolean isVisual() {
		return isVisual;
	}

	/*
	 * If set, getName returns the name without the visual suffix.
	 */
	public void switchToRealName(boolean option) {
		isRealName = option;
	}
}
