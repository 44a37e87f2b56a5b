package com.ibm.etools.webtools.cea.internal;

import com.ibm.etools.webtools.cea.ICeaWidgetConstants;
import com.ibm.etools.webtools.cea.settings.CeaWidgetSettings;
import com.ibm.etools.webtools.cea.version.CeaWidgetVersion;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.wst.common.project.facet.core.IFacetedProject;
import org.eclipse.wst.common.project.facet.core.IProjectFacet;
import org.eclipse.wst.common.project.facet.core.IProjectFacetVersion;
import org.eclipse.wst.common.project.facet.core.ProjectFacetsManager;

/**
 * Contains utility methods for determining if cea widgets are available and which version 
 *
 */
public class CeaWidgetInspector {

	private final static String CEA_VERSION_TXT = "cea/version.txt"; //$NON-NLS-1$
	private final static String DOJO_BASE_LOADER_BOOTSTRAP_JS = "dojo/_base/_loader/bootstrap.js"; //$NON-NLS-1$
	/**
	 * Groups 1-3 capture major, minor and patch; group 4 captures the optional quoted flag. For
	 * "major: 1, minor: 6, patch: 0, flag: 'dev'" the parsed version is "1.6.0dev".
	 */
	private final static Pattern DOJO_VERSION_PATTERN = Pattern.compile(
			"major\\s*:\\s*(\\d+)\\s*,\\s*minor\\s*:\\s*(\\d+)\\s*,\\s*patch\\s*:\\s*(\\d+)(?:\\s*,\\s*flag\\s*:\\s*[\"']([^\"']*)[\"'])?"); //$NON-NLS-1$

	/**
	 * Reads the dojo version (major.minor.patch followed by the flag) declared in the bootstrap.js source.
	 */
	private static String parseDojoVersion(String script) {
		Matcher matcher = DOJO_VERSION_PATTERN.matcher(script);
		if(!matcher.find()) {
			return null;
		}
		// The flag is appended with no separator, so "1.6.0" plus "b1" gives "1.6.0b1". A missing
		// flag adds nothing.
		String flag = matcher.group(4) != null ? matcher.group(4) : ""; //$NON-NLS-1$
		return matcher.group(1) + "." + matcher.group(2) + "." + matcher.group(3) + flag; //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * This method creates a text file <cea-root>/cea/version.txt, containing the cea version,
	 * if it does not exist yet.
	 * @param project IProject of project
	 * @param result String to write to the version.txt file
	 */
	private static void createCeaVersionTextFile(IProject project, String result) {
		try {
			// The root is used only when it is an IPath that resolves to an existing workspace
			// member, so nothing is created outside the workspace.
			Object check = CeaWidgetSettings.getCeaWidgetRoot(project);

			if (check instanceof IPath) {
				IPath root = (IPath) check;
				if(ResourcesPlugin.getWorkspace().getRoot().findMember(root) != null) {
					IPath versionPath = root.append(CEA_VERSION_TXT);
					IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(versionPath); 
					// An existing file is never overwritten, so the first version written stays in
					// place until the file is deleted.
					if(!file.exists()) {
						// This uses the platform default charset, which matches how the reader
						// decodes these bytes.
						file.create(new ByteArrayInputStream(result.getBytes()), true, null);
					}
				}
			}
		}
		catch (MalformedURLException e) {
			CeaWidgetPlugin.logException(e);
		} catch (CoreException e) {
			CeaWidgetPlugin.logException(e);
		}		
	}

	/**
	 * Static helper method to probe project for valid cea version.
	 * This method searches for the following version metadata in the specified project, in this order:
	 *		- <cea-root>/cea/version.txt
	 *  	- The Cea facet itself.
	 *		- <cea-root>/dojo/_base/_loader/bootstrap.js
	 * If the cea version can be determined, the version text file is created and is used
	 * as the source of the cea version for subsequent calls
	 * 
	 * @param project IProject for the project to be examined
	 * @return the trimmed cea version string found in the specified project, or null
	 */
	public static String probeForCeaVersion(IProject project) {
		// The text file takes precedence. A stale version.txt wins over a changed facet or dojo
		// copy until it is removed.
		String result = getVersionFromCeaVersionFile(project);
		if(result == null) {
			// If the text version file didn't exist yet or the version could not be read
			// from it, check if the project defines the Rad Cea facet
			result = getVersionFromCeaFacet(project);
			if(result == null) {
				// otherwise, load the bootstrap.js and get the version that way
				result = getVersionFromDojoVersion(project);
			}
			if(result != null) {
				// so we don't have to do this anymore, lets write out a txt file
				// to the cea root directory
				createCeaVersionTextFile(project, result);
			}
		}
		
		// Only the returned value is trimmed. The written file keeps any surrounding whitespace,
		// and the file reader returns it untrimmed.
		return result != null ? result.trim() : null;
	}

	
	private static String getVersionFromCeaFacet(IProject project) {
		String result = null;
		try{
			//Look for a cea facet and setup accordingly
			IProjectFacet ceaFacet = ProjectFacetsManager.getProjectFacet(ICeaWidgetConstants.CEA_WIDGET_FACET_ID);
			IFacetedProject proj = ProjectFacetsManager.create(project);
			if(proj.hasProjectFacet(ceaFacet)){
				IProjectFacetVersion projectFacetVersion = proj.getProjectFacetVersion(ceaFacet);
				result = projectFacetVersion.getVersionString();
				String[] parts = result.split("\\."); //$NON-NLS-1$
				if(parts.length < 3) {
					// We can only use cea facet versions that are major.minor.fix... e.g. 1.5.2.999
					result = null;
				} else if (parts.length == 3) {
					// if only 3 parts makes it major.minor.fix, append a zero build number
					result += ".0"; //$NON-NLS-1$
				}
			}
		} catch (CoreException e) {
			//Means there is no CEA Facet
		}
		return result;
	}

	private static String getVersionFromCeaVersionFile(IProject project) {
		String result = null;
		try {
			Object check = CeaWidgetSettings.getCeaWidgetRoot(project);
			if (check instanceof IPath) {
				IPath root = (IPath) check;
				if(ResourcesPlugin.getWorkspace().getRoot().findMember(root) != null) {
					IPath versionPath = root.append(CEA_VERSION_TXT);
					IResource resource = ResourcesPlugin.getWorkspace().getRoot().findMember(versionPath);
					if(resource != null && resource instanceof IFile && resource.exists()) {
						InputStream in = ((IFile)resource).getContents();
						// At most 16 bytes are read in a single read call, so a longer version
						// string in the file is cut short.
						byte[] versionBytes = new byte[16];
						int read = -1;
						// An empty file reads -1 and yields null, which lets the caller fall
						// through to the facet and bootstrap probes.
						if((read = in.read(versionBytes)) != -1) {
							String ceaVersion = new String(versionBytes, 0, read);
							if(!ceaVersion.isEmpty()) {
								result = ceaVersion;
							}
						}
						// The stream is closed only on the normal path. An IOException from read
						// skips this close.
						in.close();
					}
				}
			}
		}
		catch (MalformedURLException e) {
			CeaWidgetPlugin.logException(e);
		} catch (CoreException e) {
			CeaWidgetPlugin.logException(e);
		} catch (IOException e) {
			CeaWidgetPlugin.logException(e);
		}
		return result;
	}
	
	private static String getVersionFromDojoVersion(IProject project)  {
		String result = null;
		try {
			// Unlike the other probes, this one assumes getCeaWidgetRoot returns an IPath directly
			// and tests only for null.
			IPath root = CeaWidgetSettings.getCeaWidgetRoot(project);
			if(root != null) {					
				if(ResourcesPlugin.getWorkspace().getRoot().findMember(root) != null) {
					IPath libBootstrapPath = root.append(DOJO_BASE_LOADER_BOOTSTRAP_JS);
					IResource bootstrapResource = ResourcesPlugin.getWorkspace().getRoot().findMember(libBootstrapPath);
					if(bootstrapResource != null && bootstrapResource instanceof IFile) {
						InputStream in = ((IFile)bootstrapResource).getContents();
						InputStreamReader bootstrapReader = new InputStreamReader(in);
						
						StringBuilder script = new StringBuilder();
						char[] buffer = new char[4096];
						int count;
						while((count = bootstrapReader.read(buffer)) != -1) {
							script.append(buffer, 0, count);
						}
						in.close();
						
						String dojoVersion = parseDojoVersion(script.toString());
						if(dojoVersion != null) {
							// Anything from "(" onward is dropped before the lookup, so a version
							// like "1.6.0 (123)" becomes the key "1.6.0".
							int indexOfEndOfVersion = dojoVersion.indexOf('('); 
							if(indexOfEndOfVersion != -1) {
								dojoVersion = dojoVersion.substring(0, indexOfEndOfVersion);
							}
							dojoVersion = dojoVersion.trim();
							// Only dojo versions listed in DOJO_TO_CEA_VERSIONS produce a result.
							// Any other version yields null.
							String ceaVersion = CeaWidgetVersion.DOJO_TO_CEA_VERSIONS.get(dojoVersion);
							if(ceaVersion != null) {
								// got a cea version
								result = ceaVersion;
							}
						}
					}
				}
			}
		}
		catch (MalformedURLException e) {
			CeaWidgetPlugin.logException(e);
		} catch (CoreException e) {
			CeaWidgetPlugin.logException(e);
		} catch (IOException e) {
			CeaWidgetPlugin.logException(e);
		}
		return result;
	}

	
}
