/*
 * Supplies the remote side of the three-way synchronization: fetchVariant looks up a resource's
 * remote counterpart and wraps it, with its identifier, in a PushableResourceVariant, while
 * fetchMembers reports no child variants.
 */
package com.ibm.etools.pushable.sync;

import com.ibm.etools.pushable.PushableRemoteResource;
import com.ibm.etools.pushable.internal.Utils;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.team.core.TeamException;
import org.eclipse.team.core.variants.IResourceVariant;
import org.eclipse.team.core.variants.ThreeWayRemoteTree;
import org.eclipse.team.core.variants.ThreeWaySubscriber;

public class PushableRemoteTree extends ThreeWayRemoteTree {

	public static final String COPYRIGHT = "(C) Copyright Example Vendor 2007 All Rights Reserved"; //$NON-NLS-1$

	public PushableRemoteTree(ThreeWaySubscriber subscriber) {
		super(subscriber);
	}

	@Override
	protected IResourceVariant[] fetchMembers(IResourceVariant variant,
			final IProgressMonitor progress) throws TeamException {
		// The array starts empty and is returned unchanged, so no remote members are reported for
		// any variant.
		IResourceVariant[] members = new IResourceVariant[0];
		if (variant.isContainer()) {
			if (variant instanceof PushableResourceVariant) {
			}
		}
		return members;
	}

	@Override
	protected IResourceVariant fetchVariant(IResource resource, int depth,
			final IProgressMonitor monitor) throws TeamException {
		try {
			PushableRemoteResource remote = Utils.getPushableRemoteResource(resource);
			// A null variant records that the resource has no remote counterpart, both when none
			// is found and when the remote gives no identifier.
			if (remote == null) {
				return null;
			}
			String id = remote.getUniquieIdentifier(monitor);
			if (id == null) {
				return null;
			}
			return new PushableResourceVariant(remote, id);
		}
		catch (CoreException ce) {
			throw TeamException.asTeamException(ce);	
		}	
	}
}
