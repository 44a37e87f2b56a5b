/*
 * Tree filter for the workspace resource picker that shows only resources inside web modules and,
 * within those, only what lies under the module's document root or on the path down to it. Each
 * check opens a web artifact edit for reading and disposes it before returning.
 */
package com.ibm.etools.linksfixup.ui;

import com.ibm.etools.linkscollection.util.WebXmlUtil;
import com.ibm.etools.linksmanagement.util.ModuleUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.jst.j2ee.web.componentcore.util.WebArtifactEdit;

public class WebFileViewerFilter extends ViewerFilter
{
	/**
	 * When true and currentProject is non-null, resources of other projects are hidden; when
	 * false, the folder holding the deployment descriptor is hidden instead.
	 */
	private boolean restrictToCurrentProject;
	private IProject currentProject;

	public WebFileViewerFilter(boolean restrictToCurrentProject,
			IProject currentProject)
	{
		super();
		this.currentProject = currentProject;
		this.restrictToCurrentProject = restrictToCurrentProject;

	}

	/**
	 * Determine if the specified element is valid.
	 * 
	 * @return boolean
	 */
	public boolean isValid(Object element)
	{
		if (element instanceof IResource)
		{
			IResource res = (IResource) element;
			IProject proj = res.getProject();

			// Resources without a project are rejected, and so are resources whose project yields
			// no web artifact edit.
			if (proj == null)
				return false;

			if (restrictToCurrentProject && this.currentProject != null
					&& !proj.equals(currentProject))
				return false;

			WebArtifactEdit wae = WebXmlUtil.getWebArtifactEditForRead( res );

			try
			{
				if (wae != null)
				{
					IPath docRootPath = proj.getLocation();
					docRootPath = new Path(ModuleUtil.getDocumentRootLocation( proj ));
					// Only in unrestricted mode: dropping the last segment of the deployment
					// descriptor path gives the folder that holds it, and any resource whose
					// workspace path starts with that folder is hidden.
					if (!restrictToCurrentProject)
					{
						IPath publishableFolder = wae
								.getDeploymentDescriptorPath();
						if (publishableFolder != null)
						{
							publishableFolder = publishableFolder
									.removeLastSegments(1);
							if (publishableFolder != null
									&& publishableFolder
											.isPrefixOf(res.getFullPath()))
							{
								return false;
							}
						}
					}

					IPath docRootLocation = docRootPath.addTrailingSeparator();

					// Accepting ancestors of the doc root keeps the project and its intermediate
					// folders visible, so the tree can be expanded down to it. Example: with doc
					// root /p/WebContent, both /p and /p/WebContent/a.html pass, but /p/src does
					// not.
					if (docRootLocation != null
							&& (docRootLocation
									.isPrefixOf( res.getLocation())
									|| res.getLocation().isPrefixOf(
											docRootLocation)))

					{
						return true;
					}
				}
			}
			finally
			{
				// The edit is released on every path, including the early returns inside the try.
				if (wae != null)
					wae.dispose();
			}
		}
		return false;
	}

	/**
	 * Return true if the viewer should show the specified element.
	 * 
	 * @return boolean
	 */
	public boolean select(Viewer aViewer, Object parentElement, Object element)
	{
		return isValid(element);
	}
}
