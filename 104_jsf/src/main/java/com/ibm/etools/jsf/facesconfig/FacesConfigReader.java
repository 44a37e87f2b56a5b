package com.ibm.etools.jsf.facesconfig;

import java.io.InputStream;
import java.util.Collections;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.wst.common.componentcore.ComponentCore;
import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

import com.ibm.etools.jsf.facesconfig.model.FacesConfig;
import com.ibm.etools.jsf.facesconfig.model.FacesConfigPackage;

/**
 * Written for the build: read access to a web project's WEB-INF/faces-config.xml through the faces-config
 * model. It stands where the JSF nature's FacesConfigEditModel (on the pre-Web-Tools J2EE edit model and
 * server API, which do not build) was used for reading, as FindNodeUtil's outcome lists do.
 */
public class FacesConfigReader {
	private final IFile file;
	private FacesConfigResourceImpl resource;

	private FacesConfigReader(IFile file) {
		this.file = file;
	}

	/** The reader of the project's faces config, or null when the project is not a web module. */
	public static FacesConfigReader forProject(IProject project) {
		IVirtualComponent c = project == null ? null : ComponentCore.createComponent(project);
		return c == null ? null : new FacesConfigReader(c.getRootFolder().getFile("WEB-INF/faces-config.xml").getUnderlyingFile()); //$NON-NLS-1$
	}

	/** The model of the file (read once), or null when the file is missing, unreadable or not a faces config. */
	public FacesConfig getFacesConfig() {
		if (resource == null) {
			if (file == null || !file.exists())
				return null;
			FacesConfigPackage.eINSTANCE.getFacesConfig();
			resource = new FacesConfigResourceImpl(URI.createPlatformResourceURI(file.getFullPath().toString(), true));
			try (InputStream in = file.getContents()) {
				resource.load(in, Collections.EMPTY_MAP);
			} catch (Exception e) {
				// an unreadable file has no model
			}
		}
		Object root = resource.getContents().isEmpty() ? null : resource.getContents().get(0);
		return root instanceof FacesConfig ? (FacesConfig) root : null;
	}

	/** Drops the model read. */
	public void release() {
		if (resource != null)
			resource.unload();
		resource = null;
	}
}
