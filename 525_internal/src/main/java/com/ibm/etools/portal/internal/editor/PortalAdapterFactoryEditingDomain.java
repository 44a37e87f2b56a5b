package com.ibm.etools.portal.internal.editor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.command.CommandStack;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.swt.widgets.Display;

/**
 * Written for the build (in no part): the portal designer's editing domain. Before a change it asks the workspace to
 * make the topology files it edits writable (validateEdit, e.g. a check-out).
 */
public class PortalAdapterFactoryEditingDomain extends AdapterFactoryEditingDomain {

	public PortalAdapterFactoryEditingDomain(AdapterFactory adapterFactory, CommandStack commandStack) {
		super(adapterFactory, commandStack);
	}

	/** True when every workspace file of the domain's resources may be changed (or there is none). */
	public boolean validateEdit() {
		List<IFile> files = new ArrayList<IFile>();
		for (Resource resource : getResourceSet().getResources()) {
			URI uri = resource.getURI();
			if (uri != null && uri.isPlatformResource()) {
				IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(uri.toPlatformString(true)));
				if (file.exists())
					files.add(file);
			}
		}
		if (files.isEmpty())
			return true;
		Display display = Display.getCurrent();
		Object context = display != null ? display.getActiveShell() : null;
		return ResourcesPlugin.getWorkspace().validateEdit(files.toArray(new IFile[files.size()]), context).isOK();
	}
}
