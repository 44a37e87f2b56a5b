package com.ibm.etools.linksmanagement.util;

import com.ibm.etools.linksmanagement.LinksBuilderPlugin;

import java.util.Enumeration;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;

public class LinkFileFilter {

	private static String workspaceLocation = null;

	private static IWorkspace workspace;

	// We cache the last project "outside" the workspace because it's likely that the next request
	// will be based on the same project. This optimization speeds up searching.
	private static String lastCachedOutsideWorkspace;

	/**
	 * This funtion takes a file name and attempts to find the best matching filter,
	 * where "best" is defined as the more specific filter. Each filter value
	 * may contain one and only one wildcard ("*"). When wildcards are present, more specific
	 * matches are preferred. Otherwise, the first matching filter is returned, if any.
	 * 
	 * Note: it is guarenteed that "*" will always serve as a match, but it will only
	 * be returned if there is nothing better available.
	 * 
	 * null is returned if there are no matches and "*" is not present, and this is the case
	 * even if a different filter contains a wildcard.
	 * 
	 * @param fullFilename
	 * @param project
	 * @param e A match among the filters in this enumeration is found
	 * @return The matched filter
	 */
	public static String getMatchingFilterWithWildcards(String fullFilename, IProject project, Enumeration e) {

		String filename = getRootFilename(fullFilename);

		return getFilter(filename, project, e);
	}

	public static String getMatchingFilterWithWildcards(IFile file, Enumeration e) {

		// The first segment of the full path is the project name; removing it gives a
		// project-relative name with a leading '/', e.g. "/P/dir/a.jsp" becomes "/dir/a.jsp".
		String filename =
			new StringBuffer().append('/').append(file.getFullPath().removeFirstSegments(1).toString()).toString();

		IProject project = file.getProject();
		return getFilter(filename, project, e);

	}

	/**
	 * Filters are scanned in enumeration order. A plain (wildcard-free) prefix match ends the scan
	 * at once; wildcard matches keep the one with the longest text before the '*'.
	 */
	private static String getFilter(String filename, IProject project, Enumeration e) {
		int matchFoundIndex = -1;
		String matchFilter = null;
		String moduleServerRootName = null;

		while (e.hasMoreElements()) {
			String filter = (String) e.nextElement();
			String originalFilter = filter;

			// A bare "*" is only kept while nothing else has matched, and it never sets
			// matchFoundIndex, so any later wildcard or prefix match replaces it.
			if (filter.equals("*") && (matchFilter == null)) {
				matchFilter = originalFilter;
				continue;
			}

			final String module_root_identifier = "$WEB_MODULE_ROOT";

			int moduleIndex = filter.indexOf(module_root_identifier);
			if (moduleIndex != -1) {
				StringBuffer replace = new StringBuffer(filter.substring(0, moduleIndex));

				if ((moduleServerRootName == null) && (project != null)) {
					String webContentPath = ContextRootManager.getProjectRelativePathAsString(project);
					if (webContentPath != null && webContentPath.length() > 0 && webContentPath.charAt(0) == '/') {
						moduleServerRootName = webContentPath.substring(1);
					}
				}

				if (moduleServerRootName != null) {
					replace.append(moduleServerRootName);
					replace.append(
						filter.substring(moduleIndex + module_root_identifier.length(), filter.length()
					)
					);
					filter = replace.toString();
				} else {
					replace.append(
						filter.substring(
							moduleIndex + module_root_identifier.length() + 1,
						filter.length()
					)
					);
				}
				filter = replace.toString();
			}

			int wildcardIndex = filter.indexOf('*');
			if (wildcardIndex != -1) {

				// The suffix test ignores case, but the prefix test below compares the original
				// filter text against the original file name, so it is case-sensitive.
				String fileNameCaseless = filename.toUpperCase();
				String postWildcard = filter.toUpperCase().substring(wildcardIndex + 1, filter.length());
				if (fileNameCaseless.endsWith(postWildcard)) {
					if (wildcardIndex > 0) {
						String preWildcard = filter.substring(0, wildcardIndex);
						// A partial match such as *.jsp has been found.
						// We now check for a prefix match, such as in servlet/*.jsp
						int lastIndex = fileNameCaseless.lastIndexOf(postWildcard);
						// lastIndex must be above zero, so a suffix that starts at index 0 never
						// counts as a prefixed match.
						if (lastIndex > 0) {
							String preWildcardFilename = filename.substring(0, lastIndex);
							if (preWildcardFilename.startsWith(preWildcard)) {
								int matchIndex = preWildcard.length();
								// Only a strictly longer prefix replaces an earlier match, so on a
								// tie the first filter seen wins.
								if (matchIndex > matchFoundIndex) {
									matchFoundIndex = matchIndex;
									matchFilter = originalFilter;
								}
							}
						}
					}
					// A * was found at the beginning of our filter, meaning that this filter
					// will only be used if no other filter is available. However, we still must
					// keep searching in case a later filter is more specific, and only match
					// if this is true. For this reason we don't return here.
					else if (matchFoundIndex == -1) {
						matchFoundIndex = 0;
						matchFilter = originalFilter;
					}
				}

			}
			else {
				// A filter without '*' is tested as a case-sensitive prefix of the file name, so
				// "/a" also matches "/ab.html".
				if (filename.startsWith(filter)) {
					matchFilter = originalFilter;
					break;
				}
			}
		}

		return matchFilter;
	}

	/**
	 * This funtion takes a file name and attempts to find the best matching filter,
	 * where "best" is defined as the more specific filter. Each filter value
	 * may contain one and only one wildcard ("*"). When wildcards are present, more specific
	 * matches are preferred. Otherwise, the first matching filter is returned, if any.
	 *
	 * Note: it is guarenteed that "*" will always serve as a match, but it will only
	 * be returned if there is nothing better available.
	 *
	 * null is returned if there are no matches and "*" is not present, and this is the case
	 * even if a different filter contains a wildcard.
	 *
	 * This method compares the file name and the filters case-insensitively.
	 *
	 * @param fullFilename
	 * @param e A match among the filters in this enumeration is found
	 * @return The matched filter
	 */
	public static String getMatchingFilterWithWildcardsCaseInsensitive(String fullFilename, Enumeration e) {

		int matchFoundIndex = -1;
		String matchFilter = null;
		String filename = getRootFilename(fullFilename);
		// The file name is upper-cased once here, so every filter piece below is upper-cased
		// before it is compared.
		filename = filename.toUpperCase();

		while (e.hasMoreElements()) {
			String filter = (String) e.nextElement();

			if (filter.equals("*") && (matchFilter == null)) {
				matchFilter = filter;
				continue;
			}

			int wildcardIndex = filter.indexOf('*');
			if (wildcardIndex != -1) {
				String postWildcard = filter.toUpperCase().substring(wildcardIndex + 1, filter.length());
				if (filename.endsWith(postWildcard)) {
					if (wildcardIndex > 0) {
						String preWildcard = filter.toUpperCase().substring(0, wildcardIndex);
						// Check this earlier part could be part of the remaining unmatched portion of the filename
						int lastIndex = filename.lastIndexOf(postWildcard);
						if (lastIndex > 0) {
							String preWildcardFilename = filename.substring(0, lastIndex);
							if (preWildcardFilename.startsWith(preWildcard)) {
								int matchIndex = preWildcard.length();
								if (matchIndex > matchFoundIndex) {
									matchFoundIndex = matchIndex;
									matchFilter = filter;
								}
							}
						}
					}
					// A * was found at the beginning of our filter, meaning that this filter
					// will only be used if no other filter is available. However, we still must
					// keep searching in case a later filter is more specific, and only match
					// if this is true. For this reason we don't return here.
					else if (matchFoundIndex == -1) {
						matchFoundIndex = 0;
						matchFilter = filter;
					}
				}

			}
			else {
				if (filename.startsWith(filter.toUpperCase())) {
					matchFilter = filter;
					break;
				}
			}
		}

		return matchFilter;
	}

	/**
	 * Cuts a location down to the part after its project, e.g. "<ws>/P/dir/a.jsp" becomes
	 * "/dir/a.jsp". If no workspace or project location is found, the name is returned unchanged.
	 */
	private static String getRootFilename(String filename) {
		// The workspace location is cached in a static field. If the workspace is null it is
		// simply looked up again on the next call.
		if (workspaceLocation == null) { //only do this calculation once
			workspace = LinksBuilderPlugin.getWorkspace();

			if (workspace != null) {
				workspaceLocation =
					new StringBuffer()
						.append(workspace.getRoot().getLocation().toString())
						.append('/')
						.toString();
			}
		}

		//Since we're dealing with the workspace-based filesystem, the workspace location should not be null. However, for safety
		//sake we need to cater for this scenario in case it is. In that case, we just pass the Link Filter the filename rather than
		//trying to extract a rooted path.
		String fileToFind = filename;
		if (workspaceLocation != null) {
			int index = filename.indexOf(workspaceLocation);
			if (index != -1) {
				index = index + workspaceLocation.length();
				fileToFind = filename.substring(index);
				index = fileToFind.indexOf('/');
				if (index != -1) {
					//drop the leading project segment, keeping everything from the first '/' in the path
					fileToFind = fileToFind.substring(index);
				}
			} else {

				//if the reference is out-of-workspace, then a little more work must be done in order to determine the location

				boolean found = false;

				// Checking the last matching project location first avoids scanning every project
				// on repeated lookups. Unlike the in-workspace path, the result keeps no project
				// segment.
				if (lastCachedOutsideWorkspace != null) {
					index = filename.indexOf(lastCachedOutsideWorkspace);
					if (index != -1) {
						index += lastCachedOutsideWorkspace.length();
						fileToFind = filename.substring(index);
						found = true;
					}
				}

				if ((!found) && (workspace != null)) {

					IProject[] projects = workspace.getRoot().getProjects();

					for (int i = 0; ((!found) && (i < projects.length)); i++) {

						IProject proj = projects[i];

						if (proj != null) {
							String projectWorkspaceLocation = proj.getLocation().toString();

							index = filename.indexOf(projectWorkspaceLocation);
							if (index != -1) {
								index = index + projectWorkspaceLocation.length();
								fileToFind = filename.substring(index);
								// Only a successful project match updates the cache.
								lastCachedOutsideWorkspace = projectWorkspaceLocation;
								found = true;
							}
						}
					}

					if (!found) {
						//if we couldn't find a project matching the outside-the-workspace fileToFind, then we pass the whole thing to the file filter
						//just like we do above if the workspace location is null.
						fileToFind = filename;
					}
				}
			}
		} else {
			fileToFind = filename;
		}
		return fileToFind;
	}
}
