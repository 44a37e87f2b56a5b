/*
 * Keeps wizard state in static fields shared by every caller: overwrite-mode flags, a quick start
 * flag, file lists, an archive file and a map of serialized file bytes. Its static helpers turn
 * file lists into names or byte maps, delete files, compute new and selectively overwritten file
 * lists, gather XSD files from the schema registry and the XML catalog, and pass import removal to
 * RemoveImportsAndUpdateGlobalElements. clearCachedValues resets most of this state between runs
 * but leaves serializedDiscoveryFile untouched.
 */
package com.ibm.etools.mft.connector.ui.plugin;

import com.ibm.adapter.asi.internal.registry.ApplicationSpecificSchemaRegistry;
import com.ibm.adapter.asi.registry.ApplicationSpecificSchemaProperties;
import com.ibm.etools.mft.navigator.interfaces.IMessageConstants;
import com.ibm.etools.msg.coremodel.utilities.WorkbenchUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.wst.xml.core.internal.XMLCorePlugin;
import org.eclipse.wst.xml.core.internal.catalog.provisional.ICatalog;
import org.eclipse.wst.xml.core.internal.catalog.provisional.INextCatalog;

public class ConnectorUtils implements IMessageConstants
{
	/**
	 * Set through fromQuickStart(boolean) rather than a setter named after the field.
	 */
	static boolean fromQuickStart=false;
	
	/**
	 * These flags are plain statics with no synchronization, so one value is seen by every wizard
	 * that reads them until clearCachedValues resets them to false.
	 */
	static boolean previewWrite=false;
	static boolean selectiveOverwrite=false;
	static boolean overwriteAllOnly=false;
	
	public static boolean isOverwriteAllOnly() {
		return overwriteAllOnly;
	}

	public static void setOverwriteAllOnly(boolean overwriteAllOnly) {
		ConnectorUtils.overwriteAllOnly = overwriteAllOnly;
	}

	public static boolean isSelectiveOverwrite() {
		return selectiveOverwrite;
	}

	public static void setSelectiveOverwrite(boolean selectiveOverwrite) {
		ConnectorUtils.selectiveOverwrite = selectiveOverwrite;
	}
	
	/**
	 * Both stay null until a setter runs; the setters store the caller's list reference, so later
	 * changes to that list show through the getters.
	 */
	private static List<IFile> allEntries= null;
	private static List<IFile> xsdEntries= null; 
	
	/**
	 * Maps a file name to its bytes, the shape built by getFilesMapFromFileList; clearCachedValues
	 * does not reset it.
	 */
	private static Map<String, byte[]> serializedDiscoveryFile = null; 
	public static IFile archiveFile=null;
	
	public static Map<String, byte[]> getSerializedDiscoveryFile() {
		return serializedDiscoveryFile;
	}

	public static List<IFile> getAllEntries() {
		return allEntries;
	}

	public static void setAllEntries(List<IFile> allEntries) {
		ConnectorUtils.allEntries = allEntries;
	}

	public static List<IFile> getXsdEntries() {
		return xsdEntries;
	}
	public static List<String> newOrChangedXSDFileNames=null;
	public static List<String> getNewOrChangedXSDFileNames() {
		return newOrChangedXSDFileNames;
	}

	public static void setNewOrChangedXSDFileNames(
			List<String> newOrChangedXSDFileNames) {
		ConnectorUtils.newOrChangedXSDFileNames = newOrChangedXSDFileNames;
	}

	/**
	 * Keeps only each file's last name segment, so two files with the same name in different
	 * folders yield the same string twice.
	 */
	public static List<String> getFileNamesFromIFiles(List<IFile> allEntries)
	{
		List<String> retList= new ArrayList<String>();
		for(IFile f: allEntries)
			retList.add(f.getName());
		return retList;
	}
	public static List<String> getFileNamesFromFiles(List<File> allEntries)
	{
		List<String> retList= new ArrayList<String>();
		for(File f: allEntries)
			retList.add(f.getName());
		return retList;
	}

	public static void setXsdEntries(List<IFile> xsdEntries) {
		ConnectorUtils.xsdEntries = xsdEntries;
	}
	
	/**
	 * Each failed delete is logged and the loop moves on to the next file, so one failure does not
	 * stop the rest; force is true and no progress monitor is used.
	 */
	public static void deleteFiles(List<IFile> entries)
	{
		IFile entry=null;
		for (int i=0;i<entries.size();i++)
		{
		    entry=(IFile)entries.get(i);
			try {
				entry.delete(true, null);
			} catch (CoreException e) {
				ConnectorUiPlugin.logError(e,"Cannot delete file: "+entry.getName());
			}
		}
	}
	
	/**
	 * The monitor is a NullProgressMonitor, so the 15 work units are never shown; if execute
	 * throws, the exception reaches the caller and done is not called.
	 */
	public static void removeXMLCatalogImportsAndCreateRootElements(
			final List<IFile> xsdFiles, final ArrayList<QName> selectedRootElements)
	throws CoreException, InvocationTargetException, InterruptedException
	{
		IProgressMonitor m = new NullProgressMonitor();			    
		m.beginTask("", 15);
		RemoveImportsAndUpdateGlobalElements rg= new RemoveImportsAndUpdateGlobalElements(selectedRootElements, xsdFiles);
		rg.execute(m);
		m.done();
	}

	
	/**
	 * Files are kept unique by name alone: a second registered schema whose workspace file has an
	 * already seen name is skipped, as is any schema whose XSD location maps to no workspace file.
	 */
	public static List<IFile> getasixsdFiles()
	{
		List<IFile> aliasxsdFiles= new ArrayList<IFile>();
		List<String> addedFileNames= new ArrayList<String>();
		ApplicationSpecificSchemaProperties[] dProp=ApplicationSpecificSchemaRegistry.getRegistry().getAllApplicationSpecificSchemaProperties();
		for (int i=0; i<dProp.length;i++)
		{
			IFile xsdFile=WorkbenchUtil.getWorkspaceFileFromLocalLocation(dProp[i].getXSDFileURL().getFile());
			if (xsdFile!=null)
			{
				if (!addedFileNames.contains(xsdFile.getName()))
				{
					addedFileNames.add(xsdFile.getName());
					aliasxsdFiles.add(xsdFile);
				}
			}
		}
		return aliasxsdFiles;
	}

	public static List<IFile> getAdditionalxsdFiles(IProject project) {
		// The single namespace URI that is resolved through the catalog to a schema file to copy
		// into the project.
		String[] filesToBeCopied=new String[]{"http://www.ibm.com/xmlns/prod/websphere/bo/6.0.0"};
		
		List<IFile> xsdFiles= new ArrayList<IFile>();
		
		 // Only the referenced catalog with id "system_catalog" is used, and the method returns as
		 // soon as that catalog has been handled.
		 INextCatalog[] nCatalogs = XMLCorePlugin.getDefault().getDefaultXMLCatalog().getNextCatalogs();
		    for (int i = 0; i < nCatalogs.length; i++)
		    {
			 	ICatalog catalog = nCatalogs[i].getReferencedCatalog();
			 
			 	try {
			 		if (catalog != null) {
			 			if ("system_catalog".equals(catalog.getId())) {
			 				for (int f=0; f<filesToBeCopied.length; f++)
				 			{ 
				 				String resolvedURI = catalog.resolveURI(filesToBeCopied[f]);
				 				if(resolvedURI != null) {                             
					 				// new File(URI) needs a file-scheme URI; any other scheme
					 				// throws, which the catch below turns into ending the search.
					 				URI fsURI = new URI(resolvedURI);				 			    				 			
					 				java.io.File xsdFile= new File(fsURI);
					 				String fileName=xsdFile.getName();
	
					 				InputStream Fin = new FileInputStream(xsdFile);
					 				
					 				IFile projectfile= project.getFile(fileName);
					 				if (projectfile != null) {
				                        // An existing writable file is overwritten with history
				                        // kept, a missing file is created, and an existing
				                        // read-only file is left as is.
				                        if (projectfile.exists() && !(projectfile.isReadOnly()))
				                        {
				                        	projectfile.setContents(Fin, true,  true, null);
				                        }
				                        else if (!(projectfile.exists()))
				                        {
				                                projectfile.create(Fin, false,  null);
				                        }
				                    }
					 				// Added whether or not its contents were written, so a
					 				// read-only project file is still returned.
					 				xsdFiles.add(projectfile);
					 				Fin.close();
				 				}
					 		}
			 				return xsdFiles;
			 			}
			 		}
			 	} catch (Exception ex) {                            
                    // Any failure ends the search and returns only the files gathered so far.
                    break;
			 	}
		    }
			 	
		return xsdFiles; 
	}
	
	public static boolean isFromQuickStart() {
		return fromQuickStart;
	}

	public static void fromQuickStart(boolean quickstart) {
		fromQuickStart=quickstart;
	}
	/**
	 * Reads each file from its local file system location into memory, keyed by file name; a later
	 * file with the same name replaces the earlier entry, and any read error is thrown to the
	 * caller.
	 */
	public static Map<String,byte[]> getFilesMapFromFileList(List<IFile> fileList) throws Exception
	{
		Map<String,byte[]> filesMap =new HashMap<String,byte[]>();
		File copyFile=null;
		FileInputStream sourceFileInputStream=null;
		ByteArrayOutputStream byteArrayOS=null;
		BufferedOutputStream writer = null;		
		byte[] BUFFER =new byte[1024];
		byte[] fileByteArray=null;
		int numOfBytesRead=0;
		
		for (IFile instanceFile : fileList) {
			copyFile = new File(instanceFile.getLocation().toOSString());
			String instanceFileName = copyFile.getName();
				
			sourceFileInputStream = new FileInputStream(copyFile);			
			
			byteArrayOS= new ByteArrayOutputStream();
			
			// Write the file contents to the variable
			writer = new BufferedOutputStream(byteArrayOS,BUFFER.length);
			
			// read returns -1 at end of file; a 2500-byte file is usually read as 1024, 1024 and
			// 452 bytes.
			while( (numOfBytesRead = sourceFileInputStream.read(BUFFER, 0, BUFFER.length)) != -1 ) {
			    // Write the contents to the output stream.
			    writer.write(BUFFER, 0, numOfBytesRead);
			} 
			            
			// Flush and close the output stream.
			writer.flush();
			// Flushing and closing moves any bytes still held in the buffered writer into
			// byteArrayOS, which must happen before toByteArray below or the tail of the file
			// would be lost.
			writer.close();
			// Close the input stream from the source file to release
			// any handle on the source file.
			sourceFileInputStream.close();
			fileByteArray= byteArrayOS.toByteArray();
	
			filesMap.put(instanceFileName,fileByteArray);        
		}
		return filesMap;
	}

	public static boolean isPreviewWrite() {
		return previewWrite;
	}

	public static void setPreviewWrite(boolean previewWrite) {
		ConnectorUtils.previewWrite = previewWrite;
	}

	/**
	 * Returns each candidate absent from existingFileList, optionally dropping names that end in
	 * import, export, importx or exportx (with or without a dot). Example: existing [a.xsd],
	 * candidates [a.xsd, b.xsd, c.export], exclExportCand true gives [b.xsd]; a candidate listed
	 * twice is returned twice.
	 */
	public static List<String> getDeltaFilesList(List<String> existingFileList, List<String> candidateFileList, boolean exclExportCand) {
		List<String> newEntries= new ArrayList<String>();
		for (Iterator it = candidateFileList.iterator(); it.hasNext();) {
			String can = (String) it.next();
			if (!existingFileList.contains(can))
			{
				// Filter out import/export files when requested
				if (!(exclExportCand && (can.endsWith("import") || can.endsWith("export") ||
						can.endsWith("importx") || can.endsWith("exportx"))))
					newEntries.add(can);
			}		
		}
		return newEntries;
	}

	public static void setSerializedDiscoveryFile(
			Map<String, byte[]> serializedDiscoveryFile) {
		ConnectorUtils.serializedDiscoveryFile = serializedDiscoveryFile;
	}

	public static IFile getArchiveFile() {
		return archiveFile;
	}

	public static void setArchiveFile(IFile archiveFile) {
		ConnectorUtils.archiveFile = archiveFile;
	}

	/**
	 * Keeps only names ending in .wsdl, .export or .import, in input order; for [a.xsd, b.wsdl,
	 * c.import] it returns [b.wsdl, c.import].
	 */
	public static List<String> getSelectiveOverwriteList(List<String> receiverList) {
		List<String> overwriteList = new ArrayList<String>();
		for(String name : receiverList)
		{
			if (name.endsWith(".wsdl") || name.endsWith(".export") || name.endsWith(".import"))
				overwriteList.add(name);
		}
		return overwriteList;
	}

	/**
	 * Resets the file lists, the archive file and all four flags so the next run starts clean;
	 * serializedDiscoveryFile keeps its value.
	 */
	public static void clearCachedValues() {
		allEntries = null;
		xsdEntries = null; 
		archiveFile=null;
		newOrChangedXSDFileNames=null;
		fromQuickStart=false;
		overwriteAllOnly=false;
		previewWrite=false;
		selectiveOverwrite=false;
	}
	
}
