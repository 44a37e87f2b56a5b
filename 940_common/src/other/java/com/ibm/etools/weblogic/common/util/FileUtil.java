/*
 * Static helpers for files on disk and in the Eclipse workspace. Listing walks a directory tree
 * depth-first and returns only plain files the filter accepts; the workspace form walks container
 * members the same way and feeds deleteFiles. Copy, move and stream-writing routines push bytes
 * through a 1024-byte buffer, and moveFile creates any missing parent folders before writing. The
 * safeClose and safeDelete helpers ignore null arguments and log failures instead of throwing
 * them. No state is kept beyond one shared accept-all filter.
 */
package com.ibm.etools.weblogic.common.util;

import com.ibm.etools.weblogic.common.internal.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public class FileUtil {

	public static File[] getFiles(File fromDir) {
		return getFiles(fromDir, true);
	}

	public static File[] getFiles(File fromDir, boolean recursive) {
		return getFiles(fromDir, defaultFilter, recursive);
	}

	/**
	 * Accepts every name, so the overloads without a filter list all files.
	 */
	private static class DefaultFilenameFilter implements FilenameFilter {
		public boolean accept(File dir, String name) {
			return true;
		}
	}
	private static final DefaultFilenameFilter defaultFilter = new DefaultFilenameFilter();

	/**
	 * Results follow listFiles order within each directory, with a subdirectory's files placed
	 * where that subdirectory appears; a missing or non-directory fromDir gives an empty array.
	 */
	public static File[] getFiles(File fromDir, FilenameFilter withFilter, boolean recursive) {
		ArrayList inCollection = new ArrayList();
		gatherFiles(fromDir, inCollection, withFilter, recursive);
		File[] results = new File[inCollection.size()];
		inCollection.toArray(results);
		return results;
	}

	private static void gatherFiles(File fromDir, Collection inCollection, FilenameFilter withFilter, boolean recursive) {
		if (!(fromDir.exists() && fromDir.isDirectory())) {
			return;
		}
		File[] files = fromDir.listFiles();
		// listFiles returns null on an I/O error, so the walk ends here with nothing added instead
		// of failing.
		if (files == null) {
			return;
		}
		for (int i = 0; i < files.length; i++) {
			File file = files[i];
			// Directories are never added themselves, and the filter sees only plain files,
			// receiving the file itself rather than its parent as the first argument.
			if (file.isDirectory()) {
				if (recursive) {
					gatherFiles(file, inCollection, withFilter, recursive);
				}
			} else {
				if (withFilter.accept(file, file.getName())) {
					inCollection.add(file);
				}
			}
		}
	}
	
	public static List getFiles(IContainer fromDir) throws CoreException {
	        return getFiles(fromDir, true);
	    }

	public static List getFiles(IContainer fromDir, boolean recursive) throws CoreException {
	        return getFiles(fromDir, defaultFilter, recursive);
	    }

	public static List getFiles(IContainer fromDir, FilenameFilter filter, boolean recursive) throws CoreException {
	        ArrayList result = new ArrayList();
	        IResource[] files = fromDir.members();
	        for (int i = 0; i < files.length; i++) {
	            switch (files[i].getType()) {
	                case IResource.FILE: {
	                        IFile file = (IFile)files[i];
	                        // The filter gets the file's local file-system location, so filters
	                        // written for the java.io walk work here too.
	                        if (filter.accept(file.getLocation().toFile(), file.getName())) {
	                            result.add(file);
	                        }
	                    }
	                    break;
	
	                case IResource.FOLDER:
	                // A project member appears when the walk starts at the workspace root, whose
	                // members are projects.
	                case IResource.PROJECT:
	                    if (recursive) {
	                        result.addAll(getFiles((IContainer)files[i], filter, recursive));
	                    }
	                    break;
	
	                default:
	                    break;
	            }
	        }
	        return result;
	    }

	/**
	 * Each failed delete is logged and the loop continues with the next file; a failure while
	 * listing ends the call before anything is deleted, because the whole list is built first.
	 */
	public static void deleteFiles(IContainer dir, FilenameFilter filter, boolean recursive) {
	        try {
	            List files = getFiles(dir, filter, recursive);
	            for (int i = 0; i < files.size(); i++) {
	                try {
	                    IFile file = (IFile) files.get(i);
	                    file.delete(true, true, null);
	                } catch (CoreException ce) {
	                	Log.trace("Unable to delete file.", ce);
	                }
	            }
	        } catch (CoreException ce) {
	        	Log.trace("Unable to retrieve the file list.", ce);
	        }
	    }

	    public static void ensureAllFoldersExist(IContainer folder, IProgressMonitor pm) throws CoreException {
	        // Recurses to the top-most missing folder first so every create has an existing
	        // parent; recursion stops at a project or the root, whose type is not FOLDER. With
	        // only a existing, a/b/c creates b and then c.
	        if ((folder.getType() == IResource.FOLDER) && (!folder.exists())) {
	            ensureAllFoldersExist(folder.getParent(), pm);
	            ((IFolder)folder).create(false, true, pm);
	        } 
	    }

	    public static void ensureAllFoldersExist(IFile file, IProgressMonitor pm) throws CoreException {
	        ensureAllFoldersExist(file.getParent(), pm);
	    }

    public static final void copyFile(File src, File dest) throws IOException {
        // Copying a file onto itself is skipped, because opening the output stream would truncate
        // the source before it is read.
        if (!src.equals(dest)) {
            if (dest.exists()) {
            	dest.delete();
            }
            FileInputStream fis = new FileInputStream(src);
            FileOutputStream fos = new FileOutputStream(dest);
            writeStreamToStream(fis, fos);
            safeClose(fis);
            safeClose(fos);
        }
    }
    
    public static final void copyDir(File src, File dest) throws IOException {
    	if (!src.equals(dest)) {
    		// mkdirs also creates any missing parents of dest.
    		if (!dest.exists()) {
    			dest.mkdirs();
    		}
    		File[] files = src.listFiles();
    		for (int i = 0; i < files.length; i++) {
				File file = files[i];
				// Subdirectories are copied recursively into same-named directories under dest;
				// entries that are neither a file nor a directory are skipped.
				if (file.isDirectory()) {
					copyDir(file, new File(dest, file.getName()));
				} else if (file.isFile()) {
					copyFile(file, new File(dest, file.getName()));
				}
			}
    	}
    }

    public static final void moveFile(IFile src, IFile dest, IProgressMonitor monitor) throws FileNotFoundException, CoreException {
        if ((src != null) && (src.exists())) {
            // The source is deleted only after the destination write has finished, so a failed
            // write leaves it in place; its stream is closed before the delete.
            boolean dataCopied = false;          
            InputStream is = src.getContents();
            try {
                if (dest.exists()) {
                    dest.setContents(is, true, true, monitor);
                } else {
                    ensureAllFoldersExist(dest, monitor);
                    dest.create(is, true, monitor);
                }
                dataCopied = true;
            } finally {
                safeClose(is);
                if (dataCopied) {
                    src.delete(true, monitor);
                }                
            }
        }
    }    
    
    public static IPath getContainerRelativePath(IContainer container, IResource resource) {
	        IPath path = null;
	        IPath containerPath = container.getFullPath();
	        IPath resourcePath = resource.getFullPath();
	        // Returns null when resource lies outside container; for container /p/src and resource
	        // /p/src/a/B.java the two shared segments are removed, giving a/B.java.
	        if (containerPath.isPrefixOf(resourcePath)) {
	            int matchingSegmentCount = resourcePath.matchingFirstSegments(containerPath);
	            path = resourcePath.removeFirstSegments(matchingSegmentCount);
	        }
	        return path;
    	}
    
    /**
     * <p>
     * Write the contents of an input stream to a temporary file, and return the 
     * <code>java.io.File</code> that is created.
     * </p>
     * 
     * @param is        the <code>java.io.InputStream</code> to write to a file
     * @param prefix    the prefix to use in creating the temporary file
     * @param suffix    the suffix to use in creating the temporary file
     * @return          the <code>java.io.File</code> that represents  the 
     *                  <code>java.io.InputStream</code>
     * @throws IOException
     */
    public static File writeStreamToFile(InputStream is, String prefix, String suffix) throws IOException {
        // File.createTempFile needs a prefix of at least three characters; the created file is not
        // removed here, so the caller owns it.
        File tmp = File.createTempFile(prefix, suffix);
        return writeStreamToFile(is, tmp);
    }

    /**
     * <p>
     * Write the contents of an input stream to the <code>java.io.File</code>, and 
     * return the <code>java.io.File</code>.
     * </p>
     * 
     * @param is    the <code>java.io.InputStream</code> to write to the file
     * @param file  the <code>java.io.File</code> as the destination for the write
     *              operation
     * @return      the input <code>java.io.File</code>
     * @throws IOException
     */
    public static File writeStreamToFile(InputStream is, File file) throws IOException {
        // Write the contents of the input stream to the file.
        FileOutputStream fos = new FileOutputStream(file);
        // Copies until read returns -1; the input stream is left open for the caller to close.
        byte b[] = new byte[1024];
        int bytesRead;
        while ((bytesRead = is.read(b)) != -1) {
            fos.write(b, 0, bytesRead);
        }
        fos.flush();
        fos.close();
        return file;
    }

    public static void writeStreamToStream(InputStream is, OutputStream os) throws IOException {
        byte b[] = new byte[1024];
        int bytesRead;
        while ((bytesRead = is.read(b)) != -1) {
            os.write(b, 0, bytesRead);
        }
        // Only flushed, not closed, so the caller keeps ownership of both streams.
        os.flush();
    }   

    public static void safeClose(InputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                Log.minor("Cannot close stream.", e);
            }
        }        
    }
    
    public static void safeClose(OutputStream os) {
        if (os != null) {
            try {
                // Flushing before close pushes out buffered bytes; any error is logged at minor
                // level and not rethrown.
                os.flush();
                os.close();
            } catch (IOException e) {
                Log.minor("Cannot close stream.", e);
            }
        }        
    }    
    
    public static void safeDelete(File file) {
        if (file != null) {
        	// The delete result is ignored; java.io removes a directory only when it is empty.
        	file.delete();
        }
    }
    
    public static void safeDelete(IFolder folder) {
        try {
        	if ((folder != null) && folder.exists()) {
        		// With force and keepHistory both true, the folder and its contents are removed;
        		// any failure, including a null workspace, is only logged.
        		folder.delete(true, true, null);
        	}
        } catch (Exception e) {
        	Log.trace("Unable to delete folder.", e);
        }
    }    
}
