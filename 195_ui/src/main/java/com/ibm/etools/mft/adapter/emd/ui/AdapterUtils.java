/*
 * Holds the state that adapter wizard steps share through static fields, and builds, reads and
 * compares adapter archive zip files in the workspace. Callers set the flags, the entry lists, the
 * serialized discovery file and the cached archive map before building an archive.
 * createAdapterArchive then either rewrites the whole archive from the given files plus the
 * discovery bytes, or merges the selected files against the cached contents of the existing
 * archive. Other helpers turn generated XSDs into message definitions, strip imports that resolve
 * to local files, and list or extract entries. clearCachedValues resets most of this state between
 * runs.
 */
package com.ibm.etools.mft.adapter.emd.ui;

import com.ibm.adapter.asi.internal.registry.ApplicationSpecificSchemaRegistry;
import com.ibm.adapter.asi.registry.ApplicationSpecificSchemaProperties;
import com.ibm.etools.mft.logicalmodelhelpers.WorkspaceHelper;
import com.ibm.etools.mft.navigator.interfaces.IMessageConstants;
import com.ibm.etools.mft.navigator.workingsets.WorkingSetHelper;
import com.ibm.etools.mft.uri.SchemaLocationResolver;
import com.ibm.etools.mft.uri.URIResourceSet;
import com.ibm.etools.msg.coremodel.utilities.MessageSetUtils;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;
import com.ibm.etools.msg.coremodel.utilities.report.IMSGReport;
import com.ibm.etools.msg.coremodel.utilities.report.MSGReport;
import com.ibm.etools.msg.importer.framework.IGenMsgDefinitionConstants;
import com.ibm.etools.msg.importer.xsd.pages.MSDFromXSDOperation;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.wst.xml.core.internal.XMLCorePlugin;
import org.eclipse.wst.xml.core.internal.catalog.provisional.ICatalog;
import org.eclipse.wst.xml.core.internal.catalog.provisional.INextCatalog;
import org.eclipse.xsd.XSDImport;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.util.XSDResourceImpl;

public class AdapterUtils implements EISTypeConstants, IMessageConstants {

	/**
	 * Static flag shared by every caller in the JVM; it stays set until changed or until
	 * clearCachedValues resets it.
	 */
	static boolean fromQuickStart = false;

	/**
	 * Set and read only through its accessors here; clearCachedValues resets it to false.
	 */
	static boolean previewWrite = false;

	/**
	 * When true, the three-argument createAdapterArchive merges selected files into the existing
	 * archive instead of rewriting it from scratch.
	 */
	static boolean selectiveOverwrite = false;

	/**
	 * Set and read only through its accessors here; clearCachedValues resets it to false.
	 */
	static boolean overwriteAllOnly = false;

	/**
	 * Either of these two SAP flags makes getSelectiveOverwriteList also accept wrapper and
	 * transaction XSDs whose names start with "Sap".
	 */
	static boolean sapBapiOutboundWrapper = false;
	static boolean sapBapiOutboundTxn = false;

	public static boolean isSapBapiOutboundWrapper() {
		return sapBapiOutboundWrapper;
	}

	public static void setSapBapiOutboundWrapper(boolean sapBapiOutboundWrapper) {
		AdapterUtils.sapBapiOutboundWrapper = sapBapiOutboundWrapper;
	}
	public static boolean isSapBapiOutboundTxn() {
		return sapBapiOutboundTxn;
	}

	public static void setSapBapiOutboundTxn(boolean sapBapiOutboundTxn) {
		AdapterUtils.sapBapiOutboundTxn = sapBapiOutboundTxn;
	}

	public static boolean isOverwriteAllOnly() {
		return overwriteAllOnly;
	}

	public static void setOverwriteAllOnly(boolean overwriteAllOnly) {
		AdapterUtils.overwriteAllOnly = overwriteAllOnly;
	}

	public static boolean isSelectiveOverwrite() {
		return selectiveOverwrite;
	}

	public static void setSelectiveOverwrite(boolean selectiveOverwrite) {
		AdapterUtils.selectiveOverwrite = selectiveOverwrite;
	}

	/**
	 * Cached lists of workspace files, filled by callers through the setters; clearCachedValues
	 * nulls them.
	 */
	private static List<IFile> allEntries = null;

	private static List<IFile> xsdEntries = null;

	/**
	 * Serialized discovery content keyed by name; the archive builders only read the "temp.portx"
	 * key. clearCachedValues does not reset this field.
	 */
	private static Map<String,byte[]> serializedDiscoveryFile = null;

	/**
	 * Name-to-bytes snapshot of an existing archive, filled lazily by getArchiveFilesMap or
	 * directly by setArchiveFilesMap. The selective build and getAllFileNamesFromArchiveMap read
	 * it directly, so it must be filled before they run.
	 */
	private static Map<String,byte[]> archiveFilesMap = null;

	/**
	 * Archive that the no-argument getArchiveFilesMap reads when the cache is empty.
	 */
	public static IFile archiveFile = null;

	public static Map<String, byte[]> getSerializedDiscoveryFile() {
		return serializedDiscoveryFile;
	}

	public static List<IFile> getAllEntries() {
		return allEntries;
	}

	public static void setAllEntries(List<IFile> all) {
		allEntries = all;
	}

	public static List<IFile> getXsdEntries() {
		return xsdEntries;
	}

	/**
	 * Names of XSDs that the last selective build found new or changed;
	 * createAdapterArchiveSelective replaces this list.
	 */
	public static List<String> newOrChangedXSDFileNames = null;

	public static List<String> getNewOrChangedXSDFileNames() {
		return newOrChangedXSDFileNames;
	}

	public static void setNewOrChangedXSDFileNames(
			List<String> newOrChangedXSDFileNames) {
		AdapterUtils.newOrChangedXSDFileNames = newOrChangedXSDFileNames;
	}

	/**
	 * Keeps the order and any duplicates of the input list; only bare names are kept, so folder
	 * information is lost.
	 */
	public static List<String> getFileNamesFromIFiles(List<IFile> files) {
		List<String> fileNames = new ArrayList<String>();
		for (IFile f: files) {
			fileNames.add(f.getName());
		}
		return fileNames;
	}

	public static List<String> getFileNamesFromFiles(List<java.io.File> files) {
		List<String> fileNames = new ArrayList<String>();
		for (java.io.File f: files) {
			fileNames.add(f.getName());
		}
		return fileNames;
	}

	public static void setXsdEntries(List<IFile> xsds) {
		xsdEntries = xsds;
	}

	/**
	 * Returns a fixed path for the five known adapter names and returns any other non-empty name
	 * unchanged. For example "SAP" gives "Adapters/SAP", "MyAdapter" gives "MyAdapter", and null
	 * or "" gives "UnSupportedAdapter".
	 */
	public static String getAdapterPath(String adapterType) {
		String adapterPath = "UnSupportedAdapter";
		if("SAP".equals(adapterType)) {
			adapterPath = getSAPAdapterPath();
		} else if("PeopleSoft".equals(adapterType)) {
			adapterPath = getPeopleSoftAdapterPath();
		} else if("Siebel".equals(adapterType)) {
			adapterPath = getSiebelAdapterPath();
		} else if("JD Edwards EnterpriseOne".equals(adapterType)) {
			adapterPath = getJDEdwardsAdapterPath();
		}  else if("TwineBall".equals(adapterType) ) {
			adapterPath = getTwineBallAdapterPath();
		} else if(adapterType != null && adapterType.length() > 0) {
			adapterPath = adapterType;
		}
		return adapterPath;
	}

	public static String getAdapterRoot() {
		return "Adapters";
	}

	public static String getSAPAdapterPath() {
		return "Adapters/SAP";
	}

	public static String getPeopleSoftAdapterPath() {
		return "Adapters/PeopleSoft";
	}
	public static String getSiebelAdapterPath() {
		return "Adapters/Siebel";
	}
	public static String getJDEdwardsAdapterPath() {
		return "Adapters/JDEdwards";
	}
	public static String getOracleEcommerceAdapterPath() {
		return "Adapters/OracleEcommerce";
	}
	public static String getTwineBallAdapterPath() {
		return "Adapters/TwineBall";
	}

	public static List<IProject> getAllAdapterProjects() {
		return getAllAdapterProjects(false);
	}
	/**
	 * With all false only projects in the active working set are checked; with true every project
	 * is checked. A project is kept if it is a message set project or a broker project, in the
	 * order the helper returns them.
	 */
	public static List<IProject> getAllAdapterProjects(boolean all) {
		List<IProject> adapterProjects = new ArrayList<IProject>();
		final WorkingSetHelper helper = WorkingSetHelper.getInstance();
		final List<IProject> allprojects = all? helper.getAllProjects():helper.getProjectsInActiveWorkingSet();
		IProject[] pp = allprojects.toArray(new IProject[0]);
		for (int i=0; i<pp.length; i++) {
			if(MessageSetUtils.isMessageSetProject(pp[i]) || WorkspaceHelper.isMessageBrokerProject(pp[i])) {
				adapterProjects.add(pp[i]);
			}
		}

		return adapterProjects;
	}

	/**
	 * Rewrites the archive with one entry per file, named by bare file name. Two files with the
	 * same name in different folders would give a duplicate entry name, which ZipOutputStream
	 * rejects with an exception.
	 */
	public static void createAdapterArchive(IFile elementGenFiles, List<IFile> entries) throws Exception {

	    // Parent folders of the archive are created first so that the file can be created on disk.
	    String folder = elementGenFiles.getProjectRelativePath().removeLastSegments(1).toString();

		AdapterUtils.createFolder(elementGenFiles.getProject().getFolder(folder));

		File targetFileLocation = new File(elementGenFiles.getLocation().toOSString());

        if (!targetFileLocation.exists()) {
            targetFileLocation.createNewFile();
        }
        // Get an output stream for the output file
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(targetFileLocation));

		// Create a buffer for reading the files
        byte[] buf = new byte[1024];

        // Add ZIP entries to output stream.
        for (int i = 0; i < entries.size(); i++) {
			IFile inFile = entries.get(i);
			String inFileName = inFile.getName();
			File sourceFile = new File(inFile.getLocation().toOSString());
			FileInputStream in = new FileInputStream(sourceFile);

        	// Add ZIP entry to output stream.
			out.putNextEntry(new ZipEntry(inFileName));

			// Transfer bytes from the file to the ZIP file
			int len;
			while ((len = in.read(buf)) > 0) {
			    out.write(buf, 0, len);
			}

			// Complete the entry
			out.closeEntry();
			in.close();
        }

		out.close();
		// The archive was written through java.io, so the workspace must be refreshed before it
		// sees the new content.
		elementGenFiles.refreshLocal(IResource.DEPTH_ZERO, null);

	}

	/**
	 * Chooses the build from the static selectiveOverwrite flag; xsdEntries is only used by the
	 * selective build.
	 */
	public static void createAdapterArchive(IFile elementGenFiles, List<IFile> entries, List<IFile> xsdEntries) throws Exception {

		if(selectiveOverwrite) {
			createAdapterArchiveSelective(elementGenFiles, entries, xsdEntries);
		} else {
			createAdapterArchiveWithDiscoveryFile(elementGenFiles, entries);
		}
	}

	/**
	 * Unlike the two-argument build, entries are named by project-relative path, for example
	 * "gen/a.xsd", through getFilesMapFromFileList. After them the discovery bytes are added under
	 * a name chosen from the archive's file extension.
	 */
	public static void createAdapterArchiveWithDiscoveryFile(IFile elementGenFiles, List<IFile> entries) throws Exception {

	    String folder = elementGenFiles.getProjectRelativePath().removeLastSegments(1).toString();

		AdapterUtils.createFolder(elementGenFiles.getProject().getFolder(folder));

		File targetFileLocation = new File(elementGenFiles.getLocation().toOSString());

        if (!targetFileLocation.exists()) {
            targetFileLocation.createNewFile();
        }

        // Also serves as the default entry name for the discovery bytes when the archive name
        // matches neither suffix checked below.
        String discoveryFileName = "temp.portx";
		// read the entry files into a map
		Map<String,byte[]> filesToBeUpdated = getFilesMapFromFileList(entries);

		if (targetFileLocation.exists()) {
			InputStream in = null;
			File tempFile = null;
			BufferedOutputStream bout = null;

	        // Get an output stream for the output file
	        ZipOutputStream zipout = new ZipOutputStream(new FileOutputStream(targetFileLocation));

	        String inFileName = discoveryFileName;
		    // HashMap order, so entries are not written in the order of the input list.
		    for(String archivedFileName : filesToBeUpdated.keySet()) {
		    	zipout.putNextEntry(new ZipEntry(archivedFileName));
				zipout.write(filesToBeUpdated.get(archivedFileName));
		        zipout.closeEntry();
		    }

		    // add discovery file
		    if(serializedDiscoveryFile != null) {
		    	// Archive "x.inadapter" stores the discovery file as "wmb.exportx"; a name ending
		    	// in "outadapter" stores it as "wmb.importx"; any other name keeps "temp.portx".
		    	if(targetFileLocation.getName().endsWith(".inadapter")) {
		    		inFileName= "wmb.exportx";
		    	} else if(targetFileLocation.getName().endsWith("outadapter")) {
		    		inFileName= "wmb.importx";
		    	}

				// Nothing is added if the map has no "temp.portx" key, even though the map itself
				// is set.
				byte[] discoveryFileBytes = serializedDiscoveryFile.get(discoveryFileName);
				if(discoveryFileBytes != null) {
			    	zipout.putNextEntry(new ZipEntry(inFileName));
					zipout.write(discoveryFileBytes);
			        zipout.closeEntry();
				}
		    }

			zipout.close();
			boolean rename = targetFileLocation.renameTo(targetFileLocation);

			if (!rename) {
				System.out.println("could not rename the file " + targetFileLocation.getAbsolutePath() + " to "
						+ targetFileLocation.getAbsolutePath());
			}

			elementGenFiles.refreshLocal(IResource.DEPTH_ZERO, null);
		}
	}

	/**
	 * Rebuilds the archive from selectedEntries only, reusing the cached archive bytes for files
	 * whose content has not changed. Archive entries that are not among the selected files are not
	 * written back. archiveFilesMap and serializedDiscoveryFile must already be set, because both
	 * are read without a null check.
	 */
	public static void createAdapterArchiveSelective(IFile elementGenFiles, List<IFile> selectedEntries, List<IFile> xsdEntries) throws Exception {
		// read in the old archive

		File targetFileLocation = new File(elementGenFiles.getLocation().toOSString());
		InputStream in = null;
		File tempFile = null;
		BufferedOutputStream bout = null;

		ZipOutputStream zipout = null;
		Map<String,byte[]> filesToBeUpdated = new HashMap<String, byte[]>();
		// Holds bare file names, while map keys are project-relative paths, so an XSD only matches
		// here when it sits directly in its project.
		List<String> newOrChangedXsdFileNames = getFileNamesFromIFiles(xsdEntries);

		List<String> newOrChangedXsds = new ArrayList<String>();
		List<String> unchangedFiles =  new ArrayList<String>();
		List<String> changedFiles =  new ArrayList<String>();
		List<String> newFiles =  new ArrayList<String>();
		 // copy the existing files to a map that we will write back out.

		if (targetFileLocation.exists()) {

			Map<String,byte[]> archivedFileMap = AdapterUtils.archiveFilesMap;

			Map<String, byte[]> newFilesMap = getFilesMapFromFileList(selectedEntries);

			// Entry names ending in import, export, importx or exportx are left out of this list,
			// so such files are handled as new files below.
			List<String> archiveEntries = getAllFileNamesFromArchiveMap(true);
			Map<String, byte[]> updateFilesMap = newFilesMap;

			for(String updateEntry:updateFilesMap.keySet()) {

				byte[] updateBytes = updateFilesMap.get(updateEntry);
				// Content is compared as text decoded with the platform charset, not byte by byte.
				String updateString = new String(updateBytes);

				if(archiveEntries.contains(updateEntry)) {
					// import and export files already in the archive are skipped
					if(updateEntry.endsWith(".importx") || updateEntry.endsWith(".exportx"))
						continue;

					byte[] archiveBytes = archivedFileMap.get(updateEntry);
					String archiveString = new String(archiveBytes);

					// Example: the archive holds "gen/a.xsd" with text X. Selecting it with text X
					// keeps the archive bytes and counts it unchanged; selecting it with text Y
					// writes the new bytes and counts it changed. A selected "gen/b.xsd" that is
					// not in the archive is counted new.
					if(archiveString.equals(updateString)) {
						filesToBeUpdated.put(updateEntry, archiveBytes);
						unchangedFiles.add(updateEntry);
					} else {
						if(newOrChangedXsdFileNames.contains(updateEntry)) {
							newOrChangedXsds.add(updateEntry);
						}
						filesToBeUpdated.put(updateEntry, updateBytes);
						changedFiles.add(updateEntry);
					}

				} else {
					if(newOrChangedXsdFileNames.contains(updateEntry)) {
						newOrChangedXsds.add(updateEntry);
					}

					filesToBeUpdated.put(updateEntry, updateBytes);
					newFiles.add(updateEntry);
				}
			}

	        // Both the local list and the static field are replaced, so
	        // getNewOrChangedXSDFileNames afterwards reports only the new or changed XSDs found in
	        // this run.
	        newOrChangedXsdFileNames = newOrChangedXsds;
	        AdapterUtils.newOrChangedXSDFileNames = newOrChangedXsdFileNames;

	        String inFileName = null;
	        // Same naming rule as the full build, but with no default name, so the archive name is
	        // expected to end in one of these suffixes.
	        if(targetFileLocation.getName().endsWith(".inadapter")) {
	    		inFileName= "wmb.exportx";
	    	} else if(targetFileLocation.getName().endsWith("outadapter")) {
	    		inFileName= "wmb.importx";
	    	}

	        // Get an output stream for the output file
	        zipout = new ZipOutputStream(new FileOutputStream(targetFileLocation));

		    for(String archivedFileName : filesToBeUpdated.keySet()) {
		    	zipout.putNextEntry(new ZipEntry(archivedFileName));
				zipout.write(filesToBeUpdated.get(archivedFileName));
		        zipout.closeEntry();
		    }

		    // add discovery file
		    byte[] discoveryFileBytes = serializedDiscoveryFile.get("temp.portx");
			if(discoveryFileBytes != null) {
		    	zipout.putNextEntry(new ZipEntry(inFileName));
				zipout.write(discoveryFileBytes);
		        zipout.closeEntry();
			}

			zipout.close();
			elementGenFiles.refreshLocal(IResource.DEPTH_ZERO, null);
		}
	}

	/**
	 * Creates missing parent folders first through recursion, which stops at the project because a
	 * project is not an IFolder. Does nothing if the folder already exists.
	 */
	public static void createFolder(IFolder folder) throws CoreException {
	    if (!folder.exists()) {
	      IContainer parent = folder.getParent();
	      if (parent instanceof IFolder) {
	        createFolder((IFolder) parent);
	      }
	      folder.create(true, true, null);
	    }
	  }

	/**
	 * A failed delete is logged and the loop goes on to the next file, so the method never throws.
	 */
	public static void deleteFiles(List<IFile> entries) {
		for (int i = 0; i < entries.size(); i++) {
			IFile file = entries.get(i);
			try {
				file.delete(true, null);
			} catch (CoreException e) {
				EMDUIPlugin.logError(e, "Cannot delete file: " + file.getName());
			}
		}

	}

	/**
	 * The target keeps each file's project-relative path below the folder. For example "gen/a.xsd"
	 * moved to folder /P/tmp becomes /P/tmp/gen/a.xsd. Failures are logged and skipped.
	 */
	public static void moveFilesToFolder(IFolder folder, List<IFile> allEntries) {
		IPath folderPath = folder.getFullPath();
		for (int i = 0; i < allEntries.size(); i++) {
			IFile file = allEntries.get(i);
			try {
				file.move(folderPath.append(file.getProjectRelativePath()), true, null);
			} catch (CoreException e) {
				EMDUIPlugin.logError(e, "Cannot move file: " + file.getName());
			}
		}

	}

	/**
	 * Every XSD is imported into the first message set folder of the target project, with the same
	 * roots and the fixed "types" argument for each file.
	 */
	public static void createMXSDFromXSD(List<IFile> xsdFiles, List<QName> roots, IProject targetProject) {

		IFolder mxsdFileRoot = MessageSetUtils.getFirstMessageSetFolder(targetProject);

		for (int i = 0; i < xsdFiles.size(); i++) {
			IFile xsdFile = xsdFiles.get(i);
			// Example: /P/dir/a.xsd loses its extension to give /P/dir/a, gains "xsd.report.txt"
			// to give /P/dir/a.xsd.report.txt, and drops the project segment to give
			// dir/a.xsd.report.txt, which is relative to the message set folder.
			IPath mxsdReportLocation = xsdFile.getFullPath().removeFileExtension().addFileExtension("xsd.report.txt").removeFirstSegments(1);
			IMSGReport theXSDReport = new MSGReport(true, mxsdFileRoot, mxsdReportLocation);
			if(theXSDReport != null) {
				theXSDReport.addInfoExternalFile(IGenMsgDefinitionConstants.IMPORT_REPORT_IMPORT_FILE, xsdFile.getLocation().makeAbsolute().toOSString());
			}
			MSDFromXSDOperation xsdOperation = new MSDFromXSDOperation(theXSDReport, mxsdFileRoot, xsdFile, true, roots, "types");
			try {
				// A failed import is recorded in that file's report with the file name, and the
				// loop goes on to the next XSD.
				xsdOperation.commandLineInvoke();
			} catch(Exception e) {
				theXSDReport.addError(232, new String[]{xsdFile.getName()});
			}
		}

	}

	public static void removeXMLCatalogImportsAndCreateRootElements(List<IFile> xsdFiles, ArrayList<QName> roots)
				throws CoreException, InvocationTargetException, InterruptedException {
		// A NullProgressMonitor is used, so the task name and the 15 units are not shown anywhere.
		IProgressMonitor monitor = new NullProgressMonitor();
        monitor.beginTask("", 15);
        RemoveImportsAndUpdateGlobalElements command = new RemoveImportsAndUpdateGlobalElements(roots, xsdFiles);
        command.execute(monitor);
        monitor.done();
	}


	// Clears the schema location of imports that resolve to local files and saves the changed XSDs.
	public static void removeXMLCatalogImportsFromXSDs(List<IFile> xsdFiles) {
		// One resource set is shared by all files, so a schema loaded for one XSD is reused when
		// another refers to it.
		URIResourceSet resourceSet = new URIResourceSet();
		// For each XSD in the list
		for (IFile file : xsdFiles) {
			boolean fileNeedsUpdating = false;
			// Get the Schema for the XSD
			URI fileURI = URI.createURI(file.getFullPath().toString());
			// Workspace full paths are used as URIs; resources that are not XSD resources are
			// skipped without change.
			Resource resource = resourceSet.getResource(fileURI, true);
			if (resource instanceof XSDResourceImpl) {
				XSDSchema schema = ((XSDResourceImpl)resource).getSchema();

				for (Iterator iterator = schema.getContents().iterator(); iterator.hasNext();) {
					XSDSchemaContent content = (XSDSchemaContent) iterator.next();
					if (content instanceof XSDImport) {
						XSDImport schemaImport = (XSDImport) content;

						// The location is resolved from the namespace alone, with no hint. Only
						// locations that resolve to "file:" URLs are cleared; others are left as
						// they are.
						String schemaLocation = SchemaLocationResolver.getInstance().resolveSchemaLocation(schema, schemaImport.getNamespace(), null);
						if (schemaLocation != null && schemaLocation.startsWith("file:" )) {
							schemaImport.setSchemaLocation(null);
							fileNeedsUpdating = true;
						}
					}
				}
					// If we made changes then save the file
			if (fileNeedsUpdating) {
				try {
					((XSDResourceImpl)resource).save(new HashMap());
				} catch (IOException e) {
					EMDUIPlugin.logError(e, null);
				}
			}
			}
		}
	}

	/**
	 * Collects the workspace files behind all registered application-specific schemas.
	 * Registrations whose path has no workspace file are skipped.
	 */
	public static List<IFile> getasixsdFiles() {
		List<IFile> asixSDXFiles = new ArrayList<IFile>();
		List<String> mxsdNames = new ArrayList<String>();
		//get all registered asi xsd files and add to this list
		ApplicationSpecificSchemaRegistry registry = ApplicationSpecificSchemaRegistry.getRegistry();
		ApplicationSpecificSchemaProperties[] aProperties = registry.getAllApplicationSpecificSchemaProperties();
		int numProperties = aProperties.length;

		for (int i=0; i<numProperties; i++) {
			URL xsdURL = aProperties[i].getXSDFileURL();
			String xsdFileName = xsdURL.getFile();
			IFile iFile = WorkbenchUtil.getWorkspaceFileFromLocalLocation(xsdFileName);
	        // Dedup is by bare file name, so a second schema with the same name in another folder
	        // is skipped.
	        if ((iFile != null) && (!mxsdNames.contains(iFile.getName()))) {
	        	mxsdNames.add(iFile.getName());
	     		asixSDXFiles.add(iFile);
	        }
		}
		return asixSDXFiles;
	}

	/**
	 * Looks up one fixed namespace in the first referenced catalog with id "system_catalog", then
	 * copies the mapped file into the root of the target project. An existing writable copy is
	 * overwritten and a missing one is created; an existing read-only copy is kept but still
	 * returned.
	 */
	public static List<IFile> getAdditionalxsdFiles(IProject targetProject) {
		String ioNamespace = "http://www.ibm.com/xmlns/prod/websphere/bo/6.0.0";
		String[] apoNamespaces = {ioNamespace};
		List<IFile> additionalxsdFiles = new ArrayList<IFile>();
		INextCatalog[] children = XMLCorePlugin.getDefault().getDefaultXMLCatalog().getNextCatalogs();
		for (int i = 0; i < children.length; i++) {
			INextCatalog catalogEntry = children[i];
			ICatalog refCatalog = catalogEntry.getReferencedCatalog();
			// The loop stops at the first matching catalog because of the break below.
			if (refCatalog != null && "system_catalog".equals(refCatalog.getId())) {
				// only the first system catalog is used
				try {
				   for (int j = 0; j < apoNamespaces.length; j++) {
				    String mappedUrl = refCatalog.resolveURI(apoNamespaces[j]);
				    if (mappedUrl != null) {
					  // The mapped value must be an absolute file URI, since java.io.File accepts
					  // only the file scheme here.
					  java.net.URI uri =   new java.net.URI(mappedUrl);
					  File iofile = new File(uri);
					  String fileName = iofile.getName();
					  InputStream fileIn = new FileInputStream(iofile);
					  IFile _iofile = targetProject.getFile(fileName);
					  if (_iofile != null) {
						  if (_iofile.exists() && !_iofile.isReadOnly()) {
							  _iofile.setContents(fileIn, true, true, null);
						  } else if(!_iofile.exists()) {
							  _iofile.create(fileIn, false, null);
						  }
					  }
					  additionalxsdFiles.add(_iofile);
					  fileIn.close();
				    }
				  }
				} catch(Exception e) {

				}
				break;
			}
		}

		return additionalxsdFiles;
	}

	public static boolean isFromQuickStart() {
		return fromQuickStart;
	}

	public static void fromQuickStart(boolean quickStart) {
		AdapterUtils.fromQuickStart = quickStart;
	}

	public static Map<String,byte[]> getArchiveFilesMap() throws Exception {
		return getArchiveFilesMap(archiveFile);
	}

	/**
	 * Returns the cached map if one exists, whatever zipF is. Otherwise it reads every entry of
	 * zipF into a new map and caches it. It returns null when there is no cache and zipF is null
	 * or missing on disk.
	 */
	public static Map<String,byte[]> getArchiveFilesMap(IFile zipF) throws Exception {

		if(archiveFilesMap == null) {
			if(zipF != null) {
				Map<String,byte[]> filesMap = new HashMap<String,byte[]>();
		        File zipFile = zipF.getLocation().toFile();
				if (zipFile.exists()) {
					InputStream in = null;
					File tempFile = null;

					ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile));
					ZipEntry entry = null;
					FileOutputStream fout = null;

					BufferedOutputStream bout = null;
					 // Create a buffer for reading the files
			        byte[] buf = new byte[1024];
			        byte[] bytes = (byte[])null;
					// copy the entries to a Map
					while ((entry = zin.getNextEntry()) != null) {
						String nextFileName1 = entry.getName();
						ByteArrayOutputStream boutl = new ByteArrayOutputStream();
				        bout = new BufferedOutputStream(boutl, 1024);
				        int len;
						while ((len = zin.read(buf, 0, 1024)) != -1) {
					        	bout.write(buf, 0, len);
					     }
					    bout.flush();
					    bout.close();
					    filesMap.put(nextFileName1, boutl.toByteArray());
					}
					zin.close();

					archiveFilesMap = filesMap;
				}
			}
		}
	    return archiveFilesMap;
	}

	/**
	 * Reads each file fully into memory, keyed by project-relative path such as "gen/a.xsd". Files
	 * from different projects with the same relative path share a key, and the later file's bytes
	 * win.
	 */
	public static Map<String,byte[]> getFilesMapFromFileList(List<IFile> newFiles) throws Exception {

		Map<String,byte[]> filesMap = new HashMap<String,byte[]>();
		InputStream in = null;
		File tempFile = null;
		BufferedOutputStream bout = null;

		 // Create a buffer for reading the files
        byte[] buf = new byte[1024];
        byte[] bytes = (byte[])null;

        // copy the entries to a Map
		for( IFile fileIn : newFiles ) {
			File inFile = new File(fileIn.getLocation().toOSString());
			String inFileName = inFile.getName();

			InputStream in2 = new FileInputStream(inFile);
			ByteArrayOutputStream bout1 = new ByteArrayOutputStream();
	        bout = new BufferedOutputStream(bout1, 1024);
	        int len;
	        while ((len = in2.read(buf, 0, 1024)) != -1) {
	        	bout.write(buf, 0, len);
	        }
	        bout.flush();
	        bout.close();
	        in2.close();
	        bytes = bout1.toByteArray();
		    filesMap.put(fileIn.getProjectRelativePath().toString(),bytes);
		}

		return filesMap;
	}

	/**
	 * Copies the discovery entry, meaning any entry ending in .exportx or .importx, to a new temp
	 * file and returns it. If several entries match, a temp file is made for each and the last one
	 * is returned. Returns null if none match. Every entry name is printed to standard output.
	 */
	public static File getDiscoveryFileFromArchive(URI uri) throws Exception {
		// The EMF URI's device path is used as a local file path, so the URI must point to a file
		// on the local disk.
		File targetFileLocation = new File(uri.devicePath());
		File discoveryFile = null;
		ZipInputStream zin = new ZipInputStream(new FileInputStream(targetFileLocation));
		ZipEntry entry = null;
		FileOutputStream fout = null;
		BufferedOutputStream bout = null;
		 // Create a buffer for reading the files
        byte[] buf = new byte[1024];

		// copy the discovery entry to a temp file
		while ((entry = zin.getNextEntry()) != null) {
			String nextFileName1 = entry.getName();
			if(nextFileName1.endsWith(".exportx") || nextFileName1.endsWith(".importx")) {
	        	// The entry name becomes the temp file prefix, and the null suffix gives the
	        	// default ".tmp".
	        	discoveryFile = File.createTempFile(entry.getName(), null);
	        	fout = new FileOutputStream(discoveryFile);
		        bout = new BufferedOutputStream(fout, 1024);
		        int len;
		        while ((len = zin.read(buf, 0, 1024)) != -1) {
		        	bout.write(buf, 0, len);
		        }
		        bout.flush();
		        bout.close();
			}
			System.out.println("file " + nextFileName1);
		}
		zin.close();
		return discoveryFile;
	}

	/**
	 * Does the same as the URI overload, but locates the archive through the workspace file's
	 * local location.
	 */
	public static File getDiscoveryFileFromArchive(IFile archiveFile) throws Exception {
		File targetFileLocation = archiveFile.getLocation().toFile();
		File discoveryFile = null;
		ZipInputStream zin = new ZipInputStream(new FileInputStream(targetFileLocation));
		ZipEntry entry = null;
		FileOutputStream fout = null;
		BufferedOutputStream bout = null;
		 // Create a buffer for reading the files
        byte[] buf = new byte[1024];

		// copy the discovery entry to a temp file
		while ((entry = zin.getNextEntry()) != null) {
			String nextFileName1 = entry.getName();
			if(nextFileName1.endsWith(".exportx") || nextFileName1.endsWith(".importx")) {
	        	discoveryFile = File.createTempFile(entry.getName(), null);
	        	fout = new FileOutputStream(discoveryFile);
		        bout = new BufferedOutputStream(fout, 1024);
		        int len;
		        while ((len = zin.read(buf, 0, 1024)) != -1) {
		        	bout.write(buf, 0, len);
		        }
		        bout.flush();
		        bout.close();
			}
			System.out.println("file " + nextFileName1);
		}
		zin.close();
		return discoveryFile;
	}

	/**
	 * Keeps the discovery entry in memory instead of in a temp file. If several entries end in
	 * .exportx or .importx the last one wins; if none do, null is returned.
	 */
	public static InputStream getDiscoveryFileAsInputStream(IFile archiveFile) throws IOException {
		File targetFileLocation = archiveFile.getLocation().toFile();
		ZipInputStream zin = new ZipInputStream(new FileInputStream(targetFileLocation));
		ZipEntry entry = null;
		FileOutputStream fout = null;
		BufferedOutputStream bout = null;
		ByteArrayInputStream in = null;
		 // Create a buffer for reading the files
        byte[] buf = new byte[1024];
        byte[] bytes = (byte[])null;

		// copy the entries to a byte stream
		while ((entry = zin.getNextEntry()) != null) {
			String nextFileName = entry.getName();
			if(nextFileName.endsWith(".exportx") || nextFileName.endsWith(".importx")) {
				ByteArrayOutputStream bout1 = new ByteArrayOutputStream();
		        bout = new BufferedOutputStream(bout1, 1024);
		        int len;
		        while ((len = zin.read(buf, 0, 1024)) != -1) {
		        	bout.write(buf, 0, len);
		        }
		        bout.flush();
		        bout.close();
		        bytes = bout1.toByteArray();
		        in = new ByteArrayInputStream(bytes);
			}
		}
		zin.close();
		return in;
	}

	public static boolean isPreviewWrite() {
		return previewWrite;
	}

	public static void setPreviewWrite(boolean previewWrite) {
		AdapterUtils.previewWrite = previewWrite;
	}

	/**
	 * Lists entry names in zip order. With filterImportExport true, names ending in import,
	 * export, importx or exportx are dropped; the check has no dot, so "reimport" is dropped too.
	 * Every name is printed to standard output.
	 */
	public static List<String> getAllFileNamesFromArchive(IFile zipF, boolean filterImportExport) throws Exception {
		List<String> files = new ArrayList<String>();
		File targetFileLocation = zipF.getLocation().toFile();
		File discoveryFile = null;

		// list the entry names
		ZipFile zip = new ZipFile(targetFileLocation);
		Enumeration entries = zip.entries();
	    ZipEntry entry = null;
		// Loops size() times over the enumeration, taking one entry per pass.
		for (int i=0; i<zip.size(); i++) {
			entry = (ZipEntry)entries.nextElement();
			String nextFileName1 = entry.getName();
			if(!(filterImportExport && (nextFileName1.endsWith("import") ||
					nextFileName1.endsWith("export") ||
					nextFileName1.endsWith("importx") ||
					nextFileName1.endsWith("exportx")))) {
		    	files.add(nextFileName1);
			}

			System.out.println("file " + nextFileName1);
		}
		zip.close();
		return files;
	}

	/**
	 * Applies the same suffix filter to the cached archive map, so archiveFilesMap must be filled
	 * first; names come out in HashMap order.
	 */
	public static List<String> getAllFileNamesFromArchiveMap(boolean filterImportExport) throws Exception {
		List<String> files = new ArrayList<String>();

		Iterator<String> keys = archiveFilesMap.keySet().iterator();

		while(keys.hasNext()) {
			String key = keys.next();
			if(!(filterImportExport && (key.endsWith("import") ||
					key.endsWith("export") ||
					key.endsWith("importx") ||
					key.endsWith("exportx")))) {
				files.add(key);
			}
		}
		return files;
	}

	/**
	 * Returns the names in newList that are missing from baseList, in newList order and with
	 * newList duplicates kept. For example base [a.wsdl] and new [a.wsdl, b.xsd, c.import] with
	 * the filter on give [b.xsd].
	 */
	public static List<String> getDeltaFilesList(List<String> baseList, List<String> newList, boolean filterImportExport) {
		List<String> deltaFiles = new ArrayList<String>();

		Iterator<String> keys = newList.iterator();

		while(keys.hasNext()) {
			String key = keys.next();
			if(!baseList.contains(key)) {
				if(!(filterImportExport && (key.endsWith("import") ||
						key.endsWith("export") ||
						key.endsWith("importx") ||
						key.endsWith("exportx")))) {
					deltaFiles.add(key);
				}
			}
		}
		return deltaFiles;
	}

	public static void setSerializedDiscoveryFile(
			Map<String, byte[]> serializedDiscoveryFile) {
		AdapterUtils.serializedDiscoveryFile = serializedDiscoveryFile;
	}

	public static IFile getArchiveFile() {
		return archiveFile;
	}

	public static void setArchiveFile(IFile archiveFile) {
		AdapterUtils.archiveFile = archiveFile;
	}

	public static void setArchiveFilesMap(Map<String, byte[]> archiveFilesMap) {
		AdapterUtils.archiveFilesMap = archiveFilesMap;
	}

	/**
	 * Keeps .wsdl, .export and .import names. When either SAP flag is set it also keeps names
	 * starting with "Sap" and ending in Wrapper.xsd or Txn.xsd. For example "SapOrderWrapper.xsd"
	 * is kept under either flag, while "SapOrder.xsd" never is.
	 */
	public static List<String> getSelectiveOverwriteList(List<String> deltaFiles) {
		List<String> selectiveOverwriteList = new ArrayList<String>();
		Iterator<String> deltaFilesIter = deltaFiles.iterator();
		while(deltaFilesIter.hasNext()) {
			String deltaFileName = deltaFilesIter.next();
			if(deltaFileName.endsWith(".wsdl") || deltaFileName.endsWith(".export") || deltaFileName.endsWith(".import")) {
				selectiveOverwriteList.add(deltaFileName);
			} else if((sapBapiOutboundWrapper || sapBapiOutboundTxn) && deltaFileName.endsWith(".xsd") && deltaFileName.startsWith("Sap")) {
				if(deltaFileName.endsWith("Wrapper.xsd") || deltaFileName.endsWith("Txn.xsd")) {
					selectiveOverwriteList.add(deltaFileName);
				}
			}
		}
		return selectiveOverwriteList;
	}

	/**
	 * Resets the shared flags and caches so the next run starts empty. serializedDiscoveryFile is
	 * left as it is, so it must be set again by the caller when it changes.
	 */
	public static void clearCachedValues() {
		allEntries = null;
		xsdEntries = null;
		archiveFile = null;
		archiveFilesMap = null;
		newOrChangedXSDFileNames = null;
		fromQuickStart = false;
		overwriteAllOnly = false;
		previewWrite = false;
		sapBapiOutboundTxn = false;
		sapBapiOutboundWrapper = false;
		selectiveOverwrite = false;
	}

}
