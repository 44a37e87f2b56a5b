package com.ibm.etools.portal.server.tools.common.core.util;

import com.ibm.etools.wrd.websphere.core.ApplicationDelta;
import com.ibm.etools.wrd.websphere.core.ApplicationDeltaInfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 * Utility class to add a filename to a zip file or open a zip file
 *
 */
public class ZipUtil 
{
	/**
	 * Builds path+zipName from the delta: new and modified files are stored under their
	 * EAR-relative paths, and deleted files are listed in per-module delete property files. No zip
	 * is written when there is nothing to add or delete.
	 */
	public static void createRemotePartialZip(ApplicationDelta delta,
			String path, String zipName) throws IOException {
		List<ApplicationDeltaInfo> addModified = new ArrayList<ApplicationDeltaInfo>();
		addModified.addAll(delta.getNewFiles());
		addModified.addAll(delta.getModifiedFiles());
		List<ApplicationDeltaInfo> deleted = delta.getDeletedFiles();
		if (addModified.isEmpty() && deleted.isEmpty())
			return;
		zipName = ZipUtil.convertFileSeparator(zipName);
		path = ZipUtil.convertFileSeparator(path);
		path = ZipUtil.endWithFileSeparator(path);
		// Any old zip is removed first, so a stale archive never remains when nothing is written.
		ZipUtil.deleteZip(path, zipName);
		File f = new File(path);
		f.mkdir();
		ZipOutputStream zos = null;
		Iterator i = addModified.iterator();
		while (i.hasNext()) {
			ApplicationDeltaInfo info = (ApplicationDeltaInfo) i.next();
			if (!info.isFile())
				continue;
			String entryPath = info.getEarRelativeResourceLocation();
			entryPath = ZipUtil.convertForwardSlash(entryPath);
			ZipEntry zipEntry = new ZipEntry(entryPath);
			FileInputStream fin = null;
			fin = new FileInputStream(info.getUnderlyingResourcePath().toOSString());
			// The stream is opened lazily, so a delta with only folders produces no file.
			if (zos == null) {
				zos = new ZipOutputStream(new FileOutputStream(
						(path + zipName)));
			}
			zos.putNextEntry(zipEntry);
			baseTransfer("", fin, "", zos);
			fin.close();
			zos.closeEntry();
		}

		// Keyed by the property file path. Each deleted file from one module is appended as its
		// own line in that module's buffer.
		Map<String, StringBuffer> deletedFiles = new HashMap<String, StringBuffer>();
		Iterator j = deleted.iterator();
		while (j.hasNext()) {
			ApplicationDeltaInfo info = (ApplicationDeltaInfo) j.next();
			if (!info.isFile())
				continue;
			String entryPath = info.getEarRelativeResourceLocation();
			entryPath = ZipUtil.convertFileSeparator(entryPath);
			// getDeletePropInfo expects a leading separator to find the first path segment.
			if (!entryPath.startsWith(File.separator)) {
				entryPath = File.separator + entryPath;
			}
			String[] deletePropPath = getDeletePropInfo(entryPath);
			if (deletePropPath.length > 0) {
				StringBuffer deleteFileBuffer;
				if (deletedFiles.containsKey(deletePropPath[0])) {
					deleteFileBuffer = deletedFiles.get(deletePropPath[0]);
				} else {
					deleteFileBuffer = new StringBuffer();
					deletedFiles.put(deletePropPath[0], deleteFileBuffer);
				}

				deleteFileBuffer.append(deletePropPath[1]).append("\n");
			}
		}

		Iterator<Map.Entry<String, StringBuffer>> it = deletedFiles.entrySet()
				.iterator();
		while (it.hasNext()) {
			Map.Entry<String, StringBuffer> entry = it.next();
			String filePath = entry.getKey();
			StringBuffer sb = entry.getValue();
			// Uses the platform default charset.
			byte[] bytes = sb.toString().getBytes();
			ByteArrayInputStream is = null;
			is = new ByteArrayInputStream(bytes);
			ZipEntry zipEntry = new ZipEntry(filePath);
			if (zos == null) {
				zos = new ZipOutputStream(new FileOutputStream(
						(path + zipName)));
			}
			zos.putNextEntry(zipEntry);
			baseTransfer("", is, "", zos);
			is.close();
			zos.closeEntry();
		}

		if (zos != null)
			zos.close();
	}

	/**
	 * Maps a deleted path to {property file entry, path to list}. For example, "/web.war/a/b.jsp"
	 * gives {"/web.war/META-INF/ibm-partialapp-delete.props", "a/b.jsp"}. A top-level file
	 * "/x.jar" gives the EAR-level props and "x.jar". META-INF paths stay in EAR-level props.
	 * MANIFEST.MF files are never listed.
	 */
	private static String[] getDeletePropInfo(String path) {
		String propsPath = File.separator + "META-INF" + File.separator
				+ "ibm-partialapp-delete.props";
		int begin, end, last;
		begin = path.indexOf(File.separator);
		if (begin == -1)
			begin = path.indexOf('/');
		end = path.indexOf(File.separator, begin + 1);
		if (end == -1)
			end = path.indexOf('/', begin + 1);
		if (begin == -1) {
			return new String[0];
		}
		last = path.lastIndexOf(File.separator);
		String fileName = path.substring(last + 1);
		// Returns an empty array when the deleted file is a MANIFEST.MF.
		if (fileName.equalsIgnoreCase("MANIFEST.MF"))
			return new String[0];
		if (end == -1) {
			String newPath = path.substring(begin + 1);
			return new String[] { propsPath, newPath };
		}
		String tmp = path.substring(begin + 1, end);
		if (tmp.equalsIgnoreCase("META-INF")) {
			String newPath = path.substring(begin + 1);
			newPath = ZipUtil.convertForwardSlash(newPath);
			return new String[] { propsPath, newPath };
		}
		String newPath = path.substring(end + 1);
		newPath = ZipUtil.convertForwardSlash(newPath);
		return new String[] {
				ZipUtil.convertForwardSlash((File.separator + tmp + propsPath)),
				newPath };
	}
	
	/**
	 * Add filename to the zip file
	 * @param filename 
	 * 			  The name of file to be added in to zip
	 * @param pathToFile
	 *            The path of the new file in the zip, if null, put the file in the root level of the zip 
	 *            otherwise, it should be in a folder format, such as A/B/ in a zip "old.jar"
	 * @param Zip
	 * 			  The zip
	 */
	public static void addFiletoZip(IFile filename, String pathToFile, IFile Zip)
	{
		// Refreshes the workspace resource afterwards so Eclipse sees the changed file on disk.
		IFile Zipname = Zip;
		String fn = filename.getLocation().toOSString();
		String jn = Zipname.getLocation().toOSString();
		ZipUtil.addFiletoZip(fn, pathToFile, jn);
		try{
			Zipname.refreshLocal(IResource.DEPTH_ONE, null);
		}catch(CoreException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Add filename to the zip file
	 * @param filename 
	 * 			  The name of file to be added in to zip
	 * @param pathToFile
	 *            The path of the new file in the zip, if null, put the file in the root level of the zip 
	 *            otherwise, it should be in a folder format, such as A/B/ in a zip "old.jar"
	 * @param Zipname
	 * 			  The name of the zip
	 */
	public static void addFiletoZip(String filename, String pathToFile, String Zipname)
	{
		filename = convertFileSeparator(filename);

		if (pathToFile != null){
			pathToFile = convertFileSeparator(pathToFile);		
			pathToFile = endWithFileSeparator(pathToFile);
		}
		Zipname = convertFileSeparator(Zipname);
		ZipEntry Zipentry = null;
		
		// Adding a zip to itself is ignored.
		if (filename.equals(Zipname))
			return;
		FileInputStream inputstream = openFileToRead(filename);
		if (inputstream == null)
			return;
		
		if (pathToFile != null){
			// pathToFile has had '/' appended, so it must already use '/' for the entry name to be
			// correct.
			Zipentry = new ZipEntry(pathToFile + (new File(filename)).getName());
		}else{
			Zipentry = new ZipEntry(filename);
		}
		
		// A missing or unreadable zip is created fresh. Otherwise it is rewritten through a ".tmp"
		// copy.
		FileInputStream outputZipFile = openFileToRead(Zipname);
		
		if (outputZipFile == null)
		{
			try 
			{
				// Rebuilds the parent directory from all but the last token. A leading separator
				// is lost, so absolute paths become relative.
				StringTokenizer ZipST = new StringTokenizer(Zipname, File.separator);
				int k;
				int len = ZipST.countTokens();
				String pathforZip = new String();
				pathforZip = "";
				for (k = 0; k < len - 1; k++)
					pathforZip = pathforZip + ZipST.nextToken() + File.separator;
				if (!(new File(pathforZip)).exists())
					(new File(pathforZip)).mkdirs();
				(new File(Zipname)).createNewFile();
				FileOutputStream outputstream = openFileToWrite(Zipname, false);

				ZipOutputStream zipOutput = new ZipOutputStream(outputstream);
				putNext(zipOutput, Zipentry);
				baseTransfer(filename, inputstream, Zipname, zipOutput);
				zipOutput.close();
				inputstream.close();				
				return;
			} 
			catch (IOException e) 
			{
				e.printStackTrace();
			}
		}
		else
		{
			try
			{
				boolean replaced= false;				
				FileOutputStream tempZipStream = new FileOutputStream(Zipname + ".tmp");
				ZipInputStream zipInput = openZip(outputZipFile);
				ZipOutputStream tempZipOutputStream = new ZipOutputStream(tempZipStream);
				ZipEntry current = getNext(zipInput);
				while (current != null)
				{
					// An entry with the same name is replaced in place, which keeps the original
					// order. Otherwise the file is appended at the end.
					if (current.getName().equals(Zipentry.getName()))
					{
						putNext(tempZipOutputStream, Zipentry);
						baseTransfer(filename, inputstream, "", tempZipOutputStream);
						tempZipOutputStream.closeEntry();
						replaced = true;
					}
					else
					{
						putNext(tempZipOutputStream, current);
						baseTransfer("", zipInput, "", tempZipOutputStream);
						tempZipOutputStream.closeEntry();
					}
					current = getNext(zipInput);
				}
				if (!replaced)
				{
					putNext(tempZipOutputStream, Zipentry);
					baseTransfer(filename, inputstream, "", tempZipOutputStream);
					tempZipOutputStream.closeEntry();
				}				
				tempZipOutputStream.close();
				zipInput.close();
				tempZipStream.close();
				inputstream.close();
				// The old zip is deleted before the rename because renameTo may fail when the
				// target exists. Neither result is checked.
				File outdated = new File(Zipname);
				outdated.delete();
				File temp = new File(Zipname + ".tmp");
				temp.renameTo(outdated);
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * Remove filename from the zip file
	 * @param filename 
	 * 			  The name of file to be removed from zip
	 * @param pathToFile
	 *            The path of the file in the zip
	 * @param Zipname
	 * 			  The name of the zip
	 */
	public static void removeFileFromZip(IFile filename, String pathToFile, IFile Zipname)
	{
		String fn = filename.getLocation().toOSString();
		String jn = Zipname.getLocation().toOSString();
		ZipUtil.removeFileFromZip(fn, pathToFile, jn);
	}
	
	/**
	 * Create a new zip file
	 * @param pathname The path of new zip
	 * @param ZipName The name of new zip
	 */
	public static void createZip(IPath pathname, String ZipName)
	{
		String path = pathname.toOSString();		
		path = ZipUtil.convertFileSeparator(path);
		path = ZipUtil.endWithFileSeparator(path);
		(new File(path)).mkdirs();		
		// An existing file is kept as is. It is empty and not a valid zip until entries are
		// written.
		try{
			(new File(path + ZipName)).createNewFile();
		}catch(IOException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Create a new zip file, replacing an existing one
	 * @param path The path of new zip
	 * @param zipName The name of new zip
	 */
	public static void createZip(String path, String zipName)
	{
		path = ZipUtil.convertFileSeparator(path);
		path = ZipUtil.endWithFileSeparator(path);
		(new File(path)).mkdirs();		
		try{
			File zipFile = new File(path + zipName);
			if(zipFile.exists()){
				zipFile.delete();
			}
			zipFile.createNewFile();
		}catch(IOException e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Remove zip file from the file system 
	 * @param path
	 * @param zipName
	 */
	public static void deleteZip(String path, String zipName)
	{
		path = ZipUtil.convertFileSeparator(path);
		path = ZipUtil.endWithFileSeparator(path);
		File zipFile = new File(path + zipName);
		if(zipFile.exists()){
			zipFile.delete();
		}
	}
	
	public static void deleteZip(IFile file)
	{
		String fn = file.getLocation().toOSString();
		fn = ZipUtil.convertFileSeparator(fn);
		File aFile = new File(fn);
		if(aFile.exists()){
			aFile.delete();
		}
	}
	
	/**
	 * Remove filename from the zip file
	 * @param filename 
	 * 			  The name of file to be removed from zip
	 * @param pathToFile
	 *            The path of the file in the zip
	 * @param Zipname
	 * 			  The name of the zip
	 */
	public static void removeFileFromZip(String filename, String pathToFile, String Zipname)
	{
		filename = convertFileSeparator(filename);	
		Zipname = convertFileSeparator(Zipname);
		if (pathToFile != null){
			pathToFile = convertFileSeparator(pathToFile);
			pathToFile = endWithFileSeparator(pathToFile);
		}
		ZipEntry Zipentry = null;
		if (filename.equals(Zipname))
			return;

		if (pathToFile != null){
			Zipentry = new ZipEntry(pathToFile + (new File(filename)).getName());
		}else{
			Zipentry = new ZipEntry(filename);
		}
		
		// A zip that cannot be opened is left unchanged.
		FileInputStream outputZipFile = openFileToRead(Zipname);
		if (outputZipFile == null)
			return;	

		try
		{			
			FileOutputStream tempZipStream = new FileOutputStream(Zipname + ".tmp");
			ZipInputStream zipInput = openZip(outputZipFile);
			ZipOutputStream tempZipOutputStream = new ZipOutputStream(tempZipStream);
			ZipEntry current = getNext(zipInput);
			while (current != null)
			{
				// Every entry except the matching one is copied into the temp zip.
				if (!current.getName().equals(Zipentry.getName()))
				{ 
					putNext(tempZipOutputStream, current);
					baseTransfer("", zipInput, "", tempZipOutputStream);
					tempZipOutputStream.closeEntry();
				}
				current = getNext(zipInput);
			}
			tempZipOutputStream.close();
			zipInput.close();
			tempZipStream.close();
			File outdated = new File(Zipname);
			outdated.delete();
			File temp = new File(Zipname + ".tmp");
			temp.renameTo(outdated);
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}		
	}
	
	/**
	 * Add all files in a folder to the zip file
	 * @param foldername
	 *            The name of folder to be added in to zip
	 * @param Zipname
	 * 			  The name of the zip
	 * @param recursive
	 *            True if iterate through all sub-folders
	 */
	public static void addFoldertoZip(String foldername, String Zipname, boolean recursive)
	{
		foldername = convertFileSeparator(foldername);	
		Zipname = convertFileSeparator(Zipname);
		foldername = endWithFileSeparator(foldername);
		ZipUtil.addFoldertoZip(foldername, foldername, Zipname, recursive);
	}
	
	/**
	 * originalPath stays the root through recursion. Its token count decides how many leading path
	 * segments are dropped from each entry's folder.
	 */
	private static void addFoldertoZip(String originalPath, String foldername, String Zipname, boolean recursive)
	{
		File folder = new File(foldername);
		if (!folder.isDirectory())
			return;
		File[] files = folder.listFiles();
		for (int i = 0; i < files.length; i++)
		{
			if (recursive && files[i].isDirectory())
			{
				ZipUtil.addFoldertoZip(originalPath, files[i].getPath(), Zipname, true);
			}
			else
			{
				StringTokenizer pathST = new StringTokenizer(files[i].getPath(), File.separator);
				StringTokenizer folderST = new StringTokenizer(originalPath, File.separator);
				int len = pathST.countTokens();
				String[] pathArray = new String[len];
				int k;
				for (k = 0; k < len; k++)
					pathArray[k] = new String(pathST.nextToken());
				String path = "";
				// Keeps the segments between the root and the file name, e.g. root "/r/" and
				// "/r/x/y/f" give "x/y/".
				for ( k = folderST.countTokens(); k < pathArray.length - 1; k++)
					path = path + pathArray[k] + File.separator;
				
				ZipUtil.addFiletoZip(files[i].getPath(), path, Zipname);
			}
		}
	}
	
	private static FileInputStream openFileToRead(String fileName)
	{
		try {
			return new FileInputStream(fileName);
		} catch (IOException e) {
			return null;
		}
	}
	
	private static FileOutputStream openFileToWrite(String fileName, boolean doAppend)
	{
		try {
			return new FileOutputStream(fileName, doAppend); 
		} catch (FileNotFoundException ex) {
			ex.printStackTrace();
			return null;
		} 
	}
	
	private static ZipInputStream openZip(InputStream input)
	{
		return new ZipInputStream(input);
	}
	
	private static ZipEntry getNext(ZipInputStream ZipInput)
	{
		try {
			return ZipInput.getNextEntry();
		} catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	private static void putNext(ZipOutputStream ZipOutput, ZipEntry entry)
	{
		try {
			ZipOutput.putNextEntry(entry);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
	
	
	public static final int TRANSFER_BUFFER_SIZE = 32768;
	
	/**
	 * transferBuffers records every buffer ever allocated, so release only accepts buffers from
	 * this pool. Both lists grow with the peak number of concurrent transfers.
	 */
	protected static Vector<byte[]> transferBuffers = new Vector<byte[]>();
	protected static Vector<byte[]> availableBuffers = new Vector<byte[]>();
	
	/**
	 * Allocates a buffer.  Buffers are cached and reused.
	 * 
	 * @return the buffer
	 */
	protected static byte[] allocateBuffer()
	{
		byte[] buffer;

		synchronized (availableBuffers)
		{
			if (availableBuffers.size() == 0)
			{
				buffer = new byte[TRANSFER_BUFFER_SIZE];
				transferBuffers.add(buffer);
			}
			else
			{
				buffer = (byte[]) availableBuffers.elementAt(0);
				availableBuffers.removeElementAt(0);
			}
		}
		
		return buffer;
	}
	
	/**
	 * Returns a buffer to the pool.
	 * @param buffer the buffer to be released
	 */
	protected static void releaseBuffer(byte[] buffer)
	{
		synchronized (availableBuffers)
		{
			// Foreign arrays are dropped instead of being pooled.
			if (transferBuffers.contains(buffer))
			{
				availableBuffers.addElement(buffer);
			}
		}
	}
	
	/**
	 * Transfers all available bytes from the given input stream to
	 * the given output stream.  The caller is responsible for closing
	 * both streams when completed.
	 * 
	 * @param input the input stream
	 * @param output the output stream
	 */
	private static long baseTransfer(String inputPath, InputStream input, String outputPath, OutputStream output)
	{
		byte[] transferBuffer = allocateBuffer();
		
		try
		{
			int bytesRead;
			long totRead = 0;
			boolean keepReading = true;
			
			while(keepReading)
			{
				bytesRead = 0;
				
				try{
					bytesRead = input.read(transferBuffer);
				}catch(IOException ex){
					ex.printStackTrace();
				}
				
				if (bytesRead > 0)
				{
					totRead += bytesRead;
					
					try{
						output.write(transferBuffer, 0, bytesRead);
					}catch(IOException ex){
						ex.printStackTrace();
					}
				}
				else
				{
					keepReading = false;
				}
			}
			
			return totRead;
		}
		finally
		{
			// The buffer is released in finally, so it returns to the pool even if the copy
			// throws.
			byte[] useBuffer = transferBuffer;
			transferBuffer = null;
			releaseBuffer(useBuffer);
		}
		
	}
	
	private static String convertForwardSlash(String fileName){
		fileName = fileName.replace('\\','/');
		// Backslashes are converted first, so both separator styles end up as '/'.
		return fileName.replace(File.separatorChar, '/');
	}
	
	private static String convertFileSeparator (String fileName) 
	{		
		// Both separator styles map to the platform separator through a backslash step.
		fileName = fileName.replace('/', '\\');
		return fileName.replace('\\', File.separatorChar);
	}
	
	private static String endWithFileSeparator(String fileName){
		// Appends '/' and not File.separator, so on Windows a path ending in '\' still gets '/'
		// appended.
		if(!fileName.endsWith("/")){
			fileName += "/";
		}
		return fileName;
	}
	
	/**
	 * Shift the path for some depth, return the shifted path
	 */
	public static String shiftPath (String originalPath, int offset)
	{
		String newPath = originalPath;
		int index = 0;
		for (int i = 0; i < offset; i ++){
			index = newPath.indexOf(File.separator);
			newPath = newPath.substring(index + 1);
		}
		return File.separator + newPath;
	}
}
