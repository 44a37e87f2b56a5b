package com.ibm.etools.webtools.model;

import com.ibm.etools.webtools.model.api.WebModel;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * Hands out the web model of a file or project: the model of the web component of the (file's) project.
 */
public class ModelManager {

	public static WebModel getModel(IFile file) {
		return new WebModel(ComponentCore.createComponent(file.getProject()));
	}

	/** The web model of the project's web component. */
	public static WebModel getModel(IProject project) {
		return new WebModel(ComponentCore.createComponent(project));
	}

	/** The web model of a web component; WebModelCreationException when there is no component to build it on. */
	public static WebModel getModel(IVirtualComponent component) throws WebModelCreationException {
		if (component == null)
			throw new WebModelCreationException("No web component"); //$NON-NLS-1$
		return new WebModel(component);
	}
}
