/*
 * Drives pushable synchronization: one shared subscriber keeps base bytes in a
 * ThreeWaySynchronizer, gets remote state from a PushableRemoteTree, rebuilds variants from stored
 * bytes, and builds sync info whose comparator reads the same synchronizer. Roots are the
 * accessible workspace projects with the pushable nature.
 */
package com.ibm.etools.pushable.sync;

import com.ibm.etools.pushable.PushableRemoteResource;
import com.ibm.etools.pushable.internal.Policy;
import com.ibm.etools.pushable.internal.PushableNLS;
import com.ibm.etools.pushable.internal.Utils;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.osgi.util.NLS;
import org.eclipse.team.core.TeamException;
import org.eclipse.team.core.synchronize.SyncInfo;
import org.eclipse.team.core.variants.IResourceVariant;
import org.eclipse.team.core.variants.ThreeWayRemoteTree;
import org.eclipse.team.core.variants.ThreeWaySubscriber;
import org.eclipse.team.core.variants.ThreeWaySynchronizer;

public class PushableSubscriber extends ThreeWaySubscriber {

	public static final String COPYRIGHT = "(C) Copyright Example Vendor 2005, 2010 All Rights Reserved"; //$NON-NLS-1$
	

	private static PushableSubscriber instance = null;
	/**
	 * Creates the subscriber on the first call and returns that same instance afterwards.
	 */
	public static PushableSubscriber getInstance() {
		if (instance == null) {
			instance = new PushableSubscriber();
		}
		
		return instance;
	}
	
	private PushableSubscriber() {
		// The qualified name keys where the synchronizer keeps each resource's base bytes.
		super(new ThreeWaySynchronizer(new QualifiedName("com.ibm.etools.pushable", "remote-sync"))); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	@Override
	protected ThreeWayRemoteTree createRemoteTree() {
		return new PushableRemoteTree(this);
	}

	@Override
	public IResourceVariant getResourceVariant(IResource resource, byte[] bytes)
			throws TeamException {
		PushableRemoteResource remote = Utils.getPushableRemoteResource(resource);
		// Without a remote counterpart or stored bytes there is no variant; otherwise the bytes
		// are the identifier written by PushableResourceVariant.asBytes.
		if (remote == null || bytes == null) {
			return null;
		}
		return new PushableResourceVariant(remote, new String(bytes));
	}

	@Override
	public String getName() {
		return PushableNLS.Lable_Sync_title;
	}

	@Override
	public IResource[] roots() {
    	List<IProject> pushable = new ArrayList<IProject>();
    	for (IProject project: ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
    		try {
    			// Resource must be accessible
				if (project.isAccessible() && project.hasNature("com.ibm.etools.pushable.PushableNature")) { //$NON-NLS-1$
					pushable.add(project);
				}
			}
			catch (CoreException ce) {
				// log warning and continue
				Policy.logWarning(-1, NLS.bind(PushableNLS.ERROR_UNPUSHABLE_ACCESSED, project.getName()), ce);
			}
    	}
    	return pushable.toArray(new IResource[pushable.size()]);
	}
	
    public boolean isSupervised(IResource local) throws TeamException {
    	// Any name starting with a dot, such as .project, is unsupervised before the inherited
    	// check runs.
    	if (local.getName().startsWith(".")) {
    		return false;
    	}
        return super.isSupervised(local);
    }

    protected SyncInfo getSyncInfo(IResource local, IResourceVariant base, IResourceVariant remote) throws TeamException {
       	PushableSyncInfo info = new PushableSyncInfo(local, base, remote, new PushableResourceVariantComparator(getSynchronizer()));
        // init() must run after construction, because it computes the sync kind that getKind later
        // reads.
        info.init();
        return info;
    }
}
