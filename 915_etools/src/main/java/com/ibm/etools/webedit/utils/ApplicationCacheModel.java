/*
 * Edits an HTML5 application cache manifest on disk by rewriting its bytes in place through
 * RandomAccessFile. Every add or remove goes through updateEntry. updateEntry opens the file with
 * loadCache, which writes a minimal manifest into an empty file and rejects a file whose first
 * meaningful line is not CACHE MANIFEST. It then scans the file line by line, and either splices a
 * line in before the next section header or cuts a matching line out and truncates. The IFile
 * overloads then copy the new bytes into the workspace resource, and updateEntry is synchronized
 * so edits from this JVM run one at a time.
 */
package com.ibm.etools.webedit.utils;

import com.ibm.etools.attrview.internal.Logger;
import com.ibm.etools.webtools.webedit.common.internal.nls.ResourceHandler;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.Assert;
import org.eclipse.core.runtime.AssertionFailedException;
import org.eclipse.core.runtime.CoreException;

@SuppressWarnings("nls")
public class ApplicationCacheModel 
{
	private static final String NL = "\n";
	public final static String HEADER = "CACHE MANIFEST";
	public final static String CACHE_CONSTANT = "CACHE";
	public final static String FALLBACK_CONSTANT = "FALLBACK";
	public final static String NETWORK_CONSTANT = "NETWORK";
	
	private final static String CACHE = CACHE_CONSTANT + ":";
	private final static String FALLBACK = FALLBACK_CONSTANT + ":";
	private final static String NETWORK = NETWORK_CONSTANT + ":";

	private static RandomAccessFile loadCache (String path) {
		RandomAccessFile rwFile = null;
		try{
			// Mode rws opens for reading and writing, creates the file if it is absent, and makes
			// each write synchronous with the storage device.
			rwFile = new RandomAccessFile(path,"rws");
			if (rwFile.length() <= 0){
				//File is empty - populate with minimum data
				rwFile.writeBytes(HEADER + NL + ResourceHandler.HTML5Page_CACHE_HEADER + NL);
				rwFile.writeBytes(FALLBACK + NL + ResourceHandler.HTML5Page_CACHE_FALLBACK_HEADER + NL);
				rwFile.writeBytes(NETWORK + NL + ResourceHandler.HTML5Page_CACHE_NETWORK_HEADER + NL);
				rwFile.close();
				// The writes above left the pointer at the end; reopening puts it back at zero,
				// where callers start reading lines.
				rwFile = new RandomAccessFile(path, "rws");
				return rwFile;
			}
			// A non-empty file is handed back only when isValidCache accepts it; otherwise the
			// null result makes updateEntry's assertion fail.
			if (isValidCache(path)) {
				return rwFile;
			}
			else{
				return null;
			}
		}
		catch(IOException e){
			Logger.logException("Error loading cache file", e);
			try {
				if (rwFile != null)
					rwFile.close();
			} catch (IOException e2) {
				Logger.logException("Error closing cache file", e2);
			}
			return null;
		}
	}
	private static void forceCacheContentsRefresh(IFile cacheFile) {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		String cacheStr = cacheFile.getLocation().toOSString();
		RandomAccessFile cache = loadCache(cacheStr);

		try{
			// loadCache leaves the pointer at the first byte, so this buffer is sized and filled
			// from the start of the manifest.
			byte[] cacheAsByteArray = new byte[(int) cache.length()];
			cache.read(cacheAsByteArray);
			outputStream.write(cacheAsByteArray);
			outputStream.flush();

			ByteArrayInputStream inputStream = new ByteArrayInputStream(
					outputStream.toByteArray());

			// Writing the same bytes through setContents with force set makes the workspace accept
			// the change made directly on disk, and keeps a local history entry.
			cacheFile.setContents(inputStream, /*force*/true, /*keepHistory*/
					true, null);
		} catch (IOException e2) {
			Logger.logException("Error reading cache contents",e2);
		} catch (CoreException e) {
			Logger.logException("Error refreshing cache file",e);
		}
	}
	public static void addEntry(IFile cacheFile, String data, String section) throws AssertionFailedException {
		String osString = cacheFile.getLocation().toOSString();
		addEntry(osString, data, section);
		// Runs after the disk edit so the workspace copy picks up the finished contents.
		forceCacheContentsRefresh(cacheFile);
	}
	
	public static void addEntry(String cacheStr, String data, String section) throws AssertionFailedException {
		updateEntry(cacheStr, data, section, true);
	}
	public static void removeEntry(IFile cacheFile, String data, String section) throws AssertionFailedException {
		String osString = cacheFile.getLocation().toOSString();
		removeEntry(osString, data, section);
		forceCacheContentsRefresh(cacheFile);
	}
	
	public static void removeEntry(String cacheStr, String data, String section) throws AssertionFailedException {
		updateEntry(cacheStr, data, section, false);
	}
	/**
	 * @param isAdd  If set to false, will assume that it's a remove, and remove the first matching line from the section
	 * @throws AssertionFailedException
	 */
	public static synchronized void updateEntry(String cacheStr, String data, String section, boolean isAdd) throws AssertionFailedException {
		RandomAccessFile cacheFile = loadCache(cacheStr);
		Assert.isNotNull(cacheFile);
		// Lines after the header and before any section line belong to the implicit CACHE section,
		// so the scan starts there.
		String inSection = "CACHE:";  //this is the default
		// Callers pass a bare name such as NETWORK_CONSTANT; the colon makes it comparable with
		// header lines, and every comparison with it ignores case.
		section =  section + ":";
		boolean isUpdated = false;
		boolean isReady = false;
		// Set at the end of each pass, so inside the loop body it holds the byte offset where the
		// current line begins.
		long pos = 0;
		try{
			String line;
			while ((line = cacheFile.readLine()) != null){
				line = line.trim();
				// In remove mode the manifest header re-arms removal for the implicit CACHE
				// section; in add mode a header line falls through to the check below and matches
				// nothing there.
				if (line.startsWith(HEADER) && !isAdd){
					//if removing & there is a header, we cannot disregard the cache preceeding this
					isReady = inSection.equalsIgnoreCase(section);
				}
				else if (line.equals(CACHE) || line.equals(FALLBACK) || line.equals(NETWORK)){
					if (isAdd) {	//adding - ready to insert after the line that matches the given section
						// Adding decides from the section being left: reaching FALLBACK: while
						// still in CACHE: means the CACHE block has ended, so the entry goes just
						// before this header line.
						isReady = inSection.equalsIgnoreCase(section);
						inSection = line;
					}
					else {		//removing - assume that header preceeds current line, so overwrite condition from above without evaluation
						inSection = line;
						// Removing decides from the section being entered, so the lines after this
						// header become candidates.
						isReady = inSection.equalsIgnoreCase(section);
					}
				}
				// pos > 0 keeps the first line of the file from being the splice point.
				if (isReady && !isUpdated && pos > 0){
					if (isAdd) {
						// Buffers everything from the start of the next header to the end and
						// writes it back after the new line; e.g. adding a.png to CACHE when
						// FALLBACK: starts at offset 40 writes a.png and a newline at 40 and
						// shifts the rest down.
						int length = (int) (cacheFile.length() - pos);
						byte[] buf = new byte[length];
						cacheFile.seek(pos);
						cacheFile.readFully(buf);
						cacheFile.seek(pos);
						cacheFile.writeBytes(data + NL);
						cacheFile.write(buf);
						isUpdated = true;
						break;
					}
					else if (isEntryThisLine(data,line)){
						//Remove
						int length = (int) (cacheFile.length() - cacheFile.getFilePointer());
						byte[] buf = new byte[length];
						cacheFile.readFully(buf);
						cacheFile.seek(pos);
						cacheFile.write(buf);
						
						//Truncate the file to new contents
						int newLength = (int) (cacheFile.getFilePointer() - 0);
						cacheFile.setLength(newLength);
						isUpdated = true;
						break;
					}
					
				}
				pos = cacheFile.getFilePointer();
			}
			// No later header closed the target section, as with NETWORK in the default layout or
			// a section absent from the file. The entry is appended at the end, after a new
			// section line when the scan ended in another section.
			if (!isUpdated && isAdd){
				if(!inSection.equalsIgnoreCase(section))
					cacheFile.writeBytes( NL + section + NL);
				cacheFile.writeBytes(data + NL);
			}
			// Syncing before close means a later read, such as the refresh in the IFile overloads,
			// sees the finished bytes.
			cacheFile.getFD().sync();
			cacheFile.close();
		}catch (Exception e){
			e.printStackTrace();
			try {
				if (cacheFile != null)
					cacheFile.close();
			} catch (IOException ex) {
				Logger.logException("Error closing cache file",e);
			}
		}
	}	
	private static boolean isEntryThisLine(String entry, String line) {
		// Compares only the shared prefix, case-sensitively: entry a.png matches line a.png b.png,
		// and an empty entry or line does not match.
		int compareLength = Math.min(entry.length(), line.length());
		if (compareLength < 1)
			return false;
		return line.regionMatches(0, entry, 0, compareLength);
	}
	public static void addToCacheSection (String cacheStr, String data){
		updateEntry(cacheStr, data, CACHE_CONSTANT, true/*isAdd*/);
	}
	public static void addToFallbackSection (String cacheStr, String data){
		updateEntry(cacheStr, data, FALLBACK_CONSTANT, true);
	}

	public static void addToNetworkSection (String cacheStr, String data){
		updateEntry(cacheStr, data, NETWORK_CONSTANT, true);
	}
	
	/**
	 * Only the first line that is neither empty nor a # comment decides validity. Emptiness is
	 * tested before trimming, so a line of spaces is not skipped and makes the file invalid. A
	 * file with no deciding line is also invalid.
	 */
	public static boolean isValidCache(String path) throws FileNotFoundException, IOException {
		FileReader fr = new FileReader(path);
		BufferedReader br = new BufferedReader(fr);
		String line;
		boolean isValid = false;
		while ((line = br.readLine()) != null) {

			if (line.trim().startsWith("#") || line.isEmpty()){
				continue;
			}
			else if (line.trim().equals("CACHE MANIFEST")) {
				isValid = true; 
			}
			else{
				//If the first line is not "Cache Manifest" after ignoring comments & empty lines, this is not a valid cache 
				isValid = false;
			}
			break;
		}
		fr.close();
		br.close();
		return isValid;
	}
}
