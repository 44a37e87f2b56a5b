/*
 * Represents one remote resource as a cached file variant whose content identifier is the remote's
 * unique identifier; contents are downloaded only while that identifier still matches, and are
 * cached under a path built from the remote's type id, host, name and identifier.
 */
package com.ibm.etools.pushable.sync;

import com.ibm.etools.pushable.PushableRemoteResource;
import com.ibm.etools.pushable.internal.Policy;

import java.io.InputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.team.core.TeamException;
import org.eclipse.team.core.variants.CachedResourceVariant;

public class PushableResourceVariant extends CachedResourceVariant {
	
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 2007 All Rights Reserved"; //$NON-NLS-1$

	private PushableRemoteResource _remote = null;
	private String _id = null;
	
	public PushableResourceVariant(PushableRemoteResource remote, String id) {
		_remote = remote;
		_id = id;
	}
	
	public PushableRemoteResource getRemoteResource() {
		return _remote;
	}
	
	@Override
	protected void fetchContents(IProgressMonitor monitor)
			throws TeamException {
		
		monitor = Policy.getMonitor(monitor);
		// The 120 work units split as 20 for re-reading the identifier, 70 for downloading and 30
		// for caching; done() in the finally block closes the task on every path, including the
		// early return.
		monitor.beginTask("", 120); //$NON-NLS-1$
		try {
			if (_id == null || !_id.equals(_remote.getUniquieIdentifier(Policy.subMonitorFor(monitor, 20)))) {
				// No id, or the remote id no longer matches this variant's id:
				// leave the contents unfetched.
				return;
			}
			InputStream in = _remote.getContents(Policy.subMonitorFor(monitor, 70));
			setContents(in, Policy.subMonitorFor(monitor, 30));
		}
		catch (CoreException ce) {
			throw TeamException.asTeamException(ce);
		}
		finally {
			monitor.done();
		}
	}

	
	public void setContents(IFile contents, IProgressMonitor monitor) throws TeamException, CoreException {
		setContents(contents.getContents(), monitor);
	}
	@Override
	protected String getCacheId() {
		return "com.ibm.etools.pushable"; //$NON-NLS-1$
	}

	@Override
	protected String getCachePath() {
		// For type id t, host h, name n and identifier 42 the cache path is t/h/n/42, so a changed
		// identifier gets a separate cache entry.
		IPath path = new Path(_remote.getTypeId());
		path = path.append(_remote.getHost());
		path = path.append(_remote.getName());
		path = path.append(getContentIdentifier());
		return path.toString();
	}

	public byte[] asBytes() {
		// These bytes are what the three-way synchronizer stores, and
		// PushableSubscriber.getResourceVariant turns them back into the identifier with new
		// String(bytes).
		return getContentIdentifier().getBytes(); 
	}

	public String getContentIdentifier() {
		// A null identifier maps to the empty string so asBytes and getCachePath still work.
		if (_id == null) {
			return "";
		}
		else {
			return _id;
		}
	}

	@Override
	public String getName() {
		return _remote.getName();
	}

	@Override
	public boolean isContainer() {
		return false;
	}

}
