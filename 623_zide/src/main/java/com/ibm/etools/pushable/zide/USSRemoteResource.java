/*
 * Represents a remote file or directory path on a named host as a push and pull target. The path
 * is resolved lazily to an IHFSResource through the host's root, cached, and then written, read or
 * stamped. push, getContents and getUniquieIdentifier each resolve first and throw a CoreException
 * with its own code when the path cannot be found. isValid reuses the flags that this resolution
 * sets.
 */
package com.ibm.etools.pushable.zide;

import com.ibm.etools.pushable.PushableRemoteResource;
import com.ibm.etools.pushable.zide.internal.PushableZideNLS;
import com.ibm.ftt.resource.uss.PBResourceUssUtils;
import com.ibm.ftt.resources.uss.ussphysical.IHFSDirectory;
import com.ibm.ftt.resources.uss.ussphysical.IHFSFile;
import com.ibm.ftt.resources.uss.ussphysical.IHFSResource;
import com.ibm.ftt.resources.uss.ussphysical.IHFSRoot;

import java.io.InputStream;
import java.util.Date;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.rse.subsystems.files.core.subsystems.IRemoteFile;

public class USSRemoteResource extends PushableRemoteResource {
	public final static String COPYRIGHT =
		"(C) Copyright IBM Corp. 2007 All Rights Reserved";


	private String name;
	private String host;
	private boolean isFile =  true; // default to file
	private boolean isValid = true; // optimism
	/**
	 * Cached result of getInternalObject; it stays null until a lookup succeeds, and a failed
	 * lookup is tried again on the next call.
	 */
	private IHFSResource internalObject;
	
	/**
	 * Takes the path and the file-or-directory flag from the RSE remote file; the remote object
	 * itself is not kept, so the HFS resource is still looked up on first use.
	 */
	public USSRemoteResource(String host, IRemoteFile internalObj)
	{
		name = internalObj.getAbsolutePath();
		isFile = internalObj.isFile();
		this.host = host;
		
	}
	
	/**
	 * Name-only form: isFile keeps its default of true until getInternalObject resolves the path.
	 */
	public USSRemoteResource(String host, String name)
	{
		this.host = host;
		this.name = name;
	}
	
	public Object getInternalObject(IProgressMonitor monitor) {
		if (internalObject == null){
			// Looks up the system registered under host and asks it for its root; a null root or a
			// missing member marks the resource invalid and returns null, leaving the cache empty.
			IHFSRoot root = (IHFSRoot) PBResourceUssUtils.findSystem(host).getRoot();
			if(root == null){
				isValid = false;
				return null;
			}
			IHFSResource res = (IHFSResource) root.findMember(name);
			if(res == null){
				isValid = false;
				return null;
			}
			// Anything that is not an IHFSDirectory counts as a file, which isValid relies on when
			// the object is later gone.
			isFile = !(res instanceof IHFSDirectory);
			isValid = true;
			internalObject = (res instanceof IHFSResource ? (IHFSResource)res : null);
		} 
		return internalObject;
	}

	public String getName() {
		return name;
	}

	public String getSuggestedChildName(IResource resource) {
		return null;
	}

	public String getTypeId() {
		return "uss"; //$NON-NLS-1$
	}

	public void push(IFile resource, IProgressMonitor monitor)
			throws CoreException {
		try {
			// Of the 1000 work units, 300 go to resolving the path and 700 go to the upload.
			monitor.beginTask(PushableZideNLS.bind(PushableZideNLS.USS_task_push_title, name), 1000);

			getInternalObject(new SubProgressMonitor(monitor, 300));
			if(internalObject == null)
				throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.pushable.zide", 107, //$NON-NLS-1$
						PushableZideNLS.bind(PushableZideNLS.USS_ERROR_DNE,name, host), null));
			if(!(internalObject instanceof IHFSFile))
				throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.pushable.zide", 108, //$NON-NLS-1$
						PushableZideNLS.bind(PushableZideNLS.USS_ERROR_PUSH,name), null));

			((IHFSFile)internalObject).setContents(resource.getContents(), false, resource.getCharset(), new SubProgressMonitor(monitor, 700));
		} finally {
			monitor.done();
		}

	}

	/**
	 * Stays false once a lookup has failed, and only IFile targets qualify. A resolved object
	 * fails when its system is connected and the object no longer exists, or when it is not an
	 * IHFSFile. While the system is disconnected, existence is not checked. An unresolved object
	 * fails only if it was built as a directory.
	 */
	public boolean isValid(IResource resource) {

		if(isValid == false)
			return false;
		
		if(resource instanceof IFile){
			if(internalObject != null){
				if (internalObject.getSystem().isConnected() && !internalObject.exists())
					return false;
				if(!(internalObject instanceof IHFSFile))
					return false;	
			}
			if(internalObject == null && !isFile)
				return false;
			
		} else {
			return false;
		}
		
		
		return true;
	}

	public InputStream getContents(IProgressMonitor monitor)
			throws CoreException {
		try {
			monitor.beginTask(PushableZideNLS.bind(PushableZideNLS.USS_task_pull_title, name), 1000);
			getInternalObject(new SubProgressMonitor(monitor, 300));
			if(internalObject == null)
				throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.pushable.zide", 117, //$NON-NLS-1$
						PushableZideNLS.bind(PushableZideNLS.USS_ERROR_DNE, name,host), null));
			if(!(internalObject instanceof IHFSFile))
				throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.pushable.zide", 118, //$NON-NLS-1$
						PushableZideNLS.bind(PushableZideNLS.USS_ERROR_PULL,name), null));
			return ((IHFSFile)internalObject).getContents();
		} finally {
			monitor.done();
		}
	}

	public String getUniquieIdentifier(IProgressMonitor monitor) throws CoreException {
		monitor.beginTask(PushableZideNLS.bind(PushableZideNLS.USS_task_modstamp_title, name), 1000);

		
		getInternalObject(new SubProgressMonitor(monitor, 300));
		if(internalObject == null)
			throw new CoreException(new Status(IStatus.ERROR, "com.ibm.etools.pushable.zide", 127, //$NON-NLS-1$
					PushableZideNLS.bind(PushableZideNLS.USS_ERROR_DNE,name,host), null));
		// Formats the remote modification stamp as a locale date string, so equal stamps give
		// equal identifiers and the identifier changes whenever the stamp changes.
		String date = new Date(internalObject.getModificationStamp()).toLocaleString();
		monitor.done();
		return date;
	}

	public String getHost() {
		return host;
	}


}
