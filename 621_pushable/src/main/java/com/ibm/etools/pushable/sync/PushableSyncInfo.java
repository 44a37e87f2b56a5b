/*
 * Sync info whose reported kind can drop its direction.
 */
package com.ibm.etools.pushable.sync;

import org.eclipse.core.resources.IResource;
import org.eclipse.team.core.synchronize.SyncInfo;
import org.eclipse.team.core.variants.IResourceVariant;
import org.eclipse.team.core.variants.IResourceVariantComparator;

public class PushableSyncInfo extends SyncInfo {

	public static final String COPYRIGHT = "(C) Copyright Example Vendor 2007 All Rights Reserved"; //$NON-NLS-1$

	private boolean _directional = true;
	public PushableSyncInfo(IResource local, IResourceVariant base,
			IResourceVariant remote, IResourceVariantComparator comparator) {
		super(local, base, remote, comparator);
	}

	@Override public int getKind() {
		int kind = super.getKind();
		// Directional is the default and returns the full kind; when turned off, getChange keeps
		// only the change bits, so CONFLICTING | CHANGE becomes CHANGE.
		if (_directional) {
			return kind; 
		}
		return getChange(kind);	
	}

	public void setDirectional(boolean value) {
		_directional = value;
	}

}
