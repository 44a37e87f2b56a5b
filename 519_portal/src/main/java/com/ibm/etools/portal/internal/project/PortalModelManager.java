/*
 * Creates a component's starting portal model through a lazily created shared instance.
 * createInitialModels gets a helper for the portal version from the factory, builds the root
 * object with the default skin and theme ids, adds it to the portal XMI resource of a writable
 * artifact edit and saves. An unknown version or no artifact edit ends the call with nothing
 * written, and the artifact edit is disposed in finally.
 */
package com.ibm.etools.portal.internal.project;

import com.ibm.etools.portal.internal.model.support.PortalModelHelper;
import com.ibm.etools.portal.internal.model.support.PortalModelHelperFactory;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Creates the initial portal models of a component.
 *
 *
 */
class PortalModelManager {
	/* The singleton Portal Model Manager */
	private static PortalModelManager pmm;

	private PortalModelManager() {
	}

	
	static PortalModelManager getInstance() {
		if (pmm == null) {
			pmm = new PortalModelManager();
		}
		return pmm;
	}

	void createInitialModels(IVirtualComponent component, String portalVersion, String defSkinUid, String defThemeUid, IProgressMonitor monitor) {

		PortalModelHelper helper = PortalModelHelperFactory.getPortalModelHelper(portalVersion);
		if (helper == null)
		{
			return;
		}
		
		EObject obj = helper.createInitialModel(component, defSkinUid, defThemeUid);
		PortalArtifactEdit editModel = PortalArtifactEdit.getPortalArtifactEditForWrite(component);
		if (editModel == null) {
			return;
		}
		try {
			Resource resource = editModel.getPortalXmiResource();
			// If there is no portal XMI resource, the object is not added, but save still runs.
			if (resource != null) {
				resource.getContents().add(obj);
			}
			editModel.save(monitor);
		} finally {
			editModel.dispose();
		}
	}
}
