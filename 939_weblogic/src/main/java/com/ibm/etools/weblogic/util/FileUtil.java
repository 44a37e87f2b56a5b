package com.ibm.etools.weblogic.util;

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
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Utility methods for the file system and other file based traditional I/O tasks.
 */
public class FileUtil
{
   /**
    * Returns all the files within the container that match the filter, using the
    * IContainer API.
    * 
    * @param container IContainer
    * @param filter the filename filter to use.
    * @param recursive true if the sub-folders should be searched, false if not. 
    * @return List of IFile objects that match 
    * @throws CoreException
    */
   public static List getFiles(IContainer container, FilenameFilter filter, boolean recursive)
      throws CoreException
   {
      // Results are IFile handles, with files at each level ahead of what the recursion adds.
      List results = new ArrayList();
      IResource[] members = container.members();
      for (int i = 0; i < members.length; i++)
      {
         if (members[i].getType() == IResource.FILE)
         {
            IFile file = (IFile) members[i];
            // The filter gets the local file-system file; a resource with no local location would
            // fail here.
            if (filter.accept(file.getLocation().toFile(), file.getName()))
               results.add(file);
         }
         else if (recursive && (members[i].getType() == IResource.FOLDER || members[i].getType() == IResource.PROJECT))
         {
            results.addAll(getFiles((IContainer) members[i], filter, recursive));
         }
      }
      return results;
   }

   /**
    * Deletes files from the container, using the filter to restrict which files are deleted.
    * 
    * @param container IContainer
    * @param filter the filename filter to use.
    * @param recursive true if the sub-folders should be searched, false if not. 
    */
   public static void deleteFiles(IContainer container, FilenameFilter filter, boolean recursive)
   {
      try
      {
         List files = getFiles(container, filter, recursive);
         // A failed delete is logged and skipped, so the rest of the files are still tried.
         for (int i = 0; i < files.size(); i++)
         {
            try
            {
               IFile file = (IFile) files.get(i);
               file.delete(true, true, null);
            }
            catch (CoreException e)
            {
               Log.trace("Unable to delete file.", e);
            }
         }
      }
      catch (CoreException e)
      {
         Log.trace("Unable to retrieve the file list.", e);
      }
   }

   /**
     * Ensures that the directory represented by the folder and all its parents exist.
     * 
     * NB: This is a utility method since IFolder only creates a single directory without
     * creating the parents as well.
     * 
     * @param folder the folder for which we want to ensure the existence of all of its parents.
     * @param monitor the progress monitor
     * @throws CoreException in case of failure
     */
   public static void ensureAllFoldersExist(IContainer folder, IProgressMonitor monitor) throws CoreException
   {
      // Projects and the root end the recursion, so only folders are created, outermost first.
      if (folder.getType() == IResource.FOLDER && !folder.exists())
      {
         ensureAllFoldersExist(folder.getParent(), monitor);
         ((IFolder) folder).create(false, true, monitor);
      }
   }

   /**
     * Ensures that all the directories represented by the file and all its parents exist.
     * 
     * NB: This is a utility method since IFile only creates a single directory without
     * creating the parents as well.
     * 
     * @param file the file for which we want to ensure the existence of all of its parents.
     * @param monitor the progress monitor
     * @throws CoreException in case of failure
     */
   public static void ensureAllFoldersExist(IFile file, IProgressMonitor monitor) throws CoreException
   {
      ensureAllFoldersExist(file.getParent(), monitor);
   }

   /**
    * Copies the contents of the fromFile to the toFile.
    * 
    * @param fromFile the source of the copy
    * @param toFile the target of the copy
    * @throws IOException
    */
   public static final void copyFile(File fromFile, File toFile) throws IOException
   {
      // Copying a file onto itself would delete it first and lose the content.
      if (!fromFile.equals(toFile))
      {
         if (toFile.exists())
         {
            toFile.delete();
         }

         FileInputStream in = new FileInputStream(fromFile);
         FileOutputStream out = new FileOutputStream(toFile);
         // If the copy throws, neither stream is closed here.
         writeStreamToStream(in, out);
         safeClose(in);
         safeClose(out);
      }
   }

   /**
    * A convenience method for moving the contents of fromFile to toFile.
    * <p>
    * NOTE: Caller is responsible for synchronizing the files, if fromFile exists and toFile doesn't, this method will
    * automatically create toFile.
    * </p>
    * 
    * @param fromFile the "source" of the "move"
    * @param toFile the "target" of the "move"
    * @param monitor usually null.
    */
   public static final void moveFile(IFile fromFile, IFile toFile, IProgressMonitor monitor)
      throws FileNotFoundException, CoreException
   {
      if (fromFile != null && fromFile.exists())
      {
         boolean hasFrom = false;
         InputStream inStream = fromFile.getContents();
         try
         {
            // setContents keeps history for an existing target; create makes any missing parent
            // folders first.
            if (toFile.exists())
            {
               toFile.setContents(inStream, true, true, monitor);
            }
            else
            {
               ensureAllFoldersExist(toFile, monitor);
               toFile.create(inStream, true, monitor);
            }
            // The source is deleted only after the target was written; on failure the source
            // stays.
            hasFrom = true;
         }
         finally
         {
            // The stream closes before the delete, since deleting a file still open for reading
            // can fail.
            safeClose(inStream);
            if (hasFrom)
            {
               fromFile.delete(true, monitor);
            }
         }
      }
   }

   /**
    * Snarfs the content of the stream into a temp file. Presumes stand alone utility for one-off files.
    * 
    * @param in the input stream to copy
    * @param fnPrefix the prefix of the temp file 
    * @param fnSuffix a String that provides the suffix of the temp file
    * @return the temp file holding the stream content
    * @throws IOException (when writing the temp file)
    */
   public static File writeStreamToFile(InputStream in, String fnPrefix, String fnSuffix) throws IOException
   {
      // The temp file is not marked delete-on-exit; the caller owns it. The input stream is left
      // open.
      File outFile = File.createTempFile(fnPrefix, fnSuffix);
      FileOutputStream out = new FileOutputStream(outFile);
      byte[] buffer = new byte[1024];
      int count = -1;
      while ((count = in.read(buffer)) != -1)
      {
         out.write(buffer, 0, count);
      }
      out.flush();
      out.close();
      return outFile;
   }

   /**
    * Simple copy method for dumping one stream in another.
    * @param in InputStream
    * @param out OutputStream
    * @throws IOException
    */
   public static void writeStreamToStream(InputStream in, OutputStream out) throws IOException
   {
      byte[] buffer = new byte[1024];
      int count = -1;
      // Reads up to 1024 bytes at a time until end of stream; neither stream is closed here.
      while ((count = in.read(buffer)) != -1)
         out.write(buffer, 0, count);
      out.flush();
   }

   /**
    * Handles closing a stream internally (no checked exceptions)
    * @param stream
    */
   public static void safeClose(InputStream stream)
   {
      try
      {
         if (stream != null)
            stream.close();
      }
      catch (IOException e)
      {
         Log.minor("Cannot close stream.", e);
      }
   }

   /**
    * Handles closing a stream internally (no checked exceptions)
    * @param stream
    */
   public static void safeClose(OutputStream stream)
   {
      try
      {
         if (stream != null)
         {
            // Flushing before close gets buffered bytes out while failures are still only logged.
            stream.flush();
            stream.close();
         }
      }
      catch (IOException e)
      {
         Log.minor("Cannot close stream.", e);
      }
   }

   /**
    * 
    * Deletes a file on the file system. No exceptions.
    * @param file File
    */
   public static void safeDelete(File file)
   {
      // this method is included for symmetry...it's just easier to call as a FileUtil instead of File.delete()
      if (file != null)
         file.delete();
   }

   /**
    * Deletes a folder and it's contents. No exceptions.
    * @param folder IFolder
    */
   public static void safeDelete(IFolder folder)
   {
      try
      {
         if (folder != null && folder.exists())
            folder.delete(true, true, null);
      }
      catch (Exception e)
      {
         Log.trace("Unable to delete folder.", e); // just log the failure and continue
      }
   }
}
