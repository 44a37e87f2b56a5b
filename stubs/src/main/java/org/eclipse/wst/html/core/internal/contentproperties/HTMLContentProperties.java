// Stand-in for Web Tools' HTML core content properties (org.eclipse.wst.html.core.internal.contentproperties,
// which neither Debian nor a registry serves): the HTML settings of one resource (such as "document-type", the
// public id of the DOCTYPE a page is taken to have), kept in the project's preferences of the HTML core under the
// setting's name, one entry per project-relative path.
package org.eclipse.wst.html.core.internal.contentproperties;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.osgi.service.prefs.BackingStoreException;
import org.osgi.service.prefs.Preferences;

public class HTMLContentProperties {

	private static final String HTML_CORE = "org.eclipse.wst.html.core"; //$NON-NLS-1$

	/** Sets the resource's setting key to value; a null or blank value removes it. */
	public static void setProperty(String key, IResource resource, String value) throws CoreException {
		if (key == null || resource == null)
			return;
		IProject project = resource.getProject();
		if (project == null)
			return;
		Preferences node = new ProjectScope(project).getNode(HTML_CORE).node(key);
		String path = resource.getProjectRelativePath().toString();
		if (value == null || value.trim().length() == 0)
			node.remove(path);
		else
			node.put(path, value);
		try {
			node.flush();
		} catch (BackingStoreException e) {
			throw new CoreException(new Status(IStatus.ERROR, HTML_CORE, e.getMessage(), e));
		}
	}
}
