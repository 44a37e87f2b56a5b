package com.ibm.etools.iwd.core.internal.util;

import com.ibm.etools.iwd.core.Activator;
import com.ibm.etools.iwd.core.internal.common.IIWDConstants;
import com.ibm.etools.iwd.core.internal.debug.CoreLogger;
import com.ibm.etools.iwd.core.internal.debug.CoreTracer;
import com.ibm.etools.iwd.core.internal.extensibility.IApplicationTypeCoreProvider;
import com.ibm.etools.iwd.core.internal.extensibility.IWDTypeRegistry;
import com.ibm.etools.iwd.core.internal.json.ApplicationModel;
import com.ibm.etools.iwd.core.internal.json.ApplicationModelUtil;
import com.ibm.etools.iwd.core.internal.json.IWDJSONModelHelper;
import com.ibm.etools.iwd.core.internal.json.JSONModelProperties;
import com.ibm.json.java.JSONArtifact;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.Adler32;
import java.util.zip.CheckedOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.common.project.facet.core.FacetedProjectFramework;
import org.osgi.service.prefs.Preferences;

public class IWDCoreUtil {

	/**
	 * Utility method called to write to a workspace file.
	 * 
	 * @param workspaceFile workspace file object to write
	 * @param fileContents contents of the file to write
	 * @param context the context for performing the change
	 * @return {@link IStatus} indicating the error messages (if any)
	 */
	public static IStatus writeContentsToWorkspaceFile(IFile workspaceFile, String fileContents, Object context) {
		// set up
		IWorkspace ws = workspaceFile.getWorkspace();

		// if read only file, validate edit
		if (workspaceFile.isReadOnly()) {
			// Read-only files need validateEdit to approve the change, for example through a team
			// provider checkout. A refusal is returned to the caller before anything is written.
			IFile[] files = { workspaceFile };
			IStatus status = ws.validateEdit(files, context);
			if (!status.isOK())
				return status;
		}

		// create an input stream to the string
		try {
			// Contents are always encoded as UTF-8. For a new file the charset is recorded
			// explicitly, so the workspace decodes it the same way it was written.
			InputStream fis = new ByteArrayInputStream(fileContents.getBytes("UTF-8")); //$NON-NLS-1$
			if (workspaceFile.exists()) {
				// FORCE writes even when the workspace copy is out of sync with the file system.
				workspaceFile.setContents(fis, IResource.FORCE, null);
			} else {
				workspaceFile.create(fis, true, null);
				workspaceFile.setCharset("UTF-8", null); //$NON-NLS-1$        		
			}
		} catch (Exception e) {
			CoreLogger.getDefault().logException(e);
		}

		// return the status
		return Status.OK_STATUS;
	}

	/**
	 * Utility method called to write to an external file.
	 * 
	 * @param file the external file to write
	 * @param fileContents contents of the file to write
	 */
	public static void writeContentsToExternalFile(File file, String fileContents) {
		BufferedWriter out = null;
		try {
			// Create file if it does not exist
			if (!file.exists()) {
				File parent = file.getParentFile();
				if (parent != null) {
					parent.mkdirs();
				}
				file.createNewFile();
			}
			
			// Create file
			final FileWriter fstream = new FileWriter(file);
			out = new BufferedWriter(fstream);

			// Write to file
			out.write(fileContents);

			// Flush the output stream
			out.flush();
		} catch (Exception e) {
			CoreLogger.getDefault().logException(e);
		} finally {
			// Close the output stream
			try {
				if (out != null) {
					out.close();
				}
			} catch (IOException iox) {
				CoreLogger.getDefault().logException(iox);
			}
		}
	}

	/**
	 * Utility method called to determine if a project has the IWD facet.
	 * 
	 * @param project the project to check
	 * @return true if project has IWD facet; false otherwise
	 */
	public static boolean hasIWDProjectFacet(IProject project) {
		try {
			// "iwd.app" is the facet identifier also used by getIWDFacetedProjects. A lookup
			// failure is treated the same as the facet being absent.
			if (!FacetedProjectFramework.hasProjectFacet(project, "iwd.app")) { //$NON-NLS-1$
				return false;
			}
		} catch (CoreException e) {
			CoreLogger.getDefault().logException(e);
			return false;
		}

		return true;
	}

	/**
	 * Copies one file to another.
	 * 
	 * @param origFilePath input file to copy
	 * @param destFilePath the destination file
	 */
	public static void copyFile(IPath origFilePath, IPath destFilePath) throws Exception {
		InputStream in = null;
		OutputStream out = null;

		in = new FileInputStream(origFilePath.toFile());
		out = new FileOutputStream(destFilePath.toFile());

		byte[] buf = new byte[1024];
		int len;

		while ((len = in.read(buf)) > 0) {
			out.write(buf, 0, len);
		}

		in.close();
		out.close();
	}

	/**
	 * Exports associated archive file for the provided application model component name and project.
	 * 
	 * @param componentType the type of the component referred to in the application model
	 * @param destDir output location for export
	 * @param exportedProj component project to export
	 * @param artifactName the relative location path from the export destination to the location of where the archive is to be exported to (Example: if export location is C:\ARTIFACTS\MYAPPLN and the
	 *            artifact java archive must be located at C:\ARTIFACTS\MYAPPLN\components\com.ibm.comp.myjar.jar then the value of the location property must be
	 *            components\com.ibm.comp.myjar.jar
	 * @param exportSource flag indicating whether or not to include sources
	 * @param monitor the progress monitor to use for reporting progress to the user. It is the caller's responsibility to call done() on the given monitor. Accepts null, indicating that no progress should
	 *            be reported and that the operation cannot be canceled.
	 * @exception Exception if a problem occurs
	 */
	public static IPath exportProjectArchive(final String componentType, final IPath destDir, final IProject exportedProj,
			final String artifactName, boolean exportSource, final IProgressMonitor monitor) throws Exception {
		IApplicationTypeCoreProvider provider = Activator.getDefault().getApplicationTypeCoreProviderRegistry()
				.getApplicationTypeCoreProviderForTypeAttributeString(componentType);

		IPath dPath;
		// With no explicit artifact name, the archive is named after the project, with the
		// provider's extension, inside the default artifact directory. Otherwise the given
		// relative name is placed under that same directory.
		if (artifactName == null || artifactName.isEmpty()) {
			dPath = getExportDestination(destDir, provider.getArchiveFileExtension(), exportedProj);
		} else {
			dPath = destDir.append(IWDCoreUtil.getDefaultArtifactDirectory()).append(artifactName);
		}
		provider.exportArchiveFile(exportedProj, dPath, exportSource, monitor);

		// return the relative path to the destination of the export
		return dPath.makeRelativeTo(destDir);
	}

	/**
	 * Exports a component project, without sources, with the provider that accepts the project.
	 * 
	 * @return the path of the archive relative to destDir
	 * @exception Exception if no provider accepts the project or the export fails
	 */
	public static IPath exportProjectArchive(final IPath destDir, final IProject exportedProj) throws Exception {
		for (IApplicationTypeCoreProvider provider : Activator.getDefault().getApplicationTypeCoreProviderRegistry().getApplicationTypeCoreProviders()) {
			if (provider.isApplicableApplicationProject(exportedProj)) {
				return exportProjectArchive(provider.getTypeAttributeString(), destDir, exportedProj, null, false, null);
			}
		}
		throw new CoreException(new Status(IStatus.ERROR, Activator.PLUGIN_ID, exportedProj.getName()));
	}

	/**
	 * Exports all component artifact files listed in the Application Model.
	 * 
	 * @param componentInfo information about the destination of artifact files
	 * @param destDir output location for export
	 * @param resources A list of project resources
	 * @param exportSource flag indicating whether or not to include sources
	 * @param monitor the progress monitor to use for reporting progress to the user. It is the caller's responsibility to call done() on the given monitor. Accepts null, indicating that no progress should
	 *            be reported and that the operation cannot be canceled.
	 * @return A list of exported IWD component artifacts. If the destination directory structure does not already exists it is created under the destination directory. The path to each of the exported
	 *         component artifacts is relative to the provided destination directory.
	 */
	public static List<IPath> exportIWDComponentArtifacts(final String[][] componentInfo, final IPath destDir, List<IResource> resources,
			boolean exportSource, final IProgressMonitor monitor) {
		List<IPath> exportedArtifacts = new ArrayList<IPath>();
		try {
			for (int i = 0; i < resources.size(); i++) {
				IResource resource = resources.get(i);
				// Row i of componentInfo must describe resources.get(i), so both must have the
				// same order and length. In a row, [0] is the component identifier (null means the
				// resource is skipped), [1] is the type attribute string, and [2] is the optional
				// artifact location. A failure on any project stops the loop, and only the
				// artifacts exported before it are returned.
				if ((resource instanceof IProject) && componentInfo[i][0] != null) {
					IPath archivePath = exportProjectArchive(componentInfo[i][1], destDir, (IProject) resource, componentInfo[i][2],
							exportSource, monitor);
					exportedArtifacts.add(archivePath);
				}
			}
		} catch (Exception e) {
			CoreLogger.getDefault().logException(e);
		}
		return exportedArtifacts;
	}

	/**
	 * Exports IWD Application Model file.
	 * 
	 * @param destDir output location for export
	 * @param exportedFile the application model file to export
	 * @param resources list of project resources (component projects)
	 * @return A list of exported application model file. If the destination directory structure does not already exists it is created under the destination directory. The path to each of the exported
	 *         application model files is relative to the provided destination directory
	 */
	public static List<IPath> exportIWDApplicationModelFile(final IPath destDir, final IFile exportedFile, List<IResource> resources) {
		List<IPath> exportedArtifacts = new ArrayList<IPath>();
		try {
			if (exportedFile != null && ApplicationModelUtil.isAppModelFile(exportedFile)) {
				ApplicationModel appModel = ApplicationModelUtil.getApplicationModelForApplicationFile(exportedFile.getFullPath());

				// The rows are built from the same resources list, which keeps the index alignment
				// used in the loop below.
				String[][] componentInfo = ApplicationModelUtil.getIWDApplicationModelComponentArtifactInfo(appModel, resources);
				for (int i = 0; i < resources.size(); i++) {
					if (componentInfo[i][0] != null) {

						IPath location = null;
						IResource reference = resources.get(i);
						if (componentInfo[i][2] != null && !componentInfo[i][2].isEmpty()) {
							// In case the location element in the component's contract includes the artifact name
							// For example: 
							//   artifacts/componentName.jar
							//
							location = new Path("").append(IWDCoreUtil.getDefaultArtifactDirectory()).append(componentInfo[i][2].toString()); //$NON-NLS-1$
						} else {
							// Otherwise, we set the reference to the component project reference instead
							// For example:
							//   artifacts/componentProj
							// where the artifact name will be componentProj.extension where the extension is the default
							// used by the application type for export purposes
							IApplicationTypeCoreProvider provider = Activator.getDefault().getApplicationTypeCoreProviderRegistry()
									.getApplicationTypeCoreProviderForTypeAttributeString(componentInfo[i][1]);
							if (provider != null) {
								// The empty base path makes this location relative, for example
								// artifacts/componentProj.zip. The actual file extension is
								// whatever the provider returns.
								location = IWDCoreUtil.getExportDestination(new Path(""), provider.getArchiveFileExtension(), reference); //$NON-NLS-1$
							}
						}
						// When no provider is registered for the type and no explicit location is
						// given, the model keeps its existing archive location for that component.
						if (location != null) {
							appModel.setIWDArchiveLocation(componentInfo[i][0], location);
						}
					}
				}

				// get the path of the destination for the exported application model file
				IPath destFile = getExportDestination(destDir, null, exportedFile);
				appModel.serializeApplicationModelToExternalFile(destFile);

				// return the relative path to the destination of the export
				IPath relativeDestFile = destFile.makeRelativeTo(destDir);
				exportedArtifacts.add(relativeDestFile);
			}
		} catch (Exception e) {
			CoreLogger.getDefault().logException(e);
		}
		return exportedArtifacts;
	}

	/**
	 * Exports IWD Application Model Metadata file.
	 * 
	 * @param destDir output location for export
	 * @param exportedMetadataFile the metadata file to export
	 * @return A list of exported metadata file. If the destination directory structure does not already exists it is created under the destination directory. The path to each of the exported metadata file is
	 *         relative to the provided destination directory
	 */
	public static List<IPath> exportIWDApplicationModelMetadataFile(final IPath destDir, final IFile exportedMetadataFile) {
		return exportIWDFile(destDir, exportedMetadataFile);
	}

	/**
	 * Exports IWD Application Model Layout file.
	 * 
	 * @param destDir output location for export
	 * @param exportedLayoutFile the layout file to export
	 * @return A list of exported layout file. If the destination directory structure does not already exists it is created under the destination directory. The path to each of the exported layout file is
	 *         relative to the provided destination directory
	 */
	public static List<IPath> exportIWDApplicationLayoutFile(final IPath destDir, final IFile exportedLayoutFile) {
		return exportIWDFile(destDir, exportedLayoutFile);
	}

	/**
	 * Exports IWD file.
	 * 
	 * @param destDir output location for export
	 * @param exportedFile the file to export
	 * @return A list containing the exported file. If the destination directory structure does not already exists it is created under the destination directory. The path to the exported file is relative to
	 *         the provided destination directory
	 */
	public static List<IPath> exportIWDFile(final IPath destDir, final IFile exportedFile) {
		List<IPath> exportedArtifacts = new ArrayList<IPath>();
		if (exportedFile != null) {
			IPath absoluteFilePath = exportedFile.getLocation();

			// get the name of the destination for the exported file
			IPath destFilePath = getExportDestination(destDir, null, exportedFile);
			try {
				copyFile(absoluteFilePath, destFilePath);
				// return the relative path to the destination of the export
				IPath relativeDestFile = destFilePath.makeRelativeTo(destDir);
				exportedArtifacts.add(relativeDestFile);
			} catch (Exception e) {
				CoreLogger.getDefault().logException(e);
			}
		}
		return exportedArtifacts;
	}

	/**
	 * Generate a ZIP file archive containing all the exported artifacts.
	 * 
	 * @param zipFilePath the absolute path to the destination ZIP file
	 * @param exportRootPath the root path of the export tree containing the files that will be added to the archive
	 * @param internalZipPaths the paths of files internal to the ZIP archive, relative to the root of the archive
	 */
	public static void exportZipFile(final IPath zipFilePath, final IPath exportRootPath, final List<IPath> internalZipPaths) {
		ZipOutputStream out = null;
		try {
			BufferedInputStream origin = null;

			// creates zip file output stream
			FileOutputStream dest = new FileOutputStream(zipFilePath.toOSString());
			// The Adler32 checksum is computed over the written bytes but is never read
			// afterwards.
			CheckedOutputStream checksum = new CheckedOutputStream(dest, new Adler32());
			out = new ZipOutputStream(new BufferedOutputStream(checksum));

			// buffer for the bytes read from the file
			byte data[] = new byte[2048];

			// Iterate through the list of artifacts to be added to the ZIP file
			for (IPath zipPath : internalZipPaths) {

				// Each entry name is the relative path itself, and the file is read from the same
				// relative path under exportRootPath. The two therefore stay in step only if the
				// listed paths are relative to that root.
				final File file = exportRootPath.append(zipPath).toFile();

				if (CoreTracer.getDefault().InformationTracingEnabled) {
					CoreTracer.getDefault().traceMessage(IStatus.INFO, "Adding: " + zipPath.toString() + " to archive...");
				}
				FileInputStream fi = new FileInputStream(file);
				origin = new BufferedInputStream(fi, 2048);

				// Add a new ZIP entry to the output stream
				ZipEntry entry = new ZipEntry(zipPath.toString());
				out.putNextEntry(entry);

				// write the read bytes to the output steam
				int count;
				while ((count = origin.read(data, 0, 2048)) != -1) {
					out.write(data, 0, count);
				}

				// close the input stream
				origin.close();
			}
		} catch (FileNotFoundException e) {
			CoreLogger.getDefault().logException(e);
		} catch (IOException e) {
			CoreLogger.getDefault().logException(e);
		} finally {
			// close the output stream
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					if (CoreTracer.getDefault().ErrorTracingEnabled) {
						CoreTracer.getDefault().traceMessage(IStatus.ERROR,
								"Error while attempting to close ZIP output stream.", e); //$NON-NLS-1$
					}
				}
			}
		}
	}

	/**
	 * Generate a ZIP file archive containing all the exported artifacts.
	 * 
	 * @param zipFilePath the absolute path to the destination ZIP file
	 * @param zipEntryMapping mapping between the origin of the file and the entry in the ZIP file
	 */
	public static void exportZipFile(final IPath zipFilePath, final Map<IPath, IPath> zipEntryMapping) {

		try {
			BufferedInputStream origin = null;

			// creates zip file output stream
			FileOutputStream dest = new FileOutputStream(zipFilePath.toOSString());
			CheckedOutputStream checksum = new CheckedOutputStream(dest, new Adler32());
			ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(checksum));

			// buffer for the bytes read from the file
			byte data[] = new byte[2048];

			// Iterate through the list of artifacts to be added to the ZIP file
			Iterator<IPath> keys = zipEntryMapping.keySet().iterator();
			while (keys.hasNext()) {

				IPath key = keys.next();

				File file = key.toFile();
				IPath entryInZipPath = zipEntryMapping.get(key);

				// Add a new ZIP entry to the output stream
				if (CoreTracer.getDefault().InformationTracingEnabled) {
					CoreTracer.getDefault().traceMessage(IStatus.INFO, "Adding: " + entryInZipPath.toString() + " to archive...");
				}
				FileInputStream fi = new FileInputStream(file);
				origin = new BufferedInputStream(fi, 2048);

				ZipEntry entry = new ZipEntry(entryInZipPath.toString());
				out.putNextEntry(entry);

				// write the read bytes to the output steam
				int count;
				while ((count = origin.read(data, 0, 2048)) != -1) {
					out.write(data, 0, count);
				}

				// close the input stream
				origin.close();
			}

			// close the ZIP output stream

			out.close();
		} catch (FileNotFoundException e) {
			CoreLogger.getDefault().logException(e);
		} catch (IOException e) {
			CoreLogger.getDefault().logException(e);
		}

	}

	/**
	 * Returns the Location for Project and Java archive artifacts to be exported to.
	 * 
	 * @return location path
	 */
	public static String getDefaultArtifactDirectory() {
		StringBuffer buffer = new StringBuffer();
		IExtensionRegistry reg = Platform.getExtensionRegistry();

		// The artifactPath values of all contributions to this extension point are concatenated in
		// registry order. With no contributions the result is "", and the Path.append calls that
		// use this value then add no segment.
		IConfigurationElement[] extensions = reg.getConfigurationElementsFor("com.ibm.etools.iwd.core.swizzlingProvider"); //$NON-NLS-1$
		for (int i = 0; i < extensions.length; i++) {
			IConfigurationElement element = extensions[i];

			buffer.append(element.getAttribute("artifactPath")); //$NON-NLS-1$
		}

		return buffer.toString();
	}

	/**
	 * Returns the export destination of the specified resource.
	 * 
	 * @param destDir the destination output location for the export (example: C:\ASSEMBLIES\MyApplication)
	 * @param ext the extension to use for the destination. If specified, this overrides any defined extension for the destination
	 * @param resource the resource instance to be exported
	 * @return the absolute path of the export destination
	 */
	public static IPath getExportDestination(final IPath destDir, final String ext, final IResource resource) {

		// Projects map to <destDir>/<artifact dir>/<project name>.<ext>. Model, metadata and
		// layout files are all derived from a sibling named appmodel.json, so their names stay
		// consistent with the exported model. Any other resource yields null.
		if (resource instanceof IProject) {
			final IProject proj = (IProject) resource;
			
			IPath form = destDir.append(getDefaultArtifactDirectory()).append(proj.getName());
			// If the extension is null, addFileExtension is asked to add no extension.
			form = form.addFileExtension(ext);
			return form;
		}

		if (resource instanceof IFile && ApplicationModelUtil.isAppModelFile((IFile) resource)) {
			IPath destFile = destDir.append("appmodel.json"); //$NON-NLS-1$

			return destFile;
		}

		if (resource instanceof IFile && ApplicationModelUtil.isMetadataFile((IFile) resource)) {
			IPath destFile = destDir.append("appmodel.json"); //$NON-NLS-1$

			return ApplicationModelUtil.getCorrespondingMetadataFileName(destFile);
		}

		if (resource instanceof IFile && ApplicationModelUtil.isLayoutFile((IFile) resource)) {
			IPath destFile = destDir.append("appmodel.json"); //$NON-NLS-1$

			return ApplicationModelUtil.getCorrespondingLayoutFileName(destFile);
		}

		return null;
	}

	/**
	 * Recursively deletes provided file artifact and all child directories/files.
	 * 
	 * @param f the file to delete
	 * @throws IOException
	 */
	public static void deleteAll(File f) throws IOException {
		// Children are deleted before their directory, because File.delete only removes empty
		// directories. The boolean results are ignored, so files that cannot be deleted are left
		// behind without notice.
		if (f.isDirectory()) {
			File[] kids = f.listFiles();
			for (int i = 0; i < kids.length; i++)
				deleteAll(kids[i]);
		}
		f.delete();
	}

	/**
	 * Generate error information string using given prefix string and Throwable exception.
	 * 
	 * Basically, the error information string will look like the following:
	 * 
	 * <prefix> m1 m2 m3 ... mn
	 * 
	 * <prefix> is the prefix of the error information string, or the localized message of e (e.toString() if it has none) if prefix is empty or null. m1, m2, m3, ... mn are error messages for the
	 * Throwable e and its cause chain. To prevent excessively-long error information string, the number of error messages should not exceed the value of constant MAX_NUMBER_OF_ERROR_MESSAGES.
	 * 
	 * @param prefix the prefix string
	 * @param e the Throwable instance
	 * @return an error information string generated using the prefix string and the error messages for the Throwable instance
	 */
	public static String getErrorInformation(String prefix, Throwable e) {

		ArrayList<Throwable> tbList = new ArrayList<Throwable>();
		ArrayList<String> messages = new ArrayList<String>(6);

		String localPrefix = prefix;

		// if prefix is empty or null, create a prefix string from e
		if (localPrefix == null || localPrefix.isEmpty()) {
			if (e != null) {
				localPrefix = e.getLocalizedMessage() != null ? e.getLocalizedMessage() : e.toString();
				tbList.add(e);
			} else {
				localPrefix = ""; //$NON-NLS-1$
			}
		}

		int counter = 0;
		Throwable child = e;

		// get error messages in the cause chain
		while (child != null) {
			if (counter >= IIWDConstants.MAX_NUMBER_OF_ERROR_MESSAGES) {
				break;
			}
			if (!tbList.contains(child)) {
				String msg = child.getMessage();
				// An empty or null message falls back to toString(), so every visited link
				// contributes a non-empty line.
				if (msg == null || msg.isEmpty()) {
					msg = child.toString();
				}
				messages.add(msg);
				tbList.add(child);
			}
			child = child.getCause();
			counter++;

			// set out-of-message symbol if the number of messages exceed the max. limit
			if (counter == IIWDConstants.MAX_NUMBER_OF_ERROR_MESSAGES) {
				messages.add("......"); //$NON-NLS-1$
			}
		}

		// generate the error information string
		StringBuffer retString = new StringBuffer(localPrefix);
		for (String msg : messages) {
			retString.append("\n   ").append(msg); //$NON-NLS-1$
		}

		return retString.toString();
	}

	/**
	 * Helper method for obtaining just the document contents from the JSON object.
	 * 
	 * @param jsonContents the full JSON document
	 * @return the JSON document contents
	 */
	public static String extractApplicationContent(String jsonContents, String jsonVersion) {

		IWDJSONModelHelper modelHelper = new IWDJSONModelHelper(jsonContents);
		JSONModelProperties properties = IWDTypeRegistry.getInstance().getJSONProperties(jsonVersion);
		if (properties != null) {
			// Layers
			IPath layersPath = new Path(properties.getProperty("paths/layers")); //$NON-NLS-1$
			JSONArtifact obj = modelHelper.getJSONArtifact(layersPath);
			StringBuffer content = new StringBuffer(""); //$NON-NLS-1$
			if (obj != null) {
				try {
					content.append('{').append('"');
					content.append(layersPath.segment(0)).append('"').append(':');
					content.append(obj.serialize());
				} catch (Exception e) {
					// If serializing the layers fails partway, the buffer is discarded so that the
					// model section below starts a fresh object with '{' rather than appending to
					// a fragment.
					if (content.length() != 0) {
						content = new StringBuffer(""); //$NON-NLS-1$
					}
					CoreLogger.getDefault().logException(e);
				}
			}

			// Model
			IPath modelPath = new Path(properties.getProperty("paths/model")); //$NON-NLS-1$
			obj = modelHelper.getJSONArtifact(modelPath);
			// The closing brace and the return are reached only through the model branch. If the
			// model artifact is missing or fails to serialize, null is returned even when the
			// layers were serialized successfully.
			if (obj != null) {
				try {
					if (content.length() != 0) {
						content.append(',').append('"');
					} else {
						content.append('{').append('"');
					}
					content.append(modelPath.segment(0)).append('"').append(':');
					content.append(obj.serialize());
					content.append('}');
					return content.toString();
				} catch (Exception e) {
					CoreLogger.getDefault().logException(e);
				}
			} else {
				if (CoreTracer.getDefault().ErrorTracingEnabled) {
					CoreTracer.getDefault().traceMethod(IStatus.ERROR, "IWDCoreUtil", "extractApplicationContent()", "'model' section is invalid."); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		} else {
			if (CoreTracer.getDefault().ErrorTracingEnabled) {
				CoreTracer.getDefault().traceMethod(IStatus.ERROR, "IWDCoreUtil", "extractApplicationContent()", //$NON-NLS-1$ //$NON-NLS-2$
						"JSONModelProperties is NULL."); //$NON-NLS-1$
			}
		}

		return null;
	}

	/**
	 * Helper method for obtaining just the layout contents from the JSON object.
	 * 
	 * @param jsonContents the full JSON document
	 * @return the JSON document contents
	 */
	public static String extractLayoutContent(String jsonContents, String jsonVersion) {

		IWDJSONModelHelper modelHelper = new IWDJSONModelHelper(jsonContents);
		JSONModelProperties properties = IWDTypeRegistry.getInstance().getJSONProperties(jsonVersion);
		if (properties != null) {
			// Tooling
			StringBuffer content = new StringBuffer(""); //$NON-NLS-1$
			// The result has the shape {"tooling":<json>}, keyed by the first segment of the
			// configured tooling path. Null is returned when the properties or the tooling section
			// are missing, or when serialization fails.
			IPath toolingPath = new Path(properties.getProperty("paths/tooling")); //$NON-NLS-1$
			JSONArtifact tooling = modelHelper.getJSONArtifact(toolingPath);
			if (tooling != null) {
				try {
					content.append('{').append('"');
					content.append(toolingPath.segment(0)).append('"').append(':');
					content.append(tooling.serialize());
					content.append('}');
					return content.toString();
				} catch (Exception e) {
					CoreLogger.getDefault().logException(e);
				}
			} else {
				if (CoreTracer.getDefault().ErrorTracingEnabled) {
					CoreTracer.getDefault().traceMethod(IStatus.ERROR, "IWDCoreUtil", "extractLayoutContent()", "'tooling' section is invalid."); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		} else {
			if (CoreTracer.getDefault().ErrorTracingEnabled) {
				CoreTracer.getDefault().traceMethod(IStatus.ERROR, "IWDCoreUtil", "extractLayoutContent()", //$NON-NLS-1$ //$NON-NLS-2$
						"JSONModelProperties is NULL."); //$NON-NLS-1$
			}
		}

		return null;
	}

	/**
	 * Read the content of given file, and return the content in string format.
	 * 
	 * @param inputFile the file to be read
	 * @return String object containing the content of the file
	 */
	public static String readFileAsString(File inputFile) {
		StringBuffer fileContents = new StringBuffer();
		BufferedReader br = null;

		try {
			FileInputStream fis = new FileInputStream(inputFile);
			br = new BufferedReader(new InputStreamReader(fis, "UTF-8")); //$NON-NLS-1$
			String tempString;
			// readLine strips line terminators and nothing is re-inserted, so multi-line content
			// comes back joined on one line. This is harmless for JSON but changes any other text.
			// On any read failure, whatever was read so far is returned.
			while ((tempString = br.readLine()) != null) {
				fileContents.append(tempString);
			}
		} catch (FileNotFoundException e) {
			CoreLogger.getDefault().logException(e);
		} catch (IOException e) {
			CoreLogger.getDefault().logException(e);
		} finally {
			try {
				if (br != null) {
					br.close();
				}
			} catch (IOException e) {
				CoreLogger.getDefault().logException(e);
			}
		}

		return fileContents.toString();
	}

	/**
	 * Get the IWD preferences associated with the provided project.
	 * 
	 * @param project
	 * @return the preference instance
	 */
	public static Preferences getPreferences(IProject project) {
		// The node lives in the project's settings folder, so these preferences are stored with
		// the project rather than with the workspace.
		return new ProjectScope(project).getNode("com.ibm.etools.iwd.core"); //$NON-NLS-1$
	}

	/**
	 * Checks whether the provided string represents a valid IWD version.
	 * 
	 * @return The method returns true if the IWD version is a valid IWD version, false otherwise.
	 */
	public static boolean isValidIWDVersion(String version) {
		if (version == null)
			return false;

		return version.matches("(\\d\\.){3}(\\d)"); //$NON-NLS-1$
	}

	/**
	 * Checks whether the provided selected IWD version is backwards compatible with the actual version passed as argument. For example, the actual IWD version is 2.1.0.2 and the selected IWD version is
	 * 2.1.0.0. This means that the actual IWD version is bwd. compatible with the selected IWD version.
	 * 
	 * @return The method returns true if the actual IWD version is bwd. compatible with the selected IWD version, false otherwise.
	 */
	public static boolean isSelectedIWDVersionCompatible(String selectedIWDVersion, String actualIWDVersion) {
		if (isValidIWDVersion(selectedIWDVersion) && isValidIWDVersion(actualIWDVersion)) {
			// tokenize the version properties and compare each individual segment
			String[] actual = actualIWDVersion.split("\\."); //$NON-NLS-1$
			String[] selected = selectedIWDVersion.split("\\."); //$NON-NLS-1$

			// Both strings have already passed the four-segment pattern, so this length check can
			// only fail if that pattern is changed.
			if(actual.length != selected.length) {
				return false;
			}
			
			for (int i = 0; i < selected.length; i++) {
				if (Integer.parseInt(actual[i]) < Integer.parseInt(selected[i])) {
					return false;
				} else if (Integer.parseInt(actual[i]) > Integer.parseInt(selected[i])) {
					return true;
				}
			}
		} else {
			return false;
		}

		return true;
	}

	/**
	 * Unzip specified archive to given destination.
	 * 
	 * @param zipFilePath archive file path
	 * @param baseDestinationPath destination location
	 */
	public static void unzipFile(IPath zipFilePath, IPath baseDestinationPath) {
		File zipFile = new File(zipFilePath.toOSString());

		try {
			ZipFile destZipFile = new ZipFile(zipFile);

			ZipEntry ze;
			
			for (Enumeration<?> enu = destZipFile.entries(); enu.hasMoreElements();) {
				Object item = enu.nextElement();
				
				if (item instanceof ZipEntry) {
					ze = (ZipEntry) item;
					// Directory entries are not created here. Each file entry creates its own
					// parent folders in writeZipEntry, so an empty directory in the archive
					// produces nothing on disk.
					if (!ze.isDirectory()) {
						writeZipEntry(destZipFile, ze, baseDestinationPath);
					}
				}
			}
			destZipFile.close();
		} catch (ZipException e) {
			CoreLogger.getDefault().logException(e);
		} catch (IOException e) {
			CoreLogger.getDefault().logException(e);
		}
	}

	/**
	 * Writes given zipped file under the destinatin folder. Note that this method creates all the target file path folders in order to avoid <code>FileNotFoundExceptions</code> when creating the target
	 * file
	 * 
	 * @param destZip - the zipped file/archive
	 * @param ze - the compressed file
	 * @param baseDestinationPath - the root destination where the compressed file will be extracted to
	 */
	public static void writeZipEntry(final ZipFile destZip, final ZipEntry ze, final IPath baseDestinationPath) {

		try {
			IPath zeNamePath = new Path(ze.getName());
			String fullString = baseDestinationPath.toOSString() + '/' + zeNamePath.toOSString();

			// Entry names may use either slash style. This rewrites both kinds to the platform
			// separator before the File is built, so the canonical-path comparison below sees
			// consistent separators.
			if (File.separatorChar == '\\') {
				fullString = fullString.replace('/', File.separatorChar);
			} else if (File.separatorChar == '/') {
				fullString = fullString.replace('\\', File.separatorChar);
			}

			File file = new File(fullString);

			// skip entries that would be extracted outside of the destination folder
			String baseDir = new File(baseDestinationPath.toOSString()).getCanonicalPath();
			if (!file.getCanonicalPath().startsWith(baseDir + File.separator)) {
				return;
			}

			File parent = file.getParentFile();
			if (parent != null) {
				parent.mkdirs();
			}

			InputStream is = destZip.getInputStream(ze);
			FileOutputStream fos = new FileOutputStream(file);

			int length;
			byte[] bytes = new byte[1024];
			// The loop tests >= 0 rather than > 0, so a zero-length read does not end the copy;
			// only the -1 end-of-stream value stops it.
			while ((length = is.read(bytes)) >= 0) {
				fos.write(bytes, 0, length);
			}
			is.close();
			fos.close();
		} catch (Exception e) {
			CoreLogger.getDefault().logException(e);
		}
	}

	/**
	 * Helper method to return all IWD projects within the workspace.
	 * 
	 * @return a list of <IProject> projects
	 */
	public static List<IProject> getIWDFacetedProjects() {
		List<IProject> iwdProjects = new ArrayList<IProject>();

		try {
			IProject[] projects = ResourcesPlugin.getWorkspace().getRoot().getProjects();
			// populate list of projects with the "iwd.app" project facet
			for (int i = 0; i < projects.length; i++) {
				// A CoreException from any single project ends the scan, and only the projects
				// found before it are returned.
				if (FacetedProjectFramework.hasProjectFacet(projects[i], "iwd.app")) { //$NON-NLS-1$
					iwdProjects.add(projects[i]);
				}
			}
		} catch (CoreException e) {
			CoreLogger.getDefault().logException(e);
		}

		return iwdProjects;
	}

	/**
	 * Convenience method used for returning a recursive list of files from the provided directory.
	 * 
	 * @param directory the directory to get a list of files from
	 * @return a list of all files withing the provided directory and its child directories
	 */
	public static List<File> getFilesFromDirectoryRecursive(File directory) {

		List<File> items = new ArrayList<File>();

		// listFiles returns null for a non-directory or on an I/O error; both cases give an empty
		// list. Only files are collected, and directories contribute just their contents.
		File[] kids = directory.listFiles();
		if (kids != null && kids.length > 0) {

			List<File> kidsList = Arrays.asList(kids);

			for (int i = 0; i < kidsList.size(); i++) {
				File fileItem = kidsList.get(i);

				if (fileItem.isFile()) {
					items.add(fileItem);
				}

				if (fileItem.isDirectory()) {
					List<File> deeperList = getFilesFromDirectoryRecursive(fileItem);
					items.addAll(deeperList);
				}
			}

		}

		return items;

	}

	/**
	 * @param input the input string to be URI encoded
	 * @return a URI encoded string
	 * @throws URISyntaxException if input string is an invalid URI
	 */
	public static String getURIEncodedString(String input) throws URISyntaxException {
		// The single-argument form used here is the scheme-specific part, so characters that are
		// illegal in a URI, such as spaces, are quoted, and toASCIIString also escapes non-ASCII
		// characters. A string that already contains % escapes keeps them as they are.
		URI uri = new URI(null, input, null);
		return uri.toASCIIString();
	}

	/**
	 * @param input the input string to be URI decoded
	 * @return a URI decoded string
	 * @throws URISyntaxException if input string is an invalid URI
	 */
	public static String getURIDecodedString(String input) throws URISyntaxException {
		// URI.create throws IllegalArgumentException rather than URISyntaxException, so callers
		// relying on the declared exception do not catch it. decodeFromURIString catches Exception
		// and returns the input unchanged.
		URI uri = URI.create(input);
		// getPath returns the decoded path component only. Any query or fragment in the input is
		// dropped, and an opaque URI gives null.
		return uri.getPath();
	}

	/**
	 * Encodes the provided string to include symbols that are not valid to their URI ASCII encoded representation.
	 * 
	 * @param input the input string to be encoded
	 * @return a URI encoded string
	 */
	public static String encodeToURIString(String input) {
		try {
			return IWDCoreUtil.getURIEncodedString(input);
		} catch (Exception e) {
			CoreLogger.getDefault().logException(e);
		}
		return input;
	}

	/**
	 * Decodes the provided string to convert non-ASCII URI encoded representation to Unicode characters
	 * 
	 * @param input the input string to be decoded
	 * @return a URI decoded string
	 */
	public static String decodeFromURIString(String input) {
		try {
			return IWDCoreUtil.getURIDecodedString(input);
		} catch (Exception e) {
			CoreLogger.getDefault().logException(e);
		}
		return input;
	}
}
