package com.ibm.etools.multicore.tuning.remote;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedList;
import java.util.Queue;
import java.util.Random;
import java.util.Stack;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;

/**
 * This class provides several file and directory support functions.  Including: Copying
 * an entire directory, and streaming files' content.
 */
public class FileUtils {
	private static final int BUFFER_SIZE = 0x1000;
	
	private static class CopyRequest {
		private final File srcFile;
		private final File destFile;
		private CopyRequest(File src, File dest) {
			srcFile=src;
			destFile=dest;
		}
		private File getSrc() {return srcFile;}
		private File getDest() {return destFile;}
	}
	
	// interface that determines whether a copy request should be executed
	public interface ICopyFilter {
		/**
		 * determine whether the recursive copy should include file/folder 'src'
		 * @param src The resource to possibly copy to dest
		 * @param dest Current destination file 
		 * @return true if 'src' should be included
		 */
		public boolean isIncluded(File src, File dest);
	}
	
	public static void copyStream(InputStream inputStream, OutputStream outputStream, IProgressMonitor monitor) throws IOException {
		SubMonitor progress = SubMonitor.convert(monitor, 100);

		byte[] buffer = new byte[BUFFER_SIZE]; 
		// The total size is unknown, so each chunk resets the remaining work to 100 and uses one
		// tick. Progress creeps toward done and never overruns. Cancelling ends the loop and
		// leaves a partial destination behind.
		for(int count=inputStream.read(buffer, 0, buffer.length);count!=-1&&!progress.isCanceled(); count=inputStream.read(buffer, 0, buffer.length)) {
			progress.setWorkRemaining(100);
			outputStream.write(buffer, 0, count);
			progress.worked(1);
		}
	}
	
	/**
	 * Copy contents of file 'src' to file 'dest'
	 * @param src Source file
	 * @param dest Destination file
	 * @param progress Progress monitor for this long running operation
	 * @throws IOException
	 */
	public static boolean copy(File src, File dest, IProgressMonitor progress) throws IOException {
		return copy(src, dest, new ICopyFilter() {
			public boolean isIncluded(File src, File dest) {
				return true;
			}
			
		}, progress);
	}
	
	
	public static boolean copy(File src, File dest, ICopyFilter filter, IProgressMonitor progress) throws IOException {
		SubMonitor prog = SubMonitor.convert(progress);
		Queue<CopyRequest> toBeCopiedQueue = new LinkedList<CopyRequest>();

        // source => file
        // destination => existing dir
		if ((src.isFile()) && (dest.isDirectory())) {
		    // A file copied into an existing directory keeps its own name, e.g. a.txt into /out
		    // becomes /out/a.txt. Otherwise dest is the exact target path.
		    toBeCopiedQueue.add(new CopyRequest(src, new File(dest, src.getName())));
		}
		else {
	        // add src + dest parameters to initial copy request
	        toBeCopiedQueue.add(new CopyRequest(src, dest));
		}
		
		// iterate down the targetQueue of files to be copied
		while(!toBeCopiedQueue.isEmpty()) {
			// The remaining work is rescaled on every pass to the number of pending requests, and
			// each copied file takes one tick through newChild(1). A cancel is only seen here,
			// between requests, and makes the copy return false.
			prog.setWorkRemaining(toBeCopiedQueue.size());
	        if (prog.isCanceled()) return false;

			// pull copy request from head of the queue
			CopyRequest cprequest = toBeCopiedQueue.poll();
			File currentSrc = (File)cprequest.getSrc();
			File currentDest = (File)cprequest.getDest();

			// use the exclusion filter to check if we should process/copy this file
			if (filter.isIncluded(currentSrc, currentDest)) {
				if(currentSrc.isDirectory()){
					if(!currentDest.isDirectory()) {
						if(!currentDest.mkdirs()) {
							// A failed mkdirs ends the copy with false. Files copied so far stay
							// in place.
							return false;
						}
					}
					File[] subdirListings = currentSrc.listFiles();
	                // queue up all sub-files/folders to be copied
					for(File subdirFile : subdirListings) {
						toBeCopiedQueue.add(new CopyRequest(subdirFile, new File(currentDest, subdirFile.getName())));
					}
				} else {
					FileInputStream inStream=null;
					FileOutputStream outStream=null;
					try {
						inStream = new FileInputStream(currentSrc);
						outStream = new FileOutputStream(currentDest);
						copyStream(inStream, outStream, prog.newChild(1));
						// Errors closing the input are ignored, but flush and close errors on the
						// output propagate, because they may mean data never reached the file.
						try {
							inStream.close();
							inStream=null;
						} catch (IOException ioe){
							// don't worry - we tried to close this inputStream 
						}
						outStream.flush();
						outStream.close();
						outStream=null;
					} finally {
						if (inStream!=null) {
							try {
								inStream.close();
								inStream=null;
							} catch (IOException ioe){
								// don't worry - we tried to close this inputStream 
							}
						}
						if (outStream!=null) {
							try {
								outStream.close();
								outStream=null;
							} catch (IOException ioe){
								// don't worry - we tried to close this outputStream
							}
						}
					}
				}
			}
		}
		return true;
	}
	
	/**
	 * Delete an entire directory (including files) for 'file'
	 * @param file
	 */
	public static boolean deleteAll(File file) {
		if (!file.exists()) {
			return true;
		}
		Stack<File> stack = new Stack<File>();
		stack.push(file);
	    File[] list = null;
	    File popped = null;
		while (!stack.isEmpty()) {
			popped = stack.pop();
			if (popped.isDirectory()) {
				list = popped.listFiles();
				if (list.length>0) {
					// A non-empty directory is pushed back under its children, so it is popped
					// again after they are gone and then deleted as empty.
					stack.push(popped);
					for (File child : list) {
						stack.push(child);
					}
					continue;
				} else if (!popped.delete()){
					// The first failed delete ends the walk with false. Entries already removed
					// stay removed.
					return false;
				}
			} else if (!popped.delete()){
				return false;
			}
		}
		return !file.exists();
	}

	/**
	 * Obtain first available random directory path
	 * @param prefix
	 * @param parentDirectory
	 * @return
	 */
	public static File createTempDir(String prefix, java.io.File parentDirectory)
	{
		if (parentDirectory==null) {
			parentDirectory = new File(System.getProperty("java.io.tmpdir"));
		}
		boolean created = false;
		if(prefix==null){
			prefix="";
		}
		File dir = null;
		Random rng = new Random();
		int retries = 10; // we'll try 10 times before giving up
		while (retries-->0){
			// The name is the prefix plus the hex form of a value in [0, Integer.MAX_VALUE), e.g.
			// prefix "run" and value 255 give "runff".
			dir = new File(parentDirectory,prefix+Integer.toHexString(rng.nextInt(Integer.MAX_VALUE)));
			// The exists check skips names already taken, and mkdirs fails if another process
			// created the directory first. After 10 misses the method returns null.
			if(dir!=null && !dir.exists() && dir.mkdirs() && dir.isDirectory()){
				// This only takes effect if the directory is empty when the JVM exits.
				dir.deleteOnExit();
				created = true;
				break;
			}
		}
		if (created && dir.exists()) {
			return dir;
		}
		return null;
	}
	
	public static File createTempDir(String prefix) {
		return createTempDir(prefix,new File(System.getProperty("java.io.tmpdir")));
	}
}
