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
import java.io.Reader;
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

/**
 * Various static utilities for walking directories and reading and writing
 * files.
 */
public class FileUtil {

	/** 
	 * Gets all the files of inner dir and subfolder drill default 
	 * includes subfolders
	 * @param fromDir
	 * @return absolute filenames in the dir
	 */
	public static File[] getFiles(File fromDir) {
		return getFiles(fromDir, true);
	}

	/**
	 * Gets all the files of inner dir and subfolder, drill setting 
	 * is optional
	 * @param fromDir
	 * @param drill
	 * @return absolute filenames in the dir
	 */
	public static File[] getFiles(File fromDir, boolean drill) {
		// Every regular file is accepted by the default filter; directories are never returned,
		// only walked into.
		return getFiles(fromDir, defaultFilter, drill);
	}

	/**
	 * internal FilenameFilter that accepts everything
	 */
	private static class DefaultFilenameFilter implements FilenameFilter {
		DefaultFilenameFilter() {
			super();
		}
		/*
		 * @see FilenameFilter#accept(File, String)
		 */
		public boolean accept(File dir, String name) {
			return true;
		}
	}
	/**
	 * default filenamefilter
	 */
	private static final DefaultFilenameFilter defaultFilter =
		new DefaultFilenameFilter();

	/**
	 * Get all files that match the filter
	 * 
	 * @param fromDir
	 * @param withFilter
	 * @param drill
	 * @return File[]
	 */
	public static File[] getFiles(File fromDir, FilenameFilter withFilter, boolean drill) {
        ArrayList inCollection = new ArrayList();
        gatherFiles(fromDir, inCollection, withFilter, drill);
        File[] results = new File[inCollection.size()];
        inCollection.toArray(results);
        return results;
	}

    /**
     * fill collection with files from fromDir and its subfolders
     * @param fromDir
     * @param inCollection
     * @param withFilter
     * @param drill
     */
    private static void gatherFiles(File fromDir, Collection inCollection,
    							    FilenameFilter withFilter, boolean drill) {	
        // A missing path or a plain file gives an empty result rather than an error. A null from
        // listFiles, as on an I/O error, is skipped as well.
        if (fromDir.exists() && fromDir.isDirectory()) {
            File[] files = fromDir.listFiles();
            if (files != null) {
            	for (int i = 0; i < files.length; i++) {
            		File file = files[i];
            		if (file.isDirectory()) {
            			if (drill)
            				gatherFiles(file, inCollection, withFilter, drill);
            		}
            		else if (withFilter.accept(file, file.getName())) {
            			inCollection.add(file);
            		}
            	}
            }
        }
    }

	public static List getFiles(IContainer fromDir) throws CoreException {
		return getFiles(fromDir, true);
	}
	
	public static List getFiles(IContainer fromDir, boolean drill)
	  throws CoreException {
		return getFiles(fromDir, defaultFilter, drill);
	}
	
	public static List getFiles(IContainer fromDir, FilenameFilter filter, boolean drill)
	  throws CoreException {
		ArrayList result = new ArrayList();
		IResource[] files = fromDir.members();
		for (int i = 0; i < files.length; i++) {
			switch (files[i].getType()) {
				case IResource.FILE :
					IFile file = (IFile) files[i];
					// The filter is given the file's local file-system location. This requires
					// getLocation() to be non-null for each workspace file.
					if (filter.accept(file.getLocation().toFile(), file.getName()))
						result.add(file);
					break;
				// Projects and folders are only walked into when drill is set; they are never
				// themselves added. Other resource types are ignored.
				case IResource.PROJECT :
				case IResource.FOLDER :
					if (drill)
						result.addAll(getFiles((IContainer) files[i], filter, drill));
					break;
			}
		}
		return result;
	}

    public static void deleteFiles( IContainer dir, FilenameFilter filter, boolean drill )
    {
        try
        {
            // Each file is deleted on its own, so one failure is logged and the rest are still
            // tried.
            List files = getFiles( dir, filter, drill );
            for( int i = 0; i < files.size(); i++ )
            {
                try
                {
                    IFile file = (IFile) files.get(i);
                    file.delete( true, true, null );
                }
                catch( CoreException ce )
                {
                    Log.trace( "Unable to delete file.", ce );
                }
            }
        }
        catch( CoreException ce )
        {
            Log.trace( "Unable to retrieve the file list.", ce );
        }
    }

	public static void ensureAllFoldersExist(IContainer folder, IProgressMonitor pm)
	  throws CoreException {
		// Parents are created first, from the top down; each call recurses until it reaches an
		// existing folder or a non-folder container such as a project.
		if (folder.getType() == IResource.FOLDER && !folder.exists()) {
			ensureAllFoldersExist(folder.getParent(), pm);
			((IFolder) folder).create(false, true, pm);
		}
	}

	public static void ensureAllFoldersExist(IFile file, IProgressMonitor pm)
	  throws CoreException {
		ensureAllFoldersExist(file.getParent(), pm);
	}
	
	/**
	 * Copy a file.
	 */
	public static final void copyFile(File src, File dest) throws IOException {
		if (src.equals(dest))
			return;
		// The old destination is removed before the copy is written over it.
		if (dest.exists())
			dest.delete();
		FileInputStream fis = new FileInputStream(src);
		FileOutputStream fos = new FileOutputStream(dest);
		writeStreamToStream(fis, fos);
		// The streams are not closed in a finally block, so if the copy throws, they are left
		// open.
		safeClose(fis);
		safeClose(fos);
	}

	/**
	 * Copy a dir.
	 */
	public static final void copyDir(File src, File dest) throws IOException {
		if (src.equals(dest))
			return;
		if (!dest.exists())
			dest.mkdirs();		
		// If src is not a readable directory, listFiles returns null and the loop throws
		// NullPointerException.
		File[] files = src.listFiles();
		for (int i = 0; i < files.length; i++) {
			File file = files[i];
			if (file.isDirectory()) {
				copyDir(file, new File(dest, file.getName()));
			}
			else if (file.isFile()) {
				copyFile(file, new File(dest, file.getName()));
			}
		}		
	}

	/**
	 * Move a file.
	 */
	public static final void moveFile(IFile src, IFile dest, IProgressMonitor monitor)
	  throws FileNotFoundException, CoreException {
		  
		if (src == null || !src.exists())
			return;
			
		// The source is deleted only after the destination has been fully written. If the write
		// fails, the source is left in place and the exception propagates.
		boolean dataCopied = false;
		InputStream is = src.getContents();
		
		try {
			// Write data to disk.
			if (dest.exists()) {
				dest.setContents(is, true, true, monitor);
			}
			else {
				ensureAllFoldersExist(dest, monitor);
				dest.create(is, true, monitor);
			}
			dataCopied = true;
		}
		finally {
			safeClose(is);
			if (dataCopied)
				src.delete(true, monitor);
		}
	}

	/**
	 * Gets the path of the resource relative to the container,
	 * or <code>null</code> if it is not a child.
	 * 
	 * @param container
	 * @param resource
	 * @return IPath
	 */
	public static IPath getContainerRelativePath(IContainer container, IResource resource) {
		IPath path = null;

		IPath containerPath = container.getFullPath();
		IPath resourcePath = resource.getFullPath();

		// The common prefix is removed. For container /p/a and resource /p/a/b/c.txt, the result
		// is b/c.txt.
		if (containerPath.isPrefixOf(resourcePath)) {
			int matchingSegmentCount = resourcePath.matchingFirstSegments(containerPath);
			path = resourcePath.removeFirstSegments(matchingSegmentCount);
		}

		return path;
	}

	/**
	 * Copies the contents of an inputstream to a temp file 
	 * (e.g ear file) and returns the file object.
	 * @param is
	 * @param prefix
	 * @param suffix include leading dot for extension if any
	 * @return File
	 * @throws IOException
	 */
	public static File writeStreamToFile(InputStream is, String prefix, String suffix) throws IOException {
		// The temp file is not marked for deletion; the caller owns it.
		File tmp = File.createTempFile(prefix, suffix);
		return writeStreamToFile(is, tmp);	
	}
	
	public static File writeStreamToFile(InputStream is, File file) throws IOException {
		FileOutputStream fos = new FileOutputStream(file);
		// The copy runs in 1 KB chunks until read returns -1. The input stream is left open for
		// the caller to close.
		byte[] buffer = new byte[1024];
		int bytesRead = -1;
		while ((bytesRead = is.read(buffer)) != -1) {
			fos.write(buffer, 0, bytesRead);
		}
		fos.flush();
		fos.close();
		return file;
	}
	
	public static void writeStreamToStream(InputStream is, OutputStream os) throws IOException {
		byte[] buffer = new byte[1024];
		int bytesRead = -1;
		while ((bytesRead = is.read(buffer)) != -1) {
			os.write(buffer, 0, bytesRead);
		}
		// The output stream is flushed but not closed, so callers can keep writing, as with
		// further jar entries.
		os.flush();		
	}

	public static void safeClose(InputStream is) {
		if (is != null) {
			try {
				is.close();	
			}
			catch (IOException e) {
				Log.minor("Cannot close stream.", e);	
			}
		}
	}

	public static void safeClose(OutputStream os) {
		if (os != null) {
			// Flushing before close lets buffered data be written before the stream is released.
			// Any failure is logged, not thrown.
			try {
				os.flush();
				os.close();	
			}
			catch (IOException e) {
				Log.minor("Cannot close stream.", e);	
			}
		}
	}

    public static void safeClose( Reader reader )
    {
        if( reader != null )
        {
            try
            {
                reader.close();
            }
            catch( IOException e )
            {
                Log.minor( "Cannot close reader.", e );
            }
        }
    }
	
	public static void safeDelete(File file) {
		if (file != null)
			file.delete();	
	}

	public static void safeDelete(IFolder folder) {
		try {
			if (folder != null && folder.exists())
				folder.delete(true, true, null);	
		}
		catch (Exception e) {
			Log.trace("Unable to delete folder.", e);
		}
	}

}
