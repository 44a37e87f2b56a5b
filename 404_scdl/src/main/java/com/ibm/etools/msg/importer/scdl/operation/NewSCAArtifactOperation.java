package com.ibm.etools.msg.importer.scdl.operation;

import com.ibm.etools.msg.coremodel.utilities.BaseOperation;
import com.ibm.etools.msg.coremodel.utilities.exceptions.MSGModelCoreException;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.importer.scdl.ISCDLImporterConstants;
import com.ibm.etools.msg.importer.scdl.SCDLPluginMessages;
import com.ibm.etools.msg.importer.scdl.pages.SCDLImportOptions;
import com.ibm.etools.msg.msgmodel.utilities.scdlhelpers.SCDLHelper;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

/**
 * Builds an SCA archive from the resources chosen in the import options and writes it into the
 * selected project's SCA folder, replacing any existing file.
 */
public class NewSCAArtifactOperation extends BaseOperation {

	protected SCDLImportOptions fImportOptions;

	public NewSCAArtifactOperation(IMSGReport report, SCDLImportOptions importOptions) {
		super(report);
		fImportOptions = importOptions;
	}

	/**
	 * Wraps the checked invocation and interruption exceptions in a core exception for
	 * command-line callers.
	 */
	public void commandLineInvokeOperation(IProgressMonitor progressMonitor) throws CoreException {

		try {
			executeOperation(progressMonitor);
		} catch (InvocationTargetException e) {
			throw new MSGModelCoreException(e);
		} catch (InterruptedException e) {
			throw new MSGModelCoreException(e);
		}
	}

	protected void executeOperation(IProgressMonitor progressMonitor) throws CoreException, InvocationTargetException,
			InterruptedException {

		progressMonitor.setTaskName(SCDLPluginMessages.GenMsgDefinition_SCAOpStatus_CreateArchive);

		// Find the current SCA pi dir, create it if necessary
		IFolder output = fImportOptions.getSelectedProject().getFolder("SCA"); //$NON-NLS-1$
		// The SCA folder must exist before the archive file can be created inside it.
		if (!output.exists()) {
			// Create it.
			output.create(true, true, progressMonitor);
		}

		// Build the path of the SCA archive inside the project's SCA folder
		IPath projectRelativeOutputPath = fImportOptions.getSelectedProject().getFullPath().append("SCA").append(fImportOptions.getSCAArtifactName()); //$NON-NLS-1$
		// A rename keeps the folder and swaps only the last segment, the archive name.
		if (fImportOptions.getRenamedSCAArtifact() != null) {
			projectRelativeOutputPath = projectRelativeOutputPath.removeLastSegments(1).append(fImportOptions.getRenamedSCAArtifact());
		}
		progressMonitor.worked(1);

		progressMonitor.setTaskName(SCDLPluginMessages.GenMsgDefinition_SCAOpStatus_WhichAddFiles);

		// The hashtable's keys are the source paths and its values the entry
		// names in the archive. A source path is either a file system path or,
		// for a zipped resource, an IPath in the form archive:/...
		Hashtable relativePathHash = new Hashtable();

		Map map = fImportOptions.getCopyMap();
		// With toImport forced to true while the copy map is rebuilt, no dependencies are trimmed
		// out; the user's setting is put back afterwards.
		if (map == null || map.size() == 0) {
			// If the resources were not already copied, update the copy map,
			// but set the "toImport" flag to true so that the copy map we get will not have
			// any dependencies trimmed out.
			boolean preferredState = fImportOptions.isToImportResource();
			fImportOptions.setToImportResource(true);
			fImportOptions.updateResourceCopyMap();
			fImportOptions.setToImportResource(preferredState);
			map = fImportOptions.getCopyMap();
		}

		List resources = new ArrayList();
		resources.addAll(map.keySet());

		if (fImportOptions.getDataBindingTypeConfigFiles() != null) {
			resources.addAll(fImportOptions.getDataBindingTypeConfigFiles());
		}

		IPath commonRoot = null;
		Iterator it = resources.iterator();
		while (it.hasNext()) {
			IPath resource = (IPath) it.next();
			// Null entries from the copy map or the config file list are skipped.
			if (resource == null) {
				continue;
			}

			// The original key is kept because the copy map is keyed by it, while resource may be
			// rewritten below.
			IPath placeHolder = resource;
			// check if this is an archive
			boolean isArchive = SCDLHelper.isAnArchive(resource);

			// If the file or its parent zip is not on disk, the path is taken as
			// workspace-relative and made absolute against the workspace root.
			if (!SCDLHelper.getParentZip(resource).toFile().exists()) {
				// the import might be in a workspace project
				resource = ResourcesPlugin.getWorkspace().getRoot().getLocation().append(resource);

				// if it was an archive, change it to an archive representation
				if (isArchive) {
					resource = new Path("archive:/" + resource.toString()); //$NON-NLS-1$
				}
			}

			if (!SCDLHelper.isAnArchive(resource)) {

				// Remove the importFiles folder from the output file path
				IPath fileImportPath = (IPath) map.get(placeHolder);
				// Drops the segments before "importFiles", e.g. p/x/importFiles/a.wsdl becomes
				// importFiles/a.wsdl; if no segment matches, i reaches the count and the path
				// becomes empty.
				int i = 0;
				while (i < fileImportPath.segmentCount() && !fileImportPath.segment(i).equals("importFiles")) { //$NON-NLS-1$
					i++;
				}
				relativePathHash.put(resource, fileImportPath.removeFirstSegments(i).toString());
			} else {
				// its an archive, we can add the archive entry as the path
				relativePathHash.put(resource, SCDLHelper.extractEntryFromPath(resource));
			}

			// Narrows to the leading segments shared by every resource; the first resource
			// contributes its parent folder.
			if (commonRoot == null) {
				commonRoot = resource.removeLastSegments(1);
			} else {
				commonRoot = commonRoot.uptoSegment(commonRoot.matchingFirstSegments(resource));
			}
		}

		// Find the common root of the entries and use that to remove
		// from the entries
		// find the common root of all the resources and remove it from the entry paths
		if (commonRoot != null && commonRoot.segmentCount() > 0) {
			String rootString = commonRoot.toString();
			Iterator paths = relativePathHash.keySet().iterator();
			while (paths.hasNext()) {
				IPath path = (IPath) paths.next();
				String str = (String) relativePathHash.get(path);
				str.replaceFirst(rootString, ""); //$NON-NLS-1$
			}
		}

		// With nothing to add, no archive is written and the folder created above stays in place.
		if (relativePathHash.size() == 0) {
			return;
		}

		progressMonitor.worked(3);

		progressMonitor.setTaskName(SCDLPluginMessages.GenMsgDefinition_SCAOpStatus_AddFiles);
		try {

			ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
			ZipOutputStream zipOutputStream = new ZipOutputStream(byteArrayOS);

			Iterator iter = relativePathHash.keySet().iterator();
			while (iter.hasNext()) {
				IPath nextFile = (IPath) iter.next();
				String entry = (String) relativePathHash.get(nextFile);
				String originalPath = ""; //$NON-NLS-1$
				// originalPath is the key looked up in the renamed-WSDL map, so its form must
				// match the one used to fill that map.
				if (SCDLHelper.isAnArchive(nextFile)) {
					// need to update path to be a relative representation in
					// cases where the import was external to the workspace.
					IPath o = new Path(nextFile.setDevice(null).toString());

					if (fImportOptions.isToUseExternalResource()) {
						// for external imports, use relative representation
						o = o.setDevice(null);
					}
					originalPath = new Path(o.toString()).toString();
				} else {
					if (!fImportOptions.isToUseExternalResource()) {
						// Workspace files are made relative to the workspace root, e.g.
						// /ws/p/a.wsdl under /ws becomes p/a.wsdl.
						IPath path = nextFile.removeFirstSegments(nextFile.matchingFirstSegments(ResourcesPlugin.getWorkspace().getRoot().getLocation()))
								.setDevice(null);
						originalPath = path.toString();
					} else {
						originalPath = new Path(nextFile.setDevice(null).toString()).toString();
					}
				}

				if (fImportOptions.getRenamedSourceWSDLs() != null) {
					if (fImportOptions.getRenamedSourceWSDLs().containsKey(originalPath)) {
						// use the entry up to the current file and append the new file name
						IPath p = new Path(entry);
						p = p.removeLastSegments(1).append((String) fImportOptions.getRenamedSourceWSDLs().get(originalPath));
						entry = p.toString();
					}
				}

				// An import or export file is stored at the archive root under its bare file name.
				if (entry.endsWith(ISCDLImporterConstants.SCA_EXPORT_EXTENSION_CONSTANT)
						|| entry.endsWith(ISCDLImporterConstants.SCA_IMPORT_EXTENSION_CONSTANT)) {
					// reduce the path if the entry is the export or import file itself (this should be
					// the case) since it looks like we're creating a zip in a zip but we're not.
					IPath path = new Path(entry);
					if (path.segmentCount() > 1) {
						entry = path.lastSegment();
					}
				}

				ZipEntry zipEntry = new ZipEntry(entry);
				zipOutputStream.putNextEntry(zipEntry);

				BufferedInputStream bis = null;
				InputStream is = null;
				ZipFile zipFile = null;
				FileInputStream fis = null;

				// Archive paths are read straight from the entry inside their parent zip; other
				// paths are read from the file system.
				if (SCDLHelper.isAnArchive(nextFile)) {
					// nextFile is really inside a zip. Let's get the input stream
					zipFile = new ZipFile(SCDLHelper.getParentZip(nextFile).toString());
					ZipEntry theEntry = zipFile.getEntry(SCDLHelper.extractEntryFromPath(nextFile));
					is = zipFile.getInputStream(theEntry);
				} else {
					is = fis = new FileInputStream(nextFile.toFile());
				}

				if (is != null) {
					bis = new BufferedInputStream(is);

					int ch;
					// Copies one byte at a time; the buffered stream keeps that from becoming one
					// read call per byte.
					while ((ch = bis.read()) != -1) {
						zipOutputStream.write(ch);
					}

					// add the entry
					fReport.addInfo(SCDLPluginMessages.GenMsgDefinition_SCALog_FileAdded, nextFile.toString(), (String) relativePathHash.get(nextFile));

					bis.close();
					is.close();
				}

				// The zip file is closed after its entry stream so its handle is released on each
				// pass.
				if (zipFile != null) {
					zipFile.close();
				}
				zipOutputStream.closeEntry();
			}
			zipOutputStream.close();
			byteArrayOS.close();

			// The whole archive is built in memory before the workspace file is written, so the
			// file is created or replaced in a single step.
			ByteArrayInputStream stream = new ByteArrayInputStream(byteArrayOS.toByteArray());

			// create the file to use for the SCA archive
			IFile sca = ResourcesPlugin.getWorkspace().getRoot().getFile(projectRelativeOutputPath);

			// A new file is logged with its absolute location; an existing file is overwritten and
			// kept in local history.
			if (!sca.exists()) {
				fReport.addInfo(SCDLPluginMessages.GenMsgDefinition_SCALog_CreateZip, ResourcesPlugin.getWorkspace().getRoot().getLocation()
						.append(sca.getFullPath()).toString());
				sca.create(stream, true, progressMonitor);
			} else {
				// File does exist.
				sca.setContents(stream, true, true, progressMonitor);
			}

			stream.close();

		} catch (Exception e) {
			throw new MSGModelCoreException(e);
		}

		progressMonitor.worked(5);

		progressMonitor.setTaskName(SCDLPluginMessages.GenMsgDefinition_SCAOpStatus_SaveArchive);

	}
}
