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
import org.eclipse.core.resources.IResourceStatus;
import org.eclipse.core.resources.IStorage;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.IPropertyChangeListener;

/**
 * Compare node over a resource that, when visual, serves display contents from a temp file holding
 * the visual form and converts edits back to logical form on commit.
 */
public class VisualBufferedResourceNode extends BufferedResourceNode 
											   implements IPropertyChangeNotifier, IVisualBufferedResourceNode {

	boolean isVisual;
	File bidiFile = null;
	IResource bResource;
	boolean fDirty;
	IFile fDeleteFile;
	boolean isBuffered;
	private ListenerList fListenerList= new ListenerList();
	boolean isRealName;
	
	public VisualBufferedResourceNode(IResource resource)
	{
		this(resource, false);
	}
	
	/**
	 * When visual, the temp file is filled at construction; any failure is swallowed, leaving
	 * bidiFile null or partly written, and getContents then falls back to the resource contents.
	 */
	public VisualBufferedResourceNode(IResource resource, boolean isVisual)
	{
		super(resource);
		bResource = resource;
		this.isVisual = isVisual;
		if (this.isVisual)
		{
			try
			{
				// The resource name is the temp prefix; File.createTempFile throws
				// IllegalArgumentException for prefixes shorter than three characters, which the
				// catch below absorbs.
				bidiFile = File.createTempFile(resource.getName(),".brn");
				bidiFile.deleteOnExit();
				copyToVisual(bidiFile);
			}
			catch (Exception e) {}
		}
	}
	
	/**
	 * Visual nodes show the name with CommonBidiTools.SL_NAME_SUF appended unless
	 * switchToRealName(true) was called.
	 */
	public String getName()
	{
		if (isVisual)
		{
			if (isRealName)
				return super.getName();
			else
				return super.getName() + CommonBidiTools.SL_NAME_SUF;
		}
		else
			return super.getName();
	}
	
	public InputStream getContents()
		throws CoreException {

		if (bResource instanceof IStorage) 
		{
			InputStream is= null;
			IStorage storage= (IStorage) bResource;
			// Until setContent buffers an edit, a visual node reads the converted temp file;
			// afterwards it reads the buffer through super.getContents().
			if (isVisual && bidiFile != null)
			{
				if (!isBuffered)
				{
					try {
						is = new FileInputStream(bidiFile);
					} catch (FileNotFoundException e) {
						// A vanished temp file yields null rather than falling back to the
						// resource.
						is= null;
					}
					return is;
				}	
			}
			try {
				is= super.getContents();
			} catch (CoreException e) {
				// Only an out-of-sync local file is recovered by refreshing and reading again;
				// every other CoreException propagates.
				if (e.getStatus().getCode() == IResourceStatus.OUT_OF_SYNC_LOCAL) {
					bResource.refreshLocal(IResource.DEPTH_INFINITE, null);
					is= storage.getContents();
				} else {
					throw e;
				}
			}
			if (is != null)
				return new BufferedInputStream(is);
		}
		return null;
	}
	
	public String getCharset()
	{
		if (isVisual)
		{
			// Visual content is always UTF8 here, matching the charset passed to
			// textArrayToLogicalFormat in commit.
			return "UTF8"; //$NON-NLS-1$
		}
		return super.getCharset();
	}
	
	public String getType() {
		if (getResource() instanceof IContainer) 
		{
			return super.getType();
		}
		// Files get a type prefixed with an underscore so a distinct viewer can be chosen;
		// containers keep their normal type.
		if (isVisual)
		{
			return "_" + CommonBidiTools.SL_TYPE; //$NON-NLS-1$
		}
		else
			return super.getType();
	}
	
	  
	/**
	 * The base contents are read twice, once for the null check and once for the copy; the copy is
	 * made with the logical charset.
	 */
	private void copyToVisual(File tmpFile) throws Exception
	{
		if ((super.getContents()==null) || (tmpFile==null))
			throw new Exception();
		// copy the remote or local file from its logical format in Eclipse 
		// to a visual format in a temp file, which represents the visual display in BiDi editor 
		CommonBidiTools.copyFileFromLogicalToVisualFormat(super.getContents(), tmpFile,super.getCharset(), isVisual);
	}
	
	
	protected IStructureComparator createChild(IResource child) {
		String name= child.getName();
		if (CompareUIPlugin.getDefault().filter(name, child instanceof IContainer, false))
			return null;				
		// Children are created non-visual, since the one-argument constructor passes false.
		return new VisualBufferedResourceNode(child);
	}
	
	/**
	 * Adds a property change listener.
	 *
	 * @param l a property change listener
	 */
	public void addPropertyChangeListener(IPropertyChangeListener l) {
		if (l != null)
			fListenerList.add(l);		
	}
	
	/**
	 * Removes this object as a property change listener.
	 *
	 * @param l a property change listener
	 */
	public void removePropertyChangeListener(IPropertyChangeListener l) {
		if (l != null)
			fListenerList.remove(l);
	}
	
	/*
	 * @see IEditableContent#setContent
	 */
	public void setContent(byte[] contents) {
		fDirty = true;
		super.setContent(contents);
		// Set after super.setContent so getContents switches from the temp file to the new buffer.
		isBuffered = true;
		Utilities.firePropertyChange(fListenerList, this, "SET_CONTENT", //$NON-NLS-1$
									 new Boolean(false), new Boolean(true) );
	}
	
	/**
	 * Returns <code>true</code> if the compare input contributed by the receiver is dirty and needs saving.
	 *
	 * @return <code>true</code> if the input needs saving
	 */
	public boolean isDirty() {
		return fDirty;
	}
	
	/**
	 * Commits the input. Saves the contents of a non-container resources if needed.
	 *
	 * @param monitor a progress monitor
	 * @exception CoreException
	 */
	public void commit(IProgressMonitor monitor) throws CoreException 
	{		
		if (fDirty) {

			// A pending deletion takes priority and returns before fireContentChanged, so
			// listeners are not notified in that case.
			if (fDeleteFile != null) {					
				fDeleteFile.delete(true, true, monitor);
				return;
			} else {			
				IResource resource= getResource();
				if (resource instanceof IFile) 
				{
					try 
					{
						// Keeps the temp file in step with the edited buffer; an IOException is
						// only logged and the save continues.
						if (isVisual && bidiFile != null) 
							CommonBidiTools.streamToFile(super.getContents(), bidiFile);
					}
					catch (IOException ioex) 
					{ 
						CommonBidiTools.bidiLogError(ioex);
					}
					byte[] bytes = getContent();
					if (isVisual)
					{
						String cs = "UTF8"; //$NON-NLS-1$
						// Edited text is visual UTF8 and is turned back into logical form before
						// writing to the workspace.
						bytes = CommonBidiTools.textArrayToLogicalFormat(bytes, cs, (IFile)resource, isVisual);
					}
					ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
					try 
					{
						IFile file= (IFile) resource;
						if (file.exists())
							file.setContents(bais, false, true, monitor);
						else
							file.create(bais, false, monitor);
						// Stays dirty if setContents or create throws, so the commit can be
						// retried.
						fDirty= false;
		
					} finally {
						if (bais != null) {
							try {
								bais.close();
							} catch (IOException x) {
								// ignore
							}
						}
					}
				}
			}
		}
		fireContentChanged();
	}
	
	/**
	 * If the child is null and this is a folder, a node for a file with the input's name is created.
	 * A null input marks the child's file for deletion; otherwise the input's contents are set on the child.
	 *
	 * @param child the current <code>ITypedElement</code>
	 * @param input the stream for the new contents
	 * @return the replaced <code>ITypedElement</code> or a newly created <code>ITypedElement</code> representing the given resource
	 */
	public ITypedElement replace(ITypedElement child, ITypedElement input) 
	{
		
		ITypedElement result= child;

		if (child == null) {
			IResource r= getResource();
			if (r instanceof IFolder) 
			{
				IFolder rr= (IFolder) r;
				IFile f= rr.getFile(input.getName());
				// The new child is a plain BufferedResourceNode, so contents set on it get no Bidi
				// conversion.
				result= new BufferedResourceNode(f);
			}
		}
		
		// If child and input are both null, result is null and result.getName() throws
		// NullPointerException.
		if (input == null) {
			IResource r= getResource();
			if (r instanceof IFolder) {
				IFolder rr= (IFolder) r;
				IFile f= rr.getFile(result.getName());
				if (f != null && f.exists()) {
					// Deletion is deferred until commit; only existing files are marked.
					fDeleteFile= f;
					fDirty= true;
				}
			}
			return null;
		}
		
		if (input instanceof IStreamContentAccessor && result instanceof IEditableContent) {
			IEditableContent dst= (IEditableContent) result;
			try {
				InputStream in= ((IStreamContentAccessor)input).getContents();
				byte[] bytes= Utilities.readBytes(in);
				if (bytes != null)
					dst.setContent(bytes);
			} catch (CoreException ex) {
				// Ignore
			}
		}
		
		return result;
	}

	 
	 public boolean isVisual()
	 {
		 return this.isVisual;
	 }




	 public void switchToRealName(boolean realName)
	 {
		 this.isRealName = realName;
	 }
	 
}
