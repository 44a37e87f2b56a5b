package com.ibm.etools.webedit.internal.nodemodelprovider;

import com.ibm.etools.references.management.LinkNode;
import com.ibm.etools.references.services.providers.SharedModel;

import org.eclipse.core.resources.IResource;

/**
 * Wraps a virtual model as a SharedModel, passing the id, model and resource straight to the
 * parent. Releasing it does nothing.
 */
public class VirtualSharedModel extends SharedModel {

	public VirtualSharedModel(String id, Object model, LinkNode<IResource> resource) {
		super(id, model, resource);
	}

	protected void doRelease() {
		// currently we don't need to do anything
	}

}
