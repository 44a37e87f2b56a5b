package com.ibm.etools.webtools.dojo.ui.internal;

import com.ibm.etools.webtools.dojo.core.DojoSettings;
import com.ibm.etools.webtools.dojo.core.DojoVersion;
import com.ibm.etools.webtools.dojo.core.distributions.api.DojoDistribution;
import com.ibm.etools.webtools.dojo.core.distributions.api.DojoDistributionManager;
import com.ibm.etools.webtools.dojo.core.facet.DojoThemeCSSFilter;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceVisitor;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;

/**
 * A helper class that collects the theme CSS files available to a project.
 */
@SuppressWarnings("restriction")
public class ThemeCSSHelper {

	private static final String PROVIDED_DOJO_TYPE = "dojo"; // $NON-NLS-1$

	/**
	 * Loops through the project's Dojo source or root folder looking for
	 * theme .css file names, falling back to the provided Dojos.
	 * @param project
	 * @return list of .css file paths
	 */
	public static String[] getThemeCSSFilesUsingProjectPreferences(
			IProject project) {

		// A non-empty source metadata root wins over the Dojo root; a malformed URL leaves the
		// root null and goes to the fallback.
		Object root = null;
		try {
			String metadataRoot = DojoSettings.getSourceMetadataRoot(project);
			
			// first see if we have a source root
			if (metadataRoot != null && !metadataRoot.equals("")) //$NON-NLS-1$
				root = new Path(metadataRoot);
			else // otherwise fall back to this
				root = DojoSettings.getDojoRoot(project);
		} catch (MalformedURLException e) {// swallow
			root = null;
		}		
		
		// the dojoRoot CAN be null
		if (root != null && root instanceof IPath) {
			// Only an IPath root can be walked here; any other kind of root from the settings goes
			// to the fallback.
			IPath path = (IPath) root;
			
			if (ResourcesPlugin.getWorkspace().getRoot().exists(path)) {
				IResource resource = ResourcesPlugin.getWorkspace().getRoot()
						.findMember(path);
				if (resource instanceof IFolder) {
					final IFolder folder = (IFolder) resource;
					// Collects every .css file under the folder, as paths relative to that folder;
					// the theme filter is applied only after the whole walk.
					final List<String> strings = new ArrayList<String>(3);
					final IResourceVisitor visitor = new IResourceVisitor() {
						public boolean visit(IResource resource)
								throws CoreException {
							if (resource instanceof IFile) {
								if ("css".equalsIgnoreCase(resource.getFileExtension())) //$NON-NLS-1$
									strings.add(resource.getFullPath()
											.removeFirstSegments(
													folder.getFullPath()
															.segmentCount())
											.toString());
								// A file has no children, so the walk stops here whether or not it
								// was a .css file.
								return false;
							}
							// Containers return true so the walk goes down into them.
							return true;
						}
					};
					try {
						folder.accept(visitor);
						
						List<String> proposals = new ArrayList<String>();
						DojoThemeCSSFilter themeCSSFilter = new DojoThemeCSSFilter();
						for (String cssFile : strings) {
							if (themeCSSFilter.select(cssFile)) {
								proposals.add(cssFile);
							}
						}
						// Even an empty result is returned here, so the provided Dojos are only
						// consulted when the folder is missing, is not a folder, or cannot be
						// walked.
						return proposals.toArray(new String[0]);

					} catch (CoreException e) {
						e.printStackTrace();
					}
				}
			}
		}
		// Reached when no usable root path exists, the path is not a workspace folder, or the walk
		// failed.
		return getThemeCSSFilesFromProvidedDojos(project);
	}

	/**
	 * Loops through 'provided' dojos and returns the css theme files
	 * @return theme paths of the best matching provided Dojo distribution
	 */
	public static String[] getThemeCSSFilesFromProvidedDojos(IProject project) {

		List<String> proposals = new ArrayList<String>();
		DojoVersion dv = null;
		try {
			dv = DojoSettings.getDojoVersion(project);
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (CoreException e) {
			e.printStackTrace();
		}

		// Without a readable Dojo version the result is an empty array, never null.
		if (dv != null) {
			String dvString = dv.toString();
			// The version string selects the closest provided distribution of the "dojo" type; no
			// match gives an empty result.
			DojoDistribution dd = DojoDistributionManager
					.getBestMatchDojoDistribution(dvString,
							PROVIDED_DOJO_TYPE);
			if (dd != null)
				proposals.addAll(dd.getThemePaths());
		}
		return proposals.toArray(new String[proposals.size()]);
	}
}
