// Stand-in for the integration developer's model utilities (com.ibm.wbit.model, the maker's library):
// a base location that relative locations are resolved against and made relative to; a workspace
// file that is not where the location points is looked up through resolve(project, file).
package com.ibm.wbit.model.utils.resource;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;

public class BaseURI {

	private final URI base;

	public BaseURI(URI base) {
		this.base = base;
	}

	public BaseURI(String base) {
		this(URI.createURI(base));
	}

	public URI getURI() {
		return base;
	}

	/** The location resolved against the base; in the workspace, a missing file is looked up by resolve. */
	public String getAbsoluteURI(String location) {
		URI uri = URI.createURI(location);
		if (!uri.isRelative())
			return uri.toString();
		URI resolved = uri.resolve(base);
		if (resolved.isPlatformResource() && base.isPlatformResource() && base.segmentCount() > 1) {
			IFile file = ResourceUtils.getIFileForURI(resolved);
			IFile baseFile = ResourceUtils.getIFileForURI(base);
			if (file != null && !file.exists() && baseFile != null) {
				IFile found = resolve(baseFile.getProject(), file);
				if (found != null)
					return URI.createPlatformResourceURI(found.getFullPath().toString(), true).toString();
			}
		}
		return resolved.toString();
	}

	/** The location made relative to the base, where it can be. */
	public String getRelativeURI(String location) {
		URI uri = URI.createURI(location);
		return uri.deresolve(base, true, true, false).toString();
	}

	/** The file that the given file stands for when seen from the project; null when none. */
	public IFile resolve(IProject project, IFile file) {
		return file != null && file.exists() ? file : null;
	}
}
