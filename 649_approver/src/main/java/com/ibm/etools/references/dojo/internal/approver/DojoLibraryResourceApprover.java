/*
 * Approver that answers false to both questions for every resource, so nothing is scanned for
 * links or offered as a link target.
 */
package com.ibm.etools.references.dojo.internal.approver;

import com.ibm.etools.references.services.providers.AbstractResourceApprover;

import org.eclipse.core.resources.IResource;

public class DojoLibraryResourceApprover extends AbstractResourceApprover{

	@Override
	public boolean isTargettable(IResource resource) {
		return false;
	}

	@Override
	public boolean containsLinks(IResource resource) {
		return false;
	}

}
