package com.ibm.etools.wdz.common.bidi.nodes;

import com.ibm.etools.wdz.common.bidi.CommonBidiTools;
import com.ibm.ftt.bidi.extensions.IBidiStreamContentAccessor;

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
import org.eclipse.core.resources.IResourceStatus;
import org.eclipse.core.resources.IStorage;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.IPropertyChangeListener;

/**
 * A superclass for Bidi customized compare/merge viewers around an <code>IResource</code>.
 * Extends the standard class <code>ResourceNode</code> by Bidi capabilities.
 * 
 * This node adds Bidi visual capabilities to the standard Node: 
 *    - It converts contents to and from logical and visual format.
 *    - It copies the files to Temp locations.
 *    
 * This node, when used for saving, gets the contents in logical format. When used for display, the contents is
 * in visual format.
 */
public class VisualResourceNode extends ResourceNode implements IPropertyChangeNotifier, IBidiStreamContentAccessor
{
	boolean isVisual;
	File bidiFile = null;
	IResource bResource;
	boolean fDirty;
	IFile fDeleteFile;
	private ListenerList fListenerList= new ListenerList();
	
	/**
	 * Creates a Node with the given resource as content.
	 * The node is Bidi-visual if <code>CommonBidiTools.isSmartLogical</code> holds for the resource.
	 *
	 * @param bidiContent the resource of this Node
	 */
	public VisualResourceNode(IResource bidiContent) 
	{
		// Visual-ness is decided by CommonBidiTools.isSmartLogical for the resource.
		this(bidiContent, CommonBidiTools.isSmartLogical(bidiContent));
	}

	/**
	 * Creates a Node with the given resource as content.
	 *
	 * @param bidiContent the resource of this Node
	 * @param visual determines whether this node requires Bidi conversions
	 */
	public VisualResourceNode(IResource bidiContent, boolean visual) 
	{
		super(bidiContent);
		bResource = bidiContent;
		isVisual = visual;
		// Conversion failures during construction are swallowed; bidiFile may stay null, and
		// getContents then returns the logical resource contents.
		if (isVisual)
		{
			try
			{
				// A temp prefix under three characters makes createTempFile throw, which is caught
				// below and leaves the node without a visual copy.
				bidiFile = File.createTempFile(bidiContent.getName(),".bre"); //$NON-NLS-1$
				bidiFile.deleteOnExit();
				copyToVisual(bidiFile);
			}
			catch (Exception e) {}
		}
	}
	
	/**
	 * Returns the contents of this node for display.
	 */
	public InputStream getContents()
	throws CoreException
	{
		return getContents(false);
	}
	
	/* (non-Javadoc)
	 * Method declared on IBidiStreamContentAccessor.
	 * @param forSave if the contents will be used to save, thus it does not needs to be in a visual format on a UI version
	 */
	public InputStream getContents(boolean forSave) throws CoreException 
	{
		// Non-storage resources such as folders yield null.
		if (bResource instanceof IStorage) 
		{
			InputStream is= null;
			IStorage storage= (IStorage) bResource;
			if (isVisual && bidiFile != null)
			{
				// Display reads the visual temp file; saves always read the logical resource
				// contents, so edits buffered by setContent are not returned here.
				if (!forSave)
				{
					try {
						is = new FileInputStream(bidiFile);
					} catch (FileNotFoundException e) {
						// A missing temp file gives null, not the logical contents.
						is= null;
					}
					return is;
				}	
			}
			try {
				is= storage.getContents();
			} catch (CoreException e) {
				// Only out-of-sync local state is retried after a refresh; other CoreExceptions
				// propagate.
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
	
	private void copyToVisual(File tmpFile) throws Exception
	{
		if ((super.getContents()==null) || (tmpFile==null))
			throw new Exception();
		// copy the remote or local file from its logical format in Eclipse 
		// to a visual format in a temp file, which represents the visual display in BiDi editor 
		CommonBidiTools.copyFileFromLogicalToVisualFormat(super.getContents(), tmpFile,getCharset(), true);
	}
	
	/**
	 * Creates a Bidi-enabled <code>VisualResourceNode</code> for a child resource.
	 * Returns null if the resource is filtered out.
	 */
	protected IStructureComparator createChild(IResource child) 
	{
		String name= child.getName();
		if (CompareUIPlugin.getDefault().filter(name, child instanceof IContainer, false))
			return null;				
		// Children decide visual-ness themselves through isSmartLogical.
		return new VisualResourceNode(child);
	}
	
	public String getType()
	{
		if (getResource() instanceof IContainer) 
		{
			return super.getType();
		}
		return super.getType();
	}

	/**
	 * Adds a property change listener.
	 *
	 * @param l a property change listener
	 */
	public void addPropertyChangeListener(IPropertyChangeListener l)
	{
		if (l != null)
			fListenerList.add(l);		
	}
	
	/**
	 * Removes this object as a property change listener.
	 *
	 * @param l a property change listener
	 */
	public void removePropertyChangeListener(IPropertyChangeListener l)
	{
		if (l != null)
			fListenerList.remove(l);
	}
	
	/*
	 * @see IEditableContent#setContent
	 */
	public void setContent(byte[] contents)
	{
		fDirty = true;
		super.setContent(contents);
		// Listeners receive SET_CONTENT with false then true as old and new values.
		Utilities.firePropertyChange(fListenerList, this, CommonBidiTools.SET_CONTENT, new Boolean(false), new Boolean(true) );
	}
	
	/**
	 * Returns <code>true</code> if the compare input contributed by the receiver is dirty and needs saving.
	 *
	 * @return <code>true</code> if the input needs saving
	 */
	public boolean isDirty()
	{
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
		if (fDirty)
		{
			// A pending deletion replaces writing the contents; fDirty is not cleared here, so a
			// later commit tries the delete again.
			if (fDeleteFile != null)
			{					
				fDeleteFile.delete(true, true, monitor);
			
			}
			else
			{			
				IResource resource= getResource();
				if (resource instanceof IFile) 
				{ 
					byte[] bytes = getContent();
					if (isVisual)
					{
						// Buffered edits are visual text and must return to logical form in the
						// resource charset before writing.
						bytes = CommonBidiTools.textArrayToLogicalFormat(bytes, getCharset(), (IFile)resource, isVisual);
					}
					ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
					try
					{
						IFile file= (IFile) resource;
						if (file.exists())
							file.setContents(bais, false, true, monitor);
						else
							file.create(bais, false, monitor);
						// Cleared only after a successful write, so a failed save keeps the node
						// dirty.
						fDirty= false;
		
					} 
					finally
					{
						if (bais != null)
						{
							try 
							{
								bais.close();
							} 
							catch (IOException x) 
							{
							// ignore
							}
						}
					}
				}
			}
		}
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
				// A created child is a plain BufferedResourceNode without Bidi conversion.
				result= new BufferedResourceNode(f);
			}
		}
		
		// When child and input are both null, result stays null and result.getName() throws
		// NullPointerException.
		if (input == null) {
			IResource r= getResource();
			if (r instanceof IFolder) {
				IFolder rr= (IFolder) r;
				IFile f= rr.getFile(result.getName());
				if (f != null && f.exists()) {
					// Deletion waits for commit and applies only to files that exist.
					fDeleteFile= f;
					fDirty= true;
				}
			}
			return null;
		}
		
		if (input instanceof IStreamContentAccessor && result instanceof IEditableContent) {
			IEditableContent dst= (IEditableContent) result;
			try {
				// Read errors are ignored, leaving the child unchanged.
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

	 
	/**
	 * Is this a Bidi-visual file.
	 */
	public boolean isVisual()
	{
		 return this.isVisual;
	}




}
